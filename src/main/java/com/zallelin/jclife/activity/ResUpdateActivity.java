/*
 * Streams a binary resource file to a connected BLE device and reports the outcome in a dialog.
 * initByteValue loads the file found under the stored path preference and cuts it into 4096-byte
 * packages. startUpdate turns the current package into CRC-protected 0x91 frames, queues them with
 * offerValue and then calls writeValue(). Device replies arrive through RxBus in resolveData: an
 * ack moves to the next package, a nack rewinds and resends, and once no package is left
 * endUpdateFile sends a 0x90 check frame with the length, MD5 and whole-file CRC. A final
 * 0x90/0x02 reply shows success or failure, while packageCount, sendTotal, sendTotalPackage, Count
 * and isFinish hold the transfer position between these calls.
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
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ResUpdateActivity extends Activity {
    private static final String TAG = "ResUpdateActivity";


    @BindView(R.id.progressbar_file)
    ProgressBar progressbarFile;
    @BindView(R.id.tv_progress)
    TextView tvProgress;


    private Disposable subscription;

    private String address;

    /**
     * Both names are appended straight to the stored directory string, so that preference value
     * needs its own trailing separator.
     */
    private String md5FileName = "color565MD5.txt";
    private String binFileName = "color565.bin";



    /**
     * Whole file contents; frame payloads are copied from here at offset sendTotalPackage, and its
     * length is the denominator of the progress value.
     */
    private byte[] binByte;


    String md5String;

    List<Integer> list;

    /**
     * First byte of each frame: 0x90 for check and result messages, 0x91 for data frames and their
     * acks.
     */
    static final byte cmdCheck = ((byte) 0x90);
    static final byte cmdSend = ((byte) 0x91);
    /**
     * Largest frame size in bytes, read once when the activity is created; 0 makes startUpdate
     * send nothing.
     */
    int maxLength = MainActivity.phoneDataLength;
    /**
     * Index of the package being sent; it keys hashMap, and only its low 8 bits go into frame byte
     * 1.
     */
    int packageCount = 0;

    /**
     * True once the last frame of the current package is queued; startUpdate returns at once while
     * it is set, so the ack and resend handlers clear it before calling startUpdate again.
     */
    boolean isFinish;


    /**
     * Per-package frame sequence number written to byte 2, reset to 0 after the package's last
     * frame.
     */
    int Count;

    /**
     * Packages keyed 0..n-1; a missing key means every package has been acknowledged.
     */
    private HashMap<Integer, byte[]> hashMap;

    /**
     * CRC16 of the current package, carried by its last data frame and by the end frame.
     */
    int crcCount;

    /**
     * Bytes of the current package already framed, reset to 0 when its last frame is built.
     */
    int sendTotal;

    /**
     * Offset in the whole file of the next byte to send; rewound by one package length on a
     * resend.
     */
    int sendTotalPackage;
    byte[] sendData;
    long startTime;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on during the transfer; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_res_update);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        initByteValue();
        // initByteValue has already called finish() in this case, so no subscription is made and
        // nothing is sent.
        if (binByte == null) {
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Log.i(TAG, "onCreate: address null ");
        }
        // Events are delivered on the main thread, so resolveData and the view updates it triggers
        // run on the UI thread.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData value) throws Exception {
                        String action = value.getAction();
                        if ("com.zallelin.jclife.onDescriptorWrite".equals(action)) {
                            dissMissDialog();

                        } else if ("com.zallelin.jclife.ACTION_GATT_DISCONNECTED".equals(action)) {
                            dissMissDialog();

                        } else if ("com.zallelin.jclife.ACTION_DATA_AVAILABLE".equals(action)) {
                            resolveData(value.getValue());
                        }
                    }
                });
        // Package 0 and its CRC were prepared by initByteValue, so sending starts at once without
        // waiting for a device reply.
        showProgressView(true);
        startUpdate();
    }

    /**
     * Dispatches a device notification on its command byte; byte 1 selects the case and, for some
     * cases, byte 2 carries a result.
     */
    private void resolveData(byte[] bytes) {
        switch (bytes[0]) {
            case cmdCheck:
                // Status 0x01 reloads the package at packageCount and calls startUpdate, which
                // sends nothing while isFinish is still true.
                if (bytes[1] == ((byte) 0x01)) {
                    if (hashMap == null) {
                        return;
                    }
                    sendData = hashMap.get(packageCount);
                    if (sendData == null) {
                        return;
                    }
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    startUpdate();
                    startTime = System.currentTimeMillis();
                    showProgressView(true);
                    // Byte 2 here only chooses a log message and does not change the flow.
                    if (bytes[2] == ((byte) 0)) {
                        Log.i(TAG, "resolveData: 不需要升级");
                    } else if (bytes[2] == ((byte) 1)) {
                    } else if (bytes[2] == ((byte) 2)) {
                        Log.i(TAG, "resolveData: 需要先升级固件文件");
                    }
                } else if (bytes[1] == ((byte) 0x02)) {
                    // Status 0x02 is the device's final verdict: log the time since startTime,
                    // hide the progress views and show a dialog whose OK button finishes the
                    // activity; byte 2 of 1 means success, 0 failure, anything else an empty
                    // message.
                    long endTime = System.currentTimeMillis();
                    Log.i(TAG, "resolveData: " + (endTime - startTime));
                    showProgressView(false);
                    if (bytes[2] == ((byte) 0)) {
                        showUpdateStatus(getString(R.string.res_update_failed));
                    } else if (bytes[2] == ((byte) 1)) {
                        showUpdateStatus(getString(R.string.res_update_successFul));
                    } else {
                        showUpdateStatus("");
                    }
                } else if (bytes[1] == ((byte) 0x03)) {
                    // Statuses 0x03 and 0x10 are only logged.
                    Log.i(TAG, "resolveData: crc检测");
                } else if (bytes[1] == ((byte) 0x10)) {
                    Log.i(TAG, "resolveData: 超时");
                }
                break;
            case cmdSend:
                // Ack for the whole package: clear isFinish so startUpdate will run, move to the
                // next key and refresh progress; a null package means the file is done and the
                // check frame is sent instead.
                if (bytes[1] == ((byte) 0x01)) {
                    isFinish = false;
                    packageCount++;
                    sendData = hashMap.get(packageCount);
                    updateProgress();
                    if (sendData == null) {
                        endUpdateFile();
                    } else {
                        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                        startUpdate();
                    }
                } else if (bytes[1] == ((byte) 0)) {
                    // Nack: resend the same package; since sendTotal was reset on its last frame,
                    // framing restarts at 0, and sendTotalPackage is rolled back by the package
                    // length so the copy starts at its first byte again, e.g. 8192 becomes 4096
                    // for package 1.
                    Log.i(TAG, "resolveData: 重发" + packageCount);
                    isFinish = false;
                    sendData = hashMap.get(packageCount);
                    if (sendData == null) {
                        return;
                    }
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    sendTotalPackage -= sendData.length;
                    startUpdate();
                }
                break;
        }
    }


    /**
     * Modal, non-cancelable result dialog whose only button closes the activity.
     */
    private void showUpdateStatus(final String status) {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.res_update)
                .setMessage(status)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create();
        dialog.show();
    }

    /**
     * Shows or hides the text and bar together; showing also puts the bar in indeterminate mode
     * until updateProgress sets a real value.
     */
    private void showProgressView(boolean visible) {

        tvProgress.setVisibility(visible ? View.VISIBLE : View.GONE);

        progressbarFile.setVisibility(visible ? View.VISIBLE : View.GONE);

        progressbarFile.setIndeterminate(visible);
    }

    private void updateProgress() {

        // Fraction of the file sent: 8192 of 10000 bytes gives 0.8192, shown as 82% because the
        // formatter rounds, while the bar gets (int) 81.92 = 81.
        float percrnt = (float) sendTotalPackage / binByte.length;
        NumberFormat format = NumberFormat.getPercentInstance(Locale.ENGLISH);
        format.setMaximumFractionDigits(0);
        tvProgress.setText(format.format(percrnt));

        progressbarFile.setIndeterminate(false);
        progressbarFile.setProgress((int) (percrnt * 100));
    }

    /**
     * Builds the next data frame of the current package, queues it and calls itself until the
     * package's last frame, then queues the end frame and calls writeValue().
     */
    private void startUpdate() {
        int sendMaxLength = maxLength;
        if (sendMaxLength == 0) {
            return;
        }
        if (isFinish) {
            return;
        }
        int length;
        // No package left: send the final check frame instead.
        if (sendData == null) {
            endUpdateFile();
            return;
        }
        length = sendData.length;
        // isFinish is false at this point, so the payload budget is maxLength - 5 (3 header bytes
        // plus 2 CRC bytes).
        sendMaxLength = isFinish ? (sendMaxLength - 7) : (sendMaxLength - 5);

        isFinish = false;
        // The last chunk needs room for 2 more package-CRC bytes, so it is taken only when the
        // rest fits in budget - 2; other chunks stop at least one byte short of the end so the
        // last frame is never empty. With maxLength 20 (budget 15) and 4096 bytes: 273 frames of
        // 15 bytes reach 4095, then an 8-byte last frame carries 1 byte.
        if (sendMaxLength - 2 + sendTotal >= length) {
            sendMaxLength = length - sendTotal;
            sendTotal = 0;
            isFinish = true;
        } else {
            sendMaxLength = Math.min(sendMaxLength, length - sendTotal - 1);
            sendTotal += sendMaxLength;
        }

        // Clamps the copy to the bytes left in the whole file and sets isSendFinish when the end
        // of binByte is reached.
        if (sendMaxLength + sendTotalPackage >= binByte.length) {
            sendMaxLength = binByte.length - sendTotalPackage;
            isSendFinish = true;
        }
        // Layout: cmdSend, package index, sequence, payload, then for the last frame the package
        // CRC, and always a CRC16 over all preceding bytes; both CRCs little-endian.
        int dataLength = isFinish ? (sendMaxLength + 7) : (sendMaxLength + 5);
        byte[] sendValue = new byte[dataLength];
        sendValue[0] = cmdSend;
        sendValue[1] = (byte) (packageCount);
        sendValue[2] = (byte) (Count++);
        // Copying from the file offset matches the current package because the packages are
        // contiguous 4096-byte slices of binByte.
        System.arraycopy(binByte, sendTotalPackage, sendValue, 3, sendMaxLength);


        if (isFinish) {
            sendValue[dataLength - 4] = (byte) (crcCount & 0xff);
            sendValue[dataLength - 3] = (byte) ((crcCount >> 8) & 0xff);
        }
        final int CRC = ResolveData.CalcCRC16(sendValue, dataLength - 2);
        sendValue[dataLength - 2] = (byte) (CRC & 0xff);
        sendValue[dataLength - 1] = (byte) ((CRC >> 8) & 0xff);

        // Advance the file offset; both progress and the next copy read it.
        sendTotalPackage += sendMaxLength;
        BleManager.getInstance().offerValue(sendValue);
        // After the last frame the sequence restarts for the next package and the 7-byte end frame
        // joins the same batch; isFinish stays true, so nothing more is sent until the device
        // replies.
        if (isFinish) {

            Count = 0;
            BleManager.getInstance().offerValue(getEnd(packageCount, crcCount));
            BleManager.getInstance().writeValue();
        } else {
            // Recursion builds the following chunk, one call per frame of the package.
            startUpdate();
        }
    }

    boolean isSendFinish;


    /**
     * End-of-package frame: cmdSend, package index, a 0xff marker in the sequence slot, the
     * package CRC, then a CRC16 of the first 5 bytes, all little-endian.
     */
    private byte[] getEnd(int packageCount, int CrcCount) {

        byte[] send_result = new byte[7];
        send_result[0] = cmdSend;
        send_result[1] = (byte) packageCount;
        send_result[2] = (byte) 0xff;

        send_result[3] = (byte) (CrcCount & 0xff);
        send_result[4] = (byte) ((CrcCount >> 8) & 0xff);

        int CRCValue = ResolveData.CalcCRC16(send_result, 5);
        send_result[5] = (byte) (CRCValue & 0xff);
        send_result[6] = (byte) ((CRCValue >> 8) & 0xff);
        return send_result;
    }


    /**
     * Dismisses the connection dialog only if one exists and is showing; called on descriptor
     * write and on disconnect.
     */
    private void dissMissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Disposes the RxBus subscription so no further replies reach resolveData, then drops the BLE
     * link if it is still up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disconnectDevice();
        }
    }

    private void unsubscribe() {
        if (subscription != null) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
                Log.i(TAG, "unSubscribe: ");
            }
        }
    }


    /**
     * Creates a new dialog on each call; the field keeps only the latest one for dissMissDialog.
     */
    private void showConnectDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.connectting));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Reads the file as UTF-8 text into an array sized by file.length(); any exception yields
     * null, which endUpdateFile treats as a failed update.
     */
    private String loadFromSDFile(String path) {
        String result = null;
        try {
            File file = new File(path);
            byte[] by = new byte[(int) file.length()];

            FileInputStream fis = new FileInputStream(file);
            fis.read(by);
            fis.close();

            result = new String(by, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the file's bytes read in 1 KB chunks, or null when the path is not a regular file or
     * reading throws.
     */
    private byte[] readFile(File file) {
        if (!file.isFile())
            System.out.println("文件不存在！");
        else {
            try {
                FileInputStream input = new FileInputStream(file);
                byte[] temp = new byte[1024];
                int len;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while (-1 != (len = input.read(temp))) {
                    bos.write(temp, 0, len);
                }
                return bos.toByteArray();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Splits the binary into ceil(length / 4096) packages, e.g. 10000 bytes give 4096, 4096 and
     * 1808, then prepares package 0 and its CRC for the first startUpdate call.
     */
    private void initByteValue() {
        String saveFilePath = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_RES_FILEPATH");
        File binFile = new File(saveFilePath + binFileName);
        binByte = readFile(binFile);
        // A missing or unreadable file ends the activity, and init checks binByte and stops as
        // well.
        if (binByte == null) {
            finish();
            return;
        }
        HashMap<Integer, byte[]> hashMap;
        int packageNumber = binByte.length % 4096;
        int count = binByte.length / 4096;
        if (packageNumber != 0) {
            count += 1;
        }
        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: " + count);
        // split the file into 4096-byte packages keyed by package index
        for (int i = 0; i < count; i++) {
            int pos = i * 4096;
            int size = 4096;
            // Only the final slice can be shorter than 4096 bytes.
            if (pos + size > binByte.length) {
                size = binByte.length - pos;
            }
            byte[] bytes = new byte[size];
            System.arraycopy(binByte, pos, bytes, 0, size);
            hashMap.put(i, bytes);
        }
        this.hashMap = hashMap;
        sendData = this.hashMap.get(packageCount);
        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
        startTime = System.currentTimeMillis();
    }


    /**
     * Builds a 4-byte 0x90/0x70 command with a CRC16 of its first 2 bytes and writes it directly
     * instead of queuing it.
     */
    private void deleteFile() {
        byte[] value = new byte[4];
        value[0] = cmdCheck;
        value[1] = ((byte) 0x70);
        int crc = ResolveData.CalcCRC16(value, 2);
        value[value.length - 2] = (byte) (crc & 0xff);
        value[value.length - 1] = (byte) (crc >> 8 & 0xff);
        BleManager.getInstance().writeValue(value);
    }


    /**
     * Check frame, 26 bytes: 0x90, 0x02, file length in 4 little-endian bytes, 16 MD5 bytes, CRC16
     * of the whole file, then CRC16 of the first 24 bytes. The device answers with the 0x90/0x02
     * verdict handled in resolveData.
     */
    private void endUpdateFile() {
        String saveFilePath = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_RES_FILEPATH");
        // Reads the file from disk again instead of using binByte.
        byte[] bytes = readFile(new File(saveFilePath + binFileName));
        String md5 = loadFromSDFile(saveFilePath + md5FileName);
        if (md5 == null) {
            showProgressView(false);
            showUpdateStatus(getString(R.string.res_update_failed));
            return;
        }
        // Trimming drops surrounding whitespace such as a trailing newline; the layout has room
        // for exactly 16 digest bytes, which is a 32-hex-digit string.
        md5 = md5.trim();
        byte[] md5Values = getMd5Byte(md5);
        int binLength = bytes.length;
        int crc = ResolveData.CalcCRC16(bytes, bytes.length);
        byte[] bytes1 = new byte[26];
        bytes1[0] = cmdCheck;
        bytes1[1] = ((byte) 0x02);
        bytes1[2] = (byte) (binLength & 0xff);
        bytes1[3] = (byte) (binLength >> 8 & 0xff);
        bytes1[4] = (byte) (binLength >> 16 & 0xff);
        bytes1[5] = (byte) (binLength >> 24 & 0xff);
        System.arraycopy(md5Values, 0, bytes1, 6, md5Values.length);
        bytes1[bytes1.length - 4] = (byte) (crc & 0xff);
        bytes1[bytes1.length - 3] = (byte) (crc >> 8 & 0xff);
        int crcValue = ResolveData.CalcCRC16(bytes1, bytes1.length - 2);
        bytes1[bytes1.length - 2] = (byte) (crcValue & 0xff);
        bytes1[bytes1.length - 1] = (byte) (crcValue >> 8 & 0xff);
        BleManager.getInstance().writeValue(bytes1);

    }


    /**
     * Converts hex pairs to bytes, e.g. "0a1B" gives {0x0a, 0x1b}; an odd final digit is dropped
     * because the length is halved by integer division.
     */
    private byte[] getMd5Byte(String md5Value) {
        byte[] bytes = new byte[md5Value.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            String str = md5Value.substring(i * 2, i * 2 +2);
            bytes[i] = getByte(str);
        }
        return bytes;
    }

    private byte getByte(String str) {
        if (TextUtils.isEmpty(str)) {
            return ((byte) 0);
        }
        // Values above 0x7f wrap, e.g. "ff" parses to 255 and becomes (byte) -1 with the same
        // bits; text that is not hex throws NumberFormatException.
        return (byte) Integer.parseInt(str, 16);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the activity's default back-key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
