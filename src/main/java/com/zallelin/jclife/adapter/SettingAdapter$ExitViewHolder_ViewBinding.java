/*
 * Finds the exit button in a SettingAdapter exit row and stores it on the holder, and unbind
 * clears it. Both steps run on the UI thread, and a subclass that overrides unbind must call this
 * version.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SettingAdapter$ExitViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.ExitViewHolder target;

  @UiThread
  public SettingAdapter$ExitViewHolder_ViewBinding(final SettingAdapter.ExitViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no bt_exit id or the view there is not a Button.
    target.exit = Utils.findRequiredViewAsType(source, R.id.bt_exit, "field 'exit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdapter.ExitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit = null;
  }
}
