/*
 * Profile of a watch model on the ZallelinDevice base, close to Device1963INDIA but using
 * Notifier1755 and the base notify array. It sets hasFileNumber false and has 12 watch styles. Its
 * language and social methods fill a zeroed 16-byte array, set byte 0 and one flag byte, then call
 * crcValue. Constant overrides turn temperature data, manual temperature, blood-pressure
 * calibration and device language setting on.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1963YH extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH1939 = 10;

	public Device1963YH() {
		deviceNo = device_1751;
		filterName = "1838";
		connectDrawableId = R.drawable.binddevice_1963;
		updateNo = "1963YH";
		OnlineWatchFaceNo = "1963YH";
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

	
	int[] customerStyle = {1,4,6,9};
	/**
	 * customerId must be 0 to 3; for example, 3 returns 9, and 4 or a negative index throws.
	 */
	public int getCustomerStyleId(int customerId) {
		return customerStyle[customerId]; 
	}
	
	
	
	@Override
	public byte getSocialNotifyCmd() {
		return (byte) 0x64;
	}

	@Override
	public boolean hasFileNumber() {
		return false;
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
		return "style1963yh_";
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
		return 12;
	}

	@Override
	public String getCustomerWatchStyleDrawableName() {
		return "style1963yh_customer_";
	}

	@Override
	public int getCustomerWatchStyleSize() {
		return 5;
	}

	@Override
	public String getCustomerWatchTextStyleDrawableName() {
		return "watch1963yh_style_text";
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
	

	@Override
	public boolean needTempData() {
		return true;
	}
	@Override
	public byte getTempHistoryCmd() {
		return (byte) 0x62;
	}

	@Override
	public boolean needBpCalibration() {

		return true;
	}
	
	@Override
	public boolean needManualTemp() {
		return true;
	}
	
	@Override
	public int getTempSettingIndex() {
		return 4;
	}
	
	@Override
	public boolean needSetDeviceLanguage() {
		return true;
		
	}
}
