/*
 * Shows live ECG and PPG traces plus heart-rate and HRV readouts on a landscape screen, fed by
 * BleData events from the RxBus singleton. init sets up the ECG chart and shows the PPG chart only
 * when the connected device needs PPG data. It then subscribes and dispatches each event on its
 * action string, on the main thread. ECG samples pile up in queueEcg and are redrawn every 79
 * samples, while PPG samples go into a capped list redrawn every 30 samples. Certain raw packets
 * clear both traces and readouts, and the subscription is disposed in onDestroy.
 */
package com.zallelin.jclife.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgLandscapeActivity extends AppCompatActivity {
    @BindView(R.id.textView_ecg_hr)
    TextView textViewEcgHr;
    @BindView(R.id.textView_ecg_hrv)
    TextView textViewEcgHrv;
    @BindView(R.id.button3)
    ImageView button3;
    @BindView(R.id.button_hrv_level)
    ImageView buttonHrvLevel;
    @BindView(R.id.iv_change_display)
    ImageView ivChangeDisplay;
    @BindView(R.id.lineChartView_ppg)
    LineChartView lineChartViewPpg;
    @BindView(R.id.tv_ppg)
    TextView tvPpg;
    @BindView(R.id.lineChartView_ecg)
    LineChartView lineChartViewEcg;
    @BindView(R.id.tv_ecg)
    TextView tvEcg;
    /**
     * Number of ECG samples the chart is set up for in initLineChartView; once queueEcg holds this
     * many, every further sample advances index by one.
     */
    int maxSize = 3072;
    /**
     * The size check runs before the add and uses "greater than", so the list settles at 1201
     * entries: at 1200 nothing is removed and the add makes 1201; at 1201 one is removed and one
     * added.
     */
    int maxPpgSize = 1200;
    private Disposable subscription;
    /**
     * Once queueEcg reaches 3072 entries, index equals its size minus 3071; for example, 3100
     * entries give 29. It is passed to ChartDataUtil with every ECG redraw.
     */
    private int index = 0;
    /**
     * Counts every PPG sample since the screen opened; resolveData does not reset it, so after a
     * reset the 30-sample redraw rhythm carries on from the old count.
     */
    private int indexPpg = 0;
    List<Double> queueEcg = new ArrayList<>();
    List<Float> queuePpg = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_landscape);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initLineChartView();
        ZallelinDevice conn = MyApplication.getZallelinDevice();
        lineChartViewPpg.setVisibility(conn.needPPGData() ? View.VISIBLE : View.GONE);
        // Events are observed on the main thread because the handler writes to TextViews and
        // charts directly.
        subscription = RxBus.getInstance().toObservable(BleData.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData data) throws Exception {
                        String action = data.getAction();
                        if (action.equals("ecgValueAction")) {
                            String value = data.getData();
                            queueEcg.add(Double.valueOf(value));
                            int ecgListSize = queueEcg.size();
                            // The size is read after the add, so the 3072nd sample is the first to
                            // bump index.
                            if (ecgListSize >= maxSize) {
                                index++;
                            }
                            // Redraws only at sizes 79, 158, 237 and so on; samples in between
                            // wait for the next multiple, and after a reset the empty list needs
                            // 79 new samples before the chart updates.
                            if (ecgListSize % 79 == 0) {
                                setLineChartViewEcgValue();
                            }
                        } else if (action.equals("ppgValueAction")) {
                            String value = data.getData();
                            if (queuePpg.size() > maxPpgSize) {
                                queuePpg.remove(0);
                            }
                            queuePpg.add(Float.valueOf(value));
                            indexPpg++;
                            if (indexPpg % 30 == 0) {
                                setLineChartViewPpgValue();
                            }
                        } else if (action.equals("hrValueAction")) {
                            String value = data.getData();
                            textViewEcgHr.setText(value);
                        } else if (action.equals("hrvValueAction")) {
                            String value = data.getData();
                            textViewEcgHrv.setText(value);
                        } else if (action.equals("com.zallelin.jclife.ACTION_DATA_AVAILABLE")) {
                            // Raw packets carry bytes rather than a string and go to resolveData.
                            byte[] value = data.getValue();
                            resolveData(value);
                        }
                    }
                });
    }

    private void resolveData(byte[] value) {
        // Acts only on packets starting with 0x9C, whose second byte must also be read, so such a
        // packet must hold at least two bytes. Second bytes 0xFF, 0x01 and 0x0B leave everything
        // as it is.
        if (value[0] == (byte) 0x9C) {
            if (value[1] != (byte) 0xFF && value[1] != (byte) 0x01 && value[1] != (byte) 0x0B) {
                if (value[1] == (byte) 0x03) {
                    // finish() does not return from this method, so the reset below still runs
                    // before the screen closes.
                    finish();
                }
                // The ECG chart window goes back to its start with the emptied trace.
                index = 0;
                queuePpg.clear();
                queueEcg.clear();
                // Redrawing with the emptied lists blanks both charts at once instead of waiting
                // for 79 ECG or 30 PPG new samples.
                setLineChartViewPpgValue();
                setLineChartViewEcgValue();
                textViewEcgHrv.setText("--");
                textViewEcgHr.setText("--");
            }
        }
    }

    private void setLineChartViewEcgValue() {
        int index = this.index;
        // Each redraw hands the whole ECG list to ChartDataUtil, together with the current index.
        lineChartViewEcg.setLineChartData(ChartDataUtil.getEcgLineChartData(this, queueEcg, Color.RED, 7, index));
    }

    private void setLineChartViewPpgValue() {
        List<Float> ppgQueue = queuePpg;
        lineChartViewPpg.setLineChartData(ChartDataUtil.getPpgLineChartData(this, ppgQueue, Color.RED));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(subscription);
    }

    protected void unSubscribe(Disposable disposable) {
        // A null or already-disposed handle is ignored, so a repeated call does nothing.
        if (disposable == null || disposable.isDisposed())
            return;
        disposable.dispose();
    }

    private void initLineChartView() {
        // Only the ECG chart gets this setup, with maxSize passed so it matches the sample count
        // at which index starts moving.
        ChartDataUtil.initDataChartView(lineChartViewEcg, 0f, 8000f, maxSize, -8000f);
    }

    private void initPPgView() {
        setLineChartViewPpgValue();
    }

    @OnClick(R.id.iv_change_display)
    public void onViewClicked() {
        finish();
    }
}
