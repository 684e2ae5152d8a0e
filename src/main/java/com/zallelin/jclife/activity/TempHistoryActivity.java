/*
 * Shows body-temperature history for a selected day, week or month as a line chart, a three-cell
 * summary (average, maximum, minimum) and a count of readings per temperature level. onCreate
 * binds the views, and init sets the starting ranges and adapters, then checks the first radio
 * button so the listener triggers the first load. Day mode reads records on the calling thread and
 * averages them from minute slots into 24 hourly points. Week and month modes query on an io
 * thread, group the non-zero readings by date in dateHashMap, and render on the main thread. The
 * arrows shift the range of the active mode, while currentShowDate and enableState keep each
 * mode's label and next-button state across mode switches.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.TempHistoryDetailAdapter;
import com.zallelin.jclife.adapter.TempTotalAdapter;
import com.zallelin.jclife.daoManager.TempHistoryDataDaoManager;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Describe:体温历史
 */
public class TempHistoryActivity extends BaseActivity {

    private static final String TAG = "TempHistoryActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rb_history_week)
    RadioButton rbHistoryWeek;
    @BindView(R.id.rb_history_month)
    RadioButton rbHistoryMonth;
    @BindView(R.id.rb_history_year)
    RadioButton rbHistoryYear;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindView(R.id.bt_data_month_preMonth)
    ImageView btDataMonthPreMonth;
    @BindView(R.id.bt_data_month_date)
    Button btDataMonthDate;
    @BindView(R.id.bt_data_month_nextMonth)
    ImageView btDataMonthNextMonth;
    @BindView(R.id.ColumnChartView_history)
    LineChartView ColumnChartViewHistory;
    @BindView(R.id.RecyclerView_historyTempTotal)
    RecyclerView RecyclerViewHistoryTempTotal;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.RecyclerView_historyTemp)
    RecyclerView RecyclerViewHistoryTemp;
    @BindView(R.id.ll_child)
    LinearLayout llChild;
    @BindView(R.id.ll_scrollView)
    NestedScrollView llScrollView;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Passed to TempTotalAdapter when it is built; the three values supplied later through
     * setStepData are always ordered average, maximum, minimum.
     */
    @BindArray(R.array.temp_totalArray)
    String[] arrayTotal;
    /**
     * 数据类型 每天／每周／每月
     */
    public int dateType = dateDay;
    /**
     * The mode constants double as indexes into currentShowDate and enableState, which both have
     * length 3, so dateType may only hold dateDay, dateWeek or dateMonth; dateYear is outside
     * those arrays.
     */
    public static final int dateDay = 0;
    public static final int dateWeek = 1;
    public static final int dateMonth = 2;
    public static final int dateYear = 3;
    public static final int Operation_Pre = 0;
    public static final int Operation_Next = 1;
    public static final int Operation_Show = 2;
    public int Operation = Operation_Pre;
    /**
     * 时间
     */
    private String[] monthDates;
    /**
     * Holds seven date strings; elements 0 and 6 serve as the query bounds and the label ends.
     */
    private String[] thisWeek;
    private String thisMonth;
    /**
     * Date of day mode, compared with today's getDefaultFormatTime string via equals, so both must
     * use the same format.
     */
    String queryDate;
    private int year;
    /**
     * 按日期分组的体温值
     */
    HashMap<String, List<Float>> dateHashMap = new HashMap<>();
    /**
     * Written on the io thread while holding the dateHashMap lock.
     */
    private List<TemperatureHistoryData> healthDataList;

    private boolean isBusy;
    /**
     * Holds the week or month load in flight so that findData can dispose it when a newer one
     * starts.
     */
    private Disposable findDataDisposable;
    private TempTotalAdapter historyShowAdapter;
    private TempHistoryDetailAdapter tempHistoryDetailAdapter;
    /**
     * 标记当前显示的日期
     */
    private String[] currentShowDate = new String[3];
    /**
     * 标记当前是否可以点击下一页
     */
    boolean[] enableState = new boolean[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_history);
        // Binding has to come before init, which reads the bound fields right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        btGoalBack.setText(R.string.temperature);
        // Initial ranges are today, the current month and the current week.
        queryDate = DateUtil.getDefaultFormatTime(new Date());
        thisMonth = DateUtil.getMonthString("", 0);
        monthDates = DateUtil.getThisMonth();
        thisWeek = DateUtil.getTodayWeek(0L);

        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The radio ids map to modes as follows: rb_history_week selects day mode,
                // rb_history_month selects week mode and rb_history_year selects month mode.
                switch (checkedId) {
                    case R.id.rb_history_week:
                        dateType = dateDay;
                        findTempData(queryDate);
                        break;
                    case R.id.rb_history_month:
                        dateType = dateWeek;
                        findData(thisWeek[0], thisWeek[6], thisWeek);
                        break;
                    case R.id.rb_history_year:
                        dateType = dateMonth;
                        // The last element of monthDates is the last day of the month, used as the
                        // query end.
                        findData(monthDates[0], monthDates[monthDates.length - 1], monthDates);
                        break;
                }
                // Restores the label and next-button state that showDate saved for the new mode;
                // enableState starts all false, so next stays disabled in a mode until showDate
                // has stored a value for it.
                btDataMonthDate.setText(currentShowDate[dateType]);
                btDataMonthNextMonth.setEnabled(enableState[dateType]);
            }
        });
        // The labels are filled before the check below, so the listener's setText finds a label
        // for day mode.
        currentShowDate[dateDay] = DateUtil.getShowDay(this, queryDate);
        currentShowDate[dateWeek] = DateUtil.getShowWeekDate(this, thisWeek[0]) + "-" + DateUtil.getShowWeekDate(this, thisWeek[6]);
        currentShowDate[dateMonth] = DateUtil.getShowMonthDate(this, monthDates[0]);
        btDataMonthDate.setText(currentShowDate[dateType]);

        // Three columns, so the average, maximum and minimum values sit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        historyShowAdapter = new TempTotalAdapter(Arrays.asList(arrayTotal));
        RecyclerViewHistoryTempTotal.setAdapter(historyShowAdapter);
        RecyclerViewHistoryTempTotal.setLayoutManager(gridLayoutManager);

        // The detail list never scrolls on its own; the enclosing NestedScrollView scrolls the
        // whole page.
        LinearLayoutManager detailLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        detailLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        tempHistoryDetailAdapter = new TempHistoryDetailAdapter();
        RecyclerViewHistoryTemp.setLayoutManager(detailLinearLayoutManager);
        RecyclerViewHistoryTemp.setAdapter(tempHistoryDetailAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        RecyclerViewHistoryTemp.addItemDecoration(itemDecoration);
        // If the button is not already checked, this runs the listener, which performs the first
        // day load; it comes after the adapters are attached because that load fills them.
        rgHistory.check(R.id.rb_history_week);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.bt_data_month_nextMonth, R.id.bt_data_month_preMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share call receives the scroll content together with the radio group and the
                // title bar.
                ScreenUtils.shareFile(this, llScrollView, rgHistory, rlTitle);
                break;
            case R.id.bt_data_month_nextMonth:
                showDate(Operation_Next);
                break;
            case R.id.bt_data_month_preMonth:
                showDate(Operation_Pre);
                break;
        }
    }

    /**
     * 切换日期
     *
     * @param operation 操作
     */
    private void showDate(int operation) {
        // Each branch moves its own range, builds the new label, sets the next button and starts a
        // load; the shared tail then saves the label and button state under dateType, so a later
        // mode switch restores them.
        Operation = operation;
        String currentDate = "";
        switch (dateType) {
            case dateDay:
                String today = DateUtil.getDefaultFormatTime(new Date());
                if (operation == Operation_Next) {
                    queryDate = DateUtil.getTomorrowDateString(queryDate);
                } else {
                    queryDate = DateUtil.getYesterdayDateString(queryDate);
                }

                // Stepping forward onto today disables next, so day mode cannot move past today;
                // stepping back from today enables it again.
                btDataMonthNextMonth.setEnabled(!queryDate.equals(today));
                currentDate = DateUtil.getShowDay(this, queryDate);
                findTempData(queryDate);
                break;
            case dateWeek:
                today = DateUtil.getDefaultFormatTime(new Date());
                if (operation == Operation_Next) {
                    // The new week is computed from the last day when moving forward and from the
                    // first day when moving back; the numeric argument is passed to DateUtil as
                    // is.
                    thisWeek = DateUtil.getWeekString(thisWeek[6], 326);
                } else {
                    thisWeek = DateUtil.getWeekString(thisWeek[0], 396);
                }
                // Enabled by default, so moving back always enables next; only a forward move into
                // the week that holds today turns it off.
                btDataMonthNextMonth.setEnabled(true);
                if (operation == Operation_Next) {
                    // Next is disabled when today is one of the days of the new week.
                    for (int i = 0; i < thisWeek.length; i++) {
                        if (thisWeek[i].equals(today)) {
                            btDataMonthNextMonth.setEnabled(false);
                            break;
                        }
                    }
                }
                currentDate = DateUtil.getShowWeekDate(this, thisWeek[0]) + "-" + DateUtil.getShowWeekDate(this, thisWeek[6]);
                findData(thisWeek[0], thisWeek[6], thisWeek);
                break;
            case dateMonth:
                if (operation == Operation_Next) {
                    // thisMonth and monthDates are both stepped by one month in the same
                    // direction.
                    thisMonth = DateUtil.getMonthString(thisMonth, 1);
                } else {
                    thisMonth = DateUtil.getMonthString(thisMonth, -1);
                }
                if (operation == Operation_Next) {
                    monthDates = DateUtil.getNextMonth(monthDates[0]);
                } else {
                    monthDates = DateUtil.getLastMonth(monthDates[0]);
                }
                currentDate = DateUtil.getShowMonthDate(this, monthDates[0]);
                findData(monthDates[0], monthDates[monthDates.length - 1], monthDates);
                // findData only starts the asynchronous load; the next-button state is decided
                // from the new label right away, without waiting for the result.
                btDataMonthNextMonth.setEnabled(DateUtil.monthEnable(this, currentDate));
                break;
        }

        btDataMonthDate.setText(currentDate);
        currentShowDate[dateType] = currentDate;
        // Read back from the button, so the saved state matches whichever branch set it.
        enableState[dateType] = btDataMonthNextMonth.isEnabled();
    }

    /**
     * Unlike findData, this queries and renders on the calling thread.
     */
    private void findTempData(String queryDate) {
        List<TemperatureHistoryData> healthDataList = TempHistoryDataDaoManager.queryDayData(queryDate);
        initChartView(healthDataList, queryDate);
    }

    private void initChartView(List<TemperatureHistoryData> healthDataList, String queryDate) {
        int[] tempCountArray = new int[3];
        // One slot per minute of the day; get1MIndex gives the offset from midnight of queryDate,
        // and records with a negative offset are skipped.
        float[] tempArray = new float[1440];
        float avgTemp = 0;
        float tempCount = 0;
        float maxTemp = 0;
        // 0 and 300 act as starting values; setTotalAdapter shows "--" when maxTemp is still 0 or
        // minTemp is still 300.
        float minTemp = 300f;
        ArrayList<TemperatureHistoryData> deleteList = new ArrayList<>();
        for (int i = 0; i < healthDataList.size(); i++) {
            TemperatureHistoryData healthData = healthDataList.get(i);
            float temp = healthData.getTempValue();
            int h = DateUtil.get1MIndex(healthData.getTime(), queryDate + " 00:00:00");
            if (h >= 0) {
                // Zero readings stay out of the statistics and the level counts, yet are still
                // written to their slot; a later record for the same minute overwrites an earlier
                // one.
                if (temp != 0) {
                    tempCount++;
                    avgTemp += temp;
                    maxTemp = Math.max(maxTemp, temp);
                    minTemp = Math.min(minTemp, temp);
                    int levelIndex = HealthDataUtils.getTempLevel(temp);
                    // getTempLevel's result indexes a three-element array, so it has to be 0, 1 or
                    // 2.
                    tempCountArray[levelIndex]++;
                }
                tempArray[h] = temp;
            }
        }
        healthDataList.removeAll(deleteList);
        // Mean over the non-zero readings only, for example readings 36.5 and 37.1 give 36.8.
        avgTemp = tempCount == 0 ? 0 : avgTemp / tempCount;
        float[] hTemp = new float[24];
        // Each hour averages its non-zero minute slots, and an hour without any is 0; for example
        // slots 480 and 495 holding 36.4 and 36.6 give hour 8 the value 36.5.
        for (int i = 0; i < 24; i++) {
            float minuteTemp = 0;
            int minuteCount = 0;
            int index = i * 60;
            for (int m = 0; m < 60; m++) {
                float temp = tempArray[m + index];
                if (temp != 0) {
                    minuteTemp += temp;
                    minuteCount++;
                }
            }
            hTemp[i] = minuteCount == 0 ? 0 : minuteTemp / minuteCount;
        }
        // The no-data text appears when no non-zero reading fell inside the day.
        if (tempCount == 0) {
            ColumnChartViewHistory.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            ColumnChartViewHistory.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.5f, 46, 24.5f, 25);
        LineChartData healthTempLineChart = ChartDataUtil.getHealthTempLineChart(hTemp);
        ColumnChartViewHistory.setLineChartData(healthTempLineChart);
        setTotalAdapter(avgTemp, maxTemp, minTemp);
        setDetailAdapter(tempCountArray);
    }

    /**
     * 通过数据库获取按照日期保存的体温
     *
     * @param startDate 开始日期
     * @param lastDate  结束日期
     * @param dates     过滤日期
     */
    private void findData(final String startDate, final String lastDate, final String[] dates) {
        // A newer load replaces the previous one, whose result is no longer shown.
        unSubscribe(findDataDisposable);
        // Emits no items and only completes, so onComplete alone drives rendering.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // The lock is needed because this io thread clears and fills dateHashMap while the
                // main thread reads it in onComplete.
                synchronized (dateHashMap) {
                    // Cleared on the io thread just before the fill.
                    dateHashMap.clear();
                    healthDataList = TempHistoryDataDaoManager.queryYearData(startDate, lastDate);
                    initTempData(healthDataList);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so the next findData call can dispose this load.
                findDataDisposable = d;
            }

            @Override
            public void onNext(Integer value) {
                Log.i(TAG, "onNext: " + value);
            }

            @Override
            public void onError(Throwable e) {
                // On error nothing is rendered, so the chart and lists keep the previous data.
                isBusy = false;
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                // Rendering under the same lock keeps a newer load on the io thread from clearing
                // the map while it is being read.
                synchronized (dateHashMap) {
                    setWeekHealthViewData(dates);
                }
                isBusy = false;
            }
        });
    }

    /**
     * 设置按日期统计的数据
     *
     * @param weekDate 日期数组
     */
    private void setWeekHealthViewData(String[] weekDate) {
        // Only dates present in weekDate are counted, and every stored reading is non-zero because
        // initTempData filters zeros.
        HashMap<String, Float> dateAvgHashMap = new HashMap<>();
        int[] tempArray = new int[3];
        float total = 0;
        float avgTemp = 0;
        float maxTemp = 0;
        float minTemp = 300f;
        int tempCount = 0;
        for (String date : weekDate) {
            List<Float> tempList = dateHashMap.get(date);
            if (tempList != null) {
                tempCount += tempList.size();
                float dayTotal = 0;
                for (float temp : tempList) {
                    maxTemp = Math.max(temp, maxTemp);
                    minTemp = Math.min(temp, minTemp);
                    dayTotal += temp;
                    int levelIndex = HealthDataUtils.getTempLevel(temp);
                    tempArray[levelIndex]++;
                }
                // Per-day average for the chart, for example a day with 36.5 and 37.0 gives 36.75.
                dateAvgHashMap.put(date, dayTotal / tempList.size());
                total += dayTotal;
            }
        }
        // total stays 0 when no date in the range has readings, which shows the no-data text
        // instead of the chart.
        ColumnChartViewHistory.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        // The horizontal extent follows the number of dates, 7 for a week or the day count of a
        // month.
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.5f, 46, weekDate.length, 25);
        LineChartData healthTempWeekLineChart = ChartDataUtil.getTempWeekLineChart(this, dateAvgHashMap, weekDate);
        ColumnChartViewHistory.setLineChartData(healthTempWeekLineChart);

        // Weighted by reading count, not by day: one reading of 36.0 on one day and three of 37.0
        // on another give 36.75, not 36.5.
        avgTemp = tempCount == 0 ? 0 : total / tempCount;
        setTotalAdapter(avgTemp, maxTemp, minTemp);
        setDetailAdapter(tempArray);
    }

    /**
     * 设置详情列表
     *
     * @param tempArray 体温分级数量数组
     */
    private void setDetailAdapter(int[] tempArray) {
        tempHistoryDetailAdapter.setData(tempArray);
    }

    /**
     * 设置合计数据数据
     *
     * @param avgTemp 平均体温
     * @param maxTemp 最大体温
     * @param minTemp 最小体温
     */
    private void setTotalAdapter(float avgTemp, float maxTemp, float minTemp) {
        List<String> dataList = new ArrayList<>();
        ResolveData.getNumberFormat(1).setRoundingMode(RoundingMode.DOWN);// 可以设置精确到小数点后几位 ,截断

        // Callers pass 0 and 300 as the no-reading markers, and a real reading equal to either
        // value also shows as "--".
        String avg = avgTemp == 0 ? "--" : ResolveData.getShowTempUnit(avgTemp);
        String max = maxTemp == 0 ? "--" : ResolveData.getShowTempUnit(maxTemp);
        String min = minTemp == 300 ? "--" : ResolveData.getShowTempUnit(minTemp);
        dataList.add(avg);
        dataList.add(max);
        dataList.add(min);

        historyShowAdapter.setStepData(dataList);
    }

    /**
     * 初始化体温数据
     *
     * @param healthDataList 体温数据
     */
    private void initTempData(List<TemperatureHistoryData> healthDataList) {
        for (TemperatureHistoryData healthData : healthDataList) {
            //拿到时间，目的为了做key值使用
            String time = healthData.getTime();
            // The key is the text before the first space in the time string, so it has to match
            // the date strings in the range arrays, otherwise setWeekHealthViewData finds no list
            // for that date.
            String date = time.split(" ")[0];
            List<Float> tempList = dateHashMap.get(date);
            float value = healthData.getTempValue();
            if (value != 0) { // 过滤 0 值
                if (tempList == null) {
                    tempList = new ArrayList<>();
                }
                tempList.add(value);
                // The put only matters for a newly created list; an existing list was already
                // changed in place.
                dateHashMap.put(date, tempList);
            }
        }
    }

}
