/*
 * Connects a BloodOxygenTipsDialog to its layout. The constructor looks up each required view
 * under a root view and stores it in the dialog's fields. It sends clicks on both the cancel and
 * the confirm button to the dialog's one onViewClicked(View) handler. unbind undoes this by
 * clearing those fields and listeners; it may run only once, after the constructor.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BloodOxygenTipsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BloodOxygenTipsDialog target;

  /**
   * Kept apart from the dialog's buttonCancel field so unbind can still detach the listener after
   * the dialog's fields are cleared.
   */
  private View buttonCancelView;

  private View buttonConfirmView;

  public BloodOxygenTipsDialog_ViewBinding(BloodOxygenTipsDialog target) {
    // Searches the dialog window's decor view, so the dialog's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BloodOxygenTipsDialog_ViewBinding(final BloodOxygenTipsDialog target, View source) {
    this.target = target;

    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    buttonCancelView = view;
    // The debouncing listener ignores a further click that arrives before the current one is
    // handled, so one quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm goes to the same handler as cancel, and the dialog tells them apart by the id of the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.button_confim, "field 'buttonConfirm' and method 'onViewClicked'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confim, "field 'buttonConfirm'", Button.class);
    buttonConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    BloodOxygenTipsDialog target = this.target;
    // Clearing target first makes any repeat call fail here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.tvContent = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.buttonCancel = null;
    target.buttonConfirm = null;
    target.viewDivider = null;

    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;
  }
}
