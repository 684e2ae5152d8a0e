/*
 * Lets the user pick a Bluetooth LE device to bind, either from a 10-second scan whose matching
 * results are listed in a DeviceFragment, or by scanning a QR code whose embedded MAC address is
 * then looked for in the same scan. onCreate runs initData, which subscribes to BleData events on
 * the RxBus, gets the Bluetooth adapter and asks for location permission; a grant leads through
 * startSerchDevice to startScan(true). The scan callback skips addresses already bound and either
 * feeds the fragment list or, in QR mode, connects at once through toConnectDevice. A connection
 * is finished off by the onDescriptorWrite bus event, or by the onBind override, which saves the
 * binding. The callbacks share the usQr, scanResultAddress, isScanning and deviceFragment fields,
 * so the order in which they are set matters.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.DeviceFragment;
import com.zallelin.jclife.fragment.DeviceNotFindFragment;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class BindDeviceActivity extends BaseActivity implements DeviceFragment.OnFragmentInteractionListener, DeviceNotFindFragment.OnFragmentInteractionListener {
    /**
     * Request code for the system enable-Bluetooth prompt started by enableBluetooth.
     */
    private static final int REQUEST_ENABLE_BT = 974;
    private Handler mHandler = new Handler();
    /**
     * True from startLeScan until the 10-second timeout or startScan(false); it blocks a second
     * manual scan and lets onDestroy stop a scan that is still running.
     */
    private boolean isScanning;
    private static final String TAG = "BindViewDeviceActivity";
    Button btBindViewDeviceFinish;
    private BluetoothAdapter mBluetoothAdapter;
    @BindArray(R.array.fliter_name)
    String[] filteName;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.bt_bind_device)
    Button btBindDevice;
    @BindView(R.id.bt_skip)
    Button btSkip;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_device_title)
    Button btDeviceTitle;
    DeviceFragment deviceFragment;
    /**
     * Non-empty only after a QR result; while set, the scan callback looks for this one address
     * instead of filling the list, and toConnectDevice clears it again.
     */
    String scanResultAddress;
    @BindView(R.id.bind_device)
    ImageView BindViewDevice;
    private String deviceAddress;
    @BindView(R.id.tv_bind_tips)
    TextView tvBindTips;
    private List<BindDeviceInfo> bindDeviceInfoList;
    private Disposable subscription;
    boolean isFirst;
    DeviceFragment fragment;
    /**
     * True while the binding was started from a QR scan; it turns off the success handling in the
     * bus subscriber and the early finish in toConnectDevice, leaving those steps to other paths.
     */
    boolean usQr = false;
    private int GPS_REQUEST_CODE = 330;
    private int REQUEST_CODE_SCAN_ONE = 5568;
    /**
     * Set from the launching intent; when true, a successful connection or a skip continues on to
     * another screen instead of only closing this one.
     */
    boolean fromLogin;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_makesure)
    TextView tvMakesure;
    private AnimationDrawable animationDrawable;//动画drawable对象
    public static final String DeviceRefreshAction = "DeviceRefreshAction";
    public static final String BindFinishAction = "BindFinishAction";
    ZallelinDevice zallelinDevice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);
        ButterKnife.bind(this);
        initData();

    }

    /**
     * Location permission is asked for first because the flow needs it before scanning; a grant
     * starts the search, a plain denial shows a dialog that can ask again, and "don't ask again"
     * sends the user to the app settings instead.
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            startSerchDevice();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showNeedPermission(BindDeviceActivity.this.getString(R.string.Location));
                            Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        } else {
                            showToEnable();
                        }
                    }
                });
    }

    /**
     * On a camera grant, any running scan is stopped and the image reset before the HMS QR scanner
     * opens for QR codes only; its result comes back through onActivityResult with
     * REQUEST_CODE_SCAN_ONE.
     */
    private void requestCarmeraPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            startScan(false);
                            displayView(false);
                            ScanUtil.startScan(BindDeviceActivity.this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showNeedPermission(BindDeviceActivity.this.getString(R.string.CAMERA));
                            Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        } else {
                            showToEnable();
                        }
                    }
                });
    }

    /**
     * The permission name is put into a format string, and the dialog cannot be dismissed by
     * tapping outside, so the user must choose.
     */
    private void showNeedPermission(String permissionName) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.appalertdialog).setCancelable(false)
                .setTitle(getString(R.string.permission_requierd))
                .setMessage(String.format(getString(R.string.permisson_neverask), permissionName))
                .setPositiveButton(getString(R.string.require_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This always re-runs the location request, whichever permission caused
                        // the dialog.
                        requestPermissions();
                    }
                })
                .setNegativeButton(getString(R.string.require_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Opens this app's details page in the system settings, the only place a permission can still
     * be granted after it was denied permanently.
     */
    private void showToEnable() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.appalertdialog).setCancelable(false)
                .setTitle(R.string.Enable_Access_title)
                .setMessage(R.string.access_content)
                .setPositiveButton(R.string.access_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.access_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }


    /**
     * Called from onDestroy so the bus subscription stops delivering events to a finished
     * activity.
     */
    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    private void initData() {
        fromLogin = getIntent().getBooleanExtra("zallelin_jclife_app_0KEY_From_Login", false);
        ivLogo.setVisibility(View.GONE);

        // Events are moved to the main thread because the handler below changes views and starts
        // activities.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        if ("com.zallelin.jclife.onDescriptorWrite".equals(action)) {
                            // Only manual-scan connections are finished here; a QR connection ends
                            // when onBind saves the device.
                            if(!usQr){
                                showToast(getString(R.string.connected_success));
                                tvMakesure.setVisibility(View.INVISIBLE);
                                tvSearch.setVisibility(View.GONE);
                                disMissProgressDialog();
                               // On the first run or after login, the next screen depends on the
                               // stored user: with no user record or no icon path the user goes to
                               // profile setup, otherwise to the main screen.
                               if(isFirst||fromLogin){
                                   SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Is_First", false);
                                   UserInfo userInfo= UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                                   Class clazz=UserInfoSettingActivity.class;
                                   if(userInfo==null){
                                       clazz=UserInfoSettingActivity.class;
                                   }else {
                                       //已设置过详细信息的用户

                                       if(TextUtils.isEmpty(userInfo.getIconPath())){
                                           clazz=UserInfoSettingActivity.class;
                                       }else {
                                           clazz=MainActivity.class;
                                       }
                                   }

                                   startActivity(clazz);
                               }
                                // BindFinishAction is posted before finish so other subscribers
                                // learn that the binding is done.
                                sendBindFinishAction();
                                finish();
                            }

                        } else if ("com.zallelin.jclife.ACTION_GATT_DISCONNECTED".equals(action)) {
                            showToast(getString(R.string.disonnected));
                            disMissProgressDialog();
                            displayView(false);

                        }
                    }
                });

        ScreenUtils.setTitleTypeface(btDeviceTitle);
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Without a Bluetooth adapter nothing here can work, so the activity closes before any
        // permission request or scan.
        if (mBluetoothAdapter == null) {
            finish();
            return;
        }
        // The flag defaults to true when never stored; it is cleared once a device connects or the
        // user skips.
        isFirst = SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_Is_First", true);
        requestPermissions();
    }

    /**
     * Posts a bare BleData holding only the BindFinishAction action string.
     */
    private void sendBindFinishAction() {
        RxBus rxBus = RxBus.getInstance();
        BleData bleData = new BleData();
        bleData.setAction(BindFinishAction);
        rxBus.post(bleData);
    }

    @OnClick({R.id.iv_back, R.id.bt_skip, R.id.bt_bind_device, R.id.bind_device})
    public void onClick(View view) {
        // Taps that come too quickly one after another are dropped to avoid opening screens or
        // scans twice.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_skip:

                // On a first run, skip goes to profile setup and clears the flag; otherwise it
                // opens the main screen only when coming from login, and in every case this screen
                // closes.
                if (isFirst) {
                    SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Is_First", false);
                    startActivity(UserInfoSettingActivity.class);
                } else {
                    if (fromLogin) {
                        startActivity(MainActivity.class);
                    }
                }
                finish();
                break;
            case R.id.bind_device:
                // A manual scan is ignored while one is running; otherwise QR mode is turned off
                // so results fill the list again.
                if (isScanning) {
                    return;
                }
                usQr = false;
                startScan(false);
                startSerchDevice();
                break;
            case R.id.bt_bind_device:
                requestCarmeraPermissions();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the permission helper by Android version: API 23 to 30 and API 31 and up each use
     * their own helper, and older versions skip the runtime check. All three then need Bluetooth
     * switched on and the location service enabled before the scan and scanning image start.
     */
    private void startSerchDevice() {
        if (Build.VERSION.SDK_INT < 31 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionsUtil.Permission_Scan(this, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    if (!mBluetoothAdapter.isEnabled()) {
                        enableBluetooth();
                        return;
                    }
                    if (!PermissionsUtil.isLocServiceEnable(BindDeviceActivity.this)) {
                        showEnableGps();
                        return;
                    }
                    startScan(true);
                    displayView(true);

                }

                @Override
                public void onfail() {
                    showToast(getString(R.string.access_content));
                }
            });

        } else if (Build.VERSION.SDK_INT >= 31) {
            PermissionsUtil.Permission_ScanNew(this, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    if (!mBluetoothAdapter.isEnabled()) {
                        enableBluetooth();
                        return;
                    }
                    if (!PermissionsUtil.isLocServiceEnable(BindDeviceActivity.this)) {
                        showEnableGps();
                        return;
                    }
                    startScan(true);
                    displayView(true);

                }

                @Override
                public void onfail() {
                    showToast(getString(R.string.access_content));

                }
            });

        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                enableBluetooth();
                return;
            }
            if (!PermissionsUtil.isLocServiceEnable(BindDeviceActivity.this)) {
                showEnableGps();
                return;
            }
            startScan(true);
            displayView(true);
        }
    }

    /**
     * The dialog opens the system location settings for a result, because the scan step needs the
     * location service to be on.
     */
    private void showEnableGps() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.appalertdialog)
                .setTitle(R.string.open_gps_setting_title)
                .setMessage(R.string.open_gps_setting_content)
                .setNegativeButton(getString(R.string.access_no), null)
                .setPositiveButton(getString(R.string.access_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST_CODE);
                    }
                }).setCancelable(false).show();
    }

    /**
     * true shows the animated scanning GIF, false shows the static no-result image.
     */
    private void displayView(boolean scaning) {
        if (scaning) {
            Glide.with(this).asGif().load(R.drawable.scan_ing).into(BindViewDevice);

        } else {
            BindViewDevice.setImageResource(R.drawable.bind_noresult);

        }

    }


    /**
     * The check is repeated here so the system prompt is only shown when Bluetooth is really off.
     */
    private void enableBluetooth() {
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }


    /**
     * Scan results arrive on a Bluetooth thread, so all handling, including fragment changes, runs
     * on the UI thread.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The name comes from the advertised record first, then the cached device
                    // name, then a fixed label, so the filters below always get a non-empty
                    // string.
                    String deviceName = ResolveData.decodeDeviceName(device, scanRecord);
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = device.getName();
                    }
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = "Unkown Device";
                    }
                    Log.i(TAG, "run: " + device.getAddress() + "***" + deviceName);
                    // Addresses already in the bound list loaded by startScan(true) are ignored in
                    // both modes.
                    if (isBind(device.getAddress())) {
                        return;
                    }
                    if (TextUtils.isEmpty(scanResultAddress)) {
                        // In list mode a device qualifies if its name contains a filter entry or
                        // "dfu". The fragment is created and added once per scan, and each later
                        // match is added to it.
                        if (isContain(deviceName) || deviceName.toLowerCase().contains("dfu")) {
                            if (deviceFragment == null) {
                                deviceFragment = DeviceFragment.newInstance(device, rssi, deviceName);
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.add(deviceFragment, "device");
                                transaction.commitAllowingStateLoss();
                            }
                            deviceFragment.addDevice(device, rssi, deviceName);
                        }
                    } else {
                        // device matched from a scanned QR code address
                        if (device.getAddress().toLowerCase().contains(scanResultAddress)) {
                            String deviceName2 = ResolveData.decodeDeviceName(device, scanRecord);
                            if (TextUtils.isEmpty(deviceName2)) {
                                deviceName2 = device.getName();
                            }
                            // A device with no decodable or cached name is not bound; the name
                            // saved below is the one worked out at the top of this callback.
                            if (TextUtils.isEmpty(deviceName2)) {
                                return;
                            }
                            SharedPreferenceUtils.setSpString("zallelin_jclife_app_0deviceName", deviceName);
                            toConnectDevice(device.getAddress());
                        }
                    }
                }
            });

        }


    };

    private void showDeviceDialog() {
    }

    /***
     *
     * @param address
     * come form device fragment
     */
    @Override
    public void onFragmentInteraction(String address) {
        Log.i(TAG, "onFragmentInteraction: " + address);

        toConnectDevice(address);

    }


    /**
     * The address is saved to shared preferences first because onBind reads it back when it stores
     * the binding. The scan is stopped before connecting. With exactly one stored binding record,
     * the device is connected directly and a progress dialog is shown. Otherwise a device change
     * is posted, the current link is dropped or a reconnect is started, and the screen either
     * waits (from login) or closes (manual list choice).
     */
    private void toConnectDevice(String address) {

        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS", address);
        startScan(false);
        List<BindDeviceInfo> dataList = BindDeviceInfoDaoManager.queryAllData();
        if (dataList.size() == 1) {
            Utils.ConntedDevices(this, address, handler);
            showProgressDialog(getString(R.string.connectting));
        } else {
            broadcastUpdate("ActionDeviceChange", address);
            if (BleManager.getInstance().isConnected()) {
                BleManager.getInstance().disconnectDevice();
            } else {
                Utils.ConntedDevicesreConnect(this, address, true, handler);
            }
            if (fromLogin) {
                Utils.ConntedDevices(this, address, handler);
               showProgressDialog(getString(R.string.connectting));

            } else {
                if(!usQr){
                    Log.e("BleService", "!usQr");
                    finish();
                }

            }

        }
        // Cleared in every branch so later scan results go back to list mode.
        scanResultAddress = null;
    }

    /**
     * Wraps the action and data in a BleData and posts it on the shared RxBus.
     */
    private void broadcastUpdate(String action, String data) {
        RxBus rxBus = RxBus.getInstance();
        BleData data2 = new BleData();
        data2.setAction(action);
        data2.setData(data);
        rxBus.post(data2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        // The subscription is removed and any scan still running is stopped, so neither callback
        // reaches this activity after it is destroyed.
        unsubscribe();
        if (isScanning) {
            startScan(false);
        }
    }

    @Override
    protected void onBind() {
        super.onBind();
        Log.e("BleService", "onBind");
        String deviceName = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0deviceName");
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        BindDeviceInfo bindDeviceInfo = new BindDeviceInfo();
        bindDeviceInfo.setConnected(true);
        bindDeviceInfo.setDeviceName(deviceName);
        bindDeviceInfo.setMacAddress(address);
        BindDeviceInfoDaoManager.insertData(bindDeviceInfo);
        finish();

    }

    @Override
    protected void onUnBind() {
        super.onUnBind();
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0deviceName", "");
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS", "");
        BleManager.getInstance().disconnectDevice();
        disMissProgressDialog();
    }


    /**
     * Returns true on the first filter entry found inside the lowercased name. For example, with
     * the entry "band", "MyBand-01" becomes "myband-01" and matches.
     */
    private boolean isContain(String deviceName) {
        boolean isContaint = false;
        for (String s : filteName) {
            if (deviceName.toLowerCase().contains(s)) {
                isContaint = true;
                break;
            }
        }
        return isContaint;
    }

    /**
     * Exact, case-sensitive comparison of the scanned address with each stored MAC address.
     */
    private boolean isBind(String address) {
        boolean isBind = false;
        for (BindDeviceInfo bindDeviceInfo : bindDeviceInfoList) {
            if (bindDeviceInfo.getMacAddress().equals(address)) {
                isBind = true;
                break;
            }

        }
        return isBind;
    }

    /**
     * For true: reloads the bound list, resets the fragment so a new list is built, and schedules
     * a 10-second timeout. The timeout stops the scan, shows the idle image and opens the
     * not-found fragment if nothing matched. For false: stops the scan and removes every pending
     * handler callback, the timeout included, because the token is null.
     */
    private void startScan(final boolean enable) {
        if (enable) {
            bindDeviceInfoList = BindDeviceInfoDaoManager.queryAllData();
            deviceFragment = null;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    isScanning = false;
                    displayView(false);
                    if (deviceFragment == null) {
                        showNotFindDevice();
                    }
                    disMissProgressDialog();
                }
            }, 10000);
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            isScanning = true;
        } else {
            Log.i(TAG, "startScan: false");
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mHandler.removeCallbacksAndMessages(null);
            isScanning = false;
        }
    }

    private void showNotFindDevice() {
        // The 10-second timeout can fire after the activity is gone, so nothing is added then; the
        // commit allows state loss because it may also run after onSaveInstanceState.
        if (isDestroyed()) {
            return;
        }
        DeviceNotFindFragment fragment = new DeviceNotFindFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "deviceNotFind");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dataCallback(Map<String, String> dataMap, SendCmdState state) {
        super.dataCallback(dataMap, state);
        switch (state){
            case READ_VERSION:
                String version=dataMap.get("Version");
                break;
        }
    }

    @Override
    public void onFragmentInteraction() {
        requestPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled, and only the QR scanner request
        // code; the other request codes started here fall through with no action.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SCAN_ONE) {
                usQr = true;
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    String imiNiDevice = obj.originalValue;
                    String imi=null;
                    String device=null;
                    int startIndex = imiNiDevice.indexOf("imei");
                    int deviceindex = imiNiDevice.indexOf("device");
                    // The twelve characters that start one position after "imei" are taken as the
                    // device MAC, and the check makes sure the string is long enough. For
                    // "imei:a1b2c3d4e5f6;device=X", imi is "a1b2c3d4e5f6" and device is "X".
                    if (startIndex != -1 && deviceindex !=-1 && imiNiDevice.length() >= startIndex + "imei".length() + 13) {
                       imi = imiNiDevice.substring(startIndex + "imei".length() + 1, startIndex + "imei".length() + 13);
                        device = imiNiDevice.substring(deviceindex + "device".length() + 1);

                        // format the 12 hex digits as a MAC address
                        StringBuffer stringBuffer = new StringBuffer();
                        // Splits the twelve characters into six pairs joined by colons:
                        // "a1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6".
                        for (int i = 0; i < 6; i++) {
                            stringBuffer.append(imi.substring(i * 2, (i * 2) + 2)).append(i == 5 ? "" : ":");
                        }
                        scanResultAddress = stringBuffer.toString();
                        BindDeviceInfo bindDeviceInfo = BindDeviceInfoDaoManager.queryData(scanResultAddress);
                        // A new address starts the scan in QR mode with a connecting dialog; an
                        // address already stored only shows the already-bound message.
                        if (bindDeviceInfo == null) {
                            startSerchDevice();
                            showProgressDialog(getString(R.string.connectting));
                        } else {
                            showToast(getString(R.string.devices_banded));
                        }
                        Log.i(TAG, "onActivityResult: " + imi + " " + stringBuffer.toString());

                    }

                    Log.i(TAG, "onActivityResult: " + obj.originalValue);

                }

            }
        }
    }
}
