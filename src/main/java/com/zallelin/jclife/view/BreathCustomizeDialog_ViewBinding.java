/*
 * Attaches a BreathCustomizeDialog to its layout by looking up each required view under a root
 * view and writing it into the dialog's fields. The confirm button and the off image both call the
 * dialog's onViewClicked(View), which picks its action from the view's id. unbind clears those
 * fields and both listeners, and may run once, after construction.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BreathCustomizeDialog_ViewBinding implements Unbinder {
  private BreathCustomizeDialog target;

  /**
   * Views that carry listeners are kept here so unbind can detach them after nulling the dialog's
   * fields.
   */
  private View buttonConfimView;

  private View ivOffView;

  public BreathCustomizeDialog_ViewBinding(BreathCustomizeDialog target) {
    // Looks up views in the dialog window's decor view, so the dialog's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BreathCustomizeDialog_ViewBinding(final BreathCustomizeDialog target, View source) {
    this.target = target;

    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvMins = Utils.findRequiredViewAsType(source, R.id.tv_mins, "field 'tvMins'", TextView.class);
    // The expected type is EditTextWithDelete, so the layout must use that class at this id or the
    // lookup throws.
    target.etBreathCustomize = Utils.findRequiredViewAsType(source, R.id.et_breath_customize, "field 'etBreathCustomize'", EditTextWithDelete.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_confim, "field 'buttonConfim' and method 'onViewClicked'");
    target.buttonConfim = Utils.castView(view, R.id.button_confim, "field 'buttonConfim'", Button.class);
    buttonConfimView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // one double tap cannot store the value twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored in the dialog's ivBreathCustomizeOff field and kept locally as ivOffView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_breath_customize_off, "field 'ivBreathCustomizeOff' and method 'onViewClicked'");
    target.ivBreathCustomizeOff = Utils.castView(view, R.id.iv_breath_customize_off, "field 'ivBreathCustomizeOff'", ImageView.class);
    ivOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BreathCustomizeDialog target = this.target;
    // A second unbind throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.ivBg = null;
    target.tvMins = null;
    target.etBreathCustomize = null;
    target.buttonConfim = null;
    target.ivBreathCustomizeOff = null;

    // Removing the listeners releases their references back to the dialog.
    buttonConfimView.setOnClickListener(null);
    buttonConfimView = null;
    ivOffView.setOnClickListener(null);
    ivOffView = null;
  }
}
