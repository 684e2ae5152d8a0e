/*
 * Binds BackguroundActivity's four view fields and routes the back button and both shortcut rows
 * to its single onViewClicked(View) handler. The one-argument constructor searches from the
 * window's decor view. Each view is required, so a missing ID raises an error naming the field or
 * method. Listeners are wrapped in ButterKnife's debouncing listener, which drops clicks that
 * arrive in quick succession, and unbind clears fields and listeners so the activity can be
 * released.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BackguroundActivity_ViewBinding implements Unbinder {
  private BackguroundActivity target;

  /**
   * Holds the back button, and the next two fields hold the two shortcut rows, so that unbind can
   * detach their listeners.
   */
  private View view2131297118;

  private View view2131296433;

  private View view2131296432;

  public BackguroundActivity_ViewBinding(BackguroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackguroundActivity_ViewBinding(final BackguroundActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.Battery_optimization_LinearLayout = Utils.findRequiredViewAsType(source, R.id.Battery_optimization_LinearLayout, "field 'Battery_optimization_LinearLayout'", LinearLayout.class);
    // The shortcut rows are found but not stored in activity fields, because they only trigger
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.Shortcut_settings_Battery, "method 'onViewClicked'");
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Shortcut_settings_Background, "method 'onViewClicked'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BackguroundActivity target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.Battery_optimization_LinearLayout = null;

    // Listeners are set to null before the references are dropped, so the views no longer hold a
    // reference to the activity.
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
