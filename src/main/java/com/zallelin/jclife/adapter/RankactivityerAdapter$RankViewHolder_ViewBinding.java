/*
 * Connects the eight view fields of a RankactivityerAdapter.RankViewHolder to their views in an
 * inflated row. The constructor looks up each view by id and stores it in the holder. unbind
 * clears those fields again and may run only once per binding.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class RankactivityerAdapter$RankViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value means unbind has already run.
     */
    private RankactivityerAdapter.RankViewHolder target;

    /**
     * source is the row's root view, and every view below is searched for under it.
     */
    public RankactivityerAdapter$RankViewHolder_ViewBinding(RankactivityerAdapter.RankViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view is not of the requested type. The
        // quoted string names the field in that message.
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
        RankactivityerAdapter.RankViewHolder target = this.target;
        // A repeated unbind stops here with an exception instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the holder's view fields are null and must not be used until the holder
        // is bound again.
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
