/*
 * Shows a camera preview that takes a photo when the on-screen shutter is tapped or the connected
 * device sends a camera function message, and saves each photo to the gallery. On create it sends
 * the device the camera-mode command and registers a listener that decodes each captured picture,
 * shows it in the preview and saves it. isFinish is false from a capture request until the save
 * attempt finishes, so only one capture runs at a time. The camera starts in onStart and stops in
 * onStop. onDestroy releases it and sends the back-home command.
 */
package com.zallelin.jclife.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.Utils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CameraActivity extends BaseActivity {

    @BindView(R.id.camera)
    CameraView camera;
    @BindView(R.id.bt_change)
    ImageView btChange;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    private Subscription subscription;
    boolean isFinish = true;
    private String device_id;
    private static final String TAG = "CameraActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // Sends the camera-mode command; dataCallback then reacts to Function messages carrying
        // KFunction_Carmra.
        sendData(SendCmdState.Enter_Carmera);
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] picture) {
                super.onPictureTaken(picture);
                // The decoded bitmap arrives in onBitmapReady, where it is shown in the preview
                // and then saved.
                CameraUtils.decodeBitmap(picture,new CameraUtils.BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        ivPreview.setImageBitmap(bitmap );
                        savePicture(bitmap);
                    }

                });
            }
        });
    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState cmdState) {
        super.dataCallback(data, cmdState);
        switch (cmdState) {
            case Function:
                String kFunction_camra = data.get("KFunction_Carmra");
                // Only the key's presence matters, not its value; a request arriving while a
                // capture is still being saved is dropped.
                if (kFunction_camra != null && isFinish) {
                    camera.capturePicture();
                    isFinish = false;
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        camera.destroy();
        // Sends the back-home command so the device leaves camera mode when this screen closes.
        disEnableDeviceCamera();
        unsubscribe();
    }

    private void disEnableDeviceCamera() {
        sendData(SendCmdState.Back_HOME);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        camera.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The camera is stopped here and restarted in onStart, so it is not held while the screen
        // is hidden.
        camera.stop();
        super.onStop();
    }

    /**
     * Finds a power-of-two reduction for the image at path against the preview size, reading only
     * its bounds. i doubles while either dimension divided by i still reaches the preview's: a
     * 4000 by 3000 image with a 1000 by 750 preview goes 1, 2, 4, 8 and returns 8. The preview
     * must be laid out with a non-zero size for the loop to stop.
     */
    private int getZoomScale(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int i = 1;
        while (options.outWidth / i >= ivPreview.getWidth() || options.outHeight / i >= ivPreview.getHeight()) {
            i *= 2;
        }
        return i;
    }

    @OnClick({R.id.iv_camera_start, R.id.bt_cancel, R.id.bt_change})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_camera_start:
                Log.i(TAG, "onViewClicked: ");
                // Same guard as in dataCallback, so an on-screen tap and a device message cannot
                // start two captures.
                if (isFinish) {
                    camera.capturePicture();
                    isFinish = false;
                }
                break;
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_change:
                Log.i(TAG, "onViewClicked: change");
                camera.toggleFacing();
                break;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 on an IO thread into the public DCIM directory,
     * named with the current time in milliseconds. The path is emitted even when writing throws,
     * and is empty when the failure comes before the path is built. The result is handled on the
     * main thread.
     */
    private void savePicture(final Bitmap bitmap) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String filpath = "";
                try {
                    String fileName = new Date().getTime() + ".jpg";
                    filpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + fileName;
                    FileOutputStream outputStream = new FileOutputStream(filpath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                e.onNext(filpath);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String filpath) {
                        // Re-enables capture once the save attempt is over, whether or not it
                        // succeeded, and asks the media scanner to index the file so it appears in
                        // the gallery.
                        isFinish =true;
                        MediaScannerConnection.scanFile(CameraActivity.this, new String[]{filpath}, null, null);
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void unsubscribe() {
    }
}
