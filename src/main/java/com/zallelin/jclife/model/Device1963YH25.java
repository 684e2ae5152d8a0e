/*
 * Supplies the settings of one watch model to code that works through ZallelinDevice. The
 * constructor fills the inherited identity, update, record-length, notifier and health-page
 * fields, and the overrides answer feature queries and name drawables. It matches the YH05 profile
 * except for its "1963YH25" ids and needSpo2, which returns false here. Two methods build 16-byte
 * frames that crcValue receives once all their bytes are written.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1963YH25 extends ZallelinDevice {


    /**
     * Value 10, copied into the inherited FRAGMENT_HEALTH as the last step of the constructor.
     */
    public static final int FRAGMENT_HEALTH1939=10;

    public Device1963YH25() {
        deviceNo = device_1751;
        filterName = "1838";//connect name
        connectDrawableId = R.drawable.binddevice_1963;

        //res update
        updateNo = "1963YH25";

        // Set equal to updateNo, so resource-update and watch-face ids match.
        OnlineWatchFaceNo = "1963YH25";
        hrvLength=15;
        activityLength=24;

        notifierType=new Notifier1755();

        FRAGMENT_HEALTH=FRAGMENT_HEALTH1939;
    }

    @Override
    public Class toResActivity() {
        return ResUpdateDoubleByteActivity.class;
    }

    @Override
    public int getWatchStyleSize() {
         return 11;
    }

    @Override
    public int getWatchStyleHeight() {
        return 240;
    }

    @Override
    public String getWatchStyleDrawableName() {
        return "style1963yh_";
    }

    @Override
    public boolean needSpo2() {
        // Returns false, the one value in which this profile differs from YH05 and YH13 besides
        // its ids.
        return false;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public boolean needManualTemp() {
        return true;
    }

    @Override
    public int getTempSettingIndex() {
        return 4;
    }

    @Override
    public boolean needTempData() {
        return true;
    }

    @Override
    public int getTopMargin() {
        return 0;
    }

    @Override
    public int getSelectedDrawableId() {
        return R.drawable.style1963_selected;
    }

    @Override
    public int displayStyleDrawableId() {
        return R.drawable.style1963_display_bg;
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
        return true;
    }

    @Override
    public boolean needChangeBrightless() {
        return true;
    }


    @Override
    public byte[] changeDeviceLanguage(boolean isFollow) {
        // The frame is all zeros except byte 0 (0x03) and byte 14, where isFollow chooses 0x81
        // over 0x80.
        byte[] data=new byte[16];
        data[0]=0x03;
        data[14]=(byte)(isFollow?0x81:0x80);
        // crcValue comes last so that it sees both bytes already set.
        crcValue(data);
        return data;
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return true;
    }

    @Override
    public boolean needSocialSetting() {
        return true;
    }

    @Override
    public byte[] enableSocialSetting(boolean isEnable) {
        byte[] data=new byte[16];
        data[0]=0x03;
        // The flag is stored in byte 13, so this frame differs from the language frame only in
        // which byte carries 0x81 or 0x80.
        data[13]=(byte)(isEnable?0x81:0x80);
        crcValue(data);
        return data;
    }

    @Override
    public byte getSocialNotifyCmd() {
        return (byte)100;
    }

    @Override
    public byte getTempHistoryCmd() {
        return (byte)98;
    }

    /**
     * Index 1 returns 4. Indexes outside 0..3 throw ArrayIndexOutOfBoundsException.
     */
    int[] customerStyle={1,4,6,9};
    public int getCustomerStyleId(int index){
        return customerStyle[index];
    }

    @Override
    public boolean CloseQrCode() {
        return true;
    }

    @Override
    public int Notificationtype() {
        return 0;
    }
}
