/*
 * Configures a model with its own device number, filter name "1810-g" and notifier class, and its
 * overrides differ most from the other 1810 models. It turns on camera and temperature options. It
 * turns off language setting, social and display settings, sport editing, HRV data, food clock,
 * SOS, contacts and sport mode setting. It also supplies its own mode and notification string
 * arrays.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810_G;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1810_G extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH1810G=9;
    public Device1810_G() {
        deviceNo= device_1810_g;
        filterName= "1810-g";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="1810-g";
        // The watch face number is "1810g", the same as Device1810G's, while updateNo is "1810-g",
        // so the two numbers differ for this model.
        OnlineWatchFaceNo="1810g";
        hrvLength=15;
        activityLength=24;
        notifierType=new Notifier1810_G();
        FRAGMENT_HEALTH= FRAGMENT_HEALTH1810G;
    }

    @Override
    public Class toResActivity() {
        return ResUpdateDoubleByteActivity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public int Notificationtype() {
        return 10;
    }

    @Override
    public boolean needCamera() {
        return true;
    }



    @Override
    public boolean needRealTimeTemp() {
        return true;
    }



    @Override
    public boolean needSetDeviceLanguage() {
        return false;
    }

    @Override
    public byte[] changeDeviceLanguage(boolean isOpen) {
        // Uses the same 16-byte layout as Device1810G: 0x03 in byte 0, 0x81 or 0x80 in byte 10
        // depending on isOpen, then the inherited crcValue.
        byte[] bb = new byte[16];
        bb[0] = (byte) 0x03;
        bb[10]=isOpen? (byte)0x81:(byte)0x80;
        crcValue(bb);
        return bb;
    }

    @Override
    public boolean needSocialSetting() {
        return false;
    }
    @Override
    public boolean needSetDisplay() {
        return false;
    }

    @Override
    public boolean needTempData() {
        return true;
    }

    @Override
    public boolean onlyThirdMode() {
        return false;
    }

    @Override
    public int getModeArray() {
        return R.array.mode_name;
    }

    @Override
    public byte getTempHistoryCmd() {
        // Returns the fixed command byte 0x62, and no other model here overrides this method.
        return 0x62;
    }

    @Override
    public boolean needSportEdit() {
        return false;
    }

    @Override
    public int getNotifyArray() {
        return R.array.notify_array_1810_g;
    }

    @Override
    public boolean needHrvData() {
        return false;
    }

    @Override
    public boolean needFoodClock() {
        return false;
    }

    @Override
    public boolean needSos() {
        return false;
    }

    @Override
    public boolean HaveContacts() {
        return false;
    }

    @Override
    public boolean HaveSportModeSet() {
        return false;
    }
}
