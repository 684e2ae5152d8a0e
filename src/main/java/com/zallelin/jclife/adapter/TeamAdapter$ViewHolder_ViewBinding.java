/*
 * Fills the two view fields of a TeamAdapter.ViewHolder from its item view and later clears them.
 * The constructor fails inside Utils.findRequiredViewAsType if either id is absent or of the wrong
 * type; unbind nulls both fields and throws if it is called a second time.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamAdapter.ViewHolder target;

  public TeamAdapter$ViewHolder_ViewBinding(TeamAdapter.ViewHolder target, View source) {
    this.target = target;

    target.teamname = Utils.findRequiredViewAsType(source, R.id.teamname, "field 'teamname'", TextView.class);
    target.injion = Utils.findRequiredViewAsType(source, R.id.injion, "field 'injion'", Button.class);
  }

  @Override
  public void unbind() {
    TeamAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamname = null;
    target.injion = null;
  }
}
