/*
 * Connects the views of a history screen layout to fields of Device2025EHistoryFragment and loads
 * resource arrays into it. The constructor looks up every view from one root view, casts each to
 * its field type and fails at once if an id is missing or has the wrong type. Fifteen views get
 * click listeners that all forward to the fragment's single onViewClicked method, so the fragment
 * tells them apart by the clicked view. unbind reverses this by nulling the fragment's view fields
 * and removing those listeners. Construction must come first, and unbind may run only once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.view.TemperatureView;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Keeps the fragment and the raw clickable views for as long as the binding is live, so unbind can
 * reach them after the fragment's own fields are cleared.
 */
public class Device2025EHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private Device2025EHistoryFragment target;

  /**
   * Each View field below holds the untyped clickable view separately from the fragment's typed
   * field, because unbind nulls the fragment fields before it detaches the listeners and would
   * otherwise lose the reference.
   */
  private View tvHealthHeartView;

  private View tvHealthHrView;

  private View tvHealthBloodView;

  private View tvBloodPressureView;

  private View tvHrvView;

  private View tvBodyPressureView;

  private View tvAVBLOCKView;

  private View llDateView;

  private View btEcgView;

  private View ivTempDataView;

  private View tvTempPressureView;

  private View ivHrvDataView;

  private View ivStressDataView;

  private View ivSpo2DataView;

  private View tvSpo2PressureView;

  /**
   * source must be the root of the inflated layout that contains every id used here. The quoted
   * descriptions such as "field 'tvHealthHeart'" only name the field in the error raised when a
   * lookup fails, so changing them has no effect on behaviour.
   */
  public Device2025EHistoryFragment_ViewBinding(final Device2025EHistoryFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup; its value is copied into the matching
    // *View field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step and is used for every view
    // that needs no listener.
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    // Clickable views are found untyped first and then cast with castView, so the same View object
    // can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    tvHealthHeartView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, which keeps fast double taps from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked has to branch on its id to know which of the
        // fifteen views fired.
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
    // The heart chart is only bound, with no listener; touch handling on it is left to the chart
    // view itself.
    target.LineChartViewHealthHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_health_heart, "field 'LineChartViewHealthHeart'", LineChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_blood, "field 'tvHealthBlood' and method 'onViewClicked'");
    target.tvHealthBlood = Utils.castView(view, R.id.tv_health_blood, "field 'tvHealthBlood'", TextView.class);
    tvHealthBloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blood_pressure, "field 'tvBloodPressure' and method 'onViewClicked'");
    target.tvBloodPressure = Utils.castView(view, R.id.tv_blood_pressure, "field 'tvBloodPressure'", TextView.class);
    tvBloodPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The blood readouts from here on are display-only text fields; the fragment writes values
    // into them, and this binding attaches nothing to them.
    target.tvBloodData = Utils.findRequiredViewAsType(source, R.id.tv_blood_data, "field 'tvBloodData'", TextView.class);
    target.tvLastBlood = Utils.findRequiredViewAsType(source, R.id.tv_last_blood, "field 'tvLastBlood'", TextView.class);
    target.tvBloodAvg = Utils.findRequiredViewAsType(source, R.id.tv_blood_avg, "field 'tvBloodAvg'", TextView.class);
    target.tvBloodMax = Utils.findRequiredViewAsType(source, R.id.tv_blood_max, "field 'tvBloodMax'", TextView.class);
    target.tvBloodAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_avgValue, "field 'tvBloodAvgValue'", TextView.class);
    target.tvBloodMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_maxValue, "field 'tvBloodMaxValue'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    // tvHrv is clickable, while tvHrvValue just above is display-only; both point at distinct ids
    // in the layout.
    view = Utils.findRequiredView(source, R.id.tv_hrv, "field 'tvHrv' and method 'onViewClicked'");
    target.tvHrv = Utils.castView(view, R.id.tv_hrv, "field 'tvHrv'", TextView.class);
    tvHrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStressValue = Utils.findRequiredViewAsType(source, R.id.tv_stress_value, "field 'tvStressValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_body_pressure, "field 'tvBodyPressure' and method 'onViewClicked'");
    target.tvBodyPressure = Utils.castView(view, R.id.tv_body_pressure, "field 'tvBodyPressure'", TextView.class);
    tvBodyPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four stress radio buttons are bound individually, and their group is bound further down
    // as RadioGroupStress; this binding attaches no listeners to either.
    target.RadioButtonStress1 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress1, "field 'RadioButtonStress1'", RadioButton.class);
    target.RadioButtonStress2 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress2, "field 'RadioButtonStress2'", RadioButton.class);
    target.RadioButtonStress3 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress3, "field 'RadioButtonStress3'", RadioButton.class);
    target.RadioButtonStress4 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress4, "field 'RadioButtonStress4'", RadioButton.class);
    target.tvAvblockValue = Utils.findRequiredViewAsType(source, R.id.tv_avblock_value, "field 'tvAvblockValue'", TextView.class);
    // The id tv_AV_BLOCK keeps its mixed case, so the layout id must match exactly for the lookup
    // to succeed.
    view = Utils.findRequiredView(source, R.id.tv_AV_BLOCK, "field 'tvAVBLOCK' and method 'onViewClicked'");
    target.tvAVBLOCK = Utils.castView(view, R.id.tv_AV_BLOCK, "field 'tvAVBLOCK'", TextView.class);
    tvAVBLOCKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvBlock = Utils.findRequiredViewAsType(source, R.id.iv_av_block, "field 'ivAvBlock'", ImageView.class);
    target.tvAf = Utils.findRequiredViewAsType(source, R.id.tv_af, "field 'tvAf'", TextView.class);
    // btEcghistoryDate and viewpagerEcg are only bound here; any adapter or click handling for
    // them is not set by this binding.
    target.btEcghistoryDate = Utils.findRequiredViewAsType(source, R.id.bt_ecghistory_date, "field 'btEcghistoryDate'", Button.class);
    target.viewpagerEcg = Utils.findRequiredViewAsType(source, R.id.viewpager_ecg, "field 'viewpagerEcg'", ViewPager.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The ECG list is bound without an adapter or layout manager, so the fragment must supply both
    // before the list can show items.
    target.RecyclerViewEcgDatas = Utils.findRequiredViewAsType(source, R.id.RecyclerView_ecgDatas, "field 'RecyclerViewEcgDatas'", RecyclerView.class);
    target.viewpagerRl = Utils.findRequiredViewAsType(source, R.id.viewpager_rl, "field 'viewpagerRl'", RelativeLayout.class);
    target.RadioGroupStress = Utils.findRequiredViewAsType(source, R.id.RadioGroup_stress, "field 'RadioGroupStress'", RadioGroup.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.ivHrvLevel0 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level0, "field 'ivHrvLevel0'", ImageView.class);
    target.ivHrvLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level1, "field 'ivHrvLevel1'", ImageView.class);
    target.ivHrvLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level2, "field 'ivHrvLevel2'", ImageView.class);
    target.ivHrvLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_hrv_level3, "field 'ivHrvLevel3'", ImageView.class);
    target.tvHrvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_hrv_advice, "field 'tvHrvAdvice'", TextView.class);
    target.tvStressAdvice = Utils.findRequiredViewAsType(source, R.id.tv_stress_advice, "field 'tvStressAdvice'", TextView.class);
    target.tvAvblockTips = Utils.findRequiredViewAsType(source, R.id.tv_avblockTips, "field 'tvAvblockTips'", TextView.class);
    // The date row is clickable as a whole LinearLayout, so a tap anywhere inside it reaches
    // onViewClicked with llDate as the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ecg, "field 'btEcg' and method 'onViewClicked'");
    target.btEcg = Utils.castView(view, R.id.bt_ecg, "field 'btEcg'", Button.class);
    btEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btDetailTitle = Utils.findRequiredViewAsType(source, R.id.bt_detail_title, "field 'btDetailTitle'", Button.class);
    // tvTime is cast to Button despite its prefix, so the element with id tv_time must be a Button
    // or a subclass, or the cast check fails during binding.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", Button.class);
    target.ivNoecgData = Utils.findRequiredViewAsType(source, R.id.iv_noecg_data, "field 'ivNoecgData'", ImageView.class);
    target.tvEcgvalue = Utils.findRequiredViewAsType(source, R.id.tv_ecgvalue, "field 'tvEcgvalue'", TextView.class);
    target.tvNoChart = Utils.findRequiredViewAsType(source, R.id.tv_no_chart, "field 'tvNoChart'", TextView.class);
    target.tvNochartTips = Utils.findRequiredViewAsType(source, R.id.tv_nochart_tips, "field 'tvNochartTips'", TextView.class);
    // The field shares its name with the TemperatureView type from the app's view package; the
    // cast checks against that custom class.
    target.TemperatureView = Utils.findRequiredViewAsType(source, R.id.TemperatureView, "field 'TemperatureView'", TemperatureView.class);
    // ivTempData and tvTempPressure are both clickable and both call the same handler, so either
    // one can trigger the same branch in the fragment if it checks for both ids.
    view = Utils.findRequiredView(source, R.id.iv_temp_data, "field 'ivTempData' and method 'onViewClicked'");
    target.ivTempData = Utils.castView(view, R.id.iv_temp_data, "field 'ivTempData'", ImageView.class);
    ivTempDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp_pressure, "field 'tvTempPressure' and method 'onViewClicked'");
    target.tvTempPressure = Utils.castView(view, R.id.tv_temp_pressure, "field 'tvTempPressure'", TextView.class);
    tvTempPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_tempValue, "field 'tvTempValue'", TextView.class);
    target.tvTempMin = Utils.findRequiredViewAsType(source, R.id.tv_temp_min, "field 'tvTempMin'", TextView.class);
    target.tvTempMinValue = Utils.findRequiredViewAsType(source, R.id.tv_tempMinValue, "field 'tvTempMinValue'", TextView.class);
    target.tvTempMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_maxValue, "field 'tvTempMaxValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hrv_data, "field 'ivHrvData' and method 'onViewClicked'");
    target.ivHrvData = Utils.castView(view, R.id.iv_hrv_data, "field 'ivHrvData'", ImageView.class);
    ivHrvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // IVHRVBG, LLScore and LLLEVEL are plain containers or images with no listeners.
    target.IVHRVBG = Utils.findRequiredViewAsType(source, R.id.IV_HRV_BG, "field 'IVHRVBG'", ImageView.class);
    target.LLScore = Utils.findRequiredViewAsType(source, R.id.LL_score, "field 'LLScore'", LinearLayout.class);
    target.LLLEVEL = Utils.findRequiredViewAsType(source, R.id.LL_LEVEL, "field 'LLLEVEL'", LinearLayout.class);
    // ivStressData, ivSpo2Data and tvSpo2Pressure follow the same find, cast, store and listen
    // pattern as the earlier clickable views.
    view = Utils.findRequiredView(source, R.id.iv_stress_data, "field 'ivStressData' and method 'onViewClicked'");
    target.ivStressData = Utils.castView(view, R.id.iv_stress_data, "field 'ivStressData'", ImageView.class);
    ivStressDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spo2_data, "field 'ivSpo2Data' and method 'onViewClicked'");
    target.ivSpo2Data = Utils.castView(view, R.id.iv_spo2_data, "field 'ivSpo2Data'", ImageView.class);
    ivSpo2DataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spo2_pressure, "field 'tvSpo2Pressure' and method 'onViewClicked'");
    target.tvSpo2Pressure = Utils.castView(view, R.id.tv_spo2_pressure, "field 'tvSpo2Pressure'", TextView.class);
    tvSpo2PressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpo2Value = Utils.findRequiredViewAsType(source, R.id.tv_spo2Value, "field 'tvSpo2Value'", TextView.class);
    target.tvLastSpo2 = Utils.findRequiredViewAsType(source, R.id.tv_last_spo2, "field 'tvLastSpo2'", TextView.class);
    target.tvSpo2Min = Utils.findRequiredViewAsType(source, R.id.tv_spo2_min, "field 'tvSpo2Min'", TextView.class);
    target.tvSpo2Max = Utils.findRequiredViewAsType(source, R.id.tv_spo2_max, "field 'tvSpo2Max'", TextView.class);
    target.tvSpo2MinValue = Utils.findRequiredViewAsType(source, R.id.tv_spo2MinValue, "field 'tvSpo2MinValue'", TextView.class);
    target.tvSpo2MaxValue = Utils.findRequiredViewAsType(source, R.id.tv_spo2_maxValue, "field 'tvSpo2MaxValue'", TextView.class);
    // rlBp is the last view lookup; any failure above stops construction before the resource
    // arrays below are loaded.
    target.rlBp = Utils.findRequiredViewAsType(source, R.id.rl_bp, "field 'rlBp'", RelativeLayout.class);

    // Resources come from the root view's context, so they follow that context's configuration,
    // such as locale, at binding time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each array is read once and stored in the fragment; unbind does not clear these fields, so
    // they stay usable after the views are released.
    target.blockLevels = res.getStringArray(R.array.avblock_level);
    target.hrvContent = res.getStringArray(R.array.string_hrv_array);
    target.stressContent = res.getStringArray(R.array.string_pressure_array);
    target.bpContent = res.getStringArray(R.array.string_bp_array);
    // Read as ints rather than strings, so color_hrv_array must be an integer or colour array
    // resource, not a string array.
    target.hrvColor = res.getIntArray(R.array.color_hrv_array);
    target.hrvAdvice = res.getStringArray(R.array.hrv_advice);
    target.stressAdvice = res.getStringArray(R.array.stress_advice);
  }

  /**
   * Releases everything the constructor set up: first the fragment's view fields, then the
   * listeners on the stored clickable views.
   */
  @Override
  public void unbind() {
    Device2025EHistoryFragment target = this.target;
    // A second unbind, or unbind after a failed construction, lands here because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so even a partly finished unbind makes later calls
    // fail fast.
    this.target = null;

    // Nulling the view fields stops the fragment from holding views that belong to a layout it no
    // longer shows; the resource arrays set in the constructor are left in place.
    target.CalendarLayout = null;
    target.CalendarViewSleepMonth = null;
    target.tvHealthHeart = null;
    target.tvHealthHr = null;
    target.LineChartViewHealthHeart = null;
    target.tvHealthBlood = null;
    target.tvBloodPressure = null;
    target.tvBloodData = null;
    target.tvLastBlood = null;
    target.tvBloodAvg = null;
    target.tvBloodMax = null;
    target.tvBloodAvgValue = null;
    target.tvBloodMaxValue = null;
    target.tvHrvValue = null;
    target.tvHrv = null;
    target.tvStressValue = null;
    target.tvBodyPressure = null;
    target.RadioButtonStress1 = null;
    target.RadioButtonStress2 = null;
    target.RadioButtonStress3 = null;
    target.RadioButtonStress4 = null;
    target.tvAvblockValue = null;
    target.tvAVBLOCK = null;
    target.ivAvBlock = null;
    target.tvAf = null;
    target.btEcghistoryDate = null;
    target.viewpagerEcg = null;
    target.ScrollView = null;
    target.rl = null;
    target.RecyclerViewEcgDatas = null;
    target.viewpagerRl = null;
    target.RadioGroupStress = null;
    target.ivDate = null;
    target.ivHrvLevel0 = null;
    target.ivHrvLevel1 = null;
    target.ivHrvLevel2 = null;
    target.ivHrvLevel3 = null;
    target.tvHrvAdvice = null;
    target.tvStressAdvice = null;
    target.tvAvblockTips = null;
    target.llDate = null;
    target.btEcg = null;
    target.btDetailTitle = null;
    target.tvTime = null;
    target.ivNoecgData = null;
    target.tvEcgvalue = null;
    target.tvNoChart = null;
    target.tvNochartTips = null;
    target.TemperatureView = null;
    target.ivTempData = null;
    target.tvTempPressure = null;
    target.tvTempValue = null;
    target.tvTempMin = null;
    target.tvTempMinValue = null;
    target.tvTempMaxValue = null;
    target.ivHrvData = null;
    target.IVHRVBG = null;
    target.LLScore = null;
    target.LLLEVEL = null;
    target.ivStressData = null;
    target.ivSpo2Data = null;
    target.tvSpo2Pressure = null;
    target.tvSpo2Value = null;
    target.tvLastSpo2 = null;
    target.tvSpo2Min = null;
    target.tvSpo2Max = null;
    target.tvSpo2MinValue = null;
    target.tvSpo2MaxValue = null;
    target.rlBp = null;

    // Each listener's anonymous class holds the final target, so removing it drops the view's
    // reference back to the fragment; the stored view is then nulled as well.
    tvHealthHeartView.setOnClickListener(null);
    tvHealthHeartView = null;
    tvHealthHrView.setOnClickListener(null);
    tvHealthHrView = null;
    tvHealthBloodView.setOnClickListener(null);
    tvHealthBloodView = null;
    tvBloodPressureView.setOnClickListener(null);
    tvBloodPressureView = null;
    tvHrvView.setOnClickListener(null);
    tvHrvView = null;
    tvBodyPressureView.setOnClickListener(null);
    tvBodyPressureView = null;
    tvAVBLOCKView.setOnClickListener(null);
    tvAVBLOCKView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    btEcgView.setOnClickListener(null);
    btEcgView = null;
    ivTempDataView.setOnClickListener(null);
    ivTempDataView = null;
    tvTempPressureView.setOnClickListener(null);
    tvTempPressureView = null;
    ivHrvDataView.setOnClickListener(null);
    ivHrvDataView = null;
    ivStressDataView.setOnClickListener(null);
    ivStressDataView = null;
    ivSpo2DataView.setOnClickListener(null);
    ivSpo2DataView = null;
    // tvSpo2PressureView is the last of the fifteen stored views, so every listener set in the
    // constructor is detached here.
    tvSpo2PressureView.setOnClickListener(null);
    tvSpo2PressureView = null;
  }
}
