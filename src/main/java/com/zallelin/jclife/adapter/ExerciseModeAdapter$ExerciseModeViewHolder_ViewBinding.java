/*
 * Binds the exercise mode text view of a holder by id. unbind nulls it and clears the target, so a
 * second call throws.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ExerciseModeAdapter$ExerciseModeViewHolder_ViewBinding implements Unbinder {
  private ExerciseModeAdapter.ExerciseModeViewHolder target;

  public ExerciseModeAdapter$ExerciseModeViewHolder_ViewBinding(
      ExerciseModeAdapter.ExerciseModeViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or is not a TextView.
    target.btExerciseMode = Utils.findRequiredViewAsType(source, R.id.bt_exercise_mode, "field 'btExerciseMode'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseModeAdapter.ExerciseModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btExerciseMode = null;
  }
}
