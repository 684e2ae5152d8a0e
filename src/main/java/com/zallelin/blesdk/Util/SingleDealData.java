/*
 * Builds fixed-layout command packets for a BLE wearable and routes packets received from it to a
 * DataListener. Most builders fill a 16-byte array in three steps: the first byte selects the
 * command, arguments go at fixed offsets, and crcValue then writes an additive checksum into the
 * last byte. sendData maps a SendCmdState, plus an optional SendData model, to one of these
 * builders. receiveUpdateValue switches on the first byte of an incoming packet, decodes it inline
 * or through ResolveUtil, and calls dataCallback with a matching SendCmdState. Static flags such
 * as device, FindWomenHealth, FindSportModeSet, UseTemporary and Open2206Br are set when a request
 * is built and read when its reply arrives, so a reply is interpreted according to the most recent
 * request of that kind.
 */
package com.zallelin.blesdk.Util;

import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.AutomicHeart;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.ControlHRV;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.blesdk.model.DeviceID;
import com.zallelin.blesdk.model.DeviceName;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.MotSign;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.blesdk.model.Notifier1790;
import com.zallelin.blesdk.model.Notifier1810_G;
import com.zallelin.blesdk.model.Notifier2025;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.blesdk.model.SendData;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.blesdk.model.WeatherData;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.PregnancyCycle;
import com.zallelin.jclife.model.WomenHealth;
import com.zallelin.jclife.model.contact.ContactData;
import com.zallelin.jclife.utils.ResolveData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Every member is static, so no instance is needed. The mutable static fields are shared by every
 * caller in the process.
 */
public class SingleDealData {
	public static final String TAG = "SingleDealData";
	/**
	 * Temperature-unit byte values meant as the tempUnitC argument of SetTempUnit. As signed Java
	 * bytes they are -128 and -127.
	 */
	public static  final byte TempUnit_C=(byte) 128;
	public static  final byte TempUnit_F=(byte) 129;

	/**
	 * Decides how a 0x60 reply is decoded: receiveUpdateValue treats it as SpO2 data when device
	 * equals deviceSpo, and as temperature data otherwise. getTempHistoryData overwrites it on
	 * each call.
	 */
	public static int device=1;
	/**
	 * Defaults to 0 while deviceSpo defaults to 1, so the two stay distinct unless one is
	 * reassigned. If they were ever equal, every 0x60 reply would take the SpO2 branch.
	 */
	public static int deviceTemp;//体温
	public static int deviceSpo=1;//血氧
	/**
	 * 获取发送数据的包
	 */
	public static byte[] sendData(SendCmdState cs,SendData sendData){

		// Returns null for any state without a case here, so callers must check the result before
		// writing it. Most cases cast sendData to the model their builder expects, and a wrong
		// model type throws ClassCastException. setDeviceInfo, setInfo and setDeviceTime instead
		// test with instanceof and fall back to a mostly zero packet. Cases that need no data
		// ignore the argument.
		byte[] value = null;
		switch (cs) {
			case SET_FACTORY:
				value = reset();
				break;

			case GET_SPORTMODEL_DATA:
				value = GetSportData((GetData)sendData);
				break;

			case READ_DEVICE_BATTERY:
				value = GetBatteryLevel();
				break;

			case READ_MAC_ADDRESS:
				value = GetMacAddress();
				break;

			case GET_GPS_DATA:
				value = GetGpsData((GetData)sendData);
				break;
			case READ_VERSION:
				value = getVersion();
				break;

			case GET_GOAL:
				value = GetGoal();
				break;

			case SET_GOAL:
				value = SetGoal((PersonalGoal)sendData);
				break;
			case SET_DEVICE_ID:
				value = setDeviceId((DeviceID)sendData);
				break;
			case GET_DEVICE_INFO:
				value = getDeviceInfo();
				break;
			case SET_DEVICE_INFO:
				value = setDeviceInfo(sendData);
				break;
			case Disable_Ancs:
				value = disableAncs();
				break;
			case GET_PERSONAL_INFO:
				value = getInfo();
				break;
			case SET_PERSONAL_INFO:
				value = setInfo(sendData);
				break;
			case GET_DEVICE_Time:
				value = getDeviceTime();
				break;
			case SEND_DEVICE_Time:
				value = setDeviceTime(sendData);
				break;

			case SET_STEP_MODEL:
				value = setStepModel((StepModel)sendData);
				break;
			case READ_SPORT_PERIOD:
				value = getActivityAlarm();
				break;
			case SET_SPORT_PERIOD:
				value = setActivityAlarm((SportPeriod)sendData);
				break;

			case SET_ALARM:
				value = setClock((Clock)sendData);
				break;

			case SET_NOTIFIER:
				value = setNotifyData((Notifier)sendData);
				break;

			case GET_HEART_DATA:
				value = GetHeartRateData((GetData)sendData);
				break;

			case GET_SLEEP_DETAIL:
				value = getSleepData((GetData)sendData);
				break;

			case GET_STEP_DETAIL:
				value = getDetailDataWithDay((GetData)sendData);
				break;


			case GET_STEP_DATA:
				value = getTotalDataWithDay((GetData)sendData);
				break;
			case SET_MCU_MODEL:
				value = MCUReset();
				break;
			case GET_ALARM:
				value = readClock((GetData)sendData);
				break;
			case SET_AUTOMIC_HEART:
				value = SetAutoHeartZone((AutomicHeart) sendData);
				break;
			case GET_AUTOMIC_HEART:
				value = GetAutoHeartZone();
				break;
			case SET_DEVICE_NAME:
				value = SetDeviceName((DeviceName) sendData);
				break;
			case GET_DEVICE_NAME:
				value = GetDeviceName();
				break;
			case SET_MOT_SIGN:
				value = setMotSign((MotSign) sendData);
				break;
			case HRV_CONTROL_MODEL:
				value = HRVData((ControlHRV) sendData);
				break;
			case GET_HRV_DATA:
				value = GetHRVTestData((GetData) sendData);
				break;
			case GET_ONCE_HEARTDATA:
				value = GetOnceHeartRateData((GetData) sendData);
				break;
			case Set_EXERCISE_MODE:
				value = setExerciseMode((ExerciseMode) sendData);
				break;
			case ENABLE_ECGPPG:
				// The read type is fixed at 0x04 both here and in the ordinal switch. Any other
				// read type needs a direct call to enableEcgPPg.
				value = enableEcgPPg(0x04);
				break;
			case STOP_ECGPPG:
				value = stopEcgPPg();
				break;
			default:
				break;
		}
		return value;

	}


	/**
	 * The shared device flag is updated before the packet is built: command 0x62 selects deviceSpo
	 * and any other command selects deviceTemp. That choice later decides how a 0x60 reply is
	 * parsed. Byte 1 holds number truncated to a byte, and bytes 4..9 hold the optional date
	 * written by insertDateValue. An empty or null date leaves those bytes zero.
	 */
	public static byte[] getTempHistoryData(byte commandType,int number,String dateStr) {
		device= commandType==0x62?deviceSpo:deviceTemp;
		byte[] value = new byte[16];
		value[0] = commandType;
		value[1] = (byte) number;
		insertDateValue(value,dateStr);
		crcValue(value);
		return value;
	}

	/**
	 * Same layout as getTempHistoryData, under command 0x60. It does not touch the device flag, so
	 * the 0x60 reply is decoded according to whatever value device last held.
	 */
	public static byte[] getSpoHistoryData(int number,String dateStr) {

		byte[] value = new byte[16];
		value[0] = 0x60;
		value[1] = (byte) number;
		insertDateValue(value,dateStr);
		crcValue(value);
		return value;
	}

	/**
	 * Command 0x66; receiveUpdateValue's 0x66 case decodes the reply with getSPO2Data and reports
	 * it as GetAutoSpoData.
	 */
	public static byte[] getAutoSpoHistoryData(int number,String dateStr) {

		byte[] value = new byte[16];
		value[0] = 0x66;
		value[1] = (byte) number;
		insertDateValue(value,dateStr);
		crcValue(value);
		return value;
	}

	/**
	 * Byte 1 stays zero and the count moves to byte 2. The date therefore starts one byte later
	 * than the other history requests would allow and is written at bytes 3..8 by
	 * insertEcgDateValue.
	 */
	public static byte[] getEcgHistoryData(int number,String dateStr) {
		byte[] value = new byte[16];
		value[0] = 0x71;
		value[1] = (byte) 0;
	    value[2] = (byte) number;
		insertEcgDateValue(value,dateStr);
		crcValue(value);
		return value;
	}

	/**
	 * Command 0x65, laid out like getSpoHistoryData. Replies come back through the 0x65 case as
	 * GetManualTempData.
	 */
	public static byte[] getManualTempHistoryData(int number,String dateStr) {

		byte[] value = new byte[16];
		value[0] = 0x65;
		value[1] = (byte) number;
		insertDateValue(value,dateStr);
		crcValue(value);
		return value;
	}

	/**
	 * Overload for commands that carry no payload. Because it switches on ordinal(), inserting or
	 * reordering SendCmdState constants silently changes which packet a state produces. Any
	 * ordinal not listed returns null.
	 */
	public static byte[] sendData(SendCmdState cs){
		byte[] value = null;
		// the cases are SendCmdState ordinals
		switch (cs.ordinal()) {
			case 0:
				value = disableAncs();
				break;
			case 2:
				value = getDeviceTime();
				break;
			case 4:
				value = getInfo();
				break;
			case 6:
				value = getDeviceInfo();
				break;
			case 10:
				value = GetGoal();
				break;
			case 11:
				value = GetBatteryLevel();
				break;
			case 12:
				value = GetMacAddress();
				break;
			case 13:
				value = getVersion();
				break;
			case 14:
				value = reset();
				break;
			case 15:
				value = MCUReset();
				break;
			case 18:
				value = GetDeviceName();
				break;
			case 20:
				value = GetAutoHeartZone();
				break;
			case 25:
				value = getActivityAlarm();
				break;
			case 34:
				value = enableEcgPPg(0x04);
				break;
			case 36:
				value = stopEcgPPg();
				break;
			// The GPS, OTA, camera and home builders reached from here have no case in the
			// name-based switch. They can be reached only through this overload or by a direct
			// call.
			case 41:
				value = enableGps();
				break;
			case 46:
				value = disableGps();
				break;
			case 51:
				value = startOTA();
				break;
			case 54:
				value = enterCarmera();
				break;
			case 55:
				value = getHome();
				break;

			default:
				break;
		}
		return value;
	}




	/**************************************************************************************************************/
	/**
	 * 更新接收数据包
	 * @param value 接收的数据
	 */
	protected static boolean FindWomenHealth;//判断是否是寻找
	/**
	 * Null or empty packets are ignored; otherwise the method dispatches on value[0]. Each handled
	 * case either decodes into the local map or passes the whole packet to a ResolveUtil parser,
	 * then makes exactly one dataCallback. Some packets produce no callback: unknown command
	 * bytes, 16-byte 0x34 and 0x09 packets, a 0x06 reply while UseTemporary is set, and a 0xa1
	 * reply with any other status byte. Cases that read fixed indexes such as value[13] or
	 * value[14] throw ArrayIndexOutOfBoundsException on a shorter packet.
	 */
	public static void receiveUpdateValue(byte[] value,DataListener dataListener) {
		if(value==null){
			return;
		}
		if(value.length==0){
			return;
		}
		// A fresh map is made for each packet. Cases that pass a parser result leave it unused,
		// and the 0x06, 0x9E, 0xa0 and 0xa1 cases send it empty as a bare acknowledgement.
		Map<String, String> map = new HashMap<>();
		ArrayList<Integer> gpsPpgValues = new ArrayList<>();

		switch (value[0]) {
			case 0x07:
				dataListener.dataCallback(ResolveUtil.Devices2206Blestatus(value), SendCmdState.Devices2206Blestatus);
				break;
			// The reply to set2206InfoBr is reported as Open2206Br or Close2206Br, according to
			// the flag that call stored. After set2206Info has set UseTemporary, the same command
			// byte produces no callback.
			case 0x06:
				if(!UseTemporary){
					if(Open2206Br){
						dataListener.dataCallback(map, SendCmdState.Open2206Br);
					}else{
						dataListener.dataCallback(map, SendCmdState.Close2206Br);
					}
				}
				break;
			case (byte) 0x88:
				// sub-packets: [type][length][data...]
				for ( int index = 1; index + 1 < value.length;) {
					byte[] temp = value;
					// length counts the two header bytes plus the declared payload, so index +=
					// length lands on the next sub-packet's type byte. For example, a record whose
					// length byte is 5 advances index by 7. The loop condition index + 1 <
					// value.length ensures the length byte exists before it is read.
					int length=  (temp[index + 1] & 0xff) + 2;
					switch (value[index]){
						case 0x01:
							// Each known type checks that its last fixed offset lies inside the
							// packet and skips the record if it does not. index += length still
							// runs after a skip, so later records are still parsed.
							if (index + 6 >= temp.length) {
								break;
							}
							int ProgressValue = ResolveUtil.getValue(temp[index+2], 0);
							int Value_A = ResolveUtil.getValue(temp[index+3], 0)+ResolveUtil.getValue(temp[index+4], 1);
							int Value_B = ResolveUtil.getValue(temp[index+5], 0)+ResolveUtil.getValue(temp[index+6], 1);
							map.put("bloodTestProgress",String.valueOf(ProgressValue));
							map.put("bloodTestValue",String.valueOf(Value_A));
							map.put("bloodTestCurve",String.valueOf(Value_B));
							break;

						case 0x02:
							if (index + 7 >= temp.length) {
								break;
							}
							int testProgress=ResolveUtil.getValue(temp[index+2], 0);
							int  HighestPressure= ResolveUtil.getValue(temp[index+3], 0)+ResolveUtil.getValue(temp[index+4], 1);
							int  LowestPressure=ResolveUtil.getValue(temp[index+5], 0)+ResolveUtil.getValue(temp[index+6], 1);
							int healthResult=ResolveUtil.getValue(temp[index+7], 0);

							// Listeners read these fixed key strings, not the local variable
							// names. For example, the value built from bytes index+3 and index+4
							// is stored under bloodRebound, and the next pair under
							// bloodResultMax.
							map.put("bloodPercent",String.valueOf(testProgress));
							map.put("bloodRebound",String.valueOf(HighestPressure));
							map.put("bloodResultMax",String.valueOf(LowestPressure));
							map.put("bloodResultRank",String.valueOf(healthResult));

							break;
						case 0x3:
							if (index + 5 >= temp.length) {
								break;
							}

							int HrvTestingProgress=ResolveUtil.getValue(temp[index+2], 0);

							int HrvTestingWidth =ResolveUtil.getValue(temp[index+3], 0)+ResolveUtil.getValue(temp[index+4], 1);

							int ahth= ResolveUtil.getValue(temp[index+5], 0);
							map.put("hrvTestProgress",String.valueOf(HrvTestingProgress));
							map.put("hrvTestWidth",String.valueOf(HrvTestingWidth));
							map.put("hrvTestValue",String.valueOf(ahth));

							break;
						case 0x4:
							if (index + 10 >= temp.length) {
								break;
							}

							int	Heart= ResolveUtil.getValue(temp[index+2], 0)+ResolveUtil.getValue(temp[index+3], 1);

							int Pressure=ResolveUtil.getValue(temp[index+4], 0)+ResolveUtil.getValue(temp[index+5], 1);

							int HRV=ResolveUtil.getValue(temp[index+6], 0)+ResolveUtil.getValue(temp[index+7], 1);

							int Pressure_level=ResolveUtil.getValue(temp[index+8], 0);

							int fatigueDegree=ResolveUtil.getValue(temp[index+9], 0);//疲劳程度

							int hrvResult=ResolveUtil.getValue(temp[index+10], 0);//hrv结果
							// As with the blood keys, listeners depend on the key strings. Heart
							// is stored as hrvResultState and Pressure as hrvResultAvg, so a
							// rename must change the keys and their readers together.
							map.put("hrvResultState",String.valueOf(Heart));
							map.put("hrvResultAvg",String.valueOf(Pressure));
							map.put("hrvResultTotal",String.valueOf(HRV));
							map.put("hrvResultCount",String.valueOf(Pressure_level));
							map.put("hrvResultTired",String.valueOf(fatigueDegree));
							map.put("hrvResultValue",String.valueOf(hrvResult));

							break;
						case 0x5:
							if (index + 2 >= temp.length) {
								break;
							}
							int state= ResolveUtil.getValue(temp[index+2], 0);

							map.put("disturbState",String.valueOf(state));
							break;
						case 0x6:
							if (index + 2 >= temp.length) {
								break;
							}
							map.put("slipHand",String.valueOf(ResolveUtil.getValue(temp[index+2], 0)));
							break;

						// The payload is a run of two-byte samples. Instead of an up-front bounds
						// check, the loop stops at the declared payload length or when index + 3 +
						// i would run past the packet. A trailing odd byte is not read.
						case 0x0a:
							StringBuffer sb=new StringBuffer();
							for (int i = 0; i < length-2 && index + 3 + i < temp.length;) {

								int value1=ResolveUtil.getValue(temp[index+2+i], 0);
								int value2=ResolveUtil.getValue(temp[index+3+i], 1);
								int g=value1+value2;
								// Sums above 32768 have 65536 subtracted and become negative, so
								// 65535 becomes -1 and 40000 becomes -25536. Exactly 32768 is left
								// positive.
								if(g>32768){
									int k=g-65536;
									sb.append(k).append(",");
								}else{
									sb.append(g).append(",");
								}
								i+=2;
							}
							String  str=sb.toString();
							// Drops the trailing comma. If there were no samples, ppgData is
							// stored empty.
							String RhcHEARTRATEData=str.isEmpty()?str:str.substring(0,str.length()-1);
							map.put("ppgData",RhcHEARTRATEData);
							break;
					}
					index += length;
				}
				// A single callback is made after all sub-packets, so a packet holding several
				// record types yields one map with all their keys. A repeated type overwrites the
				// keys from its earlier record.
				dataListener.dataCallback(map, SendCmdState.GET_HRV_TESTDATA);
				break;

			case (byte) 0x5C:
				dataListener.dataCallback(ResolveUtil.getExerciseData(value), SendCmdState.GET_SPORTMODEL_DATA);
				break;
			case (byte) 0x5D:
				dataListener.dataCallback(ResolveUtil.getBodyFatData(value), SendCmdState.GET_BODYFAT_RESULT);

				break;


			case (byte) 0x01:
				dataListener.dataCallback(ResolveUtil.setTimeSuccessful(value), SendCmdState.SEND_DEVICE_Time);
				break;

			// Besides the parsed times, bytes 8 and 13 are forwarded as KPhoneDataLength and
			// KTimeZone, so this reply must be at least 14 bytes long.
			case (byte) 0x41:
				map.put("deviceTime", ResolveUtil.getDeviceTime(value));
				map.put("KGpsTime",ResolveUtil.getGpsTime(value));
				map.put("KPhoneDataLength",ResolveUtil.getValue(value[8],0)+"");
				map.put("KTimeZone",ResolveUtil.getValue(value[13],0)+"");
				Log.i(TAG, "receiveUpdateValue: "+ResolveUtil.getValue(value[13],0));
				dataListener.dataCallback(map, SendCmdState.GET_DEVICE_Time);
				break;

			// Reply bytes 0x51 to 0x57 and 0x5C equal the command bytes written by the matching
			// Get builders. Each answer is therefore reported under the same SendCmdState its
			// request came from.
			case (byte) 0x51:
				dataListener.dataCallback(ResolveUtil.getTotalStepData(value), SendCmdState.GET_STEP_DATA);
				break;


			case (byte) 0x52:
				dataListener.dataCallback(ResolveUtil.getDetailData(value), SendCmdState.GET_STEP_DETAIL);
				break;

			case (byte) 0x53:
				dataListener.dataCallback(ResolveUtil.getSleepData(value), SendCmdState.GET_SLEEP_DETAIL);
				break;

			case (byte) 0x54:
				dataListener.dataCallback(ResolveUtil.getHeartData(value), SendCmdState.GET_HEART_DATA);
				break;
			case (byte) 0x55:
				dataListener.dataCallback(ResolveUtil.getOnceHeartData(value), SendCmdState.GET_ONCE_HEARTDATA);
				break;
			case (byte) 0x56:
				dataListener.dataCallback(ResolveUtil.getHrvTestData(value), SendCmdState.GET_HRV_DATA);
				break;


			// getUserInfo must return at least six entries; the sixth is stored as deviceId.
			case (byte) 0x42:
				String[] userInfo = ResolveUtil.getUserInfo(value);
				map.put("Sex", userInfo[0]);
				map.put("Age", userInfo[1]);
				map.put("Height", userInfo[2]);
				map.put("Weight", userInfo[3]);
				map.put("stepLength", userInfo[4]);
				map.put("deviceId",userInfo[5]);
				dataListener.dataCallback(map, SendCmdState.GET_PERSONAL_INFO);
				break;
			// getDeviceInfo must return at least ten entries. KLanguage is read directly from byte
			// 14, so this reply needs at least 15 bytes.
			case (byte) 0x04:
				String[] deviceInfo = ResolveUtil.getDeviceInfo(value);
				map.put("distanceUnit", deviceInfo[0]);
				map.put("hourState", deviceInfo[1]);
				map.put("handleEnable", deviceInfo[2]);
				map.put("handleSign", deviceInfo[3]);
				map.put("screenState", deviceInfo[4]);
				map.put("ancsEnable", deviceInfo[5]);
				map.put("baseHeart", deviceInfo[6]);
				map.put("KBrightnessLevel", deviceInfo[7]);
				map.put("KWatchFaceStyle", deviceInfo[8]);
				map.put("KWatchDisplay", deviceInfo[9]);
				map.put("KLanguage",ResolveUtil.getValue(value[14],0)+"");
				dataListener.dataCallback(map, SendCmdState.GET_DEVICE_INFO);
				break;

			case 0x19:
				map.put("KEnable_exercise",ResolveUtil.getValue(value[1],0)+"");
				dataListener.dataCallback(map, SendCmdState.Set_EXERCISE_MODE);
				break;
			case (byte) 0xFE:

				dataListener.dataCallback(new HashMap<>(), SendCmdState.Sos);
				break;
			case 0x7E:
				dataListener.dataCallback(new HashMap<>(), SendCmdState.NotifyInfo);
				break;

			// The packet is interpreted according to FindWomenHealth, which FindWomenHealth() sets
			// and SetWomenHealth() clears. The flag starts false, so a reply arriving before
			// either call is treated as a set reply and parsed with ResolveUtil.SetSportMode.
			case 0x1C:
				if(FindWomenHealth){
					dataListener.dataCallback(ResolveUtil.FindWomenHealth(value), SendCmdState.FindWomenHealth);
				}else{
					dataListener.dataCallback(ResolveUtil.SetSportMode(value), SendCmdState.SetWomenHealth);
				}

				break;

			// Same pattern for the sport-mode command: FindSportModeSet() sets the flag and
			// SportModeSet() clears it. The flag starts false, so replies default to the set
			// branch.
			case (byte)0xac:
				if(FindSportModeSet){
					dataListener.dataCallback(ResolveUtil.FindSportModeFind(value), SendCmdState.FindSportModeFind);
				}else{
					dataListener.dataCallback(ResolveUtil.SetSportMode(value), SendCmdState.FindSportModeSet);
				}
				break;


			// 0x98 and 0x64 share one decoder, keyed on value[1], the same byte that
			// getSocialSetting writes as 0 and setSocialSetting writes as 1. When value[1] is 0,
			// interval, duration and RSSI are reported. KSocialRssi is the raw signed byte, while
			// the other two values go through getValue.
			case (byte)0x98:
			case 0x64://获取自动获取发送广播信标
				if(value[1]==0){
					map.put("KSocialInterval",ResolveUtil.getValue(value[2],0)+"");
					map.put("KSocialDuration",ResolveUtil.getValue(value[3],0)+"");
					map.put("KSocialRssi",value[4]+"");
					dataListener.dataCallback(map, SendCmdState.GetSocial);
				}else{
					dataListener.dataCallback(map, SendCmdState.SetSocial);
				}
				break;
			case (byte)0x92:

				map.put("KGpsResCheck0",ResolveUtil.getValue(value[1],0)+"");
				map.put("KGpsResCheck1",ResolveUtil.getValue(value[2],0)+"");
				dataListener.dataCallback(map, SendCmdState.CHECK_RESUPDATE2025);
				break;
			case (byte)0x90:

				map.put("KGpsResCheck0",ResolveUtil.getValue(value[1],0)+"");
				map.put("KGpsResCheck1",ResolveUtil.getValue(value[2],0)+"");
				map.put("KResCmdLength", value.length+"");
				dataListener.dataCallback(map, SendCmdState.CHECK_RESUPDATE);
				break;
			// KVersion421 is added next to Version only when byte 8 equals 0x11. This reply needs
			// at least nine bytes.
			case (byte)0x27://版本号
				String deviceVersion = ResolveUtil.getDeviceVersion(value);
				map.put("Version",deviceVersion);
				if(value[8]==0x11){
					map.put("KVersion421",deviceVersion);
				}
				dataListener.dataCallback(map, SendCmdState.READ_VERSION);
				break;
			case 0x13:
				map.put("battery", ResolveUtil.getDeviceBattery(value));
				dataListener.dataCallback(map, SendCmdState.READ_DEVICE_BATTERY);
				break;
			case 0x4B:
				map.put("stepGoal", ResolveUtil.getGoal(value));
				dataListener.dataCallback(map, SendCmdState.GET_GOAL);
				break;
			case (byte) 0x57:
				dataListener.dataCallback(ResolveUtil.getClockData(value), SendCmdState.GET_ALARM);
				break;
			case (byte) 0x23:
				dataListener.dataCallback(ResolveUtil.updateClockSuccessful(value), SendCmdState.SET_ALARM);
				break;
			case (byte) 0x2B:
				String[] autoHeart = ResolveUtil.getAutoHeart(value);
				map.put("workModel", autoHeart[0]);
				map.put("heartStartHour", autoHeart[1]);
				map.put("heartStartMinter", autoHeart[2]);
				map.put("heartEndHour", autoHeart[3]);
				map.put("heartEndMinter", autoHeart[4]);
				map.put("heartWeek", autoHeart[5]);
				map.put("workTime", autoHeart[6]);
				dataListener.dataCallback(map, SendCmdState.GET_AUTOMIC_HEART);

				break;
			case (byte) 0x16:
				dataListener.dataCallback(ResolveUtil.function(value), SendCmdState.Function);
				break;

			case (byte) 0x3E:
				map.put("deviceName", ResolveUtil.getDeviceName(value));
				dataListener.dataCallback(map, SendCmdState.GET_DEVICE_NAME);
				break;
			case (byte) 0x22:
				map.put("macAddress", ResolveUtil.getDeviceAddress(value));
				dataListener.dataCallback(map, SendCmdState.READ_MAC_ADDRESS);
				break;

			// A 0x34 packet of exactly 16 bytes is dropped without a callback; only longer packets
			// are parsed as GPS activity data.
			case (byte) 0x34:
				if (value.length == 16) {
					break;
				}
				dataListener.dataCallback(ResolveUtil.getActivityGpsData(value), SendCmdState.ACTIVITY_GPS_DATA);
				break;
			case (byte) 0x18:
				dataListener.dataCallback(ResolveUtil.getActivityExerciseData(value), SendCmdState.ACTIVITY_EXERCISE_DATA);
				break;

			case (byte) 0x65:
				dataListener.dataCallback(ResolveUtil.getManualTempData(value), SendCmdState.GetManualTempData);
				break;
			case (byte) 0x9C:
				dataListener.dataCallback(ResolveUtil.getEcgPPGResult(value), SendCmdState.ResultEcg);
				break;

			case (byte) 0x71:
				dataListener.dataCallback(ResolveUtil.getEcgHistoryData(value), SendCmdState.EcgHistoryData);
				break;
			case (byte) 0x9E:
				dataListener.dataCallback(map, SendCmdState.EnterEcg);
				break;
			case (byte) 0x78:
				dataListener.dataCallback(ResolveUtil.getBloodSugarResult1770(value), SendCmdState.TestBloodSurger1770);
				break;
			case (byte) 0x33:
				dataListener.dataCallback(ResolveUtil.getPPG1770(value), SendCmdState.PPG1770);
				break;
			case (byte) 0x66:
				dataListener.dataCallback(ResolveUtil.getSPO2Data(value), SendCmdState.GetAutoSpoData);
				break;
			case (byte) 0x62:
				dataListener.dataCallback(ResolveUtil.getTempData(value), SendCmdState.GetTempData);
				break;
			// With the defaults device = deviceSpo = 1, a 0x60 reply is SpO2 data. It is treated
			// as temperature data only after getTempHistoryData has run with a command other than
			// 0x62, which sets device to deviceTemp (0).
			case (byte) 0x60:
				if (device == deviceSpo) {
					dataListener.dataCallback(ResolveUtil.getSPO2Data(value), SendCmdState.GetSpoData);
				} else {
					dataListener.dataCallback(ResolveUtil.getTempData(value), SendCmdState.GetTempData);
				}
				break;
			case (byte) 0x5A:
				dataListener.dataCallback(ResolveUtil.getHistoryGpsData(value), SendCmdState.GET_GPS_DATA);
				break;
			// A packet of exactly 16 bytes produces no callback. KTemp is added only when
			// ResolveUtil.activityLength exceeds 22, and activityData then needs a seventh entry.
			case (byte) 0x09://实时活动数据
				if (value.length == 16) {
					break;
				}
				String[] activityData = ResolveUtil.getActivityData(value);
				map.put("totalSteps", activityData[0]);
				map.put("calories", activityData[1]);
				map.put("distance", activityData[2]);
				map.put("time", activityData[3]);
				map.put("heartValue", activityData[4]);
				map.put("ExerciseTime", activityData[5]);
				if (ResolveUtil.activityLength  > 22) {
					map.put("KTemp",activityData[6]);
				}
				dataListener.dataCallback(map, SendCmdState.SET_STEP_MODEL);
				break;
			// getActivityAlarm must return at least seven entries.
			case (byte)0x26:
				String[] activityAlarm = ResolveUtil.getActivityAlarm(value);
				map.put("sportStartHour", activityAlarm[0]);
				map.put("sportStartMinter", activityAlarm[1]);
				map.put("sportEndHour", activityAlarm[2]);
				map.put("sportEndMinter", activityAlarm[3]);
				map.put("sportWeek", activityAlarm[4]);
				map.put("sportNotifier", activityAlarm[5]);
				map.put("sportMinStep", activityAlarm[6]);
				dataListener.dataCallback(map, SendCmdState.READ_SPORT_PERIOD);
				break;

			case (byte)0xa0://修改通讯录
				dataListener.dataCallback(map, SendCmdState.SetContact);
				break;
			// Status byte -103, which is 0x99 as unsigned, is reported as DeleteContactOK. Status
			// -120 (0x88) is reported as SendContactOK. These match the second byte that
			// DeleteContact and SetContactEnd send; any other status produces no callback.
			case (byte)0xa1://修改通讯录
				if(-103==value[1]){
					dataListener.dataCallback(map, SendCmdState.DeleteContactOK);
				}else{
					if(-120==value[1]){
						dataListener.dataCallback(map, SendCmdState.SendContactOK);
					}
				}
				break;

			default:
				break;
		}
	}


	/**
	 * Separator bytes that GetAllContact places between each contact's name bytes and phone bytes.
	 */
	private static final byte[] PHONE_NUM = {',', '#', '#','P','H','O','N','E','_','N','U','M','='};

	/*****************************************CMD-Model*********************************************/

	private static boolean UseTemporary=false;
	/**
	 * Together with UseTemporary, this records which 0x06 request was built last. set2206InfoBr
	 * sets it and clears UseTemporary, and that state later chooses whether and how the 0x06 reply
	 * is reported.
	 */
	private static boolean Open2206Br=false;

	/**
	 * intToByteArray returns the high byte first. The low byte of WatchIndex therefore goes to
	 * byte 13, and the high byte plus 0x80 goes to byte 14. For example, 300 (0x012C) gives byte
	 * 13 = 0x2C and byte 14 = 0x81. Only the low 16 bits are sent.
	 */
	public static byte[] SetWatchDisplay(int WatchIndex){
		byte[] cmd=new byte[16];
		cmd[0]=0x03;
		byte[] b=intToByteArray(WatchIndex);
		cmd[13]=b[1];
		cmd[14]=(byte) (0x80+b[0]);
		crcValue(cmd);
		return cmd;
	}

	/**
	 * 关闭与开启 BLE 功能
	 *
	 * @return
	 */
	public static byte[] set2206InfoBr(boolean isOpen) {
		// Both flags are stored before the packet is built, so the matching 0x06 reply is reported
		// as Open2206Br or Close2206Br. Byte 2 carries 0x81 for open and 0x80 for close.
		Open2206Br = isOpen;
		UseTemporary=false;
		byte[] cmd = new byte[16];
		cmd[0] = 0x06;
		cmd[2] = isOpen ? (byte) 0x81 : (byte) 0x80;
		crcValue(cmd);
		return cmd;
	}
	/**
	 * 获取 BLE 的连接状态
	 *
	 * @return
	 */
	public static byte[] get2206InfoBr() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x07;
		crcValue(cmd);
		return cmd;
	}
	public static  boolean bandqr_code=false;

	/**
	 * The parameter shadows the static field of the same name, which is why the assignment is
	 * qualified with the class name. Byte 1 is 0x81 for true and 0x80 for false.
	 */
	public static byte[] toBandDevics(boolean bandqr_code) {
		SingleDealData.bandqr_code =bandqr_code;
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0xB0;
		cmd[1] = bandqr_code ? (byte) 0x81 : (byte) 0x80;
		crcValue(cmd);
		return cmd;
	}


	/**
	 * Same 0xB0 command with 0x82 in byte 1, next to the 0x80 and 0x81 values that toBandDevics
	 * uses.
	 */
	public static byte[] CancleQr(){
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0xB0;
		cmd[1] =  (byte) 0x82 ;
		crcValue(cmd);
		return cmd;

	}

	/**
	 * Sets UseTemporary so the next 0x06 reply produces no callback. value goes to byte 10,
	 * followed by the fixed bytes 0x55, 0x66, 0x77 and 0x88 in bytes 11..14.
	 */
	public static byte[] set2206Info(byte value){
		UseTemporary=true;
		byte[] cmd=new byte[16];
		cmd[0]=0x06;
		cmd[10]=value;
		cmd[11]=0x55;
		cmd[12]=0x66;
		cmd[13]=0x77;
		cmd[14]=(byte) 0x88;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Byte 1 is 0x81 or 0x80 according to status. MusicValue is offset by 0x80 and truncated to a
	 * byte, so 0..127 map to 0x80..0xFF.
	 */
	public static byte[] SetMusic(boolean status,int MusicValue){//音乐控制
		byte[] cmd = new byte[16];
		cmd[0]= (byte) 0x86;
		cmd[1]= (byte) (status?0x81:0x80);
		cmd[2] = (byte) (MusicValue + 0x80);

		crcValue(cmd);
		return cmd;
	}



	public static byte[] PowerSavingMode(){
		byte[] cmd=new byte[16];
		cmd[0]=(byte) 0x7F;
		crcValue(cmd);
		return  cmd;
	}

	/**
	 * Its reply shares command byte 0x5D and is reported as GET_BODYFAT_RESULT.
	 */
	public static byte[] getBodyFatResult(int type) {//体脂秤
		byte[] cmd = new byte[16];
		cmd[0] = 0x5D;
		cmd[1]=(byte)type;
		crcValue(cmd);
		return cmd;
	}
	public static byte[] enterCarmera() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x20;
		crcValue(cmd);
		return cmd;
	}
	public static byte[] getHome() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x10;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] setDeviceLanguage(boolean state) {

		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x29;
		cmd[1] = (byte) 0x01;
		cmd[2] = (byte) (state ? 0x01 : 0x00);
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Builds a 26-byte packet protected by CalcCRC16 instead of the additive crcValue. Bytes 2..5
	 * hold bytes.length low byte first; 1000 (0x03E8) gives 0xE8, 0x03, 0, 0. crcArray is copied
	 * from byte 6 and must be at most 16 bytes, otherwise it reaches bytes 22..23, which are
	 * overwritten by the resource CRC. Bytes 24..25 hold the CRC of the first 24 bytes, low byte
	 * first.
	 */
	public static byte[] checkResUpdate(byte[] crcArray, byte[] bytes) {
		int reslen = bytes.length;
		int rescrc = CalcCRC16(bytes, bytes.length);

		byte[] cmd = new byte[26];
		cmd[0] = (byte) 0x90;

		cmd[1] = 0x01;

		cmd[2] = (byte) (reslen & 0xff);
		cmd[3] = (byte) ((reslen >> 8) & 0xff);
		cmd[4] = (byte) ((reslen >> 16) & 0x00ff);
		cmd[5] = (byte) ((reslen >> 24) & 0x000000ff);

		System.arraycopy(crcArray, 0, cmd, 6, crcArray.length);
		cmd[22] = (byte) (rescrc & 0xff);
		cmd[23] = (byte) ((rescrc >> 8) & 0xff);

		int cmdcrc = CalcCRC16(cmd, cmd.length - 2);
		cmd[24] = (byte) (cmdcrc & 0xff);
		cmd[25] = (byte) ((cmdcrc >> 8) & 0xff);
		return cmd;
	}
	/**
	 * Chooses how a 0xAC reply is parsed. FindSportModeSet() sets it and SportModeSet() clears it.
	 */
	private static boolean FindSportModeSet=false;
	/**
	 * 寻找运动模式设置
	 */
	public static  byte[] FindSportModeSet(){
		// The query is 64 bytes pre-filled with 0xFF. crcValue still replaces byte 63 with the low
		// byte of the sum of bytes 0..62.
		FindSportModeSet=true;
		byte[] cmd=new byte[64];
		Arrays.fill(cmd, (byte)0xff);
		cmd[0]= (byte) 0xAC;
		cmd[1]=0x01;
		cmd[2]= (byte) 0xff;
		crcValue(cmd);
		return  cmd;

	}
	/**
	 * 运动模式设置*/
	public static  byte[] SportModeSet(int type,List<Integer> isSet){
		// Entries from isSet go to bytes 3 and on, one byte each, and unused slots keep 0xFF.
		// Sixty entries fill bytes 3..62. A 61st would land on byte 63 and be overwritten by the
		// checksum, and a 62nd would throw ArrayIndexOutOfBoundsException.
		FindSportModeSet=false;
		byte[] cmd=new byte[64];
		Arrays.fill(cmd, (byte)0xff);
		cmd[0]= (byte) 0xAC;
		cmd[1]=0x01;
		cmd[2]=(byte)type;
		for (int k=0;k<isSet.size();k++){
			cmd[k+3]=(byte)(int)isSet.get(k);
		}
		crcValue(cmd);
		return  cmd;

	}




	/**************************************************************************************************************/


	public static byte[] setClockData(List<Clock> clockArray) {
		// Joins one 39-byte record per clock and appends the two-byte trailer 0x23, 0xFF, so three
		// clocks give 3*39+2 = 119 bytes. Each record carries the total clock count in byte 1.
		// Byte 8 holds the content length, and empty content still reports 30 because getInfoValue
		// returns 30 zero bytes for it.
		byte[] value = null;
		value=new byte[clockArray.size()*39+2];
		for (int i = 0; i < clockArray.size(); i++) {
			Clock clock =clockArray.get(i);
			byte[] temp = new byte[39];
			byte[] Content=getInfoValue(clock.getContent(), 30);
			temp[0]=0x23;
			temp[1]= (byte) clockArray.size();
			temp[2]=(byte)clock.getNumber();
			temp[3]=(byte)(clock.isEnable()?1:0);
			temp[4]=(byte)clock.getType();
			temp[5]=ResolveUtil.getTimeValue(clock.getHour());
			temp[6]=ResolveUtil.getTimeValue(clock.getMinute());
			temp[7]=(byte)clock.getWeek();
			temp[8]=(byte) (Content.length==0?1:Content.length);
			System.arraycopy(Content,0,temp,9,Content.length);
			System.arraycopy(temp, 0, value, i * 39, 39);
		}
		Log.i(TAG, "setClockData: "+value.length);
		value[value.length-2]=0x23;
		value[value.length-1]=(byte)0xff;
		return value;
	}

	/**
	 * type becomes the command byte, so one layout serves whichever command the caller passes.
	 * Byte 1 is fixed at 1, and therhold is truncated to its low byte.
	 */
	public static byte[] setSocialSetting(int interval, int times, short therhold, byte type) {
		byte[] cmd = new byte[16];
		cmd[0] = type;
		cmd[1]=0x01;
		cmd[2]=(byte)interval;
		cmd[3]=(byte)times;
		cmd[4] = (byte)therhold;
		crcValue(cmd);
		return cmd;
	}


	public static byte[] getSocialSetting(byte type) {
		byte[] cmd = new byte[16];
		cmd[0] = type;
		cmd[1]=0x00;
		crcValue(cmd);
		return cmd;
	}
	/**
	 * Computes the reflected CRC-16 with polynomial 0xA001, initial value 0xFFFF and no final XOR,
	 * the Modbus variant, over the first len bytes of buf. Each byte is folded in low bit first
	 * over eight shift steps. The result lies in 0..0xFFFF and is stored low byte first by
	 * checkResUpdate.
	 */
	public static int CalcCRC16(byte[] buf, int len) {
		int crc = 0xffff;
		for (int m_i = 0; len > 0; len--) {
			crc = crc ^ (buf[m_i++] &0xFF);
			char i = 0;
			int j = 0x0001;
			do {
				if ((crc & j) == 0x01) {
					crc = crc >> 1;
					crc = crc ^ 0xa001;
				} else {
					crc = crc >> 1;
				}
			} while (++i < 0x08);
		}
		return crc;
	}


	public static byte[] setExerciseMode(ExerciseMode exerciseMode) {
		byte[] cmd = new byte[16];
		cmd[0]= 0x19;
		cmd[1]= (byte) exerciseMode.getEnableStatus();
		cmd[2]= (byte) exerciseMode.getExerciseMode();
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Shares command 0x19 with setExerciseMode. Byte 2 is fixed at 0x06, and byte 1 is 0x01 to
	 * start or 0x04 to stop.
	 */
	public static byte[] startBreathMode(boolean start, int valueOne, int valueTwo) {
		byte[] cmd = new byte[16];
		cmd[0]= 0x19;
		cmd[1]= (byte) (start ? 0x01 : 0x04);
		cmd[2]= 0x06;
		cmd[3]= (byte) valueOne;
		cmd[4]= (byte) valueTwo;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] PPGWave(int state){//PPG 波形
		byte[] cmd=new byte[16];
		cmd[0]= 0x33;
		cmd[1]=(byte)state;
		crcValue(cmd);
		return cmd;
	}
	public static byte[] GetHeartAndBloodPressureHistoryData() {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x76;
		crcValue(cmd);
		return cmd;
	}


	public static byte[] HRVData(ControlHRV controlHRV) {
		byte[] cmd = new byte[16];
		cmd[0]= (byte) 0x28;
		cmd[1]= (byte) (controlHRV.isHrvState()?0x01:0x00);
		crcValue(cmd);
		return  cmd;
	}

	public static byte[] BloodData(int number) {
		byte[] cmd = new byte[16];
		cmd[0]= (byte) 0x53;
		cmd[1]= (byte) number;
		crcValue(cmd);
		return  cmd;
	}

	public static byte[] GetHRVTestData(GetData getData) {
		byte[] cmd = new byte[16];
		cmd[0]= (byte) 0x56;
		cmd[1]= (byte) getData.getDataNum();
		crcValue(cmd);
		return  cmd;
	}

	/**
	 * Single-alarm packet: a 7-byte header followed by up to 30 content bytes from byte 7. Byte 6
	 * holds the content length, which is 30 for empty content because getInfoValue then returns 30
	 * zero bytes.
	 */
	public static byte[] setClock(Clock clock) {
		byte[] cmd = new byte[37];
		byte[] Content=getInfoValue(clock.getContent(), 30);
		cmd[0]=0x23;
		cmd[1]=(byte) clock.getNumber();
		cmd[2]=(byte) clock.getType();
		cmd[3]=ResolveUtil.getTimeValue(clock.getHour());
		cmd[4]=ResolveUtil.getTimeValue(clock.getMinute());
		cmd[5]=(byte)clock.getWeek();
		cmd[6]=(byte) Content.length;
		System.arraycopy(Content,0,cmd,7,Content.length);
		return  cmd;
	}
	/**
	 * data is the index of the byte to write, so it should be between 1 and 14. Index 0 would
	 * replace the 0x03 command byte, 15 would be overwritten by the checksum, and anything outside
	 * 0..15 throws.
	 */
	public static byte[] SetTempUnit(byte tempUnitC,int data) {//设置温度单位
		byte[] cmd = new byte[16];
		cmd[0] = 0x03;
		cmd[data]=tempUnitC;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Only the low byte of the least-step count is sent, so 300 goes out as 44 (0x2C).
	 */
	public static byte[] setActivityAlarm(SportPeriod sportPeriod) {
		byte[] cmd = new byte[16];
		cmd[0]= 0x25;
		cmd[1]=ResolveUtil.getTimeValue(sportPeriod.getStartHour());
		cmd[2]=ResolveUtil.getTimeValue(sportPeriod.getStartMinute());
		cmd[3]=ResolveUtil.getTimeValue(sportPeriod.getEndHour());
		cmd[4]=ResolveUtil.getTimeValue(sportPeriod.getEndMinute());
		cmd[5]= (byte) sportPeriod.getWeek();
		cmd[6]=(byte) sportPeriod.getIntervalTime();
		cmd[7]=(byte) (sportPeriod.getLeastStep() & 0xff);
		cmd[8]=(byte) (sportPeriod.isEnable()?0x01:0x00);
		crcValue(cmd);
		return cmd;
	}

	public static byte[] getActivityAlarm() {
		byte[] cmd = new byte[16];
		cmd[0]= 0x26;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] startGo() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x09;
		cmd[1] = 0x01;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] stopGo() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x09;
		cmd[1] = 0x00;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Same 0x09 command as startGo and stopGo, which produce exactly what RealTimeStep(true,
	 * false) and RealTimeStep(false, false) produce.
	 */
	public static byte[] RealTimeStep(boolean disableSync,boolean enableRealTime){//0x09 实时步数模式 ：

		byte[] cmd = new byte[16];
		cmd[0] = 0x09;
		cmd[1]=(byte)(disableSync?0x01:0x00);
		cmd[2]=(byte)(enableRealTime?0x01:0x00);
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Takes bytes[0] as the high byte and bytes[1] as the low byte, then casts to short, so values
	 * above 0x7FFF come back negative: {0x80, 0x00} gives -32768. This reverses intToByteArray for
	 * any value in short range.
	 */
	public static int byteArrayToInt(byte[] bytes) {
		return (short) (((bytes[0] << 8) & 0xff00) | (bytes[1] & 0xff));
	}

	public static byte[] enableGps() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x34;
		cmd[1] = 0x01;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] disableGps() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x34;
		cmd[1] = 0x00;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * The step goal is written in bytes 1..4, low byte first. 10000 (0x2710) gives 0x10, 0x27, 0,
	 * 0.
	 */
	public static byte[] SetGoal(PersonalGoal personalGoal) {
		byte[] cmd = new byte[16];
		int stepGoal=personalGoal.getStepGoal();
		cmd[0] = 0x0B;
		cmd[4]=(byte)(stepGoal>>24&0xff);
		cmd[3]=(byte)(stepGoal>>16&0xff);
		cmd[2]=(byte)(stepGoal>>8&0xff);
		cmd[1]=(byte)(stepGoal&0xff);
		crcValue(cmd);
		return cmd;


	}

	public static byte[] GetGoal() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x4B;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * The ID's string form must have at least six characters, or charAt throws. Only the first six
	 * are sent, each as its character code.
	 */
	public static byte[] setDeviceId(DeviceID deviceID) {
		byte[] cmd = new byte[16];
		cmd[0] = 0x05;
		String id = String.valueOf(deviceID.getDeviceID());
		for (int i = 0; i < 6; i++) {
			cmd[1 + i] = (byte) id.charAt(i);
		}
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Only year, month and day are written, to bytes 4..6. Any time part after a space is ignored.
	 */
	public static byte[] getTotalDataWithDate(int num, String date) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x51;
		cmd[1] = (byte) num;
		insertDateValueNoH(cmd, date);
		crcValue(cmd);
		return cmd;
	}

	/**
	 * This builder and the other GetData-based ones send only the count in byte 1 and leave the
	 * date bytes zero. The WithDate variants also fill the date bytes.
	 */
	public static byte[] getTotalDataWithDay(GetData getData) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x51;
		cmd[1]= (byte) getData.getDataNum();
		crcValue(cmd);
		return cmd;
	}

	public static byte[] getDetailDataWithDay(GetData getData) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x52;
		cmd[1] = (byte) getData.getDataNum();
		crcValue(cmd);
		return cmd;
	}

	public static byte[] GetSportDataWithDate(int num,String date) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x5C;
		cmd[1]= (byte) num;
		insertDateValue(cmd,date);
		crcValue(cmd);
		return cmd;
	}

	public static byte[] GetGpsDataWithDate(int num, String date) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x5A;
		cmd[1]= (byte) num;
		insertDateValue(cmd,date);
		crcValue(cmd);
		return cmd;
	}

	public static byte[] GetGpsData(GetData getData) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x5A;
		cmd[1]= (byte) getData.getDataNum();
		crcValue(cmd);
		return cmd;
	}


	public static byte[] GetSportData(GetData getData) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x5C;
		cmd[1]= (byte) getData.getDataNum();
		crcValue(cmd);
		return cmd;
	}

	public static byte[] getHeartDataWithDate(int num, String date) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x54;
		cmd[1] = (byte) num;
		insertDateValue(cmd, date);
		crcValue(cmd);
		return cmd;
	}

	public static byte[] GetHeartRateData(GetData getData) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x54;
		cmd[1]= (byte) getData.getDataNum();
		crcValue(cmd);
		return cmd;
	}


	public static byte[] getStaticHeartDataWithDate(int num, String date) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x55;
		cmd[1] = (byte) num;
		insertDateValue(cmd, date);
		crcValue(cmd);
		return cmd;
	}

	public static byte[] GetOnceHeartRateData(GetData getData) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x55;
		cmd[1]= (byte) getData.getDataNum();
		crcValue(cmd);
		return cmd;
	}

	public static byte[] ReadHistoryHeartRateWithNumber(int number) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x2F;
		cmd[1] = (byte) number;
		crcValue(cmd);

		return cmd;
	}

	public static byte[] getSleepDataWithDate(int num,String date){
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x53;
		cmd[1]= (byte) num;
		insertDateValue(cmd,date);
		crcValue(cmd);
		return cmd;
	}


	public static byte[] getSleepData(GetData getData) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x53;
		cmd[1]= (byte) getData.getDataNum();
		crcValue(cmd);
		return cmd;
	}

	public static byte[] getDetailDataWithDate(int num,String date) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x52;
		cmd[1] = (byte) num;
		insertDateValue(cmd,date);
		crcValue(cmd);
		return cmd;
	}

	public static byte[] GetMacAddress() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x22;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] getVersion() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x27;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Returns an all-zero 16-byte array when sendData is not a SetPersonalInfo. Sex is forced to 0
	 * whenever the current device reports HaveWomenHealth, and requireNonNull throws if
	 * MyApplication has no device. Every field is truncated to one byte, so a height of 300 would
	 * be sent as 44.
	 */
	public static byte[] setInfo(SendData sendData) {
		byte[] cmd = new byte[16];
		if(sendData instanceof SetPersonalInfo){
			SetPersonalInfo setPersonalInfo = (SetPersonalInfo) sendData;
			int sex= Objects.requireNonNull(MyApplication.getZallelinDevice()).HaveWomenHealth()?0:setPersonalInfo.getSex();
			int age = setPersonalInfo.getAge();
			int height = setPersonalInfo.getHeight();
			int weight = setPersonalInfo.getWeight();
			int stepLength = setPersonalInfo.getStepLength();
			cmd[0] = (byte) 0x02;
			cmd[1] = (byte) sex;
			cmd[2] = (byte) age;
			cmd[3] = (byte) height;
			cmd[4] = (byte) weight;
			cmd[5] = (byte) stepLength;
			crcValue(cmd);
		}
		return cmd;
	}

	public static byte[] getInfo() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x42;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] getDeviceTime() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x41;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * When sendData is not a SetTime, only the zone bytes 8..9 are filled, byte 0 stays zero and
	 * no checksum is written. Otherwise byte 0 is 0x01 and the date and time go to bytes 1..6
	 * through getTimeValue.
	 */
	public static byte[] setDeviceTime(SendData sendData) {
		byte[] cmd = new byte[16];
		// times is getCurrentTimeZone() multiplied by 60. Its magnitude goes to bytes 8..9 low
		// byte first, and 128 is added to the high byte when times is positive. A zone value of 8
		// gives 480 = 0x01E0, so byte 8 = 0xE0 and byte 9 = 0x81. A value of -5 gives 300, so byte
		// 9 = 0x01.
		int times = (int) (ResolveUtil.getCurrentTimeZone() * 60);
		cmd[9] = (byte) ((Math.abs(times) >> 8) & 0xff);
		cmd[8] = (byte) ((Math.abs(times)) & 0xff);
		if (times > 0) {
			cmd[9] = (byte) (cmd[9] + 128);
		}
		if (sendData instanceof SetTime) {
			SetTime setTime = (SetTime) sendData;
			int year = setTime.getYear();
			int month = setTime.getMonth();
			int day = setTime.getDay();
			int hour = setTime.getHour();
			int minute = setTime.getMinute();
			int second = setTime.getSecond();
			cmd[0] = 0x01;
			cmd[1] = ResolveUtil.getTimeValue(year);
			cmd[2] = ResolveUtil.getTimeValue(month);
			cmd[3] = ResolveUtil.getTimeValue(day);
			cmd[4] = ResolveUtil.getTimeValue(hour);
			cmd[5] = ResolveUtil.getTimeValue(minute);
			cmd[6] = ResolveUtil.getTimeValue(second);
			crcValue(cmd);
		}
		return cmd;
	}


	/**
	 * Expects year.month.day, a space, then hour:minute:second, and writes the six fields to bytes
	 * 4..9 through getTimeValue. A null or empty date leaves the array untouched. A missing part
	 * throws ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
	 */
	public static void insertDateValue(byte[] value, String date) {
		if (TextUtils.isEmpty(date)) {
			return;
		}
		String[] s = date.split(" ");
		int y = Integer.parseInt(s[0].split("\\.")[0]);
		int M = Integer.parseInt(s[0].split("\\.")[1]);
		int d = Integer.parseInt(s[0].split("\\.")[2]);
		int h = Integer.parseInt(s[1].split(":")[0]);
		int m = Integer.parseInt(s[1].split(":")[1]);
		int se = Integer.parseInt(s[1].split(":")[2]);
		value[4] = ResolveUtil.getTimeValue(y);
		value[5] = ResolveUtil.getTimeValue(M);
		value[6] = ResolveUtil.getTimeValue(d);
		value[7] = ResolveUtil.getTimeValue(h);
		value[8] = ResolveUtil.getTimeValue(m);
		value[9] = ResolveUtil.getTimeValue(se);

	}
	/**
	 * Same parsing as insertDateValue, but written to bytes 3..8, because getEcgHistoryData uses
	 * byte 2 for the count.
	 */
	public static void insertEcgDateValue(byte[] value, String date) {
		if (TextUtils.isEmpty(date)) {
			return;
		}
		String[] s = date.split(" ");
		int y = Integer.parseInt(s[0].split("\\.")[0]);
		int M = Integer.parseInt(s[0].split("\\.")[1]);
		int d = Integer.parseInt(s[0].split("\\.")[2]);
		int h = Integer.parseInt(s[1].split(":")[0]);
		int m = Integer.parseInt(s[1].split(":")[1]);
		int se = Integer.parseInt(s[1].split(":")[2]);
		value[3] = ResolveUtil.getTimeValue(y);
		value[4] = ResolveUtil.getTimeValue(M);
		value[5] = ResolveUtil.getTimeValue(d);
		value[6] = ResolveUtil.getTimeValue(h);
		value[7] = ResolveUtil.getTimeValue(m);
		value[8] = ResolveUtil.getTimeValue(se);


	}
	/**
	 * Parses only the text before the first space and writes year, month and day to bytes 4..6.
	 */
	public static void insertDateValueNoH(byte[] value, String date) {
		if (TextUtils.isEmpty(date)) {
			return;
		}
		String[] s = date.split(" ");
		int y = Integer.parseInt(s[0].split("\\.")[0]);
		int M = Integer.parseInt(s[0].split("\\.")[1]);
		int d = Integer.parseInt(s[0].split("\\.")[2]);
		value[4] = ResolveUtil.getTimeValue(y);
		value[5] = ResolveUtil.getTimeValue(M);
		value[6] = ResolveUtil.getTimeValue(d);
	}


	public static byte[] reset() {
		byte[] value = new byte[16];
		value[0] = 0x12;
		crcValue(value);
		return value;
	}

	/**
	 * Decimal 71 is command byte 0x47.
	 */
	public static byte[] startOTA() {
		byte[] value = new byte[16];
		value[0] = 71;
		crcValue(value);
		return value;
	}

	/**
	 * Same 0x57 command as deleteAllClock, which sends 0x99 in byte 1 instead of a count.
	 */
	public static byte[] readClock(GetData getData) {
		byte[] value = new byte[16];
		value[0] = (byte)0x57;
		value[1]=(byte)getData.getDataNum();
		crcValue(value);
		return value;
	}

	public static byte[] GetBatteryLevel() {
		byte[] value = new byte[16];
		value[0] = 0x13;
		crcValue(value);
		return value;
	}

	public static byte[] MCUReset() {
		byte[] value = new byte[16];
		value[0] = 0x2E;
		crcValue(value);
		return value;
	}

	/**
	 * At most 14 characters are sent, filling bytes 1..14 before the checksum byte. Each char is
	 * narrowed to its low 8 bits rather than UTF-8 encoded as getInfoValue does.
	 */
	public static byte[] SetDeviceName(DeviceName deviceName) {
		byte[] cmd=new byte[16];
		String temp=deviceName.getName();
		cmd[0]=0x3D;
		for(int i=0;i<(temp.length()>14?14:temp.length());i++){
			cmd[1+i]=(byte)temp.charAt(i);
		}
		crcValue(cmd);
		return cmd;

	}

	public static byte[] GetDeviceName() {
		byte[] value = new byte[16];
		value[0] = 0x3E;
		crcValue(value);
		return value;
	}


	public static byte[] SetDistanceUnit(int distanceUnit) {
		byte[] cmd=new byte[16];
		cmd[0]=0x0F;
		cmd[1]=(byte)distanceUnit;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] GetDistanceUnit() {
		byte[] cmd=new byte[16];
		cmd[0]=0x4F;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] SetTimeModeUnit(int timeUnitMode) {
		byte[] cmd=new byte[16];
		cmd[0]=0x37;
		cmd[1]=(byte)timeUnitMode;
		crcValue(cmd);
		return cmd;
	}



	public static byte[] GetTimeMode() {
		byte[] cmd=new byte[16];
		cmd[0]=0x38;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] GetScreenMode() {
		byte[] cmd=new byte[16];
		cmd[0]=(byte)0x92;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] SetScreenMode(int screenMode) {

		byte[] cmd=new byte[16];
		cmd[0]=(byte)0x91;
		cmd[1]=(byte)screenMode;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * The interval time goes to bytes 7..8 low byte first, and byte 9 takes the data type.
	 * SetAutoSpoZone builds the same packet with byte 9 fixed at 0x02.
	 */
	public static byte[] SetAutoHeartZone(AutomicHeart automicHeart) {
		byte[] cmd = new byte[16];
		int times = automicHeart.getTime();
		cmd[0] = 0x2A;
		cmd[1] = (byte) automicHeart.getOpen();
		cmd[2] = ResolveUtil.getTimeValue(automicHeart.getStartHour());
		cmd[3] = ResolveUtil.getTimeValue(automicHeart.getStartMinute());
		cmd[4] = ResolveUtil.getTimeValue(automicHeart.getEndHour());
		cmd[5] = ResolveUtil.getTimeValue(automicHeart.getEndMinute());
		cmd[6] = (byte) automicHeart.getWeek();
		cmd[7] = (byte) (times & 0xff);
		cmd[8] = (byte) ((times>>8) & 0xff);
		cmd[9] = (byte) automicHeart.getDataType();
		crcValue(cmd);
		return cmd;
	}
	public static byte[] SetAutoSpoZone(AutomicHeart automicHeart) {
		byte[] cmd = new byte[16];
		int times = automicHeart.getTime();
		cmd[0] = 0x2A;
		cmd[1] = (byte) automicHeart.getOpen();
		cmd[2] = ResolveUtil.getTimeValue(automicHeart.getStartHour());
		cmd[3] = ResolveUtil.getTimeValue(automicHeart.getStartMinute());
		cmd[4] = ResolveUtil.getTimeValue(automicHeart.getEndHour());
		cmd[5] = ResolveUtil.getTimeValue(automicHeart.getEndMinute());
		cmd[6] = (byte) automicHeart.getWeek();
		cmd[7] = (byte) (times & 0xff);
		cmd[8] = (byte) ((times>>8) & 0xff);
		cmd[9] =0x02;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Produces exactly what GetAutoHealthZone(1) produces; GetAutoSpoZone corresponds to
	 * GetAutoHealthZone(2).
	 */
	public static byte[] GetAutoHeartZone() {
		byte[] cmd = new byte[16];
		cmd[0] =(byte) 0x2B;
		cmd[1] =0x01;
		crcValue(cmd);
		return cmd;

	}
	public static byte[] GetAutoSpoZone() {
		byte[] cmd = new byte[16];
		cmd[0] =(byte) 0x2B;
		cmd[1] =0x02;
		crcValue(cmd);
		return cmd;

	}

	public static byte[] GetAutoHealthZone(int datatype ) {
		byte[] cmd = new byte[16];
		cmd[0] =(byte) 0x2B;
		cmd[1] = (byte) datatype;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] setMotSign(MotSign motSign) {
		byte[] cmd = new byte[16];
		cmd[0] = 0x36;
		cmd[1] = (byte) motSign.getMotValue();
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Delegates to startGo or stopGo. The device's 0x09 packets come back through
	 * receiveUpdateValue as SET_STEP_MODEL.
	 */
	public static byte[] setStepModel(StepModel stepModel) {
		if (stepModel.isStepState()) {
			return startGo();
		}else {
			return stopGo();
		}

	}


	/**
	 * 清空所有闹钟
	 * @return
	 */
	public static byte[] deleteAllClock(){
		byte[] cmd=new byte[16];
		cmd[0]=0x57;
		cmd[1]=(byte)0x99;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * ENABLE ECG-PPG
	 */
	public static byte[] enableEcgPPg(int readType) {
		byte[] cmd = new byte[16];
		cmd[0]= (byte)0x99;
		cmd[1]= (byte) readType;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] stopEcgPPg() {
		byte[] cmd = new byte[16];
		cmd[0]=(byte) 0x98;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Sums bytes 0 through length-2 as signed values and stores the low 8 bits in the last byte.
	 * That equals the low byte of the unsigned sum, so GetBatteryLevel's packet, whose only set
	 * byte is 0x13, gets 0x13 in byte 15. It must run after every other byte is set, and the array
	 * must not be empty.
	 */
	public static void crcValue(byte[] value) {
		int rSum = 0;
		for (int i = 0; i < value.length - 1; i++) {

			rSum += value[i];

		}
		value[value.length-1]=(byte) (rSum&0xff);


	}

	/**
	 * Little-endian: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}. The top byte's shift
	 * sign-extends, but the byte cast keeps only the low 8 bits, so the result is exact.
	 */
	public static byte[] getByteArray(int data) {
		byte[] temp = new byte[4];
		temp[3] = (byte) ((data & 0xff000000) >> 24);
		temp[2] = (byte) ((data & 0x00ff0000) >> 16);
		temp[1] = (byte) ((data & 0x0000ff00) >> 8);
		temp[0] = (byte) (data & 0x000000ff);
		return temp;
	}

	/**
	 * Sends the IEEE 754 bit pattern little-endian, so 1.0f (0x3F800000) becomes {0x00, 0x00,
	 * 0x80, 0x3F}.
	 */
	public static byte[] getByteArray(float data) {
		int intBits = Float.floatToIntBits(data);
		return getByteArray(intBits);
	}

	/**
	 * 发送心率包
	 */
	public static byte[] sendHeartPackage(float weight, int stride, int exerciseTime) {
		byte[] cmd = new byte[16];
		byte[] argTemp = getByteArray(0);
		cmd[0] = 0x17;
		System.arraycopy(argTemp, 0, cmd, 1, argTemp.length);
		ResolveUtil.crcValue(cmd);
		return cmd;
	}

	/**
	 * Built-in styles are written to byte 12 as 0x80 + style, while setWatchFaceCustomStyle uses
	 * 0xC0 + style. Style 2 gives 0x82 or 0xC2, and style values must stay below 0x40 for the two
	 * ranges not to overlap.
	 */
	public static byte[] setWatchFaceStyle(int style) {
		byte[] cmd=new byte[16];
		cmd[0]=0x03;
		cmd[12]=(byte) (0x80+style);
		crcValue(cmd);
		return cmd;

	}

	public static byte[] setWatchFaceCustomStyle(int style) {
		byte[] cmd=new byte[16];
		cmd[0]=0x03;
		cmd[12]=(byte) (0xc0+style);
		crcValue(cmd);
		return cmd;

	}

	public static byte[] setBrightnessLevel(int level) {

		byte[] cmd=new byte[16];
		cmd[0]=0x03;
		cmd[11]=(byte) (0x80+level);
		crcValue(cmd);
		return cmd;
	}

	public static byte[] disableAncs(){
		byte[] cmd=new byte[16];
		cmd[0]=0x03;
		cmd[6]=(byte) (0x80);
		crcValue(cmd);
		return cmd;
	}


	/**
	 * Each boolean becomes 0x81 for true and 0x80 for false in bytes 1..5. Bytes 6..8 stay zero,
	 * and the base heart rate goes to byte 9. Any argument that is not a DeviceBaseParameter
	 * yields an all-zero array.
	 */
	public static byte[] setDeviceInfo(SendData sendData) {
		byte[] cmd = new byte[16];
		if (sendData instanceof DeviceBaseParameter) {
			DeviceBaseParameter deviceBaseParameter = (DeviceBaseParameter) sendData;
			cmd[0] = 0x03;
			cmd[1] = (byte) (deviceBaseParameter.isDistanceUnit() ? 0x81 : 0x80);
			cmd[2] = (byte) (deviceBaseParameter.isShowHour() ? 0x81 : 0x80);
			cmd[3] = (byte) (deviceBaseParameter.isRainHandEnable() ? 0x81 : 0x80);
			cmd[4] = (byte) (deviceBaseParameter.isHandleState() ? 0x81 : 0x80);
			cmd[5] = (byte) (deviceBaseParameter.isScreenState() ? 0x81 : 0x80);
			cmd[9] = (byte) deviceBaseParameter.getBaseHeart();
			crcValue(cmd);

		}

		return cmd;
	}


	public static byte[] getDeviceInfo() {
		byte[] cmd = new byte[16];
		cmd[0] = 0x04;
		crcValue(cmd);
		return cmd;
	}

	public static byte[] setBpCalibration(int systolic, int diastolic) {
		byte[] cmd = new byte[16];
		cmd[0] = 0x69;
		cmd[1] = (byte) systolic;
		cmd[2] = (byte) diastolic;
		crcValue(cmd);
		return cmd;
	}

	// each value is sent as a (value - 10, value + 10) range
	public static byte[] SetOxy(int first, int second) {
		byte[] cmd = new byte[16];
		cmd[0] = (byte) 0x87;
		cmd[1] = (byte) (second - 10);
		cmd[2] = (byte) (second + 10);
		cmd[3] = (byte) (first - 10);
		cmd[4] = (byte) (first + 10);
		crcValue(cmd);
		return cmd;
	}

	/**
	 * 38-byte packet. The city name goes from byte 8 as up to 30 UTF-8 bytes, with its length in
	 * byte 7, and bytes 5..6 stay zero. Negative temperatures are sent in two's complement, so -5
	 * becomes 0xFB. The low temperature comes before the high one here, the reverse of
	 * setWeather2051.
	 */
	public static byte[] setWeather(WeatherData weatherData) {

		byte[] value = new byte[38];
		value[0] = 0x15;
		int weatherId = weatherData.getWeatherId();
		int temp = weatherData.getTempNow();
		int TempMin = weatherData.getTempLow();
		int TempMax = weatherData.getTempHigh();
		value[1] = (byte) weatherId;
		value[2] = (byte) temp;
		value[3] = (byte) TempMin;
		value[4] = (byte) TempMax;
		byte[] cityInfo = getInfoValue(weatherData.getCityName(), 30);
		value[7] = (byte) cityInfo.length;
		System.arraycopy(cityInfo, 0, value, 8, cityInfo.length);

		return value;
	}


	/**
	 * 42 bytes. The name takes up to 32 bytes at 8..39, byte 40 stays zero, and byte 41 holds the
	 * checksum. An empty city still reports length 32, because getInfoValue returns 32 zero bytes
	 * for it.
	 */
	public static byte[] setWeather2051(WeatherData weatherData) {
		byte[] name = getInfoValue(weatherData.getCityName(), 32);
		byte[] value = new byte[42];
		value[0] = 0x15;
		value[1] = (byte) weatherData.getWeatherId();
		value[2] = (byte) weatherData.getTempNow();
		value[3] = (byte) weatherData.getTempHigh();
		value[4] = (byte) weatherData.getTempLow();
		value[7] = (byte) name.length;
		System.arraycopy(name, 0, value, 8, name.length);
		crcValue(value);
		return value;
	}

	/**
	 * Sets the flag read by the 0x1C reply case before returning the query.
	 */
	public static byte[] FindWomenHealth(){
		FindWomenHealth=true;
		byte[] cmd=new byte[16];
		cmd[0]= (byte) 0x1C;
		cmd[1]= (byte) 0xFF;
		crcValue(cmd);
		return cmd;
	}
	/**
	 * The start date must be three '-'-separated numbers, year first, with spaces around each part
	 * allowed by trim. The year minus 2000, the month and the day are passed to ResolveUtil.getBcd
	 * as decimal strings. Cycle length and period are sent as single bytes.
	 */
	public static byte[] SetWomenHealth(WomenHealth womenHealth){
		FindWomenHealth=false;
		String data=womenHealth.getMenstrualPeriod_StartTime();
		String[] strs = data.split("-");
		byte[] cmd=new byte[16];
		cmd[0]= (byte) 0x1C;
		cmd[1]= (byte) ResolveUtil.getBcd(String.valueOf(Integer.parseInt(strs[0].trim())-2000));
		cmd[2]= (byte) ResolveUtil.getBcd(String.valueOf(Integer.parseInt(strs[1].trim())));
		cmd[3]= (byte) ResolveUtil.getBcd(String.valueOf(Integer.parseInt(strs[2].trim())));
		cmd[4]= (byte) (int) womenHealth.getMenstrualPeriod_Lenth();
		cmd[5]= (byte) (int) womenHealth.getMenstrualPeriod_Period();
		crcValue(cmd);
		return cmd;
	}

	public static byte[] FindPregnancyCycle(){
		byte[] cmd=new byte[16];
		cmd[0]= (byte) 0x1E;
		cmd[1]= (byte) 0xFF;

		crcValue(cmd);
		return cmd;
	}
	/**
	 * Parses the date like SetWomenHealth but writes it to bytes 3..5, leaving bytes 1..2 zero. It
	 * does not change the FindWomenHealth flag.
	 */
	public static byte[] SetPregnancyCycle(PregnancyCycle womenHealth){
		String data=womenHealth.getMenstrualPeriod_StartTime();
		String[] strs = data.split("-");
		byte[] cmd=new byte[16];
		cmd[0]= (byte) 0x1E;
		cmd[3]= (byte) ResolveUtil.getBcd(String.valueOf(Integer.parseInt(strs[0].trim())-2000));
		cmd[4]= (byte) ResolveUtil.getBcd(String.valueOf(Integer.parseInt(strs[1].trim())));
		cmd[5]= (byte) ResolveUtil.getBcd(String.valueOf(Integer.parseInt(strs[2].trim())));
		crcValue(cmd);
		return cmd;
	}

	public static byte[] DeleteContact(){
		byte[] cmd=new byte[16];
		cmd[0]=(byte)0xA1;
		cmd[1]=(byte)0x99;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Builds one packet per contact: 0xA0, the name in up to 30 UTF-8 bytes, PHONE_NUM, the phone
	 * number in up to 11 bytes, then one trailing zero byte. A phone containing '-' keeps only the
	 * text between its first and second dash, so "x-y-z" keeps "y". An empty name still
	 * contributes 30 zero bytes. Null or empty input returns an empty list.
	 */
	public static List<byte[]> GetAllContact( List<ContactData> list ){
		List<byte[]> ContactList=new LinkedList<byte[]>();
		if(list!=null&&list.size()>0){
			for (int i=0;i<list.size();i++){
				Log.e("BleService", "UUU:" + list.get(i).getRemake());
				byte[] name=getInfoValue(list.get(i).getRemake(),30);
				String phone=list.get(i).getPhone();
				if(phone.contains("-")){
					String[] split = phone.split("-");
					phone=split[1];
				}
				byte[] phoneNum=getInfoValue(phone,11);
				byte[] bytes=  new byte[name.length+ PHONE_NUM.length+phoneNum.length+2];
				bytes[0]=(byte)0xA0;
				System.arraycopy(name,0,bytes,0+1,name.length);
				System.arraycopy(PHONE_NUM,0,bytes,0+1+name.length,PHONE_NUM.length);
				System.arraycopy(phoneNum,0,bytes,0+1+name.length+PHONE_NUM.length,phoneNum.length);
				ContactList.add(bytes);
			}
		}
		return ContactList;
	}
	public static byte[] SetContactEnd(){
		byte[] cmd=new byte[16];
		cmd[0]=(byte)0xA1;
		cmd[1]=(byte)0x88;
		crcValue(cmd);
		return cmd;
	}


	/**
	 * Layout is 0x7D, the type, the length, then up to MTU-3 title bytes, so the packet never
	 * exceeds MTU bytes. An empty title sends four zero bytes with length 4.
	 */
	public static byte[] NotifyTitle(Notifier	notifier, int MTU) {
		byte[] name ;
		if(TextUtils.isEmpty(notifier.getTitle())){
			name= new byte[4];
		}else{
			name= getInfoValue(notifier.getTitle(),MTU-3);
		}
		byte[] bClock  = new byte[name.length+3];
		bClock[0] = (byte)0x7d;//title
		bClock[1] = (byte) notifier.getType();
		bClock[2] = (byte) name.length;

		System.arraycopy(name, 0, bClock, 3, name.length);
		return bClock;
	}

	/**
	 * Info text is capped at 736 UTF-8 bytes. It is sent as one packet if it fits in MTU-5 bytes,
	 * otherwise split into MTU-5 byte chunks. Each packet starts 0x7E, type, chunk index, chunk
	 * count and chunk length. With MTU 23, 40 bytes become chunks of 18, 18 and 4. Empty info
	 * returns an empty list, and MTU must exceed 5.
	 */
	public static  List<byte[]> NotifyInfo(Notifier notifier, int MTU) {
		Object[] info;
		byte[] bClock;
		List<byte[]>	result = new ArrayList<>();
		byte[] name;
		if(TextUtils.isEmpty(notifier.getInfo())){
			return result;
		}else{
			name= getInfoValue(notifier.getInfo(),736);
		}
		Log.e("BleService", "" + name.length);
		if(name.length<=MTU-5){
			bClock  = new byte[name.length+5];
			bClock[0] = (byte)0x7E;//info
			bClock[1] = (byte) notifier.getType();
			bClock[2] = (byte) (0x00);
			bClock[3] = (byte) (0x01);

			bClock[4] = (byte) name.length;
			System.arraycopy(name, 0, bClock, 5, name.length);
			result.add(bClock);
		}
		else{
			info = splitByteArr(name, MTU-5);
			Log.e("BleService", "" + info.length);
			for (int i = 0; i < info.length; i++) {
				byte[] data = (byte[])info[i];
				Log.e("BleService", "" + ResolveData.byte2Hex(data));
				bClock  = new byte[data.length+5];
				bClock[0] = (byte)0x7E;//info
				bClock[1] = (byte) notifier.getType();
				bClock[2] = (byte) i;
				bClock[3] = (byte) info.length;
				bClock[4] = (byte) data.length;


				System.arraycopy(data, 0, bClock, 5, data.length);
				result.add(i, bClock);
			}
		}
		return result;
	}

	/**
	 * Ceiling division gives the chunk count. Every chunk holds size bytes except the last, which
	 * holds the remainder. size must be positive, and an empty arr yields an empty array.
	 */
	public static  Object[] splitByteArr(byte[] arr, int size) {

		int num=0;
		if(arr.length%size==0){
			num=arr.length/size;
		}else{
			num=arr.length/size+1;
		}

		List<List<Byte>> bList=new ArrayList<>();
		for (int i = 0; i < num; i++) {
			int start=i*size;
			List<Byte> eList=new ArrayList<>();
			for (int j = 0; j < size&&start<arr.length; j++,start++) {
				Byte f=(Byte)arr[start];
				eList.add(f);
			}
			bList.add(i,eList);
		}

		Object[] objArr = new Object[bList.size()];
		for (int i = 0; i < bList.size(); i++) {
			List<Byte> objects = bList.get(i);
			byte[] temp_1 =  new byte[objects.size()];
			for (int j = 0; j < objects.size(); j++) {
				Byte a = (Byte)objects.get(j);
				temp_1[j]=a.byteValue();
			}
			objArr[i] = temp_1;
		}

		return objArr;
	}

	/**
	 * The layout depends on the runtime class of getNotifierType(). Notifier1790 gets a 124-byte
	 * packet with info at byte 3 and title at byte 64, up to 60 bytes each, with length bytes at 2
	 * and 63. Notifier2025, Notifier1755 and Notifier1810_G go to setNotifyData2051. Every other
	 * type, including null, goes to setNotifyData1810.
	 */
	public static byte[] setNotifyData(Notifier Notifier) {
		if(Notifier.getNotifierType() instanceof Notifier1790){
			String info = Notifier.getInfo();
			String title = Notifier.getTitle();
			byte[] name ;
			byte[] title1 = null;
			if(TextUtils.isEmpty(info)){
				name= new byte[1];
			}else{
				name= getInfoValue(info,60);
			}

			if(TextUtils.isEmpty(title)){
				title1= new byte[1];
			}else{
				title1= getInfoValue(title,60);
			}

			byte[] bClock  = new byte[124];
			bClock[0] = (byte)0x4d;
			bClock[1] = (byte) Notifier.getType();
			bClock[2] = (byte) name.length;

			System.arraycopy(name, 0, bClock, 3, name.length);

			bClock[63] = (byte) title1.length;

			System.arraycopy(title1, 0, bClock, 64, title1.length);

			return bClock;
		}else if(Notifier.getNotifierType() instanceof Notifier2025||Notifier.getNotifierType() instanceof Notifier1755||Notifier.getNotifierType() instanceof Notifier1810_G){
			return setNotifyData2051(Notifier);
		}else{
			return setNotifyData1810(Notifier);
		}

	}



	/**
	 * 79 bytes in total: info takes up to 60 bytes at 3..62, and the title up to 15 bytes at
	 * 64..78 with its length at 63. Empty info still records length 1 with one zero byte, while an
	 * empty title leaves byte 63 zero.
	 */
	public static byte[] setNotifyData2051(Notifier Notifier) {

		String info = Notifier.getInfo();

		byte[] name ;
		byte[] title1 = null;
		if(TextUtils.isEmpty(info)){
			name= new byte[1];
		}else{
			name= getInfoValue(info,60);
		}

		if(TextUtils.isEmpty(Notifier.getTitle())){
			title1= new byte[1];
		}else{
			title1= getInfoValue(Notifier.getTitle(),15);
		}

		byte[] bClock  = new byte[79];


		bClock[0] = (byte)0x4d;
		bClock[1] = (byte) Notifier.getType();
		bClock[2] = (byte) name.length;

		System.arraycopy(name, 0, bClock, 3, name.length);

		if(!TextUtils.isEmpty(Notifier.getTitle())){
			bClock[63] = (byte) title1.length;

			System.arraycopy(title1, 0, bClock, 64, title1.length);
		}
		return bClock;
	}

	/**
	 * Combines the title and info as title + ":" + info and sends up to 60 bytes of it from byte
	 * 3. When info is empty the title is dropped too, and a single zero byte with length 1 is
	 * sent.
	 */
	public static byte[] setNotifyData1810(Notifier Notifier) {
		String info;
		String title = "";
		if(!TextUtils.isEmpty(Notifier.getTitle())){
			title = Notifier.getTitle();
		}
		if(TextUtils.isEmpty(Notifier.getInfo())){
			info="";
		}else{
			info=Notifier.getInfo();
		}
		byte[] name ;
		String content=title+":"+info;
		if(TextUtils.isEmpty(info)){
			name= new byte[1];
		}else{
			name= getInfoValue(content,60);
		}

		byte[] bClock  = new byte[124];

		bClock[0] = (byte)0x4d;
		bClock[1] = (byte) Notifier.getType();
		bClock[2] = (byte) name.length;

		System.arraycopy(name, 0, bClock, 3, name.length);
		return bClock;
	}



	/**
	 * When the UTF-8 form of info is shorter than length, it is returned unchanged. Otherwise the
	 * method walks code points and returns exactly length bytes holding the longest
	 * whole-character prefix that fits, padded with zeros, so no multi-byte character is split.
	 * Three 3-byte characters with length 4 yield the first 3 bytes plus one zero. Null or empty
	 * info gives length zero bytes.
	 */
	public static byte[] getInfoValue(String info, int length) {

		byte[] bclock = new byte[length];
		if (TextUtils.isEmpty(info)) {
			return bclock;
		}
		byte[] bytes = null;
		try {
			bytes = info.getBytes("UTF-8");
			if (bytes.length < length) {
				return bytes;
			} else {
				char[] chars = info.toCharArray();
				int k = 0;
				for (int i = 0; i < chars.length; i += Character.charCount(info.codePointAt(i))) {
					byte[] bytes1 = new String(chars, i, Character.charCount(info.codePointAt(i))).getBytes("UTF-8");
					if (bytes1.length + k == length) {
						System.arraycopy(bytes, 0, bclock, 0, bclock.length);
						return bclock;
					} else if (bytes1.length + k > length) {
						System.arraycopy(bytes, 0, bclock, 0, k);
						return bclock;
					} else {
						k += bytes1.length;
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return bytes;
	}

	public static byte[] ControlBloodSugarTest1770(int controlValue,int index) {
		byte[] cmd = new byte[16];
		cmd[0] =  (byte) 0x78;
		cmd[1] =  (byte) controlValue;
		cmd[2] =  (byte) index;
		crcValue(cmd);
		return cmd;
	}

	/**
	 * start is sent as two bytes, low byte first, but end only as its low byte. A start of 300
	 * gives 0x2C, 0x01.
	 */
	public static byte[] ReadPPG1770(int start,int end) {
		byte[] cmd = new byte[16];
		cmd[0] =  (byte) 0x33;
		cmd[1] = (byte)( start & 0xff);
		cmd[2] = (byte)((start >> 8) & 0xff);
		cmd[3] = (byte)( end & 0xff);
		crcValue(cmd);
		return cmd;
	}

	/**
	 * Big-endian, the opposite of getByteArray's order: 0x1234 becomes {0x12, 0x34}. Bits above 16
	 * are dropped.
	 */
	public static byte[] intToByteArray(int a) {
		return new byte[]{
				(byte)((a >> 8) & 0xFF),
				(byte)(a & 0xFF)
		};
	}


}
