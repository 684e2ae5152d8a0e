/*
 * Records an exercise session on a Google map while exchanging live data with a BLE device. Fused
 * location fixes are converted with CoordinateUtil, pushed to the map's location layer, appended
 * to a green polyline and summed into distance and pace. A one-second RxJava timer updates the
 * elapsed time and sends each tick a packet carrying distance, pace and a GPS level through
 * BleManager. Device readings arriving in dataCallback fill the heart, step and calorie views of
 * whichever layout the intent's mode selected. When the stop view reports finish, the route is
 * stored through GpsDataDaoManager and the screen closes.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.CoordinateUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.TrackStopView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implementing LocationSource lets the map take its my-location dot from this activity through
 * activate and deactivate, so the dot shows the same converted coordinates as the drawn route.
 */
public  class TrackGoogleActivity extends BaseActivity implements SensorEventListener, OnMapReadyCallback,LocationSource    {
    private static final String TAG = "TrackGoogleActivity";
    /**
     * Intent extra holding the exercise mode index; init reads it into position, which picks the
     * visible layout and is mapped by ExerciseMode.getExerciseMode for every status command.
     */
    public static final String key_ExerciseMode = "key_ExerciseMode";
    GoogleMap googleMap;
    LocationRequest locationRequest;
    FusedLocationProviderClient fusedLocationClient;

    /**
     * Listener supplied by the map in activate; handleLocation feeds it each converted fix, and it
     * stays null until the map activates this source.
     */
    OnLocationChangedListener onLocationChangedListener;
    /**
     * Callback currently registered with fusedLocationClient; startLocation replaces it and
     * deactivate unregisters it.
     */
    LocationCallback locationCallback;



    NumberFormat numberFormat;
    @BindView(R.id.bt_exercise_time)
    Button btExerciseTime;
    @BindView(R.id.bt_gpsrssi)
    Button btGpsrssi;
    @BindView(R.id.bt_exercise_time_other)
    Button btExerciseTimeOther;
    @BindView(R.id.layout_other)
    LinearLayout layoutOther;
    @BindView(R.id.ll_track_run_0)
    LinearLayout llTrackRun0;
    @BindView(R.id.ll_track_run_1)
    LinearLayout llTrackRun1;
    @BindView(R.id.ll_track_hiking_0)
    LinearLayout llTrackHiking0;
    @BindView(R.id.ll_track_hiking_1)
    LinearLayout llTrackHiking1;
    @BindView(R.id.iv_gps_rssi)
    ImageView ivGpsRssi;
    @BindView(R.id.tv_track_distacne)
    TextView tvTrackDistacne;
    @BindView(R.id.bt_exercise_pace)
    Button btExercisePace;
    @BindView(R.id.bt_exercise_hiking_time)
    Button btExerciseHikingTime;
    @BindView(R.id.bt_exercise_hiking_heart)
    Button btExerciseHikingHeart;
    @BindView(R.id.bt_exercise_hiking_step)
    Button btExerciseHikingStep;
    @BindView(R.id.bt_exercise_hiking_cal)
    Button btExerciseHikingCal;
    @BindView(R.id.bt_exercise_step)
    Button btExerciseStep;
    @BindView(R.id.bt_exercise_heart)
    Button btExerciseHeart;
    @BindView(R.id.bt_exercise_cal)
    Button btExerciseCal;

    @BindView(R.id.bt_exercise_heart_other)
    Button btExerciseHeartOther;
    @BindView(R.id.bt_exercise_cal_other)
    Button btExerciseCalOther;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rL_bar)
    RelativeLayout rLBar;
    @BindView(R.id.rl_bottom_sheet)
    LinearLayout rlBottomSheet;
    @BindArray(R.array.heartRange_array)
    String[] heartArray;
    @BindView(R.id.iv_finish)
    TrackStopView ivFinish;
    @BindView(R.id.CoordinatorLayout)
    CoordinatorLayout CoordinatorLayout;
    @BindView(R.id.iv_start_location)
    ImageView ivStartLocation;

    /**
     * Mode index from the intent: 0 shows the running rows, 9 or 12 the hiking rows, any other
     * value the shared other layout.
     */
    private int position;
    private float mSteps;
    /**
     * Written as byte 7 of every per-second packet sent by sendHeartPackage.
     */
    int gpsRssi;

    /**
     * Elapsed seconds, raised by one on each timer tick; while still zero, startCount sends status
     * 1 (start) instead of 3 (resume).
     */
    private int countTime;
    /**
     * Subscription of the tick timer, captured in onSubscribe and disposed when startCount pauses
     * or in onDestroy.
     */
    private Disposable disposable;
    private Sensor stepCounter;
    private SensorManager mSensorManager;
    private LinkedList<Float> distanceList = new LinkedList<>();
    /**
     * Values appended by updateDistance each time the running distance passes a whole-kilometre
     * threshold.
     */
    private List<Float> paceStringList=new ArrayList<>();
    private PathRecord pathRecord;
    /**
     * Toggled at the start of every startCount call; true means the timer is running.
     */
    private boolean enable;
    private boolean isSetBottomSheetHeight;
    BottomSheetBehavior<LinearLayout> behavior;

    /**
     * Both colours are used as ForegroundColorSpan colours; -1 as an int is 0xFFFFFFFF, opaque
     * white.
     */
    int heartColor = -1;

    int hintColor = -1;
    int lastTop = 0;

    /**
     * Route length in metres, summed from distanceBetween results of consecutive fixes.
     */
    float distance = 0.0f;
    /**
     * Next kilometre threshold in metres, starting at 1000 and raised by 1000 whenever
     * updateDistance records a split.
     */
    float indexDistance = 1000.0f;
    float indexPaceTime=0.0f;
    /**
     * Maximum heart rate computed once in getMaxHr and passed to ResolveData.getHeartRange to pick
     * the heart-range label.
     */
    private int MHR;
    private boolean isZoom;
    /**
     * Previous route point; null until the first fix, so the first fix adds no distance.
     */
    LatLng lastLng;
    GpsData gpsData;
    /**
     * Every converted point in arrival order; redrawn on each fix and serialized into the saved
     * record.
     */
    ArrayList<LatLng> mOriginLatLngList=new ArrayList<>();
    /**
     * Step samples taken every fifth tick, holding the increase since the earlier samples (see the
     * timer).
     */
    List<Integer>stepList=new ArrayList<>();
    List<Integer>heartList=new ArrayList<>();
    /**
     * Pace in seconds per kilometre from the latest fix faster than 0.5 m/s; it stays 0 until such
     * a fix arrives and is sent every tick.
     */
    private float pace;



    /**
     * Builds the map asynchronously and prepares the location client and request, but updates are
     * only requested later from onMapReady; init starts the exercise timer immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_google);

        ButterKnife.bind(this);
        setHiddenBack(true);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapTrack);
        mapFragment.getMapAsync(this);


        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Asks for fixes about every 1000 ms, accepting them as often as every 500 ms, at high
        // accuracy.
        locationRequest = new LocationRequest()
                .setInterval(1000)
                .setFastestInterval(500)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);





        init();



    }





    /**
     * Converts the WGS84 fix with CoordinateUtil and writes the result back into the same
     * Location, so the map listener, the camera and the polyline all use converted coordinates;
     * the speed is kept from the fix unchanged.
     */
    private void handleLocation(android.location.Location lastLocation) {

        Log.i(TAG, "handleLocation: ");

        // Fixes that arrive before onMapReady has stored the map are dropped, since every later
        // step draws on it.
        if(googleMap==null)return;

        LatLng latLng =CoordinateUtil.transformFromWGSToGCJGoogle(lastLocation.getLatitude(), lastLocation.getLongitude());

        lastLocation.setLatitude(latLng.latitude);
        lastLocation.setLongitude(latLng.longitude);
        if (onLocationChangedListener != null ) {

            onLocationChangedListener.onLocationChanged(lastLocation);
        }

        // The camera re-centres at zoom 17 on every fix, so the user cannot pan away for longer
        // than one update interval.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));


        reDrawLine(latLng);
        updatePace(lastLocation.getSpeed());

    }

    /**
     * Turns speed in m/s into seconds per kilometre: 2.5 m/s gives 1000 / 2.5 = 400 s, which
     * DateUtil.getPaceTime formats for display. At 0.5 m/s or below both pace and its text keep
     * their previous values, which also avoids dividing by a near-zero speed.
     */
    private void updatePace(float speed) {
        if (speed > 0.5f) {
            pace = 1000 / speed;
            String distanceString = ResolveData.getShowPace(this, DateUtil.getPaceTime((int) pace)) + "\n " +
                   ResolveData.getPaceLabel(TrackGoogleActivity.this);
            btExercisePace.setText(distanceString);

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Registers for the step counter with a sampling period of 1,000,000 microseconds (one second)
     * when the device has one; with no such sensor nothing is registered.
     */
    private void initSensor() {
        mSensorManager = (SensorManager) this.getSystemService(this.SENSOR_SERVICE);
        stepCounter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null) {
            mSensorManager.registerListener(this, stepCounter, 1000000);
        }
    }

    /**
     * Sets up the stop listener, the maximum heart rate, the mode layout, the number format and
     * the session records, then starts the timer and configures the bottom sheet, in that order.
     */
    private void init() {

        ivFinish.setOnStopListener(new TrackStopView.onLongClickListener() {
            @Override
            public void finish() {
                saveData();
            }

            @Override
            public void onClick() {

            }
        });
        getMaxHr();
        position = getIntent().getIntExtra(key_ExerciseMode, 0);
        if (position == 0) {
            layoutOther.setVisibility(View.GONE);
            llTrackRun0.setVisibility(View.VISIBLE);
            llTrackRun1.setVisibility(View.VISIBLE);
            llTrackHiking0.setVisibility(View.GONE);
            llTrackHiking1.setVisibility(View.GONE);
        } else if (position == 9 || position == 12) {
            layoutOther.setVisibility(View.GONE);
            llTrackRun0.setVisibility(View.GONE);
            llTrackRun1.setVisibility(View.GONE);
            llTrackHiking0.setVisibility(View.VISIBLE);
            llTrackHiking1.setVisibility(View.VISIBLE);
        } else {
            layoutOther.setVisibility(View.VISIBLE);
            llTrackRun0.setVisibility(View.GONE);
            llTrackRun1.setVisibility(View.GONE);
            llTrackHiking0.setVisibility(View.GONE);
            llTrackHiking1.setVisibility(View.GONE);
        }

        // Calories are shown with no grouping and at most two decimals, so 1234.567 appears as
        // "1234.57".
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(2);

        pathRecord = new PathRecord();
        // Both records are stamped with the creation time; the pathRecord date is passed to
        // saveRecord as the start time.
        pathRecord.setMDate(DateUtil.getFormatTimeString(new Date().getTime()));
        gpsData=new GpsData();
        gpsData.setDate(DateUtil.getFormatTimeString(new Date().getTime()));

        // First call flips enable to true and, with countTime still 0, sends status 1 and starts
        // the tick timer.
        startCount();
        behavior = BottomSheetBehavior.from(rlBottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ivDown.setRotation(180);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ivDown.setRotation(0);
                }
                Log.i(TAG, "onStateChanged: ");
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Moves the bar up by the sheet's height minus its peek height, scaled by the
                // slide offset: a 600 px sheet with a 200 px peek at offset 0.5 shifts it by -200
                // px.
                rLBar.setTranslationY(-(bottomSheet.getHeight() - behavior.getPeekHeight()) * slideOffset);
                lastTop = bottomSheet.getTop();

            }
        });

        // Expands the sheet 50 ms later through the view's message queue; the rotation set just
        // after matches that expanded state.
        ivDown.postDelayed(new Runnable() {
            @Override
            public void run() {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }, 50);

        ivDown.setRotation(0);

        initView();

        ivGpsRssi.setImageLevel(2);

    }

    /**
     * Sends status 4 (finish), stores the route, then closes; onDestroy will send status 4 again.
     */
    private void saveData() {
        startExercise(4);
        saveRecord(mOriginLatLngList, pathRecord.getMDate());
        finish();

    }

    /**
     * Shows zero distance and zero pace until the first fixes update them.
     */
    private void initView(){
        tvTrackDistacne.setText(ResolveData.getShowDistance(String.valueOf(0.0f)) + ResolveData.getDistanceLabel());
        String paceString = ResolveData.getShowPace(this, DateUtil.getPaceTime(0)) + "\n " + ResolveData.getPaceLabel(this);
        btExercisePace.setText(paceString);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Sends status 4 and stops the tick timer when the screen goes away by any path, not only
        // through saveData.
        super.onDestroy();
        startExercise(4);
        unSubscribe(disposable);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Each call adds a new Polyline built from all points so far; earlier polylines stay on the
     * map beneath it.
     */
    private void reDrawLine(LatLng latLng) {
        mOriginLatLngList.add(latLng);
        googleMap.addPolyline((new PolylineOptions()).color(Color.GREEN).clickable(true).addAll(mOriginLatLngList));
        // updateDistance must run before lastLng is overwritten on the next line, because it
        // measures from the previous point.
        updateDistance(latLng);
        lastLng=latLng;

    }

    /**
     * Adds the metres between the previous and the new point, then shows the total in kilometres,
     * so 1530 m is passed on as "1.53". It returns early on the first fix, when lastLng is still
     * null.
     */
    private void updateDistance(LatLng latLng) {
        if(lastLng==null)return ;
        float[] results=new float[3];
        Location.distanceBetween(lastLng.latitude,lastLng.longitude,latLng.latitude,latLng.longitude,results);
        distance+= results[0];
        tvTrackDistacne.setText(ResolveData.getShowDistance(String.valueOf(distance / 1000)) + ResolveData.getDistanceLabel());

        if(distance<indexDistance&&distance+results[0]>=indexDistance){
            indexDistance+=1000;
            // At the first recorded split, say at countTime 300, this stores 300 - 0 = 300 and
            // keeps 300 as the new base.
            indexPaceTime=countTime-indexPaceTime;
            paceStringList.add(indexPaceTime);
        }

    }


    /**
     * Loads the current user, creating and inserting a blank record if none exists, and takes the
     * year as the text before the first '-' in the birthday. A birth year 30 years before the
     * current year gives 220 - 30 = 190.
     */
    private void getMaxHr() {
        String userUid = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userUid);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userUid);
            UserInfoDaoManager.insertUser(userInfo);
        }
        String birthday = userInfo.getBirthday();
        String[] split = birthday.split("-");
        int age = Integer.parseInt(split[0]);
        Calendar calendar = Calendar.getInstance();
        MHR = 220 - (calendar.get(Calendar.YEAR) - age);
    }

    @OnClick({R.id.iv_finish, R.id.iv_start_location, R.id.iv_down})
    public void onViewClicked(View view) {
        // Utils.isFastClick filters out rapid repeated taps before any action runs.
        if (Utils.isFastClick()) return;

        switch (view.getId()) {
            // The finish view's tap does nothing here; finishing goes through the stop listener
            // set in init.
            case R.id.iv_finish:
                break;
            case R.id.iv_start_location:
                startLocation();
                break;
            case R.id.iv_down:
                // Toggles only between collapsed and expanded; while the sheet is dragging or
                // settling the tap is ignored.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ivDown.setRotation(0);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    ivDown.setRotation(180);
                }
                break;
        }
    }


    /**
     * Wraps a status and the mapped exercise mode into an ExerciseMode and passes it to offerData,
     * then calls the no-argument offerData. Status values used here: 1 start, 2 pause, 3 resume, 4
     * finish.
     */
    private void startExercise(int enableStatuc) {
        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(enableStatuc);
        exerciseMode.setExerciseMode(exerciseMode.getExerciseMode(position));
        offerData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
        offerData();
    }

    /**
     * Flips enable and sends the matching status: turning on sends 1 when countTime is 0,
     * otherwise 3; turning off sends 2 and disposes the timer.
     */
    public void startCount() {
        enable = !enable;
        startExercise(enable ? (countTime == 0) ? 1 : 3 : 2);
        if (enable) {
            // interval(0, 1 s) emits at once, so countTime reaches 1 immediately and then rises
            // every second, handled on the main thread.
            Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            countTime++;
                            // Every fifth tick stores the steps added since the earlier samples.
                            // Example: step 10 at tick 5 stores 10; step 25 at tick 10 makes
                            // lastTotalSteps 10 and stores 15; step 40 at tick 15 makes
                            // lastTotalSteps 25 and stores 15.
                            if (countTime != 0 && countTime % 5 == 0) {
                                if(stepList.size()==0){
                                    stepList.add(step);
                                }else {
                                    float lastTotal=stepList.get(stepList.size()-1);
                                    lastTotalSteps+=lastTotal;
                                    Log.i(TAG, "onNext: "+lastTotal+" "+step+" "+(step-lastTotalSteps));
                                    stepList.add(step-lastTotalSteps);
                                }
                             }
                               String timeString=DateUtil.getActivityTime(countTime);
                               btExerciseTime.setText(timeString);
                               btExerciseTimeOther.setText(timeString);
                               btExerciseHikingTime.setText(timeString);
                               // Each tick reports the distance in kilometres, the pace in seconds
                               // and the GPS level to the device.
                               sendHeartPackage(distance/1000,(int)pace,gpsRssi);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // disposable was set in onSubscribe when the timer last started.
            disposable.dispose();
        }
    }


    /**
     * Saves nothing unless a device address is stored under that preference key; otherwise it
     * writes the serialized route and the address into gpsData and inserts it, and only when there
     * is at least one point.
     */
    protected void saveRecord(List<LatLng> locationList, String startTime) {
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if(TextUtils.isEmpty(address)){
            return;
        }

        if (locationList != null && locationList.size() > 0) {
            String stringBuffer = getPathLineString(locationList);
            gpsData.setPathLineString(stringBuffer);
            gpsData.setAddress(address);
            GpsDataDaoManager.insertPathRecord(gpsData);

        }
    }

    /**
     * 把LatLng对象转化为"纬度,经度"字符串
     */
    private String amapLocationToString(LatLng amapLocation) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(amapLocation.latitude).append(",");// 纬度
        stringBuffer.append(amapLocation.longitude);// 经度

        return stringBuffer.toString();
    }

    /**
     * Joins the values with commas and drops the trailing one, so [300.0, 320.0] gives
     * "300.0,320.0"; null or empty gives "".
     */
    private String getPathListString(List<Float> pathList) {
        if (pathList == null || pathList.size() == 0) {
            return "";
        }
        StringBuffer pathlineSbuffer = new StringBuffer();
        for (Float pathPoint :pathList) {
            pathlineSbuffer.append(String.valueOf(pathPoint)).append(",");
        }
        String pathString = pathlineSbuffer.toString();
        pathString = pathString.substring(0, pathString.length() - 1);
        return pathString;
    }


    /**
     * Writes each integer as float text, so [72, 80] gives "72.0,80.0"; null or empty gives "".
     */
    private String getListString(List<Integer> pathList) {
        if (pathList == null || pathList.size() == 0) {
            return "";
        }
        StringBuffer pathlineSbuffer = new StringBuffer();
        for (Integer pathPoint : pathList) {
            pathlineSbuffer.append(String.valueOf((float)pathPoint)).append(",");
        }
        String pathString = pathlineSbuffer.toString();
        pathString = pathString.substring(0, pathString.length() - 1);
        return pathString;
    }

    /**
     * Joins points as "lat,lng" separated by ';'. The empty check matters because substring(0, -1)
     * on an empty buffer would throw StringIndexOutOfBoundsException.
     */
    private String getPathLineString(List<LatLng> pathline) {
        if (pathline == null || pathline.size() == 0) {
            return "";
        }
        StringBuffer pathlineSbuffer = new StringBuffer();
        for (int i = 0; i < pathline.size(); i++) {
            pathlineSbuffer.append(amapLocationToString(pathline.get(i))).append(";");
        }
        String pathLineString = pathlineSbuffer.toString();
        pathLineString = pathLineString.substring(0, pathLineString.length() - 1);

        return pathLineString;
    }


    /**
     * Elapsed seconds as text, for example "600".
     */
    private String getDuration() {
        return String.valueOf(countTime);
    }

    /**
     * Average pace in seconds per kilometre: 600 s over 1500 m gives 400. With distance 0 the
     * float division is infinite and the int cast yields Integer.MAX_VALUE.
     */
    private String getAverage(float distance) {
        int paceTime = (int) (countTime * 1000f / distance);
        return DateUtil.getPaceTime(paceTime);

    }


    /**
     * Colours the 4-character "kcal" unit with hintColor; callers always append " kcal", so
     * indexOf finds it.
     */
    private Spannable getKcalSpannable(String s) {
        int index = s.indexOf("kcal");
        SpannableString builder = new SpannableString(s);
        setColorSpannable(builder, index, index + 4, hintColor);
        return builder;
    }

    /**
     * "Pace(min/km)" is 12 characters long, hence the end index of index + 12.
     */
    private Spannable getPaceSpannable(String s) {
        int index = s.indexOf("Pace(min/km)");
        SpannableString builder = new SpannableString(s);
        setColorSpannable(builder, index, index + 12, hintColor);
        return builder;
    }

    /**
     * Colours the heart-range label with heartColor and the 3-character "bpm" unit with hintColor.
     */
    private Spannable getHeartSpannable(String s, String text) {
        int index = s.indexOf(text);
        int index2 = s.indexOf("bpm");
        SpannableString builder = new SpannableString(s);
        setColorSpannable(builder, index, index + text.length(), heartColor);
        setColorSpannable(builder, index2, index2 + 3, hintColor);
        return builder;
    }

    private void setSizeSpannable(Spannable builder, int start, int end, int size) {
        // Passing true makes the size a dip value rather than pixels.
        builder.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void setColorSpannable(Spannable builder, int start, int end, int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Latest cumulative step count from the device, set in dataCallback and sampled by the timer
     * every fifth tick.
     */
    private int step;

    /**
     * Exercise data updates all three layouts with the same values, since only one of them is
     * visible. A heart value of 255 closes the screen before anything is shown, and GPS data from
     * the device is only logged.
     */
    @Override
    public void dataCallback(Map<String, String> map, SendCmdState cmdState) {
        super.dataCallback(map, cmdState);
        switch (cmdState) {
            case ACTIVITY_EXERCISE_DATA:
                String heart = map.get("KExerciseHeart");
                step = Integer.valueOf(map.get("KExerciseStep"));
                String cal = map.get("KExerciseCal");

                if (Integer.valueOf(heart) == 255) {
                    finish();
                    return;
                }
                String formatKcal = numberFormat.format(Float.valueOf(cal));
                heartList.add(Integer.valueOf(heart));
                // This local position is the heart-range index and hides the exercise-mode field
                // of the same name; -1 is mapped to 0 so heartArray is indexed within range.
                int position = ResolveData.getHeartRange(Float.valueOf(heart), MHR);
                if (position == -1) position = 0;
                String heartRange = heartArray[position];
                btExerciseStep.setText(String.valueOf(step));
                btExerciseHeart.setText(getHeartSpannable(heart + " bpm \n " + heartRange, heartRange));
                btExerciseCal.setText(getKcalSpannable(formatKcal + " kcal"));
                btExerciseHikingStep.setText(String.valueOf(step));
                btExerciseHikingHeart.setText(getHeartSpannable(heart + " bpm \n " + heartRange, heartRange));
                btExerciseHikingCal.setText(getKcalSpannable(formatKcal + " kcal"));
                btExerciseHeartOther.setText(getHeartSpannable(heart + " bpm \n " + heartRange, heartRange));
                btExerciseCalOther.setText(getKcalSpannable(formatKcal + " kcal"));
                break;
            case ACTIVITY_GPS_DATA:
            String time = map.get("ActivityLocationTIme");
            int changeCount = Integer.valueOf(map.get("KActivityLocationCount"));
            String latitude = map.get("ActivityLocationLatitude");
            String longitude = map.get("ActivityLocationLongitude");
            Log.i(TAG, "dataCallback: "+time+" "+changeCount+" "+latitude+" "+longitude);
                break;
        }
    }

    /**
     * Fills a zeroed 16-byte buffer: byte 0 is 0x17, bytes 1 to 4 hold the distance float bits
     * least significant byte first, bytes 5 and 6 hold the pace minutes and seconds (400 s gives 6
     * and 40), and byte 7 holds gpsRssi. The buffer is then passed to ResolveUtil.crcValue before
     * being written over BLE.
     */
    private void sendHeartPackage(float distance ,int pace, int gpsRssi) {
        byte[] b = new byte[16];
        byte[] distanceByte = getByteArray(distance);
        int pace_m=pace/60;
        int pace_s=pace%60;
        Log.i(TAG, "sendHeartPackage: "+distance);
        b[0] = 0x17;
        System.arraycopy(distanceByte, 0, b, 1, distanceByte.length);
        b[5] = (byte)pace_m;
        b[6] = (byte)pace_s;
        b[7] = (byte) gpsRssi;

        ResolveUtil.crcValue(b);
        BleManager.getInstance().writeValue(b);
    }

    /**
     * Splits a float into bytes through its IEEE bit pattern: 1.0f is 0x3F800000 and becomes
     * {0x00, 0x00, 0x80, 0x3F}.
     */
    public byte[] getByteArray(float floatValue){
        int intValue = Float.floatToIntBits(floatValue);
        return getByteArray(intValue);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Location updates start only now, so handleLocation always finds the map set once fixes
        // arrive.
        this.googleMap=googleMap;
        startLocation();
        Log.i(TAG, "onMapReady: ");

    }


    private void startLocation() {
        // Without either location permission it returns without requesting anything and without
        // setting up the map's location layer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
        }


        // A new callback is created on each call after the previous one is removed, so only the
        // one stored last is active.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                handleLocation(locationResult.getLastLocation());
            }
        };

        googleMap.setLocationSource(this);//设置定位监听

        // Turning on the my-location layer makes the map call activate with its listener, because
        // this activity was just set as the location source.
        googleMap.setMyLocationEnabled(true);

        UiSettings settings = googleMap.getUiSettings();


        settings.setZoomControlsEnabled(false);

        settings.setCompassEnabled(false);
        settings.setMyLocationButtonEnabled(false);


        // Request location updates
        fusedLocationClient.requestLocationUpdates(locationRequest,
                locationCallback,
                Looper.myLooper());


    }


    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }



    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        Log.i(TAG, "activate: ");
        this.onLocationChangedListener=onLocationChangedListener;
    }

    /**
     * Stops the updates for the callback currently stored; the map calls this when it no longer
     * needs location from this source.
     */
    @Override
    public void deactivate() {
        Log.i(TAG, "deactivate: ");
        fusedLocationClient.removeLocationUpdates(locationCallback);

    }


    /**
     * Returns the four bytes least significant first: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
     * The byte casts keep only the low 8 bits, so the sign extension from >> on the top byte has
     * no effect.
     */
    public static byte[] getByteArray(int i) {
        byte[] result = new byte[4];
        int byte1=0xFF000000;
        int byte2=0x00FF0000;
        int byte3=0x0000FF00;
        int byte4=0x000000FF;
        //由高位到低位
        result[3] = (byte) ((i &byte1) >> 24);
        result[2] = (byte) ((i &byte2) >> 16);
        result[1] = (byte) ((i & byte3) >> 8);
        result[0] = (byte) (i & byte4 );
        return result;
    }

    /**
     * Running sum of the earlier stored step samples, subtracted from step on each fifth tick so
     * stepList holds increments.
     */
    int lastTotalSteps;



}
