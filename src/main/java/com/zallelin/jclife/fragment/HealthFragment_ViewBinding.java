/*
 * Connects a HealthFragment to the views of its inflated layout and sends clicks on ten of them to
 * the fragment's single onViewClicked handler. The constructor looks up each view by resource id
 * inside the given source view and writes it into the matching fragment field. Views that get
 * listeners are also kept in private fields. Three string arrays are then read from resources into
 * the fragment. unbind may run only once after construction: it nulls the fragment's view fields
 * and detaches every listener, and a second call throws.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings. unbind sets it to null, which is how a repeated unbind
   * call is detected.
   */
  private HealthFragment target;

  /**
   * Each view that gets a click listener is kept here so unbind can detach that listener. By then
   * the fragment's own fields are already null, so these fields are the only references this class
   * still holds to those views.
   */
  private View tvHealthHeartView;
  private View tvHealthBloodView;
  private View tvBloodPressureView;
  private View tvHealthHrvView;
  private View tvHrvView;
  private View tvHealthPressureView;
  private View tvBodyPressureView;
  private View btHealthTitleView;
  private View expandIconView;
  private View tvHealthHrView;

  /**
   * source is the root of the inflated layout that is searched for every id. Each required lookup
   * throws if its id is absent, and the quoted description becomes part of the message, naming the
   * field or method that needed it.
   */
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // This two-step lookup is used for clickable views instead of findRequiredViewAsType. The
    // untyped view is needed both for the cast field and for the listener holder below.
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    tvHealthHeartView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its previous click has
    // been released on the main thread. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same handler. The fragment must tell them apart by the
        // id of the view passed as p0.
        target.onViewClicked(p0);
      }
    });
    // The chart is only looked up and typed, with no listener. Because it has no listener it needs
    // no holder field.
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
    // Stored as a plain View with no cast, so the layout may use any view type under this id.
    target.viewBloodPressure = Utils.findRequiredView(source, R.id.view_blood_pressure, "field 'viewBloodPressure'");
    target.tvBloodAvg = Utils.findRequiredViewAsType(source, R.id.tv_blood_avg, "field 'tvBloodAvg'", TextView.class);
    target.tvBloodMax = Utils.findRequiredViewAsType(source, R.id.tv_blood_max, "field 'tvBloodMax'", TextView.class);
    // The field receives the view with id tv_blood_avgValue, and the next line uses
    // tv_blood_maxValue. Layout edits must keep these exact ids or binding throws.
    target.tvBloodMinValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_avgValue, "field 'tvBloodMinValue'", TextView.class);
    target.tvBloodMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_maxValue, "field 'tvBloodMaxValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_hrv, "field 'tvHealthHrv' and method 'onViewClicked'");
    target.tvHealthHrv = Utils.castView(view, R.id.tv_health_hrv, "field 'tvHealthHrv'", TextView.class);
    tvHealthHrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hrv, "field 'tvHrv' and method 'onViewClicked'");
    target.tvHrv = Utils.castView(view, R.id.tv_hrv, "field 'tvHrv'", TextView.class);
    tvHrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHrvMax = Utils.findRequiredViewAsType(source, R.id.tv_hrv_max, "field 'tvHrvMax'", TextView.class);
    target.tvHrvMaxValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_maxValueLevel, "field 'tvHrvMaxValueLevel'", TextView.class);
    target.tvHrvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_maxValue, "field 'tvHrvMaxValue'", TextView.class);
    target.tvHrvMin = Utils.findRequiredViewAsType(source, R.id.tv_hrv_min, "field 'tvHrvMin'", TextView.class);
    target.tvHrvMinValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_minValueLevel, "field 'tvHrvMinValueLevel'", TextView.class);
    target.tvHrvMinValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_minValue, "field 'tvHrvMinValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_pressure, "field 'tvHealthPressure' and method 'onViewClicked'");
    target.tvHealthPressure = Utils.castView(view, R.id.tv_health_pressure, "field 'tvHealthPressure'", TextView.class);
    tvHealthPressureView = view;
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
    target.tvPressureMax = Utils.findRequiredViewAsType(source, R.id.tv_pressure_max, "field 'tvPressureMax'", TextView.class);
    target.tvPressureMaxValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_pressure_maxValueLevel, "field 'tvPressureMaxValueLevel'", TextView.class);
    target.tvPressureMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_pressure_maxValue, "field 'tvPressureMaxValue'", TextView.class);
    target.tvPressureMin = Utils.findRequiredViewAsType(source, R.id.tv_pressure_min, "field 'tvPressureMin'", TextView.class);
    target.tvPressureMinValueLevel = Utils.findRequiredViewAsType(source, R.id.tv_pressure_minValueLevel, "field 'tvPressureMinValueLevel'", TextView.class);
    target.tvPressureMinValue = Utils.findRequiredViewAsType(source, R.id.tv_pressure_minValue, "field 'tvPressureMinValue'", TextView.class);
    target.ivHrv = Utils.findRequiredViewAsType(source, R.id.iv_hrv, "field 'ivHrv'", ImageView.class);
    target.tvHrvLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_level, "field 'tvHrvLevel'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    target.ivPressure = Utils.findRequiredViewAsType(source, R.id.iv_pressure, "field 'ivPressure'", ImageView.class);
    target.tvPressureLevel = Utils.findRequiredViewAsType(source, R.id.tv_pressure_level, "field 'tvPressureLevel'", TextView.class);
    target.tvPressureValue = Utils.findRequiredViewAsType(source, R.id.tv_pressure_value, "field 'tvPressureValue'", TextView.class);
    // This left button gets a field only. Unlike bt_health_title just below, clicks on it are not
    // routed to onViewClicked by this class.
    target.btHealthTitleLeft = Utils.findRequiredViewAsType(source, R.id.bt_health_titleLeft, "field 'btHealthTitleLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_health_title, "field 'btHealthTitle' and method 'onViewClicked'");
    target.btHealthTitle = Utils.castView(view, R.id.bt_health_title, "field 'btHealthTitle'", Button.class);
    btHealthTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The calendar, scroll container and calendar layout are typed lookups only. The casts to the
    // library types CalendarView, NestedScrollView and CalendarLayout throw if the layout declares
    // a different view class under these ids.
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.ExpandIconView, "field 'ExpandIconView' and method 'onViewClicked'");
    target.ExpandIconView = Utils.castView(view, R.id.ExpandIconView, "field 'ExpandIconView'", ExpandIconView.class);
    // This holder field is separate from target.ExpandIconView. unbind clears the fragment field
    // and this holder independently.
    expandIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_health_hr is bound for its click only and writes no field on the fragment. That is why
    // unbind clears only its listener and holder.
    view = Utils.findRequiredView(source, R.id.tv_health_hr, "method 'onViewClicked'");
    tvHealthHrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The arrays come from the resources of the source view's context. They are read once at bind
    // time, so a resource change after binding is not reflected until the view is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The three arrays go to fields that unbind does not touch, so they stay set on the fragment
    // after unbinding.
    target.hrvContent = res.getStringArray(R.array.string_hrv_array);
    target.stressContent = res.getStringArray(R.array.string_pressure_array);
    target.bpContent = res.getStringArray(R.array.string_bp_array);
  }

  /**
   * Releases the fragment's references to the layout and removes all ten listeners, so neither
   * side keeps the other reachable through this binding.
   */
  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // Calling unbind twice, or after the bindings were already cleared, fails here before anything
    // is modified.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled. If nulling later fails partway, a retry
    // still throws rather than running on a half-cleared state.
    this.target = null;

    // Each view field is set back to null so the fragment does not keep the old view hierarchy
    // alive. Code in the fragment that runs after unbind must expect these fields to be null.
    target.tvHealthHeart = null;
    target.LineChartViewHealthHeart = null;
    target.tvHealthBlood = null;
    target.tvBloodPressure = null;
    target.tvBloodData = null;
    target.tvLastBlood = null;
    target.viewBloodPressure = null;
    target.tvBloodAvg = null;
    target.tvBloodMax = null;
    target.tvBloodMinValue = null;
    target.tvBloodMaxValue = null;
    target.tvHealthHrv = null;
    target.tvHrv = null;
    target.tvHrvMax = null;
    target.tvHrvMaxValueLevel = null;
    target.tvHrvMaxValue = null;
    target.tvHrvMin = null;
    target.tvHrvMinValueLevel = null;
    target.tvHrvMinValue = null;
    target.tvHealthPressure = null;
    target.tvBodyPressure = null;
    target.tvPressureMax = null;
    target.tvPressureMaxValueLevel = null;
    target.tvPressureMaxValue = null;
    target.tvPressureMin = null;
    target.tvPressureMinValueLevel = null;
    target.tvPressureMinValue = null;
    target.ivHrv = null;
    target.tvHrvLevel = null;
    target.tvHrvValue = null;
    target.ivPressure = null;
    target.tvPressureLevel = null;
    target.tvPressureValue = null;
    target.btHealthTitleLeft = null;
    target.btHealthTitle = null;
    target.CalendarViewSleepMonth = null;
    target.ScrollView = null;
    target.CalendarLayout = null;
    target.ExpandIconView = null;

    // Detaching each listener drops the anonymous listener's captured reference to the fragment.
    // After that, a view that outlives the fragment cannot call onViewClicked on it.
    tvHealthHeartView.setOnClickListener(null);
    tvHealthHeartView = null;
    tvHealthBloodView.setOnClickListener(null);
    tvHealthBloodView = null;
    tvBloodPressureView.setOnClickListener(null);
    tvBloodPressureView = null;
    tvHealthHrvView.setOnClickListener(null);
    tvHealthHrvView = null;
    tvHrvView.setOnClickListener(null);
    tvHrvView = null;
    tvHealthPressureView.setOnClickListener(null);
    tvHealthPressureView = null;
    tvBodyPressureView.setOnClickListener(null);
    tvBodyPressureView = null;
    btHealthTitleView.setOnClickListener(null);
    btHealthTitleView = null;
    expandIconView.setOnClickListener(null);
    expandIconView = null;
    // This is the last of the ten click-only or click-and-field views. It has no counterpart among
    // the fragment fields cleared above.
    tvHealthHrView.setOnClickListener(null);
    tvHealthHrView = null;
  }
}
