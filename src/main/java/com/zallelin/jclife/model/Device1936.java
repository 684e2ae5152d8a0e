/*
 * Sets the ZallelinDevice fields for the 1936 model in its constructor: device number, scan filter
 * name, update and watch-face numbers, hrvLength, activityLength and a Notifier1755 notifier.
 * Resource updates go to ResUpdateActivity, and GPS updates are turned off.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateActivity;

public class Device1936 extends ZallelinDevice {
	public Device1936() {
		deviceNo = device_1936;
		filterName = "1936";
		connectDrawableId = R.drawable.binddevice_connected;
		updateNo = "1936";
		OnlineWatchFaceNo = "1936";
		hrvLength = 15;
		activityLength = 24;
		notifierType = new Notifier1755();
	}

	@Override
	public Class toResActivity() {
		return ResUpdateActivity.class;
	}

	@Override
	public boolean isNeedGpsUpdate() {
		return false;
	}
}
