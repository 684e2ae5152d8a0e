/*
 * Binds the one yoga image view of a YogaAdapter row to its holder and clears it on unbind; a
 * second unbind throws.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class YogaAdapter$YogaViewHolder_ViewBinding implements Unbinder {
  private YogaAdapter.YogaViewHolder target;

  public YogaAdapter$YogaViewHolder_ViewBinding(YogaAdapter.YogaViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no ImageView at id iv_yoga.
    target.ivYoga = Utils.findRequiredViewAsType(source, R.id.iv_yoga, "field 'ivYoga'", ImageView.class);
  }

  @Override
  public void unbind() {
    YogaAdapter.YogaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYoga = null;
  }
}
