/*
 * Binds RankActivity's six view fields and routes clicks on the back image, through a debouncing
 * listener, to onViewClicked, which finishes the activity. The back view is also kept in
 * ivBackListenerView so unbind can detach its listener. unbind nulls every field it set and throws
 * if called a second time.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View ivBackListenerView;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // With only the activity given, its decor view serves as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    View view;
    // findRequiredView throws when the id is missing, so a layout without iv_back fails here
    // rather than on the first click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackListenerView = view;
    // Debouncing drops repeat taps until the listener re-enables itself, so one double tap doesn't
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rbSleepDay = Utils.findRequiredViewAsType(source, R.id.rb_sleep_day, "field 'rbSleepDay'", RadioButton.class);
    target.rbSleepWeek = Utils.findRequiredViewAsType(source, R.id.rb_sleep_week, "field 'rbSleepWeek'", RadioButton.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    target.FrameLayoutRank = Utils.findRequiredViewAsType(source, R.id.FrameLayout_rank, "field 'FrameLayoutRank'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.rbSleepDay = null;
    target.rbSleepWeek = null;
    target.rgHistory = null;
    target.FrameLayoutRank = null;

    // The listener is removed after the fields are nulled. Either order works, since the listener
    // uses only the captured target.
    ivBackListenerView.setOnClickListener(null);
    ivBackListenerView = null;
  }
}
