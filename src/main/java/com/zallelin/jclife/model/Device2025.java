/*
 * Configures the app for the watch model that, alone among these profiles, uses device_2025 with
 * Notifier2025. The constructor overwrites inherited ZallelinDevice fields. The overrides pick the
 * 2025 style, workout and notification arrays, the 2025 resource-update screen, and switches for
 * SpO2, temperature, language and online watch faces. As a DiyWatchFaceImpl it supplies
 * DiyWatchFace2025e data for custom faces, and its two command builders return 16-byte frames
 * finished by crcValue.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier2025;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;
import com.zallelin.jclife.minterface.DiyWatchFace2025e;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;

public class Device2025 extends ZallelinDevice implements DiyWatchFaceImpl{
	
	
	public Device2025(){
		super();
		deviceNo=device_2025;
		filterName="1838";
		connectDrawableId=R.drawable.binddevice_1963;
		updateNo="2025";
		OnlineWatchFaceNo="2025";
		hrvLength=15;
		activityLength=24;
		notifierType=new Notifier2025();
		// Reads the static constant declared below the constructor, so FRAGMENT_HEALTH becomes 10.
		FRAGMENT_HEALTH=FRAGMENT_HEALTH1939;
	}
	
	
	@Override
	public Class toResActivity() {
		return ResUpdate2025Activity.class;
	}
	
	/**
	 * Field initializers run after super() returns. If ZallelinDevice's constructor called
	 * getCustomerStyleId, this array would still be null.
	 */
	int[] customerStyle=new int[]{
			1,4,6,9
	};
	
	public int displayStyleDrawableId(){
		return R.drawable.style1963_display_bg;
	};
	
	/**
	 * Index 0 returns 1 and index 3 returns 9; a negative index or one above 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getCustomerStyleId(int index){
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
		// 0x81 when enabled and 0x80 when not; the two differ only in the low bit.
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
		// Byte 14 holds the language flag, so this frame and the social frame share byte 0 but
		// never write the same flag slot.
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

	public static final int FRAGMENT_HEALTH1939=10;
	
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
	public boolean CloseQrCode() {
		return true;
	}

	@Override
	public DiyWatchFaceData getDiyWatchFaceData() {
		// Returns a new DiyWatchFace2025e on every call, so each caller gets its own instance.
		return new DiyWatchFace2025e();
	}
}
