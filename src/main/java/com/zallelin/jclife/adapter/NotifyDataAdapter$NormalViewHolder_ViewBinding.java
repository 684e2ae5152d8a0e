/*
 * Looks up the title text, switch and tip text of a notification-setting row by id and assigns
 * them to a NotifyDataAdapter.NormalViewHolder. unbind sets those fields back to null.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class NotifyDataAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private NotifyDataAdapter.NormalViewHolder target;

  public NotifyDataAdapter$NormalViewHolder_ViewBinding(NotifyDataAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.buttonNotifyName = Utils.findRequiredViewAsType(source, R.id.button_notify_name, "field 'buttonNotifyName'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", SwitchCompat.class);
    target.textViewNotifyTips = Utils.findRequiredViewAsType(source, R.id.textView_notifytips, "field 'textViewNotifyTips'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyDataAdapter.NormalViewHolder target = this.target;
    // The target is taken and cleared first, so a second unbind throws rather than nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonNotifyName = null;
    target.switch1 = null;
    target.textViewNotifyTips = null;
  }
}
