/*
 * Looks up the three Buttons of the fallback detail row, which holds duration, calories and heart
 * rate, and nulls them again on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordDetailBaiDUAdapter$ExerciseRecordOtherViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailBaiDUAdapter.ExerciseRecordOtherViewHolder target;

  /**
   * The three lookups are required ones, so the inflated layout must contain all of these ids as
   * Buttons.
   */
  public TrackRecordDetailBaiDUAdapter$ExerciseRecordOtherViewHolder_ViewBinding(TrackRecordDetailBaiDUAdapter.ExerciseRecordOtherViewHolder target, View source) {
    this.target = target;

    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  public void unbind() {
    TrackRecordDetailBaiDUAdapter.ExerciseRecordOtherViewHolder target = this.target;
    // A second unbind call throws here, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonHeart = null;
  }
}
