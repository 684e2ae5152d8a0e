/*
 * Does the same lookups for TeamperdataAdapter.ExerciseRecor2, plus the plain view with id
 * item_lineer, which is fetched with findRequiredView and needs no type check. Each of the five
 * lookups throws during construction when its id is missing from the item view, and unbind clears
 * all five fields and rejects a repeated call.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TeamperdataAdapter$ExerciseRecor2_ViewBinding implements Unbinder {
  private TeamperdataAdapter.ExerciseRecor2 target;

  public TeamperdataAdapter$ExerciseRecor2_ViewBinding(TeamperdataAdapter.ExerciseRecor2 target,
      View source) {
    this.target = target;

    target.ti = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'ti'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.others, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.otherer, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.othersan, "field 't4'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.item_lineer, "field 'view'");
  }

  @Override
  public void unbind() {
    TeamperdataAdapter.ExerciseRecor2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ti = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.view = null;
  }
}
