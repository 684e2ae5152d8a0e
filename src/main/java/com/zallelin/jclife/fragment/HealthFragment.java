/*
 * Shows one day's health readings, chosen on a month calendar: a per-minute heart-rate chart and
 * HRV, stress and blood-pressure values with their level labels. onCreateView binds the views with
 * ButterKnife, then init attaches the calendar listeners. A month change runs initSchemeDate,
 * which marks the days that have stored data. Selecting a date runs findData, which fills the
 * chart through initHeartView and the value panels through initHealthData. Taps on labels open
 * history or tips activities, and the Unbinder from onCreateView is released in onDestroyView.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HealthHistoryActivity;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.utils.BloodMaxComparator;
import com.zallelin.jclife.utils.BloodMinComparator;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Fragment whose views are injected by ButterKnife, so every bound field is usable only between
 * onCreateView and onDestroyView.
 */
public class HealthFragment extends BaseFragment {

    private static final String TAG = "HealthFragment";


    @BindView(R.id.bt_health_title)
    Button btHealthTitle;
    @BindView(R.id.tv_health_heart)
    TextView tvHealthHeart;
    @BindView(R.id.LineChartView_health_heart)
    LineChartView LineChartViewHealthHeart;
    @BindView(R.id.tv_health_hrv)
    TextView tvHealthHrv;
    @BindView(R.id.tv_hrv)
    TextView tvHrv;
    @BindView(R.id.tv_health_blood)
    TextView tvHealthBlood;
    @BindView(R.id.tv_health_pressure)
    TextView tvHealthPressure;
    @BindView(R.id.tv_hrv_level)
    TextView tvHrvLevel;
    @BindView(R.id.tv_hrv_value)
    TextView tvHrvValue;
    @BindView(R.id.tv_hrv_max)
    TextView tvHrvMax;
    @BindView(R.id.tv_hrv_maxValue)
    TextView tvHrvMaxValue;
    @BindView(R.id.tv_hrv_maxValueLevel)
    TextView tvHrvMaxValueLevel;
    @BindView(R.id.tv_hrv_min)
    TextView tvHrvMin;
    @BindView(R.id.tv_hrv_minValue)
    TextView tvHrvMinValue;
    @BindView(R.id.tv_hrv_minValueLevel)
    TextView tvHrvMinValueLevel;
    @BindView(R.id.tv_pressure_level)
    TextView tvPressureLevel;
    @BindView(R.id.tv_pressure_value)
    TextView tvPressureValue;
    @BindView(R.id.tv_pressure_max)
    TextView tvPressureMax;
    @BindView(R.id.tv_pressure_maxValue)
    TextView tvPressureMaxValue;
    @BindView(R.id.tv_pressure_maxValueLevel)
    TextView tvPressureMaxValueLevel;
    @BindView(R.id.tv_pressure_min)
    TextView tvPressureMin;
    @BindView(R.id.tv_pressure_minValue)
    TextView tvPressureMinValue;
    @BindView(R.id.tv_pressure_minValueLevel)
    TextView tvPressureMinValueLevel;
    @BindView(R.id.tv_blood_data)
    TextView tvBloodData;
    @BindView(R.id.tv_last_blood)
    TextView tvLastBlood;
    @BindView(R.id.tv_blood_pressure)
    TextView tvBloodPressure;
    @BindView(R.id.view_blood_pressure)
    View viewBloodPressure;
    @BindView(R.id.tv_body_pressure)
    TextView tvBodyPressure;
    @BindView(R.id.tv_blood_max)
    TextView tvBloodMax;
    @BindView(R.id.tv_blood_maxValue)
    TextView tvBloodMaxValue;
    @BindView(R.id.tv_blood_avg)
    TextView tvBloodAvg;
    /**
     * Despite its name, this view is bound to tv_blood_avgValue, and initHealthData writes the
     * day's minimum blood-pressure text into it.
     */
    @BindView(R.id.tv_blood_avgValue)
    TextView tvBloodMinValue;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.ExpandIconView)
    ExpandIconView ExpandIconView;
    /**
     * Level labels from the three array resources; setHrvLevel reads hrvContent and
     * setPressureLevel reads stressContent at indices 0 to 3, so each array needs at least four
     * entries.
     */
    @BindArray(R.array.string_hrv_array)
    String[] hrvContent;
    @BindArray(R.array.string_pressure_array)
    String[] stressContent;
    @BindArray(R.array.string_bp_array)
    String[] bpContent;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.iv_hrv)
    ImageView ivHrv;
    @BindView(R.id.iv_pressure)
    ImageView ivPressure;
    @BindView(R.id.bt_health_titleLeft)
    Button btHealthTitleLeft;
    Unbinder unbinder;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private List<String> listContent;

    private OnFragmentInteractionListener mListener;

    public HealthFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument bundle so they survive fragment recreation; onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static HealthFragment newInstance(String param1, String param2) {
        HealthFragment fragment = new HealthFragment();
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
    /**
     * Font handed to the chart builder in initHeartView; it is assigned only in init's branch
     * where Utils.IsRussian returns false, otherwise it stays null.
     */
    private Typeface mFace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health, container, false);
        // Binding must come before init, because init immediately uses bound views such as
        // CalendarViewSleepMonth and btHealthTitle; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {

        // The asset font and the title typefaces are applied only when Utils.IsRussian returns
        // false; in the other case the chart gets a null typeface.
        if (!Utils.IsRussian(getActivity())) {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
            //设置title或者按钮下面的数字
            ScreenUtils.setTitleTypeface(btHealthTitle);
            ScreenUtils.setTitleTypeface(btHealthTitleLeft);
        }


        Date date = new Date();
        String defaultFormatTime = DateUtil.getDefaultFormatTime(date);
        //日期变化
        CalendarViewSleepMonth.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                //初始化该月的日期标记
                String selectDateTime = year + "." + String.format("%02d", month) + "." + String.format("%02d", 1);
                Log.i(TAG, "onMonthChange: " + selectDateTime);
                initSchemeDate(selectDateTime);
            }
        });
        //日历点击事件
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                Log.i(TAG, "onDateSelected: " + isClick);
                // Builds "yyyy.MM.dd" for the title, then drops the first two characters so the
                // queries in findData receive "yy.MM.dd", the two-digit-year form.
                String selectDateTime = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
                btHealthTitle.setText(selectDateTime);
                findData(selectDateTime.substring(2));
            }
        });

        // Keeps the expand arrow in step whenever the calendar switches between month and week
        // view.
        CalendarViewSleepMonth.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                ExpandIconView.switchState();
            }
        });
    }


    /**
     * timeStr is the two-digit-year day string from the date listener; the heart query and
     * initHealthData both use it unchanged.
     */
    private void findData(String timeStr) {
        //根据时间查询数据
        List<HeartData> todayHistoryData = HeartDataDaoManager.queryDayData(timeStr);
        initHeartView(todayHistoryData, timeStr);
        //HRV、压力、血压
        initHealthData(timeStr);
    }

    /**
     * Collects every day of the month that has a health or exercise record into a map keyed by the
     * Calendar's toString, so several records on one day collapse into a single mark. Today is
     * always added, even when it lies outside the shown month.
     */
    private void initSchemeDate(String selectDateTime) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        long defaultLongMi = DateUtil.getDefaultLongMi(selectDateTime + " 00:00:00");
        calendar.setTimeInMillis(defaultLongMi);
        // getActualMaximum gives the month's length, so a 30-day month puts 30 in start and 1 in
        // end; lastDay and firstDay are then formatted from those two days.
        int start = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int end = calendar.getActualMinimum(java.util.Calendar.DAY_OF_MONTH);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, start);
        //当前月的最后一天
        String lastDay = DateUtil.getDefaultFormatTime(calendar.getTime());
        calendar.set(java.util.Calendar.DAY_OF_MONTH, end);
        //当前月的第一天
        String firstDay = DateUtil.getDefaultFormatTime(calendar.getTime());
        Map<String, Calendar> schemeDate = new HashMap<>();
        // Today's date is split on an escaped dot because String.split takes a regex, and a bare
        // "." would match every character.
        String todayDate = DateUtil.getEcgFormatTodayString(System.currentTimeMillis());
        String[] split1 = todayDate.split("\\.");
        Calendar schemeCalendar = getSchemeCalendar(Integer.valueOf(split1[0]), Integer.valueOf(split1[1]), Integer.valueOf(split1[2]));
        schemeDate.put(schemeCalendar.toString(), schemeCalendar);
        // Health records are bounded by full-day times, from 00:00:00 on the first day to 23:59:59
        // on the last, so readings on the final day are included.
        List<HealthData> healthDataList = HealthDataDaoManager.queryDayData(firstDay + " 00:00:00", lastDay + " 23:59:59");// 健康数据 第一天到最后一天
        List<HeartData> exerciseData = HeartDataDaoManager.queryExerciseData(firstDay, lastDay);//运动数据
        for (HealthData healthData : healthDataList) {
            // The stored time begins with a "yy.MM.dd" date before a space; prefixing "20"
            // restores a four-digit year before it is split into year, month and day.
            String time = "20" + healthData.getTime().split(" ")[0];
            ExerciseRecodeData exerciseRecodeData = new ExerciseRecodeData();
            exerciseRecodeData.setEcg(1);
            String[] split = time.split("\\.");
            Calendar schemeCalendar2 = getSchemeCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
            schemeDate.put(schemeCalendar2.toString(), schemeCalendar2);
        }
        for (HeartData heartData : exerciseData) {
            String time = "20" + heartData.getTime().split(" ")[0];
            ExerciseRecodeData exerciseRecodeData = new ExerciseRecodeData();
            exerciseRecodeData.setEcg(1);
            String[] split = time.split("\\.");
            Calendar schemeCalendar3 = getSchemeCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
            schemeDate.put(schemeCalendar3.toString(), schemeCalendar3);
        }

        Log.i(TAG, "initSchemeDate: " + schemeDate.size());
        // The map replaces the calendar's marks, so a month's marks are built from scratch on
        // every month change.
        CalendarViewSleepMonth.setSchemeDate(schemeDate);
    }

    /**
     * Builds a library Calendar for one day, painted with a red scheme colour, to serve as a day
     * mark.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar1 = new Calendar();
        calendar1.setYear(year);
        calendar1.setMonth(month);
        calendar1.setDay(day);
        calendar1.setSchemeColor(Color.RED);
        calendar1.setScheme("");
        return calendar1;
    }

    /**
     * The top HRV, stress and blood-pressure values come from
     * HealthDataDaoManager.getLastHealthData, not from the selected day. Only the max and min
     * panels use the selected day's list. When that list is null or empty the method returns
     * early, and those panels keep whatever they showed before.
     */
    private void initHealthData(String time) {
        List<HealthData> healthDataList = HealthDataDaoManager.queryDayData(time);
        HealthData lastHealthData = HealthDataDaoManager.getLastHealthData();
        if (lastHealthData != null) {
            int hrv = lastHealthData.getHrv();
            int pressure = lastHealthData.getPressure();
            int highBloodPressure = lastHealthData.getHighBloodPressure();
            int lowBloodPressure = lastHealthData.getLowBloodPressure();

            tvBloodData.setText(String.valueOf(highBloodPressure) + "/" + String.valueOf(lowBloodPressure) + "\n" + getResources().getString(R.string.bp_day_level));
            tvHrvValue.setText(String.valueOf(hrv));
            tvPressureValue.setText(String.valueOf(pressure));

            setHrvLevel(hrv, tvHrvValue, tvHrvLevel);
            setPressureLevel(pressure, tvPressureValue, tvPressureLevel);

        }
        //查询
        if (healthDataList == null || healthDataList.size() == 0) {
            return;
        }
        // 0 and 300 are starting values for the running max and min; min falls below 300 as soon
        // as any reading is under 300.
        int maxHrv = 0;//取最大的值
        int minHrv = 300;//最小的值
        int maxPressure = 0;//取最大的值
        int minPressure = 300;//最小的值

        //取最大值与最小值  HRV与压力
        for (HealthData healthData : healthDataList) {
            int hrv = healthData.getHrv();
            int pressure = healthData.getPressure();
            maxHrv = Math.max(maxHrv, hrv);
            minHrv = Math.min(minHrv, hrv);
            maxPressure = Math.max(maxPressure, pressure);
            minPressure = Math.min(minPressure, pressure);
        }
        //排序找到最大的
        Collections.sort(healthDataList, new BloodMaxComparator());

        HealthData maxBloodData = healthDataList.get(healthDataList.size() - 1);
        int maxHighBloodPressure = maxBloodData.getHighBloodPressure();
        int maxLowBloodPressure = maxBloodData.getLowBloodPressure();
        //排序找到最小的
        Collections.sort(healthDataList, new BloodMinComparator());
        HealthData minBloodData = healthDataList.get(0);
        int minHighBloodPressure = minBloodData.getHighBloodPressure();
        int minLowBloodPressure = minBloodData.getLowBloodPressure();


        // minHrv or minPressure stays at 300 only when every reading is 300 or more. Resetting it
        // to 0 makes the level setters show "--".
        if (minHrv == 300) {
            minHrv = 0;
        }
        if (minPressure == 300) {
            minPressure = 0;
        }
        setPressureLevel(maxPressure, tvPressureMaxValue, tvPressureMaxValueLevel);
        setPressureLevel(minPressure, tvPressureMinValue, tvPressureMinValueLevel);
        setHrvLevel(maxHrv, tvHrvMaxValue, tvHrvMaxValueLevel);
        setHrvLevel(minHrv, tvHrvMinValue, tvHrvMinValueLevel);
        tvBloodMaxValue.setText(String.valueOf(maxHighBloodPressure) + "/" + String.valueOf(maxLowBloodPressure) + " " + getResources().getString(R.string.bp_day_level));
        tvBloodMinValue.setText(String.valueOf(minHighBloodPressure) + "/" + String.valueOf(minLowBloodPressure) + " " + getResources().getString(R.string.bp_day_level));
    }


    /**
     * HRV
     *
     * @param maxHrv
     * @param tvHrvValue
     * @param tvHrvLevel
     */
    private void setHrvLevel(int maxHrv, TextView tvHrvValue, TextView tvHrvLevel) {
        String levelContent = "--";
        int colorId = -1;
        if (maxHrv > 0 && maxHrv < 26) {
            levelContent = hrvContent[3];
            colorId = getResources().getColor(R.color.hrv_level_0);
        } else if (maxHrv >= 26 && maxHrv < 37) {
            levelContent = hrvContent[2];
            colorId = getResources().getColor(R.color.hrv_level_1);
        } else if (maxHrv >= 37 && maxHrv < 55) {
            levelContent = hrvContent[1];
            colorId = getResources().getColor(R.color.hrv_level_2);
        } else if (maxHrv >= 55) {
            levelContent = hrvContent[0];
            colorId = getResources().getColor(R.color.hrv_level_3);
        }

        //设置文字颜色
        tvHrvValue.setTextColor(colorId);
        // A value of exactly 0 is shown as "--". A negative value is shown as its number, but with
        // the "--" label.
        tvHrvValue.setText(String.valueOf(maxHrv == 0 ? "--" : maxHrv));
        tvHrvLevel.setText(levelContent);
        tvHrvLevel.setTextColor(colorId);
    }

    /**
     * 压力
     *
     * @param maxHrv
     * @param tvHrvValue
     * @param tvHrvLevel
     */
    private void setPressureLevel(int maxHrv, TextView tvHrvValue, TextView tvHrvLevel) {
        String levelContent = "--";
        int colorId = -1;

        if (maxHrv > 0 && maxHrv < 25) {
            levelContent = stressContent[0];
            colorId = getResources().getColor(R.color.hrv_level_3);
        } else if (maxHrv >= 25 && maxHrv < 50) {
            levelContent = stressContent[1];
            colorId = getResources().getColor(R.color.hrv_level_2);
        } else if (maxHrv >= 50 && maxHrv < 75) {
            levelContent = stressContent[2];
            colorId = getResources().getColor(R.color.hrv_level_1);
        } else if (maxHrv >= 75) {
            levelContent = stressContent[3];
            colorId = getResources().getColor(R.color.hrv_level_0);
        }

        tvHrvValue.setTextColor(colorId);
        tvHrvValue.setText(String.valueOf(maxHrv == 0 ? "--" : maxHrv));
        tvHrvLevel.setText(levelContent);
        tvHrvLevel.setTextColor(colorId);
    }

    /**
     * The first loop takes average, min and max over the non-zero readings only. The second places
     * each reading into one of 1440 per-minute slots counted from midnight of the selected day;
     * slots with no reading stay 0.
     */
    private void initHeartView(List<HeartData> heartData, String timeStr) {

        Map<String, String> map = new HashMap<>();

        int maxHeart = 0;//取最大的值
        int minHeart = 300;//最小的值
        int sumHeart = 0;//总共的心率之和
        int heartCount = 0;//取出有效心率的个数

        for (int i = 0; i < heartData.size(); i++) {
            HeartData bean = heartData.get(i);
            String time = bean.getTime();
            int heart = bean.getHeart();
            if (heart != 0) {
                heartCount++;
                sumHeart += heart;
                maxHeart = Math.max(maxHeart, heart);
                minHeart = Math.min(minHeart, heart);
            }
        }

        int[] dbShowData = new int[1440];
        //初始化每一分钟心率数据
        for (int i = 0; i < heartData.size(); i++) {
            HeartData bean = heartData.get(i);
            String time = bean.getTime();
            // timeStr.split(" ")[0] keeps only the date part before any space. getMIndex is given
            // that date's midnight as the reference time.
            int index = DateUtil.getMIndex(time, timeStr.split(" ")[0] + " 00:00:00", 1);//取出一天的时间点
            int heart = bean.getHeart();
            // The loop ends at the first record whose minute index falls past the day, so any
            // records after it in the list are skipped. Negative indexes are ignored.
            if (index >= 1440) {
                break;
            }
            if (index >= 0 && heart != 0) {
                dbShowData[index] = heart;
            }
        }


        List<String> listMiddle = new ArrayList<>();
        listMiddle.add(String.valueOf(heartCount == 0 ? 0 : sumHeart / heartCount) + " " + getResources().getString(R.string.hr_laber));
        listMiddle.add(String.valueOf(minHeart == 300 ? 0 : minHeart) + " " + getResources().getString(R.string.hr_laber));
        listMiddle.add(maxHeart + " " + getResources().getString(R.string.hr_laber));
        float max = 0;

        // Rounds the peak up to a multiple of 10 with integer division, so 87 becomes 90 and 90
        // stays 90. The chart top then adds 10, giving 100 in both cases; with no readings it is
        // 10.
        if (maxHeart % 10 == 0) {
            max = (float) (maxHeart);
        } else {
            max = ((maxHeart / 10) + 1) * 10;
        }

        //因为最大值取整浮动
        float currentMaxY = max + 10;
        //绘制图表
        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, -0.5f, currentMaxY, 1440, 40f);
        LineChartViewHealthHeart.setLineChartData(ChartDataUtil.getHistoryHeartDayChart(getActivity(), dbShowData, mFace, 0, max));
    }

    /**
     * Forwards the Uri only while a listener is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-running init on show reattaches the calendar listeners and reloads the font. It does
        // not query data by itself.
        if (!hidden) {
            init();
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
        // Releases the ButterKnife bindings, after which the bound view fields must not be used.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_health_heart, R.id.tv_health_hrv, R.id.tv_health_blood, R.id.tv_health_pressure, R.id.tv_health_hr, R.id.ExpandIconView, R.id.bt_health_title, R.id.tv_hrv, R.id.tv_blood_pressure, R.id.tv_body_pressure})
    public void onViewClicked(View view) {
        // tv_health_hrv, tv_health_blood and tv_health_pressure map to history codes 0, 1 and 2.
        // The tips targets use codes 0x00 to 0x03.
        switch (view.getId()) {
            case R.id.tv_health_heart:
                //跳转到心率历史记录
                startActivity(HeartHistoryActivity.class);
                break;
            case R.id.tv_health_hrv:
                startHealthActivity(0);
                break;
            case R.id.tv_health_blood:
                startHealthActivity(1);
                break;
            case R.id.tv_health_pressure:
                startHealthActivity(2);
                break;
            case R.id.tv_health_hr:
                startTipsActivity(0x00);
                break;
            case R.id.bt_health_title:
            case R.id.ExpandIconView:
                // Both the title button and the arrow toggle the calendar. On expand, a
                // zero-velocity fling followed by smoothScrollTo(0, 0) brings the scroll view back
                // to the top.
                if (CalendarLayout.isExpand()) {
                    CalendarLayout.shrink();
                } else {
                    CalendarLayout.expand();
                    ScrollView.fling(0);//还原滚动
                    ScrollView.smoothScrollTo(0, 0);
                }
                break;
            case R.id.tv_hrv:
                startTipsActivity(0x01);
                break;
            case R.id.tv_blood_pressure:
                startTipsActivity(0x02);
                break;
            case R.id.tv_body_pressure:
                startTipsActivity(0x03);
                break;
        }
    }


    /**
     * The dataType code from onViewClicked travels to HealthHistoryActivity under the extra name
     * "DATA_TYPE".
     */
    private void startHealthActivity(int dataType) {
        Intent intent = new Intent(getActivity(), HealthHistoryActivity.class);
        intent.putExtra("DATA_TYPE", dataType);
        startActivity(intent);
    }

    /**
     * The tips code from onViewClicked travels to HeartTipsActivity under the extra name
     * "TipsType".
     */
    private void startTipsActivity(int TipsType) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        intent.putExtra("TipsType", TipsType);
        startActivity(intent);
    }

    /**
     * Callback type that onButtonPressed forwards a Uri to through mListener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
