/*
 * Binds the ten views of a notification row (one image, seven text views and two buttons) to a
 * NotificationAdapter.ViewHolder by id, and sets them back to null on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type. So a layout change that drops one of these ids breaks holder
    // creation, not binding.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.img_cearted, "field 'imageview'", ImageView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_time = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'title_time'", TextView.class);
    target.title_area = Utils.findRequiredViewAsType(source, R.id.title_area, "field 'title_area'", TextView.class);
    target.title_user = Utils.findRequiredViewAsType(source, R.id.title_user, "field 'title_user'", TextView.class);
    target.setting_count = Utils.findRequiredViewAsType(source, R.id.setting_count, "field 'setting_count'", TextView.class);
    target.getting_count = Utils.findRequiredViewAsType(source, R.id.getting_count, "field 'getting_count'", TextView.class);
    target.applicant = Utils.findRequiredViewAsType(source, R.id.applicant, "field 'applicant'", TextView.class);
    target.title_stustusCom = Utils.findRequiredViewAsType(source, R.id.title_stustusCom, "field 'title_stustusCom'", Button.class);
    // Ids and field names differ here: cancl takes the view with id cancl_, and imageview above
    // takes img_cearted.
    target.cancl = Utils.findRequiredViewAsType(source, R.id.cancl_, "field 'cancl'", Button.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // Clears target before nulling the fields, so a repeated call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.title_name = null;
    target.title_time = null;
    target.title_area = null;
    target.title_user = null;
    target.setting_count = null;
    target.getting_count = null;
    target.applicant = null;
    target.title_stustusCom = null;
    target.cancl = null;
  }
}
