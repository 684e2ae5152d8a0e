/*
 * Binds the six views of the other kind of exercise record row in TrackRecordAdapter: the mode
 * image, the calorie, duration, mode and heart buttons, and the date text. It is the smallest
 * record holder, with no speed, distance or step fields, so only these six ids are required in its
 * row.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackRecordAdapter$ExerciseRecordOtherViewHolder_ViewBinding implements Unbinder {
  private TrackRecordAdapter.ExerciseRecordOtherViewHolder target;

  public TrackRecordAdapter$ExerciseRecordOtherViewHolder_ViewBinding(TrackRecordAdapter.ExerciseRecordOtherViewHolder target, View source) {
    this.target = target;

    // The lookups go in declaration order, and the first missing or wrongly typed view throws,
    // leaving the later fields unset.
    target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
    target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackRecordAdapter.ExerciseRecordOtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a second unbind throw at the check above.
    this.target = null;

    target.imageViewExerciseMode = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDurtuion = null;
    target.buttonExerciseMode = null;
    target.buttonHeart = null;
    target.textViewExerciseDate = null;
  }
}
