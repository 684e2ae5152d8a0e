/*
 * Wires the breathing screen's layout to its fields and click handler. The constructor looks up
 * each required view by ID under the given root, casts it to the field's type and stores it on the
 * activity. Three of those views also get a debouncing click listener that forwards to
 * onViewClicked. They are kept here as well, so unbind can detach their listeners after clearing
 * every view field on the activity.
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

public class BreathStartActivity_ViewBinding implements Unbinder {
  private BreathStartActivity target;

  private View viewBreathOff;

  private View viewBreathSetting;

  private View viewBreathStart;

  public BreathStartActivity_ViewBinding(BreathStartActivity target) {
    // Uses the window's decor view as root, so views anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public BreathStartActivity_ViewBinding(final BreathStartActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field and method when the ID is absent from
    // the layout, so a layout mismatch fails at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.iv_breath_off, "field 'ivBreathOff' and method 'onViewClicked'");
    // castView checks the found view against ImageView and names the field in its error on a
    // mismatch.
    target.ivBreathOff = Utils.castView(view, R.id.iv_breath_off, "field 'ivBreathOff'", ImageView.class);
    viewBreathOff = view;
    // The debouncing listener filters clicks that come too close together before calling doClick;
    // onViewClicked then applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_breath_setting, "field 'ivBreathSetting' and method 'onViewClicked'");
    target.ivBreathSetting = Utils.castView(view, R.id.iv_breath_setting, "field 'ivBreathSetting'", ImageView.class);
    viewBreathSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.ivBreathBg = Utils.findRequiredViewAsType(source, R.id.iv_breath_bg, "field 'ivBreathBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_breath_start, "field 'btBreathStart' and method 'onViewClicked'");
    target.btBreathStart = Utils.castView(view, R.id.bt_breath_start, "field 'btBreathStart'", Button.class);
    viewBreathStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBreathAnim = Utils.findRequiredViewAsType(source, R.id.iv_breath_anim, "field 'ivBreathAnim'", ImageView.class);
    target.tvCountTimer = Utils.findRequiredViewAsType(source, R.id.tv_countTimer, "field 'tvCountTimer'", TextView.class);
    target.tvPrepare = Utils.findRequiredViewAsType(source, R.id.tv_prepare, "field 'tvPrepare'", TextView.class);
    target.tvBreathLevel = Utils.findRequiredViewAsType(source, R.id.tv_breath_level, "field 'tvBreathLevel'", TextView.class);
    target.tvPrepareCountDown = Utils.findRequiredViewAsType(source, R.id.tv_prepare_countDown, "field 'tvPrepareCountDown'", TextView.class);
    target.idBreathHr = Utils.findRequiredViewAsType(source, R.id.iv_breath_hr, "field 'idBreathHr'", ImageView.class);
    target.tvBreathHrvalue = Utils.findRequiredViewAsType(source, R.id.tv_breath_hrvalue, "field 'tvBreathHrvalue'", TextView.class);
    target.tvHrLabel = Utils.findRequiredViewAsType(source, R.id.tv_hr_label, "field 'tvHrLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    BreathStartActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBreathOff = null;
    target.ivBreathSetting = null;
    target.ivBreathBg = null;
    target.btBreathStart = null;
    target.ivBreathAnim = null;
    target.tvCountTimer = null;
    target.tvPrepare = null;
    target.tvBreathLevel = null;
    target.tvPrepareCountDown = null;
    target.idBreathHr = null;
    target.tvBreathHrvalue = null;
    target.tvHrLabel = null;

    // Removing the listeners drops their captured references to the activity.
    viewBreathOff.setOnClickListener(null);
    viewBreathOff = null;
    viewBreathSetting.setOnClickListener(null);
    viewBreathSetting = null;
    viewBreathStart.setOnClickListener(null);
    viewBreathStart = null;
  }
}
