/*
 * Connects EcgFragment to its layout: two text views for values, two LineChartView charts from
 * hellocharts, several image views, a start button and two labels. The display-switch image and
 * the start button forward clicks through debouncing listeners to the same onViewClicked, which
 * receives the clicked view. Every lookup is required, so a missing id fails at bind time with a
 * message that names the field.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgFragment_ViewBinding implements Unbinder {
  private EcgFragment target;

  private View ivChangeDisplayView;

  private View btStartEcgView;

  public EcgFragment_ViewBinding(final EcgFragment target, View source) {
    this.target = target;

    View view;
    target.textViewEcgHr = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hr, "field 'textViewEcgHr'", TextView.class);
    target.textViewEcgHrv = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hrv, "field 'textViewEcgHrv'", TextView.class);
    // This uses findRequiredView and then castView instead of the typed lookup, because the raw
    // view is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.iv_change_display, "field 'ivChangeDisplay' and method 'onViewClicked'");
    target.ivChangeDisplay = Utils.castView(view, R.id.iv_change_display, "field 'ivChangeDisplay'", ImageView.class);
    ivChangeDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineChartViewPpg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ppg, "field 'lineChartViewPpg'", LineChartView.class);
    target.lineChartViewEcg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ecg, "field 'lineChartViewEcg'", LineChartView.class);
    // buttonHrvLevel and button3 are bound as ImageView, so the layout must hold image views at
    // these ids or the cast fails.
    target.buttonHrvLevel = Utils.findRequiredViewAsType(source, R.id.button_hrv_level, "field 'buttonHrvLevel'", ImageView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", ImageView.class);
    // The start button follows the same pattern as the display-switch image and shares its
    // handler.
    view = Utils.findRequiredView(source, R.id.bt_startEcg, "field 'btStartEcg' and method 'onViewClicked'");
    target.btStartEcg = Utils.castView(view, R.id.bt_startEcg, "field 'btStartEcg'", Button.class);
    btStartEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPpg = Utils.findRequiredViewAsType(source, R.id.tv_ppg, "field 'tvPpg'", TextView.class);
    target.tvEcg = Utils.findRequiredViewAsType(source, R.id.tv_ecg, "field 'tvEcg'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears all ten fields, then detaches both click listeners. The target check makes a second
    // call throw rather than fail on nulled views.
    EcgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEcgHr = null;
    target.textViewEcgHrv = null;
    target.ivChangeDisplay = null;
    target.lineChartViewPpg = null;
    target.lineChartViewEcg = null;
    target.buttonHrvLevel = null;
    target.button3 = null;
    target.btStartEcg = null;
    target.tvPpg = null;
    target.tvEcg = null;

    ivChangeDisplayView.setOnClickListener(null);
    ivChangeDisplayView = null;
    btStartEcgView.setOnClickListener(null);
    btStartEcgView = null;
  }
}
