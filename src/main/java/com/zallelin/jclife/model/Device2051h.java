/*
 * Gives the app a fixed profile for another watch model; the constructor sets inherited identity,
 * update-key and length fields, and every override returns a constant. Its social and language
 * commands match Device2051g byte for byte. It differs from Device2051g in several returns: style
 * positions are offset by 5, the style prefix is "style2051_", ECG is on, GPS update is off and
 * hasDiyWatchFace is false. Each builder writes one flag into a zeroed 16-byte frame after the
 * 0x03 header and then calls the inherited crcValue.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;
import com.zallelin.jclife.minterface.DiyWatchFace2051e;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;

public class Device2051h extends ZallelinDevice implements DiyWatchFaceImpl {
    public static final int FRAGMENT_HEALTH2025 = 11;

    public Device2051h() {
        // It shares device_1751 and the "1838" filter with the other models here; only updateNo
        // and OnlineWatchFaceNo carry the "2051h" key.
        this.deviceNo=device_1751;
        this.filterName="1838";
        this.connectDrawableId=R.drawable.product_2051h;
        this.updateNo ="2051h";
        this.OnlineWatchFaceNo ="2051h";
        this.hrvLength=15;
        this.activityLength=26;
        this.notifierType=new Notifier1755();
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
    public boolean needTempData() {
        return true;
    }
    @Override
    public int getWatchStylePosition(int i)
    {
        // The list index is shifted into the style numbering by 5. With getWatchStyleSize at 10,
        // index 0 gives 5 and the last index 9 gives 14.
        return i+5;
    }
    public boolean needChangeBrightless() {
        return true;
    }
    @Override
    public int getWatchStyleSize() {
        return 10;
    }
    @Override
    public int getWatchStyleHeight() {
        return 240;
    }
    @Override
    public String getWatchStyleDrawableName() {
        return "style2051_";
    }
    @Override
    public int getDisconnectHomeDrawableId() {
        return R.drawable.home_disconnected_2051h;
    }
    @Override
    public int getConnectHomeDrawableId() {
        return R.drawable.home_conneted_2051h;
    }

    @Override
    public boolean needEcgMeasure() {
        return true;
    }

    @Override
    public int getScanDeviceDrawable() {
        return R.drawable.product_2051h;
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return true;
    }
    @Override
    public boolean needLanguageUpdate() {
        return false;
    }

    @Override
    public byte[] enableSocialSetting(boolean enable) {
        // Byte 13 carries the switch, 0x81 for enable and 0x80 for disable; bytes 1 to 12, 14 and
        // 15 stay zero from array creation.
        byte[] b = new byte[16];
        b[0] = 0x03;
        if(enable)
            b[13] = (byte) 0x81;
        else
            b[13] = (byte) 0x80;
        // crcValue is applied only after the flag byte is set, so it sees the finished frame.
        crcValue(b);
        return b;
    }

    @Override
    public byte[] changeDeviceLanguage(boolean isEnglish) {
        // The language flag sits in byte 14, separate from the social flag's byte 13, and uses the
        // same 0x81/0x80 pair.
        byte[] code = new byte[16];
        code[0] = 0x03;
        if (isEnglish) {
            code[14]=(byte) 0x81;
        } else {
            code[14]=(byte) 0x80;
        }
        // crcValue comes last here as well, for the same reason as in enableSocialSetting.
        crcValue(code);
        return code;
    }

    @Override
    public byte getSocialNotifyCmd() {
        return 0x64;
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
    public String getCustomerWatchStyleDrawableName() {
        return "style1963yh_customer_";
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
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
        // It returns 0x62, the same temperature-history command byte as the other models in this
        // package.
        return 0x62;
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

    @Override
    public boolean isRtkOtaMode() {
        return true;
    }

    @Override
    public DiyWatchFaceData getDiyWatchFaceData() {
        // It builds a new DiyWatchFace2051e on each call, not a 2051g object.
        return new DiyWatchFace2051e();
    }

    @Override
    public int Notificationtype() {
        return 0;
    }
}
