/*
 * Binds the online watch-face screen's views for ButterKnife. The constructor looks up each
 * required view in the source view, assigns it to the activity's field, and wires the install
 * button and the back icon to onViewClicked through debouncing listeners. unbind reverses all of
 * this.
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

public class OnlineWatchFaceActivity_ViewBinding implements Unbinder {
  private OnlineWatchFaceActivity target;

  private View view2131230808;

  private View view2131230996;

  public OnlineWatchFaceActivity_ViewBinding(OnlineWatchFaceActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineWatchFaceActivity_ViewBinding(final OnlineWatchFaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so a layout without one of these views fails
    // at bind time.
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_install_onlineWatchFace, "field 'btInstallOnlineWatchFace' and method 'onViewClicked'");
    target.btInstallOnlineWatchFace = Utils.castView(view, R.id.bt_install_onlineWatchFace, "field 'btInstallOnlineWatchFace'", Button.class);
    // The view is kept so unbind can remove its listener.
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.RecyclerViewOnlineWatchFace = Utils.findRequiredViewAsType(source, R.id.RecyclerView_onlineWatchFace, "field 'RecyclerViewOnlineWatchFace'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineWatchFaceActivity target = this.target;
    // Bindings can be cleared only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.btInstallOnlineWatchFace = null;
    target.ivBack = null;
    target.RecyclerViewOnlineWatchFace = null;

    // Clearing the listeners stops the click callbacks from holding on to the activity.
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
  }
}
