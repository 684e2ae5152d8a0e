/*
 * Configures the app for a watch model that uses the 1963 style resources. The constructor
 * overwrites inherited ZallelinDevice fields, and the overrides return fixed resource ids, style
 * names, feature switches and command bytes. Watch-style switching is on with 6 styles, and social
 * settings are switched on through needSocialSetting.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;

/**
 * Resource updates go through ResUpdateDoubleByteActivity, not the 2025 activity. The MD5 and
 * OTA-mode flags are left to ZallelinDevice.
 */
public class Device2022TempSpo2 extends ZallelinDevice{
	
	
	public Device2022TempSpo2(){
		super();
		deviceNo=device_1751;
		filterName="1838";
		connectDrawableId=R.drawable.binddevice_1963;
		updateNo="2022";
		OnlineWatchFaceNo="2022";
		hrvLength=15;
		activityLength=24;
		notifierType=new Notifier1755();
		// FRAGMENT_HEALTH1939 is declared lower in the class, but as a static constant it is
		// already 10 when the constructor reads it.
		FRAGMENT_HEALTH=FRAGMENT_HEALTH1939;
	}
	
	
	@Override
	public Class toResActivity() {
		return ResUpdateDoubleByteActivity.class;
	}
	
	public int displayStyleDrawableId(){
		return R.drawable.style1963_display_bg;
	};
	
	
	@Override
	public boolean needChangeWatchStyle() {
		return true;
	}
	
	@Override
	public String getWatchStyleDrawableName() {
		return "style1963_";
	}
	

	@Override
	public int getSelectedDrawableId() {
		return R.drawable.style1963_selected;
	}
	
	
	/**
	 * Builds a new array on each call, so a caller that changes the returned bytes does not affect
	 * later frames.
	 */
	@Override
	public byte[] enableSocialSetting(boolean enable) {
		byte nDispMode[]= new byte[16];
		nDispMode[0]=0x03;
		nDispMode[13]=(byte)(enable?0x81:0x80);
		// Runs on the completed frame, after byte 0 and the flag byte 13 are set.
		crcValue(nDispMode);
		return nDispMode;
	}
	
	@Override
	public byte getSocialNotifyCmd() {
		return 0x64;
	}
	
	@Override
	public boolean needSpo2() {
		return true;
	}
	
	@Override
	public boolean needSocialSetting() {
		return true;
	}
	
	@Override
	public boolean needSetDeviceLanguage() {
		return true;
	}
	@Override
	public byte[] changeDeviceLanguage(boolean isChs) {
		byte nDispMode[]= new byte[16];
		nDispMode[0]=0x03;
		// The language flag goes into byte 14, 0x81 for true and 0x80 for false; byte 13 is left
		// 0.
		nDispMode[14]=(byte)(isChs?0x81:0x80);
		crcValue(nDispMode);
		return nDispMode;
	}
	@Override
	public boolean isNeedGpsUpdate() {
		return false;
	}
	
	/**
	 * Public and static, so other classes can read it as Device2022TempSpo2.FRAGMENT_HEALTH1939
	 * without an instance.
	 */
	public static final int FRAGMENT_HEALTH1939=10;
	
	@Override
	public int Notificationtype() {
		return 0;
	}
	

	@Override
	public int getWatchStyleSize() {
		return 6;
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
	public int getCustomerWatchStyleSize() {
		return 5;
	}
	
	
	@Override
	public byte getTempHistoryCmd() {
		return (byte) 0x62;
	}
	
	@Override
	public boolean needChangeBrightless() {
		return true;
	}
	
	
	@Override
	public String getCustomerWatchStyleDrawableName() {
		return "style1963_customer_";
	}
	@Override
	public String getCustomerWatchTextStyleDrawableName(){
		return "watch1963_style_text";
	};
	

	
	@Override
	public boolean needTempData() {
		return true;
	}
	
	@Override
	public int getTempSettingIndex() {
		return 4;
	}
}
