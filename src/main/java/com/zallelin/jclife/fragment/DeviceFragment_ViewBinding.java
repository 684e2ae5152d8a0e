/*
 * Wires DeviceFragment's layout to its fields. The constructor finds the list and the button in
 * the inflated view, failing if either is missing, and sends button clicks through a debouncing
 * listener to onClick. unbind reverses this by nulling the fields and removing the listener, and
 * it may run only once.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  private View btScanDeviceView;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    target.listViewDevice = Utils.findRequiredViewAsType(source, R.id.listView_device, "field 'listViewDevice'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_scan_device, "field 'btScanDevice' and method 'onClick'");
    target.btScanDevice = Utils.castView(view, R.id.bt_scan_device, "field 'btScanDevice'", Button.class);
    // Kept here so unbind can still detach the listener after clearing the target's fields.
    btScanDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewDevice = null;
    target.btScanDevice = null;

    btScanDeviceView.setOnClickListener(null);
    btScanDeviceView = null;
  }
}
