/*
 * Wires the three views of BloodOxygenMeasurementActivity to its fields and routes their clicks to
 * onViewClick. Each view is looked up once in the constructor and cast to its field type. unbind()
 * clears both the fields and the listeners, so it can run only once.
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

public class BloodOxygenMeasurementActivity_ViewBinding implements Unbinder {
  private BloodOxygenMeasurementActivity target;

  /**
   * Raw references kept apart from the target's fields so unbind() can still remove the listeners
   * after those fields are nulled.
   */
  private View btnNextView;
  private View ivCloseView;
  private View tvFaqView;

  @UiThread
  public BloodOxygenMeasurementActivity_ViewBinding(BloodOxygenMeasurementActivity target) {
    // The single-argument form binds against the decor view, which is only useful after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodOxygenMeasurementActivity_ViewBinding(final BloodOxygenMeasurementActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names both the field and the click method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.bloodOxygen_btn_next, "field 'btn_next' and method 'onViewClick'");
    // castView throws if the view found is not a Button.
    target.btn_next = Utils.castView(view, R.id.bloodOxygen_btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method; onViewClick tells them apart by view id.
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
    view = Utils.findRequiredView(source, R.id.bloodOxygen_tv_faq, "field 'tv_faq' and method 'onViewClick'");
    target.tv_faq = Utils.castView(view, R.id.bloodOxygen_tv_faq, "field 'tv_faq'", TextView.class);
    tvFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodOxygenMeasurementActivity target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_next = null;
    target.iv_close = null;
    target.tv_faq = null;

    // Removing the listeners matters because each anonymous listener holds the final target, which
    // would keep the activity reachable from its views.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvFaqView.setOnClickListener(null);
    tvFaqView = null;
  }
}
