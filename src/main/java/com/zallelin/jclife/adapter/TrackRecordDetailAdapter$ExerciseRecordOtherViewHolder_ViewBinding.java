/*
 * Binds and later nulls the three Button fields (duration, calories, heart) of the view holder
 * used for other exercise modes and for unknown view types. Each lookup is required, so a missing
 * id or a non-Button view fails construction.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordDetailAdapter$ExerciseRecordOtherViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailAdapter.ExerciseRecordOtherViewHolder target;

  public TrackRecordDetailAdapter$ExerciseRecordOtherViewHolder_ViewBinding(
      TrackRecordDetailAdapter.ExerciseRecordOtherViewHolder target, View source) {
    this.target = target;

    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  public void unbind() {
    TrackRecordDetailAdapter.ExerciseRecordOtherViewHolder target = this.target;
    // Guards against a second unbind, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonHeart = null;
  }
}
