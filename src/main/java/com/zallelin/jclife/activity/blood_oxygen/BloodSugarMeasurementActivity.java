/*
 * Runs a timed blood sugar measurement on a connected Device1770 and uploads the collected samples
 * for a result. init writes a control frame, then starts two MyCountDown timers: one raises a
 * 0–100 percent and sends it to the device, the other animates dots on the status text.
 * dataCallback appends PPG samples to listData and watches for result code 2. When the percent
 * timer finishes, it posts the samples with the start and end times. On success it stores the
 * reply in the static testResult and opens BloodSugarTestResultActivity. Every abort path cancels
 * both timers, posts a BloodSugarClose event on RxBus and finishes.
 */
package com.zallelin.jclife.activity.blood_oxygen;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.BloodSugarTestPost;
import com.zallelin.jclife.model.BloodSugarTestResult;
import com.zallelin.jclife.model.Device1770;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.MyCountDown;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.BloodOxygenFaqDialog;
import com.zallelin.jclife.view.BloodOxygenTipsDialog;
import com.zallelin.jclife.view.blood_oxygen.TestProgressCircle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BloodSugarMeasurementActivity extends BaseActivity {

    @BindView(R.id.bloodOxygen_iv_close)
    ImageView iv_close;
    @BindView(R.id.bloodOxygen_btn_next)
    Button btn_next;
    @BindView(R.id.progressCircle)
    TestProgressCircle progressView;
    @BindView(R.id.tv_measure)
    TextView tv_measure;

    /**
     * Created only in init when a Device1770 is connected, so both timers may stay null.
     */
    MyCountDown percentCountDown;
    MyCountDown textCountDown;

    /**
     * Kept in 0..100 by the tick runnable and reset to 0 when the timer finishes.
     */
    int measurePercent = 0;

    /**
     * Set when the measurement starts; becomes the start time of the upload.
     */
    long startTime;

    /**
     * Cycles 1, 2, 3 and back to 0 to choose how many dots the status text shows.
     */
    int measurementCount = 0;

    /**
     * Static so the result screen can read the server reply after this activity starts it; it
     * outlives this instance.
     */
    public static BloodSugarTestResult testResult;

    /**
     * Filled by PPG1770 packets in arrival order and sent whole in the upload.
     */
    List<Integer> listData = null;

    /**
     * Held so onDestroy can pass the pending upload to unSubscribe.
     */
    Disposable uploadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_measurement);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void bloodSugarMeasurementClose() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover the case where init never created the timers because no Device1770
        // was connected.
        if (percentCountDown != null) {
            percentCountDown.cancelTimer();
        }
        if (textCountDown != null) {
            textCountDown.cancelTimer();
        }
        unSubscribe(uploadDisposable);
        super.onDestroy();
    }

    @OnClick({R.id.bloodOxygen_iv_close, R.id.bloodOxygen_btn_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bloodOxygen_iv_close:
                // The close icon aborts at once, without asking for confirmation.
                measurementFailed();
                break;
            case R.id.bloodOxygen_tv_faq:
                BloodOxygenFaqDialog faqDialog = new BloodOxygenFaqDialog(BloodSugarMeasurementActivity.this, R.style.zallelinDialog_style);
                faqDialog.show();
                break;
            case R.id.bloodOxygen_btn_next:
                // The next button asks first with content type 6: confirming aborts the test, and
                // cancelling leaves the measurement running.
                BloodOxygenTipsDialog dialog1 = new BloodOxygenTipsDialog(this, R.style.zallelinDialog_style);
                dialog1.setContentType(6);
                dialog1.setTipsConfimListener(new BloodOxygenTipsDialog.TipsConfimListener() {
                    @Override
                    public void onConfim() {
                        measurementFailed();
                    }
                });
                dialog1.setTipsCancelListener(new BloodOxygenTipsDialog.TipsCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                dialog1.show();
                break;
            default:
                break;
        }
    }

    private void init() {
        listData = new ArrayList<>();
        // With no connection or another device type, nothing starts and the screen only shows its
        // static layout.
        if (BleManager.getInstance().isConnected() && MyApplication.getZallelinDevice() instanceof Device1770) {
            startTime = System.currentTimeMillis();
            // Writes the first control frame, code 0x01 with value 0. The tick sends 0x04,
            // completion sends 0x03, and an abort sends 0x03 then 0x02.
            BleManager.getInstance().writeValue(SingleDealData.ControlBloodSugarTest1770((byte) 0x01, 0));
            measurePercent = 0;
            percentCountDown = new MyCountDown();
            percentCountDown.startTimer(5, new Runnable() {
                @Override
                public void run() {
                    // Each tick re-checks the connection, so a tick after a disconnect changes
                    // nothing; the cap stops at 100, e.g. a tick at 99 moves to 100 and later
                    // ticks do nothing.
                    if (BleManager.getInstance().isConnected() && MyApplication.getZallelinDevice() instanceof Device1770 && measurePercent < 100) {
                        measurePercent++;
                        BleManager.getInstance().writeValue(SingleDealData.ControlBloodSugarTest1770((byte) 0x04, measurePercent));
                        // The device and the progress ring both receive the same percent value.
                        progressView.setPercent(measurePercent);
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // Reset before the 0x03 frame so that frame carries value 0.
                    measurePercent = 0;
                    if (BleManager.getInstance().isConnected() && MyApplication.getZallelinDevice() instanceof Device1770) {
                        BleManager.getInstance().writeValue(SingleDealData.ControlBloodSugarTest1770((byte) 0x03, measurePercent));
                        //完成
                        BloodSugarTestPost post = new BloodSugarTestPost();
                        // Long.parseLong throws if the stored uid string is not a number, which
                        // stops the upload before the request is made.
                        post.setUserId( Long.parseLong( SharedPreferenceUtils.getSpString("zallelin_jclife_app_0uid")));
                        // The time window runs from the start in init to this completion moment,
                        // both in DateUtil's server format.
                        post.setStart(DateUtil.getServerTimeFormat(new Date(startTime)));
                        post.setEnd(DateUtil.getServerTimeFormat(new Date(System.currentTimeMillis())));
                        post.setMac(BleManager.getInstance().getAddress());
                        post.setPpgData(listData);
                        Log.e("mac","MAC"+post.getMac());
                        // The progress dialog is dismissed in onNext on success, in onError, or in
                        // onComplete.
                        showProgressDialog(getResources().getString(R.string.bloodSugar_test13));
                        // The request runs on the io scheduler and its callbacks come back on the
                        // main thread, so they can touch views and dialogs.
                        NetWorkUtil.getInstance().get1770Api().uploadBloodSugarData(post)
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NetResultData<BloodSugarTestResult>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        uploadDisposable = d;

                                    }

                                    @Override
                                    public void onNext(NetResultData<BloodSugarTestResult> bloodSugarTestResultNetResultData) {
                                        // Only msgCode 1 counts as success; any other code shows
                                        // the content type 1 dialog, and the progress dialog is
                                        // then left to onComplete.
                                        if (bloodSugarTestResultNetResultData.getMsgCode() == 1) {
                                            disMissProgressDialog();
                                            // Stored before the result screen starts, since that
                                            // screen reads the static field.
                                            testResult = bloodSugarTestResultNetResultData.getData();
                                            startActivity(BloodSugarTestResultActivity.class);
                                        } else {
                                            BloodOxygenTipsDialog dialog = new BloodOxygenTipsDialog(BloodSugarMeasurementActivity.this, R.style.zallelinDialog_style);
                                            dialog.setContentType(1);
                                            dialog.setTipsConfimListener(new BloodOxygenTipsDialog.TipsConfimListener() {
                                                @Override
                                                public void onConfim() {
                                                    // Confirming sends the abort frames and closes the
                                                    // screen; cancelling opens the system Wi-Fi settings
                                                    // so the user can retry.
                                                    measurementFailed();
                                                }
                                            });
                                            dialog.setTipsCancelListener(new BloodOxygenTipsDialog.TipsCancelListener() {
                                                @Override
                                                public void onCancel() {
                                                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A network failure leads to the same dialog and choices
                                        // as a non-success code.
                                        disMissProgressDialog();
                                        BloodOxygenTipsDialog dialog = new BloodOxygenTipsDialog(BloodSugarMeasurementActivity.this, R.style.zallelinDialog_style);
                                        dialog.setContentType(1);
                                        dialog.setTipsConfimListener(new BloodOxygenTipsDialog.TipsConfimListener() {
                                            @Override
                                            public void onConfim() {
                                                measurementFailed();
                                            }
                                        });
                                        dialog.setTipsCancelListener(new BloodOxygenTipsDialog.TipsCancelListener() {
                                            @Override
                                            public void onCancel() {
                                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                            }
                                        });
                                        dialog.show();
                                    }

                                    @Override
                                    public void onComplete() {
                                        disMissProgressDialog();
                                    }
                                });
                    }
                }
            }, 3000);

            textCountDown = new MyCountDown();
            // Second timer, used only for the status text; its finish runnable does nothing.
            textCountDown.startTimer(50, new Runnable() {
                @Override
                public void run() {
                    measurementCount++;
                    String dots = null;
                    // Example: ticks 1, 2 and 3 give ".", ".." and "..."; tick 3 then resets the
                    // count to 0, so the fourth tick shows "." again.
                    if (measurementCount == 1) {
                        dots = ".";
                    } else if (measurementCount == 2) {
                        dots = "..";
                    } else if (measurementCount == 3) {
                        dots = "...";
                    }
                    tv_measure.setText(getResources().getString(R.string.bloodOxygen_survey9) + dots);
                    if (measurementCount == 3) {
                        measurementCount = 0;
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {

                }
            }, 800);
        }
    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState cmd) {
        switch (cmd) {
            case TestBloodSurger1770:
                // Integer.parseInt throws if the key is missing or not numeric; only the value 2
                // is acted on, and other values are ignored.
                int bloodSugarResult = Integer.parseInt(data.get("KBloodSugarResult1770"));
                if (bloodSugarResult == 2) {
                    // The progress timer is stopped first, and the user must confirm before the
                    // screen closes.
                    percentCountDown.cancelTimer();
                    BloodOxygenTipsDialog dialog = new BloodOxygenTipsDialog(BloodSugarMeasurementActivity.this, R.style.zallelinDialog_style);
                    dialog.setContentType(7);
                    dialog.setTipsConfimListener(new BloodOxygenTipsDialog.TipsConfimListener() {
                        @Override
                        public void onConfim() {
                            percentCountDown.cancelTimer();
                            textCountDown.cancelTimer();
                            // Unlike measurementFailed, this path sends no control frames to the
                            // device before closing.
                            postSugarClose();
                            finish();
                        }
                    });
                    dialog.show();
                }
                break;
            case PPG1770:
                int result = Integer.parseInt(data.get("KBloodSugarDataNumber1770"));
                // Each packet is a comma-separated list of integers appended in order; a
                // non-numeric entry throws NumberFormatException.
                String[] dataArray = data.get("KBloodSugarDataArray1770").split(",");
                for (int i = 0; i < dataArray.length; i++) {
                    listData.add(Integer.parseInt(dataArray[i]));

                }
                break;
            default:
                break;

        }
    }

    /**
     * Posts a BleData event with action BloodSugarClose on RxBus for any subscriber.
     */
    private void postSugarClose() {
        BleData hintData = new BleData();
        hintData.setAction("BloodSugarClose");
        RxBus.getInstance().post(hintData);
    }

    /**
     * Common abort path used by the close icon, the confirm dialogs and failed uploads.
     */
    private void measurementFailed() {
        if (BleManager.getInstance().isConnected()) {
            // The two frames, 0x03 then 0x02, are queued with offerValue, and the argument-less
            // writeValue call follows them; unlike init, no single write is used.
            BleManager.getInstance().offerValue(SingleDealData.ControlBloodSugarTest1770((byte) 0x03, 0));
            BleManager.getInstance().offerValue(SingleDealData.ControlBloodSugarTest1770((byte) 0x02, 0));
            BleManager.getInstance().writeValue();
        }
        // The timers are null when the measurement never started.
        if (percentCountDown != null) {
            percentCountDown.cancelTimer();
        }
        if (textCountDown != null) {
            textCountDown.cancelTimer();
        }
        postSugarClose();
        finish();
    }
}
