/*
 * Binds the eight views of an ActivitvtAdapter.ViewHolder row to its fields by id and clears them
 * again on unbind. The constructor looks up each view under source, checks its type and assigns it
 * to the matching field. unbind sets the same eight fields to null.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ActivitvtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivitvtAdapter.ViewHolder target;

  public ActivitvtAdapter$ViewHolder_ViewBinding(ActivitvtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the view is
    // not of the named class. The quoted field name appears in those error messages.
    view = Utils.findRequiredView(source, R.id.img_cearted, "field 'imageview'");
    target.imageview = Utils.castView(view, R.id.img_cearted, "field 'imageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = Utils.castView(view, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_time, "field 'title_time'");
    target.title_time = Utils.castView(view, R.id.title_time, "field 'title_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_area, "field 'title_area'");
    target.title_area = Utils.castView(view, R.id.title_area, "field 'title_area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_user, "field 'title_user'");
    target.title_user = Utils.castView(view, R.id.title_user, "field 'title_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_count, "field 'setting_count'");
    target.setting_count = Utils.castView(view, R.id.setting_count, "field 'setting_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getting_count, "field 'getting_count'");
    target.getting_count = Utils.castView(view, R.id.getting_count, "field 'getting_count'", TextView.class);
    // title_stustusCom is cast to Button, unlike the TextView fields above, so the layout needs a
    // Button there.
    view = Utils.findRequiredView(source, R.id.title_stustusCom, "field 'title_stustusCom'");
    target.title_stustusCom = Utils.castView(view, R.id.title_stustusCom, "field 'title_stustusCom'", Button.class);
  }

  @Override
  public void unbind() {
    ActivitvtAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.title_name = null;
    target.title_time = null;
    target.title_area = null;
    target.title_user = null;
    target.setting_count = null;
    target.getting_count = null;
    target.title_stustusCom = null;
  }
}
