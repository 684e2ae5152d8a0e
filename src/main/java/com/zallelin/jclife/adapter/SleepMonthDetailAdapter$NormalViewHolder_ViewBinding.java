/*
 * Connects a SleepMonthDetailAdapter.NormalViewHolder to the four views of its row layout and
 * later releases them. The constructor looks up each view by ID in the source view and stores it
 * on the holder; unbind drops the holder and those references and may run only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SleepMonthDetailAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    private SleepMonthDetailAdapter.NormalViewHolder target;

    @UiThread
    public SleepMonthDetailAdapter$NormalViewHolder_ViewBinding(SleepMonthDetailAdapter.NormalViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from the layout or the view has the wrong type,
        // so a layout change fails when the holder is bound.
        target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
        target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
        target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
        target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SleepMonthDetailAdapter.NormalViewHolder target = this.target;
        // A second unbind throws because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDataHistoryDay = null;
        target.viewHorizontal = null;
        target.viewVertical = null;
        target.tvTitleHistoryDate = null;
    }
}
