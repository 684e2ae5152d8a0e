/*
 * Gathers string keys named after settings such as time mode, units, phone finding, wrist raise
 * and a dialog flag, as static fields with no logic.
 */
package com.zallelin.jclife.utils;

public class GlobalConst {
    /**
     * Same literal as GlobalConast.KEY_isFirst, so either constant yields the same key.
     */
    public static final String KEY_isFirst = "isFirst";
    public static final String KEY_TimeMode="TimeMode";

    public final static String KEY_Chronograph="Chronograph";
    public final static String KEY_Camera="Camera";

    /**
     * 距离
     */
    public final static String KEY_DistanceUnit="DistanceUnit";
    /**
     * 体温
     */
    public  final static String KEY_TempUnit="KEY_TempUnit";
    /**
     * 防丢提醒-手机
     */
    public final static String KEY_Find_Phone="KEY_Find_Phone";
    /**
     * 抬腕亮屏
     */
    public final static String KEY_Lift_the_wrist="Lift_the_wrist";
    /**
     * 默认名字
     */
    public final static String KEY_DefaultName="";
    /**
     * 默认账号
     */
    public final static String KEY_DefaultAccount="default";

    /**
     * 开关机弹窗
     */
    public final static String KEY_ishsowdialog="shsowdialog";

}
