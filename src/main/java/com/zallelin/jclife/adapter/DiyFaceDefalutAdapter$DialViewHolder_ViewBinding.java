/*
 * Wires a dial row holder to its two image views by id and lets them be released later. unbind may
 * run only once: it drops the target reference, and a second call throws.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DiyFaceDefalutAdapter$DialViewHolder_ViewBinding implements Unbinder {
  private DiyFaceDefalutAdapter.DialViewHolder target;

  public DiyFaceDefalutAdapter$DialViewHolder_ViewBinding(DiyFaceDefalutAdapter.DialViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw with the field text given
    // here.
    target.ImageViewStyle = Utils.findRequiredViewAsType(source, R.id.ImageView_style, "field 'ImageViewStyle'", ImageView.class);
    target.ImageViewStyleSelected = Utils.findRequiredViewAsType(source, R.id.iv_style_selected, "field 'ImageViewStyleSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiyFaceDefalutAdapter.DialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImageViewStyle = null;
    target.ImageViewStyleSelected = null;
  }
}
