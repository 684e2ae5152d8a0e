/*
 * Collects request parameter names, upload data-type names, the app key and secret, and a success
 * code for network calls. It also holds getResult, which turns a numeric server error code into a
 * localized message through the given Context's resources. Apart from getResult there is no logic,
 * and each constant is read directly or through a getter.
 */
package com.zallelin.jclife.utils;

import android.content.Context;

import com.zallelin.jclife.R;

public class NetWorkConast {
    public static final String userId = "userId";
    public static final String account = "account";

    public static final String key_secret = "secret";
    public static final String key_appkey = "appkey";
    public static final String key_timestamp = "timestamp";
    public static final String key_sign = "sign";
    /**
     * A result of 1 passed to getResult matches none of its cases and falls to the unknown_error
     * message.
     */
    public static final int SUCCESS = 1;
    public static final String KEY_type = "type";
    public static final String KEY_Code = "code";
    public static final String KEY_nickName = "nickname";
    public static final String KEY_FimwareVersion = "fwVersion";
    public static final String KEY_userEmail="userEmail";
    public static final String KEY_oauthName="oauthName";
    /**
     * Same value as KEY_nickName, just as KEY_LOGContent matches KEY_Content, so either constant
     * of a pair gives one parameter name.
     */
    public static final String KEY_NickName="nickname";
    public static final String KEY_LOGDate="day";
    public static final String KEY_LOGContent="content";



    public static final String KEY_Feedback_Name="name";
    public static final String KEY_Feedback_Topic="topic";
    public static final String Id="id";
    public static final String KEY_DEVICE_VERSION="version";

    public static final String gps="gps";

    public final static String KEY_userpwd="userpwd";
    public final static String KEY_PHONE="phone";
    public final static String KEY_email="email";
    public final static String KEY_uid="uid";
    public final static String KEY_stature="stature";
    public final static String KEY_weight="weight";
    public final static String KEY_smsCode="smsCode";
    public final static String KEY_token="token";
    public static final String KEY_openID="openID";
    public static final String KEY_exType="exType";
    public static final String KEY_osType="osType";
    public static final String KEY_Content="content";
    public static final String KEY_birthday="birthday";
    public static final String KEY_gender="gender";
    public static final String KEY_OldPwd="oldpwd";
    public static final String KEY_AppVersion="appVersion";
    public static final String KEY_AppName="appName";
    public static final String KEY_devicetype="deviceType";
    public static final String KEY_reqType="reqType";
    /**
     * Same value as KEY_PHONE, so both name one parameter.
     */
    public static final String phone="phone";
    public final static String zallelinLifeKey="YOUR_APP_KEY";//正式key
    public final static String zallelinLifeSecret="YOUR_APP_SECRET";//正式secret

    //设备数据上传
    public final static String ecgData="ecgData";
    public final static String hrvData="hrvData";
    public final static String dynamicHeartRateData="dynamicHeartRateData";
    public final static String staticHeartRateData="staticHeartRateData";
    public final static String detailSleepData="detailSleepData";
    /**
     * The value is temperatureData, not tempData, so the field name cannot stand in for the
     * literal.
     */
    public final static String tempData="temperatureData";
    public final static String totalSportData="totalSportData";
    public final static String detailSportData="detailSportData";
    public final static String sportTypeData="sportTypeData";
    public final static String heartRateData="heartRateData";
    public final  static String ZH_CN="zh";
    public final  static String ZH_EN="en_zh";
    public final  static String ZC_CN="zc";
    public final  static String ZC_EN="en_zc";
    /**
     * Both getters hand back the final constants above, so reading the field or the getter gives
     * the same value.
     */
    public static String getZallelinLifeKey(){
        return zallelinLifeKey;
    }
    public static String getZallelinLifeSecret(){
        return zallelinLifeSecret;
    }

    /**
     * 请求错误显示结果
     * @param result
     * @return
     */
    public  static  String getResult(int result, Context context) {
        String showResult;
        switch (result) {
            // Cases group user lookup and login (1012, 1013), format checks (1224, 1221), existing
            // email or phone (1016, 1015), verification code problems (1366 to 1369) and token
            // expiry (1500). Each case ends in break, so their order has no effect.
            case 1012:
                showResult=context.getResources().getString(R.string.user_does_not_exist);
                break;
            case 1013:
                showResult=context.getResources().getString(R.string.account_or_psd_wrong);
                break;
            case 1224:
                showResult=context.getResources().getString(R.string.phone_format_wrong);
                break;
            case 1221:
                showResult=context.getResources().getString(R.string.email_format_wrong);
                break;
            case 1016:
                showResult=context.getResources().getString(R.string.email_exists);
                break;
            case 1015:
                showResult=context.getResources().getString(R.string.phone_exists);
                break;
            case 1367:
                showResult=context.getResources().getString(R.string.verification_code_limit);
                break;
            case 1366:
                showResult=context.getResources().getString(R.string.verification_code_timewrong);
                break;
            case 1369:
                showResult=context.getResources().getString(R.string.Authentication_code_expired);
                break;
            case 1368:
                showResult=context.getResources().getString(R.string.wrong_verification_code);
                break;
            case 1500:
                showResult=context.getResources().getString(R.string.token_expired);
                break;
            default:
                showResult=context.getResources().getString(R.string.unknown_error);
                break;
        }
        return  showResult;
    }

}
