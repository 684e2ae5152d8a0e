/*
 * Fills the title, content and limit text views of a ManualTempHistoryDetailAdapter.ViewHolder by
 * id from the row view. Each lookup throws if the id is missing or the view is not a TextView.
 * unbind nulls the target and the three fields, so calling it a second time throws
 * IllegalStateException.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ManualTempHistoryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManualTempHistoryDetailAdapter.ViewHolder target;

  public ManualTempHistoryDetailAdapter$ViewHolder_ViewBinding(
      ManualTempHistoryDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    ManualTempHistoryDetailAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
