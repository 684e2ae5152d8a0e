// Stand-in for com.actions.ibluz.factory.IBluzDevice (Actions SPP link to the watch): connect, the output the OTA writes into, release.
package com.actions.ibluz.factory;

import android.bluetooth.BluetoothDevice;

import java.io.OutputStream;

public interface IBluzDevice {
    interface OnConnectionListener {
        void onConnected(BluetoothDevice device);

        void onDisconnected(BluetoothDevice device);
    }

    void connect(BluetoothDevice device);

    void setOnConnectionListener(OnConnectionListener listener);

    OutputStream getIO();

    void release();
}
