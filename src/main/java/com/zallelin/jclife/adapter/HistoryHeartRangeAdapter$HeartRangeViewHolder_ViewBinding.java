/*
 * Binds the progress bar, the two TextViews and the ConstraintLayout of a
 * HistoryHeartRangeAdapter.HeartRangeViewHolder by id, and loads heartRange_array from the
 * context's resources into the holder's heartArray. A lookup fails on a missing id or a view of
 * another class; unbind works once and then throws.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryHeartRangeAdapter$HeartRangeViewHolder_ViewBinding implements Unbinder {
    private HistoryHeartRangeAdapter.HeartRangeViewHolder target;

    public HistoryHeartRangeAdapter$HeartRangeViewHolder_ViewBinding(HistoryHeartRangeAdapter.HeartRangeViewHolder target, View source) {
        this.target = target;

        target.progressBarHeartRange = Utils.findRequiredViewAsType(source, R.id.progressBar_heartRange, "field 'progressBarHeartRange'", ProgressBar.class);
        target.tvHeartTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvHeartTime'", TextView.class);
        target.tvHeartName = Utils.findRequiredViewAsType(source, R.id.tv_heart_name, "field 'tvHeartName'", TextView.class);
        target.ConstraintLayoutHeartRange = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_heartRange, "field 'ConstraintLayoutHeartRange'", ConstraintLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // The zone names come from resources rather than from a view, so they are read once per
        // holder here.
        target.heartArray = res.getStringArray(R.array.heartRange_array);
    }

    @Override
    public void unbind() {
        HistoryHeartRangeAdapter.HeartRangeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // unbind nulls only the four view fields; heartArray keeps its strings.
        target.progressBarHeartRange = null;
        target.tvHeartTime = null;
        target.tvHeartName = null;
        target.ConstraintLayoutHeartRange = null;
    }
}
