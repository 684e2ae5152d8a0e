/*
 * Connects RankMonthFragment to its inflated layout for ButterKnife. The constructor looks up each
 * required view by id, casts it to the field's declared type and stores it on the fragment. The
 * six clickable views get debouncing listeners that all forward to onViewClicked, and they are
 * also held here so unbind can detach those listeners later. unbind clears the fragment's view
 * fields and the listeners and may run only once per binding, since a second call throws.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class RankMonthFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private RankMonthFragment target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View tvRankStepView;
  private View tvRankPaceView;
  private View tvRankDurationView;
  private View tvRankDistanceView;
  private View btSleepWeekNextView;
  private View btSleepWeekPreView;

  public RankMonthFragment_ViewBinding(final RankMonthFragment target, View source) {
    this.target = target;

    // Fails with the quoted field description if the id is missing from the layout or the view has
    // another type.
    target.ivRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'ivRankIcon'", ImageView.class);
    target.tvRankLevel = Utils.findRequiredViewAsType(source, R.id.tv_rank_level, "field 'tvRankLevel'", Space.class);
    target.tvRankName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'tvRankName'", Space.class);
    target.tvRankHeart = Utils.findRequiredViewAsType(source, R.id.tv_rank_heart, "field 'tvRankHeart'", Space.class);
    View view;
    // Looked up as a plain view first so the same reference can be cast for the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_rank_step, "field 'tvRankStep' and method 'onViewClicked'");
    target.tvRankStep =  Utils.castView(view, R.id.tv_rank_step, "field 'tvRankStep'", TextView.class);
    tvRankStepView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks; doClick passes the clicked
    // view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_pace, "field 'tvRankPace' and method 'onViewClicked'");
    target.tvRankPace =  Utils.castView(view, R.id.tv_rank_pace, "field 'tvRankPace'", TextView.class);
    tvRankPaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_duration, "field 'tvRankDuration' and method 'onViewClicked'");
    target.tvRankDuration =  Utils.castView(view, R.id.tv_rank_duration, "field 'tvRankDuration'", TextView.class);
    tvRankDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_distance, "field 'tvRankDistance' and method 'onViewClicked'");
    target.tvRankDistance =  Utils.castView(view, R.id.tv_rank_distance, "field 'tvRankDistance'", TextView.class);
    tvRankDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.RecyclerViewRank = Utils.findRequiredViewAsType(source, R.id.RecyclerView_rank, "field 'RecyclerViewRank'", RecyclerView.class);
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext =  Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    btSleepWeekNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    // The previous arrow has no fragment field, so only its listener is set up.
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "method 'onViewClicked'");
    btSleepWeekPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    RankMonthFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the guard.
    this.target = null;

    target.ivRankIcon = null;
    target.tvRankLevel = null;
    target.tvRankName = null;
    target.tvRankHeart = null;
    target.tvRankStep = null;
    target.tvRankPace = null;
    target.tvRankDuration = null;
    target.tvRankDistance = null;
    target.RecyclerViewRank = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;

    // Removing the listeners drops their references to the fragment along with the view fields.
    tvRankStepView.setOnClickListener(null);
    tvRankStepView = null;
    tvRankPaceView.setOnClickListener(null);
    tvRankPaceView = null;
    tvRankDurationView.setOnClickListener(null);
    tvRankDurationView = null;
    tvRankDistanceView.setOnClickListener(null);
    tvRankDistanceView = null;
    btSleepWeekNextView.setOnClickListener(null);
    btSleepWeekNextView = null;
    btSleepWeekPreView.setOnClickListener(null);
    btSleepWeekPreView = null;
  }
}
