/*
 * Binds the three views of a watch-face style row holder to its fields by resource id, and clears
 * them again in unbind. The constructor fails at once if any id is missing from the row or names a
 * view of another type. unbind may run only once per binding, since a second call throws.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WatchFaceStyleCustomAdapter$WatchDaceStyleViewHolder_ViewBinding implements Unbinder {
  private WatchFaceStyleCustomAdapter.WatchDaceStyleViewHolder target;

  public WatchFaceStyleCustomAdapter$WatchDaceStyleViewHolder_ViewBinding(
      WatchFaceStyleCustomAdapter.WatchDaceStyleViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the view is absent or of the wrong
    // class.
    target.ImageViewStyle = Utils.findRequiredViewAsType(source, R.id.ImageView_style, "field 'ImageViewStyle'", ImageView.class);
    target.ImageViewStyleSelected = Utils.findRequiredViewAsType(source, R.id.iv_style_selected, "field 'ImageViewStyleSelected'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WatchFaceStyleCustomAdapter.WatchDaceStyleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated unbind finds null and
    // throws instead of clearing twice.
    this.target = null;

    target.ImageViewStyle = null;
    target.ImageViewStyleSelected = null;
    target.constraintLayout = null;
  }
}
