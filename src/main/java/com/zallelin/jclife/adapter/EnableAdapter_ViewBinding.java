/*
 * Binds the label and switch views of EnableAdapter by id and releases them on unbind. unbind may
 * be called only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class EnableAdapter_ViewBinding implements Unbinder {
  private EnableAdapter target;

  public EnableAdapter_ViewBinding(EnableAdapter target, View source) {
    this.target = target;

    // Throws if the view is absent or not of the stated type, naming the field in the message.
    target.tvEnable = Utils.findRequiredViewAsType(source, R.id.tv_enable, "field 'tvEnable'", TextView.class);
    target.SwitchCompatItem = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_item, "field 'SwitchCompatItem'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    EnableAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnable = null;
    target.SwitchCompatItem = null;
  }
}
