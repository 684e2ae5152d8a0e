/*
 * Connects a BodyFatViewHolder's three fields to their views by id and type, and nulls them again
 * on unbind. A missing view makes the constructor fail. A second unbind throws because the target
 * reference is already cleared.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BodyFatAdapter$BodyFatViewHolder_ViewBinding implements Unbinder {
  private BodyFatAdapter.BodyFatViewHolder target;

  public BodyFatAdapter$BodyFatViewHolder_ViewBinding(BodyFatAdapter.BodyFatViewHolder target,
      View source) {
    this.target = target;

    target.tvBodyFatName = Utils.findRequiredViewAsType(source, R.id.tv_bodyFat_name, "field 'tvBodyFatName'", TextView.class);
    target.tvBodyfatValue = Utils.findRequiredViewAsType(source, R.id.tv_bodyfat_value, "field 'tvBodyfatValue'", TextView.class);
    target.ivBodyFatArrow = Utils.findRequiredViewAsType(source, R.id.iv_bodyFat_arrow, "field 'ivBodyFatArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    BodyFatAdapter.BodyFatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBodyFatName = null;
    target.tvBodyfatValue = null;
    target.ivBodyFatArrow = null;
  }
}
