/*
 * Binds a HealthHistoryYearFragment to its inflated layout: each required view is found by id,
 * cast and stored in a fragment field, then color and text arrays are loaded from resources.
 * unbind() nulls the view fields and marks the binding cleared, throwing if called again. The view
 * set matches the week binding except for the line chart id and field, and there is no weekString
 * array, since the year screen's chart has no week-day labels to load. Call order is construct
 * once per view and unbind at most once.
 */
package com.zallelin.jclife.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class HealthHistoryYearFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private HealthHistoryYearFragment target;

  public HealthHistoryYearFragment_ViewBinding(HealthHistoryYearFragment target, View source) {
    // Assigned first, so unbind can still run after a failure partway through the lookups.
    this.target = target;

    // Each lookup throws an IllegalStateException carrying the quoted field description when the
    // id is absent from the layout, and fails when the view has a different type.
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
    target.PieChartViewHistory = Utils.findRequiredViewAsType(source, R.id.PieChartView_history, "field 'PieChartViewHistory'", PieChartView.class);
    target.tvCountNormal = Utils.findRequiredViewAsType(source, R.id.tv_count_normal, "field 'tvCountNormal'", TextView.class);
    target.tvBpNormal = Utils.findRequiredViewAsType(source, R.id.tv_bp_normal, "field 'tvBpNormal'", TextView.class);
    target.tvCountLow = Utils.findRequiredViewAsType(source, R.id.tv_count_low, "field 'tvCountLow'", TextView.class);
    target.tvBpLow = Utils.findRequiredViewAsType(source, R.id.tv_bp_low, "field 'tvBpLow'", TextView.class);
    target.tvCountHigh = Utils.findRequiredViewAsType(source, R.id.tv_count_high, "field 'tvCountHigh'", TextView.class);
    target.tvBpHigh = Utils.findRequiredViewAsType(source, R.id.tv_bp_high, "field 'tvBpHigh'", TextView.class);
    target.tvCountError = Utils.findRequiredViewAsType(source, R.id.tv_count_error, "field 'tvCountError'", TextView.class);
    target.tvBpError = Utils.findRequiredViewAsType(source, R.id.tv_bp_error, "field 'tvBpError'", TextView.class);
    target.ConstraintLayoutBp = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_bp, "field 'ConstraintLayoutBp'", ConstraintLayout.class);
    // The only view that differs from the week binding: the year layout uses its own chart id and
    // field.
    target.lineChartViewHealthYear = Utils.findRequiredViewAsType(source, R.id.lineChartView_health_year, "field 'lineChartViewHealthYear'", LineChartView.class);

    // Loaded through the view's context, so values follow the current locale and configuration and
    // are fixed until the next bind.
    Resources res = source.getContext().getResources();
    // Integer color arrays; the string label arrays follow.
    target.bpColorArray = res.getIntArray(R.array.bp_color_arrays);
    target.stressColorArray = res.getIntArray(R.array.stress_color_arrays);
    target.hrvColorArray = res.getIntArray(R.array.color_hrv_array);
    target.arrayHrv = res.getStringArray(R.array.health_hrv);
    target.arrayPressure = res.getStringArray(R.array.health_pressure);
    target.arrayBp = res.getStringArray(R.array.string_bp_array);
    target.arrayHrvString = res.getStringArray(R.array.string_hrv_array);
    target.arrayStressString = res.getStringArray(R.array.string_pressure_array);
    target.arrayBlood = res.getStringArray(R.array.health_blood);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared so the fields can still be nulled.
    HealthHistoryYearFragment target = this.target;
    // Guards against a double unbind, for example from a second onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are nulled so the destroyed layout can be collected; resource arrays are left in place
    // because they do not tie the fragment to the view tree.
    target.RecyclerViewHistoryDetail = null;
    target.btHistoryDataType = null;
    target.RecyclerViewHistory = null;
    target.PieChartViewHistory = null;
    target.tvCountNormal = null;
    target.tvBpNormal = null;
    target.tvCountLow = null;
    target.tvBpLow = null;
    target.tvCountHigh = null;
    target.tvBpHigh = null;
    target.tvCountError = null;
    target.tvBpError = null;
    target.ConstraintLayoutBp = null;
    target.lineChartViewHealthYear = null;
  }
}
