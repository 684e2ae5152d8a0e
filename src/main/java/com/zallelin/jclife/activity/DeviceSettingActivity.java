/*
 * Runs the watch settings screen: init shows or hides rows according to the connected device's
 * capabilities, fills the time and distance radios from stored preferences, attaches listeners,
 * then sends GET_DEVICE_INFO. The reply arrives in dataCallback, which copies the device's values
 * onto the radios and the switch while isReceiver is true. Each listener saves its choice and,
 * unless isReceiver is set, writes to the device: time mode, distance, hand and wrist-raise go
 * together through setDeviceInfo, while temperature unit, brightness and language each go as a
 * single command. The buttons open sub-screens, asking for camera or notification permission first
 * where needed.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.Device1810_G;
import com.zallelin.jclife.model.EnableData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceSettingActivity extends BaseActivity {

    public static final String Enable_Type = "Enable_Typepublic ";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.SwitchCompat_findPhone)
    SwitchCompat SwitchCompatFindPhone;
    @BindView(R.id.ll_findphone)
    LinearLayout llFindphone;
    @BindView(R.id.bt_toCamera)
    Button btToCamera;
    @BindView(R.id.RadioButton_24)
    RadioButton RadioButton24;
    @BindView(R.id.RadioButton_12)
    RadioButton RadioButton12;
    @BindView(R.id.RadioButton_mile)
    RadioButton RadioButtonMile;
    @BindView(R.id.RadioButton_km)
    RadioButton RadioButtonKm;
    @BindView(R.id.RadioButton_right)
    RadioButton RadioButtonRight;
    @BindView(R.id.RadioButton_left)
    RadioButton RadioButtonLeft;
    @BindView(R.id.SwitchCompat_Lift_the_wrist)
    SwitchCompat SwitchCompatLiftTheWrist;
    @BindView(R.id.RadioButton_unitc)
    RadioButton RadioButtonUnitc;
    @BindView(R.id.RadioButton_unitf)
    RadioButton RadioButtonUnitf;
    @BindView(R.id.RadioButton_LanguageEn)
    RadioButton RadioButtonLanguageEn;
    @BindView(R.id.RadioButton_LanguageOther)
    RadioButton RadioButtonLanguageOther;
    @BindView(R.id.ll_wrist)
    LinearLayout llWrist;
    @BindView(R.id.bt_toWatchStyle)
    Button btToWatchStyle;
    @BindView(R.id.ll_temp)
    LinearLayout llTemp;
    @BindView(R.id.RadioGroup_tempUnit)
    RadioGroup RadioGroupTempUnit;
    @BindView(R.id.RadioGroup_timemode)
    RadioGroup RadioGroupTimemode;
    @BindView(R.id.RadioGroup_distance)
    RadioGroup RadioGroupDistance;
    @BindView(R.id.RadioGroup_Language)
    RadioGroup RadioGroupLanguage;
    @BindView(R.id.RadioGroup_hand)
    RadioGroup RadioGroupHand;
    @BindView(R.id.ll_hand)
    LinearLayout llHand;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.tv_serchdevice)
    TextView tvSerchdevice;
    @BindView(R.id.RadioButton_brightness0)
    RadioButton RadioButtonBrightness0;
    @BindView(R.id.RadioButton_brightness1)
    RadioButton RadioButtonBrightness1;
    @BindView(R.id.RadioButton_brightness2)
    RadioButton RadioButtonBrightness2;
    @BindView(R.id.RadioGroup_brightness)
    RadioGroup RadioGroupBrightness;
    @BindView(R.id.ll_brightness)
    LinearLayout llBrightness;
    @BindView(R.id.bt_to_clock)
    Button btToClock;
    @BindView(R.id.bt_to_notify)
    Button btToNotify;
    @BindView(R.id.bt_to_languageList)
    Button btToLanguageList;
    @BindView(R.id.ll_changeLanguage)
    LinearLayout llChangeLanguage;
    @BindView(R.id.view_languageList)
    View viewLanguageList;
    @BindView(R.id.view_language)
    View viewLanguage;
    @BindView(R.id.view_watchface)
    View viewWatchface;
    @BindView(R.id.text_item_other)
    TextView textItemOther;
    @BindView(R.id.bt_toOnlineWatchStyle)
    Button btToOnlineWatchStyle;
    @BindView(R.id.view_tempUnit)
    View viewTempUnit;
    private static final String TAG = "DeviceSettingActivity";
    List<EnableData> enableDataList = new ArrayList<>();
    private boolean enable_Chronograph, enable_Camera, enable_DistanceUnit, enable_TimeMode, enable_Lift_the_wrist;
    public static final String KEY_Device = "Device";

    public static final String KEY_Unit = "Unit";
    boolean enable;
    /**
     * True only while dataCallback applies the device's values to the controls. Its check and
     * setChecked calls fire the listeners, and this flag stops them from sending those values back
     * to the device, though the preference writes inside the listeners still happen.
     */
    private boolean isReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable);
        ButterKnife.bind(this);
        // initData must run before init, because init reads the two flags it loads to choose the
        // first time-mode and distance radios.
        initData();
        init();
    }


    private void initData() {
        // With nothing stored yet, distance defaults to km (false) and time mode to 24-hour
        // (true).
        enable_DistanceUnit = SharedPreferenceUtils.getBoolean("DistanceUnit", false);
        enable_TimeMode = SharedPreferenceUtils.getBoolean("TimeMode", true);
    }

    private void init() {
        // The temperature and language listeners below use this reference for their commands,
        // instead of fetching the device again as the click handler and dataCallback do.
        ZallelinDevice device = MyApplication.getZallelinDevice();


        btToLanguageList.setVisibility(device.needLanguageUpdate() ? View.VISIBLE : View.GONE);
        viewLanguageList.setVisibility(device.needLanguageUpdate() ? View.VISIBLE : View.GONE);
        llChangeLanguage.setVisibility(device.needSetDeviceLanguage() ? View.VISIBLE : View.GONE);
        viewLanguage.setVisibility(device.needSetDeviceLanguage() ? View.VISIBLE : View.GONE);
        btToCamera.setVisibility(device.needCamera() ? View.VISIBLE : View.GONE);
        // Shown when the device supports either a watch-face change or display settings; the click
        // handler then picks the screen by needSetDisplay.
        btToWatchStyle.setVisibility(device.needChangeWatchStyle() || device.needSetDisplay() ? View.VISIBLE : View.GONE);
        llBrightness.setVisibility(device.needChangeBrightless() ? View.VISIBLE : View.GONE);
        viewTempUnit.setVisibility(device.needTempData() ? View.VISIBLE : View.GONE);
        // For this device subtype the temperature row stays hidden even when it reports
        // temperature data, while its divider viewTempUnit still follows needTempData.
        if (device instanceof Device1810_G) {
            llTemp.setVisibility(View.GONE);
        } else {
            llTemp.setVisibility(device.needTempData() ? View.VISIBLE : View.GONE);
        }
        // The find-phone row and its label are hidden only for the two listed device numbers;
        // every other model shows them.
        llFindphone.setVisibility(device.getDeviceNo().equals(ZallelinDevice.device_1810) || device.getDeviceNo().equals(ZallelinDevice.device_1810_03) ? View.GONE : View.VISIBLE);
        tvSerchdevice.setVisibility(device.getDeviceNo().equals(ZallelinDevice.device_1810) || device.getDeviceNo().equals(ZallelinDevice.device_1810_03) ? View.GONE : View.VISIBLE);
        ivShare.setVisibility(View.GONE);
        btGoalBack.setText(R.string.Device_Setting);
        ScreenUtils.setTitleTypeface(btGoalBack);
        // The radios are checked before their listeners are attached, so this first fill neither
        // rewrites preferences nor sends a command.
        RadioGroupTimemode.check(enable_TimeMode ? R.id.RadioButton_24 : R.id.RadioButton_12);
        RadioGroupDistance.check(enable_DistanceUnit ? R.id.RadioButton_mile : R.id.RadioButton_km);
        RadioGroupTimemode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores true for 24-hour; any other id, including -1 from a cleared group, stores
                // false, which means 12-hour.
                switch (checkedId) {

                    case R.id.RadioButton_24:
                        SharedPreferenceUtils.setSpBoolean("TimeMode", true);
                        break;

                    case R.id.RadioButton_12:
                        SharedPreferenceUtils.setSpBoolean("TimeMode", false);
                        break;

                    default:
                        SharedPreferenceUtils.setSpBoolean("TimeMode", false);
                        break;
                }
                // Resends every base parameter, read from the current controls, not only the time
                // mode.
                setDeviceInfo();
            }
        });
        RadioGroupDistance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.RadioButton_mile:
                        SharedPreferenceUtils.setSpBoolean("DistanceUnit", true);
                        break;

                    case R.id.RadioButton_km:
                        SharedPreferenceUtils.setSpBoolean("DistanceUnit", false);
                        break;

                    default:
                        SharedPreferenceUtils.setSpBoolean("DistanceUnit", false);
                        break;
                }
                setDeviceInfo();
            }
        });
        RadioGroupTempUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts at 0x80, the code used for Celsius, so the default branch also sends
                // Celsius, while Fahrenheit uses 0x81. For example, tapping °F stores
                // KEY_TempUnit=true and sends SetTempUnit(0x81, tempIndex).
                byte unit = (byte) 0x80;
                switch (checkedId) {

                    case R.id.RadioButton_unitc:
                        SharedPreferenceUtils.setSpBoolean("KEY_TempUnit", false);
                        unit = (byte) 0x80;
                        break;

                    case R.id.RadioButton_unitf:
                        SharedPreferenceUtils.setSpBoolean("KEY_TempUnit", true);
                        unit = (byte) 0x81;
                        break;
                    default:
                        SharedPreferenceUtils.setSpBoolean("KEY_TempUnit", false);
                        break;
                }
                if (!isReceiver) {
                    // The temperature unit goes out as its own command with the device's
                    // temperature setting index, not through setDeviceInfo.
                    writeData(SingleDealData.SetTempUnit(unit, device.getTempSettingIndex()));
                }
            }
        });
        RadioGroupHand.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The hand choice is not saved in preferences; it reaches the device only through
                // setDeviceInfo, which reads the hand radio's current state.
                setDeviceInfo();
            }
        });
        RadioGroupBrightness.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!isReceiver) {
                    // Brightness is not saved locally; the checked radio is turned into a level of
                    // 0, 9 or 15 and sent as a single command.
                    writeData(SingleDealData.setBrightnessLevel(getBrightnessLevel()));
                }
            }

        });

        RadioGroupLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Passes true when the non-English option is checked and false for English;
                // whatever changeDeviceLanguage returns is written as the command.
                if (!isReceiver)
                    writeData(device.changeDeviceLanguage(checkedId == R.id.RadioButton_LanguageOther));
            }
        });
        // Find-phone defaults to on and is only saved; the wrist switch defaults to off and also
        // triggers setDeviceInfo on each change.
        registerSwitchListener(SwitchCompatFindPhone, "KEY_Find_Phone", true);
        registerSwitchListener(SwitchCompatLiftTheWrist, "Lift_the_wrist", false);
        llHand.setVisibility(device.needWristHandSet() ? View.VISIBLE : View.GONE);
        //查询设备信息
        sendData(SendCmdState.GET_DEVICE_INFO);
    }


    /**
     * Turns the checked brightness radio into the device level: the first gives 0, the second 9,
     * the third 15. With no radio checked (id -1) no case matches and it returns 0.
     * setBrightnessLevelStatus does the reverse.
     */
    private int getBrightnessLevel() {
        int ms = 0;
        int brightnessCheckedId = RadioGroupBrightness.getCheckedRadioButtonId();
        switch (brightnessCheckedId) {
            case R.id.RadioButton_brightness0:
                ms = 0;
                break;
            case R.id.RadioButton_brightness1:
                ms = 9;
                break;
            case R.id.RadioButton_brightness2:
                ms = 15;
                break;
        }
        return ms;
    }

    /**
     * Builds the whole base-parameter set from the controls as they are now, so one change resends
     * time mode, distance unit, hand and wrist-raise together, and returns early while isReceiver
     * is set. For example, 12-hour, km, left hand and wrist on give showHour=true,
     * distanceUnit=false, handleState=true and rainHandEnable=true.
     */
    private void setDeviceInfo() {
        if (isReceiver) return;
        DeviceBaseParameter data = new DeviceBaseParameter();
        data.setDistanceUnit(RadioGroupDistance.getCheckedRadioButtonId() == R.id.RadioButton_mile);
        data.setHandleState(RadioGroupHand.getCheckedRadioButtonId() == R.id.RadioButton_left);
        data.setRainHandEnable(SwitchCompatLiftTheWrist.isChecked());
        data.setShowHour(RadioGroupTimemode.getCheckedRadioButtonId() == R.id.RadioButton_12);
        sendData(SendCmdState.SET_DEVICE_INFO, data);

    }

    /**
     * Reads the stored value, or defaultState when there is none, colours the switch and checks it
     * before attaching the listener, so loading it does not write it back. After that each toggle
     * saves the value under key, and only the Lift_the_wrist key also sends the settings to the
     * device.
     */
    private void registerSwitchListener(SwitchCompat switchView, final String key, boolean defaultState) {
        boolean state = SharedPreferenceUtils.getBoolean(key, defaultState);
        ScreenUtils.setSwitchColor(switchView);
        switchView.setChecked(state);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceUtils.setSpBoolean(key, isChecked);
                if (key.equals("Lift_the_wrist")) {
                    setDeviceInfo();
                }
            }
        });
    }

    /**
     * The no-argument overload serves the back icon; the View overload handles the navigation
     * buttons.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.bt_toCamera, R.id.bt_toOnlineWatchStyle, R.id.bt_toWatchStyle, R.id.bt_to_clock, R.id.bt_to_languageList, R.id.bt_to_notify})
    public void onViewClicked(View view) {
        // Ignores the tap when Utils.isFastClick returns true, before any screen opens or any
        // permission request starts.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.bt_toCamera://相机为动态权限，跳转前申请
                // CameraActivity opens only once CAMERA is granted; on a refusal, or when the user
                // chose never to be asked again, nothing happens.
                PermissionsUtil.requestPermissions(DeviceSettingActivity.this, new PermissionsUtil.PermissionListener() {
                    @Override
                    public void granted(String permission) {
                        startActivity(CameraActivity.class);
                    }

                    @Override
                    public void disallow(String permission) {

                    }

                    @Override
                    public void NeverAskAgain() {

                    }
                }, "android.permission.CAMERA");

                break;
            case R.id.bt_toOnlineWatchStyle:
                startActivity(OnlineWatchFaceActivity.class);
                break;
            case R.id.bt_toWatchStyle:
                startActivity(MyApplication.getZallelinDevice().needSetDisplay() ? WristbandDisplaySettingActivity.class : WatchFaceStyleActivity.class);
                break;
            case R.id.bt_to_clock:
                startActivity(ClockActivity.class);
                break;
            case R.id.bt_to_languageList: //跳转语言界面
                startActivity(LanguageListActivity.class);
                break;
            case R.id.bt_to_notify://通知也可能有动态权限，所以跳转前判定
                // On API 33 and above notifications need the runtime POST_NOTIFICATIONS
                // permission, so it is requested first, and a refusal sends the user to the system
                // notification settings. Below 33 the system-level enabled state is checked
                // directly instead.
                if(Build.VERSION.SDK_INT >=33){
                    PermissionsUtil.POST_NOTIFICATIONS(DeviceSettingActivity.this,new PermissionsUtil.PermissionsUtilsListener() {
                        @Override
                        public void onSuccess() {
                            Notification();
                        }

                        @Override
                        public void onfail() {
                            enableNotification(DeviceSettingActivity.this);
                        }
                    });
                }else {
                    if (!NotificationManagerCompat.from(DeviceSettingActivity.this).areNotificationsEnabled()) {
                        enableNotification(DeviceSettingActivity.this);
                    } else {
                        Notification();
                    }
                }
                break;
        }
    }

    /**
     * Last check before the notification settings screen: opens NotifySettingActivity when
     * Utils.isEnabledNotification returns true, otherwise hands over to Utils.StartNotifacation.
     */
    private void Notification() {
        if (Utils.isEnabledNotification(this)) {
            startActivity(NotifySettingActivity.class);
        } else {
            Utils.StartNotifacation(this);
        }
    }

    /**
     * Opens the system page for this app's notification settings, putting the package name and uid
     * under both the framework extra names and the app_package and app_uid names. If anything in
     * the try block throws, for example ActivityNotFoundException when no activity handles the
     * action, it opens the app details settings page for the package instead.
     */
    public static void enableNotification(Context context) {
        try {
            Intent intent = new Intent();
            //android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            // 通知设置页打不开时转到应用详情页
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }


    /**
     * Handles the device's replies; only GET_DEVICE_INFO is handled here, and every other state
     * goes only to the base class.
     */
    @Override
    public void dataCallback(Map<String, String> serializableMap, SendCmdState cmdState) {
        super.dataCallback(serializableMap, cmdState);
        switch (cmdState) {
            case GET_DEVICE_INFO:
                // Set before any check call, so the listeners fired below save preferences but
                // send nothing to the device.
                isReceiver = true;
                // Every key read here must be present with an integer string; a missing or
                // non-numeric value makes Integer.parseInt throw NumberFormatException.
                int hourState = Integer.parseInt(serializableMap.get("hourState"));  //小时制，1=12,0=24
                int distanceUnit = Integer.parseInt(serializableMap.get("distanceUnit"));  //里程单位 1=英里，0=公里
                int handleEnable = Integer.parseInt(serializableMap.get("handleEnable")); //扬腕亮屏 1=ON,0=OFF
                int handleSign = Integer.parseInt(serializableMap.get("handleSign"));    //手机惯用手 1=LEFT,0=RIGHT
                int KBrightnessLevel = Integer.parseInt(serializableMap.get("KBrightnessLevel"));    //屏幕亮度
                // Used below only as the temperature-unit flag, where 1 means Fahrenheit, and only
                // when the temperature setting index is not 4.
                int KMenstrual = Integer.parseInt(serializableMap.get("KWatchFaceStyle"));    //KWatchFaceStyle
                int KLanguage = Integer.parseInt(serializableMap.get("KLanguage"));    //KLanguage
                // A level other than 0, 9 or 15 leaves the brightness radios as they were.
                setBrightnessLevelStatus(KBrightnessLevel);
                RadioGroupTimemode.check(hourState == 1 ? R.id.RadioButton_12 : R.id.RadioButton_24);
                RadioGroupDistance.check(distanceUnit == 1 ? R.id.RadioButton_mile : R.id.RadioButton_km);
                RadioGroupHand.check(handleSign == 1 ? R.id.RadioButton_left : R.id.RadioButton_right);
                // The temperature radios change only for devices that report temperature data. For
                // example, index 4 with handleSign=1 selects °F and also, above, the left-hand
                // radio.
                if (MyApplication.getZallelinDevice().needTempData()) { //温度单位
                    int tempIndex = MyApplication.getZallelinDevice().getTempSettingIndex();
                    if (tempIndex == 4) { //tempIndex==4 时以handleSign为温度单位
                        RadioGroupTempUnit.check(handleSign == 1 ? R.id.RadioButton_unitf : R.id.RadioButton_unitc);
                    } else {
                        RadioGroupTempUnit.check(KMenstrual == 1 ? R.id.RadioButton_unitf : R.id.RadioButton_unitc);
                    }
                }
                // 1 selects the non-English option; any other value selects English.
                RadioGroupLanguage.check(KLanguage == 1 ? R.id.RadioButton_LanguageOther : R.id.RadioButton_LanguageEn);
                SwitchCompatLiftTheWrist.setChecked(handleEnable == 1);
                // Cleared only after every control is updated, so changes the user makes later are
                // sent to the device again.
                isReceiver = false;
                break;

        }

    }

    /**
     * Checks the radio matching a level of 0, 9 or 15; any other grade changes nothing, so the
     * previous selection stays.
     */
    private void setBrightnessLevelStatus(int grade) {
        switch (grade) {
            case 0:
                RadioGroupBrightness.check(R.id.RadioButton_brightness0);
                break;
            case 9:
                RadioGroupBrightness.check(R.id.RadioButton_brightness1);
                break;
            case 15:
                RadioGroupBrightness.check(R.id.RadioButton_brightness2);
                break;
        }
    }

}
