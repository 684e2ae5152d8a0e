// Stand-in for com.otaliastudios.cameraview.CameraUtils (cameraview v1): decodes a taken JPEG into a bitmap.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CameraUtils {
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * This stub decodes and calls back at once on the caller's thread; cameraview decodes on a
     * worker thread and calls back later.
     */
    public static void decodeBitmap(byte[] source, BitmapCallback callback) {
        callback.onBitmapReady(BitmapFactory.decodeByteArray(source, 0, source.length));
    }
}
