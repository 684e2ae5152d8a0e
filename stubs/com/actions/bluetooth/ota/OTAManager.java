// Stand-in for com.actions.bluetooth.ota.OTAManager (Actions OTA): prepares an image file and writes it through the device link in blocks, reporting status and progress.
package com.actions.bluetooth.ota;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OTAManager {
    public static final int STATE_IDLE = 1, STATE_PREPARING = 2, STATE_PREPARED = 3, STATE_TRANSFERRING = 4, STATE_TRANSFERRED = 5;

    public interface OTAListener {
        void onStatus(int state);

        void onAudioDataReceived(int type, int size, byte[] data);

        void onRemoteStatusReceived(RemoteStatus status);

        void onProgress(int current, int total);

        void onError(int code, String message);

        void onWriteBytes(int count);
    }

    private final OutputStream io;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OTAListener listener;
    private File file;

    public OTAManager(OutputStream io) {
        this.io = io;
    }

    public void setListener(OTAListener listener) {
        this.listener = listener;
    }

    public boolean setOTAFile(String path) {
        File f = new File(path);
        file = f.isFile() ? f : null;
        return file != null;
    }

    public void setStressTest(boolean stressTest) {
    }

    public void prepare() {
        handler.post(() -> listener.onStatus(STATE_PREPARING));
        handler.post(() -> listener.onStatus(file != null ? STATE_PREPARED : STATE_IDLE));
    }

    public void upgrade() {
        handler.post(() -> {
            int total = (int) file.length(), sent = 0;
            listener.onStatus(STATE_TRANSFERRING);
            try (InputStream in = new FileInputStream(file)) {
                byte[] block = new byte[4096];
                for (int n; (n = in.read(block)) > 0; ) {
                    io.write(block, 0, n);
                    sent += n;
                    listener.onWriteBytes(n);
                    listener.onProgress(sent, total);
                }
                listener.onStatus(STATE_TRANSFERRED);
            } catch (IOException e) {
                listener.onError(-1, e.getMessage());
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
