/*
 * Sets up a model that uses the same notifier class as Device1751 but has its own device number
 * and filter name. Unlike most models here, it turns on GPS update, rank display, device language
 * setting and the brightness change option.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device1755 extends ZallelinDevice{

    public Device1755() {
        deviceNo= device_1755;
        filterName= "1755";
        connectDrawableId= R.drawable.binddevice_connected;
        updateNo="1755-01";
        hrvLength=15;
        activityLength=24;
        notifierType=new Notifier1755();
    }

    @Override
    public Class toResActivity() {
        return ResUpdateActivity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return true;
    }

    @Override
    public boolean needRankDisplay() {
        return true;
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return true;
    }

    @Override
    public boolean needChangeBrightless() {
        return true;
    }
}
