/*
 * Looks up the four text views of a TeamperdataAdapter.ExerciseRecor1 by id and stores them in its
 * fields, failing at construction if any id is absent or is not a TextView. unbind sets target to
 * null before clearing the fields, so a second call throws IllegalStateException instead of
 * running twice.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TeamperdataAdapter$ExerciseRecor1_ViewBinding implements Unbinder {
  private TeamperdataAdapter.ExerciseRecor1 target;

  public TeamperdataAdapter$ExerciseRecor1_ViewBinding(TeamperdataAdapter.ExerciseRecor1 target,
      View source) {
    this.target = target;

    target.ti = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'ti'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.others, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.otherer, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.othersan, "field 't4'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamperdataAdapter.ExerciseRecor1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ti = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
  }
}
