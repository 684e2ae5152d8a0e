/*
 * Binds a SleepMonthFragment to its inflated layout. The constructor looks up each required child
 * view by resource id, casts it to the field's type and stores it on the fragment. It also gives
 * the previous-month and next-month buttons debounced click listeners that forward to the
 * fragment's onViewClicked. The two clickable views are kept in fields so unbind can detach their
 * listeners. unbind releases everything once and fails if called again.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepMonthFragment_ViewBinding implements Unbinder {
  private SleepMonthFragment target;

  /**
   * Holds the previous-month view so unbind can remove its listener; view7f0901df does the same
   * for the next-month view.
   */
  private View view7f0901e0;

  private View view7f0901df;

  public SleepMonthFragment_ViewBinding(final SleepMonthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre' and method 'onViewClicked'");
    target.btSleepMonthPre = Utils.castView(view, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre'", ImageView.class);
    view7f0901e0 = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked runs once per burst;
    // both arrows share that handler and it receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The date button is bound as a field only and gets no click listener here.
    target.btSleepMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_month_date, "field 'btSleepMonthDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_next, "field 'btSleepMonthNext' and method 'onViewClicked'");
    target.btSleepMonthNext = Utils.castView(view, R.id.bt_sleep_month_next, "field 'btSleepMonthNext'", ImageView.class);
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.ColumnChartViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_sleepMonth, "field 'ColumnChartViewSleepMonth'", ColumnChartView.class);
    target.LineChartViewSleepHeartMonth = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleepHeart_month, "field 'LineChartViewSleepHeartMonth'", LineChartView.class);
    target.RecyclerViewSleepMonthDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_sleepMonth_detail, "field 'RecyclerViewSleepMonthDetail'", RecyclerView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    target.btMonthAvgHr = Utils.findRequiredViewAsType(source, R.id.bt_month_avgHr, "field 'btMonthAvgHr'", Button.class);
  }

  @Override
  public void unbind() {
    SleepMonthFragment target = this.target;
    // A second unbind call throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSleepMonthPre = null;
    target.btSleepMonthDate = null;
    target.btSleepMonthNext = null;
    target.CalendarViewSleepMonth = null;
    target.ColumnChartViewSleepMonth = null;
    target.LineChartViewSleepHeartMonth = null;
    target.RecyclerViewSleepMonthDetail = null;
    target.CalendarLayout = null;
    target.btMonthAvgHr = null;

    // Detaching the listeners keeps late clicks from reaching a fragment whose view fields are
    // already null.
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
  }
}
