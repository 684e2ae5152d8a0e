/*
 * Attaches a watch-face style holder's style image, its selection marker and its ConstraintLayout
 * to the views with the matching ids in the item layout, and detaches all three on unbind. The
 * constructor fails if any required view is missing or has another type, and unbind throws if
 * called a second time.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WatchFaceStyleAdapter$WatchDaceStyleViewHolder_ViewBinding implements Unbinder {
  private WatchFaceStyleAdapter.WatchDaceStyleViewHolder target;

  public WatchFaceStyleAdapter$WatchDaceStyleViewHolder_ViewBinding(
      WatchFaceStyleAdapter.WatchDaceStyleViewHolder target, View source) {
    this.target = target;

    target.ImageViewStyle = Utils.findRequiredViewAsType(source, R.id.ImageView_style, "field 'ImageViewStyle'", ImageView.class);
    target.ImageViewStyleSelected = Utils.findRequiredViewAsType(source, R.id.iv_style_selected, "field 'ImageViewStyleSelected'", ImageView.class);
    target.ConstraintLayout = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout, "field 'ConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WatchFaceStyleAdapter.WatchDaceStyleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageViewStyle = null;
    target.ImageViewStyleSelected = null;
    target.ConstraintLayout = null;
  }
}
