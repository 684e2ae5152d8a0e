/*
 * Configures the model with device number device_1810g, whose update number and online watch face
 * number are both "1810g". It uses the double-byte resource update screen. It turns on social
 * settings, display settings, real-time and stored temperature and language setting. Camera and
 * SOS are off, and the device is limited to third mode.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1810G extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH1810G=9;
    public Device1810G() {
        deviceNo= device_1810g;
        filterName= "1810";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="1810g";
        OnlineWatchFaceNo="1810g";
        hrvLength=15;
        activityLength=24;
        notifierType=new Notifier1810();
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
        return 4;
    }

    @Override
    public byte[] changeDeviceLanguage(boolean isOpen) {
        // Builds a 16-byte command with 0x03 in byte 0 and, in byte 10, 0x81 when isOpen is true
        // or 0x80 when false. It then passes the buffer to the inherited crcValue before returning
        // it.
        byte[] bb = new byte[16];
        bb[0] = (byte) 0x03;
        bb[10]=isOpen? (byte)0x81:(byte)0x80;
        crcValue(bb);
        return bb;
    }

    @Override
    public boolean needSocialSetting() {
        return true;
    }
    @Override
    public boolean needSetDisplay() {
        return true;
    }

    @Override
    public boolean needCamera() {
        return false;
    }

    @Override
    public boolean needRealTimeTemp() {
        return true;
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return true;
    }

    @Override
    public boolean needTempData() {
        return true;
    }

    @Override
    public boolean needSos() {
        return false;
    }

    @Override
    public boolean onlyThirdMode() {
        return true;
    }
}
