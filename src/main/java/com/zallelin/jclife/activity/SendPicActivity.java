/*
 * Converts an image file into a 240-pixel-wide 16-bit colour buffer and streams it over BLE to a
 * watch, showing a percentage as it goes. startSendPicData decodes and scales the picture off the
 * main thread. initByteValue then splits the buffer into 4096-byte packages with per-package CRCs
 * and sends a check header. The device's replies arrive through RxBus in resolveData and drive
 * startData package by package. Shared counters (packageCount, sendTotal, Count, sendTotalPackage,
 * isFinish) carry the position between these callbacks and are reset when the device answers the
 * end command; a success status closes the activity with RESULT_OK.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SchedulersTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

public class SendPicActivity extends Activity {

    /**
     * Intent extra key holding the file path of the picture to send.
     */
    public static final String KEY_PIC_PATH = "KEY_PIC_PATH";

    private static final String TAG = "SendPicActivity";

    @BindView(R.id.iv_send_pic)
    ImageView ivSendPic;
    @BindView(R.id.tv_sendPic_Progress)
    TextView tvSendPicProgress;

    private String picString;
    private Disposable subscription;
    /**
     * Read from MyApplication in startSendPicData; its watch style height sets both the scaled
     * image height and the buffer size.
     */
    private ZallelinDevice zallelinDevice;
    /**
     * Decoded and scaled inside the observable, then passed to initByteValue once it completes.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_pic);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        picString = getIntent().getStringExtra(KEY_PIC_PATH);
        // Only ACTION_DATA_AVAILABLE payloads reach resolveData; descriptor-write and disconnect
        // events are accepted and ignored, and events with no action are dropped. Delivery is
        // switched to the main thread, where resolveData updates the progress text.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        if (action == null) return;
                        switch (action) {
                            case "com.zallelin.jclife.onDescriptorWrite":
                                break;
                            case "com.zallelin.jclife.ACTION_GATT_DISCONNECTED":
                                break;
                            case "com.zallelin.jclife.ACTION_DATA_AVAILABLE":
                                SendPicActivity.this.resolveData(bleData.getValue());
                                break;
                        }
                    }
                });
        Glide.with(this).load(R.drawable.send_pic).into(ivSendPic);
        // The reply subscription above is already in place before any command can be written.
        startSendPicData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Disposing keeps BLE replies from reaching resolveData after the activity is gone.
        unSubscribe(subscription);
    }

    protected void unSubscribe(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps back presses from reaching the default
        // Activity handling, so the back key does not close the screen mid-transfer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Whole image as RGB565 bytes, two per pixel, sized 240 × watch style height × 2; for example
     * 115,200 bytes for a height of 240.
     */
    private byte[] binByte;
    /**
     * Package index to its bytes, with keys from 0; a lookup past the last index returns null,
     * which the code treats as the end of the file.
     */
    private HashMap<Integer, byte[]> hashMap;
    /**
     * Index of the package being sent; only its low 8 bits go into each frame.
     */
    int packageCount;
    /**
     * CRC16 of each package in order, sent to the device in the check header.
     */
    int[] crcList;
    /**
     * Largest frame size in bytes, copied from MainActivity.phoneDataLength when the activity is
     * created. A frame carries maxLength - 5 payload bytes, or maxLength - 7 when it is the last
     * frame of a package.
     */
    int maxLength = MainActivity.phoneDataLength;
    /**
     * CRC16 of the current package, placed in its last frame and in the trailer frame.
     */
    int crcCount;
    /**
     * Set once the last frame of the current package is queued; startData then does nothing until
     * a device reply clears it.
     */
    boolean isFinish;

    /**
     * Dispatches on the first byte. cmdCheck replies use 1 for "header accepted, start sending"
     * and 2 for "end acknowledged", with the status in data[2]. cmdSend replies use 1 for "package
     * accepted" and 0 for "resend". Codes 3 and 0x10 are only logged.
     */
    private void resolveData(byte[] data) {
        byte startCode = data[0];
        switch (startCode) {
            case cmdCheck:
                byte checkCode = data[1];
                switch (checkCode) {
                    case 1:
                        startData();
                        break;
                    case 2:
                        // Counters are reset whatever the status, so a later transfer starts again
                        // from package 0; only status 1 closes the screen.
                        packageCount = 0;
                        sendTotal = 0;
                        Count = 0;
                        sendTotalPackage = 0;
                        byte statCode = data[2];
                        switch (statCode) {
                            case 1:
                                setResult(RESULT_OK);
                                finish();
                                break;
                            case 0:
                                break;
                        }
                        break;
                    case 3:
                        Log.i(TAG, "resolveData: crc检测");
                        break;
                    case 0x10:
                        Log.i(TAG, "resolveData: 超时");
                        break;
                }
                break;
            case cmdSend:
                // Package replies that arrive before initByteValue has built the map are ignored.
                if (hashMap == null) return;
                byte nextCode = data[1];
                switch (nextCode) {
                    case 1:
                        isFinish = false;
                        // The pre-increment moves to the next package; after the last one the
                        // lookup is null and the end command goes out instead. Progress is shown
                        // first: after 14 packages, 57,344 of 115,200 bytes shows "50%".
                        sendData = hashMap.get(++packageCount);
                        updateProgress();
                        if (sendData == null) {
                            endUpdateFile();
                        } else {
                            crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                            startData();
                        }
                        break;
                    case 0:
                        Log.i(TAG, "resolveData: 重发" + packageCount);
                        isFinish = false;
                        sendData = hashMap.get(packageCount);
                        // sendTotalPackage is wound back by the full package length so startData
                        // copies the same bytes from binByte again. sendTotal and Count were
                        // already zeroed when this package's last frame went out.
                        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);

                        sendTotalPackage = sendTotalPackage - sendData.length;
                        startData();
                        break;
                }

                break;
        }

    }

    private void updateProgress() {
        // Fraction of binByte already framed, formatted as a whole percent with English digits.
        float progress = (float) sendTotalPackage / binByte.length;
        NumberFormat percentInstance = NumberFormat.getPercentInstance(Locale.ENGLISH);
        percentInstance.setMaximumFractionDigits(0);
        tvSendPicProgress.setText(percentInstance.format(progress));
    }

    /**
     * Must run after the bitmap is scaled to 240 × watch style height, because the buffer is sized
     * from those values; here w holds the height and h the width. Pixels are written row by row,
     * high byte first.
     */
    private void initByteValue(Bitmap bmp) {
        int w = bmp.getHeight();
        int h = bmp.getWidth();

        binByte = new byte[240 * zallelinDevice.getWatchStyleHeight() * 2];

        for (int y = 0, sum = 0; y < w; y++) {
            for (int x = 0; x < h; x++) {
                int px = bmp.getPixel(x, y);
                int R = Color.red(px);
                int G = Color.green(px);
                int B = Color.blue(px);

                short color = dataFromRGB((byte) R, (byte) G, (byte) B);

                binByte[sum * 2] = (byte) (color >> 8 & 0xFF);
                binByte[sum * 2 + 1] = (byte) (color & 0xFF);
                sum++;
            }
        }
        int send;
        // Ceiling division: 115,200 bytes gives 28 full packages plus one of 512 bytes, so part is
        // 29.
        int part = binByte.length % 4096 == 0 ? binByte.length / 4096 : binByte.length / 4096 + 1;
        crcList = new int[part];
        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: " + part);
        for (int i = 0; i < part; i++) {

            // With >=, an exact final 4096-byte package also takes the remainder branch, which
            // gives the same length.
            if (i * 4096 + 4096 >= binByte.length) {
                send = binByte.length - i * 4096;
            } else {
                send = 4096;
            }
            byte[] sendValue = new byte[send];

            System.arraycopy(binByte, i * 4096, sendValue, 0, send);

            int i2 = ResolveData.CalcCRC16(sendValue, send);

            crcList[i] = i2;
            hashMap.put(i, sendValue);
        }
        // packageCount is still 0 here, so this primes the first package and its CRC for
        // startData.
        sendData = hashMap.get(packageCount);
        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);

        checkUpdateFile();
    }

    /**
     * Builds a four-byte cmdCheck 0x70 command whose last two bytes are the CRC16 of the first
     * two, low byte first.
     */
    private void deleteFile() {
        byte[] a = new byte[4];
        a[0] = cmdCheck;
        a[1] = 0x70;
        int crc = ResolveData.CalcCRC16(a, 2);
        a[2] = (byte) (crc & 0xFF);
        a[3] = (byte) ((crc >> 8) & 0xFF);
        BleManager.getInstance().writeValue(a);

    }

    /**
     * Header sent before any data: command byte, 1, file length as four bytes low first,
     * whole-file CRC16, two bytes per package CRC, then a CRC16 over everything before it. For 29
     * packages that is 8 + 58 + 2 = 68 bytes. A device reply with code 1 starts startData.
     */
    private void checkUpdateFile() {
        int filelength = binByte.length;
        int crclength = crcList.length * 2;

        int crcFile = ResolveData.CalcCRC16(binByte, binByte.length);

        byte[] write = new byte[8 + crclength + 2];
        write[0] = cmdCheck;
        write[1] = 1;
        write[2] = (byte) (filelength & 0xFF);
        write[3] = (byte) ((filelength >> 8) & 0xFF);
        write[4] = (byte) ((filelength >> 16) & 0xFF);
        write[5] = (byte) ((filelength >> 24) & 0xFF);
        write[6] = (byte) (crcFile & 0xFF);
        write[7] = (byte) ((crcFile >> 8) & 0xFF);

        for (int i = 0; i < crcList.length; i++) {
            int j = i * 2 + 8;
            write[j] = (byte) (crcList[i] & 0xFF);
            write[j + 1] = (byte) ((crcList[i] >> 8) & 0xFF);
        }

        int i = ResolveData.CalcCRC16(write, write.length - 2);
        write[write.length - 2] = (byte) (i & 0xFF);
        write[write.length - 1] = (byte) ((i >> 8) & 0xFF);

        BleManager.getInstance().writeValue(write);
    }

    /**
     * End command sent when no further package exists. It matches the header's first eight bytes
     * but uses code 2, has no package CRC list, and ends with a frame CRC.
     */
    private void endUpdateFile() {
        int filelength = binByte.length;
        int crcFile = ResolveData.CalcCRC16(binByte, binByte.length);

        byte[] write = new byte[10];
        write[0] = cmdCheck;
        write[1] = 2;
        write[2] = (byte) (filelength & 0xFF);
        write[3] = (byte) ((filelength >> 8) & 0xFF);
        write[4] = (byte) ((filelength >> 16) & 0xFF);
        write[5] = (byte) ((filelength >> 24) & 0xFF);
        write[6] = (byte) (crcFile & 0xFF);
        write[7] = (byte) ((crcFile >> 8) & 0xFF);
        int i = ResolveData.CalcCRC16(write, write.length - 2);
        write[write.length - 2] = (byte) (i & 0xFF);
        write[write.length - 1] = (byte) ((i >> 8) & 0xFF);
        BleManager.getInstance().writeValue(write);
    }

    /**
     * Bytes of the current package.
     */
    byte[] sendData;
    /**
     * Bytes of sendData already framed; goes back to 0 after the package's last frame.
     */
    int sendTotal;
    /**
     * Frame index within the current package, written into each frame and reset after the last
     * one.
     */
    int Count;

    /**
     * Frames the current package and passes each frame to BleManager.offerValue, calling itself
     * until the last frame is queued; it then queues the trailer and calls writeValue(). A frame
     * is cmdSend, package index, frame index and payload, then the package CRC on the last frame
     * only, then a CRC16 of everything before it.
     */
    private void startData() {
        if (binByte.length == 0) return;
        if (maxLength == 0) return;
        if (isFinish) return;
        if (sendData == null) {
            endUpdateFile();
            return;
        }
        int length = sendData.length;
        int need;
        // A frame may be the last only if its payload plus 7 bytes fits. With maxLength 20 and 14
        // bytes left, 14 fits a 15-byte payload but not a 13-byte one. So 13 are sent now, and the
        // final byte goes in an 8-byte last frame.
        if (sendTotal + maxLength - 5 >= length && length - sendTotal > maxLength - 7) {
            need = maxLength - 7;
        } else {
            need = maxLength - 5;
        }
        isFinish = false;
        if (sendTotal + need >= length) {
            need = length - sendTotal;
            sendTotal = 0;
            isFinish = true;
        } else {
            sendTotal = sendTotal + need;
        }
        // Clamps to the end of binByte. The payload is copied by absolute offset, which matches
        // sendData because package i starts at i × 4096.
        if (sendTotalPackage + need >= binByte.length) {
            need = binByte.length - sendTotalPackage;
        }
        byte[] data;
        if (isFinish) {
            data = new byte[need + 7];
        } else {
            data = new byte[need + 5];
        }

        data[0] = cmdSend;
        data[1] = (byte) packageCount;
        data[2] = (byte) (Count++);
        System.arraycopy(binByte, sendTotalPackage, data, 3, need);

        if (isFinish) {
            data[data.length - 4] = (byte) (crcCount & 0xFF);
            data[data.length - 3] = (byte) ((crcCount >> 8) & 0xFF);
        }
        // The frame CRC covers the package CRC bytes too, when they are present.
        int i = ResolveData.CalcCRC16(data, data.length - 2);
        data[data.length - 2] = (byte) (i & 0xFF);
        data[data.length - 1] = (byte) ((i >> 8) & 0xFF);

        sendTotalPackage += need;
        BleManager.getInstance().offerValue(data);

        if (isFinish) {
            Count = 0;
            BleManager.getInstance().offerValue(getEnd(packageCount, crcCount));
            BleManager.getInstance().writeValue();
        } else {
            // Recursion depth is about package size divided by payload; for example, roughly 273
            // calls for 4096 bytes at 15 bytes each.
            startData();

        }

    }

    /**
     * Absolute offset into binByte across all packages; it sets both the copy position and the
     * progress shown.
     */
    int sendTotalPackage;

    /**
     * Seven-byte trailer: cmdSend, package index, 0xFF in the frame slot, package CRC16 low first,
     * then a CRC16 of those five bytes.
     */
    private byte[] getEnd(int packageCount, int crcCount) {
        byte[] data = new byte[7];
        data[0] = cmdSend;
        data[1] = (byte) packageCount;
        data[2] = (byte) 0xFF;
        data[3] = (byte) (crcCount & 0xFF);
        data[4] = (byte) ((crcCount >> 8) & 0xFF);
        int i = ResolveData.CalcCRC16(data, data.length - 2);
        data[data.length - 2] = (byte) (i & 0xFF);
        data[data.length - 1] = (byte) ((i >> 8) & 0xFF);
        return data;
    }

    /**
     * Returns without sending when the file is missing, which leaves the screen open. Decoding and
     * scaling run through SchedulersTransformer.io2MainObservable, and initByteValue runs in
     * onComplete; a failure is only printed.
     */
    private void startSendPicData() {
        zallelinDevice = MyApplication.getZallelinDevice();
        final File picFile = new File(picString);

        if (!picFile.exists()) return;
        try {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    bitmap = BitmapFactory.decodeFile(picFile.getAbsolutePath());
                    bitmap = Bitmap.createScaledBitmap(bitmap, 240, zallelinDevice.getWatchStyleHeight(), true);
                    emitter.onComplete();
                }
            }).compose(SchedulersTransformer.<Object>io2MainObservable()).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object o) {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    initByteValue(bitmap);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Packs the colour channels into a 16-bit value, high byte first
    private short dataFromRGB(byte r, byte g, byte b) {
        // Pure red (255, 0, 0) gives 0xF800 and white gives 0xFFFF; green's top six bits are split
        // across both bytes.
        return (short) ((short) (((char) (r & 0xF8) + (char) ((g & 0xFF) >> 5)) * 256)
                + (short) ((char) ((g << 3) & 0xE0) + (char) ((b & 0xFF) >> 3)));
    }

    /**
     * Command bytes that open every frame this screen sends and every reply it handles.
     */
    static final byte cmdCheck = (byte) 0x96;
    static final byte cmdSend = (byte) 0x97;

}
