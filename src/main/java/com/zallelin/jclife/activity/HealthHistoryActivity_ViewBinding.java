/*
 * Connects HealthHistoryActivity's @BindView fields and @OnClick handler to its layout, as
 * ButterKnife.bind(this) in onCreate expects. The constructor looks up each view by id under the
 * given root and casts it to the field's type. For the four clickable views it also keeps a
 * reference and installs a DebouncingOnClickListener that forwards to onViewClicked. unbind
 * reverses this by clearing the target fields and detaching the listeners, and may run only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HealthHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private HealthHistoryActivity target;

  /**
   * Kept so unbind can remove the click listeners later.
   */
  private View ivBackView;
  private View ivShareView;
  private View btSleepWeekPreView;
  private View btSleepWeekNextView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public HealthHistoryActivity_ViewBinding(HealthHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthHistoryActivity_ViewBinding(final HealthHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, with this description in the message, when the id is absent or the
    // view has another type.
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then calls
    // onViewClicked with the clicked view, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbHeartDay = Utils.findRequiredViewAsType(source, R.id.rb_heart_day, "field 'rbHeartDay'", RadioButton.class);
    target.rbHeartWeek = Utils.findRequiredViewAsType(source, R.id.rb_heart_week, "field 'rbHeartWeek'", RadioButton.class);
    target.rbHeartMonth = Utils.findRequiredViewAsType(source, R.id.rb_heart_month, "field 'rbHeartMonth'", RadioButton.class);
    target.rbHeartYear = Utils.findRequiredViewAsType(source, R.id.rb_heart_year, "field 'rbHeartYear'", RadioButton.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
    target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
    btSleepWeekPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    btSleepWeekNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.FrameLayoutHealth = Utils.findRequiredViewAsType(source, R.id.FrameLayout_health, "field 'FrameLayoutHealth'", FrameLayout.class);
    target.llNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ll_NestedScrollView, "field 'llNestedScrollView'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HealthHistoryActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rbHeartDay = null;
    target.rbHeartWeek = null;
    target.rbHeartMonth = null;
    target.rbHeartYear = null;
    target.rgHistory = null;
    target.btSleepWeekPre = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.FrameLayoutHealth = null;
    target.llNestedScrollView = null;
    target.rlTitle = null;

    // Detaching the listeners stops the views from holding references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btSleepWeekPreView.setOnClickListener(null);
    btSleepWeekPreView = null;
    btSleepWeekNextView.setOnClickListener(null);
    btSleepWeekNextView = null;
  }
}
