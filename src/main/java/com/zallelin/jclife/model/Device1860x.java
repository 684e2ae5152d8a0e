/*
 * Profile of a watch model on the ZallelinDevice base, made of constants only. The constructor
 * sets the identity, image and record-length fields and selects Notifier1755. The overrides keep
 * brightness and watch-style change on. GPS update, online watch faces, temperature data, SpO2,
 * SOS and the RTK OTA mode are all answered false.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

/**
 * Profile for 1860x. filterName "1838" is shared with the 1939 and 1963 profiles. getNotifyArray
 * is not overridden, so the notify array comes from ZallelinDevice, not the 1860a one.
 */
public class Device1860x extends ZallelinDevice {
	public Device1860x() {
		deviceNo = device_1751;
		filterName="1838";
		// Uses the generic binddevice_connected image rather than device_1860, which the other
		// 1860 profiles in this package use.
		connectDrawableId = R.drawable.binddevice_connected;
		updateNo="1860x";
		OnlineWatchFaceNo="1860x";
		hrvLength=15;
		activityLength=24;
		notifierType=new Notifier1755();
	}

	@Override
	public Class toResActivity() {
		return ResUpdateDoubleByteActivity.class;
	}

	@Override
	public int Notificationtype() {
		return 6;
	}

    @Override
    public boolean needTempData() {
        return false;
    }

    @Override
    public boolean isNeedGpsUpdate() {
       // False here, while every other profile in this package whose name starts with 1860 answers
       // true.
       return false;
    }

  @Override
    public boolean needChangeBrightless() {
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
    public boolean needSos() {
        return false;
    }

    @Override
    public boolean needChangeWatchStyle() {
        return true;
    }

    @Override
    public boolean needSpo2() {
        return false;
    }

}
