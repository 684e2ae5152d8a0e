/*
 * Looks up the five child views of one pace row by resource id and stores each into the matching
 * field of a PaceAdapter.PaceViewHolder, then releases them again in unbind. The constructor must
 * run before the holder's fields are read, and unbind works once per binding object.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class PaceAdapter$PaceViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so that a second unbind call fails instead of clearing
   * the fields again.
   */
  private PaceAdapter.PaceViewHolder target;

  public PaceAdapter$PaceViewHolder_ViewBinding(PaceAdapter.PaceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, so the
    // row layout must contain all five ids with these classes.
    target.progressBarPace = Utils.findRequiredViewAsType(source, R.id.progressBar_pace, "field 'progressBarPace'", ProgressBar.class);
    target.btPaceCount = Utils.findRequiredViewAsType(source, R.id.bt_pace_count, "field 'btPaceCount'", Button.class);
    target.ConstraintLayoutPace = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_pace, "field 'ConstraintLayoutPace'", ConstraintLayout.class);
    target.tvPaceValue = Utils.findRequiredViewAsType(source, R.id.tv_pace_value, "field 'tvPaceValue'", TextView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  public void unbind() {
    PaceAdapter.PaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarPace = null;
    target.btPaceCount = null;
    target.ConstraintLayoutPace = null;
    target.tvPaceValue = null;
    target.space = null;
  }
}
