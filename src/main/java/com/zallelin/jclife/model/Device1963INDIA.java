/*
 * Profile of a watch model on the ZallelinDevice base, pairing Notifier1963yh30 with the 1963yh30
 * notify array. It builds 16-byte language and social packets whose only set bytes are 0x03 in
 * byte 0 and a 0x81/0x80 flag, then passes them to crcValue. It maps customer indexes through a
 * fixed table. Fixed overrides enable temperature data with byte 0x62, manual temperature,
 * blood-pressure calibration and device language setting, and supply style image names and counts.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1963yh30;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class Device1963INDIA extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH1939 = 10;

	public Device1963INDIA() {
		deviceNo = device_1751;
		filterName = "1838";
		connectDrawableId = R.drawable.binddevice_1963;
		updateNo = "1963YHINDIA";
		OnlineWatchFaceNo = "1963YHINDIA";
		hrvLength = 15;
		activityLength = 24;
		notifierType = new Notifier1963yh30();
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

	int[] customerStyle = { 1, 4, 6, 9 };

	/**
	 * Looks up customerStyle by position: customerId 0, 1, 2 and 3 give 1, 4, 6 and 9. Any other
	 * index throws ArrayIndexOutOfBoundsException, even though getCustomerWatchStyleSize returns
	 * 5.
	 */
	public int getCustomerStyleId(int customerId) {
		return customerStyle[customerId];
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
		return "india1963_";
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
		return 11;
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

	@Override
	public int getNotifyArray() {
		return R.array.notify_array_1963yh30;
	}
}
