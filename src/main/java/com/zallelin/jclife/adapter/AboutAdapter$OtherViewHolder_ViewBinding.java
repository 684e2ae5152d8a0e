/*
 * Binds the single text view of AboutAdapter.OtherViewHolder from its row view and clears it on
 * unbind. The lookup throws if text_item_other is absent or is not a TextView.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class AboutAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private AboutAdapter.OtherViewHolder target;

  @UiThread
  public AboutAdapter$OtherViewHolder_ViewBinding(final AboutAdapter.OtherViewHolder target, View source) {
    this.target = target;

    target.textItemOther = Utils.findRequiredViewAsType(source, R.id.text_item_other, "field 'textItemOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAdapter.OtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItemOther = null;
  }
}
