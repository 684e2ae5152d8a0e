// Stand-in for com.otaliastudios.cameraview.CameraView (cameraview v1; a camera is a device): while started, capturePicture delivers a plain JPEG frame of the facing camera to the listeners.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private boolean started, front;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        started = false;
        listeners.clear();
    }

    public void toggleFacing() {
        front = !front;
    }

    public void capturePicture() {
        if (!started) return;
        // The frame is always 640x480 and one flat grey, darker for the front camera; the library
        // delivers the picture the real camera took.
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(front ? Color.DKGRAY : Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        final byte[] jpeg = out.toByteArray();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener l : new ArrayList<>(listeners)) l.onPictureTaken(jpeg);
            }
        });
    }
}
