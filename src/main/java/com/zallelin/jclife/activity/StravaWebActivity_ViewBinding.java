/*
 * Binds a StravaWebActivity's web view field from its layout by id and clears it again in unbind;
 * no click handlers are wired.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class StravaWebActivity_ViewBinding implements Unbinder {
  private StravaWebActivity target;

  @UiThread
  public StravaWebActivity_ViewBinding(StravaWebActivity target) {
    // Uses the window's decor view as the search root, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StravaWebActivity_ViewBinding(StravaWebActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StravaWebActivity target = this.target;
    // Nulling target first means a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
