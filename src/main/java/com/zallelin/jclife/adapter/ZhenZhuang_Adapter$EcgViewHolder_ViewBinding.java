/*
 * Binds the symptom row holder's six views by resource id and loads two string arrays, the section
 * titles and the symptom names. The arrays are resolved through the inflated view's context.
 * unbind clears only the six view fields and leaves the arrays in place. It throws if called a
 * second time.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ZhenZhuang_Adapter$EcgViewHolder_ViewBinding implements Unbinder {
  private ZhenZhuang_Adapter.EcgViewHolder target;

  public ZhenZhuang_Adapter$EcgViewHolder_ViewBinding(ZhenZhuang_Adapter.EcgViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.devices_type_right = Utils.findRequiredViewAsType(source, R.id.devices_type_right, "field 'devices_type_right'", ImageView.class);
    // line and other_view are fetched as plain View, so no type check applies to them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.other_view = Utils.findRequiredView(source, R.id.other_view, "field 'other_view'");
    target.check_rt = Utils.findRequiredViewAsType(source, R.id.check_rt, "field 'check_rt'", RelativeLayout.class);
    // Each holder loads its own copy of both arrays from resources when it is constructed.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.menstrual_symptoms_title = res.getStringArray(R.array.menstrual_symptoms_title);
    target.menstrual_symptoms = res.getStringArray(R.array.menstrual_symptoms);
  }

  @Override
  public void unbind() {
    ZhenZhuang_Adapter.EcgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw rather than run again.
    this.target = null;

    target.title = null;
    target.name = null;
    target.devices_type_right = null;
    target.line = null;
    target.other_view = null;
    target.check_rt = null;
  }
}
