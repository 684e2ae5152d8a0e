/*
 * Configures the app for one watch model. The constructor overwrites fields inherited from
 * ZallelinDevice, and the overrides return fixed resource ids, style names, feature switches and
 * command bytes that callers query. Watch-style switching is off, while the style names, workout
 * arrays and resource-update screen follow the 2025 set. enableSocialSetting and
 * changeDeviceLanguage each build a fresh 16-byte frame and pass it through crcValue before
 * returning it.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;

public class Device1965TX extends ZallelinDevice{
	
	public Device1965TX(){
		// super() runs first, so every assignment below replaces whatever ZallelinDevice's
		// constructor put in the same field.
		super();
		deviceNo=device_1751;
		filterName="1838";
		connectDrawableId=R.drawable.binddevice_1965;
		updateNo="1965Tx";
		OnlineWatchFaceNo="1965Tx";
		hrvLength=15;
		activityLength=24;
		notifierType=new Notifier1755();
		// A literal 10 here; Device2025 and Device2022TempSpo2 reach the same value through their
		// FRAGMENT_HEALTH1939 constant.
		FRAGMENT_HEALTH=10;
	}
	
	@Override
	public Class toResActivity() {
		return ResUpdate2025Activity.class;
	}
	
	
	int[] customerStyle=new int[]{
			1,4,6,9
	};
	
	public int displayStyleDrawableId(){
		return R.drawable.style1963_display_bg;
	};
	
	/**
	 * Maps a position in customerStyle to a style number, e.g. index 1 returns 4; any index
	 * outside 0 to 3 throws ArrayIndexOutOfBoundsException.
	 */
	public int getCustomerStyleId(int index){
		return customerStyle[index];
	};
	@Override
	public boolean needChangeWatchStyle() {
		return false;
	}
	
	@Override
	public String getWatchStyleDrawableName() {
		return "style2025_";
	}
	

	@Override
	public int getSelectedDrawableId() {
		return R.drawable.style2025_selected;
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
	public int getModeListImageArray() {
		return R.array.img_workoutlist2025array;
	}
	
	@Override
	public byte[] enableSocialSetting(boolean enable) {
		// A new Java byte array starts all zero, so every byte not written below is sent as 0.
		byte nDispMode[]= new byte[16];
		nDispMode[0]=0x03;
		// The flag flips only the low bit: true stores 0x81, which as a signed byte is -127, and
		// false stores 0x80, or -128.
		nDispMode[13]=(byte)(enable?0x81:0x80);
		// Called once the flag byte is in place, so it sees the finished frame; any write to the
		// array after this call would escape it.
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
	public boolean needSetDeviceLanguage() {
		return true;
	}
	@Override
	public byte[] changeDeviceLanguage(boolean isChs) {
		byte nDispMode[]= new byte[16];
		nDispMode[0]=0x03;
		// Same layout as the social frame, but the flag sits in byte 14 and byte 13 stays 0.
		nDispMode[14]=(byte)(isChs?0x81:0x80);
		crcValue(nDispMode);
		return nDispMode;
	}
	@Override
	public boolean isNeedGpsUpdate() {
		return false;
	}
	
	@Override
	public boolean isMd5ResUpdate() {
		return true;
	}

	@Override
	public boolean isRtkOtaMode() {
		return true;
	}
	@Override
	public int Notificationtype() {
		return 0;
	}
	

	@Override
	public int getWatchStyleSize() {
		return 12;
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
	public boolean needEcgMeasure() {
		return false;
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
	public boolean needManualTemp() {
		return true;
	}
	@Override
	public boolean needChangeBrightless() {
		return true;
	}
	
	
	@Override
	public String getCustomerWatchStyleDrawableName() {
		return "style1963yh_customer_";
	}
	@Override
	public String getCustomerWatchTextStyleDrawableName(){
		return "watch1963yh_style_text";
	};
	
	@Override
	public int getConnectHomeDrawableId() {
		return R.drawable.home_con_1965;
	}
	
	@Override
	public int getDisconnectHomeDrawableId() {
		return R.drawable.home_dis_1965;
	}
	
	@Override
	public boolean needTempData() {
		return true;
	}
	
	@Override
	public int getTempSettingIndex() {
		return 4;
	}
	
	
	@Override
	public boolean needOnlineWatchFaceUpdate() {
		return true;
	}
	@Override
	public boolean needLanguageUpdate() {
		return true;
	}
	
	
	@Override
	public int getScanDeviceDrawable() {
		return R.drawable.product_1965;
	}
}
