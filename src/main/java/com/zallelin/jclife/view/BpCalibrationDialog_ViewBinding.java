/*
 * Binds the views of a BpCalibrationDialog to its fields and routes clicks on the calibration
 * confirm button to the dialog's no-argument onViewClicked. The constructor must run before
 * unbind, and unbind may run only once. Afterwards the dialog's view fields are null, so its
 * methods that touch them, such as setBpCalibrationFinish, must not run after that.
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

public class BpCalibrationDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a repeat call is rejected.
   */
  private BpCalibrationDialog target;

  /**
   * Held separately so its listener can be removed in unbind after the dialog's field is cleared.
   */
  private View btCalibrationConfimView;

  public BpCalibrationDialog_ViewBinding(BpCalibrationDialog target) {
    // Searches the dialog window's decor view, so the dialog's layout has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BpCalibrationDialog_ViewBinding(final BpCalibrationDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
    // another type.
    target.ivCalibrationTips = Utils.findRequiredViewAsType(source, R.id.iv_calibration_tips, "field 'ivCalibrationTips'", ImageView.class);
    target.tvCalibrationTips = Utils.findRequiredViewAsType(source, R.id.tv_calibration_tips, "field 'tvCalibrationTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_calibration_confim, "field 'btCalibrationConfim' and method 'onViewClicked'");
    target.btCalibrationConfim = Utils.castView(view, R.id.bt_calibration_confim, "field 'btCalibrationConfim'", Button.class);
    btCalibrationConfimView = view;
    // The debouncing listener drops a click that comes before the previous one is handled, so a
    // quick double tap runs onViewClicked once. The handler takes no view because only one button
    // reaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMeasureTitle = Utils.findRequiredViewAsType(source, R.id.tv_measure_title, "field 'tvMeasureTitle'", TextView.class);
    target.ivCalibrationAnim = Utils.findRequiredViewAsType(source, R.id.iv_calibration_anim, "field 'ivCalibrationAnim'", ImageView.class);
    target.ivCalibrationResult = Utils.findRequiredViewAsType(source, R.id.iv_calibration_result, "field 'ivCalibrationResult'", ImageView.class);
    target.tvCalibrationFailedReason = Utils.findRequiredViewAsType(source, R.id.tv_calibration_failed_reason, "field 'tvCalibrationFailedReason'", TextView.class);
    target.tvCalibrationResult = Utils.findRequiredViewAsType(source, R.id.tv_calibration_result, "field 'tvCalibrationResult'", TextView.class);
  }

  @Override
  public void unbind() {
    BpCalibrationDialog target = this.target;
    // A repeat call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCalibrationTips = null;
    target.tvCalibrationTips = null;
    target.btCalibrationConfim = null;
    target.tvMeasureTitle = null;
    target.ivCalibrationAnim = null;
    target.ivCalibrationResult = null;
    target.tvCalibrationFailedReason = null;
    target.tvCalibrationResult = null;

    // Detaching the listener drops its reference to the dialog.
    btCalibrationConfimView.setOnClickListener(null);
    btCalibrationConfimView = null;
  }
}
