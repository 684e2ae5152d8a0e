/*
 * Binds the contact row views of Contact_Adapter's view holder and later releases them. The
 * constructor looks up each view by id in the row and stores it on the holder. unbind nulls those
 * same fields and can only succeed once per binding.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class Contact_Adapter$PregnancyCycle_AdapterViewHolder_ViewBinding implements Unbinder {
  private Contact_Adapter.PregnancyCycle_AdapterViewHolder target;

  public Contact_Adapter$PregnancyCycle_AdapterViewHolder_ViewBinding(
      Contact_Adapter.PregnancyCycle_AdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the row or
    // the view has another type, so the layout must contain all six ids.
    target.del_img = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'del_img'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.edeit_img = Utils.findRequiredViewAsType(source, R.id.edeit_img, "field 'edeit_img'", AppCompatImageView.class);
    target.Emergency_contact = Utils.findRequiredViewAsType(source, R.id.Emergency_contact, "field 'Emergency_contact'", TextView.class);
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
  }

  @Override
  public void unbind() {
    Contact_Adapter.PregnancyCycle_AdapterViewHolder target = this.target;
    // The target reference doubles as the bound flag; clearing it first makes a second unbind fail
    // here instead of touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.del_img = null;
    target.title = null;
    target.phone = null;
    target.edeit_img = null;
    target.Emergency_contact = null;
    target.line_view = null;
  }
}
