/*
 * Profile of a watch model on the ZallelinDevice base. The constructor sets the identity fields
 * and FRAGMENT_HEALTH from its own constant. The overrides turn HRV, stress, blood-pressure data
 * and GPS update off, and SpO2 on. They also supply the 1939 home images and a deep-sleep limit of
 * 3.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1939d extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH1939 = 10;

	public Device1939d() {
		deviceNo = device_1751;
		// The filterName "1838" is shared with every 1939 and 1963 profile and with Device1860x,
		// so the filter string alone does not pick this profile.
		filterName="1838";
		connectDrawableId = R.drawable.connect_1939w;
		updateNo="1939d";
		OnlineWatchFaceNo="1939d";
		hrvLength=15;
		activityLength=24;
		notifierType=new Notifier1755();
		FRAGMENT_HEALTH=FRAGMENT_HEALTH1939;

	}

	int[] customerStyle = { 1, 4, 6, 9 };
	
	@Override
	public boolean needHrvData() {
		return false;
	}
	@Override
	public Class toResActivity() {
		return ResUpdateDoubleByteActivity.class;
	}

	@Override
	public boolean needStress() {
		return false;
	}

	@Override
	public boolean needBpData() {
		return false;
	}

	@Override
	public int Notificationtype() {
		return 9;
	}

	@Override
	public int getConnectHomeDrawableId() {
		return R.drawable.home_con_1939;
	}

	@Override
	public int getDisconnectHomeDrawableId() {
		return R.drawable.home_dis_1939;
	}


	@Override
	public int getDeepSleepLimitValue() {
		return 3;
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
