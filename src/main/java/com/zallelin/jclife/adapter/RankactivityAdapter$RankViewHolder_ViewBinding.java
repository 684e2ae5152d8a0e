/*
 * Connects the eight view fields of a RankactivityAdapter.RankViewHolder to their views. The
 * constructor looks up each view by id under the row's root view and stores it in the holder.
 * unbind later sets the same fields back to null. The holder's fields can be read only after the
 * constructor has run, and unbind works only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class RankactivityAdapter$RankViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value here marks this binding as already cleared.
     */
    private RankactivityAdapter.RankViewHolder target;

    /**
     * source is the inflated row view that the holder wraps; every id below is looked up beneath
     * it.
     */
    public RankactivityAdapter$RankViewHolder_ViewBinding(RankactivityAdapter.RankViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        // The quoted text names the field in that error message.
        target.tvRankLevel = Utils.findRequiredViewAsType(source, R.id.tv_rank_level, "field 'tvRankLevel'", TextView.class);
        target.ivRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'ivRankIcon'", ImageView.class);
        target.tvRankName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'tvRankName'", TextView.class);
        target.tvRankDistance = Utils.findRequiredViewAsType(source, R.id.tv_rank_distance, "field 'tvRankDistance'", TextView.class);
        target.tvRankStep = Utils.findRequiredViewAsType(source, R.id.tv_rank_step, "field 'tvRankStep'", TextView.class);
        target.tvRankPace = Utils.findRequiredViewAsType(source, R.id.tv_rank_pace, "field 'tvRankPace'", TextView.class);
        target.tvRankDuration = Utils.findRequiredViewAsType(source, R.id.tv_rank_duration, "field 'tvRankDuration'", TextView.class);
        target.tvRankHeart = Utils.findRequiredViewAsType(source, R.id.tv_rank_heart, "field 'tvRankHeart'", TextView.class);
    }

    @Override
    public void unbind() {
        RankactivityAdapter.RankViewHolder target = this.target;
        // A second call to unbind fails here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The views are released here, so the holder must not touch these fields after unbind.
        target.tvRankLevel = null;
        target.ivRankIcon = null;
        target.tvRankName = null;
        target.tvRankDistance = null;
        target.tvRankStep = null;
        target.tvRankPace = null;
        target.tvRankDuration = null;
        target.tvRankHeart = null;
    }
}
