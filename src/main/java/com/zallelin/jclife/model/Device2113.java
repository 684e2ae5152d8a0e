/*
 * Gives the app a fixed profile for a watch model that, unlike the 2051 variants, does not
 * implement DiyWatchFaceImpl. The constructor sets inherited identity, update-key and length
 * fields, and the overrides return constant flags, sizes, resource ids and name prefixes. Compared
 * with those variants it also reports needManualTemp and needLanguageUpdate as true and PPG and
 * real-time temperature as false. Each of the two builders writes one flag byte into a zeroed
 * 16-byte frame headed by 0x03 and then calls the inherited crcValue. getCustomerStyleId is the
 * one method here that reads an instance field.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;

public class Device2113 extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH2025 = 11;

    public Device2113() {
        this.deviceNo=device_1751;
        this.filterName="1838";
        // The binddevice_2113 image set here is the same one Device2121, Device2162 and Device2166
        // use for connectDrawableId.
        this.connectDrawableId=R.drawable.binddevice_2113;
        this.updateNo ="2113";
        this.OnlineWatchFaceNo="2113";
        this.hrvLength=15;
        // activityLength is 24 here, against 26 in the Device2051 models.
        this.activityLength=24;
        this.notifierType=new Notifier1755();
        // FRAGMENT_HEALTH is taken from the constant 11, while Device2121, Device2162 and
        // Device2166 assign 10 directly.
        this.FRAGMENT_HEALTH=FRAGMENT_HEALTH2025;
    }

    @Override
    public boolean needChangeWatchStyle() {
        return true;
    }

    @Override
    public boolean needSpo2() {
        return true;
    }

    @Override
    public int getWatchStyleSize() {
        return 12;
    }
    @Override
    public boolean needChangeBrightless() {
        return true;
    }

    @Override
    public boolean needTempData() {
        return true;
    }


    @Override
    public int getWatchStyleHeight() {
        return 240;
    }

    @Override
    public String getWatchStyleDrawableName() {
        return "style2113_";
    }
    @Override
    public int getDisconnectHomeDrawableId() {
        return R.drawable.home_dis_2113;
    }
    @Override
    public int getConnectHomeDrawableId() {
        return R.drawable.home_con_2113;
    }

    @Override
    public boolean needEcgMeasure() {
        return true;
    }

    @Override
    public int getScanDeviceDrawable() {
        return R.drawable.product_2113;
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return true;
    }

    @Override
    public byte[] enableSocialSetting(boolean enable) {
        // In this frame byte 0 is 0x03, byte 13 is 0x81 or 0x80 by the enable flag, and every
        // other byte is zero.
        byte[] b = new byte[16];
        b[0] = 0x03;
        if(enable)
            b[13] = (byte) 0x81;
        else
            b[13] = (byte) 0x80;
        // The order matters: crcValue must run after byte 13 is set, or it would act on a frame
        // without the flag.
        crcValue(b);
        return b;
    }

    @Override
    public byte[] changeDeviceLanguage(boolean isEnglish) {
        // The same header with the flag moved to byte 14 keeps the language command apart from the
        // social one.
        byte[] code = new byte[16];
        code[0] = 0x03;
        if (isEnglish) {
            code[14]=(byte) 0x81;
        } else {
            code[14]=(byte) 0x80;
        }
        crcValue(code);
        return code;
    }

    @Override
    public byte getSocialNotifyCmd() {
        return 0x64;
    }

    @Override
    public byte getTempHistoryCmd() {
        return 0x62;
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
    public boolean needManualTemp() {
        return true;
    }
    @Override
    public int getModeImageArray() {
        return R.array.img_workout2025array;
    }
    @Override
    public boolean needOnlineWatchFaceUpdate() {
        return true;
    }
    @Override
    public int getModeListImageArray() {
        return R.array.img_workoutlist2025array;
    }
    @Override
    public int getModeArray() {
        return R.array.workout_array2025;
    }

    @Override
    public boolean isMd5ResUpdate() {
        return true;
    }

    @Override
    public int getSelectedDrawableId() {
        return R.drawable.style2113_selected;
    }

    @Override
    public Class toResActivity() {
        return ResUpdate2025Activity.class;
    }

    @Override
    public int getCustomerWatchStyleSize() {
        return 5;
    }

    /**
     * getCustomerStyleId reads these four ids by position, so callers pass an index from 0 to 3,
     * not an id.
     */
    int[] customerStyle= new int[]{1,4,6,9};

    @Override
    public boolean CloseQrCode() {
        return true;
    }

    @Override
    public boolean needPPGData() {
        return false;
    }
    @Override
    public boolean needRealTimeTemp() {
        return false;
    }
    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public String getCustomerWatchStyleDrawableName() {
        return "style1963yh_customer_";
    }


    /**
     * It returns customerStyle[i] with no bounds check: i = 0 gives 1 and i = 3 gives 9, and any i
     * outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public int getCustomerStyleId(int i) {
        return customerStyle[i];
    }

    @Override
    public String getCustomerWatchTextStyleDrawableName() {
        return "watch1963yh_style_text";
    }


    @Override
    public int displayStyleDrawableId() {
        return R.drawable.style1963_display_bg;
    }

    @Override
    public int getTempSettingIndex() {
        return 4;
    }

    @Override
    public boolean hasDiyWatchFace() {
        return false;
    }

    @Override
    public int getTopMargin() {
        return 0;
    }


}
