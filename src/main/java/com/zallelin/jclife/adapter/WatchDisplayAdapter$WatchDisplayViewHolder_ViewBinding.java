/*
 * Attaches a watch display row holder's preview image and its on/off switch to the views with the
 * matching ids in its item layout, and detaches them on unbind. The constructor fails if either
 * required view is missing or has another type.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WatchDisplayAdapter$WatchDisplayViewHolder_ViewBinding implements Unbinder {
  private WatchDisplayAdapter.WatchDisplayViewHolder target;

  public WatchDisplayAdapter$WatchDisplayViewHolder_ViewBinding(
      WatchDisplayAdapter.WatchDisplayViewHolder target, View source) {
    this.target = target;

    target.ivDeviceDisplay = Utils.findRequiredViewAsType(source, R.id.iv_deviceDisplay, "field 'ivDeviceDisplay'", ImageView.class);
    target.SwitchCompatDisplay = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_display, "field 'SwitchCompatDisplay'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    WatchDisplayAdapter.WatchDisplayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above and throws, instead of
    // clearing the fields again.
    this.target = null;

    target.ivDeviceDisplay = null;
    target.SwitchCompatDisplay = null;
  }
}
