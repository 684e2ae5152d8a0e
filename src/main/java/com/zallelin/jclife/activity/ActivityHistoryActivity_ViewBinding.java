/*
 * Connects ActivityHistoryActivity's annotated fields to views looked up in its layout, and routes
 * clicks on the back icon, the share icon and both day arrows to onViewClicked. The constructor
 * fills the fields and installs the listeners. unbind clears the fields and listeners, and it can
 * be called only once per binding object.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.ActivityHistoryCircleProgress;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ActivityHistoryActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private ActivityHistoryActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View ivBackView;
  private View ivShareView;
  private View ivActivityHistoryLeftView;
  private View ivActivityHistoryRightView;

  public ActivityHistoryActivity_ViewBinding(ActivityHistoryActivity target) {
    // With only the activity given, lookups start from its window's decor view, so setContentView
    // must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityHistoryActivity_ViewBinding(final ActivityHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent or the view
    // has a different type.
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // For views that both fill a field and carry a click handler, the view is found once, cast for
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps does not run
    // onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, which tells the icons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft' and method 'onViewClicked'");
    target.ivActivityHistoryLeft = Utils.castView(view, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft'", ImageView.class);
    ivActivityHistoryLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight' and method 'onViewClicked'");
    target.ivActivityHistoryRight = Utils.castView(view, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight'", ImageView.class);
    ivActivityHistoryRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields only and no click handler.
    target.RecyclerViewDataDay = Utils.findRequiredViewAsType(source, R.id.RecyclerView_data_day, "field 'RecyclerViewDataDay'", RecyclerView.class);
    target.ColumnChartViewDay = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_day, "field 'ColumnChartViewDay'", ColumnChartView.class);
    target.ActivityHistoryCircleProgress = Utils.findRequiredViewAsType(source, R.id.ActivityHistoryCircleProgress, "field 'ActivityHistoryCircleProgress'", ActivityHistoryCircleProgress.class);
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    target.scrollViewStep = Utils.findRequiredViewAsType(source, R.id.scrollView_step, "field 'scrollViewStep'", ScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityHistoryActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivActivityHistoryLeft = null;
    target.ivActivityHistoryRight = null;
    target.RecyclerViewDataDay = null;
    target.ColumnChartViewDay = null;
    target.ActivityHistoryCircleProgress = null;
    target.btSleepWeekDate = null;
    target.scrollViewStep = null;
    target.llRoot = null;
    target.llChild = null;

    // Listeners are removed through the saved views, because the target's fields were already
    // nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivActivityHistoryLeftView.setOnClickListener(null);
    ivActivityHistoryLeftView = null;
    ivActivityHistoryRightView.setOnClickListener(null);
    ivActivityHistoryRightView = null;
  }
}
