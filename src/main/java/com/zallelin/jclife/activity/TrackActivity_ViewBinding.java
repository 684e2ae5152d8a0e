/*
 * Links TrackActivity to the views of its layout: a map view, layout containers, many Buttons and
 * TextViews, and a TrackStopView. Each is found by ID and cast to the field's type. Three views
 * get debounced listeners that all forward to the activity's onViewClicked with the clicked view,
 * and a string array is also loaded from resources. unbind() may run only once; it nulls the view
 * fields and then detaches the three listeners, and until then the activity fields hold live
 * views.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.view.TrackStopView;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  /**
   * These clickable views are kept separately so unbind() can remove their listeners even after
   * the activity's own fields are nulled.
   */
  private View ivDownClick;
  private View ivStartLocationClick;
  private View ivFinishClick;

  /**
   * Resolves IDs from the whole window tree, so call it after the content view is set.
   */
  public TrackActivity_ViewBinding(TrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order and stop at the first missing or mistyped view, throwing with the
   * quoted field description. Fields assigned before that point remain set.
   */
  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    // The map view is bound here like any other view; this class does nothing else with it.
    target.mapTrack = Utils.findRequiredViewAsType(source, R.id.mapTrack, "field 'mapTrack'", MapView.class);
    target.rlBottomSheet = Utils.findRequiredViewAsType(source, R.id.rl_bottom_sheet, "field 'rlBottomSheet'", LinearLayout.class);
    target.CoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.CoordinatorLayout, "field 'CoordinatorLayout'", CoordinatorLayout.class);
    target.rLBar = Utils.findRequiredViewAsType(source, R.id.rL_bar, "field 'rLBar'", RelativeLayout.class);
    // Found untyped first so the same reference can be cast into the field and also held for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownClick = view;
    // The anonymous listener captures target, which is why target is declared final in the
    // constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btExerciseTime = Utils.findRequiredViewAsType(source, R.id.bt_exercise_time, "field 'btExerciseTime'", Button.class);
    target.btExerciseCal = Utils.findRequiredViewAsType(source, R.id.bt_exercise_cal, "field 'btExerciseCal'", Button.class);
    target.btExercisePace = Utils.findRequiredViewAsType(source, R.id.bt_exercise_pace, "field 'btExercisePace'", Button.class);
    target.btExerciseHeart = Utils.findRequiredViewAsType(source, R.id.bt_exercise_heart, "field 'btExerciseHeart'", Button.class);
    target.tvTrackDistacne = Utils.findRequiredViewAsType(source, R.id.tv_track_distacne, "field 'tvTrackDistacne'", TextView.class);
    target.ivGpsRssi = Utils.findRequiredViewAsType(source, R.id.iv_gps_rssi, "field 'ivGpsRssi'", ImageView.class);
    target.btGpsrssi = Utils.findRequiredViewAsType(source, R.id.bt_gpsrssi, "field 'btGpsrssi'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_start_location, "field 'ivStartLocation' and method 'onViewClicked'");
    target.ivStartLocation = Utils.castView(view, R.id.iv_start_location, "field 'ivStartLocation'", ImageView.class);
    ivStartLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    // castView casts to TrackStopView, so the layout element with this ID must be that class or a
    // subclass.
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", TrackStopView.class);
    ivFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Groups and buttons with run and hiking suffixes in their IDs are all bound at once, and this
    // class binds both sets whichever one is shown.
    target.llTrackRun0 = Utils.findRequiredViewAsType(source, R.id.ll_track_run_0, "field 'llTrackRun0'", LinearLayout.class);
    target.llTrackRun1 = Utils.findRequiredViewAsType(source, R.id.ll_track_run_1, "field 'llTrackRun1'", LinearLayout.class);
    target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layoutOther'", LinearLayout.class);
    target.btExerciseTimeOther = Utils.findRequiredViewAsType(source, R.id.bt_exercise_time_other, "field 'btExerciseTimeOther'", Button.class);
    target.btExerciseHeartOther = Utils.findRequiredViewAsType(source, R.id.bt_exercise_heart_other, "field 'btExerciseHeartOther'", Button.class);
    target.btExerciseCalOther = Utils.findRequiredViewAsType(source, R.id.bt_exercise_cal_other, "field 'btExerciseCalOther'", Button.class);
    target.btExerciseStep = Utils.findRequiredViewAsType(source, R.id.bt_exercise_step, "field 'btExerciseStep'", Button.class);
    target.btExerciseHikingStep = Utils.findRequiredViewAsType(source, R.id.bt_exercise_hiking_step, "field 'btExerciseHikingStep'", Button.class);
    target.btExerciseHikingTime = Utils.findRequiredViewAsType(source, R.id.bt_exercise_hiking_time, "field 'btExerciseHikingTime'", Button.class);
    target.llTrackHiking0 = Utils.findRequiredViewAsType(source, R.id.ll_track_hiking_0, "field 'llTrackHiking0'", LinearLayout.class);
    target.btExerciseHikingCal = Utils.findRequiredViewAsType(source, R.id.bt_exercise_hiking_cal, "field 'btExerciseHikingCal'", Button.class);
    target.btExerciseHikingHeart = Utils.findRequiredViewAsType(source, R.id.bt_exercise_hiking_heart, "field 'btExerciseHikingHeart'", Button.class);
    target.llTrackHiking1 = Utils.findRequiredViewAsType(source, R.id.ll_track_hiking_1, "field 'llTrackHiking1'", LinearLayout.class);
    // Not a view: the heartRange_array resource is read through the source view's context, and
    // unbind() does not clear it.
    target.heartArray = source.getContext().getResources().getStringArray(R.array.heartRange_array);
  }

  @Override
  public void unbind() {
    // Clearing this.target before touching the fields makes a second call fail at the null check.
    TrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapTrack = null;
    target.rlBottomSheet = null;
    target.CoordinatorLayout = null;
    target.rLBar = null;
    target.ivDown = null;
    target.btExerciseTime = null;
    target.btExerciseCal = null;
    target.btExercisePace = null;
    target.btExerciseHeart = null;
    target.tvTrackDistacne = null;
    target.ivGpsRssi = null;
    target.btGpsrssi = null;
    target.ivStartLocation = null;
    target.ivFinish = null;
    target.llTrackRun0 = null;
    target.llTrackRun1 = null;
    target.layoutOther = null;
    target.btExerciseTimeOther = null;
    target.btExerciseHeartOther = null;
    target.btExerciseCalOther = null;
    target.btExerciseStep = null;
    target.btExerciseHikingStep = null;
    target.btExerciseHikingTime = null;
    target.llTrackHiking0 = null;
    target.btExerciseHikingCal = null;
    target.btExerciseHikingHeart = null;
    target.llTrackHiking1 = null;

    // These steps run after the activity fields are nulled, which is why separate references were
    // kept. Detaching stops the views from holding the activity through the listeners.
    ivDownClick.setOnClickListener(null);
    ivDownClick = null;
    ivStartLocationClick.setOnClickListener(null);
    ivStartLocationClick = null;
    ivFinishClick.setOnClickListener(null);
    ivFinishClick = null;
  }
}
