/*
 * Shows a history screen for one activity metric (steps, calories, distance, exercise minutes or
 * active minutes), chosen by an intent extra, as a column chart, a summary grid and a record list
 * over a week, month or year. onCreate runs initData, which fixes the metric and the current
 * period and builds the summary labels, and then init, which wires the adapters and the radio
 * group and draws the first period. Every redraw goes through showDate, which turns the period
 * cursor (thisWeek, monthDates, thisMonth or year, chosen by dateType) into a date range, queries
 * StepDataDaoManager in findStepData, and fans the totals out to a chart, a summary and a list
 * builder. getShowData reads the chosen field and also sets the shared label and numberFormat that
 * the summary builders use afterwards.
 */
package com.zallelin.jclife.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.adapter.HistoryStepWeekAdapter;
import com.zallelin.jclife.adapter.HistoryStepYearAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.ColumnChartView;

public class HistoryActivity extends BaseActivity {
    private static final String TAG = "HistoryActivity";
    /**
     * Values of the KEY_DATA_TYPE intent extra; getShowData uses them to pick the StepData field,
     * and getDataString uses them to pick the title and the total label.
     */
    public static final int DATA_STEPS = 0, DATA_CAL = 1, DATA_DISTANCE = 2, DATA_EXERCISE_TIME = 3, DATA_SPORT_TIME = 4;
    /**
     * Values of dateType, set from the radio group; showDate, showPreDate, showNextDate and
     * findStepData each branch on them.
     */
    public static final int dateWeek = 0, dateMonth = 1, dateYear = 2;
    public static final String KEY_DATA_TYPE = "DATA_TYPE";
    @BindView(R.id.ColumnChartView_history)
    ColumnChartView ColumnChartViewHistory;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.rb_history_week)
    RadioButton rbHistoryWeek;
    @BindView(R.id.rb_history_month)
    RadioButton rbHistoryMonth;
    @BindView(R.id.rb_history_year)
    RadioButton rbHistoryYear;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_scrollView)
    NestedScrollView llScrollView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_child)
    LinearLayout llChild;
    @BindString(R.string.month_avg)
    String monthAvg;
    @BindString(R.string.week_avg)
    String weekAvg;
    @BindString(R.string.total_steps)
    String totalSteps;
    @BindString(R.string.total_sport_cal)
    String totalCal;
    @BindString(R.string.total_distance)
    String totalDistance;
    @BindString(R.string.total_sport_time)
    String totalSportTime;
    @BindString(R.string.total_exercise_time)
    String totalSExerciseTime;
    @BindString(R.string.goal_finish_days)
    String goalFinishDays;
    @BindString(R.string.day_avg)
    String dayAvg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_data_month_preMonth)
    ImageView btDataMonthPreMonth;
    @BindView(R.id.bt_data_month_nextMonth)
    ImageView btDataMonthNextMonth;
    @BindView(R.id.bt_data_month_date)
    Button btDataMonthDate;
    String[] content = {"卡路里", "距离", "平均心率", "运动时长"};
    @BindArray(R.array.week_chartstep)
    String[] weekString;
    private Typeface mFace;
    /**
     * Starts at dateWeek, so the first screen shown is the current week.
     */
    public int dateType = 0;
    private HistoryShowAdapter historyShowAdapter;
    private DividerItemDecoration dividerItemDecoration;

    /**
     * Previous and next move the period cursor for the active dateType and redraw; share hands the
     * scroll view, radio group and title bar to ScreenUtils.shareFile.
     */
    @OnClick({R.id.bt_data_month_nextMonth, R.id.bt_data_month_preMonth, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_data_month_preMonth:
                //前一年，前一个月
                showPreDate();
                break;
            case R.id.bt_data_month_nextMonth:
                //后一年，后一个月
                showNextDate();
                break;
            case R.id.iv_share:
                ScreenUtils.shareFile(this, llScrollView,rgHistory,rlTitle);
                break;
        }
    }

    private int[] stepsCount = {4, 4, 3};
    private int[] otherCount = {3, 3, 2};
    /**
     * Period cursor: thisWeek is read at index 0 and index 6 as the first and last days;
     * monthDates runs from the month's first to its last day, and year is a four-digit calendar
     * year.
     */
    private String thisMonth;
    private String[] monthDates;
    private String[] thisWeek;
    /**
     * Replaced in initData by the intent extra; it stays fixed for the life of the screen.
     */
    private int DATA_TYPE = 0;
    /**
     * Filled by getDataString and read by init for the title button; showDate declares its own
     * local of the same name.
     */
    private String title;
    int year;
    /**
     * Grouping is off, and getShowData resets the maximum fraction digits on each call, so summary
     * numbers are formatted with whatever the last getShowData call set.
     */
    NumberFormat numberFormat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_sport);
        // Views and resources must be bound before initData and init touch them.
        ButterKnife.bind(this);
        // For Russian the asset font is not loaded, so mFace stays null when it is passed to the
        // week chart.
        if (!Utils.IsRussian(this)) {
            mFace = Typeface.createFromAsset(getAssets(), "ROBOTO-REGULAR_2.TTF");
        }
        // initData has to come first because init reads title and listContent, and getDataString
        // builds both of them.
        initData();
        init();
    }

    private void initChartView(Map<String, Float> stepMap, String[] week, float maxY) {
        // A week maximum between 0 and 1 is raised to 1, so the axis still has some height; for
        // example 0.4 gives an axis top of 1.2, and a maximum of exactly 0 is left as it is.
        if (maxY < 1 && maxY != 0) {
            maxY = 1;
        }
        //并加入标签
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.3f, maxY * 1.2f, week.length, 0);
        ColumnChartViewHistory.setColumnChartData(ChartDataUtil.getStepHistoryColumnChart(stepMap, week, weekString, maxY, DATA_TYPE, mFace));
    }

    private void initChartViewMonth(Map<String, Float> stepMap, String[] month, float maxY) {
        // A maximum below 0.1 is set to 0, so a month holding only tiny values (say 0.05) gets an
        // axis top of 0.
        if (maxY < 0.1f) {
            maxY = 0;
        }
        //并加入标签
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.5f, maxY * 1.2f, month.length, 0);
        ColumnChartViewHistory.setColumnChartData(ChartDataUtil.getStepHistoryMonthColumnChart(stepMap, month, maxY, DATA_TYPE));
    }

    private void initChartViewYear(float[] months) {
        //get max step;
        float maxY = 0;
        // The year chart plots monthly sums, so its scale comes from the largest month total and
        // not from the largest single day.
        for (float aMonth : months) {
            maxY = Math.max(maxY, aMonth);
        }
        if (maxY < 0.1f) {
            maxY = 0;
        }
        //并加入标签
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.5f, maxY * 1.2f, 12.5f, 0);
        ColumnChartViewHistory.setColumnChartData(ChartDataUtil.getStepHistoryYearColumnChart(months, maxY, DATA_TYPE));
    }

    private void initData() {
        // With grouping off, 12345 is formatted as "12345" and not with a thousands separator.
        numberFormat=NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        // When the extra is missing the screen falls back to steps.
        DATA_TYPE = getIntent().getIntExtra(KEY_DATA_TYPE, DATA_STEPS);
        // The cursor starts at the current month, the current week and the calendar year from
        // Calendar.
        thisMonth = DateUtil.getMonthString("", 0);
        monthDates = DateUtil.getThisMonth();
        thisWeek = DateUtil.getTodayWeek(0L);
        year = Calendar.getInstance().get(Calendar.YEAR);
        //拿数据
        getDataString();
    }

    private void init() {
        btGoalBack.setText(title);
        ScreenUtils.setTitleTypeface(btGoalBack);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // The summary adapter starts out with the label strings; the matching values arrive later
        // through setStepData.
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(layoutManager);
        // On a tab change, dateType is updated and showDate reloads the data first; changeData
        // then rebuilds the labels, because the month and year tabs add an extra average row.
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_history_month:
                        dateType = dateMonth;

                        break;
                    case R.id.rb_history_week:
                        dateType = dateWeek;
                        break;
                    case R.id.rb_history_year:
                        dateType = dateYear;
                        break;
                }
                showDate();
                changeData();

            }
        });
        // Draws the week that contains today.
        showDate();
    }

    private void showPreDate() {

        switch (dateType) {
            case dateWeek:
                // Shifts the week backward from its first day; DateUtil.getWeekString receives
                // this constant as given.
                thisWeek = DateUtil.getWeekString(thisWeek[0], 396);

                break;
            case dateMonth:
                // thisMonth and monthDates both move back by one month, so the two stay describing
                // the same month.
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                break;
            case dateYear:
                // Only the year number changes; showDate builds the January–December range from
                // it.
                year--;
                break;
        }
        showDate();
    }

    private void showNextDate() {

        switch (dateType) {
            case dateWeek:
                // Shifts the week forward from its last day, with a different constant for
                // getWeekString.
                thisWeek = DateUtil.getWeekString(thisWeek[6], 326);
                break;
            case dateMonth:
                thisMonth = DateUtil.getMonthString(thisMonth, 1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                break;
            case dateYear:
                year++;
                break;
        }
        showDate();
    }

    /**
     * Builds the header text and the inclusive begin/end strings for the active period, enables or
     * disables the next button, and then runs the query.
     */
    private void showDate() {
        String title, allDate, endDate, beginDate;
        Calendar calendar = Calendar.getInstance();
        switch (dateType) {
            case dateWeek:
                // The week header is the formatted first day, a dash, and the formatted last day.
                allDate = DateUtil.getShowWeekDate(HistoryActivity.this, thisWeek[0]) + "-" + DateUtil.getShowWeekDate(HistoryActivity.this, thisWeek[6]);
                endDate = thisWeek[6];
                beginDate = thisWeek[0];
                title = getString(R.string.Week);
                String today=DateUtil.getDefaultFormatTime(new Date());
                // The button is enabled first and then disabled by the loop if any day equals
                // today's default-format date, so only the week holding today blocks moving
                // forward.
                btDataMonthNextMonth.setEnabled(true);

                // Every day of the week is compared with today; when one matches, the next-week
                // button is disabled.
                for (int i = 0; i < thisWeek.length; i++) {
                    if(thisWeek[i].equals(today)){
                        btDataMonthNextMonth.setEnabled(false);
                    }
                }
                break;
            case dateMonth:
                allDate = DateUtil.getShowMonthDate(HistoryActivity.this, monthDates[0]);
                endDate = monthDates[monthDates.length - 1];
                beginDate = monthDates[0];
                DateUtil.monthEnable(this,allDate);
                // For months, whether next is allowed is left to DateUtil.monthEnable, given the
                // shown month label.
                btDataMonthNextMonth.setEnabled(DateUtil.monthEnable(this,allDate));
                title = getString(R.string.Month);
                break;
            case dateYear:
                allDate = String.valueOf(year);
                // The range keeps the last two digits of the year: 2024 gives "24.01.01" to
                // "24.12.31", which matches the two-digit date strings that findStepData slices.
                beginDate = allDate.substring(2, 4) + ".01.01";
                endDate = allDate.substring(2, 4) + ".12.31";
                title = getString(R.string.Year);
                int currentYear=calendar.get(Calendar.YEAR);
                // Next is disabled only when the shown year equals the current calendar year.
                btDataMonthNextMonth.setEnabled(year==currentYear?false:true);
                break;
            // An unknown dateType gives an empty header and a null range.
            default:
                title = "";
                allDate = "";
                endDate = null;
                beginDate = null;
                break;
        }
        btHistoryDataType.setText(title);
        //俄文arg 有区分bug
        btDataMonthDate.setText(allDate.contains("мая")?allDate.replace("мая","май"):allDate);
        findStepData(beginDate, endDate);
    }

    /**
     * Holds the last query result; initDateRecycleView later edits these records in place and
     * removes entries from the list.
     */
    List<StepData> stepDataList = new ArrayList<>();
    /**
     * Unit suffix set as a side effect of getShowData; for steps it is never assigned, so it stays
     * empty.
     */
    String label = "";

    private void findStepData(String beginDate, String endDate) {
        // Loads the records in the range, and the loop reduces them to a per-day map, monthly
        // sums, a total, a maximum and a count of goal days.
        stepDataList = StepDataDaoManager.queryData(beginDate, endDate);
        float maxY = 0;
        float allYData = 0;
        int goalFinish = 0;
        float yData = 0;
        //        Goal计算
        Map<String, Float> stepDataMap = new HashMap<>();
        float[] months = new float[12];
        for (StepData AStepData : stepDataList) {
            String dateS = AStepData.getDate();
            yData = getShowData(AStepData);
            maxY = Math.max(maxY, yData);
            // A record whose goal parses to 100 or more adds one goal day; a goal that isn't an
            // integer makes parseInt throw NumberFormatException.
            int goal = Integer.parseInt(AStepData.getGoal());
            if (goal >= 100) {
                goalFinish += 1;
            }
            // Days with a value of 0 are kept out of the map and the monthly sums, so
            // stepDataMap.size() counts only days with data; for days of 0, 3000 and 5000 that is
            // 2 days, 8000 in total, and a 4000 average.
            if (yData != 0) {
                stepDataMap.put(dateS, yData);
                //                加入月份
                months[Integer.valueOf(dateS.substring(3, 5)) - 1] += yData;
            }
            allYData = allYData + yData;
        }
        Log.i(TAG, "findStepData: max" + maxY);
        // Week and month share the same list builder; the year view lists one row for each month
        // instead.
        switch (dateType) {
            case dateWeek:
                initChartView(stepDataMap, thisWeek, maxY);
                initDetailRecycleView(stepDataMap.size(), allYData, goalFinish);
                initDateRecycleView();
                break;
            case dateMonth:
                initChartViewMonth(stepDataMap, monthDates, maxY);
                initDetailRecycleViewMonth(stepDataMap.size(), allYData, goalFinish);
                initDateRecycleView();
                break;
            case dateYear:
                initChartViewYear(months);
                initDetailRecycleViewYear(months, stepDataMap.size(), allYData, goalFinish);

                initDateYearRecycleView(months);
                break;
        }
    }

    /**
     * Builds one row for each month with a non-zero sum, labelled with the formatted month and the
     * current unit, newest month first.
     */
    private void initDateYearRecycleView(float[] months) {
        List<StepData> showDatas = new ArrayList<>();
        for (int i = 0; i < months.length; i++) {
            if (months[i] != 0) {
                StepData step = new StepData();
                // With year 2024 and i = 2 this gives "2024.03", which getShowYearDate turns into
                // the shown text.
                String date = year + String.format(".%02d", i + 1);
                String showDate = DateUtil.getShowYearDate(this, date);
                step.setDate(showDate);
                step.setStep(months[i] + "");
                step.setShowLabel(label);
                showDatas.add(step);
            }
        }
        final String format = getString(R.string.date_showFormat_month);
        // The shown dates are parsed back with date_showFormat_month; the comparator returns 1
        // when o1 is earlier, so later months sort first, and it never returns 0.
        Collections.sort(showDatas, new Comparator<StepData>() {
            @Override
            public int compare(StepData o1, StepData o2) {
                Date date1 = DateUtil.String2Date(o1.getDate(), format);
                Date date2 = DateUtil.String2Date(o2.getDate(), format);
                return date1.before(date2) ? 1 : -1;
            }
        });
        HistoryStepYearAdapter historyStepAdapter = new HistoryStepYearAdapter(showDatas);
        // Vertical scrolling is turned off in the list, so only the enclosing NestedScrollView
        // scrolls the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerViewHistory.setLayoutManager(layoutManager);
        RecyclerViewHistory.setAdapter(historyStepAdapter);

    }

    /**
     * Lists the queried days, dropping the ones whose value is 0; for metrics other than steps
     * each record is rewritten with its shown date, value and unit, and then displayed with the
     * year adapter.
     */
    private void initDateRecycleView() {

        HistoryStepWeekAdapter historyStepAdapter = new HistoryStepWeekAdapter(stepDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerViewHistory.setLayoutManager(layoutManager);
        // The divider is created and added only once, since addItemDecoration on every redraw
        // would stack extra dividers.
        if (dividerItemDecoration == null) {
            dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(Color.DKGRAY);
            dividerItemDecoration.setDrawable(colorDrawable);
            RecyclerViewHistory.addItemDecoration(dividerItemDecoration);
        }
        List<StepData> shown = new ArrayList<>();
        for (StepData temp : stepDataList) {
            float consum = getShowData(temp);
            if (consum == 0) {
                shown.add(temp);
            }
            if (DATA_TYPE != DATA_STEPS) {
                // This rewrites the date and step fields of the queried objects themselves, so the
                // raw date is gone for any later use of stepDataList.
                temp.setDate(DateUtil.getShowDay(HistoryActivity.this, temp.getDate()));
                temp.setStep(String.valueOf(consum));
                temp.setShowLabel(label);
            }
        }
        // Removal is done after the loop, because removing inside the for-each would throw
        // ConcurrentModificationException.
        stepDataList.removeAll(shown);
        if (DATA_TYPE == DATA_STEPS) {
            RecyclerViewHistory.setAdapter(historyStepAdapter);
        } else {
            HistoryStepYearAdapter historyStepAdapter2 = new HistoryStepYearAdapter(stepDataList);
            RecyclerViewHistory.setAdapter(historyStepAdapter2);
        }
    }

    /**
     * Returns the chosen metric of one record as a float, and on the way sets label and the
     * fraction digits used to format the summary.
     */
    private float getShowData(StepData temp) {
        String ShowData = "0";
        switch (DATA_TYPE) {
            case DATA_STEPS:
                //                current is STEP
                ShowData = temp.getStep();
                numberFormat.setMaximumFractionDigits(0);
                break;
            case DATA_CAL:
//                Cal is float;
                ShowData = temp.getCal();
                label=" " + MyApplication.getCalLaber(this);
                numberFormat.setMaximumFractionDigits(2);
                break;
            case DATA_DISTANCE:
                // Distance is first converted by ResolveData.getShowDistance, and its unit label
                // comes from ResolveData.getDistanceLabel.
                ShowData = ResolveData.getShowDistance(temp.getDistance());
                numberFormat.setMaximumFractionDigits(2);
                label=ResolveData.getDistanceLabel();
                break;
            case DATA_EXERCISE_TIME:
                // An empty exercise time stays "0"; a value that isn't a whole number makes
                // Integer.valueOf throw.
                if (!TextUtils.isEmpty(temp.getExerciseTime())) {
                    int max = Integer.valueOf(temp.getExerciseTime());
                    ShowData = String.valueOf(max);
                }

                numberFormat.setMaximumFractionDigits(0);
                label=getString(R.string.min_label);
                break;
            case DATA_SPORT_TIME:
                if (!TextUtils.isEmpty(temp.getTime())) {
                    int max = Integer.valueOf(temp.getTime());
                    ShowData = String.valueOf(max);
                    // Here the fraction digits are set only when a time is present.
                    numberFormat.setMaximumFractionDigits(0);
                }
                label=getString(R.string.min_label);
                break;
            default:
                // An unknown DATA_TYPE leaves an empty string, which Float.parseFloat rejects with
                // NumberFormatException.
                ShowData = "";
                break;
        }
        // Commas are changed to dots before parsing, so a value such as "1,5" is read as 1.5.
        return Float.parseFloat(ShowData.replace(",","."));
    }

    private void initDetailRecycleViewMonth(int dateSize, float allDate, int goalFinish) {

        // Values follow the month labels: daily average over days with data, weekly average taken
        // as the total divided by a fixed 4 (so 40000 gives 10000), the total, and the goal days.
        float average = dateSize == 0 ? 0 : allDate / dateSize;
        List<String> listContent = new ArrayList<>();
        listContent.add(numberFormat.format(average)+label);
        listContent.add(numberFormat.format(allDate / 4)+label);
        listContent.add(numberFormat.format(allDate)+label);
        listContent.add(goalFinish + "");
        historyShowAdapter.setStepData(listContent);
    }

    private void initDetailRecycleViewYear(float[] months, int dateSize, float allDate, int goalFinish) {
        // The monthly average divides by the months with a non-zero sum; 90000 across 3 such
        // months gives 30000.
        float average = dateSize == 0 ? 0 : allDate / dateSize;
        int count = 0;
        for (int i = 0; i < months.length; i++) {
            if (months[i] != 0) {
                count += 1;
            }
        }
        float monthAvg = count == 0 ? 0 : allDate / count;
        List<String> listContent = new ArrayList<>();
        listContent.add(numberFormat.format(average)+label);
        listContent.add(numberFormat.format(monthAvg)+label);
        listContent.add(numberFormat.format(allDate)+label);
        listContent.add(goalFinish + "");
        historyShowAdapter.setStepData(listContent);

    }

    private void initDetailRecycleView(int dateSize, float allDate, int goalFinish) {
        Log.i(TAG, "initDetailRecycleView: " + dateSize);
        // Values in order: daily average over days with data, the total, and the goal days, with a
        // zero day count giving an average of 0.
        float average = dateSize == 0 ? 0 : allDate / dateSize;
        List<String> listContent = new ArrayList<>();
        listContent.add(numberFormat.format(average)+label);
        listContent.add(numberFormat.format(allDate)+label);
        listContent.add(goalFinish + "");
        historyShowAdapter.setStepData(listContent);
    }

    /**
     * Label list for the summary grid; getDataString replaces it with a new list on each call.
     */
    List<String> listContent = new ArrayList<>();

    /**
     * Rebuilds the labels for the new dateType and passes them to the summary adapter through
     * setData.
     */
    private void changeData() {
        //改变
        getDataString();
        historyShowAdapter.setData(listContent);
    }

    @OnClick(R.id.bt_goal_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Labels are daily average, then weekly average for a month or monthly average for a year,
     * then the total for the metric; goal days are added only for steps. For example, month with
     * steps gives day avg, week avg, total steps, goal days. It also sets the title.
     */
    private void getDataString() {
        listContent = new ArrayList<>();
        listContent.add(dayAvg);
        switch (dateType) {
            case dateMonth:
                listContent.add(weekAvg);
                break;
            case dateYear:
                listContent.add(monthAvg);
                break;
        }
        switch (DATA_TYPE) {
            case DATA_STEPS:
                listContent.add(totalSteps);
                listContent.add(goalFinishDays);
                title = getString(R.string.Steps);

                break;
            case DATA_CAL:
                listContent.add(totalCal);
                title = getString(R.string.Calories);
                break;
            case DATA_DISTANCE:
                listContent.add(totalDistance);
                title = getString(R.string.Distance);
                break;
            case DATA_EXERCISE_TIME:
                title = getString(R.string.Exercise_Minutes);
                listContent.add(totalSExerciseTime);
                break;
            case DATA_SPORT_TIME:
                listContent.add(totalSportTime);
                title = getString(R.string.Active_Minutes);
                break;
        }
    }
}
