/*
 * Sends a binary file from the app's external cache to a connected BLE device and moves the
 * transfer forward as the device replies. At start the file is cut into 4096-byte chunks, each
 * with its own CRC16. A check frame then announces the file length, the whole-file CRC and the
 * chunk CRCs. Device replies arrive on the RxBus, and resolveData turns each one into the next
 * step: start, next chunk, resend, or a final verification result. startData splits the current
 * chunk into frames no longer than maxLength and queues them on BleManager. Transfer position is
 * shared across calls in packageCount, sendTotal, sendTotalPackage and Count, and every multi-byte
 * value is written low byte first.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GpsUpdateActivity extends Activity {
    private static final String TAG = "GpsUpdateActivity";

    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.iv_fileupdate_bg)
    ImageView ivFileupdateBg;
    @BindView(R.id.iv_gps_update_an)
    ImageView ivGpsUpdateAn;
    @BindView(R.id.tv_gps_update_tips1)
    TextView tvGpsUpdateTips1;
    @BindView(R.id.iv_update_circle)
    ImageView ivUpdateCircle;

    private Disposable subscription;
    /**
     * Data frames start with cmdSend and control frames with cmdCheck; replies carry the same byte
     * first, which resolveData switches on.
     */
    static final byte cmdSend = (byte) 0x93;
    static final byte cmdCheck = (byte) 0x92;

    /**
     * Ends in a slash so binFileName can be appended directly.
     */
    String rootPath;

    /**
     * Sequence number of a frame within the current chunk, written as byte 2 of each data frame
     * and reset to 0 after the chunk's last frame.
     */
    int Count;

    /**
     * Whole file content; every frame copies its payload from here at offset sendTotalPackage.
     */
    private byte[] binByte;
    /**
     * Bytes of the current chunk already framed; reset to 0 when the chunk's last frame is built,
     * so a resend starts from the chunk start.
     */
    int sendTotal;
    /**
     * Set once the last frame of the current chunk is queued; startData does nothing while it is
     * set, so resolveData clears it before sending again.
     */
    boolean isFinish;
    /**
     * File offset of the next payload byte, also the numerator of the progress percentage.
     */
    int sendTotalPackage;
    /**
     * Chunk index from 0 to chunk bytes; a lookup one past the last index returns null, which
     * marks the end of the file.
     */
    private HashMap<Integer, byte[]> hashMap;
    /**
     * Index of the chunk being sent, written as byte 1 of data and end frames, so only its low 8
     * bits reach the device.
     */
    int packageCount;
    byte[] sendData;

    /**
     * CRC16 of sendData, carried by a chunk's last frame and by its end frame.
     */
    int crcCount;
    int[] crcList;

    private String binFileName = "cep_pak.bin";
    @BindView(R.id.gps_cancle)
    ImageView gps_cancle;

    /**
     * Upper bound on a frame's length in bytes; when it is 0, startData sends nothing.
     */
    int maxLength = MainActivity.phoneDataLength;
    private String downloadUrl = "http://www.vendor.example/files/1755/gps/" + binFileName;
    List<Integer> list;
    boolean isSendFinish;
    /**
     * Set only when the device reports a passing check; the next descriptor-write event then
     * closes the screen.
     */
    boolean isSuccessful;
    long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_update);
        // Keeps the screen on for the whole transfer; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        Log.i(TAG, "onCreate: "+binFileName);
        init();
        gps_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}
	
	private void init() {
        rootPath = getExternalCacheDir().getAbsolutePath() + "/update/";
        ivGpsUpdateAn.setImageResource(R.drawable.anim_gps_update);
        AnimationDrawable progressAnimation1 = (AnimationDrawable) ivGpsUpdateAn
                .getDrawable();
        progressAnimation1.start();
        AnimationDrawable progressAnimation2 = (AnimationDrawable) ivUpdateCircle
                .getDrawable();
        progressAnimation2.start();
        // Events are observed on the main thread, so resolveData and every send step run there.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        // A descriptor-write event closes the screen only after a passing check;
                        // before that it is ignored.
                        if ("com.zallelin.jclife.onDescriptorWrite".equals(action)) {
                            /**"成功"*/
                            if (isSuccessful) {
                                finish();
                            }
                        } else if (!"com.zallelin.jclife.ACTION_GATT_DISCONNECTED".equals(action)
                                && "com.zallelin.jclife.ACTION_DATA_AVAILABLE".equals(action)) {
                            resolveData(bleData.getValue());
                        }
                    }

                });
        // Runs after subscribing because it ends by sending the check frame, and the device's
        // answer must find the subscriber in place.
        initByteValue();
    }

    private void resolveData(byte[] datas) {
        // datas[0] is sign-extended to int, and it still matches the byte constants because both
        // sides carry the same negative value.
        int c = datas[0];
        switch (c) {
            case cmdSend:/**发送数据*/
                // hashMap is null when the file was missing, so send replies are then ignored.
                if (hashMap == null) return;
                int status = datas[1];
                if (status == 0x01) {/**01继续发送**/
                    isFinish = false;
                    // Advances to the next chunk; Count and sendTotal were already reset to 0 when
                    // the previous chunk's last frame was built.
                    sendData = hashMap.get(++packageCount);
                    // Runs before the new chunk goes out, so the figure covers the chunks sent so
                    // far.
                    updateProgress();
                    if (sendData == null) {/**完成*/
                        endUpdateFile();
                        return;
                    }
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    startData();
                } else if (status == 0x00) {/**00重发之前的包*/
                    Log.i(TAG, "resolveData: 重发" + packageCount);
                    isFinish = false;
                    sendData = hashMap.get(packageCount);
                    if (sendData == null) {/**完成*/
                        endUpdateFile();
                        return;
                    }
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    // After a chunk is fully sent, sendTotalPackage sits at its end, and this
                    // moves it back to the chunk start. For example, resending chunk 1 of 4096
                    // bytes moves it from 8192 back to 4096.
                    sendTotalPackage -= sendData.length;
                    startData();
                }
                break;
            case cmdCheck:
                status = datas[1];
                // The device is ready; chunk 0 was already loaded into sendData by initByteValue.
                if (status == (byte) 0x01) {/**开始发送*/
                    startData();
                } else if (status == (byte) 0x02) {/**2校验结果*/
                    // Byte 2 carries the verification result: 0 closes the screen, and 1 shows the
                    // cancel view and reconnects to the stored address.
                    byte temp = datas[2];
                    if (temp == 0) {/**校验失败*/
                        finish();
                    } else if (temp == 1) {/**校验成功*/
                        if (gps_cancle != null) {
                            gps_cancle.setVisibility(View.VISIBLE);
                        }
                        isSuccessful = true;
                        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
                        BleManager.getInstance().connectDevice(address, true);
                    }
                } else if (status == (byte) 0x03) {/**3 crc结果*/
                    Log.i(TAG, "resolveData: crc检测");
                } else if (status == (byte) 0x10) {/**16 超时*/
                    Log.i(TAG, "resolveData: 超时");
                }
                break;
        }
    }

    private void showUpdateStatus(String statusString) {
        // Built as not cancelable, so the dialog can only be closed by its confirm button, which
        // also closes the activity.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(statusString)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                }).create();
        alertDialog.show();
    }

    private void updateProgress() {
        // Fraction of the file sent; for example, 6144 of 10000 bytes gives 0.6144, shown as 61%.
        float progress = (float) sendTotalPackage / (float) binByte.length;
        // A fixed English locale keeps the digits and percent sign the same in any device
        // language.
        NumberFormat percent = NumberFormat.getPercentInstance(Locale.ENGLISH);
        percent.setMaximumFractionDigits(0);
        tvProgress.setText(percent.format(progress));
    }


    /**
     * 开始发送升级包
     */
    private void startData() {
        // Builds one frame of the current chunk and queues it, then recurses until the chunk's
        // last frame is built. The device's reply to the flushed queue drives the next chunk.
        if (binByte.length == 0) return;
        if (maxLength == 0) return;
        if (isFinish) return;

        if (sendData == null) {/**完成*/
            endUpdateFile();
            return;
        }

        int totalSendCount = sendData.length;
        int maxLength = this.maxLength;
        if (isFinish) {
            maxLength -= 7;
        } else {
            // On this path isFinish is false, so 5 bytes are reserved: three header bytes and the
            // two-byte frame CRC.
            maxLength -= 5;
        }

        int sendCount = maxLength;
        isFinish = false;
        // A frame is the chunk's last once the remaining bytes fit beside the two extra chunk-CRC
        // bytes. For example, with maxLength 20 the room is 15, and the last frame is chosen when
        // at most 13 bytes remain, giving at most 13 + 7 = 20 bytes.
        if (sendTotal + maxLength - 2 >= totalSendCount) {
            sendCount = totalSendCount - sendTotal;
            sendTotal = 0;
            isFinish = true;
        } else {
            // At least one byte is held back for the final frame. With 14 bytes left and a room of
            // 15, 13 are sent now and the last frame carries 1 byte plus the chunk CRC.
            sendCount = Math.min(sendCount, totalSendCount - sendTotal - 1);
            sendTotal = sendTotal + sendCount;
        }

        // Trims the payload so it never reads past the end of binByte.
        if (sendTotalPackage + sendCount >= binByte.length) {
            sendCount = binByte.length - sendTotalPackage;
            isSendFinish = true;
        }

        // Layout: cmdSend, chunk index, Count, payload, then the chunk CRC on the last frame only,
        // then a CRC16 of everything before it.
        byte[] sendArray = isFinish ? new byte[sendCount + 7] : new byte[sendCount + 5];
        int start = 0;

        sendArray[start++] = (byte) cmdSend;
        sendArray[start++] = (byte) packageCount;
        sendArray[start++] = (byte) Count++;
        // The payload is read from binByte at the file offset rather than from sendData; this
        // matches because the chunks are consecutive slices in file order.
        System.arraycopy(binByte, sendTotalPackage, sendArray, start, sendCount);
        start += sendCount;
        if (isFinish) {/**包最后一次发送计算crc*/
            sendArray[start++] = (byte) (crcCount & 0xff);
            sendArray[start++] = (byte) ((crcCount >> 8) & 0xff);
        }
        int crcSend = ResolveData.CalcCRC16(sendArray, start);
        sendArray[start++] = (byte) (crcSend & 0xff);
        sendArray[start++] = (byte) ((crcSend >> 8) & 0xff);
        sendTotalPackage += sendCount;
        // Frames are only queued here; writeValue() is called once the chunk's last frame and its
        // end frame are queued.
        BleManager.getInstance().offerValue(sendArray);
        if (isFinish) {
            Count = 0;
            BleManager.getInstance().offerValue(getEnd(packageCount, crcCount));
            BleManager.getInstance().writeValue();
        } else {
            // Recursion depth equals the chunk's frame count, about 274 for a 4096-byte chunk with
            // a room of 15.
            startData();
        }
    }

    private byte[] getEnd(int c, int crcCount) {
        // The 7-byte end frame holds cmdSend, the chunk index, a 0xff byte where data frames hold
        // Count, the chunk CRC, and a CRC16 over the first 5 bytes.
        byte[] end = new byte[7];
        int i = 0;
        end[i++] = (byte) cmdSend;
        end[i++] = (byte) c;
        end[i++] = (byte) 0xff;
        end[i++] = (byte) (crcCount & 0xff);
        end[i++] = (byte) ((crcCount >> 8) & 0xff);
        int count = ResolveData.CalcCRC16(end, 5);
        end[i++] = (byte) (count & 0xff);
        end[i] = (byte) ((count >> 8) & 0xff);
        return end;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops BLE events from reaching this activity after it is
        // destroyed.
        unsubscribe();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void unsubscribe() {
        // The isDisposed check makes repeated calls harmless.
        if (null != subscription && !subscription.isDisposed()) {
            subscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is not passed to the superclass handler; all other keys are.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private String loadFromSDFile(String fileName) {
        // Reads a file under the external storage root into a buffer sized by File.length() with a
        // single read, then decodes it as UTF-8. Any exception is printed and null is returned.
        String result = null;
        try {
            fileName = "/" + fileName;
            File sdCardDir = Environment.getExternalStorageDirectory();
            File securesTxt = new File(sdCardDir.getPath() + fileName);
            int flen = (int) securesTxt.length();
            byte[] buffer = new byte[flen];
            FileInputStream fout = new FileInputStream(securesTxt);
            fout.read(buffer);
            fout.close();
            result = new String(buffer, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private byte[] readFile(File file) {
        ByteArrayOutputStream bos = null;
        // Copies the file in 1024-byte blocks; returns null when the path is not a regular file or
        // a read fails.
        if (file.isFile()) {
            InputStream inputStream = null;
            try {

                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                bos = new ByteArrayOutputStream();
                while ((len = inputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                byte[] data = bos.toByteArray();

                return data;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("文件不存在！");
        }
        return null;
    }

    private void initByteValue() {
        // Splits the file into 4096-byte chunks and stores each chunk and its CRC16 under indexes
        // from 0. For example, 10000 bytes give chunks of 4096, 4096 and 1808.
        File file = new File(rootPath + binFileName);
        // With no file, no chunks exist and nothing is sent.
        if (!file.exists()) return;
        byte[] data = readFile(file);
        binByte = data;
        int yushu = data.length % 4096;
        int chuzhu = data.length / 4096;
        int length = chuzhu;
        if (yushu != 0) {
            length += 1;
        }
        crcList = new int[length];
        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: " + length);
        for (int i = 0; i < length; i++) {
            int start = i * 4096;
            int count = 4096;
            // The >= test also covers a last chunk of exactly 4096 bytes: for 8192 bytes, chunk 1
            // gets count 8192 - 4096 = 4096.
            if (start + 4096 >= data.length) {
                count = data.length - start;
            }
            byte[] sendArray = new byte[count];
            System.arraycopy(data, start, sendArray, 0, sendArray.length);
            int crc = ResolveData.CalcCRC16(sendArray, sendArray.length);
            crcList[i] = crc;
            hashMap.put(i, sendArray);
        }
        // packageCount is still 0 here, so this loads chunk 0 and its CRC ahead of the device's
        // start reply.
        sendData = hashMap.get(packageCount);
        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
        startTime = System.currentTimeMillis();
        checkUpdateFile();
    }


    private void deleteFile() {
        // A 4-byte control frame: cmdCheck, 0x70, then a CRC16 of those two bytes. It is written
        // at once, not queued.
        byte[] datas = new byte[4];
        int i = 0;
        datas[i++] = (byte) cmdCheck;
        datas[i++] = (byte) 0x70;
        int count = ResolveData.CalcCRC16(datas, 2);
        datas[i++] = (byte) (count & 0xff);
        datas[i] = (byte) ((count >> 8) & 0xff);
        BleManager.getInstance().writeValue(datas);
    }


    private void checkUpdateFile() {
        // The 42-byte frame holds cmdCheck, status 0x01, the 4-byte file length, the whole-file
        // CRC, and the chunk CRCs, followed by a CRC16 of the first 40 bytes.
        File file = new File(rootPath + binFileName);
        if (!file.exists()) return;
        byte[] data = readFile(file);
        binByte = data;
        int length = data.length;
        int crc = ResolveData.CalcCRC16(data, data.length);
        byte datas[] = new byte[42];
        int start = 0;

        datas[start++] = (byte) cmdCheck;
        datas[start++] = (byte) 0x01;
        datas[start++] = (byte) (length & 0xff);
        datas[start++] = (byte) ((length >> 8) & 0xff);
        datas[start++] = (byte) ((length >> 16) & 0xff);
        datas[start++] = (byte) ((length >> 24) & 0xff);
        datas[start++] = (byte) (crc & 0xff);
        datas[start++] = (byte) ((crc >> 8) & 0xff);
        // Chunk CRCs start at byte 8, two bytes each; bytes 8 to 39 hold sixteen entries, and
        // slots past crcList.length stay 0.
        for (int i = 0; i < crcList.length; i++) {
            datas[start + i * 2] = (byte) (crcList[i] & 0xff);
            datas[start + i * 2 + 1] = (byte) ((crcList[i] >> 8) & 0xff);
        }
        int count = ResolveData.CalcCRC16(datas, datas.length - 2);
        datas[datas.length - 2] = (byte) (count & 0xff);
        datas[datas.length - 1] = (byte) ((count >> 8) & 0xff);
        BleManager.getInstance().writeValue(datas);
    }

    /**
     * 传输结束命令
     */
    private void endUpdateFile() {
        // Sent once no chunk follows. The 10-byte frame repeats the file length and whole-file CRC
        // with status 0x02, and the device's cmdCheck 0x02 reply carries the result handled in
        // resolveData.
        byte[] data = binByte;
        int length = data.length;
        int crc = ResolveData.CalcCRC16(data, data.length);
        byte datas[] = new byte[10];
        int i = 0;

        datas[i++] = (byte) cmdCheck;
        datas[i++] = (byte) 0x02;
        datas[i++] = (byte) (length & 0xff);
        datas[i++] = (byte) ((length >> 8) & 0xff);
        datas[i++] = (byte) ((length >> 16) & 0xff);
        datas[i++] = (byte) ((length >> 24) & 0xff);

        datas[i++] = (byte) (crc & 0xff);
        datas[i++] = (byte) ((crc >> 8) & 0xff);

        int count = ResolveData.CalcCRC16(datas, datas.length - 2);

        datas[i++] = (byte) (count & 0xff);
        datas[i] = (byte) ((count >> 8) & 0xff);
        BleManager.getInstance().writeValue(datas);
    }
}
