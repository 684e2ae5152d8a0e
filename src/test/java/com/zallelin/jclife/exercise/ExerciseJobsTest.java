/*
 * Robolectric tests that drive the Exercise tab and the screens it opens, from the calendar's day
 * detail through the countdown, tracking, indoor, breathing and growth-record screens. Each test
 * logs in and seeds data, sometimes through storeDay. It then connects the watch stub and checks
 * the packets in watch.received, along with the text the screens show. useClock installs one
 * TestScheduler as the RxJava computation scheduler, so countdowns and once-a-second work only
 * move when tick or clock.advanceTimeBy is called. readyToTrack must therefore run before the
 * screens that schedule such timers are built. Helpers such as loggedIn, connect, next, click,
 * idle, text, storeRun, ADDRESS and server come from ExerciseTestBase.
 */
package com.zallelin.jclife.exercise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.haibin.calendarview.CalendarView;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.activity.BreathSettingActivity;
import com.zallelin.jclife.activity.BreathStartActivity;
import com.zallelin.jclife.activity.CountDownActivity;
import com.zallelin.jclife.activity.ExerciseModeActivity;
import com.zallelin.jclife.activity.ExerciseRecordListActivity;
import com.zallelin.jclife.activity.GrowthMianRecordActivity;
import com.zallelin.jclife.activity.GrowthRecordActivity;
import com.zallelin.jclife.activity.TrackActivity;
import com.zallelin.jclife.activity.TrackGoogleActivity;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.fragment.ExerciseFragment;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.UploadUtils;
import com.zallelin.jclife.view.TrackStopView;
import com.zallelin.stub.maps.MapStandIn;
import com.zallelin.stub.watch.Watch;

import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class ExerciseJobsTest extends ExerciseTestBase {
    // The main screen's Exercise tab.
    public static class Tab extends BaseActivity {
        /**
         * Created eagerly and kept in a field, so tests can call onItemClicktype on it directly
         * instead of tapping its list.
         */
        ExerciseFragment fragment = ExerciseFragment.newInstance("", "");

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the activity and the fragment's views are
            // inflated with the app theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // The root gets the same id that the fragment is added under in the transaction below.
            root.setId(R.id.container);
            setContentView(root);
            // commitNow, rather than commit, makes the fragment's views exist as soon as setup()
            // returns, which findViewById and tapToday rely on.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }

    /**
     * One scheduler is shared by useClock, tick and the breathing test; nothing on it runs until
     * its time is advanced.
     */
    final TestScheduler clock = new TestScheduler();
    /**
     * A two-digit-year date, as the stored step, heart and sleep records use; the first test
     * prefixes "20" to get the date the detail popup shows.
     */
    final String today = DateUtil.getFormatTimeString(System.currentTimeMillis(), "yy.MM.dd");

    void useClock() {
        // From here on, every computation scheduler the app asks for is this clock, so call it
        // before the screens under test start their timers.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Advancing the clock only runs the Rx callbacks, and idle then runs whatever they posted
        // to the main looper.
        idle();
    }

    // Taps today on the month grid (Sunday first, six rows); returns the day's detail popup.
    static View tapToday(Tab tab) {
        // The CalendarView's first child is treated as the month grid that receives the touches.
        View month = ((CalendarView) tab.findViewById(R.id.CalendarView_sleep_Month)).getChildAt(0);
        java.util.Calendar c = java.util.Calendar.getInstance();
        int day = c.get(java.util.Calendar.DAY_OF_MONTH);
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // The cell index is the number of blank cells before the 1st (DAY_OF_WEEK is 1 for Sunday,
        // so subtract 1) plus day minus 1. For example, a month starting on Wednesday (4) with
        // today the 10th gives 3 + 9 = 12.
        int cell = c.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // The centre of that cell: cell 12 is column 5, row 1, so x = 5.5 × width / 7 and y = 1.5
        // × height / 6.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7, y = (cell / 7 + 0.5f) * month.getHeight() / 6;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point and time make a tap on the grid.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // The popup is taken as the latest popup window the application shadow recorded, so it
        // must be the one the tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Seeds one day for ADDRESS: 12000 steps, heart readings of 70 and 90, two hours of sleep
     * samples and one stored run, all of which the first test reads back.
     */
    void storeDay() {
        StepData steps = new StepData();
        steps.setDate(today);
        steps.setAddress(ADDRESS);
        steps.setStep("12000");
        StepDataDaoManager.insertData(steps);
        List<HeartData> hearts = new ArrayList<>();
        for (int heart : new int[]{70, 90}) {
            HeartData h = new HeartData();
            // 70 is stamped 08:00 and 90 is stamped 09:00, giving the 80 that is expected later as
            // their average.
            h.setTime(today + (heart == 70 ? " 08:00:00" : " 09:00:00"));
            h.setAddress(ADDRESS);
            h.setHeart(heart);
            hearts.add(h);
        }
        HeartDataDaoManager.insertData(hearts);
        List<SleepData> sleep = new ArrayList<>();
        long night = DateUtil.getGpsDateLong(today + " 22:00:00");
        for (int i = 0; i < 24; i++) {
            SleepData s = new SleepData();
            // Samples are 300000 ms (five minutes) apart, so 24 of them cover 22:00 to midnight.
            s.setTime(DateUtil.getFormatTimeString(night + i * 300000L));
            s.setAddress(ADDRESS);
            // The values alternate between "5" and "20"; the first test expects all 24 × 5 = 120
            // minutes to be shown as sleep.
            s.setDateString(i % 2 == 0 ? "5" : "20");
            sleep.add(s);
        }
        SleepDataDaoManager.insertData(sleep);
        // The run's second argument, 1, is the mode index whose name the detail popup is expected
        // to show.
        storeRun(today + " 07:00:00", 1, 2, 10, 51.5, -0.12, 0.0002);
    }

    @Test
    public void theCalendarMarksEachDaysStepsSleepHeartAndExerciseAndADayOpensItsDetail() {
        loggedIn("J1963");
        storeDay();
        Tab tab = Robolectric.buildActivity(Tab.class).setup().get();
        View detail = tapToday(tab);
        // The popup shows the full year, for example "24.05.01" is shown as "2024.05.01".
        assertEquals("20" + today, shown(detail, R.id.textView_date));
        assertEquals("12000", shown(detail, R.id.button_step));
        // (70 + 90) / 2 = 80.
        assertEquals("80", shown(detail, R.id.button_hr));
        assertEquals(tab.getResources().getStringArray(R.array.mode_name)[1], shown(detail, R.id.button_exercise));
        // 24 samples × 5 minutes = 120 minutes, formatted by the same DateUtil helper the screen
        // uses.
        assertEquals(DateUtil.getPointSleepTime(tab, 120), shown(detail, R.id.button_sleep));
        click(detail.findViewById(R.id.button_exercise));
        next(ExerciseRecordListActivity.class);
    }

    @Test
    public void theListedModesAreChosenOnTheModeScreen() {
        loggedIn("J1963");
        storeDay();
        Tab tab = Robolectric.buildActivity(Tab.class).setup().get();
        click(tab.findViewById(R.id.iv_exercise_record));
        // The mode screen is started for a result. It is built from that intent, and its result
        // code is handed back to the tab by hand below, because separately built activities don't
        // exchange results on their own.
        Intent open = shadowOf(tab).getNextStartedActivityForResult().intent;
        ExerciseModeActivity modes = Robolectric.buildActivity(ExerciseModeActivity.class, open).setup().get();
        RecyclerView rows = modes.findViewById(R.id.RecyclerView_exercise_mode);
        click(rows.getChildAt(0).findViewById(R.id.bt_clock_modeName));
        // Rows 0 and 3 are each tapped once.
        click(rows.getChildAt(3).findViewById(R.id.bt_clock_modeName));
        click(modes.findViewById(R.id.iv_back));
        shadowOf(tab).receiveResult(open, shadowOf(modes).getResultCode(), null);
        // Lets the fragment finish the work the returned result triggered before the calendar is
        // tapped again.
        idle();
        View detail = tapToday(tab);
        // After the mode screen closes, the day's detail is expected to show no steps and "--" for
        // heart, while the exercise button still shows mode 1.
        assertEquals("", shown(detail, R.id.button_step));
        assertEquals("--", shown(detail, R.id.button_hr));
        assertEquals(tab.getResources().getStringArray(R.array.mode_name)[1], shown(detail, R.id.button_exercise));
    }

    /**
     * Each call builds a fresh tab and picks a mode by index through the fragment, expecting the
     * countdown screen to open next.
     */
    CountDownActivity countDown(int mode) throws InterruptedException {
        Tab tab = Robolectric.buildActivity(Tab.class).setup().get();
        tab.fragment.onItemClicktype(mode);
        return next(CountDownActivity.class);
    }

    /**
     * Builds the same byte packet the app sends for a status and mode pair, so that tests can
     * compare what the watch received byte for byte.
     */
    static byte[] mode(int status, int mode) {
        ExerciseMode m = new ExerciseMode();
        m.setEnableStatus(status);
        m.setExerciseMode(mode);
        return SingleDealData.setExerciseMode(m);
    }

    // Start on the countdown screen: the watch enters the mode, 3-2-1, then the mode's screen.
    void start(CountDownActivity screen, Watch watch, int mode) {
        click(screen.findViewById(R.id.iv_count_start));
        idle();
        // The tap must already have sent the watch mode(1, mode) before the countdown runs.
        assertTrue(watch.received.stream().anyMatch(b -> Arrays.equals(b, mode(1, mode))));
        // Three seconds on the shared clock run the 3-2-1 countdown, after which the countdown
        // screen opens the mode's screen.
        tick(3);
    }

    void readyToTrack() throws InterruptedException {
        loggedIn("J1963");
        // Location permissions are granted and the GPS provider is turned on in the shadows before
        // any tracking screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        useClock();
    }

    @Test
    public void eachModeLeadsToItsScreen() throws Exception {
        readyToTrack();
        Watch watch = connect();
        // A parallel array to modes: modes[i] must open screens[i]. With the default qualifiers,
        // modes 0 and 9 both lead to TrackGoogleActivity, while the zh-rCN test below expects
        // TrackActivity for mode 0.
        String[] screens = {"TrackGoogleActivity", "TrackGoogleActivity", "YogaActivity", "DanceActivity", "WorkOutActivity"};
        int[] modes = {0, 9, 5, 7, 3};
        for (int i = 0; i < modes.length; i++) {
            CountDownActivity screen = countDown(modes[i]);
            start(screen, watch, modes[i]);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            // The short class name comes back as ".activity.X" relative to the package; removing
            // ".activity." leaves the plain class name.
            assertEquals(screens[i], opened.getComponent().getShortClassName().replace(".activity.", ""));
            // The countdown screen is expected to finish itself once it has started the next one.
            assertTrue(screen.isFinishing());
        }
    }

    // One fix a second for a minute, 22.24 m apart northwards (4:30 a km): the distance shown and the heart packets the watch gets; then the stop button is held.
    void run(BaseActivity track, Watch watch, java.util.function.IntConsumer fix) {
        // Each fix is followed by one second on the clock, so every fix falls in its own second of
        // the run.
        for (int i = 0; i < 60; i++) {
            fix.accept(i);
            tick(1);
        }
        // 60 fixes give 59 gaps of about 22.24 m (0.0002° of latitude), which is about 1312 m,
        // hence a distance starting "1.31".
        assertTrue(text(track, R.id.tv_track_distacne), text(track, R.id.tv_track_distacne).startsWith("1.31"));
        // The newest packet the watch got is expected to be the heart packet, with first byte
        // 0x17.
        byte[] heart = watch.received.get(watch.received.size() - 1);
        assertEquals(0x17, heart[0]);
        // Bytes 1 to 4 are put together least significant first into float bits, which must read
        // as about 1.31.
        assertEquals(1.31f, Float.intBitsToFloat((heart[1] & 0xff) | (heart[2] & 0xff) << 8 | (heart[3] & 0xff) << 16 | (heart[4] & 0xff) << 24), 0.01f);
        // Bytes 5 and 6 read as 4 and 30.
        assertEquals("4 30", heart[5] + " " + heart[6]);
        ((TrackStopView) track.findViewById(R.id.iv_finish)).startAnim();
        // Runs 2.1 s of main-looper time so that the hold started by startAnim can complete and
        // finish the screen.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertTrue(track.isFinishing());
        // After finishing, the watch must have received the status-4 packet for mode 0.
        assertTrue(watch.received.stream().anyMatch(b -> Arrays.equals(b, mode(4, 0))));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void anOutdoorRunInChinaIsTrackedOnAMapSentToTheWatchAndStored() throws Exception {
        readyToTrack();
        Watch watch = connect();
        start(countDown(0), watch, 0);
        TrackActivity track = next(TrackActivity.class);
        // activate is given an empty listener before fixes are passed straight to
        // onLocationChanged.
        track.activate(location -> { });
        run(track, watch, i -> {
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(39.9 + i * 0.0002);
            fix.setLongitude(116.4);
            // 3.7 m/s is 1000 / 3.7 ≈ 270 s a kilometre, which is the 4:30 that run expects in the
            // heart packet.
            fix.setSpeed(3.7f);
            fix.setAccuracy(5);
            fix.setGpsAccuracyStatus(1);
            track.onLocationChanged(fix);
        });
        // The first stored path holds one "lat,lon" entry per fix, split by ";", beginning with
        // the first fix as given.
        String path = GpsDataDaoManager.getAllPathRecord().get(0).getPathLineString();
        assertEquals(60, path.split(";").length);
        assertTrue(path.startsWith("39.9,116.4;"));
    }

    @Test
    public void anOutdoorRunAbroadIsTrackedOnGoogleMapsSentToTheWatchAndStored() throws Exception {
        readyToTrack();
        Watch watch = connect();
        start(countDown(0), watch, 0);
        TrackGoogleActivity track = next(TrackGoogleActivity.class);
        // Installs the map stub and hands its map to onMapReady, so the drawing calls can be
        // checked in map.calls.
        MapStandIn map = MapStandIn.install();
        track.onMapReady(map.map());
        // locationCallback is private; reflection lets the test deliver fixes to it the way the
        // fused location client would.
        java.lang.reflect.Field callback = TrackGoogleActivity.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        run(track, watch, i -> {
            Location fix = new Location("fused");
            fix.setLatitude(51.5 + i * 0.0002);
            fix.setLongitude(-0.12);
            fix.setSpeed(3.7f);
            try {
                ((LocationCallback) callback.get(track)).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
            } catch (IllegalAccessException e) {
                // IntConsumer cannot throw a checked exception, so the reflection failure is
                // rethrown as a test failure.
                throw new AssertionError(e);
            }
        });
        assertTrue(map.calls.contains("addPolyline"));
        String path = GpsDataDaoManager.getAllPathRecord().get(0).getPathLineString();
        assertEquals(60, path.split(";").length);
        assertTrue(path, path.startsWith("51.5,-0.12;"));
    }

    @Test
    public void indoorWorkoutsShowTheWatchsHeartCaloriesAndTimeAndEndTheModeOnTheWatch() throws Exception {
        readyToTrack();
        Watch watch = connect();
        // Each row holds the mode sent to the fragment, the mode expected in the final status-4
        // packet, and the heart, calorie and time view ids. For mode 3 the end packet carries 6.
        int[][] screens = {{3, 6, R.id.bt_workout_hr, R.id.bt_workout_cal, R.id.bt_workout_time}, {5, 5, R.id.bt_yoga_hr, R.id.bt_yoga_cal, R.id.bt_yoga_time},
                {7, 7, R.id.bt_dance_hr, R.id.bt_dance_cal, R.id.bt_dance_time}};
        for (int[] s : screens) {
            start(countDown(s[0]), watch, s[0]);
            // The countdown starts the mode's screen through the application. That screen is then
            // built from the intent by its class name and taken through setup.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ActivityController<? extends BaseActivity> screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(BaseActivity.class), opened).setup();
            watch.exercise(101, 0, 900, 9000);
            idle();
            // After the watch reports exercise data, the screen must show a heart value starting
            // "101", calories starting "90" and 900 formatted as sport time.
            assertTrue(text(screen.get(), s[2]).startsWith("101"));
            assertTrue(text(screen.get(), s[3]).startsWith("90"));
            assertTrue(text(screen.get(), s[4]).startsWith(DateUtil.getSportAxieTime(900)));
            if (s[0] == 3) {
                // Only the workout screen has the two progress views; they are expected to read
                // 50% and 25%.
                assertEquals("50% 25%", text(screen.get(), R.id.tv_cal_progress) + " " + text(screen.get(), R.id.tv_time_progress));
            }
            // After five seconds on the clock, the newest packet must again start with 0x17.
            tick(5);
            assertEquals(0x17, watch.received.get(watch.received.size() - 1)[0]);
            screen.pause().stop().destroy();
            // Tearing the screen down must send mode(4, s[1]) as the very last packet.
            assertArrayEquals(mode(4, s[1]), watch.received.get(watch.received.size() - 1));
        }
    }

    @Test
    public void guidedBreathingRunsOnTheWatchWithTheChosenLevelAndShowsTheHeartRate() throws Exception {
        readyToTrack();
        Watch watch = connect();
        Tab tab = Robolectric.buildActivity(Tab.class).setup().get();
        // Index 6 opens the breathing start screen instead of a countdown.
        tab.fragment.onItemClicktype(6);
        BreathStartActivity breath = next(BreathStartActivity.class);
        click(breath.findViewById(R.id.iv_breath_setting));
        BreathSettingActivity settings = next(BreathSettingActivity.class);
        click(settings.findViewById(R.id.radioButton_Junior));
        // The Junior level and duration3 choices are expected to come back later as arguments 1
        // and 3 of startBreathMode.
        click(settings.findViewById(R.id.radioButton_duration3));
        Thread.sleep(650);
        click(breath.findViewById(R.id.bt_breath_start));
        // The clock is advanced without idle; the loop below then runs the looper.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        // The warm-up pulse takes 10 s of frames; then the app sends the watch a heart packet every second.
        for (long end = SystemClock.uptimeMillis() + 11000; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        // With no heart readings yet, the heart packet is expected to carry all zeros.
        byte[] heartPacket = SingleDealData.sendHeartPackage(0.0f, 0, 0);
        assertTrue(watch.received.stream().anyMatch(b -> Arrays.equals(b, heartPacket)));
        // The breathing animation repeats until the session ends, so the watch's frames are queued before the looper runs.
        watch.exercise(66, 0, 70, 0);
        watch.exercise(255, 0, 180, 0);
        idle();
        // The count is taken after the session has ended, so three more seconds must add no new
        // zero heart packets.
        long packets = watch.received.stream().filter(b -> Arrays.equals(b, heartPacket)).count();
        tick(3);
        assertEquals(packets, watch.received.stream().filter(b -> Arrays.equals(b, heartPacket)).count());
        // The session must have been started on the watch with the chosen level and duration.
        assertTrue(watch.received.stream().anyMatch(b -> Arrays.equals(b, SingleDealData.startBreathMode(true, 1, 3))));
        assertEquals("66", text(breath, R.id.tv_breath_hrvalue));
        assertEquals(DateUtil.getSportAxieTime(60), text(breath, R.id.tv_countTimer));
        // The start button is visible again once the session has ended.
        assertEquals(View.VISIBLE, breath.findViewById(R.id.bt_breath_start).getVisibility());
    }

    @Test
    public void theGrowthRecordShowsTheRunsTheBackendHolds() throws Exception {
        loggedIn("J1963");
        // Builds an upload of two runs today, at 07:00 and at 18:00. The last detail value, 22.5
        // and 5.2, is what the growth screen sums as distance.
        UploadData upload = UploadUtils.getUploadData(ADDRESS, "sportTypeData");
        List<UploadData.DataTotalBean> runs = new ArrayList<>();
        for (String[] run : new String[][]{{"20" + today + " 07:00:00", "22.5"}, {"20" + today + " 18:00:00", "5.2"}}) {
            UploadData.DataTotalBean bean = new UploadData.DataTotalBean();
            bean.setTime(run[0]);
            bean.setDataDetail(Arrays.asList("0", "140", "3600", "6000", "330", "300", run[1]));
            runs.add(bean);
        }
        upload.setDataTotal(runs);
        // The runs are sent with uploadDatapath before the record list opens.
        UploadUtils.uploadDatapath(upload, new ArrayList<>(), 0);
        ExerciseRecordListActivity list = Robolectric.buildActivity(ExerciseRecordListActivity.class).setup().get();
        click(list.findViewById(R.id.iv_share));
        GrowthMianRecordActivity growth = next(GrowthMianRecordActivity.class);
        assertEquals("Ann", text(growth, R.id.title));
        // 22.5 + 5.2 = 27.7 km.
        assertEquals("27.7 " + growth.getString(R.string.Kilometre), text(growth, R.id.lichen_value));
        assertEquals("1" + growth.getString(R.string.Times), text(growth, R.id.half_value));
        // Two runs of 3600 s.
        assertEquals("2" + growth.getString(R.string.hour) + "0" + growth.getString(R.string.min_label), text(growth, R.id.time_value));
        click(growth.findViewById(R.id.record));
        GrowthRecordActivity records = next(GrowthRecordActivity.class);
        // This month's chart: one day with both runs.
        LineChartView chart = records.findViewById(R.id.LineChartView_recordt);
        // Both runs fall on today, so the month chart must have a line with exactly one point
        // whose value is the day's total of 27.7.
        assertTrue(chart.getLineChartData().getLines().stream().anyMatch(l -> l.getValues().size() == 1 && Math.abs(l.getValues().get(0).getY() - 27.7f) < 0.01f));
    }
}
