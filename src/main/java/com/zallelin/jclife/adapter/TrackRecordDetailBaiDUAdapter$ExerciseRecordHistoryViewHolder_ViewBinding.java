/*
 * Looks up the eight Buttons of the run detail row in an inflated view and stores them on the
 * holder, then nulls them on unbind. The holder's constructor calls this through ButterKnife.bind,
 * and unbind releases the views.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordDetailBaiDUAdapter$ExerciseRecordHistoryViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailBaiDUAdapter.ExerciseRecordHistoryViewHolder target;

  public TrackRecordDetailBaiDUAdapter$ExerciseRecordHistoryViewHolder_ViewBinding(TrackRecordDetailBaiDUAdapter.ExerciseRecordHistoryViewHolder target, View source) {
    this.target = target;

    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    target.buttonExerciseSpace = Utils.findRequiredViewAsType(source, R.id.button_exercise_space, "field 'buttonExerciseSpace'", Button.class);
    target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
    target.buttonExerciseStephz = Utils.findRequiredViewAsType(source, R.id.button_exercise_stephz, "field 'buttonExerciseStephz'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable while its fields are nulled, after this.target is
    // cleared so that a repeat call throws "Bindings already cleared."
    TrackRecordDetailBaiDUAdapter.ExerciseRecordHistoryViewHolder target = this.target;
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
