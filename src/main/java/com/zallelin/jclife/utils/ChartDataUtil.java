/*
 * Builds hellocharts data models (column, line and pie) for the app's step, sleep, heart-rate,
 * HRV/stress, temperature, SpO2, blood-pressure, ECG and PPG screens, and sets up chart viewports.
 * Most methods are standalone builders: they create axes and labels, turn the caller's arrays,
 * lists or day-keyed maps into columns or point lines, and return the chart data for the caller to
 * install. Some of them also touch state shared across calls. getTrackREcord clears and refills
 * the four static track lists. getPPgData(int) keeps filter history in tmp_x/tmp_y.
 * getPpgChartData runs samples through getPPgData(List) and then fixes the view's bounds through
 * initDataChartView before it returns. settingXAnimator keeps its animator in progressAnimator.
 */
package com.zallelin.jclife.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.RecordData;
import com.zallelin.jclife.model.SleepShowData;
import com.zallelin.jclife.model.Spo2Data;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ColumnValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.SimpleValueFormatter;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.AbstractChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class ChartDataUtil {
    /**
     * Background band colour that the three step-history builders pass to setBgChartColor, each
     * with a height of 1.2 times its skValue.
     */
    static int colorBgChart = Color.parseColor("#012e3d");

    /**
     * Writes the bounds into the chart's current Viewport object and installs that same object as
     * both the maximum and the current viewport. Automatic viewport calculation is switched off
     * first, so the library does not replace these bounds with values computed from the data. Zoom
     * is enabled on both axes, and the enclosing container scrolls vertically. The PPG builders
     * call this with the sample count as the right edge.
     */
    public static void initDataChartView(AbstractChartView mchart, float left, float top, float right, float bottom) {
        Viewport v = mchart.getCurrentViewport();
        v.top = top;
        v.bottom = bottom;
        v.left = left;
        v.right = right;
        mchart.setScrollEnabled(true);
        mchart.setContainerScrollEnabled(true, ContainerScrollType.VERTICAL);
        mchart.setViewportCalculationEnabled(false);
        mchart.setMaximumViewport(v);
        mchart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        mchart.setCurrentViewport(v, false);
    }
    /**
     * Fixes the same four bounds as initDataChartView but turns zoom off. The scroll settings are
     * left as the chart already has them, so only the viewport and zoom state change.
     */
    public static void initChartViewDisableZoom(AbstractChartView mchart, float left, float top, float right, float bottom) {
        Viewport v = mchart.getCurrentViewport();
        v.top = top;
        v.bottom = bottom;
        v.left = left;
        v.right = right;

        mchart.setViewportCalculationEnabled(false);
        mchart.setMaximumViewport(v);
        mchart.setZoomEnabled(false);
        mchart.setCurrentViewport(v, false);
    }
    /**
     * The maximum viewport is set from the full left..right span before the same Viewport object
     * is narrowed to visibleLeft..visibleRight for the current view. The user can then scroll
     * horizontally inside the full range while a window of it is shown. For example, with left 0,
     * right 288, visibleLeft 0 and visibleRight 144, the first half is shown.
     */
    public static void initDataSleepChartView(AbstractChartView mchart, float left, float top, float right, float bottom, float visibleRight, float visibleLeft) {
        Viewport v = mchart.getCurrentViewport();
        v.top = top;
        v.bottom = bottom;
        v.left = left;
        v.right = right;
        mchart.setScrollEnabled(true);
        mchart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL_IN_ScrollView);
        mchart.setViewportCalculationEnabled(false);
        mchart.setMaximumViewport(v);
        mchart.setZoomType(ZoomType.HORIZONTAL);
        v.left = visibleLeft;
        v.right = visibleRight;
        mchart.setCurrentViewport(v, false);
    }

    /**
     * Turns a minute offset into an hour label, with offset 0 at 12:00 and the hour wrapped by 24,
     * while the minutes are always printed as 00. For 780, 780/60 = 13, plus 12 is 25, minus 24 is
     * 1, which gives "01:00". For 90, integer division gives 1 and so "13:00", and the 30 minutes
     * are dropped.
     */
    private static AxisValue getAxisValue(int value) {
        int hour = value / 60 + 12;
        hour = hour - (hour / 24) * 24;
        int min = 0;
        return new AxisValue(value, String.format("%1$02d:%2$02d", hour, min).toCharArray());
    }

    //获取步数柱状图数据
    public static ColumnChartData getStepDayColumnChart(int[] ints, float stepCount, Typeface typeface) {
        // Builds an hourly step histogram from per-minute counts, so ints must hold at least 24*60
        // = 1440 entries or the summing loop goes out of bounds. Each hour's 60 minutes become one
        // column coloured by getStepDayColor. The y axis carries a single dashed reference value
        // at stepCount.
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        // Only the y axis gets the smaller text size; the hour labels on the x axis keep the
        // library default.
        leftAxis.setTextSize(10);
        // Axis 存放显示的数值
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        // One label per hour, "00:00" through "23:00", placed at column index j so each label sits
        // under its hour's bar.
        for (int j = 0; j < 24; j++) {
            xAxisValues.add(new AxisValue(j, String.format("%1$02d:%2$02d", j, 0).toCharArray()));
        }

        leftAxis.setHasLines(false);
        NumberFormat sf = NumberFormat.getNumberInstance();
        sf.setMaximumFractionDigits(1);
        // The reference label is the integer part of stepCount, so 8765.9 is shown as "8765" while
        // the line sits at 8765.9.
        yAxisValues.add(new AxisValue(stepCount).setLabel(String.valueOf((int) stepCount).toCharArray()));
        // The label width is set to 5 characters once the reference reaches 10000 and to 4 below
        // it, so "12000" fits where "9999" needs only four.
        leftAxis.setValues(yAxisValues).setMaxLabelChars(stepCount >= 10000 ? 5 : 4).setLineColor(Color.parseColor("#FF4081")).setDashPath(true);
        leftAxis.setValues(yAxisValues);
        leftAxis.setHasAxisLines(false).setTypeface(typeface);
        bottomAxis.setValues(xAxisValues);
        List<Column> columns = new ArrayList<>();
        // Exactly 24 columns are made whatever ints holds beyond 1440 entries; later minutes are
        // ignored.
        for (int j = 0; j < 24; j++) {
            List<ColumnValue> values = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < 60; i++) {
                // Minute i of hour j is at index j*60+i. Hour 2, minute 5 reads ints[125].
                total = total + ints[j * 60 + i];
            }
            // An hour with no steps gets a column with no value, so no bar is drawn there and the
            // 24 slots stay aligned with the labels.
            if (total != 0) {
                values.add(new ColumnValue(total, getStepDayColor(total)));
            }
            Column column = new Column(values);
            column.setHasRectF(true);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        data.setAxisYLeft(leftAxis.setHasLines(true));
        // A fill ratio of 1 makes each bar take its whole slot, so the hourly bars touch.
        data.setFillRatio(1f);

        return data;
    }

    /**
     * Builds one column per entry of days, looking up each day's value in dayStepsMap, while
     * xValues supplies the axis labels independently of days. A day missing from the map is drawn
     * as 0. Because getStepColor has no band for 0, such a day gets the last band colour, the same
     * as 10000 or more. The y axis shows one dashed line at skValue.
     */
    public static ColumnChartData getStepHistoryColumnChart(Map<String,Float> dayStepsMap, String[] days, String[] xValues,float skValue,int dateType, Typeface typeface) {

        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);
        // Axis 存放显示的数值
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        for (int j = 0; j < xValues.length; j++) {
            xAxisValues.add(new AxisValue(j, xValues[j].toCharArray()));
        }
        leftAxis.setHasLines(false);
        NumberFormat sf = NumberFormat.getNumberInstance();
        sf.setMaximumFractionDigits(1);
        String max;
        // When dateType is 1 or 2 the reference label keeps its decimals through
        // String.valueOf(float), so 5.5 gives "5.5" and 8000 gives "8000.0". Every other dateType
        // truncates to an int, so 8000.7 gives "8000".
        if (dateType<3&&dateType!=0){
            max=String.valueOf(skValue);
        }else
        max=String.valueOf((int) skValue);
        yAxisValues.add(new AxisValue(skValue).setLabel(max.toCharArray()));
        // The label width is taken from the label text itself, so "8000.0" reserves 6 characters
        // and "8000" reserves 4.
        leftAxis.setValues(yAxisValues).setMaxLabelChars(max.length()).setLineColor(Color.parseColor("#FF4081")).setDashPath(true);
        leftAxis.setHasAxisLines(false);
        bottomAxis.setValues(xAxisValues).setTypeface(typeface);
        List<Column> columns = new ArrayList<>();
        for (int j = 0; j < days.length; j++) {
            Float value=dayStepsMap.get(days[j]);
            // A null from the map is unboxed only after the null check, so missing days become 0
            // rather than throwing.
            float step=value==null?0:value;

            List<ColumnValue> values = new ArrayList<>();
            values.add(new ColumnValue(step, getStepColor(step)));
            Column column = new Column(values);
            column.setHasRectF(true);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setFillRatio(0.6f);
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        data.setAxisYLeft(leftAxis);
        // The background band is drawn up to 1.2 times the reference, so a skValue of 10000 gives
        // a band height of 12000.
        data.setBgChartColor(colorBgChart, skValue * 1.2f);
        return data;
    }

    /**
     * Monthly variant in which each x label is the day number parsed from the key. Missing days
     * are drawn as 0 in the last colour band of getStepColor. dateType does not affect the output.
     */
    public static ColumnChartData getStepHistoryMonthColumnChart(Map<String,Float> dayStepsMap, String[] days,float skValue,int dateType) {

        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);
        // Axis 存放显示的数值
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        for (int j = 0; j < days.length; j++) {
            // The key must hold only digits from index 6 on. An eight-digit key ending in "07"
            // gives the label "7", and a key with other characters there makes Integer.valueOf
            // throw NumberFormatException.
            int day=Integer.valueOf(days[j].substring(6));
            xAxisValues.add(new AxisValue(j, String.valueOf(day).toCharArray()));
        }
        NumberFormat sf = NumberFormat.getNumberInstance();
        sf.setMaximumFractionDigits(1);
        yAxisValues.add(new AxisValue(skValue).setLabel(String.valueOf((int)skValue).toCharArray()));
        // As in the daily chart, 5 label characters are reserved from 10000 up and 4 below it.
        leftAxis.setValues(yAxisValues).setMaxLabelChars(skValue>=10000?5:4).setLineColor(Color.parseColor("#FF4081")).setDashPath(true);
        leftAxis.setHasAxisLines(false);
        bottomAxis.setValues(xAxisValues);
        List<Column> columns = new ArrayList<>();
        for (int j = 0; j < days.length; j++) {
            Float  value=dayStepsMap.get(days[j]);
            float step=value==null?0:value;
            List<ColumnValue> values = new ArrayList<>();
            values.add(new ColumnValue(step, getStepColor(step)));
            Column column = new Column(values);
            column.setHasRectF(true);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setFillRatio(0.6f);
        // Only this builder shrinks the x labels to size 10, because a month can hold up to 31
        // labels.
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false).setTextSize(10));
        data.setAxisYLeft(leftAxis);
        data.setBgChartColor(colorBgChart, skValue * 1.2f);
        return data;
    }

    /**
     * Yearly variant: map must hold at least 12 values, where index j is month j+1 and is labelled
     * "1".."12". Each value is coloured by getStepColor.
     */
    public static ColumnChartData getStepHistoryYearColumnChart(float[] map, float skValue,int dateType) {

        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);
        // Axis 存放显示的数值
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        for (int j = 0; j < 12; j++) {
            xAxisValues.add(new AxisValue(j, String.valueOf(j+1).toCharArray()));
        }
        NumberFormat sf = NumberFormat.getNumberInstance();
        sf.setMaximumFractionDigits(1);
        yAxisValues.add(new AxisValue(skValue).setLabel(String.valueOf((int)skValue).toCharArray()));
        leftAxis.setValues(yAxisValues).setMaxLabelChars(skValue>=10000?5:4).setLineColor(Color.parseColor("#FF4081")).setDashPath(true);
        leftAxis.setHasAxisLines(false);
        bottomAxis.setValues(xAxisValues);
        List<Column> columns = new ArrayList<>();
        for (int j = 0; j < 12; j++) {
            // No null handling is needed because map is a primitive float array, so a month
            // without data must already hold 0 in the caller's array.
            float step=map[j];
            List<ColumnValue> values = new ArrayList<>();
            values.add(new ColumnValue(step, getStepColor(step)));
            Column column = new Column(values);
            column.setHasRectF(true);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setFillRatio(0.6f);
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        data.setAxisYLeft(leftAxis);
        data.setBgChartColor(colorBgChart, skValue * 1.2f);
        return data;
    }

    /**
     * Colour bands for history bars: (0, 2000], (2000, 5000], (5000, 10000), and everything else.
     * The last band includes 0, negatives and values of 10000 or more. For example, 3000 falls in
     * the second band, and 10000 exactly falls in the last because the third band is open at
     * 10000.
     */
    private static int getStepColor(float step) {
        if (step > 0 && step <= 2000) {
            return Color.parseColor("#f37864");
        } else if (step > 2000 && step <= 5000) {
            return Color.parseColor("#fdbb30");
        } else if (step > 5000 && step < 10000) {
            return Color.parseColor("#79cccd");
        } else {
            return Color.parseColor("#415daa");
        }
    }

    /**
     * Hourly colour bands: (0, 500], (500, 2000], (2000, 5000), and everything else, which
     * includes 5000 and more. getStepDayColumnChart passes only non-zero totals, so in that path
     * the last band means 5000 or more.
     */
    private static int getStepDayColor(float step) {
        if (step > 0 && step <= 500) {
            return Color.parseColor("#264cef");
        } else if (step > 500 && step <= 2000) {
            return Color.parseColor("#5fbbf9");
        } else if (step > 2000 && step < 5000) {
            return Color.parseColor("#f8ef6c");
        } else {
            return Color.parseColor("#e9603c");
        }
    }

    /**
     * Both colour arrays are loaded from resources on every call. The level from ResolveData is
     * used directly as an index, so it must stay inside the matching array's bounds. For a type
     * other than 0 or 2 the result is 0.
     */
    private static int getHealthDataColor(Context context, int type, int value) {
        int[] hrvColor = context.getResources().getIntArray(R.array.color_hrv_array);
        int[] stressColor = context.getResources().getIntArray(R.array.stress_color_arrays);
        int color = 0;
        if (type == 0) {
            //HRv
            color = hrvColor[ResolveData.getHrvLevel(value)];
        } else if (type == 2) {
            //stress
            color = stressColor[ResolveData.getStressLevel(value)];
        }
        return color;
    }

    /**
     * Picks the plotted field from a HealthData record: type 0 gives HRV, type 2 gives the
     * pressure (stress) value, and any other type gives 0. getHealthDayLineChart uses this for
     * every point.
     */
    public static int getHealthData(int type, HealthData healthData) {
        int data = 0;
        if (type == 0) data = healthData.getHrv();
        else if (type == 2) data = healthData.getPressure();
        return data;
    }

    /**
     * Builds a sleep-stage curve with one point per sample, plotted against the y-axis stage
     * markers at 60 (awake), 40 (light) and 20 (deep). The curve is gradient-filled with the same
     * three stage colours. Optional go-to-bed and get-up markers are attached from timePoints. x
     * labels assume 12 samples per hour, starting at 12:00.
     */
    public static LineChartData getSleepDayChart(Context context, int[] datas, List<Integer> timePoints, Typeface typeface) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        List<Integer> goBedTime = new ArrayList<>(), upBedTime = new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            // A label every 24 samples, which is every two hours at 12 samples per hour.
            if (i % 24 == 0) {
                // The hour is i/12 plus 12, less 24 once i reaches 144. At i = 120 it is 10+12 =
                // 22, giving "22:00". At i = 144 it is 12+12-24 = 0, giving "00:00". At i = 264 it
                // is 22+12-24 = 10, giving "10:00".
                int hour = i / 12;
                hour = hour + 12 - (i / 144) * 24;
                String label = String.format("%02d:00", hour);
                xAxisValues.add(new AxisValue(i).setLabel(label.toCharArray()));
            }
        }
        // Colour order matches the y labels added below: awake, light, deep. The same array is
        // passed to setCustomColors and setGradientColor, so the axis text and the fill use
        // matching colours.
        int color[] = {context.getResources().getColor(R.color.week_sleep_awake_chart), context.getResources().getColor(R.color.week_sleep_light_chart), context.getResources().getColor(R.color.week_sleep_deep_chart)};

        yAxisValues.add(new AxisValue(60.0f, context.getString(R.string.Awake).toCharArray()));
        yAxisValues.add(new AxisValue(40.0f, context.getString(R.string.Light_Sleep).toCharArray()));
        yAxisValues.add(new AxisValue(20.0f, context.getString(R.string.Deep_Sleep).toCharArray()));
        leftAxis.setValues(yAxisValues);
        leftAxis.setHasLines(false).setTypeface(typeface);
        leftAxis.setHasAxisLines(false).setCustomColors(color);
        bottomAxis.setValues(xAxisValues);

        List<Line> lines = new ArrayList<Line>();

        List<PointValue> values = new ArrayList<PointValue>();
        // Every sample becomes a point at x = its index, so x positions match the labels computed
        // above.
        for (int i = 0; i < datas.length; i++) {
            PointValue pointValue = new PointValue();
            int data = datas[i];
            // values above 80 are clamped to the top of the chart
            pointValue.set(i, data > 80 ? 80f : data);
            values.add(pointValue);
        }
        Line line = new Line();
        // Bed markers are attached only when timePoints is non-empty. Otherwise the line carries
        // no bed lists or bitmaps.
        if (timePoints.size() != 0) {
            // timePoints is read as consecutive (goBed, upBed) pairs. Elements 0,1 form the first
            // pair and 2,3 the second, and an odd trailing element is dropped by size()/2.
            for (int i = 0; i < timePoints.size() / 2; i++) {
                int goBed = timePoints.get(i * 2);
                int upBed = timePoints.get(i * 2 + 1);
                goBedTime.add(goBed);
                upBedTime.add(upBed);
            }
            Bitmap goBedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.go_bed);
            Bitmap upBedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_bed);
            line.setGoBedList(goBedTime);
            line.setUpBedList(upBedTime);
            line.setGoBedBitmap(goBedBitmap);
            line.setUpBedBitmap(upBedBitmap);
        }

        // Points are hidden, so only the smoothed curve and its gradient show.
        line.setCubic(true);
        line.setColor(Color.RED).setHasPoints(false).setStrokeWidth(2);
        line.setGradient(true);
        line.setGradientColor(color);
        line.setValues(values);

        lines.add(line);
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        data.setAxisYLeft(leftAxis.setMaxLabelChars(6));
        return data;
    }

    /**
     * Builds a per-sample heart-rate chart for a 24-hour span starting at 12:00, with stepMin
     * minutes per sample. It splits the data into separate filled lines wherever readings stop for
     * long enough. The highest and lowest readings get marker bitmaps. context supplies the
     * bitmap, and context1 supplies the Low/normal/high strings and the locale checks.
     */
    public static LineChartData getSleepHeartDayChart(Context context, int[] datas, Typeface typeface, int stepMin, float endValue, Context context1) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        Axis rightAxis = new Axis();
        rightAxis.setTextSize(10);
        leftAxis.setTextSize(10);
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        List<AxisValue> rightAxisValues = new ArrayList<>();
        // The right axis names three bands with markers at 0, 60 and 90. The left axis uses the
        // same three positions with no text labels.
        rightAxisValues.add(new AxisValue(0).setLabel(context1.getResources().getString(R.string.Low).toCharArray()));
        rightAxisValues.add(new AxisValue(60).setLabel(context1.getResources().getString(R.string.normal).toCharArray()));
        rightAxisValues.add(new AxisValue(90).setLabel(context1.getResources().getString(R.string.high).toCharArray()));
        // Label width on the right axis is 10 characters for Russian and 6 for other non-Chinese
        // locales. Chinese keeps the library default.
        if (Utils.IsRussian(context1)) {
            rightAxis.setMaxLabelChars(10);
        } else {
            if(!Utils.isZh(context1)){
                rightAxis.setMaxLabelChars(6);
            }
        }
        yAxisValues.add(new AxisValue(0));
        yAxisValues.add(new AxisValue(60));
        yAxisValues.add(new AxisValue(90));
        // The x-label count comes from 24*60/stepMin, not from datas.length, so stepMin must be
        // non-zero. With stepMin 5 there are 288 slots.
        for (int i = 0, j = 24 * 60 / stepMin; i < j; i++) {
            int time = i * stepMin;
            // A label is added only where the slot falls on a whole hour. With stepMin 5, slot 36
            // is minute 180, which is hour 3+12 = 15, giving "15:00". With stepMin 7 only slots
            // whose minute count is a multiple of 60 qualify.
            if (time % 60 == 0) {
                int hour = time / 60;
                hour=hour+12;
                hour = hour - (hour / 24) * 24;
                String label = String.format("%02d:00", hour);
                xAxisValues.add(new AxisValue(i).setLabel(label.toCharArray()));
            }
        }
        leftAxis.setValues(yAxisValues);
        leftAxis.setHasLines(false);
        leftAxis.setHasAxisLines(false);
        bottomAxis.setValues(xAxisValues).setScale(2.8f);
        rightAxis.setHasLines(true);
        rightAxis.setValues(rightAxisValues).setScale(2.8f);

        List<Line> lines = new ArrayList<Line>();
        // Extremes skip zero samples. If every sample is 0, min stays 300 and max stays 0, no
        // point matches either, and no marker bitmap is set.
        float min = 300;
        float max = 0;
        // isselect marks that the current gap is long enough for the next reading to start a fresh
        // line. time holds the index of the last non-zero sample.
        boolean isselect = false;
        int time = 0;
        for (int i = 0; i < datas.length; i++) {
            int data = datas[i];

            if (data != 0 && data > max) {
                max = data;
            }
            if (data != 0 && data < min) {
                min = data;
            }
            // The first line is always created at index 0, so a non-empty datas array always
            // yields at least one line for readings to append to. An empty array yields no lines.
            if (i == 0) {
                List<PointValue> values = new ArrayList<PointValue>();
                Line line1 = new Line();
                line1.setCubic(true);
                line1.setStrokeWidth(1);
                line1.setColor(Color.parseColor("#fc3259"));
                line1.setHasPoints(false).setStrokeWidth(2);
                line1.setValues(values).setFilled(true);
                line1.setMaxOffset(60);
                lines.add(line1);
            }
            // Zero samples are never plotted. With stepMin 5 and the last reading at index 10, the
            // zero at index 17 gives (17-10)*5 = 35. Shorter runs of zeros leave the next reading
            // joined to the current line across the gap. Leading zeros are measured from index 0,
            // so a long leading gap leaves the index-0 line empty.
            if (data == 0) {
                // a gap of more than 30 minutes starts a new line segment
                if ((i - time) * stepMin > 30) {
                    if (!isselect) {
                        Log.i("ChartDataUtil", "getHistoryHeartDayChart: new");
                        isselect = true;
                    }
                }
            } else {
                // The new line is appended before the point is added, so the get(size - 1) below
                // picks it up.
                if (isselect) {
                    List<PointValue> values = new ArrayList<PointValue>();
                    Line line1 = new Line();
                    line1.setCubic(true);
                    line1.setStrokeWidth(1);
                    line1.setColor(Color.parseColor("#fc3259"));
                    line1.setHasPoints(false).setStrokeWidth(2);
                    line1.setValues(values).setFilled(true);
                    line1.setMaxOffset(60);
                    lines.add(line1);
                    isselect = false;
                }
                // Points are always added to the newest line, so each line holds one unbroken run
                // of readings.
                List<PointValue> values = lines.get(lines.size() - 1).getValues();
                values.add(new PointValue(i, data));
                time = i;
                isselect = false;
            }
        }

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        Log.i("ChartDataUtil", "getHistoryHeartDayChart: " + min + " " + max);
        boolean isSetMax = false;
        boolean isSetMin = false;
        // Only the first line holding a point equal to max gets the max bitmap, and only the first
        // holding min gets the min bitmap. One line can receive both. Exact float comparison works
        // here because every point came from an int.
        for (Line line1 : lines) {
            for (PointValue value : line1.getValues()) {
                if (value.getY() == max && !isSetMax) {
                    line1.setMaxBitmap(bitmap);
                    isSetMax = true;
                }
                if (value.getY() == min && !isSetMin) {
                    line1.setMinBitmap(bitmap);
                    isSetMin = true;
                }
            }
        }
        LineChartData lineChartData = new LineChartData(lines);
        lineChartData.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        lineChartData.setAxisYLeft(leftAxis);
        lineChartData.setAxisYRight(rightAxis);
        return lineChartData;
    }

    /**
     * Builds a seven-day sleep-quality chart. Each day is one column whose height is its sleep
     * level, with a face bitmap chosen by that level. days must have at least 7 entries and
     * R.array.week_chart at least 7 labels. The four y labels sit at 0.8, 1.9, 3 and 4.1, coloured
     * bad to good.
     */
    public static ColumnChartData getWeekTopColumnChart(Context context, String[] days, HashMap<String, SleepShowData> map, Typeface typeface) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);
        int color[] = {context.getResources().getColor(R.color.week_sleep_bad), context.getResources().getColor(R.color.week_sleep_mid), context.getResources().getColor(R.color.week_sleep_normal), context.getResources().getColor(R.color.week_sleep_good)};
        String[] yLabel = context.getResources().getStringArray(R.array.week_sleep);
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        String[] xLabel = context.getResources().getStringArray(R.array.week_chart);
        for (int i = 0; i < 7; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(xLabel[i].toCharArray()));
        }
        yAxisValues.add(new AxisValue(0.8f).setLabel(yLabel[0].toCharArray()));
        yAxisValues.add(new AxisValue(1.9f).setLabel(yLabel[1].toCharArray()));
        yAxisValues.add(new AxisValue(3f).setLabel(yLabel[2].toCharArray()));
        yAxisValues.add(new AxisValue(4.1f).setLabel(yLabel[3].toCharArray()));
        leftAxis.setValues(yAxisValues).setTypeface(typeface).setCustomColors(color);
        bottomAxis.setValues(xAxisValues).setTypeface(typeface);
        List<Column> columns = new ArrayList<>();
        List<ColumnValue> values = new ArrayList<>();
        // Exactly seven columns, one per days[i], in the order of the week labels.
        for (int i = 0; i < 7; i++) {
            List<ColumnValue> values1 = new ArrayList<>();
            Bitmap bitmap = null;
            // The "no data" bitmap is the default. It stays for missing days and for any level
            // outside 1..4.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sleep_week_no);
            SleepShowData showData = map.get(days[i]);
            if (showData != null) {
                int level = showData.getSleepLevel();
                // The bar is coloured color[0] whatever the level, and its height is the level
                // number itself. Level 3 therefore reaches y = 3, next to the third label.
                values1.add(new ColumnValue(level, color[0]));
                if (level == 4) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sleep_week_well);

                } else if (level == 3) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sleep_week_good);
                } else if (level == 2) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sleep_week_normal);
                } else if (level == 1) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sleep_week_bad);
                }
            } else {
                // A missing day still gets a zero-height column so that the seven columns stay
                // aligned with the weekday labels.
                values1.add(new ColumnValue(0, color[0]));
            }
            Column column = new Column(values1);
            column.setBitmap(bitmap);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setFillRatio(0.2f);
        data.setAxisXBottom(bottomAxis.setTextSize(11).setHasAxisLines(false).setTextColor(context.getResources().getColor(R.color.style_text_color)));
        data.setAxisYLeft(leftAxis.setHasAxisLines(false).setMaxLabelChars(8));
        return data;
    }

    /**
     * Builds a seven-day sleep-duration chart where each column holds awake, light and deep values
     * in that order. Their labels are shown only for the selected column. The y axis has fixed
     * labels 0..14.
     */
    public static ColumnChartData getWeekSleepColumnChart(Context context, String[] days, HashMap<String, SleepShowData> map, Typeface typeface) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10).setLineColor(context.getResources().getColor(R.color.style_text_color));
        int color[] = {context.getResources().getColor(R.color.week_sleep_awake), context.getResources().getColor(R.color.week_sleep_light), context.getResources().getColor(R.color.week_sleep_deep)};
        String[] xLabel = context.getResources().getStringArray(R.array.week_chart);
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(xLabel[i].toCharArray()));
        }
        // Labels 0 through 14, placed at their own values.
        for (int i = 0; i < 15; i++) {
            yAxisValues.add(new AxisValue(i).setLabel(String.valueOf(i).toCharArray()));
        }
        leftAxis.setValues(yAxisValues).setTypeface(typeface);
        bottomAxis.setValues(xAxisValues).setTypeface(typeface);
        List<Column> columns = new ArrayList<>();
        List<ColumnValue> values = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            List<ColumnValue> values1 = new ArrayList<>();
            SleepShowData showData = map.get(days[i]);
            // A day with data supplies its three durations from SleepShowData. A missing day gets
            // three zero values so every column has the same three entries.
            if (showData != null) {
                values1.add(new ColumnValue(showData.getAwakeTime(), color[0]));
                values1.add(new ColumnValue(showData.getLightTime(), color[1]));
                values1.add(new ColumnValue(showData.getDeepTime(), color[2]));
            } else {
                values1.add(new ColumnValue(0, color[0]));
                values1.add(new ColumnValue(0, color[1]));
                values1.add(new ColumnValue(0, color[2]));
            }
            Column column = new Column(values1);
            // Labels are enabled but limited to the selected column, and the library's info flag
            // is set, so values show only when a column is picked.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(true);
            column.setIsshowinfo(true);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setValueLabelBackgroundEnabled(false);
        data.setAxisXBottom(bottomAxis.setTextSize(11).setHasAxisLines(false).setTextColor(context.getResources().getColor(R.color.style_text_color)));
        data.setAxisYLeft(leftAxis.setHasLines(true));

        return data;
    }

    /**
     * Builds a stacked monthly sleep chart, one column per days entry, with awake, light and deep
     * stacked in that order. x labels are simply 1..days.length and are not read from the keys.
     */
    public static ColumnChartData getMonthColumnChart(Context context, String[] days, HashMap<String, SleepShowData> map) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        int color[] = {context.getResources().getColor(R.color.week_sleep_awake), context.getResources().getColor(R.color.week_sleep_light), context.getResources().getColor(R.color.week_sleep_deep)};
        bottomAxis.setValues(xAxisValues);
        List<Column> columns = new ArrayList<>();
        List<ColumnValue> values = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            List<ColumnValue> values1 = new ArrayList<>();
            SleepShowData showData = map.get(days[i]);
            if (showData != null) {
                values1.add(new ColumnValue(showData.getAwakeTime(), color[0]));
                values1.add(new ColumnValue(showData.getLightTime(), color[1]));
                values1.add(new ColumnValue(showData.getDeepTime(), color[2]));
            } else {
                // A missing day gets a single zero value, unlike the weekly chart's three, so its
                // column is empty and has one entry instead of three.
                values1.add(new ColumnValue(0, color[0]));
            }
            Column column = new Column(values1);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        // Stacking draws the three stage durations on top of each other, so the column height is
        // their total.
        data.setStacked(true);
        data.setAxisXBottom(bottomAxis.setTextSize(11).setHasAxisLines(false).setTextColor(context.getResources().getColor(R.color.style_text_color)));
        data.setAxisYLeft(leftAxis.setHasLines(true).setLineColor(context.getResources().getColor(R.color.style_text_color)));
        return data;
    }


    /**
     * Builds a monthly line of one value per days entry, with x labels 1..days.length. The y axis
     * is fixed at 0 to 100 in steps of 10. A missing day is plotted at 0, so the line dips to the
     * baseline there rather than breaking.
     */
    public static LineChartData getSleepMonthHeartChart(Context context, String[] days, HashMap<String, Float> map) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        // Eleven labels: 0, 10, ..., 100.
        for (int i = 0; i < 10 + 1; i++) {
            yAxisValues.add(new AxisValue(i * 10).setLabel(String.valueOf(i * 10).toCharArray()));
        }
        leftAxis.setValues(yAxisValues);
        leftAxis.setHasLines(false);
        leftAxis.setHasAxisLines(false);
        bottomAxis.setValues(xAxisValues);
        List<Line> lines = new ArrayList<>();
        List<PointValue> values = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            Float s = map.get(days[i]);
            PointValue value = new PointValue();
            if (s != null) {
                value.set(i, s);
            } else {
                value.set(i, 0);
            }
            values.add(value);
        }
        Line line = new Line();
        line.setCubic(true);
        line.setColor(Color.parseColor("#d51f2f")).setHasPoints(false).setStrokeWidth(2);
        line.setValues(values);
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        data.setAxisYLeft(leftAxis);
        return data;
    }

    /**
     * Weekly version of the same line. The loop length comes from the week_chart label array, so
     * days must have at least that many entries. Missing days are plotted at 0.
     */
    public static LineChartData getSleepWeekHeartChart(Context context, String[] days, HashMap<String, Float> map, Typeface typeface) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        String[] labels = context.getResources().getStringArray(R.array.week_chart);
        for (int i = 0; i < labels.length; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(labels[i].toCharArray()));
        }
        for (int i = 0; i < 10 + 1; i++) {
            yAxisValues.add(new AxisValue(i * 10).setLabel(String.valueOf(i * 10).toCharArray()));
        }
        leftAxis.setValues(yAxisValues);
        leftAxis.setHasLines(false);
        leftAxis.setHasAxisLines(false);
        bottomAxis.setValues(xAxisValues).setTypeface(typeface);
        List<Line> lines = new ArrayList<>();
        List<PointValue> values = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Float s = map.get(days[i]);
            PointValue value = new PointValue();
            if (s != null) {
                value.set(i, s);
            } else {
                value.set(i, 0);
            }
            values.add(value);
        }
        Line line = new Line();
        line.setCubic(true);
        line.setColor(Color.parseColor("#d51f2f")).setHasPoints(false).setStrokeWidth(2);
        line.setValues(values);
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        data.setAxisYLeft(leftAxis);
        return data;
    }

    /**
     * Builds a weekly heart-rate line with one point per weekday label. Days missing from the map
     * are plotted at 0. The line is filled, and one bitmap is used for both the max and the min
     * marker.
     */
    public static LineChartData getWeekHeartHistoryChart(Context context, String[] days, HashMap<String, Integer> map, Typeface typeface,float endValue) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);
        List<AxisValue> yAxisValues = new ArrayList<>();
        // Three y values starting at 40: 40, 40+space and 40+2*space. With endValue 150, space is
        // 55, giving 40, 95 and 150. With endValue 151 the truncated space is still 55, so the top
        // value is 150.
        int space = (int) ((endValue - 40) / 2);
        for (int i = 0; i < 3; i++) {
            int small = i * space + 40;
            yAxisValues.add(new AxisValue(small));
        }
        List<AxisValue> xAxisValues = new ArrayList<>();
        String[] xLabel = context.getResources().getStringArray(R.array.week_chart);
        for (int i = 0; i < xLabel.length; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(xLabel[i].toCharArray()));
        }
        List<PointValue> values = new ArrayList<>();
        leftAxis.setHasLines(false);
        leftAxis.setHasAxisLines(false).setValues(yAxisValues);
        bottomAxis.setValues(xAxisValues).setTypeface(typeface);
        List<Line> lines = new ArrayList<>();
        // Iterates over the label count, so days needs at least as many entries as
        // R.array.week_chart.
        for (int i = 0; i < xLabel.length; i++) {
            Integer heart = map.get(days[i]);
            int value = heart == null ? 0 : heart;
            PointValue pointValue = new PointValue(i, value);
            values.add(pointValue);
        }
        Line line = new Line();
        line.setCubic(true);
        line.setColor(Color.parseColor("#fc3259")).setHasPoints(false).setStrokeWidth(2);
        line.setValues(values).setFilled(true);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        line.setMaxBitmap(bitmap);
        line.setMinBitmap(bitmap);
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        data.setAxisYLeft(leftAxis);
        return data;
    }

    /**
     * Monthly heart-rate line with labels 1..days.length. Missing days are plotted at 0. The y
     * axis is built the same way as in the weekly chart, from 40 up to endValue.
     */
    public static LineChartData getMonthHeartHistoryChart(Context context, String[] days, HashMap<String, Integer> map,float endValue) {

        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);

        List<AxisValue> xAxisValues = new ArrayList<>();
        List<AxisValue> yAxisValues = new ArrayList<>();
        // With endValue 120 the space is 40, giving y values 40, 80 and 120.
        int space = (int) ((endValue - 40) / 2);
        for (int i = 0; i < 3; i++) {
            int small = i * space + 40;
            yAxisValues.add(new AxisValue(small));
        }
        for (int i = 0; i < days.length; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        List<PointValue> values = new ArrayList<>();
        leftAxis.setHasLines(false);
        leftAxis.setHasAxisLines(false).setValues(yAxisValues);
        bottomAxis.setValues(xAxisValues);
        List<Line> lines = new ArrayList<>();

        for (int i = 0; i < days.length; i++) {
            Integer heart = map.get(days[i]);
            int value = heart == null ? 0 : heart;
            PointValue pointValue = new PointValue(i, value);
            values.add(pointValue);
        }


        Line line = new Line();
        line.setCubic(true);
        line.setColor(Color.parseColor("#fc3259")).setHasPoints(false).setStrokeWidth(2);
        line.setValues(values).setFilled(true);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        line.setMaxBitmap(bitmap);
        line.setMinBitmap(bitmap);

        lines.add(line);

        LineChartData data = new LineChartData(lines);

        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        data.setAxisYLeft(leftAxis);
        return data;
    }

    /**
     * Yearly heart-rate line with exactly 12 points. The map is keyed by month number 1..12, and
     * month i+1 is plotted at x = i.
     */
    public static LineChartData getYearHeartHistoryChart(Context context, HashMap<Integer, Integer> map,float endValue) {

        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);

        List<AxisValue> xAxisValues = new ArrayList<>();
        List<AxisValue> yAxisValues = new ArrayList<>();
        int space = (int) ((endValue - 40) / 2);
        for (int i = 0; i < 3; i++) {
            int small = i * space + 40;
            yAxisValues.add(new AxisValue(small));
        }
        for (int i = 0; i < 12; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        List<PointValue> values = new ArrayList<>();
        leftAxis.setHasLines(false);
        leftAxis.setHasAxisLines(false).setValues(yAxisValues);
        bottomAxis.setValues(xAxisValues);
        List<Line> lines = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            // The key is month number i+1, not the index, so a map keyed 0..11 would place every
            // value one month early and leave December at 0.
            Integer hr = map.get(i + 1);
            int value = hr == null ? 0 : hr;
            PointValue pointValue = new PointValue(i, value);
            values.add(pointValue);
        }


        Line line = new Line();
        line.setCubic(true);
        line.setColor(Color.parseColor("#fc3259")).setHasPoints(false).setStrokeWidth(2);
        line.setValues(values).setFilled(true);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        line.setMaxBitmap(bitmap);
        line.setMinBitmap(bitmap);

        lines.add(line);

        LineChartData data = new LineChartData(lines);

        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        data.setAxisYLeft(leftAxis);
        return data;
    }

    /**
     * Builds a per-interval step chart for a track. The label count comes from step, and the
     * columns come from the sports list. maxIndex is passed to the chart together with a bitmap,
     * presumably to mark the largest bar.
     */
    public static ColumnChartData getTrackStepColumnChart(Context context, float step, List<Integer> sports) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);

        List<AxisValue> xAxisValues = new ArrayList<>();
        List<AxisValue> yAxisValues = new ArrayList<>();
        // The label count is the whole part of step/60, plus one. Step 150 gives 2.5+1 = 3.5,
        // truncated to 3 labels "1".."3". A step of 0 still gives one label.
        int min=(int)((step/60)+1);
        for (int i = 0; i< min; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        bottomAxis.setValues(xAxisValues);

        List<Column> columns = new ArrayList<>();

        ColumnValue columnValue;
        List<ColumnValue> values = new ArrayList<>();
        int  color = context.getResources().getColor(R.color.exercise_step_color);
        int maxIndex=0;
        int maxStep=0;
        // maxIndex is the first index holding the largest value, because later equal values fail
        // the strict greater-than test. If the list is empty or all zero, it stays 0.
        for (int i = 0; i < sports.size(); i++) {
            if (sports.get(i)>maxStep){
                maxStep=sports.get(i);
                maxIndex=i;
            }
            List<ColumnValue> values1 = new ArrayList<>();
            // A zero entry is drawn at height 2 so that a short stub remains visible. The max
            // search above still uses the real values.
            columnValue = new ColumnValue(sports.get(i)==0?2f:sports.get(i), color).setHasGradient(true);
            values1.add(columnValue);
            Column column = new Column(values1);
            columns.add(column);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.max_step);
        ColumnChartData data = new ColumnChartData(columns);
        data.setAxisXBottom(bottomAxis.setTextSize(11).setHasAxisLines(false).setTextColor(context.getResources().getColor(R.color.style_text_color)));
        data.setAxisYLeft(leftAxis.setHasAxisLines(false));
        data.setMaxIndex(maxIndex);
        data.setValueLabelTextSize(10);
        data.setMaxStepBitmap(bitmap);
        return data;
    }





    /**
     * Rebuilds the four shared static point lists from the records, then wraps them in up to four
     * overlaid lines. Only the lines whose flag is true get a colour and a fill. The x axis shows
     * one label per record when type is 0, and twelve month labels for any other type. ym sets the
     * y-axis range; when it is 0, no lines are added at all.
     */
    public static LineChartData getTrackREcord(Context context, List<RecordData> date, int type, int ym, boolean isDistance, boolean isPace, boolean isHeart, boolean isSpeed) {
        // The shared lists are cleared first, so each call replaces the previous call's points
        // instead of appending to them.
        distanceValues.clear();
        strideValues.clear();
        paceValues.clear();
        heartRateValues.clear();
        Axis bottomAxis = new Axis();

        bottomAxis.setTextSize(10).setTextColor(Color.parseColor("#717FB8"));

        List<AxisValue> xAxisValues = new ArrayList<>();
        // In the type-0 branch each record gets one point per metric and one label at its own
        // index.
        if (type==0) {
            for (int i = 0; i < date.size(); i++) {
                distanceValues.add(new PointValue(i, date.get(i).getDistance()));
                strideValues.add(new PointValue(i, date.get(i).getStride()));
                // Pace is reduced modulo 256 before plotting, so 300 is plotted as 44 and 200
                // stays 200.
                paceValues.add(new PointValue(i, date.get(i).getPace()%256));
                heartRateValues.add(new PointValue(i, date.get(i).getHeartRate()));
                // The label is the 1-based position followed by the localized day string, except
                // for Russian, where the number stands alone. Record 0 is shown as "1" plus the
                // suffix.
                xAxisValues.add(new AxisValue(i).setLabel((i+1 +""+(Utils.IsRussian(context)?"":context.getResources().getString(R.string.day))).toCharArray()));
            }
        }else {
            for (int i = 0; i < date.size(); i++) {
                distanceValues.add(new PointValue(i, date.get(i).getDistance()));
                strideValues.add(new PointValue(i, date.get(i).getStride()));
                paceValues.add(new PointValue(i, date.get(i).getPace()%256));
                heartRateValues.add(new PointValue(i, date.get(i).getHeartRate()));
            }
            for (int i = 0; i < 12; i++) {
                // Month labels are spaced 30.416666 units apart. The 12th label sits at about
                // 334.6, so points indexed past that run off the last label.
                xAxisValues.add(new AxisValue(i*30.416666f).setLabel((i+1+""+(Utils.IsRussian(context)?"":context.getResources().getString(R.string.birthday_month))).toCharArray()));
            }
        }
        bottomAxis.setValues(xAxisValues);
        List<Line> lines = new ArrayList<>();

        Line distanceL = new Line();
        distanceL.setCubic(true);
        // An unselected metric is given colour 0 and no fill, so its line is invisible but still
        // part of the data.
        distanceL.setColor(isDistance?Color.parseColor("#0C00F8"):0);
        distanceL.setHasPoints(false).setStrokeWidth(1);
        distanceL.setValues(distanceValues);
        distanceL.setFilled(isDistance);
        distanceL.setIsother(true);
        distanceL.setAreaTransparency(30);


        Line paceL = new Line();
        paceL.setCubic(true);
        paceL.setColor(isPace?Color.parseColor("#aa11c4"):0);
        paceL.setHasPoints(false).setStrokeWidth(1);
        paceL.setValues(paceValues);
        paceL.setFilled(isPace);
        paceL.setIsother(true);
        paceL.setAreaTransparency(30);


        Line heartL = new Line();
        heartL.setCubic(true);
        heartL.setColor(isHeart?Color.RED:0);
        heartL.setHasPoints(false).setStrokeWidth(1);
        heartL.setValues(heartRateValues);
        heartL.setFilled(isHeart);
        heartL.setIsother(true);
        heartL.setAreaTransparency(30);


        Line speedL = new Line();
        speedL.setCubic(true);
        speedL.setColor(isSpeed?Color.CYAN:0);
        speedL.setHasPoints(false).setStrokeWidth(1);
        // The line named for speed plots stride values.
        speedL.setValues(strideValues);
        speedL.setFilled(isSpeed);
        speedL.setIsother(true);
        speedL.setAreaTransparency(30);

        // All four lines are added only when ym is non-zero, in the order speed, heart, distance,
        // pace. With ym of 0 the chart has no lines and only the axes remain.
        if (ym!=0) {
            lines.add(speedL);
            lines.add(heartL);
            lines.add(distanceL);
            lines.add(paceL);
        }
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        Axis  leftAxis=new Axis().setHasLines(true).setHasAxisLines(false);
        leftAxis.setLineColor(Color.parseColor("#333333"));
        List<AxisValue> yAxisValues = new ArrayList<>();
        for (int i=0;i<9;i++){
            // Nine unlabeled grid values. With ym 0 they are 0, 12.5, ..., 100. Otherwise they are
            // multiples of ym/8 in integer division, so ym 100 gives a step of 12 and values up to
            // 96.
            yAxisValues.add(new AxisValue(ym==0?(i*12.5f):(ym/8)*i).setLabel("".toCharArray()));
        }
        leftAxis.setValues(yAxisValues);
        data.setAxisYLeft(leftAxis);
        return data;
    }

    /**
     * Builds a filled heart-rate line from points the caller already prepared. One label per
     * point, numbered 1..n, is placed at its index. The fixed y values run 30..180 in steps of 30,
     * and one bitmap serves as both the max and the min marker.
     */
    public static LineChartData getTrackHistoryHeartChart(Context context, List<PointValue> values) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);
        List<AxisValue> yAxisValues = new ArrayList<>();
        // Six values: 30, 60, 90, 120, 150 and 180.
        for (int i = 0; i < 6; i++) {
            yAxisValues.add(new AxisValue((i + 1) * 30));
        }
        List<AxisValue> xAxisValues = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            xAxisValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        leftAxis.setValues(yAxisValues);
        leftAxis.setHasLines(false);
        leftAxis.setHasAxisLines(false);
        bottomAxis.setValues(xAxisValues);
        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        line.setCubic(true);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        line.setMaxBitmap(bitmap);
        line.setMinBitmap(bitmap);
        line.setColor(Color.parseColor("#aaFF0000")).setHasPoints(false).setStrokeWidth(1);
        line.setValues(values);
        line.setFilled(true);
        line.setGradientColor(new int[]{Color.parseColor("#20940621"), Color.parseColor("#60fc0435")});

        lines.add(line);
        LineChartData lineChartData = new LineChartData(lines);
        lineChartData.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        lineChartData.setAxisYLeft(leftAxis);
        return lineChartData;
    }

    /**
     * Per-minute heart-rate chart starting at 00:00. Zero readings are skipped, and the readings
     * are split into separate filled lines after a long gap. The first line holding the highest
     * value and the first holding the lowest value get marker bitmaps. typeface applies to the x
     * labels only.
     */
    public static LineChartData getHistoryHeartDayChart(Context context, int[] datas, Typeface typeface, int stepMin,float endValue) {
        Axis bottomAxis = new Axis();
        Axis leftAxis = new Axis();
        leftAxis.setTextSize(10);
        List<AxisValue> yAxisValues = new ArrayList<>();
        // Three y values from 30. endValue 150 gives space 60 and values 30, 90 and 150.
        int space = (int) ((endValue - 30) / 2);
        for (int i = 0; i < 3; i++) {
            int small = i * space + 30;
            yAxisValues.add(new AxisValue(small));
        }
        List<AxisValue> xAxisValues = new ArrayList<>();
        // One label every 60 samples, so with one sample per minute the hours read from "00:00".
        // Index 120 gives "02:00".
        for (int i = 0, j = datas.length; i < j; i++) {
            if (i % 60 == 0) {
                xAxisValues.add(new AxisValue(i).setLabel(String.format("%1$02d:%2$02d", i / 60, 0).toCharArray()));
            }
        }
        List<Line> lines = new ArrayList<Line>();
        // As in the sleep variant, zero samples take no part in the extremes. An all-zero input
        // leaves min 300 and max 0, and no marker is set.
        float min = 300;
        float max = 0;
        boolean isselect = false;
        int time = 0;
        for (int i = 0, j = datas.length; i < j; i++) {
            int data = datas[i];

            if (data != 0 && data > max) {
                max = data;
            }
            if (data != 0 && data < min) {
                min = data;
            }
            // A first line is always created at index 0 so that readings have somewhere to go
            // before any gap.
            if (i == 0) {
                List<PointValue> values = new ArrayList<PointValue>();
                Line line1 = new Line();
                line1.setCubic(true);
                line1.setStrokeWidth(1);
                line1.setColor(Color.parseColor("#fc3259"));
                line1.setHasPoints(false).setStrokeWidth(2);
                line1.setValues(values).setFilled(true);
                line1.setMaxOffset(60);
                lines.add(line1);
            }
            // Gaps here are counted in samples, not minutes. With the last reading at 100, the
            // zero at 161 gives 161-100 = 61, which flags a break, while 60 would not. Because
            // time starts at 0, more than 60 leading zeros cause the first reading to open a
            // second line and leave the index-0 line empty.
            if (data == 0) {
                // a gap of more than 60 samples starts a new line segment
                if (i - time > 60) {
                    if (!isselect) {
                        Log.i("ChartDataUtil", "getHistoryHeartDayChart: new");
                        isselect = true;
                    }
                }
            } else {
                if (isselect) {
                    List<PointValue> values = new ArrayList<PointValue>();
                    Line line1 = new Line();
                    line1.setCubic(true);
                    line1.setStrokeWidth(1);
                    line1.setColor(Color.parseColor("#fc3259"));
                    line1.setHasPoints(false).setStrokeWidth(2);
                    line1.setValues(values).setFilled(true);
                    line1.setMaxOffset(60);
                    lines.add(line1);
                    isselect = false;
                }
                // Readings are always appended to the newest line, so each line holds one unbroken
                // run.
                List<PointValue> values = lines.get(lines.size() - 1).getValues();
                values.add(new PointValue(i, data));
                time = i;
                isselect = false;
            }
        }

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_max);
        Log.i("ChartDataUtil", "getHistoryHeartDayChart: " + min + " " + max);
        boolean isSetMax = false;
        boolean isSetMin = false;
        // Marker placement matches getSleepHeartDayChart: the first line holding max or min
        // receives the bitmap, and only once each.
        for (Line line1 : lines) {
            for (PointValue value : line1.getValues()) {
                if (value.getY() == max && !isSetMax) {
                    line1.setMaxBitmap(bitmap);
                    isSetMax = true;
                }
                if (value.getY() == min && !isSetMin) {
                    line1.setMinBitmap(bitmap);
                    isSetMin = true;
                }
            }
        }
        leftAxis.setHasLines(false);
        leftAxis.setValues(yAxisValues);
        leftAxis.setHasAxisLines(false);
        bottomAxis.setValues(xAxisValues).setTypeface(typeface);
        LineChartData lineChartData = new LineChartData(lines);
        lineChartData.setAxisXBottom(bottomAxis.setHasLines(true));
        lineChartData.setAxisYLeft(leftAxis);
        return lineChartData;
    }

    /**
     * Builds a per-record HRV or stress line, depending on type, through getHealthData. There is
     * one point and one time label per record. The y axis has three values, 0, allMax/2 and twice
     * that.
     */
    public static LineChartData getHealthDayLineChart(int type, List<HealthData> healthDatas, int allMax) {
        Axis xAxis = new Axis();
        Axis yAxis = new Axis();
        yAxis.setTextSize(10);
        xAxis.setTextSize(8);
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        // Integer halving: allMax 101 gives 50, so the labels are 0, 50 and 100.
        int max = allMax / 2;
        for (int i = 0; i < 3; i++) {
            int value = i * max;
            yAxisValues.add(new AxisValue(value, String.valueOf(value).toCharArray()));
        }
        yAxis.setHasLines(false);
        yAxis.setValues(yAxisValues);
        yAxis.setHasAxisLines(false);
        xAxis.setValues(xAxisValues);
        List<PointValue> values = new ArrayList<PointValue>();
        for (int i = 0; i < healthDatas.size(); i++) {
            HealthData healthData = healthDatas.get(i);
            String time = healthData.getTime();
            // Each record's time must contain a space followed by at least five characters. The
            // label is the first five characters after the first space, such as "08:30" from a
            // time part "08:30:00". Anything shorter throws.
            String[] s1 = time.split(" ");
            String timeS = s1[1];
            int value = getHealthData(type, healthData);
            values.add(new PointValue(i, value));
            xAxisValues.add(new AxisValue(i, timeS.substring(0, 5).toCharArray()));
        }
        Line line = new Line();
        line.setColor(Color.parseColor("#fcca03"));
        line.setStrokeWidth(2);
        line.setPointRadius(5);
        line.setShape(ValueShape.ZALLELIN_circle);
        line.setHasPoints(true).setHasLabelsOnlyForSelected(true);
        line.setPointColor(Color.parseColor("#e9603c"));
        line.setValues(values);

        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        data.setLines(lines);
        data.setAxisXBottom(xAxis.setHasAxisLines(false));
        data.setAxisYLeft(yAxis);
        return data;
    }

    /**
     * Only readings above 25 become points, each kept at its original index. Every index still
     * gets a label, so a skipped reading leaves a gap that the line joins across. The result is
     * drawn by getTempLine.
     */
    public static LineChartData getHealthTempLineChart(float[] data) {
        List<AxisValue> xAxisValues = new ArrayList<>();
        List<PointValue> datas = new ArrayList<>();

        for (int i = 0; i < data.length; i++) {
            // Readings of 25 or below, including 0 for an empty slot, are not plotted.
            if (data[i] > 25) {
                PointValue value = new PointValue(i, data[i]);
                datas.add(value);
            }
            xAxisValues.add(new AxisValue(i, String.valueOf(i).toCharArray()));
        }
        return getTempLine(datas, xAxisValues);
    }

    /**
     * Builds a filled gradient line from manually entered temperatures, one point per entry. The y
     * axis has a "Normal" mark at 37.2 and a unit-dependent reference label at 35.5. The x axis
     * has no values set.
     */
    public static LineChartData getManualTempLineChart(Context context, List<Float> data) {
        List<AxisValue> xAxisValues = new ArrayList<>();
        List<PointValue> datas = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            float current=data.get(i);
            PointValue value = new PointValue(i, current);
            datas.add(value);
        }
        Axis xAxis = new Axis();
        Axis yAxis = new Axis();
        Axis yAxisRight = new Axis();
        yAxis.setTextSize(10);
        xAxis.setTextSize(10);
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> yAxisValuesRight = new ArrayList<>();
        yAxisRight.setValues(yAxisValuesRight).setHasLines(true);
        // The stored unit flag selects Fahrenheit when true and Celsius when false or unset.
        boolean b = SharedPreferenceUtils.getBoolean("KEY_TempUnit", false);
        float temp = b ? 98.96F : 37.2f;
        // The label shows the reference value 37.2 °C, or 98.96 when Fahrenheit is selected, in
        // brackets, e.g. "(37.2℃)".
        String tempS = b ? ("(" + String.valueOf(temp) + "℉)") : ("(" + String.valueOf(37.2f) + "℃)");
        // Y positions stay in Celsius whichever unit is chosen: "Normal" sits at 37.2 and the
        // bracketed label sits at 35.5.
        yAxisValues.add(new AxisValue(37.2f, "Normal".toCharArray()));
        // The right axis holds one unlabeled value at 37.2 with lines enabled, which draws a
        // reference line at the normal temperature.
        yAxisValuesRight.add(new AxisValue(37.2f, "".toCharArray()));
        yAxisValues.add(new AxisValue(35.5f, String.valueOf(tempS).toCharArray()));
        yAxis.setHasLines(false).setMaxLabelChars(7);
        yAxis.setValues(yAxisValues);
        yAxis.setHasAxisLines(false);
        xAxis.setValues(xAxisValues);

        Line line = new Line();
        line.setCubic(true);
        // The white line is filled at transparency 20, and the gradient bitmap set below colours
        // the fill.
        line.setColor(Color.WHITE).setAreaTransparency(20);
        line.setHasPoints(false);
        line.setFilled(true);
        line.setGradient(true);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_temp_gradinet);
        line.setGradientBitMap(bitmap);
        line.setValues(datas);

        LineChartData ldata = new LineChartData();
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        ldata.setLines(lines);
        ldata.setAxisXBottom(xAxis.setHasAxisLines(false));
        ldata.setAxisYLeft(yAxis);
        ldata.setAxisYRight(yAxisRight);
        return ldata;
    }


    /**
     * Builds an SpO2 line with one point per record and an "HH:mm"-style label taken from the
     * first five characters after the space in its time. The styling comes from getSpo2Line.
     * allMax does not affect the result.
     */
    public static LineChartData getHealthSpo2LineChart(List<Spo2Data> datas, float allMax) {
        List<AxisValue> xAxisValues = new ArrayList<>();
        List<PointValue> values = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            Spo2Data spo2Data = datas.get(i);
            String time = spo2Data.getTime();
            // Each time string needs a space and at least five characters after it, or the split
            // or substring throws.
            String[] s1 = time.split(" ");
            String timeS = s1[1];
            int value = spo2Data.getSpoValue();
            values.add(new PointValue(i, value));
            xAxisValues.add(new AxisValue(i, timeS.substring(0, 5).toCharArray()));
        }
        return getSpo2Line(values, xAxisValues);

    }


    /**
     * Builds an HRV or stress line over a week or a month. More than 7 days gives day-number
     * labels parsed from the keys; otherwise 7 weekday labels come from resources. Days missing
     * from the map get no point, so the line joins across them instead of dropping to 0.
     */
    public static LineChartData getHealthWeekLineChart(Context context, HashMap<String, Integer> map, int max, String[] days) {
        Axis xAxis = new Axis();
        Axis yAxis = new Axis();
        yAxis.setTextSize(10);
        xAxis.setTextSize(8);
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        // Integer halving, as in the daily chart: max 90 gives the labels 0, 45 and 90.
        int space = max / 2;
        for (int i = 0; i < 3; i++) {
            int value = i * space;
            yAxisValues.add(new AxisValue(value, String.valueOf(value).toCharArray()));
        }
        String[] labels = context.getResources().getStringArray(R.array.week_chart);
        // The branch is chosen by days.length alone. A seven-entry days array gets weekday names,
        // and a 30-entry one gets the numbers parsed from each key from index 6 on.
        if (days.length > 7) {
            for (int i = 0; i < days.length; i++) {
                int day= Integer.valueOf(days[i].substring(6));
                xAxisValues.add(new AxisValue(i).setLabel(String.valueOf(day).toCharArray()));
            }
        } else {
            for (int i = 0; i < 7; i++) {
                xAxisValues.add(new AxisValue(i).setLabel(labels[i].toCharArray()));
            }
        }
        yAxis.setHasLines(false);
        yAxis.setValues(yAxisValues);
        yAxis.setHasAxisLines(false);
        xAxis.setValues(xAxisValues);
        List<PointValue> values = new ArrayList<PointValue>();
        for (int i = 0; i < days.length; i++) {
            Integer value = map.get(days[i]);
            // Skipping null keeps the point's x at the day's own index, so later days stay under
            // their labels.
            if (value != null) {
                values.add(new PointValue(i, value));
            }
        }
        Line line = new Line();
        line.setColor(Color.parseColor("#fcca03"));
        line.setStrokeWidth(2);
        line.setPointRadius(5);
        line.setShape(ValueShape.ZALLELIN_circle);
        line.setHasPoints(true).setHasLabelsOnlyForSelected(true);
        line.setPointColor(Color.parseColor("#e9603c"));
        line.setValues(values);

        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        data.setLines(lines);
        data.setAxisXBottom(xAxis.setHasAxisLines(false));
        data.setAxisYLeft(yAxis);
        return data;
    }

    /**
     * Same week-or-month labelling as getHealthWeekLineChart, applied to temperatures. Missing
     * days are omitted, and the drawing is done by getTempLine.
     */
    public static LineChartData getTempWeekLineChart(Context context, HashMap<String, Float> map, String[] days) {
        List<PointValue> values;
        List<AxisValue> xAxisValues = new ArrayList<>();
        String[] labels = context.getResources().getStringArray(R.array.week_chart);
        if (days.length > 7) {
            for (int i = 0; i < days.length; i++) {
                int day=Integer.valueOf(days[i].substring(6));
                xAxisValues.add(new AxisValue(i).setLabel(String.valueOf(day).toCharArray()));
            }
        } else {
            for (int i = 0; i < 7; i++) {
                xAxisValues.add(new AxisValue(i).setLabel(labels[i].toCharArray()));
            }
        }
        values = new ArrayList<PointValue>();
        for (int i = 0; i < days.length; i++) {
            Float value = map.get(days[i]);
            if (value != null) {
                values.add(new PointValue(i, value));
            }
        }
        return getTempLine(values, xAxisValues);
    }

    /**
     * Same week-or-month labelling for SpO2 values. Missing days are omitted, and the drawing is
     * done by getSpo2Line.
     */
    public static LineChartData getSpo2WeekLineChart(Context context, HashMap<String, Float> map, String[] days) {
        List<PointValue> values;
        List<AxisValue> xAxisValues = new ArrayList<>();
        String[] labels = context.getResources().getStringArray(R.array.week_chart);
        if (days.length > 7) {
            for (int i = 0; i < days.length; i++) {
                int day= Integer.valueOf(days[i].substring(6));
                xAxisValues.add(new AxisValue(i).setLabel(String.valueOf(day).toCharArray()));
            }
        } else {
            for (int i = 0; i < 7; i++) {
                xAxisValues.add(new AxisValue(i).setLabel(labels[i].toCharArray()));
            }
        }
        values = new ArrayList<PointValue>();
        for (int i = 0; i < days.length; i++) {
            Float value = map.get(days[i]);
            if (value != null) {
                values.add(new PointValue(i, value));
            }
        }
        return getSpo2Line(values, xAxisValues);
    }

    /**
     * Shared styling for the temperature charts. The y values are fixed in Celsius at 25 to 45 in
     * steps of 5, and only their text changes with the unit setting. Values are formatted with one
     * decimal, three point colours are supplied, and labels show only for the selected point.
     */
    private static LineChartData getTempLine(List<PointValue> values, List<AxisValue> xAxisValues) {
        Axis xAxis = new Axis();
        Axis yAxis = new Axis();
        yAxis.setTextSize(10);
        xAxis.setTextSize(10);
        List<AxisValue> yAxisValues = new ArrayList<>();
        boolean b = SharedPreferenceUtils.getBoolean("KEY_TempUnit", false);
        for (int i = 0; i < 5; i++) {
            float value = 25 + 5 * i;
            // The Fahrenheit text is 32 + C*1.8, truncated: 25 gives 77, 30 gives 86, 35 gives 95,
            // 40 gives 104 and 45 gives 113. The label changes while the position stays at the
            // Celsius value.
            String valueS = b ? String.valueOf((int) (32 + (value * 1.8f))) : String.valueOf((int) value);
            yAxisValues.add(new AxisValue(value, String.valueOf(valueS).toCharArray()));
        }
        yAxis.setHasLines(true);
        yAxis.setValues(yAxisValues);
        yAxis.setHasAxisLines(false);
        xAxis.setValues(xAxisValues);

        Line line = new Line();
        line.setFormatter(new SimpleValueFormatter(1));
        line.setColor(Color.parseColor("#B4BD00"));
        line.setStrokeWidth(2);
        line.setPointRadius(4).setCubic(false);
        line.setShape(ValueShape.ZALLELIN_circle);
        line.setHasPoints(true).setHasLabelsOnlyForSelected(true);
        // These are the three point colours handed to the line; how they are assigned to points is
        // left to the library.
        line.setPointColors(new int[]{Color.parseColor("#52C5D0"), Color.parseColor("#63E107"), Color.parseColor("#FF3B26")});
        line.setValues(values);

        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        data.setLines(lines);
        data.setAxisXBottom(xAxis.setHasAxisLines(false));
        data.setAxisYLeft(yAxis);
        return data;
    }

    /**
     * Shared styling for the SpO2 charts: fixed y values 50 to 100, one-decimal formatting, and
     * two point colours with the range bounds 95 and 101 passed to the line. Labels show only for
     * the selected point.
     */
    private static LineChartData getSpo2Line(List<PointValue> values, List<AxisValue> xAxisValues) {
        Axis xAxis = new Axis();
        Axis yAxis = new Axis();
        yAxis.setTextSize(10);
        xAxis.setTextSize(10);
        List<AxisValue> yAxisValues = new ArrayList<>();
        // Six values: 50, 60, 70, 80, 90 and 100.
        for (int i = 0; i < 6; i++) {
            int value = 50 + 10 * i;
            yAxisValues.add(new AxisValue(value, String.valueOf(value).toCharArray()));
        }
        yAxis.setHasLines(true);
        yAxis.setValues(yAxisValues);
        yAxis.setHasAxisLines(false);
        xAxis.setValues(xAxisValues);

        Line line = new Line();
        line.setFormatter(new SimpleValueFormatter(1));
        line.setColor(Color.parseColor("#B4BD00"));
        line.setStrokeWidth(2);
        line.setPointRadius(4);
        line.setShape(ValueShape.ZALLELIN_circle);
        line.setHasPoints(true).setHasLabelsOnlyForSelected(true);
        // Two point colours are paired with the boundary values set next; how they map to ranges
        // is decided by the library's Line.
        line.setPointColors(new int[]{Color.parseColor("#FF2851"), Color.parseColor("#1bd982")});
        line.setColorRanges(new float[]{95f, 101f});
        line.setValues(values);

        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        data.setLines(lines);
        data.setAxisXBottom(xAxis.setHasAxisLines(false));
        data.setAxisYLeft(yAxis);
        return data;
    }

    /**
     * Builds a yearly line over 12 month labels. Zero months are omitted rather than plotted, and
     * non-zero entries past index 11 still become points beyond the last label.
     */
    public static LineChartData getHealthYearLineChart(float[] data, float allMax) {
        Axis xAxis = new Axis();
        Axis yAxis = new Axis();
        yAxis.setTextSize(10);
        xAxis.setTextSize(8);
        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        // allMax is halved and truncated, so 181.5 gives 90 and the labels 0, 90 and 180.
        int max = (int) (allMax / 2);
        for (int i = 0; i < 3; i++) {
            int value = i * max;
            yAxisValues.add(new AxisValue(value, String.valueOf(value).toCharArray()));
        }
        for (int i = 0; i < 12; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(String.valueOf(i + 1).toCharArray()));
        }
        yAxis.setHasLines(false);
        yAxis.setValues(yAxisValues);
        yAxis.setHasAxisLines(false);
        xAxis.setValues(xAxisValues);
        List<PointValue> values = new ArrayList<PointValue>();
        for (int i = 0; i < data.length; i++) {
            float value = data[i];
            // An exact 0 means no data for that month, so the line connects the neighbouring
            // months directly.
            if (value != 0) {
                values.add(new PointValue(i, value));

            }
        }
        Line line = new Line();
        line.setColor(Color.parseColor("#fcca03"));
        line.setStrokeWidth(2);
        line.setPointRadius(5);
        line.setShape(ValueShape.ZALLELIN_circle);
        line.setHasPoints(true).setHasLabelsOnlyForSelected(true);
        line.setPointColor(Color.parseColor("#e9603c"));
        line.setValues(values);

        LineChartData ldata = new LineChartData();
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        ldata.setLines(lines);
        ldata.setAxisXBottom(xAxis.setHasAxisLines(false));
        ldata.setAxisYLeft(yAxis);
        return ldata;
    }

    /**
     * Builds a blood-pressure chart where every record gets an empty column purely for slot
     * spacing. The non-null records go to the chart separately through setBpValues, with high and
     * low tip bitmaps. The right axis draws dashed reference lines at 60 and 139.
     */
    public static ColumnChartData getHealthDayBloodColumnChart(Context context, List<BpValue> bloodDatas, float max) {
        Axis xAxis = new Axis();
        Axis yAxis = new Axis();
        Axis yAxisRight = new Axis();
        Bitmap increase = BitmapFactory.decodeResource(context.getResources(), R.drawable.high_tips);
        Bitmap low = BitmapFactory.decodeResource(context.getResources(), R.drawable.low_tips);
        List<AxisValue> yAxisValuesRight = new ArrayList<>();
        // Both right-axis values are unlabeled, and the width is later set to 0, so only the
        // dashed lines show.
        yAxisValuesRight.add(new AxisValue(60).setLabel("".toCharArray()));
        yAxisValuesRight.add(new AxisValue(139).setLabel("".toCharArray()));
        yAxisRight.setValues(yAxisValuesRight).setDashPath(true);
        yAxis.setTextSize(10);

        List<AxisValue> yAxisValues = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        // The label is the first five characters of each record's date string, which must be at
        // least that long.
        for (int i = 0; i < bloodDatas.size(); i++) {
            String date = bloodDatas.get(i).getDate();
            xAxisValues.add(new AxisValue(i, date.substring(0, 5).toCharArray()));
        }
        for (int i = 0; i < 7; i++) {
            // Seven left-axis values: 0, 30, ..., 180.
            yAxisValues.add(new AxisValue(i * 30f, String.valueOf(i * 30).toCharArray()));
        }
        yAxis.setValues(yAxisValues);
        yAxis.setHasLines(false);
        yAxis.setHasAxisLines(false);
        xAxis.setValues(xAxisValues);
        List<Column> columns = new ArrayList<>();
        List<BpValue> bloodValues = new ArrayList<>();
        for (int i = 0; i < bloodDatas.size(); i++) {
            List<ColumnValue> values = new ArrayList<>();
            BpValue bpValue = bloodDatas.get(i);

            // Columns are made for every index, but only non-null records are collected. A null
            // entry shifts every later record one slot left relative to the columns.
            if (bpValue != null) {
                bloodValues.add(bpValue);
            }
            Column column = new Column(values);
            column.setHasRectF(true);
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);
        data.setAxisXBottom(xAxis.setHasAxisLines(false).setTextSize(8));
        data.setAxisYLeft(yAxis);
        data.setAxisYRight(yAxisRight.setMaxLabelChars(0));
        // The bars are drawn from this BpValue list instead of from column values.
        data.setBpValues(bloodValues);
        data.setHighBitmap(increase);
        data.setLowBitmap(low);
        data.setFillRatio(0.5f);
        // The background band height is max truncated to an int, so 180.9 gives 180.
        data.setBgChartColor(Color.parseColor("#66013499"), (int) max);
        return data;
    }


    /**
     * Fills a ring chart with one equal arc per colour and sets the centre text. With
     * selectedPosition -1 the text is white and nothing is selected. Any other value must be a
     * valid colour index, and it both colours the text and selects that arc.
     */
    public static void setHeartPieChartView(PieChartView pieChartView, int[] colorArray, String text, int selectedPosition, int strokeWidth) {
        List<ArcValue> values = new ArrayList<>();
        // Every arc has the value 1, so n colours split the ring into n equal slices separated by
        // a spacing of 2.
        for (int j = 0; j < colorArray.length; j++) {
            ArcValue arcValue = new ArcValue(1, colorArray[j]).setArcSpacing(2);
            values.add(arcValue);
        }
        PieChartData data = new PieChartData(values);
        data.setHasCenterCircle(true);
        // The centre text takes the colour of the selected arc, so it matches the highlighted
        // slice.
        data.setCenterText1Color(selectedPosition == -1 ? Color.WHITE : colorArray[selectedPosition]);
        data.setCenterText1(text);
        data.setCenterText1FontSize(12);
        data.setCenterCircleWidth(strokeWidth);
        data.setCenterCircleColor(Color.parseColor("#181c2a"));
        pieChartView.setPieChartData(data);
        // selectValue runs only after the data is installed, so the selected index refers to the
        // arcs just set.
        if (selectedPosition!=-1)
        pieChartView.selectValue(new SelectedValue(selectedPosition, 0, 0));
    }

    /**
     * 获取实时心电的折线图数据
     *
     * @param datas
     * @param color
     * @return
     */
    public static LineChartData getEcgLineChartData(Context context, List<Double> datas, int color, int second, int startPostion) {
        // Builds one window of the ECG trace. Labels are placed every 512 samples. The plotted
        // samples start at startPostion in datas and are renumbered from 0 for the window.
        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        List<PointValue> pointValues = new ArrayList<>();
        List<AxisValue> axisuplowdata = new ArrayList();
        Axis bottomAxis = new Axis();
        // second labels "0s".."(second-1)s", placed at multiples of 512. With second 5 the last
        // label sits at 2048.
        for (int i = 0; i < second; i++) {
            axisuplowdata.add(new AxisValue(i * 512).setLabel(String.valueOf(i + "s").toCharArray()));
        }
        bottomAxis.setValues(axisuplowdata);
        int datasize = datas.size();
        // The window holds (second-1)*512 samples, one label step fewer than second. With second 5
        // and startPostion 1000 it reads indices 1000..3047.
        int tempPostion = (second - 1) * 512;
        for (int i = 0; i < tempPostion; i++) {
            int postion = startPostion + i;
            // The window stops early at the end of datas, so a short buffer yields a shorter trace
            // and no exception.
            if (postion >= datasize) {
                break;
            }
            Double data1 = datas.get(postion);
            PointValue pointValue = new PointValue();
            // A null sample is skipped while i still advances, so it leaves a gap on the x axis
            // instead of shifting later samples left.
            if (data1 != null) {
                pointValue.set(i, (float) data1.doubleValue());
                pointValues.add(pointValue);
            }
        }
        line.setValues(pointValues);
        line.setColor(color);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setHasPoints(false);
        lines.add(line);
        data.setLines(lines);
        data.setBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.bg_ecg_h));
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        return data;
    }

    /**
     * 获取心电报告的折线图数据
     *
     * @param datas
     * @param color
     * @return
     */
    public static LineChartData getEcgReportLineChartData(Context context, List<Double> datas, int color) {
        // Builds a whole ECG report: every sample is plotted at its own index, with second labels
        // every 512 samples.
        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        List<PointValue> pointValues = new ArrayList<>();
        List<AxisValue> axisuplowdata = new ArrayList();
        Axis bottomAxis = new Axis();
        // Truncating division: 2600 samples give 5 labels, "0s".."4s", and the last 40 samples
        // fall after the final label.
        int second = datas.size() / 512;
        for (int i = 0; i < second; i++) {
            axisuplowdata.add(new AxisValue(i * 512).setLabel(String.valueOf(i + "s").toCharArray()));
        }
        bottomAxis.setValues(axisuplowdata);
        for (int i = 0; i < datas.size(); i++) {
            // Unboxing to double means a null element throws NullPointerException here.
            double data1 = datas.get(i);
            PointValue pointValue = new PointValue();
            pointValue.set(i, (float) data1);
            pointValues.add(pointValue);
        }
        line.setValues(pointValues);
        line.setColor(color);
        line.setCubic(true);
        line.setStrokeWidth(2);
        line.setHasPoints(false);
        lines.add(line);
        data.setLines(lines);
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        return data;
    }

    /**
     * 获取实时ppg的折线图数据
     *
     * @param datas
     * @param color
     * @return
     */
    public static LineChartData getPpgLineChartData(Context context, List<Float> datas, int color) {
        // Plots the raw PPG samples as a line with second labels every 200 samples. Nothing is
        // filtered and the viewport is left untouched; a null element throws on unboxing.
        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        List<PointValue> pointValues = new ArrayList<>();
        List<AxisValue> axisuplowdata = new ArrayList();
        Axis bottomAxis = new Axis();
        // 1050 samples give 5 labels, "0s".."4s", at multiples of 200.
        int second = datas.size() / 200;
        for (int i = 0; i < second; i++) {
            axisuplowdata.add(new AxisValue(i * 200).setLabel(String.valueOf(i + "s").toCharArray()));
        }
        bottomAxis.setValues(axisuplowdata);
        for (int i = 0; i < datas.size(); i++) {
            float data1 = datas.get(i);
            PointValue pointValue = new PointValue();
            pointValue.set(i, data1);
            pointValues.add(pointValue);
        }
        line.setValues(pointValues);
        line.setColor(color);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setHasPoints(false);
        lines.add(line);
        data.setLines(lines);
        data.setBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.bg_ecg_h));
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        return data;
    }

    /**
     * Like the list-returning overload, but it also scales the viewport to the data through
     * initDataChartView and installs the result on the view directly.
     */
    public static void getPpgLineChartData(LineChartView lineChartView, Context context, List<Float> datas, int color) {
        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        List<PointValue> pointValues = new ArrayList<>();
        List<AxisValue> axisuplowdata = new ArrayList();
        Axis bottomAxis = new Axis();
        int second = datas.size() / 200;
        for (int i = 0; i < second; i++) {
            axisuplowdata.add(new AxisValue(i * 200).setLabel(String.valueOf(i + "s").toCharArray()));
        }
        bottomAxis.setValues(axisuplowdata);
        // The extremes start at 0 and 33000, so all-negative data leaves maxValue at 0 and data
        // entirely above 33000 leaves minValue at 33000.
        double maxValue = 0;
        double minValue = 33000;
        for (int i = 0; i < datas.size(); i++) {
            float data1 = datas.get(i);
            PointValue pointValue = new PointValue();
            pointValue.set(i, data1);
            pointValues.add(pointValue);
            maxValue = Math.max(maxValue, data1);
            minValue = Math.min(minValue, data1);
        }
        // Top and bottom are both the extremes times 1.2. With max 150 and min -100 the view spans
        // -120 to 180, and the right edge is the sample count.
        initDataChartView(lineChartView, 0, (float) (maxValue * 1.2f), datas.size(), (float) (minValue * 1.2f));
        line.setValues(pointValues);
        line.setColor(color);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setHasPoints(false);
        lines.add(line);
        data.setLines(lines);
        data.setBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.bg_ecg_h));
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        lineChartView.setLineChartData(data);
    }

    /**
     * Time in milliseconds when getPpgChartData last recorded a too-small PPG swing. It is public
     * so that other code can read it, and it is updated at most once every 4000 ms.
     */
    public static  long showMills=0l;
    /**
     * Working point lists for getTrackREcord, one per metric. Every call clears them before
     * refilling, so they hold only the latest records and are shared between callers.
     */
    static List<PointValue> distanceValues = new ArrayList<PointValue>();
    static List<PointValue> strideValues = new ArrayList<PointValue>();
    static List<PointValue> paceValues = new ArrayList<PointValue>();
    static List<PointValue> heartRateValues = new ArrayList<PointValue>();

    /**
     * Input (tmp_x) and output (tmp_y) history for getPPgData(int), kept between calls so each
     * sample is filtered with the previous ones. That method only uses the first three slots.
     */
    static double[] tmp_x = new double[5];
    static double[] tmp_y = new double[5];
    /**
     * Feed-forward (B) and feedback (A) coefficients with A[0] = 1. The list filter uses all five
     * of each, with B scaled by 0.0001; the single-sample filter uses only the first three of
     * each.
     */
    static double[] IIR8_B = new double[]{2.740724471807023, 0.0, -5.481448943614046, 0.0, 2.740724471807023};
    static double[] IIR8_A = new double[]{1, -3.966563683749257, 5.903228691653986, -3.906734871440351, 0.97007082286983};

    /**
     * Filters the samples through getPPgData(List), plots the filtered values, and sizes the
     * viewport around them before returning. The x range is the unfiltered sample count, and the
     * filter returns four fewer values, so the trace stops just short of the right edge.
     */
    public static LineChartData getPpgChartData(LineChartView chartView, Context context, List<Float> datas, int color) {
        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>();
        Line line = new Line();
        List<PointValue> pointValues = new ArrayList<>();
        List<AxisValue> axisuplowdata = new ArrayList();
        Axis bottomAxis = new Axis();
        int second = datas.size() / 200;
        for (int i = 0; i < second; i++) {
            axisuplowdata.add(new AxisValue(i * 200).setLabel(String.valueOf(i + "s").toCharArray()));
        }
        bottomAxis.setValues(axisuplowdata);
        // For fewer than 8 samples the filter returns four zeros. maxValue then stays 0, and the
        // viewport is set with top and bottom both at 0.
        double[] floats = getPPgData(datas);
        float maxValue = 0;
        float minValue = 10000;
        for (int i = 0; i < floats.length; i++) {
            float data1 = (float) floats[i];
            maxValue = Math.max(maxValue, data1);
            minValue = Math.min(minValue, data1);
            PointValue pointValue = new PointValue();
            pointValue.set(i, data1);
            pointValues.add(pointValue);
        }
        float bmaxValue = 0;
        float bminValue = 0;
        // A maxValue of exactly 0 skips the scaling, so both bounds stay 0.
        if (maxValue != 0) {
            float v = maxValue - minValue;
            // A swing under 40 is padded to a total height of 50 around the data. With max 20 and
            // min 0 the swing is 20 and the pad is 15, giving top 35 and bottom -15.
            if (v < 40) {
                float i = (50 - v) / 2;
                bmaxValue = maxValue + i;
                bminValue = minValue - i;
                // A swing under 10 is logged with a tight-press or light-leak message, and
                // showMills is refreshed only when at least 4000 ms have passed since the last
                // time.
                if (v < 10) {
                    Log.i("ChartDataUtil", "getPpgChartData: 按压太紧或者漏光");
                    if (System.currentTimeMillis() - showMills>4000){
                        showMills=System.currentTimeMillis();
                    }
                }
            } else {
                // For wider swings both bounds are multiplied by 1.25. With max 80 and min -40
                // this gives 100 and -50.
                bmaxValue = maxValue * 1.25f;
                bminValue = minValue * 1.25f;

            }
        }
        // The viewport is applied to the view before the data object is returned, so the caller
        // must install the returned data on that same view.
        initDataChartView(chartView, 0, bmaxValue, datas.size(), bminValue);

        line.setValues(pointValues);
        line.setColor(color);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setHasPoints(false);
        lines.add(line);
        data.setLines(lines);
        data.setBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.bg_ecg_h));
        data.setAxisXBottom(bottomAxis.setHasAxisLines(false));
        return data;
    }

    /**
     * Filters one raw 16-bit sample through the second-order difference equation held in
     * tmp_x/tmp_y. The result depends on every earlier call. Being static synchronized, it locks
     * on the class, so concurrent callers cannot interleave updates of the shared history.
     */
    public synchronized static float getPPgData(int value) {
        int tmp_ppgvalue;
        // Treats the value as a 16-bit two's-complement number: 65535 becomes -1, 40000 becomes
        // -25536, and 100 stays 100.
        if (value >= 32768) {
            tmp_ppgvalue = (value - 65536);
        } else {
            tmp_ppgvalue = value;
        }

        // History moves one slot older, [1] into [2] and then [0] into [1], before the new input
        // is stored at [0]. Reversing the order would overwrite [1] before it is copied.
        for (int k = 2; k > 0; k--) { // 数据push
            tmp_x[k] = tmp_x[k - 1];
            tmp_y[k] = tmp_y[k - 1];
        }
        tmp_x[0] = tmp_ppgvalue;

        // y0 = B0*x0 + B1*x1 + B2*x2 - A1*y1 - A2*y2, which uses only the first three coefficients
        // of each array.
        tmp_y[0] = (tmp_x[0] * IIR8_B[0] + tmp_x[1] * IIR8_B[1] + tmp_x[2] * IIR8_B[2]) - tmp_y[1] * IIR8_A[1] - IIR8_A[2] * tmp_y[2];
        // The output is clamped to the range -199..199, so 250 is stored and returned as 199. The
        // clamped value also feeds the next call's feedback terms.
        if (tmp_y[0] > 199) tmp_y[0] = 199;
        if (tmp_y[0] < -199) tmp_y[0] = -199;
        return (float) tmp_y[0];
    }

    /**
     * Smooths the whole list with a five-point average and then runs a fourth-order filter over
     * it. It returns an array four shorter than the input whose first four entries are 0, and
     * inputs shorter than 8 give four zeros. It shares the class lock with getPPgData(int) but
     * none of its state.
     */
    public synchronized static double[] getPPgData(List<Float> floats) {
        // Converting to an array means a null element throws when it is unboxed in the averaging
        // below.
        Float[] data = floats.toArray(new Float[floats.size()]);
        Float[] data1 = data;
        //均值滤波
        for (int i = 4; i < data1.length; i++) {
            // The average is taken in place, so data1[i-1..i-4] have already been averaged when i
            // is processed. Each output therefore mixes in earlier averages rather than just the
            // five raw samples.
            Float aFloat = data1[i];
            Float aFloat1 = data1[i - 1];
            Float aFloat2 = data1[i - 2];
            Float aFloat3 = data1[i - 3];
            Float aFloat4 = data1[i - 4];
            data1[i] = (aFloat + aFloat1 + aFloat2 + aFloat3 + aFloat4) / 5;
        }
        // A buffer shorter than eight samples yields four zeros and is not filtered.
        if (data1.length < 8) return new double[4];
        // The first four samples, which were never averaged, are dropped before filtering.
        Float[] data2 = new Float[data1.length - 4];
        System.arraycopy(data1, 4, data2, 0, data2.length);
        //IIR滤波
        double[] vb = new double[data2.length];
        // vb[0..3] stay 0 and act as the filter's starting history. Each later output combines the
        // last five inputs, scaled by 0.0001, with the previous four outputs.
        for (int i = 4; i < data2.length; i++) {
            vb[i] = (IIR8_B[0] * 0.0001 * data2[i] + IIR8_B[1] * 0.0001 * data2[i - 1] +
                    IIR8_B[2] * 0.0001 * data2[i - 2] + IIR8_B[3] * 0.0001 * data2[i - 3] + IIR8_B[4] * 0.0001 * data2[i - 4])
                    - IIR8_A[1] * vb[i - 1] - IIR8_A[2] * vb[i - 2] - IIR8_A[3] * vb[i - 3] - IIR8_A[4] * vb[i - 4];
        }
        double[] vb1 = new double[vb.length - 4];
        System.arraycopy(vb, 4, vb1, 0, vb1.length);
        // The full vb is returned, so its length is the input size minus four and it starts with
        // four zeros.
        return vb;
    }

    public static void settingXAnimator(AbstractChartView lineChartView,int state) {
        // A copy of the maximum viewport is animated, so the chart's stored maximum is left
        // unchanged while the current viewport moves.
        Viewport v = new Viewport(lineChartView.getMaximumViewport());

        // With state 0 the bottom edge moves from the top value down to the real bottom, opening
        // the view downward. Any other state moves the right edge from 0 out to the full width,
        // revealing the data from left to right.
        if (state == 0) {
            progressAnimator = ValueAnimator.ofFloat(v.top, v.bottom);
        }else {
            progressAnimator = ValueAnimator.ofFloat(0,v.right);
        }
        // 持续时间
        progressAnimator.setDuration(1200);
        // Each frame writes the new edge into the same copied Viewport and applies it to the
        // chart, over the animator's 1200 ms.
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (state==0) {
                    v.bottom = (Float) animation.getAnimatedValue();
                    lineChartView.setCurrentViewport(v, true);
                }else {
                    v.right= (Float) animation.getAnimatedValue();
                    lineChartView.setCurrentViewport(v, true);
                }
            }
        });
        // Each call starts a new animator and stores it in the shared field, replacing the
        // reference to any earlier one.
        progressAnimator.start();

    }

    /**
     * Scales the step value by 1000 when setpType is 2, so 1.5 becomes 1500. Any other type
     * returns the value unchanged.
     */
    private static float getStepData(float step, int setpType) {
        float result=step;
        if (setpType==2){
            result=step*1000;
        }
        return result;
    }
    /**
     * Holds the animator most recently started by settingXAnimator.
     */
    private static ValueAnimator progressAnimator;

}
