/*
 * Describes the 2051 watch model to the app through ZallelinDevice, and through DiyWatchFaceImpl
 * it also supplies DIY watch-face data. The constructor fills the inherited identity fields, and
 * most overrides return fixed resource ids, flags or command bytes. Two methods build 16-byte
 * packets: byte 0 is set to 0x03, one flag byte is set to 0x81 or 0x80, and crcValue is applied
 * last. getWatchStylePosition shifts list positions by five. The connected-state image comes from
 * an overridden getter rather than from the constructor field.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;
import com.zallelin.jclife.minterface.DiyWatchFace2051e;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;

public class Device2051 extends ZallelinDevice implements DiyWatchFaceImpl {
    public static final int FRAGMENT_HEALTH2025 = 11;
    int[] customerStyle = {1, 4, 6, 9};

    /**
     * activityLength is 26 here, against 24 for Device2035, Device2051b and Device2051e.
     * connectDrawableId is set to product_2051e, which is the same image getScanDeviceDrawable
     * returns.
     */
    public Device2051() {
        this.deviceNo = device_1751;
        this.filterName = "1838";
        this.connectDrawableId = R.drawable.product_2051e;
        this.updateNo = "2051";
        this.OnlineWatchFaceNo = "2051";
        this.hrvLength = 15;
        this.activityLength = 26;
        this.notifierType = new Notifier1755();
        this.FRAGMENT_HEALTH = FRAGMENT_HEALTH2025;
    }

    @Override
    public Class toResActivity() {
        return ResUpdate2025Activity.class;
    }


    @Override
    public int getDisconnectHomeDrawableId() {
        return R.drawable.home_disconnected_2051e;
    }

    @Override
    public int getConnectHomeDrawableId() {
        return R.drawable.home_conneted_2051e;
    }

    @Override
    public int getTopMargin() {
        return 0;
    }

    @Override
    public boolean needOnlineWatchFaceUpdate() {
        return true;
    }

    @Override
    public int getWatchStyleSize() {
        return 10;
    }

    @Override
    public String getWatchStyleDrawableName() {
        return "style2051_";
    }

    @Override
    public int getWatchStyleHeight() {
        return 240;
    }

    @Override
    public boolean isMd5ResUpdate() {
        return true;
    }

    @Override
    public int getSelectedDrawableId() {
        return R.drawable.style2051_selected;
    }


    @Override
    public byte[] changeDeviceLanguage(boolean newLanguage) {
        // Only byte 0 and byte 14 are written, and the rest stay zero from allocation. newLanguage
        // true yields 0x81 and false yields 0x80.
        byte value[] = new byte[16];
        value[0] = (byte) 0x03;
        value[14] = (byte) (newLanguage ? 0x81 : 0x80);
        // crcValue runs last so that it is handed the packet with both payload bytes already in
        // place.
        crcValue(value);
        return value;
    }


    @Override
    public boolean needSetDeviceLanguage() {
        return true;
    }


    @Override
    public int getCustomerWatchStyleSize() {
        return 5;
    }

    @Override
    public String getCustomerWatchStyleDrawableName() {
        return "style1963yh_customer_";
    }

    @Override
    public boolean CloseQrCode() {
        return true;
    }


    @Override
    public int Notificationtype() {
        return 0;
    }

    @Override
    public byte getSocialNotifyCmd() {
        return 0x64;
    }

    @Override
    public byte[] enableSocialSetting(boolean open) {
        // The packet matches the language packet except that the flag sits in byte 13. open
        // selects 0x81 and closed selects 0x80, then crcValue is applied to the finished buffer.
        byte value[] = new byte[16];
        value[0] = (byte) 0x03;
        value[13] = (byte) (open ? 0x81 : 0x80);
        crcValue(value);
        return value;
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
    public int displayStyleDrawableId() {
        return R.drawable.style1963_display_bg;
    }

    /**
     * Returns an R.array id shared with Device2035, so the workout list, its images and its list
     * images are the same for both models.
     */
    @Override
    public int getModeArray() {
        return R.array.workout_array2025;
    }

    @Override
    public int getModeImageArray() {
        return R.array.img_workout2025array;
    }

    @Override
    public int getModeListImageArray() {
        return R.array.img_workoutlist2025array;
    }

    @Override
    public boolean needEcgMeasure() {
        return true;
    }

    @Override
    public boolean needTempData() {
        return true;
    }

    @Override
    public int getTempSettingIndex() {
        return 4;
    }

    @Override
    public boolean needSpo2() {
        return true;
    }

    @Override
    public byte getTempHistoryCmd() {
        return 0x62;
    }

    @Override
    public String getCustomerWatchTextStyleDrawableName() {
        return "watch1963yh_style_text";
    }

    @Override
    public boolean hasDiyWatchFace() {
        return false;
    }

    /**
     * Maps a list position to a style number by adding 5, for example position 0 → 5 and 4 → 9.
     * The input is not range-checked, so a negative position gives a result below 5.
     */
    @Override
    public int getWatchStylePosition(int position) {
        return position + 5;
    }

    /**
     * Creates a new DiyWatchFace2051e on each call. A caller that needs one instance across calls
     * must keep the object it gets back.
     */
    @Override
    public DiyWatchFaceData getDiyWatchFaceData() {
        return new DiyWatchFace2051e();
    }

    @Override
    public boolean needLanguageUpdate() {
        return false;
    }
    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public boolean isRtkOtaMode() {
        return true;
    }

    @Override
    public int getScanDeviceDrawable() {
        return R.drawable.product_2051e;
    }

    /**
     * Returns connected_2051 regardless of the connectDrawableId field, which the constructor sets
     * to product_2051e.
     */
    @Override
    public int getConnectDrawableId() {
        return R.drawable.connected_2051;
    }
}
