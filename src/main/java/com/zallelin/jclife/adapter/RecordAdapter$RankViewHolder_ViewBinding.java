/*
 * Looks up the five views of a record row from the inflated item view and stores them on a
 * RecordAdapter.RankViewHolder, then clears them again. The constructor resolves each id with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind
 * nulls the same five fields and works only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class RecordAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RecordAdapter.RankViewHolder target;

  public RecordAdapter$RankViewHolder_ViewBinding(RecordAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    target.recordimgvalue = Utils.findRequiredViewAsType(source, R.id.recordimgvalue, "field 'recordimgvalue'", ImageView.class);
    target.imgup = Utils.findRequiredViewAsType(source, R.id.imgup, "field 'imgup'", ImageView.class);
    target.recordvalue = Utils.findRequiredViewAsType(source, R.id.recordvalue, "field 'recordvalue'", TextView.class);
    target.record_time = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'record_time'", TextView.class);
    target.rc_eecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_eecyclerView, "field 'rc_eecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordAdapter.RankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call reaches the null check above
    // and throws instead of silently doing nothing.
    this.target = null;

    target.recordimgvalue = null;
    target.imgup = null;
    target.recordvalue = null;
    target.record_time = null;
    target.rc_eecyclerView = null;
  }
}
