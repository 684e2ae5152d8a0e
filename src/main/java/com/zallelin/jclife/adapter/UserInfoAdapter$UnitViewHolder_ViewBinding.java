/*
 * Attaches a view holder's weight and height radio groups to the views with the matching ids in
 * its item layout, and detaches them on unbind. The constructor fails if either view is missing or
 * has the wrong type.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class UserInfoAdapter$UnitViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.UnitViewHolder target;

  public UserInfoAdapter$UnitViewHolder_ViewBinding(UserInfoAdapter.UnitViewHolder target,
      View source) {
    this.target = target;

    target.RadioGroupWeight = Utils.findRequiredViewAsType(source, R.id.RadioGroup_weight, "field 'RadioGroupWeight'", RadioGroup.class);
    target.RadioGroupHeight = Utils.findRequiredViewAsType(source, R.id.RadioGroup_height, "field 'RadioGroupHeight'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    UserInfoAdapter.UnitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call reach the null check and throw instead of
    // running twice.
    this.target = null;

    target.RadioGroupWeight = null;
    target.RadioGroupHeight = null;
  }
}
