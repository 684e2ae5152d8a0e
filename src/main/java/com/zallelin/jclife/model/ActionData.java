/*
 * Names events as string constants and carries one event name in the mutable action field, so an
 * ActionData instance can move a single action between the code that sends it and the code that
 * handles it. Each constant's value is spelled exactly like its identifier.
 */
package com.zallelin.jclife.model;

public class ActionData {
	/**
	 * Because the value equals the name, comparing getAction() with equals against the constant or
	 * the same literal gives the same result.
	 */
	public static final String FinishFindPsd = "FinishFindPsd";
	public static final String FinishLoginIn = "FinishLoginIn";
	public static final String FinishSignIn = "FinishSignIn";
	/**
	 * 修改完资料发出的广播
	 */
	public static final String ChangeIcon="ChangeIcon";

	public static final String ActionLogoutAccount="ActionLogoutAccount";
	public static final String ActivateFinished = "ActivateFinished";
	public static final String ActivateUnFinished = "ActivateUnFinished";

	public static final String Ble2206_SetOK= "Ble2206_SetOK";

	// 血糖测量关闭后发出的广播
	public static final String BloodSugarClose = "BloodSugarClose";

	//血糖测试开始测量前发出的关闭血糖
	public static final String BloodSugarMeasureClose = "BloodSugarMeasureClose";

	// 资源升级完成发出的广播
	public static final String ResUpgradeFinish = "ResUpgradeFinish";
	//同步GPS数据完成后发广播
	public static final String SyncGpsDataFinish="SyncGpsDataFinish";
	//重新绑定设备
	public static final String ChangeDevice="ChangeDevice";

	public static final String FinishFeedBack="FinishFeedBack";
	//设置女性周期广播
	public static final String PregnancyCycle_Updata="PregnancyCycle_Updata";
	//设置女性健康广播
	public static final String WomenHealth_Updata="WomenHealth_Updata";
	public static final String Contact_info="Contact_info";
	public static final String FindSportModeSet="FindSportModeSet";
	public static final String ACTION_Notify = "ACTION_Notify";
	/**
	 * Package-private and without a default value, so getAction returns null until setAction runs,
	 * and any string is accepted, not only the constants above.
	 */
	String action;

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

}
