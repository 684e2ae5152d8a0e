/*
 * Binds the date, step count, progress text and progress bar of one week row in
 * HistoryStepWeekAdapter to its holder. The constructor resolves each id inside the given row view
 * and assigns the matching field. Unbind drops the holder reference first and then nulls every
 * field, so the row views can be released while the holder is still alive.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HistoryStepWeekAdapter$HistoryStepWeekViewHolder_ViewBinding implements Unbinder {
  private HistoryStepWeekAdapter.HistoryStepWeekViewHolder target;

  public HistoryStepWeekAdapter$HistoryStepWeekViewHolder_ViewBinding(HistoryStepWeekAdapter.HistoryStepWeekViewHolder target, View source) {
    this.target = target;

    target.tvHistoryWeekDate = Utils.findRequiredViewAsType(source, R.id.tv_history_week_date, "field 'tvHistoryWeekDate'", TextView.class);
    target.tvHistoryWeekStep = Utils.findRequiredViewAsType(source, R.id.tv_history_week_step, "field 'tvHistoryWeekStep'", TextView.class);
    target.tvHistoryWeekProgress = Utils.findRequiredViewAsType(source, R.id.tv_history_week_progress, "field 'tvHistoryWeekProgress'", TextView.class);
    // The bar must be a ProgressBar or a subclass of it; any other view type at this id makes the
    // constructor throw here.
    target.progressBarHistoryWeek = Utils.findRequiredViewAsType(source, R.id.progressBar_history_week, "field 'progressBarHistoryWeek'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HistoryStepWeekAdapter.HistoryStepWeekViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryWeekDate = null;
    target.tvHistoryWeekStep = null;
    target.tvHistoryWeekProgress = null;
    target.progressBarHistoryWeek = null;
  }
}
