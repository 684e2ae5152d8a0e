/*
 * Profile of a watch model on the ZallelinDevice base. The constructor sets fixed identity fields
 * and FRAGMENT_HEALTH 10. The overrides turn SpO2 and temperature data on and GPS update off, and
 * give 0x62 as the temperature history command byte.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1939e extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH1939=10;

	public Device1939e() {
		deviceNo=device_1751;
		filterName="1838";
		connectDrawableId=R.drawable.binddevice_connected;
		updateNo="1939e";
		OnlineWatchFaceNo="1939e";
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
