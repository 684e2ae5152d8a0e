/*
 * Shows one day of health readings (heart-rate chart, HRV, stress, blood pressure, SpO2 and
 * temperature) next to a women-health or pregnancy card. The data comes from local DAO queries and
 * from live device packets. init subscribes to RxBus BleData events: device packets go to
 * SingleDealData with this fragment as the DataListener, and women-health or pregnancy updates
 * re-run ShowUI. Picking a calendar day calls findData, which stores the date in findDate and
 * refills every card. onHiddenChanged replays findData for that date. ButterKnife must bind the
 * views in onCreateView before init runs, and onDestroyView unbinds them and disposes the RxBus
 * subscription.
 */
package com.zallelin.jclife.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.ExerciseRecodeData;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HealthHistoryActivity;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.activity.SpOTipsActivity;
import com.zallelin.jclife.activity.Spo2Activity;
import com.zallelin.jclife.activity.TempHistory1963Activity;
import com.zallelin.jclife.activity.TempHistoryActivity;
import com.zallelin.jclife.activity.pregnancycycle.PregnancyCycleMianActivity;
import com.zallelin.jclife.activity.womenhealth.WomenHealthActivity;
import com.zallelin.jclife.activity.womenhealth.WomenPregnancySettingActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.PregnancyCycleDaoManager;
import com.zallelin.jclife.daoManager.Spo2DataDaoManager;
import com.zallelin.jclife.daoManager.TempHistoryDataDaoManager;
import com.zallelin.jclife.daoManager.WomenHealthDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.PregnancyCycle;
import com.zallelin.jclife.model.Spo2Data;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.model.WomenHealth;
import com.zallelin.jclife.utils.BloodMaxComparator;
import com.zallelin.jclife.utils.BloodMinComparator;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.PregnancyImg;
import com.zallelin.jclife.view.TemperatureView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements DataListener so SingleDealData can deliver parsed device values back here; only the
 * map-based callback does anything.
 */
public class Spo2HealthFragment extends BaseFragment implements DataListener {


    /**
     * Argument keys shared by newInstance, which writes the bundle, and onCreate, which reads it
     * back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.bt_health_title)
    Button btHealthTitle;
    @BindView(R.id.bt_health_titleLeft)
    Button btHealthTitleLeft;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.ExpandIconView)
    ExpandIconView ExpandIconView;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.LineChartView_health_heart)
    LineChartView LineChartViewHealthHeart;
    @BindView(R.id.tv_health_hr)
    TextView tvHealthHr;
    @BindView(R.id.tv_health_heart)
    TextView tvHealthHeart;
    @BindView(R.id.tv_health_blood)
    TextView tvHealthBlood;
    @BindView(R.id.LL_score)
    LinearLayout LLScore;
    @BindView(R.id.tv_blood_max)
    TextView tvBloodMax;
    @BindView(R.id.tv_blood_maxValue)
    TextView tvBloodMaxValue;
    @BindView(R.id.tv_blood_avg)
    TextView tvBloodAvg;
    @BindView(R.id.tv_blood_avgValue)
    TextView tvBloodAvgValue;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.week_day)
    TextView week_day;
    @BindView(R.id.week_day_info)
    TextView week_day_info;
    @BindView(R.id.baby_info)
    TextView baby_info;
    @BindView(R.id.PregnancyImg)
    PregnancyImg img_status;
    @BindView(R.id.Pregnancy_cycle_data_rt)
    RelativeLayout Pregnancy_cycle_data_rt;
    @BindView(R.id.set_Pregnancy_cycle)
    TextView set_Pregnancy_cycle;
    @BindArray(R.array.PregnancyCycle_tips_info)
    String[] PregnancyCycle_tips_info;
    @BindView(R.id.tv_hrv)
    TextView tvHrv;
    @BindView(R.id.tv_blood_pressure)
    TextView tvBloodPressure;
    @BindView(R.id.tv_body_pressure)
    TextView tvBodyPressure;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.tv_temp_pressure)
    TextView tvTempPressure;
    @BindView(R.id.tv_spo2_pressure)
    TextView tvSpo2Pressure;
    @BindView(R.id.tv_hrv_value)
    TextView tvHrvValue;
    @BindView(R.id.tv_blood_data)
    TextView tvBloodData;
    @BindView(R.id.tv_hrv_advice)
    TextView tvHrvAdvice;
    @BindView(R.id.IV_HRV_BG)
    ImageView IVHRVBG;
    @BindView(R.id.RadioButton_stress1)
    RadioButton RadioButtonStress1;
    @BindView(R.id.RadioButton_stress2)
    RadioButton RadioButtonStress2;
    @BindView(R.id.RadioButton_stress3)
    RadioButton RadioButtonStress3;
    @BindView(R.id.RadioButton_stress4)
    RadioButton RadioButtonStress4;
    @BindView(R.id.tv_stress_value)
    TextView tvStressValue;
    @BindView(R.id.tv_stress_advice)
    TextView tvStressAdvice;
    @BindArray(R.array.stress_advice)
    String[] stressAdvice;
    @BindArray(R.array.string_hrv_array)
    String[] hrvContent ;
    @BindArray(R.array.string_pressure_array)
    String[] stressContent ;
    @BindArray(R.array.heartRange_array)
    String[] heartArray;
    @BindArray(R.array.hrv_advice)
    String[] hrvAdvice;
    @BindArray(R.array.color_hrv_array)
    int[] hrvColor;
    @BindArray(R.array.hr_color1810_arrays)
    int[] hrColorArrays;
    @BindView(R.id.RadioGroup_stress)
    RadioGroup RadioGroupStress;
    @BindView(R.id.womenhealth_time)
    TextView womenhealth_time;
    @BindView(R.id.womenhealth_value)
    TextView womenhealth_value;
    @BindView(R.id.womenhealth_rt)
    RelativeLayout womenhealth_rt;
    @BindView(R.id.PregnancyCycle_rt)
    RelativeLayout PregnancyCycle_rt;
    @BindView(R.id.TemperatureView)
    TemperatureView TemperatureView;
    @BindView(R.id.rl_hrv)
    RelativeLayout rlHrv;
    @BindView(R.id.rl_bp)
    RelativeLayout rlBp;
    @BindView(R.id.rl_stress)
    RelativeLayout rlStress;
    @BindView(R.id.rl_temp)
    RelativeLayout rlTemp;
    @BindView(R.id.rl_spo2)
    RelativeLayout rlSpo2;
    @BindView(R.id.tv_temp_min)
    TextView tvTempMin;
    @BindView(R.id.tv_temp_maxValue)
    TextView tvTempMaxValue;
    @BindView(R.id.tv_tempValue)
    TextView tvTempValue;
    @BindView(R.id.tv_tempMinValue)
    TextView tvTempMinValue;
    @BindView(R.id.tv_spo2_max)
    TextView tvSpo2Max;
    @BindView(R.id.tv_spo2_maxValue)
    TextView tvSpo2MaxValue;
    @BindView(R.id.tv_spo2Value)
    TextView tvSpo2Value;
    @BindView(R.id.tv_spo2_min)
    TextView tvSpo2Min;
    @BindView(R.id.tv_spo2MinValue)
    TextView tvSpo2MinValue;
    @BindView(R.id.tv_last_blood)
    TextView tvLastBlood;
    @BindView(R.id.tv_last_spo2)
    TextView tvLastSpo2;
    @BindView(R.id.iv_spo2_data)
    ImageView ivSpo2Data;
    @BindView(R.id.iv_temp_data)
    ImageView ivTempData;
    @BindView(R.id.iv_stress_data)
    ImageView ivStressData;
    @BindView(R.id.iv_hrv_data)
    ImageView ivHrvData;
    @BindView(R.id.iv_hrv_level0)
    ImageView ivHrvLevel0;
    @BindView(R.id.iv_hrv_level1)
    ImageView ivHrvLevel1;
    @BindView(R.id.iv_hrv_level2)
    ImageView ivHrvLevel2;
    @BindView(R.id.iv_hrv_level3)
    ImageView ivHrvLevel3;
    @BindView(R.id.LL_LEVEL)
    LinearLayout LLLEVEL;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView releases it, which clears the bound view
     * fields.
     */
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;

    /**
     * Captured in onSubscribe so onDestroyView can stop RxBus events from reaching views that no
     * longer exist.
     */
    private Disposable subscription;
    /**
     * Last date passed to findData, in the "yy.MM.dd" form built in onDateSelected; stays null
     * until a day has been picked, which onHiddenChanged checks before refreshing.
     */
    private String findDate;
    /**
     * Typeface passed to ChartDataUtil when the heart-rate chart data is built.
     */
    private Typeface mFace;

    public Spo2HealthFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Spo2HealthFragment.
     */
    public static Spo2HealthFragment newInstance(String param1, String param2) {
        Spo2HealthFragment fragment = new Spo2HealthFragment();
        // Arguments go through a Bundle so the framework can rebuild the fragment with the same
        // values through the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because a fragment built directly with the empty constructor has no arguments
        // bundle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_spo2_health, container, false);
        // Binding must come before init, because init and ShowUI dereference the bound views
        // immediately.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {

        // Events are observed on the main thread because every branch of onNext ends up touching
        // views.
        RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is kept instead of ignored so the stream can be cut off in
                // onDestroyView.
                subscription = d;
            }

            @Override
            public void onNext(BleData bleData) {
                // Actions are matched by exact string, so an action not listed here falls through
                // and is ignored.
                String action = bleData.getAction();
                if (action.equals("com.zallelin.jclife.ACTION_DATA_AVAILABLE")) {//有数据
                    // Raw packet bytes are handed to SingleDealData together with this fragment as
                    // the listener for the parsed result.
                    SingleDealData.receiveUpdateValue(bleData.getValue(), Spo2HealthFragment.this);
                } else if (action.equals("com.zallelin.jclife.ACTION_GATT_DISCONNECTED")) {
                } else if (action.equals("PregnancyCycle_Updata")||action.equals("WomenHealth_Updata")) {
                    // Women-health or pregnancy settings changed elsewhere, so both cards are
                    // reloaded from the database.
                    ShowUI();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


        // Card visibility is set from the connected device's capabilities before any data is
        // loaded into the cards.
        displayTempView();

        //初始化日历
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Builds "yyyy.MM.dd" with zero-padded month and day, so month 3 and day 5 become
                // "03" and "05"; substring(2) then drops the century to match the "yy.MM.dd" form
                // used by the stored records.
                String day = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
                btHealthTitle.setText(DateUtil.getShowDay(getContext(), day));
                findData(day.substring(2));
            }
        });
        CalendarViewSleepMonth.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {

            @Override
            public void onViewChange(boolean isMonthView) {
                // Keeps the arrow icon in step with the calendar whenever it switches between
                // month and week view.
                ExpandIconView.switchState();
            }
        });
        // Sends the real-time step command with its second flag true while the fragment is being
        // created; onHiddenChanged sends the same command with that flag set to !hidden.
        offerData(SingleDealData.RealTimeStep(true, true));
        offerData();
        // Fills the women-health and pregnancy cards once at start; later RxBus update events call
        // ShowUI again.
        ShowUI();
    }


    /**
     * Records cached by ShowUI and read again by onViewClicked to decide which screen a tap opens;
     * each stays null when the device lacks the feature or nothing is stored.
     */
    WomenHealth womenHealth = null;
    PregnancyCycle pregnancyCycle = null;

    /**
     * Device address read from preferences in ShowUI; it scopes the women-health and pregnancy
     * queries and is passed on to the settings screens.
     */
    String Address = "";

    private void ShowUI() {
        // Re-read on every call so the queries always target the currently stored device.
        Address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");

        // The database is queried only when the device supports the feature; otherwise the field
        // keeps its earlier value.
        if (MyApplication.getZallelinDevice().HaveWomenHealth()) {
            womenHealth = WomenHealthDaoManager.getWomenHealthByTime(NetWorkUtil.getUserId(), DateUtil.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), Address);
        }
        if (MyApplication.getZallelinDevice().HavePregnancyCycle()) {
            pregnancyCycle = PregnancyCycleDaoManager.getPregnancyCycleByUid(NetWorkUtil.getUserId(), Address);
        }


        // A per-user preference picks the card. If the flag is true and the device has women
        // health, that card shows; if the flag is false and the device has pregnancy cycle, the
        // pregnancy card shows. If the flag is true but women health is unsupported, neither
        // visibility is changed.
        if (SharedPreferenceUtils.getBoolean(NetWorkUtil.getUserId() + "zallelin_jclife_app_0ShowWomenHealth", false)) {
            if (MyApplication.getZallelinDevice().HaveWomenHealth()) {
                // Null checks guard against calls that arrive after unbind has cleared the view
                // fields.
                if (womenhealth_rt != null) {
                    womenhealth_rt.setVisibility(View.VISIBLE);
                    PregnancyCycle_rt.setVisibility(View.GONE);
                }
            }

        } else {
            if (MyApplication.getZallelinDevice().HavePregnancyCycle()) {

                if (PregnancyCycle_rt != null) {
                    PregnancyCycle_rt.setVisibility(View.VISIBLE);
                    womenhealth_rt.setVisibility(View.GONE);
                }


            }
        }
        //--WomenHealth

        if (MyApplication.getZallelinDevice().HaveWomenHealth()) {
            if (womenHealth != null) {
                // Converts the stored record into the calendar library's WomenHealth, which
                // supplies the status code and day count used below.
                com.haibin.calendarview.WomenHealth womenHealth1 = Utils.getWomenHealt(womenHealth);
                if (womenhealth_value != null) {
                    // Codes -1, 0, 1 and 8 show a fixed message, while 2, 4, 5, 6 and 7 insert the
                    // day count into an HTML-formatted string. Code 3 and any other value leave
                    // the previous text in place.
                    switch (womenHealth1.getStatus()) {
                        case -1:
                            womenhealth_value.setText(requireActivity().getString(R.string.woman_health_tips10));
                            break;
                        case 0:
                            womenhealth_value.setText(requireActivity().getString(R.string.woman_health_tips14));
                            break;
                        case 1:
                            womenhealth_value.setText(requireActivity().getString(R.string.woman_health_tips15));
                            break;
                        case 2:
                            womenhealth_value.setText(Html.fromHtml(String.format(requireActivity().getString(R.string.woman_health_tips17),String.valueOf(womenHealth1.getDay()))));
                            break;
                        case 4:
                            womenhealth_value.setText(Html.fromHtml(String.format(requireActivity().getString(R.string.woman_health_tips16),String.valueOf(womenHealth1.getDay()))));
                            break;
                        case 5:
                        case 6:
                            womenhealth_value.setText(Html.fromHtml(String.format(requireActivity().getString(R.string.woman_health_tips12),String.valueOf(womenHealth1.getDay()))));
                            break;
                        case 7:
                            womenhealth_value.setText(Html.fromHtml(String.format(requireActivity().getString(R.string.woman_health_tips11),String.valueOf(womenHealth1.getDay()))));
                            break;
                        case 8:
                            womenhealth_value.setText(requireActivity().getString(R.string.woman_health_tips13));
                            break;
                    }
                    womenhealth_value.setTextColor(Color.WHITE);
                    womenhealth_time.setText(DateUtil.getFormatTimeString(System.currentTimeMillis(), getString(R.string.date_showFormat)));
                }

            }

        }

        if (MyApplication.getZallelinDevice().HavePregnancyCycle()) {
            if (pregnancyCycle != null) {

                if (set_Pregnancy_cycle != null) {
                    set_Pregnancy_cycle.setVisibility(View.GONE);
                    Pregnancy_cycle_data_rt.setVisibility(View.VISIBLE);
                    // Today as "yyyy-MM-dd", the form both DateUtil calls compare against the
                    // stored pregnancy dates.
                    String ScriptCurrent = DateUtil.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd");
                    // dv comes from WeekForDay between the period start and today and later
                    // indexes both the tips array and the image name; daycounts comes from
                    // WomendayUnAdd between today and the due date.
                    int dv = DateUtil.WeekForDay(pregnancyCycle.getMenstrualPeriod_StartTime(), ScriptCurrent);
                    int daycounts = DateUtil.WomendayUnAdd(ScriptCurrent, pregnancyCycle.getDueDateTime());
                    // The card is updated only while days remain and dv is non-negative; otherwise
                    // it keeps whatever it showed before.
                    if (week_day != null && daycounts > 0 && dv >= 0) {
                        //进度条
                        int progress = 280 - daycounts;
                        progressBar.setProgress(progress, true);
                        week_day.setText(String.format(getString(R.string.PregnancyCycle_tips6), String.valueOf(dv), String.valueOf(progress % 7)));

                        week_day_info.setText(String.format(getString(R.string.PregnancyCycle_tips7), String.valueOf(daycounts)));

                        // Values 0 to 3 share one generic message; higher values index
                        // PregnancyCycle_tips_info, which must therefore have more than dv
                        // entries.
                        if (dv == 0 || 1 == dv || 2 == dv || 3 == dv) {
                            baby_info.setText(getString(R.string.PregnancyCycle_tips8));
                        } else {
                            baby_info.setText(String.format(getString(R.string.PregnancyCycle_tips5), PregnancyCycle_tips_info[dv]));
                        }
                        // The picture is looked up by name, so dv 5 loads drawable
                        // pregnancy_info6; a drawable must exist for every dv that can reach this
                        // line.
                        int imgid = getResources().getIdentifier("pregnancy_info" + (dv + 1), "drawable", requireActivity().getPackageName());
                        Drawable drawable = ContextCompat.getDrawable(requireActivity(), imgid);
                        img_status.setImageDrawable(drawable);
                    }
                }

            } else {


                // No stored cycle, so the setup prompt replaces the data panel.
                if (set_Pregnancy_cycle != null) {
                    set_Pregnancy_cycle.setVisibility(View.VISIBLE);
                    Pregnancy_cycle_data_rt.setVisibility(View.GONE);
                }
            }

        }


    }

    /**
     * Each card shows or hides from one device capability flag; this runs at start and again
     * whenever the fragment becomes visible.
     */
    private void displayTempView() {
        ZallelinDevice device = MyApplication.getZallelinDevice();
        TemperatureView.setVisibility(device.needRealTimeTemp() ? View.VISIBLE : View.GONE);
        rlTemp.setVisibility(device.needTempData() ? View.VISIBLE : View.GONE);
        rlHrv.setVisibility(device.needHrvData() ? View.VISIBLE : View.GONE);
        rlStress.setVisibility(device.needStress() ? View.VISIBLE : View.GONE);
        rlBp.setVisibility(device.needBpData() ? View.VISIBLE : View.GONE);
        rlSpo2.setVisibility(device.needSpo2() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the date first so onHiddenChanged can replay the same query later; the four loaders
     * below read the database independently of each other.
     */
    private void findData(String date) {
        findDate = date;
        initHeartView(date);
        initHealthData(date);
        showSpo2Data(date);
        showTempData(date);
    }


    private void showSpo2Data(String date) {
        // Zero readings are skipped. maxSpO2 starts at 0 and minSpO2 at 300 as sentinels, and a
        // sentinel still unchanged afterwards is shown as "--".
        List<Spo2Data> spo2Datas = Spo2DataDaoManager.queryDayData(date);
        int total = 0;
        int count = 0;
        int maxSpO2 = 0;
        int minSpO2 = 300;

        for (int i = 0; i < spo2Datas.size(); i++) {
            int spoValue = spo2Datas.get(i).getSpoValue();
            if (spoValue != 0) {
                count++;
                total += spoValue;
                maxSpO2 = Math.max(maxSpO2, spoValue);
                minSpO2 = Math.min(minSpO2, spoValue);
            }
        }
        ResolveData.getNumberFormat(1).setRoundingMode(RoundingMode.DOWN);
        // Integer division truncates before the float conversion: readings 97, 98 and 98 total
        // 293, and 293 / 3 gives 97.
        float avgVal = (count == 0) ? 0 : (total / count);
        tvSpo2Value.setText(avgVal == 0 ? "--" : String.valueOf((int) avgVal) + "%");
        tvSpo2MaxValue.setText(maxSpO2 == 0 ? "--" : String.valueOf(maxSpO2) + "%");
        tvSpo2MinValue.setText(minSpO2 == 300 ? "--" : String.valueOf(minSpO2) + "%");

    }

    /**
     * HRV 和压力
     *
     * @param index
     */
    private void showHealthData(int index) {
        // Precondition: todayHealths is non-empty, which initHealthData checks. nextData is the
        // following record, or the same record when index is the last one. This runs before
        // showBloodPressureData re-sorts the list, so index 0 is the first record in query order.
        HealthData healthData = todayHealths.get(index);
        HealthData nextData = index < todayHealths.size() - 1 ? todayHealths.get(index + 1) : todayHealths.get(index);
        int hrv = healthData.getHrv();
        int pressure = healthData.getPressure();

        tvHrvValue.setText(String.valueOf(hrv));
        int value = healthData.getLowBloodPressure();
        int high = healthData.getHighBloodPressure();
        // Shown as systolic over diastolic on the first line, with the unit on the second.
        tvBloodData.setText(String.valueOf(high) + "/" + String.valueOf(value) + "\n" + "mmHg");
        setHrvLevel(hrv, nextData);

        setPressureLevel(pressure, nextData);
    }

    /**
     * HRV
     *
     * @param hrv
     */
    private void setHrvLevel(int hrv, HealthData nextData) {
        // The level indexes four parallel string and color arrays, so it must stay within their
        // lengths. The marker images run in reverse: level 3 lights ivHrvLevel0 and level 0 lights
        // ivHrvLevel3.
        int level = HealthDataUtils.getHrvLevel(hrv);
        String strValue = hrvContent[level];
        int color = hrvColor[level];
        String suggest = hrvAdvice[level];
        tvHrvAdvice.setText(suggest);
        ivHrvLevel0.setVisibility(level == 3 ? View.VISIBLE : View.INVISIBLE);
        ivHrvLevel1.setVisibility(level == 2 ? View.VISIBLE : View.INVISIBLE);
        ivHrvLevel2.setVisibility(level == 1 ? View.VISIBLE : View.INVISIBLE);
        ivHrvLevel3.setVisibility(level == 0 ? View.VISIBLE : View.INVISIBLE);
        // A zero HRV counts as no reading and shows "--" without the level label.
        String value = String.valueOf(hrv == 0 ? "--" : (hrv + " " + strValue));
        if (nextData != null) {
            // The arrow points down when this HRV is lower than the next record's and up
            // otherwise, so a lone record compared with itself shows the up arrow.
            setDrawableRight(hrv < nextData.getHrv() ? R.drawable.data_down : R.drawable.data_up, tvHrvValue);
        }
        tvHrvValue.setText(value);
        tvHrvValue.setTextColor(color);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The real-time command is re-sent with !hidden as its flag; cards reload only when the
        // fragment becomes visible and a date has already been chosen.
        super.onHiddenChanged(hidden);
        offerData(SingleDealData.RealTimeStep(true, !hidden));
        offerData();
        if (!hidden && !TextUtils.isEmpty(findDate)) {
            findData(findDate);
            displayTempView();
        }
    }

    private void initHeartView(String date) {

        List<HeartData> heartDatas = HeartDataDaoManager.queryDayData(date);

        //设置显示心率日历color
        setCalendarViewScheme(date);

        //心率 sumTotal
        Map<Integer, Integer> sumTotal = new HashMap<Integer, Integer>();
        // maxHr tracks the highest non-zero reading and later sets the chart's vertical range.
        int maxHr = 0;
        int minHr = 300;
        int lastMIndex = -1;

        for (int i = 0; i < heartDatas.size(); i++) {
            HeartData heartData = heartDatas.get(i);
            // The date holds no space, so split(" ")[0] is the whole "yy.MM.dd" string, and
            // midnight of that day becomes the reference time.
            int AllMIndex = DateUtil.getMIndex(heartData.getTime(), date.split(" ")[0] + " 00:00:00", 1);//某一条数据距离0点00:00:00的分钟数.1440分钟

            int heart = heartData.getHeart();
            if (heart != 0) {
                if (lastMIndex != -1) {
                    int intervalMIndex = AllMIndex - lastMIndex;
                    Integer value = sumTotal.get(intervalMIndex);
                    if (value == null) {
                        sumTotal.put(intervalMIndex, 1);
                    } else {
                        ++value;
                        sumTotal.put((intervalMIndex), value);
                    }
                }
                maxHr = Math.max(maxHr, heart);
                minHr = Math.min(minHr, heart);
                lastMIndex = AllMIndex;
            }
        }
        int timeInterval = 0;//监测最多的时间间隔,精细模式下
        int maxCout = 0;//最多一次的时长/分钟数
        for (Map.Entry<Integer, Integer> entry : sumTotal.entrySet()) {
            if (entry.getValue() > maxCout) {
                maxCout = entry.getValue();
                timeInterval = entry.getKey();
            }
        }


        // One slot for each minute of the day; a slot left at 0 means no reading for that minute.
        int[] hearts = new int[1440];
        //给心率数组赋值
        for (int i = 0; i < heartDatas.size(); i++) {
            HeartData heartData = heartDatas.get(i);
            int AllMIndex = DateUtil.getMIndex(heartData.getTime(), date.split(" ")[0] + " 00:00:00", 1);//某一条数据距离0点00:00:00的分钟数.1440分钟

            int heart = heartData.getHeart();

            // A negative offset is skipped, but break ends the whole pass at the first entry at or
            // past minute 1440, so any entries listed after it are not placed either.
            if (AllMIndex >= 0) {
                if (AllMIndex >= 1440) {
                    break;
                }
                if (heart != 0 && AllMIndex >= 0) {
                    hearts[AllMIndex] = heart;
                }
            }
        }


        // Rounds maxHr up to the next multiple of ten: 87 becomes 90, 90 stays 90 and 0 stays 0.
        // The chart top is then maxCount + 10, which is 100 for a peak of 87.
        float maxCount = maxHr % 10 != 0 ? (maxHr / 10 + 1) * 10 : maxHr;

        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, -0.5f, maxCount + 10, 1440, 30);

        // The chart is fed the full 1440-minute array, with 0 and maxCount as the limits of the
        // data range.
        LineChartViewHealthHeart.setLineChartData(ChartDataUtil.getHistoryHeartDayChart(getActivity(), hearts, mFace, 0, maxCount));
    }


    /**
     * Health records for the selected day; showBloodPressureData sorts this list in place, which
     * changes the order seen by later readers.
     */
    private List<HealthData> todayHealths;

    private void initHealthData(String date) {
        // The bounds cover the whole day, from 00:00:00 to 23:59:59 of the chosen date.
        todayHealths = HealthDataDaoManager.queryDayData(date + " 00:00:00", date + " 23:59:59");
        // With no records, every HRV, stress and blood-pressure field is reset instead of keeping
        // the previous day's values.
        if (todayHealths == null || todayHealths.size() == 0) {
            clearData();
        } else {
            showHealthData(0);
            showBloodPressureData();
        }
    }

    private void showBloodPressureData() {
        // Takes the last element after sorting with BloodMaxComparator and the first after sorting
        // with BloodMinComparator. The second sort leaves the list in BloodMinComparator order.
        Collections.sort(todayHealths, new BloodMaxComparator());
        HealthData maxData = todayHealths.get(todayHealths.size() - 1);
        int maxHigh = maxData.getHighBloodPressure();
        int maxLow = maxData.getLowBloodPressure();
        Collections.sort(todayHealths, new BloodMinComparator());
        HealthData minData = todayHealths.get(0);
        int minHigh = minData.getHighBloodPressure();
        int minLow = minData.getLowBloodPressure();
        tvBloodMaxValue.setText(String.valueOf(maxHigh) + "/" + String.valueOf(maxLow) + " mmHg");
        // The view named for the average receives the record picked by BloodMinComparator.
        tvBloodAvgValue.setText(String.valueOf(minHigh) + "/" + String.valueOf(minLow) + " mmHg");
    }

    /**
     * 设置显示有心率数据的日历
     */
    private void setCalendarViewScheme(String date) {
        // Marks days in the selected month that have heart data, plus today, so the calendar can
        // highlight them.
        java.util.Calendar instance = java.util.Calendar.getInstance();
        long defaultLongMi = DateUtil.getDefaultLongMi(date + " 00:00:00");
        instance.setTimeInMillis(defaultLongMi);
        int maximum = instance.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int minimum = instance.getActualMinimum(java.util.Calendar.DAY_OF_MONTH);
        // The same instance is moved to the last day of the month for endDate, then to the first
        // day for startDate; both keep the date's time of day.
        instance.set(java.util.Calendar.DAY_OF_MONTH, maximum);
        String endDate = DateUtil.getDefaultFormatTime(instance.getTime());
        instance.set(java.util.Calendar.DAY_OF_MONTH, minimum);
        String startDate = DateUtil.getDefaultFormatTime(instance.getTime());
        List<HeartData> heartDatas = HeartDataDaoManager.queryYearData(startDate, endDate);
        Map<String, com.haibin.calendarview.Calendar> FifResultMap = new HashMap<>();
        // Today's string is split on "." into year, month and day, each parsed as an integer.
        String[] today = DateUtil.getEcgFormatTodayString(System.currentTimeMillis()).split("\\.");
        com.haibin.calendarview.Calendar dCalendar = getSchemeCalendar(Integer.valueOf(today[0]), Integer.valueOf(today[1]), Integer.valueOf(today[2]));
        FifResultMap.put(dCalendar.toString(), dCalendar);

        for (HeartData heartData : heartDatas) {
            // Stored times start with "yy.MM.dd"; prefixing "20" gives a four-digit year before
            // splitting.
            String[] date1 = ("20" + heartData.getTime().split(" ")[0]).split("\\.");
            ExerciseRecodeData exerciseRecodeData = new ExerciseRecodeData();
            exerciseRecodeData.setEcg(1);
            com.haibin.calendarview.Calendar Calendar = getSchemeCalendar(Integer.valueOf(date1[0]), Integer.valueOf(date1[1]), Integer.valueOf(date1[2]));
            // Entries are keyed by the calendar's toString, so several readings on one day
            // collapse into a single mark.
            FifResultMap.put(Calendar.toString(), Calendar);
        }
        CalendarViewSleepMonth.setSchemeDate(FifResultMap);

    }

    /**
     * Builds a marker calendar for the given year, month and day with a red scheme color and empty
     * scheme text.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.RED);
        calendar.setScheme("");
        return calendar;
    }


    private void setPressureLevel(int pressure, HealthData nextData) {

        // Level 2, for example, checks the view with id RadioButton_stress3; the id is looked up
        // by name, so the level must stay between 0 and 3 to match the four buttons. The color
        // comes from the HRV color array.
        int level = HealthDataUtils.getStressLevel(pressure);
        String content = stressAdvice[level];
        String strVal = stressContent[level];
        int color = hrvColor[level];
        int resid = getResources().getIdentifier("RadioButton_stress" + (level + 1), "id", getActivity().getPackageName());
        if (nextData != null) {
            // Same trend rule as HRV: down when this stress value is below the next record's, up
            // otherwise.
            setDrawableRight(pressure < nextData.getPressure() ? R.drawable.data_down : R.drawable.data_up, tvStressValue);
        }
        // Checks the radio button for this level; clearData passes -1 to remove the selection
        // instead.
        RadioGroupStress.check(resid);
        tvStressAdvice.setText(content);
        // A zero stress value shows "--" without the level label.
        String value = String.valueOf(pressure == 0 ? "--" : (pressure + " " + strVal));
        tvStressValue.setText(value);
        tvStressValue.setTextColor(color);

    }

    /**
     * Resets the HRV, stress and blood-pressure cards, including their arrows and level markers.
     * SpO2 and temperature are left alone because their loaders write "--" themselves.
     */
    private void clearData() {
        tvHrvValue.setText("--");
        tvBloodData.setText("--/--\n" + getResources().getString(R.string.bp_day_level));
        tvBloodMaxValue.setText("--/-- " + getResources().getString(R.string.bp_day_level));
        tvBloodAvgValue.setText("--/-- " + getResources().getString(R.string.bp_day_level));
        tvHrvAdvice.setText("");
        tvStressValue.setText("--");
        tvStressAdvice.setText("");
        RadioGroupStress.check(-1);
        // Passing 0 removes the trend arrows and resets the text color to white.
        setDrawableRight(0, tvHrvValue);
        setDrawableRight(0, tvStressValue);
        ivHrvLevel0.setVisibility(View.INVISIBLE);
        ivHrvLevel1.setVisibility(View.INVISIBLE);
        ivHrvLevel2.setVisibility(View.INVISIBLE);
        ivHrvLevel3.setVisibility(View.INVISIBLE);
    }

    /**
     * @param resId 资源文件
     * @param text  控件
     */
    private void setDrawableRight(int resId, TextView text) {
        // A zero resource id means no icon: the arrow is removed and the text color is reset to
        // white.
        if (resId == 0) {
            text.setCompoundDrawables(null, null, null, null);
            text.setTextColor(Color.WHITE);
        } else {
            Drawable icon = getResources().getDrawable(resId);
            // Bounds must be set by hand because setCompoundDrawables draws with the drawable's
            // existing bounds and does not size the icon itself.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            text.setCompoundDrawables(null, null, icon, null);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound, then the RxBus stream is disposed through the base class.
        unbinder.unbind();
        unSubscribe(subscription);
    }


    private void showTempData(String date) {
        // Same zero-skipping and sentinel scheme as SpO2, but with floats, so the mean is not
        // truncated: 36.5 and 36.8 give 36.65 before ResolveData formats it.
        List<TemperatureHistoryData> tempDatas = TempHistoryDataDaoManager.queryDayData(date);
        float total = 0, count = 0, maxTemp = 0, minTemp = 300;
        for (int i = 0; i < tempDatas.size(); i++) {
            float tempValue = tempDatas.get(i).getTempValue();
            if (tempValue != 0) {
                count++;
                total += tempValue;
                maxTemp = Math.max(maxTemp, tempValue);
                minTemp = Math.min(minTemp, tempValue);
            }
        }
        ResolveData.getNumberFormat(1).setRoundingMode(RoundingMode.DOWN);
        float avgVal = (count == 0) ? 0 : (total / count);
        tvTempValue.setText(avgVal == 0 ? "--" : ResolveData.getShowTempUnit(avgVal));
        tvTempMaxValue.setText(maxTemp == 0 ? "--" : ResolveData.getShowTempUnit(maxTemp));
        tvTempMinValue.setText(minTemp == 300 ? "--" : ResolveData.getShowTempUnit(minTemp));

    }

    /**
     * One handler for every tappable card. The title and arrow toggle the calendar, and the other
     * targets open tips, history or settings screens with the extras each screen reads.
     */
    @OnClick({R.id.bt_health_title, R.id.ExpandIconView, R.id.tv_health_hr, R.id.tv_health_heart, R.id.tv_health_blood, R.id.tv_spo2_pressure,
            R.id.tv_hrv, R.id.tv_blood_pressure, R.id.tv_body_pressure, R.id.tv_temp_pressure, R.id.iv_hrv_data,
            R.id.iv_spo2_data, R.id.iv_stress_data,R.id.iv_temp_data, R.id.womenhealth_history, R.id.PregnancyCycle_history, R.id.Pregnancy_cycle_data_rt,
        })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_health_title:
            case R.id.ExpandIconView:
                if (CalendarLayout.isExpand()) {
                    CalendarLayout.shrink();
                } else {
                    CalendarLayout.expand();
                    // When the calendar expands, any fling in progress is stopped and the page
                    // scrolls back to the top so the whole calendar is visible.
                    ScrollView.fling(0);
                    ScrollView.smoothScrollTo(0, 0);
                }
                break;
            case R.id.tv_health_hr://心率卡片简介
                startTipsActivity(0);
                break;
            case R.id.tv_health_heart://心率历史
                startActivity(HeartHistoryActivity.class);
                break;
            case R.id.tv_health_blood://血压历史
                startHealthActivity(1);
                break;
            case R.id.tv_hrv:
                startTipsActivity(1);
                break;
            case R.id.tv_blood_pressure:
                startTipsActivity(2);
                break;
            case R.id.tv_body_pressure:
                startTipsActivity(3);
                break;

            case R.id.tv_spo2_pressure:
                startActivity(SpOTipsActivity.class);
                break;
            case R.id.tv_temp_pressure:
                startTipsActivity(9);
                break;
            case R.id.iv_hrv_data:
                startHealthActivity(0);
                break;
            case R.id.iv_spo2_data:
                startActivity(Spo2Activity.class);
                break;
            case R.id.iv_stress_data:
                startHealthActivity(2);
                break;
            case R.id.iv_temp_data:
                // Devices that need manual temperature open the alternative temperature history
                // screen.
                Class act = MyApplication.getZallelinDevice().needManualTemp() ? TempHistory1963Activity.class : TempHistoryActivity.class;
                startActivity(act);
                break;
            case R.id.womenhealth_history:
                // An existing women-health record opens its screen; otherwise setup opens with the
                // reset flag false.
                if (womenHealth != null) {
                    Intent intent = new Intent(requireActivity(), WomenHealthActivity.class);
                    intent.putExtra("zallelin_jclife_app_0ADDRESS", Address);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireActivity(), WomenPregnancySettingActivity.class);
                    intent.putExtra("zallelin_jclife_app_0womenreset", false);
                    intent.putExtra("zallelin_jclife_app_0ADDRESS", Address);
                    startActivity(intent);
                }
                break;
            case R.id.PregnancyCycle_history:
                Intent intent = new Intent(requireActivity(), WomenPregnancySettingActivity.class);
                intent.putExtra("zallelin_jclife_app_0womenreset", false);
                intent.putExtra("zallelin_jclife_app_0ADDRESS", Address);
                startActivity(intent);
                break;
            case R.id.Pregnancy_cycle_data_rt:
                if (pregnancyCycle != null) {
                    String ScriptCurrent = DateUtil.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd");
                    // Here dv comes from WomendayUnAdd, not from WeekForDay as in ShowUI. A
                    // negative dv shows a message, zero or fewer days left reopens setup with
                    // reset true, and anything else opens the main pregnancy screen with the
                    // stored record's address.
                    int dv = DateUtil.WomendayUnAdd(pregnancyCycle.getMenstrualPeriod_StartTime(), ScriptCurrent);
                    int daycounts = DateUtil.WomendayUnAdd(ScriptCurrent, pregnancyCycle.getDueDateTime());
                    if (dv < 0) {
                        showToast(getString(R.string.PregnancyCycle_tips11));
                    } else if (daycounts <= 0) {
                        Intent intent1 = new Intent(requireActivity(), WomenPregnancySettingActivity.class);
                        intent1.putExtra("zallelin_jclife_app_0womenreset", true);
                        intent1.putExtra("zallelin_jclife_app_0ADDRESS", pregnancyCycle.getAddress());
                        startActivity(intent1);

                    } else {
                        Intent intent1 = new Intent(requireActivity(), PregnancyCycleMianActivity.class);
                        intent1.putExtra("zallelin_jclife_app_0ADDRESS", pregnancyCycle.getAddress());
                        startActivity(intent1);
                    }
                } else {
                    // Without a stored cycle, tapping the card opens setup with the current
                    // address and reset false.
                    Intent intent1 = new Intent(requireActivity(), WomenPregnancySettingActivity.class);
                    intent1.putExtra("zallelin_jclife_app_0womenreset", false);
                    intent1.putExtra("zallelin_jclife_app_0ADDRESS", Address);
                    startActivity(intent1);
                }

                break;

        }
    }

    /**
     * The target screen reads DATA_TYPE to choose which metric's history to show.
     */
    private void startHealthActivity(int dataType) {
        Intent intent = new Intent(getActivity(), HealthHistoryActivity.class);
        intent.putExtra("DATA_TYPE", dataType);
        startActivity(intent);
    }

    /**
     * The tips screen reads TipsType to choose which explanation to show.
     */
    private void startTipsActivity(int type) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        intent.putExtra("TipsType", type);
        startActivity(intent);
    }

    @Override
    public void dataCallback(Map<String, String> result, SendCmdState state) {
        // Only SET_STEP_MODEL results are used: an empty KTemp value is ignored, and a non-numeric
        // one makes Float.valueOf throw. The live reading is drawn only while the real-time
        // temperature view is visible.
        switch (state) {
            case SET_STEP_MODEL:
                String value = result.get("KTemp");
                if (TextUtils.isEmpty(value)) return;
                if (TemperatureView.getVisibility() == View.VISIBLE) {
                    TemperatureView.setTempCValue(Float.valueOf(value));
                }

                break;
        }
    }

    /**
     * Device-bean callbacks are ignored by this fragment.
     */
    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState state) {

    }
}
