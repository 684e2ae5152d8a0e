/*
 * Connects the fragment's annotated fields to views and resources and sends clicks back to it. The
 * constructor looks up each required view by id, casts it to the field's type, and sets debounced
 * click listeners that call onViewClicked on the four clickable views. It then reads the colour
 * array and the four tip strings from resources. unbind clears the fields and listeners and can
 * run only once per binding.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class HeartHistoryDayFragment_ViewBinding implements Unbinder {
  private HeartHistoryDayFragment target;

  private View btSleepWeekPreView;
  private View btSleepWeekNextView;
  private View btHeartRangeView;
  private View ivHrDetailView;

  public HeartHistoryDayFragment_ViewBinding(final HeartHistoryDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description, if the id is absent from the layout, so
    // removing a view from the layout breaks binding at once.
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
    // castView throws if the found view is not of the requested class, so the field type and
    // layout widget must agree.
    target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
    // The view is kept so that unbind can remove its listener later.
    btSleepWeekPreView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    btSleepWeekNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHrLevelHrGeneral = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_general, "field 'ivHrLevelHrGeneral'", ImageView.class);
    target.ivHrLevelHrGood = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_good, "field 'ivHrLevelHrGood'", ImageView.class);
    target.ivHrLevelHrExcellent = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_excellent, "field 'ivHrLevelHrExcellent'", ImageView.class);
    target.ivHrLevelHrTooHigh = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_tooHigh, "field 'ivHrLevelHrTooHigh'", ImageView.class);
    target.LineChartViewHeartDay = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart_day, "field 'LineChartViewHeartDay'", LineChartView.class);
    target.btTotalDay = Utils.findRequiredViewAsType(source, R.id.bt_total_day, "field 'btTotalDay'", Button.class);
    target.RecyclerViewHeartDayTotal = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'RecyclerViewHeartDayTotal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_heart_range, "field 'btHeartRange' and method 'onViewClicked'");
    target.btHeartRange = Utils.castView(view, R.id.bt_heart_range, "field 'btHeartRange'", Button.class);
    btHeartRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewHeartRange = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartRange, "field 'RecyclerViewHeartRange'", RecyclerView.class);
    target.btHeartReport = Utils.findRequiredViewAsType(source, R.id.bt_heart_report, "field 'btHeartReport'", Button.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", Button.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    // This view has no field; only its click is bound, and it is stored solely so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_hr_detail, "method 'onViewClicked'");
    ivHrDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Resources come from the inflated view's context, so the strings follow that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.heartReportColor = res.getIntArray(R.array.color_heartReport_array);
    target.heartTips0 = res.getString(R.string.heart_tips_0);
    target.heartTips1 = res.getString(R.string.heart_tips_1);
    target.heartTips2 = res.getString(R.string.heart_tips_2);
    target.heartTips3 = res.getString(R.string.heart_tips_3);
  }

  @Override
  public void unbind() {
    // Copies target and then nulls this.target, so a second unbind call fails the null check and
    // throws.
    HeartHistoryDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code that touches them after
    // onDestroyView, such as initData, would throw NullPointerException.
    target.btSleepWeekPre = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.ivHrLevelHrGeneral = null;
    target.ivHrLevelHrGood = null;
    target.ivHrLevelHrExcellent = null;
    target.ivHrLevelHrTooHigh = null;
    target.LineChartViewHeartDay = null;
    target.btTotalDay = null;
    target.RecyclerViewHeartDayTotal = null;
    target.btHeartRange = null;
    target.RecyclerViewHeartRange = null;
    target.btHeartReport = null;
    target.tvNoData = null;
    target.tvResult = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    btSleepWeekPreView.setOnClickListener(null);
    btSleepWeekPreView = null;
    btSleepWeekNextView.setOnClickListener(null);
    btSleepWeekNextView = null;
    btHeartRangeView.setOnClickListener(null);
    btHeartRangeView = null;
    ivHrDetailView.setOnClickListener(null);
    ivHrDetailView = null;
  }
}
