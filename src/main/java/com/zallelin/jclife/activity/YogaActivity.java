/*
 * Runs a yoga exercise screen. A horizontal gallery of poses drives the name and picture shown
 * above it, and live exercise data from the device fills the calorie, heart-rate and time buttons.
 * init sets up the gallery and the stop control, then starts a timer that sends a heart package
 * every five seconds. dataCallback handles ACTIVITY_EXERCISE_DATA by formatting each value with a
 * smaller unit label, and it closes the screen when the heart value is 255. onDestroy sends the
 * exercise mode with the stop status and passes the timer subscription to unSubscribe.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.YogaAdapter;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.view.TrackStopView;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class YogaActivity extends BaseActivity {
    private static final String TAG = "YogaActivity";
    @BindView(R.id.tv_yoga_name)
    TextView tvYogaName;
    @BindView(R.id.iv_yoga_display)
    ImageView ivYogaDisplay;
    @BindView(R.id.bt_yoga_cal)
    Button btYogaCal;
    @BindView(R.id.bt_yoga_hr)
    Button btYogaHr;
    @BindView(R.id.bt_yoga_time)
    Button btYogaTime;
    @BindView(R.id.bt_yoga_start)
    TrackStopView btYogaStart;
    @BindView(R.id.RecyclerView_yoga)
    RecyclerView RecyclerViewYoga;

    /**
     * Indexed by gallery position, so it needs an entry for every item the adapter shows.
     */
    @BindArray(R.array.yoga_arrays)
    String[] yogaArrays;
    @BindString(R.string.yoga_cal_laber)
    String yogaCalLabel;
    @BindString(R.string.yoga_hr_laber)
    String yogaHrLabel;
    @BindString(R.string.yoga_time_label)
    String yogaTimeLabel;
    @BindString(R.string.yoga_time_label2)
    String yogaTimeLabel2;
    int selectedPosition;
    /**
     * Created with the looper of the thread constructing the activity, so posted work runs on that
     * same thread.
     */
    Handler handler = new Handler();
    boolean start;
    int mCurrentOffx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga);
        ButterKnife.bind(this);
        setHiddenBack(true);
        init();
    }

    private void init() {
        final GalleryLayoutManager manager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
        manager.attach(RecyclerViewYoga);
        final YogaAdapter yogaAdapter = new YogaAdapter(ScreenUtils.getScreenWidth(this));
        yogaAdapter.setOnItemClickListener(new YogaAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap only starts a scroll; the name, image and adapter highlight are updated by
                // the selection listener below.
                RecyclerViewYoga.smoothScrollToPosition(position);
            }
        });
        manager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                tvYogaName.setText(yogaArrays[position]);
                int resId = 0;
                // Builds the drawable name from the position, so position 2 looks up
                // "yoga_display_2"; getIdentifier returns 0 when no such drawable exists.
                resId = getResources().getIdentifier("yoga_display_" + position, "drawable", getPackageName());
                ivYogaDisplay.setImageResource(resId);
                // Posted rather than called directly, so the adapter changes its selection after
                // this callback has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        yogaAdapter.setSelected(position);
                    }
                });
            }
        });
        RecyclerViewYoga.setAdapter(yogaAdapter);
        // The stop control's finish callback closes the activity; its plain click does nothing.
        btYogaStart.setOnStopListener(new TrackStopView.onLongClickListener() {
            @Override
            public void finish() {
                YogaActivity.this.finish();
            }

            @Override
            public void onClick() {

            }
        });
        // Starts right after the view setup and keeps running until its subscription is passed to
        // unSubscribe in onDestroy.
        startHeartPackageTimer();
    }

    private void enableMode(boolean start) {
        ExerciseMode exerciseMode = new ExerciseMode();
        // The status is 0x01 when starting and 0x04 otherwise, both with exercise mode 5; this
        // class sends only the stop form, from onDestroy.
        exerciseMode.setEnableStatus(start ? 0x01 : 0x04);
        exerciseMode.setExerciseMode(5);
        sendData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
    }
    @Override
    public void dataCallback(Map<String, String> mDeviceState, SendCmdState type) {
        super.dataCallback(mDeviceState, type);
        switch (type) {
            case ACTIVITY_EXERCISE_DATA:
                String KExerciseHeart = mDeviceState.get("KExerciseHeart");
                String KExerciseCal = mDeviceState.get("KExerciseCal");
                String ExerciseTime = mDeviceState.get("ExerciseTime");
                float heart = Float.valueOf(KExerciseHeart);
                // A heart value of exactly 255 ends the screen before any text is updated.
                if (heart == 255f) {
                    finish();
                    return;
                }
                // Each value is followed by its unit label, which getKcalSpannable then shrinks.
                btYogaCal.setText(getKcalSpannable(KExerciseCal + yogaCalLabel, yogaCalLabel));
                btYogaHr.setText(getKcalSpannable(KExerciseHeart + yogaHrLabel, yogaHrLabel));
                long second = Long.valueOf(ExerciseTime);
                String label = "";
                // Times above 3600 seconds use the second time label, while 3600 and below use the
                // first; for example, 4000 picks yogaTimeLabel2.
                if (second > 3600) {
                    label = yogaTimeLabel2;
                } else {
                    label = yogaTimeLabel;

                }
                // DateUtil formats the seconds, and the chosen label is appended and shrunk like
                // the others.
                btYogaTime.setText(getKcalSpannable(DateUtil.getSportAxieTime((int) second) + label, label));
                break;
        }

    }

    /**
     * Finds the first occurrence of the label in the full text and shrinks that range. For
     * example, with the value "120" and the label "kcal", the text is "120kcal", start is 3 and
     * end is 7, so only "kcal" is drawn at 15 dp.
     */
    private Spannable getKcalSpannable(final String KExerciseCal, String temp) {
        int start = KExerciseCal.indexOf(temp);
        int end = start + temp.length();
        Spannable span = new SpannableString(KExerciseCal);
        setSizeSpannable(span, start, end, 15);
        return span;
    }


    private void setSizeSpannable(Spannable span, int start, int end, int size) {
        // The size is in density-independent pixels because the second argument is true;
        // INCLUSIVE_INCLUSIVE makes text inserted at either edge take the same size.
        span.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the stop status to the device as the screen goes away.
        enableMode(false);
        // Only the heart-package subscription is handed over here.
        unSubscribe(disposableHeartPackage);
    }

    float initCal = 0f;

    /**
     * Set in onSubscribe and checked by startHeartPackageTimer, so a second call does not start
     * another timer while one is active.
     */
    Disposable disposableHeartPackage;
    Disposable disposableTimer;

    private void startHeartPackageTimer() {
        // Returns early while a live subscription exists; after disposal, a new call starts a
        // fresh timer.
        if (disposableHeartPackage != null && !disposableHeartPackage.isDisposed())
            return;
        // Fires at once and then every five seconds; observeOn moves each tick to the main thread
        // before the write.
        Observable.interval(0, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableHeartPackage = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Sends a heart package with all-zero arguments on every tick.
                        BleManager.getInstance().writeValue(SingleDealData.sendHeartPackage(0f, 0, 0));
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
