/*
 * Resolves the eight views of one ranking row by id into a RankAdapter.RankViewHolder: the rank
 * number, the avatar image and six text columns. unbind drops every reference so the holder no
 * longer keeps the row's views. Calling unbind twice throws, because target is nulled on the first
 * call.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class RankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.RankViewHolder target;

  public RankAdapter$RankViewHolder_ViewBinding(RankAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different class, so
    // item_rank must define all eight ids with these types.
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
    RankAdapter.RankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
