/*
 * Configures a model with its own device number and filter name but the 1810 notifier, drawable
 * and health fragment, the last read from Device1810.FRAGMENT_HEALTH1810. Firmware update goes to
 * ResUpdateActivity, and GPS update and SOS are off.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device181003 extends ZallelinDevice {
    public Device181003() {
        deviceNo = device_1810_03;
        filterName = "klikklog";
        connectDrawableId = R.drawable.binddevice_connected_1810;
        updateNo = "1810-03";
        hrvLength = 15;
        activityLength = 24;
        notifierType = new Notifier1810();
        FRAGMENT_HEALTH = Device1810.FRAGMENT_HEALTH1810;
    }

    @Override
    public Class toResActivity() {
        return ResUpdateActivity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public boolean needSos() {
        return false;
    }
}
