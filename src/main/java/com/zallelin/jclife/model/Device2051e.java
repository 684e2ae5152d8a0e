/*
 * Describes the 2051e watch model to the app through ZallelinDevice, and through DiyWatchFaceImpl
 * it supplies DIY watch-face data. It is the only model shown whose hasDiyWatchFace returns true.
 * The constructor fills the inherited identity and length fields, and most overrides return
 * constant resource ids, flags and command bytes. Two methods build 16-byte packets with 0x03 in
 * byte 0, a 0x81/0x80 flag byte, and crcValue last. Watch-style positions pass through unchanged,
 * the style grid uses two columns, and ECG history is reported as supported.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;
import com.zallelin.jclife.minterface.DiyWatchFace2051e;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;

public class Device2051e extends ZallelinDevice implements DiyWatchFaceImpl {
    public static final int FRAGMENT_HEALTH2025 = 11;
    int[] customerStyle = {1, 4, 6, 9};

    /**
     * updateNo and OnlineWatchFaceNo both hold "2051e", filterName keeps "1838", and
     * activityLength is 24. Each instance gets its own Notifier1755.
     */
    public Device2051e() {
        this.deviceNo = device_1751;
        this.filterName = "1838";
        // product_2051e is stored as connectDrawableId and is also returned by
        // getScanDeviceDrawable.
        this.connectDrawableId = R.drawable.product_2051e;
        this.updateNo = "2051e";
        this.OnlineWatchFaceNo = "2051e";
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
        // All bytes are zero except byte 0 and byte 14. newLanguage true sets byte 14 to 0x81, and
        // false sets it to 0x80.
        byte value[] = new byte[16];
        value[0] = (byte) 0x03;
        value[14] = (byte) (newLanguage ? 0x81 : 0x80);
        // crcValue comes after both writes, so it is handed the completed packet.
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
        // Same layout as changeDeviceLanguage, except the flag lives in byte 13. For example, open
        // false leaves 0x80 there before crcValue runs.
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

    /**
     * Returns true here, unlike Device2051, Device2051b and Device2051c, which return false while
     * still providing DiyWatchFace2051e data.
     */
    @Override
    public boolean hasDiyWatchFace() {
        return true;
    }

    /**
     * The position is returned unchanged, for example 3 → 3. Device2051, Device2051b and
     * Device2051c add 5 instead.
     */
    @Override
    public int getWatchStylePosition(int position) {
        return position;
    }

    /**
     * Span count 2 is overridden only in this model among those shown.
     */
    @Override
    public int getWatchStyleSpanCount() {
        return 2;
    }

    /**
     * Creates a new DiyWatchFace2051e per call, so a caller that needs one instance across calls
     * must keep the returned object.
     */
    @Override
    public DiyWatchFaceData getDiyWatchFaceData() {
        return new DiyWatchFace2051e();
    }

    /**
     * needEcgHistoryData is overridden only here among the models shown, returning true alongside
     * needEcgMeasure.
     */
    @Override
    public boolean needEcgHistoryData() {
        return true;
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
}
