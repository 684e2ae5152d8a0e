/*
 * Configures a model that shares device number device_1810 and filter name "1810" with other
 * models and is set apart by updateNo "1770". Its overrides pick the double-byte resource update
 * screen and mostly turn features off.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1770 extends ZallelinDevice{
    /**
     * Has the same value, 9, as Device1810G's constant of this name, but it is a separate field,
     * so changing one leaves the other as it is.
     */
    public static final int FRAGMENT_HEALTH1810G=9;
    public Device1770() {
        deviceNo= device_1810;
        filterName= "1810";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="1770";
        OnlineWatchFaceNo="1770";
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
    public byte[] changeDeviceLanguage(boolean isOpen) {
        // Byte 0 is 0x03 and byte 10 is 0x81 when isOpen is true or 0x80 when false. The other
        // bytes start at zero, and the buffer goes through the inherited crcValue before it is
        // returned.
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
    public boolean needSos() {
        return false;

    }

    @Override
    public int Notificationtype() {
        return 2;
    }

    @Override
    public boolean onlyThirdMode() {
        return true;
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return false;
    }

    @Override
    public boolean needSetDisplay() {
        return false;
    }
    @Override
    public boolean needTempData() {
        return false;
    }

    @Override
    public boolean needCamera() {
        return false;
    }
}
