/*
 * Binds a ClockModeViewHolder's icon and button fields to views found in its item layout, and
 * clears both fields again on unbind. The constructor does the lookups, and unbind can run only
 * once per binding.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class CheckInAdapter$ClockModeViewHolder_ViewBinding implements Unbinder {
  private CheckInAdapter.ClockModeViewHolder target;

  public CheckInAdapter$ClockModeViewHolder_ViewBinding(CheckInAdapter.ClockModeViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.ivClockMode = Utils.findRequiredViewAsType(source, R.id.iv_clockMode, "field 'ivClockMode'", ImageView.class);
    target.btClockModeName = Utils.findRequiredViewAsType(source, R.id.bt_clock_modeName, "field 'btClockModeName'", Button.class);
  }

  @Override
  public void unbind() {
    CheckInAdapter.ClockModeViewHolder target = this.target;
    // The target is nulled after the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClockMode = null;
    target.btClockModeName = null;
  }
}
