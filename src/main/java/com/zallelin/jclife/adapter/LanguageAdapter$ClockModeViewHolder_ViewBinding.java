/*
 * Fills the ImageView and Button of a LanguageAdapter.ClockModeViewHolder by id from the row view.
 * Each lookup throws if the id is missing or the view has the wrong type. unbind clears the target
 * and both fields, and a second call throws IllegalStateException.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class LanguageAdapter$ClockModeViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ClockModeViewHolder target;

  public LanguageAdapter$ClockModeViewHolder_ViewBinding(
      LanguageAdapter.ClockModeViewHolder target, View source) {
    this.target = target;

    target.ivClockMode = Utils.findRequiredViewAsType(source, R.id.iv_clockMode, "field 'ivClockMode'", ImageView.class);
    target.btClockModeName = Utils.findRequiredViewAsType(source, R.id.bt_clock_modeName, "field 'btClockModeName'", Button.class);
  }

  @Override
  public void unbind() {
    LanguageAdapter.ClockModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClockMode = null;
    target.btClockModeName = null;
  }
}
