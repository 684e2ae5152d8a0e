/*
 * Attaches the position button, the right-side button and two spacer views of a SettingAdapter
 * normal row to its holder, and detaches them on unbind. Every id is required: a row layout
 * missing any of the four makes holder creation throw.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SettingAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.NormalViewHolder target;

  public SettingAdapter$NormalViewHolder_ViewBinding(SettingAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
    target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_setting_right, "field 'btSettingRight'", Button.class);
    // viewSpace and viewBottom are taken as plain View, so the layout may use any widget type for
    // them.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  public void unbind() {
    SettingAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSettingPosition = null;
    target.btSettingRight = null;
    target.viewSpace = null;
    target.viewBottom = null;
  }
}
