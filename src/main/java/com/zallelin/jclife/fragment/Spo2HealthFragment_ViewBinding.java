/*
 * Connects a Spo2HealthFragment to the views of an already inflated layout and later disconnects
 * it. The constructor looks up each view by resource id under the given root, casts it to the
 * fragment field's type and assigns it. It gives seventeen of them a debouncing click listener
 * that forwards every tap to the fragment's single onViewClicked method, then copies eight string
 * and integer arrays from the root's resources onto the fragment. unbind reverses the view part:
 * it nulls each view field on the fragment and removes the listeners, using the binding's own
 * saved references to the clickable views. The constructor runs once per inflated layout, and
 * unbind may run at most once after it has finished.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.view.PregnancyImg;
import com.zallelin.jclife.view.TemperatureView;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * A non-null target is the only marker that this binding is still live, and unbind checks it.
 */
public class Spo2HealthFragment_ViewBinding implements Unbinder {
  private Spo2HealthFragment target;

  /**
   * The clickable views are kept apart from the fragment's fields for two reasons. unbind nulls
   * the fragment's fields before it removes the listeners, and two clickable views have no
   * fragment field at all. These references are how unbind finds each view again.
   */
  private View clickablePregnancyCycleDataRt;

  private View clickableBtHealthTitle;

  private View clickableExpandIconView;

  private View clickableTvHealthHeart;

  private View clickableTvHealthHr;

  private View clickableIvTempData;

  private View clickableTvHrv;

  private View clickableIvHrvData;

  private View clickableIvStressData;

  private View clickableTvBodyPressure;

  private View clickableIvSpo2Data;

  private View clickableTvSpo2Pressure;

  private View clickableTvTempPressure;

  private View clickableTvHealthBlood;

  private View clickableTvBloodPressure;

  private View clickableWomenhealthHistory;

  private View clickablePregnancyCycleHistory;

  /**
   * source must be the root of this fragment's inflated layout. Every lookup is required, so a
   * missing id throws IllegalStateException naming the field from the quoted description. A view
   * of the wrong class fails in castView the same way, and either failure leaves the fragment
   * partly bound. target is final because the anonymous listeners capture it.
   */
  public Spo2HealthFragment_ViewBinding(final Spo2HealthFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so the same reference can be cast into the
    // fragment field, saved for unbind and given a listener.
    View view;
    // findRequiredViewAsType does lookup and cast in one step and is used for every view that
    // needs no listener. For example, if the layout lacked womenhealth_time, this line would throw
    // with "field 'womenhealth_time'" in the message.
    target.womenhealth_rt = Utils.findRequiredViewAsType(source, R.id.womenhealth_rt, "field 'womenhealth_rt'", RelativeLayout.class);
    target.womenhealth_time = Utils.findRequiredViewAsType(source, R.id.womenhealth_time, "field 'womenhealth_time'", TextView.class);
    target.womenhealth_value = Utils.findRequiredViewAsType(source, R.id.womenhealth_value, "field 'womenhealth_value'", TextView.class);
    target.set_Pregnancy_cycle = Utils.findRequiredViewAsType(source, R.id.set_Pregnancy_cycle, "field 'set_Pregnancy_cycle'", TextView.class);
    // Clickable views are first found untyped with findRequiredView, because that untyped
    // reference is what gets saved and gets the listener. The description names both the field and
    // onViewClicked, so a failure reports both uses.
    view = Utils.findRequiredView(source, R.id.Pregnancy_cycle_data_rt, "field 'Pregnancy_cycle_data_rt' and method 'onViewClicked'");
    target.Pregnancy_cycle_data_rt = Utils.castView(view, R.id.Pregnancy_cycle_data_rt, "field 'Pregnancy_cycle_data_rt'", RelativeLayout.class);
    clickablePregnancyCycleDataRt = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches the fragment once. doClick, not onClick, is the method to override.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked must tell the seventeen sources apart by that
        // view. For example, a tap here arrives with p0.getId() equal to
        // R.id.Pregnancy_cycle_data_rt.
        target.onViewClicked(p0);
      }
    });
    target.PregnancyCycle_rt = Utils.findRequiredViewAsType(source, R.id.PregnancyCycle_rt, "field 'PregnancyCycle_rt'", RelativeLayout.class);
    target.week_day = Utils.findRequiredViewAsType(source, R.id.week_day, "field 'week_day'", TextView.class);
    target.week_day_info = Utils.findRequiredViewAsType(source, R.id.week_day_info, "field 'week_day_info'", TextView.class);
    target.baby_info = Utils.findRequiredViewAsType(source, R.id.baby_info, "field 'baby_info'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The field img_status is filled from the id PregnancyImg, so field names and ids do not
    // always match. Renaming either side means updating the quoted description too, or error
    // messages will name the wrong thing.
    target.img_status = Utils.findRequiredViewAsType(source, R.id.PregnancyImg, "field 'img_status'", PregnancyImg.class);
    target.btHealthTitleLeft = Utils.findRequiredViewAsType(source, R.id.bt_health_titleLeft, "field 'btHealthTitleLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_health_title, "field 'btHealthTitle' and method 'onViewClicked'");
    target.btHealthTitle = Utils.castView(view, R.id.bt_health_title, "field 'btHealthTitle'", Button.class);
    clickableBtHealthTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field ExpandIconView has the same name as its class and its id. The class literal here
    // resolves to the imported library type, not to the field.
    view = Utils.findRequiredView(source, R.id.ExpandIconView, "field 'ExpandIconView' and method 'onViewClicked'");
    target.ExpandIconView = Utils.castView(view, R.id.ExpandIconView, "field 'ExpandIconView'", ExpandIconView.class);
    clickableExpandIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.TemperatureView = Utils.findRequiredViewAsType(source, R.id.TemperatureView, "field 'TemperatureView'", TemperatureView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    clickableTvHealthHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_hr, "field 'tvHealthHr' and method 'onViewClicked'");
    target.tvHealthHr = Utils.castView(view, R.id.tv_health_hr, "field 'tvHealthHr'", TextView.class);
    clickableTvHealthHr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.LineChartViewHealthHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_health_heart, "field 'LineChartViewHealthHeart'", LineChartView.class);
    view = Utils.findRequiredView(source, R.id.iv_temp_data, "field 'ivTempData' and method 'onViewClicked'");
    target.ivTempData = Utils.castView(view, R.id.iv_temp_data, "field 'ivTempData'", ImageView.class);
    clickableIvTempData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hrv, "field 'tvHrv' and method 'onViewClicked'");
    target.tvHrv = Utils.castView(view, R.id.tv_hrv, "field 'tvHrv'", TextView.class);
    clickableTvHrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hrv_data, "field 'ivHrvData' and method 'onViewClicked'");
    target.ivHrvData = Utils.castView(view, R.id.iv_hrv_data, "field 'ivHrvData'", ImageView.class);
    clickableIvHrvData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHrvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_hrv_advice, "field 'tvHrvAdvice'", TextView.class);
    // These views get no listener and are only assigned for the fragment to update. Only lookups
    // whose description mentions onViewClicked are made clickable.
    target.IVHRVBG = Utils.findRequiredViewAsType(source, R.id.IV_HRV_BG, "field 'IVHRVBG'", ImageView.class);
    target.LLScore = Utils.findRequiredViewAsType(source, R.id.LL_score, "field 'LLScore'", LinearLayout.class);
    target.ivHrvLevel0 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level0, "field 'ivHrvLevel0'", ImageView.class);
    target.ivHrvLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level1, "field 'ivHrvLevel1'", ImageView.class);
    target.ivHrvLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level2, "field 'ivHrvLevel2'", ImageView.class);
    target.ivHrvLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level3, "field 'ivHrvLevel3'", ImageView.class);
    target.LLLEVEL = Utils.findRequiredViewAsType(source, R.id.LL_LEVEL, "field 'LLLEVEL'", LinearLayout.class);
    target.tvStressValue = Utils.findRequiredViewAsType(source, R.id.tv_stress_value, "field 'tvStressValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_stress_data, "field 'ivStressData' and method 'onViewClicked'");
    target.ivStressData = Utils.castView(view, R.id.iv_stress_data, "field 'ivStressData'", ImageView.class);
    clickableIvStressData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_pressure, "field 'tvBodyPressure' and method 'onViewClicked'");
    target.tvBodyPressure = Utils.castView(view, R.id.tv_body_pressure, "field 'tvBodyPressure'", TextView.class);
    clickableTvBodyPressure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four stress radio buttons and their group are all bound, so the fragment can read a
    // single button or the group's checked state. No listener is set on them here, so any
    // check-change handling has to be attached elsewhere.
    target.RadioButtonStress1 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress1, "field 'RadioButtonStress1'", RadioButton.class);
    target.RadioButtonStress2 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress2, "field 'RadioButtonStress2'", RadioButton.class);
    target.RadioButtonStress3 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress3, "field 'RadioButtonStress3'", RadioButton.class);
    target.RadioButtonStress4 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress4, "field 'RadioButtonStress4'", RadioButton.class);
    target.RadioGroupStress = Utils.findRequiredViewAsType(source, R.id.RadioGroup_stress, "field 'RadioGroupStress'", RadioGroup.class);
    target.tvStressAdvice = Utils.findRequiredViewAsType(source, R.id.tv_stress_advice, "field 'tvStressAdvice'", TextView.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_spo2_data, "field 'ivSpo2Data' and method 'onViewClicked'");
    target.ivSpo2Data = Utils.castView(view, R.id.iv_spo2_data, "field 'ivSpo2Data'", ImageView.class);
    clickableIvSpo2Data = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spo2_pressure, "field 'tvSpo2Pressure' and method 'onViewClicked'");
    target.tvSpo2Pressure = Utils.castView(view, R.id.tv_spo2_pressure, "field 'tvSpo2Pressure'", TextView.class);
    clickableTvSpo2Pressure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These Spo2 readout views are plain text targets. Only iv_spo2_data and tv_spo2_pressure
    // above them take taps.
    target.tvSpo2Value = Utils.findRequiredViewAsType(source, R.id.tv_spo2Value, "field 'tvSpo2Value'", TextView.class);
    target.tvLastSpo2 = Utils.findRequiredViewAsType(source, R.id.tv_last_spo2, "field 'tvLastSpo2'", TextView.class);
    target.tvSpo2Min = Utils.findRequiredViewAsType(source, R.id.tv_spo2_min, "field 'tvSpo2Min'", TextView.class);
    target.tvSpo2Max = Utils.findRequiredViewAsType(source, R.id.tv_spo2_max, "field 'tvSpo2Max'", TextView.class);
    target.tvSpo2MinValue = Utils.findRequiredViewAsType(source, R.id.tv_spo2MinValue, "field 'tvSpo2MinValue'", TextView.class);
    target.tvSpo2MaxValue = Utils.findRequiredViewAsType(source, R.id.tv_spo2_maxValue, "field 'tvSpo2MaxValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_temp_pressure, "field 'tvTempPressure' and method 'onViewClicked'");
    target.tvTempPressure = Utils.castView(view, R.id.tv_temp_pressure, "field 'tvTempPressure'", TextView.class);
    clickableTvTempPressure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_tempValue, "field 'tvTempValue'", TextView.class);
    target.tvLastBlood = Utils.findRequiredViewAsType(source, R.id.tv_last_blood, "field 'tvLastBlood'", TextView.class);
    target.tvTempMin = Utils.findRequiredViewAsType(source, R.id.tv_temp_min, "field 'tvTempMin'", TextView.class);
    target.tvBloodMax = Utils.findRequiredViewAsType(source, R.id.tv_blood_max, "field 'tvBloodMax'", TextView.class);
    target.tvTempMinValue = Utils.findRequiredViewAsType(source, R.id.tv_tempMinValue, "field 'tvTempMinValue'", TextView.class);
    target.tvTempMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_maxValue, "field 'tvTempMaxValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_blood, "field 'tvHealthBlood' and method 'onViewClicked'");
    target.tvHealthBlood = Utils.castView(view, R.id.tv_health_blood, "field 'tvHealthBlood'", TextView.class);
    clickableTvHealthBlood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blood_pressure, "field 'tvBloodPressure' and method 'onViewClicked'");
    target.tvBloodPressure = Utils.castView(view, R.id.tv_blood_pressure, "field 'tvBloodPressure'", TextView.class);
    clickableTvBloodPressure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBloodData = Utils.findRequiredViewAsType(source, R.id.tv_blood_data, "field 'tvBloodData'", TextView.class);
    target.tvBloodAvg = Utils.findRequiredViewAsType(source, R.id.tv_blood_avg, "field 'tvBloodAvg'", TextView.class);
    target.tvBloodAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_avgValue, "field 'tvBloodAvgValue'", TextView.class);
    target.tvBloodMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_maxValue, "field 'tvBloodMaxValue'", TextView.class);
    target.rlTemp = Utils.findRequiredViewAsType(source, R.id.rl_temp, "field 'rlTemp'", RelativeLayout.class);
    target.rlBp = Utils.findRequiredViewAsType(source, R.id.rl_bp, "field 'rlBp'", RelativeLayout.class);
    target.rlHrv = Utils.findRequiredViewAsType(source, R.id.rl_hrv, "field 'rlHrv'", RelativeLayout.class);
    target.rlStress = Utils.findRequiredViewAsType(source, R.id.rl_stress, "field 'rlStress'", RelativeLayout.class);
    target.rlSpo2 = Utils.findRequiredViewAsType(source, R.id.rl_spo2, "field 'rlSpo2'", RelativeLayout.class);
    // womenhealth_history and PregnancyCycle_history are bound only for their clicks, and no
    // fragment field receives them. The saved clickable references are therefore the binding's
    // only handle for removing their listeners.
    view = Utils.findRequiredView(source, R.id.womenhealth_history, "method 'onViewClicked'");
    clickableWomenhealthHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PregnancyCycle_history, "method 'onViewClicked'");
    clickablePregnancyCycleHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrays come from the resources of source's context, so they follow that view's
    // configuration, such as locale. A missing array resource makes Resources throw
    // NotFoundException at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.PregnancyCycle_tips_info = res.getStringArray(R.array.PregnancyCycle_tips_info);
    // hrvColor and hrColorArrays come from getIntArray, so their entries are integers. The other
    // six arrays are string arrays.
    target.hrvColor = res.getIntArray(R.array.color_hrv_array);
    target.hrvAdvice = res.getStringArray(R.array.hrv_advice);
    target.heartArray = res.getStringArray(R.array.heartRange_array);
    target.hrColorArrays = res.getIntArray(R.array.hr_color1810_arrays);
    target.hrvContent = res.getStringArray(R.array.string_hrv_array);
    target.stressContent = res.getStringArray(R.array.string_pressure_array);
    target.stressAdvice = res.getStringArray(R.array.stress_advice);
  }

  /**
   * Call at most once, and only after the constructor completed. A second call finds target null
   * and throws IllegalStateException with "Bindings already cleared."
   */
  @Override
  public void unbind() {
    Spo2HealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step. If a later step throws, the binding still counts as
    // cleared, and a second call fails fast instead of running again.
    this.target = null;

    // Nulling these fields drops the fragment's references into the view tree. Fragment code that
    // reads them after unbind gets a NullPointerException, so it must not run past this point.
    target.womenhealth_rt = null;
    target.womenhealth_time = null;
    target.womenhealth_value = null;
    target.set_Pregnancy_cycle = null;
    target.Pregnancy_cycle_data_rt = null;
    target.PregnancyCycle_rt = null;
    target.week_day = null;
    target.week_day_info = null;
    target.baby_info = null;
    target.progressBar = null;
    target.img_status = null;
    target.btHealthTitleLeft = null;
    target.btHealthTitle = null;
    target.ExpandIconView = null;
    target.CalendarViewSleepMonth = null;
    target.TemperatureView = null;
    target.tvHealthHeart = null;
    target.tvHealthHr = null;
    target.LineChartViewHealthHeart = null;
    target.ivTempData = null;
    target.tvHrvValue = null;
    target.tvHrv = null;
    target.ivHrvData = null;
    target.tvHrvAdvice = null;
    target.IVHRVBG = null;
    target.LLScore = null;
    target.ivHrvLevel0 = null;
    target.ivHrvLevel1 = null;
    target.ivHrvLevel2 = null;
    target.ivHrvLevel3 = null;
    target.LLLEVEL = null;
    target.tvStressValue = null;
    target.ivStressData = null;
    target.tvBodyPressure = null;
    target.RadioButtonStress1 = null;
    target.RadioButtonStress2 = null;
    target.RadioButtonStress3 = null;
    target.RadioButtonStress4 = null;
    target.RadioGroupStress = null;
    target.tvStressAdvice = null;
    target.ScrollView = null;
    target.CalendarLayout = null;
    target.ivSpo2Data = null;
    target.tvSpo2Pressure = null;
    target.tvSpo2Value = null;
    target.tvLastSpo2 = null;
    target.tvSpo2Min = null;
    target.tvSpo2Max = null;
    target.tvSpo2MinValue = null;
    target.tvSpo2MaxValue = null;
    target.tvTempPressure = null;
    target.tvTempValue = null;
    target.tvLastBlood = null;
    target.tvTempMin = null;
    target.tvBloodMax = null;
    target.tvTempMinValue = null;
    target.tvTempMaxValue = null;
    target.tvHealthBlood = null;
    target.tvBloodPressure = null;
    target.tvBloodData = null;
    target.tvBloodAvg = null;
    target.tvBloodAvgValue = null;
    target.tvBloodMaxValue = null;
    target.rlTemp = null;
    target.rlBp = null;
    target.rlHrv = null;
    target.rlStress = null;
    // The eight resource arrays assigned at the end of the constructor are not touched here and
    // stay on the fragment after unbind.
    target.rlSpo2 = null;

    // The listeners call onViewClicked on the captured constructor parameter, not through
    // this.target. Clearing target alone would still let taps reach the fragment, and removing
    // each listener cuts that path. The constructor sets every saved reference, so this part
    // relies on construction having finished.
    clickablePregnancyCycleDataRt.setOnClickListener(null);
    clickablePregnancyCycleDataRt = null;
    clickableBtHealthTitle.setOnClickListener(null);
    clickableBtHealthTitle = null;
    clickableExpandIconView.setOnClickListener(null);
    clickableExpandIconView = null;
    clickableTvHealthHeart.setOnClickListener(null);
    clickableTvHealthHeart = null;
    clickableTvHealthHr.setOnClickListener(null);
    clickableTvHealthHr = null;
    clickableIvTempData.setOnClickListener(null);
    clickableIvTempData = null;
    clickableTvHrv.setOnClickListener(null);
    clickableTvHrv = null;
    clickableIvHrvData.setOnClickListener(null);
    clickableIvHrvData = null;
    clickableIvStressData.setOnClickListener(null);
    clickableIvStressData = null;
    clickableTvBodyPressure.setOnClickListener(null);
    clickableTvBodyPressure = null;
    clickableIvSpo2Data.setOnClickListener(null);
    clickableIvSpo2Data = null;
    clickableTvSpo2Pressure.setOnClickListener(null);
    clickableTvSpo2Pressure = null;
    clickableTvTempPressure.setOnClickListener(null);
    clickableTvTempPressure = null;
    clickableTvHealthBlood.setOnClickListener(null);
    clickableTvHealthBlood = null;
    clickableTvBloodPressure.setOnClickListener(null);
    clickableTvBloodPressure = null;
    clickableWomenhealthHistory.setOnClickListener(null);
    clickableWomenhealthHistory = null;
    // These last two views have no fragment field, so this is the only place their listeners are
    // removed.
    clickablePregnancyCycleHistory.setOnClickListener(null);
    clickablePregnancyCycleHistory = null;
  }
}
