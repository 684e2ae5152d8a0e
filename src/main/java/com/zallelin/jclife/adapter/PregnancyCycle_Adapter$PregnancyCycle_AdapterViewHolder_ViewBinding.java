/*
 * Resolves the week, date and show_line views of one cycle row into a
 * PregnancyCycle_AdapterViewHolder, and loads the week_string_arrayer string array from the row's
 * resources. unbind clears the three view fields but leaves the array in place, and it throws if
 * called a second time.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class PregnancyCycle_Adapter$PregnancyCycle_AdapterViewHolder_ViewBinding implements Unbinder {
  private PregnancyCycle_Adapter.PregnancyCycle_AdapterViewHolder target;

  public PregnancyCycle_Adapter$PregnancyCycle_AdapterViewHolder_ViewBinding(PregnancyCycle_Adapter.PregnancyCycle_AdapterViewHolder target,
      View source) {
    this.target = target;

    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
    // show_line is fetched as a plain View, so the lookup only checks that the view is present and
    // checks no type.
    target.show_line = Utils.findRequiredView(source, R.id.show_line, "field 'show_line'");
    Context context = source.getContext();
    Resources res = context.getResources();
    target.week_string_arrayer = res.getStringArray(R.array.week_string_arrayer);
  }

  @Override
  public void unbind() {
    PregnancyCycle_Adapter.PregnancyCycle_AdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.week = null;
    target.date = null;
    target.show_line = null;
  }
}
