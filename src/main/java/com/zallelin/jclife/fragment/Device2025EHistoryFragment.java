/*
 * Shows one day's health history from local databases and keeps it in step with a month calendar.
 * Picking a date runs findData, which fills the heart-rate chart, the SpO2 and temperature
 * summaries, and the HRV, stress, blood-pressure and block-level panels from stored records.
 * Changing month marks the days that hold records. todayHealths holds the day's health records and
 * ecgHealths the ECG subset taken from it, and swiping the ECG pager maps the page back into
 * todayHealths to refresh the panels. BLE data arriving on RxBus is handed to SingleDealData with
 * this fragment as listener, and dataCallback feeds the live temperature view.
 */
package com.zallelin.jclife.fragment;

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
import android.widget.LinearLayout;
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
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HealthHistoryActivity;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.activity.SpOTipsActivity;
import com.zallelin.jclife.activity.Spo2Activity;
import com.zallelin.jclife.activity.TempHistoryActivity;
import com.zallelin.jclife.adapter.EcgShowAdapter;
import com.zallelin.jclife.adapter.MyViewPagerAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.Spo2DataDaoManager;
import com.zallelin.jclife.daoManager.TempHistoryDataDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.Spo2Data;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.utils.BloodMaxComparator;
import com.zallelin.jclife.utils.BloodMinComparator;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.TemperatureView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

public class Device2025EHistoryFragment extends BaseFragment implements DataListener {


    @BindView(R.id.tv_no_chart)
    TextView tvNoChart;
    @BindView(R.id.tv_nochart_tips)
    TextView tvNochartTips;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.viewpager_ecg)
    ViewPager viewpagerEcg;
    @BindView(R.id.viewpager_rl)
    RelativeLayout viewpagerRl;
    @BindView(R.id.RecyclerView_ecgDatas)
    RecyclerView RecyclerViewEcgDatas;
    @BindView(R.id.bt_ecghistory_date)
    Button btEcghistoryDate;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.tv_time)
    Button tvTime;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private EcgShowAdapter ecgShowAdapter;
    private MyViewPagerAdapter myViewPagerAdapter;
    private static final String TAG = "EcgHistoryFragment";
    /**
     * Font passed to the heart chart; it is loaded only when Utils.IsRussian reports false, so on
     * that path it stays null.
     */
    private Typeface mFace;
    /**
     * Handle captured in onSubscribe for the RxBus BLE stream; onDestroyView passes it to
     * unSubscribe so the stream stops touching unbound views.
     */
    private Disposable subscription;
    /**
     * Health and ECG records for the selected day, rebuilt by initHealthData and later reordered
     * by its two sorts; page selection and showHealthData index into it.
     */
    private List<HealthData> todayHealths;
    /**
     * Records from todayHealths whose data mode is 1, in the same order; each pager page maps to
     * one entry, and they are the same objects, so indexOf can locate them in todayHealths.
     */
    private List<HealthData> ecgHealths;
    @BindView(R.id.TemperatureView)
    TemperatureView TemperatureView;
    /**
     * Short "yy.MM.dd" date last passed to findData; it is sent as the DATA_DATE extra to the
     * history screens and is null until a date has been picked.
     */
    String findDate;
    @BindView(R.id.tv_health_hr)
    TextView tvHealthHr;
    @BindView(R.id.tv_blood_data)
    TextView tvBloodData;
    @BindView(R.id.tv_hrv_value)
    TextView tvHrvValue;
    @BindView(R.id.tv_stress_value)
    TextView tvStressValue;
    @BindView(R.id.tv_avblock_value)
    TextView tvAvblockValue;
    @BindView(R.id.tv_AV_BLOCK)
    TextView tvAVBLOCK;
    @BindView(R.id.bt_detail_title)
    Button btDetailTitle;
    @BindView(R.id.tv_ecgvalue)
    TextView tvEcgvalue;
    @BindView(R.id.bt_ecg)
    Button btEcg;
    @BindView(R.id.LineChartView_health_heart)
    LineChartView LineChartViewHealthHeart;
    @BindView(R.id.tv_health_heart)
    TextView tvHealthHeart;

    @BindView(R.id.tv_hrv)
    TextView tvHrv;
    @BindView(R.id.tv_blood_pressure)
    TextView tvBloodPressure;
    @BindView(R.id.tv_body_pressure)
    TextView tvBodyPressure;
    @BindView(R.id.tv_health_blood)
    TextView tvHealthBlood;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.iv_hrv_data)
    ImageView ivHrvData;
    @BindView(R.id.iv_stress_data)
    ImageView ivStressData;
    @BindView(R.id.iv_av_block)
    ImageView ivAvBlock;
    @BindView(R.id.iv_noecg_data)
    ImageView ivNoecgData;
    @BindView(R.id.tv_af)
    TextView tvAf;
    @BindView(R.id.iv_spo2_data)
    ImageView ivSpo2Data;
    @BindView(R.id.tv_last_spo2)
    TextView tvLastSpo2;
    @BindView(R.id.tv_spo2_max)
    TextView tvSpo2Max;
    @BindView(R.id.tv_spo2_maxValue)
    TextView tvSpo2MaxValue;
    @BindView(R.id.tv_spo2_min)
    TextView tvSpo2Min;
    @BindView(R.id.tv_spo2MinValue)
    TextView tvSpo2MinValue;
    @BindView(R.id.tv_spo2_pressure)
    TextView tvSpo2Pressure;
    @BindView(R.id.tv_spo2Value)
    TextView tvSpo2Value;
    @BindView(R.id.tv_blood_max)
    TextView tvBloodMax;
    @BindView(R.id.tv_blood_maxValue)
    TextView tvBloodMaxValue;
    @BindView(R.id.tv_last_blood)
    TextView tvLastBlood;
    @BindView(R.id.tv_blood_avg)
    TextView tvBloodAvg;
    @BindView(R.id.tv_blood_avgValue)
    TextView tvBloodAvgValue;
    @BindView(R.id.RadioGroup_stress)
    RadioGroup RadioGroupStress;
    @BindView(R.id.rl_bp)
    RelativeLayout rlBp;
    @BindView(R.id.tv_hrv_advice)
    TextView tvHrvAdvice;
    @BindView(R.id.tv_stress_advice)
    TextView tvStressAdvice;
    @BindView(R.id.iv_hrv_level0)
    ImageView ivHrvLevel0;
    @BindView(R.id.iv_hrv_level1)
    ImageView ivHrvLevel1;
    @BindView(R.id.iv_hrv_level2)
    ImageView ivHrvLevel2;
    @BindView(R.id.iv_hrv_level3)
    ImageView ivHrvLevel3;
    @BindView(R.id.RadioButton_stress1)
    RadioButton RadioButtonStress1;
    @BindView(R.id.RadioButton_stress2)
    RadioButton RadioButtonStress2;
    @BindView(R.id.RadioButton_stress3)
    RadioButton RadioButtonStress3;
    @BindView(R.id.RadioButton_stress4)
    RadioButton RadioButtonStress4;
    @BindView(R.id.tv_avblockTips)
    TextView tvAvblockTips;
    @BindView(R.id.IV_HRV_BG)
    ImageView IVHRVBG;
    @BindView(R.id.tv_temp_maxValue)
    TextView tvTempMaxValue;
    @BindView(R.id.tv_tempMinValue)
    TextView tvTempMinValue;
    @BindView(R.id.tv_tempValue)
    TextView tvTempValue;
    @BindView(R.id.tv_temp_pressure)
    TextView tvTempPressure;
    @BindView(R.id.tv_temp_min)
    TextView tvTempMin;
    @BindView(R.id.iv_temp_data)
    ImageView ivTempData;
    @BindView(R.id.LL_score)
    LinearLayout LLScore;

    /**
     * Labels indexed by block level; setBlockLevel clamps larger levels to the last entry.
     */
    @BindArray(R.array.avblock_level)
    String[] blockLevels;
    @BindArray(R.array.stress_advice)
    String[] stressAdvice;
    @BindArray(R.array.string_pressure_array)
    String[] stressContent;
    @BindArray(R.array.hrv_advice)
    String[] hrvAdvice;
    @BindArray(R.array.string_hrv_array)
    String[] hrvContent;
    /**
     * Colours indexed by level, used for both the HRV and the stress text, so it needs at least as
     * many entries as either level scale.
     */
    @BindArray(R.array.color_hrv_array)
    int[] hrvColor;
    @BindArray(R.array.string_bp_array)
    String[] bpContent;
    Unbinder unbinder;
    @BindView(R.id.LL_LEVEL)
    LinearLayout LLLEVEL;


    public Device2025EHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Device2025EHistoryFragment.
     */
    public static Device2025EHistoryFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so the system can restore them if it recreates the fragment;
        // onCreate reads them back.
        Device2025EHistoryFragment fragment = new Device2025EHistoryFragment();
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
        View view = inflater.inflate(R.layout.fragment_2025_history, container, false);
        // Binding must happen before initView, because initView and every helper it calls use the
        // bound views and arrays.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void displayTempView() {
        // Device capabilities decide which cards exist: the live temperature view appears only
        // when real-time temperature is needed, and the blood-pressure card only when BP data is.
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        TemperatureView.setVisibility(zallelinDevice.needRealTimeTemp() ? View.VISIBLE : View.GONE);
        rlBp.setVisibility(zallelinDevice.needBpData() ? View.VISIBLE : View.GONE);

    }

    private void initView() {
        // Card visibility is set first, so that dataCallback's visibility check on the temperature
        // view is accurate once BLE data starts arriving.
        displayTempView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerViewEcgDatas.setLayoutManager(layoutManager);
        viewpagerEcg.setPageMargin(ScreenUtils.dip2px(getActivity(), 8));
        viewpagerEcg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in line with the page, then finds the same record in
                // todayHealths so the panels show that ECG record's values.
                ecgShowAdapter.setCheckPosition(position);
                showHealthData(todayHealths.indexOf(ecgHealths.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (!Utils.IsRussian(getActivity())) {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");

        }
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                Log.i(TAG, "onDateSelected: " + isClick);
                // Month and day are zero-padded to build "yyyy.MM.dd"; for example 2024-03-05
                // gives "2024.03.05" on the button and "24.03.05" after substring(2), the short
                // form the day queries take.
                String date = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
                btEcghistoryDate.setText(date);
                findData(date.substring(2));
            }
        });

        CalendarViewSleepMonth.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Each month change recomputes the marked days for just that month.
                findThisMonthData(year, month);
            }
        });
        // Subscribes on the io scheduler but observes on the main thread, so SingleDealData's
        // parsing and the resulting dataCallback updates run where views may be touched.
        RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData data) {
                        String action = data.getAction();
                        // Only data packets are parsed; the disconnect action is matched but
                        // triggers nothing here.
                        if (action.equals("com.zallelin.jclife.ACTION_DATA_AVAILABLE")) {
                            //处理有效数据
                            SingleDealData.receiveUpdateValue(data.getValue(), Device2025EHistoryFragment.this);
                        } else if (action.equals("com.zallelin.jclife.ACTION_GATT_DISCONNECTED")) {
                            //蓝牙断开
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Sends the command built by SingleDealData.RealTimeStep, with the second flag true while
        // the view is being created; onHiddenChanged sends it again with the visibility.
        offerData(SingleDealData.RealTimeStep(true, true));
        offerData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The second flag follows visibility (true when shown, false when hidden), and the
        // temperature card is re-evaluated in case the connected device changed while hidden.
        offerData(SingleDealData.RealTimeStep(true, !hidden));
        offerData();
        displayTempView();
        if (!hidden) {
            // On becoming visible the calendar jumps back to the current date.
            CalendarViewSleepMonth.scrollToCurrent();
        }
    }

    private void getEcgData() {
        // Old pages are removed before a new adapter is set, so a day with fewer ECG records shows
        // no leftover pages.
        viewpagerEcg.removeAllViews();
        List<HealthData> datas = new ArrayList<>();
        for (HealthData data : todayHealths) {
            if (data.getDataMode() == 1) {
                datas.add(data);
            }
        }
        ecgHealths = datas;
        int count = datas.size();
        // The indicator adapter is rebuilt with the ECG count on every call, even when it is zero,
        // so the dots always match the pager.
        ecgShowAdapter = new EcgShowAdapter(count);
        RecyclerViewEcgDatas.setAdapter(ecgShowAdapter);
        // With no ECG records the pager area is hidden and the placeholder layout rl shown;
        // otherwise the reverse.
        if (count == 0) {
            viewpagerRl.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        } else {
            myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), count, datas);
            viewpagerEcg.setAdapter(myViewPagerAdapter);
            rl.setVisibility(View.GONE);
            viewpagerRl.setVisibility(View.VISIBLE);

        }

    }

    private void findData(String date) {
        // Stored before the queries, so the detail screens opened later receive the date now on
        // screen.
        findDate = date;
        initHeartView(date);
        showSpo2Data(date);
        showTempData(date);
        // Health data goes last because it rebuilds todayHealths and the ECG pager that page
        // swipes depend on.
        initHealthData(date);
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        // Callers pass a two-digit year and 2000 is added back, so 24 becomes 2024; any year given
        // in four digits must be reduced first, as findThisMonthData does with % 100 for health
        // records.
        calendar.setYear(year + 2000);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.RED);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }

    private void showTempData(String date) {
        List<TemperatureHistoryData> tempHistoryDatas = TempHistoryDataDaoManager.queryDayData(date);
        float num = 0;
        float avgTemp = 0;
        float maxTemp = 0;
        // 300 marks that no non-zero reading was seen, which the display below turns into "--";
        // zero readings are skipped and count toward neither the average nor the extremes.
        float minTemp = 300;
        for (int i = 0; i < tempHistoryDatas.size(); i++) {
            float tempValue = tempHistoryDatas.get(i).getTempValue();
            if (tempValue != 0) {
                num++;
                avgTemp = avgTemp + tempValue;
                maxTemp = Math.max(maxTemp, tempValue);
                minTemp = Math.min(minTemp, tempValue);

            }
        }
        ResolveData.getNumberFormat(1).setRoundingMode(RoundingMode.DOWN);
        // num guards the division: readings 36.5, 0 and 37.1 give num 2, average 36.8, max 37.1
        // and min 36.5, while a day of only zeros shows "--" in all three fields.
        avgTemp = num == 0 ? 0 : (avgTemp / num);
        tvTempValue.setText(avgTemp == 0 ? "--" : ResolveData.getShowTempUnit(avgTemp));
        tvTempMaxValue.setText(maxTemp == 0 ? "--" : ResolveData.getShowTempUnit(maxTemp));
        tvTempMinValue.setText(minTemp == 300 ? "--" : ResolveData.getShowTempUnit(minTemp));
    }


    /**
     * Merges two sources for the range: day records queried with the strings as given, then ECG
     * records queried with "20" prefixed to make a four-digit year; each list is added only when
     * non-null and non-empty, so the result is never null.
     */
    List<HealthData> getHealthData(String start, String end) {
        List<HealthData> data = new ArrayList<>();
        List<HealthData> healthDatas = HealthDataDaoManager.queryDayData(start + " 00:00:00", end + " 23:59:59");
        List<HealthData> ecgDatas = HealthDataDaoManager.queryEcgData("20" + start + " 00:00:00", "20" + end + " 23:59:59");
        if (healthDatas != null && healthDatas.size() != 0) {
            data.addAll(healthDatas);
        }
        if (ecgDatas != null && ecgDatas.size() != 0) {
            data.addAll(ecgDatas);
        }
        return data;
    }

    private void findThisMonthData(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.YEAR, year);
        // java.util.Calendar months start at 0, while the calendar view reports 1 to 12, hence
        // month - 1.
        calendar.set(java.util.Calendar.MONTH, month - 1);
        // The month's real first and last day (28 to 31 at the end) set the query range, so leap
        // Februaries are covered.
        int maxDayofMonth = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int minDayofMonth = calendar.getActualMinimum(java.util.Calendar.DAY_OF_MONTH);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, maxDayofMonth);
        String endData = DateUtil.getDefaultFormatTime(calendar.getTime());
        calendar.set(java.util.Calendar.DAY_OF_MONTH, minDayofMonth);
        String startData = DateUtil.getDefaultFormatTime(calendar.getTime());
        Map<String, Calendar> map = new HashMap<>();
        // Today is always marked, whether or not it has data, by taking the four-digit year back
        // to two digits for getSchemeCalendar.
        String todayEcg = DateUtil.getEcgFormatTodayString(System.currentTimeMillis());
        String[] split = todayEcg.split("\\.");
        Calendar calendar1 = getSchemeCalendar(Integer.valueOf(split[0]) - 2000, Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        // Keys are the calendar's string form, so a day with many records, or already marked as
        // today, is stored once.
        map.put(calendar1.toString(), calendar1);
        List<HealthData> healthDatas = getHealthData(startData + " 00:00:00", endData + " 23:59:59");
        List<HeartData> heartDatas = HeartDataDaoManager.queryData(startData + " 00:00:00", endData + " 23:59:59");
        for (HealthData healthData : healthDatas) {
            String date = healthData.getTime();
            String[] s = date.split(" ")[0].split("\\.");
            ExerciseRecodeData record = new ExerciseRecodeData();
            record.setEcg(1);
            // Health-record years go through % 100, so both "24" and "2024" become 24 before
            // getSchemeCalendar adds 2000.
            Calendar calendar2 = getSchemeCalendar(Integer.valueOf(s[0]) % 100, Integer.valueOf(s[1]), Integer.valueOf(s[2]));
            map.put(calendar2.toString(), calendar2);
        }
        for (HeartData heartData : heartDatas) {
            String date = heartData.getTime();
            String[] s = date.split(" ")[0].split("\\.");
            ExerciseRecodeData record = new ExerciseRecodeData();
            record.setEcg(1);
            // Heart-record years are passed unchanged, so these times must carry a two-digit year
            // for the mark to land in the right year.
            Calendar calendar2 = getSchemeCalendar(Integer.valueOf(s[0]), Integer.valueOf(s[1]), Integer.valueOf(s[2]));
            map.put(calendar2.toString(), calendar2);
        }
        // The whole map replaces the marks in one call.
        CalendarViewSleepMonth.setSchemeDate(map);

    }

    private void initHealthData(String date) {
        todayHealths = getHealthData(date + " 00:00:00", date + " 23:59:59");
        // The ECG pager is rebuilt from the fresh list before any sorting, so ecgHealths keeps
        // query order while todayHealths is reordered below.
        getEcgData();
        if (todayHealths == null || todayHealths.size() == 0) {
            // An empty day resets every panel to placeholders instead of keeping the previous
            // day's values.
            clearData();
        } else {
            // Shows the first record in query order (health records, then ECG records) before the
            // sorts below reorder the list.
            showHealthData(0);
            int maxHrv = 0;
            int minHrv = 300;
            int maxStress = 0;
            int minStress = 300;
            for (HealthData healthData : todayHealths) {
                int hrv = healthData.getHrv();
                int pressure = healthData.getPressure();
                maxHrv = Math.max(maxHrv, hrv);
                minHrv = Math.min(minHrv, hrv);
                maxStress = Math.max(maxStress, pressure);
                minStress = Math.min(minStress, pressure);
            }
            Collections.sort(todayHealths, new BloodMaxComparator());
            // The last element after sorting with BloodMaxComparator supplies the pair shown in
            // the max field.
            HealthData data = todayHealths.get(todayHealths.size() - 1);
            int sbp = data.getHighBloodPressure();
            int dbp = data.getLowBloodPressure();
            // todayHealths stays in this order afterwards, and later page selections look up the
            // selected ECG record in it.
            Collections.sort(todayHealths, new BloodMinComparator());
            // The first element after sorting with BloodMinComparator supplies the pair shown in
            // the second field, tvBloodAvgValue.
            HealthData data1 = todayHealths.get(0);
            int min_sbp = data1.getHighBloodPressure();
            int min_dbp = data1.getLowBloodPressure();

            tvBloodMaxValue.setText(Utils.getShowHealthData(sbp) + "/" + Utils.getShowHealthData(dbp) + " mmHg");
            tvBloodAvgValue.setText(Utils.getShowHealthData(min_sbp) + "/" + Utils.getShowHealthData(min_dbp) + " mmHg");
        }
    }

    private void showHealthData(int formPosition) {
        // formPosition must be a valid index into todayHealths; page selection passes the indexOf
        // result for the selected ECG record.
        HealthData data = todayHealths.get(formPosition);
        HealthData nextData = formPosition < todayHealths.size() - 1 ? todayHealths.get(formPosition + 1) : todayHealths.get(formPosition);
        int hrv = data.getHrv();
        int dbp = data.getLowBloodPressure();
        int blockLevel = data.getBloodValue();
        int pressure = data.getPressure();
        int sbp = data.getHighBloodPressure();
        // The raw pressure pair is shown with a line break before the unit, for example 120/80 and
        // then mmHg.
        tvBloodData.setText(String.valueOf(sbp) + "/" + String.valueOf(dbp) + "\nmmHg");
        tvHrvValue.setText(String.valueOf(hrv));
        tvStressValue.setText(String.valueOf(pressure));
        // Each level helper receives the same record the value came from and sets its own text,
        // colour, advice and trend arrow.
        setHrvLevel(hrv, data);
        setPressureLevel(pressure, data);
        setBlockLevel(blockLevel, data);

    }

    private void clearData() {
        // Placeholders mirror the filled formats, "--/--" for pressure and "--" for single values;
        // trend arrows, the stress radio selection and all HRV level markers are cleared too.
        tvBloodData.setText("--/--\n" + getResources().getString(R.string.bp_day_level));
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

    private void setBlockLevel(int blockLevel, HealthData data) {
        // Levels past the end of the labels are clamped to the last one, so with four labels a
        // level of 7 shows label 3; the clamped value also selects the level of the level-list
        // image.
        int level = blockLevel >= blockLevels.length ? blockLevels.length - 1 : blockLevel;
        tvAvblockValue.setText(blockLevels[level]);
        ivAvBlock.setImageLevel(level);
        if (data != null) {
            // The arrow is down when the clamped level is below the record's raw value, which
            // happens only when clamping took place; otherwise it is up.
            int resId = level < data.getBloodValue() ? R.drawable.data_down : R.drawable.data_up;
            setDrawableRight(resId, tvAvblockValue);

        }
    }

    private void setHrvLevel(int hrv, HealthData data) {
        // The HRV level indexes hrvContent, hrvColor and hrvAdvice, so those arrays must have an
        // entry for every level HealthDataUtils can return.
        int level = HealthDataUtils.getHrvLevel(hrv);
        String content = hrvContent[level];
        int color = hrvColor[level];
        String advice = hrvAdvice[level];
        tvHrvAdvice.setText(advice);
        // Markers run in reverse: level 3 shows marker 0, and level 0 shows marker 3; only one is
        // visible at a time.
        ivHrvLevel0.setVisibility(level == 3 ? View.VISIBLE : View.INVISIBLE);
        ivHrvLevel1.setVisibility(level == 2 ? View.VISIBLE : View.INVISIBLE);
        ivHrvLevel2.setVisibility(level == 1 ? View.VISIBLE : View.INVISIBLE);
        ivHrvLevel3.setVisibility(level == 0 ? View.VISIBLE : View.INVISIBLE);
        // A zero HRV shows "--" without a level label, while for example 45 shows "45" followed by
        // the label for its level.
        String showHrv = String.valueOf(hrv == 0 ? "--" : hrv + " " + content);
        if (data != null) {
            int dataHrv = data.getHrv();
            Log.i(TAG, "setHrvLevel: " + data.getTime() + " " + data.getHrv());
            // The arrow is down when the shown value is below the record's HRV, and up otherwise.
            int resId = hrv < dataHrv ? R.drawable.data_down : R.drawable.data_up;
            setDrawableRight(resId, tvHrvValue);

        }
        tvHrvValue.setText(showHrv);
        tvHrvValue.setTextColor(color);


    }

    private void setDrawableRight(int resId, TextView textView) {
        // A zero resource id removes every compound drawable from the view, which is how arrows
        // are cleared.
        if (resId == 0) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing useful without bounds, so they are set to the
        // drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void setPressureLevel(int pressure, HealthData data) {
        int level = HealthDataUtils.getStressLevel(pressure);
        String advice = stressAdvice[level];
        String content = stressContent[level];
        int color = hrvColor[level];
        // The radio button is found by name: level 2 gives "RadioButton_stress3", so the layout
        // must contain one button per stress level, numbered from 1.
        int radioId = getResources().getIdentifier("RadioButton_stress" + (level + 1), "id", getActivity().getPackageName());
        // A missing record or a zero stress reading resets the stress panel and leaves before any
        // level is shown.
        if (data == null || data.getPressure() == 0) {
            tvStressValue.setText("--");
            tvStressAdvice.setText("");
            setDrawableRight(0, tvStressValue);
            RadioGroupStress.clearCheck();
            return;
        }
        // The arrow is down when the shown value is below the record's stress, and up otherwise.
        int resId = pressure < data.getPressure() ? R.drawable.data_down : R.drawable.data_up;
        setDrawableRight(resId, tvStressValue);
        RadioGroupStress.check(radioId);
        tvStressAdvice.setText(advice);
        String showHrv = String.valueOf(pressure == 0 ? "--" : pressure + " " + content);
        tvStressValue.setText(showHrv);
        tvStressValue.setTextColor(color);
    }


    private void showSpo2Data(String date) {
        List<Spo2Data> spo2Datas = Spo2DataDaoManager.queryDayData(date);
        float num = 0;
        float avgSpo2Sum = 0;
        int avgSpo2 = 0;
        int maxSpo2 = 0;
        int minSpo2 = 300;
        for (int i = 0; i < spo2Datas.size(); i++) {
            int spo2 = spo2Datas.get(i).getSpoValue();
            if (spo2 != 0) {
                num++;
                avgSpo2Sum = avgSpo2Sum + spo2;
                maxSpo2 = Math.max(maxSpo2, spo2);
                minSpo2 = Math.min(minSpo2, spo2);

            }
        }
        // Sets DOWN rounding on the number format ResolveData returns before the SpO2 values are
        // formatted.
        ResolveData.getNumberFormat(1).setRoundingMode(RoundingMode.DOWN);
        // The average is truncated to an int: readings 97 and 98 give 195 / 2 = 97.5, shown as
        // 97%; zero readings are skipped, and 300 in min means none was counted.
        avgSpo2 = num == 0 ? 0 : (int) (avgSpo2Sum / num);
        tvSpo2Value.setText(avgSpo2 == 0 ? "--" : String.valueOf(avgSpo2) + "%");
        tvSpo2MaxValue.setText(maxSpo2 == 0 ? "--" : String.valueOf(maxSpo2) + "%");
        tvSpo2MinValue.setText(minSpo2 == 300 ? "--" : String.valueOf(minSpo2) + "%");
    }

    private void initHeartView(String date) {
        List<HeartData> Datas = HeartDataDaoManager.queryDayData(date);
        int maxHeart = 0;
        int minHeart = 300;
        // Only maxHeart feeds the chart scale below; zero readings are left out.
        for (int i = 0; i < Datas.size(); i++) {
            int heart = Datas.get(i).getHeart();
            if (heart != 0) {
                maxHeart = Math.max(maxHeart, heart);
                minHeart = Math.min(minHeart, heart);
            }
        }
        // One slot per minute of the day, 1440 in all; minutes with no non-zero reading stay 0.
        int[] heartDatas = new int[24 * 60];
        for (int i = 0; i < Datas.size(); i++) {
            HeartData data = Datas.get(i);
            //获取数据在一天的位置
            int h = DateUtil.getMIndex(data.getTime(), date.split(" ")[0] + " 00:00:00", 1);
            // Records before midnight give a negative index and are skipped.
            if (h < 0) {
                continue;
            }
            int heart = data.getHeart();


            if (h < (24 * 60)) {
                if (heart != 0 && h >= 0) {
                    heartDatas[h] = heart;
                }
            } else {
                // The first record at or past minute 1440 ends the loop, so any records after it
                // in the list are not plotted.
                break;

            }
        }
        // Rounds the highest reading up to a multiple of 10: 87 becomes 90 while 90 stays 90, and
        // the axis top is then 100.
        float isMax = maxHeart % 10 != 0 ? ((maxHeart / 10 + 1) * 10) : maxHeart;
        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, -0.5f, isMax + 10, 24 * 60, 30);
        LineChartViewHealthHeart.setLineChartData(ChartDataUtil.getHistoryHeartDayChart(getActivity(), heartDatas, mFace, 0, isMax));
    }


    public void onButtonPressed(Uri uri) {
        // Forwards only when a listener is set; onDetach clears it.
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before unsubscribing.
        unbinder.unbind();
        // Stops the BLE stream so no late event reaches unbound views.
        unSubscribe(subscription);
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState) {

    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState sendCmdState) {
        switch (sendCmdState) {

            // Only this command's result is handled here; its "KTemp" value is parsed as a float
            // and shown only while the temperature card is visible.
            case SET_STEP_MODEL:
                String temp = map.get("KTemp");
                if (TemperatureView.getVisibility() == View.VISIBLE)
                    TemperatureView.setTempCValue(Float.valueOf(temp));

                break;
        }
    }


    @OnClick({R.id.bt_ecg, R.id.tv_health_heart, R.id.ll_date, R.id.tv_hrv, R.id.iv_hrv_data, R.id.tv_health_blood,
            R.id.iv_stress_data, R.id.tv_health_hr, R.id.tv_blood_pressure, R.id.iv_spo2_data, R.id.tv_body_pressure
            , R.id.tv_temp_pressure, R.id.iv_temp_data, R.id.tv_spo2_pressure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ecg:
                // Tip screens take an integer TipsType that selects which explanation
                // HeartTipsActivity shows.
                startTipsActivity(7);
                break;
            case R.id.tv_health_heart:
                // Opens heart history for the date on screen through BaseFragment's startActivity
                // helper with an extra key and value.
                startActivity(HeartHistoryActivity.class, "DATA_DATE", findDate);
                break;
            case R.id.ll_date:
                // The date bar toggles the calendar, turning the arrow to 0 degrees when shrinking
                // and to 180 when expanding.
                if (CalendarLayout.isExpand()) {
                    CalendarLayout.shrink();
                    ivDate.setRotation(0);
                } else {
                    ivDate.setRotation(180);
                    // Before expanding, the scroll view is stopped and brought to the top.
                    ScrollView.fling(0);
                    ScrollView.smoothScrollTo(0, 0);
                    CalendarLayout.expand();
                }
                break;
            case R.id.tv_health_hr:
                startTipsActivity(0);
                break;
            case R.id.tv_hrv:
                startTipsActivity(1);
                break;
            case R.id.tv_health_blood:
                startHealthActivity(1);
                break;
            case R.id.tv_blood_pressure:
                startTipsActivity(2);
                break;
            case R.id.tv_body_pressure:
                startTipsActivity(3);
                break;
            case R.id.iv_hrv_data:
                startHealthActivity(0);
                break;
            case R.id.iv_stress_data:
                startHealthActivity(2);
                break;
            case R.id.iv_spo2_data:
                startActivity(Spo2Activity.class);
                break;
            case R.id.iv_temp_data:
                startActivity(TempHistoryActivity.class);
                break;
            case R.id.tv_spo2_pressure:
                startActivity(SpOTipsActivity.class);
                break;
            case R.id.tv_temp_pressure:
                startTipsActivity(9);
                break;
        }

    }

    private void startHealthActivity(int type) {
        Intent intent1 = new Intent(getActivity(), HealthHistoryActivity.class);
        // DATA_TYPE picks the metric on the health history screen (0 from the HRV icon, 1 from the
        // blood title, 2 from the stress icon), and DATA_DATE is the date on screen.
        intent1.putExtra("DATA_TYPE", type);
        intent1.putExtra("DATA_DATE", findDate);
        startActivity(intent1);
    }

    private void startTipsActivity(int type) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        // The same type numbers are used across the click handlers, so a new tip screen needs a
        // type number HeartTipsActivity handles.
        intent.putExtra("TipsType", type);
        startActivity(intent);
    }
}
