/*
 * Profile of a watch model on the ZallelinDevice base. The constructor assigns fixed identity and
 * record-length fields, and each override returns a constant. It uses Notifier1860a and the 1860a
 * notify array, and explicitly turns blood-pressure data off.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1860a;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1860slen extends ZallelinDevice {
	public Device1860slen() {
		deviceNo = device_1751;
				filterName="venucia";
		connectDrawableId = R.drawable.device_1860;
		// With filterName "venucia" shared with Device1860a05, these "1860a-01" strings and the
		// blood-pressure answer are what set this profile apart.
		updateNo = "1860a-01";
		OnlineWatchFaceNo = "1860a-01";
		hrvLength = 15;
		activityLength = 24;
		notifierType = new Notifier1860a();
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

	@Override
	public boolean needBpData() {
		return false;
	}
}
