/*
 * Binds a GoalActivity's views and click handling from a view tree, and later undoes that binding.
 * The one-argument constructor uses the window's decor view as the source. The two-argument
 * constructor finds each view by id, stores it in the activity's fields, and sends clicks on three
 * views to onViewClicked. unbind clears the fields and listeners, and it can run only once,
 * because a second call throws.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.DecimalScaleRulerView;

public class GoalActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null means the bindings are already cleared.
   */
  private GoalActivity target;

  /**
   * The views that get listeners, kept so unbind can remove each one.
   */
  private View[] clickViews;

  public GoalActivity_ViewBinding(GoalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoalActivity_ViewBinding(final GoalActivity target, View source) {
    this.target = target;

    // Required lookups: the quoted text names the field in the failure raised when a view is
    // missing or has the wrong type.
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    target.btGoalConfim = Utils.findRequiredViewAsType(source, R.id.bt_goal_confim, "field 'btGoalConfim'", Button.class);
    target.tvGoalSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_goal_sleepTime, "field 'tvGoalSleepTime'", TextView.class);
    target.tvGoalSteps = Utils.findRequiredViewAsType(source, R.id.tv_goal_steps, "field 'tvGoalSteps'", TextView.class);
    target.DecimalScaleRulerViewSteps = Utils.findRequiredViewAsType(source, R.id.DecimalScaleRulerView_steps, "field 'DecimalScaleRulerViewSteps'", DecimalScaleRulerView.class);
    target.DecimalScaleRulerViewSleep = Utils.findRequiredViewAsType(source, R.id.DecimalScaleRulerView_sleep, "field 'DecimalScaleRulerViewSleep'", DecimalScaleRulerView.class);
    // The back icon is looked up only for its click, while the two buttons reuse the views bound
    // above.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'"), target.btGoalConfim, target.btGoalBack};
    for (View view : clickViews) {
      // All three views share one handler, which passes the clicked view so onViewClicked can tell
      // them apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    GoalActivity target = this.target;
    // Reading target and then nulling it makes a second unbind throw instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.btGoalConfim = null;
    target.tvGoalSleepTime = null;
    target.tvGoalSteps = null;
    target.DecimalScaleRulerViewSteps = null;
    target.DecimalScaleRulerViewSleep = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
