/*
 * Fills AboutAdapter.NormalViewHolder's button and text fields from the row view passed as source,
 * and unbind clears them. A missing id or a view of the wrong type makes the lookup throw at bind
 * time instead of leaving a null field.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class AboutAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private AboutAdapter.NormalViewHolder target;

  @UiThread
  public AboutAdapter$NormalViewHolder_ViewBinding(final AboutAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
    target.tvItemAbout = Utils.findRequiredViewAsType(source, R.id.tv_item_about, "field 'tvItemAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAdapter.NormalViewHolder target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSettingPosition = null;
    target.tvItemAbout = null;
  }
}
