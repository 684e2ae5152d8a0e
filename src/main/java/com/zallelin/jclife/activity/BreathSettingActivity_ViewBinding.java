/*
 * Connects BreathSettingActivity to its level and duration radio groups and attaches a click
 * handler to the close icon, which calls the activity's no-argument onViewClicked. The icon has no
 * field and is kept here only so unbind can detach its listener. unbind throws if called a second
 * time.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BreathSettingActivity_ViewBinding implements Unbinder {
  private BreathSettingActivity target;

  /**
   * Close icon view, needed by unbind because the activity has no field for it.
   */
  private View ivBreathSettingOffView;

  @UiThread
  public BreathSettingActivity_ViewBinding(BreathSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreathSettingActivity_ViewBinding(final BreathSettingActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroupLevel = Utils.findRequiredViewAsType(source, R.id.radioGroup_level, "field 'radioGroupLevel'", RadioGroup.class);
    // Both groups are required, so a layout missing either id throws before the activity's init
    // runs.
    target.radioGroupDuration = Utils.findRequiredViewAsType(source, R.id.radioGroup_duration, "field 'radioGroupDuration'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_breath_setting_off, "method 'onViewClicked'");
    ivBreathSettingOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BreathSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated call fail at the check above.
    this.target = null;

    target.radioGroupLevel = null;
    target.radioGroupDuration = null;

    ivBreathSettingOffView.setOnClickListener(null);
    ivBreathSettingOffView = null;
  }
}
