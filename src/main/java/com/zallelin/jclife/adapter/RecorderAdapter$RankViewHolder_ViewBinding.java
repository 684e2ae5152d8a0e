/*
 * Resolves the four text views of a nested entry row with Utils.findRequiredViewAsType and stores
 * them on a RecorderAdapter.RankViewHolder. A missing or wrongly typed view throws during
 * construction. unbind nulls all four fields and clears target first, so a second call throws
 * IllegalStateException.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class RecorderAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RecorderAdapter.RankViewHolder target;

  public RecorderAdapter$RankViewHolder_ViewBinding(RecorderAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    target.haochenji = Utils.findRequiredViewAsType(source, R.id.haochenji, "field 'haochenji'", TextView.class);
    target.recordvalue = Utils.findRequiredViewAsType(source, R.id.recordvalue, "field 'recordvalue'", TextView.class);
    target.gongli = Utils.findRequiredViewAsType(source, R.id.gongli, "field 'gongli'", TextView.class);
    target.record_time = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'record_time'", TextView.class);
  }

  @Override
  public void unbind() {
    RecorderAdapter.RankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haochenji = null;
    target.recordvalue = null;
    target.gongli = null;
    target.record_time = null;
  }
}
