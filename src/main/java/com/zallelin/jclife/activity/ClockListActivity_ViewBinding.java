/*
 * Connects ClockListActivity's annotated fields to views in its layout and routes clicks on the
 * edit, add and back controls to its onViewClicked. The back control has no field on the activity,
 * so only its click listener is kept here for unbinding. The clock and week string arrays are
 * loaded from resources in the constructor. unbind nulls the view fields and detaches all three
 * listeners.
 */
package com.zallelin.jclife.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ClockListActivity_ViewBinding implements Unbinder {
  private ClockListActivity target;

  private View ivBackView;
  private View ivShareView;
  private View clockBackView;

  public ClockListActivity_ViewBinding(ClockListActivity target) {
    // The decor view is only populated after setContentView, so binding must follow it.
    this(target, target.getWindow().getDecorView());
  }

  public ClockListActivity_ViewBinding(final ClockListActivity target, View source) {
    this.target = target;

    View view;
    target.RecyclerViewClockSetting = Utils.findRequiredViewAsType(source, R.id.RecyclerView_clock_setting, "field 'RecyclerViewClockSetting'", RecyclerView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // iv_back is cast to Button because the activity sets its text for edit mode.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", Button.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click listener is attached for bt_clock_back, so its missing-view message names the
    // method alone.
    view = Utils.findRequiredView(source, R.id.bt_clock_back, "method 'onViewClicked'");
    clockBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Resources res = source.getContext().getResources();
    target.clockArray = res.getStringArray(R.array.clock_array);
    target.weekArray = res.getStringArray(R.array.week);
  }

  @Override
  public void unbind() {
    ClockListActivity target = this.target;
    // Throws if unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerViewClockSetting = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    // Clearing the listeners lets the views drop their reference to the activity.
    clockBackView.setOnClickListener(null);
    clockBackView = null;
  }
}
