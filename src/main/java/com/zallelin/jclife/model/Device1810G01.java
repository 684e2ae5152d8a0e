/*
 * Configures a model with the same overrides as Device1810G, except that it keeps the inherited
 * changeDeviceLanguage and needSetDeviceLanguage. It also reports device number device_1810 rather
 * than device_1810g. Its update and watch face numbers are both "1810g-01".
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1810G01 extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH1810G=9;
    public Device1810G01() {
        deviceNo= device_1810;
        filterName= "1810";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="1810g-01";
        OnlineWatchFaceNo="1810g-01";
        hrvLength=15;
        activityLength=24;
        notifierType=new Notifier1810();
        // Reads this class's own constant with value 9, which equals but is separate from the
        // constants of the same name in Device1810G and Device1770.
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
