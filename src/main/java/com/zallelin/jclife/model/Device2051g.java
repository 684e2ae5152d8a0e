/*
 * Gives the app a fixed profile for one watch model by overriding the inherited ZallelinDevice
 * hooks with constant answers. The constructor fills the inherited identity, update-key and length
 * fields. Each override returns a fixed flag, size, resource id or name prefix. The social and
 * language builders each allocate a 16-byte frame, set byte 0 to 0x03 and write one flag byte,
 * then pass the frame to the inherited crcValue. None of the shown methods writes a field after
 * construction, so callers can use them in any order.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;
import com.zallelin.jclife.minterface.DiyWatchFace2051g;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;

public class Device2051g extends ZallelinDevice implements DiyWatchFaceImpl {
    /**
     * The constructor copies this value into the inherited FRAGMENT_HEALTH field. Because it is
     * public static final, it can also be read without an instance.
     */
    public static final int FRAGMENT_HEALTH2025 = 11;
    public Device2051g() {
        // deviceNo and filterName reuse the shared device_1751 number and the "1838" filter, while
        // updateNo and OnlineWatchFaceNo carry this model's own "2051g" key.
        this.deviceNo=device_1751;
        this.filterName="1838";
        this.connectDrawableId=R.drawable.product_2051g;
        this.updateNo ="2051g";
        this.OnlineWatchFaceNo="2051g";
        this.hrvLength=15;
        // This model sets activityLength to 26, where Device2113 and its siblings use 24.
        this.activityLength=26;
        this.notifierType=new Notifier1755();
        this.FRAGMENT_HEALTH=FRAGMENT_HEALTH2025;
    }

    @Override
    public boolean needChangeWatchStyle() {
        return true;
    }
    @Override
    public boolean needOnlineWatchFaceUpdate() {
        return true;
    }

    @Override
    public boolean needSpo2() {
        return true;
    }

    @Override
    public boolean needTempData() {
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
    public int getWatchStyleHeight() {
        return 240;
    }

    @Override
    public String getWatchStyleDrawableName() {
        return "style2051g_";
    }
    @Override
    public int getDisconnectHomeDrawableId() {
        return R.drawable.home_disconnected_2051g;
    }
    @Override
    public int getConnectHomeDrawableId() {
        return R.drawable.home_conneted_2051g;
    }
    @Override
    public int getConnectDrawableId() {
        return R.drawable.connected_2051;
    }

    @Override
    public boolean needEcgMeasure() {
        return false;
    }

    @Override
    public int getScanDeviceDrawable() {
        return R.drawable.product_2051g;
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return true;
    }

    @Override
    public byte[] enableSocialSetting(boolean enable) {
        // Java zero-fills the new array, so only byte 0 (0x03) and byte 13 differ from 0 before
        // crcValue runs.
        byte[] b = new byte[16];
        b[0] = 0x03;
        // The (byte) cast is required because 0x81 and 0x80 exceed 127; they are stored as -127
        // and -128, and the two values differ only in the lowest bit.
        if(enable)
            b[13] = (byte) 0x81;
        else
            b[13] = (byte) 0x80;
        // crcValue runs after the flag byte is written, so whatever it computes or stores reflects
        // the finished payload.
        crcValue(b);
        return b;
    }

    @Override
    public byte[] changeDeviceLanguage(boolean isEnglish) {
        // The layout matches enableSocialSetting but the flag goes in byte 14 instead of 13, so
        // the two commands never share a payload byte: isEnglish true gives 0x81, false gives
        // 0x80.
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
    public boolean needLanguageUpdate() {
        return false;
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
    public int getModeArray() {
        return R.array.workout_array2025;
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
    public Class toResActivity() {
        return ResUpdate2025Activity.class;
    }

    @Override
    public int getCustomerWatchStyleSize() {
        return 5;
    }

    int[] customerStyle= new int[]{1,4,6,9};

    @Override
    public boolean CloseQrCode() {
        return true;
    }

    @Override
    public int getWatchStylePosition(int i)
    {
        return i;
    }


    @Override
    public String getCustomerWatchStyleDrawableName() {
        return "style1963yh_customer_";
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return true;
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
    public byte getTempHistoryCmd() {
        return 0x62;
    }

    @Override
    public int getTempSettingIndex() {
        return 4;
    }

    @Override
    public boolean hasDiyWatchFace() {
        return true;
    }

    @Override
    public int getTopMargin() {
        return 0;
    }


    @Override
    public boolean isRtkOtaMode() {
        return true;
    }

    @Override
    public DiyWatchFaceData getDiyWatchFaceData() {
        // A new object is built on every call, so two calls never return the same instance.
        return new DiyWatchFace2051g();
    }

    @Override
    public int Notificationtype() {
        return 0;
    }

}
