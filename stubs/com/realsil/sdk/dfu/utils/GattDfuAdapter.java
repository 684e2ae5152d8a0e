// Stand-in for com.realsil.sdk.dfu.utils.GattDfuAdapter (Realtek OTA over GATT; the watch's DFU side is a device): connecting always succeeds, and an upgrade checks the image file is there and reports it received in steps.
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.File;

public class GattDfuAdapter extends DfuAdapter {
    public static final int ERROR_TYPE_FILE = 0x01, ERROR_FILE_NOT_FOUND = 0x0101;
    // The image the watch's DFU side holds after the last upgrade.
    public static byte[] received;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private OtaDeviceInfo deviceInfo;

    /**
     * Returns a new adapter on every call; the Realtek SDK hands back one shared instance.
     */
    public static GattDfuAdapter getInstance(Context context) {
        return new GattDfuAdapter();
    }

    public boolean initialize(DfuHelperCallback callback) {
        this.callback = callback;
        post(() -> callback.onStateChanged(STATE_INIT_OK));
        return true;
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    public boolean connectDevice(ConnectParams params) {
        if (params.address == null) return false;
        deviceInfo = new OtaDeviceInfo();
        post(() -> {
            callback.onTargetInfoChanged(deviceInfo);
            callback.onStateChanged(STATE_PREPARED);
        });
        return true;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return deviceInfo;
    }

    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo info, boolean needCompleteFile) {
        File file = config.getFilePath() == null ? null : new File(config.getFilePath());
        if (info == null || file == null || !file.isFile()) {
            post(() -> callback.onError(ERROR_TYPE_FILE, ERROR_FILE_NOT_FOUND));
            return false;
        }
        post(() -> {
            try {
                received = java.nio.file.Files.readAllBytes(file.toPath());
            } catch (java.io.IOException e) {
                callback.onError(ERROR_TYPE_FILE, ERROR_FILE_NOT_FOUND);
            }
        });
        post(() -> callback.onProcessStateChanged(PROGRESS_PENDING_ACTIVE_IMAGE, new Throughput()));
        post(() -> callback.onProcessStateChanged(PROGRESS_START_DFU_PROCESS, new Throughput()));
        for (int p = 0; p <= 100; p += 20) {
            final int progress = p;
            post(() -> callback.onProgressChanged(new DfuProgressInfo(progress)));
        }
        return true;
    }
}
