/*
 * Binds HelpActivity's title, icons and expandable list by id under a root view, and routes
 * back-icon clicks to onViewClicked through a debouncing listener. Required lookups fail at bind
 * time if an id is missing or has the wrong type. unbind nulls the fields and removes the
 * listener, and it can run only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view7f09035e;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // The decor view is the root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // The back view is kept in view7f09035e so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.elProblem = Utils.findRequiredViewAsType(source, R.id.el_problem, "field 'elProblem'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.elProblem = null;

    // Removing the listener drops the view's reference to the listener, which holds the activity.
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
  }
}
