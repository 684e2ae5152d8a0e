/*
 * Profile of a watch model on the ZallelinDevice base. The constructor sets the inherited identity
 * and record-length fields, and the overrides return constant feature answers. It uses
 * Notifier1755 with the 1860a notify array, and turns GPS update, brightness, rank display,
 * watch-style change and SpO2 on.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1860a06 extends ZallelinDevice {
	public Device1860a06() {
		deviceNo = device_1751;
		// Here filterName matches updateNo and OnlineWatchFaceNo, unlike Device1860a05 and
		// Device1860slen, which both filter on "venucia".
		filterName="1860a-06"; 
		connectDrawableId = R.drawable.device_1860;
		updateNo = "1860a-06";
		OnlineWatchFaceNo = "1860a-06";
		hrvLength = 15;
		activityLength = 23;
		notifierType = new Notifier1755();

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

	/**
	 * SpO2 is turned on here. needBpData is not overridden, so the ZallelinDevice default applies.
	 */
	@Override
	public boolean needSpo2() {
		return true;
	}

}
