/*
 * Connects the heart fragment's annotated fields to views in its inflated layout using ButterKnife
 * helpers, and attaches debounced click listeners that call the fragment's onViewClicked methods.
 * The constructor also reads the two resource arrays into the fragment. unbind is the only way the
 * fragment's view references are cleared, and it can run only once.
 */
package com.zallelin.jclife.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Holds the fragment and each view that received a listener, so unbind can detach those listeners
 * later.
 */
public class Heart1810Fragment_ViewBinding implements Unbinder {
  private Heart1810Fragment target;

  private View llDateView;
  private View tvHealthHeartView;
  private View tvHealthHrView;
  private View tvHeartMeasureStartView;

  /**
   * The findRequired helpers throw if the layout lacks an id or the view has a different type, so
   * a layout change breaks this at bind time rather than on use.
   */
  public Heart1810Fragment_ViewBinding(final Heart1810Fragment target, View source) {
    this.target = target;

    View view;
    target.btEcghistoryDate = Utils.findRequiredViewAsType(source, R.id.bt_ecghistory_date, "field 'btEcghistoryDate'", Button.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    // The date row calls the no-argument onViewClicked. The other three clickable views call
    // onViewClicked(View), which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    tvHealthHeartView = view;
    // DebouncingOnClickListener drops a click that follows too soon after the previous one, across
    // all views that use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_hr, "field 'tvHealthHr' and method 'onViewClicked'");
    target.tvHealthHr = Utils.castView(view, R.id.tv_health_hr, "field 'tvHealthHr'", TextView.class);
    tvHealthHrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.LineChartViewHealthHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_health_heart, "field 'LineChartViewHealthHeart'", LineChartView.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    target.ivHeartMeasureBg = Utils.findRequiredViewAsType(source, R.id.iv_heart_measure_bg, "field 'ivHeartMeasureBg'", ImageView.class);
    target.tvHeartMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_measure_time, "field 'tvHeartMeasureTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_heart_measure_start, "field 'tvHeartMeasureStart' and method 'onViewClicked'");
    target.tvHeartMeasureStart = Utils.castView(view, R.id.tv_heart_measure_start, "field 'tvHeartMeasureStart'", TextView.class);
    tvHeartMeasureStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeartMeasureLine = Utils.findRequiredViewAsType(source, R.id.iv_heart_measure_line, "field 'ivHeartMeasureLine'", ImageView.class);
    target.ivHeartMeasure = Utils.findRequiredViewAsType(source, R.id.iv_heart_measure, "field 'ivHeartMeasure'", ImageView.class);
    target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tvBpm'", TextView.class);
    target.tvHr1810Value = Utils.findRequiredViewAsType(source, R.id.tv_hr1810_value, "field 'tvHr1810Value'", TextView.class);
    target.tvHrLevel = Utils.findRequiredViewAsType(source, R.id.tv_hr_level, "field 'tvHrLevel'", TextView.class);

    // The arrays come from the layout view's context, so they follow that context's configuration.
    Resources res = source.getContext().getResources();
    target.hrColorArrays = res.getIntArray(R.array.hr_color1810_arrays);
    target.heartArray = res.getStringArray(R.array.heartRange_array);
  }

  @Override
  public void unbind() {
    Heart1810Fragment target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null is what the fragment's null check in startMeasureHeart relies on. The
    // resource arrays are not cleared.
    target.btEcghistoryDate = null;
    target.ivDate = null;
    target.llDate = null;
    target.CalendarViewSleepMonth = null;
    target.tvHealthHeart = null;
    target.tvHealthHr = null;
    target.LineChartViewHealthHeart = null;
    target.ScrollView = null;
    target.CalendarLayout = null;
    target.ivHeartMeasureBg = null;
    target.tvHeartMeasureTime = null;
    target.tvHeartMeasureStart = null;
    target.ivHeartMeasureLine = null;
    target.ivHeartMeasure = null;
    target.tvBpm = null;
    target.tvHr1810Value = null;
    target.tvHrLevel = null;

    // Listeners are removed before the held views are dropped, so a view that outlives the
    // fragment no longer calls into it.
    llDateView.setOnClickListener(null);
    llDateView = null;
    tvHealthHeartView.setOnClickListener(null);
    tvHealthHeartView = null;
    tvHealthHrView.setOnClickListener(null);
    tvHealthHrView = null;
    tvHeartMeasureStartView.setOnClickListener(null);
    tvHeartMeasureStartView = null;
  }
}
