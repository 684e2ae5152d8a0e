/*
 * Binds the single image view of an ActivitvtiesAdapter.ViewHolder row by id, throwing if it is
 * missing or not an ImageView. unbind clears that field, and a second unbind throws.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ActivitvtiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivitvtiesAdapter.ViewHolder target;

  public ActivitvtiesAdapter$ViewHolder_ViewBinding(ActivitvtiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_img, "field 'imageview'");
    target.imageview = Utils.castView(view, R.id.item_img, "field 'imageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitvtiesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
  }
}
