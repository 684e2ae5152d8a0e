/*
 * Configures a model with its own notifier class, drawable and health fragment value 7. Its record
 * lengths are 17 and 22, where most models here use 15 and 24. It turns on blood pressure
 * calibration, wrist setting and ECG measurement, reports notification type 3 and supplies its own
 * home icon.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1790;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device1790 extends ZallelinDevice{
    public static final int FRAGMENT_HEALTH1790=7;
    public Device1790() {
        deviceNo= device_1790;
        filterName= "1790";
        connectDrawableId= R.drawable.binddevice_connected_1790;
        updateNo="1790";
        OnlineWatchFaceNo="1790";
        hrvLength=17;
        activityLength=22;
        notifierType=new Notifier1790();
        FRAGMENT_HEALTH= FRAGMENT_HEALTH1790;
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
    public boolean needBpCalibration() {
        return true;
    }

    @Override
    public boolean needWristHandSet() {
        return true;
    }

    @Override
    public int Notificationtype() {
        return 3;
    }

    @Override
    public boolean needEcgMeasure() {
        return true;
    }

    @Override
    public int getHomeIconId() {
        return R.drawable.more_checked;
    }
}
