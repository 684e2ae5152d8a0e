/*
 * Populates ContactAdapter.ContactViewHolder's icon, country code, number and name views from the
 * row view given as source, throwing on a missing id or a wrong view type. unbind nulls those four
 * fields again.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ContactAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ContactViewHolder target;

  public ContactAdapter$ContactViewHolder_ViewBinding(ContactAdapter.ContactViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvConturyCode = Utils.findRequiredViewAsType(source, R.id.tv_conturyCode, "field 'tvConturyCode'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.ContactViewHolder target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvConturyCode = null;
    target.tvNumber = null;
    target.tvName = null;
  }
}
