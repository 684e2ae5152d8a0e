/*
 * Connects the annotated view fields of PregnancyCycleSettingActivity to its layout, and sends
 * clicks on the back, start-date row and save views to its onViewClicked. The one-argument
 * constructor searches the activity's decor view, so setContentView must already have run. unbind
 * clears the four view fields, removes all three listeners, and throws if called again.
 */
package com.zallelin.jclife.activity.pregnancycycle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class PregnancyCycleSettingActivity_ViewBinding implements Unbinder {
  private PregnancyCycleSettingActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297118;

  private View view2131297599;

  private View view2131297710;

  public PregnancyCycleSettingActivity_ViewBinding(PregnancyCycleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PregnancyCycleSettingActivity_ViewBinding(final PregnancyCycleSettingActivity target,
      View source) {
    this.target = target;

    // The title field is bound to the bt_goal_back id; each lookup throws if the id is missing or
    // the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'title'", Button.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.startdateperiod_time = Utils.findRequiredViewAsType(source, R.id.startdateperiod_time, "field 'startdateperiod_time'", TextView.class);
    target.yuchang_time = Utils.findRequiredViewAsType(source, R.id.yuchang_time, "field 'yuchang_time'", TextView.class);
    view2131297118 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Debouncing ignores a repeat click that arrives before the previous one is handled, so a
    // quick double tap on save calls onViewClicked once.
    view2131297118.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297599 = Utils.findRequiredView(source, R.id.startdateperiod_time_rt, "method 'onViewClicked'");
    view2131297599.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297710 = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view2131297710.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PregnancyCycleSettingActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_share = null;
    target.startdateperiod_time = null;
    target.yuchang_time = null;

    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297710.setOnClickListener(null);
    view2131297710 = null;
  }
}
