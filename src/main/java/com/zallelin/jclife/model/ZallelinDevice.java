/*
 * Serves as the base description of a device model. Subclasses must say whether GPS updates are
 * needed and which activity class to open, and they may override the many feature methods, whose
 * defaults here switch features on or off and pick shared resource arrays and drawables.
 * Per-device values such as the filter name, address, number strings and data lengths live in
 * fields with accessors. The class also builds fixed 16-byte command frames for the language and
 * social notification settings, each finished by crcValue, which writes an additive checksum into
 * the last byte.
 */
package com.zallelin.jclife.model;

import com.zallelin.blesdk.model.NotifierType;
import com.zallelin.jclife.R;

import java.io.Serializable;

public abstract class ZallelinDevice  implements Serializable {
    /**
     * Changing this value makes device objects serialized with the old value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -5565L;

    /**
     * Default health screen mode. Subclasses can replace it through the protected FRAGMENT_HEALTH
     * field, which is what getFragmentHealthId returns.
     */
    public static final int FRAGMENT_HEALTH_DEFAULT =3;

    /**
     * These name strings are static but not final, so an assignment anywhere changes the value for
     * every reader in the process.
     */
    public static String device_2025 = "2025";
    public static String device_1668x = "1668_06x";
    public static String device_1751 = "venucia";
    public static String device_1755 = "1755";
    public static String device_1860 = "1860";
    public static String device_1963YH05 = "1963yh-05";
    public static String device_1963 = "1963";
    public static String device_1963YH = "1963yh";
    public static String device_1939 = "1939";
    public static String device_1939w = "1939w";
    public static String device_1939g = "1939g";
    public static String device_1939d = "1939d";
    public static String device_1939e = "1939e";
    public static String device_1936 = "1936";
    public static String device_1929 = "1929";
    public static String device_1810 = "1810";
    public static String device_2033 = "2033";
    public static String device_1810gCo19 = "co19";
    public static String device_1810xa = "dr trust";
    public static String device_1790 = "1790";
    public static String device_1810g = "1810g";
    public static String device_1810_g = "1810-g";
    public static String device_1810g01 = "xm";
    public static String safez = "safez";
    public static String device_1838 = "1838";
    public static String device_1810gCove = "cove";
    public static String device_body = "body";
    public static String device_1810_03 = "klikklog";
    public static String device_2022tempspo2 = "2022tempspo2";
    public static String device_2051b = "2051b";
    public static String device_2051c = "2051c";
    public static String device_2051e = "2051e";
    public static String device_2051h = "2051h";
    public static String device_2051g = "2051g";
    public static String device_CovidBra = "covid-bra1";
    public static String device_1770 = "actxa glo";
    public static String device_healy = "healy watch";

    /**
     * 健康界面模式
     */
    protected int FRAGMENT_HEALTH =FRAGMENT_HEALTH_DEFAULT;

    /**
     * Per-instance settings read and written through the accessors below. They stay null or zero
     * until a subclass or caller sets them.
     */
    String filterName;
    String address;
    int connectDrawableId;
    String deviceNo;
    String updateNo;
    int hrvLength;
    int activityLength;
    String OnlineWatchFaceNo;
    private int connectHomeDrawableId;
    /**
     * This class has a getter for it but no setter, so it is assigned directly by code in this
     * package, including subclasses there.
     */
    NotifierType notifierType;

    public ZallelinDevice() {
    }

    /**
     * Has no default, so every concrete subclass must answer it.
     */
    public  abstract boolean isNeedGpsUpdate();

    /**
     * Each concrete subclass supplies the activity class to open for its model.
     */
    public abstract Class<? extends Object> toResActivity() ;

    public int getHrvLength() {
        return hrvLength;
    }

    public void setHrvLength(int hrvLength) {
        this.hrvLength = hrvLength;
    }

    public int getActivityLength() {
        return activityLength;
    }

    public void setActivityLength(int activityLength) {
        this.activityLength = activityLength;
    }

    public NotifierType getNotifierType() {
        return notifierType;
    }

    public  String getUpdateNo() {
        return updateNo;
    }

    public  String getOnlineWatchFaceNo() {
        return OnlineWatchFaceNo;
    }

    public void setUpdateNo(String updateNo) {
        this.updateNo = updateNo;
    }

    public int getConnectDrawableId() {
        return connectDrawableId;
    }

    public void setConnectDrawableId(int connectDrawableId) {
        this.connectDrawableId = connectDrawableId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getFragmentHealthId(){
        return FRAGMENT_HEALTH;
    }

    /**
     * The resource ids returned from here on point at shared arrays and drawables. A model with
     * its own assets overrides the matching method.
     */
    public int getNotifyArray() {
        return R.array.notify_array;
    }

    public int getSelectedDrawableId(){
        return R.drawable.style_selected;
    }

    public  boolean needSetDisplay(){
       return false;
    }
    public  boolean needRealTimeTemp(){
        return false;
    }

    public int displayStyleDrawableId() {
        return R.drawable.watch_style_bottom;
    }

    public int getConnectHomeDrawableId() {
        return R.drawable.device_connect;
    }

    public int getDisconnectHomeDrawableId() {
        return R.drawable.device_disconnect;
    }

    public int getHomeIconId() {

        return R.drawable.more_add;
    }

    public int getModeArray() {
        return R.array.mode_name;
    }

    public int getModeImageArray() {
        return R.array.img_workoutArray;
    }

    public int getModeListImageArray() {
        return R.array.img_workoutlistArray;
    }

    /**
     * By default sport editing, SOS, online watch face update and the camera are on, while
     * contacts sync, music status and watch style changes are off. A subclass overrides only the
     * flags that differ.
     */
    public boolean needSportEdit() {
        return true;
    }

    public boolean needSos() {
        return true;
    }

    public boolean needOnlineWatchFaceUpdate() {
        return true;
    }


    public String getWatchStyleDrawableName() {
        return "style_";
    }

    public boolean NeedSyncContacts() {
        return false;
    }

    public boolean NeedMusicStatus() {
        return false;
    }

    public boolean needCamera() {
        return true;
    }

    public boolean needChangeWatchStyle() {
        return false;
    }

    /**
     * Default layout numbers for the style picker are 3 columns, 16 styles and a height of 204.
     * getWatchStylePosition passes the position through unchanged, so a subclass can remap it.
     */
    public int getWatchStyleSpanCount(){
        return 3;
    }

    public int getWatchStylePosition(int position){
        return position;
    }

    public int getWatchStyleSize(){
        return 16;
    }

    public int getWatchStyleHeight(){
        return 204;
    }

    public boolean needHrvData(){
        return true;
    }

    public boolean needTempData() {
        return false;
    }

    public boolean needBpData(){
        return true;
    }

    public boolean needPPGData(){
        return true;
    }

    public boolean hasDiyWatchFace() {
        return true;
    }

    public int  Notificationtype() {
        return 0;
    }


    public boolean HaveContacts() {
        return true;
    }

    public int getTopMargin() {
        return 5;
    }

    public boolean needChangeBrightless() {
        return false;
    }

    public boolean needEcgMeasure() {
        return false;
    }

    public boolean hasFileNumber() {

        return true;
    }

    public boolean needSpo2(){
        return false;
    }

    public boolean needStress(){
        return true;
    }

    public boolean needFoodClock(){
        return true;
    }

    public int getScanDeviceDrawable(){
        return R.drawable.product_1755;
    }

    public int getDeepSleepLimitValue(){
        return 2;
    }

    public boolean needBpCalibration() {
        return false;
    }

    public String getCustomerWatchStyleDrawableName() {
        return "watch_custom_";
    }

    public String getCustomerWatchTextStyleDrawableName() {
        return "watch_style_text";
    }

    public int getCustomerWatchStyleSize(){
        return 7;
    }
    /**
     * 校验和：除最后一个字节外的所有字节累加，结果写入最后一个字节
     */
    public static void crcValue(byte[] value) {

        // The sum is held in a byte, so it wraps modulo 256. For example, 0x29, 0x01, 0x01
        // followed by zeros sums to 0x2B. The array needs at least one byte, and a one-byte array
        // gets a checksum of 0.
        byte K = 0x00;
        for (int i = 0; i < (value.length - 1); i++) {
            K += value[i];//累加前 length-1 个字节
        }

        // Masking with 0xff and casting back keeps the same bits, so the stored byte is just the
        // wrapped sum.
        value[value.length - 1] = (byte) (K & 0xff);

    }

    /**
     * Bytes 3 through 14 stay zero. The checksum in byte 15 works out to 0x2B for simplified
     * Chinese and 0x2A otherwise.
     */
    public byte[] changeDeviceLanguage(boolean isSimplifiedChinese){
        byte[] languageBp = new byte[16];
        languageBp[0] = 0x29;
        languageBp[1] = 0x01;
        languageBp[2] = (byte) (isSimplifiedChinese ? 0x01 : 0x00);

        crcValue(languageBp);
        return languageBp;
    }

    public boolean needSetDeviceLanguage(){
        return false;
    }

    public boolean needLanguageUpdate(){
        return false;
    }

    public boolean isRtkOtaMode() {
        return false;
    }

    public boolean isMd5ResUpdate() {
        return false;
    }

    public byte getTempHistoryCmd() {
        return (byte) 0x60;
    }

    public boolean needWristHandSet() {
        return false;
    }

    public int getTempSettingIndex() {
        return 12;
    }

    public boolean needSocialSetting() {
        return false;
    }

    /**
     * Byte 0 matches getSocialNotifyCmd, and byte 2 is 0x02 when enabling and 0xFF when disabling.
     * The checksum is 0x98+0x01+0x02+0x14+0xB0 = 351, which wraps to 0x5F. With 0xFF in byte 2 the
     * sum is 604, which wraps to 0x5C.
     */
    public byte[] enableSocialSetting(boolean enable) {
        byte[] socialNotifyWrite = new byte[16];
        socialNotifyWrite[0] = (byte) 0x98;
        socialNotifyWrite[1] = 0x01;
        socialNotifyWrite[2] = (byte) (enable ? 0x02 : 0xff);
        socialNotifyWrite[3] = 0x14;
        socialNotifyWrite[4] = (byte) 0xB0;
        crcValue(socialNotifyWrite);
        return socialNotifyWrite;
    }

    /**
     * Returns the same value that enableSocialSetting writes into byte 0.
     */
    public byte getSocialNotifyCmd() {
        return (byte) 0x98;
    }

    /**
     * Every flag from here to the end returns false, so each of these features stays off unless a
     * subclass overrides it.
     */
    public boolean CloseQrCode(){
        return false;
    }

    public boolean HaveSportModeSet(){
        return false;
    }

    public boolean PowerSavingMode(){
        return false;
    }

    public boolean needRankDisplay(){
        return false;
    }

    public boolean needManualTemp() {
        return false;
    }

    public boolean HavePregnancyCycle() {
        return false;
    }

    public boolean HaveWomenHealth() {
        return false;
    }

    public boolean HaveWash() {
        return false;
    }

    public boolean needEcgHistoryData() {
        return false;
    }

    public boolean onlyThirdMode() {
        return false;
    }

}
