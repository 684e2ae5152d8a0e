/*
 * Sends an update file to a BLE device in 4096-byte packages and shows how far the transfer has
 * got. On start, initByteValue loads the file, checks its trailing MD5 and its type byte, and
 * splits the payload into packages. init then subscribes to BLE events on the RxBus and writes the
 * device-time command. resolveData handles each device reply: a 0x41 reply sets the frame size and
 * sends the check command, a 0x92 reply decides whether to start, and 0x93 replies accept or
 * reject each package. startUpdate cuts the current package into frames, and the package and byte
 * offsets kept in fields are moved forward together by resolveData, nextPackage and startUpdate.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ZipUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.codec.digest.DigestUtils;

public class ResUpdate2025Activity extends Activity {
    private static final String TAG = "FirmwareUpdateActivity";
    private String address;
    @BindView(R.id.progressbar_file)
    ProgressBar progressbarFile;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    private String fileMd5;
    private String path;
    private int fileType;
    private Disposable subscription;
    private ProgressDialog progressDialog;
    private byte[] binByte;
    private String md5FileName = "color565MD5.txt";
    private String binFileName = "color565.bin";
    int fileNumber;
    String resFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on for the whole transfer; onDestroy clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_res_update);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        Log.i(TAG, "init: ");
        // When the extra is missing the value is -1, which matches no FileType constant, so
        // initByteValue falls back to path + "color565.bin".
        fileType = getIntent().getIntExtra(Key_FileType, -1);
        path = getIntent().getStringExtra(Key_FilePath);

        initByteValue();
        // Each failing check in initByteValue returns before hashMap is assigned, so a null map
        // here means an error dialog is already showing and nothing should be sent.
        if (hashMap == null) {
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Log.i(TAG, "onCreate: address null ");
        }
        // Replies are delivered on the main thread, so resolveData and the frame building it
        // starts touch the views and the shared offsets from one thread.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {


                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        if ("com.zallelin.jclife.ACTION_GATT_DISCONNECTED".equals(action)) {
                            finish();
                        } else if ("com.zallelin.jclife.ACTION_DATA_AVAILABLE".equals(action)) {
                            resolveData(bleData.getValue());
                        }
                    }
                });
        // The bar stays indeterminate until the first package is acknowledged and updateProgress
        // switches it to a percentage.
        showProgressView(true);
        BleManager.getInstance().writeValue(SingleDealData.getDeviceTime());


    }


    private void resolveData(byte[] value) {
        switch (value[0]) {
            case 0x41:
                // Byte 8 of the 0x41 reply, read through ResolveUtil.getValue, becomes the frame
                // size for startUpdate. The check command is sent only after this reply, so the
                // reported size is in place before a check reply can start the transfer.
                maxLength = ResolveUtil.getValue(value[8], 0);
                BleManager.getInstance().writeValue(checkByteValue);
                Log.i(TAG, "resolveData: " + maxLength);

                break;
            // -110 is 0x92 as a signed byte, the same value as cmdCheck; byte 1 of the reply
            // selects which kind of check reply it is.
            case -110:
                switch (value[1]) {
                    case 1:
                        showProgressView(true);
                        byte updateMode = value[2];
                        // Going by the log messages, mode 1 means no update is needed, mode 0
                        // starts sending package 0, and mode 2 needs a firmware update first.
                        if (updateMode == 0x01) {
                            finish();
                            Log.i(TAG, "resolveData: 不需要升级");

                        } else if (updateMode == 0x00) {
                            startUpdate();
                        } else if (updateMode == 0x02) {
                            showUpdateStatus(getTitleString(), "需要先升级固件文件");
                            Log.i(TAG, "resolveData: 需要先升级固件文件");
                        }
                        break;
                    case 0x10:

                        Log.i(TAG, "resolveData: 超时");
                        break;
                    case 0x70:

                        BleManager.getInstance().writeValue(checkByteValue);
                        break;
                    case 0x02://收到手环升级返回回应

                        long currentTime = System.currentTimeMillis();
                        Log.i(TAG, "resolveData: " + (currentTime - startTime));
                        showProgressView(false);
                        String title = getTitleString();

                        String desc = "";
                        // Status 0 shows the failure dialog. Status 1 returns RESULT_OK to the
                        // caller and closes the screen. Any other value only hides the progress
                        // view.
                        byte updateStatus = value[2];
                        if (updateStatus == 0x00) {
                            desc = getString(R.string.res_update_failed);
                            showUpdateStatus(title, desc);
                        } else if (updateStatus == 0x01) {
                            desc = getString(R.string.res_update_successFul);
                            setResult(Activity.RESULT_OK);
                            finish();

                        }
                        break;
                    case 0x03://收到不一样的校验包

                        Log.i(TAG, "resolveData: crc检测");
                        break;


                }
                break;
            // cmdSend replies acknowledge a whole package: a byte 1 of 0 asks for the same package
            // again, and 1 moves on to the next.
            case cmdSend:
                //收到下位机回应
                switch (value[1]) {
                    //重新发送
                    case 0:
                        Log.i(TAG, "resolveData: 重发" + packageIndex);
                        // isFinish must be cleared, or startUpdate returns at once.
                        // sendTotalPackageLength is moved back by the package length so the frames
                        // are copied from the same part of binByte again; for example, with
                        // package 1 finished at offset 8192, it goes back to 4096.
                        isFinish = false;
                        byte[] resendData = hashMap.get(packageIndex);
                        sendData = resendData;
                        if (resendData == null) {
                            return;
                        }
                        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
                        sendTotalPackageLength -= sendData.length;
                        startUpdate();
                        break;
                    case 1:
                        //继续发送下一包

                        sendData = nextPackage();

                        // Progress is updated before the null check, so the last acknowledged
                        // package still shows 100%.
                        updateProgress();
                        if (sendData == null) {
                            // After the last package nextPackage returns null, and the end command
                            // built in initByteValue closes the transfer.
                            endUpdateFile();
                        } else {
                            startUpdate();
                        }

                        break;

                }

                break;
        }
    }

    private void showUpdateStatus(String title, String desc) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(desc)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    /**
     * Indeterminate mode is tied to visibility, so hiding the views also turns it off.
     */
    private void showProgressView(boolean isShow) {
        tvProgress.setVisibility(isShow ? View.VISIBLE : View.GONE);
        progressbarFile.setVisibility(isShow ? View.VISIBLE : View.GONE);
        progressbarFile.setIndeterminate(isShow);
    }

    private void updateProgress() {
        // The ratio of bytes framed so far to the whole payload: 8192 of 20480 bytes gives 0.4,
        // which is shown as "40%" and passed to the bar as 40.
        float persent = sendTotalPackageLength / (float) binByte.length;

        NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.ENGLISH);
        percentFormat.setMaximumFractionDigits(0);
        tvProgress.setText(percentFormat.format(persent));

        progressbarFile.setIndeterminate(false);
        progressbarFile.setProgress((int) (persent * 100f));

    }

    /**
     * isFinish records that the last frame of the current package has been built, and it blocks
     * startUpdate until nextPackage or a resend clears it. isSendFinish is set once the final byte
     * of binByte has been framed.
     */
    boolean isSendFinish, isFinish;
    /**
     * Frame size in bytes. It stays 200 until the device's 0x41 reply replaces it, and a reported
     * 0 stops all sending.
     */
    int maxLength = 200;

    /**
     * Builds one frame per call and calls itself until the package's last frame. Frame layout:
     * byte 0 is cmdSend, bytes 1-2 are the package index with the low byte first, byte 3 is a
     * frame counter, then the payload. Only the last frame then carries the package CRC in two
     * bytes, and every frame ends with a CRC16 over all the bytes before it.
     */
    private void startUpdate() {
        if (maxLength == 0) {
            return;
        }

        if (isFinish) {
            return;
        }

        if (sendData == null) {
            endUpdateFile();
            return;

        }
        int sendDataLength = sendData.length;
        int tempMax = 0;
        // The return above means isFinish is false at this point, so the payload room is maxLength
        // - 6: four header bytes plus two CRC bytes.
        if (isFinish) {
            tempMax = maxLength - 8;
        } else {
            tempMax = maxLength - 6;
        }

        isFinish = false;

        int currentLength = tempMax;
        // A frame is the last one when the remaining bytes fit next to the 8 bytes of overhead a
        // last frame carries. Otherwise the -1 holds back at least one byte, so a last frame
        // always follows to carry the package CRC. With maxLength 200 and a 4096-byte package, 21
        // frames of 194 bytes reach 4074, and the remaining 22 bytes go into a 30-byte last frame.
        if (sendTotalBlockLength + maxLength - 8 >= sendDataLength) {
            currentLength = sendDataLength - sendTotalBlockLength;
            isFinish = true;
            sendTotalBlockLength = 0;
        } else {
            currentLength = Math.min(tempMax, sendDataLength - sendTotalBlockLength - 1);
            sendTotalBlockLength += currentLength;
        }

        // Limits the frame to the end of binByte; sendTotalPackageLength is also the offset the
        // payload is copied from.
        if (sendTotalPackageLength + currentLength >= binByte.length) {
            currentLength = binByte.length - sendTotalPackageLength;
            isSendFinish = true;
        }

        //判断加多少包头的长度
        int finalTempMax = 0;
        if (isFinish) {
            finalTempMax = currentLength + 8;
        } else {
            finalTempMax = currentLength + 6;
        }// 判断是否是一个包

        // This local array hides the field, which holds the whole package and is used above only
        // for its length.
        byte[] sendData = new byte[finalTempMax];

        sendData[0] = cmdSend;
        sendData[1] = (byte) (packageIndex & 0xff);
        sendData[2] = (byte) ((packageIndex >> 8) & 0xff);
        // Count goes up by one per frame and is cast to a byte, so 256 wraps to 0; it is reset
        // after each package's last frame.
        sendData[3] = (byte) (Count++);


        System.arraycopy(binByte, sendTotalPackageLength, sendData, 4, currentLength);
        if (isFinish) {
            sendData[sendData.length - 4] = (byte) (sendDataCrc & 0xff);
            sendData[sendData.length - 3] = (byte) ((sendDataCrc >> 8) & 0xff);
        }
        int crc = ResolveData.CalcCRC16(sendData, sendData.length - 2);

        sendData[sendData.length - 2] = (byte) (crc & 0xff);
        sendData[sendData.length - 1] = (byte) ((crc >> 8) & 0xff);

        sendTotalPackageLength += currentLength;

        // Frames are queued with offerValue. The no-argument writeValue is called only after a
        // package's last frame and its end frame are queued.
        BleManager.getInstance().offerValue(sendData);
        if (isFinish) {
            Count = 0;
            BleManager.getInstance().offerValue(getEnd(packageIndex, sendDataCrc));
            BleManager.getInstance().writeValue();
        } else {
            // The recursion goes one level per frame, about 22 levels for a 4096-byte package at
            // the default frame size.
            startUpdate();

        }
    }

    /**
     * Moves to the next package and computes its CRC16 for that package's last frame. After the
     * final index it returns null and leaves sendDataCrc unchanged.
     */
    private byte[] nextPackage() {
        isFinish = false;
        packageIndex++;
        byte[] data = hashMap.get(packageIndex);
        if (data != null) {
            sendDataCrc = ResolveData.CalcCRC16(data, data.length);
        }

        return data;

    }

    /**
     * Builds the 24-byte end frame for a package: -109 (cmdSend) as the command byte, then the
     * package index with the low byte first, the 0xff marker, and the package CRC. It is followed
     * by the MD5 of the whole package at offsets 6-21 and a CRC16 over the first 22 bytes.
     */
    private byte[] getEnd(int packageIndex, int crcData) {
        byte[] byteData = hashMap.get(packageIndex);
        byte[] md5data = DigestUtils.md5(byteData);
        Log.i(TAG, "getEnd: " + md5data.length);
        byte[] data = new byte[24];
        data[0] = -109;
        data[1] = (byte) (packageIndex & 0xff);
        data[2] = (byte) ((packageIndex >> 8) & 0xff);
        data[3] = (byte) 0xff;// 末尾包标志
        data[4] = (byte) (crcData & 0xff);
        data[5] = (byte) ((crcData >> 8) & 0xff);

        System.arraycopy(md5data, 0, data, 6, md5data.length);
        int crc = ResolveData.CalcCRC16(data, data.length - 2);
        data[data.length - 2] = (byte) (crc & 0xff);
        data[data.length - 1] = (byte) ((crc >> 8) & 0xff);

        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing the subscription stops BLE events from reaching a destroyed activity.
        unsubscribe();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }

    /**
     * Language and main page files use the path as given, GPS files are looked up in the update
     * folder of the external cache, and every other type adds "color565.bin" to the path.
     */
    private void initByteValue() {
        String binFile = "";
        if (fileType == FileType_language) {
            binFile = path;
        } else if (fileType == FileType_MainPage) {
            binFile = path;
        } else if (fileType == FileType_Gps) {

            binFile = getExternalCacheDir().getAbsolutePath() + "/update/" + path;
            Log.i(TAG, "initByteValue: " + binFile);

        } else {
            binFile = path + "color565.bin";
        }
        File file = new File(binFile);
        if (!file.exists()) {
            Log.i(TAG, "binFile not exists ");
            showUpdateStatus(getTitleString(), "文件不存在");
            return;
        }
        byte[] sourceBinByte = ZipUtils.readFile(file);
        // Byte 1 of the file holds its type, which is compared with fileType below.
        byte code = sourceBinByte[1];

        byte[] md5Data = new byte[16];//读取md5数组

        // The payload leaves out the trailer, so the MD5 is computed over exactly the bytes that
        // get sent.
        binByte = new byte[sourceBinByte.length - 16];//去除md5的bin数组

        System.arraycopy(sourceBinByte, 0, binByte, 0, binByte.length);//提前

        System.arraycopy(sourceBinByte, sourceBinByte.length - 16, md5Data, 0, 16);//最后16个是Md5
        byte[] calcMd5 = DigestUtils.md5(binByte);//算MD5
        // GPS files skip both checks. Resource files skip only the type check; for the other types
        // the inner condition comes down to fileType == code.
        if (fileType != FileType_Gps) {
            if (fileType != FileType_Res) {
                if (!((fileType == FileType_Res) || (fileType == FileType_Gps) || (fileType == code))) {
                    showUpdateStatus(getTitleString(), "文件类型不匹配");
                    return;
                }
            }
            //下面先判断md5，文件校验
            String calcMd5String = ResolveData.byte2Hex(calcMd5);
            String md5FileSource = ResolveData.byte2Hex(md5Data);

            if (!calcMd5String.equals(md5FileSource)) {
                showUpdateStatus(getTitleString(), "文件校验失败");
                return;
            }
        }

        Log.i(TAG, "initByteValue: " + ResolveData.byte2Hex(calcMd5) + " 文件md5 " + ResolveData.byte2Hex(md5Data));
        // The check and end commands are built once here from the payload, its MD5 and the type,
        // and kept for every later write.
        checkByteValue = ResolveUtil.checkUpdateFile(binByte, calcMd5, fileType);
        endByteValue = ResolveUtil.endUpdateFile(binByte, calcMd5, fileType);

        // The package count rounds up: 10000 bytes give 3 packages of 4096, 4096 and 1808 bytes.
        int lastIndex = binByte.length % 4096;
        int count = binByte.length / 4096;
        if (lastIndex != 0) {
            count = count + 1;
        }

        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: " + count);
        for (int i = 0; i < count; i++) {
            // This local hides the frame-size field; here it is the package size.
            int maxLength = 4096;
            int startIndex = i * 4096;
            int endIndex = (i + 1) * 4096;//可能越界
            if (endIndex > binByte.length) {
                maxLength = binByte.length - startIndex;
            }

            byte[] data = new byte[maxLength];
            System.arraycopy(binByte, i * 4096, data, 0, maxLength);
            hashMap.put(i, data);

        }
        // packageIndex is still 0 here, so package 0 and its CRC are ready for the first
        // startUpdate.
        byte[] byteData = hashMap.get(packageIndex);
        sendData = byteData;
        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
    }

    private void endUpdateFile() {
        BleManager.getInstance().writeValue(endByteValue);
    }

    /**
     * Parses a hex string and keeps the low 8 bits: "9a" gives 154, stored as -102; null or empty
     * gives 0.
     */
    private byte getByte(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        return (byte) Integer.parseInt(str, 16);
    }

    String md5String;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are kept from the superclass handler, while every other key still goes
        // through it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    int Count;
    static final byte cmdSend = (byte) 0x93;
    static final byte cmdCheck = (byte) 0x92;
    /**
     * Index of the current package, both in hashMap and in every frame header.
     */
    int packageIndex;
    /**
     * Offset within the current package; it is reset to 0 after the last frame.
     */
    int sendTotalBlockLength;
    /**
     * Offset into binByte of the next byte to frame; progress is computed from it.
     */
    int sendTotalPackageLength;
    //这里可能是crc
    int sendDataCrc;
    /**
     * The current package; null after the last one.
     */
    byte[] sendData;
    private HashMap<Integer, byte[]> hashMap;
    //check指令
    byte[] checkByteValue;
    //end指令
    byte[] endByteValue;
    public static final String KEY_RESFILE_PATH = "RESFILE_PATH";
    public static final String KEY_RESFILE_UPDATEMODE = "KEY_RESFILE_UPDATEMODE";
    /**
     * These values are compared with the intent extra and with the type byte stored in the file.
     */
    static final int FileType_Res = 0;
    static final int FileType_language = 1;
    static final int FileType_MainPage = 2;
    static final int FileType_Firmware = 3;
    public static final String Key_FileType = "Key_FileType";
    public static final String Key_FilePath = "Key_FilePath";
    long startTime;
    int fileNumber2Placeholder;
    List<Integer> list;

    static final int FileType_Gps = 4;

    /**
     * Dialog title chosen by fileNumber; any value other than 0, 1 or 2 gives an empty title.
     */
    private String getTitleString() {
        String title = "";
        switch (fileNumber) {
            case 0://资源文件升级

                title = "资源文件升级";

                break;
            case 1://多语言文件升级

                title = "多语言文件升级";
                break;

            case 2://主界面配置文件升级

                title = "主界面配置文件";
                break;
            default:
                break;
        }
        return title;
    }

}
