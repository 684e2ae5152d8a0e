/*
 * Binds a GrowthRecordActivity's views by id into its fields and sends clicks on six views to its
 * onViewClicked method. Those views are the distance, pace, heartRate and stride toggles, the
 * bottonstype button and iv_back. Each clickable view is also kept here so unbind can detach its
 * listener. unbind clears everything it set and throws if called a second time.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class GrowthRecordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value marks bindings already cleared.
   */
  private GrowthRecordActivity target;

  private View viewDistance;

  private View viewPace;

  private View viewHeartRate;

  private View viewStride;

  private View viewBottonstype;

  private View viewIvBack;

  @UiThread
  public GrowthRecordActivity_ViewBinding(GrowthRecordActivity target) {
    // The decor view is the lookup root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthRecordActivity_ViewBinding(final GrowthRecordActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View so the same reference is cast into the field and given the listener;
    // a missing id or a wrong type throws, naming the quoted field.
    view = Utils.findRequiredView(source, R.id.distance, "field 'distance' and method 'onViewClicked'");
    target.distance = Utils.castView(view, R.id.distance, "field 'distance'", TextView.class);
    viewDistance = view;
    // The debouncing listener drops rapid repeat taps; onViewClicked gets the clicked view and
    // tells the six views apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pace, "field 'pace' and method 'onViewClicked'");
    target.pace = Utils.castView(view, R.id.pace, "field 'pace'", TextView.class);
    viewPace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartRate, "field 'heartRate' and method 'onViewClicked'");
    target.heartRate = Utils.castView(view, R.id.heartRate, "field 'heartRate'", TextView.class);
    viewHeartRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stride, "field 'stride' and method 'onViewClicked'");
    target.stride = Utils.castView(view, R.id.stride, "field 'stride'", TextView.class);
    viewStride = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottonstype, "field 'bottonstype' and method 'onViewClicked'");
    target.bottonstype = Utils.castView(view, R.id.bottonstype, "field 'bottonstype'", Button.class);
    viewBottonstype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    // The chart field has no click handler, so it is found by type only and needs no entry in
    // unbind's listener cleanup.
    target.ChartView_recordt = Utils.findRequiredViewAsType(source, R.id.LineChartView_recordt, "field 'ChartView_recordt'", LineChartView.class);
    // iv_back is bound only for its click, with no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a later unbind fail fast instead of running the cleanup
    // twice.
    this.target = null;

    target.distance = null;
    target.pace = null;
    target.heartRate = null;
    target.stride = null;
    target.bottonstype = null;
    target.title = null;
    target.ChartView_recordt = null;

    // Detaching each listener drops its reference to the activity, so these views no longer hold
    // it.
    viewDistance.setOnClickListener(null);
    viewDistance = null;
    viewPace.setOnClickListener(null);
    viewPace = null;
    viewHeartRate.setOnClickListener(null);
    viewHeartRate = null;
    viewStride.setOnClickListener(null);
    viewStride = null;
    viewBottonstype.setOnClickListener(null);
    viewBottonstype = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
