/*
 * Looks up the year label and year value buttons of a HistoryStepYearAdapter row and stores them
 * on its holder, and unbind clears both. The ids are the same ones the HistoryStepYearViewHolder
 * in HistoryHeartWeekAdapter looks up, under the same field names.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryStepYearAdapter$HistoryStepYearViewHolder_ViewBinding implements Unbinder {
  private HistoryStepYearAdapter.HistoryStepYearViewHolder target;

  public HistoryStepYearAdapter$HistoryStepYearViewHolder_ViewBinding(HistoryStepYearAdapter.HistoryStepYearViewHolder target, View source) {
    this.target = target;

    target.buttonHistoryYear = Utils.findRequiredViewAsType(source, R.id.button_history_year, "field 'buttonHistoryYear'", Button.class);
    target.buttonHistoryYearData = Utils.findRequiredViewAsType(source, R.id.button_history_year_data, "field 'buttonHistoryYearData'", Button.class);
  }

  @Override
  public void unbind() {
    HistoryStepYearAdapter.HistoryStepYearViewHolder target = this.target;
    // A null target means unbind already ran, and the exception stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonHistoryYear = null;
    target.buttonHistoryYearData = null;
  }
}
