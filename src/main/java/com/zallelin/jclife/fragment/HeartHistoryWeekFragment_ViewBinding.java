/*
 * Binds HeartHistoryWeekFragment to its layout: it stores six views in the fragment's fields and
 * routes clicks from three views to onViewClicked. The same binding serves the month and year
 * subclasses, since they inherit these fields and the click handler. unbind() nulls the view
 * fields, removes the click listeners and throws if it runs twice.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class HeartHistoryWeekFragment_ViewBinding implements Unbinder {
  private HeartHistoryWeekFragment target;

  /**
   * Views that received click listeners, kept so unbind can remove them.
   */
  private View[] clickViews;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public HeartHistoryWeekFragment_ViewBinding(final HeartHistoryWeekFragment target, View source) {
    this.target = target;

    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    // This view is both stored in a field and used as a click target, so the lookup's description
    // names both uses.
    target.btSleepWeekNext = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'", ImageView.class);
    target.lineChartViewHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart_day, "field 'lineChartViewHeart'", LineChartView.class);
    target.RecyclerViewHeartTotal = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'RecyclerViewHeartTotal'", RecyclerView.class);
    target.RecyclerViewHeartRange = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartRange, "field 'RecyclerViewHeartRange'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", Button.class);
    // Holds pre, next and range buttons; next reuses the view already stored above instead of
    // looking it up again.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "method 'onViewClicked'"), target.btSleepWeekNext,
        Utils.findRequiredView(source, R.id.bt_heart_range, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // The debouncing listener drops a click that arrives while an earlier one is still being
      // handled, so a double tap does not step two periods.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // onViewClicked tells the buttons apart by view id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    HeartHistoryWeekFragment target = this.target;
    // A second unbind throws, so this runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.lineChartViewHeart = null;
    target.RecyclerViewHeartTotal = null;
    target.RecyclerViewHeartRange = null;
    target.tvNoData = null;
    // Listeners are removed because each one references the fragment; leaving them would keep it
    // reachable through the old views.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
