/*
 * Profile of a watch model on the ZallelinDevice base. Beyond the constant identity fields, it
 * supplies the 1939 connected and disconnected home images. It turns temperature data on with
 * command byte 0x62 and temperature setting index 4, turns SpO2 on and GPS update off.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1939w extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH1939=10;
	public Device1939w() {
		deviceNo=device_1751;
		filterName="1838";
		connectDrawableId=R.drawable.connect_1939w;
		updateNo="1939w";
		OnlineWatchFaceNo="1939w";
		hrvLength=15;
		activityLength=24;
		notifierType=new Notifier1755();
		FRAGMENT_HEALTH=FRAGMENT_HEALTH1939;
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
	public int getConnectHomeDrawableId() {
		return R.drawable.home_con_1939;
	}

	@Override
	public int getDisconnectHomeDrawableId() {
		return R.drawable.home_dis_1939;
	}


	@Override
	public int getTempSettingIndex() {
		return 4;
	}

    @Override
    public boolean isNeedGpsUpdate() {
       return false;
    }

	@Override
	public boolean needSpo2() {
		return true;
	}

	@Override
	public boolean needTempData() {
		return true;
	}
	
	@Override
	public byte getTempHistoryCmd() {
		return (byte) 0x62;
	}

}
