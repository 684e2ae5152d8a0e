/*
 * Shows one day's heart-rate curve, HRV and stress levels and temperature summary, all read from
 * local DAO managers, and shows live temperature from the bound device. onCreateView binds the
 * views, then init subscribes to BleData events on RxBus, wires the calendar listeners and sends a
 * real-time step command. Each BLE data packet goes to SingleDealData.receiveUpdateValue, which
 * reports back through dataCallback. Picking a calendar day runs findData, which redraws the heart
 * chart and then the HRV, stress and temperature panels for that day. The chosen day is kept in
 * findDate so onHiddenChanged can redraw it, and onDestroyView unbinds the views and disposes the
 * RxBus subscription.
 */
package com.zallelin.jclife.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.ExerciseRecodeData;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HealthHistoryActivity;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.activity.TempHistoryActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.TempHistoryDataDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.TemperatureView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 体温
 */
public class HealthTemperatureFragment extends BaseFragment implements DataListener {

    /**
     * Bundle keys shared by newInstance and onCreate, which reads them back into mParam1 and
     * mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_health_hr)
    TextView tvHealthHr;
    @BindView(R.id.iv_stress_data)
    ImageView ivStressData;
    @BindView(R.id.iv_temp_data)
    ImageView ivTempData;
    @BindView(R.id.TemperatureView)
    TemperatureView TemperatureView;
    @BindArray(R.array.stress_advice)
    String[] stressAdvice;
    @BindArray(R.array.string_pressure_array)
    String[] stressContent;
    @BindView(R.id.tv_tempMinValue)
    TextView tvTempMinValue;
    @BindView(R.id.tv_temp_maxValue)
    TextView tvTempMaxValue;
    @BindView(R.id.tv_temp_min)
    TextView tvTempMin;
    @BindView(R.id.bt_health_titleLeft)
    Button btHealthTitleLeft;
    @BindView(R.id.bt_health_title)
    Button btHealthTitle;
    @BindView(R.id.ExpandIconView)
    ExpandIconView ExpandIconView;
    @BindView(R.id.CalendarLayout)
    com.haibin.calendarview.CalendarLayout CalendarLayout;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.IV_HRV_BG)
    ImageView IVHRVBG;
    @BindView(R.id.iv_hrv_data)
    ImageView ivHrvData;
    @BindView(R.id.CalendarView_sleep_Month)
    com.haibin.calendarview.CalendarView CalendarViewSleepMonth;
    @BindView(R.id.tv_body_pressure)
    TextView tvBodyPressure;
    @BindView(R.id.tv_temp_pressure)
    TextView tvTempPressure;
    @BindArray(R.array.string_hrv_array)
    String[] hrvContent;
    @BindArray(R.array.color_hrv_array)
    int[] hrvColor;
    @BindArray(R.array.hrv_advice)
    String[] hrvAdvice;
    @BindArray(R.array.hr_color1810_arrays)
    int[] hrColorArrays; // 静息心率
    @BindArray(R.array.heartRange_array)
    String[] heartArray; // 静息心率

    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_health_heart)
    TextView tvHealthHeart;
    @BindView(R.id.LineChartView_health_heart)
    LineChartView LineChartViewHealthHeart;
    @BindView(R.id.RadioButton_stress1)
    RadioButton RadioButtonStress1;
    @BindView(R.id.RadioButton_stress2)
    RadioButton RadioButtonStress2;
    @BindView(R.id.RadioButton_stress3)
    RadioButton RadioButtonStress3;
    @BindView(R.id.RadioButton_stress4)
    RadioButton RadioButtonStress4;
    @BindView(R.id.RadioGroup_stress)
    RadioGroup RadioGroupStress;
    @BindView(R.id.tv_tempValue)
    TextView tvTempValue;
    @BindView(R.id.tv_hrv)
    TextView tvHrv;
    @BindView(R.id.tv_hrv_value)
    TextView tvHrvValue;
    @BindView(R.id.tv_hrv_advice)
    TextView tvHrvAdvice;
    @BindView(R.id.tv_stress_value)
    TextView tvStressValue;
    @BindView(R.id.tv_stress_advice)
    TextView tvStressAdvice;
    @BindView(R.id.LL_score)
    LinearLayout LLScore;

    @BindView(R.id.tv_last_blood)
    TextView tvLastBlood;
    @BindView(R.id.tv_blood_max)
    TextView tvBloodMax;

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
     * Font passed to the chart builder; it stays null when Utils.IsRussian is true, because init
     * then skips loading the asset.
     */
    private Typeface mFace;
    /**
     * Health records for the selected day: showHealthData treats index 0 as the current record and
     * the next index as the previous one for the trend arrows.
     */
    private List<HealthData> todayHealths;
    /**
     * Set in the RxBus observer's onSubscribe and passed to unSubscribe in onDestroyView, so the
     * listener does not outlive the bound views.
     */
    private Disposable subscription;
    /**
     * Selected day in two-digit-year form, as passed to findData; it is null until a day is
     * picked.
     */
    private String findDate;
    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawableHeart;

    public HealthTemperatureFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HealthTemperatureFragment.
     */
    public static HealthTemperatureFragment newInstance(String param1, String param2) {
        HealthTemperatureFragment fragment = new HealthTemperatureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance, so the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_health_temperature, container, false);
        // Binding must come before init, because init sets listeners on bound views; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        if (!Utils.IsRussian(getActivity())) {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        }
        // Events are read on an io thread and delivered on the main thread, so onNext and the
        // callbacks it triggers can touch views.
        RxBus.getInstance().toObservable(BleData.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription=d;
                    }

                    @Override
                    public void onNext(BleData bleString) {
                        //反馈数据
                        String action =bleString.getAction();
                        // Only data-available events are parsed; this fragment is passed as the
                        // DataListener, so decoded results arrive in dataCallback.
                        if (action.equals("com.zallelin.jclife.ACTION_DATA_AVAILABLE")) {
                            SingleDealData.receiveUpdateValue(bleString.getValue(),HealthTemperatureFragment.this);
                        } else if (action.equals("com.zallelin.jclife.ACTION_GATT_DISCONNECTED")) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        CalendarViewSleepMonth.setOnDateSelectedListener(new com.haibin.calendarview.CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
               // Builds a four-digit-year string with zero-padded month and day, e.g. year 2024,
               // month 3, day 5 gives "2024.03.05"; substring(2) then gives "24.03.05", the
               // two-digit-year form findData passes to the DAO queries. This local variable
               // shadows the field, which findData sets.
               String findDate = calendar.getYear()+"."+String.format("%02d",calendar.getMonth())+"." + String.format("%02d", calendar.getDay());
                btHealthTitle.setText(DateUtil.getShowDay(getContext(), findDate));
                findData(findDate.substring(2));
            }
        });
        CalendarViewSleepMonth.setOnViewChangeListener(new com.haibin.calendarview.CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                // Keeps the expand arrow in step with the calendar switching between month and
                // week view.
                ExpandIconView.switchState();
            }
        });
        // The second argument is true here; onHiddenChanged passes !hidden instead, so the command
        // follows whether the fragment is visible.
        offerData(SingleDealData.RealTimeStep(true, true));
        offerData();
    }

    private void findData(String findDate) {
        // Stored before the redraw so that showing the fragment again reloads this same day.
        this.findDate = findDate;
        initHeartView(findDate);
        initHealthData(findDate);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        offerData(SingleDealData.RealTimeStep(true, !hidden));
        offerData();
        if (!hidden) {
            // Reloads only after a day has been picked, since findDate is null before the first
            // selection.
            if (!TextUtils.isEmpty(findDate)) {
                findData(findDate);
            }
        }
    }


    /**
     * Queries the day's heart samples, marks the month on the calendar, tracks the highest and
     * lowest nonzero readings, then plots one point per minute of the day.
     */
    private void initHeartView(String findTime) {
        List<HeartData> datas = HeartDataDaoManager.queryDayData(findTime);
        setCalendarViewScheme(findTime);

        // 统计相邻两条有效心率之间的分钟间隔出现次数
        Map<Integer, Integer> count =new HashMap<>();
        int maxHeart = 0;
        // 300 is a start value above any reading, so the first nonzero heart rate replaces it.
        int minHeart = 300;
        int prev = -1;
        for (int i = 0; i < datas.size(); i++) {
            HeartData bloodPressureData = datas.get(i);
            // Minute offset of the sample from midnight of the queried day; split(" ")[0] keeps
            // only the date part of findTime.
            int tempTime = DateUtil.getMIndex(bloodPressureData.getTime(), findTime.split(" ")[0]+" 00:00:00", 1);
            int heart = bloodPressureData.getHeart();
            // Zero readings are skipped entirely: they add no gap, do not move prev and leave max
            // and min unchanged.
            if (heart != 0) {
                if (prev != -1) {
                    int key = tempTime - prev;
                    Integer prevCount = count.get(key);
                    if (prevCount == null) {
                        count.put(key, 1);
                    } else {
                        count.put(key, prevCount + 1);
                    }
                }
                maxHeart = Math.max(maxHeart, heart);
                minHeart = Math.min(minHeart, heart);
                prev = tempTime;
            }
        }
        // Picks the most frequent gap; a tie keeps whichever entry the HashMap yields first.
        int max = 0;
        int maxtime = 0;
        for (Map.Entry<Integer, Integer> entry : count.entrySet()) {
            if(max < entry.getValue()) {
                max = entry.getValue();
                maxtime = entry.getKey();
            }
        }
        // One slot per minute of the day, 0 to 1439; a later sample in the same minute overwrites
        // the earlier one, and zero readings leave their slot at 0.
        int[] yAxis = new int[1440];
        for (int i = 0; i < datas.size(); i++) {
            HeartData bloodPressureData = datas.get(i);
            int tempTime = DateUtil.getMIndex(bloodPressureData.getTime(), findTime.split(" ")[0]+" 00:00:00", 1);
            int tempHeart = bloodPressureData.getHeart();
            // The loop stops at the first sample at minute 1440 or later, and negative offsets are
            // skipped.
            if(tempTime >= 1440) {
                break;
            }
            if(tempTime >=0){
                if(tempHeart!=0)
                    yAxis[tempTime] = tempHeart;
            }
        }
        // Rounds the peak up to a multiple of 10: 87 becomes 90 and 90 stays 90; the axis top is
        // then set 10 above that.
        float maxY =maxHeart%10==0?maxHeart:(maxHeart/10+1)*10;
        float Ymin = -0.5f;
        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, Ymin, maxY+10, 1440, 30);
        LineChartData data = ChartDataUtil.getHistoryHeartDayChart(getActivity(), yAxis, mFace, 0, maxY);
        LineChartViewHealthHeart.setLineChartData(data);
    }

    /**
     * 初始化模型
     */
    private void initHealthData(String findTime) {
        // Loads the day's records from the start of the first second to the end of the last second
        // of findTime.
        todayHealths = HealthDataDaoManager.queryDayData(findTime + " 00:00:00", findTime + " 23:59:59");
        // Temperature is shown whether or not health records exist, so it runs before the empty
        // check.
        showTempData(findTime);
        // With no records the HRV and stress panels are reset to "--" and their arrows and level
        // icons hidden.
        if (todayHealths == null || todayHealths.size() == 0) {
            clearData();
            return;
        }
        showHealthData(0);
    }

    /**
     * Finds the first and last day of the month containing dateString, queries heart records over
     * that range and marks each day that has a record, plus today, on the calendar.
     */
    private void setCalendarViewScheme(String dateString) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.setTimeInMillis(DateUtil.getDefaultLongMi(dateString + " 00:00:00"));
        int maxDay = today.getActualMaximum(java.util.Calendar.DATE);
        int minDay = today.getActualMinimum(java.util.Calendar.DATE);
        // getActualMaximum follows the month's real length, for example 28 or 29 for February.
        today.set(java.util.Calendar.DATE, maxDay);
        String Todaytime = DateUtil.getDefaultFormatTime(today.getTime());
        today.set(java.util.Calendar.DATE, minDay);
        String beforeDaytime = DateUtil.getDefaultFormatTime(today.getTime());
        List<HeartData> eCGRecordList = HeartDataDaoManager.queryYearData(beforeDaytime,Todaytime);
        Map<String,Calendar> ecgMap = new HashMap<>();
        // Today's date is split on dots into year, month and day and is always marked, whether or
        // not it has data.
        String   time = DateUtil.getEcgFormatTodayString(System.currentTimeMillis());
        String[] split = time.split("\\.");
        Calendar e = getSchemeCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        ecgMap.put(e.toString(),e);
        for(HeartData v: eCGRecordList){
            // Record times start with a two-digit-year date, so prefixing "20" restores the
            // four-digit year: "24.03.05 08:00" gives "2024.03.05".
            String[] split1 = ("20" + v.getTime().split(" ")[0]).split("\\.");
           ExerciseRecodeData f=new ExerciseRecodeData();
           f.setEcg(1);
            Calendar c = getSchemeCalendar(Integer.valueOf(split1[0]), Integer.valueOf(split1[1]), Integer.valueOf(split1[2]));
            // Keyed by the calendar's string form, so several records on one day collapse into a
            // single mark.
            ecgMap.put(c.toString(),c);
        }
        CalendarViewSleepMonth.setSchemeDate(ecgMap);
    }

    /**
     * The level from HealthDataUtils indexes the parallel arrays stressAdvice, stressContent and
     * hrvColor, and picks the radio button by resource name: level 0 checks RadioButton_stress1
     * and level 3 checks RadioButton_stress4.
     */
    private void setPressureLevel(int pressure, HealthData last) {
        int level = HealthDataUtils.getStressLevel(pressure);
        String sAdvice = stressAdvice[level];
        String sContent = stressContent[level];
        String ID = "RadioButton_stress" + (level+1);
        int hrvColors = hrvColor[level];
        int res = getResources().getIdentifier(ID, "id", getActivity().getPackageName());
        if (last != null) {
            int lastPressure = last.getPressure();
            // A value below the previous record shows a down arrow; an equal or higher value shows
            // an up arrow.
            setDrawableRight(pressure < lastPressure ? R.drawable.data_down : R.drawable.data_up, tvStressValue);
        }
        RadioGroupStress.check(res);
        tvStressAdvice.setText(sAdvice);
        // A pressure of 0 shows "--" without the level text; other values show the number followed
        // by the level name.
        String text = String.valueOf(pressure == 0 ? "--" : pressure + " " + sContent);
        tvStressValue.setText(text);
        tvStressValue.setTextColor(hrvColors);
    }

    /**
     * 体温
     *
     * @param findTime
     */
    private void showTempData(String findTime) {
        // Computes the average, highest and lowest nonzero temperature of the day and shows each,
        // or "--" when there is none.
        List<TemperatureHistoryData> temperatureHistoryDatas = TempHistoryDataDaoManager.queryDayData(findTime);
        float high = 0;
        float total = 0;
        float maxTemp = 0;
        // Sentinels: maxTemp left at 0 or minTemp left at 300 means no nonzero reading was found.
        float minTemp = 300;
        for (int i = 0; i < temperatureHistoryDatas.size(); i++) {
            float tempValue = temperatureHistoryDatas.get(i).getTempValue();
            if (tempValue != 0) {
                ++high;
                total += tempValue;
                maxTemp = Math.max(maxTemp, tempValue);
                minTemp = Math.min(minTemp, tempValue);
            }
        }
        NumberFormat n1 = ResolveData.getNumberFormat(1);
        n1.setRoundingMode(RoundingMode.DOWN);

        // Averages nonzero readings only: 36.5, 0 and 37.1 give high = 2 and an average of 36.8.
        float avgVal = high == 0 ? 0 : total / high;

        String avgString = avgVal == 0 ? "--" : ResolveData.getShowTempUnit(avgVal);

        tvTempValue.setText(avgString);

        String s = maxTemp == 0 ? "--" : ResolveData.getShowTempUnit(maxTemp);
        tvTempMaxValue.setText(s);

        s = minTemp == 300 ? "--" : ResolveData.getShowTempUnit(minTemp);
        tvTempMinValue.setText(s);
    }

    /**
     *
     * @param start 数据下标
     */
    private void showHealthData(int start) {
        HealthData curHealthData = todayHealths.get(start);
        HealthData lastHealthData ;
        // When start is the last index there is no older record, so the current one is compared
        // with itself and both arrows point up.
        if(start<todayHealths.size()-1){
            lastHealthData =todayHealths.get(start+1);
        }else{
            lastHealthData =todayHealths.get(start);
        }
        int hrv1 = curHealthData.getHrv();
        int pressure1 = curHealthData.getPressure();
        tvHrvValue.setText(String.valueOf(hrv1));
        setHrvLevel(hrv1, lastHealthData);
        setPressureLevel(pressure1, lastHealthData);
    }

    /**
     * Builds a calendar mark with empty scheme text and a red scheme colour.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.RED);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }

    private void clearData() {
        tvHrvValue.setText("--");
        tvHrvAdvice.setText("");
        tvStressValue.setText("--");
        tvStressAdvice.setText("");
        // A resource id of 0 makes setDrawableRight clear the trend arrow.
        setDrawableRight(0,tvHrvValue);
        setDrawableRight(0,tvStressValue);
        ivHrvLevel0.setVisibility(View.INVISIBLE);
        ivHrvLevel1.setVisibility(View.INVISIBLE);
        ivHrvLevel2.setVisibility(View.INVISIBLE);
        ivHrvLevel3.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the HRV advice, level icon, text, colour and trend arrow; the icons run in reverse, so
     * level 3 shows ivHrvLevel0 and level 0 shows ivHrvLevel3.
     */
    private void setHrvLevel(int hrvValue, HealthData lastHealthData) {
        int level = HealthDataUtils.getHrvLevel(hrvValue);
        String s = hrvContent[level];
        int color = hrvColor[level];
        String advice = hrvAdvice[level];
        tvHrvAdvice.setText(advice);
        ivHrvLevel0.setVisibility(level==3?View.VISIBLE:View.INVISIBLE);
        ivHrvLevel1.setVisibility(level==2?View.VISIBLE:View.INVISIBLE);
        ivHrvLevel2.setVisibility(level==1?View.VISIBLE:View.INVISIBLE);
        ivHrvLevel3.setVisibility(level==0?View.VISIBLE:View.INVISIBLE);
        String text = String.valueOf(hrvValue == 0 ? "--" : hrvValue + " " + s);
        if (lastHealthData != null) {
            int lastHrv = lastHealthData.getHrv();
            setDrawableRight(hrvValue < lastHrv ? R.drawable.data_down : R.drawable.data_up, tvHrvValue);
        }
        tvHrvValue.setText(text);
        tvHrvValue.setTextColor(color);
    }


    /**
     * Drawables passed to setCompoundDrawables need explicit bounds to be drawn, so the bounds are
     * set to the drawable's minimum size.
     */
    private void setDrawableRight(int resId, TextView view) {
        if (resId == 0) {
            view.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable psl = getResources().getDrawable(resId);
        psl.setBounds(0, 0, psl.getMinimumWidth(), psl.getMinimumHeight());
        view.setCompoundDrawables(null, null, psl, null);
    }

    /**
     * Sends the exercise-mode command only while BleManager reports a connection, with status 1 to
     * start and 0 to stop.
     */
    private void startMeasureHeart(boolean isStart) {
        if (BleManager.getInstance().isConnected()) {
            ExerciseMode obj = new ExerciseMode();
            obj.setEnableStatus(isStart ? 1 : 0);
            sendData(SendCmdState.Set_EXERCISE_MODE, obj);
        }
    }


    @Override
    public void dataCallback(DeviceBean model, SendCmdState cmdStatus) {

    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState cmdStatus) {
        switch (cmdStatus) {
            case SET_STEP_MODEL:
                // The live temperature comes in under the "KTemp" key and is parsed with
                // Float.valueOf only while TemperatureView is visible.
                String temophoneTemp = map.get("KTemp");
                if (TemperatureView.getVisibility() == View.VISIBLE) {
                    TemperatureView.setTempCValue(Float.valueOf(temophoneTemp));
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ExpandIconView, R.id.bt_health_title, R.id.iv_hrv_data,
            R.id.iv_stress_data, R.id.iv_temp_data,
            R.id.tv_health_heart, R.id.tv_hrv,
            R.id.tv_body_pressure, R.id.tv_temp_pressure,R.id.tv_health_hr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ExpandIconView:
            case R.id.bt_health_title:
                // Toggles the calendar; when expanding, fling(0) halts any running scroll before
                // scrolling back to the top so the calendar is in view.
                if (CalendarLayout.isExpand()) {
                    CalendarLayout.shrink();
                } else {
                    CalendarLayout.expand();
                    ScrollView.fling(0);
                    ScrollView.smoothScrollTo(0, 0);
                }
                break;
            case R.id.iv_hrv_data:
                // DATA_TYPE codes sent by this fragment: 0 from the HRV icon and 2 from the stress
                // icon.
                startHealthActivity(0);
                break;
            case R.id.iv_stress_data:
                startHealthActivity(2);
                break;
            case R.id.iv_temp_data:
                startActivity(TempHistoryActivity.class);
                break;
            case R.id.tv_health_heart:
                startActivity(HeartHistoryActivity.class);
                break;
            case R.id.tv_health_hr:
                // TipsType codes sent by this fragment: 0 for heart rate, 1 for HRV, 3 for stress
                // and 9 for temperature.
                startTipsActivity(0);
                break;
            case R.id.tv_hrv:
                startTipsActivity(1);
                break;
            case R.id.tv_body_pressure:
                startTipsActivity(3);
                break;
            case R.id.tv_temp_pressure:
                startTipsActivity(9);

                break;
        }
    }

    private void startHealthActivity(int type) {
        Intent intent = new Intent(getActivity(), HealthHistoryActivity.class);
        intent.putExtra("DATA_TYPE", type);
        startActivity(intent);
    }

    private void startTipsActivity(int type) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        intent.putExtra("TipsType", type);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then the RxBus subscription is released so no further events
        // reach the unbound views.
        unbinder.unbind();
        unSubscribe(subscription);
    }
}
