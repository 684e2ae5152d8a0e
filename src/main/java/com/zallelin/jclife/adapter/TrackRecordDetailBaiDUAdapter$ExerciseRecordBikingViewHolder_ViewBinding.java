/*
 * Looks up the five Buttons of the biking detail row in an inflated view and stores them on the
 * holder, then clears them again on unbind. The constructor fills the fields and unbind empties
 * them, so the pair runs once per holder.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordDetailBaiDUAdapter$ExerciseRecordBikingViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailBaiDUAdapter.ExerciseRecordBikingViewHolder target;

  /**
   * Each lookup searches source for the id and casts the result to Button; the quoted field name
   * is only text for the error raised if that view is missing.
   */
  public TrackRecordDetailBaiDUAdapter$ExerciseRecordBikingViewHolder_ViewBinding(TrackRecordDetailBaiDUAdapter.ExerciseRecordBikingViewHolder target, View source) {
    this.target = target;

    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  public void unbind() {
    TrackRecordDetailBaiDUAdapter.ExerciseRecordBikingViewHolder target = this.target;
    // unbind works once: the first call nulls this.target, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonHeart = null;
  }
}
