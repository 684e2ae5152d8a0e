/*
 * Connects SportModeSetActivity's layout to its fields. The constructor finds and casts six views
 * by id onto the activity, and routes clicks on more_text and iv_back to onViewClicked through
 * debouncing listeners. unbind is allowed once; it clears those fields and detaches both
 * listeners, using the views kept in this object.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SportModeSetActivity_ViewBinding implements Unbinder {
  private SportModeSetActivity target;

  private View moreTextView;

  private View ivBackView;

  @UiThread
  public SportModeSetActivity_ViewBinding(SportModeSetActivity target) {
    // Uses the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportModeSetActivity_ViewBinding(final SportModeSetActivity target, View source) {
    this.target = target;

    View view;
    // The field named title is bound to the bt_goal_back button, which is where the activity puts
    // the screen title text.
    target.title = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'title'", Button.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.more_text, "field 'more_text' and method 'onViewClicked'");
    target.more_text = Utils.castView(view, R.id.more_text, "field 'more_text'", AppCompatTextView.class);
    moreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RecyclerView1 = Utils.findRequiredViewAsType(source, R.id.RecyclerView1, "field 'RecyclerView1'", RecyclerView.class);
    target.RecyclerView2 = Utils.findRequiredViewAsType(source, R.id.RecyclerView2, "field 'RecyclerView2'", RecyclerView.class);
    target.model_setTips = Utils.findRequiredViewAsType(source, R.id.model_setTips, "field 'model_setTips'", TextView.class);
    // iv_back gets a click handler but no field on the activity, so its view is kept only here,
    // for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportModeSetActivity target = this.target;
    // Calling unbind a second time throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_share = null;
    target.more_text = null;
    target.RecyclerView1 = null;
    target.RecyclerView2 = null;
    target.model_setTips = null;

    moreTextView.setOnClickListener(null);
    moreTextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
