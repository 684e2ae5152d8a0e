/*
 * Sets FeedBackAdapter.ClockModeViewHolder's spacer view and its button from the row layout, then
 * clears both on unbind, which may run only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FeedBackAdapter$ClockModeViewHolder_ViewBinding implements Unbinder {
  private FeedBackAdapter.ClockModeViewHolder target;

  @UiThread
  public FeedBackAdapter$ClockModeViewHolder_ViewBinding(final FeedBackAdapter.ClockModeViewHolder target, View source) {
    this.target = target;

    // viewSpace is taken as a plain View, so view_space may be any view type; the button lookup,
    // by contrast, checks that the view is a Button.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.btClockModeName = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'btClockModeName'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackAdapter.ClockModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSpace = null;
    target.btClockModeName = null;
  }
}
