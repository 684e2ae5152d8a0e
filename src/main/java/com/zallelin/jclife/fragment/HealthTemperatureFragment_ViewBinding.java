/*
 * Binds a fragment's layout to its fields with ButterKnife. The constructor looks up each required
 * view by id under a root view, casts it to the declared type and stores it on the fragment. It
 * attaches one debounced click listener to each of ten views, and every listener forwards to the
 * fragment's single onViewClicked. It also loads string and int arrays from resources into the
 * fragment. Calling unbind once nulls the view fields on the fragment and detaches the click
 * listeners; a second call throws.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.view.TemperatureView;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements Unbinder so whoever creates this binding can release it through unbind when the views
 * are torn down.
 */
public class HealthTemperatureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null and then uses that
   * null to reject any later call.
   */
  private HealthTemperatureFragment target;

  /**
   * This field and the nine like it keep the raw clickable views so unbind can still reach them
   * after the matching fragment fields have been set to null.
   */
  private View btHealthTitleView;

  private View expandIconView;

  private View tvHealthHeartView;

  private View tvHealthHrView;

  private View tvTempPressureView;

  private View tvHrvView;

  private View ivHrvDataView;

  private View ivTempDataView;

  private View ivStressDataView;

  private View tvBodyPressureView;

  /**
   * Any missing id or wrong view type makes the Utils lookups throw, so a layout change that drops
   * or retypes one of these ids fails at bind time. The quoted description strings only appear in
   * those error messages.
   */
  public HealthTemperatureFragment_ViewBinding(HealthTemperatureFragment target, View source) {
    this.target = target;

    target.btHealthTitleLeft = Utils.findRequiredViewAsType(source, R.id.bt_health_titleLeft, "field 'btHealthTitleLeft'", Button.class);
    // One local is reused for every clickable view: it is looked up, cast onto the fragment, saved
    // in this binding's own field, then given a listener.
    View view;
    // Clickable views use findRequiredView and castView as two steps, because the listener and the
    // saved field need the untyped View while the fragment field needs the typed one.
    view = Utils.findRequiredView(source, R.id.bt_health_title, "field 'btHealthTitle' and method 'onViewClicked'");
    target.btHealthTitle = Utils.castView(view, R.id.bt_health_title, "field 'btHealthTitle'", Button.class);
    btHealthTitleView = view;
    // The debouncing listener drops a click that arrives before the previous handled click has
    // been re-enabled on the main thread, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so onViewClicked must tell
        // them apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    // The fragment field here has the same name as its ExpandIconView type; it is still set from
    // R.id.ExpandIconView like any other field.
    view = Utils.findRequiredView(source, R.id.ExpandIconView, "field 'ExpandIconView' and method 'onViewClicked'");
    target.ExpandIconView = Utils.castView(view, R.id.ExpandIconView, "field 'ExpandIconView'", ExpandIconView.class);
    expandIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click handler use findRequiredViewAsType, which looks up and casts in one
    // call and keeps no extra reference in this binding.
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.TemperatureView = Utils.findRequiredViewAsType(source, R.id.TemperatureView, "field 'TemperatureView'", TemperatureView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    tvHealthHeartView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_temp_pressure, "field 'tvTempPressure' and method 'onViewClicked'");
    target.tvTempPressure = Utils.castView(view, R.id.tv_temp_pressure, "field 'tvTempPressure'", TextView.class);
    tvTempPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text and value views are only assigned. Nothing here sets their content or listeners.
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_tempValue, "field 'tvTempValue'", TextView.class);
    target.tvLastBlood = Utils.findRequiredViewAsType(source, R.id.tv_last_blood, "field 'tvLastBlood'", TextView.class);
    target.tvTempMin = Utils.findRequiredViewAsType(source, R.id.tv_temp_min, "field 'tvTempMin'", TextView.class);
    target.tvBloodMax = Utils.findRequiredViewAsType(source, R.id.tv_blood_max, "field 'tvBloodMax'", TextView.class);
    target.tvTempMinValue = Utils.findRequiredViewAsType(source, R.id.tv_tempMinValue, "field 'tvTempMinValue'", TextView.class);
    target.tvTempMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_maxValue, "field 'tvTempMaxValue'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hrv, "field 'tvHrv' and method 'onViewClicked'");
    target.tvHrv = Utils.castView(view, R.id.tv_hrv, "field 'tvHrv'", TextView.class);
    tvHrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hrv_data, "field 'ivHrvData' and method 'onViewClicked'");
    target.ivHrvData = Utils.castView(view, R.id.iv_hrv_data, "field 'ivHrvData'", ImageView.class);
    ivHrvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHrvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_hrv_advice, "field 'tvHrvAdvice'", TextView.class);
    // The next views, through LLLEVEL, are bound as plain fields with no listeners.
    target.IVHRVBG = Utils.findRequiredViewAsType(source, R.id.IV_HRV_BG, "field 'IVHRVBG'", ImageView.class);
    target.LLScore = Utils.findRequiredViewAsType(source, R.id.LL_score, "field 'LLScore'", LinearLayout.class);
    target.ivHrvLevel0 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level0, "field 'ivHrvLevel0'", ImageView.class);
    target.ivHrvLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level1, "field 'ivHrvLevel1'", ImageView.class);
    target.ivHrvLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level2, "field 'ivHrvLevel2'", ImageView.class);
    target.ivHrvLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level3, "field 'ivHrvLevel3'", ImageView.class);
    target.LLLEVEL = Utils.findRequiredViewAsType(source, R.id.LL_LEVEL, "field 'LLLEVEL'", LinearLayout.class);
    // The fragment field is named ScrollView but holds a NestedScrollView, so code using it gets
    // the nested-scrolling type.
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_temp_data, "field 'ivTempData' and method 'onViewClicked'");
    target.ivTempData = Utils.castView(view, R.id.iv_temp_data, "field 'ivTempData'", ImageView.class);
    ivTempDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStressValue = Utils.findRequiredViewAsType(source, R.id.tv_stress_value, "field 'tvStressValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_stress_data, "field 'ivStressData' and method 'onViewClicked'");
    target.ivStressData = Utils.castView(view, R.id.iv_stress_data, "field 'ivStressData'", ImageView.class);
    ivStressDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_pressure, "field 'tvBodyPressure' and method 'onViewClicked'");
    target.tvBodyPressure = Utils.castView(view, R.id.tv_body_pressure, "field 'tvBodyPressure'", TextView.class);
    tvBodyPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four radio buttons and their group are bound separately. This constructor attaches no
    // listener to the group or to any button.
    target.RadioButtonStress1 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress1, "field 'RadioButtonStress1'", RadioButton.class);
    target.RadioButtonStress2 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress2, "field 'RadioButtonStress2'", RadioButton.class);
    target.RadioButtonStress3 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress3, "field 'RadioButtonStress3'", RadioButton.class);
    target.RadioButtonStress4 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress4, "field 'RadioButtonStress4'", RadioButton.class);
    target.RadioGroupStress = Utils.findRequiredViewAsType(source, R.id.RadioGroup_stress, "field 'RadioGroupStress'", RadioGroup.class);
    target.tvStressAdvice = Utils.findRequiredViewAsType(source, R.id.tv_stress_advice, "field 'tvStressAdvice'", TextView.class);

    // Resources come from the root view's context, so the arrays reflect that context's
    // configuration, such as its locale, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getStringArray and getIntArray throw Resources.NotFoundException if an array id does not
    // resolve, which aborts the bind after the views are already assigned.
    target.stressAdvice = res.getStringArray(R.array.stress_advice);
    // Colour arrays are read as int arrays, so each entry is a packed colour int that the fragment
    // can apply directly.
    target.hrvColor = res.getIntArray(R.array.color_hrv_array);
    target.hrvAdvice = res.getStringArray(R.array.hrv_advice);
    target.heartArray = res.getStringArray(R.array.heartRange_array);
    target.hrColorArrays = res.getIntArray(R.array.hr_color1810_arrays);
    target.hrvContent = res.getStringArray(R.array.string_hrv_array);
    // unbind does not reset these resource arrays, so they stay on the fragment after unbinding.
    target.stressContent = res.getStringArray(R.array.string_pressure_array);
  }

  /**
   * Must be called at most once. A second call throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    HealthTemperatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means a failure partway through still leaves this
    // binding marked as unbound.
    this.target = null;

    // Every view field assigned in the constructor is set to null, so the fragment holds no view
    // references once this returns.
    target.btHealthTitleLeft = null;
    target.btHealthTitle = null;
    target.ExpandIconView = null;
    target.CalendarViewSleepMonth = null;
    target.TemperatureView = null;
    target.tvHealthHeart = null;
    target.tvHealthHr = null;
    target.LineChartViewHealthHeart = null;
    target.tvTempPressure = null;
    target.tvTempValue = null;
    target.tvLastBlood = null;
    target.tvTempMin = null;
    target.tvBloodMax = null;
    target.tvTempMinValue = null;
    target.tvTempMaxValue = null;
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
    target.ScrollView = null;
    target.CalendarLayout = null;
    target.ivTempData = null;
    target.tvStressValue = null;
    target.ivStressData = null;
    target.tvBodyPressure = null;
    target.RadioButtonStress1 = null;
    target.RadioButtonStress2 = null;
    target.RadioButtonStress3 = null;
    target.RadioButtonStress4 = null;
    target.RadioGroupStress = null;
    target.tvStressAdvice = null;

    // Listeners are removed through this binding's saved views, because the fragment fields were
    // nulled above. Each anonymous listener captures target, so clearing them stops these views
    // from keeping the fragment reachable.
    btHealthTitleView.setOnClickListener(null);
    btHealthTitleView = null;
    expandIconView.setOnClickListener(null);
    expandIconView = null;
    tvHealthHeartView.setOnClickListener(null);
    tvHealthHeartView = null;
    tvHealthHrView.setOnClickListener(null);
    tvHealthHrView = null;
    tvTempPressureView.setOnClickListener(null);
    tvTempPressureView = null;
    tvHrvView.setOnClickListener(null);
    tvHrvView = null;
    ivHrvDataView.setOnClickListener(null);
    ivHrvDataView = null;
    ivTempDataView.setOnClickListener(null);
    ivTempDataView = null;
    ivStressDataView.setOnClickListener(null);
    ivStressDataView = null;
    tvBodyPressureView.setOnClickListener(null);
    // After this, every saved view field is null and target is null, so the binding keeps no
    // references to views or fragment.
    tvBodyPressureView = null;
  }
}
