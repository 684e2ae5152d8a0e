/*
 * Monthly heart-rate history: reuses the weekly screen's loading and display and overrides only
 * the period, its label and the chart builder. Setting dataType in the constructor makes the range
 * adapter receive the month type.
 */
package com.zallelin.jclife.fragment;

import com.zallelin.jclife.adapter.HeartDetailAdapter;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;

import java.util.HashMap;

import lecho.lib.hellocharts.model.LineChartData;

public class HeartHistoryMonthFragment extends HeartHistoryWeekFragment {
    public HeartHistoryMonthFragment() {
        // Set before the fragment's view is created, so the first load already uses the month
        // type.
        dataType = HeartDetailAdapter.DATA_MONTH;
    }

    @Override
    String[] getPeriod(String day) {
        // day's first two characters are the two-digit year and characters 3 and 4 are the month;
        // for "24.03.15" this passes year 2024 and month 2, as the month is reduced by one before
        // the call.
        return DateUtil.getMonth(2000 + Integer.parseInt(day.substring(0, 2)), Integer.parseInt(day.substring(3, 5)) - 1);
    }

    @Override
    String getShowDate() {
        // The label is built from the first day of the period alone.
        return DateUtil.getShowMonthDate(getActivity(), days[0]);
    }

    @Override
    LineChartData getChart(HashMap<String, Integer> avgMap, float endValue) {
        return ChartDataUtil.getMonthHeartHistoryChart(getActivity(), days, avgMap, endValue);
    }
}
