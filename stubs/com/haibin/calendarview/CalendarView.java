// Stand-in for com.haibin.calendarview.CalendarView (calendarview fork): a month grid or one week row (app:month_view / app:week_view name the classes, app:current_month_text_color / app:other_month_text_color colour the default day numbers), with selection, paging and the fork's data maps.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    public interface OnDateSelectedListener { void onDateSelected(Calendar calendar, boolean isClick); }
    public interface OnDateWomenhealthSelectedListener { void onDateSelected(Calendar calendar, WomenHealth womenHealth, boolean isClick); }
    public interface OnItemSelectedListener { void onItemSelected(Calendar calendar, int position, float x, float y); }
    public interface OnMonthChangeListener { void onMonthChange(int year, int month); }
    public interface OnViewChangeListener { void onViewChange(boolean isMonthView); }

    private final BaseView monthView, weekView;
    Map<String, Calendar> schemes = new HashMap<>();
    Calendar selected = today();
    private Calendar weekAnchor = selected;
    private int showYear = selected.getYear(), showMonth = selected.getMonth();
    private boolean monthMode = true, singleMode;
    private OnDateSelectedListener dateListener;
    private OnDateWomenhealthSelectedListener womenListener;
    private OnItemSelectedListener itemListener;
    private OnMonthChangeListener monthListener;
    private OnViewChangeListener viewListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = create(context, attrs, "month_view", new MonthView(context));
        weekView = create(context, attrs, "week_view", new WeekView(context));
        textColor(context, attrs, "current_month_text_color", monthView.mCurMonthTextPaint, weekView.mCurMonthTextPaint);
        textColor(context, attrs, "other_month_text_color", monthView.mOtherMonthTextPaint, weekView.mOtherMonthTextPaint);
        addView(monthView);
        addView(weekView);
        refresh();
    }

    private BaseView create(Context context, AttributeSet attrs, String attr, BaseView fallback) {
        int id = context.getResources().getIdentifier(attr, "attr", context.getPackageName());
        BaseView v = fallback;
        if (attrs != null && id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            String name = a.getString(0);
            a.recycle();
            if (name != null) {
                try {
                    v = (BaseView) Class.forName(name).getConstructor(Context.class).newInstance(context);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(attr + " " + name, e);
                }
            }
        }
        v.host = this;
        return v;
    }

    // The library's text colour attributes, where the layout gives them: read once, set on the month's and the week's paint.
    private static void textColor(Context context, AttributeSet attrs, String attr, android.graphics.Paint... paints) {
        int id = context.getResources().getIdentifier(attr, "attr", context.getPackageName());
        if (attrs != null && id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            for (android.graphics.Paint paint : paints) {
                paint.setColor(a.getColor(0, paint.getColor()));
            }
            a.recycle();
        }
    }

    static Calendar today() {
        return day(java.util.Calendar.getInstance());
    }

    static Calendar day(java.util.Calendar c) {
        Calendar d = new Calendar();
        d.setYear(c.get(java.util.Calendar.YEAR));
        d.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        d.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return d;
    }

    static java.util.Calendar at(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private static List<Calendar> days(java.util.Calendar c, int count, int month) {
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> list = new ArrayList<>();
        for (int i = 0; i < count; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            Calendar d = day(c);
            d.currentMonth = d.getMonth() == month;
            list.add(d);
        }
        return list;
    }

    private void refresh() {
        monthView.items = days(at(showYear, showMonth, 1), 42, showMonth);
        weekView.items = days(at(weekAnchor.getYear(), weekAnchor.getMonth(), weekAnchor.getDay()), 7, weekAnchor.getMonth());
        monthView.setVisibility(monthMode ? VISIBLE : GONE);
        weekView.setVisibility(monthMode ? GONE : VISIBLE);
        monthView.requestLayout();
        monthView.invalidate();
        weekView.requestLayout();
        weekView.invalidate();
    }

    private void show(int year, int month) {
        boolean changed = year != showYear || month != showMonth;
        showYear = year;
        showMonth = month;
        if (changed && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    void select(Calendar day, boolean click, int position, float x, float y) {
        Calendar d = copy(day);
        selected = d;
        weekAnchor = d;
        show(d.getYear(), d.getMonth());
        refresh();
        if (click && itemListener != null) {
            itemListener.onItemSelected(copy(d), position, x, y);
        }
        notifySelected(click);
    }

    private void notifySelected(boolean click) {
        if (dateListener != null) {
            dateListener.onDateSelected(copy(selected), click);
        }
        if (womenListener != null) {
            womenListener.onDateSelected(copy(selected), healthmaps().get(key(selected)), click);
        }
    }

    private Map<String, WomenHealth> healthmaps() {
        return monthView.healthmaps;
    }

    private static String key(Calendar c) {
        return String.format("%d-%02d-%02d", c.getYear(), c.getMonth(), c.getDay());
    }

    private static Calendar copy(Calendar c) {
        Calendar d = new Calendar();
        d.setYear(c.getYear());
        d.setMonth(c.getMonth());
        d.setDay(c.getDay());
        d.setScheme(c.getScheme());
        d.setSchemeColor(c.getSchemeColor());
        return d;
    }

    private void page(int step) {
        java.util.Calendar c;
        if (monthMode) {
            c = at(showYear, showMonth, 1);
            c.add(java.util.Calendar.MONTH, step);
        } else {
            c = at(weekAnchor.getYear(), weekAnchor.getMonth(), weekAnchor.getDay());
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        }
        Calendar d = day(c), now = today();
        if (monthMode && d.getYear() == now.getYear() && d.getMonth() == now.getMonth()) {
            d = now;
        }
        weekAnchor = d;
        show(d.getYear(), d.getMonth());
        if (singleMode) {
            refresh();
        } else {
            select(d, false, 0, 0, 0);
        }
    }

    public void scrollToNext() {
        page(1);
    }

    /**
     * smoothScroll is ignored and the page changes at once, where the library animates the scroll
     * when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        page(1);
    }

    public void scrollToPre() {
        page(-1);
    }

    /**
     * As with scrollToNext, smoothScroll is ignored and no scroll animation is shown.
     */
    public void scrollToPre(boolean smoothScroll) {
        page(-1);
    }

    public void scrollToCurrent() {
        Calendar now = today();
        if (now.sameDay(selected)) {
            weekAnchor = selected;
            show(now.getYear(), now.getMonth());
            refresh();
        } else {
            select(now, false, 0, 0, 0);
        }
    }

    void setMonthMode(boolean month) {
        if (month == monthMode) {
            return;
        }
        monthMode = month;
        if (month) {
            show(weekAnchor.getYear(), weekAnchor.getMonth());
        } else if (selected.getYear() == showYear && selected.getMonth() == showMonth) {
            weekAnchor = selected;
        } else {
            weekAnchor = day(at(showYear, showMonth, 1));
        }
        refresh();
        if (viewListener != null) {
            viewListener.onViewChange(month);
        }
    }

    boolean isMonthMode() {
        return monthMode;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        refresh();
    }

    public void setExerciseRecodeData(Map<String, ExerciseRecodeData> data) {
        monthView.maps = weekView.maps = data == null ? new HashMap<>() : data;
        refresh();
    }

    public void setWoemhealthData(Map<String, WomenHealth> data) {
        monthView.healthmaps = weekView.healthmaps = data == null ? new HashMap<>() : data;
        refresh();
    }

    public void ResetWoemhealthData(WomenHealth womenHealth) {
        healthmaps().put(womenHealth.getMenstrualPeriod_StartTime(), womenHealth);
        refresh();
    }

    public void setSelectSingleMode() {
        singleMode = true;
    }

    public void setFixMode() {
        // the month grid always has six rows
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
        if (listener != null && !singleMode) {
            listener.onDateSelected(copy(selected), false);
        }
    }

    public void setOnWomenDateSelectedListener(OnDateWomenhealthSelectedListener listener) {
        womenListener = listener;
        if (listener != null) {
            listener.onDateSelected(copy(selected), healthmaps().get(key(selected)), false);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
        if (listener != null) {
            listener.onMonthChange(showYear, showMonth);
        }
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewListener = listener;
    }
}
