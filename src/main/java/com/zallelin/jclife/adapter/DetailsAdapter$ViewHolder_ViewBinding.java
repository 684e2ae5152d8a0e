/*
 * Binds the avatar, name and initiator-badge views of DetailsAdapter's holder and clears them
 * again on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailsAdapter.ViewHolder target;

  public DetailsAdapter$ViewHolder_ViewBinding(DetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The imageview field is bound from the view with id img_cearted; a missing id or a view of
    // another type makes the lookup throw IllegalStateException.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.img_cearted, "field 'imageview'", ImageView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.initiator = Utils.findRequiredViewAsType(source, R.id.initiator, "field 'initiator'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.title_name = null;
    target.initiator = null;
  }
}
