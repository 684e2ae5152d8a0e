/*
 * Profiles one band model: the constructor sets the identity fields with device_1810 and a
 * Notifier1810, and the overrides switch features on or off. Resource updates are routed to
 * ResUpdateDoubleByteActivity.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

/**
 * COVIDBRA1
 */
public class DeviceCOVIDBRA1 extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH1810G = 9;

	public DeviceCOVIDBRA1() {
		this.deviceNo = device_1810;
		this.filterName = "1810";
		this.connectDrawableId = R.drawable.binddevice_connected_1810;
		this.updateNo = "COVIDBRA1";
		this.OnlineWatchFaceNo = "COVIDBRA1";
		// 0x0F is 15, the same HRV length the other profiles write in decimal.
		this.hrvLength = 0x0F;
		this.activityLength = 24;
		this.notifierType = new Notifier1810();
		// Takes the class's own constant, so this model's health fragment index is 9.
		this.FRAGMENT_HEALTH = FRAGMENT_HEALTH1810G;
	}

	@Override
	public Class toResActivity() {
		return ResUpdateDoubleByteActivity.class;

	}

	@Override
	public boolean isNeedGpsUpdate() {
		return false;
	}

	@Override
	public boolean needCamera() {
		return false;
	}

	@Override
	public boolean onlyThirdMode() {
		return true;
	}

	@Override
	public boolean needTempData(){
		return true;
	}

	@Override
	public int Notificationtype() {
		return 0;
	}

	@Override
	public boolean needSocialSetting() {
		return true;
	}

	@Override
	public boolean needSetDisplay() {
		return true;
	}

	@Override
	public boolean needSos() {
		return false;
	}

}
