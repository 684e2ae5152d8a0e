/*
 * Profiles a 2025-resource watch model that adds temperature and ECG support to the 1965 feature
 * set. The constructor fills fields inherited from ZallelinDevice, and the overrides report
 * features: SpO2, temperature data, manual temperature, ECG measurement and history, no PPG data,
 * online watch faces, language update, MD5 resources and RTK OTA. It builds two 16-byte command
 * frames, for language and social settings. Each carries 0x03 in byte 0 and a 0x81/0x80 flag, and
 * is handed to crcValue last.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;

public class Device1965TE extends ZallelinDevice {

    /**
     * Value 11, copied into the inherited FRAGMENT_HEALTH by the constructor.
     */
    public static final int FRAGMENT_HEALTH2025=11;

    public Device1965TE() {
        deviceNo = device_1751;
        filterName = "1838";//connect name
        connectDrawableId = R.drawable.binddevice_1965;

        //res update
        updateNo = "1965TE";

        // Same string as updateNo, so both ids are "1965TE".
        OnlineWatchFaceNo = "1965TE";
        hrvLength=15;
        activityLength=24;

        notifierType=new Notifier1755();

        FRAGMENT_HEALTH=FRAGMENT_HEALTH2025;
    }

    @Override
    public String getWatchStyleDrawableName() {
        return "style2025_";
    }

    @Override
    public int getWatchStyleHeight() {
        return 240;
    }

    @Override
    public int getWatchStyleSize() {
        return 12;
    }

    @Override
    public Class toResActivity() {
        return ResUpdate2025Activity.class;
    }

    @Override
    public boolean needSpo2() {
        return true;
    }

    /**
     * Returns true, which the 1965 and 1965A profiles do not override here.
     */
    @Override
    public boolean needTempData() {
        return true;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public int getConnectHomeDrawableId() {
        return R.drawable.home_con_1965;
    }

    @Override
    public int getDisconnectHomeDrawableId() {
        return R.drawable.home_dis_1965;
    }

    @Override
    public int getScanDeviceDrawable() {
        return R.drawable.product_1965;
    }



    @Override
    public int getTempSettingIndex() {
        return 4;
    }


    @Override
    public int getTopMargin() {
        return 0;
    }

    @Override
    public int displayStyleDrawableId() {
        return R.drawable.style1963_display_bg;
    }

    @Override
    public int getSelectedDrawableId() {
        return R.drawable.style2025_selected;
    }

    @Override
    public String getCustomerWatchStyleDrawableName() {
        return "style1963yh_customer_";
    }

    @Override
    public int getCustomerWatchStyleSize() {
        return 5;
    }

    @Override
    public String getCustomerWatchTextStyleDrawableName() {
        return "watch1963yh_style_text";
    }

    @Override
    public boolean needChangeWatchStyle() {
        return false;
    }

    @Override
    public boolean needChangeBrightless() {
        return true;
    }

    @Override
    public boolean needOnlineWatchFaceUpdate() {
        return true;
    }


    @Override
    public byte[] changeDeviceLanguage(boolean isFollow) {
        // Byte 14 carries the flag: isFollow=true gives 0x81 and false gives 0x80. Bytes other
        // than 0 and 14 stay 0.
        byte[] data=new byte[16];
        data[0]=0x03;
        data[14]=(byte)(isFollow?0x81:0x80);
        // crcValue is called only once the frame's bytes are final.
        crcValue(data);
        return data;
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return true;
    }

    /**
     * Index 2 returns 6. An index outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    int[] customerStyle={1,4,6,9};
    public int getCustomerStyleId(int index){
        return customerStyle[index];
    }

    @Override
    public int Notificationtype() {
        return 0;
    }

    @Override
    public boolean needLanguageUpdate() {
        return true;
    }

    @Override
    public boolean isMd5ResUpdate() {
        return true;
    }

    @Override
    public boolean isRtkOtaMode() {
        return true;
    }

    @Override
    public boolean needManualTemp() {
        return true;
    }

    /**
     * ECG measurement and ECG history both return true, while needPPGData below returns false.
     */
    @Override
    public boolean needEcgMeasure() {
        return true;
    }

    @Override
    public boolean needEcgHistoryData() {
        return true;
    }

    @Override
    public boolean needPPGData() {
        return false;
    }

    @Override
    public byte[] enableSocialSetting(boolean isEnable) {
        // Same layout as the language frame, but the flag sits in byte 13. For example,
        // isEnable=true gives data[13]=0x81 with byte 14 left 0.
        byte[] data=new byte[16];
        data[0]=0x03;
        data[13]=(byte)(isEnable?0x81:0x80);
        // Checksum step last, so crcValue sees the finished frame.
        crcValue(data);
        return data;
    }

    @Override
    public byte getSocialNotifyCmd() {
        // 100 lies within a byte's range of -128 to 127, so the cast keeps the value unchanged,
        // and the same holds for 98 below.
        return (byte)100;
    }

    @Override
    public byte getTempHistoryCmd() {
        return (byte)98;
    }
}
