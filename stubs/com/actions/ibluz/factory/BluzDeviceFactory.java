// Stand-in for com.actions.ibluz.factory.BluzDeviceFactory (Actions SPP; the watch's OTA side is a device): the link connects at once and counts the bytes the watch receives.
package com.actions.ibluz.factory;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluzDeviceFactory {
    public static void setUUID(UUID id) {
    }

    // What the watch received over the last link made.
    public static ByteArrayOutputStream received;

    public static IBluzDevice getDevice(Context context, String channel) {
        received = new ByteArrayOutputStream();
        return new IBluzDevice() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private final ByteArrayOutputStream received = BluzDeviceFactory.received;
            private OnConnectionListener listener;
            private BluetoothDevice device;

            @Override
            public void connect(final BluetoothDevice target) {
                handler.post(() -> {
                    device = target;
                    if (listener != null) listener.onConnected(target);
                });
            }

            @Override
            public void setOnConnectionListener(OnConnectionListener l) {
                listener = l;
            }

            @Override
            public OutputStream getIO() {
                return received;
            }

            @Override
            public void release() {
                if (device != null && listener != null) listener.onDisconnected(device);
                device = null;
            }
        };
    }
}
