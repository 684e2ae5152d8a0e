/*
 * Runs a live workout screen. A 5-second timer sends heart packets, and each
 * ACTIVITY_EXERCISE_DATA callback updates heart rate, calories and elapsed time, both as rings on
 * GymCircleProgress and as text. Calorie and time targets come from shared preferences, with
 * defaults of 180 and 1 hour. The workout ends through the confirm dialog, onDestroy, or a heart
 * value of 255, and enableMode(false) sends exercise mode 6 with status 4 on leaving.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.GymCircleProgress;
import com.zallelin.jclife.view.TipsDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WorkOutActivity extends BaseActivity {

    @BindView(R.id.GymCircleProgress)
    GymCircleProgress GymCircleProgress;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.bt_workout_cal)
    Button btWorkoutCal;
    @BindView(R.id.tv_cal_progress)
    TextView tvCalProgress;
    @BindView(R.id.tv_hr_level)
    TextView tvHrLevel;
    @BindView(R.id.bt_workout_hr)
    Button btWorkoutHr;
    @BindView(R.id.bt_workout_title)
    Button btWorkoutTitle;
    @BindView(R.id.iv_workout_setting)
    ImageView ivWorkoutSetting;
    @BindView(R.id.iv_workout_off)
    ImageView ivWorkoutOff;
    @BindView(R.id.bt_workout_time)
    Button btWorkoutTime;
    @BindView(R.id.tv_time_progress)
    TextView tvTimeProgress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindString(R.string.yoga_time_label)
    String yogaTimeLabel;
    @BindString(R.string.yoga_cal_laber)
    String yogaCalLabel;
    @BindString(R.string.yoga_hr_laber)
    String yogaHrLabel;
    @BindString(R.string.yoga_time_label2)
    String yogaTimeLabel2;
    @BindArray(R.array.hr_color1810_arrays)
    int[] hrColorArrays;
    @BindArray(R.array.heartRange_array)
    String[] heartArray;

    private TipsDialog tipsDialog;
    /**
     * Percent format in English with no fraction digits; for example, 0.456 prints as "46%".
     */
    private NumberFormat numberFormat;
    /**
     * Optional Intent extra that replaces the title button's text when it is non-empty.
     */
    public static final String KEY_WorkOutTitle = "WorkOutTitle";
    /**
     * Shared-preference key for the time target in hours, defaulting to 1.
     */
    public static final String KEY_WORKOUT_TIME = "KEY_WORKOUT_TIME";
    /**
     * Shared-preference key for the calorie target, defaulting to 180.
     */
    public static final String KEY_WORKOUT_CAL = "KEY_WORKOUT_CAL";
    /**
     * Set in onSubscribe so startTimer can skip a second subscription and onDestroy can stop the
     * timer.
     */
    Disposable disposableTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out);
        ButterKnife.bind(this);
        setHiddenBack(true);
        numberFormat= NumberFormat.getPercentInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(0);
        startTimer();
        String workOutTitle=getIntent().getStringExtra(KEY_WorkOutTitle);
        if(!TextUtils.isEmpty(workOutTitle)){
            btWorkoutTitle.setText(workOutTitle);
        }
    }

    @OnClick({R.id.iv_workout_off, R.id.iv_workout_setting})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_workout_off://结束锻炼
                showTipsDialog();
                break;
            case R.id.iv_workout_setting://设置
                startActivity(WorkOutSettingActivity.class);
                break;
        }
    }

    /**
     * Sends the disable command again even when the dialog already sent it, then stops the
     * heart-packet timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        enableMode(false);
        unSubscribe(disposableTimer);
    }

    /**
     * Built on first use and reused afterwards; confirming sends the disable command before
     * finishing.
     */
    private void showTipsDialog() {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this, R.style.zallelinDialog_style);
            tipsDialog.setTitle(getString(R.string.Attention));
            tipsDialog.setContent(getString(R.string.Attention_gym_tips));
            tipsDialog.setConfimText(getString(R.string.ok));
            tipsDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
                @Override
                public void onConfim() {
                    enableMode(false);
                    finish();
                }
            });
        }
        tipsDialog.show();
    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState cmdState) {
        super.dataCallback(map, cmdState);
        switch (cmdState) {
            case ACTIVITY_EXERCISE_DATA:
                // The heart value arrives under KExerciseHeart and the elapsed time under
                // ExerciseTime.
                String status = map.get("KExerciseHeart");
                String cal = map.get("KExerciseCal");
                String time = map.get("ExerciseTime");

                float f=Float.valueOf(status);
                // A heart value of 255 ends the screen without updating any display.
                if(f==255){
                    finish();
                    return;
                }

                showCalData(Float.valueOf(cal));
                showHrData(Integer.valueOf(status));
                btWorkoutCal.setText(getKcalSpannable(cal + yogaCalLabel, yogaCalLabel));
                btWorkoutHr.setText(getKcalSpannable(status + yogaHrLabel, yogaHrLabel));
                // The second time label is chosen above 3600, the same unit showTimeData divides
                // by per target hour.
                String label = Long.valueOf(time) > 3600 ? yogaTimeLabel2 : yogaTimeLabel;
                showTimeData(Integer.valueOf(time));
                btWorkoutTime.setText(getKcalSpannable(DateUtil.getSportAxieTime(Integer.valueOf(time)) + label, label));
                break;
        }
    }

    /**
     * Shrinks the first occurrence of the unit label to 15 dp. For example, "90kcal" with label
     * "kcal" gives index 2 and spans characters 2 to 6.
     */
    private Spannable getKcalSpannable(String kcal, String kcalString) {
        int index = kcal.indexOf(kcalString);
        int length = kcalString.length();
        SpannableString spannableString = new SpannableString(kcal);
        setSizeSpannable(spannableString, index, index + length, 15);
        return spannableString;
    }

    private void setSizeSpannable(Spannable publishContent, int start, int end, int size) {
        // The true argument makes the size density-independent rather than raw pixels.
        publishContent.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * 每5秒发送一次 sendHeartPackage 指令
     */
    public void startTimer() {
        // Prevents a second interval while the current one is still active.
        if(disposableTimer!=null&&!disposableTimer.isDisposed()) return;
        // interval emits its first tick after 5 s, not immediately, and observeOn delivers each
        // write on the main thread; errors are ignored.
        Observable
                .interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableTimer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        BleManager.getInstance().writeValue(SingleDealData.sendHeartPackage(0,0,0));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Status 1 enables and 4 disables exercise mode 6; every call in this class passes false.
     */
    private void enableMode(boolean enable) {
        ExerciseMode mode = new ExerciseMode();
        mode.setEnableStatus(enable ? 1 : 4);
        mode.setExerciseMode(6);
        sendData(SendCmdState.Set_EXERCISE_MODE, mode);
    }

    /**
     * Progress is calories over the stored target; for example, 90 kcal against the default 180
     * gives 0.5, shown as "50%".
     */
    private void showCalData(float outCal) {
        float defaultCal= SharedPreferenceUtils.getFloat(KEY_WORKOUT_CAL,180);
        float progress = outCal / defaultCal;
        String fromat = numberFormat.format(progress);
        GymCircleProgress.setProgressCal(progress);
        tvCalProgress.setText(fromat);
    }

    /**
     * The level from getHeartRange indexes both hrColorArrays and heartArray, so both arrays need
     * an entry for every level it returns.
     */
    private void showHrData(int heart) {
        int maxHr = HealthDataUtils.getMaxHr();
        float progress = Float.valueOf(heart) / maxHr;
        GymCircleProgress.setProgressHeart(progress);
        int level = HealthDataUtils.getHeartRange((float) heart);
        tvHrLevel.setTextColor(hrColorArrays[level]);
        tvHrLevel.setText(heartArray[level]);
    }

    /**
     * The target is stored in hours and converted to seconds; for example, 1800 against the
     * default 1 hour gives 0.5, shown as "50%".
     */
    private void showTimeData(int mTime){
        int workTarget=SharedPreferenceUtils.getInteger(KEY_WORKOUT_TIME,1);
        float progress = mTime / (workTarget * 3600f);
        String fromat = numberFormat.format(progress);
        GymCircleProgress.setProgressTime(progress);
        tvTimeProgress.setText(fromat);
    }
}
