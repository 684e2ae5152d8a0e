/*
 * Fills the three view fields of a SearchAdapter.ViewHolder from its row view by id, and releases
 * them again. The constructor uses ButterKnife's required lookup, which fails if a view is missing
 * or has the wrong type. unbind nulls each field and the stored target, so calling it a second
 * time throws.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolder target;

  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.locatin_name = Utils.findRequiredViewAsType(source, R.id.locatin_name, "field 'locatin_name'", TextView.class);
    target.locatin_info = Utils.findRequiredViewAsType(source, R.id.locatin_info, "field 'locatin_info'", TextView.class);
    // The field imageview is bound to the view with id checkok.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.checkok, "field 'imageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    // A cleared target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locatin_name = null;
    target.locatin_info = null;
    target.imageview = null;
  }
}
