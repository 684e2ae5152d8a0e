/*
 * Connects WatchFaceStyleActivity's title button, back image and grid RecyclerView to the layout.
 * Back-image taps go through a debouncing listener to onViewClicked, which takes no view argument.
 * unbind clears the view fields and the listener, and it throws if called twice.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WatchFaceStyleActivity_ViewBinding implements Unbinder {
  private WatchFaceStyleActivity target;

  private View view7f080133;

  public WatchFaceStyleActivity_ViewBinding(WatchFaceStyleActivity target) {
    // Resolves views under the window decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WatchFaceStyleActivity_ViewBinding(final WatchFaceStyleActivity target, View source) {
    this.target = target;

    View view;
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the back image's listener.
    view7f080133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerViewWatchStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_watchStyle, "field 'recyclerViewWatchStyle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WatchFaceStyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.btTitle = null;
    target.ivBack = null;
    target.recyclerViewWatchStyle = null;

    view7f080133.setOnClickListener(null);
    view7f080133 = null;
  }
}
