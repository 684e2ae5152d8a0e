/*
 * Wires the six Button fields of the hiking view holder, including the step count, to views found
 * by id in the source view, and nulls them again in unbind. Any layout handed to this holder must
 * provide all six ids as Buttons, because each required lookup throws, naming the field, when a
 * view is missing or of another type.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordDetailAdapter$ExerciseRecordHikingViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailAdapter.ExerciseRecordHikingViewHolder target;

  public TrackRecordDetailAdapter$ExerciseRecordHikingViewHolder_ViewBinding(
      TrackRecordDetailAdapter.ExerciseRecordHikingViewHolder target, View source) {
    this.target = target;

    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  public void unbind() {
    TrackRecordDetailAdapter.ExerciseRecordHikingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing the fields is what makes a repeated unbind reach the
    // check above instead of clearing a released holder again.
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonExerciseStep = null;
    target.buttonHeart = null;
  }
}
