// Stand-in for com.haibin.calendarview.CalendarLayout (calendarview fork): holds a CalendarView and switches it between month grid (expand) and week row (shrink).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }

    private CalendarView calendarView;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            CalendarView found = v instanceof CalendarView ? (CalendarView) v : v instanceof ViewGroup ? calendar((ViewGroup) v) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private CalendarView calendar() {
        if (calendarView == null) {
            calendarView = calendar(this);
        }
        return calendarView;
    }

    public boolean isExpand() {
        return calendar() == null || calendar().isMonthMode();
    }

    /**
     * Switches at once without the library's animation, and returns true even when no CalendarView
     * is found.
     */
    public boolean expand() {
        if (calendar() != null) {
            calendar().setMonthMode(true);
        }
        return true;
    }

    public boolean shrink() {
        if (calendar() != null) {
            calendar().setMonthMode(false);
        }
        return true;
    }
}
