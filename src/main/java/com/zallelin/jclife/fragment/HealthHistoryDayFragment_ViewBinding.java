/*
 * Binds the health-history fragment's fields to its layout. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it to the fragment. It also loads the three
 * label arrays from resources. unbind() later nulls the view fields and releases the fragment.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class HealthHistoryDayFragment_ViewBinding implements Unbinder {
  private HealthHistoryDayFragment target;

  public HealthHistoryDayFragment_ViewBinding(HealthHistoryDayFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType fail, naming the field
    // in its message.
    target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", ColumnChartView.class);
    target.LineChartViewHistory = Utils.findRequiredViewAsType(source, R.id.LineChartView_history, "field 'LineChartViewHistory'", LineChartView.class);
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
    target.llHealthBp = Utils.findRequiredViewAsType(source, R.id.ll_health_bp, "field 'llHealthBp'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);

    // The label arrays come from the inflated view's context, so they follow that context's
    // resource configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.arrayHrv = res.getStringArray(R.array.health_hrv);
    target.arrayPressure = res.getStringArray(R.array.health_pressure);
    target.arrayBlood = res.getStringArray(R.array.health_blood);
  }

  @Override
  public void unbind() {
    HealthHistoryDayFragment target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled here; the string arrays keep their values.
    target.ColumnChartViewHistory = null;
    target.LineChartViewHistory = null;
    target.RecyclerViewHistoryDetail = null;
    target.btHistoryDataType = null;
    target.RecyclerViewHistory = null;
    target.llHealthBp = null;
    target.tvNoData = null;
  }
}
