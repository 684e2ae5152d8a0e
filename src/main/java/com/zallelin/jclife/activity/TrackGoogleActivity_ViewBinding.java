/*
 * Links TrackGoogleActivity to the views of its layout, finding each by ID, casting it to the
 * field's type and storing it on the activity. It binds the same IDs and fields as TrackActivity's
 * binding, except that it does not look up the map view. Three views get debounced listeners that
 * all call the activity's onViewClicked, and a string array is read from resources. unbind() runs
 * once; it nulls the view fields and then detaches the listeners.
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

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.TrackStopView;

public class TrackGoogleActivity_ViewBinding implements Unbinder {
  private TrackGoogleActivity target;

  /**
   * Kept apart from the activity fields because unbind() nulls those before it removes the
   * listeners.
   */
  private View ivDownClick;
  private View ivStartLocationClick;
  private View ivFinishClick;

  /**
   * Passes the decor view, so every ID is searched in the whole window and the layout must already
   * be in place.
   */
  public TrackGoogleActivity_ViewBinding(TrackGoogleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The first missing or wrongly typed view throws and ends construction, with the quoted text
   * naming the field. Assignments made before that point stay.
   */
  public TrackGoogleActivity_ViewBinding(final TrackGoogleActivity target, View source) {
    this.target = target;

    View view;
    target.rlBottomSheet = Utils.findRequiredViewAsType(source, R.id.rl_bottom_sheet, "field 'rlBottomSheet'", LinearLayout.class);
    target.CoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.CoordinatorLayout, "field 'CoordinatorLayout'", CoordinatorLayout.class);
    target.rLBar = Utils.findRequiredViewAsType(source, R.id.rL_bar, "field 'rLBar'", RelativeLayout.class);
    // Uses findRequiredView and then castView, rather than findRequiredViewAsType, because the
    // untyped view is also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownClick = view;
    // The listener captures the final target and forwards the clicked view. That view is the only
    // thing telling onViewClicked which of the three sources was clicked.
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
    // Cast to TrackStopView, so the layout element with this ID has to be that type or a subclass.
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", TrackStopView.class);
    ivFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The run and hiking groups are both bound here, whatever the activity later shows.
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
    // Read through the source view's context; unbind() leaves this array in place.
    target.heartArray = source.getContext().getResources().getStringArray(R.array.heartRange_array);
  }

  @Override
  public void unbind() {
    // Nulling this.target up front turns a repeat call into an IllegalStateException.
    TrackGoogleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listener removal comes last and uses the kept references. Dropping each listener also drops
    // its hold on the activity.
    ivDownClick.setOnClickListener(null);
    ivDownClick = null;
    ivStartLocationClick.setOnClickListener(null);
    ivStartLocationClick = null;
    ivFinishClick.setOnClickListener(null);
    ivFinishClick = null;
  }
}
