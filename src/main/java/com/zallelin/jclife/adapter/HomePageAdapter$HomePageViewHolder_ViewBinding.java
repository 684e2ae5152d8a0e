/*
 * Fills the three view fields of a HomePageAdapter.HomePageViewHolder by looking up their ids in
 * the item view, and clears them again in unbind. Each required lookup throws if the id is missing
 * from source, and the text lookup also throws if the view is not a TextView.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HomePageAdapter$HomePageViewHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.HomePageViewHolder target;

  public HomePageAdapter$HomePageViewHolder_ViewBinding(HomePageAdapter.HomePageViewHolder target,
      View source) {
    this.target = target;

    target.btHomepage = Utils.findRequiredViewAsType(source, R.id.bt_homepage, "field 'btHomepage'", TextView.class);
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
  }

  @Override
  public void unbind() {
    HomePageAdapter.HomePageViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btHomepage = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
  }
}
