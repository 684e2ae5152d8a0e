/*
 * Binds the three TextViews of a HistoryDetailAdapter.ViewHolder, one reading row, by id from the
 * row view and releases them in unbind; a lookup fails on a missing id or a view of another class.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HistoryDetailAdapter.ViewHolder target;

    public HistoryDetailAdapter$ViewHolder_ViewBinding(HistoryDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
        target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
        target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields makes any later unbind call throw instead
        // of nulling the fields twice.
        this.target = null;

        target.tvSleepDetialTitle = null;
        target.tvSleepDetialContent = null;
        target.tvSleepDetialLimit = null;
    }
}
