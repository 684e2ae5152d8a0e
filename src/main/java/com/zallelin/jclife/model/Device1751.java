/*
 * Describes a watch model through inherited fields and three overrides: it uses ResUpdateActivity,
 * turns GPS update off and reports notification type 1.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device1751 extends ZallelinDevice{

    public Device1751() {
        deviceNo= device_1751;
        // Device1860 and Device1860G use the same filter name and device number, so only fields
        // such as updateNo tell these models apart.
        filterName= "venucia";
        connectDrawableId= R.drawable.binddevice_connected;
        updateNo="1751a";
        OnlineWatchFaceNo="1751a";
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
        return false;
    }

    @Override
    public int Notificationtype() {
        return 1;
    }
}
