/*
 * Configures the "1810" model and defines FRAGMENT_HEALTH1810, the health fragment value 6 that
 * Device166806x, Device181003 and Device1810xa read from here. It uses ResUpdateActivity and turns
 * GPS update and SOS off.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device1810 extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH1810=6;
    public Device1810() {
        deviceNo= device_1810;
        filterName= "1810";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="1810-02";
        hrvLength=15;
        activityLength=24;
        notifierType=new Notifier1810();
        FRAGMENT_HEALTH= Device1810.FRAGMENT_HEALTH1810;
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
