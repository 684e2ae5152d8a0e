/*
 * Binds once to BleService and forwards connect, disconnect and write calls to it for a single
 * device address. init must run first: it keeps the application context, picks the Bluetooth
 * adapter and starts an asynchronous bind. Until onServiceConnected fires, every forwarding method
 * silently does nothing and isConnected returns false. The last address accepted by connectDevice
 * is kept for getAddress.
 */
package com.zallelin.jclife.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.zallelin.jclife.utils.SharedPreferenceUtils;

/**
 * The app's handle on the bound BleService: connects to one watch and writes or queues commands.
 */
public class BleManager {
    private static final BleManager instance = new BleManager();
    public BluetoothAdapter bluetoothAdapter;
    private Context context;
    private BleService bleService;
    private String address;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder's type is checked before the cast, so a binder of any other type leaves
            // bleService null.
            if (service instanceof BleService.LocalBinder) {
                bleService = ((BleService.LocalBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After this, every forwarding call is a no-op until the binding connects again.
            bleService = null;
        }
    };

    public static void init(Context context) {
        instance.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when the system service is unavailable; either may be
        // null on a device without Bluetooth, which isBleEnable allows for.
        instance.bluetoothAdapter = manager == null ? BluetoothAdapter.getDefaultAdapter() : manager.getAdapter();
        instance.context.bindService(new Intent(instance.context, BleService.class), instance.connection, Context.BIND_AUTO_CREATE);
    }

    public static BleManager getInstance() {
        return instance;
    }

    public void connectDevice(String address) {
        connectDevice(address, false);
    }

    /**
     * reConnect drops whatever link the service still holds before connecting again.
     */
    public void connectDevice(String address, boolean reConnect) {
        // Returns before storing the address, so getAddress keeps its previous value when the
        // service is not bound yet or the address is empty.
        if (bleService == null || TextUtils.isEmpty(address)) {
            return;
        }
        this.address = address;
        if (reConnect) {
            bleService.setDisConnected();
        }
        bleService.initBluetoothDevice(address, context);
    }

    public void reConnect() {
        // The saved address goes through the empty check in connectDevice, so a null or empty
        // value makes this call do nothing.
        connectDevice(SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS"), true);
    }

    public void disconnectDevice() {
        if (bleService != null) {
            bleService.disconnect();
        }
    }

    public void disconnectDeviceAndClose() {
        if (bleService != null) {
            bleService.setDisConnected();
        }
    }

    public void writeValue(byte[] value) {
        if (bleService != null) {
            bleService.writeValue(value);
        }
    }

    public void writeValue() {
        if (bleService != null) {
            // With no argument, this only calls the service's nextQueue; the byte[] overload hands
            // the bytes over instead.
            bleService.nextQueue();
        }
    }

    public void offerValue(byte[] value) {
        if (bleService != null) {
            bleService.offerValue(value);
        }
    }

    public boolean isConnected() {
        // Returns false both when the service is not bound yet and when it reports no link.
        return bleService != null && bleService.isConnected();
    }

    public boolean isBleEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public String getAddress() {
        return address;
    }
}
