/*
 * Configures the app for a watch model that, like Device2025E, pairs Notifier2025 with device_1751
 * and uses FRAGMENT_HEALTH 11 with the 2025e images. The constructor overwrites inherited
 * ZallelinDevice fields, and the overrides return fixed resource ids, style names and feature
 * switches. Its update number is 2025b, but getOnlineWatchFaceNo reports 2025.
 * changeDeviceLanguage builds a 16-byte frame through crcValue, and custom faces use
 * DiyWatchFace2025e.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.Notifier2025;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ResUpdate2025Activity;
import com.zallelin.jclife.minterface.DiyWatchFace2025e;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;

/**
 * Overrides the temperature history command and the temperature flags. Social setting is left to
 * ZallelinDevice.
 */
public class Device2025b extends ZallelinDevice implements DiyWatchFaceImpl{
	
	/**
	 * Static and declared before the constructor, so it already holds 11 when the constructor
	 * assigns it to FRAGMENT_HEALTH.
	 */
	public static final int FRAGMENT_HEALTH2025=11;
	
	public Device2025b(){
		super();
		deviceNo=device_1751;
		filterName="1838";
		connectDrawableId=R.drawable.connected_2025e;
		updateNo="2025b";
		OnlineWatchFaceNo="2025b";
		hrvLength=15;
		activityLength=24;
		notifierType=new Notifier2025();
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
		// customerStyle holds four entries, so only index 0 to 3 is accepted, e.g. index 3 returns
		// 9; anything else throws ArrayIndexOutOfBoundsException.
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
		byte nDispMode[]= new byte[16];
		nDispMode[0]=0x03;
		// Only byte 14 carries the flag, 0x81 for true and 0x80 for false; crcValue then runs on
		// the finished array.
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
	
	// Online watch faces are shared with the 2025 model
	@Override
	public String getOnlineWatchFaceNo() {
		// The OnlineWatchFaceNo field set in the constructor still holds "2025b", so code that
		// reads the field directly sees that value; only calls to this getter get "2025".
		return "2025";
	}

	@Override
	public boolean CloseQrCode() {
		return true;
	}

	@Override
	public DiyWatchFaceData getDiyWatchFaceData() {
		// Returns a fresh object each time, of the same DiyWatchFace2025e type that Device2025 and
		// Device2025E return.
		return new DiyWatchFace2025e();
	}
}
