/*
 * Binds four views of ProvicyAboutActivity and routes clicks on the back image to its
 * onViewClicked through a debouncing listener. The view holding that listener is kept in a field,
 * so unbind can detach it after clearing the activity's fields.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ProvicyAboutActivity_ViewBinding implements Unbinder {
  private ProvicyAboutActivity target;

  private View ivBackListenerView;

  @UiThread
  public ProvicyAboutActivity_ViewBinding(ProvicyAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvicyAboutActivity_ViewBinding(final ProvicyAboutActivity target, View source) {
    this.target = target;

    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    View view;
    // The back view is looked up once and used both for the cast field and for the listener. The
    // error text names both, since this view supplies both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackListenerView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvicyAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.webView = null;

    // Removing the listener drops the anonymous class, which holds the activity as a captured
    // final variable, so the view no longer keeps the activity reachable.
    ivBackListenerView.setOnClickListener(null);
    ivBackListenerView = null;
  }
}
