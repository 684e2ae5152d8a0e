/*
 * Application entry point that wires Bluetooth device management, push, crash reporting and
 * activity tracking for the app's main process. onCreate stores the singleton and runs init only
 * once a stored first-launch flag is false; init registers a Bluetooth on/off receiver, the
 * lifecycle callbacks and a foreground/background listener. The lifecycle callbacks keep a static
 * activity list and the last resumed activity, which getGlobleActivity, showView and hideView
 * read. Going to the foreground starts a 10-second executor and removes the background
 * notification; going to the background stops the executor and posts the notification. Static
 * lookups map the saved device address, or a device name, to a device model object.
 */
package com.zallelin.jclife.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.LoadingActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.Device166806x;
import com.zallelin.jclife.model.Device1751;
import com.zallelin.jclife.model.Device1755;
import com.zallelin.jclife.model.Device1770;
import com.zallelin.jclife.model.Device1790;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.Device181003;
import com.zallelin.jclife.model.Device18102033;
import com.zallelin.jclife.model.Device1810G;
import com.zallelin.jclife.model.Device1810G01;
import com.zallelin.jclife.model.Device1810GCO19;
import com.zallelin.jclife.model.Device1810GCove9;
import com.zallelin.jclife.model.Device1810OCT;
import com.zallelin.jclife.model.Device1810_G;
import com.zallelin.jclife.model.Device1810xa;
import com.zallelin.jclife.model.Device1838;
import com.zallelin.jclife.model.Device1860;
import com.zallelin.jclife.model.Device1860G;
import com.zallelin.jclife.model.Device1860ProSportGpsS2;
import com.zallelin.jclife.model.Device1860a05;
import com.zallelin.jclife.model.Device1860a06;
import com.zallelin.jclife.model.Device1860slen;
import com.zallelin.jclife.model.Device1860x;
import com.zallelin.jclife.model.Device1929;
import com.zallelin.jclife.model.Device1936;
import com.zallelin.jclife.model.Device1939;
import com.zallelin.jclife.model.Device1939d;
import com.zallelin.jclife.model.Device1939e;
import com.zallelin.jclife.model.Device1939g;
import com.zallelin.jclife.model.Device1939w;
import com.zallelin.jclife.model.Device1963;
import com.zallelin.jclife.model.Device1963INDIA;
import com.zallelin.jclife.model.Device1963YH;
import com.zallelin.jclife.model.Device1963YH05;
import com.zallelin.jclife.model.Device1963YH13;
import com.zallelin.jclife.model.Device1963YH25;
import com.zallelin.jclife.model.Device1965;
import com.zallelin.jclife.model.Device1965A;
import com.zallelin.jclife.model.Device1965TE;
import com.zallelin.jclife.model.Device1965TG;
import com.zallelin.jclife.model.Device1965TX;
import com.zallelin.jclife.model.Device2022TempSpo2;
import com.zallelin.jclife.model.Device2025;
import com.zallelin.jclife.model.Device2025E;
import com.zallelin.jclife.model.Device2025a;
import com.zallelin.jclife.model.Device2025b;
import com.zallelin.jclife.model.Device2035;
import com.zallelin.jclife.model.Device2051;
import com.zallelin.jclife.model.Device2051b;
import com.zallelin.jclife.model.Device2051c;
import com.zallelin.jclife.model.Device2051e;
import com.zallelin.jclife.model.Device2051g;
import com.zallelin.jclife.model.Device2051h;
import com.zallelin.jclife.model.Device2113;
import com.zallelin.jclife.model.Device2121;
import com.zallelin.jclife.model.Device2162;
import com.zallelin.jclife.model.Device2166;
import com.zallelin.jclife.model.Device2203;
import com.zallelin.jclife.model.Device2206;
import com.zallelin.jclife.model.DeviceCOVIDBRA1;
import com.zallelin.jclife.model.DeviceJ2116;
import com.zallelin.jclife.model.DeviceSAFEZ;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.ForegroundCallbacks;
import com.zallelin.jclife.utils.IntentWrapper;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    public static ZallelinDevice zallelinDevice;
    private static final String TAG = "MyApplication";
    private static MyApplication instance;
    /**
     * Eighteen sport-mode indices, 0 through 17 in order.
     */
    public int[] SportModelistdata = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
    private ListenerReceiver receiver;
    /**
     * Last activity passed to onActivityResumed; showView, hideView and getShowActivity use it,
     * and it is never cleared here.
     */
    public Activity activity;
    private float mNonCompatDensity;
    /**
     * Newest entries first: both onActivityStarted and onActivityStopped push to the front, so one
     * activity can appear several times until onActivityDestroyed removes every copy.
     */
    public static LinkedList<Activity> allactivity = new LinkedList<Activity>();
    private float mNonCompatScaledDensity;
    /**
     * Started-minus-stopped count, never taken below zero by onActivityStopped.
     */
    public int Activitycount = 0;

    /**
     * The front of the list is the activity most recently started or stopped; with an empty list a
     * new LoadingActivity instance is returned instead.
     */
    public Activity getGlobleActivity() {
        return allactivity.size() > 0 ? allactivity.getFirst() : new LoadingActivity();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Activitycount = 0;
        // Replaces the static list so entries from an earlier Application instance in the same
        // static state are not carried over.
        allactivity = new LinkedList();
        SharedPreferenceUtils.init(this);
        // The flag defaults to true when absent, so on a fresh install init is skipped here and
        // runs only if the public init() is called later.
        if (!SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_Is_First", true))
            init();


    }

    public void init() {

        // Setup runs only in the process whose name equals the package name; other processes of
        // the app, or an empty name from getPidName, skip all of it.
        if (!TextUtils.isEmpty(getPidName())) {
            if (getPidName().equals(getPackageName())) {
                registerReceiver();
                registerActivityLifecycleCallbacks(this);
                BleManager.init(this);
                DbManager.init(this);
                JPushInterface.setDebugMode(false);
                JPushInterface.init(this);
                // Crash reporting is started before the upgrade check below, so it is active even
                // when the method returns early.
                CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_id), false);
                String DfuAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_DFU_ADDRESS");
                String uid = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0uid");
                if (!TextUtils.isEmpty(uid))
                    CrashReport.setUserId(uid);
                // Returning here also skips the foreground listener, so neither the 10-second
                // timer nor the background notification is set up in this process launch.
                if (!TextUtils.isEmpty(DfuAddress)) {//升级路径不为空说明是正在升级
                    return;
                }
                IntentWrapper.initialize(this);
                Log.e("ndnndnn", "initttttttttt");
                ForegroundCallbacks.init(this);
                ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
                    @Override
                    public void onBecameForeground(Activity activity) {
                        Log.e("BleService", "在前台");
                        // Restarts the periodic power-saving task; onBecameBackground stops it, so
                        // it runs only while the app is visible.
                        StartTime();
                        if (notificationManagerrung != null) {
                            if (notification != null) {
                                // Uses the same id 111 as the background notify call, so this
                                // removes exactly that notification.
                                notificationManagerrung.cancel(111);
                            }
                        }
                    }

                    @Override
                    public void onBecameBackground(Activity activity) {

                        Log.e("BleService", "在后台");
                        // Stops the executor before posting the notification so no power-saving
                        // command is sent while in the background.
                        CancleTime();
                        if (Utils.isNotificationEnabled(activity)) {
                            // The manager and notification are built once, on the first background
                            // transition with notifications enabled, and reused afterwards.
                            if (notificationManagerrung == null) {
                                notificationManagerrung = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                notification = Utils.myNotification(notificationManagerrung, activity);
                            }
                            if (notificationManagerrung != null) {
                                if (notification != null) {
                                    notificationManagerrung.notify(111, notification);

                                }
                            }
                        }
                    }
                });
            }
        }
    }

    public static MyApplication instance() {
        return instance;
    }

    /**
     * Scans the running processes for the current pid and returns its name, or an empty string
     * when no entry matches.
     */
    private String getPidName() {
        String processName = "";
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List runningApps = manager.getRunningAppProcesses();
        int mypid = android.os.Process.myPid();
        for (Iterator i = runningApps.iterator(); i.hasNext(); ) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            if (info.pid == mypid) {
                processName = info.processName;
            }
        }
        return processName;
    }


    /**
     * Resolves the model of the saved device: no saved address or no database row for it yields
     * the default Device1755, otherwise the stored device name is mapped by
     * getZallelinDevice(String). Each call reads preferences and queries the database again.
     */
    public static ZallelinDevice getZallelinDevice() {
        ZallelinDevice device = new Device1755();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return device;
        }
        BindDeviceInfo deviceInfo = BindDeviceInfoDaoManager.queryData(address);
        if (deviceInfo == null)
            return device;

        device = getZallelinDevice(deviceInfo.getDeviceName());

        return device;

    }

    /**
     * Maps a device name to its model by case-insensitive substring tests in a fixed order, where
     * the first match wins, so longer patterns must come before their prefixes. Among the
     * literals, "j1965te" is tested before "j1965", so "J1965TE Watch" lowercases to "j1965te
     * watch" and becomes Device1965TE, unless an earlier branch matched; likewise "2025e" precedes
     * "2025". Null, empty or unmatched names give Device1755.
     */
    public static ZallelinDevice getZallelinDevice(String name) {

        ZallelinDevice device = new Device1755();
        if (TextUtils.isEmpty(name)) {
            return device;
        }
        name = name.toLowerCase();
        if (name.contains(ZallelinDevice.device_1790)) {
            device = new Device1790();
        } else if (name.contains(ZallelinDevice.device_1755)) {
            device = new Device1755();
        } else if (name.contains(ZallelinDevice.device_1810g)) {
            device = new Device1810G();
        } else if (name.contains(ZallelinDevice.device_1810_g)) {
            device = new Device1810_G();
        } else if (name.contains(ZallelinDevice.device_CovidBra)) {
            device = new DeviceCOVIDBRA1();
        } else if (name.contains(ZallelinDevice.device_1810)) {
            device = new Device1810();
        } else if (name.contains(ZallelinDevice.device_1770)) {
            device = new Device1770();
        } else if (name.contains(ZallelinDevice.device_1810xa)) {
            device = new Device1810xa();
        } else if (name.contains(ZallelinDevice.device_1810_03)) {
            device = new Device181003();
        } else if (name.contains(ZallelinDevice.device_1668x)) {
            device = new Device166806x();
        } else if (name.contains("1860v2")) {
            device = new Device1860a05();
        } else if (name.contains("1860a-06")) {
            device = new Device1860a06();
        } else if (name.contains(ZallelinDevice.device_1751)) {
            device = new Device1751();
        } else if (name.contains("beat one watch")) {
            device = new Device1963YH25();
        } else if (name.contains(ZallelinDevice.device_1860)) {
            // A name from this family that also contains "gps" gets Device1860, any other gets
            // Device1860x.
            if (name.contains("gps")) {
                device = new Device1860();
            } else {
                device = new Device1860x();
            }
        } else if (name.contains(ZallelinDevice.device_1929) || name.contains(ZallelinDevice.device_healy)) {
            device = new Device1929();
        } else if (name.contains(ZallelinDevice.device_1936) || name.contains("body")) {
            device = new Device1936();
        } else if (name.contains(ZallelinDevice.device_1838)) {
            device = new Device1838();
        } else if (name.contains(ZallelinDevice.device_1939w)) {
            device = new Device1939w();
        } else if (name.contains(ZallelinDevice.device_1939g)) {
            device = new Device1939g();
        } else if (name.contains(ZallelinDevice.device_1939e)) {
            device = new Device1939e();
        } else if (name.contains(ZallelinDevice.device_1939d)) {
            device = new Device1939d();
        } else if (name.contains(ZallelinDevice.device_1939)) {
            device = new Device1939();
        } else if (name.contains(ZallelinDevice.device_1810gCo19)) {
            device = new Device1810GCO19();
        } else if (name.contains(ZallelinDevice.device_1810gCove)) {
            device = new Device1810GCove9();
        } else if (name.contains(ZallelinDevice.device_1810g01)) {
            device = new Device1810G01();
        } else if (name.contains(ZallelinDevice.device_1963YH05)) {
            device = new Device1963YH05();
        } else if (name.contains(ZallelinDevice.device_1963YH)) {
            device = new Device1963YH();
        } else if (name.contains("j2025a")) {
            device = new Device2025a();
        } else if (name.contains("j2025b")) {
            device = new Device2025b();
        } else if (name.contains("2025e")) {
            device = new Device2025E();
        } else if (name.contains("2025")) {
            device = new Device2025();
        } else if (name.contains(ZallelinDevice.safez)) {
            device = new DeviceSAFEZ();
        } else if (name.contains(ZallelinDevice.device_1963)) {
            device = new Device1963();
        } else if (name.contains(ZallelinDevice.device_2022tempspo2)) {
            device = new Device2022TempSpo2();
        } else if (name.contains(ZallelinDevice.device_2033)) {
            device = new Device18102033();
        } else if (name.contains("oct")) {
            device = new Device1810OCT();
        } else if (name.contains("pro sport gps s1")) {
            device = new Device1860slen();
        } else if (name.contains("pro sport gps s2")) {
            device = new Device1860ProSportGpsS2();
        } else if (name.contains("bo_wa4v1") || name.contains("wanderer")) {
            device = new Device1860G();
        } else if (name.contains("drt-healthpal")) {
            device = new Device1963INDIA();
        } else if (name.contains("2051e")) {
            device = new Device2051e();
        } else if (name.contains("2051h")) {
            device = new Device2051h();
        } else if (name.contains("2051c")) {
            device = new Device2051c();
        } else if (name.contains("2051g")) {
            device = new Device2051g();
        } else if (name.contains("xiaobai watch")) {
            device = new Device2051b();
        } else if (name.contains("j2051")) {
            device = new Device2051();
        } else if (name.contains("fn-w1")) {
            device = new Device2035();
        } else if (name.contains("2021sltw")) {
            device = new Device1963YH13();
        } else if (name.contains("j1965te")) {
            device = new Device1965TE();
        } else if (name.contains("j1965tg")) {
            device = new Device1965TG();
        } else if (name.contains("j1965tx")) {
            device = new Device1965TX();
        } else if (name.contains("j1965a")) {
            device = new Device1965A();
        } else if (name.contains("j1965")) {
            device = new Device1965();
        }else if (name.contains("j2121")) {
            device = new Device2121();
        }else if (name.contains("j2203")) {
            device = new Device2203();
        }else if (name.contains("j2116")) {
            device = new DeviceJ2116();
        }else if (name.contains("j2113")) {
            device = new Device2113();
        }else if (name.contains("2162")) {
            device = new Device2162();
        }else if (name.contains("2166")) {
            device = new Device2166();
        }else if (name.contains("2206")) {
            device = new Device2206();
        }
        return device;
    }

    /**
     * Listens only for Bluetooth adapter state changes; the receiver is held in a field.
     */
    private void registerReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        receiver = new ListenerReceiver();
        if (Build.VERSION.SDK_INT >= 33) {
            //Context.RECEIVER_NOT_EXPORTED标志
            registerReceiver(receiver, intent, 4);
        } else {
            registerReceiver(receiver, intent);
        }

    }

    class ListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Both the STATE_ON and STATE_OFF branches act on the single shared BleManager
            // instance.
            if (arg1.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra yields ERROR, which matches no case and is ignored, as are the
                // transitional turning-on and turning-off states.
                int state = arg1.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        // Reconnects 600 ms after the adapter reports on, and only if a device
                        // address is saved; the Handler is bound to the looper of the thread that
                        // runs onReceive.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (!TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS")))
                                    BleManager.getInstance().reConnect();
                            }
                        }, 600);
                        Log.i(TAG, "onReceive: 开启蓝牙");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        // Adapter off drops the connection immediately, with no delay and no
                        // saved-address check.
                        BleManager.getInstance().disconnectDeviceAndClose();
                        Log.i(TAG, "onReceive: 关闭蓝牙");
                        break;
                }
            }
        }
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.i(TAG, "onTerminate: ");
    }


    /**
     * Returns the manifest version name, or an empty string when package lookup throws
     * NameNotFoundException.
     */
    public static String getAppVersion(Context context) {
        String localVersion = "";
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }


    @Override
    public void onActivityStarted(Activity activity) {
        allactivity.addFirst(activity);
        ++Activitycount;
    }


    @Override
    public void onActivityResumed(Activity activity) {
        // Resumed order sets the target for showView and hideView, independent of the start and
        // stop ordering in allactivity.
        this.activity = activity;
        Log.i(TAG, "onActivityResumed: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        allactivity.addFirst(activity);
        // Guard keeps the count at zero when a stop arrives without a matching start, for example
        // for activities started before registration.
        if (Activitycount != 0) --Activitycount;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.i(TAG, "onActivitySaveInstanceState: ");
    }

    /**
     * Needed because starts and stops can add the same activity more than once; this removes each
     * copy when the activity is destroyed.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            // LinkedList.remove(Object) drops only the first occurrence, so it repeats until none is left.
            while (allactivity.remove(activity)) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files before onCreate so classes packaged in them can load.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public Activity getShowActivity() {
        return activity;
    }

    /**
     * Adds the view straight to the decor view of the last resumed activity; does nothing when
     * none was resumed or that activity is finishing.
     */
    public void showView(View view) {
        if (activity != null && !activity.isFinishing()) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(view);
        }
    }

    public void hideView(View view) {
        if (activity != null && !activity.isFinishing()) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // A view not attached to this decor view returns -1 and is left alone.
            int index = decorView.indexOfChild(view);
            if (index == -1) {
                return;
            }
            decorView.removeView(view);
        }

    }

    /**
     * Lazily created in onBecameBackground and reused for every later background post and
     * foreground cancel.
     */
    private NotificationManager notificationManagerrung = null;
    private Notification notification = null;
    /**
     * Rescales both the application and activity display metrics so the screen width equals 401
     * dp. The first call records the original density and scaled density, with zero density
     * marking not yet recorded, and registers a callback that updates the scaled density when the
     * font scale changes.
     */
    public void setAppOrientation(Activity activity, final Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        if (mNonCompatDensity == 0) {
            mNonCompatDensity = displayMetrics.density;
            mNonCompatScaledDensity = displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if (configuration != null && configuration.fontScale > 0) {
                        mNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }
                @Override
                public void onLowMemory() {
                }
            });
        }

        //横向基准宽度为401dp
        float targetDensity = displayMetrics.widthPixels / 401f;
        // Keeps the user's font scale: with density 3.0 and scaled density 3.3, the 1.1 ratio is
        // applied to the new density.
        float targetScaledDensity = mNonCompatScaledDensity / mNonCompatDensity * targetDensity;
        // For a 1080-pixel-wide screen, targetDensity = 1080 / 401 ≈ 2.693, densityDpi = (int)(160
        // × 2.693) = 430, and the 1.1 font ratio gives scaledDensity ≈ 2.963.
        int targetDensityDpi = (int) (160 * targetDensity);

        displayMetrics.density = targetDensity;
        displayMetrics.scaledDensity = targetScaledDensity;
        displayMetrics.densityDpi = targetDensityDpi;

        DisplayMetrics appDisplayMetrics = activity.getResources().getDisplayMetrics();
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//系统设置语言改变时会回调
        super.onConfigurationChanged(newConfig);
        // Configuration changes can arrive before the preferences are ready; without them the
        // device lookup cannot read the saved address.
        if (SharedPreferenceUtils.getSharedPreferences() == null)
            return;

        // getZallelinDevice() is called twice here, and each call queries the database again.
        if (getZallelinDevice().needSetDeviceLanguage()) {
            // Sends the language command for the current locale, Chinese or not per Utils.isZh, to
            // the device model chosen from the saved address.
            BleManager.getInstance().writeValue(getZallelinDevice().changeDeviceLanguage(Utils.isZh(MyApplication.this)));
        }
    }


    /**
     * Only the Device1810G, Device1810GCO19 and Device1810GCove9 models get the cal_label_1810
     * string; all others get cal_laber.
     */
    public static String getCalLaber(Context context) {
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        String calLabel = context.getResources().getString(R.string.cal_laber);
        if (zallelinDevice instanceof Device1810G || zallelinDevice instanceof Device1810GCO19 || zallelinDevice instanceof Device1810GCove9) {
            calLabel = context.getResources().getString(R.string.cal_label_1810);
        }
        return calLabel;
    }
    /**
     * Null or shut down means no periodic task is running; StartTime creates it and CancleTime
     * shuts it down and nulls it.
     */
    private ScheduledThreadPoolExecutor timer = null;

    // 前台时每10秒向已连接设备发送省电模式指令
    private void StartTime() {
        // Skips creation when a live executor exists, so repeated foreground events do not stack
        // extra periodic tasks.
        if (timer == null || timer.isShutdown()) {
            timer = new ScheduledThreadPoolExecutor(2);
            // First run is immediate (initial delay 0), then every 10 seconds at a fixed rate.
            timer.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // A throw from a fixed-rate task would suppress all later runs, so every
                    // Throwable is caught to keep the schedule alive.
                    try {
                        // Sends only when at least one device is bound, the saved device model
                        // supports power saving, and the link is connected; each tick runs two
                        // database queries.
                        if (BindDeviceInfoDaoManager.queryAllData().size() > 0
                                && getZallelinDevice().PowerSavingMode()
                                && BleManager.getInstance().isConnected()) {
                            BleManager.getInstance().writeValue(SingleDealData.PowerSavingMode());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, 0, 10, TimeUnit.SECONDS);
        }
    }

    public void CancleTime() {
        try {
            if (timer != null) {
                // shutdownNow interrupts a running tick and drops pending runs; clearing the field
                // lets the next StartTime build a fresh executor.
                timer.shutdownNow();
                timer = null;
            }
        } catch (Exception e) {
        }
    }
}
