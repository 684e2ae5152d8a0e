/*
 * Binds DeviceNotFindFragment's close image and refresh button to one onViewClicked handler, which
 * receives the clicked view and can tell the two apart by id. Only the image is stored in a
 * fragment field; the refresh button is held here just so unbind can remove its listener. Both
 * views are required, so a layout lacking either fails at bind time.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DeviceNotFindFragment_ViewBinding implements Unbinder {
  private DeviceNotFindFragment target;

  private View ivOffView;

  private View btDeviceRefreshView;

  public DeviceNotFindFragment_ViewBinding(final DeviceNotFindFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_off, "field 'ivOff' and method 'onViewClicked'");
    target.ivOff = Utils.castView(view, R.id.iv_off, "field 'ivOff'", ImageView.class);
    ivOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error text names only the method, because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.bt_device_refresh, "method 'onViewClicked'");
    btDeviceRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceNotFindFragment target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOff = null;

    ivOffView.setOnClickListener(null);
    ivOffView = null;
    btDeviceRefreshView.setOnClickListener(null);
    btDeviceRefreshView = null;
  }
}
