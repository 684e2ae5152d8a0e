/*
 * Runs a three-second countdown screen that, once the connected device confirms the chosen
 * exercise mode, shows animated digits with spoken numbers and then opens the matching workout
 * screen. Tapping the start image first asks for fine location permission, then checks that
 * location services are on, then sends the exercise-mode command. The device's reply arrives in
 * dataCallback, which starts the countdown only if the startExercise flag set by startMode is
 * still pending. A one-shot location fix requested in onCreate sets isMainLand and
 * LocationChanged, which choose between the two tracking screens when the countdown ends. The
 * countdown subscription is kept in a field so onDestroy can dispose it.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CountDownActivity extends BaseActivity implements AMapLocationListener {
    private final static String TAG = "CountDownActivity";
    @BindView(R.id.iv_count_time)
    ImageView ivCountTime;
    @BindView(R.id.iv_count_start)
    ImageView ivCountStart;
    @BindArray(R.array.mode_name)
    String[] modeName;
    /**
     * Exercise mode index from the launching intent, defaulting to 0; it is sent to the device in
     * startMode and also decides which screen opens when the countdown completes.
     */
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countdown);
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("key_ExerciseMode", 0);
        initLocation();
        // Created here so mediaPlayer is non-null when openmp3 first checks isPlaying.
        mediaPlayer = MediaPlayer.create(this, R.raw.there);
    }
    /**
     * True only when the last location fix reported the fixed country name and a city code other
     * than 1852; read at countdown end to choose TrackActivity over TrackGoogleActivity.
     */
    private boolean isMainLand;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so onNext and onComplete don't touch views or start another
        // activity after this one is gone.
        if (observable != null && !observable.isDisposed()) {
            observable.dispose();
        }
    }

    private void startCountDown() {
        // Emits 0, 1, 2, 3: the first value immediately, then one per second, so the countdown
        // spans three seconds before onComplete.
        Observable<Long> observable = Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS);
        // Results are observed on the main thread because every callback updates views or starts
        // activities.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the countdown.
                        CountDownActivity.this.observable = d;
                    }
                    @Override
                    public void onNext(Long aLong) {
                        Log.i(TAG, "onNext: " + aLong);
                        // Maps ticks 0..3 to digits 3..0, e.g. tick 1 shows timer_2, and tick 3
                        // shows timer_0 with no sound.
                        int number = (int) (3 - aLong);
                        // The drawable is looked up by name, so timer_0 to timer_3 must exist;
                        // getIdentifier returns 0 when a name is not found.
                        int timeRes = getResources().getIdentifier("timer_" + number, "drawable", getPackageName());
                        ivCountTime.setImageResource(timeRes);
                        // Scale is reset to zero first so each digit grows to full size over 800
                        // ms, finishing within its one-second slot.
                        ivCountTime.setScaleX(0f);
                        ivCountTime.setScaleY(0f);
                        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(ivCountTime, "scaleX", 0f, 1f);
                        objectAnimatorX.setDuration(800);
                        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ivCountTime, "scaleY", 0f, 1f);
                        objectAnimatorY.setDuration(800);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
                        animatorSet.start();
                        if (number>0)
                            openmp3(number);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        // Routes by exercise mode: 7 and 5 have their own screens, 0, 1, 9 and 12
                        // go to a track screen with the mode passed along, and every other mode
                        // opens the workout screen.
                        if (position == 7) {
                            startActivity(DanceActivity.class);
                        } else if (position == 5) {
                            startActivity(YogaActivity.class);
                        } else if (position == 0 || position == 12 || position == 1 || position == 9) {
                            if (LocationChanged) {
                                startActivity(isMainLand ? TrackActivity.class : TrackGoogleActivity.class, "key_ExerciseMode", position);
                            } else {
                                //没有拿到定位，
                                String language = getResources().getConfiguration().locale.getCountry();
                                // Without a location country, the locale's country code decides
                                // instead, e.g. a zh_CN locale gives cn and picks TrackActivity.
                                startActivity(language.toLowerCase().equals("cn") ? TrackActivity.class : TrackGoogleActivity.class, "key_ExerciseMode", position);
                            }
                        } else {
                            List<String> workOutList = ImageUtils.getWorkOutArray(CountDownActivity.this);
                            // The title comes from the workout name list indexed by position when
                            // the device reports no sport mode set, otherwise from
                            // getSportTypeString for the same position.
                            if(!MyApplication.getZallelinDevice().HaveSportModeSet()){
                                startActivity(WorkOutActivity.class,"WorkOutTitle",workOutList.get(position));
                            }else {
                                startActivity(WorkOutActivity.class,"WorkOutTitle",ImageUtils.getSportTypeString(CountDownActivity.this,position));
                            }
                        }

                        // Finishes so going back from the next screen does not return to a spent
                        // countdown.
                        finish();
                    }
                });
        // Sent right after subscribing, while the countdown runs: a step model with its state set
        // to false.
        StepModel stepModel=new StepModel();
        stepModel.setStepState(false);
        sendData(SendCmdState.SET_STEP_MODEL,stepModel);
    }

    private void showEnableGps() {
        // Non-cancelable, so only the two buttons close it, and only the positive one opens the
        // system location settings.
        new AlertDialog.Builder(this, R.style.appalertdialog)
                .setTitle(R.string.open_gps_setting_title)
                .setMessage(R.string.open_gps_setting_content)
                .setNegativeButton(getString(R.string.access_no), null)
                .setPositiveButton(getString(R.string.access_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(locationIntent, GPS_REQUEST_CODE);// here start gps setting screen
                    }
                })
                .setCancelable(false)
                .show();
    }

    private int GPS_REQUEST_CODE = 400;
    private AMapLocationClient aMapLocationClient;

    /**
     * Set by startMode after sending the mode command and cleared when the device confirms, so
     * only a confirmation following a tap starts the countdown.
     */
    boolean startExercise;

    @OnClick(R.id.iv_count_start)
    public void onViewClicked() {
        requestPermissions();
    }
    @Override
    public void dataCallback(Map<String, String> respondMap, SendCmdState state) {
        super.dataCallback(respondMap, state);
        switch (state){
            case Set_EXERCISE_MODE:
                // Starts the countdown only when the device reports enabled (1) and a start is
                // pending; the start image is hidden and setHiddenBack(true) is called first.
                if (Integer.valueOf(respondMap.get("KEnable_exercise"))==1 && startExercise){
                    startExercise = false;
                    ivCountStart.setVisibility(View.GONE);
                    setHiddenBack(true);
                    startCountDown();
                    break;
                }
                // Any other Set_EXERCISE_MODE reply, such as enable 0 or one with no pending
                // start, passes the start image and the exit_exercise_mode text to
                // showSetSuccessFul.
                ScreenUtils.showSetSuccessFul(ivCountStart,getString(R.string.exit_exercise_mode));
                break;
        }

    }

    /**
     * True once a fix reported a non-empty country; while false, routing falls back to the device
     * locale.
     */
    boolean LocationChanged = false;

    private void initLocation() {
        try {
            aMapLocationClient = new AMapLocationClient(this);
            aMapLocationClient.setLocationListener(this);
            AMapLocationClientOption option=new AMapLocationClientOption();
            // A single high-accuracy fix suffices because the result is only read when the
            // countdown ends; a setup exception is swallowed, leaving LocationChanged false.
            option.setOnceLocation(true);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            aMapLocationClient.setLocationOption(option);
            aMapLocationClient.startLocation();
        } catch (Exception e) {

        }
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        isMainLand = "中国".equals(aMapLocation.getCountry()) && !"1852".equals(aMapLocation.getCityCode());
        Log.i(TAG, "onLocationChanged: " + aMapLocation.getCountry());
        LocationChanged = !TextUtils.isEmpty(aMapLocation.getCountry());
    }

    private void requestPermissions() {
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                // Only the granted path continues; a denial or never-ask-again leaves the screen
                // waiting for another tap.
                startMode();

            }

            @Override
            public void NeverAskAgain() {

            }

            @Override
            public void disallow(String permission) {

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void startMode() {
        // With location services off, only the settings dialog is shown and no command is sent, so
        // the user must tap start again.
        if (!PermissionsUtil.isLocServiceEnable(this)) {
            showEnableGps();
            return;
        }
        ExerciseMode exerciseMode=new ExerciseMode();
        exerciseMode.setEnableStatus(1);
        exerciseMode.setExerciseMode(position);
        sendData(SendCmdState.Set_EXERCISE_MODE,exerciseMode);

        // Set after sending so the reply in dataCallback can be recognised as the answer to this
        // tap.
        startExercise = true;
    }
    private void openmp3(int number) {
        try {
            // A still-playing clip is stopped and released before a new player is created for the
            // next digit.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // Picks the clip for 3, 2 or 1 in Chinese or English via Utils.isZh; other numbers
            // keep the current player.
            switch (number){
                case 3:
                    mediaPlayer = Utils.isZh(this) ? MediaPlayer.create(this, R.raw.there) : MediaPlayer.create(this, R.raw.three_en);
                    break;
                case 2:
                    mediaPlayer = Utils.isZh(this) ? MediaPlayer.create(this, R.raw.two) : MediaPlayer.create(this, R.raw.two_en);
                    break;
                case 1:
                    mediaPlayer = Utils.isZh(this) ? MediaPlayer.create(this, R.raw.one) : MediaPlayer.create(this, R.raw.one_en);
                    break;
            }
            // MediaPlayer.create returns null on failure, hence the check; an exception is printed
            // and the countdown goes on silently.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private MediaPlayer mediaPlayer;
    /**
     * Handle of the countdown subscription despite its name; null until the countdown starts.
     */
    private Disposable observable;



}
