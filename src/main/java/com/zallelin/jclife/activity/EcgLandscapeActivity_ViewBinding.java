/*
 * Connects EcgLandscapeActivity's annotated fields to the views of its layout and wires the
 * display-change icon to onViewClicked, then undoes all of it in unbind. The one-argument
 * constructor searches the activity's decor view, while the two-argument one accepts any root
 * view. Every lookup is a required one, so a missing view or one of the wrong type fails during
 * binding instead of leaving a null field.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgLandscapeActivity_ViewBinding implements Unbinder {
  private EcgLandscapeActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131297133;

  public EcgLandscapeActivity_ViewBinding(EcgLandscapeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgLandscapeActivity_ViewBinding(final EcgLandscapeActivity target, View source) {
    this.target = target;

    View view;
    target.textViewEcgHr = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hr, "field 'textViewEcgHr'", TextView.class);
    target.textViewEcgHrv = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hrv, "field 'textViewEcgHrv'", TextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", ImageView.class);
    target.buttonHrvLevel = Utils.findRequiredViewAsType(source, R.id.button_hrv_level, "field 'buttonHrvLevel'", ImageView.class);
    // This one view backs both a field and a click handler, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_change_display, "field 'ivChangeDisplay' and method 'onViewClicked'");
    target.ivChangeDisplay = Utils.castView(view, R.id.iv_change_display, "field 'ivChangeDisplay'", ImageView.class);
    view2131297133 = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lineChartViewPpg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ppg, "field 'lineChartViewPpg'", LineChartView.class);
    target.tvPpg = Utils.findRequiredViewAsType(source, R.id.tv_ppg, "field 'tvPpg'", TextView.class);
    target.lineChartViewEcg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ecg, "field 'lineChartViewEcg'", LineChartView.class);
    target.tvEcg = Utils.findRequiredViewAsType(source, R.id.tv_ecg, "field 'tvEcg'", TextView.class);
  }

  @Override
  public void unbind() {
    EcgLandscapeActivity target = this.target;
    // Bindings can be cleared only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind trips the check above.
    this.target = null;

    target.textViewEcgHr = null;
    target.textViewEcgHrv = null;
    target.button3 = null;
    target.buttonHrvLevel = null;
    target.ivChangeDisplay = null;
    target.lineChartViewPpg = null;
    target.tvPpg = null;
    target.lineChartViewEcg = null;
    target.tvEcg = null;

    // Removing the listener stops the view from holding the anonymous listener that refers to the
    // activity.
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
  }
}
