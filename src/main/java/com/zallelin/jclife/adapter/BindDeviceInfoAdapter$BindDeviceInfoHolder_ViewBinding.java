/*
 * Connects a BindDeviceInfoHolder's view fields to the views in its row and later releases them.
 * The constructor finds each id under the source view and casts it to the field's type, and fails
 * if a view is missing or has another type. unbind nulls every field and works only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BindDeviceInfoAdapter$BindDeviceInfoHolder_ViewBinding implements Unbinder {
  private BindDeviceInfoAdapter.BindDeviceInfoHolder target;

  public BindDeviceInfoAdapter$BindDeviceInfoHolder_ViewBinding(
      BindDeviceInfoAdapter.BindDeviceInfoHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the lookup fails.
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
    target.tvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'tvDeviceVersion'", TextView.class);
    target.tvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tvDeviceAddress'", TextView.class);
    target.ivDeviceRssi = Utils.findRequiredViewAsType(source, R.id.iv_device_rssi, "field 'ivDeviceRssi'", ImageView.class);
    target.btDeviceState = Utils.findRequiredViewAsType(source, R.id.bt_device_state, "field 'btDeviceState'", TextView.class);
    target.btUnbindDevice = Utils.findRequiredViewAsType(source, R.id.bt_unbind_device, "field 'btUnbindDevice'", Button.class);
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BindDeviceInfoAdapter.BindDeviceInfoHolder target = this.target;
    // The target reference doubles as the bound flag: it is null only after an earlier unbind, so
    // a second call is rejected here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView2 = null;
    target.tvDeviceTitle = null;
    target.tvDeviceVersion = null;
    target.tvDeviceAddress = null;
    target.ivDeviceRssi = null;
    target.btDeviceState = null;
    target.btUnbindDevice = null;
    target.rlDevice = null;
  }
}
