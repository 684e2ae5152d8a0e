/*
 * Binds the dial preview image and its selected-mark image of DialAdapter's dial holder, and
 * clears both on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DialAdapter$DialViewHolder_ViewBinding implements Unbinder {
  private DialAdapter.DialViewHolder target;

  public DialAdapter$DialViewHolder_ViewBinding(DialAdapter.DialViewHolder target, View source) {
    this.target = target;

    target.ImageViewStyle = Utils.findRequiredViewAsType(source, R.id.ImageView_style, "field 'ImageViewStyle'", ImageView.class);
    // The selected mark comes from id iv_style_selected; the lookup throws when the id is missing
    // or is not an ImageView.
    target.ImageViewStyleSelected = Utils.findRequiredViewAsType(source, R.id.iv_style_selected, "field 'ImageViewStyleSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialAdapter.DialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageViewStyle = null;
    target.ImageViewStyleSelected = null;
  }
}
