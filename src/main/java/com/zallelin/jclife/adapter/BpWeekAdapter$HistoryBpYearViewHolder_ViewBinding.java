/*
 * Looks up the date, value and level text views of BpWeekAdapter.HistoryBpYearViewHolder in the
 * row view and stores them in the holder; unbind sets them back to null. Each lookup throws,
 * naming the field, if its id is missing or the view is not a TextView.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BpWeekAdapter$HistoryBpYearViewHolder_ViewBinding implements Unbinder {
  private BpWeekAdapter.HistoryBpYearViewHolder target;

  public BpWeekAdapter$HistoryBpYearViewHolder_ViewBinding(BpWeekAdapter.HistoryBpYearViewHolder target, View source) {
    this.target = target;

    target.tvHrvdataDate = Utils.findRequiredViewAsType(source, R.id.tv_hrvdata_date, "field 'tvHrvdataDate'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    target.tvHrvLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_level, "field 'tvHrvLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    BpWeekAdapter.HistoryBpYearViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHrvdataDate = null;
    target.tvHrvValue = null;
    target.tvHrvLevel = null;
  }
}
