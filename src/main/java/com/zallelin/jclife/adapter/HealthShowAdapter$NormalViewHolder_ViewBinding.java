/*
 * Binds HealthShowAdapter.NormalViewHolder's date title and day text views, plus its vertical and
 * horizontal divider views, from the row view. All four are cleared on unbind.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HealthShowAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private HealthShowAdapter.NormalViewHolder target;

  public HealthShowAdapter$NormalViewHolder_ViewBinding(HealthShowAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
    target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
    // The two divider views are fetched without a type check, so any View subclass fits these ids;
    // the text lookups above throw unless their views are TextViews.
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
  }

  @Override
  public void unbind() {
    HealthShowAdapter.NormalViewHolder target = this.target;
    // A second unbind throws because target was already nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleHistoryDate = null;
    target.tvDataHistoryDay = null;
    target.viewVertical = null;
    target.viewHorizontal = null;
  }
}
