/*
 * Configures a model that shares device number device_1751 and the 1755 notifier with Device1751
 * but scans under its own filter name "1838". It turns on GPS update and rank display and reports
 * notification type 5, a value no other model here uses.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device1838 extends ZallelinDevice{

    public Device1838() {
        deviceNo= device_1751;
        filterName= "1838";
        connectDrawableId= R.drawable.binddevice_connected;
        updateNo="1838";
        OnlineWatchFaceNo="1838";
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
    public int Notificationtype() {
        return 5;
    }
}
