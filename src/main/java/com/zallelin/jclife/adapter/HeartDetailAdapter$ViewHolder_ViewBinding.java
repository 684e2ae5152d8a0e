/*
 * Gives HeartDetailAdapter.ViewHolder its title, content and limit text views, found in the row
 * view by their tv_sleepDetial ids, and nulls them on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HeartDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeartDetailAdapter.ViewHolder target;

  public HeartDetailAdapter$ViewHolder_ViewBinding(HeartDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is absent or the view is not a TextView,
    // so a layout change shows up at bind time.
    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
