/*
 * Fills the time, heart value and average text view fields of a HeartHistoryDetailAdapter row
 * holder from its inflated row, and clears them on unbind. Each lookup fails if its id is missing
 * or holds a view of another type.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HeartHistoryDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  private HeartHistoryDetailAdapter.DetailViewHolder target;

  @UiThread
  public HeartHistoryDetailAdapter$DetailViewHolder_ViewBinding(
      HeartHistoryDetailAdapter.DetailViewHolder target, View source) {
    this.target = target;

    target.tvHrTime = Utils.findRequiredViewAsType(source, R.id.tv_hr_time, "field 'tvHrTime'", TextView.class);
    target.tvHrValue = Utils.findRequiredViewAsType(source, R.id.tv_hrValue, "field 'tvHrValue'", TextView.class);
    target.tvAvghr = Utils.findRequiredViewAsType(source, R.id.tv_avghr, "field 'tvAvghr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartHistoryDetailAdapter.DetailViewHolder target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHrTime = null;
    target.tvHrValue = null;
    target.tvAvghr = null;
  }
}
