/*
 * Configures a model with the same device number, filter name, drawable and notifier as
 * Device1860, set apart by updateNo and OnlineWatchFaceNo "1860g". Its overrides match Device1860,
 * except that it leaves needTempData and needSpo2 to the inherited versions.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1860G extends ZallelinDevice{

    public Device1860G() {
        deviceNo= device_1751;
        filterName= "venucia";
        connectDrawableId= R.drawable.device_1860;
        updateNo="1860g";
        OnlineWatchFaceNo="1860g";
        hrvLength=15;
        // activityLength is 23 here, where Device1860 uses 24, while hrvLength stays at 15.
        activityLength=23;
        notifierType=new Notifier1755();
    }
    @Override
    public Class toResActivity() {
        return ResUpdateDoubleByteActivity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return true;
    }

    @Override
    public boolean needChangeBrightless() {
        return true;
    }



    @Override
    public boolean needRankDisplay() {
        return true;
    }

    @Override
    public boolean needChangeWatchStyle() {
        return true;
    }



    @Override
    public boolean needOnlineWatchFaceUpdate() {
        return false;
    }

    @Override
    public boolean isRtkOtaMode() {
        return false;
    }

    @Override
    public int Notificationtype() {
        return 6;
    }


    @Override
    public boolean needSos() {
        return false;
    }
}
