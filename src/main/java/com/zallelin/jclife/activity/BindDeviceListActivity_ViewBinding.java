/*
 * Connects BindDeviceListActivity to its title bar, device RecyclerView and version text. Both the
 * back icon and the skip button send clicks to onViewClicked(View), where the activity chooses by
 * view id. The clickable views are kept here so unbind can remove their listeners, and a second
 * unbind throws.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BindDeviceListActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. Setting it to null in unbind marks the bindings as cleared.
   */
  private BindDeviceListActivity target;

  private View ivBackView;

  private View btSkipView;

  @UiThread
  public BindDeviceListActivity_ViewBinding(BindDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceListActivity_ViewBinding(final BindDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change fails right when the binding is built.
    target.btDeviceTitle = Utils.findRequiredViewAsType(source, R.id.bt_device_title, "field 'btDeviceTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.RecyclerViewBindDeviceInfo = Utils.findRequiredViewAsType(source, R.id.RecyclerView_bindDeviceInfo, "field 'RecyclerViewBindDeviceInfo'", RecyclerView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_appVersion, "field 'tvAppVersion'", TextView.class);
    // The skip button has no field in the activity. The view is looked up only to attach the click
    // handler, and it is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.bt_skip, "method 'onViewClicked'");
    btSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceListActivity target = this.target;
    // Guards against a second unbind, which would otherwise meet already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDeviceTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.RecyclerViewBindDeviceInfo = null;
    target.tvAppVersion = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSkipView.setOnClickListener(null);
    btSkipView = null;
  }
}
