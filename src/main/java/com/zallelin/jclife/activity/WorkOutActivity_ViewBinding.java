/*
 * Wires a WorkOutActivity to its layout. The constructor looks up each required view by id, checks
 * its type and stores it in the activity's fields. It also attaches debounced click handlers to
 * the off and setting images, and copies string and integer resources into the activity. unbind
 * reverses the view part by clearing the fields and the two click listeners, and it may run only
 * once per binding.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.GymCircleProgress;

public class WorkOutActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private WorkOutActivity target;

  /**
   * Keeps the off image so unbind can remove its click listener after the activity field is
   * cleared.
   */
  private View view7f0801f8;

  private View view7f0801f6;

  @UiThread
  public WorkOutActivity_ViewBinding(WorkOutActivity target) {
    // Uses the window's decor view as the root, so every id below must be present somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOutActivity_ViewBinding(final WorkOutActivity target, View source) {
    this.target = target;

    View view;
    target.btWorkoutCal = Utils.findRequiredViewAsType(source, R.id.bt_workout_cal, "field 'btWorkoutCal'", Button.class);
    target.btWorkoutTime = Utils.findRequiredViewAsType(source, R.id.bt_workout_time, "field 'btWorkoutTime'", Button.class);
    target.btWorkoutHr = Utils.findRequiredViewAsType(source, R.id.bt_workout_hr, "field 'btWorkoutHr'", Button.class);
    // Looked up untyped first because the same view is both stored in a field and given a click
    // listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_workout_off, "field 'ivWorkoutOff' and method 'onViewClicked'");
    target.ivWorkoutOff = Utils.castView(view, R.id.iv_workout_off, "field 'ivWorkoutOff'", ImageView.class);
    view7f0801f8 = view;
    // Both images forward to the same onViewClicked and pass the clicked view, so the activity can
    // tell them apart by id; the debouncing listener drops a click that arrives right after
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_workout_setting, "field 'ivWorkoutSetting' and method 'onViewClicked'");
    target.ivWorkoutSetting = Utils.castView(view, R.id.iv_workout_setting, "field 'ivWorkoutSetting'", ImageView.class);
    view7f0801f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.GymCircleProgress = Utils.findRequiredViewAsType(source, R.id.GymCircleProgress, "field 'GymCircleProgress'", GymCircleProgress.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.tvCalProgress = Utils.findRequiredViewAsType(source, R.id.tv_cal_progress, "field 'tvCalProgress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeProgress = Utils.findRequiredViewAsType(source, R.id.tv_time_progress, "field 'tvTimeProgress'", TextView.class);
    target.tvHrLevel = Utils.findRequiredViewAsType(source, R.id.tv_hr_level, "field 'tvHrLevel'", TextView.class);
    target.btWorkoutTitle = Utils.findRequiredViewAsType(source, R.id.bt_workout_title, "field 'btWorkoutTitle'", Button.class);
    // Resources come from the root view's context, so they follow that context's configuration,
    // such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.heartArray = res.getStringArray(R.array.heartRange_array);
    target.hrColorArrays = res.getIntArray(R.array.hr_color1810_arrays);
    target.yogaCalLabel = res.getString(R.string.yoga_cal_laber);
    target.yogaHrLabel = res.getString(R.string.yoga_hr_laber);
    target.yogaTimeLabel = res.getString(R.string.yoga_time_label);
    target.yogaTimeLabel2 = res.getString(R.string.yoga_time_label2);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOutActivity target = this.target;
    // A second call fails fast instead of writing into an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btWorkoutCal = null;
    target.btWorkoutTime = null;
    target.btWorkoutHr = null;
    target.ivWorkoutOff = null;
    target.ivWorkoutSetting = null;
    target.GymCircleProgress = null;
    target.tvCal = null;
    target.tvCalProgress = null;
    target.tvTime = null;
    target.tvTimeProgress = null;
    target.tvHrLevel = null;
    target.btWorkoutTitle = null;

    // Listeners are removed so the views no longer hold a reference back to the activity; the
    // resource fields set in the constructor are left as they are.
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
    view7f0801f6.setOnClickListener(null);
    view7f0801f6 = null;
  }
}
