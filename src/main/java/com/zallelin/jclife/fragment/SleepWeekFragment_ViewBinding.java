/*
 * Binds a SleepWeekFragment to its layout. The constructor finds each required view under the
 * given source view, checks it is the expected widget type, and stores it in the matching fragment
 * field. Three views get debounced click listeners that all forward to the fragment's
 * onViewClicked. Those three views are also kept here so unbind can detach their listeners. unbind
 * clears the fragment's view fields and listeners, and calling it a second time throws.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepWeekFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null value to detect an earlier unbind.
   */
  private SleepWeekFragment target;

  /**
   * Holds a clickable view only so unbind can later remove its listener; the other two view fields
   * work the same way.
   */
  private View view2131689737;

  private View view2131689739;

  private View view2131689741;

  public SleepWeekFragment_ViewBinding(final SleepWeekFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error; castView then checks the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
    target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
    view2131689737 = view;
    // The debouncing listener ignores repeat clicks that arrive too quickly and passes the clicked
    // view, so one fragment method serves all three buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The date button is only stored, with no click listener.
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ColumnChartViewSleepWeek = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_sleep_week, "field 'ColumnChartViewSleepWeek'", ColumnChartView.class);
    target.ColumnChartViewSleepWeekDetail = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_sleep_week_detail, "field 'ColumnChartViewSleepWeekDetail'", ColumnChartView.class);
    target.LineChartViewSleepWeekHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleep_week_heart, "field 'LineChartViewSleepWeekHeart'", LineChartView.class);
    target.tvSleepweekAvgtime = Utils.findRequiredViewAsType(source, R.id.tv_sleepweek_avgtime, "field 'tvSleepweekAvgtime'", TextView.class);
    target.tvSleepweekLighttime = Utils.findRequiredViewAsType(source, R.id.tv_sleepweek_lighttime, "field 'tvSleepweekLighttime'", TextView.class);
    target.tvSleepweekDeeptime = Utils.findRequiredViewAsType(source, R.id.tv_sleepweek_deeptime, "field 'tvSleepweekDeeptime'", TextView.class);
    target.btWeekAvgHr = Utils.findRequiredViewAsType(source, R.id.bt_week_avgHr, "field 'btWeekAvgHr'", Button.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    // This view gets a listener but no fragment field, so it is reachable only through this
    // binding.
    view = Utils.findRequiredView(source, R.id.bt_sleepHeartTips, "method 'onViewClicked'");
    view2131689741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SleepWeekFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSleepWeekPre = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.ColumnChartViewSleepWeek = null;
    target.ColumnChartViewSleepWeekDetail = null;
    target.LineChartViewSleepWeekHeart = null;
    target.tvSleepweekAvgtime = null;
    target.tvSleepweekLighttime = null;
    target.tvSleepweekDeeptime = null;
    target.btWeekAvgHr = null;
    target.NestedScrollView = null;

    // The anonymous listeners capture the fragment, so detaching them releases the views'
    // reference to it.
    view2131689737.setOnClickListener(null);
    view2131689737 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
  }
}
