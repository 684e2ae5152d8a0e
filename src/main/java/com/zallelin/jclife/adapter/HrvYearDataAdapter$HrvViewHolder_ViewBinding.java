/*
 * Binds the date, value and level text views of an HRV row holder, and also loads three string
 * arrays from resources onto it. Unbind clears only the three views; the string arrays stay on the
 * holder.
 */
package com.zallelin.jclife.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HrvYearDataAdapter$HrvViewHolder_ViewBinding implements Unbinder {
  private HrvYearDataAdapter.HrvViewHolder target;

  public HrvYearDataAdapter$HrvViewHolder_ViewBinding(HrvYearDataAdapter.HrvViewHolder target, View source) {
    this.target = target;

    target.tvHrvdataDate = Utils.findRequiredViewAsType(source, R.id.tv_hrvdata_date, "field 'tvHrvdataDate'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    target.tvHrvLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_level, "field 'tvHrvLevel'", TextView.class);

    // Resources come from the row view's own context and are read once per holder here, not on
    // each bind, so the arrays hold whatever configuration was active when the row was created.
    Resources res = source.getContext().getResources();
    target.arrayHrvString = res.getStringArray(R.array.string_hrv_array);
    target.arrayBp = res.getStringArray(R.array.string_bp_array);
    target.arrayStressString = res.getStringArray(R.array.string_pressure_array);
  }

  @Override
  public void unbind() {
    HrvYearDataAdapter.HrvViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHrvdataDate = null;
    target.tvHrvValue = null;
    target.tvHrvLevel = null;
  }
}
