/*
 * Binds a WorkOutSettingActivity to its layout. The constructor finds each required view by id
 * under the given root, checks its type and assigns it to the matching activity field. It also
 * sets a debounced click listener on the close image that calls onViewClicked. unbind clears those
 * fields and that listener, and it throws if the binding was already cleared, so it must be called
 * at most once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WorkOutSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private WorkOutSettingActivity target;

  /**
   * Retained only so unbind can detach the close image's listener.
   */
  private View view7f080151;

  @UiThread
  public WorkOutSettingActivity_ViewBinding(WorkOutSettingActivity target) {
    // Binds against the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOutSettingActivity_ViewBinding(final WorkOutSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id here or below makes the lookup throw, so the layout must contain every view
    // listed.
    view = Utils.findRequiredView(source, R.id.iv_breath_setting_off, "field 'ivBreathSettingOff' and method 'onViewClicked'");
    target.ivBreathSettingOff = Utils.castView(view, R.id.iv_breath_setting_off, "field 'ivBreathSettingOff'", ImageView.class);
    view7f080151 = view;
    // A click arriving right after another is dropped, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.radioButtonBeginner = Utils.findRequiredViewAsType(source, R.id.radioButton_Beginner, "field 'radioButtonBeginner'", RadioButton.class);
    target.radioButtonJunior = Utils.findRequiredViewAsType(source, R.id.radioButton_Junior, "field 'radioButtonJunior'", RadioButton.class);
    target.radioButtonSkilled = Utils.findRequiredViewAsType(source, R.id.radioButton_Skilled, "field 'radioButtonSkilled'", RadioButton.class);
    target.radioGroupLevel = Utils.findRequiredViewAsType(source, R.id.radioGroup_level, "field 'radioGroupLevel'", RadioGroup.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.radioButtonDuration1 = Utils.findRequiredViewAsType(source, R.id.radioButton_duration1, "field 'radioButtonDuration1'", RadioButton.class);
    target.radioButtonDuration2 = Utils.findRequiredViewAsType(source, R.id.radioButton_duration2, "field 'radioButtonDuration2'", RadioButton.class);
    target.radioButtonDuration3 = Utils.findRequiredViewAsType(source, R.id.radioButton_duration3, "field 'radioButtonDuration3'", RadioButton.class);
    // The radio groups must be bound before the activity's init runs, because init checks buttons
    // and attaches listeners on them.
    target.radioGroupDuration = Utils.findRequiredViewAsType(source, R.id.radioGroup_duration, "field 'radioGroupDuration'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOutSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.ivBreathSettingOff = null;
    target.tvLevel = null;
    target.radioButtonBeginner = null;
    target.radioButtonJunior = null;
    target.radioButtonSkilled = null;
    target.radioGroupLevel = null;
    target.tvDuration = null;
    target.radioButtonDuration1 = null;
    target.radioButtonDuration2 = null;
    target.radioButtonDuration3 = null;
    target.radioGroupDuration = null;

    // Removing the listener drops the view's reference back to the activity.
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
  }
}
