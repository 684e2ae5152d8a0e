/*
 * Binds the button and the icon image of a SettingAdapter icon row to its holder and clears both
 * on unbind. The lookups run on the UI thread, and overrides of unbind must call this one.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SettingAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.IconViewHolder target;

  @UiThread
  public SettingAdapter$IconViewHolder_ViewBinding(final SettingAdapter.IconViewHolder target, View source) {
    this.target = target;

    // The field btSettingRight takes the view with id bt_setting_name, not bt_setting_right as in
    // the SettingAdapter normal row holder.
    target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_setting_name, "field 'btSettingRight'", Button.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_setting_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSettingRight = null;
    target.iv_icon = null;
  }
}
