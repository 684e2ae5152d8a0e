/*
 * Connects ClockActivity's annotated fields to views in its layout and routes clicks on the back,
 * activity-reminder and other-alarm buttons to its onViewClicked. The constructor looks up each
 * view, stores it on the activity, keeps its own reference to the three clickable views, and loads
 * the clock string array. unbind later clears those fields and listeners so the activity no longer
 * holds the views.
 */
package com.zallelin.jclife.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ClockActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target marks the bindings as already
   * cleared.
   */
  private ClockActivity target;

  private View goalBackView;
  private View activityClockView;
  private View otherClockView;

  public ClockActivity_ViewBinding(ClockActivity target) {
    // Uses the window's decor view as the search root, so it only finds views once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public ClockActivity_ViewBinding(final ClockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the layout lacks the
    // id, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.bt_goal_back, "field 'btGoalBack' and method 'onViewClicked'");
    target.btGoalBack = Utils.castView(view, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    goalBackView = view;
    // A debouncing listener collapses a burst of taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_activity_clock, "field 'btActivityClock' and method 'onViewClicked'");
    target.btActivityClock = Utils.castView(view, R.id.bt_activity_clock, "field 'btActivityClock'", Button.class);
    activityClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_other_clock, "field 'btOtherClock' and method 'onViewClicked'");
    target.btOtherClock = Utils.castView(view, R.id.bt_other_clock, "field 'btOtherClock'", Button.class);
    otherClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.SwitchCompatActivityClock = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_ActivityClock, "field 'SwitchCompatActivityClock'", SwitchCompat.class);
    Resources res = source.getContext().getResources();
    // The array is read from resources once at bind time; unbind leaves it in place since it holds
    // no views.
    target.clockArray = res.getStringArray(R.array.clock_array);
  }

  @Override
  public void unbind() {
    ClockActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.btActivityClock = null;
    target.btOtherClock = null;
    target.SwitchCompatActivityClock = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    goalBackView.setOnClickListener(null);
    goalBackView = null;
    activityClockView.setOnClickListener(null);
    activityClockView = null;
    otherClockView.setOnClickListener(null);
    otherClockView = null;
  }
}
