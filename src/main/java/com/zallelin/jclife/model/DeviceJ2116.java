/*
 * Profiles one watch model: the constructor sets the identity fields, including health fragment
 * index 10 from its own constant, and the overrides return fixed resources and flags. Two methods
 * build 16-byte command frames with header byte 0x03. enableSocialSetting puts its flag at byte 13
 * and changeDeviceLanguage puts its flag at byte 14, each using 0x81 for true and 0x80 for false.
 * Both pass the frame to the inherited crcValue before returning it. The social-notify and
 * temperature-history command bytes are fixed at 100 and 98.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

public class DeviceJ2116 extends ZallelinDevice {

	public static final int FRAGMENT_HEALTH1939 = 10;

	int[] customerStyle = {1,4,6,9};

	public DeviceJ2116() {
		this.deviceNo = device_1751;
		this.filterName = "1838";
		this.connectDrawableId = R.drawable.binddevice_2116;
		this.updateNo = "J2116";
		this.OnlineWatchFaceNo = "J2116";
		this.hrvLength = 15;
		this.activityLength = 24;
		this.notifierType = new Notifier1755();
		this.FRAGMENT_HEALTH = FRAGMENT_HEALTH1939;
	}


	/**
	 * Indexes the four-entry customerStyle table: positions 0 to 3 return 1, 4, 6 or 9, and any
	 * other position throws ArrayIndexOutOfBoundsException.
	 */
	public int getCustomerStyleId(int position){
		return customerStyle[position];
	}

	@Override
	public byte getSocialNotifyCmd() {
		// 100 fits in a signed byte, so the cast leaves the value unchanged; the same holds for 98
		// below.
		return (byte) 100;
	}

	@Override
	public boolean hasDiyWatchFace(){
		return false;
	}

	@Override
	public byte getTempHistoryCmd() {
		return (byte) 98;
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
	public byte[] enableSocialSetting(boolean isEnable){
		// All other bytes stay zero, and crcValue runs only after byte 13 is set, so it works on
		// the finished frame.
		byte[] data = new byte[16];
		data[0] = 0x03;
		data[13] = (byte) (isEnable ? 0x81 : 0x80);
		crcValue(data);
		return data;

	}
	@Override
	public Class toResActivity(){
		return ResUpdateDoubleByteActivity.class;

	}

	@Override
	public byte[] changeDeviceLanguage(boolean isChinese){
		byte[] data = new byte[16];
		data[0] = 0x03;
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
		return R.drawable.home_con_2116;
	}

	@Override
	public int getDisconnectHomeDrawableId() {
		return R.drawable.home_dis_2116;
	}

	@Override
	public int getScanDeviceDrawable() {
		return R.drawable.product_2116;
	}

	@Override
	public int getWatchStyleSize() {
		return 11;
	}

	@Override
	public int getWatchStyleHeight() {
		return 240;
	}

	@Override
	public String getWatchStyleDrawableName() {
		// Uses the style2025_ prefix and the style2025_selected drawable rather than a set named
		// for this model.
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
	public boolean needSocialSetting() {
		return false;
	}


	@Override
	public boolean needBpCalibration(){
		return false;
	}
	@Override
	public int getTempSettingIndex() {
		return 4;
	}
}
