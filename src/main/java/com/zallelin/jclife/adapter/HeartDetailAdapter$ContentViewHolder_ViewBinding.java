/*
 * Fills the three text view fields of a HeartDetailAdapter content row holder from its inflated
 * row, and loads its range label array from resources. Later it clears the view references. The
 * constructor needs a row that holds all three ids with TextView types; unbind may run only once
 * after it.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HeartDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private HeartDetailAdapter.ContentViewHolder target;

  @UiThread
  public HeartDetailAdapter$ContentViewHolder_ViewBinding(HeartDetailAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
    // The label array comes from the resources of the row's own context, so it follows that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.heartArray = res.getStringArray(R.array.heartRange_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartDetailAdapter.ContentViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
