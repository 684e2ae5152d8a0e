/*
 * Sets the ZallelinDevice fields for the 1939 model. It shares the device_1751 number and the
 * "1838" filter name, while its update and watch-face numbers use "1939". Resource updates go to
 * ResUpdateDoubleByteActivity, GPS updates are off, needSpo2 is on, and the model sets its own
 * FRAGMENT_HEALTH value.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1939 extends ZallelinDevice {
	/**
	 * The constructor copies this into the inherited FRAGMENT_HEALTH field.
	 */
	public static final int FRAGMENT_HEALTH1939 = 10;

	public Device1939() {
		deviceNo = device_1751;
		filterName = "1838";
		connectDrawableId = R.drawable.binddevice_connected;
		updateNo = "1939";
		OnlineWatchFaceNo = "1939";
		hrvLength = 15;
		activityLength = 24;
		notifierType = new Notifier1755();
		FRAGMENT_HEALTH = FRAGMENT_HEALTH1939;
	}

	@Override
	public Class toResActivity() {
		return ResUpdateDoubleByteActivity.class;
	}

	@Override
	public int Notificationtype() {
		return 9;
	}

	@Override
	public boolean isNeedGpsUpdate() {
		return false;
	}

	@Override
	public boolean needSpo2() {
		return true;
	}
}
