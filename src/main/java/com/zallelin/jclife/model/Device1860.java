/*
 * Configures a model that shares device number device_1751, filter name "venucia" and the 1755
 * notifier with Device1751 and Device1860, and is set apart by updateNo "1860". Firmware goes
 * through the double-byte update activity. GPS update, brightness and watch style changes and rank
 * display are on. Online watch face update, temperature data, SpO2 and SOS are off, and
 * isRtkOtaMode returns false.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1860 extends ZallelinDevice{

    public Device1860() {
        deviceNo= device_1751;
        filterName= "venucia";
        connectDrawableId= R.drawable.device_1860;
        updateNo="1860";
        OnlineWatchFaceNo="1860";
        hrvLength=15;
        activityLength=24;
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
    public boolean needTempData() {
        return false;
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
        // Notification type 6 is shared with Device1860G.
        return 6;
    }

    @Override
    public boolean needSpo2() {
        return false;
    }

    @Override
    public boolean needSos() {
        return false;
    }
}
