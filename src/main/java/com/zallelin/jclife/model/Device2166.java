/*
 * Gives the app a fixed profile for a watch model built like Device2162 with its own "2166" keys
 * and "style2166_" prefix. The constructor fills the inherited identity, update-key and length
 * fields, and each override returns a constant. It adds feature switches the sibling models don't
 * override: music status, women's health, pregnancy cycle, wash and sport-mode setting are true,
 * and contact sync is false. Its workout mode list and list images come from the 2206 arrays. The
 * language builder fills byte 14 of a zeroed 16-byte 0x03 frame and then calls the inherited
 * crcValue.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;

public class Device2166 extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH2025 = 11;

    public Device2166() {
        this.deviceNo=device_1751;
        this.filterName="1838";
        this.connectDrawableId=R.drawable.binddevice_2113;
        this.updateNo ="2166";
        this.OnlineWatchFaceNo="2166";
        this.hrvLength=15;
        this.activityLength=24;
        this.notifierType=new Notifier1755();
        // FRAGMENT_HEALTH is set to the literal 10 here, not to FRAGMENT_HEALTH2025.
        this.FRAGMENT_HEALTH=10;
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
    public int getWatchStyleHeight() {
        return 240;
    }

    @Override
    public String getWatchStyleDrawableName() {
        return "style2166_";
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
    public int getScanDeviceDrawable() {
        return R.drawable.product_2113;
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return true;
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
    public boolean needOnlineWatchFaceUpdate() {
        return true;
    }

    @Override
    public boolean NeedMusicStatus() {
        return true;
    }

    @Override
    public boolean HaveWomenHealth() {
        return true;
    }

    @Override
    public boolean HavePregnancyCycle() {
        return true;
    }

    @Override
    public boolean HaveWash() {
        return true;
    }

    /**
     * Contact sync is the only one of these added switches that returns false.
     */
    @Override
    public boolean NeedSyncContacts() {
        return false;
    }

    @Override
    public boolean HaveSportModeSet() {
        return true;
    }

    @Override
    public int getModeArray() {
        // The mode names and list images use the 2206 arrays, while getModeImageArray below keeps
        // the 2025 array, so all three stay separate resources.
        return R.array.workout_array2206;
    }
    @Override
    public int getModeListImageArray() {
        return R.array.img_workoutlist_2206array;
    }
    @Override
    public int getModeImageArray() {
        return R.array.img_workout2025array;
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
    public int getSelectedDrawableId() {
        return R.drawable.style2025_selected;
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
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public byte[] changeDeviceLanguage(boolean isEnglish) {
        // isEnglish true puts 0x81 in byte 14 and false puts 0x80, and every other byte except the
        // 0x03 header stays zero.
        byte[] code = new byte[16];
        code[0] = 0x03;
        if (isEnglish) {
            code[14]=(byte) 0x81;
        } else {
            code[14]=(byte) 0x80;
        }
        // The frame goes to crcValue only after byte 14 is final.
        crcValue(code);
        return code;
    }

    @Override
    public String getCustomerWatchStyleDrawableName() {
        return "style1963yh_customer_";
    }


    /**
     * The lookup is unchecked: i = 2 returns 6, and i below 0 or above 3 throws
     * ArrayIndexOutOfBoundsException.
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
    public int getTopMargin() {
        return 0;
    }


}
