/*
 * Wires an Spo2Activity's layout into that activity's fields. The constructor looks up each
 * required view by id in the given root, casts it to the field's type and stores it on the
 * activity. It also attaches click listeners that forward to onViewClicked for the back, share,
 * previous-month and next-month views, and reads the spo2 total string array from the root's
 * resources. unbind may run once after binding; it drops the view references on the activity and
 * detaches the four listeners, using the views this binding keeps for that purpose.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class Spo2Activity_ViewBinding implements Unbinder {
  private Spo2Activity target;

  /**
   * Each clickable view is held here as well as on the activity, so unbind can still reach it to
   * clear its listener after the activity field has been set to null.
   */
  private View ivBackView;

  private View ivShareView;

  private View btPreMonthView;

  private View btNextMonthView;

  @UiThread
  public Spo2Activity_ViewBinding(Spo2Activity target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view; otherwise the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Spo2Activity_ViewBinding(final Spo2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from source, so every id
    // bound in this constructor must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener passes the clicked view on, so one onViewClicked can serve all four
    // views by switching on the view id.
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
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rbHistoryWeek = Utils.findRequiredViewAsType(source, R.id.rb_history_week, "field 'rbHistoryWeek'", RadioButton.class);
    target.rbHistoryMonth = Utils.findRequiredViewAsType(source, R.id.rb_history_month, "field 'rbHistoryMonth'", RadioButton.class);
    target.rbHistoryYear = Utils.findRequiredViewAsType(source, R.id.rb_history_year, "field 'rbHistoryYear'", RadioButton.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_data_month_preMonth, "field 'btDataMonthPreMonth' and method 'onViewClicked'");
    target.btDataMonthPreMonth = Utils.castView(view, R.id.bt_data_month_preMonth, "field 'btDataMonthPreMonth'", ImageView.class);
    btPreMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btDataMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_data_month_date, "field 'btDataMonthDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_data_month_nextMonth, "field 'btDataMonthNextMonth' and method 'onViewClicked'");
    target.btDataMonthNextMonth = Utils.castView(view, R.id.bt_data_month_nextMonth, "field 'btDataMonthNextMonth'", ImageView.class);
    btNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is cast to LineChartView, so the layout element at this id must be one or castView
    // throws.
    target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", LineChartView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.RecyclerViewHistoryTemp = Utils.findRequiredViewAsType(source, R.id.RecyclerView_historyTemp, "field 'RecyclerViewHistoryTemp'", RecyclerView.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
    target.llScrollView = Utils.findRequiredViewAsType(source, R.id.ll_scrollView, "field 'llScrollView'", NestedScrollView.class);
    target.RecyclerViewHistoryTempTotal = Utils.findRequiredViewAsType(source, R.id.RecyclerView_historyTempTotal, "field 'RecyclerViewHistoryTempTotal'", RecyclerView.class);
    // The string array is read through the source view's context, so it follows that context's
    // resource configuration, such as its locale.
    Context context = source.getContext();
    target.arrayTotal = context.getResources().getStringArray(R.array.spo2_totalArray);
  }

  @Override
  @CallSuper
  public void unbind() {
    Spo2Activity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btGoalBack = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.rbHistoryWeek = null;
    target.rbHistoryMonth = null;
    target.rbHistoryYear = null;
    target.rgHistory = null;
    target.btDataMonthPreMonth = null;
    target.btDataMonthDate = null;
    target.btDataMonthNextMonth = null;
    target.ColumnChartViewHistory = null;
    target.tvNoData = null;
    target.btHistoryDataType = null;
    target.RecyclerViewHistoryTemp = null;
    target.llChild = null;
    target.llScrollView = null;
    target.RecyclerViewHistoryTempTotal = null;

    // The listeners are removed from the kept views because the activity fields were just nulled;
    // without this, a view that outlives the activity would still call onViewClicked on it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btPreMonthView.setOnClickListener(null);
    btPreMonthView = null;
    btNextMonthView.setOnClickListener(null);
    btNextMonthView = null;
  }
}
