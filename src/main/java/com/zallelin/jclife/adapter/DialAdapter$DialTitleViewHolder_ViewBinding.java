/*
 * Binds the single title text view of DialAdapter's section-header holder and nulls it on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DialAdapter$DialTitleViewHolder_ViewBinding implements Unbinder {
  private DialAdapter.DialTitleViewHolder target;

  public DialAdapter$DialTitleViewHolder_ViewBinding(DialAdapter.DialTitleViewHolder target,
      View source) {
    this.target = target;

    target.textItemOther = Utils.findRequiredViewAsType(source, R.id.text_item_other, "field 'textItemOther'", TextView.class);
  }

  @Override
  public void unbind() {
    DialAdapter.DialTitleViewHolder target = this.target;
    // Clearing target marks the binding as released, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItemOther = null;
  }
}
