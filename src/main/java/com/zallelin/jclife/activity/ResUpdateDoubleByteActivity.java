/*
 * Uploads a resource binary to a BLE device in 4096-byte blocks, each split into frames of at most
 * maxLength bytes, and advances the transfer from the device's replies. initByteValue loads the
 * file and builds the block map, then init subscribes to BleData events and writes the device-time
 * command. After that, resolveData reacts to each incoming packet by calling startUpdate to frame
 * a block, crcBlockValue to offer block checksums in the new mode, nextPackage to move to the next
 * block, and endUpdateFile to send the length, MD5 and whole-file CRC. The transfer state is set
 * in initByteValue and then changed only by resolveData and the methods it calls, all on the main
 * thread. Multi-byte fields are little-endian, and every frame built here ends with a CRC16 of the
 * bytes before it.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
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

public class ResUpdateDoubleByteActivity extends Activity {
    private static final String TAG = "ResUpdateDoubleByteActi";
    public static final String KEY_RESFILE_UPDATEMODE = "KEY_RESFILE_UPDATEMODE";
     /**
      * Read from the intent extra (default false). When true, each block is first offered through
      * a checksum frame, and its data is sent only if the device asks for it; when false, every
      * block is framed and sent.
      */
     boolean isNewUpdateMode;
    public static final String KEY_RESFILE_PATH = "RESFILE_PATH";
    String resFilePath;

    @BindView(R.id.progressbar_file)
    ProgressBar progressbarFile;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
     /**
      * Bytes of the current block already framed; it is reset to 0 when the block's last frame is
      * built.
      */
     int sendTotalBlockLength;
     /**
      * isFinish becomes true once the last frame of the current block is built, and startUpdate
      * refuses to run until nextPackage or the resend path clears it.
      */
     boolean isSendFinish,isFinish;
    static final byte cmdSend = -111;
    static final byte cmdCheck = -112;
     byte[] sendData;
    private Disposable subscription;
     /**
      * Upper limit on the size of a whole frame, header and CRC included. It starts at 200 and is
      * replaced by the value that arrives in a 0x41 packet; 0 stops startUpdate from sending
      * anything.
      */
     int maxLength = 200;
     /**
      * Sequence byte written at offset 3 of each data frame; it restarts at 0 for every block.
      */
     int Count;
     /**
      * Bytes of the file counted as done. It is also the offset in binByte from which the next
      * payload is copied, so it must always equal the current block's start plus the bytes framed
      * so far.
      */
     int sendTotalPackageLength;
     int sendDataCrc;
     String md5String;
     List<Integer> list;
    private String md5FileName="color565MD5.txt";
    private String binFileName="color565.bin";
    private String address;
     /**
      * Key of the block being transferred; it starts at 0 and only moves forward, in nextPackage.
      */
     int packageIndex ;
    /**
     * Maps a block number (0..n-1) to that block's bytes, each 4096 long except possibly the last.
     */
    private HashMap<Integer,byte[]> hashMap;
    private byte[] binByte;
    private ProgressDialog progressDialog;
     long startTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_res_update);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Has to run after ButterKnife.bind, because showProgressView uses the bound views.
     */
    private void init() {
        initByteValue();
        // The file was missing or empty and initByteValue has already called finish(), so nothing
        // is subscribed or sent.
        if(hashMap==null){
            return;
        }
        if(TextUtils.isEmpty(address)){
            Log.i(TAG, "onCreate: address null ");
        }

        // Work is subscribed on io but observed on the main thread, so resolveData and every view
        // update it triggers run on the UI thread.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData data) throws Exception {
                        String action = data.getAction();
                        if ("com.zallelin.jclife.onDescriptorWrite".equals(action)) {
                            dissMissDialog();
                        } else if ("com.zallelin.jclife.ACTION_GATT_DISCONNECTED".equals(action)) {
                            dissMissDialog();
                            finish();
                        } else if ("com.zallelin.jclife.ACTION_DATA_AVAILABLE".equals(action)) {
                            byte[] value = data.getValue();
                            resolveData(value);
                        }
                    }
                });
        showProgressView(true);
        // No file data is sent from here; every later frame goes out only from resolveData, in
        // response to an incoming packet.
        BleManager.getInstance().writeValue(SingleDealData.getDeviceTime());

    }

    /**
     * Dispatches on value[0] (packet type) and value[1] (sub-code). The input is indexed directly,
     * so packets must be long enough for the indices each branch reads.
     */
    private void resolveData(byte[] value) {
        byte packetType=value[0];
        switch (packetType){
            case -112:
                byte keyByte = value[1];
                switch (keyByte){
                    // Restarts the block at packageIndex. Its frames are queued before value[2] is
                    // examined, so the status only decides between no dialog (0, 1) and a dialog
                    // that closes the activity on OK (2).
                    case 1:
                        if(hashMap==null){
                            return;
                        }
                        sendData=hashMap.get(packageIndex);
                        if(sendData==null){
                            return;
                        }
                        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
                        startUpdate();
                        startTime = System.currentTimeMillis();
                        showProgressView(true);
                        int status = value[2];
                        switch (status){
                            case 0:
                                Log.i(TAG, "resolveData: 不需要升级");
                                break;
                            case 1:
                                break;
                            case 2:
                                showUpdateStatus("需要先升级固件文件");
                                Log.i(TAG, "resolveData: 需要先升级固件文件");
                                break;

                        }
                        break;

                    // Final verdict after endUpdateFile; the log shows the milliseconds since
                    // startTime.
                    case 2:

                        System.currentTimeMillis();
                        Log.i(TAG, "resolveData: " + (System.currentTimeMillis()-startTime));
                        showProgressView(false);
                        int i = value[2];
                        switch (i){
                            case 0:
                                String string = getString(R.string.res_update_failed);
                                showUpdateStatus(string);
                                break;
                            case 1:
                                String string1 = getString(R.string.res_update_successFul);
                                // Other subscribers are notified through the "ResUpgradeFinish"
                                // action before the activity closes.
                                RxBus.getInstance().sendAction("ResUpgradeFinish");
                                finish();
                                break;
                        }
                        break;

                    case 3:
                        Log.i(TAG, "resolveData: crc检测");
                        break;
                    case 16:
                        Log.i(TAG, "resolveData: 超时");
                        break;
                }
                break;

            case -111:
                byte b = value[1];
                switch (b) {
                    case 1:   //回复正确完整一包数据
                        // The frames sent by startUpdate have already added this block's length to
                        // sendTotalPackageLength, so the progress shown is correct before the next
                        // block starts.
                        sendData=nextPackage();
                        updateProgress();
                        if (sendData==null) {
                            endUpdateFile();
                            return;
                        }
                        if(isNewUpdateMode){
                            crcBlockValue(sendData);
                        }else {
                            startUpdate();
                        }

                        break;
                    case -2:  //整包CRC校验结果
                        updateProgress();
                        // Zero means the block must be sent, so it is framed. Any other value
                        // skips the block's data, adds its length to the progress, and moves on to
                        // the next checksum offer or to the final summary.
                        int i = value[4];
                        if (i==0){
                            startUpdate();
                        }else {
                            sendTotalPackageLength += sendData.length;
                            sendData=nextPackage();
                            if(sendData==null){
                                endUpdateFile();
                            }else {
                                crcBlockValue(sendData);
                            }

                        }
                        break;
                    case 0:  //crc出错，数据发送方会重发上一包，把重发的这包的数据取出来
                        Log.i(TAG, "resolveData: 重发"+ String.valueOf(packageIndex));
                        // The block is sent again from its start, which needs three resets:
                        // isFinish is cleared so startUpdate is not blocked, and the offset is
                        // pulled back by the block length because startUpdate already advanced it.
                        // For example, with block 1 of 4096 bytes, the offset returns from 8192 to
                        // 4096.
                        isFinish=false;
                        sendData=hashMap.get(packageIndex);
                        if(sendData==null){
                            return;
                        }
                        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
                        sendTotalPackageLength-=sendData.length;
                        startUpdate();
                        break;

                }

                break;
            case 0x41:
                // The frame limit is taken from value[8]. Transfer of the current block (block 0
                // at start) then begins in whichever mode is set.
                maxLength = ResolveUtil.getValue(value[8],0);
                if(isNewUpdateMode){
                    crcBlockValue(sendData);
                }else {
                    startUpdate();
                }
                Log.i(TAG, "resolveData: "+maxLength);
                break;
        }
    }
    private void showUpdateStatus(String message){
        new AlertDialog.Builder(this).
                setTitle(R.string.res_update).
                setMessage(message).
                setCancelable(false).
                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    /**
     * When shown, the bar is indeterminate until updateProgress switches it to a determinate
     * percentage.
     */
    private void showProgressView(boolean isShow) {
        tvProgress.setVisibility(isShow?View.VISIBLE:View.GONE);
        progressbarFile.setVisibility(isShow?View.VISIBLE:View.GONE);
        progressbarFile.setIndeterminate(isShow);
    }

    private void updateProgress() {
        // For example, 8192 of 20480 bytes gives 0.4, which is shown as "40%" (no decimals,
        // English digits), with the bar set to 40.
        float progress = (float) sendTotalPackageLength / binByte.length;
        NumberFormat format = NumberFormat.getPercentInstance(Locale.ENGLISH);
        format.setMaximumFractionDigits(0);
        tvProgress.setText(format.format(progress));
        progressbarFile.setIndeterminate(false);
        progressbarFile.setProgress((int) (progress*100));
    }

    /**
     * Frames the current block recursively, one call for each frame, and queues each frame with
     * offerValue. With maxLength 200 and a 4096-byte block, 21 frames carry 194 bytes each (4074
     * in total), and the last frame carries the remaining 22 bytes in 30 bytes. The block's end
     * frame is then queued, and the no-argument writeValue call follows.
     */
    private void startUpdate(){

        // 将当前段数据按maxLength分包发送
        if(maxLength==0){
            return;
        }
        if(isFinish){//段结束
            return;
        }
        if(sendData==null){
            endUpdateFile();
            return;
        }
        int length=sendData.length;
        int maxPackageLength=maxLength;
        // isFinish is always false at this point because of the early return above, so a frame
        // that is not the last carries maxLength-6 bytes.
        int sendLength=isFinish?(maxPackageLength-8):(maxPackageLength-6);
        isFinish=false;
        // A frame is the last one when the remainder fits within maxLength-8, since the last frame
        // also carries the two-byte block CRC.
        if(sendTotalBlockLength+maxPackageLength-8>=length){
            sendLength=length-sendTotalBlockLength;
            sendTotalBlockLength=0;
            isFinish=true;
        }else {
            // Leaving at least one byte ensures the next call still has data for the final frame.
            sendLength=Math.min(sendLength, length-sendTotalBlockLength-1);
            sendTotalBlockLength+=sendLength;
        }
        if(sendTotalPackageLength+sendLength>=binByte.length){
            sendLength=binByte.length-sendTotalPackageLength;
            isSendFinish=true;
        }
        // Frame layout: cmdSend, block index (low, high), Count, payload, then the block CRC (last
        // frame only), then the frame CRC.
        byte[] data=new byte[isFinish?(sendLength+8):(sendLength+6)];
        data[0]=cmdSend;
        data[1]=(byte) (0xff&packageIndex);
        data[2]=(byte) ((0xff00&packageIndex)>>8);
        data[3]=(byte) Count++;
        // The payload is copied from binByte at the file offset, not from sendData, which is why
        // sendTotalPackageLength has to track the block position exactly.
        System.arraycopy(binByte,sendTotalPackageLength, data,4,sendLength);
        if(isFinish){
            data[data.length-4]=(byte) (0xff&sendDataCrc);
            data[data.length-3]=(byte) ((0xff00&sendDataCrc)>>8);
        }
        int crc = ResolveData.CalcCRC16(data, data.length-2);
        data[data.length-2] = (byte) (0xff & crc);
        data[data.length-1] =(byte) ((0xff00&crc)>>8)  ;
        sendTotalPackageLength+=sendLength;
        BleManager.getInstance().offerValue(data);
        if(isFinish){
            Count=0;
            BleManager.getInstance().offerValue(getEnd(packageIndex, sendDataCrc));
            BleManager.getInstance().writeValue();
        }else {
            startUpdate();
        }
    }

    /**
     * Returns null after the last block, which callers treat as the signal to send the final
     * summary.
     */
    private byte[] nextPackage() {
        isFinish=false;

        packageIndex++;
        byte[]data=hashMap.get(packageIndex);
        if(data!=null){
            sendDataCrc = ResolveData.CalcCRC16(data, data.length);
        }
        return data;
    }
    //整包CRC校验
    private void crcBlockValue(byte[]data){
        // Builds a 16-byte checksum offer: cmdSend, block index, marker 0xFE, the whole-block CRC
        // at 4–5, four per-1024-byte CRCs at 6–13, and the frame CRC.
        byte[]lastData;
        int dataLen=12+4;
        lastData=new byte[dataLen];
        lastData[0]=cmdSend;
        lastData[1]=(byte) (packageIndex&0xff);
        lastData[2]=(byte) (packageIndex>>8&0xff);
        lastData[3]=(byte) 0xfe;

        // Only a full 4096-byte block gets per-KB CRCs; for a shorter last block, bytes 6–13 stay
        // zero.
        if(data.length==4096){
            for (int i = 0; i < data.length/1024; i++) {
                byte[]temp=new byte[1024];
                System.arraycopy(data,i*1024,temp,0,temp.length);
                int crc = ResolveData.CalcCRC16(temp, temp.length);
                lastData[6+2*i]=(byte) (crc&0xff);
                lastData[6+2*i+1]=(byte) (crc>>8&0xff);
            }
        }
        lastData[4]=(byte) (sendDataCrc&0xff);
        lastData[5]=(byte) (sendDataCrc>>8&0xff);
        int crc = ResolveData.CalcCRC16(lastData, lastData.length-2);
        lastData[lastData.length-2] = (byte) (crc & 0xff);
        lastData[lastData.length-1] =(byte) (crc>>8&0xff);
        BleManager.getInstance().writeValue(lastData);
    }
    /**
     * Builds an 8-byte end-of-block frame: cmdSend, block index, marker 0xFF, block CRC, frame
     * CRC.
     */
    private byte[] getEnd(int index,int blockCRC){
        byte[] b = new byte[8];
        b[0] = cmdSend;
        b[1] = (byte) (0xff & index);
        b[2] = (byte) ((0xff00 & index) >> 8);
        b[3] = (byte) 0xff;
        b[4] = (byte) (0xff & blockCRC);
        b[5] = (byte) ((0xff00 & blockCRC) >> 8);
        int crc = ResolveData.CalcCRC16(b, b.length-2);
        b[b.length-2] = (byte) (0xff & crc);
        b[b.length-1] = (byte) ((0xff00 & crc) >> 8);
        return b;
    }

    private void dissMissDialog() {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops BLE events from reaching views after the activity is
        // destroyed.
        unsubscribe();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    private void unsubscribe() {
        if (subscription != null&& !subscription.isDisposed()) {
            subscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }
    private void showConnectDialog() {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(this.getString(R.string.connectting));
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }
    // 通过路径读取文件内容
    private String loadFromSDFile(String path)
    {
        String result = null;
        try
        {
            // Returns null when the file is missing or on any exception. The file is read in a
            // single read call into a buffer the size of the file.
            File f=new File(path);
            if (!f.exists()) {
                return null;
            }
            byte[]buffer = new byte[(int)f.length()];
            FileInputStream fis = new FileInputStream(f);
            fis.read(buffer);
            fis.close();
            result = new String(buffer, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    private byte[] readFile(File file) {
        // Reads the file in 1 KB chunks. It returns null when the path is not a regular file or
        // when reading fails.
        if (file.isFile()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                int len = 0;
                byte[] b = new byte[1024];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((len = inputStream.read(b)) != -1) {
                    bos.write(b, 0, len);
                }
                byte[] byteArray = bos.toByteArray();
                return byteArray;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("文件不存在！");
        }
        return null;
    }


    
    
    private void initByteValue() {
        resFilePath = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_RES_FILEPATH");
        isNewUpdateMode = getIntent().getBooleanExtra(KEY_RESFILE_UPDATEMODE,false);
        // The stored path is joined directly to the file name, so it must end with a separator.
        File file = new File(resFilePath+binFileName);
        byte[] binByte = readFile(file);
        this.binByte = binByte;
        if(binByte!=null&&file.length()!=0){
        }else {
            Toast.makeText(this, getString(R.string.Wrong_file), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        int len = 4096;
        // The block count rounds up. For example, 10000 bytes gives 2 full blocks plus a remainder
        // of 1808, so there are 3 blocks sized 4096, 4096 and 1808.
        int i = binByte.length % len;
        int n = binByte.length / len;
        n = i == 0 ? n : n+1;
        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: "+n);
        for(int j=0;j<n;j++){
            int pos = j*len;
            int size = pos+len>binByte.length?binByte.length-pos:len;
            byte[] data=new byte[size];
            System.arraycopy(binByte,pos,data,0,size);
            hashMap.put(j,data);

        }
        // packageIndex is still 0 here, so block 0 and its CRC are ready before the first reply
        // arrives.
        sendData=hashMap.get(packageIndex);
        sendDataCrc = ResolveData.CalcCRC16(sendData, sendData.length);
        startTime = System.currentTimeMillis();
    }
    private void deleteFile() {
        byte[] bytes = new byte[4];
        bytes[0] = cmdCheck;
        bytes[1] = 112;
        int crc = ResolveData.CalcCRC16(bytes, bytes.length-2);
        bytes[bytes.length-2] = (byte) (0xff & crc);
        bytes[bytes.length-1] = (byte) ((0xff00 & crc) >> 8);
        BleManager.getInstance().writeValue(bytes);
    }

    private void endUpdateFile() {
        // Builds a 26-byte summary: cmdCheck, sub-code 2, the file length in 4 bytes, 16 MD5 bytes
        // at 6–21, the whole-file CRC at 22–23, and the frame CRC at 24–25.
        byte[] bytes = readFile(new File(resFilePath+binFileName));
        String md5 = loadFromSDFile(resFilePath+md5FileName);
        int binLen = bytes.length;
        int crc = ResolveData.CalcCRC16(bytes, bytes.length);
        byte[] data=new byte[26];
        data[0]=cmdCheck;
        data[1]=2;
        data[2]=(byte) (0xff&binLen);
        data[3]=(byte) ((0xff00&binLen)>>8);
        data[4]=(byte) ((0xff0000&binLen)>>16);
        data[5]=(byte) ((0xff000000&binLen)>>24);
        // A 32-character hex string from the MD5 text file fills bytes 6–21 exactly. Without that
        // file, the last 16 bytes of the binary are used instead.
        if(!TextUtils.isEmpty(md5)){
            byte[] rawByte = getMd5Byte(md5.trim());
            System.arraycopy(rawByte,0,data,6,rawByte.length);
        }else {
            System.arraycopy(bytes,binLen-16,data,6,16);
        }
        data[22]=(byte) (0xff&crc);
        data[23]=(byte) ((0xff00&crc)>>8);
        int crcs = ResolveData.CalcCRC16(data, data.length-2);
        data[24]=(byte) (0xff&crcs);
        data[25]=(byte) ((0xff00&crcs)>>8);
        BleManager.getInstance().writeValue(data);

    }

    /**
     * Converts each pair of hex characters into one byte, so "a1ff" becomes {(byte)0xA1,
     * (byte)0xFF}. With an odd length, the final character is dropped.
     */
    private byte[] getMd5Byte(String md5) {
        int dataLen = md5.length()/2;
        byte[] bArr = new byte[dataLen];
        for(int i=0;i<dataLen;i++){
            int start = i * 2;
            bArr[i] = getByte(md5.substring(start,start+2));
        }
        return bArr;
    }

    private byte getByte(String substring) {
        if(TextUtils.isEmpty(substring)){
            return 0x00;
        }
        return (byte) Integer.parseInt(substring,16);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to the superclass, so the default back handling is not
        // started by this key press.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
