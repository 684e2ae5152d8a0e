/*
 * Profiles one watch model that also supplies DIY watch-face data through DiyWatchFaceImpl. The
 * constructor sets the identity fields, using "safez" as the update number but "2025e" as the
 * online watch-face number, along with a Notifier2025 and health fragment index 11. Most overrides
 * return fixed resources, sizes and flags: ECG measurement, manual temperature and ECG history are
 * on, while real-time temperature and PPG are off. enableSocialSetting and changeDeviceLanguage
 * build 16-byte frames whose only set bytes before the inherited crcValue are header 3 and a flag
 * at byte 13 or 14.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier2025;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;
import com.zallelin.jclife.minterface.DiyWatchFace2025e;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;

public class DeviceSAFEZ extends ZallelinDevice implements DiyWatchFaceImpl {
	public static final int FRAGMENT_HEALTH2025 = 11;
	
	int[] customerStyle = {1,4,6,9};

	public DeviceSAFEZ(){
		this.deviceNo = device_1751;
		this.filterName = "1838";
		this.connectDrawableId = R.drawable.connected_2025e;
		this.updateNo = "safez";
		this.OnlineWatchFaceNo = "2025e";
		this.hrvLength = 15;
		this.activityLength = 24;
		this.notifierType = new Notifier2025();
		this.FRAGMENT_HEALTH = FRAGMENT_HEALTH2025;
	}

	/**
	 * Positions 0 to 3 return 1, 4, 6 or 9; any other position throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getCustomerStyleId(int position){
		return customerStyle[position];
	}
	
	@Override
	public int getTopMargin() {
		return 0;
	}

	@Override
	public boolean needSetDeviceLanguage() {
		return true;
	}

	@Override
	public boolean needEcgMeasure() {
		return true;
	}

	@Override
	public Class toResActivity(){
		return ResUpdate2025Activity.class;

	}

	@Override
	public byte[] changeDeviceLanguage(boolean isChinese){
		byte[] data = new byte[16];
		data[0] = 0x03;
		// After the cast, byte 14 holds -127 for Chinese and -128 otherwise; the rest stays zero
		// until crcValue, which is called last.
		data[14] = (byte) (isChinese ? 0x81 : 0x80);
		crcValue(data);
		return data;
	}

	@Override
	public boolean isNeedGpsUpdate() {
		return false;
	}

	@Override
	public int getConnectHomeDrawableId() {
		return R.drawable.home_con_2025e;
	}

	@Override
	public int getDisconnectHomeDrawableId() {
		return R.drawable.home_dis_2025e;
	}

	@Override
	public int getModeArray() {
		return R.array.workout_array2025;
	}

	@Override
	public int getModeImageArray() {
		return R.array.img_workout2025array;
	}

	@Override
	public boolean needSpo2() {
		return true;
	}

	@Override
	public int getWatchStyleSize() {
		return 12;
	}
	@Override
	public boolean needOnlineWatchFaceUpdate() {
		return true;
	}
	@Override
	public int getWatchStyleHeight() {
		return 240;
	}

	@Override
	public String getWatchStyleDrawableName() {
		return "style2025_";
	}

	@Override
	public boolean needChangeWatchStyle() {
		return true;
	}

	@Override
	public int Notificationtype() {
		return 0;
	}

	@Override
	public boolean needChangeBrightless() {
		return true;
	}

	@Override
	public boolean needLanguageUpdate() {
		return true;
	}

	@Override
	public int displayStyleDrawableId() {
		return R.drawable.style1963_display_bg;
	}

	@Override
	public int getSelectedDrawableId() {
		return R.drawable.style2025_selected;
	}
	@Override
	public int getCustomerWatchStyleSize() {
		return 5;
	}

	@Override
	public String getCustomerWatchStyleDrawableName() {
		return "style1963yh_customer_";
	}

	@Override
	public String getCustomerWatchTextStyleDrawableName() {
		return "watch1963yh_style_text";
	}

	@Override
	public boolean isMd5ResUpdate() {
		return true;
	}

	@Override
	public int getModeListImageArray() {
		return R.array.img_workoutlist2025array;
	}

	@Override
	public byte[] enableSocialSetting(boolean isEnable) {
		byte[] data = new byte[16];
		data[0] = 3;
		// Decimal 129 and 128 are the same bit patterns as 0x81 and 0x80; after the cast they are
		// stored at byte 13 as -127 and -128.
		data[13] = (byte) (isEnable ? 129 : 128);
		crcValue(data);
		return data;
	}

	@Override
	public byte getSocialNotifyCmd() {
		return 100;
	}

	@Override
	public byte getTempHistoryCmd() {
		return 98;
	}

	@Override
	public int getTempSettingIndex() {
		return 4;
	}

	@Override
	public int getNotifyArray() {
		return R.array.notify_array_2025;
	}

	@Override
	public boolean needTempData() {
		return true;
	}

	@Override
	public boolean needManualTemp() {
		return true;
	}

	@Override
	public boolean needRealTimeTemp() {
		return false;
	}

	@Override
	public boolean isRtkOtaMode() {
		return true;
	}

	@Override
	public DiyWatchFaceData getDiyWatchFaceData() {
		// Creates a new DiyWatchFace2025e on every call, so two calls never return the same
		// object.
		return new DiyWatchFace2025e();
	}

	@Override
	public boolean needEcgHistoryData() {
		return true;
	}

	@Override
	public boolean needPPGData() {
		return false;
	}

}
