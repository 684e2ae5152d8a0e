/*
 * Runs as a bound Android service that keeps one Bluetooth LE GATT link to a device chosen by MAC
 * address, sends it queued command byte arrays and posts link events and received data on RxBus as
 * BleData objects. Control moves through a fixed chain: connectedDevice calls connectGatt, then
 * onConnectionStateChange starts service discovery, onServicesDiscovered enables notifications,
 * and onDescriptorWrite stores mGatt, marks the link connected, queues the start-up commands and
 * starts sending. Each successful characteristic write polls the next queued command, so only one
 * write is in flight at a time from that path. The fields mGatt, isConnected, NeedReconnect,
 * scanToConnect and the static inconnectedDevice are shared by the public methods, the scan
 * callback and the GATT callback, and decide whether a dropped link is reconnected directly or by
 * scanning. Clients must bind first, because onBind is what sets up the adapter that the other
 * methods use.
 */
package com.zallelin.jclife.ble;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.Device2025;
import com.zallelin.jclife.model.Device2025E;
import com.zallelin.jclife.model.DeviceSAFEZ;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SDUtil;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Clients get the running instance through LocalBinder.getService after binding.
 */
public final class BleService extends Service {
    private static final String TAG = "BleService";

    /**
     * Static guard against overlapping connects: connectedDevice sets it and returns early while
     * it is true. Every connection state change, setDisConnected and disconnectUnPairDevice clear
     * it. It is set even when the later check in connectedDevice skips the connect, and then stays
     * set until one of those clears it.
     */
    public static  boolean inconnectedDevice = false;


    boolean isConnecting;
    private Context mContext;

    /**
     * While false, a link that comes up is closed at once, a drop is not followed by a reconnect
     * and no scan is started. It is cleared by disconnect() and by writing a command whose first
     * byte is 71. It is set again by each connect attempt and after setup succeeds.
     */
    public boolean NeedReconnect = true;

    /**
     * Target MAC set by initBluetoothDevice. Scan results are matched against it, reconnects use
     * it, and setup saves it to shared preferences.
     */
    private String address;

    private boolean isScaning;

    /**
     * Becomes true only after the notification descriptor write succeeds, not when the link-level
     * connection comes up.
     */
    private boolean isConnected;
    private final IBinder kBinder = new LocalBinder();

    public static final String ACTION_GATT_DISCONNECTED = "com.zallelin.jclife.ACTION_GATT_DISCONNECTED";

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * A Handler with no arguments uses the looper of the thread that creates the service, so
     * connects, scan starts and delayed writes run there one after another.
     */
    private final Handler handler = new Handler();

    public static final String ACTION_GATT_onDescriptorWrite = "com.zallelin.jclife.onDescriptorWrite";

    public static final String ACTION_DATA_AVAILABLE = "com.zallelin.jclife.ACTION_DATA_AVAILABLE";

	public final static String EXTRA_DATA = "com.zallelin.jclife.EXTRA_DATA";

    public final static String RFSTAR_CHARACTERISTIC_ID = "com.jstylelife.ble.service.characteristic";
    /**
     * Client characteristic configuration descriptor. setCharacteristicNotification writes
     * ENABLE_NOTIFICATION_VALUE to it to turn on notifications.
     */
    private static final UUID NOTIY = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final UUID SERVICE_DATA = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    /**
     * Commands from writeValue go to this characteristic. Device data comes back as notifications
     * on NOTIY_Characteristic below.
     */
    private static final UUID DATA_Characteristic = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");

    private static final UUID NOTIY_Characteristic = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
    /**
     * Assigned only in onDescriptorWrite, so it stays null while connecting and during service
     * discovery. In that window writeValue, readValue and notification forwarding do nothing.
     */
    private BluetoothGatt mGatt;

	@Override
	public IBinder onBind(Intent arg0) {
        // The adapter is fetched here rather than in onCreate, so any method that uses
        // mBluetoothAdapter before a client binds would dereference null.
        initAdapter();
		return kBinder;
	}

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind: ");
        return super.onUnbind(intent);
    }

    public void initBluetoothDevice(String address, Context context) {
        // Address and context are stored even when no connect follows, so a later startScan or
        // reconnect still has a target.
        this.address = address;
        this.mContext = context;
        if (BluetoothAdapter.getDefaultAdapter().isEnabled() && !TextUtils.isEmpty(address)) {
            if (!isConnected()) {
                connectedDevice(address, context);
            }
        }
    }

    private void connectedDevice(final String address, final Context context) {
        Log.i(TAG, "connectedDevice: "+address);

        if (inconnectedDevice) {
            return;
        }
        if (!inconnectedDevice) {
            inconnectedDevice = true;
        }
        if (mGatt == null && !TextUtils.isEmpty(address) && !isConnected) {
          handler.post(new Runnable() {
                @Override
                public void run() {
                    // getRemoteDevice accepts only uppercase hex MAC strings, so a lowercase
                    // stored address is converted first.
                    final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address.toUpperCase());
                    try {
                        NeedReconnect = true;
                        // autoConnect is false, which means a direct connect attempt. API 26+ asks
                        // for the 2M PHY when the adapter supports it and otherwise 1M, API 23+
                        // forces LE transport, and older versions use the default. The returned
                        // BluetoothGatt is not kept, because the callbacks supply it.
                        if (Build.VERSION.SDK_INT >= 26) {
                            if (mBluetoothAdapter.isLe2MPhySupported()) {
                                device
                                        .connectGatt(context, false, bleGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK);
                            }else {
                                device
                                        .connectGatt(context, false, bleGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
                            }
                        } else if (Build.VERSION.SDK_INT >= 23) {
                            device
                                    .connectGatt(context, false, bleGattCallback, BluetoothDevice.TRANSPORT_LE);

                        } else {
                            device
                                    .connectGatt(context, false, bleGattCallback);

                        }
                    } catch (Exception exception) {
                    }
                }
            });
        }
    }

    /**
     * Toggle for startScan: true means the next call scans, false means it connects directly.
     */
    private boolean scanToConnect = true;

    /**
     * Alternates between scanning for the device and connecting to it directly.
     */
    public void startScan(boolean scan) {
        // The argument is not read, and each call flips the mode. Starting from true, the first
        // call scans, the second connects directly, the third scans again.
        Log.i(TAG, "startScan: "+scan);
        if (!mBluetoothAdapter.isEnabled()) {
            broadcastUpdate(ACTION_GATT_DISCONNECTED);
            return;
        }
        if (scanToConnect) {
            startScanDevice(true);
        }else {
            connectedDevice(address, mContext);
        }
        scanToConnect = !scanToConnect;
    }
    /**
     * Starting schedules a 30 second timeout that stops the scan and calls startScan again.
     * Because startScan flipped scanToConnect before that, the timeout usually leads to a direct
     * connect attempt. Stopping removes every pending runnable on the handler, including delayed
     * writes and the delayed setup broadcast.
     */
    private void startScanDevice(boolean startScan){
        if (startScan) {
            if (isScaning) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    isScaning = false;
                    startScan(true);
                }
            }, 30000);
            // The timeout is posted and isScaning becomes true even when NeedReconnect is false
            // and no scan actually starts.
            if (NeedReconnect) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                    }
                });
            }
        } else {
            if (isScaning) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                handler.removeCallbacksAndMessages(null);
            }
        }
        isScaning = startScan;
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                    // The RSSI magnitude must be under 90, so a reading of -85 is accepted and -95
                    // ignored. Results for other addresses are dropped.
                    if (bluetoothDevice.getAddress().equals(address) && Math.abs(rssi) < 90) {
                        String devcieName= ResolveData.decodeDeviceName(bluetoothDevice,scanRecord);
                        if (!TextUtils.isEmpty(devcieName)){
                            // A device advertising the name DfuTarg is ignored here, so scanning
                            // continues and no connect is made.
                            if (devcieName.equals("DfuTarg")){
                                return;
                            }
                        }
                        startScanDevice(false);
                        if (mGatt == null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // No connect is made when no bound-device record exists, even
                                    // though the address matched.
                                    if (BindDeviceInfoDaoManager.queryAllData().size()==0){
                                        return;
                                    }
                                    try {
                                        if (NeedReconnect) {
                                            connectedDevice(BleService.this.address, mContext);
                                        }
                                    } catch (Exception exection) {
                                    }
                                }
                            });
                        }
                    }

                }
            };

    private void initAdapter() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return;
            }
        }
        // Runs on every bind, so the adapter reference is refreshed each time.
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }
    public void disconnect() {
        Log.i(TAG, "disconnect: ");
        // Cleared first so the disconnect callback that follows does not reconnect. If the link is
        // still connecting and mGatt is null, this flag alone makes onConnectionStateChange close
        // the link when it comes up.
        NeedReconnect = false;
        if (isScaning) {
            startScanDevice(false);
        }
        if (mGatt != null) {
            if (isConnected) {
                mGatt.disconnect();//断开设备
                mGatt.close();
                mGatt = null;
            } else {
                Log.i(TAG, "close: ");
                if (mGatt != null) {
                    mGatt.close();
                    mGatt = null;
                }
            }
            isConnected = false;
        }
    }

    private BluetoothGattCallback bleGattCallback =
            new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    // Cleared on every state change, whatever the outcome, so the next
                    // connectedDevice call is not blocked.
                    inconnectedDevice = false;
                    Log.i(TAG, "onConnectionStateChange:  status"+status+ " newstate "+newState);
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // The user asked to disconnect while the connect was pending, so the new
                        // link is closed instead of set up.
                        if (!NeedReconnect) {
                            gatt.disconnect();
                            gatt.close();
                            return;
                        }
                        // With status 133 the link is closed and the GATT cache refreshed, then
                        // startScan is called, which scans or connects directly depending on its
                        // toggle.
                        if (status == 133) {
                            if (mGatt != null) {
                                mGatt.disconnect();
                                mGatt.close();
                                refreshDeviceCache(mGatt);
                                mGatt = null;
                            } else {
                                gatt.close();
                            }
                            if (NeedReconnect) {
                                startScan(true);
                            }
                            return;
                        }
                        try {
                            gatt.discoverServices();
                            // Timestamp of this session, passed with every send and receive line
                            // that saveBTLog records.
                            date= DateUtil.getDefaultFormatTime(new Date());
                        } catch (Exception exection) {
                            exection.printStackTrace();
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        isConnected = false;
                        Log.i(TAG, "onConnectionStateChange: com.zallelin.jclife.ACTION_GATT_DISCONNECTED");
                        if (mGatt != null) {
                            mGatt.close();
                            mGatt = null;
                        } else {
                            gatt.close();
                        }
                        // Commands still queued for the lost link are dropped, so none of them is
                        // sent after a reconnect.
                        queues.clear();
                        broadcastUpdate(ACTION_GATT_DISCONNECTED);

                        if (NeedReconnect) {
                            if (status == 133) {
                                refreshDeviceCache(gatt);
                            }
                            // The reconnect goes straight to connectedDevice when
                            // Utils.inPhoneDevices accepts the address, and otherwise starts a
                            // scan that connects on a match.
                            if (Utils.inPhoneDevices(address)) {
                                connectedDevice(address, mContext);
                            } else {
                                startScanDevice(true);
                            }
                        }
                    }
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descruptor, int status) {

                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // A link that finishes setup after the user disconnected is closed instead
                        // of adopted.
                        if (mGatt == null && !NeedReconnect) {
                            gatt.disconnect();
                            gatt.close();
                            return;
                        }
                        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                        // The first successful descriptor write adopts this gatt as mGatt. A later
                        // one on the same session keeps the existing reference.
                        if (mGatt == null) {
                            mGatt = gatt;
                            Log.e(TAG, "onServicesDiscovered 连接成功了");
                            NeedReconnect = true;
                            isConnected = true;
                        }
                        // The ANCS disable command goes first, and the language command follows
                        // for devices that need one, except Device2025E, Device2025 and
                        // DeviceSAFEZ. nextQueue then sends the head, and each
                        // onCharacteristicWrite success sends the next command.
                        offerValue(SingleDealData.sendData(SendCmdState.Disable_Ancs));
                        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
                        if (zallelinDevice.needSetDeviceLanguage()&&!(zallelinDevice instanceof Device2025E)&&!(zallelinDevice instanceof Device2025)&&!(zallelinDevice instanceof DeviceSAFEZ)){
                                offerValue(MyApplication.getZallelinDevice().changeDeviceLanguage(Utils.isZh(mContext)));
                        }
                        nextQueue();
                        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS",address);
                        // The setup-done event is posted 500 ms later. A scan stop in between
                        // removes it, together with every other pending handler task.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                broadcastUpdate(ACTION_GATT_onDescriptorWrite);
                            }
                        },500);
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        BluetoothDevice device = gatt.getDevice();
                        String address = device.getAddress();
                        BluetoothDevice mbluetoothDeivce = mBluetoothAdapter.getRemoteDevice(address);
                        String devicename = mbluetoothDeivce.getName();
                        // For a device named DfuTarg, the plain string onDescriptorWrite is
                        // broadcast instead of ACTION_GATT_onDescriptorWrite, and notifications
                        // are not enabled, so mGatt and isConnected stay unset.
                        if (!TextUtils.isEmpty(devicename)&&devicename.equals("DfuTarg")){
                            broadcastUpdate("onDescriptorWrite");
                        }else {
                            setCharacteristicNotification(gatt);
                        }
                    } else {
                        Log.w("servieDiscovered", "onServicesDiscovered received: " + status);
                    }
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    String address = gatt.getDevice().getAddress();
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic, address);
                    }else {
                        Log.i("onCharacteristicRead", "onCharacteristicRead false "+status+characteristic.toString());
                    }
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt
                                                          gatt, BluetoothGattCharacteristic characteristic, int status) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // The next command is sent before logging, so the queue advances even for
                        // the commands below that skip the log.
                        nextQueue();
                        byte[] data = characteristic.getValue();
                        if (data!=null) {
                            byte cmd=data[0];
                            // these commands are not written to the log
																if (cmd==(byte)0x92||cmd==(byte)0x93){
																return;
																}
                        }
                        // From API 23 the log line is written only when storage write permission
                        // is granted. Below that it is always written.
                        if (Build.VERSION.SDK_INT>=23) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                                SDUtil.saveBTLog(getApplicationContext(), date, DateUtil.getFormatTimeString(System.currentTimeMillis())+" send: " + ResolveData.byte2Hex(characteristic.getValue()));
                            }
                        } else
                        {
                            SDUtil.saveBTLog(getApplicationContext(),date,DateUtil.getFormatTimeString(System.currentTimeMillis())+" send: "+ResolveData.byte2Hex(characteristic.getValue()));
                        }
                    }
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    // Notifications are forwarded only once setup has stored mGatt. Payloads whose
                    // first byte is 0x92 or 0x93 are forwarded but not logged.
                    if (mGatt != null) {
                        broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic, gatt.getDevice().getAddress());
                        byte[] data = characteristic.getValue();
                        if (data!=null) {
                            byte cmd=data[0];
                            // these commands are not written to the log
															if (cmd==(byte)0x92||cmd==(byte)0x93){
															return;
															}
                        }
                        if (Build.VERSION.SDK_INT>=23) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                                SDUtil.saveBTLog(getApplicationContext(), date, DateUtil.getFormatTimeString(System.currentTimeMillis())+" receiver: " + ResolveData.byte2Hex(characteristic.getValue()));
                            }
                        } else
                        {
                            SDUtil.saveBTLog(getApplicationContext(),date,DateUtil.getFormatTimeString(System.currentTimeMillis())+" receiver: "+ResolveData.byte2Hex(characteristic.getValue()));
                        }
                    }
                }
            };

    private void broadcastUpdate(final String action) {
        BleData bleData = new BleData();
        bleData.setAction(action);
        RxBus.getInstance().post(bleData);
    }
    protected void broadcastUpdate(final String action,
                                   final BluetoothGattCharacteristic characteristic) {
        // Unlike the other two overloads, this one uses a system broadcast Intent, and it attaches
        // the data and characteristic UUID only when the value is non-empty.
        final Intent intent = new Intent(action);
        final byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            intent.putExtra(EXTRA_DATA, characteristic.getValue());
            intent.putExtra(RFSTAR_CHARACTERISTIC_ID, characteristic.getUuid().toString());
        }
        sendBroadcast(intent);

    }
    private void broadcastUpdate(final String action,
                                 final BluetoothGattCharacteristic characteristic, String address) {
        // The address argument is not placed in the event. Subscribers get only the action and the
        // raw value.
        byte[] data = characteristic.getValue();
        BleData bleData = new BleData();
        bleData.setAction(action);
        bleData.setValue(data);
        RxBus.getInstance().post(bleData);
    }

    public void readValue(BluetoothGattCharacteristic characteristic) {
        // Reads are dropped until setup has stored mGatt. The result arrives in
        // onCharacteristicRead.
        if (mGatt == null) {
            return;
        }
        mGatt.readCharacteristic(characteristic);
    }

    public void writeValue(byte[] array) {

        // A null array ends the queue chain quietly, which is how nextQueue stops on an empty
        // queue. An empty array is not handled, because reading element 0 would throw.
        if (mGatt == null || array == null) {
            return;
        }
        BluetoothGattService service = mGatt.getService(SERVICE_DATA);
        //判断是否为空
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic chara = service.getCharacteristic(DATA_Characteristic);
        //判断是否为空
        if (chara == null) {
            return;
        }
        // A command whose first byte is 71 turns off reconnecting before it is written, so the
        // disconnect that follows is not undone.
        byte cmd=array[0];
        if (cmd==71){
            NeedReconnect=false;
        }
        chara.setValue(array);
        mGatt.writeCharacteristic(chara);
    }

    /**
     * Sets the local notification flag, then writes the descriptor. Completion of that write
     * arrives in onDescriptorWrite, the last setup step. If the service or characteristic is
     * missing, setup stops here and the link stays marked not connected.
     */
    public void setCharacteristicNotification(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_DATA);
        //判断是否为空
        if (service == null) {
            return;
        }
        // 获取Characteristic
        BluetoothGattCharacteristic chara = service.getCharacteristic(NOTIY_Characteristic);
        //判断是否为空
        if (chara == null) {
            return;
        }
        // 使能该属性
        gatt.setCharacteristicNotification(chara, true);
        try {
            // Blocks the calling GATT callback thread for 20 ms between the local enable and the
            // descriptor write.
            Thread.sleep(20);
        } catch (InterruptedException exection) {
            exection.printStackTrace();
        }

        // 拿到Descriptor
        BluetoothGattDescriptor descriptor = chara.getDescriptor(NOTIY);
        if (descriptor == null) {
            Log.e(TAG, "setCharacteristicNotification: ");
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (gatt == null) {
            return;
        }
        gatt.writeDescriptor(descriptor);
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        // Returns null, not an empty list, until setup has stored mGatt.
        if (mGatt == null) {
            return null;
        }
        return mGatt.getServices();
    }

    private BluetoothGatt getBluetoothGatt(BluetoothDevice device) {
        return mGatt;
    }

    public void readRssi(BluetoothDevice device) {
        // Reads RSSI on the current mGatt whatever device is passed. It requires mGatt to be
        // non-null.
        mGatt.readRemoteRssi();
    }

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
    }

    /**
     * FIFO of pending command frames. Only nextQueue and nextQueueDeyed remove items, one per
     * call.
     */
    Queue<byte[]> queues=new LinkedList<>();
    /**
     * Only appends; nothing is sent until something calls nextQueue, as the setup step and each
     * write completion do.
     */
    public void offerValue(byte[] bitmap){
        queues.offer(bitmap);
    }

    /**
     * Appends all frames and sends the head right away, without checking whether a write is
     * already in flight.
     */
    public void offerValue(List<byte[]> bitmaps){
        queues.addAll(bitmaps);
        nextQueue();
    }

    public void nextQueue(){
        // An empty queue gives null, which writeValue ignores, so the chain just stops.
        byte[] data=null;
        if (queues!=null){
            data=queues.poll();
        }
        writeValue(data);
    }

    public void nextQueueDeyed(){
        // The frame is taken from the queue now but written 1000 ms later. A scan stop in between
        // removes that runnable, and the frame is lost.
        final byte[] data = queues != null ? queues.poll() : null;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                writeValue(data);
            }
        },1000);
    }

    /**
     * Set when service discovery starts. It is null in any log call made before the first connect.
     */
    private String date;

    public boolean isConnected() {
        // Polling this with Bluetooth off resets the connected flag and drops mGatt without
        // closing it.
        if (!mBluetoothAdapter.isEnabled()){
            isConnected=false;
            if (mGatt!=null) {
                mGatt = null;
            }
        }
        return isConnected;
    }

    public void setDisConnected(){
        isConnected=false;
        // Resets the toggle so the next startScan scans first. The disconnect event is posted only
        // when a GATT was open.
        scanToConnect=true;
        inconnectedDevice=false;
        if (mGatt!=null) {
            mGatt.close();
            mGatt = null;
            broadcastUpdate(ACTION_GATT_DISCONNECTED);
        }
    }

    public void disconnectUnPairDevice(String disconnectAddress){
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // Clears the connect guard, and closes the stored GATT only when the link is not marked
        // connected and the address matches.
        inconnectedDevice=false;
        if (!isConnected&&address==disconnectAddress){
            mGatt.close();
            mGatt=null;
        }
    }

    /**
     * Calls the hidden BluetoothGatt.refresh method through reflection to clear the cached service
     * table. Any failure, including a missing method, gives false.
     */
    public  boolean refreshDeviceCache(BluetoothGatt gatt){
        Log.i(TAG, "refreshDeviceCache: ");
        try {
            BluetoothGatt localBluetoothGatt = gatt;
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
            if(localMethod != null) {
                boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                return bool;
            }
        }
        catch(Exception localException) {
            Log.e("s", "An exception occured while refreshing device");
        }
        return false;
    }

}
