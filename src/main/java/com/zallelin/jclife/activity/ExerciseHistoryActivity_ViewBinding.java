/*
 * Connects the exercise-history screen's views and some resource values to fields of an
 * ExerciseHistoryActivity. The constructor looks up each view by id under a root view, checks its
 * type and assigns it. It attaches debounced click listeners to imageView6, imageView7 and the
 * heart-range button, and reads string, string-array and int-array resources through the root
 * view's context. unbind() works only once: it nulls every view field, detaches those three
 * listeners and leaves the resource-backed fields as they are.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zallelin.jclife.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Holds the activity and the three clickable views so unbind() can detach exactly the listeners
 * added here.
 */
public class ExerciseHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which makes a second unbind() throw.
   */
  private ExerciseHistoryActivity target;

  private View view7f090334;

  private View view7f090335;

  private View view7f0901ad;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set. Otherwise the first required lookup throws.
   */
  public ExerciseHistoryActivity_ViewBinding(ExerciseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseHistoryActivity_ViewBinding(final ExerciseHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The map view is only assigned here. No MapView lifecycle method is called in this class.
    target.mapRecordDetail = Utils.findRequiredViewAsType(source, R.id.mapRecordDetail, "field 'mapRecordDetail'", MapView.class);
    target.btTrackhistoryMode = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_mode, "field 'btTrackhistoryMode'", Button.class);
    target.btTrackhistoryDiatance = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_diatance, "field 'btTrackhistoryDiatance'", Button.class);
    target.recyclerViewTrackDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_track_detail, "field 'recyclerViewTrackDetail'", RecyclerView.class);
    target.ColumnChartView_stephz = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_stephz, "field 'ColumnChartView_stephz'", ColumnChartView.class);
    target.LineChartViewHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'LineChartViewHeart'", LineChartView.class);
    // imageView6 and imageView7 both forward the clicked view to onViewClicked(View), so that
    // method must branch on the view's id to know which one fired.
    view = Utils.findRequiredView(source, R.id.imageView6, "field 'imageView6' and method 'onViewClicked'");
    target.imageView6 = Utils.castView(view, R.id.imageView6, "field 'imageView6'", ImageView.class);
    view7f090334 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView7, "field 'imageView7' and method 'onViewClicked'");
    target.imageView7 = Utils.castView(view, R.id.imageView7, "field 'imageView7'", ImageView.class);
    view7f090335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btTrackhistoryStephz = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_stephz, "field 'btTrackhistoryStephz'", Button.class);
    target.btTrackhistoryAvghz = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_avghz, "field 'btTrackhistoryAvghz'", Button.class);
    target.btSpeed = Utils.findRequiredViewAsType(source, R.id.bt_speed, "field 'btSpeed'", Button.class);
    target.btHeart = Utils.findRequiredViewAsType(source, R.id.bt_heart, "field 'btHeart'", Button.class);
    // Unlike the two image views, this button's handler calls the no-argument onViewClicked(), a
    // separate overload. It receives no view and cannot learn which view was tapped.
    view = Utils.findRequiredView(source, R.id.bt_heart_range, "field 'btHeartRange' and method 'onViewClicked'");
    target.btHeartRange = Utils.castView(view, R.id.bt_heart_range, "field 'btHeartRange'", Button.class);
    view7f0901ad = view;
    // As with the other listeners, this anonymous class holds the final target until unbind()
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.btHeartReport = Utils.findRequiredViewAsType(source, R.id.bt_heart_report, "field 'btHeartReport'", Button.class);
    target.btTrackHistorySpace = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_space, "field 'btTrackHistorySpace'", Button.class);
    // These two fields are named like buttons but are checked and cast as TextView. A Button still
    // passes the check, because Button extends TextView.
    target.btPaceLow = Utils.findRequiredViewAsType(source, R.id.bt_pace_low, "field 'btPaceLow'", TextView.class);
    target.btSpaceFast = Utils.findRequiredViewAsType(source, R.id.bt_space_fast, "field 'btSpaceFast'", TextView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.tvPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_pace_label, "field 'tvPaceLabel'", TextView.class);
    target.RecyclerViewPace = Utils.findRequiredViewAsType(source, R.id.RecyclerView_pace, "field 'RecyclerViewPace'", RecyclerView.class);
    target.RecyclerViewHeartRange = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartRange, "field 'RecyclerViewHeartRange'", RecyclerView.class);
    target.btTrackhistoryAvgHeart = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_avgHeart, "field 'btTrackhistoryAvgHeart'", Button.class);
    target.buttonTitle = Utils.findRequiredViewAsType(source, R.id.button_title, "field 'buttonTitle'", Button.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.btNoHeartdata = Utils.findRequiredViewAsType(source, R.id.bt_no_heartdata, "field 'btNoHeartdata'", Button.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    // findRequiredView is used without a cast because the field only needs the plain View type, so
    // any view type with this id passes.
    target.viewHidden = Utils.findRequiredView(source, R.id.view_hidden, "field 'viewHidden'");
    target.tvHeartLevel0 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level0, "field 'tvHeartLevel0'", TextView.class);
    target.tvHeartLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level1, "field 'tvHeartLevel1'", TextView.class);
    target.tvHeartLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level2, "field 'tvHeartLevel2'", TextView.class);
    target.tvHeartLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level3, "field 'tvHeartLevel3'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivReportHrLevel = Utils.findRequiredViewAsType(source, R.id.iv_report_hr_level, "field 'ivReportHrLevel'", ImageView.class);
    // The field is named ConstraintLayout, the same as its type. When that simple name appears on
    // its own in the activity, it refers to the field.
    target.ConstraintLayout = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout, "field 'ConstraintLayout'", ConstraintLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.ivHrLevelHrGeneral = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_general, "field 'ivHrLevelHrGeneral'", ImageView.class);
    target.ivHrLevelHrGood = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_good, "field 'ivHrLevelHrGood'", ImageView.class);
    target.ivHrLevelHrExcellent = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_excellent, "field 'ivHrLevelHrExcellent'", ImageView.class);
    target.ivHrLevelHrTooHigh = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_tooHigh, "field 'ivHrLevelHrTooHigh'", ImageView.class);
    // Resources come from the root view's context and are read once at bind time. A missing entry
    // throws Resources.NotFoundException, which is the standard Android behaviour.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The arrays are copied into the activity as they are now. Later configuration changes are not
    // reflected unless the screen is bound again.
    target.detailArray = res.getStringArray(R.array.track_historydetail_array);
    target.modeName = res.getStringArray(R.array.mode_name);
    // The colours are read as an int array. Each entry is an int value that the activity indexes
    // directly.
    target.heartReportColor = res.getIntArray(R.array.color_heartReport_array);
    target.heartTips0 = res.getString(R.string.heart_tips_0);
    target.heartTips1 = res.getString(R.string.heart_tips_1);
    target.heartTips2 = res.getString(R.string.heart_tips_2);
    target.heartTips3 = res.getString(R.string.heart_tips_3);
  }

  @Override
  public void unbind() {
    ExerciseHistoryActivity target = this.target;
    // Checking before clearing makes a second unbind() fail with an exception instead of calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled. detailArray, modeName, heartReportColor and the heartTips
    // strings keep their values after unbind().
    target.mapRecordDetail = null;
    target.btTrackhistoryMode = null;
    target.btTrackhistoryDiatance = null;
    target.recyclerViewTrackDetail = null;
    target.ColumnChartView_stephz = null;
    target.LineChartViewHeart = null;
    target.imageView6 = null;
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
    target.btNoHeartdata = null;
    target.ScrollView = null;
    target.viewHidden = null;
    target.tvHeartLevel0 = null;
    target.tvHeartLevel1 = null;
    target.tvHeartLevel2 = null;
    target.tvHeartLevel3 = null;
    target.llTitle = null;
    target.ivReportHrLevel = null;
    target.ConstraintLayout = null;
    target.viewDivider = null;
    target.ivHrLevelHrGeneral = null;
    target.ivHrLevelHrGood = null;
    target.ivHrLevelHrExcellent = null;
    target.ivHrLevelHrTooHigh = null;

    // Clearing all three listeners releases the activity captured by the anonymous classes. Each
    // kept view is then nulled.
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f0901ad.setOnClickListener(null);
    view7f0901ad = null;
  }
}
