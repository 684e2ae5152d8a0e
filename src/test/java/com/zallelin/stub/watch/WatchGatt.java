/*
 * Hooks the app's Bluetooth code up to a Watch under Robolectric. attach must run before the app
 * connects, since it sets the interceptor that calls hook when the app calls connectGatt on the
 * watch's device. hook wraps the app's GATT callback and forwards every event to it, stepping in
 * only to hand written bytes to the watch and to post connection changes on the main looper.
 */
package com.zallelin.stub.watch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.ble.BleService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

/**
 * Puts the stand-in watch under Robolectric's Bluetooth: the adapter is on, the watch's device
 * answers connectGatt with a GATT that offers service fff0 (write fff6, notify fff7 + 2902),
 * every write to fff6 reaches Watch.write and the watch's frames come back as fff7
 * notifications on the main looper. BleManager gets a bound BleService.
 */
public class WatchGatt {
    private static UUID uuid(String id) {
        // Expands a 16-bit id into the Bluetooth base UUID, e.g. "fff6" gives
        // 0000fff6-0000-1000-8000-00805f9b34fb.
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    public static Watch attach(Application app, String address) {
        Watch watch = new Watch(address);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Both the default adapter and the one from BluetoothManager are switched on, whichever
        // the app asks for.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(watch.address);
        shadowOf(device).setGattConnectionInterceptor(gatt -> hook(gatt, watch));
        BleService service = Robolectric.buildService(BleService.class).create().get();
        // bindService for BleService then delivers this service's binder, so the BleManager.init
        // that follows gets a bound service; the idle below runs the bind callbacks.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), service.onBind(new Intent()));
        BleManager.init(app);
        shadowOf(Looper.getMainLooper()).idle();
        return watch;
    }

    private static void hook(BluetoothGatt gatt, Watch watch) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        // The app's callback is kept before it is replaced below, so the wrapper can forward to
        // it.
        BluetoothGattCallback app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(uuid("fff6"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("fff7"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        Handler main = new Handler(Looper.getMainLooper());
        // Frames are posted, not delivered at once, so a reply the watch sends while handling a
        // write reaches the app after the write callback below has returned.
        watch.setLink(frame -> main.post(() -> {
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify);
        }));
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // Connection changes go through the main looper like the frames; the other
                // callbacks are forwarded on the caller's thread.
                main.post(() -> app.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // The watch sees the bytes before the app learns that the write finished.
                watch.write(characteristic.getValue());
                app.onCharacteristicWrite(g, characteristic, status);
            }
        });
        // Posted so that the connection is reported after connectGatt has returned the GATT to the
        // app.
        main.post(() -> shadow.notifyConnection(watch.address));
    }
}
