/*
 * Wires the eight Button fields of the run view holder to views found by id in the source view,
 * and nulls them in unbind so the holder keeps no views afterwards. This holder needs the most ids
 * of the four bindings. A layout missing any of them, or holding a non-Button there, makes the
 * constructor throw an exception that names the field.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordDetailAdapter$ExerciseRecordHistoryViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailAdapter.ExerciseRecordHistoryViewHolder target;

  public TrackRecordDetailAdapter$ExerciseRecordHistoryViewHolder_ViewBinding(
      TrackRecordDetailAdapter.ExerciseRecordHistoryViewHolder target, View source) {
    this.target = target;

    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    // The pace, step and cadence buttons exist only in this holder; bindRun in
    // TrackRecordDetailAdapter is the only method shown that writes them.
    target.buttonExerciseSpace = Utils.findRequiredViewAsType(source, R.id.button_exercise_space, "field 'buttonExerciseSpace'", Button.class);
    target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
    target.buttonExerciseStephz = Utils.findRequiredViewAsType(source, R.id.button_exercise_stephz, "field 'buttonExerciseStephz'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  public void unbind() {
    TrackRecordDetailAdapter.ExerciseRecordHistoryViewHolder target = this.target;
    // Calling unbind twice throws here, because the reference was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonExerciseSpace = null;
    target.buttonExerciseStep = null;
    target.buttonExerciseStephz = null;
    target.buttonHeart = null;
  }
}
