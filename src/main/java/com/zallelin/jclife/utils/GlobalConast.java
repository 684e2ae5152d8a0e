/*
 * Holds shared static constants with no methods or state: a preference key, default name, default
 * lower and upper bounds, two action strings, type strings, two update status codes and chart
 * point and stroke sizes.
 */
package com.zallelin.jclife.utils;

public class GlobalConast {
    public static final String KEY_isFirst = "isFirst";
    public static final String DEFAULT_NAME = "Sleep";
    public final static String KEY_setWarn="setWarn";
    public final static int SetWarn_high=676;
    public final static int SetWarn_low=166;
    /**
     * Default_MinHr and Default_MaxHr form a 40 to 120 default range, so keep the minimum below
     * the maximum if either changes.
     */
    public final static int Default_MinHr=40;
    public final static int Default_MaxHr=120;
    public final static int Default_MinBreath=10;//默认呼吸最小值
    public final static int Default_MaxBreath=20;//默认呼吸最最大值

       public static  final String privacyUrlEn="https://h5.app.example/medical/privacy_policy_en";
       public static  final String privacyUrlCn="https://h5.app.example/medical/privacy_policy_zh";
       public static  final String userUrlEn="https://h5.app.example/medical/user_agreement_en";
       public static  final String userUrlCn="https://h5.app.example/medical/user_agreement_zh";

    /**
     * 通知Dfu升级完成
     */
    public static final String Action_Dfu_Complete = "Action_Dfu_Complete";
    /**
     * 通知Dfu升级失败
     */

    public static final String Action_Dfu_Failed = "Action_Dfu_Failed";

    public static final String VALUE_TYPE ="1657";//正式
    public static final String VALUE_TYPE_common ="1755-06";//正式

    /**
     * The two update codes differ only by one, 1052 against 1051, so comparisons against them must
     * match exactly.
     */
    public static final int VALUE_NEED_UPDATE =1052;///需要更新
    public static final int VALUE_NOT_NEED_UPDATE =1051;///不需要更新

    /**
     * Radii and stroke widths are bare integers, and no unit conversion is applied to them here.
     */
    public static final int pointRadius=2;
    public static final int Week_StrokeWidth=2;
    public static final int Month_StrokeWidth=2;
    public static final int Month_pointRadius=3;


}
