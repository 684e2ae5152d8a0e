/*
 * Looks up the row's type label and icon by resource id in the given view and assigns them to the
 * holder. A missing view makes the constructor throw. unbind nulls both fields and clears the
 * stored holder, so calling it twice throws IllegalStateException.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SportmodeSetAdapter$EcgViewHolder_ViewBinding implements Unbinder {
  private SportmodeSetAdapter.EcgViewHolder target;

  public SportmodeSetAdapter$EcgViewHolder_ViewBinding(SportmodeSetAdapter.EcgViewHolder target,
      View source) {
    this.target = target;

    target.edit_type = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'edit_type'", TextView.class);
    target.health_isshow = Utils.findRequiredViewAsType(source, R.id.health_isshow, "field 'health_isshow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SportmodeSetAdapter.EcgViewHolder target = this.target;
    // A null target shows unbind already ran, so a repeated call is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_type = null;
    target.health_isshow = null;
  }
}
