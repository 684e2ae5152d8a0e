/*
 * Connects SharePreviewActivity to its layout. It stores the pager in the activity's field and
 * sends clicks on the back image to the no-argument onViewClicked and clicks on the share button
 * to onViewClicked(View). The two clickable views are kept so that unbind can detach their
 * listeners.
 */
package com.zallelin.jclife.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SharePreviewActivity_ViewBinding implements Unbinder {
  private SharePreviewActivity target;

  private View view7f0903ac;

  private View view7f0904ed;

  public SharePreviewActivity_ViewBinding(SharePreviewActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SharePreviewActivity_ViewBinding(final SharePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.viewpagerSharePreview = Utils.findRequiredViewAsType(source, R.id.viewpager_share_preview, "field 'viewpagerSharePreview'", ViewPager.class);
    // The back image gets no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.iv_sharePreview_back, "method 'onViewClicked'");
    view7f0903ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share_more, "method 'onViewClicked'");
    view7f0904ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because the activity's handler switches on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharePreviewActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerSharePreview = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // handlers.
    view7f0903ac.setOnClickListener(null);
    view7f0903ac = null;
    view7f0904ed.setOnClickListener(null);
    view7f0904ed = null;
  }
}
