/*
 * Shows heart-rate history for one period: summary figures, a count of readings per heart-rate
 * range compared with the previous period, and a line chart of average rate per point.
 * onCreateView sets up the adapters, picks the period containing today and calls initData, which
 * queries readings for days[0]..last day, aggregates them and fills the views. The pre and next
 * buttons shift days by one period and call initData again. Subclasses change only getPeriod,
 * getShowDate, getKey, getChartSize, getChart and dataType; the loading and aggregation stay here.
 */
package com.zallelin.jclife.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.adapter.HeartDetailAdapter;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

//周心率；月、年心率只换周期
public class HeartHistoryWeekFragment extends BaseFragment {
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.bt_sleep_week_next)
    ImageView btSleepWeekNext;
    @BindView(R.id.LineChartView_heart_day)
    LineChartView lineChartViewHeart;
    @BindView(R.id.LineChartView_heart)
    RecyclerView RecyclerViewHeartTotal;
    @BindView(R.id.RecyclerView_heartRange)
    RecyclerView RecyclerViewHeartRange;
    @BindView(R.id.tv_noData)
    Button tvNoData;
    Unbinder unbinder;
    /**
     * Passed to HeartDetailAdapter; subclasses overwrite it in their constructors.
     */
    int dataType = HeartDetailAdapter.DATA_WEEK;
    /**
     * Period bounds from getPeriod: days[0] is the first day and the last entry the final day; the
     * weekly label reads days[6], so it expects seven entries.
     */
    String[] days;
    /**
     * Stays null when the locale is Russian, and the chart builder receives that null.
     */
    Typeface mFace;
    private HistoryShowAdapter historyShowAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heart_history_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (!Utils.IsRussian(getActivity())) mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        List<String> listContent = new ArrayList<>();
        listContent.add(getString(R.string.avg_hr));
        listContent.add(getString(R.string.Minimum_HR));
        listContent.add(getString(R.string.Maximum_HR));
        // The three summary rows are fixed in this order: average, minimum, maximum; initData
        // fills values in the same order.
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHeartTotal.setAdapter(historyShowAdapter);
        RecyclerViewHeartTotal.setLayoutManager(new FlexboxLayoutManager(getActivity()));
        RecyclerViewHeartRange.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The starting period is the one containing today; initData needs days set first.
        days = getPeriod(DateUtil.getDefaultFormatTime(new Date()));
        initData();
        return view;
    }

    //day所在的周期
    String[] getPeriod(String day) {
        return DateUtil.getTodayWeek(DateUtil.getDateLong(day));
    }

    String getShowDate() {
        // Renders first and last day of the week, e.g. "<day 0>-<day 6>".
        return DateUtil.getShowWeekDate(getActivity(), days[0]) + "-" + DateUtil.getShowWeekDate(getActivity(), days[6]);
    }

    //图表一个点的键：周、月按天，年按月
    String getKey(String time) {
        return time.split(" ")[0];
    }

    /**
     * Number of x positions on the chart; for a week it is the 7 days of the period.
     */
    int getChartSize() {
        return days.length;
    }

    LineChartData getChart(HashMap<String, Integer> avgMap, float endValue) {
        return ChartDataUtil.getWeekHeartHistoryChart(getActivity(), days, avgMap, mFace, endValue);
    }

    private void initData() {
        btSleepWeekDate.setText(getShowDate());
        // A plain string comparison: next is enabled only while today sorts after the period's
        // last day, so the user cannot step into a period that has not fully passed.
        btSleepWeekNext.setEnabled(DateUtil.getDefaultFormatTime(new Date()).compareTo(days[days.length - 1]) > 0);
        int maxHr = HealthDataUtils.getMaxHr();
        int[] ranges = new int[5];
        int[] lastRanges = new int[5];
        HashMap<String, int[]> sumMap = new HashMap<>();
        // min starts at 300 as a "no reading yet" marker that no stored rate reaches; it is shown
        // as 0 when unchanged.
        int count = 0, sum = 0, max = 0, min = 300;
        for (HeartData heartData : HeartDataDaoManager.queryYearData(days[0], days[days.length - 1])) {
            int heart = heartData.getHeart();
            // Zero readings are skipped entirely, so they affect no total, range count or chart
            // point.
            if (heart == 0) continue;
            count++;
            sum += heart;
            max = Math.max(max, heart);
            min = Math.min(min, heart);
            ranges[HealthDataUtils.getHeartRange(heart, maxHr)]++;
            String key = getKey(heartData.getTime());
            int[] value = sumMap.get(key);
            // value[0] accumulates the sum and value[1] the count for this chart key.
            if (value == null) sumMap.put(key, value = new int[2]);
            value[0] += heart;
            value[1]++;
        }
        // The previous period is found through the day before days[0], so the same getPeriod
        // override gives the prior week, month or year.
        String[] last = getPeriod(DateUtil.getYesterdayDateString(days[0]));
        for (HeartData heartData : HeartDataDaoManager.queryYearData(last[0], last[last.length - 1])) {
            if (heartData.getHeart() != 0) lastRanges[HealthDataUtils.getHeartRange(heartData.getHeart(), maxHr)]++;
        }
        HashMap<String, Integer> avgMap = new HashMap<>();
        for (Map.Entry<String, int[]> entry : sumMap.entrySet()) {
            // Integer average per key, truncated: readings 70, 71, 73 give 214 / 3 = 71.
            avgMap.put(entry.getKey(), entry.getValue()[0] / entry.getValue()[1]);
        }
        List<String> stringList = new ArrayList<>();
        // Guarded against dividing by zero when the period has no non-zero readings.
        stringList.add((count == 0 ? 0 : sum / count) + " " + getString(R.string.hr_laber));
        stringList.add((min == 300 ? 0 : min) + " " + getString(R.string.hr_laber));
        stringList.add(max + " " + getString(R.string.hr_laber));
        historyShowAdapter.setStepData(stringList);
        RecyclerViewHeartRange.setAdapter(new HeartDetailAdapter(ranges, lastRanges, dataType));
        tvNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        lineChartViewHeart.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        // With no data the chart is hidden and left unconfigured.
        if (count == 0) return;
        // Rounds max up to the next multiple of ten: 87 becomes 90 and 90 stays 90.
        int maxHrD = max % 10 == 0 ? max : (max / 10 + 1) * 10;
        // For a week with max 87 this passes -0.5, 100, 6.5 and 40.
        ChartDataUtil.initDataChartView(lineChartViewHeart, -0.5f, maxHrD + 10, getChartSize() - 0.5f, 40);
        lineChartViewHeart.setLineChartData(getChart(avgMap, maxHrD));
    }

    @OnClick({R.id.bt_sleep_week_pre, R.id.bt_sleep_week_next, R.id.bt_heart_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_week_pre:
                // Steps back one period by taking the period of the day before the current first
                // day.
                days = getPeriod(DateUtil.getYesterdayDateString(days[0]));
                initData();
                break;
            case R.id.bt_sleep_week_next:
                // Steps forward through the day after the current last day; reachable only while
                // the next button is enabled.
                days = getPeriod(DateUtil.getTomorrowDateString(days[days.length - 1]));
                initData();
                break;
            case R.id.bt_heart_range:
                startActivity(HeartTipsActivity.class, "TipsType", 4);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so the fragment holds no views after they are destroyed.
        unbinder.unbind();
    }
}
