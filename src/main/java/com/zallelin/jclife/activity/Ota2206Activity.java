/*
 * Runs a firmware update over a classic Bluetooth SPP link, steered by a reply that arrives over
 * BLE. init writes SingleDealData.getVersion() over BLE and subscribes to RxBus. A data frame
 * starting with byte 39 carries two digests. These are compared with the ones in fonts_res_md5.txt
 * under path, which picks one of four .bin files and a code that is written back over BLE. The BLE
 * link is then dropped and an SPP connection opened. Once connected, OTAManager gets the file, and
 * its status callbacks drive prepare, upgrade and finish while onProgress fills the bar.
 */
package com.zallelin.jclife.activity;

import android.bluetooth.BluetoothDevice;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.actions.bluetooth.ota.OTAManager;
import com.actions.bluetooth.ota.RemoteStatus;
import com.actions.ibluz.factory.BluzDeviceFactory;
import com.actions.ibluz.factory.IBluzDevice;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SDUtil;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.utils.ZipUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class Ota2206Activity extends FragmentActivity implements OTAManager.OTAListener {
    static {
        // Loaded once, when the class is first initialized, before onCreate of any instance runs.
        System.loadLibrary("c++_shared");
    }
    private static final String TAG = "Ota2206Activity";
    /**
     * Set on BluzDeviceFactory in init before getDevice is called, so the SPP connector is created
     * with this service UUID.
     */
    private static final String SPP_UUID = "00006666-0000-1000-8000-00805F9B34FB";
    protected Unbinder unbinder;
    @BindView(R.id.progressbar_file)
    ProgressBar progressBar;
    @BindView(R.id.textviewProgress)
    TextView tv_progress;
    @BindView(R.id.iv_update_circle)
    ImageView ivUpdateCircle;
    @BindView(R.id.iv_fileupdate_bg)
    ImageView ivFileupdateBg;
    @BindView(R.id.tv_find_new_version)
    TextView tvFindNewVersion;
    Disposable subscription;
    private OTAManager mOTAManager;
    private IBluzDevice mBluzConnector;
    String devicesaddress;
    boolean isConnected =false;
    int restart=1;
    /**
     * Directory prefix for the update files. File names are appended with no separator, so it must
     * end with one. It stays empty when the intent lacks the address extra.
     */
    String path="";
    /**
     * Set in the RxBus handler from the digest comparison and read in onConnected to build the
     * file path, so it must be chosen before the SPP connection completes.
     */
    String LastFileName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_otafile);
        init();
    }

    public void init() {
        // Written before anything else; the reply is handled by the RxBus subscriber below, and
        // that handler starts the rest of the update.
        BleManager.getInstance().writeValue(SingleDealData.getVersion());
        restart=1;
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        progressBar.setIndeterminate(false);
        // Assumes the image's drawable is an AnimationDrawable; any other drawable makes this cast
        // throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivUpdateCircle.getDrawable();
        animationDrawable.start();
        // path is read only together with the address. Without the extra, devicesaddress stays
        // null, and the toUpperCase call in the reply handler would throw.
        if (getIntent().getStringExtra("zallelin_jclife_app_0KEY_DFU_ADDRESS") != null) {
            devicesaddress = getIntent().getStringExtra("zallelin_jclife_app_0KEY_DFU_ADDRESS");
            path = getIntent().getStringExtra("path");
            Log.e(TAG, "path:"+path);
        }
        BluzDeviceFactory.setUUID(UUID.fromString(SPP_UUID));
        mBluzConnector = BluzDeviceFactory.getDevice(this, "SPP_ONLY");  //蓝牙通道为 SPP
        // OTAManager writes through the connector's IO, so the connector is created first; both
        // are released in onDestroy.
        mOTAManager = new OTAManager(mBluzConnector.getIO());
        mOTAManager.setListener(this);
        RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose of the subscription.
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData bleData) {
                        String action=bleData.getAction();
                        if (action.equals("com.zallelin.jclife.ACTION_DATA_AVAILABLE"))
                        {
                            byte[] value=bleData.getValue();
                            // Only data frames whose first byte is 39 are handled; every other
                            // frame on the bus is ignored.
                            if (39==value[0]){
                                // The device digests are taken from the byte ranges 10–26 and
                                // 26–42 and upper-cased so that the comparison with the file text
                                // ignores case.
                                String deviceResMd5=ResolveUtil.getDeviceMd5(value,10,26).toUpperCase().trim();
                                String deviceFontsMd5=ResolveUtil.getDeviceMd5(value,26,42).toUpperCase().trim();
                                String fileString=ZipUtils.loadFromSDFile(path+"fonts_res_md5.txt");
                                // The file must contain "res_md5:". For example, "fonts_md5: ab
                                // res_md5: cd" becomes "abres_md5:cd" after the spaces and prefix
                                // are removed, giving a fonts digest of "AB" and a res digest of
                                // "CD".
                                fileString=fileString.replace(" ","").replace("fonts_md5:","");
                                String fileFonts=fileString.substring(0,fileString.indexOf("res_md5:")).toUpperCase().trim();
                                String fileRes=fileString.substring(fileString.indexOf("res_md5:")).replace("res_md5:","").toUpperCase().trim();
                                int sysUpdateResult=0;
                                // The four branches cover every combination. Bit 0 of the code is
                                // set when res differs and bit 1 when fonts differ: both match
                                // gives 0x80, only fonts differ gives 0x82, only res differs gives
                                // 0x81, and both differ gives 0x83. Each case picks the file whose
                                // name ends with the matching suffix.
                                if (deviceResMd5.equals(fileRes)&&deviceFontsMd5.equals(fileFonts)){
                                    LastFileName=SDUtil.getFilesAllName(path,"_ota_fw.bin").trim();
                                    sysUpdateResult=0x80;
                                }else if (deviceResMd5.equals(fileRes)&&!deviceFontsMd5.equals(fileFonts)){
                                    LastFileName=SDUtil.getFilesAllName(path,"_ota_fw_fonts.bin").trim();
                                    sysUpdateResult=0x82;
                                }else if (!deviceResMd5.equals(fileRes)&&deviceFontsMd5.equals(fileFonts)){
                                    LastFileName=SDUtil.getFilesAllName(path,"_ota_fw_res.bin").trim();
                                    sysUpdateResult=0x81;
                                }else if (!deviceResMd5.equals(fileRes)&&!deviceFontsMd5.equals(fileFonts)){
                                    LastFileName=SDUtil.getFilesAllName(path,"_ota_all.bin").trim();
                                    sysUpdateResult=0x83;
                                }
                                // Written while the BLE link is still up; the disconnect follows
                                // right after.
                                byte[] date= SingleDealData.set2206Info((byte) sysUpdateResult);
                                BleManager.getInstance().writeValue(date);
                                Log.e(TAG,LastFileName+"***");
                                BleManager.getInstance().disconnectDevice();
                                // getRemoteDevice accepts only upper-case MAC strings, hence
                                // toUpperCase on the address taken from the intent.
                                final BluetoothDevice device = BleManager.getInstance().bluetoothAdapter.getRemoteDevice(devicesaddress.toUpperCase());
                                mBluzConnector.connect(device);
                                // The listener is attached after connect is called; its
                                // onConnected continues the update.
                                mBluzConnector.setOnConnectionListener(mOnConnectionListener);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private IBluzDevice.OnConnectionListener mOnConnectionListener = new IBluzDevice.OnConnectionListener() {
        @Override
        public void onConnected(BluetoothDevice device) {
            try {
                // Waits one second on the callback's thread before the file is handed to
                // OTAManager.
                Thread.sleep(1000);
            }catch (Exception e){
                e.printStackTrace();
            }
            boolean setOTAFileResult=mOTAManager.setOTAFile(path+LastFileName);
            Log.e(TAG,setOTAFileResult+"***");
            // If the file cannot be set, prepare() is not called. In that case the screen is
            // closed here, since state 5 will never be reached.
            if (setOTAFileResult){
                mOTAManager.prepare();
            }else {
                Toast.makeText(getApplicationContext(), R.string.dfu_failed, Toast.LENGTH_SHORT).show();
                finish();
            }
            Log.e(TAG, "onConnected: " + (device == null ? "device null" : device.getName()));
        }
        @Override
        public void onDisconnected(BluetoothDevice device) {
            Log.v(TAG, "onDisconnected: " + (device == null ? "device null" : device.getName()));
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not forwarded to the superclass, where the default back handling starts, so the
        // key cannot leave the screen mid-update.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposed first, so that no late bus frame calls connect on a connector that is being
        // released below.
        if (subscription != null && (!subscription.isDisposed())) {
            subscription.dispose();
            subscription = null;
        }
        Utils.Unband(unbinder);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both are created in init; if init throws before reaching them, they stay null.
        if (mOTAManager != null){
            mOTAManager.release();
        }
        if (mBluzConnector != null) {
            mBluzConnector.release();
        }
    }


    @Override
    public void onStatus(int state) {
        Log.v(TAG,"OTAManager Status: " + state);
        // Each state is handled on the UI thread. Only states 3 and 5 act; the rest are only
        // logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state){
                    case 0:
                    {
                        Log.e(TAG, "STATE_UNKNOWN");
                        break;
                    }
                    case 1:
                    {
                        Log.e(TAG, "STATE_IDLE");
                        break;
                    }
                    case 2:
                    {
                        Log.e(TAG, "STATE_PREPARING");
                        break;
                    }
                    case 3:
                    {
                        // Prepared (3) leads straight to upgrade, with stress-test mode switched
                        // on first, so the transfer starts without user input.
                        mOTAManager.setStressTest(true);
                        mOTAManager.upgrade();
                        Log.e(TAG, "STATE_PREPARED");
                        break;
                    }
                    case 4:
                    {
                        Log.e(TAG, "STATE_TRANSFERRING");
                        break;
                    }
                    case 5:
                    {
                        Log.e(TAG, "STATE_TRANSFERRED");
                        // Transferred (5) closes the screen; onDestroy then releases the manager
                        // and connector.
                        finish();
                        break;
                    }

                }

            }
        });
    }

    @Override
    public void onAudioDataReceived(int i, int i1, byte[] bytes) {

    }

    @Override
    public void onRemoteStatusReceived(RemoteStatus remoteStatus) {

    }

    @Override
    public void onProgress(int i, int i1) {
        // i is the amount done and i1 the total. For example, 512 of 2048 gives 0.25, shown as
        // 25%. If i1 is 0, the float division yields NaN or Infinity, which the int casts turn
        // into 0 or Integer.MAX_VALUE.
        float percent = (float)i/(float)i1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // progressBar becomes null once the bindings are cleared in onDestroy, so progress
                // posted after that is dropped.
                if(progressBar!=null){
                    progressBar.setProgress((int) (percent*100));
                    tv_progress.setText((int) (percent*100) + "%");
                }
            }
        });

    }

    @Override
    public void onError(int i, String s) {
        Log.d(TAG, "onError: "+i+"**"+s);
        // Any OTA error closes the screen without a message; cleanup happens in onDestroy.
        finish();
    }

    @Override
    public void onWriteBytes(int i) {

    }
}
