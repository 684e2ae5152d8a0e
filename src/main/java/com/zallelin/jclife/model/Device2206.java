/*
 * Profiles one watch model: the constructor sets the inherited identity fields, and the overrides
 * return fixed drawables, array resources, sizes and feature flags. Besides the watch-style,
 * brightness and language settings, it switches on extra features: sport mode setting, wash,
 * women's health, pregnancy cycle, power saving, contact sync and music status. getCustomerStyleId
 * reads from a four-entry table. changeDeviceLanguage is the only method that builds data: it
 * fills a 16-byte frame and passes it through the inherited crcValue.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;

public class Device2206 extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH2025 = 11;
	
	/**
	 * Four custom style ids, indexed from 0 by getCustomerStyleId.
	 */
	int[] customerStyle = {1,4,6,9};

	public Device2206(){
		this.deviceNo = device_1751;
		this.filterName = "1838";
		this.connectDrawableId = R.drawable.binddevice_2113;
		this.updateNo = "2206";
		this.OnlineWatchFaceNo = "2206";
		this.hrvLength = 15;
		this.activityLength = 24;
		this.notifierType = new Notifier1755();
		this.FRAGMENT_HEALTH = 10;
	}

	/**
	 * Position must be 0 to 3: position 0 returns 1, position 3 returns 9, and position 4 throws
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
		// Untouched bytes stay zero, so before crcValue runs the frame holds only 0x03 at byte 0
		// and the language byte at 14; crcValue comes after every field is set.
		byte[] data = new byte[16];
		data[0] = 0x03;
		// true stores 0x81, which is -127 as a signed byte; false stores 0x80, which is -128.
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
		return R.drawable.home_con_2206;
	}

	@Override
	public int getDisconnectHomeDrawableId() {
		return R.drawable.home_dis_2206;
	}

	/**
	 * Returns the same product drawable as getScanDeviceDrawable, not the binddevice drawable
	 * assigned to connectDrawableId in the constructor.
	 */
	@Override
	public int getConnectDrawableId() {
		return R.drawable.product_2206;
	}

	@Override
	public int getScanDeviceDrawable() {
		return R.drawable.product_2206;
	}

	@Override
	public int getModeArray() {
		return R.array.workout_array2206;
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
		return "style2206_";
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
		return R.drawable.style2206_selected;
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
		return R.array.img_workoutlist_2206array;
	}

	/**
	 * From here through NeedMusicStatus, every extra feature flag returns true for this model.
	 */
	@Override
	public boolean HaveSportModeSet() {
		return true;
	}
	@Override
	public boolean HaveWash() {
		return true;
	}

	@Override
	public boolean HaveWomenHealth() {
		return true;
	}

	@Override
	public boolean HavePregnancyCycle() {
		return true;
	}

	@Override
	public boolean PowerSavingMode() {
		return true;
	}

	@Override
	public boolean NeedSyncContacts() {
		return true;
	}

	@Override
	public boolean NeedMusicStatus() {
		return true;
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
