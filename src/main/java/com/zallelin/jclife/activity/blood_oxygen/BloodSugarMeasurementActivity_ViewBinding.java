/*
 * Wires BloodSugarMeasurementActivity's close icon, next button, progress ring and status text to
 * its fields. Only the two buttons get click listeners, and both route to onViewClick. unbind()
 * nulls the fields, removes those two listeners and refuses a second call.
 */
package com.zallelin.jclife.activity.blood_oxygen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.blood_oxygen.TestProgressCircle;

public class BloodSugarMeasurementActivity_ViewBinding implements Unbinder {
  private BloodSugarMeasurementActivity target;

  /**
   * Kept so unbind() can remove the click listeners; the progress ring and text have none, so they
   * need no such field.
   */
  private View btnNextView;
  private View ivCloseView;

  @UiThread
  public BloodSugarMeasurementActivity_ViewBinding(BloodSugarMeasurementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodSugarMeasurementActivity_ViewBinding(final BloodSugarMeasurementActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.bloodOxygen_btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.bloodOxygen_btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // Debounced so that a quick double tap cannot open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bloodOxygen_iv_close, "field 'iv_close' and method 'onViewClick'");
    target.iv_close = Utils.castView(view, R.id.bloodOxygen_iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound as fields only; the layout must contain both ids or binding throws.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressCircle, "field 'progressView'", TestProgressCircle.class);
    target.tv_measure = Utils.findRequiredViewAsType(source, R.id.tv_measure, "field 'tv_measure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugarMeasurementActivity target = this.target;
    // A second unbind() throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_next = null;
    target.iv_close = null;
    target.progressView = null;
    target.tv_measure = null;

    // The listeners capture the target, so clearing them lets the activity be released even while
    // the views are still referenced.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
