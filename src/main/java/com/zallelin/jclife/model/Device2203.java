/*
 * Profiles one watch model for the app: the constructor fills the inherited identity fields
 * (device number, scan filter name, update and watch-face numbers, data lengths, notifier and
 * health fragment index), and the overrides answer the base class's queries. Most overrides return
 * a constant resource id, count, name prefix or feature flag. getCustomerStyleId reads from a
 * small table. changeDeviceLanguage builds a 16-byte command frame and passes it to the inherited
 * crcValue before returning it.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;

public class Device2203 extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH2025 = 11;
	
	/**
	 * Four custom style ids, read by zero-based position through getCustomerStyleId.
	 */
	int[] customerStyle = {1,4,6,9};

	public Device2203(){
		this.deviceNo = device_1751;
		this.filterName = "1838";
		this.connectDrawableId = R.drawable.binddevice_2113;
		this.updateNo = "2203";
		this.OnlineWatchFaceNo = "2203";
		this.hrvLength = 15;
		this.activityLength = 24;
		this.notifierType = new Notifier1755();
		this.FRAGMENT_HEALTH = 10;
	}

	/**
	 * Valid positions are 0 to 3, so position 2 returns 6; any other position throws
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
	public Class toResActivity(){
		return ResUpdate2025Activity.class;

	}

	@Override
	public byte[] changeDeviceLanguage(boolean isChinese){
		// Java zero-fills the new array, so before crcValue runs only byte 0 and byte 14 hold
		// values; crcValue is called last so it sees the finished buffer.
		byte[] data = new byte[16];
		data[0] = 0x03;
		// 0x81 and 0x80 exceed the signed byte range, so the cast stores -127 for Chinese and -128
		// otherwise, keeping the bit patterns 10000001 and 10000000.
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
		return R.drawable.home_con_2113;
	}

	@Override
	public int getDisconnectHomeDrawableId() {
		return R.drawable.home_dis_2113;
	}

	@Override
	public int getScanDeviceDrawable() {
		return R.drawable.product_2113;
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
		return "style2203_";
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
	public boolean CloseQrCode(){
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
	public int getTempSettingIndex() {
		return 4;
	}

	@Override
	public boolean isRtkOtaMode() {
		return true;
	}


}
