/*
 * Connects ActivityrankingActivity to its layout. The constructor looks up each required view
 * under a root view, assigns it to the activity's fields, and attaches click listeners that all
 * forward to the activity's single onViewClicked(View), so that method must tell the clicked view
 * apart by its id. Views that carry a listener are also kept in this object's own fields, because
 * unbind() needs them to detach those listeners after clearing the activity's references. unbind()
 * works once per instance, and a second call throws.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ActivityrankingActivity_ViewBinding implements Unbinder {
  private ActivityrankingActivity target;

  /**
   * Each of these View fields holds a view that got a click listener. They exist only so unbind()
   * can remove that listener later, including for iv_back, which has no field on the activity.
   */
  private View view7f090378;

  private View view7f090376;

  private View view7f090377;

  private View view7f090375;

  private View view7f090084;

  private View view7f090082;

  /**
   * Uses the activity window's decor view as the search root, so every bound id must be somewhere
   * in the activity's content hierarchy.
   */
  public ActivityrankingActivity_ViewBinding(ActivityrankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityrankingActivity_ViewBinding(final ActivityrankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text only describes the binding in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.RecyclerView_rank = Utils.findRequiredViewAsType(source, R.id.RecyclerView_rank, "field 'RecyclerView_rank'", RecyclerView.class);
    // A clickable view is fetched once, cast for the field, and reused for the listener, so the
    // activity field and the listener's view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_rank_distance, "field 'tv_rank_distance' and method 'onViewClicked'");
    target.tv_rank_distance = Utils.castView(view, R.id.tv_rank_distance, "field 'tv_rank_distance'", TextView.class);
    view7f090378 = view;
    // Every clickable view here routes to the same activity method, which receives the clicked
    // view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_step, "field 'tv_rank_step' and method 'onViewClicked'");
    target.tv_rank_step = Utils.castView(view, R.id.tv_rank_step, "field 'tv_rank_step'", TextView.class);
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_pace, "field 'tv_rank_pace' and method 'onViewClicked'");
    target.tv_rank_pace = Utils.castView(view, R.id.tv_rank_pace, "field 'tv_rank_pace'", TextView.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_duration, "field 'tv_rank_duration' and method 'onViewClicked'");
    target.tv_rank_duration = Utils.castView(view, R.id.tv_rank_duration, "field 'tv_rank_duration'", TextView.class);
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exithuodong, "field 'bt_exithuodong' and method 'onViewClicked'");
    target.bt_exithuodong = Utils.castView(view, R.id.bt_exithuodong, "field 'bt_exithuodong'", Button.class);
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityrankingActivity target = this.target;
    // Clearing target first makes a repeated call fail here instead of running again over fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.RecyclerView_rank = null;
    target.tv_rank_distance = null;
    target.tv_rank_step = null;
    target.tv_rank_pace = null;
    target.tv_rank_duration = null;
    target.bt_exithuodong = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from the views.
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
  }
}
