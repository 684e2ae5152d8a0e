/*
 * Shows blood-oxygen (SpO2) history for one day, one week or one month, picked with a radio group
 * and stepped with the previous and next arrows. The day view queries on the calling thread,
 * places readings into per-minute slots, computes average, max and min, and charts the readings.
 * The week and month views query a date range on an io thread, group nonzero readings by date in
 * dateHashMap, then chart per-day averages and list per-day max and min. Each view type keeps its
 * own label and next-button state in arrays indexed by dateType, so switching views restores where
 * the user left it.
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
import com.zallelin.jclife.adapter.HrvYearDataAdapter;
import com.zallelin.jclife.adapter.Spo2DataDetailAdapter;
import com.zallelin.jclife.adapter.TempTotalAdapter;
import com.zallelin.jclife.daoManager.Spo2DataDaoManager;
import com.zallelin.jclife.model.HealthShowData;
import com.zallelin.jclife.model.Spo2Data;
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

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class Spo2Activity extends BaseActivity {


    private static final String TAG = "Spo2Activity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.bt_data_month_date)
    Button btDataMonthDate;
    @BindView(R.id.bt_data_month_nextMonth)
    ImageView btDataMonthNextMonth;
    @BindView(R.id.bt_data_month_preMonth)
    ImageView btDataMonthPreMonth;
    @BindView(R.id.ColumnChartView_history)
    LineChartView ColumnChartViewHistory;
    @BindView(R.id.RecyclerView_historyTempTotal)
    RecyclerView RecyclerViewHistoryTempTotal;
    @BindView(R.id.RecyclerView_historyTemp)
    RecyclerView RecyclerViewHistoryTemp;
    @BindView(R.id.rb_history_week)
    RadioButton rbHistoryWeek;
    @BindView(R.id.rb_history_month)
    RadioButton rbHistoryMonth;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.rb_history_year)
    RadioButton rbHistoryYear;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindArray(R.array.spo2_totalArray)
    String[] arrayTotal;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.ll_scrollView)
    NestedScrollView llScrollView;
    @BindView(R.id.ll_child)
    LinearLayout llChild;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    private TempTotalAdapter historyShowAdapter;
    Spo2DataDetailAdapter spo2DataDetailAdapter;

    /**
     * Also used as the index into currentShowDate and enableState, so it must stay within 0..2;
     * the radio listener only ever sets those three values.
     */
    public int dateType = 0; //dateType: 0 日 ; 1 周 ; 2 月
    public int Operation = 0; //Operation: 0 pre ; 1 next
    String queryDate;


    /**
     * Moved one month at a time through getMonthString(date, 1) or getMonthString(date, -1) in
     * showDate.
     */
    private String thisMonth;  //实际要查询的年月日

    /**
     * Seven date strings of the shown week; index 0 and 6 give the query range and the label ends.
     */
    private String[] thisWeek;

    /**
     * Date strings of the shown month; the first and last entries give the query range.
     */
    private String[] monthDates;

    public static final int dateDay = 0;
    public static final int dateWeek = 1;
    public static final int dateMonth = 2;
    public static final int dateYear = 3;

    public static final int Operation_Pre = 0;
    public static final int Operation_Next = 1;
    public static final int Operation_Show = 2;


    /**
     * Label text per dateType, written by init and showDate and restored by the radio listener
     * when the user switches views.
     */
    private String[] currentShowDate = new String[3];
    /**
     * Next-button state per dateType; all entries start false, so next stays disabled for a view
     * until showDate has moved that view's period.
     */
    boolean enableState[] = new boolean[3];


    /**
     * Maps the date part of a reading's time to that day's nonzero SpO2 values; filled by
     * initSpo2Data and read by setWeekHealthViewData.
     */
    HashMap<String, List<Integer>> dateHashMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spo2);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Sets today's day, week and month as the starting periods, builds the labels and both lists,
     * and checks the first radio button last so that any listener call finds the adapters already
     * created.
     */
    private void init() {
        btGoalBack.setText(R.string.spo2);
        queryDate = DateUtil.getDefaultFormatTime(new Date());
        thisMonth = DateUtil.getMonthString("", 0);
        monthDates = DateUtil.getThisMonth();
        thisWeek = DateUtil.getTodayWeek(0);
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The buttons named week, month and year select the day, week and month views
                // (dateType 0, 1 and 2); each branch reloads the period already kept for that view
                // rather than resetting to today.
                switch (checkedId) {

                    case R.id.rb_history_week:
                        dateType = 0;
                        findTempData(queryDate);
                        break;
                    case R.id.rb_history_month:
                        dateType = 1;
                        findData(thisWeek[0], thisWeek[6], thisWeek);
                        break;
                    case R.id.rb_history_year:
                        dateType = 2;
                        findData(monthDates[0], monthDates[monthDates.length - 1], monthDates);
                        break;

                }
                // Runs after the reload so the label and next state come from the arrays for the
                // newly selected view.
                btDataMonthDate.setText(currentShowDate[dateType]);
                btDataMonthNextMonth.setEnabled(enableState[dateType]);

            }
        });


        currentShowDate[0] = DateUtil.getShowDay(this, queryDate);
        currentShowDate[1] = DateUtil.getShowWeekDate(this, thisWeek[0]) + "-" + DateUtil.getShowWeekDate(this, thisWeek[6]);
        currentShowDate[2] = DateUtil.getShowMonthDate(this, monthDates[0]);

        btDataMonthDate.setText(currentShowDate[dateType]);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        historyShowAdapter = new TempTotalAdapter(Arrays.asList(arrayTotal));
        RecyclerViewHistoryTempTotal.setAdapter(historyShowAdapter);
        RecyclerViewHistoryTempTotal.setLayoutManager(gridLayoutManager);
        spo2DataDetailAdapter = new Spo2DataDetailAdapter(new ArrayList<>());
        // Vertical scrolling is turned off so the list lays out all rows inside the
        // NestedScrollView and scrolls with the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistoryTemp.setLayoutManager(layoutManager);
        RecyclerViewHistoryTemp.setAdapter(spo2DataDetailAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        RecyclerViewHistoryTemp.addItemDecoration(itemDecoration);
        // Must stay after the adapters are set, because the listener it can trigger calls
        // setTotalAdapter and replaces the detail adapter.
        rgHistory.check(R.id.rb_history_week);

    }


    @OnClick({R.id.iv_back, R.id.iv_share, R.id.bt_data_month_nextMonth, R.id.bt_data_month_preMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Passes the scroll view, radio group and title bar to ScreenUtils.shareFile.
                ScreenUtils.shareFile(this, llScrollView, rgHistory, rlTitle);
                break;
            case R.id.bt_data_month_nextMonth:
                showDate(Operation_Next);
                break;
            case R.id.bt_data_month_preMonth:
                showDate(Operation_Pre);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the period of the current view one step back or forward, reloads its data, updates the
     * label and next button, then saves both into the arrays at index dateType so a later view
     * switch restores them.
     */
    private void showDate(int operation) {
        String showDate = "";
        Operation = operation;
        switch (dateType) {
            case dateDay:
                String toDate = DateUtil.getDefaultFormatTime(new Date());
                queryDate = operation == Operation_Next ? DateUtil.getTomorrowDateString(queryDate) : DateUtil.getYesterdayDateString(queryDate);
                // Next is disabled once the day reaches today's string, so the day view cannot
                // step past today; stepping back always re-enables it.
                btDataMonthNextMonth.setEnabled(!queryDate.equals(toDate));
                showDate = DateUtil.getShowDay(this, queryDate);
                findTempData(queryDate);
                break;
            case dateWeek:
                String toDateString = DateUtil.getDefaultFormatTime(new Date());
                // A step forward is computed from the last day of the current week and a step back
                // from the first day.
                thisWeek = operation == Operation_Next ? DateUtil.getWeekString(thisWeek[6], 326) : DateUtil.getWeekString(thisWeek[0], 396);
                // Enabled first and only turned off below for a forward step, so a backward step
                // always re-enables next.
                btDataMonthNextMonth.setEnabled(true);
                if (operation == Operation_Next) {
                    // Next is disabled when today is one of the days of the new week.
                    for (int i = 0; i < thisWeek.length; i++) {
                        if (thisWeek[i].equals(toDateString)) {
                            btDataMonthNextMonth.setEnabled(false);
                            break;
                        }
                    }
                }
                showDate = DateUtil.getShowWeekDate(this, thisWeek[0]) + "-" + DateUtil.getShowWeekDate(this, thisWeek[6]);
                findData(thisWeek[0], thisWeek[6], thisWeek);
                break;
            case dateMonth:
                String date = thisMonth;
                thisMonth = operation == Operation_Next ? DateUtil.getMonthString(date, 1) : DateUtil.getMonthString(date, -1);
                monthDates = operation == Operation_Next ? DateUtil.getNextMonth(monthDates[0]) : DateUtil.getLastMonth(monthDates[0]);
                showDate = DateUtil.getShowMonthDate(this, monthDates[0]);
                findData(monthDates[0], monthDates[monthDates.length - 1], monthDates);
                // Next-button state for months comes from DateUtil.monthEnable applied to the new
                // label text.
                btDataMonthNextMonth.setEnabled(DateUtil.monthEnable(this, showDate));
                break;
            case dateYear:
                break;
        }
        btDataMonthDate.setText(showDate);
        currentShowDate[dateType] = showDate;
        // Reads the state the branch just left on the button, so each view keeps its own value.
        enableState[dateType] = btDataMonthNextMonth.isEnabled();
    }


    /**
     * The latest week or month query result, set in onComplete.
     */
    List<Spo2Data> healthDataList;

    private int year;

    boolean isBusy = false;

    /**
     * Handed to unSubscribe before each new range query, so the observer of an earlier period is
     * disposed before a new one is attached.
     */
    private Disposable findDataDisposable;


    /**
     * Runs the day query on the calling thread, unlike findData, then redraws the day view from
     * the result.
     */
    private void findTempData(String date) {
        List<Spo2Data> spo2DataList = Spo2DataDaoManager.queryDayDataOrderDesc(date);
        initChartView(spo2DataList,date);
    }

    /**
     * Each reading with a non-negative minute index from get1MIndex, counted from midnight of
     * date, is stored in dataArr; only nonzero values count toward average, max and min. min
     * starts at 300 and max at 0 so that setTotalAdapter shows "--" when nothing was counted.
     */
    private void initChartView(List<Spo2Data> spo2DataList,String date) {
        float[] dataArr = new float[60*24];
        int position;
        Spo2Data spo2Data;
        ArrayList<Spo2Data> spo2DataArr = new ArrayList<>();
        int[] chartCount = new int[3];
        int spo2Value;
        float count = 0;
        float total = 0;
        int max = 0,min = 300;
        for (int i = 0; i < spo2DataList.size(); i++) {
            spo2Data =  spo2DataList.get(i);
            spo2Value = spo2Data.getSpoValue();
            position = DateUtil.get1MIndex(spo2Data.getTime(), date + " 00:00:00");
            if (position >= 0) {
                if (spo2Value != 0) {
                    count++;
                    total += spo2Value;
                    max = Math.max(max, spo2Value);
                    min = Math.min(min, spo2Value);
                    chartCount[HealthDataUtils.getTempLevel(spo2Value)]++;
                }
                dataArr[position] = spo2Value;
            }
        }

        spo2DataList.removeAll(spo2DataArr);

        // Truncated toward zero: readings 97 and 98 give 97.5, shown as 97.
        int averageValue = (int) (count == 0 ? 0 : total / count);
        float sum = 0,temp,hourCount;
        // hourly averages of the per-minute values
        float[] spo2Temp = new float[24];
        // Splits the 1440 minute slots into 24 hours and averages only the nonzero slots of each
        // hour; an hour with no readings gets 0.
        for(int i =0;i<24;i++){
            int hour = i*60;
            sum = 0;
            hourCount = 0;
            for(int j =0;j<60;j++) {
                 temp = dataArr[j + hour];
                if (temp != 0) {
                    sum += temp;
                    hourCount++;
                }
            }
            spo2Temp[i] = hourCount == 0 ? 0 :sum/hourCount;
        }
        if (count == 0) {
            ColumnChartViewHistory.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            ColumnChartViewHistory.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
        // Rounds max up to the next multiple of 10 by integer division: max 98 gives (9 + 1) * 10
        // = 100, and max 100 gives 110.
        int temMax = (int) ((max/10+1)*10);
        // The x range grows with the number of readings, one point per reading plus one.
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.5f, 105, spo2DataList.size()+1, 50);
        ColumnChartViewHistory.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL_IN_ScrollView);
        Viewport view = ColumnChartViewHistory.getCurrentViewport();
        // Shows at most 10 points at once; the rest are reached by scrolling the chart
        // horizontally inside the scroll view.
        view.right = spo2DataList.size()>10?10:spo2DataList.size()+1;
        ColumnChartViewHistory.setCurrentViewport(view, false);
        ColumnChartViewHistory.setLineChartData(ChartDataUtil.getHealthSpo2LineChart(spo2DataList, temMax));
        setTotalAdapter(averageValue, max, min);
        // A new adapter replaces any week or month adapter set earlier, listing every reading of
        // the day, including zero values.
        spo2DataDetailAdapter = new Spo2DataDetailAdapter(spo2DataList);
        RecyclerViewHistoryTemp.setAdapter(spo2DataDetailAdapter);
    }

    private void findData(final String startDate, final String endDate, final String[] dates) {

        // The data is queried on the io thread. The map is cleared, filled by initSpo2Data and
        // read in setWeekHealthViewData only in onComplete, back on the main thread.
        unSubscribe(findDataDisposable);
        final List<Spo2Data> result = new ArrayList<>();
        // The source never calls onNext, only onComplete, so all work on the result happens in
        // onComplete.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                result.addAll(Spo2DataDaoManager.queryYearData(startDate, endDate));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        findDataDisposable = d;
                    }

                    @Override
                    public void onNext(Integer o) {
                        Log.i(TAG, "onNext: " + o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged and the chart and lists keep showing
                        // the previous period.
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        healthDataList = result;
                        // Cleared first because initSpo2Data appends to the lists already in the
                        // map.
                        dateHashMap.clear();
                        initSpo2Data(healthDataList);
                        setWeekHealthViewData(dates);
                        isBusy = false;
                    }
                });
    }


    /**
     * The first pass over dates builds each day's average for the chart and the totals; the second
     * builds one row per day with that day's max and min. Days missing from dateHashMap are
     * skipped in both passes, so they get no chart point and no row.
     */
    private void setWeekHealthViewData(String[] dates) {
        HashMap<String, Float> temMap = new HashMap<>();
        int[] chartCount = new int[3];
        int count = 0;
        List<Integer> temList;
        float sum = 0;
        float daySum;
        int max = 0, min = 300;
        for (String date : dates) {
            temList = dateHashMap.get(date);
            if (temList == null) {
                continue;
            }
            // The overall average is taken over all readings, not over daily averages: day A [96,
            // 98] and day B [99] give 293 / 3, shown as 97, while the daily averages are 97 and
            // 99.
            count += temList.size();
            daySum = 0;
            for (int temp : temList) {
                max = Math.max(temp, max);
                min = Math.min(temp, min);
                daySum += temp;
                chartCount[HealthDataUtils.getTempLevel(temp)]++;
            }
            // temList is never empty here, because initSpo2Data only creates a list when it adds a
            // value.
            temMap.put(date, daySum / temList.size());
            sum += daySum;
        }
        List<HealthShowData> list = new ArrayList<>();
        for (String date : dates) {
            temList = dateHashMap.get(date);
            if (temList == null) {
                continue;
            }
            int dayMax = 0;
            int dayMin = 300;
            for (int temp : temList) {
                dayMax = Math.max(temp, dayMax);
                dayMin = Math.min(temp, dayMin);
            }
            HealthShowData healthShowData = new HealthShowData();
            healthShowData.setTime(DateUtil.getShowDay(this, date));
            healthShowData.setContent(getString(R.string.spo2));
            healthShowData.setMaxValue(dayMax);
            healthShowData.setMinValue(dayMin);
            list.add(healthShowData);
        }
        HrvYearDataAdapter hrvYearDataAdapter = new HrvYearDataAdapter(list);
        RecyclerViewHistoryTemp.setAdapter(hrvYearDataAdapter);

        // The map holds only nonzero values, so sum is 0 exactly when no day in the range has a
        // reading.
        if (sum == 0) {
            ColumnChartViewHistory.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            ColumnChartViewHistory.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.5f, 105, dates.length, 50);
        ColumnChartViewHistory.setLineChartData(ChartDataUtil.getSpo2WeekLineChart(this, temMap, dates));
        // Uses the same integer truncation as the day view, and the same 0 and 300 starting values
        // for max and min, which show as "--".
        setTotalAdapter((int) (count == 0 ? 0 : sum / count), max, min);
        setDetailAdapter(chartCount);
    }

    /**
     * Builds three strings in the order average, max, min; the 0 and 300 starting values stand for
     * "no data" and show as "--".
     */
    private void setTotalAdapter(int averageValue, int max, int min) {
        List<String> introducceList = new ArrayList<>();
        ResolveData.getNumberFormat(1).setRoundingMode(RoundingMode.DOWN);
        introducceList.add(averageValue == 0 ? "--" : averageValue + "%");
        introducceList.add(max == 0 ? "--" : max + "%");
        introducceList.add(min == 300 ? "--" : min + "%");
        historyShowAdapter.setStepData(introducceList);

    }

    private void setDetailAdapter(int[] chartCount) {
    }

    /**
     * Groups readings by the part of their time before the first space, which must match the date
     * strings passed to setWeekHealthViewData for the lookups there to hit. Zero readings are
     * skipped, so a day with only zeros gets no entry.
     */
    private void initSpo2Data(List<Spo2Data> healthDataList){


        for(Spo2Data spo2Data:healthDataList){
            String time = spo2Data.getTime().split(" ")[0];
            List<Integer> dateList = dateHashMap.get(time);
            int spo2Value = spo2Data.getSpoValue();
            if(spo2Value!=0) {
                if (dateList == null) {
                    dateList = new ArrayList<>();

                }
                dateList.add(spo2Value);
                dateHashMap.put(time, dateList);
            }
        }

    }

}
