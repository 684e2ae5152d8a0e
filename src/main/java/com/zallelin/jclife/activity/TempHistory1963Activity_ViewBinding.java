/*
 * Binds the views of a TempHistory1963Activity layout into that activity's fields, wires four
 * clickable views to its onViewClicked method, and loads two string arrays from resources,
 * following ButterKnife's Unbinder contract. The constructor looks up every view by id under the
 * given root and casts it to the declared field type. unbind later nulls each view field and
 * detaches the four click listeners. The four View fields kept here exist only so unbind can
 * remove those listeners, and unbind may run only once, since a second call throws.
 */
package com.zallelin.jclife.activity;

import android.content.res.Resources;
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

public class TempHistory1963Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks bindings that were already released.
   */
  private TempHistory1963Activity target;

  /**
   * Kept only so unbind can detach the click listener that was set on this view.
   */
  private View ivBackView;
  private View ivShareView;
  private View btDataMonthPreMonthView;
  private View btDataMonthNextMonthView;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's content can be
   * found.
   */
  public TempHistory1963Activity_ViewBinding(TempHistory1963Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TempHistory1963Activity_ViewBinding(final TempHistory1963Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All four clickable views forward to the same onViewClicked, so that method has to tell them
    // apart from its View argument; the debouncing listener drops rapid repeat clicks before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    // The layout element behind this id has to be a LineChartView, because castView throws when
    // the found view is of another type.
    target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", LineChartView.class);
    target.RecyclerViewHistoryTempTotal = Utils.findRequiredViewAsType(source, R.id.RecyclerView_historyTempTotal, "field 'RecyclerViewHistoryTempTotal'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.RecyclerViewHistoryTemp = Utils.findRequiredViewAsType(source, R.id.RecyclerView_historyTemp, "field 'RecyclerViewHistoryTemp'", RecyclerView.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
    target.llScrollView = Utils.findRequiredViewAsType(source, R.id.ll_scrollView, "field 'llScrollView'", NestedScrollView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.tvAllDayTips = Utils.findRequiredViewAsType(source, R.id.tv_allDay_tips, "field 'tvAllDayTips'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);

    // The arrays come from the resources of the source view's context, so they follow its current
    // configuration.
    Resources res = source.getContext().getResources();
    target.arrayTotal = res.getStringArray(R.array.temp_totalArray);
    target.temp_detailArray = res.getStringArray(R.array.temp_detailArray);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the field can be cleared before the views are released.
    TempHistory1963Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later call to unbind fails the guard above.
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
    target.tvAllDayTips = null;
    target.rlTitle = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity through the captured target.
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
