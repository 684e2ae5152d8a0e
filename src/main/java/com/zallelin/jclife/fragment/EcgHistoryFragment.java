/*
 * Shows ECG history for one selected day. Picking a date in the month calendar runs findData,
 * which draws that day's per-minute heart-rate chart, loads the day's and the month's ECG records,
 * marks the month's record days on the calendar, fills the blood-pressure, HRV, stress and block
 * panels, and then builds the pager of the day's records. todayHealths and findDate are shared
 * state set in initHealthData: getEcgData and the page listener read todayHealths, and the click
 * handlers read findDate, so initHealthData must run before them. Swiping the pager redraws the
 * panels for the selected record, comparing it with the following record to choose an up or down
 * arrow. Clicks open tips or history screens with type codes and the selected date.
 */
package com.zallelin.jclife.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.ExerciseRecodeData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HealthHistoryActivity;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.adapter.EcgShowAdapter;
import com.zallelin.jclife.adapter.MyViewPagerAdapter;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.utils.BloodMaxComparator;
import com.zallelin.jclife.utils.BloodMinComparator;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 体测-历史页面
 */
public class EcgHistoryFragment extends BaseFragment {
    /**
     * Bundle keys that newInstance uses to store the two arguments and onCreate uses to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "EcgHistoryFragment";

    @BindView(R.id.LineChartView_health_heart)
    LineChartView LineChartViewHealthHeart;
    @BindView(R.id.iv_hrv_level0)
    ImageView ivHrvLevel0;
    @BindView(R.id.iv_hrv_level1)
    ImageView ivHrvLevel1;
    @BindView(R.id.iv_hrv_level2)
    ImageView ivHrvLevel2;
    @BindView(R.id.iv_hrv_level3)
    ImageView ivHrvLevel3;
    @BindView(R.id.iv_av_block)
    ImageView ivAvBlock;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.RecyclerView_ecgDatas)
    RecyclerView RecyclerViewEcgDatas;
    @BindView(R.id.bt_ecghistory_date)
    Button btEcghistoryDate;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_af)
    TextView tvAf;
    @BindView(R.id.tv_hrv)
    TextView tvHrv;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.tv_health_hr)
    TextView tvHealthHr;
    @BindView(R.id.tv_health_heart)
    TextView tvHealthHeart;
    @BindView(R.id.tv_health_blood)
    TextView tvHealthBlood;
    @BindView(R.id.tv_last_blood)
    TextView tvLastBlood;
    @BindView(R.id.tv_blood_data)
    TextView tvBloodData;
    @BindView(R.id.tv_blood_pressure)
    TextView tvBloodPressure;
    @BindView(R.id.tv_blood_max)
    TextView tvBloodMax;
    @BindView(R.id.tv_blood_avg)
    TextView tvBloodAvg;
    @BindView(R.id.tv_blood_maxValue)
    TextView tvBloodMaxValue;
    @BindView(R.id.tv_blood_avgValue)
    TextView tvBloodAvgValue;
    @BindView(R.id.tv_hrv_value)
    TextView tvHrvValue;
    @BindView(R.id.tv_avblock_value)
    TextView tvAvblockValue;
    @BindView(R.id.tv_stress_value)
    TextView tvStressValue;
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
    @BindView(R.id.tv_stress_advice)
    TextView tvStressAdvice;
    @BindView(R.id.tv_hrv_advice)
    TextView tvHrvAdvice;
    @BindView(R.id.tv_avblockTips)
    TextView tvAvblockTips;
    @BindView(R.id.viewpager_ecg)
    ViewPager viewpagerEcg;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.viewpager_rl)
    RelativeLayout viewpagerRl;
    @BindView(R.id.tv_body_pressure)
    TextView tvBodyPressure;
    @BindView(R.id.tv_AV_BLOCK)
    TextView tvAVBLOCK;

    private String mParam1;
    private String mParam2;

    /**
     * Cleared in onDetach; onButtonPressed forwards only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Rebuilt on every date load in getEcgData; the pager listener calls it, and pages exist only
     * after getEcgData has set it.
     */
    private EcgShowAdapter ecgShowAdapter;
    private MyViewPagerAdapter myViewPagerAdapter;

    @BindArray(R.array.string_bp_array)
    String[] bpContent;
    @BindArray(R.array.string_hrv_array)
    String[] hrvContent;
    /**
     * One colour per level, indexed both by the HRV level in setHrvLevel and by the stress level
     * in setPressureLevel, so it needs an entry for every level either method produces.
     */
    @BindArray(R.array.color_hrv_array)
    int[] hrvColor;
    @BindArray(R.array.string_pressure_array)
    String[] stressContent;
    @BindArray(R.array.hrv_advice)
    String[] hrvAdvice;
    @BindArray(R.array.stress_advice)
    String[] stressAdvice;
    /**
     * Indexed directly by a record's block value, so every stored block value must be a valid
     * index into this array.
     */
    @BindArray(R.array.avblock_level)
    String[] blockLevels;
    /**
     * Stays null when Utils.IsRussian is true, and is passed as it is to the chart builder.
     */
    private Typeface mFace;
    /**
     * Selected date in yyyy.MM.dd form, set by initHealthData; the history launches drop its first
     * two characters to pass yy.MM.dd.
     */
    String findDate;
    /**
     * Records of the selected day; pager page i and showHealthData(i) both index this list, so it
     * is replaced together with the pager in findData.
     */
    private List<HealthData> todayHealths;

    public EcgHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both arguments in a Bundle so they survive when the system recreates the fragment
     * through the empty constructor.
     */
    public static EcgHistoryFragment newInstance(String param1, String param2) {
        EcgHistoryFragment fragment = new EcgHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor, and then
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ecg_history, container, false);
        // Binding has to come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal row of per-record indicators that follows the pager.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerViewEcgDatas.setLayoutManager(layoutManager);
        // Puts an 8dp gap between pages, converted to pixels for the screen density.
        viewpagerEcg.setPageMargin(ScreenUtils.dip2px(getActivity(), 8));
        viewpagerEcg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the indicator row and the data panels in step with the swiped page; the
                // page index is the index into todayHealths because the pager adapter is built
                // from that list.
                ecgShowAdapter.setCheckPosition(i);
                showHealthData(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (!Utils.IsRussian(getActivity())) {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        }
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean b) {
                Log.i(TAG, "onDateSelected: " + b);
                // Zero-pads month and day (month 5 becomes 05) so every date string has the same
                // layout, which the substring(2) and split calls later depend on.
                String date = calendar.getYear() + "." + String.format("%02d", calendar.getMonth())
                        + "." + String.format("%02d", calendar.getDay());
                // The button label and the data load use the same string.
                btEcghistoryDate.setText(date);
                findData(date);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the calendar moves back to the current date.
        if (!hidden) {
            CalendarViewSleepMonth.scrollToCurrent();
        }
    }

    private void getEcgData(String date) {
        // Removes the previous date's pages before the new adapter is set.
        viewpagerEcg.removeAllViews();
        int size = todayHealths.size();
        // The indicator adapter is rebuilt with the record count even when that count is zero, so
        // the old day's indicators go away.
        ecgShowAdapter = new EcgShowAdapter(size);
        RecyclerViewEcgDatas.setAdapter(ecgShowAdapter);
        // With no records the placeholder layout rl takes the place of the pager area; otherwise
        // the pager area is shown and rl is hidden.
        if (size == 0) {
            viewpagerRl.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        } else {
            // The child fragment manager ties the page fragments to this fragment's lifecycle.
            myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(),size,todayHealths);
            viewpagerEcg.setAdapter(myViewPagerAdapter);
            rl.setVisibility(View.GONE);
            viewpagerRl.setVisibility(View.VISIBLE);
        }

    }


    private void findData(String date) {
        // Order matters: initHealthData assigns todayHealths and findDate, and getEcgData then
        // reads them.
        initHeartView(date);
        initHealthData(date);
        getEcgData(date);
    }

    /**
     * Builds a red-marked calendar day for the scheme map; callers key it by toString, so several
     * records on one day collapse into a single mark.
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

    private void initHealthData(String todayDate) {
        findDate = todayDate;
        // Drops the century, turning yyyy.MM.dd into yy.MM.dd, the form used in the ECG queries
        // and in stored record times.
        String todayString2 = todayDate.substring(2);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Parses the selected day at midnight so the month bounds below come from that day's
        // month.
        calendar.setTimeInMillis(DateUtil.getDefaultLongMi(todayString2 + " 00:00:00"));
        // Last day of that month, for example 30 in a 30-day month or 28 or 29 in February; the
        // actual minimum is 1.
        int endDay = calendar.getActualMaximum(java.util.Calendar.DATE);

        int startDay = calendar.getActualMinimum(java.util.Calendar.DATE);
        // Moving to the last day and then to the first produces both bound strings from one
        // Calendar.
        calendar.set(java.util.Calendar.DATE, endDay);
        String endDate = DateUtil.getDefaultFormatTime(calendar.getTime());
        calendar.set(java.util.Calendar.DATE, startDay);
        String startDate = DateUtil.getDefaultFormatTime(calendar.getTime());

        Map<String, Calendar> map = new HashMap<>();
        // Today's date is always marked, whether or not it has records.
        String todayDate1 =
                DateUtil.getEcgFormatTodayString(System.currentTimeMillis());
        String[] split = todayDate1.split("\\.");
        int year = Integer.valueOf(split[0]);
        int month = Integer.valueOf(split[1]);
        int day = Integer.valueOf(split[2]);
        Calendar calendar1 = getSchemeCalendar(year, month, day);
        map.put(calendar1.toString(), calendar1);

        //初始化healthdata
        todayHealths = HealthDataDaoManager.queryEcgData(todayString2 + " 00:00:00",
                todayString2 + " 23:59:59");
        // 当月全部心电数据，用于日历标记和血压最值
        List<HealthData> monthHealths = HealthDataDaoManager.queryEcgData(startDate + " 00:00:00",
                endDate + " 23:59:59");
        // Each record's time is split at the space, and its date part gets the prefix 20 so the
        // two-digit year reads as 20yy before it is split into year, month and day.
        for (HealthData healthData : monthHealths) {
            String[] split1 = ("20" + healthData.getTime().split(" ")[0]).split("\\.");
            ExerciseRecodeData exerciseRecodeData = new ExerciseRecodeData();
            exerciseRecodeData.setEcg(1);
            int year2 = Integer.valueOf(split1[0]);
            int month2 = Integer.valueOf(split1[1]);
            int day2 = Integer.valueOf(split1[2]);
            Calendar calendar2 = getSchemeCalendar(year2, month2, day2);
            map.put(calendar2.toString(), calendar2);
        }

        // Replaces the calendar's marks with this month's record days plus today.
        CalendarViewSleepMonth.setSchemeDate(map);
        // With no records for the day, every panel is reset to placeholders and the blood-pressure
        // extremes are not computed.
        if (todayHealths == null || todayHealths.size() == 0) {
            clearData();
        } else {
            //显示第一个
            showHealthData(0);
            int hrvMax =0;
            int hrvMin =300;
            int stressMax =0;
            int stressMin =300;
            for (HealthData healthData : monthHealths) {
                int hrv = healthData.getHrv();
                int stress = healthData.getPressure();
                hrvMax = Math.max(hrvMax,hrv);
                hrvMin = Math.min(hrvMin,hrv);
                stressMax = Math.max(stressMax,stress);
                stressMin = Math.min(stressMin,stress);
            }

            // The value shown as maximum comes from the last record after sorting with
            // BloodMaxComparator, and the value shown in tvBloodAvgValue from the first record
            // after sorting with BloodMinComparator; each sort reorders monthHealths in place.
            Collections.sort(monthHealths, new BloodMaxComparator());
            HealthData maxBloodData = monthHealths.get(monthHealths.size() - 1);
            int bloodMaxHigh = maxBloodData.getHighBloodPressure();
            int bloodMaxLow = maxBloodData.getLowBloodPressure();

            Collections.sort(monthHealths, new BloodMinComparator());
            HealthData minBloodData = monthHealths.get(0);
            int bloodMinHigh = minBloodData.getHighBloodPressure();
            int bloodMinLow = minBloodData.getLowBloodPressure();

            tvBloodMaxValue.setText(String.valueOf(bloodMaxHigh) + "/" + String.valueOf(bloodMaxLow)
                    + " mmHg");
            tvBloodAvgValue.setText(String.valueOf(bloodMinHigh) + "/" + String.valueOf(bloodMinLow)
                    + " mmHg");
        }
    }

    /**
     * Shows record i of todayHealths and compares it with record i+1, or with itself for the last
     * record, where equal values give the up arrow. For example, HRV 40 against a next record of
     * 50 gives 40 < 50 and a down arrow.
     */
    private void showHealthData(int i) {
        HealthData todayHealth = todayHealths.get(i);
        HealthData lastHealth = (i < todayHealths.size() - 1)?todayHealths.get(i+1):todayHealths.get(i);
        int hrv = todayHealth.getHrv();
        int lowBloodPressure = todayHealth.getLowBloodPressure();
        int blockValue = todayHealth.getBloodValue();
        int pressure = todayHealth.getPressure();
        int highBloodPressure = todayHealth.getHighBloodPressure();
        tvBloodData.setText(
                String.valueOf(highBloodPressure) + "/" + String.valueOf(lowBloodPressure)
                        + "\n" + "mmHg");
        // These plain numbers are replaced by setHrvLevel and setPressureLevel with the value
        // followed by its level label.
        tvHrvValue.setText(String.valueOf(hrv));
        tvStressValue.setText(String.valueOf(pressure));
        //setColor
        setHrvLevel(hrv, lastHealth);
        setPressureLevel(pressure,lastHealth);
        setBlockLevel(blockValue,lastHealth);
    }

    /**
     * Resets every panel for a day without records: dashes, empty advice, no arrows, no stress
     * radio checked and all HRV indicators hidden.
     */
    private void clearData() {
        tvBloodData.setText("--/--" + "\n" + getResources().getString(R.string.bp_day_level));
        tvBloodMaxValue.setText("--/--" + " " + getResources().getString(R.string.bp_day_level));
        tvBloodAvgValue.setText("--/--" + " " + getResources().getString(R.string.bp_day_level));
        tvHrvValue.setText("--");
        tvAvblockValue.setText("--");
        tvStressValue.setText("--");
        tvStressAdvice.setText("");
        tvHrvAdvice.setText("");
        setDrawableRight(0, tvHrvValue);
        setDrawableRight(0, tvAvblockValue);
        setDrawableRight(0, tvStressValue);

        RadioGroupStress.clearCheck();
        ivHrvLevel0.setVisibility(View.INVISIBLE);
        ivHrvLevel1.setVisibility(View.INVISIBLE);
        ivHrvLevel2.setVisibility(View.INVISIBLE);
        ivHrvLevel3.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("NewApi")
    private void setBlockLevel(int blockValue, HealthData lastHealth) {

        // blockValue serves both as the array index and as the image level, so it must lie within
        // blockLevels.
        tvAvblockValue.setText(blockLevels[blockValue]);
        ivAvBlock.setImageLevel(blockValue);
        if (lastHealth != null){
            int blood = lastHealth.getBloodValue();
            // Down arrow when the value is below the compared record's, otherwise up, equal values
            // included.
            int location = blockValue < blood ?R.drawable.data_down:R.drawable.data_up;
            setDrawableRight(location,tvAvblockValue);
        }
    }

    /*
    * 获取当前等级，并且设置控件显示等级的指示图标
    * @param hrvValue
    * @param lastHealth
    */
    private void setHrvLevel(int hrvValue, HealthData lastHealth) {
        // One level indexes the label, colour and advice arrays alike, so all three need an entry
        // for every level getHrvLevel returns.
        int level = HealthDataUtils.getHrvLevel(hrvValue);
        String levelContent = hrvContent[level];
        int color = hrvColor[level];
        String adviceContent = hrvAdvice[level];
        tvHrvAdvice.setText(adviceContent);
        // Indicator images run opposite to the level: level 3 shows ivHrvLevel0 and level 0 shows
        // ivHrvLevel3.
        ivHrvLevel0.setVisibility(level == 3 ? View.VISIBLE : View.INVISIBLE);
        ivHrvLevel1.setVisibility(level == 2 ? View.VISIBLE : View.INVISIBLE);
        ivHrvLevel2.setVisibility(level == 1 ? View.VISIBLE : View.INVISIBLE);
        ivHrvLevel3.setVisibility(level == 0 ? View.VISIBLE : View.INVISIBLE);
        // A zero HRV shows as -- with no label.
        String contentString = hrvValue == 0 ? "--" : hrvValue + " " + levelContent;
        if (lastHealth !=null){
            int hrv = lastHealth.getHrv();
            Log.i(TAG, "setHrvLevel: "+ lastHealth.getTime()+" "+lastHealth.getHrv());
            int location = hrvValue < hrv ?R.drawable.data_down:R.drawable.data_up;
            setDrawableRight(location,tvHrvValue);
        }
        // Text and colour are set after the arrow; setting the compound drawable leaves the text
        // unchanged.
        tvHrvValue.setText(contentString);
        tvHrvValue.setTextColor(color);
    }

    /**
     * A location of 0 means no arrow and clears every compound drawable.
     */
    private void setDrawableRight(int location,TextView textView) {
       if (location ==0){
           textView.setCompoundDrawables(null,null,null,null);
       }else{
           Drawable drawable = getResources().getDrawable(location);
           // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
           // its minimum size first.
           drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
           textView.setCompoundDrawables(null, null, drawable, null);
       }

    }

    @SuppressLint("SetTextI18n")
    private void setPressureLevel(int pressure, HealthData lastHealth) {
        // Stress levels take their colour from hrvColor at the same index.
        int level = HealthDataUtils.getStressLevel(pressure);
        String adviceContent = stressAdvice[level];
        String levelContent = stressContent[level];
        int color = hrvColor[level];
        // Looks up the radio button by name from the level, one above it, so level 2 gives
        // RadioButton_stress3.
        int pressureId = getResources().getIdentifier(
                "RadioButton_stress" + (level + 1), "id",
                getActivity().getPackageName());
        if (lastHealth != null) {
            int stressValue = lastHealth.getPressure();
            int location = pressure < stressValue ? R.drawable.data_down : R.drawable.data_up;
            setDrawableRight(location, tvStressValue);
        }
        // Checking one button in the group unchecks the others.
        RadioGroupStress.check(pressureId);
        tvStressAdvice.setText(adviceContent);
        String contentStr = pressure == 0 ? "--" : pressure + " " + levelContent;
        tvStressValue.setText(contentStr);
        tvStressValue.setTextColor(color);
    }

    private void initHeartView(String findDate) {
        // The query takes the date without the century, as yy.MM.dd.
        List<HeartData> findHeartDatas = HeartDataDaoManager.queryDayData(findDate.substring(2));
        //初始化最大最小心率值
        int min = 300;
        int max = 0;
        // Zero readings are skipped so they do not drag the minimum down or raise the maximum.
        for (int i = 0; i < findHeartDatas.size(); i++) {
            int value = findHeartDatas.get(i).getHeart();
            if (value != 0){
                max = Math.max(max,value);
                min = Math.min(min,value);
            }
        }
        //初始化返回的心率数组
        int heartdatas[] = new int[24 * 60];

        // Fills one slot per minute of the day (24 × 60 = 1440); slots without a nonzero reading
        // stay 0.
        for (int i = 0; i < findHeartDatas.size(); i++) {
            HeartData heartData = findHeartDatas.get(i);
            String heartTime = heartData.getTime();
            // The slot comes from DateUtil.getMIndex relative to the day's midnight string;
            // findDate holds no space, so split(" ")[0] is the whole date.
            int index = DateUtil.getMIndex(heartTime, findDate.split(" ")[0] + " 00:00:00", 1);
            // Negative indexes are skipped.
            if (index < 0) {
                continue;
            }
            int value = heartData.getHeart();
            // An index at or beyond 1440 ends the loop, so records after it in the list are not
            // read.
            if (index >= 24*60){
                break;
            }
            if (value != 0 && index >= 0) {
                heartdatas[index] = value;
            }
        }
        //最大值
        float maxValue = max % 10 !=0 ? (max/10+1)*10 :max;
        float minValue = -0.5f;
        int poit = 1440;
        float topLine = 30f;
        // The Y axis runs from just below zero to ten above the rounded maximum, across 1440 X
        // points.
        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, minValue, maxValue + 10, poit, topLine);
        LineChartView view = LineChartViewHealthHeart;
        LineChartData lineChartData =
                ChartDataUtil.getHistoryHeartDayChart(getActivity(), heartdatas, mFace,0, maxValue);
        view.setLineChartData(lineChartData);
    }

    /**
     * Forwards only when a listener has been set.
     */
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
        // Releases the bound views; onCreateView binds them again when the view is recreated.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_date, R.id.bt_ecg, R.id.iv_hrv_data, R.id.iv_stress_data,
            R.id.tv_health_blood, R.id.tv_health_heart, R.id.tv_health_hr, R.id.tv_body_pressure,
            R.id.tv_hrv, 2131297868, R.id.tv_blood_pressure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tips screens get a type code for the tapped item: 7 for the ECG button, 0 for heart
            // rate, 1 for HRV, 2 for blood pressure and 3 for body pressure.
            case R.id.bt_ecg:
                startTipsActivity(7);
                break;
            case R.id.iv_hrv_data:
                startHealthActivity(0);
                break;
            case R.id.iv_stress_data:
                startHealthActivity(2);
                break;
            case R.id.ll_date:
                // Toggles the month calendar; the arrow icon stays turned 180 degrees while the
                // calendar is expanded.
                if (CalendarLayout.isExpand()) {
                    CalendarLayout.shrink();
                    ivDate.setRotation(0);
                } else {
                    ivDate.setRotation(180);
                    // Stops any fling and scrolls to the top before expanding, so the expanded
                    // calendar is in view.
                    ScrollView.fling(0);
                    ScrollView.smoothScrollTo(0, 0);
                    CalendarLayout.expand();
                }
                break;
            case R.id.tv_blood_pressure:
                startTipsActivity(2);
                break;
            case R.id.tv_hrv:
                startTipsActivity(1);
                break;
            case R.id.tv_health_hr:
                startTipsActivity(0);
                break;
            case R.id.tv_health_heart:
                // Opens the heart history for the selected day as yy.MM.dd; findDate is set only
                // after a date has been loaded.
                startActivity(HeartHistoryActivity.class,"DATA_DATE",findDate.substring(2));
                break;
            case R.id.tv_health_blood:
                startHealthActivity(1);
                break;
            case R.id.tv_body_pressure:
                startTipsActivity(3);
                break;
            default:
                break;
        }
    }

    /**
     * storage is the history type: 0 from the HRV item, 1 from blood pressure and 2 from stress;
     * the date goes along as yy.MM.dd.
     */
    private void startHealthActivity(int storage) {
        Intent intent = new Intent(getActivity(), HealthHistoryActivity.class);
        intent.putExtra("DATA_TYPE", storage);
        intent.putExtra("DATA_DATE", findDate.substring(2));
        startActivity(intent);
    }


    /**
     * type picks the tips content; the codes in use are the ones onViewClicked passes.
     */
    private void startTipsActivity(int type) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        intent.putExtra("TipsType", type);
        startActivity(intent);
    }


    /**
     * Callback to the host; the fragment calls it only through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
