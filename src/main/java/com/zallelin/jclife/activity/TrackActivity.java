/*
 * Records a GPS-tracked workout. AMap location fixes are filtered, drawn as a green polyline, and
 * added up into distance, per-kilometre split times and a current pace. Exercise data reported by
 * the bluetooth device through dataCallback fills the step, heart-rate and calorie buttons. A
 * one-second RxJava timer counts elapsed seconds and samples step deltas every five seconds. On
 * each tick it either shows the time itself (Device1810) or sends a 16-byte status packet over
 * BLE. Fields such as distance, countTime, pace, gpsRssi and step are shared between the location
 * callback, the timer and the save path. The stop view's finish callback sends command value 4,
 * stores the route and, for Device1810, a PathRecord, then closes the screen.
 */
package com.zallelin.jclife.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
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

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.Device2025;
import com.zallelin.jclife.model.Device2025E;
import com.zallelin.jclife.model.DeviceSAFEZ;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.UserInfo;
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
 * Acts as the map's LocationSource, so the map calls activate and deactivate. It also receives
 * fixes as the AMapLocationListener, and can act as a step-counter SensorEventListener once
 * initSensor registers it.
 */
public class TrackActivity extends BaseActivity implements SensorEventListener, LocationSource, AMapLocationListener {

    private static final String TAG = "TrackActivity";

    @BindView(R.id.iv_gps_rssi)
    ImageView ivGpsRssi;
    @BindView(R.id.bt_gpsrssi)
    Button btGpsrssi;
    private AMap mAMap;
    @BindView(R.id.mapTrack)
    MapView mapTrack;
    @BindView(R.id.tv_track_distacne)
    TextView tvTrackDistacne;
    @BindView(R.id.bt_exercise_pace)
    Button btExercisePace;
    @BindView(R.id.ll_track_run_0)
    LinearLayout llTrackRun0;
    @BindView(R.id.ll_track_run_1)
    LinearLayout llTrackRun1;
    @BindView(R.id.ll_track_hiking_0)
    LinearLayout llTrackHiking0;
    @BindView(R.id.ll_track_hiking_1)
    LinearLayout llTrackHiking1;
    @BindView(R.id.iv_start_location)
    ImageView ivStartLocation;
    @BindView(R.id.bt_exercise_time)
    Button btExerciseTime;
    @BindView(R.id.bt_exercise_step)
    Button btExerciseStep;
    @BindView(R.id.bt_exercise_heart)
    Button btExerciseHeart;
    @BindView(R.id.bt_exercise_cal)
    Button btExerciseCal;
    @BindView(R.id.layout_other)
    LinearLayout layoutOther;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rl_bottom_sheet)
    LinearLayout rlBottomSheet;

    private AMapLocationClient mLocationClient;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    private PolylineOptions mPolyoptions;
    private Polyline mpolyline;
    private PathRecord pathRecord;
    /**
     * Gets its date at init and the encoded route string at save time; it is only persisted by
     * saveRecord.
     */
    GpsData gpsData;
    private NumberFormat numberFormat;
    /**
     * Flipped by every startCount call; true while the one-second timer is running.
     */
    private boolean enable;
    private Disposable disposable;
    /**
     * Elapsed seconds, incremented once per timer tick. It is the clock for split times and is
     * saved as the duration.
     */
    private int countTime;
    private SensorManager mSensorManager;
    private Sensor stepCounter;
    private float mSteps;
    /**
     * Steps since the first Device1810 sample, so it starts at zero for this session.
     */
    private int showStep;
    /**
     * Estimated maximum heart rate from getMaxHr, passed to ResolveData.getHeartRange to pick a
     * zone label.
     */
    private int MHR;
    private BottomSheetBehavior<LinearLayout> behavior;

    private final CharSequence NOTIFICATION_CHANNEL_NAME = "jclife";
    private NotificationManager notificationManager;
    private boolean isCreateChannel = false;
    private boolean isSetBottomSheetHeight;
    /**
     * Exercise mode from the intent extra (default 0). It selects the layout, is sent with every
     * exercise command and is saved with the record.
     */
    private int position;
    /**
     * One value is appended each time the running distance crosses a kilometre boundary in
     * onLocationChanged.
     */
    private List<Float> paceStringList = new ArrayList<>();
    /**
     * Seconds per kilometre derived from the last fix speed above 0.5 m/s. It stays at 0 until
     * such a fix arrives.
     */
    private float pace;
    /**
     * Stays null until the first moving fix; saveExerciseModeData refuses to save while it is
     * empty.
     */
    private String paceString;

    /**
     * As ARGB ints, -1 is opaque white; both colours are used for the span colouring of labels and
     * heart zones.
     */
    int heartColor = -1;
    int hintColor = -1;

    /**
     * Written on every bottom-sheet slide with the sheet's current top.
     */
    int lastTop = 0;
    private boolean isZoom;

    private int lastTotalSteps;
    public static final String key_isChina = "key_isChina";
    public static final String key_ExerciseMode = "key_ExerciseMode";
    @BindView(R.id.bt_exercise_cal_other)
    Button btExerciseCalOther;
    @BindView(R.id.bt_exercise_heart_other)
    Button btExerciseHeartOther;
    @BindView(R.id.bt_exercise_time_other)
    Button btExerciseTimeOther;
    @BindView(R.id.iv_finish)
    TrackStopView ivFinish;
    @BindView(R.id.rL_bar)
    RelativeLayout rLBar;
    @BindView(R.id.CoordinatorLayout)
    CoordinatorLayout CoordinatorLayout;
    @BindView(R.id.bt_exercise_hiking_heart)
    Button btExerciseHikingHeart;
    @BindView(R.id.bt_exercise_hiking_step)
    Button btExerciseHikingStep;
    @BindView(R.id.bt_exercise_hiking_cal)
    Button btExerciseHikingCal;
    @BindView(R.id.bt_exercise_hiking_time)
    Button btExerciseHikingTime;

    /**
     * Calorie delta for this session, formatted to two decimals; saving the PathRecord requires it
     * to be non-empty.
     */
    private String calString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);
        setHiddenBack(true);
        // The MapView must get its lifecycle onCreate, with the saved state, before init calls
        // getMap on it.
        mapTrack.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initSensor() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        stepCounter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null) {
            // The sampling period is in microseconds, so 1000000 asks for about one event per
            // second. Nothing is registered on devices without a step counter.
            mSensorManager.registerListener(this, stepCounter, 1000000);
        }
    }

    private void init() {
        // Only the stop view's finish callback ends the session: it saves and closes. Its onClick
        // is left empty.
        ivFinish.setOnStopListener(new TrackStopView.onLongClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void finish() {
                saveData();
            }
        });

        // MHR must be set before any heart data arrives, because every heart-zone lookup uses it.
        getMaxHr();

        position = getIntent().getIntExtra(key_ExerciseMode, 0);
        // Picks one of three button layouts. Modes 0x09 and 0x0C get the hiking layout only when
        // isRunMode rejects them. For a Device2025, mode 9 shows the run layout; for other
        // devices, mode 9 shows the hiking layout.
        if (isRunMode(position)) {
            layoutOther.setVisibility(View.GONE);
            llTrackRun0.setVisibility(View.VISIBLE);
            llTrackRun1.setVisibility(View.VISIBLE);
            llTrackHiking0.setVisibility(View.GONE);
            llTrackHiking1.setVisibility(View.GONE);
        }else {
            if (position == 0x09||position == 0x0C) {
                layoutOther.setVisibility(View.GONE);
                llTrackRun0.setVisibility(View.GONE);
                llTrackRun1.setVisibility(View.GONE);
                llTrackHiking0.setVisibility(View.VISIBLE);
                llTrackHiking1.setVisibility(View.VISIBLE);
            }else {
                layoutOther.setVisibility(View.VISIBLE);
                llTrackRun0.setVisibility(View.GONE);
                llTrackRun1.setVisibility(View.GONE);
                llTrackHiking0.setVisibility(View.GONE);
                llTrackHiking1.setVisibility(View.GONE);
            }
        }
        // No grouping and at most two fraction digits, so 1234.567 is shown as "1234.57".
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(2);
        // Both records are stamped with the same start time before the timer starts.
        pathRecord = new PathRecord();
        pathRecord.setMDate(DateUtil.getFormatTimeString(new Date().getTime()));
        gpsData = new GpsData();
        gpsData.setDate(DateUtil.getFormatTimeString(new Date().getTime()));
        // enable starts false and countTime 0, so this first call flips enable to true, sends
        // status 1 and starts the timer.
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
                Log.i(TAG, "onSlide: " + bottomSheet.getTop() + " ");
                // Moves the top bar up in step with the sheet. At slideOffset 1 it rises by the
                // sheet height minus the peek height; at 0 it sits in place.
                rLBar.setTranslationY(-(bottomSheet.getHeight() - behavior.getPeekHeight()) * slideOffset);
                lastTop = bottomSheet.getTop();
            }
        });
        // Expands the sheet 50 ms later from the message queue, not directly inside onCreate.
        ivDown.postDelayed(new Runnable() {
            @Override
            public void run() {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }, 50);
        ivDown.setRotation(0);
        initView();
        initPolyline();
        // Shows the middle signal level until the first fix supplies a real one.
        ivGpsRssi.setImageLevel(2);
    }

    /**
     * For Device2025, Device2025E and DeviceSAFEZ, modes 0, 9 and 12 count as running. For every
     * other device only mode 0 does.
     */
    private boolean isRunMode(int position) {
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        if (zallelinDevice instanceof Device2025||zallelinDevice instanceof Device2025E||zallelinDevice instanceof DeviceSAFEZ){
            return position == 0 || position == 9 || position == 12;
        }
        return position == 0;
    }


    /**
     * Order: tell the device to stop (status 4), write the route, write the Device1810 summary,
     * then close. onDestroy sends status 4 again afterwards.
     */
    private void saveData() {
        startExercise(4);
        saveRecord(pathRecord.getmPathLinePoints(), pathRecord.getMDate());
        if (MyApplication.getZallelinDevice() instanceof Device1810) {
            saveExerciseModeData();
        }
        finish();
    }

    /**
     * Saves nothing without a stored device address, a calorie value and a pace. A session with no
     * fix faster than 0.5 m/s therefore leaves no PathRecord.
     */
    private void saveExerciseModeData() {
        String macAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(calString) || TextUtils.isEmpty(paceString)) {
            return;
        }
        pathRecord.setExerciseMode(position);
        pathRecord.setCalString(calString);
        // distance is in metres, so 2500 m is stored via getShowDistance("2.5").
        pathRecord.setMDistance(ResolveData.getShowDistance(String.valueOf(distance / 1000f)));
        pathRecord.setMAveragespeed(paceString);
        pathRecord.setHeart(String.valueOf(heartRate));
        pathRecord.setMStep(String.valueOf(showStep));
        pathRecord.setMDuration(String.valueOf(countTime));
        pathRecord.setAddress(macAddress);
        PathRecordDaoManager.insertPathRecord(pathRecord);
    }

    /**
     * The options object also holds the accumulated route points, which reDrawLine copies into the
     * polyline.
     */
    private void initPolyline() {
        mPolyoptions = new PolylineOptions();
        mPolyoptions.width(10f);
        mPolyoptions.color(Color.GREEN);
    }

    private void initView() {
        // Shows zero distance and zero pace until fixes arrive.
        tvTrackDistacne.setText(ResolveData.getShowDistance(String.valueOf(0f)) + ResolveData.getDistanceLabel());
        String averagePace = ResolveData.getShowPace(this, DateUtil.getPaceTime(0));
        averagePace = averagePace + "\n " + ResolveData.getPaceLabel(TrackActivity.this);
        btExercisePace.setText(averagePace);


        // The map is fetched and configured only once, even if initView runs again.
        if (mAMap == null) {
            mAMap = mapTrack.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        // Registering this class as the location source makes the map call activate, which starts
        // location updates.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationType(2);
        // Starts the camera at zoom level 16; later fixes only move the camera and keep this zoom.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    private void startLocation() {
        try {
            // A client is created only when none exists, so tapping the location button while one
            // is running does nothing. deactivate clears the field so a later activate creates a
            // new client.
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                mLocationOption.setSensorEnable(true);
                mLocationClient.setLocationListener(this);
                //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
                // Keeps location running in the background under notification id 2001, built by
                // buildNotification. Any exception from this block is swallowed.
                mLocationClient.enableBackgroundLocation(2001, buildNotification());
            }
        } catch (Exception e) {
        }

    }

    /**
     * On API 26 and above a notification needs a channel. The channel is keyed by the package name
     * and created at most once per activity instance through isCreateChannel.
     */
    private Notification buildNotification() {

        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= 26) {
            //SDK26及以上版本，需要创建渠道
            if (null == notificationManager) {
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);

                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true); //是否显示通知标记
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.zallelin_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapTrack.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also removes the background-location notification.
        if (mLocationClient != null) {
            mLocationClient.disableBackgroundLocation(true);
        }
        mapTrack.onDestroy();
        // Sends the stop status to the device even when the screen closes without saveData, and
        // then disposes the timer.
        startExercise(4);
        unSubscribe(disposable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapTrack.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes arriving after deactivate (mListener null) are ignored entirely.
        if (mListener != null && aMapLocation != null) {
            Log.i(TAG, "onLocationChanged: ");
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                // 丢弃基站定位及精度过差的点
                if (aMapLocation.getLocationType() == 6 || aMapLocation.getAccuracy() >= 300) {
                    return;
                }
                int gpsAccuracyStatus = aMapLocation.getGpsAccuracyStatus();
                // 显示系统小蓝点
                mListener.onLocationChanged(aMapLocation);
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The raw fix is kept in the record; saveRecord later turns these points into the
                // stored route string.
                pathRecord.addPoint(aMapLocation);
                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                mPolyoptions.add(latLng);

                String gpsDescribe = "";
                // Status -1 or 0 gives the low text and level 1, and status 1 gives the high text
                // and level 3. Any other status clears the text and keeps the previous gpsRssi.
                switch (gpsAccuracyStatus) {
                    case -1:
                    case 0:
                        gpsDescribe = getString(R.string.gps_low);
                        gpsRssi = 1;
                        break;
                    case 1:
                        gpsDescribe = getString(R.string.Gps_high);
                        gpsRssi = 3;
                        break;
                    default:
                        gpsDescribe = "";
                        break;
                }

                reDrawLine();
                // Distance starts accumulating only from the second accepted fix, because the
                // first has no previous point.
                if (lastLng != null) {
                    double distanceBetween = AMapUtils.calculateLineDistance(lastLng, latLng);
                    // Detects crossing the next kilometre mark. With distance 980, indexDistance
                    // 1000 and a 30 m step, the sum is 1010, so the next mark becomes 2000. The
                    // recorded value is countTime minus the previous indexPaceTime, for example
                    // 300 on a first crossing at 300 s. At most one boundary is handled per fix.
                    if (distance < indexDistance && distance + distanceBetween >= indexDistance) {
                        indexDistance += 1000;
                        indexPaceTime = countTime - indexPaceTime;
                        paceStringList.add(indexPaceTime);
                    }

                    distance += distanceBetween;
                    tvTrackDistacne.setText(ResolveData.getShowDistance(String.valueOf(distance / 1000f)) + ResolveData.getDistanceLabel());
                }
                float speed = aMapLocation.getSpeed();
                // Pace in seconds per kilometre. At 2.5 m/s, pace = 1000 / 2.5 = 400 s. Slower
                // fixes keep the previous pace, which avoids huge values near standstill.
                if (speed > 0.5f) {
                    pace = 1000 / speed;
                    paceString = ResolveData.getShowPace(this, DateUtil.getPaceTime((int) pace));
                    btExercisePace.setText(paceString + "\n " + ResolveData.getPaceLabel(TrackActivity.this));
                }
                lastLng = latLng;
                btGpsrssi.setText(gpsDescribe);
                ivGpsRssi.setImageLevel(gpsRssi);
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * A line needs two points. The polyline is added once and afterwards only has its points
     * replaced, so the map never holds duplicate routes.
     */
    private void reDrawLine() {
        if (mPolyoptions.getPoints().size() > 1) {
            if (mpolyline != null) {
                mpolyline.setPoints(mPolyoptions.getPoints());
            } else {
                mpolyline = mAMap.addPolyline(mPolyoptions);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        startLocation();
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * A missing user is created and stored first. The birth year must be the first dash-separated
     * part of the birthday, or parseInt fails. A year difference of 30 gives MHR = 220 - 30 = 190.
     */
    private void getMaxHr() {
        String userId = NetWorkUtil.getUserId();
        UserInfo user = UserInfoDaoManager.getUserByUid(userId);
        if (user == null) {
            user = new UserInfo();
            user.setUserId(userId);
            UserInfoDaoManager.insertUser(user);
        }
        int birthYear = Integer.parseInt(user.getBirthday().split("-")[0]);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        MHR = 220 - (currentYear - birthYear);
    }

    @OnClick({R.id.iv_down, R.id.iv_start_location, R.id.iv_finish})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_down:
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ivDown.setRotation(0);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    ivDown.setRotation(180);
                }
                break;
            // Only starts location when no client exists (see startLocation).
            case R.id.iv_start_location:
                startLocation();
                break;
            // A plain click does nothing here; ending the workout goes through the stop view's
            // finish callback.
            case R.id.iv_finish:
                break;
        }
    }

    /**
     * Each call queues an exercise-mode command with the given status and the current mode;
     * Device1810 also gets a step-model command. The no-argument offerData call comes after all
     * items are queued.
     */
    private void startExercise(int startOrStop) {
        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(startOrStop);
        exerciseMode.setExerciseMode(position);
        offerData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
        if (MyApplication.getZallelinDevice() instanceof Device1810) {
            StepModel stepModel = new StepModel();
            stepModel.setStepState(true);
            offerData(SendCmdState.SET_STEP_MODEL, stepModel);
        }
        offerData();
    }

    public void startCount() {
        enable = !enable;
        // Status sent to the device: 2 when the timer is being stopped, 1 when starting with
        // countTime 0, and 3 when starting again after time has elapsed.
        int startOrStop = !enable ? 2 : countTime != 0 ? 3 : 1;
        startExercise(startOrStop);
        if (!enable) {
            // Stopping relies on the Disposable captured in onSubscribe of the previous start.
            disposable.dispose();
        } else {
            long interval = 0;
            long repeatInterval = 1;
            // No initial delay, then one tick per second. Ticks are delivered on the main thread,
            // so the UI and shared fields are only touched there.
            Observable.interval(interval, repeatInterval, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeps the subscription so startCount and onDestroy can cancel it.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long value) {
                            countTime += 1;
                            // Every 5 s the change in the device step total is recorded. The first
                            // sample stores the total itself. With totals 10, 25 and 40 at 5, 10
                            // and 15 s, lastTotalSteps becomes 10 and then 25, and the list ends
                            // as [10, 15, 15].
                            if (countTime != 0 && countTime % 5 == 0) {
                                if (stepList.size() == 0) {
                                    stepList.add(step);
                                } else {
                                    // This local shadows the step field, which is why the lines
                                    // below read TrackActivity.this.step.
                                    float step = stepList.get(stepList.size() - 1);
                                    lastTotalSteps += step;
                                    Log.i(TAG, "onNext: " + step + " " + TrackActivity.this.step + " " + (TrackActivity.this.step - lastTotalSteps));
                                    stepList.add(TrackActivity.this.step - lastTotalSteps);
                                }
                            }
                            // Device1810 gets its time shown locally. Other devices get distance
                            // in km, pace and signal level every second, and their time is shown
                            // from ACTIVITY_EXERCISE_DATA.
                            if (MyApplication.getZallelinDevice() instanceof Device1810) {
                                String time = DateUtil.getActivityTime(countTime);
                                btExerciseTime.setText(time);
                                btExerciseTimeOther.setText(time);
                                btExerciseHikingTime.setText(time);
                            } else {
                                sendHeartPackage(distance / 1000, (int) pace, gpsRssi);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }


    /**
     * Needs a stored device address. The route is written only when at least one fix was recorded.
     */
    protected void saveRecord(List<AMapLocation> list, String startTime) {
        String macAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        if (list != null && list.size() > 0) {
            String lineString = getPathLineString(list);
            gpsData.setPathLineString(lineString);
            gpsData.setAddress(macAddress);
            GpsDataDaoManager.insertPathRecord(gpsData);
        }
    }

    /**
     * Produces "latitude,longitude" using Java's default double formatting.
     */
    private String amapLocationToString(AMapLocation location) {
        StringBuffer locString = new StringBuffer();
        locString.append(location.getLatitude()).append(",");
        locString.append(location.getLongitude());
        return locString.toString();
    }

    /**
     * Joins values with commas and drops the trailing one, e.g. [300.0, 320.0] gives
     * "300.0,320.0"; a null or empty list gives "".
     */
    private String getPathListString(List<Float> paceStringList) {
        if (paceStringList == null || paceStringList.size() == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (Float step : paceStringList) {
            stringBuffer.append(String.valueOf(step)).append(",");
        }
        String paceString = stringBuffer.toString();
        paceString = paceString.substring(0, paceString.length() - 1);
        return paceString;
    }

    /**
     * Each int is written as a float, so [10, 15] gives "10.0,15.0".
     */
    private String getListString(List<Integer> stepList) {
        if (stepList == null || stepList.size() == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int step : stepList) {
            stringBuffer.append(String.valueOf((float) step)).append(",");
        }
        String stepString = stringBuffer.toString();
        stepString = stepString.substring(0, stepString.length() - 1);
        return stepString;
    }

    /**
     * Points are "lat,lng" pairs joined by semicolons, with the trailing semicolon removed.
     */
    private String getPathLineString(List<AMapLocation> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuffer pathline = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            AMapLocation location = list.get(i);
            String locString = amapLocationToString(location);
            pathline.append(locString).append(";");
        }
        String pathLineString = pathline.toString();
        pathLineString = pathLineString.substring(0, pathLineString.length() - 1);
        return pathLineString;
    }

    private String getDuration() {
        return String.valueOf(countTime);
    }

    /**
     * Seconds per kilometre over the whole session: 1800 s over 5000 m gives 360. A zero distance
     * yields infinity, which the int cast turns into Integer.MAX_VALUE.
     */
    private String getAverage(float distance) {
        float v = countTime * 1000f / distance;
        return DateUtil.getPaceTime((int) v);
    }

    /**
     * Sums the straight-line distances between consecutive points in metres; a single point gives
     * 0.
     */
    private float getDistance(List<AMapLocation> list) {
        float distance = 0;
        if (list == null || list.size() == 0) {
            return distance;
        }
        for (int i = 0; i < list.size() - 1; i++) {
            AMapLocation firstpoint = list.get(i);
            AMapLocation secondpoint = list.get(i + 1);
            LatLng firstLatLng = new LatLng(firstpoint.getLatitude(),
                    firstpoint.getLongitude());
            LatLng secondLatLng = new LatLng(secondpoint.getLatitude(),
                    secondpoint.getLongitude());
            double betweenDis = AMapUtils.calculateLineDistance(firstLatLng,
                    secondLatLng);
            distance = (float) (distance + betweenDis);
        }
        return distance;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    /**
     * Zone labels indexed by the value from ResolveData.getHeartRange.
     */
    @BindArray(R.array.heartRange_array)
    String[] heartArray;

    /**
     * The label must occur in s. Otherwise indexOf returns -1 and setSpan rejects the negative
     * start.
     */
    private Spannable getKcalSpannable(String s) {
        String label = getString(R.string.cal_laber);
        int start = s.indexOf(label);
        int end = start + label.length();
        Spannable spannable = new SpannableString(s);
        setColorSpannable(spannable, start, end, hintColor);
        return spannable;
    }

    private Spannable getPaceSpannable(String s) {
        String label = ResolveData.getPaceLabel(this);
        int start = s.indexOf(label);
        int end = start + label.length();
        Spannable spannable = new SpannableString(s);
        setColorSpannable(spannable, start, end, hintColor);
        return spannable;
    }

    /**
     * Colours the zone text with heartColor and the unit label with hintColor; both strings must
     * be present in s.
     */
    private Spannable getHeartSpannable(String s, String rangeString) {
        String label = getString(R.string.hr_laber);
        int start = s.indexOf(rangeString);
        int end = start + rangeString.length();

        int labelStart = s.indexOf(label);
        int labelEnd = labelStart + label.length();
        Spannable spannable = new SpannableString(s);
        setColorSpannable(spannable, start, end, heartColor);
        setColorSpannable(spannable, labelStart, labelEnd, hintColor);
        return spannable;
    }

    /**
     * The true flag makes size a value in density-independent pixels.
     */
    private void setSizeSpannable(Spannable spannable, int start, int end, int size) {
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
        spannable.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void setColorSpannable(Spannable spannable, int start, int end, int color) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private LinkedList<Float> distanceList = new LinkedList<>();
    /**
     * Previous accepted fix, used as the start of each distance segment.
     */
    LatLng lastLng;
    int gpsRssi;
    /**
     * Calorie and step totals from the first Device1810 sample, subtracted so the screen shows
     * session values.
     */
    float lastCal;
    int lastStep;
    int heartRate;
    float indexPaceTime = 0;

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState cmd) {
        super.dataCallback(map, cmd);
        switch (cmd) {
            case SET_STEP_MODEL:
                update1810Data(map);
                break;
            case ACTIVITY_EXERCISE_DATA:
                String heart = map.get("KExerciseHeart");
                step = Integer.valueOf(map.get("KExerciseStep"));
                int time = Integer.valueOf(map.get("ExerciseTime"));
                String kcal = map.get("KExerciseCal");
                if (Integer.valueOf(heart) == 255) {
                    finish();
                    break;
                }
                kcal = numberFormat.format(Float.valueOf(kcal));
                String unit = " " + getString(R.string.hr_laber);
                heartList.add(Integer.valueOf(heart));
                int heartRange = ResolveData.getHeartRange(Float.valueOf(heart), MHR);
                // An out-of-range result (-1) falls back to the first zone label.
                heartRange = heartRange == -1 ? 0 : heartRange;
                String rangeString = heartArray[heartRange];
                btExerciseStep.setText(String.valueOf(step));
                btExerciseHeart.setText(getHeartSpannable(heart + unit + " \n " + rangeString, rangeString));
                btExerciseCal.setText(getKcalSpannable(kcal + " " + getString(R.string.cal_laber)));

                btExerciseHikingStep.setText(String.valueOf(step));
                btExerciseHikingHeart.setText(getHeartSpannable(heart + unit + " \n " + rangeString, rangeString));
                btExerciseHikingCal.setText(getKcalSpannable(kcal + " " + getString(R.string.cal_laber)));

                btExerciseHeartOther.setText(getHeartSpannable(heart + unit + " \n " + rangeString, rangeString));
                btExerciseCalOther.setText(getKcalSpannable(kcal + " " + getString(R.string.cal_laber)));
                final String time1 = DateUtil.getActivityTime(time);
                btExerciseTime.setText(time1);
                btExerciseTimeOther.setText(time1);
                btExerciseHikingTime.setText(time1);
                break;
            // GPS points reported by the device are only logged, not added to the route.
            case ACTIVITY_GPS_DATA:
                String time1810 = map.get("ActivityLocationTIme");
                String count = map.get("KActivityLocationCount");

                String latitude = map.get("ActivityLocationLatitude");
                String longitude = map.get("ActivityLocationLongitude");
                Log.i(TAG, "dataCallback: " + time1810 + " " + Integer.valueOf(count) + " " + latitude + " " + longitude);
                break;
            default:
                break;
        }
    }

    /**
     * Only total steps, calories and heart value are used from the report.
     */
    private void update1810Data(Map<String, String> map) {
        String TotalSteps = map.get("totalSteps");
        String Cal = map.get("calories");
        String Distance = map.get("distance");
        String DuringTime = map.get("time");
        String Heart = map.get("heartValue");
        String ExerciseTime = map.get("ExerciseTime");
        updateActivityData(TotalSteps, Cal, Heart);
    }

    private void updateActivityData(String totalStepString, String calString, String heartString) {


        heartRate = Integer.valueOf(heartString);
        // The first report becomes the baseline. With a first total of 1200 steps, a later total
        // of 1350 shows 150. All three strings must be numeric or valueOf throws.
        if (isFirstData) {
            isFirstData = false;
            lastStep = Integer.valueOf(totalStepString);
            lastCal = Float.valueOf(calString);
        }
        showStep = Integer.valueOf(totalStepString) - lastStep;
        float showCal = Float.valueOf(calString) - lastCal;
        this.calString = numberFormat.format(showCal);
        String unit = " " + getString(R.string.hr_laber);
        heartList.add(Integer.valueOf(heartString));
        int heartRange = ResolveData.getHeartRange(Float.valueOf(heartString), MHR);
        heartRange = heartRange == -1 ? 0 : heartRange;
        String rangeString = heartArray[heartRange];
        btExerciseStep.setText(String.valueOf(showStep));
        btExerciseHeart.setText(getHeartSpannable(heartString + unit + " \n " + rangeString, rangeString));
        btExerciseCal.setText(getKcalSpannable(this.calString + " " + getString(R.string.cal_laber)));
        btExerciseHikingStep.setText(String.valueOf(showStep));
        btExerciseHikingHeart.setText(getHeartSpannable(heartString + unit + " \n " + rangeString, rangeString));
        btExerciseHikingCal.setText(getKcalSpannable(this.calString + " " + getString(R.string.cal_laber)));

        btExerciseHeartOther.setText(getHeartSpannable(heartString + unit + " \n " + rangeString, rangeString));
        btExerciseCalOther.setText(getKcalSpannable(this.calString + " " + getString(R.string.cal_laber)));

    }

    /**
     * stepList holds the five-second step deltas from the timer; heartList holds every heart value
     * received.
     */
    List<Integer> stepList = new ArrayList<>();
    List<Integer> heartList = new ArrayList<>();
    boolean isFirstData = true;
    /**
     * distance is in metres; indexDistance is the next kilometre mark to cross, advanced by 1000
     * each time.
     */
    float distance = 0;
    float indexDistance = 1000;

    /**
     * Packet layout: byte 0 is 0x17, bytes 1 to 4 hold the distance float, byte 5 holds pace
     * minutes, byte 6 pace seconds and byte 7 the signal level. The rest stays zero before
     * crcValue runs and the array is written. A pace of 400 gives 6 and 40.
     */
    private void sendHeartPackage(float finalDistance, int finalPace, int gpsRssi) {
        byte[] bytes = new byte[16];
        byte[] distanceBytes = getByteArray(finalDistance);
        int minPace = finalPace / 60;
        int secPace = finalPace % 60;
        Log.i(TAG, "sendHeartPackage: " + finalDistance);
        bytes[0] = 0x17;
        System.arraycopy(distanceBytes, 0, bytes, 1, distanceBytes.length);
        bytes[5] = (byte) minPace;
        bytes[6] = (byte) secPace;
        bytes[7] = (byte) gpsRssi;
        ResolveUtil.crcValue(bytes);
        BleManager.getInstance().writeValue(bytes);
    }

    /**
     * Sends the raw IEEE-754 bits; 1.0f has bits 0x3F800000.
     */
    public byte[] getByteArray(float x) {
        int floatToIntBits = Float.floatToIntBits(x);
        return getByteArray(floatToIntBits);
    }

    /**
     * Little-endian: byte 0 is the lowest 8 bits. 0x3F800000 becomes {0x00, 0x00, 0x80, 0x3F}. The
     * byte cast keeps only the low 8 bits, so sign extension from the shift does not matter.
     */
    public static byte[] getByteArray(int a) {
        byte[] abyte0 = new byte[4];
        abyte0[3] = (byte) ((-16777216 & a) >> 24);
        abyte0[2] = (byte) ((16711680 & a) >> 16);
        abyte0[1] = (byte) ((65280 & a) >> 8);
        abyte0[0] = (byte) (a & 255);
        return abyte0;
    }

    /**
     * Latest step total from ACTIVITY_EXERCISE_DATA, read by the timer's five-second sampling.
     */
    int step = 0;

}
