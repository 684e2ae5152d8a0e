/*
 * Connects HistoryActivity to its layout. The constructor finds each required view by id under a
 * root view, casts it, and stores it in the activity's fields. It also attaches click listeners to
 * four of those views and copies label strings and a week-label array from resources. The four
 * clickable views are kept here as well, so that unbind can detach their listeners and drop every
 * view reference. unbind must come after construction and may run only once.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; it is set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private HistoryActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the other three view
   * fields below serve the same role for their own views.
   */
  private View ivBackView;

  private View ivShareView;

  private View btDataMonthPreMonthView;

  private View btDataMonthNextMonthView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be somewhere in the
    // activity's content; call only after the layout has been set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of the wrong class makes construction fail with the
    // quoted description instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before the main thread has run again after
    // an accepted one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back icon calls the no-argument handler, unlike the other three clickable views,
        // which pass the clicked view so the shared handler can tell them apart by id.
        target.onViewClicked();
      }
    });
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbHistoryWeek = Utils.findRequiredViewAsType(source, R.id.rb_history_week, "field 'rbHistoryWeek'", RadioButton.class);
    target.rbHistoryMonth = Utils.findRequiredViewAsType(source, R.id.rb_history_month, "field 'rbHistoryMonth'", RadioButton.class);
    target.rbHistoryYear = Utils.findRequiredViewAsType(source, R.id.rb_history_year, "field 'rbHistoryYear'", RadioButton.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_data_month_preMonth, "field 'btDataMonthPreMonth' and method 'onViewClicked'");
    target.btDataMonthPreMonth = Utils.castView(view, R.id.bt_data_month_preMonth, "field 'btDataMonthPreMonth'", ImageView.class);
    btDataMonthPreMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btDataMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_data_month_date, "field 'btDataMonthDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_data_month_nextMonth, "field 'btDataMonthNextMonth' and method 'onViewClicked'");
    target.btDataMonthNextMonth = Utils.castView(view, R.id.bt_data_month_nextMonth, "field 'btDataMonthNextMonth'", ImageView.class);
    btDataMonthNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", ColumnChartView.class);
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
    target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.llScrollView = Utils.findRequiredViewAsType(source, R.id.ll_scrollView, "field 'llScrollView'", NestedScrollView.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);

    // Strings are read from the root view's context, so they follow that context's locale at bind
    // time; they are copied into the activity, so a later configuration change is not reflected
    // until a new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The chart's week labels come as one string array; their order is set by the resource, not by
    // this code.
    target.weekString = res.getStringArray(R.array.week_chartstep);
    target.dayAvg = res.getString(R.string.day_avg);
    target.monthAvg = res.getString(R.string.month_avg);
    target.weekAvg = res.getString(R.string.week_avg);
    target.goalFinishDays = res.getString(R.string.goal_finish_days);
    target.totalSteps = res.getString(R.string.total_steps);
    target.totalDistance = res.getString(R.string.total_distance);
    target.totalSExerciseTime = res.getString(R.string.total_exercise_time);
    target.totalSportTime = res.getString(R.string.total_sport_time);
    target.totalCal = res.getString(R.string.total_sport_cal);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because the target was already
    // cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above catches every repeated call.
    this.target = null;

    target.ivBack = null;
    target.btGoalBack = null;
    target.ivShare = null;
    target.rbHistoryWeek = null;
    target.rbHistoryMonth = null;
    target.rbHistoryYear = null;
    target.rgHistory = null;
    target.btDataMonthPreMonth = null;
    target.btDataMonthDate = null;
    target.btDataMonthNextMonth = null;
    target.ColumnChartViewHistory = null;
    target.RecyclerViewHistoryDetail = null;
    target.RecyclerViewHistory = null;
    target.btHistoryDataType = null;
    target.llScrollView = null;
    target.llChild = null;
    target.llRoot = null;
    target.rlTitle = null;

    // Removing the listeners stops the views from referencing anonymous classes that hold the
    // activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btDataMonthPreMonthView.setOnClickListener(null);
    btDataMonthPreMonthView = null;
    btDataMonthNextMonthView.setOnClickListener(null);
    btDataMonthNextMonthView = null;
  }
}
