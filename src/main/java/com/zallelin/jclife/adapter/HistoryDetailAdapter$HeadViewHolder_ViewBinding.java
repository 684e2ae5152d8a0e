/*
 * Fills the four view fields of a HistoryDetailAdapter.HeadViewHolder from a view tree and clears
 * them again. The constructor looks up each id under source and casts it to the field's type, and
 * it fails if a view is missing or is of another class. unbind drops the holder reference, nulls
 * the same four fields, and may run only once per binding.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class HistoryDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private HistoryDetailAdapter.HeadViewHolder target;

    public HistoryDetailAdapter$HeadViewHolder_ViewBinding(HistoryDetailAdapter.HeadViewHolder target, View source) {
        this.target = target;

        target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", LineChartView.class);
        target.RecyclerViewHistoryTempTotal = Utils.findRequiredViewAsType(source, R.id.RecyclerView_historyTempTotal, "field 'RecyclerViewHistoryTempTotal'", RecyclerView.class);
        target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryDetailAdapter.HeadViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ColumnChartViewHistory = null;
        target.RecyclerViewHistoryTempTotal = null;
        target.btHistoryDataType = null;
        target.tvNoData = null;
    }
}
