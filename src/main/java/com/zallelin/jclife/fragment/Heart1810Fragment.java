/*
 * Shows one day's stored heart-rate readings as a line chart and runs a live measurement panel for
 * a connected band. Picking a date in the calendar builds a dotted date string, stores it in
 * findDate and hands it to initHeartView, which loads that day's HeartData rows, spreads them over
 * a 1440-slot array and sets the chart's axis range and data. The start button toggles
 * startMeasure, updates the panel through startMeasureHeart and sends an exercise-mode command
 * over BLE. Live readings come in through updateHeartData, which classifies the value and switches
 * the panel to its running state. The one-second timer subscription in disposable is shared by
 * startTimer, startMeasureHeart and onDestroyView.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * 历史心率图表
 * Use the {@link Heart1810Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Heart1810Fragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    @BindView(R.id.bt_ecghistory_date)
    Button btEcghistoryDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.tv_health_heart)
    TextView tvHealthHeart;
    @BindView(R.id.tv_health_hr)
    TextView tvHealthHr;
    @BindView(R.id.LineChartView_health_heart)
    LineChartView LineChartViewHealthHeart;
    /**
     * Stays null when the locale is Russian, and is passed as-is to the chart helper.
     */
    private Typeface mFace;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    /**
     * Dotted year.month.day string of the last selected day; the history button reads it, so it is
     * only set once a date has been picked.
     */
    String findDate;
    @BindView(R.id.iv_heart_measure_bg)
    ImageView ivHeartMeasureBg;
    @BindView(R.id.tv_heart_measure_time)
    TextView tvHeartMeasureTime;
    @BindView(R.id.tv_heart_measure_start)
    TextView tvHeartMeasureStart;
    /**
     * Flipped by the start button and forced to true by updateHeartData. It decides which
     * enableStatus is sent to the device.
     */
    boolean startMeasure;
    @BindView(R.id.iv_heart_measure_line)
    ImageView ivHeartMeasureLine;
    private AnimationDrawable animationDrawable;
    @BindView(R.id.iv_heart_measure)
    ImageView ivHeartMeasure;
    private AnimationDrawable animationDrawableHeart;
    @BindView(R.id.tv_bpm)
    TextView tvBpm;
    @BindView(R.id.tv_hr1810_value)
    TextView tvHr1810Value;
    @BindView(R.id.tv_hr_level)
    TextView tvHrLevel;
    /**
     * heartArray and hrColorArrays are indexed by the same range from ResolveData.getHeartRange,
     * so both resources need entries in the same order.
     */
    @BindArray(R.array.heartRange_array)
    String[] heartArray;
    @BindArray(R.array.hr_color1810_arrays)
    int[] hrColorArrays;

    public Heart1810Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Heart1810Fragment.
     */
    public static Heart1810Fragment newInstance(String param1, String param2) {
        Heart1810Fragment fragment = new Heart1810Fragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_heart1810, container, false);
        // Binding has to happen before init(), because init registers a listener on
        // CalendarViewSleepMonth.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        if (!com.zallelin.jclife.utils.Utils.IsRussian(getActivity()))
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Month and day are zero-padded, so month 3 and day 7 become "03" and "07" in a
                // four-digit-year dotted string.
                String date = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
                // Only the button label depends on locale: Chinese shows the dotted form, and
                // other locales show month/day/year with slashes.
                if (com.zallelin.jclife.utils.Utils.isZh(getActivity())) {
                    btEcghistoryDate.setText(date);
                } else {
                    btEcghistoryDate.setText(String.format("%02d", calendar.getMonth())+ "/" + String.format("%02d", calendar.getDay()) + "/"+calendar.getYear());
                }
                // The dotted string is passed on whatever the display format, so queries and the
                // history screen always get one format.
                findData(date);
            }
        });

    }

    private void findData(String date) {
        findDate = date;
        initHeartView(findDate);

    }

    private void initHeartView(String data) {
        // substring(2) drops the first two characters of the year, so the DAO is queried with a
        // two-digit-year key.
        List<HeartData> allHeartData = HeartDataDaoManager.queryDayData(data.substring(2));
        Map<Integer, Integer> measureTime = new HashMap<>();
        int max = 0;
        int min = 300;
        int lastMinuteIndex = -1;
        // Skips readings with a negative minute index or a zero value. The highest remaining value
        // ends up in max.
        for (int i = 0; i < allHeartData.size(); i++) {
            HeartData heartData = allHeartData.get(i);
            int minuteIndex = DateUtil.getMIndex(heartData.getTime(), data.split(" ")[0] + " 00:00:00", 1);
            int heartVale = heartData.getHeart();
            if (minuteIndex < 0 || heartVale == 0) continue;

            if (lastMinuteIndex != -1) {
                int tempMinutes = minuteIndex - lastMinuteIndex;
                Integer integer = measureTime.get(tempMinutes);
                if (integer == null) {
                    measureTime.put(tempMinutes, 1);
                } else {
                    measureTime.put(tempMinutes, integer + 1);
                }
            }
            max = Math.max(max, heartVale);
            min = Math.min(min, heartVale);
            lastMinuteIndex = minuteIndex;
        }
        int maxValue = 0;
        int minute = -1;
        for (Map.Entry<Integer, Integer> entry : measureTime.entrySet()) {
            if (entry.getValue() > maxValue) {
                maxValue = entry.getValue();
                minute = entry.getKey();
            }
        }
        // One slot per minute index from getMIndex, measured against midnight of the selected day.
        // Slots with no reading stay 0.
        int[] hrData = new int[1440];
        for (int i = 0; i < allHeartData.size(); i++) {
            HeartData heartData = allHeartData.get(i);
            int minuteIndex = DateUtil.getMIndex(heartData.getTime(), data.split(" ")[0] + " 00:00:00", 1);
            int heartVale = heartData.getHeart();
            // Stops at the first index past the array. A zero reading is skipped, so its slot
            // keeps 0 and does not overwrite anything.
            if (minuteIndex >= 1440) break;
            if (heartVale == 0) continue;
            hrData[minuteIndex] = heartVale;
        }
        // Rounds the peak up to the next multiple of ten: 73 becomes (7 + 1) * 10 = 80, 80 stays
        // 80, and 0 stays 0.
        if (max % 10 != 0) {
            max = (max / 10 + 1) * 10;
        }
        // The y axis runs from -0.5 to the rounded peak plus 10 (80 gives 90), so the highest
        // point sits below the top edge.
        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, -0.5f, max + 10, 1440, 30);
        LineChartViewHealthHeart.setLineChartData(ChartDataUtil.getHistoryHeartDayChart(getActivity(), hrData, mFace, 0, max));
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
        unbinder.unbind();
        // Stops the seconds timer so later ticks do not write to views that unbind has just set to
        // null.
        unSubscribe(disposable);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @OnClick(R.id.ll_date)
    public void onViewClicked() {
        // The arrow image turns to 180 degrees while the calendar is open and back to 0 when it
        // closes.
        if (CalendarLayout.isExpand()) {
            CalendarLayout.shrink();
            ivDate.setRotation(0);
        } else {
            ivDate.setRotation(180f);
            // Scrolls the page back to the top before expanding, so the opened calendar is in
            // view.
            ScrollView.fling(0);
            ScrollView.smoothScrollTo(0, 0);
            CalendarLayout.expand();
        }
    }

    @OnClick({R.id.tv_heart_measure_start, R.id.tv_health_hr, R.id.tv_health_heart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_heart_measure_start:
                // Taps are ignored while no BLE device is connected, so neither the flag nor the
                // panel changes.
                if (BleManager.getInstance().isConnected()) {
                    startMeasure = !startMeasure;
                    startMeasureHeart(startMeasure);
                    ExerciseMode exerciseMode = new ExerciseMode();
                    // Sends enableStatus 1 when a measurement starts and 4 when it stops.
                    exerciseMode.setEnableStatus(startMeasure ? 1 : 4);
                    sendData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
                }
                break;
            case R.id.tv_health_hr:
                startTipsActivity(0);
                break;
            case R.id.tv_health_heart:
                // Passes the selected date with its first two characters removed, which is the
                // same key form initHeartView queries with.
                startActivity(HeartHistoryActivity.class, "DATA_DATE", findDate.substring(2));
                break;

        }
    }

    private void startMeasureHeart(boolean b) {
        // Posts its work to the UI thread, so onDisconnect and updateHeartData can call it from
        // any thread.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After unbind the bound views are null. Returning here keeps a late call from
                // touching a destroyed view.
                if (tvHeartMeasureStart == null) {
                    return;
                }
                tvHeartMeasureStart.setText(getString(b ? R.string.stop : R.string.start));
                ivHeartMeasureBg.setImageResource(b ? R.drawable.bg_heart_circle_stop : R.drawable.bg_heart_circle_start);
                if (b) {
                    startTimer();
                    // Frame animations start only if they are not already running, so repeated
                    // live readings do not restart them. Both drawables are read from the layout's
                    // ImageViews.
                    if (animationDrawable == null || !animationDrawable.isRunning()) {
                        animationDrawable = (AnimationDrawable) ivHeartMeasureLine.getDrawable();
                        animationDrawable.start();
                        animationDrawableHeart = (AnimationDrawable) ivHeartMeasure.getDrawable();
                        animationDrawableHeart.start();
                    }
                } else {

                    // Stopping cancels the timer, halts both animations and resets the value,
                    // level and elapsed-time labels to their placeholders.
                    unSubscribe(disposable);
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    if (animationDrawableHeart != null) {
                        animationDrawableHeart.stop();
                    }
                    tvHr1810Value.setText("--");
                    tvHrLevel.setText("--");
                    tvHeartMeasureTime.setText("0s");
                }
            }
        });
    }

    public void onDisconnect() {
        startMeasureHeart(false);
    }

    private void startTimer() {
        // A timer that is still active is reused, so repeated starts keep a single count instead
        // of resetting it.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // Emits 0, 1, 2 … once per second on the main thread. Tick 5 shows "5" followed by the
        // seconds string.
        Observable.interval(0, 1, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept here so startMeasureHeart and onDestroyView can
                        // cancel it.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvHeartMeasureTime.setText(aLong + getActivity().getResources().getString(R.string.miao));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private Disposable disposable;

    public void updateHeartData(Map<String, String> map) {
        if (isAdded()) {
            String heartValue = map.get("heartValue");
            // Readings of 0 are dropped before any lookup or UI change.
            if (Integer.valueOf(heartValue) == 0) return;
            String userId = NetWorkUtil.getUserId();
            // If no stored user matches the current id, a blank record is created and saved first.
            UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
            if (userInfo == null) {
                userInfo = new UserInfo();
                userInfo.setUserId(userId);
                UserInfoDaoManager.insertUser(userInfo);
            }
            // maxHeart is 220 minus the age taken from calendar years alone, so an age of 30 gives
            // 190.
            int birthDayYear = Integer.parseInt(userInfo.getBirthday().split("-")[0]);
            int yearNow = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
            int maxHeart = 220 - (yearNow - birthDayYear);
            int heartRange = ResolveData.getHeartRange(Integer.valueOf(heartValue), maxHeart);
            // A range of -1 leaves the level label and its colour as they were, but the numeric
            // value is still shown.
            if (heartRange != -1) {
                tvHrLevel.setText(heartArray[heartRange]);
                tvHrLevel.setTextColor(hrColorArrays[heartRange]);
            }
            tvHr1810Value.setText(heartValue);
            // An incoming reading puts the panel into the running state even if start was never
            // pressed.
            startMeasure = true;
            startMeasureHeart(true);
        }

    }

    private void startTipsActivity(int tipsType) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        intent.putExtra("TipsType", tipsType);
        startActivity(intent);
    }
}
