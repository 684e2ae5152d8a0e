/*
 * Binds AutoHeartActivity's views by id from the given root into its fields and routes the back
 * and confirm buttons to onViewClicked through debouncing listeners. unbind clears the fields and
 * listeners and fails if called a second time.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.widget.views.WheelView;

public class AutoHeartActivity_ViewBinding implements Unbinder {
  private AutoHeartActivity target;

  private View view7f080062;

  private View view7f0800cf;

  /**
   * Uses the window's decor view as the root, so the layout must be set before binding.
   */
  public AutoHeartActivity_ViewBinding(AutoHeartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoHeartActivity_ViewBinding(final AutoHeartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.wheelViewAutoHeart = Utils.findRequiredViewAsType(source, R.id.wheelView_autoHeart, "field 'wheelViewAutoHeart'", WheelView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // The confirm button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.bt_goal_confim, "method 'onViewClicked'");
    view7f0800cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoHeartActivity target = this.target;
    // target is nulled before clearing, so a repeated unbind throws rather than reaching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewAutoHeart = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvTips = null;

    view7f080062.setOnClickListener(null);
    view7f080062 = null;
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
  }
}
