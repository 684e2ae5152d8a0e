/*
 * Shows exercise readings pushed in through dataCallback and closes itself when asked to. On
 * create it binds views, hides the back control and starts a heartbeat packet written through
 * BleManager every five seconds. The ACTIVITY_EXERCISE_DATA case fills the calorie, heart-rate and
 * time buttons, each with its number followed by a unit label drawn at a fixed smaller size. On
 * destroy it disposes the heartbeat subscription, then sends an exercise-mode command built by
 * enableMode(false).
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.view.TrackStopView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DanceActivity extends BaseActivity {


    @BindView(R.id.bt_dance_time)
    Button btDanceTime;
    @BindView(R.id.bt_dance_hr)
    Button btDanceHr;
    @BindView(R.id.bt_dance_cal)
    Button btDanceCal;
    @BindView(R.id.TrackStopView_dance)
    TrackStopView TrackStopViewDance;
    @BindView(R.id.iv_dance_bg)
    ImageView ivDanceBg;

    @BindString(R.string.yoga_cal_laber)
    String yogaCalLabel;
    @BindString(R.string.yoga_hr_laber)
    String yogaHrLabel;
    @BindString(R.string.yoga_time_label)
    String yogaTimeLabel;
    @BindString(R.string.yoga_time_label2)
    String yogaTimeLabel2;
    /**
     * Stored in onSubscribe so a later startTimer call can see the live subscription and return
     * early.
     */
    private Disposable disposableTimer;
    private boolean start;
    /**
     * Set in the heartbeat's onSubscribe; the null-or-disposed guard in startHeartPackageTimer and
     * the unSubscribe call in onDestroy both rely on it.
     */
    Disposable disposableHeartPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dance);
        ButterKnife.bind(this);
        setHiddenBack(true);
        // Started before any reading arrives, so the first packet goes out at once.
        startHeartPackageTimer();
        // Only the finish() callback acts: the stop view's request closes this screen.
        TrackStopViewDance.setOnStopListener(new TrackStopView.onLongClickListener() {
            @Override
            public void onClick() {


            }

            @Override
            public void finish() {
                DanceActivity.this.finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(disposableHeartPackage);
        // Runs after the heartbeat is disposed and sends one Set_EXERCISE_MODE command with enable
        // status 4.
        enableMode(false);
    }

    @Override
    public void dataCallback(Map<String, String> mapData, SendCmdState sendCmdState) {
        super.dataCallback(mapData, sendCmdState);
        // Only ACTIVITY_EXERCISE_DATA is handled here; every other state gets only the base class
        // handling above.
        switch (sendCmdState) {
            case ACTIVITY_EXERCISE_DATA:
                String heartData = mapData.get("KExerciseHeart");
                String caloriesData = mapData.get("KExerciseCal");
                String timeData = mapData.get("ExerciseTime");
                // The heart value must parse as a float; a null or non-numeric string makes
                // Float.valueOf throw before any view is touched.
                Float aFloat = Float.valueOf(heartData);
                // A heart value of exactly 255 ends the screen instead of being shown.
                if (aFloat == 255) {
                    finish();
                } else {

                    btDanceCal.setText(getKcalSpannable(caloriesData + yogaCalLabel, yogaCalLabel));
                    btDanceHr.setText(getKcalSpannable(heartData + yogaHrLabel, yogaHrLabel));
                    long aLong = Long.valueOf(timeData);
                    // Times above 3600 use the second time label; 3600 itself and below use the
                    // first.
                    String yogaTimeLabelString = aLong > 3600 ? yogaTimeLabel2 : yogaTimeLabel;
                    // The chosen label is both appended and passed as the unit, so the size span
                    // lands on exactly that suffix.
                    btDanceTime.setText(getKcalSpannable(DateUtil.getSportAxieTime((int) aLong) + yogaTimeLabelString, yogaTimeLabelString));

                }

                break;
        }
    }

    /**
     * Returns text whose unit part is drawn at 15 dp. The range is the first occurrence of unit:
     * "72" followed by a four-character unit gives start 2 and end 6, so characters 2 to 5 take 15
     * dp while the number keeps the view's own size.
     */
    private Spannable getKcalSpannable(String allString, String unit) {
        int start = allString.indexOf(unit);
        int end = start + unit.length();
        Spannable spannable = new SpannableString(allString);

        setSizeSpannable(spannable, start, end, 15);

        return spannable;
    }

    private void setSizeSpannable(Spannable spannable, int start, int end, int size) {
        // With dip set to true, AbsoluteSizeSpan reads the size in density-independent pixels.
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    /**
     * Maps true to enable status 1 and false to 4, always with exercise mode 7, and hands the bean
     * to sendData.
     */
    private void enableMode(boolean isStart) {

        ExerciseMode bodyBuilerBean = new ExerciseMode();
        bodyBuilerBean.setEnableStatus(isStart ? 1 : 4);
        bodyBuilerBean.setExerciseMode(7);
        sendData(SendCmdState.Set_EXERCISE_MODE, bodyBuilerBean);
    }

    /**
     * Subscribes to a one-second tick on the main thread; the guard returns while the stored
     * subscription is still live, so at most one runs.
     */
    public void startTimer() {
        if (disposableTimer != null && !disposableTimer.isDisposed()) {
            return;
        }
        Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableTimer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {


                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void startHeartPackageTimer() {
        if (disposableHeartPackage != null && !disposableHeartPackage.isDisposed()) {
            return;
        }

        // An initial delay of 0 fires the first tick at once, then every 5 seconds; observeOn
        // moves each write onto the main thread.
        Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableHeartPackage = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Every tick writes the same packet, built from zero arguments.
                        BleManager.getInstance().writeValue(SingleDealData.sendHeartPackage((float) 0, 0, 0));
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
