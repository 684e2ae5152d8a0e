/*
 * Configures a model that shares the "1810" filter and device number with Device1810 and reads its
 * health fragment constant. It is set apart by updateNo and OnlineWatchFaceNo "1810-02xa". Unlike
 * Device1810 it reports notification type 4, like the 1810G models, while keeping
 * ResUpdateActivity, and GPS update and SOS are off.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device1810xa extends ZallelinDevice{


    public Device1810xa() {
        deviceNo= device_1810;
        filterName= "1810";
        connectDrawableId= R.drawable.binddevice_connected_1810;
        updateNo="1810-02xa";
        OnlineWatchFaceNo="1810-02xa";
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
    public int Notificationtype() {
        return 4;
    }

    @Override
    public boolean needSos() {
        return false;
    }
}
