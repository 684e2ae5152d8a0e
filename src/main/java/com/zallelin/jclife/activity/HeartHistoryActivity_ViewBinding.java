/*
 * Fills HeartHistoryActivity's view fields by looking up ids under a root view, and wires the back
 * and share icons to onViewClicked through ButterKnife's debouncing click listener. Every lookup
 * is required, so a missing id or wrong view type fails at bind time with the quoted field
 * description. unbind clears the fields and detaches both listeners, and it can run only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HeartHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that have already been cleared.
   */
  private HeartHistoryActivity target;

  /**
   * The clicked views are kept here only so that unbind can remove their listeners.
   */
  private View view7f09035e;

  private View view7f0903ab;

  public HeartHistoryActivity_ViewBinding(HeartHistoryActivity target) {
    // When given only the activity, the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public HeartHistoryActivity_ViewBinding(final HeartHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // The view is looked up and then cast in separate steps, not with findRequiredViewAsType,
    // because the same untyped reference is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09035e = view;
    // Both icons route to the same onViewClicked(View), which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llScrollView = Utils.findRequiredViewAsType(source, R.id.ll_scrollView, "field 'llScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HeartHistoryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.rgHistory = null;
    target.llRoot = null;
    target.llScrollView = null;

    // Clearing the listeners removes the views' references to the anonymous listeners, which hold
    // the activity.
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
