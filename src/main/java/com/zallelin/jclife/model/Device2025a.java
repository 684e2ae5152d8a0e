/*
 * Configures the app for a watch model that shares the 2025 style, workout, notification and
 * home-image resources and the 2025 resource-update screen. The constructor overwrites fields
 * inherited from ZallelinDevice, and the remaining overrides return fixed feature switches and
 * values. Its one command builder, changeDeviceLanguage, returns a 16-byte frame passed through
 * crcValue, and custom faces use DiyWatchFace2025e.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier2025;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;
import com.zallelin.jclife.minterface.DiyWatchFace2025e;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;

/**
 * Social setting, social notify command, temperature history and the temperature-data flag all
 * keep ZallelinDevice's behaviour here. Device2025E overrides all of them.
 */
public class Device2025a extends ZallelinDevice implements DiyWatchFaceImpl{
	
	
	public Device2025a(){
		// super() completes first, so these assignments win over values set in ZallelinDevice's
		// constructor.
		super();
		deviceNo=device_1751;
		filterName="1838";
		connectDrawableId=R.drawable.connected_2025e;
		updateNo="2025a";
		OnlineWatchFaceNo="2025a";
		hrvLength=15;
		activityLength=24;
		notifierType=new Notifier2025();
		// A literal 10, unlike Device2025b and Device2025E, which store 11 through
		// FRAGMENT_HEALTH2025.
		FRAGMENT_HEALTH=10;
	}
	
	
	@Override
	public Class toResActivity() {
		return ResUpdate2025Activity.class;
	}
	

	
	/**
	 * Four style numbers looked up by getCustomerStyleId, whose index must therefore be 0 to 3.
	 */
	int[] customerStyle=new int[]{
			1,4,6,9
	};
	
	public int displayStyleDrawableId(){
		return R.drawable.style1963_display_bg;
	};
	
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
	public byte[] changeDeviceLanguage(boolean isChs) {
		// The array starts zero-filled; only bytes 0 and 14 are set before crcValue runs on it.
		byte nDispMode[]= new byte[16];
		nDispMode[0]=0x03;
		// true stores 0x81 and false 0x80; the cast keeps the low eight bits, giving -127 and -128
		// as signed bytes.
		nDispMode[14]=(byte)(isChs?0x81:0x80);
		crcValue(nDispMode);
		return nDispMode;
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
	public int getCustomerWatchStyleSize() {
		return 5;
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
		// New instance on every call, so callers each get their own DiyWatchFace2025e.
		return new DiyWatchFace2025e();
	}
}
