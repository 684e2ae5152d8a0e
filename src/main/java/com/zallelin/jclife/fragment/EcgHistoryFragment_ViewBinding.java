/*
 * Wires the ECG history screen's layout to EcgHistoryFragment through ButterKnife. The constructor
 * finds each view by ID in the inflated layout and stores it in the fragment's fields. It also
 * attaches click listeners that all funnel into the fragment's onViewClicked. Finally it loads the
 * string and color arrays the fragment uses for level labels and advice text. unbind reverses the
 * view and listener work and may run only once, so the constructor must run after inflation and
 * before the fragment reads any bound field or array.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Holds the fragment it bound and each view that got a click listener; a null target marks the
 * binding as already released.
 */
public class EcgHistoryFragment_ViewBinding implements Unbinder {
  private EcgHistoryFragment target;

  /**
   * These references exist so unbind can detach each listener. Four of them (llDateView,
   * btEcgView, ivHrvDataView, ivStressDataView) have no matching field on the fragment, so this
   * class holds the only reference to them.
   */
  private View tvHealthHeartView;
  private View tvHealthHrView;
  private View tvHealthBloodView;
  private View tvBloodPressureView;
  private View tvHrvView;
  private View tvBodyPressureView;
  private View tvAvBlockView;
  private View llDateView;
  private View btEcgView;
  private View ivHrvDataView;
  private View ivStressDataView;

  /**
   * Every lookup is by ID inside source, so source must be the inflated fragment layout. The
   * findRequired calls fail with an exception naming the field or method from the description
   * string if an ID is absent or has the wrong type, so a layout change that drops an ID shows up
   * here rather than as a later null.
   */
  public EcgHistoryFragment_ViewBinding(final EcgHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    // A clickable view is found once as a plain View, cast for the fragment field, remembered for
    // unbind and given a listener; the same object serves all three purposes.
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    tvHealthHeartView = view;
    // Every listener in this class forwards to the single onViewClicked, so the fragment must tell
    // the eleven click sources apart by view ID. DebouncingOnClickListener collapses rapid repeat
    // taps into one call.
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
    target.tvBloodData = Utils.findRequiredViewAsType(source, R.id.tv_blood_data, "field 'tvBloodData'", TextView.class);
    target.tvLastBlood = Utils.findRequiredViewAsType(source, R.id.tv_last_blood, "field 'tvLastBlood'", TextView.class);
    target.tvBloodAvg = Utils.findRequiredViewAsType(source, R.id.tv_blood_avg, "field 'tvBloodAvg'", TextView.class);
    target.tvBloodMax = Utils.findRequiredViewAsType(source, R.id.tv_blood_max, "field 'tvBloodMax'", TextView.class);
    target.tvBloodAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_avgValue, "field 'tvBloodAvgValue'", TextView.class);
    target.tvBloodMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_maxValue, "field 'tvBloodMaxValue'", TextView.class);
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
    // The four stress radio buttons and their RadioGroup are bound as fields only; no
    // checked-change listener is attached here.
    target.RadioButtonStress1 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress1, "field 'RadioButtonStress1'", RadioButton.class);
    target.RadioButtonStress2 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress2, "field 'RadioButtonStress2'", RadioButton.class);
    target.RadioButtonStress3 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress3, "field 'RadioButtonStress3'", RadioButton.class);
    target.RadioButtonStress4 = Utils.findRequiredViewAsType(source, R.id.RadioButton_stress4, "field 'RadioButtonStress4'", RadioButton.class);
    target.tvAvblockValue = Utils.findRequiredViewAsType(source, R.id.tv_avblock_value, "field 'tvAvblockValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_AV_BLOCK, "field 'tvAVBLOCK' and method 'onViewClicked'");
    target.tvAVBLOCK = Utils.castView(view, R.id.tv_AV_BLOCK, "field 'tvAVBLOCK'", TextView.class);
    tvAvBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvBlock = Utils.findRequiredViewAsType(source, R.id.iv_av_block, "field 'ivAvBlock'", ImageView.class);
    target.tvAf = Utils.findRequiredViewAsType(source, R.id.tv_af, "field 'tvAf'", TextView.class);
    target.btEcghistoryDate = Utils.findRequiredViewAsType(source, R.id.bt_ecghistory_date, "field 'btEcghistoryDate'", Button.class);
    target.viewpagerEcg = Utils.findRequiredViewAsType(source, R.id.viewpager_ecg, "field 'viewpagerEcg'", ViewPager.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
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
    // From here on the views are wired for clicks only and get no fragment field, so the fragment
    // can react to them but cannot reach them through a field.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ecg, "method 'onViewClicked'");
    btEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hrv_data, "method 'onViewClicked'");
    ivHrvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stress_data, "method 'onViewClicked'");
    ivStressDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The arrays are read through the source view's context, so they follow its current
    // configuration. hrvColor is an int array while the other six are string arrays.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.blockLevels =res.getStringArray(R.array.avblock_level);
    target.hrvContent = res.getStringArray(R.array.string_hrv_array);
    target.stressContent = res.getStringArray(R.array.string_pressure_array);
    target.bpContent = res.getStringArray(R.array.string_bp_array);
    target.hrvColor = res.getIntArray(R.array.color_hrv_array);
    target.hrvAdvice = res.getStringArray(R.array.hrv_advice);
    target.stressAdvice = res.getStringArray(R.array.stress_advice);
  }

  /**
   * Clearing target first makes a second call throw instead of touching the fragment again. The
   * view fields are nulled so the fragment keeps no references into a destroyed view hierarchy.
   * The resource arrays set in the constructor are left in place.
   */
  @Override
  public void unbind() {
    EcgHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture the fragment, so a view that outlives the binding would otherwise keep the fragment
    // reachable.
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
    tvAvBlockView.setOnClickListener(null);
    tvAvBlockView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    btEcgView.setOnClickListener(null);
    btEcgView = null;
    ivHrvDataView.setOnClickListener(null);
    ivHrvDataView = null;
    ivStressDataView.setOnClickListener(null);
    ivStressDataView = null;
  }
}
