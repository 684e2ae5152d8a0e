/*
 * Sends a resource, language or main-page file from local storage to a connected BLE watch and
 * shows the progress. initByteValue loads the file, checks its trailing 16-byte MD5 and cuts the
 * body into 4096-byte packages. Device notifications arrive through RxBus and go to resolveData,
 * which drives every later step. A check reply starts startUpdate, which splits the current
 * package into frames no longer than maxLength, queues them with a package-end frame, and then
 * waits. Each "next" request advances packageIndex and each "resend" request replays the current
 * package; once packages run out, the end command is written and the device's final result updates
 * the screen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.ZallelinDevice;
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

public class LanguageUpdate2025Activity extends Activity {
    /**
     * Leading byte of every data frame and package-end frame sent here, and of the device replies
     * that request the next package or a resend.
     */
    static final byte cmdSend = (byte)0x93;
    /**
     * Leading byte of device replies that report the check result, the final result and other
     * status codes.
     */
    static final byte cmdCheck = (byte)0x92;
    public static final String KEY_RESFILE_PATH = "RESFILE_PATH";
    public static final String KEY_RESFILE_UPDATEMODE = "KEY_RESFILE_UPDATEMODE";
    String md5String;
    private byte[] binByte;
    private String binFileName = "color565.bin";
    private String fileMd5;
    private String md5FileName = "color565MD5.txt";
    private String address;
    private static final String TAG = "LanguageUpdateActivity";
    private Disposable subscription;
    @BindView(R.id.tv_languageTitle)
    TextView tvLanguageTitle;
    @BindView(R.id.view_languageUpdate)
    ImageView viewLanguageUpdate;
    @BindView(R.id.ProgressBar)
    ProgressBar ProgressBar;
    @BindView(R.id.bt_installLanguage)
    Button btInstallLanguage;
    @BindView(R.id.iv_lanuage_update_finish)
    ImageView ivLanuageUpdateFinish;
    @BindView(R.id.tv_languageUpdateTips)
    TextView tvLanguageUpdateTips;
    /**
     * Index of the 4096-byte package being sent; it starts at 0 and is also the key into hashMap.
     */
    int packageIndex;
    byte[]sendData;
    /**
     * Frame counter within the current package, written into byte 3 of each frame and reset to 0
     * after the package's last frame.
     */
    int Count;
    /**
     * Bytes of the current package already framed; reset to 0 when the package's last frame is
     * built.
     */
    int sendTotalBlockLength;
    /**
     * Bytes of the whole file already framed, used both as the copy offset into binByte and for
     * progress; at the start of each frame it equals packageIndex*4096 plus sendTotalBlockLength.
     */
    int sendTotalPackageLength;
    /**
     * CRC16 of the whole current package, placed in its last frame and in the package-end frame.
     */
    int sendDataCrc;
    long startTime;
    /**
     * Packages keyed 0 to n-1; a missing key means there are no more packages.
     */
    private HashMap<Integer,byte[]> hashMap;
    byte[]checkByteValue;
    byte[]endByteValue;
    /**
     * True once the current package's last frame is built; startUpdate does nothing while it is
     * set, so nextPackage or a resend must clear it first.
     */
    boolean isSendFinish;
    boolean isFinish;
    /**
     * Largest frame in bytes, header and CRCs included; 200 until a 0x41 reply replaces it.
     */
    int maxLength = 200;
    String  resFilePath;

    public static final String Key_Language = "Key_Language";
    public static final String Key_FilePath = "Key_FilePath";
    public static final String Key_FileType = "Key_FileType";
    private int fileType;

    //文件类型
    final static int FileType_Res = 0;//资源文件
    final static int FileType_language = 1;//多语言文件


    final static int FileType_MainPage = 2;//主页面配置文件
    final static int FileType_Firmware = 3;//固件升级文件

    private String path;
    private ProgressDialog progressDialog;
    boolean hasFileNumber;

    List<Integer>list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole transfer; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.layout_language_update);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getIntent().getStringExtra(Key_Language);
        // Without file numbers the title, tips and success handling always follow the main-page
        // case, and no type check is made.
        hasFileNumber = MyApplication.getZallelinDevice().hasFileNumber();
        // -1 when the extra is absent, which matches none of the FileType constants.
        fileType=getIntent().getIntExtra(Key_FileType,-1);
        if (hasFileNumber) {
            tvLanguageTitle.setText((fileType == FileType_MainPage)?getString(R.string.watchface_updatetitle):getString(R.string.Installing));

        }else {
            tvLanguageTitle.setText(getString(R.string.watchface_updatetitle));

        }

        path=getIntent().getStringExtra(Key_FilePath);

        if (!hasFileNumber||fileType==FileType_MainPage){
            tvLanguageUpdateTips.setText(R.string.update_mainpage_tips);
            viewLanguageUpdate.setImageResource(R.drawable.mainpage_update);
        }
        // Runs before the subscription and the first write, so packages and the check and end
        // commands exist before any reply is handled.
        initByteValue();
        if (TextUtils.isEmpty(address)) {
            Log.i(TAG, "onCreate: address null ");
        }
        // Replies are observed on the main thread, so resolveData and all frame building run on
        // the UI thread; onDestroy disposes the subscription.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        final String action = bleData.getAction();
                        if ("com.zallelin.jclife.onDescriptorWrite".equals(action)) {

                        } else if ("com.zallelin.jclife.ACTION_GATT_DISCONNECTED".equals(action)) {
                            finish();
                        } else if ("com.zallelin.jclife.ACTION_DATA_AVAILABLE".equals(action)) {
                            byte[] rawData = bleData.getValue();
                            resolveData(rawData);
                        }
                    }
                });

        showProgressView(true);
        // First command of the exchange; each later step is triggered by a notification routed to
        // resolveData.
        BleManager.getInstance().writeValue(SingleDealData.getDeviceTime());
    }

    private void resolveData(byte[] rawData) {
        // Dispatches on the reply's first byte, then on the status in byte 1 and the result code
        // in byte 2.
        switch (rawData[0]) {
            case cmdCheck:
                switch (rawData[1]) {
                    case 1:
                        showProgressView(true);
                        // Status 1 answers the check command: code 1 means no update is needed, 0
                        // starts framing at packageIndex, 2 means the firmware must be updated
                        // first.
                        if (rawData[2] == 1) { //无需升级
                            changeOtherLanguage();
                            finish();
                            Log.i(TAG, "resolveData: 不需要升级");
                        } else if (rawData[2] == 0) { // 需要升级文件
                            startUpdate();
                        } else if (rawData[2] == 2) { //需要先升级固件
                            showUpdateStatus(getTitleString(), "需要先升级固件文件");
                            Log.i(TAG, "resolveData: 需要先升级固件文件");
                        }
                        break;
                    case 2:  //结束升级
                        Log.i(TAG, "resolveData: " + (System.currentTimeMillis() - startTime));
                        showProgressView(false);
                        long endTime = System.currentTimeMillis();
                        String result = null;
                        // Result of the end command: 0 shows the failure dialog, 1 shows the
                        // success view, and other codes leave the screen as it is.
                        switch (rawData[2]) {
                            case 0x0:
                                result = getString(R.string.res_update_failed);
                                showUpdateStatus(getTitleString(), result);
                                break;
                            case 0x01:
                                result = getString(R.string.res_update_successFul);
                                btInstallLanguage.setVisibility(View.VISIBLE);
                                tvLanguageUpdateTips.setVisibility(View.VISIBLE);
                                ivLanuageUpdateFinish.setVisibility(View.VISIBLE);
                                ProgressBar.setVisibility(View.GONE);
                                viewLanguageUpdate.setVisibility(View.INVISIBLE);
                                tvLanguageTitle.setText(R.string.lanuageUpdateSuccess);

                                if (!hasFileNumber||fileType==FileType_MainPage) {
                                    ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
                                    boolean diyWstchFace = zallelinDevice.hasDiyWatchFace();
                                    int watchStyleSize = zallelinDevice.getWatchStyleSize();
                                    // Style index from the device's style count, one lower when a
                                    // DIY face exists; for example, a count of 5 gives 3 with a
                                    // DIY face and 4 without.
                                    int setWatchStyle=diyWstchFace?watchStyleSize - 2 : watchStyleSize-1;
                                    BleManager.getInstance().writeValue(SingleDealData.setWatchFaceStyle(setWatchStyle));
                                }

                                changeOtherLanguage();

                                break;
                            default:

                        }
                        break;
                    case 16: // 超时
                        Log.i(TAG, "resolveData: 超时");
                        break;
                    case (byte) 0X70:
                        // This status makes the app send the check command again.
                        BleManager.getInstance().writeValue(checkByteValue);
                        break;
                    case 3:// crc检测
                        Log.i(TAG, "resolveData: crc检测");
                        break;

                }
                break;
            case cmdSend:

                switch (rawData[1]) {

                    case 1:// 收到下一个数据包的请求

                        // The device accepted the package, so move to the next one; when none is
                        // left, send the end command instead of data.
                        sendData = nextPackage();
                        updateProgress();
                        if (sendData == null) {
                            endUpdateFile();
                        } else {
                            startUpdate();

                        }
                        break;
                    case 0:// 重发
                        Log.i(TAG, "resolveData: 重发"+packageIndex);
                        isFinish=false;
                        // Replays the current package: isFinish is cleared so startUpdate runs,
                        // and sendTotalPackageLength is rolled back by the package size so the
                        // binByte offset points at the package start again; sendTotalBlockLength
                        // is already 0 after a fully framed package.
                        byte[] resend = hashMap.get(packageIndex);
                        sendData=resend;
                        if (resend==null){
                            return;
                        }
                        sendDataCrc= ResolveData.CalcCRC16(sendData,sendData.length);
                        sendTotalPackageLength-=sendData.length;
                        startUpdate();
                        break;

                }
                break;
            case 0x41:
                // Takes the frame size from byte 8 of this reply, then sends the check command; a
                // size of 0 makes startUpdate send nothing.
                maxLength=ResolveUtil.getValue(rawData[8],0);
                BleManager.getInstance().writeValue(checkByteValue);
                Log.i(TAG, "resolveData: "+maxLength);
                break;
            default:
        }
    }

    private void showUpdateStatus(String title, String result) {
        // Dialog that cannot be cancelled; OK closes the activity, so each status shown here ends
        // the screen.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(result)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .create().show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is never passed to super.onKeyDown.
        if (keyCode == event.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showProgressView(boolean isShow) {
        if (!isShow) {
            ProgressBar.setVisibility(View.GONE);

        } else {
            ProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void updateProgress() {
        // Fraction of file bytes framed so far; for example, 8192 of 10000 bytes sets the bar to
        // 81.
        float progress = (float) sendTotalPackageLength / binByte.length;
        NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.ENGLISH);
        percentFormat.setMaximumFractionDigits(0);
        ProgressBar.setIndeterminate(false);
        ProgressBar.setProgress((int) (100 * progress));
    }

    /**
     * Builds and queues every frame of the current package, calling itself once per frame until
     * the last, then queues the package-end frame and calls writeValue(). A frame is cmdSend,
     * package index low and high, Count, payload, then on the last frame only the package CRC low
     * and high, then a frame CRC low and high, so other frames carry maxLength-6 payload bytes and
     * the last at most maxLength-8.
     */
    private void startUpdate() {
        // With no frame size nothing is sent; a later 0x41 reply sets it.
        if (maxLength==0){
            return ;
        }
        if (isFinish){
            return;
        }
        // No package left means the file is done, so the end command goes out instead.
        if (sendData==null){
            endUpdateFile();
            return;
        }

        int sendPackageMaxLength = sendData.length;
        int hasSendDataLength=0;//本次发送的数据长度 要把头和校验字节除开
        if (isFinish){
            hasSendDataLength=maxLength-8;
        }else {
            hasSendDataLength=maxLength-6;
        }
        isFinish=false;

        // The rest of the package fits in one frame with room for the package CRC, so this frame
        // is the last; maxLength 200 and a 4096-byte package give 21 frames of 194 bytes and a
        // last one of 22.
        if (sendTotalBlockLength+maxLength-8>=sendPackageMaxLength){//一个包 已经发送完
            hasSendDataLength=sendPackageMaxLength-sendTotalBlockLength;
            sendTotalBlockLength=0;
            isFinish = true;

        }else {
            // Leaves at least one byte for the last frame, so the package CRC never travels in a
            // frame with no payload.
            hasSendDataLength=Math.min(hasSendDataLength, sendPackageMaxLength-sendTotalBlockLength-1);
            sendTotalBlockLength+=hasSendDataLength;
        }


        // Caps the payload at the end of binByte and marks the whole file as framed.
        if (sendTotalPackageLength+hasSendDataLength>=binByte.length) {
            hasSendDataLength=binByte.length-sendTotalPackageLength;
            isSendFinish=true;
        }


        int valueLength=isFinish?hasSendDataLength+8:hasSendDataLength+6;
        byte[] value = new byte[valueLength];

        value[0]=cmdSend;
        // Package index is stored little-endian in two bytes.
        value[1] = (byte) (packageIndex & 0xff);
        value[2] = (byte) ((packageIndex >> 8) & 0xff);
        value[3] = (byte) Count++;
        System.arraycopy(binByte, sendTotalPackageLength, value, 4, hasSendDataLength);
        if (isFinish) {
            value[valueLength - 4] = (byte) (sendDataCrc & 0xff);
            value[valueLength - 3] = (byte) ((sendDataCrc >> 8) & 0xff);
        }

        // The frame CRC covers every byte except its own two.
        int crc= ResolveData.CalcCRC16(value,valueLength-2);

        value[valueLength-2]= (byte) (crc&0xff);
        value[valueLength-1]= (byte) ((crc>>8)&0xff);

        // Advanced only after the copy, which reads binByte at the old offset.
        sendTotalPackageLength+=hasSendDataLength;
        BleManager.getInstance().offerValue(value);
        if (isFinish) {
            Count =0;
            // Count restarts for the next package; the end frame follows the last data frame in
            // the queue.
            BleManager.getInstance().offerValue(getEnd(packageIndex,sendDataCrc));
            BleManager.getInstance().writeValue();
        } else {
            startUpdate();
        }

    }

    private byte[] nextPackage() {
        // Moves to the next package and computes its CRC; it returns null past the last index,
        // which callers treat as the end of the file.
        isFinish = false;
        packageIndex++;
        byte[] bytes = hashMap.get(packageIndex);
        if (bytes!=null){
            sendDataCrc = ResolveData.CalcCRC16(bytes,bytes.length);
        }
        return bytes;
    }

    private byte[] getEnd(int packageIndex,int crc) {
        // Builds the 24-byte package-end frame: cmdSend, package index, 0xFF in byte 3, package
        // CRC, the package's 16-byte MD5 in bytes 6 to 21, and a CRC16 of bytes 0 to 21 in the
        // last two.
        byte[]md5key=hashMap.get(packageIndex);
        byte[] md5 = DigestUtils.md5(md5key);
        Log.i(TAG, "getEnd: "+md5.length);
        byte[] value = new byte[24];
        value[0] = cmdSend;
        value[1] = (byte) (packageIndex & 0xff);
        value[2] = (byte) ((packageIndex >> 8) & 0xff);
        value[3] = (byte) 0xFF;
        value[4] = (byte) (crc & 0xff);
        value[5] = (byte) ((crc >> 8) & 0xff);
        System.arraycopy(md5, 0, value, 6, md5.length);
        int crc2 = ResolveData.CalcCRC16(value, value.length - 2);
        value[value.length - 2] = (byte) (crc2 & 0xff);
        value[value.length - 1] = (byte) ((crc2 >> 8) & 0xff);
        return value;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void unsubscribe(){
        if (subscription!=null&&!subscription.isDisposed()){
            subscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }

    private void initByteValue() {

        // Loads, checks and splits the file; any failure shows a dialog and returns early, leaving
        // binByte, hashMap and the commands unset.
        String filePath;

        if (hasFileNumber) {
            // Language and main-page types use the path as given; other types append color565.bin
            // to it.
            filePath=(fileType==FileType_language)?path:(fileType==FileType_MainPage)?path:path+binFileName;
        }else {
            filePath=path;
        }

        File binFile = new File(filePath);

        if (!binFile.exists()) {
            showUpdateStatus(getTitleString(), "binFile not exists ");
            Log.i(TAG, "binFile not exists ");
            return;
        }



        byte[] allContent = ZipUtils.readFile(binFile);
        // Byte 1 of the file holds its type, compared with fileType below except for resource
        // files.
        byte type=allContent[1];
        byte[] md5 = new byte[16];
        if (hasFileNumber) {
            //校验文件类型
            if (!(fileType == FileType_Res)) {
                if (fileType != type) {
                    showUpdateStatus(getTitleString(), "文件类型不匹配");
                    return;
                }
            }
        }
        // The last 16 bytes are the MD5 of everything before them; binByte holds the body without
        // them.
        binByte = new byte[allContent.length - 16];
        System.arraycopy(allContent, 0, binByte, 0, binByte.length);
        System.arraycopy(allContent, allContent.length - 16, md5, 0, 16);
        //校验文件
        byte[] md5Byte = DigestUtils.md5(binByte);
        Log.i(TAG, "initByteValue: "+ResolveData.byte2Hex(md5Byte)+" 文件md5 "+ResolveData.byte2Hex(md5));
        if (!(ResolveData.byte2Hex(md5Byte).equals(ResolveData.byte2Hex(md5)))) {
            showUpdateStatus(getTitleString(), "文件校验失败");
            return ;
        }
        checkByteValue=  ResolveUtil.checkUpdateFile(binByte,md5Byte,fileType);
        endByteValue= ResolveUtil.endUpdateFile(binByte,md5Byte,fileType);
        // Splits the body into ceil(length/4096) packages; for example, 10000 bytes give packages
        // 0 and 1 of 4096 bytes and package 2 of 1808.
        int remainder=  binByte.length%4096;
        int packageTotal= binByte.length /4096;
        if (remainder!=0){
            packageTotal+=1;
        }
        hashMap=new HashMap<>();
        Log.i(TAG, "initByteValue: "+packageTotal);
        for (int i = 0; i < packageTotal; i++) {
           int index=i*4096;
            int length=4096;
           if ((index+length)>binByte.length){
               length=binByte.length-index;
           }
           byte[]bytes=new byte[length];
            System.arraycopy(binByte,index,bytes,0,length);
            hashMap.put(i,bytes);
       }
        // packageIndex is still 0 here, so the first package and its CRC are ready for the first
        // startUpdate.
        byte[] firstPackage = hashMap.get(packageIndex);
        sendData=firstPackage;
        sendDataCrc= ResolveData.CalcCRC16(sendData,sendData.length);

    }

    private void endUpdateFile() {
        BleManager.getInstance().writeValue(endByteValue);
    }


    /**
     * 十六进制md5字符串 转byte[]
     */
    private byte[] getMd5Byte(String md5) {
        // Each pair of hex digits becomes one byte, so "0aff" gives 0x0A and 0xFF; an odd trailing
        // digit is ignored because the length is halved with rounding down.
        byte[]result=new byte[md5.length()/2];
        for (int i = 0; i < result.length; i++) {
            result[i]=getByte(md5.substring(2*i,2*i+2));
        }
        return result;
    }

    private byte getByte(String value) {
        // Empty text gives 0; values from 80 to FF become negative bytes through the cast.
        return TextUtils.isEmpty(value)?0:(byte) Integer.parseInt(value,16);
    }
    private String getTitleString(){
        // Dialog title by file type; firmware and unknown types get an empty title.
        switch (fileType){
            case FileType_Res:
                return  "资源文件升级";
            case FileType_language:
                return  "多语言文件升级";
            case FileType_MainPage:
                return  "主界面配置文件";

        }

        return "";
    }

    @OnClick(R.id.bt_installLanguage)
    public void onViewClicked() {
        // Returns RESULT_OK to the activity that started this screen for a result.
        setResult(RESULT_OK);
        finish();
    }
    void changeOtherLanguage() {
        // Only language files switch the watch's language; other types return here.
        if (fileType!=FileType_language){
            return;
        }
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        BleManager.getInstance().writeValue(zallelinDevice.changeDeviceLanguage(true));
    }
}
