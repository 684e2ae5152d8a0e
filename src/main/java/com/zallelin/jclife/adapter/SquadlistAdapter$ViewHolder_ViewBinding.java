/*
 * Binds a team row's tag, name and liveness TextViews by resource id into the holder's fields, and
 * throws if any view is absent from the layout. unbind sets all three fields to null and forgets
 * the holder, so a second call throws IllegalStateException.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SquadlistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SquadlistAdapter.ViewHolder target;

  public SquadlistAdapter$ViewHolder_ViewBinding(SquadlistAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tag_name = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'tag_name'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.liveness = Utils.findRequiredViewAsType(source, R.id.liveness, "field 'liveness'", TextView.class);
  }

  @Override
  public void unbind() {
    SquadlistAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, and a repeat is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag_name = null;
    target.name = null;
    target.liveness = null;
  }
}
