/*
 * Shows one day of activity: a step ring against the goal, a 24-column hourly step chart, and a
 * row of calorie, distance, average heart rate, active time and exercise time values. init reads
 * the day from the intent and builds the value labels. initData then loads the stored step
 * summary, the per-minute step records and the heart readings for that day and fills every view.
 * The left and right arrows move queryDate by one day and rerun initData, so every view is rebuilt
 * from queryDate each time. The share icon hands the root layout to ScreenUtils.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryDateAdapter;
import com.zallelin.jclife.adapter.SportDataDayAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.view.ActivityHistoryCircleProgress;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ActivityHistoryActivity extends BaseActivity {


    @BindView(R.id.bt_goal_back)
    Button btGoalBack;

    @BindView(R.id.RecyclerView_data_day)
    RecyclerView RecyclerViewDataDay;
    @BindView(R.id.ColumnChartView_day)
    ColumnChartView ColumnChartViewDay;

    @BindView(R.id.ActivityHistoryCircleProgress)
    ActivityHistoryCircleProgress ActivityHistoryCircleProgress;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.scrollView_step)
    ScrollView scrollViewStep;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_child)
    LinearLayout llChild;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_activity_history_left)
    ImageView ivActivityHistoryLeft;
    @BindView(R.id.iv_activity_history_right)
    ImageView ivActivityHistoryRight;


    /**
     * Day currently shown, in the format DateUtil.getDefaultFormatTime produces; init sets it, the
     * arrow handlers change it, and every query in initData reads it.
     */
    private String queryDate;
    private static final String TAG = "ActivityHistoryActivity";
    private HistoryDateAdapter historyDateAdapter;
    private SportDataDayAdapter sportDataDayAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_day);
        // Views must be bound before init and initData touch them. init must run first because
        // initData needs queryDate and sportDataDayAdapter.
        ButterKnife.bind(this);
        init();
        initData();


    }

    private void initData() {
        ScreenUtils.setTitleTypeface(btGoalBack);
        String defaultFormatTime = DateUtil.getDefaultFormatTime(new Date());
        // Forward navigation stops at today: the right arrow is disabled only when the shown day
        // equals today's date string, and it is enabled again on every other day.
        if (queryDate.equals(defaultFormatTime)) {
            ivActivityHistoryRight.setEnabled(false);
        }else {
            ivActivityHistoryRight.setEnabled(true);
        }
        btSleepWeekDate.setText(DateUtil.getShowDay(this,queryDate));
        StepData stepData = StepDataDaoManager.queryData(queryDate);
        List<StepDetailData> stepDetailDataList = StepDetailDataDaoManager.queryData(queryDate);
        List<HeartData> heartDataList = HeartDataDaoManager.queryDayData(queryDate);
        // One slot per minute of the day (24 × 60), so slot k holds the steps of minute k after
        // midnight.
        int allLenghtOfDay = 1440;
        int[] mData_steps = new int[allLenghtOfDay];
        int maxData=0;
        for (StepDetailData stepDetailData : stepDetailDataList) {
            String minterStep = stepDetailData.getMinterStep();
            String date = stepDetailData.getDate();
            // Each record holds space-separated per-minute counts starting at its own time, and
            // every token must be an integer string.
            String[] split = minterStep.split(" ");
            // index is used as the slot of the record's first minute, and the following tokens
            // fill the following slots.
            int index = DateUtil.get1MIndex(date, queryDate + " 00:00:00");
            for (int i = 0; i < split.length; i++) {
                // Counts running past midnight are dropped: a record at slot 1430 with 20 tokens
                // fills slots 1430–1439 and ignores its last 10 tokens.
                if (index + i > allLenghtOfDay - 1) {
                    break;
                }
                mData_steps[index + i] = Integer.valueOf(split[i]);
                maxData=Math.max(maxData,Integer.valueOf(split[i]));
            }
        }
        initChartView(mData_steps,maxData);
        String stepStr = "0";
        String distanceStr = "0";
        String calStr = "0";
        String goalStr = "0";
        String activeTimeStr = "00:00";
        String exerciseTimeStr = "00:00";
        String heartStr = "0";
        // The entries follow the same order as the labels built in init: calories, distance,
        // average heart rate, active time, exercise time. The zero defaults stay when no summary
        // is stored for the day.
        String[] activeData = {calStr, distanceStr,heartStr,activeTimeStr,exerciseTimeStr};
        int heartTotal = 0;
        int heartAvg = 0;
        int divideBy = 0;
        for (HeartData heartData : heartDataList) {
            int heart = heartData.getHeart();
            // Zero readings are left out of the average, so 70, 0 and 80 give 150 / 2 = 75.
            // Integer division truncates, and with no nonzero reading the average stays 0.
            if (heart == 0)
                continue;
            divideBy += 1;
            heartTotal += heart;
        }
        if (divideBy != 0) {
            heartAvg = heartTotal / divideBy;
        }
        // Without a stored summary, the ring shows 0 of 0 and the values show their zero defaults,
        // heart rate included, even when heart readings exist.
        if (stepData != null) {
            String step = stepData.getStep();
            String distance = stepData.getDistance();
            String cal = stepData.getCal();
            goalStr = stepData.getGoal();
            Log.i(TAG, "initData: " + stepData.getGoal());
            calStr = cal;
            distanceStr = distance;
            heartStr =heartAvg+"";
            activeData[0] = calStr;
            activeData[1] = distanceStr;
            activeData[2] = heartStr;
            activeData[3] = DateUtil.getActivityTime(stepData.getTime());
            activeData[4] = DateUtil.getActivityTime(stepData.getExerciseTime());
            stepStr = step;
        }
        // step and goal must be integer strings here, since Integer.valueOf throws on anything
        // else.
        ActivityHistoryCircleProgress.update(Integer.valueOf(stepStr),Integer.valueOf(goalStr));
        sportDataDayAdapter.setDatas(activeData);
    }

    private void init() {

        // Today is the fallback when the intent carries no date.
        queryDate = DateUtil.getDefaultFormatTime(new Date());

        Intent intent = getIntent();
        String queryDateStr = intent.getStringExtra("KEY_QUERYDATE");
        // A non-empty extra is used from its third character on; its first two characters are
        // dropped.
        queryDate = TextUtils.isEmpty(queryDateStr) ? queryDate : queryDateStr.substring(2);

        List<String> dayDataList = new ArrayList<>();
        String calStr = MyApplication.getCalLaber(this);
        dayDataList.add(calStr);
        dayDataList.add(getString(R.string.distance));
        dayDataList.add(getString(R.string.avg_historyhr));
        dayDataList.add(getString(R.string.Active_Minutes));
        dayDataList.add(getString(R.string.Exercise_Minutes));

        // The flexbox manager wraps the five value cells onto new lines as the width allows.
        FlexboxLayoutManager flm = new FlexboxLayoutManager(this);
        sportDataDayAdapter = new SportDataDayAdapter(dayDataList);
        RecyclerViewDataDay.setAdapter(sportDataDayAdapter);
        RecyclerViewDataDay.setLayoutManager(flm);



    }
    /**
     * Sums each hour's 60 minute slots (hour 13 covers slots 780–839) to find the busiest hour.
     * The chart's vertical bound is that total times 1.2, so 1000 steps gives 1200 and the tallest
     * column stays below the top. ChartDataUtil gets the full minute array together with that
     * hourly maximum.
     */
    private void initChartView(int[] mData_steps,int maxData) {

        int maxHourStep = 0;
        for (int i = 0; i < 24; i++) {
            int start = i * 60;
            int end = start + 59;
            int temp = 0;
            for (int j = start; j <= end; j++) {
                int i1 = mData_steps[j];
                temp += i1;
            }
            maxHourStep = Math.max(maxHourStep, temp);
        }
        // The font is loaded from the app assets on every call, so it is loaded again on each day
        // change.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "Brandon_reg.otf");
        ChartDataUtil.initDataChartView(ColumnChartViewDay,-0.5f,maxHourStep*1.2f,23.5f,0);
        ColumnChartViewDay.setColumnChartData(ChartDataUtil.getStepDayColumnChart(mData_steps,maxHourStep,typeFace));
    }
    private float getChartMax(float max) {
        int length = String.valueOf((int) max).length();
        if (length < 3) {
            length = 3;
        }

        length -= 1;
        double chartMax = Math.pow(10, length);
        int temp = (int) (max / chartMax);
        chartMax *= temp < 5 ? 5 : 10;
        return (float) (int) chartMax;
    }

    @OnClick({R.id.iv_activity_history_left, R.id.iv_activity_history_right, R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Each arrow rebuilds the whole screen for the new day through initData, which also
            // decides again whether the right arrow stays enabled.
            case R.id.iv_activity_history_left:
                queryDate = DateUtil.getYesterdayDateString(queryDate);
                initData();
                break;
            case R.id.iv_activity_history_right:
                queryDate = DateUtil.getTomorrowDateString(queryDate);
                initData();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                ScreenUtils.shareFile(this,llRoot);
                break;
        }
    }
}
