/*
 * Wires the two year-row buttons of a HistoryHeartWeekAdapter row holder to the views in its
 * inflated row, and later detaches them. The constructor does every lookup at once, and unbind
 * clears the fields and may run only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryHeartWeekAdapter$HistoryStepYearViewHolder_ViewBinding implements Unbinder {
  private HistoryHeartWeekAdapter.HistoryStepYearViewHolder target;

  @UiThread
  public HistoryHeartWeekAdapter$HistoryStepYearViewHolder_ViewBinding(final HistoryHeartWeekAdapter.HistoryStepYearViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or holds a view of another
    // type, so the layout and the field must match.
    target.buttonHistoryYear = Utils.findRequiredViewAsType(source, R.id.button_history_year, "field 'buttonHistoryYear'", Button.class);
    target.buttonHistoryYearData = Utils.findRequiredViewAsType(source, R.id.button_history_year_data, "field 'buttonHistoryYearData'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryHeartWeekAdapter.HistoryStepYearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonHistoryYear = null;
    target.buttonHistoryYearData = null;
  }
}
