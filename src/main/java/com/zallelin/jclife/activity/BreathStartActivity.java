/*
 * Runs a guided breathing session on screen while a connected device streams exercise data back. A
 * start tap first checks that a duration is saved. It then shows a 3-2-1-0 countdown, sends the
 * start command with the saved level and duration, and plays a warm-up pulse. After that it loops
 * grow and shrink animations while a heartbeat packet goes to the device every second. The flag
 * isFinish links these steps: the animation chain continues and the timer views appear only while
 * it is false. The session ends when the device reports a heart value of 255 or the user confirms
 * leaving.
 */
package com.zallelin.jclife.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.TipsDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BreathStartActivity extends BaseActivity {
    @BindView(R.id.iv_breath_off)
    ImageView ivBreathOff;
    @BindView(R.id.iv_breath_setting)
    ImageView ivBreathSetting;
    @BindView(R.id.iv_breath_bg)
    ImageView ivBreathBg;
    @BindView(R.id.bt_breath_start)
    Button btBreathStart;
    @BindView(R.id.iv_breath_anim)
    ImageView ivBreathAnim;
    @BindView(R.id.tv_countTimer)
    TextView tvCountTimer;
    @BindView(R.id.tv_prepare)
    TextView tvPrepare;
    @BindView(R.id.tv_breath_level)
    TextView tvBreathLevel;
    @BindView(R.id.tv_prepare_countDown)
    TextView tvPrepareCountDown;
    @BindView(R.id.iv_breath_hr)
    ImageView idBreathHr;
    @BindView(R.id.tv_breath_hrvalue)
    TextView tvBreathHrvalue;
    @BindView(R.id.tv_hr_label)
    TextView tvHrLabel;
    private boolean startMeasure;
    private AnimationDrawable animationDrawable;
    /**
     * 放大系数
     */
    float scaleValue = 3.6f;
    /**
     * Both scale animations run between this factor and scaleValue, so the image goes from half
     * its size to 3.6 times it and back, pivoting on its centre.
     */
    float startValue = 0.5f;
    /**
     * True while no session runs. It is set false when the countdown completes and true again by
     * Complete, and the animation listeners check it before chaining the next phase.
     */
    boolean isFinish = true;
    /**
     * Start offset in milliseconds of the shrinking phase, set per level in startPractice and
     * reused as the delay before the exhale label appears.
     */
    private int dely;

    Disposable disposable;
    /**
     * Countdown subscription, kept so onDestroy or a 255 report can stop it before it completes.
     */
    Disposable disposablePrepare;
    /**
     * Heartbeat subscription; while it is live, startHeartPackageTimer will not start a second
     * stream.
     */
    Disposable disposableHeartPackage;
    private static final String TAG = "BreathStartActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_srart);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_breath_off, R.id.iv_breath_setting, R.id.bt_breath_start})
    public void onViewClicked(View view) {
        // Drops a click that Utils.isFastClick flags as too soon after the previous one, so a
        // double tap cannot start two countdowns.
        if (Utils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_breath_off:
                // While a session runs, leaving asks for confirmation first so the stop command
                // can be sent; otherwise the screen closes at once.
                if (!isFinish) {
                    showTipsDialog();
                } else {
                    finish();
                }
                break;
            case R.id.iv_breath_setting:
                startActivity(BreathSettingActivity.class);
                break;
            case R.id.bt_breath_start:
                startBreath();
                break;
        }
    }

    private void startBreath() {
        // Saved session duration, read as 1 when no value is stored; a stored 0 blocks the start
        // and shows a hint instead.
        int integer = SharedPreferenceUtils.getInteger("KEY_DURATION", 1);
        if (integer==0) {
            ScreenUtils.showSetSuccessFul(ivBreathAnim,getString(R.string.Please_set_the_time_first));
            return;

        }
        startMeasure = !startMeasure;
        tvPrepare.setVisibility(View.VISIBLE);
        tvPrepareCountDown.setVisibility(View.VISIBLE);
        // Hiding the start button prevents a second start until Complete shows it again.
        btBreathStart.setVisibility(View.GONE);
        // Emits 0, 1, 2, 3 one second apart starting at once, so the label reads 3, 2, 1, 0 over
        // about three seconds before onComplete begins the session; results are observed on the
        // main thread because the handlers touch views.
        Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposablePrepare = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvPrepareCountDown.setText(String.valueOf(3 - aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Marks the session as running before the start command and animations,
                        // since the animation listeners only chain while isFinish is false.
                        isFinish = false;
                        tvBreathLevel.setVisibility(View.VISIBLE);
                        tvBreathLevel.setText(R.string.Get_Ready);
                        tvPrepare.setVisibility(View.GONE);
                        tvPrepareCountDown.setVisibility(View.GONE);
                        ivBreathAnim.setVisibility(View.VISIBLE);
                        enableMode(true);
                        // integer is the duration read when the start was tapped, handed on to the
                        // warm-up and then the timer.
                        startPreAnim(integer);
                    }
                });
    }

    /**
     * Plays a warm-up pulse, then starts the breathing loop and timer when it ends. The animation
     * runs once plus four reversed repeats of 2000 ms, so the image grows, shrinks, grows, shrinks
     * and grows over about 10 seconds, pivoting on the view centre in pixels.
     */
    private void startPreAnim(final int i) {
        //图片的放大动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(startValue, scaleValue, startValue, scaleValue, ivBreathAnim.getWidth() / 2.0f, ivBreathAnim.getHeight() / 2.0f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(4);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startPractice();
                startTimer(i);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivBreathAnim.startAnimation(scaleAnimation);
    }

    /**
     * Builds the two phases for the stored level and chains them through their listeners. Level 1
     * or any other value uses 4000 ms growing and 4000 ms shrinking with no pause, and level 2
     * grows for 5500 ms. Level 3 grows for 2500 ms, waits 2500 ms, then shrinks for 5000 ms, so
     * one breath lasts 10 seconds.
     */
    private void startPractice() {
        int integer = SharedPreferenceUtils.getInteger("KEY_level", 1);
        dely = 0;
        int exhale=4000;
        int inhale=4000;
        if (integer==2){
             exhale = 5500;
        }else if (integer==3){
             exhale = 2500;
            dely = 2500;
             inhale = 5000;
        }
        // Growing phase from half size to scaleValue; its start shows the inhale label.
        ScaleAnimation scaleAnimationExhale = new ScaleAnimation(startValue, scaleValue, startValue, scaleValue, ivBreathAnim.getWidth() / 2.0f, ivBreathAnim.getHeight() / 2.0f);
        scaleAnimationExhale.setDuration(exhale);


        // Shrinking phase back to half size, offset by dely so that on level 3 the image holds at
        // full size first.
        final ScaleAnimation scaleAnimationInhale = new ScaleAnimation(scaleValue, startValue, scaleValue, startValue, ivBreathAnim.getWidth() / 2.0f, ivBreathAnim.getHeight() / 2.0f);
        scaleAnimationInhale.setDuration(inhale);
        scaleAnimationInhale.setStartOffset(dely);

        scaleAnimationExhale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvBreathLevel.setText(getString(R.string.inhale));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Complete sets isFinish before clearing the animation, and clearing can end this
                // phase early; this check keeps that end from starting the next phase.
                if (!isFinish){
                    Log.i(TAG, "onAnimationenf: ");
                    // hold_breath stays up during the shrink's start offset; the exhale label
                    // follows after dely ms.
                    tvBreathLevel.setText(R.string.hold_breath);
                    ivBreathAnim.startAnimation(scaleAnimationInhale);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimationInhale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.i(TAG, "onAnimationStart: ");
                // Posts the exhale label dely ms later to match the start offset, so with dely 0
                // it appears at once; the isDestroyed check keeps a late post from touching a
                // closed screen.
                tvBreathLevel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed())
                        tvBreathLevel.setText(getString(R.string.exhale));
                    }
                },dely);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isFinish){
                    ivBreathAnim.startAnimation(scaleAnimationExhale);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivBreathAnim.startAnimation(scaleAnimationExhale);
    }

    private void startTimer(final int i) {
        // The session may already have ended (device reported 255) or the screen been destroyed.
        // In that case the timer and heart views are not shown.
        if (isFinish || isDestroyed()) {
            return;
        }
        tvCountTimer.setVisibility(View.VISIBLE);

        // Heartbeat packets start only once the breathing loop begins, not during the countdown or
        // warm-up.
        startHeartPackageTimer();
        tvBreathHrvalue.setVisibility(View.VISIBLE);
        tvHrLabel.setVisibility(View.VISIBLE);
        idBreathHr.setVisibility(View.VISIBLE);
        tvBreathLevel.setText("GO");

    }


    /**
     * Returns the screen to its idle state after the device ends the session; isFinish is set
     * before clearAnimation so no listener chains a further phase.
     */
    private void Complete() {
        isFinish = true;
        btBreathStart.setVisibility(View.VISIBLE);
        tvBreathHrvalue.setVisibility(View.INVISIBLE);
        tvHrLabel.setVisibility(View.INVISIBLE);
        idBreathHr.setVisibility(View.INVISIBLE);
        tvCountTimer.setVisibility(View.GONE);
        tvBreathLevel.setVisibility(View.GONE);
        ivBreathAnim.clearAnimation();
        ivBreathAnim.setVisibility(View.GONE);

    }

    private void showTipsDialog() {
        TipsDialog dialog = new TipsDialog(this, R.style.zallelinDialog_style);
        dialog.setTitle(getString(R.string.Attention));
        dialog.setContent(getString(R.string.Attention_breath_tips));
        dialog.setConfimText(getString(R.string.ok));
        dialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
            @Override
            public void onConfim() {
                // Sends the stop command before closing, since this dialog only appears while a
                // session is running.
                enableMode(false);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and heartbeat ticks so no callbacks touch views or send packets
        // after the screen is gone.
        unSubscribe(disposable);
        unSubscribe(disposablePrepare);
        unSubscribe(disposableHeartPackage);
    }

    private void enableMode(boolean isBoolean) {
        int integer = SharedPreferenceUtils.getInteger("KEY_level", 1);
        // Level is stored counting from 1 and sent counting from 0, so a stored level 3 goes out
        // as 2; the duration is read again here with default 1.
        byte[] s = SingleDealData.startBreathMode(isBoolean,integer-1, SharedPreferenceUtils.getInteger("KEY_DURATION",1));
        writeData(s);
    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState cmdState) {
        super.dataCallback(data, cmdState);
        switch (cmdState) {
            case ACTIVITY_EXERCISE_DATA:
                // Both values must be present as decimal text, because Integer.valueOf throws on
                // null or non-numeric input.
                String kExerciseHeart = data.get("KExerciseHeart");
                String exerciseTime = data.get("ExerciseTime");
                // A heart value of 255 marks the end of the session: all timers are stopped and
                // the idle views restored.
                if (Integer.valueOf(kExerciseHeart) == 255) {
                    unSubscribe(disposable);
                    unSubscribe(disposablePrepare);
                    unSubscribe(disposableHeartPackage);
                    Complete();
                } else {
                    // Shows the reported time less 10 before formatting; for example, an
                    // ExerciseTime of 70 is passed as 60.
                    tvCountTimer.setText(DateUtil.getSportAxieTime(Integer.valueOf(exerciseTime)-10));
                    tvBreathHrvalue.setText(kExerciseHeart);
                }
                break;
        }
    }

    private void startHeartPackageTimer(){
        // Returns when a heartbeat stream is already live, so repeated starts never send two
        // packets per second.
        if (disposableHeartPackage!=null && !disposableHeartPackage.isDisposed()) return;
        // The first packet goes out at once, then one per second until disposed; each write
        // happens on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableHeartPackage = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        BleManager.getInstance().writeValue(SingleDealData.sendHeartPackage(0.0f,0,0));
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
