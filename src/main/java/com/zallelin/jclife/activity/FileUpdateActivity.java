/*
 * Shows a firmware-update prompt and, when the user accepts, downloads the package named by the
 * launching intent into the external cache directory and hands it to one of three update routes.
 * onCreate reads version, URL and battery from the intent, and init subscribes to the RxBus so
 * that a device change closes the screen. The update button checks the battery level and, on some
 * API levels, storage permission (answered through granted) before startDownLoad runs. The
 * download's completion callback then chooses DfuUtil, Ota2206Activity or Ota2025Activity. Both
 * subscriptions are kept in fields so that onDestroy can dispose them.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.NetWork.NetWorkException;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.Device2206;
import com.zallelin.jclife.utils.DfuUtil;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.utils.ZipUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class FileUpdateActivity extends AppCompatActivity  implements PermissionsUtil.PermissionListener {
    /**
     * Action posted on the RxBus by sendAction when the user cancels or closes the prompt.
     */
    public static final String action_dfu_later = "dfu_later";
    /**
     * Intent extra keys read in onCreate. A missing battery extra reads as 0, which the update
     * button treats as too low.
     */
    public static final String key_version = "key_version";
    public static final String key_url = "key_url";
    public static final String key_battery = "key_battery";


    private static final String TAG = "FileUpdateActivity";

    @BindView(R.id.iv_fileupdate_off)
    ImageView ivFileupdateOff;
    @BindView(R.id.iv_fileupdate_bg)
    ImageView ivFileupdateBg;

    @BindView(R.id.tv_find_new_version)
    TextView tvFindNewVersion;
    @BindView(R.id.tv_update_version)
    TextView tvUpdateVersion;
    @BindView(R.id.bt_update)
    Button btUpdate;
    @BindView(R.id.bt_update_cancel)
    Button btUpdateCancel;

    /**
     * Subscription to the running download. It stays null until a download starts.
     */
    private Disposable downloadDisposable;


    String version, updateFilePath;
    int battery;

    /**
     * Subscription to the RxBus BleData stream, set in onSubscribe during init.
     */
    Disposable disposable;

    protected Toast toast;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whether_update);
        ButterKnife.bind(this);
         version = getIntent().getStringExtra(key_version);
         updateFilePath = getIntent().getStringExtra(key_url);
         battery = getIntent().getIntExtra(key_battery, 0);
        init();
    }


    private void init() {

        // With no version extra, the layout's default text is left in place.
        if (!TextUtils.isEmpty(version)) {
            tvUpdateVersion.setText("V" + version);
        }

        RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BleData bleData) {
                        // Only a device change closes the screen; every other action on the bus is
                        // ignored.
                        if ("ActionDeviceChange".equals(bleData.getAction())) {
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
     * Entry name looked for inside an extracted resource package; it is appended to the extraction
     * folder to build otaPath.
     */
    private String updateFileName = "firmware.zip";
    private String otaPath;

    @OnClick({R.id.bt_update, R.id.bt_update_cancel, R.id.iv_fileupdate_off})
    public void onViewClicked(View view) {
        // Drops taps that Utils.isFastClick reports as coming too soon after the previous one.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_update:

                // Below 20 the update is refused with a toast and the prompt stays open.
                if (battery<20){
                    showToast(getString(R.string.low_battery));
                }else {
                    // WRITE_EXTERNAL_STORAGE is requested only from API 23 up to, but not
                    // including, API 29, and the download then starts from granted. On every other
                    // level the download starts at once.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){
                        PermissionsUtil.requestPermissions(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


                    }else {
                        startDownLoad();
                    }
                }

                break;
            case R.id.bt_update_cancel:
            case R.id.iv_fileupdate_off:
                // Cancel and close both post dfu_later before finishing, so other RxBus
                // subscribers receive that action.
                sendAction();

                finish();

                break;
            default:
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        unSubscribe(disposable);
        unSubscribe(downloadDisposable);

    }

    /**
     * Accepts null, because downloadDisposable is never set if no download was started.
     */
    protected void unSubscribe(Disposable dis) {
        if (dis != null && !dis.isDisposed()) {
            dis.dispose();

        }
    }


    @Override
    public void granted(String permissionName) {
        // Only this permission leads to a download; other grants are ignored.
        if (permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            startDownLoad();
        }

    }

    /**
     * A refusal leaves the prompt open with nothing started.
     */
    @Override
    public void disallow(String permissionName) {

    }

    @Override
    public void NeverAskAgain() {
        finish();
    }
    private void startDownLoad(){
        // The save name is the last path segment of the URL; for example, "a/b/v2.zip" gives
        // "v2.zip". updateFilePath must be non-null here.
        String[] split = updateFilePath.split("/");
        String saveNmae = split[split.length-1];
        showProgressDialog(getString(R.string.Downloading_the_new_firmware));

        String updatePath = getExternalCacheDir().getAbsolutePath();
        // The request and the disk write both run on an IO thread. Because doOnNext writes the
        // body before the item moves to the main thread, onComplete runs only after the file is
        // fully written. An IOException is rethrown as NetWorkException, which ends the stream in
        // onError.
        NetWorkUtil.getInstance().getZallelinApi().downloadPath(updateFilePath)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            writeToDisk(updatePath,saveNmae,responseBody);
                        }catch (IOException e){
                            throw  new NetWorkException(e.getMessage());
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        downloadDisposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody targetResponse) {


                    }

                    // On failure the dialog closes and the error is only logged, so the user can
                    // tap update again.
                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: download");
                        disMissProgressDialog();

                        String UpdateFilePath = updatePath + File.separator + saveNmae;

                        // A Device2206 always goes through startDfu2025, whatever the package
                        // contains.
                        if (MyApplication.getZallelinDevice() instanceof Device2206){
                            startDfu2025(saveNmae);
                            return;
                        }

                        // A package that ZipUtils.needResUpdate rejects is flashed as the
                        // downloaded zip itself, and that zip's path is stored under the resource
                        // key.
                        if (!ZipUtils.needResUpdate(UpdateFilePath)){
                            startDfu(UpdateFilePath, false);
                            SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_RES_FILEPATH", UpdateFilePath);
                        }else {

                            // For a resource package, a device in RTK OTA mode goes through
                            // startDfu2025. Otherwise the zip is extracted beside itself and its
                            // firmware.zip entry is flashed.
                            if (MyApplication.getZallelinDevice().isRtkOtaMode()) {
                                startDfu2025(saveNmae);
                            }else {
                                // Drops the last four characters of the name; for example,
                                // "v2.zip" becomes folder "v2/" under the cache directory, and the
                                // stored resource path points there.
                                int unZipUpdatePathLen = saveNmae.length() - 4;
                                String unZipUpdatePath = updatePath + File.separator + saveNmae.substring(0, unZipUpdatePathLen) +File.separator;
                                SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_RES_FILEPATH", unZipUpdatePath);
                                ZipUtils.upZipFile(UpdateFilePath, unZipUpdatePath);

                                otaPath = unZipUpdatePath + updateFileName;

                                Log.i(TAG, "onComplete: " + otaPath);
                                startDfu(otaPath, false);
                            }
                        }


                    }
                });

    }

    // Unzips the downloaded package and opens the OTA screen for the device type
    private void startDfu2025(String fileName ){
        // A connected device that is not a Device2206 is disconnected before the OTA screen opens;
        // a 2206 connection is kept.
        if (BleManager.getInstance().isConnected()){
            if (!(MyApplication.getZallelinDevice() instanceof Device2206)){
                BleManager.getInstance().disconnectDevice();
            }
        }

        String upDatePath = getExternalCacheDir().getAbsolutePath();
        String UpdateFilePath = upDatePath + File.separator + fileName;


        // Uses the same folder layout as the resource branch in onComplete, so "v2.zip" extracts
        // into "v2/".
        int unZipUpdatePathLen = fileName.length() - 4;
        String unZipUpdatePath =upDatePath+ File.separator+fileName.substring(0, unZipUpdatePathLen)+ File.separator;
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_RES_FILEPATH", unZipUpdatePath);
        ZipUtils.upZipFile(UpdateFilePath, unZipUpdatePath);

        // If extraction produced no folder, nothing is launched and the prompt stays open.
        File dir = new File(unZipUpdatePath);
        if (!dir.exists()){
            return;
        }

        String appPath = "";

        // When several entries contain "app" in their name, the last one listed wins; with none,
        // appPath stays an empty string.
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.getName().contains("app")){
                appPath = file.getAbsolutePath();
            }
        }

        // Ota2206Activity receives the whole extraction folder, while Ota2025Activity receives
        // only the chosen app file. Both get the address stored under the same preference key.
        if (MyApplication.getZallelinDevice() instanceof Device2206){
            Intent intent = new Intent(this, Ota2206Activity.class);

            intent.putExtra("zallelin_jclife_app_0KEY_DFU_ADDRESS",SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS"));
            intent.putExtra("path", unZipUpdatePath);
            startActivity(intent);
            finish();
            return;
        }

        Intent intent = new Intent(this, Ota2025Activity.class);
        intent.putExtra("address",SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS"));
        intent.putExtra("path", appPath);
        startActivity(intent);
        finish();
    }

    /**
     * Reuses a single dialog. A call made while it is already showing keeps the earlier message,
     * and calls after destruction do nothing.
     */
    public void showProgressDialog(String message) {
        if (isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.appprogressdialog);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }
    /**
     * Does nothing once the activity is destroyed, or when the dialog was never shown.
     */
    protected void disMissProgressDialog() {
        if (isDestroyed()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The Enter_DfuMode command is written only while a BLE link is up. DfuUtil then starts the
     * transfer with the version from the intent.
     */
    private void startDfu(String updateFilePath, boolean isPairedDfuDevice) {
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.Enter_DfuMode));
        }
        DfuUtil.startDfuAndFinish(this, updateFilePath, version);
    }


    /**
     * Creates the file if it is missing. Writing is skipped when the file length already equals
     * the response's content length; for example, a 1024-byte file with a 1024-byte body is left
     * as is. Otherwise the body is streamed in 8192-byte chunks, overwriting the file.
     */
    private void writeToDisk(String path, String FileName, ResponseBody body) throws IOException {
        Log.i(TAG, "writeToDisk: ");
        File file = new File(path, FileName);
        if (!file.exists()) file.createNewFile();

        if (file.exists() && (file.length() == body.contentLength())) {
        } else {
            byte[] fileReader = new byte[8192];
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            InputStream inputStream = body.byteStream();
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(fileReader, 0, read);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super stops the system's back handling. The prompt can
        // then be left only through its buttons, a started update, or a device change.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts a BleData carrying action_dfu_later on the shared RxBus.
     */
    private void sendAction() {
        RxBus mInstance = RxBus.getInstance();
        BleData bleData = new BleData();
        bleData.setAction(action_dfu_later);
        mInstance.post(bleData);

    }

    /**
     * Reuses one Toast, so a new message replaces the text instead of queuing another toast.
     */
    protected void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }


    /**
     * Callback pair for starting or postponing an update.
     */
    public interface FileUpdateListener {
        void startUpdateFile();

        void laterUpdateFile();
    }

}
