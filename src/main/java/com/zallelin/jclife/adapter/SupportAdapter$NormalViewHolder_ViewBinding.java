/*
 * Sets the position button and the about text of a SupportAdapter normal row holder from its row
 * view, and clears both on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SupportAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SupportAdapter.NormalViewHolder target;

  public SupportAdapter$NormalViewHolder_ViewBinding(SupportAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
    // Requires a TextView with id tv_item_about in the row; without it, creating the holder
    // throws.
    target.tvItemAbout = Utils.findRequiredViewAsType(source, R.id.tv_item_about, "field 'tvItemAbout'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportAdapter.NormalViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSettingPosition = null;
    target.tvItemAbout = null;
  }
}
