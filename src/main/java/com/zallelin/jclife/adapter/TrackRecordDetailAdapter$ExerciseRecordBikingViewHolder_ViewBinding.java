/*
 * Wires the five Button fields of the biking view holder to views found by id inside the source
 * view, and clears them again in unbind. The constructor must run before unbind. Each lookup is
 * required, so a layout that lacks one of these ids, or holds a non-Button there, makes
 * construction fail with an exception that names the field.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordDetailAdapter$ExerciseRecordBikingViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailAdapter.ExerciseRecordBikingViewHolder target;

  public TrackRecordDetailAdapter$ExerciseRecordBikingViewHolder_ViewBinding(
      TrackRecordDetailAdapter.ExerciseRecordBikingViewHolder target, View source) {
    this.target = target;

    // Utils here is ButterKnife's internal helper, not com.zallelin.jclife.utils.Utils.
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  public void unbind() {
    TrackRecordDetailAdapter.ExerciseRecordBikingViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonHeart = null;
  }
}
