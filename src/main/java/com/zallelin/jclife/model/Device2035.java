/*
 * Describes one watch model to the app through the ZallelinDevice base class. The constructor
 * fills the inherited identity and sizing fields, and most overrides return a fixed resource id,
 * feature flag or command byte. Two methods build 16-byte command packets with a shared layout:
 * byte 0 holds 0x03, a single flag byte holds 0x81 or 0x80, and crcValue runs on the buffer last.
 * Unlike the 2051 models, this class does not implement DiyWatchFaceImpl and reports no DIY watch
 * face. It keeps its own customer style table for getCustomerWatchStyleId.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;

public class Device2035 extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH2025 = 11;
    int[] customerStyle = {1, 4, 6, 9};

    /**
     * Sets the inherited fields the base class reads for this model. FRAGMENT_HEALTH takes this
     * class's constant 11. Each device object gets its own new Notifier1755, so two instances
     * never share one notifier.
     */
    public Device2035() {
        // updateNo and OnlineWatchFaceNo both hold "2035m", while filterName holds "1838", so the
        // model string and the filter string are kept in separate fields.
        this.deviceNo = device_1751;
        this.filterName = "1838";
        this.connectDrawableId = R.drawable.connected_2025e;
        this.updateNo = "2035m";
        this.OnlineWatchFaceNo = "2035m";
        this.hrvLength = 15;
        this.activityLength = 24;
        this.notifierType = new Notifier1755();
        this.FRAGMENT_HEALTH = FRAGMENT_HEALTH2025;
    }

    @Override
    public Class toResActivity() {
        return ResUpdate2025Activity.class;
    }


    @Override
    public int getDisconnectHomeDrawableId() {
        return R.drawable.home_dis_2025e;
    }

    @Override
    public int getConnectHomeDrawableId() {
        return R.drawable.home_con_2025e;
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
        return 12;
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
    public boolean isMd5ResUpdate() {
        return true;
    }

    @Override
    public int getSelectedDrawableId() {
        return R.drawable.style2025_selected;
    }


    @Override
    public byte[] changeDeviceLanguage(boolean newLanguage) {
        // Every byte starts at zero from allocation, and only byte 0 and byte 14 are written
        // before crcValue runs. newLanguage true gives 0x81 and false gives 0x80; the two values
        // differ only in the lowest bit.
        byte value[] = new byte[16];
        value[0] = (byte) 0x03;
        value[14] = (byte) (newLanguage ? 0x81 : 0x80);
        // crcValue is called only after bytes 0 and 14 hold their final values, so it receives the
        // finished packet.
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

    /**
     * The position indexes the four-entry customerStyle table, for example 0 → 1, 2 → 6 and 3 → 9.
     * Any index outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    public int getCustomerWatchStyleId(int position) {
        return customerStyle[position];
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
        byte value[] = new byte[16];
        value[0] = (byte) 0x03;
        // Uses the same layout as changeDeviceLanguage, but the flag goes in byte 13 instead of
        // byte 14. open true gives 0x81 and false gives 0x80, and then crcValue is applied to the
        // filled buffer.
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
     * This and the next two methods return R.array resource ids, not arrays, so callers must
     * resolve them through Android Resources to get the entries.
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

    /**
     * The plain command byte is returned as is; unlike the packet builders, it does not pass
     * through crcValue here.
     */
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
    @Override
    public boolean needLanguageUpdate() {
        return false;
    }
    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

}
