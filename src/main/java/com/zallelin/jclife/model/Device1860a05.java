/*
 * Profile of a watch model on the ZallelinDevice base, built entirely from constants. The
 * constructor sets the inherited fields, including FRAGMENT_HEALTH, and the overrides answer
 * feature questions. Notifier1860a is paired with the 1860a notify array. Blood-pressure data is
 * turned on, while SpO2 and temperature data are turned off.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1860a;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1860a05 extends ZallelinDevice {
	/**
	 * Holds 10, the same value the constructor assigns to FRAGMENT_HEALTH as a literal, so editing
	 * only one of the two would make them disagree.
	 */
	public static final int FRAGMENT_HEALTH1939 = 10;

	public Device1860a05() {
		deviceNo = device_1751;
		// Device1860slen sets the same filterName "venucia"; the two profiles differ in updateNo,
		// OnlineWatchFaceNo and several overrides.
		filterName="venucia";
		connectDrawableId = R.drawable.device_1860;
		updateNo = "1860a-05";
		OnlineWatchFaceNo = "1860a-05";
		hrvLength = 15;
		activityLength = 24;
		notifierType = new Notifier1860a();
		FRAGMENT_HEALTH = 10;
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
	public int getNotifyArray() {
		return R.array.notify_array_1860a;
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
	public boolean needOnlineWatchFaceUpdate() {
		return false;
	}

	@Override
	public boolean needRankDisplay() {
		return true;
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

	@Override
	public boolean needBpData() {
		return true;
	}
}
