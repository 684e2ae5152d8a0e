/*
 * Runs a Bluetooth firmware update for the address and file path passed in the intent. The DFU
 * adapter reports numeric states to callback, and those states drive the flow. State 258 starts
 * either a name-filtered LE scan or a direct connect, and state 527 starts the OTA procedure.
 * Progress updates fill the bar, and reaching 100 posts a completion event on RxBus. The screen
 * then closes when a later onDescriptorWrite event arrives on that bus. If the scan times out, a
 * failure event is posted and the screen closes at once.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.DfuHelperImpl;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class Ota2025Activity extends Activity {
    @BindView(R.id.textviewProgress)
    TextView tv_progress;
    @BindView(R.id.progressbar_file)
    ProgressBar progressBar;
    @BindView(R.id.iv_update_circle)
    ImageView ivUpdateCircle;
    @BindView(R.id.iv_fileupdate_bg)
    ImageView ivFileupdateBg;
    @BindView(R.id.tv_find_new_version)
    TextView tvFindNewVersion;
    String address;
    private static final String TAG = "Ota2025Activity";
    GattDfuAdapter mDfuAdapter;
    Toast toast;
    boolean isConnected = false;
    ProgressDialog progressDialog;
    private BluetoothAdapter mAdapter;
    private Handler handler = new Handler();
    /**
     * Ensures only the first matching scan result starts a connection.
     */
    private boolean isStart;
    /**
     * Set only by the one-argument sendDfuAction. It stops a repeated completion post at 100% and
     * allows finish on descriptor write.
     */
    boolean isSend;
    private Disposable subscription;
    DfuAdapter.DfuHelperCallback callback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int i) {
            Log.e("onStateChanged", "State:" + i);

            // For state 258, an empty address means the device has to be found by scanning first.
            if (i == 258) {

                if (TextUtils.isEmpty(address)) {
                    startScan(true);
                } else {
                    connectRemoteDevice(address);
                }

            }
            // For state 527, progressDialog.dismiss is called directly. It relies on initView
            // having already created the dialog.
            if (i == 527) {
                isConnected = true;
                progressDialog.dismiss();
                showToast("Connected!");
                startEnterOta();
            } else if (i == 4097 || i == 4098) {
                progressDialog.dismiss();
                showToast("Disconnected!");
                isConnected = false;

            } else if (i == 1025) {
                showToast("OTA Prepared!");
            } else if (i == 2063) {
                // Uses the guarded dismiss, which skips the call when the activity is destroyed or
                // the dialog is not showing.
                disMissProgressDialog();
                showToast("BACK_CONNECT SUCCESSFUL!");
                isConnected = true;
            }
        }

        @Override
        public void onProcessStateChanged(int i, Throughput throughput) {
            Log.e("onProcessStateChanged", "State:" + i);
            if (i == 517) {
                tv_progress.setText("正在准备OTA环境");
            } else if (i == 521) {
                tv_progress.setText("进入OTA");
                // After state 521 the bar stops being indeterminate, so later setProgress values
                // become visible.
                progressBar.setIndeterminate(false);
            }
        }

        @Override
        public void onError(int i, int i1) {
            // Turns the two codes into readable text, then updates the view on the UI thread.
            final String log = DfuHelperImpl.parseError(getApplicationContext(), i, i1);
            Log.e("OnError", log);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_progress.setText(log);
                    tv_progress.setTextColor(Color.RED);
                }
            });
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
        }

        @Override
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
            // Progress 42 is shown as "42%", and the bar is set to 42.
            tv_progress.setText(String.format("%d%%", dfuProgressInfo.getProgress()));
            progressBar.setProgress(dfuProgressInfo.getProgress());
            // The !isSend guard, together with sendDfuAction setting isSend, means 100% is acted
            // on once.
            if (dfuProgressInfo.getProgress() == 100 && !isSend) {
                //清除复位地址
                SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_DFU_ADDRESS", "");
                sendDfuAction("Action_Dfu_Complete");
                tvFindNewVersion.setText(getString(R.string.update_2025_tips));
            }
        }
    };
    String path = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the bus subscription stops later events from calling finish on a destroyed
        // screen.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

    }

    /**
     * Listens for BleData on the main thread. Only an onDescriptorWrite event that arrives after
     * the completion post closes the screen.
     */
    protected void subscribe() {
        Log.i(TAG, "subscribe: " + this.getLocalClassName());
        RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData data) {

                        if (data.getAction().equals("com.zallelin.jclife.onDescriptorWrite") && isSend) {
                            finish();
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

    /**
     * Marks the update as reported and posts the event, but keeps the screen open. Compare the
     * two-argument version, which finishes instead.
     */
    private void sendDfuAction(String action) {
        isSend = true;
        BleData bleData = new BleData();
        bleData.setAction(action);
        RxBus.getInstance().post(bleData);
    }

    private void disMissProgressDialog() {
        if (isDestroyed()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reuses one Toast, so a new message replaces the text already showing.
     */
    protected void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msg);
                }
                toast.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires requestWindowFeature to be called before setContentView, so the order
        // of these two lines must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_otafile);
        ButterKnife.bind(this);
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = bluetoothManager.getAdapter();
        // A missing or empty address sends state 258 down the scan path.
        address = getIntent().getStringExtra("address");
        path = getIntent().getStringExtra("path");
        Log.i(TAG, "onCreate: " + path);

        initView();
        subscribe();
    }

    private void initView() {
        mDfuAdapter = GattDfuAdapter.getInstance(this);
        // The callback has to be registered here before any connect or scan, because all progress
        // arrives through it.
        mDfuAdapter.initialize(callback);
        showProgressDialog("Connecting : " + address);
        ((AnimationDrawable) ivUpdateCircle.getDrawable()).start();
    }

    public void showProgressDialog(String msg) {
        if (isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.appprogressdialog);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Saves the target address under the DFU key, which is cleared again at 100%. It then starts
     * the procedure with version checking off and the complete file required. The start result is
     * only logged.
     */
    void startEnterOta() {
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_DFU_ADDRESS", address);
        DfuConfig dfuConfig = new DfuConfig();
        dfuConfig.setChannelType(0);
        dfuConfig.setAddress(address);
        dfuConfig.setFilePath(path);
        Log.e("2025OTA:", path);
        dfuConfig.setVersionCheckEnabled(false);
        boolean needCompleteFile = true;
        boolean canStart = mDfuAdapter.startOtaProcedure(dfuConfig, mDfuAdapter.getOtaDeviceInfo(),
                needCompleteFile);
        Log.e("2025OTA", String.format("call startOtaProcedure() return  %s", "" + canStart));
    }

    public void connectRemoteDevice(String mAddress) {

        ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(mAddress)
                .reconnectTimes(3);
        mDfuAdapter.connectDevice(builder.build());
    }

    /**
     * Enabling posts a 20000 ms timeout and then starts scanning. Disabling stops the scan and
     * removes every pending runnable on handler, including that timeout.
     */
    protected void startScan(boolean enable) {
        if (enable) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.stopLeScan(scanCallback);
                    sendDfuAction("Action_Dfu_Failed", "扫描超时");
                    Log.i(TAG, "startScan: stop超时");
                }
            }, 20000);
            Log.i(TAG, "startScan: start");
            mAdapter.startLeScan(scanCallback);
        } else {
            Log.i(TAG, "startScan: stop");
            mAdapter.stopLeScan(scanCallback);
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Attaches data to the event and closes the screen. It does not set isSend.
     */
    private void sendDfuAction(String action, String data) {
        BleData bleData = new BleData();
        bleData.setData(data);
        bleData.setAction(action);
        RxBus.getInstance().post(bleData);
        finish();
    }

    /**
     * Legacy LE scan callback. Matching is by substring on the lowercased name, so "BeetGT-01"
     * becomes "beetgt-01" and matches.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] data) {

            // Running on the main thread keeps the isStart check and its update together on one
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String name = bluetoothDevice.getName();
                    final String deviceAddress = bluetoothDevice.getAddress();
                    Log.i(TAG, "run: " + deviceAddress);
                    if (name != null && name.toLowerCase().contains("beetgt") && !isStart) {
                        isStart = true;
                        startScan(false);
                        // A fresh Handler is used so the removeCallbacksAndMessages call in
                        // startScan(false) cannot cancel this 2000 ms delayed connect.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connectRemoteDevice(deviceAddress);
                            }
                        }, 2000);
                    }
                }
            });
        }
    };

}
