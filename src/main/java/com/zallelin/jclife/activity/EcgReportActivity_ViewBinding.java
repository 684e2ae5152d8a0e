/*
 * Connects the ECG report screen's views to fields of an EcgReportActivity and routes three views'
 * clicks to its onViewClicked(View) method. The constructor looks up each view by id under a root
 * view, checks its type and stores it in the activity. For the share image, the back button and
 * the PDF button, it also keeps the view here and attaches a click listener. unbind() reverses
 * this once: it nulls every view field on the activity and detaches those three listeners, and a
 * second call throws.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Keeps the activity plus the three clickable views, because only those need work beyond nulling a
 * field when unbinding.
 */
public class EcgReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null here marks the bindings as already cleared.
   */
  private EcgReportActivity target;

  /**
   * These three fields hold the only views that get listeners here, so unbind() can detach those
   * listeners later. The other views are reached through target instead.
   */
  private View view7f09037e;

  private View view7f090185;

  private View view7f0901c4;

  /**
   * Searches the whole window from the decor view. If setContentView has not run yet, the lookups
   * find nothing and the delegated constructor throws.
   */
  public EcgReportActivity_ViewBinding(EcgReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgReportActivity_ViewBinding(final EcgReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // quoted text names what was being bound in that message.
    view = Utils.findRequiredView(source, R.id.iv_ecgReport_share, "field 'ivEcgReportShare' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws, naming the field, if it is
    // another type.
    target.ivEcgReportShare = Utils.castView(view, R.id.iv_ecgReport_share, "field 'ivEcgReportShare'", ImageView.class);
    view7f09037e = view;
    // The listener captures target, so it keeps the activity reachable until unbind() removes it.
    // The share and back views both call the same onViewClicked(v), which has to tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ecgReport_back, "field 'btEcgReportBack' and method 'onViewClicked'");
    target.btEcgReportBack = Utils.castView(view, R.id.bt_ecgReport_back, "field 'btEcgReportBack'", Button.class);
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views only need a field and no click, so lookup and type check happen in one call. If
    // any one is missing, the constructor stops there and the fields assigned before it stay set.
    target.btEcgReportName = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_name, "field 'btEcgReportName'", Button.class);
    target.btEcgReportGender = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_gender, "field 'btEcgReportGender'", Button.class);
    target.btEcgReportHeight = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_height, "field 'btEcgReportHeight'", Button.class);
    target.btEcgReportWeight = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_weight, "field 'btEcgReportWeight'", Button.class);
    target.btEcgReportAge = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_age, "field 'btEcgReportAge'", Button.class);
    target.btEcgReportDate = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_date, "field 'btEcgReportDate'", Button.class);
    target.btEcgReportPR = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_PR, "field 'btEcgReportPR'", Button.class);
    target.btEcgReportQT = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_QT, "field 'btEcgReportQT'", Button.class);
    target.btEcgReportQTC = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_QTC, "field 'btEcgReportQTC'", Button.class);
    target.btEcgReportTRS = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_TRS, "field 'btEcgReportTRS'", Button.class);
    target.llEcgReportTime = Utils.findRequiredViewAsType(source, R.id.ll_ecgReport_time, "field 'llEcgReportTime'", LinearLayout.class);
    target.btEcgReportHR = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_HR, "field 'btEcgReportHR'", Button.class);
    target.btEcgReportHRV = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_HRV, "field 'btEcgReportHRV'", Button.class);
    target.btEcgReportBP = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_BP, "field 'btEcgReportBP'", Button.class);
    target.btEcgReportRR = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_RR, "field 'btEcgReportRR'", Button.class);
    target.llEcgReportData = Utils.findRequiredViewAsType(source, R.id.ll_ecgReport_data, "field 'llEcgReportData'", LinearLayout.class);
    target.btEcgReportABNORMALITIES = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_ABNORMALITIES, "field 'btEcgReportABNORMALITIES'", TextView.class);
    target.LineChartViewEcgReport = Utils.findRequiredViewAsType(source, R.id.LineChartView_ecgReport, "field 'LineChartViewEcgReport'", LineChartView.class);
    // This button is bound to the method only, so the activity gets no field for it. The view is
    // kept here solely so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.bt_reviewPDF, "method 'onViewClicked'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EcgReportActivity target = this.target;
    // this.target is nulled before any clearing, so a repeated unbind() fails at this check
    // instead of working on the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEcgReportShare = null;
    target.btEcgReportBack = null;
    target.btEcgReportName = null;
    target.btEcgReportGender = null;
    target.btEcgReportHeight = null;
    target.btEcgReportWeight = null;
    target.btEcgReportAge = null;
    target.btEcgReportDate = null;
    target.btEcgReportPR = null;
    target.btEcgReportQT = null;
    target.btEcgReportQTC = null;
    target.btEcgReportTRS = null;
    target.llEcgReportTime = null;
    target.btEcgReportHR = null;
    target.btEcgReportHRV = null;
    target.btEcgReportBP = null;
    target.btEcgReportRR = null;
    target.llEcgReportData = null;
    target.btEcgReportABNORMALITIES = null;
    target.LineChartViewEcgReport = null;

    // Removing each listener drops the anonymous class's hold on the activity. Nulling the field
    // lets this object release the view.
    view7f09037e.setOnClickListener(null);
    view7f09037e = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
  }
}
