/*
 * Fills the four text views of an HrvDataAdapter.HrvViewHolder from the item view. It also loads
 * the stress, blood-pressure and HRV level string arrays through the item view's resources. unbind
 * clears only the four text views; the arrays stay on the holder.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HrvDataAdapter$HrvViewHolder_ViewBinding implements Unbinder {
  private HrvDataAdapter.HrvViewHolder target;

  public HrvDataAdapter$HrvViewHolder_ViewBinding(HrvDataAdapter.HrvViewHolder target,
      View source) {
    this.target = target;

    target.tvHrvdataDate = Utils.findRequiredViewAsType(source, R.id.tv_hrvdata_date, "field 'tvHrvdataDate'", TextView.class);
    target.tvHrvdataTime = Utils.findRequiredViewAsType(source, R.id.tv_hrvdata_time, "field 'tvHrvdataTime'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    target.tvHrvLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_level, "field 'tvHrvLevel'", TextView.class);
    // The arrays are read from the item view's context, so the level strings follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target. arrayStressString = res.getStringArray(R.array.string_pressure_array);
    target.arrayBp=res.getStringArray(R.array.string_bp_array);
    target.arrayHrvString = res.getStringArray(R.array.string_hrv_array);
  }

  @Override
  public void unbind() {
    HrvDataAdapter.HrvViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHrvdataDate = null;
    target.tvHrvdataTime = null;
    target.tvHrvValue = null;
    target.tvHrvLevel = null;
  }
}
