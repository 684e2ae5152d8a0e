/*
 * Binds the right-side button and the user image of a UserInfoAdapter icon row to its holder, and
 * clears them on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class UserInfoAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.IconViewHolder target;

  public UserInfoAdapter$IconViewHolder_ViewBinding(UserInfoAdapter.IconViewHolder target, View source) {
    this.target = target;

    // Uses the ids bt_icon_right and iv_user rather than the ids the SettingAdapter icon holder
    // uses for the same field names, so the two holders need different row layouts.
    target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_icon_right, "field 'btSettingRight'", Button.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserInfoAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSettingRight = null;
    target.iv_icon = null;
  }
}
