/*
 * Binds the history activity's views, its three click handlers and its resource values onto the
 * activity's fields, then undoes the view and listener parts on unbind. The constructor resolves
 * every required view by id under one root view, assigns it to the matching field on the target,
 * and wires click forwarding for imageView6, imageView7 and the heart-range button. String arrays,
 * an int array and four strings are read once from the root view's resources. unbind() nulls the
 * view fields and detaches the three listeners, and may run only once per binding.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class ExerciseHistoryGoogleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value here marks the binding as already
   * cleared.
   */
  private ExerciseHistoryGoogleActivity target;

  /**
   * Clicked views are also kept here because unbind() nulls the activity's own fields but still
   * needs these references to remove their listeners.
   */
  private View imageView6;

  private View imageView7;

  private View btHeartRange;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run or
   * the required lookups below fail.
   */
  public ExerciseHistoryGoogleActivity_ViewBinding(ExerciseHistoryGoogleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseHistoryGoogleActivity_ViewBinding(final ExerciseHistoryGoogleActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given class; the quoted text only
    // names the member in the exception raised when the view is absent or of another type.
    target.btTrackhistoryMode = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_mode, "field 'btTrackhistoryMode'", Button.class);
    target.btTrackhistoryDiatance = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_diatance, "field 'btTrackhistoryDiatance'", Button.class);
    target.recyclerViewTrackDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_track_detail, "field 'recyclerViewTrackDetail'", RecyclerView.class);
    target.ColumnChartView_stephz = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_stephz, "field 'ColumnChartView_stephz'", ColumnChartView.class);
    target.LineChartViewHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'LineChartViewHeart'", LineChartView.class);
    // Looks up the raw view and casts it as a separate step, because the uncast view is also kept
    // for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.imageView6, "field 'imageView6' and method 'onViewClicked'");
    target.imageView6 = Utils.castView(view, R.id.imageView6, "field 'imageView6'", ImageView.class);
    imageView6 = view;
    // The debouncing listener suppresses rapid repeated clicks, then passes the clicked view on so
    // the shared handler can tell imageView6 from imageView7.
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
    view = Utils.findRequiredView(source, R.id.imageView7, "field 'imageView7' and method 'onViewClicked'");
    target.imageView7 = Utils.castView(view, R.id.imageView7, "field 'imageView7'", ImageView.class);
    imageView7 = view;
    // Routes to the same view-taking handler as imageView6.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btTrackhistoryStephz = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_stephz, "field 'btTrackhistoryStephz'", Button.class);
    target.btTrackhistoryAvghz = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_avghz, "field 'btTrackhistoryAvghz'", Button.class);
    target.btSpeed = Utils.findRequiredViewAsType(source, R.id.bt_speed, "field 'btSpeed'", Button.class);
    target.btHeart = Utils.findRequiredViewAsType(source, R.id.bt_heart, "field 'btHeart'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_heart_range, "field 'btHeartRange' and method 'onViewClicked'");
    target.btHeartRange = Utils.castView(view, R.id.bt_heart_range, "field 'btHeartRange'", Button.class);
    btHeartRange = view;
    // Unlike the two image views, this click calls the no-argument onViewClicked overload, so the
    // handler receives no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.btHeartReport = Utils.findRequiredViewAsType(source, R.id.bt_heart_report, "field 'btHeartReport'", Button.class);
    target.btTrackHistorySpace = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_space, "field 'btTrackHistorySpace'", Button.class);
    target.btPaceLow = Utils.findRequiredViewAsType(source, R.id.bt_pace_low, "field 'btPaceLow'", TextView.class);
    target.btSpaceFast = Utils.findRequiredViewAsType(source, R.id.bt_space_fast, "field 'btSpaceFast'", TextView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.tvPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_pace_label, "field 'tvPaceLabel'", TextView.class);
    target.RecyclerViewPace = Utils.findRequiredViewAsType(source, R.id.RecyclerView_pace, "field 'RecyclerViewPace'", RecyclerView.class);
    target.RecyclerViewHeartRange = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartRange, "field 'RecyclerViewHeartRange'", RecyclerView.class);
    target.btTrackhistoryAvgHeart = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_avgHeart, "field 'btTrackhistoryAvgHeart'", Button.class);
    target.buttonTitle = Utils.findRequiredViewAsType(source, R.id.button_title, "field 'buttonTitle'", Button.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.btNoHeartdata = Utils.findRequiredViewAsType(source, R.id.bt_no_heartdata, "field 'btNoHeartdata'", Button.class);
    // Resource values are read once at bind time from the root view's context; unbind() leaves
    // these fields set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.detailArray = res.getStringArray(R.array.track_historydetail_array);
    target.modeName = res.getStringArray(R.array.mode_name);
    // Loaded as integers rather than strings, so each entry is used as a raw int value.
    target.heartReportColor = res.getIntArray(R.array.color_heartReport_array);
    target.heartTips0 = res.getString(R.string.heart_tips_0);
    target.heartTips1 = res.getString(R.string.heart_tips_1);
    target.heartTips2 = res.getString(R.string.heart_tips_2);
    target.heartTips3 = res.getString(R.string.heart_tips_3);
  }

  @Override
  public void unbind() {
    ExerciseHistoryGoogleActivity target = this.target;
    // A second unbind() fails here instead of dereferencing the cleared views and null listener
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.btTrackhistoryMode = null;
    target.btTrackhistoryDiatance = null;
    target.recyclerViewTrackDetail = null;
    target.ColumnChartView_stephz = null;
    target.LineChartViewHeart = null;
    target.imageView6 = null;
    target.ivHrLevelHrGeneral = null;
    target.ivHrLevelHrGood = null;
    target.ivHrLevelHrExcellent = null;
    target.ivHrLevelHrTooHigh = null;
    target.imageView7 = null;
    target.btTrackhistoryStephz = null;
    target.btTrackhistoryAvghz = null;
    target.btSpeed = null;
    target.btHeart = null;
    target.btHeartRange = null;
    target.btHeartReport = null;
    target.btTrackHistorySpace = null;
    target.btPaceLow = null;
    target.btSpaceFast = null;
    target.ivColor = null;
    target.tvPaceLabel = null;
    target.RecyclerViewPace = null;
    target.RecyclerViewHeartRange = null;
    target.btTrackhistoryAvgHeart = null;
    target.buttonTitle = null;
    target.tvResult = null;
    target.scrollView = null;
    target.btNoHeartdata = null;

    // Listeners are removed through the locally kept views, since the activity's fields were just
    // set to null.
    imageView6.setOnClickListener(null);
    imageView6 = null;
    imageView7.setOnClickListener(null);
    imageView7 = null;
    btHeartRange.setOnClickListener(null);
    btHeartRange = null;
  }
}
