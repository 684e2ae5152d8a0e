/*
 * Configures a model with the same field values and overrides as Device1810G01 and
 * Device1810GCO19, apart from updateNo and OnlineWatchFaceNo, both "1810COVE9". Notifications use
 * type 4 and firmware update goes to the double-byte activity. SOS and camera are off, while the
 * temperature, display and social options are on.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1810GCove9 extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH1810G=9;
    public Device1810GCove9() {
        deviceNo= device_1810;
        filterName= "1810";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="1810COVE9";
        OnlineWatchFaceNo="1810COVE9";
        hrvLength=15;
        activityLength=24;
        notifierType=new Notifier1810();
        // The health fragment value 9 is this class's own constant, independent of the equal
        // constants declared in the other 1810G models.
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
