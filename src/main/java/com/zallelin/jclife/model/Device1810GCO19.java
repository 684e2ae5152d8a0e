/*
 * Configures a model whose device number, filter, notifier, flags and health fragment all match
 * Device1810G01, so updateNo and OnlineWatchFaceNo "1810CO19" are what set it apart. It uses the
 * double-byte update screen and notification type 4. It turns on the social, display and both
 * temperature options and limits the device to third mode.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1810GCO19 extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH1810G=9;
    public Device1810GCO19() {
        deviceNo= device_1810;
        filterName= "1810";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="1810CO19";
        OnlineWatchFaceNo="1810CO19";
        hrvLength=15;
        activityLength=24;
        notifierType=new Notifier1810();
        // Value 9 comes from this class's own constant rather than from Device1810G, so a change
        // made there does not reach here.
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
