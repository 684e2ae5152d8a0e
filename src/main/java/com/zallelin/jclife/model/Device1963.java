/*
 * Profile of a watch model on the ZallelinDevice base that also builds two 16-byte settings
 * packets. Both packets start with 0x03, set one flag byte and are handed to the inherited
 * crcValue last. The remaining overrides give the watch-style image names, counts and sizes, and
 * turn social setting, QR-code closing, SpO2, brightness and watch-style change on.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1963 extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH1939 = 10;

	public Device1963() {
		deviceNo = device_1751;
		filterName = "1838";
		connectDrawableId = R.drawable.binddevice_1963;
		updateNo = "1963";
		OnlineWatchFaceNo = "1963";
		hrvLength = 15;
		activityLength = 24;
		notifierType = new Notifier1755();
		FRAGMENT_HEALTH = FRAGMENT_HEALTH1939;

	}

	@Override
	public byte[] changeDeviceLanguage(boolean isEnglish) {
		byte[] data = new byte[16];
		data[0] = (byte) 0x03;
		data[14] = (byte) (isEnglish ? 0x81 : 0x80);
		crcValue(data);
		return data;
	}

	@Override
	public byte[] enableSocialSetting(boolean isSocial) {
		byte[] data = new byte[16];
		data[0] = (byte) 0x03;
		data[13] = (byte) (isSocial ? 0x81 : 0x80);
		crcValue(data);
		return data;
	}

	@Override
	public byte getSocialNotifyCmd() {
		return (byte) 0x64;
	}

	@Override
	public boolean needSocialSetting() {
		return true;
	}

	@Override
	public boolean CloseQrCode() {
		return true;
	}

	@Override
	public Class toResActivity() {
		return ResUpdateDoubleByteActivity.class;
	}

	@Override
	public int Notificationtype() {
		return 0;
	}

	@Override
	public boolean needSpo2() {
		return true;
	}

	@Override
	public boolean isNeedGpsUpdate() {
		return false;
	}

	@Override
	public String getWatchStyleDrawableName() {
		return "style1963_";
	}

	@Override
	public int getTopMargin() {
		return 0;
	}

	@Override
	public int getWatchStyleHeight() {
		return 240;
	}

	@Override
	public int getWatchStyleSize() {
		return 6;
	}

	@Override
	public String getCustomerWatchStyleDrawableName() {
		return "style1963_customer_";
	}

	@Override
	public int getCustomerWatchStyleSize() {
		return 4;
	}

	@Override
	public String getCustomerWatchTextStyleDrawableName() {
		return "watch1963_style_text";
	}

	@Override
	public int displayStyleDrawableId() {
		return R.drawable.style1963_display_bg;
	}

	@Override
	public int getSelectedDrawableId() {
		return R.drawable.style1963_selected;
	}

	@Override
	public boolean needChangeWatchStyle() {
		return true;
	}

	@Override
	public boolean needChangeBrightless() {
		return true;
	}
}
