/*
 * Runs a Nordic DFU update over BLE. onCreate starts a scan with a 20-second timeout. The first
 * device whose name contains "dfu" stops the scan, and two seconds later sendHex hands the file
 * from the intent to DfuServiceInitiator. Progress and error broadcasts come back through
 * mDfuUpdateReceiver into updateProgressBar. Every outcome — timeout, failure, abort or completion
 * — ends in finish. Failure, timeout and completion also post a BleData with an action name on
 * RxBus through sendDfuAction.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.error.GattError;

public class OtaActivity extends Activity implements View.OnClickListener {


    static final int REQUEST_ENABLE_BT = 2;
    private static final int SELECT_FILE_REQ = 1;
    private static final String EXTRA_URI = "uri";
    @BindView(R.id.iv_update_circle)
    ImageView ivUpdateCircle;

    private static final String TAG = "OtaActivity";
    protected String version;
    private String mFilePath;
    private ProgressBar mProgressBar;
    private Uri mFileStreamUri;
    private BluetoothAdapter mAdapter;
    private String deviceAddress;
    private TextView mTextPercentage;
    private ProgressDialog dialog;
    private boolean isStart;
    /**
     * Holds only the scan timeout. startScan(false) and onDestroy clear everything posted to it,
     * while other delays use their own Handler instances.
     */
    private Handler handler = new Handler();
    public final static String EXTRA_FILE_PATH = "zallelin.dfu.extra.EXTRA_FILE_PATH";
    public static final String EXTRA_FILE_URI = "zallelin.dfu.extra.EXTRA_FILE_URI";
    public static final String Action_Dfu_Failed = "Action_Dfu_Failed";
    public static final String Action_EnterDfuMode_Failed = "Action_EnterDfuMode_Failed";
    public static final String Action_Dfu_Complete = "Action_Dfu_Complete";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_otafile);
        ButterKnife.bind(this);
        Log.i(TAG, "onCreate: ");
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = bluetoothManager.getAdapter();
        IntentFilter filter = new IntentFilter();
        // Only the progress and error actions are acted on in onReceive; other actions in the
        // filter reach it but do nothing.
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
        filter.addAction("onDescriptorWrite");
        mFilePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        Log.i(TAG, "onCreate: " + mFilePath);
        mFileStreamUri = getIntent().getParcelableExtra(EXTRA_FILE_URI);
        // The same receiver is registered with both the local broadcast manager and the context,
        // so a broadcast sent either way reaches it; onDestroy unregisters both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDfuUpdateReceiver, filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mDfuUpdateReceiver, filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDfuUpdateReceiver, filter);
        }
        startScan(true);
        initView();
    }

    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setTitle("Please wait.....");
        dialog.setCanceledOnTouchOutside(false);
        mTextPercentage = (TextView) findViewById(R.id.textviewProgress);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar_file);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivUpdateCircle.getDrawable();
        animationDrawable.start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not forwarded to the superclass, so the key cannot leave the screen during the
        // update.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDfuUpdateReceiver);
        unregisterReceiver(mDfuUpdateReceiver);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private final BroadcastReceiver mDfuUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
                // Defaults apply when an extra is absent: progress 0, part 1 of 1.
                final int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
                final int currentPart = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 1);
                final int totalParts = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 1);
                updateProgressBar(progress, currentPart, totalParts, false);
            } else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {
                final int error = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
                Log.i(TAG, "onReceive: " + error);
                // Error codes go through updateProgressBar with error set, which leads to
                // showErrorMessage and finish unless the code is one of -1 to -7.
                dialog.cancel();
                updateProgressBar(error, 0, 0, true);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(283);
                    }
                }, 200);
            }
        }

    };

    private void updateProgressBar(int progress, int currentPart, int totalParts, boolean error) {
        // The values -1 to -7 are matched before the error flag is checked. Any other value is
        // either a percentage or, with error set, an error code.
        switch (progress) {
            case -1:
                dialog.cancel();
                mProgressBar.setVisibility(View.VISIBLE);
                mTextPercentage.setVisibility(View.VISIBLE);
                mProgressBar.setIndeterminate(true);
                mTextPercentage.setText(R.string.dfu_status_connecting);
                break;
            case -2:
                mProgressBar.setIndeterminate(true);
                mTextPercentage.setText(R.string.dfu_status_starting);
                break;
            case -3:
                mProgressBar.setIndeterminate(true);
                mTextPercentage.setText(R.string.dfu_status_switching_to_dfu);
                break;
            case -4:
                mProgressBar.setIndeterminate(true);
                mTextPercentage.setText(R.string.dfu_status_validating);
                break;
            case -5:
                mProgressBar.setIndeterminate(true);
                mTextPercentage.setText(R.string.dfu_status_disconnecting);
                break;
            case -6:
                mTextPercentage.setText(R.string.dfu_status_completed);
                // Completion is acted on after 200 ms through onTransferCompleted, which posts the
                // result and finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onTransferCompleted();
                    }
                }, 200);

                break;
            case -7:
                mTextPercentage.setText(R.string.dfu_status_aborted);
                // Abort finishes at once, without posting anything on RxBus.
                finish();
                break;
            default:
                mProgressBar.setIndeterminate(false);
                if (error) {
                    showErrorMessage(progress);
                } else {
                    mProgressBar.setProgress(progress);
                    mTextPercentage.setText(getString(R.string.progress, progress));
                }
                break;
        }
    }

    private void showErrorMessage(int code) {
        // The message is GattError's text followed by the code with bits 0x3000 cleared. For
        // example, 0x3085 (12421) is shown as "(133)".
        sendDfuAction(Action_Dfu_Failed, GattError.parse(code) + " (" + (code & ~0x3000) + ")");
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the DFU address that sendHex stored, then posts completion; sendDfuAction finishes
     * the activity.
     */
    protected void onTransferCompleted() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTextPercentage.setVisibility(View.INVISIBLE);
        Toast.makeText(this, R.string.ota_success, Toast.LENGTH_SHORT).show();
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_DFU_ADDRESS", "");
        sendDfuAction(Action_Dfu_Complete);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(283);
            }
        }, 200);

    }

    protected void checkUpDate() {

    }

    /**
     * Both overloads post a BleData carrying the action and then finish, so every call ends this
     * screen.
     */
    private void sendDfuAction(String action, String errMeg) {
        RxBus rxBus = RxBus.getInstance();
        BleData bleData = new BleData();
        bleData.setData(errMeg);
        bleData.setAction(action);
        rxBus.post(bleData);
        finish();
    }

    private void sendDfuAction(String action) {
        RxBus rxBus = RxBus.getInstance();
        BleData bleData = new BleData();
        bleData.setAction(action);
        rxBus.post(bleData);
        finish();
    }

    private void sendHex(String name, String address) {
        // With neither a path nor a URI there is nothing to send, and the DFU service is not
        // started.
        if (TextUtils.isEmpty(mFilePath) && mFileStreamUri == null)
            return;

        // Packet receipt notifications are enabled only below Android M, with a value of 12 when
        // used.
        final DfuServiceInitiator starter = new DfuServiceInitiator(address).setDeviceName(name)
                .setKeepBond(false)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

        if (!TextUtils.isEmpty(mFilePath)) {
            // A path ending in "zip" is sent as a zip; any other path goes through setBinOrHex
            // with type 4. With no path at all, the URI is sent as a zip.
            if (mFilePath.endsWith("zip"))
                starter.setZip(mFileStreamUri, mFilePath);
            else
                starter.setBinOrHex(4, mFileStreamUri, mFilePath);
        } else {
            starter.setZip(mFileStreamUri, mFilePath);
        }

        // Stored before the service starts; onTransferCompleted resets it to an empty string.
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_DFU_ADDRESS", address);
        starter.start(this, DfuService.class);

    }

    protected void startScan(final boolean EnableOrDisable) {
        // Starting schedules a 20 s timeout that stops the scan and reports failure. Stopping
        // removes every callback on the handler field, which cancels that timeout.
        if (EnableOrDisable) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.stopLeScan(callback);
                    sendDfuAction(Action_Dfu_Failed, "扫描超时");
                    Log.i(TAG, "startScan: stop超时");
                }
            }, 20000);
            Log.i(TAG, "startScan: start");
            mAdapter.startLeScan(callback);
        } else {
            Log.i(TAG, "startScan: stop");
            mAdapter.stopLeScan(callback);
            handler.removeCallbacksAndMessages(null);
        }
    }

    private BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String name = device.getName();
                    final String address = device.getAddress();
                    Log.i(TAG, "run: " + address);
                    // When deviceAddress is set and the scanned device has that address, the scan
                    // ends with Action_EnterDfuMode_Failed.
                    if (!TextUtils.isEmpty(deviceAddress) && address.equals(deviceAddress)) {
                        startScan(false);
                        sendDfuAction(Action_EnterDfuMode_Failed);


                    } else {//判断是否为dfu设备
                        // isStart lets only the first matching result start DFU, since results
                        // already posted to the UI thread can still arrive after the scan stops.
                        if (name != null && name.toLowerCase().contains("dfu") && !isStart) {
                            isStart = true;
                            startScan(false);
                            // Posted on a new Handler rather than the field, so the clearing of
                            // the field's callbacks by startScan(false) cannot cancel this call.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendHex(name, address);
                                }
                            }, 2000);
                        }
                    }

                }
            });
        }
    };

}
