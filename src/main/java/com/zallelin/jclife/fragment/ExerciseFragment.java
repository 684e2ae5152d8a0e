/*
 * Shows a month calendar marking each day's exercise records, heart readings, step totals and
 * sleep, plus a list of exercise modes that start workouts on the connected band. findAllData
 * reads which kinds to mark from a preference. When sleep is included, one background observable
 * per day fills markHashMap, and only after all of them complete does updateCalendar merge
 * everything into mapExerciseRecode for the calendar. Tapping a day makes showDetail place a
 * reusable popup near the tap and fill it from that map. Month navigation, a RESULT_OK return and
 * being shown again all rerun findAllData.
 */
package com.zallelin.jclife.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.ExerciseRecodeData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ActivityHistoryActivity;
import com.zallelin.jclife.activity.BreathStartActivity;
import com.zallelin.jclife.activity.CountDownActivity;
import com.zallelin.jclife.activity.ExerciseModeActivity;
import com.zallelin.jclife.activity.ExerciseRecordListActivity;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.SleepHistoryActivity;
import com.zallelin.jclife.adapter.ExerciseModeAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.model.Device1810G;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.SleepShowData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the mode adapter's click listener, so a tapped mode arrives in onItemClicktype.
 */
public class ExerciseFragment extends BaseFragment implements ExerciseModeAdapter.OnItemClickListener {

    @BindView(R.id.bt_exercise_title)
    Button btExerciseTitle;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.bt_sleep_month_date)
    Button btSleepMonthDate;
    @BindView(R.id.bt_sleep_month_pre)
    ImageView btSleepMonthPre;
    @BindView(R.id.bt_sleep_month_next)
    ImageView btSleepMonthNext;
    @BindView(R.id.RL_EXERCISE_MODE)
    RelativeLayout RLEXERCISEMODE;
    @BindView(R.id.CalendarLayout_exercise)
    CalendarLayout CalendarLayoutExercise;
    @BindView(R.id.iv_exercise)
    ImageView ivExercise;
    @BindView(R.id.RecyclerView_exercise)
    RecyclerView RecyclerViewExercise;
    @BindView(R.id.bt_exercise_mode)
    Button btExerciseMode;
    @BindView(R.id.ll_exercise_date)
    LinearLayout llExerciseDate;
    @BindView(R.id.ll_bottom_sheet)
    LinearLayout llBottomSheet;
    @BindView(R.id.iv_exercise_record)
    ImageView ivExerciseRecord;
    private OnFragmentInteractionListener mListener;
    /**
     * Month string shifted by one on each arrow click, kept in step with monthDates.
     */
    private String thisMonth;
    /**
     * Sleep summaries keyed by the day strings of monthDates, which lack the leading "20" that
     * updateCalendar adds. Filled concurrently from io threads under a lock on this map, and read
     * by updateCalendar after all day observables complete. Only days with a nonzero sleep quality
     * get an entry.
     */
    private HashMap<String, SleepShowData> markHashMap = new HashMap<>();
    /**
     * Day strings of the shown month; the first and last elements bound every database query, and
     * each element gets its own sleep observable.
     */
    private String[] monthDates;
    ExerciseModeAdapter homePageAdapter;
    /**
     * Day detail popup, created on the first tap and reused afterwards; its child views are cached
     * in the fields below.
     */
    private EasyPopup mCirclePop;
    private int position;
    int exercisePosition;
    /**
     * Per-day marks keyed by a four-digit-year date string in the same form showDetail builds.
     * Replaced wholesale on every updateCalendar call, so showDetail reads the latest build.
     */
    private Map<String, ExerciseRecodeData> mapExerciseRecode = new HashMap<>();
    private AMapLocationClient aMapLocationClient;
    private TextView tvDetailDate;
    private ConstraintLayout constraintLayout;
    private Button btDetailStep;
    private Button btDetailHeart;
    private Button btDetailSleep;
    private Button btDetailExerciseMode;

    private static final String TAG = "ExerciseFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    /**
     * Exercise mode labels indexed by the mode number stored in ExerciseRecodeData.
     */
    @BindArray(R.array.mode_name)
    String[] modeName;
    /**
     * Intent extra key carrying the selected date to the step and sleep history screens.
     */
    public static final String KEY_QUERYDATE = "KEY_QUERYDATE";
    private String mParam1;
    private String mParam2;


    public ExerciseFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments bundle so they survive re-creation; onCreate reads them
     * back.
     */
    public static ExerciseFragment newInstance(String param1, String param2) {
        ExerciseFragment fragment = new ExerciseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise, container, false);
        // Binding must come before init(), which uses the bound views at once.
        unbinder = ButterKnife.bind(this, view);
        init();

        return view;
    }

    List<String> workOutArray;

    /**
     * Wires the calendar listeners, the mode list and the event bus, then computes the current
     * month and loads its marks through showDate.
     */
    private void init() {


        // Swaps the toggle icon to match whether the calendar is in month view or collapsed.
        CalendarViewSleepMonth.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                ivExercise.setImageResource(isMonthView ? R.drawable.exercise_up : R.drawable.exercisef_down);
            }
        });

        // The tap position arrives as floats and is truncated to whole pixels for popup placement.
        CalendarViewSleepMonth.setOnItemSelectedListener(new CalendarView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Calendar calendar, int position, float x, float y) {
                Log.i(TAG, "onItemSelected: " + x + " " + y);
                showDetail(calendar, position, (int) x, (int) y);
            }
        });


        ScreenUtils.setTitleTypeface(btExerciseTitle);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());

        // isHideExerciMode returns false, so the bottom sheet is made visible here.
        llBottomSheet.setVisibility(isHideExerciMode() ? View.GONE : View.VISIBLE);


        /**
         * 运动模式列表
         */

        List<String> workOutArray = ImageUtils.getWorkOutArray(getContext());

        Log.e("test", "getWorkOutArray2: " + workOutArray.size());
        // The initial list comes from ImageUtils; changeWorkOut later replaces it through
        // updateWorkOut.
        homePageAdapter = new ExerciseModeAdapter(workOutArray);
        RecyclerViewExercise.setAdapter(homePageAdapter);
        homePageAdapter.setOnItemClickListener(this);
        RecyclerViewExercise.setLayoutManager(layoutManager);


        /**
         * 获取日历的日期
         */
        thisMonth = DateUtil.getMonthString("", 0);

        monthDates = DateUtil.getThisMonth();

        // showDate needs monthDates set, since it reads its first element and then triggers
        // findAllData.
        showDate();

        // A "reloadSPORT" string posted on the bus makes the adapter refresh itself; other strings
        // are ignored.
        RxBus.getInstance().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                if (s != null) {
                    if (s.equals("reloadSPORT")) {
                        if (homePageAdapter != null) {
                            homePageAdapter.UPData();
                        }
                    }
                }
            }
        });


    }

    /**
     * Builds the date key, creates the popup if needed and rebinds its buttons to this date. It
     * then picks a placement above or below and left, centre or right, and fills the four values
     * from mapExerciseRecode.
     */
    private void showDetail(Calendar calendar, int position, int x, int y) {


        // Month and day are zero-padded to two digits, giving a yyyy.MM.dd string that must equal
        // the keys built by the init*Data methods and updateCalendar.
        final String date = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
        if (mCirclePop == null) {
            mCirclePop = EasyPopup.create().setContentView(getContext(), R.layout.dialog_exercise_detail)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.4f)
                    .apply();

            tvDetailDate = mCirclePop.findViewById(R.id.textView_date);
            btDetailStep = mCirclePop.findViewById(R.id.button_step);
            btDetailHeart = mCirclePop.findViewById(R.id.button_hr);
            btDetailSleep = mCirclePop.findViewById(R.id.button_sleep);
            btDetailExerciseMode = mCirclePop.findViewById(R.id.button_exercise);
            constraintLayout = mCirclePop.findViewById(R.id.ConstraintLayout_bg);

        }
        // Listeners are replaced on every tap so each button captures the date of the current day,
        // not the first day tapped.
        setListener(date);


        // height1 estimates where the popup's bottom would fall if shown below the tap: tap y plus
        // popup height, title and month-label heights, and a 20dp margin. For example, y = 1500,
        // popup 400, title 120, label 100 and margin 60 give 2180. On a 2000-pixel-high screen
        // that exceeds the limit and selects the upper placement.
        int height1 = y + mCirclePop.getHeight() + btExerciseTitle.getHeight()
                + btSleepMonthDate.getHeight() + ScreenUtils.dip2px(getContext(), 20);
        // 当图标下方不能显示的时候，显示在图标上方
        int screenHeight = ScreenUtils.getScreenHeight(getContext());

        Log.i(TAG, "showDetail: " + height1 + " " + screenHeight);
        int backgroundRes = 0, horizGravity = 0;
        if (height1 > screenHeight) { // 显示在上方

            // Position values below 3 choose the left background, above 3 the right one, and
            // exactly 3 the centred one. x moves left by half a month-label width on the left
            // side, by a whole width on the right side, and not at all in the centre.
            if (position < 3) { // 显示在左边
                backgroundRes = R.drawable.bg_exercise_detail_down;
                horizGravity = 0;
                x = x - btSleepMonthDate.getWidth() / 2;
            } else if (position > 3) { // 显示在右边
                backgroundRes = R.drawable.bg_exercise_detail_rightdown;
                horizGravity = 1;
                x = x - btSleepMonthDate.getWidth();
            } else {
                backgroundRes = R.drawable.bg_exercise_centerdown;
                horizGravity = 1;
            }
            // Anchored to the month label with y pushed 33dp lower; the numeric gravity arguments
            // are passed straight to EasyPopup.
            mCirclePop.showAtAnchorView(btSleepMonthDate, 4, horizGravity,
                    x, y + ScreenUtils.dip2px(getContext(), 33));

        } else {
            View view = btSleepMonthDate;
            int vertGravity;
            // In the lower placement the left case anchors to the calendar itself, while the
            // centre and right cases anchor to the month label and only the right case shifts x.
            if (position < 3) { // 显示在左边

                backgroundRes = R.drawable.bg_exercise_detail;
                vertGravity = 3;
                horizGravity = 3;
                view = CalendarViewSleepMonth;
            } else {
                vertGravity = 2;
                horizGravity = 1;
                view = btSleepMonthDate;
                if (position > 3) { // 显示在右边
                    backgroundRes = R.drawable.bg_exercise_detail_right;
                    x = x - btSleepMonthDate.getWidth();
                } else {
                    backgroundRes = R.drawable.bg_exercise_center;
                }
            }
            mCirclePop.showAtAnchorView(view, vertGravity, horizGravity,
                    x, y);
        }

        // The background is chosen in the same branches as the placement, so the two always agree.
        constraintLayout.setBackgroundResource(backgroundRes);

        tvDetailDate.setText(date);


        ExerciseRecodeData exerciseRecodeData = mapExerciseRecode.get(date);
        if (exerciseRecodeData != null) {
            String stepValues = exerciseRecodeData.getStepValues();
            String sleepValues = exerciseRecodeData.getSleepValues();
            int totalHrValue = exerciseRecodeData.getTotalHrValue();
            int countHeartValue = exerciseRecodeData.getCountHeartValue();
            int exerciseMode = exerciseRecodeData.getExerciseMode();


            // Average heart rate uses integer division: readings summing to 225 over 3 records
            // show 75. A zero count shows "--" instead of dividing by zero.
            btDetailHeart.setText(countHeartValue == 0 ? "--" : "" + (totalHrValue / countHeartValue));
            btDetailStep.setText(stepValues);
            btDetailSleep.setText(sleepValues);
            // Mode -1, or an index past the end of modeName, shows "--" instead of indexing the
            // array.
            btDetailExerciseMode.setText(exerciseMode == -1 || (exerciseMode >= modeName.length) ? "--" : modeName[exerciseMode]);
        } else {
            // A day with no entry shows "--" in all four buttons.
            btDetailStep.setText("--");
            btDetailHeart.setText("--");
            btDetailExerciseMode.setText("--");
            btDetailSleep.setText("--");
        }

    }

    /**
     * The step and sleep screens get KEY_QUERYDATE and the heart screen gets "DATA_DATE". Sleep
     * and heart receive the date without its first two year digits, matching the two-digit-year
     * time strings the init methods read. The exercise button opens the record list without any
     * date.
     */
    private void setListener(String date) {
        btDetailStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ActivityHistoryActivity.class, KEY_QUERYDATE, date);
            }
        });
        btDetailSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SleepHistoryActivity.class, KEY_QUERYDATE, date.substring(2));
            }
        });
        btDetailHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(HeartHistoryActivity.class, "DATA_DATE", date.substring(2));
            }
        });
        btDetailExerciseMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: " + date);
                startActivity(ExerciseRecordListActivity.class);
            }
        });
    }


    /**
     * Labels the month from its first day, disables the next arrow when DateUtil.monthEnable says
     * so, and reloads the marks.
     */
    private void showDate() {
        String showMonthDate = DateUtil.getShowMonthDate(getActivity(), monthDates[0]);

        String showText = showMonthDate;
        // Replaces the Russian form "мая" with "май" in the label; text in other languages passes
        // through unchanged.
        if (showText.contains("мая")) {
            showText = showText.replace("мая", "май");
        }
        btSleepMonthDate.setText(showText);

        // monthEnable receives the unreplaced text, so the substitution above affects only what is
        // displayed.
        boolean monthEnable = DateUtil.monthEnable(getActivity(), showMonthDate);
        btSleepMonthNext.setEnabled(monthEnable);

        findAllData();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound views must not be touched after this.
        unbinder.unbind();
    }

    /**
     * The mode row toggles the calendar between expanded and shrunk. The arrows move thisMonth and
     * monthDates by one month, expand the calendar if needed, scroll it the same way and reload
     * through showDate. This keeps the stored dates aligned with the visible month.
     */
    @OnClick({R.id.RL_EXERCISE_MODE, R.id.bt_sleep_month_next, R.id.bt_sleep_month_pre, R.id.iv_exercise_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.RL_EXERCISE_MODE:
                if (!CalendarLayoutExercise.isExpand())
                    CalendarLayoutExercise.expand();
                else
                    CalendarLayoutExercise.shrink();

                break;
            case R.id.bt_sleep_month_next:
                thisMonth = DateUtil.getMonthString(thisMonth, 1);
                // The next month is derived from the current first day, so repeated taps advance
                // one month each.
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                if (!CalendarLayoutExercise.isExpand())
                    CalendarLayoutExercise.expand();

                CalendarViewSleepMonth.scrollToNext();
                showDate();
                break;
            case R.id.bt_sleep_month_pre:
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                if (!CalendarLayoutExercise.isExpand())
                    CalendarLayoutExercise.expand();

                CalendarViewSleepMonth.scrollToPre();
                showDate();
                break;
            case R.id.iv_exercise_record:
                startActivityForResult(new Intent(getContext(), ExerciseModeActivity.class), 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity that returns RESULT_OK reloads the marks; the request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            Log.i(TAG, "onActivityResult: ");
            findAllData();
        }

    }

    /**
     * Requires a connected band. Type 6 opens the breathing exercise; every other type starts the
     * countdown with the type passed as "key_ExerciseMode". A Device1810G accepts only types 0 and
     * 1 and shows a not-supported message for the rest.
     */
    @Override
    public void onItemClicktype(int type) {
        if (BleManager.getInstance().isConnected()) {
            if (type == 6) {
                // 跳转呼吸练习
                startActivity(BreathStartActivity.class);
            } else {
                if (MyApplication.getZallelinDevice() instanceof Device1810G) {

                    if (type == 0 || type == 1) {
                        startActivity(CountDownActivity.class ,"key_ExerciseMode",type);
                    } else {
                        showToast(getString(R.string.device_notsupport_mode));
                    }
                } else
                    startActivity(CountDownActivity.class ,"key_ExerciseMode",type);
            }
        } else {
            showToast(getString(R.string.Bluetooth_Disconnected));
        }
    }


    /**
     * Runs when the fragment is shown again after being hidden, and refreshes the marks, the
     * bottom sheet and the mode list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            findAllData();
            llBottomSheet.setVisibility(isHideExerciMode() ? View.GONE : View.VISIBLE);
            changeWorkOut();
        }
    }

    /**
     * Devices without sport-mode setting use the default list, while others build it from
     * MyApplication's SportModelistdata. homePageAdapter must already exist, so this only works
     * after init.
     */
    void changeWorkOut() {
        if (!MyApplication.getZallelinDevice().HaveSportModeSet()) {
            workOutArray = ImageUtils.getWorkOutArray(getContext());
        } else {
            workOutArray
                    = ImageUtils.getSportType(getContext(), MyApplication.instance().SportModelistdata);
        }
        homePageAdapter.updateWorkOut(workOutArray);
    }

    /**
     * Only FindSportModeFind is handled: once the device's sport modes are found, the mode list is
     * rebuilt. Every other state is ignored.
     */
    public void dataCallback(DeviceBean device, SendCmdState state) {
        switch (state) {
            case FindSportModeFind:
                changeWorkOut();
                break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Reads a comma list of the kinds to mark (0 steps, 1 exercise records, 2 sleep, 3 heart
     * rate), defaulting to all four. With 2 present the calendar is refreshed asynchronously after
     * the sleep pass; otherwise updateCalendar runs at once. An empty string clears all marks, and
     * a non-numeric item makes Integer.valueOf throw NumberFormatException.
     */
    private void findAllData() {

        String keyExerciseModeSetting = "zallelin_jclife_app_0KEY_Exercise_Mode";

        String MODEListString = SharedPreferenceUtils.getString(keyExerciseModeSetting, "0,1,2,3");

        List<Integer> list = new ArrayList<>();

        Log.i(TAG, "findAllData: " + MODEListString);
        // Cleared first so that, when sleep is not selected, updateCalendar finds no stale sleep
        // summaries from an earlier month.
        markHashMap.clear();
        if (!TextUtils.isEmpty(MODEListString)) {

            String[] split = MODEListString.split(",");

            for (int i = 0; i < split.length; i++) {
                list.add(Integer.valueOf(split[i]));
            }

            boolean contains = list.contains(2);
            if (contains) {
                mergeSleepData(list);
            } else {
                updateCalendar(list);
            }
        } else {
            CalendarViewSleepMonth.setExerciseRecodeData(new HashMap<>());
        }
    }

    /**
     * Merges one observable per day of the month, each subscribed on the io scheduler, so days are
     * computed concurrently. The loading dialog stays up until completion or error. Only
     * onComplete updates the calendar; after an error the dialog closes and mapExerciseRecode
     * keeps its previous contents.
     */
    private void mergeSleepData(List<Integer> list) {
        List<Observable<Integer>> toMerge = new ArrayList<>();
        for (String date : monthDates) {
            Observable<Integer> observable = getDayObservable(date);
            toMerge.add(observable);
        }

        showLoadingDialog();

        Observable.merge(toMerge).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer size) {
                        Log.i(TAG, "onNext: " + size);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissLoadingDialog();
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // 刷新日历
                        updateCalendar(list);
                    }
                });


    }

    /**
     * Sums every heart reading of the month per day and counts them, so showDetail can average
     * them. A heartStatus of 1 marks a day with at least one reading.
     */
    private void initHeartData(Map<String, ExerciseRecodeData> mapExerciseRecode) {
        List<HeartData> heartDatas = HeartDataDaoManager.queryExerciseData(monthDates[0], monthDates[monthDates.length - 1]);
        for (HeartData data : heartDatas) {
            String time = data.getTime();
            String[] split = time.split(" ");
            // The day key is "20" plus the part of the time before the first space, turning a
            // two-digit-year date into the yyyy.MM.dd form that showDetail looks up.
            String y = "20" + split[0];
            int heart = data.getHeart();

            ExerciseRecodeData exerciseRecodeData = mapExerciseRecode.get(y);
            if (exerciseRecodeData == null) {
                exerciseRecodeData = new ExerciseRecodeData();
            }
            exerciseRecodeData.setTotalHrValue(exerciseRecodeData.getTotalHrValue() + heart);
            exerciseRecodeData.setCountHeartValue(exerciseRecodeData.getCountHeartValue() + 1);
            exerciseRecodeData.setHeartStatus(1);
            mapExerciseRecode.put(y, exerciseRecodeData);
        }
    }


    private void initStepData(Map<String, ExerciseRecodeData> mapExerciseRecode) {

        List<StepData> stepDatas =
                StepDataDaoManager.queryData(monthDates[0], monthDates[monthDates.length - 1]);
        // The step goal defaults to 10000: a day with 12000 steps gets status 1, a day with 4000
        // gets status 2, and a day with 0 is skipped entirely.
        int stepGoal = SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_Step_goal", 10000);
        for (StepData data : stepDatas) {
            String time = data.getDate();
            String[] split = time.split(" ");
            String y = "20" + split[0];

            // parseInt throws NumberFormatException on a non-numeric step string. When a day has
            // several records, the last one's text and status overwrite the earlier ones.
            int s = Integer.parseInt(data.getStep());
            if (s == 0) {
                continue;
            }
            ExerciseRecodeData exerciseRecodeData = mapExerciseRecode.get(y);
            if (exerciseRecodeData == null) {
                exerciseRecodeData = new ExerciseRecodeData();
            }

            exerciseRecodeData.setStepValues(data.getStep());
            exerciseRecodeData.setStepStatus(s >= stepGoal ? 1 : 2);
            mapExerciseRecode.put(y, exerciseRecodeData);
        }
    }


    /**
     * 运动模式记录
     *
     * @param mapExerciseRecode
     */
    private void initExerciseData(Map<String, ExerciseRecodeData> mapExerciseRecode) {
        // Because updateCalendar runs this first on a new map, the mode comes from the first
        // record found for a day; later records that day only set the exercise flag again.
        List<PathRecord> pathRecord = PathRecordDaoManager.getPathRecord(monthDates[0], monthDates[monthDates.length - 1]);
        for (PathRecord record : pathRecord) {
            String time = record.getMDate();
            String[] split = time.split(" ");
            String y = "20" + split[0];
            ExerciseRecodeData exerciseRecodeData = mapExerciseRecode.get(y);
            if (exerciseRecodeData == null) {
                exerciseRecodeData = new ExerciseRecodeData();
                exerciseRecodeData.setExerciseMode(record.getExerciseMode());
            }
            exerciseRecodeData.setExercise(1);
            mapExerciseRecode.put(y, exerciseRecodeData);
        }
    }

    /**
     * Rebuilds the map from scratch in a fixed order: exercise records, heart, steps, then sleep
     * from markHashMap. Exercise must run first for initExerciseData's mode rule to hold. The
     * finished map goes to the calendar and is kept for showDetail.
     */
    private void updateCalendar(List<Integer> list) {
        mapExerciseRecode = new HashMap<>();
        if (list.contains(1)) {
            initExerciseData(mapExerciseRecode);
        }
        if (list.contains(3)) {
            initHeartData(mapExerciseRecode);
        }
        if (list.contains(0)) {
            initStepData(mapExerciseRecode);
        }

        // The sleep goal is stored in hours and converted to minutes to match totalTime. The
        // default 8.0 becomes 480, so 500 minutes gets status 1 and 420 gets status 2.
        float sleepGoal = SharedPreferenceUtils.getFloat("zallelin_jclife_app_0KEY_Sleep_goal", 8.0f) * 60;
        Set<Map.Entry<String, SleepShowData>> entrySet = markHashMap.entrySet();
        for (Map.Entry<String, SleepShowData> entry : entrySet) {

            // markHashMap keys are monthDates entries, and prefixing "20" aligns them with the
            // other day keys.
            String time = "20" + entry.getKey();

            SleepShowData sleepData = entry.getValue();
            float totalTime = sleepData.getTotalTime();
            ExerciseRecodeData exerciseRecodeData = mapExerciseRecode.get(time);
            if (exerciseRecodeData == null) {
                exerciseRecodeData = new ExerciseRecodeData();
            }
            exerciseRecodeData.setSleepValues(DateUtil.getPointSleepTime(getActivity(), totalTime));
            exerciseRecodeData.setSleepStatus(totalTime >= sleepGoal ? 1 : 2);
            mapExerciseRecode.put(time, exerciseRecodeData);
        }
        CalendarViewSleepMonth.setExerciseRecodeData(mapExerciseRecode);
    }

    /**
     * Reads sleep rows from this date to the next, lays them on 288 five-minute slots, smooths
     * them and classifies each smoothed slot as deep, light or awake. It then measures total sleep
     * from the slot segments. Emits no items, only completion; the result is stored as a side
     * effect in markHashMap.
     */
    private Observable<Integer> getDayObservable(String date) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                String startTime = date;
                String endTime = DateUtil.getTomorrowDateString(startTime);
                //  获取每天的睡眠数据
                List<SleepData> sleepData = SleepDataDaoManager.queryData(startTime, endTime);

                int[] floatData = getSleepData(sleepData, startTime);

                // 生成新的数组
                float[] showSleepData = getShowSleepData(floatData);
                List<Integer> sleepTimes = getSleepTime(floatData);
                // 统计数据
                int deepCount = 0, LightCount = 0, AwakeCount = 0;
                // Smoothed slots equal to 0 had no data in their window and are not counted. A
                // level outside 0 to 2 throws, which surfaces in mergeSleepData's onError.
                for (int i = 0; i < showSleepData.length; i++) {
                    if (showSleepData[i] != 0) {
                        int level = ResolveData.getSleepLevel((int) showSleepData[i]);
                        switch (level) {
                            case 0:
                                deepCount++;
                                break;
                            case 1:
                                LightCount++;
                                break;
                            case 2:
                                AwakeCount++;
                                break;
                            default:
                                throw new ArrayIndexOutOfBoundsException(level);
                        }
                    }
                }

                // sleepTimes holds start and end slot indices in pairs, and each pair adds end
                // minus start slots. Pairs (10, 21) and (40, 100) give 11 + 60 = 71 slots, or 355
                // minutes.
                int times = 0;
                if (sleepTimes.size() >= 2) {
                    for (int i = 1; i < sleepTimes.size() / 2 + 1; i++) {
                        int start = sleepTimes.get(2 * i - 2);
                        int end = sleepTimes.get(2 * i - 1);
                        times += (end - start);
                    }
                }
                // Each counted slot is five minutes, so 30 deep slots make 150 minutes.
                float sumDeep = deepCount * 5;
                float sumLight = LightCount * 5;
                float sumAwake = AwakeCount * 5;
                int sleepQuality = ResolveData.getSleepQualityLevel(sumDeep, sumLight);

                SleepShowData model = new SleepShowData();
                model.setAwakeTime(sumAwake);
                model.setDate(startTime);
                model.setDeepTime(sumDeep);
                model.setLightTime(sumLight);
                model.setTotalTime(times * 5);
                model.setSleepLevel(sleepQuality);

                // Days whose quality level is 0 stay out of markHashMap and so get no sleep mark.
                // The lock is needed because several day observables write concurrently to the
                // plain HashMap.
                if (sleepQuality != 0) {
                    synchronized (markHashMap) {
                        markHashMap.put(startTime, model);
                    }
                }

                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Creates 288 five-minute slots covering the 24 hours from noon on the given date, each
     * starting at -1 for no data. Each row's value is parsed from getDateString and stored at the
     * slot that get5MIndex computes from its time. A later row for the same slot overwrites the
     * earlier one. The first row at index 288 or beyond ends the scan, so rows after it are not
     * placed.
     */
    private int[] getSleepData(List<SleepData> sleepData, String date) {
        int[] floatData = new int[288];
        for (int i = 0; i < 288; i++) {
            floatData[i] = -1;
        }
        for (SleepData data : sleepData) {
            String time = data.getTime();
            String display = data.getDateString();

            int indexSelected = DateUtil.get5MIndex(time, date + " 12:00:00");
            if (indexSelected >= 288) {
                break;
            }

            int index = Integer.valueOf(display);
            floatData[indexSelected] = index;
        }
        return floatData;
    }

    /**
     * Splits the slots into sleep segments and returns their bounds as start, end, start, end. A
     * segment starts at the first filled slot and ends at the first slot of a run of six empty
     * ones, so gaps of up to five empty slots stay inside one segment. Filled slots 10 to 20
     * followed by empty slots 21 to 26 record 10 and 21.
     */
    private List<Integer> getSleepTime(int[] data) {
        List<Integer> timeList = new ArrayList<>();
        int blankCount = 0; // 空白数据的个数
        int startIndex = -1;
        for (int i = 0; i < data.length; i++) {
            if (data[i] != -1) {
                if (startIndex == -1) {
                    timeList.add(i);
                    startIndex = i;
                }
                blankCount = 0;
            } else if (++blankCount == 6 && startIndex != -1) {
                timeList.add(i - 5);
                startIndex = -1;
                blankCount = 0;
            }

            // A segment still open at the last slot ends at 287. This end is added even when the
            // start was added in the same iteration, so the list always holds an even number of
            // indices.
            if (i == data.length - 1 && startIndex != -1) {
                timeList.add(i);
            }
        }
        return timeList;
    }

    /**
     * Averages each slot with the four slots after it, ignoring -1 entries; a window with no data
     * yields 0. For values 3, -1, 5, -1, 4 the slot becomes 12 / 3 = 4. Near the end of the array
     * the window is cut short by the array length.
     */
    private float[] getShowSleepData(int[] sleepData) {
        float[] showSleepData = new float[sleepData.length];
        int slotCount = sleepData.length;
        for (int i = 0; i < slotCount; i++) {
            float num = 0;
            int temp = 5;
            float count = 0;
            for (int j = 0; j < temp; j++) {
                int index = i + j;
                if (index < slotCount) {
                    int data = sleepData[index];
                    if (data != -1) {
                        num += data;
                        count++;
                    }
                } else if (count != 0) {
                    num = num / count;
                    count = 0;
                }

            }

            if (count != 0) {
                num = num / count;
            }

            showSleepData[i] = num;
        }
        return showSleepData;
    }
    /**
     * Returns false, so both visibility updates show the bottom sheet with the mode list.
     */
    private boolean isHideExerciMode(){
        return false;
    }

    /**
     * A second binding for the record icon with an empty body; navigation for that icon happens in
     * onViewClicked(View).
     */
    @OnClick(R.id.iv_exercise_record)
    public void onViewClicked() {
    }
}
