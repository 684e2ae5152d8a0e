/*
 * Butter Knife view binding for TempHistoryDetailAdapter.ViewHolder. The constructor looks up
 * three TextViews in the item view and assigns them to the holder's fields; the lookup fails if an
 * id is missing or is not a TextView. unbind nulls those fields and may be called only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TempHistoryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TempHistoryDetailAdapter.ViewHolder target;

  public TempHistoryDetailAdapter$ViewHolder_ViewBinding(TempHistoryDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the view is missing or has
    // the wrong type.
    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    TempHistoryDetailAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
