/*
 * Connects BodyFatTipsActivity to its title button, back icon, title layout and WebView. Only the
 * back icon gets a click handler, and it calls the no-argument onViewClicked, so the view that was
 * clicked is not passed on. unbind nulls the four fields, detaches the back listener, and throws
 * if called a second time.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BodyFatTipsActivity_ViewBinding implements Unbinder {
  private BodyFatTipsActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener after the target's fields are nulled.
   */
  private View ivBackView;

  @UiThread
  public BodyFatTipsActivity_ViewBinding(BodyFatTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyFatTipsActivity_ViewBinding(final BodyFatTipsActivity target, View source) {
    this.target = target;

    View view;
    target.btDeviceTitle = Utils.findRequiredViewAsType(source, R.id.bt_device_title, "field 'btDeviceTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped, because the target method takes no parameter.
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // A layout without a WebView under this id throws here rather than later in the activity.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyFatTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDeviceTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.webView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
