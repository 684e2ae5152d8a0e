/*
 * Shows temperature history for one day, one week or one month, chosen with a radio group and
 * stepped back or forward with arrow buttons. The day range is queried directly and drawn by
 * initChartView. The week and month ranges are queried on a background thread by findData.
 * initTempData then groups those readings per date into dateHashMap, and setWeekHealthViewData
 * draws them on the main thread. Both paths end by filling the average/maximum/minimum cells
 * through setTotalAdapter and the detail list adapter. The label and next-button state of each
 * range are kept in arrays indexed by dateType, so switching ranges restores what was last shown.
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
import com.zallelin.jclife.adapter.ManualTempHistoryDetailAdapter;
import com.zallelin.jclife.adapter.TempTotalAdapter;
import com.zallelin.jclife.daoManager.TempHistoryDataDaoManager;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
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

import lecho.lib.hellocharts.view.LineChartView;

public class TempHistory1963Activity extends BaseActivity {
    private static final String TAG ="TempHistoryActivity";

    @BindView(R.id.tv_noData)
    TextView tvNoData;
    private List<TemperatureHistoryData> healthDataList;
    /**
     * The values 0 to 2 double as indexes into currentShowDate and enableState, and dateType holds
     * the one that showDate steps.
     */
    public static final int dateDay = 0;
    public static final int dateWeek = 1;
    public static final int dateMonth = 2;
    public static final int dateYear = 3;
    public int dateType = dateDay;
    /**
     * Operation records the direction last passed to showDate; any value other than Operation_Next
     * is stepped as a move back.
     */
    public static final int Operation_Pre = 0;
    public static final int Operation_Next = 1;
    public static final int Operation_Show = 2;
    public int Operation = Operation_Pre;
    /**
     * Keyed by the text before the first space of each reading's time, holding that date's
     * non-zero readings; written on the background thread and read on the main thread.
     */
    HashMap<String, List<TemperatureHistoryData>> dateHashMap = new HashMap<String, List<TemperatureHistoryData>>();
    private String[] currentShowDate = new String[3];
    /**
     * Starts all false, so each range first shows its next button disabled until showDate stores a
     * state for it.
     */
    boolean[] enableState = new boolean[3];
    private String thisMonth;
    private boolean isBusy;
    /**
     * findData increments this for each query and captures the new value, so only the latest
     * query's results reach the views.
     */
    private int queryId;
    /**
     * Dates of the shown month; the first and last entries bound the query, and the whole array
     * gives the chart its dates.
     */
    private String[] monthDates;
    @BindArray(R.array.temp_totalArray)
    String[] arrayTotal;
    @BindArray(R.array.temp_detailArray)
    String[] temp_detailArray;
    @BindView(R.id.tv_allDay_tips)
    TextView tvAllDayTips;
    String queryDate;
    private TempTotalAdapter historyShowAdapter;
    @BindView(R.id.bt_data_month_preMonth)
    ImageView btDataMonthPreMonth;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.bt_data_month_date)
    Button btDataMonthDate;
    @BindView(R.id.bt_data_month_nextMonth)
    ImageView btDataMonthNextMonth;
    @BindView(R.id.rb_history_week)
    RadioButton rbHistoryWeek;
    @BindView(R.id.rb_history_month)
    RadioButton rbHistoryMonth;
    @BindView(R.id.rb_history_year)
    RadioButton rbHistoryYear;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.RecyclerView_historyTempTotal)
    RecyclerView RecyclerViewHistoryTempTotal;
    private ManualTempHistoryDetailAdapter tempHistoryDetailAdapter;
    @BindView(R.id.RecyclerView_historyTemp)
    RecyclerView RecyclerViewHistoryTemp;
    @BindView(R.id.ll_child)
    LinearLayout llChild;
    @BindView(R.id.ll_scrollView)
    NestedScrollView llScrollView;
    @BindView(R.id.ColumnChartView_history)
    LineChartView ColumnChartViewHistory;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    String allDayTips;
    /**
     * Seven dates of the shown week; indexes 0 and 6 bound the query and build the week label.
     */
    private String[] thisWeek;
    private int year;

    public TempHistory1963Activity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp1963_history);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        btGoalBack.setText(R.string.temperature);
        // Kept in DateUtil's default format, because the same string is passed to the day query
        // and compared with today in showDate.
        queryDate = DateUtil.getDefaultFormatTime(new Date());
        this.thisMonth = DateUtil.getMonthString("", 0);
        monthDates = DateUtil.getThisMonth();
        thisWeek = DateUtil.getTodayWeek(0L);
        // The listener must be set before the check at the end of init, since that check fires it
        // and loads the first data.
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The week/month/year buttons show day/week/month data respectively
                switch (checkedId) {
                    case R.id.rb_history_week:
                        allDayTips = getString(R.string.all_day_temperature_trend);
                        dateType = dateDay;
                        findTempData(queryDate);
                        break;
                    case R.id.rb_history_month:
                        allDayTips = getString(R.string.all_week_temperature_trend);
                        dateType = dateWeek;
                        findData(thisWeek[0], thisWeek[6], thisWeek);
                        break;
                    case R.id.rb_history_year:
                        allDayTips = getString(R.string.all_month_temperature_trend);
                        dateType = dateMonth;
                        findData(monthDates[0], monthDates[monthDates.length - 1], monthDates);
                        break;
                }
                // The label and next-button state come back at once, while week and month data
                // arrive later from the background query.
                btDataMonthDate.setText(currentShowDate[dateType]);
                btDataMonthNextMonth.setEnabled(enableState[dateType]);
                tvAllDayTips.setText(allDayTips);
            }
        });

        currentShowDate[dateDay] = DateUtil.getShowDay(TempHistory1963Activity.this, queryDate);
        // The week label is built as first date, a hyphen, then last date, the same way showDate
        // builds it.
        currentShowDate[dateWeek] = DateUtil.getShowWeekDate(this, thisWeek[0]) + "-" + DateUtil.getShowWeekDate(this, thisWeek[6]);
        currentShowDate[dateMonth] = DateUtil.getShowMonthDate(this, monthDates[0]);
        btDataMonthDate.setText(currentShowDate[dateType]);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The three-column grid holds the cells that setTotalAdapter later fills with average,
        // maximum and minimum.
        historyShowAdapter = new TempTotalAdapter(Arrays.asList(arrayTotal));
        RecyclerViewHistoryTempTotal.setAdapter(historyShowAdapter);
        RecyclerViewHistoryTempTotal.setLayoutManager(gridLayoutManager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tempHistoryDetailAdapter = new ManualTempHistoryDetailAdapter();
        RecyclerViewHistoryTemp.setLayoutManager(layoutManager);
        RecyclerViewHistoryTemp.setAdapter(tempHistoryDetailAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        RecyclerViewHistoryTemp.addItemDecoration(itemDecoration);
        // Checking the week button runs the listener and loads the day data. This must come after
        // both adapters are attached, because initChartView uses them.
        rgHistory.check(R.id.rb_history_week);

    }

    @OnClick({R.id.bt_data_month_nextMonth, R.id.bt_data_month_preMonth, R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_data_month_preMonth:
                showDate(Operation_Pre);
                break;
            case R.id.bt_data_month_nextMonth:
                showDate(Operation_Next);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Passes the scroll content and the radio group and title views to ScreenUtils for
                // sharing.
                ScreenUtils.shareFile(this, llScrollView, rgHistory, rlTitle);
                break;
        }
    }


    /**
     * Moves the shown period one step for the current dateType, reloads its data and sets the next
     * button. It then stores the new label and button state under that dateType.
     */
    private void showDate(int operation) {
        this.Operation = operation;
        String today;
        String showDate = "";
        switch (dateType) {
            case dateDay:
                today = DateUtil.getDefaultFormatTime(new Date());
                // For example, if today is the 15th and the 14th is shown, next moves to the 15th,
                // which equals today and disables the button. Because of this, the button can't
                // step past today.
                queryDate = (operation == Operation_Next ? DateUtil.getTomorrowDateString(queryDate) : DateUtil.getYesterdayDateString(queryDate));
                btDataMonthNextMonth.setEnabled(!queryDate.equals(today));
                showDate = DateUtil.getShowDay(this, queryDate);
                findTempData(queryDate);
                break;
            case dateWeek:
                today = DateUtil.getDefaultFormatTime(new Date());
                if (operation == Operation_Next) {
                    // Next builds the new week from the current last date, previous from the
                    // current first date.
                    thisWeek = DateUtil.getWeekString(thisWeek[6], 326);
                } else {
                    thisWeek = DateUtil.getWeekString(thisWeek[0], 396);
                }
                // Enabled first, so a step back always re-enables next; only a forward step into
                // the week holding today disables it again.
                btDataMonthNextMonth.setEnabled(true);
                if (operation == Operation_Next) {
                    // Every date is compared with today. When a match is found, the next button
                    // stays disabled for this week.
                    for (int i = 0; i < thisWeek.length; i++) {
                        if (thisWeek[i].equals(today)) {
                            btDataMonthNextMonth.setEnabled(false);
                            break;
                        }
                    }
                }
                showDate = DateUtil.getShowWeekDate(this, thisWeek[0]) + "-" + DateUtil.getShowWeekDate(this, thisWeek[6]);
                findData(thisWeek[0], thisWeek[6], thisWeek);
                break;
            case dateMonth:
                // The local copy shadows the field, which is then replaced with the month one step
                // away.
                String thisMonth = this.thisMonth;
                this.thisMonth = (operation == Operation_Next ? DateUtil.getMonthString(thisMonth, 1) : DateUtil.getMonthString(thisMonth, -1));
                // Both directions derive the new month from the first date of the current one.
                monthDates = (operation == Operation_Next ? DateUtil.getNextMonth(monthDates[0]) : DateUtil.getLastMonth(monthDates[0]));
                showDate = DateUtil.getShowMonthDate(this, monthDates[0]);
                findData(monthDates[0], monthDates[monthDates.length - 1], monthDates);
                // Decided from the label text, so the label must be in the form
                // DateUtil.monthEnable expects.
                btDataMonthNextMonth.setEnabled(DateUtil.monthEnable(this, showDate));
                break;
        }
        btDataMonthDate.setText(showDate);
        currentShowDate[dateType] = showDate;
        enableState[dateType] = btDataMonthNextMonth.isEnabled();
    }


    /**
     * Runs the day query on the calling main thread, unlike findData, which moves its query to a
     * background thread.
     */
    private void findTempData(String queryDate) {
        List<TemperatureHistoryData> list = TempHistoryDataDaoManager.queryDayData(queryDate);
        initChartView(list, queryDate);
    }

    /**
     * Readings of zero are skipped. Mode 0 readings become chart points and the others go to the
     * detail list, but every non-zero reading counts toward the average, maximum and minimum. For
     * example, readings of 36.5 (mode 0), 0 and 37.1 (mode 1) give len 2, average 36.8, max 37.1
     * and min 36.5. The chart gets [36.5], and the detail list gets the 37.1 record.
     */
    private void initChartView(List<TemperatureHistoryData> list, String queryDate) {
        List<Float> temperatureHistoryDataList = new ArrayList<>();
        List<TemperatureHistoryData> temperatureList = new ArrayList<>();

        // min starts at 300, which setTotalAdapter treats as "no value"
        float avg = 0, max = 0, min = 300, sum = 0, len = 0;
        for (int i = 0; i < list.size(); i++) {
            TemperatureHistoryData data = list.get(i);
            float temp = data.getTempValue();
            int mode = data.getMode();
            if (temp==0){
                continue;
            }
            len += 1;
            if (mode==0){
                temperatureHistoryDataList.add(temp);
            }else {
                temperatureList.add(data);
            }
            sum += temp;
            max = Math.max(temp, max);
            min = Math.min(temp, min);
        }
        // Guards the division; with no readings avg stays 0, which setTotalAdapter shows as "--".
        if (len != 0) {
            avg = sum / len;
        }

        // Keyed on len, so the chart shows when any non-zero reading exists, even if every reading
        // went to the detail list.
        ColumnChartViewHistory.setVisibility(len==0? View.GONE:View.VISIBLE);
        tvNoData.setVisibility(len == 0 ?View.VISIBLE:View.GONE);

        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.1f, 49, temperatureHistoryDataList.size()-0.5f, 25.0f);
        ColumnChartViewHistory.setLineChartData(ChartDataUtil.getManualTempLineChart(this, temperatureHistoryDataList));
        setTotalAdapter(avg, max, min);
        setDetailAdapter(temperatureList);

    }


    /**
     * The date array parameter, a week or a month, shadows the thisWeek field and is the set of
     * dates drawn once the query completes.
     */
    private void findData(String firstDateString, String lastDateString, String[] thisWeek) {
        // The map is cleared and refilled by initTempData on the single background thread, so
        // queries run one at a time. onComplete then reads it back on the main thread, unless a
        // newer query has been started.
        final int id = ++queryId;
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                Log.i(TAG, "subscribe: query");
                // Clearing here, on the background thread, removes the previous range's dates
                // before the new ones are added.
                dateHashMap.clear();
                healthDataList = TempHistoryDataDaoManager.queryYearData(firstDateString, lastDateString);
                initTempData(healthDataList);
                emitter.onComplete();
                Log.i(TAG, "subscribe: compelete");
            }

        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Integer startIndex) {
                        Log.i(TAG, "onNext: " + startIndex);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        isBusy = false;
                        Log.i(TAG, "onError: " + throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // For example, two quick taps start queries 5 and 6; when query 5
                        // completes queryId is already 6, so its results are not drawn.
                        if (id == queryId) {
                            setWeekHealthViewData(thisWeek);
                        }
                        isBusy = false;
                    }
                });

    }

    /**
     * For each date in the array, averages that day's readings into temperatureHashMap for the
     * chart. The overall average is the sum of all readings over their count, not a mean of daily
     * means. For example, a day with 36 and 37 plus a day with 38 gives daily points 36.5 and 38,
     * but an overall average of 111 / 3 = 37.0. Dates with no entry in dateHashMap get no chart
     * value.
     */
    private void setWeekHealthViewData(String[] thisWeek) {
        HashMap<String, Float> temperatureHashMap = new HashMap<>();
        List<TemperatureHistoryData> temperatureHistoryDataList = new ArrayList<>();
        float sumTemp = 0;
        float count = 0;
        float maxTemp = 0;
        float minTemp = 300;
        for (String str : thisWeek) {
            List<TemperatureHistoryData> temperatureDataList = dateHashMap.get(str);
            float sumDayTemp = 0;
            if (temperatureDataList != null) {
                count += temperatureDataList.size();
                for (TemperatureHistoryData data : temperatureDataList) {
                    float temperature = data.getTempValue();
                    int mode = data.getMode();
                    // Only readings whose mode is not 0 go to the detail list, but every reading
                    // counts toward sum, maximum and minimum.
                    if (mode!=0){
                        temperatureHistoryDataList.add(data);
                    }
                    sumDayTemp += temperature;
                    maxTemp = Math.max(temperature, maxTemp);
                    minTemp = Math.min(temperature, minTemp);
                }
                // The divisor is never zero, because initTempData creates a date's list only when
                // it adds a reading.
                float t_avg = sumDayTemp / temperatureDataList.size();
                temperatureHashMap.put(str, t_avg);
                sumTemp += sumDayTemp;
            }
        }

        // Visibility here is keyed on the summed temperature, where the day path uses the reading
        // count.
        ColumnChartViewHistory.setVisibility(sumTemp==0 ? View.GONE:View.VISIBLE);
        tvNoData.setVisibility(sumTemp ==0 ?View.VISIBLE:View.GONE);
        float markTop = 46;
        float markBottom = 25.0f;
        float maxMiddle = -0.5f;
        // The chart is set up with one slot per date in the array.
        ChartDataUtil.initDataChartView(ColumnChartViewHistory,maxMiddle,markTop,thisWeek.length,markBottom);
        ColumnChartViewHistory.setLineChartData(ChartDataUtil.getTempWeekLineChart(this, temperatureHashMap, thisWeek));

        // The count == 0 case leaves avg at 0, which setTotalAdapter shows as "--".
        float avg = count == 0 ? 0 : sumTemp / count;
        setTotalAdapter(avg, maxTemp, minTemp);
        Log.i(TAG, "setWeekHealthViewData: "+count);
        // Passes true here, while the day path goes through setDetailAdapter with the two-argument
        // setData.
        tempHistoryDetailAdapter.setData(temperatureHistoryDataList,temp_detailArray,true);
    }

    private void setDetailAdapter(List<TemperatureHistoryData> list) {
        tempHistoryDetailAdapter.setData(list,temp_detailArray);
    }

    /**
     * Builds the three cell strings in order: average, maximum, minimum. An average or maximum of
     * 0, or a minimum still at its 300 start value, becomes "--". For example, avg 36.8, max 37.1,
     * min 300 gives two formatted temperatures and "--".
     */
    private void setTotalAdapter(float avg, float max, float min) {
        List<String> detailList = new ArrayList<>();
        ResolveData.getNumberFormat(1).setRoundingMode(RoundingMode.DOWN);
        detailList.add(avg == 0 ? "--" : ResolveData.getShowTempUnit(avg));
        detailList.add(max == 0 ? "--" : ResolveData.getShowTempUnit(max));
        detailList.add(min == 300 ? "--" : ResolveData.getShowTempUnit(min));
        historyShowAdapter.setStepData(detailList);
    }

    /**
     * Runs on the background thread from findData. A time such as "D T" is stored under "D".
     */
    private void initTempData(List<TemperatureHistoryData> healthDataList) {
        // Group non-zero readings by their date part
        for (TemperatureHistoryData data : healthDataList) {
            String[] time = data.getTime().split(" ");
            String date = time[0];
            float temp = data.getTempValue();
            List<TemperatureHistoryData> dataList = dateHashMap.get(date);
            // Zero readings are skipped before any list is created, so every stored list has at
            // least one reading.
            if (temp==0){
                continue;
            }
               if(dataList==null){
                   dataList = new ArrayList<>();
               }
               dataList.add(data);
            dateHashMap.put(date, dataList);
        }
    }
}
