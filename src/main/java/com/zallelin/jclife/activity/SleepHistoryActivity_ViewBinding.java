/*
 * Connects SleepHistoryActivity to its layout. It looks up each required view by id and assigns it
 * to the activity's fields. The back and share images are both wired to onViewClicked(View), and
 * those two views are kept so unbind can detach their listeners. unbind nulls every field it set.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SleepHistoryActivity_ViewBinding implements Unbinder {
  private SleepHistoryActivity target;

  private View view7f09035e;

  private View view7f0903ab;

  public SleepHistoryActivity_ViewBinding(SleepHistoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding; findRequiredView throws when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  public SleepHistoryActivity_ViewBinding(final SleepHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // One lookup serves both the field and the click handler, and castView checks that the view
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09035e = view;
    // DebouncingOnClickListener calls doClick for each accepted click, and the view is passed on
    // so the activity's switch can tell back from share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f0903ab = view;
    // Share uses the same handler as back; the activity separates them by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons, radio group, title bar and content frame are bound as fields only, with
    // no click handler.
    target.rbSleepDay = Utils.findRequiredViewAsType(source, R.id.rb_sleep_day, "field 'rbSleepDay'", RadioButton.class);
    target.rbSleepWeek = Utils.findRequiredViewAsType(source, R.id.rb_sleep_week, "field 'rbSleepWeek'", RadioButton.class);
    target.rbSleepMonth = Utils.findRequiredViewAsType(source, R.id.rb_sleep_month, "field 'rbSleepMonth'", RadioButton.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.frameLayoutContent = Utils.findRequiredViewAsType(source, R.id.frameLayout_content, "field 'frameLayoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SleepHistoryActivity target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rbSleepDay = null;
    target.rbSleepWeek = null;
    target.rbSleepMonth = null;
    target.rgHistory = null;
    target.llTitle = null;
    target.frameLayoutContent = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
