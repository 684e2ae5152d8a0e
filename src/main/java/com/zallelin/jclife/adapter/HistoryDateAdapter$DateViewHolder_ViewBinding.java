/*
 * Assigns HistoryDateAdapter.DateViewHolder's date and weekday text views from the row view,
 * failing fast if either id is missing or not a TextView. unbind releases both references.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryDateAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private HistoryDateAdapter.DateViewHolder target;

  @UiThread
  public HistoryDateAdapter$DateViewHolder_ViewBinding(final HistoryDateAdapter.DateViewHolder target, View source) {
    this.target = target;

    target.tvHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_history_date, "field 'tvHistoryDate'", TextView.class);
    target.tvHistoryWeek = Utils.findRequiredViewAsType(source, R.id.tv_history_week, "field 'tvHistoryWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDateAdapter.DateViewHolder target = this.target;
    // The first unbind nulls target, so any further call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryDate = null;
    target.tvHistoryWeek = null;
  }
}
