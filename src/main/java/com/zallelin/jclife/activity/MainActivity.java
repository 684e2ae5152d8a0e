/*
 * Runs the app's main screen for a paired band. It swaps the tab fragments, connects over BLE and
 * drives a sync that reads each history type from the band, stores it through the DAO managers and
 * uploads it. The sync is a chain of callbacks: when a dataCallback case receives the finished
 * packet of one data type, it requests the next type and saves the buffer it filled. The
 * lastXxxTime fields are read when the sync starts and mark where every read begins, and
 * enableActivityData ends the chain. The class also passes calls, SMS and music state to the band
 * and acts on band commands such as find phone, answer or reject, SOS and media keys. It also
 * checks firmware, GPS and resource updates and refreshes the weather from the phone's location.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.Vibrator;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.android.internal.telephony.ITelephony;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.jclife.NetWork.NetWorkException;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.BodyFatDaoManager;
import com.zallelin.jclife.daoManager.ContactDaoManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.NotifyDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.PregnancyCycleDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.Spo2DataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.daoManager.TempHistoryDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.daoManager.WomenHealthDaoManager;
import com.zallelin.jclife.fragment.BodyFatFragment;
import com.zallelin.jclife.fragment.Device2025EHistoryFragment;
import com.zallelin.jclife.fragment.EcgFragment;
import com.zallelin.jclife.fragment.EcgHistoryFragment;
import com.zallelin.jclife.fragment.ExerciseFragment;
import com.zallelin.jclife.fragment.HealthFragment;
import com.zallelin.jclife.fragment.HealthTemperatureFragment;
import com.zallelin.jclife.fragment.Heart1810Fragment;
import com.zallelin.jclife.fragment.HomePageFragment;
import com.zallelin.jclife.fragment.SettingFragment;
import com.zallelin.jclife.fragment.Spo2HealthFragment;
import com.zallelin.jclife.model.Activitvtiesmsg;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.BodyFatData;
import com.zallelin.jclife.model.Device1770;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.Device181003;
import com.zallelin.jclife.model.Device1810xa;
import com.zallelin.jclife.model.Device1936;
import com.zallelin.jclife.model.Device1963YH;
import com.zallelin.jclife.model.Device2025E;
import com.zallelin.jclife.model.Device2206;
import com.zallelin.jclife.model.DeviceSAFEZ;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.NotificationData;
import com.zallelin.jclife.model.NotifyData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.PregnancyCycle;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.Spo2Data;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.model.UpdateData;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.model.UploadGpsData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.WomenHealth;
import com.zallelin.jclife.model.contact.ContactData;
import com.zallelin.jclife.utils.AppUpdateUtils;
import com.zallelin.jclife.utils.BleSendSingleton;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.DfuUtil;
import com.zallelin.jclife.utils.FlashIntentUtils;
import com.zallelin.jclife.utils.NotificationListener;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SDUtil;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.UploadUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.utils.WeatherUtil;
import com.zallelin.jclife.utils.ZipUtils;
import com.zallelin.jclife.view.TipsDialog;

import ezy.assist.compat.SettingsCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.apache.commons.codec.digest.DigestUtils;

public class MainActivity extends BaseActivity implements AMapLocationListener, SettingFragment.OnFragmentInteractionListener {

    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    private static final String TAG = "MainActivity";

    /**
     * Rebuilt by every initLocation call, which replaces any earlier client. The 22-hour weather
     * timer restarts whichever client this field holds at that moment.
     */
    private AMapLocationClient aMapLocationClient;

    /**
     * Tab buttons inside RadioGroupHome. The group's listener, set in init, turns a checked button
     * into a fragment id for startTransaction.
     */
    @BindView(R.id.RadioButton_homePage)
    RadioButton RadioButtonHomePage;
    @BindView(R.id.RadioButton_health)
    RadioButton RadioButtonHealth;
    @BindView(R.id.RadioButton_exercise)
    RadioButton RadioButtonExercise;
    @BindView(R.id.RadioButton_setting)
    RadioButton RadioButtonSetting;
    @BindView(R.id.RadioButton_more)
    RadioButton RadioButtonMore;
    @BindView(R.id.RadioGroup_home)
    RadioGroup RadioGroupHome;
    /**
     * The "more" icon. Its image depends on the device model (set in onResume), and it is marked
     * selected while the body-fat screen opened from it is on show.
     */
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.frameLayout_content)
    FrameLayout frameLayoutContent;
    /**
     * Fragment ids also serve as fragment tags through String.valueOf(id). Ids 1, 2, 4 and 5 have
     * constants here. startTransaction, onViewClicked and the data callbacks use 3 and 6 to 11 as
     * plain numbers.
     */
    private static final int FRAGMENT_ECG = 5;

    /**
     * Address of the bound band, read from preferences. onResume and most save methods read it
     * again before they stamp records with it.
     */
    private String deviceAddress;
    private HomePageFragment homePageFragment;
    private HealthFragment healthFragment;
    private ExerciseFragment exerciseFragment;
    private SettingFragment settingFragment;
    Heart1810Fragment heart1810Fragment;
    /**
     * Receive buffers, one per history type. Each dataCallback case adds every packet's records to
     * its buffer. The matching save method turns the records into entities and clears the buffer
     * only when its background insert completes.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    private List<Map<String, String>> listDetail = new ArrayList<>();
    private List<Map<String, String>> listBodyFat = new ArrayList<>();
    private List<Map<String, String>> listSleep = new ArrayList<>();
    private List<Map<String, String>> listHeart = new ArrayList<>();
    private List<Map<String, String>> listTempHistory = new ArrayList<>();
    private List<Map<String, String>> listManunalTempHistory = new ArrayList<>();
    private List<Map<String, String>> listSpo2History = new ArrayList<>();
    private List<Map<String, String>> listAutoSpo2History = new ArrayList<>();
    private List<Map<String, String>> listHistoryHeart = new ArrayList<>();
    private List<Map<String, String>> listHrv = new ArrayList<>();

    /**
     * Every fragment added through addFragmentTag. After a restore, onCreate replaces this list
     * with the FragmentManager's own list, so the restored fragments, still tagged by id, can be
     * found and hidden again instead of being added twice.
     */
    private List<Fragment> fragmentList = new ArrayList<>();


    private TelephonyManager tm;

    private AudioManager audioManager = null;

    private Ringtone ringtone;
    private Vibrator vibrator;
    private AlertDialog ringAlertDialog;
    private AlertDialog OverlaysDialog;

    /**
     * Sport-mode records collected by GET_SPORTMODEL_DATA. They go to UploadUtils.uploadDatapath,
     * then saveExerciseMode inserts them and clears the list when the insert completes.
     */
    List<PathRecord> pathRecordList = new ArrayList<PathRecord>();
    /**
     * One GpsData per received GPS record. saveGpsData stores a copy in bulk and clears this list
     * when the insert completes.
     */
    List<GpsData> gpsDataList = new ArrayList<>();
    /**
     * Points of the GPS track being received. They are turned into one upload whenever a record
     * carries KIsLocationStart "1", and the list then starts empty again.
     */
    List<UploadGpsData.DataTotalBean.DataDetailBean> listHealth = new ArrayList<>();
    /**
     * Upload rows for the sport-mode records of the current read. On the finished packet they are
     * copied into the upload and this list is cleared.
     */
    List<UploadData.DataTotalBean> dataListSportType = new ArrayList<UploadData.DataTotalBean>();
    /**
     * Set by the band's Sos command. The next location fix is then sent as an SOS before it is
     * used for the weather, and the flag is cleared at once so one request sends one SOS.
     */
    boolean isSos = false;


    /**
     * Set once by startWeatherTimer and disposed in onDestroy. A non-null value means the timer is
     * already running.
     */
    Disposable weatherDisposable;

    /**
     * Passes the call state to the band. It is registered with LISTEN_CALL_STATE once
     * READ_PHONE_STATE is granted, both from registerReceiver and from Notify.
     */
    PhoneStateListener listener = new PhoneStateListener() {


        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            switch (state) {
                // When a call ends, the band gets a notifier of type 255 with empty info. The same
                // type-0 setting that controls incoming-call alerts also decides whether it is
                // sent.
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e("NotificationListener", "\"挂断\": ");

                    Notifier notifier = new Notifier();
                    notifier.setType(255);
                    notifier.setInfo("");
                    sendNotify(notifier, 0);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.e("NotificationListener", "\"接听中\": ");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.e("NotificationListener", "响铃:来电号码" + phoneNumber);
                    // With an empty number nothing is sent for this ring, so the band shows
                    // nothing for a caller whose number the system does not pass on.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        Log.i(TAG, "onReceive: " + phoneNumber);

                        if (!TextUtils.isEmpty(phoneNumber)) {
//                                发送手机电话号码
                            Notifier modelNotifier = new Notifier();

                            // The notifier type follows the current device model. Without a device
                            // the Notifier keeps its default type.
                            ZallelinDevice device = MyApplication.getZallelinDevice();
                            if (device != null) {
                                modelNotifier.setNotifierType(device.getNotifierType());
                            }

                            // ResolveData.getPeople gets the number and this activity, and its
                            // result fills both info and title. The inner empty checks repeat the
                            // outer one, so both always take the getPeople branch here.
                            modelNotifier.setInfo(TextUtils.isEmpty(phoneNumber) ? "" : ResolveData.getPeople(phoneNumber, MainActivity.this));
                            modelNotifier.setTitle(!TextUtils.isEmpty(phoneNumber) ? ResolveData.getPeople(phoneNumber, MainActivity.this) : "");
                            modelNotifier.setType(0);
//                                发送手机电话通知
                            sendNotify(modelNotifier, 0);
                        }
                    }
                    break;
            }

        }
    };



    /**
     * Built the first time checkBattery needs it and reused afterwards. onDisconnect dismisses it.
     */
    private Dialog batteryDialog;
    /**
     * Built once by checkGpsUpdate. Its buttons either start the GPS file download or go on with
     * the sync by reading step data.
     */
    private AlertDialog gpsDialog;
    /**
     * Results of the date checks made every 50 packets for step detail, static heart and sleep
     * reads. The check calls DateUtil.beforeData(lastTime, recordDate) and defaults to true when
     * nothing is stored yet; true keeps the read going and false stops it.
     */
    private boolean isDetailBefore;
    private boolean isHeartBefore;
    private boolean isSleepBefore;
    /**
     * True from SEND_DEVICE_Time until enableActivityData(true). While it is true,
     * readBatteryAndVersion sends nothing, so its commands are not mixed with the sync's requests
     * and replies.
     */
    private boolean isSyc;
    /**
     * Time of the newest stored record of each type, read at SEND_DEVICE_Time. The temperature and
     * SpO2 times are read later, just before their own reads. Every history request of a type
     * sends its time as the point to read from.
     */
    private String lastDetailTime;

    private String lastSleepTime;
    private String lastStaticHrTime;
    private String lastDymHrTime;
    private String lastGpsTime;
    private String lastTempDate;
    private String lastSpoDate;
    /**
     * Gives access to active media sessions through the NotificationListener component.
     * getActiveSessions needs notification-listener access, which play and playStartOrStop check
     * first; playMusic() catches the failure instead.
     */
    private MediaSessionManager mediaSessionManager;
    /**
     * Registered in registerReceiver during onCreate and unregistered in onDestroy.
     */
    private ListenerReceiver receiver;
    /**
     * Last firmware version string read from the band, such as "1.2.3". A SettingFragment created
     * later receives it.
     */
    private String deviceVersion;
    /**
     * Last battery percentage. It is null until the first READ_DEVICE_BATTERY reply, and is also
     * passed to FileUpdateActivity.
     */
    private Integer batteryValue;
    /**
     * Id of the fragment on show. It starts at -1 so the first startTransaction(FRAGMENT_HOME) is
     * not skipped as a repeat.
     */
    int selectedFragmentId = -1;
    String deviceType = ZallelinDevice.device_1755;
    /**
     * Collects ECG sample text across EcgHistoryData packets. It is replaced whenever a packet
     * carries a new hrvDate.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * ECG records of every day read in one history pass. They are inserted together when the pass
     * ends, not day by day.
     */
    List<HealthData> ecgDataList = new ArrayList<>();
    private HealthData healthEcgData;
    /**
     * ecgDate is the date of the record being received and is emptied after each record.
     * lastEcgDate is the newest ECG time that was stored before the pass began.
     */
    private String ecgDate;
    private String lastEcgDate;
    boolean isPauseMusic;
    /**
     * Set after a GPS file download, so the next CHECK_RESUPDATE2025 reply is taken up without
     * acting on it.
     */
    boolean isGpsUpdate;
    private boolean isNeedDelay;
    /**
     * Contact packets waiting to be sent. DeleteContactOK fills the list and writes the first
     * packet. Each SetContact reply writes and removes the next, and once the list is empty
     * SetContactEnd is written.
     */
    List<byte[]> all2206 = null;
    /**
     * Set true when the band reports EnterEcg. Nothing in this class clears it.
     */
    public static boolean enterEcg;
    /**
     * Chunk size passed to SingleDealData when the notification title and text are split in
     * power-saving mode. It is 200 until GET_DEVICE_Time reports the band's own value.
     */
    public static int phoneDataLength = 200;
    /**
     * Time of the latest find-phone command. The countdown stops the ringing once this time is 2 s
     * old.
     */
    long findPhoneTime = 0;
    private boolean gpsSendTime;
    /**
     * Content length of the downloaded GPS file. A length of 0 is handled as a failed download.
     */
    private long gpsFileLength = 0;
    /**
     * Local name of the GPS file, taken from the last segment of its server path and written under
     * the external cache's update folder.
     */
    private String gpsFilePath;
    /**
     * Firmware archive name appended to the resource path for DFU on models that are not in RTK
     * OTA mode.
     */
    private String updateFileName = "firmware.zip";
    /**
     * Day offset of the ECG history request in progress, from 0 up to 9. getEcgHistoryData sets it
     * and it is reset to 0 when a pass ends.
     */
    int ecgHistoryDays = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.i(TAG, "onCreate: ");

        // AMap privacy consent is set here, before initLocation builds any AMapLocationClient. The
        // util core's info collection is switched off as well.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        AMapUtilCoreApi.setCollectInfoEnable(false);


        // Static flag on ExerciseRecordListActivity, set true every time this screen is created.
        ExerciseRecordListActivity.needAutoSyc = true;
        ButterKnife.bind(this);
        toggleNotificationListenerService();
        // Read before any fragment exists, because dataCallback and the save methods stamp data
        // with it.
        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        fragmentManager = getSupportFragmentManager();

        // After the activity is recreated, the FragmentManager already holds the old fragments
        // with their id tags. Taking its list lets findFragment find them, so startTransaction
        // shows them instead of adding copies.
        if (savedInstanceState != null) {
            fragmentList = fragmentManager.getFragments();
            for (Fragment f : fragmentList) {
                Log.i(TAG, "onCreate: f " + f.getClass().getSimpleName());
            }
        }
        // init shows the home fragment, so fragmentList has to be settled first, which is why the
        // restore step comes before it.
        init();

        registerReceiver();


        // The app connects automatically only when the stored address has a bind record. Connect
        // then also checks for an unfinished DFU before it connects.
        if (BindDeviceInfoDaoManager.queryData(SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS")) != null) {
            Connect();
        }
        pushsave();
        // The subscription is kept in the field subscription and disposed in onDestroy. Events
        // arrive on the main thread, and only the JPushInterface action posts a system
        // notification.
        subscription = RxBus.getInstance()
                .toObservable(NotificationData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NotificationData>() {
                    @Override
                    public void accept(final NotificationData data) throws Exception {
                        String action = data.getAction();
                        switch (action) {
                            case "JPushInterface":
                                final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                // A fixed notification id replaces the previous notification of
                                // the same kind. "audit" types share id 0 and all other types
                                // share id 1, so at most two such notifications are shown.
                                int notifyId = data.getType().equals("audit") ? 0 : 1;
                                Notification notification = Utils.myNotification(MainActivity.this, data);
                                notificationManager.notify(notifyId, notification);
                                break;
                        }
                    }
                });


    }


    /**
     * Builds a new one-shot, high-accuracy AMap client and starts it; the fix arrives in
     * onLocationChanged. It runs at the end of a sync, after the contact transfer and on SOS, and
     * first empties BleSendSingleton's queue. Any exception, even from building the client, is
     * swallowed, and then the weather timer is not started either.
     */
    private void initLocation() {

        try {
            //初始化定位
            Log.i(TAG, "initLocation: ");

            BleSendSingleton.getInstance().clean();
            aMapLocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            aMapLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = null;
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setOnceLocation(true);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            aMapLocationClient.setLocationOption(mLocationOption);
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            aMapLocationClient.startLocation();

            startWeatherTimer();
        } catch (Exception e) {
        }
    }

    /**
     * Keeps at most one timer for the life of the activity. Each tick restarts the current client,
     * whose fix lands in onLocationChanged and refreshes the weather. The first tick comes 22
     * hours after the start, not at once.
     */
    private void startWeatherTimer() {
        if (weatherDisposable != null) {
            return;
        }
        // 每22小时重新定位以刷新天气
        Observable.interval(22, TimeUnit.HOURS)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing d is what makes the guard above and the unSubscribe call in
                        // onDestroy work.
                        weatherDisposable = d;

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aMapLocationClient != null) {
                            aMapLocationClient.startLocation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An empty city counts as a failed fix. The last stored "lat:lng" string is used instead, and
     * when none is stored the weather is not requested. A good fix becomes the new last location
     * before WeatherUtil.getWeather receives it.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.i(TAG, "onLocationChanged: ");
        String locationString = "";

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // On a failed fix the SOS uses the stored coordinates when there are any, and otherwise
        // the coordinates of the failed fix itself.
        if (isSos) {
            isSos = false;
            String lastLocation = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_LastLocation");
            if (TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(lastLocation)) {
                // The stored form is latitude + ":" + longitude. For example, "22.5:113.9" splits
                // into 22.5 and 113.9.
                String[] lastLatLng = lastLocation.split(":");
                sendSos(Double.parseDouble(lastLatLng[0]), Double.parseDouble(lastLatLng[1]));
            } else {
                sendSos(latitude, longitude);
            }
        }
        if (TextUtils.isEmpty(location.getCity())) {
            Log.i(TAG, "onLocationChanged: 定位失败");
            //获取最后一次定位
            locationString = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_LastLocation");
            if (TextUtils.isEmpty(locationString)) {
                return;
            }
            Log.i(TAG, "onLocationChanged: 最后一次定位");
        } else {
            locationString = latitude + ":" + longitude;

        }
        Log.i(TAG, "onLocationChanged: " + locationString);
        // In the fallback case this writes back the same value it read, so the key only changes
        // after a good fix.
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_LastLocation", locationString);
        WeatherUtil.getWeather(locationString, this);
    }

    /**
     * Each time the screen comes back it reads the bound address and device model again, sets the
     * model's icon, refreshes user info in the home and settings fragments and checks the app
     * version, at most once a day.
     */
    @Override
    protected void onResume() {
        super.onResume();
        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        final ZallelinDevice device = MyApplication.getZallelinDevice();
        deviceType = device.getDeviceNo();
        ivMore.setImageResource(device.getHomeIconId());

        if (settingFragment != null) {
            settingFragment.updateUserInfo();
        }
        if (homePageFragment != null) {
            homePageFragment.updateUserInfo();
        }
        checkAppVersion();
    }

    /**
     * Disabling and then enabling NotificationListener with DONT_KILL_APP leaves it enabled. The
     * switch makes the system see a change to the component, a common way to get the listener
     * service bound again.
     */
    private void toggleNotificationListenerService() {

        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationListener.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this, NotificationListener.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Queues a battery read and a version read, then calls offerData() with no arguments, the same
     * pattern enableActivityData ends with. The replies come back as READ_DEVICE_BATTERY and
     * READ_VERSION. Nothing is sent during a sync or while no band is connected.
     */
    @Override
    public void readBatteryAndVersion() {
        if (isSyc) {
            return;
        }
        //防止多条指令出错
        if (BleManager.getInstance().isConnected()) {
            offerData(SendCmdState.READ_DEVICE_BATTERY);
            offerData(SendCmdState.READ_VERSION);
            offerData();
        }
    }

    /**
     * Called by the base class. It registers the call-state listener once READ_PHONE_STATE is
     * granted; if the permission is refused, calls are not passed to the band.
     */
    @Override
    protected void Notify() {
        super.Notify();

        PermissionsUtil.READ_PHONE_STATE(this, new PermissionsUtil.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                final TelephonyManager service = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                service.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }

            @Override
            public void onfail() {

            }
        });
    }

    private void registerReceiver() {


        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        receiver = new ListenerReceiver();
        // From API 33 the three-argument form registers the receiver with RECEIVER_NOT_EXPORTED.
        // Older versions use the plain form, which has no such flag.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        } else {
            registerReceiver(receiver, filter);
        }
        PermissionsUtil.READ_PHONE_STATE(this, new PermissionsUtil.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                final TelephonyManager service = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                service.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

            }

            @Override
            public void onfail() {

            }
        });

    }

    /**
     * Sends one notifier to the band when the user setting for this type is on. In power-saving
     * mode the title goes first and the info 1 s later as chunks of phoneDataLength: the first
     * chunk is written at once and the rest kept in FlashIntentUtils, from which each NotifyInfo
     * reply writes the next. In that mode type 0, used for calls here, sends nothing. Otherwise
     * the whole notifier goes in one SET_NOTIFIER packet.
     */
    private void sendNotify(final Notifier notifier, long type) {
        final NotifyData notifyData = getNotifyData(type);
        if (!notifyData.isEnable()) return;
        if (MyApplication.getZallelinDevice().PowerSavingMode()){
            if (0 != type){
                BleManager.getInstance().writeValue(SingleDealData.NotifyTitle(notifier,phoneDataLength));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<byte[]> byteInficontent = SingleDealData.NotifyInfo(notifier,phoneDataLength);
                        BleManager.getInstance().writeValue(byteInficontent.get(0));
                        byteInficontent.remove(0);
                        // Only the rest after the first chunk is stored. A single-chunk text
                        // stores an empty list, and NotifyInfo then writes nothing.
                        FlashIntentUtils.getInstance().putExtra(byteInficontent);

                    }
                },1000);


            }
        }else {

            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.SET_NOTIFIER, notifier));
        }
    }

    /**
     * The per-type switch stored by NotifyDataDaoManager. The type is the number sendNotify
     * receives: 0 for calls here, and 1 or 2 for SMS depending on the model.
     */
    private NotifyData getNotifyData(long type) {

        return NotifyDataDaoManager.getNotifyData(type);
    }


    private boolean checkDialogPermission() {
        boolean flag = true;
        if (!SettingsCompat.canDrawOverlays(this)) {
            flag = false;
            if (OverlaysDialog == null) {
                OverlaysDialog =
                        new AlertDialog.Builder(this, R.style.appalertdialog)
                                .setMessage(R.string.check_dialog_tips)
                                .setPositiveButton(R.string.require_allow, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        final List<ResolveInfo> activityList = getPackageManager()
                                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                        if (activityList.size() > 0) {
                                            startActivity(intent);
                                        } else {
                                            SettingsCompat.manageDrawOverlays(MainActivity.this);
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .setCancelable(false)
                                .create();
            }

            if (!OverlaysDialog.isShowing()) {
                OverlaysDialog.show();
            }
        }
        return flag;
    }

    private void init() {

        initAudio();

        checkStoragePermissions();

        tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        startTransaction(FRAGMENT_HOME);

        // Each checked tab becomes a fragment id. clearCheck, used before the ECG, body-fat and
        // EnterEcg screens are shown, delivers checkedId -1. That falls to default, leaves
        // FragmentId at 0, and startTransaction's id < FRAGMENT_HOME guard ignores it.
        RadioGroupHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group,
                                         int checkedId) {

                // Choosing any tab unselects the more icon, which onViewClicked may have selected
                // for the body-fat screen.
                ivMore.setSelected(false);
                int FragmentId = 0;
                switch (checkedId) {
                    case R.id.RadioButton_homePage:
                        FragmentId = FRAGMENT_HOME;
                        break;
                    case R.id.RadioButton_health:
                        // The device model decides which health screen id the health tab opens.
                        FragmentId = getFragmentHealthId();
                        break;
                    case R.id.RadioButton_exercise:
                        FragmentId = FRAGMENT_EXERCISE;
                        break;
                    case R.id.RadioButton_setting:
                        FragmentId = FRAGMENT_SETTING;
                        break;
                    // The more button has no fragment of its own. Taps on the iv_more image open
                    // those screens through onViewClicked.
                    case R.id.RadioButton_more:
                        return;
                    default:
                        break;
                }
                Log.i(TAG, "onCheckedChanged: " + checkedId);
                startTransaction(FragmentId);


            }
        });
    }

    /**
     * Registers a playback callback. 500 ms after any change in audio playback it sends the band
     * whether media is playing and the current music-stream volume, held in a variable named max.
     * The try swallows any failure, which leaves the callback unregistered.
     */
    private void initAudio() {
        try {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

            mediaSessionManager = (MediaSessionManager) getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
            audioManager.registerAudioPlaybackCallback(new AudioManager.AudioPlaybackCallback() {
                @Override
                public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
                    super.onPlaybackConfigChanged(configs);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (audioManager != null) {
                                int max = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                BleManager.getInstance().writeValue(SingleDealData.SetMusic(
                                        playMusic(), max));
                            }
                        }
                    }, 500);

                }
            }, null);
        } catch (Exception e) {
        }
    }

    /**
     * Only API 23 to 28 ask for WRITE_EXTERNAL_STORAGE and READ_CONTACTS; there, the home fragment
     * refreshes user info after a grant. On other versions it refreshes at once. init calls this
     * before the home fragment is added, so on a fresh start the direct branch finds no fragment
     * and only a restored one gets refreshed.
     */
    private void checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionsUtil.requestPermissions(MainActivity.this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String permissionName) {

                    HomePageFragment homePageFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                    if (homePageFragment != null) {
                        homePageFragment.updateUserInfo();
                    }
                }

                @Override
                public void NeverAskAgain() {

                }

                @Override
                public void disallow(String permissionName) {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        } else {

            HomePageFragment homePageFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
            if (homePageFragment != null) {
                homePageFragment.updateUserInfo();
            }
        }
    }


    private static final int FRAGMENT_HOME = 1;
    private static final int FRAGMENT_EXERCISE = 2;
    private static final int FRAGMENT_SETTING = 4;

    private FragmentManager fragmentManager;

    /**
     * Shows the fragment for an id. It hides every known fragment, then shows the one tagged with
     * that id, creating and adding it the first time. Ids below 1 and the id already on show are
     * ignored. The commit allows state loss, so a switch made after onSaveInstanceState still
     * happens but may not survive recreation.
     */
    protected void startTransaction(int id) {
        if (id < FRAGMENT_HOME || id == selectedFragmentId) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        Fragment fragment = findFragment(id);
        if (fragment != null) {
            Log.i(TAG, "startTransaction: " + fragment.getClass().getSimpleName());
            transaction.show(fragment);
        } else {
            switch (id) {
                case FRAGMENT_HOME:
                    fragment = new HomePageFragment();
                    break;
                case FRAGMENT_EXERCISE:
                    fragment = new ExerciseFragment();
                    break;
                case 3:
                    fragment = new HealthFragment();
                    break;
                case FRAGMENT_SETTING:
                    // SettingFragment receives the version and battery known when it is created;
                    // later values reach it through updateBattery and the update status calls. A
                    // null battery becomes an empty string, and 85 becomes "85 %".
                    fragment = SettingFragment.newInstance(deviceVersion, batteryValue == null ? "" : batteryValue + " %");
                    break;
                case FRAGMENT_ECG:
                    Log.i(TAG, "startTransaction: ecg");
                    fragment = new EcgFragment();
                    break;
                case 6:
                    fragment = new Heart1810Fragment();
                    break;
                case 7:
                    fragment = new EcgHistoryFragment();
                    break;
                case 8:
                    fragment = new BodyFatFragment();
                    break;
                case 9:
                    fragment = new HealthTemperatureFragment();
                    break;
                case 10:
                    fragment = new Spo2HealthFragment();
                    break;
                case 11:
                    fragment = new Device2025EHistoryFragment();
                    break;

            }
            // New fragments are added with their id as tag, which is what findFragment matches
            // later.
            addFragmentTag(transaction, id, fragment);
        }
        transaction.commitAllowingStateLoss();
        // Set only after the commit, so the next call with the same id returns early.
        selectedFragmentId = id;
    }


    private void addFragmentTag(FragmentTransaction transaction, int id, Fragment fragment) {
        fragmentList.add(fragment);
        transaction.add(R.id.frameLayout_content, fragment, String.valueOf(id));
    }

    /**
     * Hides every fragment in fragmentList, including the one about to be shown. startTransaction
     * shows that one again in the same transaction, so the order of operations decides what stays
     * visible.
     */
    private void hideFragment(FragmentTransaction transaction) {

        for (Fragment f : fragmentList) {
            transaction.hide(f);
        }
    }

    /**
     * Searches fragmentList for the tag String.valueOf(id). It returns null when that fragment was
     * never created, so every caller checks the result before calling into it.
     */
    private Fragment findFragment(int id) {

        for (Fragment f : fragmentList) {
            String tag = f.getTag();
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            if (tag.equals(String.valueOf(id))) {
                return f;
            }

        }
        return null;
    }

    private int getFragmentHealthId() {
        ZallelinDevice device = MyApplication.getZallelinDevice();
        return device.getFragmentHealthId();

    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }

    }

    /**
     * For models that measure ECG, the more icon opens the ECG screen; for Device1936 it opens the
     * body-fat screen, id 8. Other models ignore the tap, and isFastClick drops rapid repeats.
     * clearCheck first unchecks the tabs; startTransaction ignores the -1 event this causes, so
     * only the explicit call switches the screen.
     */
    @OnClick(R.id.iv_more)
    public void onViewClicked() {
        if (Utils.isFastClick()) {
            return;
        }

        ZallelinDevice device = MyApplication.getZallelinDevice();
        if (device.needEcgMeasure()) {
            RadioGroupHome.clearCheck();
            startTransaction(FRAGMENT_ECG);
        } else if (device instanceof Device1936) {
            RadioGroupHome.clearCheck();
            ivMore.setSelected(true);
            startTransaction(8);
        }
    }

    /**
     * Handles single-reply commands from the band after the base class has seen them. Each case
     * reads string values from the map by the SDK's keys and parses numbers itself, so a missing
     * key throws. Several cases continue the sync or update chain by sending the next request.
     */
    @Override
    public void dataCallback(Map<String, String> map, SendCmdState cmd) {
        super.dataCallback(map, cmd);

        switch (cmd) {
            case Devices2206Blestatus:
                // Only a status of 1 shows the band as connected, and not when
                // Utils.inPhoneDevices lists the address. Any other value shows it as
                // disconnected.
                int bleStatus = Integer.parseInt(map.get("Devices2206Blestatus"));
                HomePageFragment statusFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                boolean inPhoneDevices = Utils.inPhoneDevices(deviceAddress);
                if (1 == bleStatus) {
                    if (statusFragment != null && !inPhoneDevices) {
                        statusFragment.BleStatus(true, false);
                    }
                } else if (statusFragment != null) {
                    statusFragment.BleStatus(false, false);
                }
                break;
            case NotifyInfo:
                // Each NotifyInfo reply releases the next stored notification chunk. The head is
                // written and removed, and the rest is stored again only if something is left.
                List<byte[]> byteInfocontent = (List<byte[]>) FlashIntentUtils.getInstance().getExtra();
                if (byteInfocontent != null) {
                    if (byteInfocontent.size() > 0) {
                        BleManager.getInstance().writeValue(byteInfocontent.get(0));
                        byteInfocontent.remove(0);
                        if (byteInfocontent.size() > 0) {
                            FlashIntentUtils.getInstance().putExtra(byteInfocontent);
                        }
                    }
                }
                break;
            case Function:

                // The music key is handled on its own. After it, only one of find phone, reject
                // and answer runs, in that order. Find phone needs only the key to be present;
                // reject and answer need a non-empty value.
                String find_phone = map.get("KFunction_FindPhone");
                String reject_tel = map.get("KFunction_reject_tel");
                String tel = map.get("KFunction_tel");
                String music = map.get("KFunction_Music");
                if (!TextUtils.isEmpty(music)) {
                    playMusic(Integer.valueOf(music));
                }
                if (find_phone != null) {
                    startPlayMusic();
                } else if (!TextUtils.isEmpty(reject_tel)) {
                    rejectPhone();
                } else if (!TextUtils.isEmpty(tel)) {
                    answerPhone();
                }
                break;
            case Sos:
                // The SOS itself is sent from onLocationChanged once the fix arrives.
                isSos = true;
                initLocation();
                break;
            case CHECK_RESUPDATE:
                // Only when both flags are 1 does the resource update screen open. Its boolean
                // extra is true only when the command length is 0x0b. With should at 1 and now at
                // 0 the sync continues with the device time. With should not at 1, nothing more is
                // sent here.
                int Update_should = Integer.parseInt(map.get("KGpsResCheck0"));
                int Update_Now = Integer.parseInt(map.get("KGpsResCheck1"));
                int resCmdLength = Integer.parseInt(map.get("KResCmdLength"));
                if (Update_should == 1) {
                    if (Update_Now == 1) {
                        startActivity(MyApplication.getZallelinDevice().toResActivity(), "KEY_RESFILE_UPDATEMODE", resCmdLength == 0x0b);
                    } else {
                        BleSendSingleton.getInstance().getDeviceTime();
                    }
                }

                break;
            case CHECK_RESUPDATE2025:
                // The first reply after a GPS file download is ignored, and ignoring it clears the
                // flag.
                if (isGpsUpdate) {
                    isGpsUpdate = false;
                    return;
                }
                Activity showActivity = MyApplication.instance().getShowActivity();
                Log.e("FirmwareUpdateActivity", "CHECK_RESUPDATE2025:" + showActivity.getLocalClassName());
                // Nothing happens while a resource or language update screen is on top.
                if (showActivity instanceof LanguageUpdate2025Activity || showActivity instanceof ResUpdate2025Activity) {
                    return;
                }
                //收到此指令说明当前手环是运行在正常程序
                int Update_should2025 = Integer.parseInt(map.get("KGpsResCheck0"));
                int Update_Now2025 = Integer.parseInt(map.get("KGpsResCheck1"));
                // Here the resource activity opens when should is 1 and now is 0, the opposite
                // test to CHECK_RESUPDATE, with the stored resource path and file type 0. Every
                // other combination continues the sync through getDeviceTime.
                if (Update_should2025 == 1) {
                    if (Update_Now2025 == 0) {
                        ZallelinDevice device2025 = MyApplication.getZallelinDevice();
                        String toPack = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_RES_FILEPATH");
                        Class mDstActivity = device2025.toResActivity();
                        Intent intent = new Intent(this, mDstActivity);
                        intent.putExtra("Key_FilePath", toPack);
                        intent.putExtra("Key_FileType", 0);
                        startActivity(intent);
                    } else {

                        BleSendSingleton.getInstance().getDeviceTime();
                    }
                } else {
                    BleSendSingleton.getInstance().getDeviceTime();
                }

                break;
            case SendContactOK:
                // The contact transfer finishes the sync that enableActivityData left early, so
                // the location and weather refresh it skipped starts here.
                initLocation();
                break;
            case SetContact:
                // Each acknowledged contact packet releases the next one. Once all have been sent,
                // the end packet closes the transfer.
                if (all2206 != null && all2206.size() > 0) {
                    BleManager.getInstance().writeValue(all2206.get(0));
                    all2206.remove(0);
                } else {
                    BleManager.getInstance().writeValue(SingleDealData.SetContactEnd());

                }
                break;
            case READ_DEVICE_BATTERY:
                String battery = map.get("battery");
                // The level is kept for showUpdateDialog and for SettingFragments created later,
                // and checkBattery warns when it is 20 % or less. A value that is not a number
                // throws NumberFormatException here.
                batteryValue = Integer.valueOf(battery);
                String batteryText = battery + " %";
                checkBattery(Integer.valueOf(battery));
                // The settingFragment field is refreshed from the fragment list, so a later
                // showOtaSuccess works on the current instance.
                settingFragment = (SettingFragment) findFragment(FRAGMENT_SETTING);
                if (settingFragment != null) {
                    settingFragment.updateBattery(batteryText);
                }

                break;

            case DeleteContactOK:
                // The contacts screen sends DeleteContact as well: send the contacts stored now, not those of the last sync.
                contactDataList = ContactDaoManager.queryAllData(NetWorkUtil.getUserId());
                // With no stored contacts nothing is written and the contact transfer stops here.
                if (contactDataList != null) {
                    if (contactDataList.size() > 0) {
                        all2206 = SingleDealData.GetAllContact(contactDataList);
                        BleManager.getInstance().writeValue(all2206.get(0));
                        all2206.remove(0);


                    }
                }
                break;
            case READ_VERSION:
                String version = map.get("Version");
                String version421 = map.get("KVersion421");
                // The raw version, such as "1.2.3", is kept for SettingFragment;
                // queryDeviceVersion removes the dots before sending it.
                deviceVersion = version;
                queryDeviceVersion(version, version421);

                break;
            case GET_GOAL:
                // The goal is stored for the UI, then the version is read. That READ_VERSION reply
                // leads on to the firmware check and the resource check.
                SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_Step_goal", Integer.parseInt(map.get("stepGoal")));
                BleManager.getInstance().writeValue(SingleDealData.getVersion());
                break;
            case SET_STEP_MODEL:

                // Live step and heart values go to the home screen and, when it exists, to the
                // Heart1810 screen, id 6.
                homePageFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                heart1810Fragment = (Heart1810Fragment) findFragment(6);

                if (homePageFragment != null) {
                    homePageFragment.updateActivityData(map);
                }
                if (heart1810Fragment != null) {
                    heart1810Fragment.updateHeartData(map);
                }

                break;
            case EnterEcg:
                // The EnterEcg event is posted on RxBus before the ECG screen is shown. The chart
                // is made visible only once the ECG fragment exists.
                BleData bleData = new BleData();
                bleData.setAction("EnterEcg");
                RxBus.getInstance().post(bleData);
                enterEcg = true;
                RadioGroupHome.clearCheck();
                startTransaction(FRAGMENT_ECG);

                EcgFragment ecgFragment = (EcgFragment) findFragment(FRAGMENT_ECG);
                if (ecgFragment != null) {
                    ecgFragment.changeChartVisibility(true);
                }
                break;
            case EcgHistoryData:

                String hrvDate = map.get("hrvDate");
                String ecgData = map.get("KEcgDataString");
                int finish = Integer.valueOf(map.get("finish"));
                // A packet carrying hrvDate starts a new record: the sample buffer is reset and a
                // HealthData is built with HRV, heart rate and mood, as data mode 1. Later packets
                // only add sample text until finish is 1.
                if (!TextUtils.isEmpty(hrvDate)) {
                    ecgDate = hrvDate;
                    stringBuffer = new StringBuffer();

                    healthEcgData = new HealthData();
                    healthEcgData.setAddress(deviceAddress);
                    healthEcgData.setDataMode(1);
                    int hrv = Integer.valueOf(map.get("hrvValue"));
                    int hrvHeartRate = Integer.valueOf(map.get("hrvHeartValue"));
                    int hrvMoodValue = Integer.valueOf(map.get("KHrvMoodValue"));
                    healthEcgData.setTime(ecgDate);
                    healthEcgData.setHrv(hrv);
                    healthEcgData.setHeartRate(hrvHeartRate);
                    healthEcgData.setMoodValue(hrvMoodValue);

                    // The file name is the record time in milliseconds, as returned by
                    // DateUtil.getDefaultLongMi.
                    healthEcgData.setFileName(DateUtil.getDefaultLongMi(ecgDate));

                }
                if (!TextUtils.isEmpty(ecgData)) {
                    stringBuffer.append(ecgData);
                }
                if (finish == 1) {
                    if (!TextUtils.isEmpty(ecgDate)) {
                        Log.i(TAG, "dataCallbackecgDate: " + ecgDate + " " + lastEcgDate);
                        ecgDataList.add(healthEcgData);
                        // The samples of each finished record are written to a file named after
                        // the record date, before it is decided whether another day is read.
                        SDUtil.saveEcgFile(this, ecgDate, stringBuffer.toString());
                        // 最多向前读取9天的心电历史
                        if (!ecgDate.equals(lastEcgDate) && ecgHistoryDays < 9) {
                            ecgHistoryDays += 1;
                            ecgDate = "";
                            getEcgHistoryData(ecgHistoryDays, lastEcgDate);
                            break;
                        }
                        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                        if (homeFragment != null) {
                            homeFragment.saveFinish();
                        }
                        RxBus.getInstance().sendAction("SyncGpsDataFinish");
                        ecgDate = "";
                    } else {
                        ecgDate = "";
                        ecgHistoryDays = 0;
                        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                        if (homeFragment != null) {
                            homeFragment.saveFinish();
                        }
                        RxBus.getInstance().sendAction("SyncGpsDataFinish");
                    }
                    // The counter goes back to 0 so the next sync starts at day 0. The pass then
                    // moves on to automatic SpO2 history or, for models without SpO2, ends the
                    // sync.
                    ecgHistoryDays = 0;
                    HealthDataDaoManager.insertData(ecgDataList);
                    if (MyApplication.getZallelinDevice().needSpo2()) {
                        BleManager.getInstance().writeValue(SingleDealData.getAutoSpoHistoryData(0, lastSpoDate));
                    } else {
                        enableActivityData(true);
                    }
                }
                break;

            case GET_DEVICE_Time:
                Log.e("BleService", "GET_DEVICE_Time");
                ZallelinDevice device = MyApplication.getZallelinDevice();
                Activity activity2 = MyApplication.instance().getShowActivity();
                // While an update activity is on top, the device-time reply is not used to
                // continue the sync.
                if (activity2 instanceof ResUpdateDoubleByteActivity || activity2 instanceof ResUpdate2025Activity || activity2 instanceof LanguageUpdate2025Activity) {
                    Log.i(TAG, "dataCallback: " + MyApplication.instance().getShowActivity().getLocalClassName());
                    return;
                }
                String gpsTime = map.get("KGpsTime");
                // The band's chunk size replaces the default 200 that sendNotify uses. The HRV and
                // activity record lengths are set on ResolveUtil before those records are parsed.
                phoneDataLength = Integer.parseInt(map.get("KPhoneDataLength"));
                Log.i(TAG, "dataCallback: p " + phoneDataLength);
                ResolveUtil.hrvLength = device.getHrvLength();
                ResolveUtil.activityLength = device.getActivityLength();
                // Models that need GPS data check the age of the GPS file first. checkGpsUpdate
                // moves on to step data when no update is needed or the user declines it.
                if (device.isNeedGpsUpdate()) {
                    checkGpsUpdate(gpsTime);
                } else {
                    BleSendSingleton.getInstance().getStepData();
                }

                break;

            case SEND_DEVICE_Time:

                // Start of a sync. The newest stored time of each type is read now, so every
                // request in this sync uses the same starting point even while the save methods
                // add rows.
                isSyc = true;
                lastDetailTime = StepDetailDataDaoManager.getLastInsertDataTime();
                lastSleepTime = SleepDataDaoManager.getLastInsertDataTime();

                lastStaticHrTime = HeartDataDaoManager.getLastStaticHeartDataTime();

                lastDymHrTime = HeartDataDaoManager.getLastDymicHeartDataTime();

                lastGpsTime = GpsDataDaoManager.getLastInsertDataTime();


                if (gpsSendTime) {
                    gpsSendTime = false;
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Play, pause and the volume changes run on new threads; skipping tracks runs on the calling
     * thread. Unknown codes are ignored.
     */
    private void playMusic(Integer type) {
        // 0暂停 1播放 2上一首 3下一首 4音量减 5音量加
        switch (type) {
            case 0:
                new Thread() {
                    @Override
                    public void run() {
                        playStartOrStop(false);
                    }
                }.start();
                break;
            case 1:
                new Thread() {
                    @Override
                    public void run() {
                        playStartOrStop(true);
                    }
                }.start();
                break;
            case 2:
                play(false);
                break;
            case 3:
                play(true);
                break;
            case 4:
                new Thread() {
                    @Override
                    public void run() {
                        // FLAG_SHOW_UI shows the system volume panel for a change started from the
                        // band.
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    }
                }.start();
                break;
            case 5:
                new Thread() {
                    @Override
                    public void run() {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    }
                }.start();
                break;
            default:
                break;
        }
    }

    private boolean isNotificationListenerEnabled() {
        String packageName = getPackageName();
        String flat = Settings.Secure.getString(getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                ComponentName componentName = ComponentName.unflattenFromString(names[i]);
                if (componentName != null && TextUtils.equals(packageName, componentName.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Skips tracks on the first active session only. Without notification-listener access it opens
     * the listener settings screen instead, and with no active session nothing happens.
     */
    private void play(boolean next) {
        if (Utils.isEnabledNotification(this)) {
            if (mediaSessionManager != null) {
                List<MediaController> mediaControllers = mediaSessionManager.getActiveSessions(new ComponentName(getApplicationContext(), NotificationListener.class));
                if (mediaControllers.size() > 0) {
                    MediaController mediaController = mediaControllers.get(0);
                    if (next) {
                        mediaController.getTransportControls().skipToNext();
                    } else {
                        mediaController.getTransportControls().skipToPrevious();
                    }
                }
            }
        } else {
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        }
    }

    /**
     * Runs only while this screen is on top. It sends the version without dots (for example
     * "1.2.3" becomes "123"), the user id and an update type. A Device1963YH that reported a 421
     * version sends the type "1963yh-421" instead of the model's update number.
     */
    private void queryDeviceVersion(String version, String version421) {
        Log.i(TAG, "queryDeviceVersion: " + version);
        if (MyApplication.instance().getShowActivity() instanceof MainActivity) {
            String versionNo = version.replace(".", "");
            Map<String, String> map = new HashMap<>();
            map.put("version", versionNo);
            map.put("uid", NetWorkUtil.getUserId());
            ZallelinDevice device = MyApplication.getZallelinDevice();
            String updateNo = device.getUpdateNo();
            map.put("type", device instanceof Device1963YH && !TextUtils.isEmpty(version421) ? "1963yh-421" : updateNo);
            NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UpdateData>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UpdateData updateData) {
                            int code = updateData.getCode();
                            SettingFragment fragment = (SettingFragment) findFragment(FRAGMENT_SETTING);
                            // A 1052 code is the only case whose data is read for a URL and
                            // version. The settings screen is told either way, but the update
                            // screen or the resource check follows only while BleSendSingleton
                            // reports a sync in progress.
                            if (code == 1052) {
                                String url = updateData.getData().getUrl();
                                String newVersion = updateData.getData().getVersion();
                                if (fragment != null) {
                                    fragment.changeUpdateStatus(true);
                                    fragment.updateVersion(url, newVersion);
                                }
                                if (!BleSendSingleton.getInstance().isSync()) {
                                    return;
                                }
                                showUpdateDialog(url, newVersion);
                            } else {
                                if (fragment != null) {
                                    fragment.changeUpdateStatus(false);
                                }
                                if (!BleSendSingleton.getInstance().isSync()) {
                                    return;
                                }
                                // With no firmware update, the chain moves on to the resource file
                                // check, which ends by asking for the device time.
                                checkUpdateFile();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            disMissProgressDialog();
                            // As in onNext: the query at the end of a sync does not start another.
                            if (BleSendSingleton.getInstance().isSync()) {
                                checkUpdateFile();
                            }
                            Log.i(TAG, "onError: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Opens FileUpdateActivity with the URL, the version and the last battery level, which may be
     * null, instead of showing a dialog.
     */
    private void showUpdateDialog(String url, String version) {
        Intent intent = new Intent(this, FileUpdateActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_version", version);
        intent.putExtra("key_battery", batteryValue);
        startActivity(intent);
    }

    /**
     * Copies the list first, so the background insert works on a fixed snapshot. When the insert
     * completes, the live list is cleared, SyncGpsDataFinish is posted and lastGpsTime is read
     * again, so the next GPS read starts after the saved rows.
     */
    private void saveGpsData(List<GpsData> gpsList) {
        Log.i(TAG, "saveGpsData: ");
        final List<GpsData> data = new ArrayList<>();
        data.addAll(gpsList);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                GpsDataDaoManager.insertPathRecord(data);
                emitter.onComplete();
            }
        })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "onSubscribe: ");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: gps save " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        gpsDataList.clear();
                        Log.i(TAG, "onComplete: gps ");
                        disMissProgressDialog();
                        RxBus.getInstance().sendAction("SyncGpsDataFinish");
                        lastGpsTime = GpsDataDaoManager.getLastInsertDataTime();
                        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                        if (homeFragment != null) {
                            homeFragment.saveFinish();
                        }

                    }
                });
    }

    /**
     * Type 0 starts the GPS read from lastGpsTime. GET_GPS_DATA sends type 2 at each batch
     * boundary.
     */
    private void getGpsData(int type) {
        writeData(SingleDealData.GetGpsDataWithDate(type, lastGpsTime));
    }

    /**
     * Inserts the collected sport records on a background scheduler and empties pathRecordList
     * when the insert completes. For Device1810 the method returns before inserting anything.
     */
    private void saveExerciseMode() {
        if (MyApplication.getZallelinDevice() instanceof Device1810) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                PathRecordDaoManager.insertPathRecord(pathRecordList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "onSubscribe: ");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: mode" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        pathRecordList.clear();
                    }
                });
    }

    /**
     * s is the KGpsTime value from the band. If it is more than 6 days old, 86,400,000 × 6 =
     * 518,400,000 ms (which fits in an int), the update dialog is shown unless an update screen is
     * on top; otherwise the sync continues with step data. A time 7 days old gives about
     * 604,800,000 ms and shows the dialog.
     */
    private void checkGpsUpdate(String s) {


        Log.i(TAG, "checkGpsUpdate: " + s);
        long dateLong = DateUtil.getDateLong(s);
        //时间差

        long l = System.currentTimeMillis() - dateLong;
        long day = 86400000 * 6;

        if (l > day) {
            Activity activity = MyApplication.instance().getShowActivity();
            // Returning here sends nothing more to the band while that update screen is on top.
            if (activity instanceof GpsUpdateActivity || activity instanceof ResUpdate2025Activity) {

                return;
            }
            if (gpsDialog == null) {
                gpsDialog =
                        new AlertDialog.Builder(this, R.style.appalertdialog)
                                .setMessage(R.string.Find_New_gps_version)
                                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirm goes through the storage permission check and
                                        // then downloads.
                                        checkStoragePermissions("http://downloads.example/files/1755/gps/cep_pak.bin");
                                    }
                                })
                                .setNegativeButton(getString(R.string.later), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        BleSendSingleton.getInstance().getStepData();

                                    }
                                })
                                .setCancelable(false)
                                .create();
            }
            if (!gpsDialog.isShowing()) {
                gpsDialog.show();
            }
        } else {
            BleSendSingleton.getInstance().getStepData();
        }

    }

    /**
     * On API 23 to 28 the download needs WRITE_EXTERNAL_STORAGE first. A refusal calls sendTime so
     * the sync still moves on; NeverAskAgain does nothing.
     */
    private void checkStoragePermissions(final String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionsUtil.requestPermissions(MainActivity.this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String permissionName) {
                    downLoadUpdatePath(path);


                }

                @Override
                public void disallow(String permissionName) {
                    sendTime();
                }

                @Override
                public void NeverAskAgain() {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            downLoadUpdatePath(path);
        }
    }



    /**
     * Makes two requests. The first returns the file's server path in its data field, and the
     * second downloads that path. The path's last segment names the local file, so "dir/file.bin"
     * becomes "file.bin". The file is written on the io scheduler before results reach the main
     * thread. With no network, a toast is shown and nothing else happens.
     */
    private void downLoadUpdatePath(String s) {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        NetWorkUtil.getInstance().getZallelinApi().downLoadGpsFile()
                .flatMap(new Function<NetResultData, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(NetResultData
                                                                        netResultData) throws Exception {
                        String path = (String) netResultData.getData();
                        String[] split = path.split("/");

                        gpsFilePath = split[split.length - 1];

                        return NetWorkUtil.getInstance().getZallelinApi().downloadPath(path);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        gpsFileLength = body.contentLength();
                        try {
                            writeToDisk(gpsFilePath, body);
                        } catch (IOException e) {
                            // I/O errors are thrown again as NetWorkException, so onError shows
                            // the network toast and sends the time.
                            throw new NetWorkException(e.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {

                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                        disMissProgressDialog();
                        ScreenUtils.showSetSuccessFul(frameLayoutContent,getString(R.string.network_bad));
                        sendTime();
                    }

                    @Override
                    public void onComplete() {
                        // A content length of 0 counts as failure, while an unknown length of -1
                        // counts as success. On success isGpsUpdate is set, so the next resource
                        // check reply is ignored. The file then goes to the RTK resource screen as
                        // type 4 or to GpsUpdateActivity.
                        if (gpsFileLength == 0) {
                            ScreenUtils.showSetSuccessFul(frameLayoutContent,getString(R.string.network_bad));
                            sendTime();
                        } else {

                            isGpsUpdate = true;
                            if (MyApplication.getZallelinDevice().isRtkOtaMode()) {
                                Intent intent = new Intent(MainActivity.this, ResUpdate2025Activity.class);
                                intent.putExtra("Key_FilePath", gpsFilePath);
                                intent.putExtra("Key_FileType", 4);
                                startActivity(intent);
                            } else {
                                startActivity(GpsUpdateActivity.class, "gpsFile", gpsFilePath);
                            }
                        }

                    }
                });

    }

    /**
     * Writes the body to the update folder of the external cache, creating the folder if needed
     * and replacing any file with the same name. It copies in 8 KB reads.
     */
    private void writeToDisk(String fileName, ResponseBody body) throws IOException {
        File file = new File(this.getExternalCacheDir().getAbsolutePath() + "/update/");
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(this.getExternalCacheDir().getAbsolutePath() + "/update/", fileName);

        byte[] b = new byte[1024 * 8];
        int len;
        FileOutputStream fos = new FileOutputStream(file);
        InputStream is = body.byteStream();
        while ((len = is.read(b)) != -1) {
            fos.write(b, 0, len);
        }
        fos.flush();
        fos.close();
        is.close();
    }

    /**
     * Handles history replies that span many packets. Each case adds the packet's records to its
     * buffer; on the packet marked finished it requests the next data type and saves the buffer.
     * Counters limit a read to 50 packets: at 50 the case sends the same request with 2 instead of
     * 0 and counts again. Some cases first compare the first record's date with the last stored
     * time and stop reading instead.
     */
    @Override
    public void dataCallback(DeviceBean bean, SendCmdState cmd) {
        super.dataCallback(bean, cmd);
        boolean isFinish;
        switch (cmd) {
            case GET_BODYFAT_RESULT:
                isFinish = bean.isFinish();
                // Only Device1936 reads body fat, between step totals and step detail. Every 50
                // packets the result request is sent again with 2.
                bodyFatCount += 1;
                listBodyFat.addAll(bean.getDataList());

                if (isFinish) {
                    bodyFatCount = 0;
                    getDetailData(0, lastDetailTime);
                    saveBodyFatData();
                } else {
                    if (bodyFatCount == 50) {
                        bodyFatCount = 0;

                        getBodyResult(2);
                    }
                }
                break;
            case FindSportModeFind:

                Log.e("BleService", "收到运动类型返回");
                if (MyApplication.getZallelinDevice() != null) {
                    if (MyApplication.getZallelinDevice().HaveSportModeSet()) {
                        // A list string such as "[1, 4, 7]" becomes {1, 4, 7} in MyApplication's
                        // SportModelistdata. "[]" splits into one empty string and leaves the old
                        // array as it was.
                        if (bean.getDataList().size() > 0) {

                            Map<String, String> stringStringMap = (Map<String, String>) bean.getDataList().get(0);
                            String FindSportModeFind = stringStringMap.get("FindSportModeFind_list");
                            FindSportModeFind = FindSportModeFind.replace("[", "");
                            FindSportModeFind = FindSportModeFind.replace("]", "").trim();
                            String[] split = FindSportModeFind.split(",");

                            if (!TextUtils.isEmpty(split[0])) {
                                MyApplication.instance().SportModelistdata = new int[split.length];
                                for (int i1 = 0; i1 < split.length; i1++) {
                                    MyApplication.instance().SportModelistdata[i1] = Integer.parseInt(split[i1].trim());
                                }
                            }
                        }
                        // The exercise screen gets the same bean so it can refresh its mode list.
                        exerciseFragment = (ExerciseFragment) findFragment(FRAGMENT_EXERCISE);
                        if (exerciseFragment != null) {
                            exerciseFragment.dataCallback(bean, cmd);
                        }
                    }
                }
                break;

            case GET_HEART_DATA:

                isFinish = bean.isFinish();
                // Dynamic heart history is followed by HRV. heartCount is shared with
                // GET_ONCE_HEARTDATA, which resets it on finish before this read starts.
                listHistoryHeart.addAll(bean.getDataList());

                heartCount += 1;
                //数据传输完毕，存储到本地，并且通知上传
                if (isFinish) {
                    heartCount = 0;

                    getHrvData();

                    saveHeartHistoryData();
                } else {

                    if (heartCount == 50) {
                        heartCount = 0;

                        getHeartHistoryData(2, lastDymHrTime);

                    }
                }
                break;
            case GET_HRV_DATA:
                // On finish, Device1770 goes straight to temperature and SpO2 history; other
                // models read exercise records next through BleSendSingleton.
                HRVCount += 1;
                isFinish = bean.isFinish();
                listHrv.addAll(bean.getDataList());

                if (isFinish) {
                    HRVCount = 0;
                    if (MyApplication.getZallelinDevice() instanceof Device1770) {
                        getHistoryData();
                    } else {
                        BleSendSingleton.getInstance().getExerciseData();
                    }

                    saveHealthHistoryData();
                } else {
                    if (HRVCount == 50) {
                        HRVCount = 0;
                        getHrvDataend();
                    }
                }
                break;
            case GET_SPORTMODEL_DATA: {
                isFinish = bean.isFinish();
                List<Map<String, String>> dataList = bean.getDataList();

                // Each record becomes a PathRecord for the database and an upload row. The row's
                // detail holds mode, heart, time, steps, speed in seconds, calories and distance,
                // in that order. The PathRecord stores the speed string instead of the seconds.
                String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");

                for (int i = 0; i < dataList.size(); i++) {
                    Map<String, String> map2 = dataList.get(i);
                    UploadData.DataTotalBean dataTotalBean1 = new UploadData.DataTotalBean();
                    List<String> dataDetail = new ArrayList<String>();

                    String kSportModelDate = map2.get("sportModelDate");
                    String kSportModel = map2.get("sportModel");
                    String kSportModelHeart = map2.get("sportModelHeart");
                    String kSportModelTime = map2.get("sportModelTime");
                    String kSportModelSteps = map2.get("sportModelSteps");
                    String kSportModelSpeed = map2.get("sportModelSpeed");
                    String kSportModelSpeedsecond = map2.get("KSportSpeedSeconds");
                    String kSportModelCalories = map2.get("sportModelCalories");
                    String kSportModelDistance = map2.get("sportModelDistance");

                    PathRecord pathRecord = new PathRecord();
                    pathRecord.setMDate(kSportModelDate);
                    pathRecord.setExerciseMode(Integer.valueOf(kSportModel));
                    pathRecord.setCalString(kSportModelCalories);
                    pathRecord.setMDistance(kSportModelDistance);
                    pathRecord.setMAveragespeed(kSportModelSpeed);
                    pathRecord.setHeart(kSportModelHeart);
                    pathRecord.setMStep(kSportModelSteps);
                    pathRecord.setMDuration(kSportModelTime);
                    pathRecord.setAddress(address);
                    pathRecordList.add(pathRecord);


                    dataDetail.add(kSportModel);
                    dataDetail.add(kSportModelHeart);
                    dataDetail.add(kSportModelTime);
                    dataDetail.add(kSportModelSteps);
                    dataDetail.add(kSportModelSpeedsecond);
                    dataDetail.add(kSportModelCalories);
                    dataDetail.add(kSportModelDistance);
                    // The upload time is "20" put in front of the band's date string, as in every
                    // upload built in this class.
                    dataTotalBean1.setTime("20" + kSportModelDate);
                    dataTotalBean1.setDataDetail(dataDetail);
                    dataListSportType.add(dataTotalBean1);
                }

                //数据传输完毕，存储到本地，并且通知上传
                if (isFinish) {
                    UploadData uploadData = UploadUtils.getUploadData(address, "sportTypeData");
                    // The upload gets a copy, because dataListSportType is cleared on the next
                    // line.
                    uploadData.setDataTotal(new ArrayList<UploadData.DataTotalBean>(dataListSportType));
                    dataListSportType.clear();

                    UploadUtils.uploadDatapath(uploadData, pathRecordList,0);


                    saveExerciseMode();
                    // Models that need GPS read tracks next; the others move on to temperature and
                    // SpO2 history.
                    if (MyApplication.getZallelinDevice().isNeedGpsUpdate()) {
                        getGpsData(0);
                    } else {
                        getHistoryData();

                    }
                }
                break;
            }
            case GET_GPS_DATA: {
                isFinish = bean.isFinish();
                // Each record holds comma-separated latitudes and longitudes. The points are taken
                // one second apart starting from locationTIme, so the third point (i = 2) is
                // stamped 2 s after it.
                List<Map<String, String>> locationList = bean.getDataList();


                //数据传输完毕，存储到本地，并且通知上传
                for (Map<String, String> map2 : locationList) {


                    String locationTIme = map2.get("locationTIme");
                    // before stays true when no GPS row is stored yet, so a first sync is never
                    // cut short by the date check.
                    boolean before = true;
                    if (!TextUtils.isEmpty(lastGpsTime)) {
                        before = DateUtil.beforeData(lastGpsTime, locationTIme);
                    }
                    int kDataID = Integer.parseInt(map2.get("KDataID"));
                    int KDataIndex = Integer.parseInt(map2.get("KDataIndex"));
                    String locationLatitude = map2.get("locationLatitude");
                    String locationLongitude = map2.get("locationLongitude");
                    String kIsLocationStart = map2.get("KIsLocationStart");
                    String[] locationLatitudes = locationLatitude.split(",");
                    String[] locationLongitudes = locationLongitude.split(",");
                    for (int i = 0; i < locationLatitudes.length; i++) {
                        UploadGpsData.DataTotalBean.DataDetailBean health = new UploadGpsData.DataTotalBean.DataDetailBean();

                        String times = locationTIme;
                        long gpsDateLong = DateUtil.getGpsDateLong(times);
                        String timeString = DateUtil.getFormatTimeString(gpsDateLong + +1000 * i);

                        health.setGpsDate("20" + timeString);
                        health.setLatitude(locationLatitudes[i]);
                        health.setLongitude(locationLongitudes[i]);
                        listHealth.add(health);
                    }
                    String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
                    // A record with KIsLocationStart "1" closes the collected points into one
                    // upload dated by that record, and the point buffer starts again.
                    if ("1".equals(kIsLocationStart)) {
                        UploadGpsData uploadGpsData = UploadUtils.getUploadGpsData(address);
                        UploadGpsData.DataTotalBean dataTotalBean = new UploadGpsData.DataTotalBean();
                        dataTotalBean.setTime("20" + locationTIme);
                        dataTotalBean.setDataDetail(new ArrayList<>(listHealth));

                        List<UploadGpsData.DataTotalBean> dataTotalBeanList = new ArrayList<>();

                        dataTotalBeanList.add(dataTotalBean);
                        uploadGpsData.setDataTotal(dataTotalBeanList);
                        UploadUtils.uploadGpsData(uploadGpsData, 0);
                        listHealth.clear();
                    }

                    GpsData gpsData = new GpsData();
                    gpsData.setDate(locationTIme);
                    gpsData.setAddress(address);
                    gpsData.setLatitudeString(locationLatitude);
                    gpsData.setLongitudeString(locationLongitude);
                    gpsDataList.add(gpsData);


                    // A batch boundary comes when KDataID + 1 is a multiple of KDataIndex, for
                    // example ID 49 with index 50. There, a false date check saves what has
                    // arrived and ends the sync; otherwise the next batch is requested with 2. A
                    // KDataIndex of 0 would throw ArithmeticException.
                    if ((kDataID + 1) % KDataIndex == 0) {
                        if (!before) {

                            saveGpsData(gpsDataList);
                            enableActivityData(true);
                            return;
                        } else {
                            getGpsData(2);
                        }
                    }
                }
                // On the finished packet the chain moves on to temperature and SpO2 history, and
                // the tracks are saved.
                if (isFinish) {
                    getHistoryData();

                    saveGpsData(gpsDataList);
                }
                break;
            }

            case GET_STEP_DATA:
                isFinish = bean.isFinish();
                list.addAll(bean.getDataList());

                //数据传输完毕，存储到本地，并且通知上传
                if (isFinish) {
                    // Device1936 reads body fat before step detail. All other models go straight
                    // to step detail from lastDetailTime.
                    if (MyApplication.getZallelinDevice() instanceof Device1936) {
                        getBodyResult(0);
                    } else {
                        getDetailData(0, lastDetailTime);
                    }
                    saveStepData();
                }


                break;

            case GET_STEP_DETAIL:
                isFinish = bean.isFinish();
                listDetail.addAll(bean.getDataList());

                detailCount += 1;

                //数据传输完毕，存储到本地，并且通知上传
                if (isFinish) {
                    detailCount = 0;

                    getSleepData(0, lastSleepTime);
                    saveStepDetailData();
                } else {

                    // At 50 packets, the first record of this packet is compared with
                    // lastDetailTime. True keeps reading with 2; false stops the detail read,
                    // saves it and moves on to sleep.
                    if (detailCount == 50) {
                        detailCount = 0;

                        Map<String, String> map2 = (Map<String, String>) bean.getDataList().get(0);
                        String detailDate = map2.get("detailDate");
                        boolean before = true;
                        if (!TextUtils.isEmpty(lastDetailTime)) {
                            before = DateUtil.beforeData(lastDetailTime, detailDate);
                        }
                        isDetailBefore = before;
                        if (isDetailBefore) {
                            getDetailData(2, lastDetailTime);
                        } else {
                            getSleepData(0, lastSleepTime);
                            saveStepDetailData();
                        }
                    }
                }
                break;
            case GetTempData:
                isFinish = bean.isFinish();
                listTempHistory.addAll(bean.getDataList());

                tempCount += 1;
                //数据传输完毕，存储到本地，并且通知上传
                if (isFinish) {
                    // Next comes manual temperature if the model has it, otherwise SpO2 (after
                    // reading the newest stored SpO2 time), otherwise the end of the sync. The
                    // temperature buffer is saved in every case.
                    tempCount = 0;
                    ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();

                    if (zallelinDevice.needManualTemp()) {
                        BleManager.getInstance().writeValue(SingleDealData.getManualTempHistoryData(0, lastTempDate));
                    } else if (zallelinDevice.needSpo2()) {

                        Spo2Data spO2Data = Spo2DataDaoManager.getLastSpo2Data();
                        if (spO2Data != null) {
                            lastSpoDate = spO2Data.getTime();

                        }
                        BleManager.getInstance().writeValue(SingleDealData.getSpoHistoryData(0, lastSpoDate));
                    } else {
                        enableActivityData(true);
                    }
                    saveTempHistoryData();

                } else {

                    if (tempCount == 50) {
                        tempCount = 0;

                        // The continuation uses the model's temperature command with 2 and the
                        // unchanged lastTempDate.
                        BleManager.getInstance().writeValue(SingleDealData.getTempHistoryData(MyApplication.getZallelinDevice().getTempHistoryCmd(), 2,
                                lastTempDate));
                    }
                }
                break;
            case GetManualTempData:
                isFinish = bean.isFinish();
                listManunalTempHistory.addAll(bean.getDataList());

                // tempCount is shared by the temperature, manual temperature and both SpO2 reads.
                // Each resets it on finish before the next read begins.
                tempCount += 1;
                //数据传输完毕，存储到本地，并且通知上传
                if (isFinish) {
                    tempCount = 0;

                    if (MyApplication.getZallelinDevice().needSpo2()) {

                        Spo2Data spO2Data = Spo2DataDaoManager.getLastSpo2Data();
                        if (spO2Data != null) {
                            lastSpoDate = spO2Data.getTime();
                        }
                        BleManager.getInstance().writeValue(SingleDealData.getSpoHistoryData(0, lastSpoDate));
                    } else {
                        enableActivityData(true);
                    }
                    saveManualTempHistoryData();
                } else {

                    if (tempCount == 50) {
                        tempCount = 0;

                        BleManager.getInstance().writeValue(SingleDealData.getManualTempHistoryData(2,
                                lastTempDate));
                    }
                }
                break;
            case GetAutoSpoData:
                isFinish = bean.isFinish();
                listAutoSpo2History.addAll(bean.getDataList());

                tempCount += 1;
                //数据传输完毕，存储到本地，并且通知上传
                if (isFinish) {
                    tempCount = 0;

                    // Automatic SpO2 is the last history read, so its finish ends the sync and
                    // saves the buffer.
                    enableActivityData(true);
                    saveSpo2HistoryData(listAutoSpo2History);
                } else {

                    if (tempCount == 50) {
                        tempCount = 0;

                        BleManager.getInstance().writeValue(SingleDealData.getAutoSpoHistoryData(2,
                                lastSpoDate));
                    }
                }
                break;

            case GetSpoData:
                isFinish = bean.isFinish();
                listSpo2History.addAll(bean.getDataList());

                tempCount += 1;
                //数据传输完毕，存储到本地，并且通知上传
                if (isFinish) {
                    tempCount = 0;


                    // ECG models read ECG history next, starting from the newest stored ECG time,
                    // or from an empty date when there is none. A new ECG list is started for this
                    // pass.
                    if (MyApplication.getZallelinDevice().needEcgHistoryData()) {
                        HealthData lastEcgData = HealthDataDaoManager.getLastEcgData();
                        lastEcgDate = "";
                        if (lastEcgData != null) {
                            lastEcgDate = lastEcgData.getTime();
                        }
                        ecgDataList = new ArrayList<>();
                        getEcgHistoryData(0, lastEcgDate);
                        saveSpo2HistoryData(listSpo2History);
                    } else if (MyApplication.getZallelinDevice().needSpo2()) {
                        BleManager.getInstance().writeValue(SingleDealData.getAutoSpoHistoryData(0, lastSpoDate));
                        saveSpo2HistoryData(listSpo2History);
                    } else {
                        enableActivityData(true);
                    }

                } else {

                    if (tempCount == 50) {
                        tempCount = 0;
                        BleManager.getInstance().writeValue(SingleDealData.getSpoHistoryData(2, lastSpoDate));
                    }
                }
                break;
            case GET_SLEEP_DETAIL:
                isFinish = bean.isFinish();
                listSleep.addAll(bean.getDataList());

                sleepCount += 1;

                //数据传输完毕，存储到本地，并且通知上传
                if (isFinish) {
                    sleepCount = 0;
                    // Static heart history follows sleep.
                    getOnceHeartData(0, lastStaticHrTime);

                    saveSleepData();
                } else {
                    if (sleepCount == 50) {
                        sleepCount = 0;
                        // Uses the same 50-packet date check as step detail, against
                        // lastSleepTime. False stops the sleep read and moves on to static heart
                        // readings.
                        Map<String, String> map2 = (Map<String, String>) bean.getDataList().get(0);
                        String sleepDate = map2.get("sleepDate");
                        boolean before = true;
                        if (!TextUtils.isEmpty(lastSleepTime)) {
                            before = DateUtil.beforeData(lastSleepTime, sleepDate);
                        }
                        isSleepBefore = before;
                        if (isSleepBefore) {
                            getSleepData(2, lastSleepTime);
                        } else {
                            getOnceHeartData(0, lastStaticHrTime);

                            saveSleepData();
                        }
                    }
                }

                break;
            case GET_ONCE_HEARTDATA:
                isFinish = bean.isFinish();
                listHeart.addAll(bean.getDataList());

                heartCount += 1;
                //数据传输完毕，存储到本地，并且通知上传
                if (isFinish) {
                    heartCount = 0;
                    // Dynamic heart history follows the static heart readings.
                    getHeartHistoryData(0, lastDymHrTime);

                    saveHeartData();
                } else {
                    if (heartCount == 50) {
                        heartCount = 0;
                        Map<String, String> map2 = (Map<String, String>) bean.getDataList().get(0);
                        String kSportModelDate = map2.get("onceHeartDate");
                        boolean before = true;
                        if (!TextUtils.isEmpty(lastStaticHrTime)) {
                            before = DateUtil.beforeData(lastStaticHrTime, kSportModelDate);
                        }
                        isHeartBefore = before;

                        if (isHeartBefore) {
                            getOnceHeartData(2, lastStaticHrTime);
                        } else {
                            getHeartHistoryData(0, lastDymHrTime);

                            saveHeartData();
                        }
                    }
                }


                break;
            default:
                break;

        }
    }

    /**
     * Returns true when the first active media session is playing or buffering. Any failure,
     * including missing notification-listener access for getActiveSessions, returns false.
     */
    protected boolean playMusic() {
        boolean isPlaying = false;
        try {
            if (mediaSessionManager != null) {
                ComponentName componentName = new ComponentName(getApplicationContext(), NotificationListener.class);
                List<MediaController> mediaControllers = mediaSessionManager.getActiveSessions(componentName);
                if (mediaControllers.size() > 0) {
                    // 只检查第一个活动的媒体会话
                    MediaController mediaController = mediaControllers.get(0);
                    if (mediaController != null && mediaController.getPlaybackState() != null) {

                        Log.e("msmsmssmmsm", mediaController.getPlaybackState().getState() + "***" + mediaController.getPackageName());
                        if (PlaybackState.STATE_BUFFERING == mediaController.getPlaybackState().getState() || PlaybackState.STATE_PLAYING == mediaController.getPlaybackState().getState()) {
                            isPlaying = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return isPlaying;
    }

    /**
     * Runs on a worker thread started by playMusic(Integer). When the first session reports a
     * playback state, play or pause goes to its transport controls. When it reports none, a pair
     * of media key presses (down and up) is broadcast instead.
     */
    private void playStartOrStop(boolean start) {
        if (Utils.isEnabledNotification(this)) {
            if (mediaSessionManager != null) {
                List<MediaController> mediaControllers = mediaSessionManager.getActiveSessions(new ComponentName(getApplicationContext(), NotificationListener.class));
                if (mediaControllers.size() > 0) {
                    MediaController mediaController = mediaControllers.get(0);
                    if (mediaController != null && mediaController.getPlaybackState() != null) {
                        if (start) {
                            mediaController.getTransportControls().play();
                        } else {
                            mediaController.getTransportControls().pause();
                        }
                    } else {
                        // 没有播放状态时通过媒体按键广播控制
                        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
                        Intent intentDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
                        intentDown.putExtra(Intent.EXTRA_KEY_EVENT, keyEventDown);
                        sendOrderedBroadcast(intentDown, null);
                        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);
                        Intent intentUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
                        intentUp.putExtra(Intent.EXTRA_KEY_EVENT, keyEventUp);
                        sendOrderedBroadcast(intentUp, null);
                    }
                }
            }
        } else {
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        }
    }


    /**
     * These thin wrappers each build the SDK request for one history type from a read type and a
     * start date, and queue it through writeData.
     */
    private void getDetailData(int type, String date) {
        writeData(SingleDealData.getDetailDataWithDate(type, date));
    }

    private void getBodyResult(int date) {
        writeData(SingleDealData.getBodyFatResult(date));
    }


    private void getSleepData(int type, String date) {
        writeData(SingleDealData.getSleepDataWithDate(type, date));
    }

    private void getOnceHeartData(int type, String date) {
        writeData(SingleDealData.getStaticHeartDataWithDate(type, date));
    }

    private void getHeartHistoryData(int type, String date) {
        writeData(SingleDealData.getHeartDataWithDate(type, date));
    }

    /**
     * Packet counters for the 50-packet continuation. heartCount serves both static and dynamic
     * heart reads, and tempCount serves all temperature and SpO2 reads.
     */
    private int heartCount = 0;
    private int sleepCount = 0;
    private int detailCount = 0;
    private int tempCount = 0;

    private int HRVCount = 0;

    private int bodyFatCount = 0;

    /**
     * Starts the HRV read through the base class's sendData. getHrvDataend sends the continuation
     * with data number 2 straight to BleManager and, being static, uses no activity state.
     */
    private void getHrvData() {
        GetData getData = new GetData();
        sendData(SendCmdState.GET_HRV_DATA, getData);
    }

    public static void getHrvDataend() {
        GetData getData = new GetData();
        getData.setDataNum(2);

        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.GET_HRV_DATA, getData));
    }

    /**
     * Maps each record's body-fat keys onto a BodyFatData for the bound address and inserts them
     * in the background. Unlike most save methods it builds no upload. listBodyFat is cleared only
     * when the insert completes.
     */
    private void saveBodyFatData() {
        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");

        List<BodyFatData> bodyFatDataList = new ArrayList<>();
        for (Map<String, String> map2 : listBodyFat) {
            BodyFatData bodyFatData = new BodyFatData();
            String bfDate = map2.get("BodyFatDate");
            String bfb = map2.get("BodyFatPercentage");
            String slm = map2.get("BodyFatSlm");
            String bwp = map2.get("BodyFatBwp");
            String bmc = map2.get("BodyFatBmc");
            String pp = map2.get("BodyFatPP");
            String vfr = map2.get("BodyFatVFR");
            String sbw = map2.get("BodyFatSBW");
            String bmi = map2.get("BodyFatBMI");
            String mc = map2.get("BodyFatMC");
            String fc = map2.get("BodyFatControl");
            String wc = map2.get("BodyFatWC");
            String bmr = map2.get("BodyFatBMR");
            String bodyAge = map2.get("BodyFatBody_age");
            String sbc = map2.get("BodyFatSBC");
            bodyFatData.setAddress(deviceAddress);
            bodyFatData.setDate(bfDate);
            bodyFatData.setBfp(bfb);
            bodyFatData.setSlm(slm);
            bodyFatData.setBwp(bwp);
            bodyFatData.setBmc(bmc);
            bodyFatData.setPp(pp);
            bodyFatData.setVfr(vfr);
            bodyFatData.setSbw(sbw);
            bodyFatData.setBmi(bmi);
            bodyFatData.setMc(mc);
            bodyFatData.setFc(fc);
            bodyFatData.setWc(wc);
            bodyFatData.setBmr(bmr);
            bodyFatData.setBody_age(bodyAge);
            bodyFatData.setSbc(sbc);

            bodyFatDataList.add(bodyFatData);
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                BodyFatDaoManager.insertData(bodyFatDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listBodyFat.clear();
                    }
                });
    }

    /**
     * Starts the sync after 0 ms for device_1755 and after 600 ms for every other model.
     * BleSendSingleton.startSycData sends the first request.
     */
    private void startSycData() {
        long time = MyApplication.getZallelinDevice().getDeviceNo().equals(ZallelinDevice.device_1755) ? 0 : 600;
        Observable.timer(time, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        BleSendSingleton.getInstance().startSycData();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each record holds space-separated per-minute values starting at heartDate. Non-zero values
     * become mode-1 HeartData stamped at the start plus j minutes (j = 3 is 3 min later), keep
     * their index j, and go into one upload row per record; zeros are skipped in both. The upload
     * is sent before the insert. After the insert the buffer is cleared and
     * UploadUtils.createHeartDataForRequest runs.
     */
    private void saveHeartHistoryData() {
        List<HeartData> heartDataList = new ArrayList<>();
        heartDataList.clear();

        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "dynamicHeartRateData");

        List<UploadData.DataTotalBean> dataTotalBeanList = new ArrayList<>();

        uploadData.setDataTotal(dataTotalBeanList);
        for (Map<String, String> map2 : listHistoryHeart) {
            UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
            List<String> dataDetail = new ArrayList<String>();
            String heartDate = map2.get("heartDate");
            String heartData = map2.get("heartData");

            String[] split = heartData.split(" ");

            long gpsDateLong = DateUtil.getGpsDateLong(heartDate);


            for (int j = 0; j < split.length; j++) {
                int heart = Integer.valueOf(split[j]);
                String timeString = DateUtil.getFormatTimeString(gpsDateLong + 1000 * 60L * j);
                if (heart != 0) {

                    HeartData heartData1 = new HeartData();
                    heartData1.setAddress(deviceAddress);
                    heartData1.setHeart(heart);
                    heartData1.setTime(timeString);
                    heartDataList.add(heartData1);
                    heartData1.setMode(1);
                    heartData1.setIndexInArray(j);
                    dataDetail.add(String.valueOf(heart));
                }

            }
            dataTotalBean.setTime("20" + heartDate);

            dataTotalBean.setDataDetail(dataDetail);

            dataTotalBeanList.add(dataTotalBean);
        }
        UploadUtils.uploadData(uploadData);


        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HeartDataDaoManager.insertData(heartDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listHistoryHeart.clear();

                        UploadUtils.createHeartDataForRequest(MainActivity.this);
                    }
                });
    }

    /**
     * Builds HRV and blood-pressure HealthData from listHrv and skips any hrvDate already stored.
     * Mood and breath are set only when present. The upload row holds HRV, blood value, heart
     * rate, tiredness, high and low pressure, in that order. Every stored HealthData is loaded to
     * build the time list, so the cost grows with the table.
     */
    private void saveHealthHistoryData() {

        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        List<HealthData> healthDataList = new ArrayList<>();
        List<HealthData> healthDataList1 = HealthDataDaoManager.queryAllData();

        List<String> timeList = new ArrayList<>();

        for (HealthData healthData : healthDataList1) {
            timeList.add(healthData.getTime());
        }

        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "hrvData");

        List<UploadData.DataTotalBean> dataTotalBeanList = new ArrayList<>();

        uploadData.setDataTotal(dataTotalBeanList);
        for (Map<String, String> hrv : listHrv) {
            UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
            List<String> dataDetail = new ArrayList<String>();
            String hrvDate = hrv.get("hrvDate");
            // 已存储的数据不再重复保存
            if (timeList.contains(hrvDate)) {
                continue;
            }
            String hrvValue = hrv.get("hrvValue");
            String hrvBloodValue = hrv.get("hrvBloodValue");
            String hrvHeartValue = hrv.get("hrvHeartValue");
            String hrvTired = hrv.get("hrvTired");
            String hrvBloodValueH = hrv.get("KHrvBloodHighPressure");
            String hrvBloodValueL = hrv.get("KHrvBloodLowPressure");
            String hrvMoodValue = hrv.get("KHrvMoodValue");
            String hrvBreathValue = hrv.get("KHrvBreathRate");
            HealthData healthData = new HealthData();
            healthData.setAddress(deviceAddress);
            healthData.setTime(hrvDate);
            healthData.setHrv(Integer.valueOf(hrvValue));
            healthData.setHighBloodPressure(Integer.valueOf(hrvBloodValueH));
            healthData.setLowBloodPressure(Integer.valueOf(hrvBloodValueL));
            healthData.setPressure(Integer.valueOf(hrvTired));
            healthData.setHeartRate(Integer.valueOf(hrvHeartValue));
            healthData.setBloodValue(Integer.valueOf(hrvBloodValue));
            if (!TextUtils.isEmpty(hrvMoodValue)) {
                healthData.setMoodValue(Integer.valueOf(hrvMoodValue));
            }
            if (!TextUtils.isEmpty(hrvBreathValue)) {
                healthData.setBreathValue(Integer.valueOf(hrvBreathValue));
            }
            healthDataList.add(healthData);

            dataDetail.add(hrvValue);
            dataDetail.add(hrvBloodValue);
            dataDetail.add(hrvHeartValue);
            dataDetail.add(hrvTired);
            dataDetail.add(hrvBloodValueH);
            dataDetail.add(hrvBloodValueL);
            dataTotalBean.setTime("20" + hrvDate);

            dataTotalBean.setDataDetail(dataDetail);

            dataTotalBeanList.add(dataTotalBean);
        }
        UploadUtils.uploadData(uploadData);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HealthDataDaoManager.insertData(healthDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listHrv.clear();
                    }
                });


    }

    /**
     * Static readings of 0 are left out of both the database list and the upload. The rest are
     * stored as mode 0, one upload row each.
     */
    private void saveHeartData() {
        List<HeartData> heartDataList = new ArrayList<>();

        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");

        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "staticHeartRateData");

        List<UploadData.DataTotalBean> dataTotalBeanList = new ArrayList<>();

        uploadData.setDataTotal(dataTotalBeanList);
        for (Map<String, String> map2 : listHeart) {
            UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
            List<String> dataDetail = new ArrayList<String>();
            String date = map2.get("onceHeartDate");

            int heartOnceValue = Integer.parseInt(map2.get("onceHeartValue"));
            if (heartOnceValue != 0) {
                HeartData heartData = new HeartData();
                heartData.setAddress(deviceAddress);
                heartData.setHeart(heartOnceValue);
                heartData.setMode(0);
                heartData.setTime(date);
                heartDataList.add(heartData);
                dataDetail.add(String.valueOf(heartOnceValue));
                dataTotalBean.setTime("20" + date);

                dataTotalBean.setDataDetail(dataDetail);

                dataTotalBeanList.add(dataTotalBean);
            }
        }
        UploadUtils.uploadData(uploadData);


        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HeartDataDaoManager.insertData(heartDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listHeart.clear();
                    }
                });


    }

    /**
     * Automatic temperatures are stored as mode 0 and uploaded ten times larger, so 36.5 is sent
     * as "365.0". Readings of 0 are skipped.
     */
    private void saveTempHistoryData() {
        List<TemperatureHistoryData> heartDataList = new ArrayList<>();


        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "temperatureData");

        List<UploadData.DataTotalBean> dataTotalBeanList = new ArrayList<>();

        uploadData.setDataTotal(dataTotalBeanList);
        for (Map<String, String> map2 : listTempHistory) {
            UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
            List<String> dataDetail = new ArrayList<String>();
            String date = map2.get("KDate");

            float heartOnceValue = Float.parseFloat(map2.get("KTemp"));
            if (heartOnceValue != 0) {
                TemperatureHistoryData heartData = new TemperatureHistoryData();
                heartData.setAddress(deviceAddress);
                heartData.setTempValue(heartOnceValue);
                heartData.setMode(0);
                heartData.setTime(date);
                heartDataList.add(heartData);
                dataDetail.add(String.valueOf(heartOnceValue * 10));
                dataTotalBean.setTime("20" + date);

                dataTotalBean.setDataDetail(dataDetail);

                dataTotalBeanList.add(dataTotalBean);
            }
        }
        UploadUtils.uploadData(uploadData);


        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                TempHistoryDataDaoManager.insertData(heartDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listTempHistory.clear();
                    }
                });


    }

    /**
     * Manual temperatures are stored as mode 1 in the same table as automatic ones. No upload is
     * sent for them.
     */
    private void saveManualTempHistoryData() {
        List<TemperatureHistoryData> heartDataList = new ArrayList<>();

        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        for (Map<String, String> map2 : listManunalTempHistory) {
            List<String> dataDetail = new ArrayList<String>();
            String date = map2.get("KDate");

            float heartOnceValue = Float.parseFloat(map2.get("KTemp"));
            if (heartOnceValue != 0) {
                TemperatureHistoryData heartData = new TemperatureHistoryData();
                heartData.setAddress(deviceAddress);
                heartData.setMode(1);
                heartData.setTempValue(heartOnceValue);
                heartData.setTime(date);
                heartDataList.add(heartData);
                dataDetail.add(String.valueOf(heartOnceValue));
            }
        }


        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                TempHistoryDataDaoManager.insertData(heartDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listManunalTempHistory.clear();
                    }
                });


    }

    /**
     * The parameter has the same name as the field and hides it. The list passed in, either the
     * manual or the automatic SpO2 buffer, is the one cleared after the insert. Values of 0 are
     * skipped and nothing is uploaded.
     */
    private void saveSpo2HistoryData(final List<Map<String, String>> listSpo2History) {
        final List<Spo2Data> heartDataList = new ArrayList<>();

        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        for (Map<String, String> map2 : listSpo2History) {
            String date = map2.get("KDate");

            int heartOnceValue = Integer.valueOf(map2.get("KSpoValue"));
            if (heartOnceValue != 0) {
                Spo2Data heartData = new Spo2Data();
                heartData.setAddress(deviceAddress);
                heartData.setSpoValue(heartOnceValue);
                heartData.setTime(date);
                heartDataList.add(heartData);
            }
        }


        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Spo2DataDaoManager.insertData(heartDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listSpo2History.clear();
                    }
                });


    }

    /**
     * Each record's sleepQuantity holds space-separated values starting at sleepDate. OneMinute
     * "1" means one value per minute, otherwise five minutes per value. The fourth value (i = 3)
     * is stamped 15 min after the start, or 3 min after it in one-minute mode. Every value, zeros
     * included, is stored and uploaded.
     */
    private void saveSleepData() {
        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");

        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "detailSleepData");
        List<UploadData.DataTotalBean> dataTotalBeanList = new ArrayList<>();
        uploadData.setDataTotal(dataTotalBeanList);
        final List<SleepData> sleepDataList = new ArrayList<>();
        for (Map<String, String> map2 : listSleep) {
            UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
            List<String> dataDetail = new ArrayList<String>();
            String time = map2.get("sleepDate");
            Log.e("BleService", "time:" + time);
            boolean OneMinute = map2.get("OneMinute").equals("1");

            long times = DateUtil.getDefaultLongMi(time);
            String sleepstring = map2.get("sleepQuantity");
            String[] sleedps = sleepstring.split(" ");
            for (int i = 0; i < sleedps.length; i++) {
                SleepData sleepData = new SleepData();
                sleepData.setAddress(deviceAddress);
                sleepData.setDateString(sleedps[i]);
                long ms = 0;
                // 每个值代表5分钟或1分钟
                if (!OneMinute) {
                    ms = times + i * 5 * 60 * 1000L;
                } else {

                    ms = times + i * 60 * 1000L;
                }
                sleepData.setEndtime(time);
                sleepData.setOneMinute(OneMinute);
                sleepData.setTime(DateUtil.getFormatTimeString(ms));
                sleepDataList.add(sleepData);
                dataDetail.add(sleedps[i]);
            }

            dataTotalBean.setTime("20" + time);

            dataTotalBean.setDataDetail(dataDetail);

            dataTotalBeanList.add(dataTotalBean);
        }
        UploadUtils.uploadData(uploadData);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                SleepDataDaoManager.insertData(sleepDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listSleep.clear();
                    }
                });


    }

    /**
     * Ends a sync when b is true: it clears isSyc and the BleSendSingleton queue, then queues the
     * goal, the live step mode (or real-time steps for temperature models), any women-health
     * setting and a sport-mode query. With contacts to sync it sends DeleteContact and returns,
     * and SendContactOK later starts the location. Otherwise it sends the queue, starts the
     * location and tells the home screen the save has finished.
     */
    private void enableActivityData(boolean b) {
        if (b) {
            isSyc = false;
            BleSendSingleton.getInstance().clean();
        }
        StepModel stepModel = new StepModel();
        stepModel.setStepState(b);
        offerData(SendCmdState.GET_GOAL);
        if (MyApplication.getZallelinDevice().needTempData()) {
            offerData(SingleDealData.RealTimeStep(b, false));
        } else {
            offerData(SendCmdState.SET_STEP_MODEL, stepModel);

        }
        //如果开启女性健康，生理周期设置
        if (MyApplication.getZallelinDevice() != null) {
            if (MyApplication.getZallelinDevice().HaveWomenHealth()) {
                // The women-health switches are keyed by user id. With ShowWomenHealth on, the
                // stored cycle is sent; with it off, the pregnancy cycle for the bound address is
                // sent. Either is skipped when no row exists.
                if (SharedPreferenceUtils.getBoolean(NetWorkUtil.getUserId() + "zallelin_jclife_app_0WomenHealth", false)) {
                    if (SharedPreferenceUtils.getBoolean(NetWorkUtil.getUserId() + "zallelin_jclife_app_0ShowWomenHealth", false)) {

                        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
                        WomenHealth womenHealthByUid = WomenHealthDaoManager.getWomenHealthByUid(NetWorkUtil.getUserId(), address);
                        if (womenHealthByUid!=null){
                            offerData(SingleDealData.SetWomenHealth(womenHealthByUid));}
                    } else {
                        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
                        if (!TextUtils.isEmpty(address)) {
                            PregnancyCycle pregnancyCycleByUid = PregnancyCycleDaoManager.getPregnancyCycleByUid(NetWorkUtil.getUserId(), address);
                            if (pregnancyCycleByUid!=null){

                            offerData(SingleDealData.SetPregnancyCycle(pregnancyCycleByUid));
                            }

                        }
                    }
                }
            }
        }

        if (MyApplication.getZallelinDevice() != null) {
            if (MyApplication.getZallelinDevice().HaveSportModeSet()) {
                Log.e("BleService", "查询运动模式有否有设置");
                offerData(SingleDealData.FindSportModeSet());
            }
        }

        //同步通讯录
        if (MyApplication.getZallelinDevice() != null && MyApplication.getZallelinDevice().NeedSyncContacts()) {
            contactDataList = ContactDaoManager.queryAllData(NetWorkUtil.getUserId());
            // The queue is sent before returning, so DeleteContact reaches the band. Its
            // DeleteContactOK reply starts the contact packets.
            if (contactDataList.size() != 0) {

                offerData(SingleDealData.DeleteContact());
                offerData();
                return;
            }

        }
        offerData();
        initLocation();
        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
        if (homeFragment != null) {
            homeFragment.saveFinish();
        }
        // The queue is emptied again at the end, after offerData() has been called.
        BleSendSingleton.getInstance().clean();


    }

    /**
     * Contacts of the current user. enableActivityData and DeleteContactOK load them again from
     * ContactDaoManager.
     */
    List<ContactData> contactDataList = null;

    @Override
    protected void onPause() {
        super.onPause();
    }

    long batteryAlertTime = 0;

    /**
     * Shows the low-battery dialog at 20 % or below, at most once every 30 minutes.
     * batteryAlertTime starts at 0, so the first low reading always shows it. Readings of 15 % at
     * minute 0 and 10 % at minute 10 show one dialog; a reading at minute 31 shows a second.
     */
    private void checkBattery(int battery) {

        if (battery > 20) {
            return;
        }
        long l = System.currentTimeMillis() - batteryAlertTime;
        // 低电量提醒间隔30分钟
        if (l < 30 * 60 * 1000) {
            return;
        }

        if (batteryDialog == null) {
            batteryDialog = new Dialog(this);
            batteryDialog.setContentView(R.layout.dialog_alert_battery);
            batteryDialog.findViewById(R.id.bt_lowbattery_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    batteryDialog.dismiss();
                }
            });
            // Clears the window background and stretches the dialog to the screen width.
            batteryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            batteryDialog.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(MainActivity.this);
        }
        batteryAlertTime = System.currentTimeMillis();
        batteryDialog.show();
    }

    /**
     * Builds one StepData and one upload row per daily total. The row holds steps, time, distance,
     * calories, goal and exercise time, in that order. The upload goes through the overload that
     * also receives the StepData list.
     */
    private void saveStepData() {
        List<StepData> stepDataList = new ArrayList<>();
        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "totalSportData");

        List<UploadData.DataTotalBean> dataTotalBeanList = new ArrayList<>();

        for (Map<String, String> map2 : list) {
            UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
            List<String> dataDetail = new ArrayList<String>();
            StepData stepData = new StepData();
            stepData.setAddress(deviceAddress);
            String timeString = map2.get("historyTime");
            String step = map2.get("historySteps");
            String distance = map2.get("historyDistance");
            String calories = map2.get("historyCalories");
            String goal = map2.get("historyGoal");
            String date = map2.get("historyDate");
            String exerciseTime = map2.get("KHistoryExerciseTime");
            stepData.setDate(date);
            stepData.setTime(timeString);
            stepData.setStep(step);
            stepData.setDistance(distance);
            stepData.setCal(calories);
            stepData.setGoal(goal);
            stepData.setExerciseTime(exerciseTime);
            stepDataList.add(stepData);
            dataDetail.add(step);
            dataDetail.add(timeString);
            dataDetail.add(distance);
            dataDetail.add(calories);
            dataDetail.add(goal);
            dataDetail.add(exerciseTime);
            dataTotalBean.setTime("20" + date);
            dataTotalBean.setDataDetail(dataDetail);
            dataTotalBeanList.add(dataTotalBean);
        }

        uploadData.setDataTotal(dataTotalBeanList);
        UploadUtils.uploadData(uploadData, stepDataList, 0);

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                StepDataDaoManager.insertData(stepDataList);

                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        list.clear();
                    }
                });

    }

    private void uploadErrorData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                List<com.zallelin.jclife.model.StepDataerror> stepDataList = StepDataDaoManager.queryAllErrorData();
                List<HealthData> healthDataList = new ArrayList<>();

                Log.i(TAG, "subscribe: " + stepDataList.size());

                emitter.onComplete();
            }
        })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Each detail record's detailMinterStep string is split on spaces for the upload row and
     * stored whole in StepDetailData. After the insert completes, UploadUtils.createDataForRequest
     * runs.
     */
    private void saveStepDetailData() {
        List<StepDetailData> stepDataList = new ArrayList<>();

        deviceAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "detailSportData");

        List<UploadData.DataTotalBean> dataTotalBeanList = new ArrayList<>();


        uploadData.setDataTotal(dataTotalBeanList);
        for (Map<String, String> map2 : listDetail) {
            UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
            List<String> dataDetail = new ArrayList<String>();
            StepDetailData stepData = new StepDetailData();
            stepData.setAddress(deviceAddress);
            String date = map2.get("detailDate");
            String step = map2.get("detailSteps");
            String distance = map2.get("detailDistance");
            String calories = map2.get("detailCalories");
            String minterStep = map2.get("detailMinterStep");


            String[] split = minterStep.split(" ");
            for (String s : split) {
                dataDetail.add(s);
            }
            stepData.setDate(date);
            stepData.setStep(step);
            stepData.setDistance(distance);
            stepData.setCal(calories);
            stepData.setMinterStep(minterStep);
            stepDataList.add(stepData);
            dataTotalBean.setTime("20" + date);

            dataTotalBean.setDataDetail(dataDetail);

            dataTotalBeanList.add(dataTotalBean);
        }
        UploadUtils.uploadData(uploadData);

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Log.i(TAG, "subscribe: insertstep");

                StepDetailDataDaoManager.insertData(stepDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listDetail.clear();
                        UploadUtils.createDataForRequest(MainActivity.this);

                    }
                });


    }

    /**
     * A pending DFU address comes first and offers to resume the update. Otherwise, with a bound
     * address and Bluetooth on, a band that is not connected goes through the permission check to
     * startConnect, and a connected one starts the sync at once. With Bluetooth off nothing
     * happens here.
     */
    private void Connect() {

        if (!TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_DFU_ADDRESS"))) {
            showContinueDfuDialog();
            return;

        }
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.not_pair_device));
            return;
        }


        if (isBleEnable()) {
            if (!BleManager.getInstance().isConnected()) {
                OnAndroid12(address);
            } else {
                startSycData();
            }
        }


    }

    /**
     * Confirm resumes the OTA through enterOta. Cancel clears the pending DFU address and then
     * connects or syncs as Connect would.
     */
    private void showContinueDfuDialog() {
        TipsDialog tipsDialog = new TipsDialog(this, R.style.zallelinDialog_style);
        tipsDialog.setTitle(getString(R.string.Caution));
        tipsDialog.setContent(getString(R.string.dfu_continue_content));
        tipsDialog.setConfimText(getString(R.string.ok));
        tipsDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
            @Override
            public void onConfim() {
                enterOta();
            }
        }).setTipsCancelListener(new TipsDialog.TipsCancelListener() {
            @Override
            public void onCancel() {
                SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_DFU_ADDRESS", "");
                String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
                if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.not_pair_device));
                    return;
                }


                if (isBleEnable()) {
                    if (!BleManager.getInstance().isConnected()) {
                        OnAndroid12(address);
                    } else {
                        startSycData();
                    }
                }

            }
        });
        tipsDialog.show();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @Nullable PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.i(TAG, "onSaveInstanceState: ");
    }

    long checkAppTime;

    /**
     * Queries the app version at most once every 24 hours (86,400,000 ms). checkAppTime starts at
     * 0, so the first onResume always queries.
     */
    private void checkAppVersion() {
        if (System.currentTimeMillis() - checkAppTime < 1000 * 60 * 60 * 24) {
            return;
        }
        AppUpdateUtils.queryAppVersion(this);
        checkAppTime = System.currentTimeMillis();
    }

    /**
     * API 23 to 30 use Permission_Scan and API 31 and later use Permission_ScanNew; older versions
     * connect without asking. A refusal shows a toast and leaves the band unconnected.
     */
    private void OnAndroid12(String address) {
        if (Build.VERSION.SDK_INT < 31 && Build.VERSION.SDK_INT >= 23) {
            PermissionsUtil.Permission_Scan(this, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    startConnect(address);
                }

                @Override
                public void onfail() {
                    showToast(getString(R.string.access_content));
                }
            });
        } else if (Build.VERSION.SDK_INT >= 31) {
            PermissionsUtil.Permission_ScanNew(this, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    startConnect(address);
                }

                @Override
                public void onfail() {
                    showToast(getString(R.string.access_content));
                }
            });
        } else {
            startConnect(address);
        }
    }

    /**
     * Shows the connecting dialog at once and connects after 1500 ms when isNeedDelay is set,
     * otherwise immediately. The flag is cleared, so the delay applies only once. onConnect and
     * onDisconnect dismiss the dialog.
     */
    private void startConnect(String address) {

        long times = isNeedDelay ? 1500 : 0;
        showProgressDialog(getString(R.string.connectting));

        Observable.timer(times, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        isNeedDelay = false;
                        Utils.ConntedDevices(MainActivity.this, address, handler);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void changeDevice() {
        super.changeDevice();

        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
        if (homeFragment != null) {

            homeFragment.changeDevice();
        }

    }

    Disposable disposableFindPhone;

    /**
     * Releases what onCreate and later calls set up: the find-phone and weather timers, the
     * receiver, the RxBus subscription and any ringing or vibration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(disposableFindPhone);
        unSubscribe(weatherDisposable);

        unregisterReceiver(receiver);
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        stopPlayMusic();

    }


    /**
     * Device2206 gets its info request and the current music state queued and sent with
     * writeValue(). Every other model starts the sync, 3 s late just after an OTA.
     */
    @Override
    protected void onConnect() {
        super.onConnect();
        disMissProgressDialog();
        // Commands still queued from before the connection are dropped.
        BleSendSingleton.getInstance().clean();
        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
        if (homeFragment != null) {
            homeFragment.updateConnectStatus(true);
        }


        if (MyApplication.getZallelinDevice() instanceof Device2206) {

            BleManager.getInstance().offerValue(SingleDealData.get2206InfoBr());
            if (audioManager != null) {
                int max = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                BleManager.getInstance().offerValue(SingleDealData.SetMusic(playMusic(), max));
            }
            BleManager.getInstance().writeValue();
        } else {

            otaSuccessGetDeviceTime();
        }
    }

    /**
     * Closes dialogs that need a connection and drops the partly received step, detail, sleep,
     * heart and HRV buffers with their counters. It puts the home, ECG, settings and Heart1810
     * screens into their disconnected state.
     */
    @Override
    protected void onDisconnect() {
        super.onDisconnect();
        disMissProgressDialog();
        disMissDialog(gpsDialog);
        if (batteryDialog != null) {
            batteryDialog.dismiss();

        }

        clearData();

        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
        EcgFragment ecgFragment = (EcgFragment) findFragment(5);
        SettingFragment settingFragment = (SettingFragment) findFragment(4);
        Heart1810Fragment heart1810Fragment = (Heart1810Fragment) findFragment(6);

        if (homeFragment != null) {
            homeFragment.updateConnectStatus(false);
        }
        if (ecgFragment != null) {
            ecgFragment.changeChartVisibility(false);
        }
        if (settingFragment != null) {
            settingFragment.changeUpdateStatus(false);
        }
        if (heart1810Fragment != null) {
            heart1810Fragment.onDisconnect();
        }


    }


    /**
     * Holds back the 2206 info request until the activity is at least RESUMED. If it already is,
     * the observer is called as soon as it is added. It removes itself before writing, so the
     * request goes out once.
     */
    @Override
    protected void Ble2206_SetOK() {
        super.Ble2206_SetOK();
        getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

                if (source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    source.getLifecycle().removeObserver(this);
                    BleManager.getInstance().writeValue(SingleDealData.get2206InfoBr());
                }
            }
        });
    }

    /**
     * Writes the sport-mode query directly; the reply is handled as FindSportModeFind.
     */
    @Override
    protected void FindSportModeSet() {
        super.FindSportModeSet();
        BleManager.getInstance().writeValue(SingleDealData.FindSportModeSet());
    }

    /**
     * Resets only the buffers and counters listed here; temperature, SpO2, GPS and sport buffers
     * keep their contents.
     */
    private void clearData() {
        list.clear();
        listDetail.clear();
        listSleep.clear();
        listHeart.clear();
        listHistoryHeart.clear();
        listHrv.clear();
        detailCount = 0;
        sleepCount = 0;
        heartCount = 0;
        HRVCount = 0;
    }

    @Override
    protected void startOta() {
        super.startOta();
        enterOta();
    }

    /**
     * The RxBus subscription for NotificationData made in onCreate and disposed in onDestroy.
     */
    private Disposable subscription;

    /**
     * Shows the success message and reconnects to the bound address. isOtaSuccess makes the next
     * onConnect wait 3 s before it syncs.
     */
    @Override
    protected void otaSuccess() {
        super.otaSuccess();

        ScreenUtils.showSetSuccessFul(RadioGroupHome, getString(R.string.Update_success));
        isOtaSuccess = true;
        Utils.ConntedDevicesreConnect(this, SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS"), true, handler);


    }

    boolean isOtaSuccess;

    /**
     * Waits 3 s after an OTA and 0 s otherwise. The sync starts in onComplete, which a timer
     * reaches right after its single onNext, and the flag is cleared there.
     */
    private void otaSuccessGetDeviceTime() {

        long time = isOtaSuccess ? 3 : 0;
        Observable.timer(time, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: ");
                        isOtaSuccess = false;
                        startSycData();
                    }
                });
    }

    @Override
    protected void otaFailed() {
        super.otaFailed();
        showOtaSuccess(false);
    }

    @Override
    protected void changeGoal() {
        super.changeGoal();
        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
        if (homeFragment != null) {
            homeFragment.updateGoal();
        }
    }

    /**
     * The resource check step of the chain. Device1810 and Device181003 skip it and go to the
     * device time, as do other models with no stored resource path. On API 23 to 28 the storage
     * permission comes first, and a refusal also goes to the device time.
     */
    private void checkUpdateFile() {
        final String path = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_RES_FILEPATH");
        Log.i(TAG, "checkUpdateFile: " + path);

        ZallelinDevice device = MyApplication.getZallelinDevice();

        if (device instanceof Device1810 || device instanceof Device181003) {
            BleSendSingleton.getInstance().getDeviceTime();
        } else {

            if (TextUtils.isEmpty(path)) {
                BleSendSingleton.getInstance().getDeviceTime();
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                PermissionsUtil.requestPermissions(MainActivity.this, new PermissionsUtil.PermissionListener() {
                    @Override
                    public void granted(String permissionName) {
                        startCheckFile(path);

                    }

                    @Override
                    public void disallow(String permissionName) {
                        BleSendSingleton.getInstance().getDeviceTime();
                    }

                    @Override
                    public void NeverAskAgain() {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                startCheckFile(path);
            }
        }

    }

    @Override
    protected void dfuLater() {
        super.dfuLater();
        checkUpdateFile();
    }

    /**
     * path is joined directly to the file name, so it must end with a separator. Without
     * color565.bin the sync goes on to the device time. Models with MD5 resource updates pass the
     * file to device2025Check; the others need color565MD5.txt and write a 26-byte check packet.
     */
    private void startCheckFile(String path) {

        String checkFile = path + "color565.bin";
        File file = new File(checkFile);
        if (!file.exists()) {

            BleSendSingleton.getInstance().getDeviceTime();
            return;
        }
        if (MyApplication.getZallelinDevice().isMd5ResUpdate()) {
            device2025Check(file);

        } else {
            byte[] bytesData = ZipUtils.readFile(file);


            String md5file = ZipUtils.loadFromSDFile(path + "color565MD5.txt");
            if (TextUtils.isEmpty(md5file)) {

                BleSendSingleton.getInstance().getDeviceTime();
                return;
            }
            // 资源校验指令：长度 + MD5 + 文件CRC + 指令CRC
            int fileLength = bytesData.length;
            int crc16 = ResolveData.CalcCRC16(bytesData, bytesData.length);
            byte[] datas = new byte[26];
            datas[0] = (byte) 0x90;
            datas[1] = (byte) 0x01;
            // The length is written little-endian in bytes 2 to 5. A file of 74,565 bytes
            // (0x012345) gives 0x45, 0x23, 0x01, 0x00.
            datas[2] = (byte) fileLength;
            datas[3] = (byte) ((fileLength >> 8) & 0xFF);
            datas[4] = (byte) ((fileLength >> 16) & 0xFF);
            datas[5] = (byte) ((fileLength >> 24) & 0xFF);
            byte[] md5Byte = ZipUtils.getMd5Byte(md5file.trim());
            // The MD5 read from the text file fills bytes 6 to 21 when it is 16 bytes long.
            System.arraycopy(md5Byte, 0, datas, 6, md5Byte.length);
            datas[22] = (byte) (crc16 & 0xff);
            datas[23] = (byte) ((crc16 >> 8) & 0xff);
            // The packet's own CRC covers bytes 0 to 23, so it is computed after the file CRC is
            // in place, and it is stored low byte first.
            int i = ResolveData.CalcCRC16(datas, 24);
            datas[24] = (byte) (i & 0xff);
            datas[25] = (byte) ((i >> 8) & 0xff);

            BleManager.getInstance().writeValue(datas);

        }
    }

    /**
     * Builds the check packet with ResolveUtil.checkUpdateFile from the data and its MD5, and
     * writes it. A file shorter than 16 bytes throws NegativeArraySizeException.
     */
    public void device2025Check(File file) {

        byte[] bytesData = ZipUtils.readFile(file);
        // 去掉文件末尾16字节后计算MD5
        byte[] databyte = new byte[bytesData.length - 16];
        System.arraycopy(bytesData, 0, databyte, 0, databyte.length);
        byte[] md5SumByte = DigestUtils.md5(databyte);


        byte[] checkUpdateFile = ResolveUtil.checkUpdateFile(databyte, md5SumByte, 0);
        BleManager.getInstance().writeValue(checkUpdateFile);

    }


    /**
     * Shows the result dialog. On success it also clears the settings screen's update mark, when
     * that fragment is known.
     */
    public void showOtaSuccess(boolean success) {
        String content = getString(success ? R.string.Update_success : R.string.Updated_failed);
        if (success) {

            if (settingFragment != null) {
                settingFragment.changeUpdateStatus(false);
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.appalertdialog)
                .setTitle(getString(R.string.Firmware_Update))
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Confirm), null)
                .create();
        dialog.show();
    }

    /**
     * Needs Bluetooth on and a stored resource path. Device1810, Device181003 and Device1810xa run
     * DFU on the path itself; other models not in RTK mode use path + "firmware.zip". RTK models
     * treat the path as a folder whose last child with "app" in its name is the image. Device2206
     * opens Ota2206Activity with the bound address and the folder; others open Ota2025Activity
     * with the image and the pending DFU address.
     */
    protected void enterOta() {
        if (!isBleEnable()) {
            return;
        }
        String path = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_RES_FILEPATH");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ZallelinDevice device = MyApplication.getZallelinDevice();
        if (!(device instanceof Device1810) && !(device instanceof Device181003) && !(device instanceof Device1810xa)) {
            if (device.isRtkOtaMode()) {
                File file = new File(path);
                if (!file.exists()) {
                    return;
                }
                File[] files = file.listFiles();
                String appPath = "";
                for (File childFile : files) {
                    if (childFile.getName().contains("app")) {
                        appPath = childFile.getAbsolutePath();
                    }
                }
                String dfuAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_DFU_ADDRESS");
                if (MyApplication.getZallelinDevice() instanceof Device2206) {
                    Intent intent = new Intent(this, Ota2206Activity.class);
                    intent.putExtra("zallelin_jclife_app_0KEY_DFU_ADDRESS", SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS"));
                    intent.putExtra("path", path);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, Ota2025Activity.class);
                    intent.putExtra("path", appPath);
                    intent.putExtra("address", dfuAddress);
                    startActivity(intent);
                }
            } else {
                DfuUtil.startDfu(this, path + updateFileName);
            }
        } else {
            DfuUtil.startDfu(this, path);
        }
    }

    private SetPersonalInfo updateDeviceUserInfo() {
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (userInfo == null) {
            return null;
        }
        SetPersonalInfo personalInfo = new SetPersonalInfo();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int birthYear = Integer.parseInt(userInfo.getBirthday().split("-")[0]);
        float height = userInfo.getHeight();
        float weight = userInfo.getWeight();
        personalInfo.setAge(year - birthYear);
        personalInfo.setHeight((int) height);
        personalInfo.setWeight((int) weight);
        personalInfo.setSex(userInfo.getGender() != 0 ? 0 : 1);
        return personalInfo;
    }

    /**
     * Reports the JPush registration id with the user id, region and OS. The "pushsave" key is
     * written only when the server answers with msgCode 1, so a failed report is tried again at
     * the next onCreate.
     */
    private void pushsave() {
        // 只在未成功上报过推送注册ID时上报
        if (SharedPreferenceUtils.getSpString("pushsave") == null) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", NetWorkUtil.getUserId());
            map.put("registrationId", JPushInterface.getRegistrationID(getApplicationContext()));
            map.put("region", "cn");
            map.put("os", "android");
            NetWorkUtil.getInstance().getZallelinApi().save(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Activitvtiesmsg>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Activitvtiesmsg activitvtiesmsg) {
                            if (1 == activitvtiesmsg.getMsgCode()) {
                                SharedPreferenceUtils.setSpString("pushsave", "pushsave");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Starts the first of temperature or SpO2 history that the model supports, each from its
     * newest stored time, or ends the sync. Except on Device2025E and DeviceSAFEZ, the home screen
     * is told the save has finished and SyncGpsDataFinish is posted at once, before those reads
     * run.
     */
    private void getHistoryData() {
        ZallelinDevice device = MyApplication.getZallelinDevice();
        if (device.needTempData()) {
            TemperatureHistoryData lastTemperatureHistoryData = TempHistoryDataDaoManager.getLastTemperatureHistoryData();
            if (lastTemperatureHistoryData != null) {
                lastTempDate = lastTemperatureHistoryData.getTime();
            }
            BleManager.getInstance().writeValue(SingleDealData.getTempHistoryData(MyApplication.getZallelinDevice().getTempHistoryCmd(), 0, lastTempDate));
        } else if (device.needSpo2()) {
            Spo2Data lastSpo2Data = Spo2DataDaoManager.getLastSpo2Data();
            if (lastSpo2Data != null) {
                lastSpoDate = lastSpo2Data.getTime();
            }
            BleManager.getInstance().writeValue(SingleDealData.getSpoHistoryData(0, lastSpoDate));
        } else {
            enableActivityData(true);
        }
        if (!(device instanceof Device2025E) && !(device instanceof DeviceSAFEZ)) {
            HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
            if (homeFragment != null) {
                homeFragment.saveFinish();
            }
            RxBus.getInstance().sendAction("SyncGpsDataFinish");
        }
    }

    @Override
    protected void updateIcon() {
        super.updateIcon();
        // Refreshes user info in both the home and the settings fragments, whichever exist.
        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
        if (homeFragment != null) {
            homeFragment.updateUserInfo();
        }
        SettingFragment settingFragment = (SettingFragment) findFragment(FRAGMENT_SETTING);
        if (settingFragment != null) {
            settingFragment.updateUserInfo();
        }
    }

    /**
     * Records the day offset, so the EcgHistoryData case knows which day it is receiving, then
     * requests that day counted from date.
     */
    private void getEcgHistoryData(int days, String date) {
        ecgHistoryDays = days;
        BleManager.getInstance().writeValue(SingleDealData.getEcgHistoryData(days, date));
    }


    /**
     * Turns incoming SMS and volume-change broadcasts into band messages.
     */
    class ListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
                // 短信接收
                Object[] object = (Object[]) intent.getExtras().get("pdus");
                Notifier notifier = new Notifier();


                ZallelinDevice device = MyApplication.getZallelinDevice();
                if (device != null) {
                    notifier.setNotifierType(device.getNotifierType());
                }

                SmsMessage[] message = new SmsMessage[object.length];
                for (int i = 0; i < object.length; i++) {
                    message[i] = SmsMessage.createFromPdu((byte[]) object[i]);


                }
                String people = message[0].getOriginatingAddress();
                StringBuilder content = new StringBuilder();
                for (SmsMessage msg : message) {
                    content.append(msg.getMessageBody());
                }
                String contentS = !TextUtils.isEmpty(content.toString()) ? content.toString() : "";
                notifier.setTitle(TextUtils.isEmpty(people) ? "" : people);
                notifier.setInfo(contentS);
                notifier.setType(1);


                // Models whose Notificationtype is 1 use setting 2 for SMS, others setting 1, so
                // the matching user switch decides whether it is sent.
                if (1 == (device.Notificationtype())) {
                    sendNotify(notifier, 2);

                } else {
                    sendNotify(notifier, 1);
                }


            } else if ((action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED))) {
                // 来电状态由PhoneStateListener处理
            } else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {


                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);


                switch (state) {

                    case BluetoothAdapter.STATE_OFF:
                        BleManager.getInstance().disconnectDeviceAndClose();


                        Log.i(TAG, "onReceive: 关闭蓝牙");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        RadioGroupHome.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS"))) {
                                    BleManager.getInstance().reConnect();
                                }
                            }
                        }, 600);
                        Log.i(TAG, "onReceive: 开启蓝牙");
                        break;

                }
            } else if (Objects.requireNonNull(intent.getAction()).equals("android.media.VOLUME_CHANGED_ACTION")) {
                // 判读音量是否发生变化
                if (MyApplication.getZallelinDevice() != null) {
                    if (MyApplication.getZallelinDevice().NeedMusicStatus()) {

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (audioManager != null) {
                                    int max = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                    BleManager.getInstance().writeValue(SingleDealData.SetMusic(
                                            playMusic(), max));
                                }
                            }
                        }, 500);
                    }
                }
            }


        }
    }


    /**
     * 自动接听
     */
    private void answerPhone() {
        // On API 26 and later, TelecomManager's acceptRingingCall is called by reflection and any
        // failure is only printed. Older versions press and release the headset hook key through
        // AudioManager.
        if (Build.VERSION.SDK_INT >= 26) {
            TelecomManager tm = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            try {
                Method method = Class.forName("android.telecom.TelecomManager")
                        .getMethod("acceptRingingCall");
                method.invoke(tm);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
            KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
            mAudioManager.dispatchMediaKeyEvent(keyEventDown);
            mAudioManager.dispatchMediaKeyEvent(keyEventUp);
        }
    }

    /**
     * 自动挂断
     */
    private void rejectPhone() {
        // On API 28 and later, it asks for ANSWER_PHONE_CALLS and then ends the call through
        // TelecomManager. Older versions get the telephony binder from ServiceManager by
        // reflection and call ITelephony.endCall. Failures are only printed.
        if (Build.VERSION.SDK_INT >= 28) {
            if (Build.VERSION.SDK_INT >= 28) {
                PermissionsUtil.requestPermissions(MainActivity.this, new PermissionsUtil.PermissionListener() {
                    @Override
                    public void granted(String permissionName) {
                        TelecomManager tm = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ANSWER_PHONE_CALLS)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        tm.endCall();

                    }

                    @Override
                    public void NeverAskAgain() {

                    }

                    @Override
                    public void disallow(String permissionName) {

                    }
                }, Manifest.permission.ANSWER_PHONE_CALLS);
            }
        } else {
            try {
                Method method = Class.forName("android.os.ServiceManager")
                        .getMethod("getService", String.class);
                IBinder binder = (IBinder) method.invoke(null, Context.TELEPHONY_SERVICE);
                ITelephony asInterface = ITelephony.Stub.asInterface(binder);
                try {
                    asInterface.endCall();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every find-phone command refreshes the countdown, but ringing starts only when no find
     * dialog is showing, so repeated commands keep a single ringtone going. The default ringtone
     * plays and the phone waits 200 ms, vibrates 300 ms and pauses 300 ms, repeating until
     * stopped. The dialog appears only over an AppCompatActivity.
     */
    private void startPlayMusic() {
        // With KEY_Find_Phone off (it defaults to on), the command is ignored entirely.
        if (!SharedPreferenceUtils.getBoolean("KEY_Find_Phone", true)) {
            return;
        }
        startCountDownTimer();
        if (ringAlertDialog != null && ringAlertDialog.isShowing()) {
            return;
        }
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        ringtone.play();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{200, 300, 300}, 0);
        Activity activity = MyApplication.instance().getShowActivity();
        if (activity instanceof AppCompatActivity) {

            ringAlertDialog = new AlertDialog.Builder(activity)
                    .setMessage(getString(R.string.Find_Phone))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unSubscribe(disposableFindPhone);
                            stopPlayMusic();
                            // Confirming stops the alarm and tells the band with Back_HOME.
                            sendData(SendCmdState.Back_HOME);
                        }
                    })
                    .create();
            ringAlertDialog.setCancelable(false);
            ringAlertDialog.show();
        }
    }

    /**
     * Only one ticker runs; later calls only move findPhoneTime forward. The check runs once a
     * second, so ringing stops 2 to 3 s after the last command: a last command 0.4 s after the
     * ticker started is caught by the tick at 3 s.
     */
    private void startCountDownTimer() {
        findPhoneTime = System.currentTimeMillis();
        if (disposableFindPhone != null && !disposableFindPhone.isDisposed()) {
            return;
        }
        // 2秒内未再次收到查找指令则停止响铃
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(SchedulersTransformer.<Long>io2MainObservable())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableFindPhone = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (System.currentTimeMillis() - findPhoneTime >= 2000) {
                            if (ringAlertDialog != null && ringAlertDialog.isShowing()) {
                                ringAlertDialog.dismiss();
                            }
                            stopPlayMusic();
                            disposableFindPhone.dispose();
                        }
                        Log.i(TAG, "onNext: " + aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Safe to call when nothing was started: both objects are checked for null first.
     */
    private void stopPlayMusic() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * Sends the user id and coordinates as strings. Only a failure is shown to the user, as a
     * toast.
     */
    private void sendSos(double latitude, double longitude) {

        String uid = NetWorkUtil.getUserId();
        NetWorkUtil.getInstance().getZallelinApi().sendSos(uid, String.valueOf(latitude), String.valueOf(longitude))
                .compose(SchedulersTransformer.<SosContact>io2MainObservable())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SosContact sosContact) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: sos " + e.getMessage());
                        showToast(getString(R.string.network_bad));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
