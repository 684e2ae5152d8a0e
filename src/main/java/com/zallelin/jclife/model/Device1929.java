/*
 * Profile of a watch model on the ZallelinDevice base. It is the only one in this package with
 * deviceNo device_1929 and Notifier1790. Its constant overrides turn ECG measurement and wrist
 * hand setting on, and GPS update off.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1790;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1929 extends ZallelinDevice {
    public Device1929() {
		deviceNo=device_1929; 
		filterName="1929";   
		connectDrawableId=R.drawable.binddevice_connected_1790;
		updateNo="1929";
		OnlineWatchFaceNo="1929";
		// These record lengths, 17 and 22, differ from the 15 and 24 used by the 1939 and 1963
		// profiles, so reuse them only for this device's data.
		hrvLength=17;
		activityLength=22;
		notifierType=new Notifier1790();
		// FRAGMENT_HEALTH is 7 here, against 10 in the 1939 and 1963 profiles.
		FRAGMENT_HEALTH=7;
	}

	@Override
	public Class toResActivity() {
		return ResUpdateDoubleByteActivity.class;
	}

	@Override
	public int Notificationtype() { 
		return 7;
	}
    @Override
    public boolean isNeedGpsUpdate() {
       return false;
    }
    @Override
    public boolean needEcgMeasure() {
       return true;
    }
    @Override
    public boolean needWristHandSet() {
       return true;
    }

}
