/*
 * Configures the app for a watch model that pairs Notifier2025 with device_1751 and uses the 2025e
 * connect and home images. The constructor overwrites inherited ZallelinDevice fields, and the
 * overrides return fixed resource ids, style names and feature switches. Among those switches, ECG
 * measurement and ECG history are on, while PPG data and real-time temperature are off.
 * FRAGMENT_HEALTH is 11 rather than 10. It supplies DiyWatchFace2025e data for custom faces and
 * builds 16-byte social and language frames through crcValue.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier2025;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;
import com.zallelin.jclife.minterface.DiyWatchFace2025e;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;

public class Device2025E extends ZallelinDevice implements DiyWatchFaceImpl{
	
	
	public Device2025E(){
		super();
		// Uses device_1751 even though the notifier is Notifier2025; Device2025 pairs the same
		// notifier with device_2025.
		deviceNo=device_1751;
		filterName="1838";
		connectDrawableId=R.drawable.connected_2025e;
		updateNo="2025e";
		OnlineWatchFaceNo="2025e";
		hrvLength=15;
		activityLength=24;
		notifierType=new Notifier2025();
		// FRAGMENT_HEALTH2025 is a static constant declared further down, so the field is 11 here,
		// not the 10 used by Device2025.
		FRAGMENT_HEALTH=FRAGMENT_HEALTH2025;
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
	
	public int getCustomerStyleId(int index){
		// Valid indices are 0 to 3, e.g. index 2 returns 6; others throw
		// ArrayIndexOutOfBoundsException.
		return customerStyle[index];
	};
	@Override
	public boolean needChangeWatchStyle() {
		return true;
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
		byte nDispMode[]= new byte[16];
		nDispMode[0]=0x03;
		// Written after byte 0 and before crcValue; true gives 0x81, false 0x80.
		nDispMode[13]=(byte)(enable?0x81:0x80);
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
		// Byte 14, not 13, carries this flag, so sending a language frame leaves byte 13 at 0.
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
	
	/**
	 * Public and static, so other code can read the value as Device2025E.FRAGMENT_HEALTH2025
	 * without an instance.
	 */
	public static final int FRAGMENT_HEALTH2025=11;
	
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
		return R.drawable.home_con_2025e;
	}
	
	@Override
	public int getDisconnectHomeDrawableId() {
		return R.drawable.home_dis_2025e;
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
	public int getNotifyArray() {
		return R.array.notify_array_2025;
	}
	@Override
	public boolean needEcgMeasure() {
		return true;
	}


	@Override
	public boolean needEcgHistoryData() {
		return true;
	}


	@Override
	public boolean needPPGData() {
		return false;
	}


	@Override
	public boolean needRealTimeTemp() {
		return false;
	}


	@Override
	public boolean CloseQrCode() {
		return true;
	}

	@Override
	public DiyWatchFaceData getDiyWatchFaceData() {
		// Each call hands out a new DiyWatchFace2025e, the same type Device2025 returns.
		return new DiyWatchFace2025e();
	}
}
