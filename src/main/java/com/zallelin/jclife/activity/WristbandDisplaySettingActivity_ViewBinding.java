/*
 * Binds a WristbandDisplaySettingActivity to its layout by finding the title button, back image
 * and grid list by id, type-checking them and storing them in the activity's fields. The back
 * image gets a debounced listener that calls onViewClicked. unbind clears the fields and that
 * listener and throws if it is called a second time.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WristbandDisplaySettingActivity_ViewBinding implements Unbinder {
  private WristbandDisplaySettingActivity target;

  private View view7f080164;

  @UiThread
  public WristbandDisplaySettingActivity_ViewBinding(WristbandDisplaySettingActivity target) {
    // Uses the decor view so that ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WristbandDisplaySettingActivity_ViewBinding(final WristbandDisplaySettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080164 = view;
    // Drops a click that arrives right after another, so one quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.RecyclerViewDeviceDisplay = Utils.findRequiredViewAsType(source, R.id.RecyclerView_deviceDisplay, "field 'RecyclerViewDeviceDisplay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WristbandDisplaySettingActivity target = this.target;
    // The target is nulled right after this check, so a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.ivBack = null;
    target.RecyclerViewDeviceDisplay = null;

    // Detaching the listener lets the view stop referencing the activity.
    view7f080164.setOnClickListener(null);
    view7f080164 = null;
  }
}
