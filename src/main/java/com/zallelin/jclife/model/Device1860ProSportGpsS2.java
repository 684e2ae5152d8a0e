/*
 * Configures one watch model on top of the shared ZallelinDevice base. The constructor fills the
 * inherited identity, image, firmware-update and record-length fields. Each override returns a
 * fixed feature answer. The model uses deviceNo device_1751 with Notifier1755, and turns GPS
 * update, brightness, rank display, watch-style change and SpO2 on.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1860ProSportGpsS2 extends ZallelinDevice {
    public Device1860ProSportGpsS2() {
		deviceNo=device_1751; 
		filterName="prosportgpss2";

		connectDrawableId=R.drawable.device_1860;
		updateNo="pro_sports_gps_s2";
		OnlineWatchFaceNo="1860g";
		// The record lengths here are 15 and 23, the same pair Device1860a06 uses; Device1860a05
		// and Device1860slen use 24 for activityLength.
		hrvLength=15; 
		activityLength=23;
		notifierType=new Notifier1755();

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
        // Online watch faces stay off even though OnlineWatchFaceNo is set to "1860g" above.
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
        return true;
    }

}
