/*
 * Connects a TempHistoryActivity to the views of its layout and later drops those links. The
 * constructor looks up each required view by resource ID, casts it to the field's declared type
 * and stores it on the activity. It wires four of those views so that a click reaches the
 * activity's onViewClicked, and it also loads a string array from resources. unbind() may run only
 * once after construction; it nulls every view field and then detaches the four listeners.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class TempHistoryActivity_ViewBinding implements Unbinder {
  private TempHistoryActivity target;

  /**
   * These views received a click listener and are kept here so unbind() can detach it. Each is the
   * same object as the matching activity field, but unbind() nulls those fields first, so these
   * separate references are what it uses.
   */
  private View ivBackClick;
  private View ivShareClick;
  private View preMonthClick;
  private View nextMonthClick;

  /**
   * Searches the activity's whole window, so setContentView must already have run or the required
   * lookups fail.
   */
  public TempHistoryActivity_ViewBinding(TempHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the ID is absent or the view has another type, and the quoted
   * text names the field in the message. The exception leaves the constructor, so fields assigned
   * before the failing lookup stay set.
   */
  public TempHistoryActivity_ViewBinding(final TempHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split here, rather than calling findRequiredViewAsType, so
    // the untyped view can also be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener drops rapid repeat clicks. All four listeners forward to the same
    // onViewClicked with the clicked view, and that view is what lets the method tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rbHistoryWeek = Utils.findRequiredViewAsType(source, R.id.rb_history_week, "field 'rbHistoryWeek'", RadioButton.class);
    target.rbHistoryMonth = Utils.findRequiredViewAsType(source, R.id.rb_history_month, "field 'rbHistoryMonth'", RadioButton.class);
    target.rbHistoryYear = Utils.findRequiredViewAsType(source, R.id.rb_history_year, "field 'rbHistoryYear'", RadioButton.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_data_month_preMonth, "field 'btDataMonthPreMonth' and method 'onViewClicked'");
    target.btDataMonthPreMonth = Utils.castView(view, R.id.bt_data_month_preMonth, "field 'btDataMonthPreMonth'", ImageView.class);
    preMonthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btDataMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_data_month_date, "field 'btDataMonthDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_data_month_nextMonth, "field 'btDataMonthNextMonth' and method 'onViewClicked'");
    target.btDataMonthNextMonth = Utils.castView(view, R.id.bt_data_month_nextMonth, "field 'btDataMonthNextMonth'", ImageView.class);
    nextMonthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // castView checks against LineChartView, so the layout element with this ID must be of that
    // type or a subclass.
    target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", LineChartView.class);
    target.RecyclerViewHistoryTempTotal = Utils.findRequiredViewAsType(source, R.id.RecyclerView_historyTempTotal, "field 'RecyclerViewHistoryTempTotal'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.RecyclerViewHistoryTemp = Utils.findRequiredViewAsType(source, R.id.RecyclerView_historyTemp, "field 'RecyclerViewHistoryTemp'", RecyclerView.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
    target.llScrollView = Utils.findRequiredViewAsType(source, R.id.ll_scrollView, "field 'llScrollView'", NestedScrollView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Reads a resource array through the source view's context instead of looking up a view.
    // unbind() leaves this field set.
    target.arrayTotal = source.getContext().getResources().getStringArray(R.array.temp_totalArray);
  }

  @Override
  public void unbind() {
    TempHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.RecyclerViewHistoryTempTotal = null;
    target.btHistoryDataType = null;
    target.RecyclerViewHistoryTemp = null;
    target.llChild = null;
    target.llScrollView = null;
    target.tvNoData = null;
    target.rlTitle = null;

    // Each anonymous listener captures the activity, so leaving a listener in place would let a
    // retained view keep the activity reachable.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
    preMonthClick.setOnClickListener(null);
    preMonthClick = null;
    nextMonthClick.setOnClickListener(null);
    nextMonthClick = null;
  }
}
