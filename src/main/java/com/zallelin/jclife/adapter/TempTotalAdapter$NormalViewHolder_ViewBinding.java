/*
 * Butter Knife view binding for TempTotalAdapter.NormalViewHolder. It assigns two TextViews and
 * two plain Views found by id in the item view, and throws if any is absent or has the wrong type.
 * unbind nulls all four fields and rejects a second call.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TempTotalAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private TempTotalAdapter.NormalViewHolder target;

  public TempTotalAdapter$NormalViewHolder_ViewBinding(TempTotalAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
    // findRequiredView does no type check, since these fields are declared as plain View.
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
    target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TempTotalAdapter.NormalViewHolder target = this.target;
    // target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataHistoryDay = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
    target.tvTitleHistoryDate = null;
  }
}
