/*
 * Binds the single support text view of a SupportAdapter other row to its holder and clears it on
 * unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SupportAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private SupportAdapter.OtherViewHolder target;

  public SupportAdapter$OtherViewHolder_ViewBinding(SupportAdapter.OtherViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no TextView with id tv_support, so this holder fits only rows inflated
    // from a layout that contains that id.
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportAdapter.OtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupport = null;
  }
}
