/*
 * Binds EcgShowAdapter.EcgHolder's one image view, iv_show, from the row view and clears it on
 * unbind. Binding throws if iv_ecgadapter_show is absent or not an ImageView, and unbinding twice
 * throws.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class EcgShowAdapter$EcgHolder_ViewBinding implements Unbinder {
  private EcgShowAdapter.EcgHolder target;

  public EcgShowAdapter$EcgHolder_ViewBinding(EcgShowAdapter.EcgHolder target, View source) {
    this.target = target;

    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_ecgadapter_show, "field 'iv_show'", ImageView.class);
  }

  @Override
  public void unbind() {
    EcgShowAdapter.EcgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_show = null;
  }
}
