/*
 * Binds the position button, the right-side button and a spacer view of a UserInfoAdapter normal
 * row to its holder, and clears them on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class UserInfoAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.NormalViewHolder target;

  public UserInfoAdapter$NormalViewHolder_ViewBinding(UserInfoAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
    target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_setting_right, "field 'btSettingRight'", Button.class);
    // Unlike the SettingAdapter normal holder, which uses the same ids, this holder looks up no
    // view_bottom, so that view is optional in this row.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  public void unbind() {
    UserInfoAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSettingPosition = null;
    target.btSettingRight = null;
    target.viewSpace = null;
  }
}
