/*
 * Yearly heart-rate history built on the weekly screen: the period is a whole year, readings are
 * grouped by month and the chart has twelve points. Month keys from getKey are turned into
 * integers in getChart before the year chart is built.
 */
package com.zallelin.jclife.fragment;

import com.zallelin.jclife.adapter.HeartDetailAdapter;
import com.zallelin.jclife.utils.ChartDataUtil;

import java.util.HashMap;
import java.util.Map;

import lecho.lib.hellocharts.model.LineChartData;

public class HeartHistoryYearFragment extends HeartHistoryWeekFragment {
    public HeartHistoryYearFragment() {
        // Set before the view is created so the adapter receives the year type on the first load.
        dataType = HeartDetailAdapter.DATA_YEAR;
    }

    @Override
    String[] getPeriod(String day) {
        // First two characters of a day string are the two-digit year; "24.03.15" gives the period
        // "24.01.01" to "24.12.31".
        String year = day.substring(0, 2);
        return new String[]{year + ".01.01", year + ".12.31"};
    }

    @Override
    String getShowDate() {
        // Turns the two-digit year into four digits, e.g. "24" becomes "2024".
        return "20" + days[0].substring(0, 2);
    }

    @Override
    String getKey(String time) {
        // Characters 3 and 4 of the time are the month, so "24.03.15 08:00" groups under "03".
        return time.substring(3, 5);
    }

    @Override
    int getChartSize() {
        // Fixed at twelve because days holds only the year's two bounds, not one entry per point.
        return 12;
    }

    @Override
    LineChartData getChart(HashMap<String, Integer> avgMap, float endValue) {
        HashMap<Integer, Integer> monthMap = new HashMap<>();
        for (Map.Entry<String, Integer> entry : avgMap.entrySet()) {
            // Integer.valueOf strips the leading zero, so "03" becomes month 3.
            monthMap.put(Integer.valueOf(entry.getKey()), entry.getValue());
        }
        return ChartDataUtil.getYearHeartHistoryChart(getActivity(), monthMap, endValue);
    }
}
