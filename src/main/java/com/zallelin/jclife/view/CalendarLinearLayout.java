/*
 * Lets a CalendarLayout ask whether the list inside this layout is scrolled to its top.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;

public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {
    RecyclerView RecyclerViewRank;
    public CalendarLinearLayout(Context context) {
        super(context);

    }
    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    @Override
    public boolean isScrollToTop() {
        if(RecyclerViewRank==null&&getChildCount()>1&&getChildAt(1) instanceof RecyclerView){
            RecyclerViewRank=(RecyclerView)getChildAt(1);
        }
        return RecyclerViewRank!=null&&RecyclerViewRank.computeVerticalScrollOffset()==0;
    }
}
