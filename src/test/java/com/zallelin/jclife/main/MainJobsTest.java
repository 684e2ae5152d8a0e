/*
 * Robolectric tests that drive MainActivity against a Watch attached over WatchGatt and the
 * JobTestBase server. They check the data sync into the DAO stores and uploads, the home screen,
 * weather, SOS, push, tabs, contacts, Google Fit and the watch's phone controls. The setup pins
 * RxJava's computation scheduler to one TestScheduler, and run() advances it together with the
 * main looper. Because of that, Rx intervals move only when a test calls run(). open() and the
 * @After method together keep at most one MainActivity alive. The helpers read back what the watch
 * received as raw frames: the first byte is the command and the second the request type.
 */
package com.zallelin.jclife.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Value;
import com.zallelin.jclife.activity.ThirdDataActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telecom.TelecomManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.JobTestBase;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ActivitiesActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.contact.ContactPersonActivity;
import com.zallelin.jclife.activity.NotificationlistActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.Spo2DataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.daoManager.TempHistoryDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.ExerciseFragment;
import com.zallelin.jclife.fragment.HomePageFragment;
import com.zallelin.jclife.fragment.SettingFragment;
import com.zallelin.jclife.fragment.Spo2HealthFragment;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.BleSendSingleton;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.CircleProgress;
import com.zallelin.jclife.view.SleepCircleProgress;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

// Main screen jobs (jobs.md C): MainActivity as the app opens it, logged in with a bound J1965TG, against the stand-in watch and backend.
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends JobTestBase {
    /**
     * Gives dates in the watch's day form, for example "25.03.07". Server upload keys add "20" in
     * front of that, as in "20" + TODAY.
     */
    static final SimpleDateFormat DAY = new SimpleDateFormat("yy.MM.dd", Locale.ENGLISH);
    /**
     * Computed once when the class loads, so every test in a run shares the same day. YESTERDAY is
     * exactly 24 hours of milliseconds earlier.
     */
    static final String TODAY = DAY.format(new Date()), YESTERDAY = DAY.format(new Date(System.currentTimeMillis() - 86400000L));
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Installed as the computation scheduler in setup, so Rx timers only fire when run() advances
     * this clock or a test advances it directly.
     */
    final TestScheduler clock = new TestScheduler();
    Watch watch;
    MainActivity main;
    /**
     * Null when no screen is open. closeMain() uses it to tear the screen down exactly once.
     */
    ActivityController<MainActivity> screen;

    /**
     * Counts answer and hang-up requests instead of touching telephony. The counters are static
     * and outlive a test, so a test resets them before it relies on them.
     */
    @Implements(TelecomManager.class)
    public static class Calls extends ShadowTelecomManager {
        static int answered, ended;

        @Implementation
        protected void acceptRingingCall() {
            answered++;
        }

        @Implementation
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    @Before
    public void loggedInWithABoundWatch() throws Exception {
        // Must come before anything schedules on computation, otherwise those timers would run on
        // real threads and escape run().
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The app-wide BleSendSingleton listens to the bus from its start: subscribed again to the bus JobTestBase renews.
        Method subscribe = BleSendSingleton.class.getDeclaredMethod("subscribe");
        subscribe.setAccessible(true);
        subscribe.invoke(BleSendSingleton.getInstance());
        // Clears leftover send state so each test starts with no queued commands.
        BleSendSingleton.getInstance().clean();
        UserInfo user = signedIn();
        // Marks the user as logged in through the same preference key the app reads, so
        // MainActivity opens as a signed-in session.
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0lOGIN", true);
        user.setBirthday("1990-05-01");
        user.setHeight(170);
        user.setWeight(60);
        UserInfoDaoManager.insertUser(user);
        // Grants the location, Bluetooth, notification and call permissions in advance, so no
        // permission prompt interrupts the screens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
        watch = WatchGatt.attach(app, ADDRESS);
        // Binds the J1965TG model by default. Tests that need another model call bound() again
        // before open().
        bound("J1965TG");
    }

    // Rx timers (computation) and the main looper advance together in virtual time.
    void run(long millis) {
        // Moves time in 10 ms steps rather than one jump, so work posted to the looper by an Rx
        // tick can run before the next tick. run(3000) makes 300 such steps.
        for (long t = 0; t < millis; t += 10) {
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    // Opening again closes the previous screen: a MainActivity left alive would answer the watch too.
    void open() {
        closeMain();
        // setup() takes the activity through create, start and resume. The 3 s run that follows
        // lets the connection and the first sync finish.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        run(3000);
    }

    @After
    public void closeMain() {
        // Also called by open(), so the guard makes a second call do nothing.
        if (screen != null) {
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    void click(int id) {
        main.findViewById(id).performClick();
        // Every click is followed by 3 s of virtual time, which is long enough for a sync started
        // by the click to finish.
        run(3000);
    }

    void records(int detailRecords) {
        // Seeds one record of every history kind the sync reads. The detail records are spaced ten
        // minutes apart from 08:00: i = 7 gives 09:10 and i = 54 gives 17:00.
        watch.addSteps(TODAY, 4321, 35, 310, 17500, 1500);
        for (int i = 0; i < detailRecords; i++) {
            watch.addDetail(String.format("%s %02d:%02d:00", TODAY, 8 + i / 6, i % 6 * 10), new int[]{10, 20, 30, 40, 50, 60, 70, 80, 90, 100}, 200, 30);
        }
        // Four sleep values starting at 01:00 are stored as four five-minute records, so the last
        // one is 01:15.
        watch.addSleep(TODAY + " 01:00:00", false, 10, 20, 30, 40);
        watch.addOnceHeart(TODAY + " 07:00:00", 66);
        // Three values starting at 07:10 become one-minute records ending at 07:12. The next-sync
        // test expects to ask from that time.
        watch.addHeart(TODAY + " 07:10:00", 70, 72, 74);
        watch.addHrv(TODAY + " 07:20:00", 40, 1, 70, 30, 120, 80, 50, 16);
        watch.addSport(TODAY + " 09:00:00", 1, 120, 600, 1200, 360, 80, 150);
        watch.addGps(TODAY + " 09:00:00", true, new double[]{31.1, 31.2}, new double[]{121.1, 121.2});
        watch.addTemp(TODAY + " 10:00:00", 365, false);
        watch.addTemp(TODAY + " 10:30:00", 368, true);
        watch.addSpo2(TODAY + " 11:00:00", 97, false);
        watch.addSpo2(TODAY + " 11:30:00", 98, true);
    }

    // The history requests the watch got, as "cmd type" (type 0 from a date, 2 the next page).
    List<String> requests() {
        // Keeps only frames whose command lies between 0x51 and 0x66 and prints the command in
        // hex. A frame of 0x52 with type 2 becomes "52 2".
        return watch.received.stream().filter(b -> (b[0] & 0xff) >= 0x51 && (b[0] & 0xff) <= 0x66)
                .map(b -> String.format("%02x %d", b[0], b[1])).collect(Collectors.toList());
    }

    byte[] last(int cmd) {
        // Returns the latest frame for the command, or null if the watch never got it. Callers
        // pass the command as an unsigned value from 0 to 255.
        List<byte[]> sent = watch.received.stream().filter(b -> (b[0] & 0xff) == cmd).collect(Collectors.toList());
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    Fragment shown() {
        // Takes the first fragment that is not hidden. It throws if every fragment is hidden.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
    }

    List<String> tiles() {
        RecyclerView tiles = main.findViewById(R.id.RecyclerView_home);
        // A RecyclerView makes no children until it is measured and laid out, so it gets a
        // phone-sized 1080 x 1920 box first.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Each tile reads "value \nlabel". Splitting on " \n" keeps only the value, for
            // example "210.30".
            shown.add(((TextView) tiles.getChildAt(i).findViewById(R.id.bt_homepage)).getText().toString().split(" \n")[0]);
        }
        return shown;
    }

    @Test
    public void openingConnectsSyncsEveryRecordIntoTheStoreAndTheServerAndHomeSyncsAgain() {
        records(1);
        open();
        List<Integer> order = watch.received.stream().map(b -> b[0] & 0xff).distinct().collect(Collectors.toList());
        // Only the span from the first 0x01 to the first 0x66 is compared, which pins the order of
        // the connect commands and the history requests. Frames sent before 0x01 or after 0x66 are
        // ignored.
        assertEquals(Arrays.asList(0x01, 0x13, 0x4B, 0x02, 0x27, 0x41, 0x51, 0x52, 0x53, 0x55, 0x54, 0x56, 0x5C, 0x5A, 0x62, 0x65, 0x60, 0x66),
                order.subList(order.indexOf(0x01), order.indexOf(0x66) + 1));
        assertEquals("4321", StepDataDaoManager.queryData(TODAY).getStep());
        assertEquals(1, StepDetailDataDaoManager.queryData(TODAY).size());
        // The four values of the 01:00 night are looked up over yesterday and today together.
        assertEquals(4, SleepDataDaoManager.queryData(YESTERDAY, TODAY).size());
        assertEquals(Arrays.asList(66, 70, 72, 74), HeartDataDaoManager.queryDayData(TODAY).stream().map(h -> h.getHeart()).collect(Collectors.toList()));
        assertEquals(40, HealthDataDaoManager.queryAllData().get(0).getHrv());
        assertEquals("1200", PathRecordDaoManager.getAllPathRecord().get(0).getMStep());
        assertEquals("31.1,31.2", GpsDataDaoManager.getAllPathRecord().get(0).getLatitudeString());
        assertEquals(2, TempHistoryDataDaoManager.queryDayData(TODAY).size());
        assertEquals(2, Spo2DataDaoManager.queryAllData().size());
        Map<String, TreeMap<String, JsonElement>> up = server.uploads(uid);
        assertEquals(new TreeSet<>(Arrays.asList("totalSportData", "detailSportData", "detailSleepData", "staticHeartRateData",
                "dynamicHeartRateData", "hrvData", "sportTypeData", "temperatureData", "gps")), up.keySet());
        // Distance 310 shows as "3.10" and 17500 as "175.00", that is, divided by 100 with two
        // decimals.
        assertEquals("[\"4321\",\"35\",\"3.10\",\"175.00\",\"43\",\"1500\"]", up.get("totalSportData").get("20" + TODAY).toString());

        watch.addOnceHeart(TODAY + " 12:00:00", 81);
        // A manual sync picks up only the record added after the first sync and uploads it under
        // its full timestamp.
        click(R.id.iv_syc_homepage);
        assertTrue(up.get("staticHeartRateData").containsKey("20" + TODAY + " 12:00:00"));
        assertEquals(81, HeartDataDaoManager.getLastHeartData().getHeart());
    }

    // Without the backend (the network up), one sync runs and what could not be sent is kept in the error tables.
    @Test
    public void withoutTheServerTheSyncRunsOnceAndKeepsTheUnsentRecords() throws Exception {
        // The port is free when asked for and then closed, so nothing listens on it. Calls to the
        // backend fail while the device still counts as online.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty(NetWorkUtil.KEY_BACKEND, "http://127.0.0.1:" + free.getLocalPort());
        }
        records(1);
        open();
        run(3000);
        // The extra 3 s after open() would show a retry. Exactly one total-data request shows the
        // sync was not repeated after the failed uploads.
        assertEquals(1, requests().stream().filter(r -> r.startsWith("51")).count());
        assertEquals("4321", StepDataDaoManager.queryAllErrorData().get(0).getStep());
        assertEquals("1200", PathRecordDaoManager.getAllErrorPathRecord().get(0).getMStep());
    }

    @Test
    public void homeShowsTodaysActivityAndLastNightsSleepAndFollowsRealTimeSteps() throws Exception {
        int[] night = new int[24];
        Arrays.fill(night, 5);
        watch.addSleep(YESTERDAY + " 23:00:00", false, night);
        // A five-minute record without a value just before the night.
        SleepData blank = new SleepData();
        blank.setTime(YESTERDAY + " 22:55:00");
        blank.setAddress(ADDRESS);
        blank.setDateString("");
        blank.setOneMinute(false);
        // Inserted straight into the store, not through the watch, so it sits before the night
        // that the watch reports.
        SleepDataDaoManager.insertData(Arrays.asList(blank));
        watch.setLive(5210, 21030, 384, 47, 76, 1500, 365);
        open();
        assertTrue(shown() instanceof HomePageFragment);
        // Live distance 21030 shows as "210.30", 384 as "3.84" and 47 minutes as "00:47". The
        // value 1500 shows as "25", one sixtieth of it.
        assertEquals(Arrays.asList("210.30", "3.84", "76", "00:47", "25"), tiles());
        CircleProgress ring = main.findViewById(R.id.CircleProgress_homepage);
        Field percent = CircleProgress.class.getDeclaredField("progressString");
        percent.setAccessible(true);
        assertEquals(5210, ring.getLastStep());
        // 5210 steps show as 52%, so the percentage is rounded down to a whole number.
        assertEquals("52%", percent.get(ring));
        // 24 records of five minutes make 120 minutes, which the screen shows as 2 hours and 0
        // minutes.
        assertEquals("2" + main.getString(R.string.hour) + "0" + main.getString(R.string.min_label), ((TextView) main.findViewById(R.id.tv_home_sleepTime)).getText().toString());
        // The sleep ring runs from the night's first five-minute slot after yesterday noon to the first slot after the night.
        SleepCircleProgress sleepRing = main.findViewById(R.id.SleepCircleProgress);
        Field goBed = SleepCircleProgress.class.getDeclaredField("goBed"), upBed = SleepCircleProgress.class.getDeclaredField("upBed");
        goBed.setAccessible(true);
        upBed.setAccessible(true);
        // 23:00 is 660 minutes after yesterday noon, giving slot 660 / 5 = 132. The night ends at
        // 01:00, 780 minutes after noon, giving slot 156. The 22:55 blank (slot 131) is left out.
        assertEquals(Arrays.asList(132, 156), Arrays.asList(goBed.get(sleepRing), upBed.get(sleepRing)));

        watch.setLive(7300, 29000, 520, 60, 80, 1800, 365);
        // Advances the Rx clock by a whole minute at once to fire the live-data poll. run(100)
        // then lets the looper draw the new values.
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        run(100);
        assertEquals(7300, ring.getLastStep());
        assertEquals("73%", percent.get(ring));
        // The second live set scales the same way: 29000 shows as "290.00", 520 as "5.20", 60
        // minutes as "01:00" and 1800 as "30".
        assertEquals(Arrays.asList("290.00", "5.20", "80", "01:00", "30"), tiles());
        // The ring draws its numbers in white: they, and the screen's texts, stand out from the screen behind them.
        int screen = ((ColorDrawable) main.getWindow().getDecorView().getBackground()).getColor();
        // A contrast ratio of at least 2 from ColorUtils compares white, and the sleep-time text,
        // against the window background color.
        assertTrue(ColorUtils.calculateContrast(Color.WHITE, screen) >= 2);
        assertTrue(ColorUtils.calculateContrast(((TextView) main.findViewById(R.id.tv_home_sleepTime)).getCurrentTextColor(), screen) >= 2);
    }

    @Test
    public void aLocationBringsTheWeatherFromTheServerToTheWatch() {
        // Two cities are set on the server. The fix at 31.2, 121.5 lies nearest the Shanghai
        // entry, so its values must be the ones sent.
        server.setWeather("Shanghai", 31.23, 121.47, "4", 18);
        server.setWeather("Beijing", 39.9, 116.4, "1", 5);
        open();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setCity("Shanghai");
        main.onLocationChanged(fix);
        byte[] weather = last(0x15);
        assertEquals(4, weather[1]);
        assertEquals(18, weather[2]);
        // The city name starts at byte 8 of the weather frame, and byte 7 holds its length. trim()
        // drops any padding.
        assertEquals("Shanghai", new String(weather, 8, weather[7]).trim());

        // No fix: the last location stands in.
        watch.received.clear();
        main.onLocationChanged(new AMapLocation("gps"));
        assertEquals(4, last(0x15)[1]);
    }

    // The library's sign-in hub asks Play services' own screen, which answers with the account and the scopes the user grants.
    void signIn(Activity from, Scope... granted) {
        // The Fit button starts the sign-in hub for a result. That pending intent is read from the
        // calling activity and the hub is built from it.
        Intent toHub = shadowOf(from).getNextStartedActivityForResult().intent;
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, toHub).setup().get();
        GoogleSignInAccount account = GoogleSignInAccount.createDefault().requestExtraScopes(granted);
        // SignInAccount is built by reflection from the e-mail, the account carrying the granted
        // scopes, and an id. This is the extra the hub reads under "signInAccount".
        Intent answer = new Intent().putExtra("signInAccount", ReflectionHelpers.callConstructor(SignInAccount.class,
                ClassParameter.from(String.class, "ann@example.org"), ClassParameter.from(GoogleSignInAccount.class, account), ClassParameter.from(String.class, "1001")));
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        // Waits up to 100 rounds of 10 ms for the hub to finish after it processes the answer. The
        // hub's result is then handed back to the caller.
        for (int i = 0; i < 100 && !hub.isFinishing(); i++) {
            run(10);
        }
        shadowOf(from).receiveResult(toHub, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    }

    // A phone with Play services: their availability check looks for Google's signed package, which Robolectric has not.
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minVersion) {
            // Reports Play services as available at any minimum version, so the app goes on to
            // sign in.
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    @Config(shadows = PlayServices.class)
    public void googleFitSignInSubscribesAndTheNextSyncWritesTheWatchRecordsToFit() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installs a package named for the Play store, together with the Play services shadow, so
        // the device looks like a Play phone.
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app).grantPermissions(Manifest.permission.BODY_SENSORS);
        // Fitness keeps its subscriptions and received data sets in static lists. They are emptied
        // so these checks see only this test's calls.
        Fitness.subscriptions.clear();
        Fitness.received.clear();
        ActivityController<ThirdDataActivity> screen = Robolectric.buildActivity(ThirdDataActivity.class).setup();
        ThirdDataActivity third = screen.get();
        third.findViewById(R.id.button_googleFit).performClick();
        // The first sign-in grants only the basic account. The second grants the scopes implied by
        // the activity's fitnessOptions, which is what leads to the three subscriptions.
        signIn(third);
        FitnessOptions asked = ReflectionHelpers.getField(third, "fitnessOptions");
        signIn(third, asked.getImpliedScopes().toArray(new Scope[0]));
        assertEquals(Arrays.asList(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_DISTANCE_DELTA, DataType.TYPE_HEART_RATE_BPM), Fitness.subscriptions);
        // The Fit screen is closed before MainActivity opens, so the later sync runs from the main
        // screen alone.
        screen.pause().stop().destroy();

        records(1);
        open();
        // toMap throws on a repeated data type, so the sync must have sent exactly one data set
        // per type.
        Map<DataType, List<DataPoint>> fit = Fitness.received.stream().collect(Collectors.toMap(DataSet::getDataType, DataSet::getDataPoints));
        assertEquals(new TreeSet<>(Arrays.asList("com.google.calories.expended", "com.google.distance.delta", "com.google.heart_rate.bpm", "com.google.step_count.delta")),
                fit.keySet().stream().map(DataType::getName).collect(Collectors.toCollection(TreeSet::new)));
        assertEquals(1, fit.get(DataType.TYPE_STEP_COUNT_DELTA).size());
        // The watch's 0.30 km reach Fit in metres.
        Value[] distance = ReflectionHelpers.getField(fit.get(DataType.TYPE_DISTANCE_DELTA).get(0), "values");
        assertEquals(300f, distance[0].asFloat(), 0.01f);
        assertEquals(Arrays.asList(66, 70, 72, 74), fit.get(DataType.TYPE_HEART_RATE_BPM).stream().map(p -> (int) p.getValue(com.google.android.gms.fitness.data.Field.FIELD_BPM).asFloat()).collect(Collectors.toList()));
        // Signed out again: the sign-in library keeps the account for the tests after this one.
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
    }

    @Test
    @Config(shadows = Calls.class)
    public void theWatchFindsThePhoneControlsMusicAndCallsAndWarnsOfALowBattery() throws Exception {
        // The phone's default ringtone, as a real phone has one.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // A battery of 15 is low enough that opening the screen shows the low-battery dialog.
        watch.battery = 15;
        open();
        Dialog battery = ShadowDialog.getLatestDialog();
        assertTrue(battery.isShowing());
        battery.findViewById(R.id.bt_lowbattery_ok).performClick();
        assertFalse(battery.isShowing());

        Vibrator vibrator = app.getSystemService(Vibrator.class);
        watch.press(1, 0);
        run(100);
        AlertDialog ring = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.Find_Phone), ((TextView) ring.findViewById(android.R.id.message)).getText().toString());
        assertTrue(shadowOf(vibrator).isVibrating());
        // Confirming the dialog sends Back_HOME to the watch and stops the vibration.
        ring.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertArrayEquals(SingleDealData.sendData(SendCmdState.Back_HOME), last(SingleDealData.sendData(SendCmdState.Back_HOME)[0] & 0xff));
        assertTrue(shadowOf(vibrator).isCancelled());
        // Without another call within 2 s (wall clock) the ringing stops.
        watch.press(1, 0);
        // The 2 s limit runs on the wall clock, so real sleeps of 100 ms are interleaved with
        // virtual time. 25 rounds take about 2.5 s.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(100);
            run(100);
        }
        assertFalse(((Dialog) ShadowDialog.getLatestDialog()).isShowing());

        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        watch.press(5, 5);
        run(10);
        // Polls for up to about one second of wall time until the music volume leaves 5. The test
        // then expects it one step up at 6.
        for (int i = 0; i < 100 && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 5; i++) {
            Thread.sleep(10);
        }
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Resets the static counters, which may still hold counts from earlier tests in the same
        // JVM.
        Calls.answered = Calls.ended = 0;
        watch.press(3, 0);
        run(10);
        assertEquals(1, Calls.answered);
        watch.press(4, 0);
        run(10);
        assertEquals(1, Calls.ended);
    }

    @Test
    public void sosFromTheWatchSendsTheLocationToThePushServer() {
        open();
        // After an SOS press the app waits for a location. The request goes out only when
        // onLocationChanged delivers one.
        watch.sos();
        run(10);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(47.37);
        fix.setLongitude(8.54);
        fix.setCity("Zurich");
        main.onLocationChanged(fix);
        JsonObject sos = server.received("/pushServer/api/sos/sos").get(0);
        assertEquals(uid, sos.get("uid").getAsString());
        assertEquals("47.37 8.54", sos.get("lat").getAsString() + " " + sos.get("lng").getAsString());
        main.onLocationChanged(fix);
        // The same fix arriving a second time does not send again: each SOS press yields one
        // request.
        assertEquals(1, server.received("/pushServer/api/sos/sos").size());

        // No fix at the next SOS: the last location goes out.
        watch.sos();
        run(10);
        // An empty fix for the second SOS makes the app send the last known position, 47.37 and
        // 8.54.
        main.onLocationChanged(new AMapLocation("gps"));
        sos = server.received("/pushServer/api/sos/sos").get(1);
        assertEquals("47.37 8.54", sos.get("lat").getAsString() + " " + sos.get("lng").getAsString());
    }

    @Test
    public void pushRegistrationIsSavedOnceAndPushMessagesOpenTheirScreens() throws Exception {
        open();
        JsonObject saved = server.received("/jcloud/jclifedata/push/save").get(0);
        assertEquals(JPushInterface.getRegistrationID(app), saved.get("registrationId").getAsString());
        assertEquals(uid, saved.get("uid").getAsString());
        // Opening the screen again must not save the registration twice, so the count stays at 1.
        open();
        assertEquals(1, server.received("/jcloud/jclifedata/push/save").size());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Each row holds a push type, the notification id it should get, and the activity its tap
        // must start.
        String[][] pushes = {{"audit", "0", NotificationlistActivity.class.getName()}, {"activity", "1", ActivitiesActivity.class.getName()}};
        for (String[] push : pushes) {
            JPushInterface.sendCustomMessage(app, saved.get("registrationId").getAsString(), "Lake run", "Bob asks to join", "{\"type\":\"" + push[0] + "\",\"actId\":\"7\"}");
            run(10);
            Notification shown = shadowOf(notifications).getNotification(Integer.parseInt(push[1]));
            assertEquals("Bob asks to join", shown.extras.getString(Notification.EXTRA_TEXT));
            // Sending the notification's content intent stands in for the user's tap. The next
            // started activity shows where the tap leads.
            shown.contentIntent.send();
            assertEquals(push[2], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theTabsOpenAndSwitch() {
        open();
        // Tabs and fragments are paired by index. Home is clicked last, after leaving it, so
        // switching back to a fragment that already exists is also covered.
        int[] tabs = {R.id.RadioButton_health, R.id.RadioButton_exercise, R.id.RadioButton_setting, R.id.RadioButton_homePage};
        Class<?>[] screens = {Spo2HealthFragment.class, ExerciseFragment.class, SettingFragment.class, HomePageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertEquals(screens[i], shown().getClass());
        }
        // Four fragments after visiting every tab means each tab's fragment was added once and
        // then reused.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    // The contacts screen stores the server's contacts and clears the watch's; the main screen then sends them.
    @Test
    public void contactsSavedOnTheContactsScreenReachA2206() {
        // Binds J2206, the model this contacts path is checked on.
        bound("J2206");
        open();
        for (String name : new String[]{"Bob", "Carol"}) {
            // blockingFirst() waits for each add to finish, so the server holds both contacts
            // before the contacts screen loads them.
            NetWorkUtil.getInstance().getZallelinApi().addContactPerson(Map.of("name", name, "phone", "001-1380000000" + name.length(), "userId", uid)).blockingFirst();
        }
        // MainActivity stays open behind this screen, and run(3000) gives it time to send the
        // stored contacts to the watch.
        Robolectric.buildActivity(ContactPersonActivity.class).setup();
        run(3000);
        assertEquals(2, watch.contacts.size());
    }

    // rules the sync rests on

    @Test
    public void aFullPageIsFollowedByTheNextPageRequestThenTheNextHistory() {
        // 55 detail records and 12 GPS records each need a second page. The check is that the
        // page-2 request comes right after page 0 and before the next history type.
        records(55);
        // Eleven GPS records at 09:01 to 09:11 join the one from records(), making 12.
        for (int i = 1; i < 12; i++) {
            watch.addGps(String.format("%s 09:%02d:00", TODAY, i), false, new double[]{31.1}, new double[]{121.1});
        }
        open();
        List<String> requests = requests();
        assertEquals(Arrays.asList("52 0", "52 2", "53 0"), requests.subList(requests.indexOf("52 0"), requests.indexOf("53 0") + 1));
        assertEquals(Arrays.asList("5a 0", "5a 2", "62 0"), requests.subList(requests.indexOf("5a 0"), requests.indexOf("62 0") + 1));
        assertEquals(55, StepDetailDataDaoManager.queryData(TODAY).size());
        assertEquals(12, GpsDataDaoManager.getAllPathRecord().size());
    }

    @Test
    public void theNextSyncAsksFromTheLastStoredRecordsAndStoresOnlyNewOnes() {
        records(1);
        open();
        watch.addDetail(TODAY + " 13:00:00", new int[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5}, 20, 3);
        // Clears the frames so that last() returns the requests of the manual sync, not those of
        // the first sync.
        watch.received.clear();
        click(R.id.iv_syc_homepage);
        // Each history is asked for from the time of its newest stored record, for example sleep
        // from 01:15 and heart from 07:12. The stores then grow only by the one new detail record.
        assertArrayEquals(SingleDealData.getTotalDataWithDate(0, TODAY), last(0x51));
        assertArrayEquals(SingleDealData.getDetailDataWithDate(0, TODAY + " 08:00:00"), last(0x52));
        assertArrayEquals(SingleDealData.getSleepDataWithDate(0, TODAY + " 01:15:00"), last(0x53));
        assertArrayEquals(SingleDealData.getStaticHeartDataWithDate(0, TODAY + " 07:00:00"), last(0x55));
        assertArrayEquals(SingleDealData.getHeartDataWithDate(0, TODAY + " 07:12:00"), last(0x54));
        assertArrayEquals(SingleDealData.GetGpsDataWithDate(0, TODAY + " 09:00:00"), last(0x5A));
        assertEquals(2, StepDetailDataDaoManager.queryData(TODAY).size());
        assertEquals(4, SleepDataDaoManager.queryData(YESTERDAY, TODAY).size());
        assertEquals(4, HeartDataDaoManager.queryDayData(TODAY).size());
    }

    @Test
    public void ecgHistoryIsReadNewestFirstBackToTheLastStoredRecording() {
        bound("J2051E");
        for (int h = 1; h <= 3; h++) {
            watch.addEcg(TODAY + " 0" + h + ":00:00", 40 + h, 70 + h, 1, 100, -200, 300);
        }
        open();
        assertEquals(3, HealthDataDaoManager.queryEcgData(TODAY + " 00:00:00", TODAY + " 23:59:59").size());
        watch.addEcg(TODAY + " 04:00:00", 44, 74, 1, 100, -200, 300);
        watch.received.clear();
        click(R.id.iv_syc_homepage);
        // Only the ECG frames are collected, and their third byte is read. The reads go 0 then 1:
        // the new 04:00 recording, then the stored 03:00 one, where the read stops.
        assertEquals(Arrays.asList(0, 1), watch.received.stream().filter(b -> b[0] == 0x71).map(b -> (int) b[2]).collect(Collectors.toList()));
        assertEquals(74, HealthDataDaoManager.getLastEcgData().getHeartRate());
    }

    @Test
    public void j1790sHealthTabListsTheSyncedEcgRecordingsOnly() {
        bound("J1790");
        watch.addHrv(TODAY + " 07:20:00", 40, 1, 70, 30, 120, 80, 50, 16);
        HealthData ecg = new HealthData();
        ecg.setAddress(ADDRESS);
        ecg.setTime(TODAY + " 08:00:00");
        ecg.setDataMode(1);
        ecg.setHeartRate(72);
        ecg.setFileName(System.currentTimeMillis());
        // The stored ECG recording uses data mode 1. The pager shows one page, so the synced HRV
        // record does not appear in this list.
        HealthDataDaoManager.insertData(ecg);
        open();
        click(R.id.RadioButton_health);
        ViewPager pages = main.findViewById(R.id.viewpager_ecg);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("72 " + main.getString(R.string.hr_laber), ((TextView) pages.findViewById(R.id.tv_ecgvalue)).getText().toString());
    }

    @Test
    public void j1810gsHealthTabShowsTheSyncedTemperature() {
        bound("J1810G");
        // Gives the watch this tempHistory value before the temperature history is seeded.
        watch.tempHistory = 0x60;
        watch.addTemp(TODAY + " 10:00:00", 365, false);
        open();
        click(R.id.RadioButton_health);
        for (int id : new int[]{R.id.tv_tempValue, R.id.tv_temp_maxValue, R.id.tv_tempMinValue}) {
            // A single reading of 365 makes the current, maximum and minimum all "36.5℃", so 365
            // is tenths of a degree.
            assertEquals("36.5℃", ((TextView) main.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void aDisconnectInTheMiddleEndsTheSyncAndTheNextConnectionSyncsEverything() {
        records(55);
        int[] frames = {0};
        // Counts 0x52 frames as they reach the bus and cuts the Bluetooth link on the 20th,
        // partway through the detail history.
        Disposable link = RxBus.getInstance().toObservable(BleData.class)
                .filter(d -> d.getValue() != null && d.getValue()[0] == 0x52 && ++frames[0] == 20)
                .subscribe(d -> BleManager.getInstance().disconnectDeviceAndClose());
        open();
        link.dispose();
        assertFalse(BleManager.getInstance().isConnected());
        assertFalse(BleSendSingleton.getInstance().isSync());
        // Nothing from the cut detail history is stored, and the sync never asks for the next
        // history (0x53).
        assertEquals(0, StepDetailDataDaoManager.queryData(TODAY).size());
        assertNull(last(0x53));
        ImageView product = main.findViewById(R.id.iv_product_homepage);
        // The product image switches to the disconnected picture for this model.
        assertEquals(R.drawable.home_dis_1965, shadowOf(product.getDrawable()).getCreatedFromResId());

        // A manual sync reconnects and reads the whole history again. All 55 records are stored
        // and uploaded.
        click(R.id.iv_syc_homepage);
        assertTrue(BleManager.getInstance().isConnected());
        assertEquals(55, StepDetailDataDaoManager.queryData(TODAY).size());
        assertEquals(4, SleepDataDaoManager.queryData(YESTERDAY, TODAY).size());
        assertEquals(55, server.uploads(uid).get("detailSportData").size());
    }
}
