/*
 * Health-job tests run from MainActivity against a watch attached at ADDRESS and the test backend.
 * `settle` lets real time and looper time pass together, so the app's timers and its background
 * threads both move on, and `next` waits for the next screen the app starts. `connected` stores a
 * user, attaches and binds the watch, then connects it. Each test sets the samples or records on
 * the watch, drives the screens by clicks, then checks the displayed text, the chart point counts,
 * the stored rows and the requests the backend received. The blood-sugar tests keep `entry` and
 * `survey` in fields so they can check afterwards that the whole flow closed.
 */
package com.zallelin.jclife.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.JobTestBase;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BodyFatTipsActivity;
import com.zallelin.jclife.activity.EcgLandscapeActivity;
import com.zallelin.jclife.activity.EcgReportActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.blood_oxygen.BloodOxygenMeasurementActivity;
import com.zallelin.jclife.activity.blood_oxygen.BloodSugarMeasurementActivity;
import com.zallelin.jclife.activity.blood_oxygen.BloodSugarSurveyActivity;
import com.zallelin.jclife.activity.blood_oxygen.BloodSugarTestResultActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BodyFatDaoManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.EcgFragment;
import com.zallelin.jclife.fragment.SettingFragment;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

// ECG, body fat and blood-glucose jobs with the stand-in watch and backend, from MainActivity.
@RunWith(RobolectricTestRunner.class)
public class HealthJobsTest extends JobTestBase {

    // Real and looper time pass together (the app's timers and its background threads both run).
    static void settle(long millis) throws InterruptedException {
        // Each round moves the looper 10 ms and then sleeps 10 ms, so looper time can fall behind
        // `millis` when the work in a round is slow.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static void click(View v) {
        v.performClick();
        // idle() runs only the tasks already due; it does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Class<T> expected) throws InterruptedException {
        Intent intent = null;
        // Waits up to 5 s; skips the permission requests MainActivity makes.
        for (long end = System.currentTimeMillis() + 5000; (intent == null || intent.getComponent() == null) && System.currentTimeMillis() < end; ) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                settle(20);
            }
        }
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume, with the app's intent and
        // extras.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static String text(Activity v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static MainActivity main(long settle) throws InterruptedException {
        // `settle` gives the new activity that much time to sync with the watch before the test
        // looks at it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(settle);
        return main;
    }

    Watch connected(String deviceName) throws InterruptedException {
        UserInfo user = signedIn();
        // Birthday, height and weight are set before the insert so the stored profile has them.
        user.setBirthday("1990-05-01");
        user.setHeight(170);
        user.setWeight(60);
        UserInfoDaoManager.insertUser(user);
        // Attached before bound and connectDevice, so the connection finds it.
        Watch watch = WatchGatt.attach(RuntimeEnvironment.getApplication(), ADDRESS);
        bound(deviceName);
        BleManager.getInstance().connectDevice(ADDRESS);
        // Waits up to 500 rounds of settle(10), about 5 s or more; it does not assert the
        // connection came up.
        for (int i = 0; i < 500 && !BleManager.getInstance().isConnected(); i++) {
            settle(10);
        }
        return watch;
    }

    static boolean sent(Watch watch, byte[] command) {
        // True when any received frame equals the command byte for byte.
        return watch.received.stream().anyMatch(b -> Arrays.equals(command, b));
    }

    static int points(Activity a, int id) {
        LineChartData data = ((LineChartView) a.findViewById(id)).getLineChartData();
        // Counts the values of the first line, and gives 0 when the chart has no data or no lines.
        return data == null || data.getLines().isEmpty() ? 0 : data.getLines().get(0).getValues().size();
    }

    static int[] wave(int n, int amplitude) {
        int[] v = new int[n];
        for (int i = 0; i < n; i++) {
            // A sine of period 16π, about 50 samples; e.g. i = 8 with amplitude 3000 gives (int)
            // 2524.4 = 2524, truncated towards zero.
            v[i] = (int) (amplitude * Math.sin(i / 8.0));
        }
        return v;
    }

    @Test
    public void bodyFatRecordsFromTheWatchAreStoredAndListedWithBmiAndLevels() throws Exception {
        Watch watch = connected("J1936");
        // The record is dated today, in the same yy.MM.dd form the DAO is queried with.
        String today = new SimpleDateFormat("yy.MM.dd", Locale.ENGLISH).format(new Date());
        watch.addBodyFat(today + " 08:30:00", 215, 452, 551, 28, 168, 80, 600, 172, 0, 0, 0, 1450, 33, 80);
        // The 2000 ms let MainActivity fetch the body-fat record from the watch and store it.
        MainActivity main = main(2000);
        assertEquals(1, BodyFatDaoManager.queryData(today).size());
        click(main.findViewById(R.id.iv_more));
        settle(100);
        assertEquals("17.2", text(main, R.id.tv_bmiValue));
        assertEquals("33", text(main, R.id.tv_bodyAgeValue));
        assertEquals("21.5 %", text(main, R.id.bt_bodyfat_percent));
        assertEquals("08:30:00", text(main, R.id.tv_bodyFat_date));
        Drawable bmiLevel = ((TextView) main.findViewById(R.id.tv_bmiValue)).getCompoundDrawables()[2];
        // The BMI row shows a down arrow and the body-composition row an up arrow.
        assertEquals(R.drawable.body_fat_arrow_down, shadowOf(bmiLevel).getCreatedFromResId());
        assertEquals(R.drawable.body_fat_arrow_up, shadowOf(((ImageView) main.findViewById(R.id.iv_bc_level)).getDrawable()).getCreatedFromResId());

        click(main.findViewById(R.id.tv_bmi));
        BodyFatTipsActivity tips = next(BodyFatTipsActivity.class);
        assertEquals(text(main, R.id.tv_bmi), text(tips, R.id.bt_device_title));
        // The tips screen takes the BMI row's title and loads the BMI page.
        assertEquals("http://tips.example/app/en/bmi.html", shadowOf((WebView) tips.findViewById(R.id.webView)).getLastLoadedUrl());
        click(tips.findViewById(R.id.iv_back));
        assertTrue(tips.isFinishing());
    }

    MainActivity ecgStarted() throws InterruptedException {
        // The more view is opened, the ECG dialog confirmed and measurement started, then 300 ms
        // let the first samples arrive.
        MainActivity main = main(1000);
        click(main.findViewById(R.id.iv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_startecg_ok));
        click(main.findViewById(R.id.bt_startEcg));
        settle(300);
        return main;
    }

    @Test
    public void ecgMeasurementShowsPpgAndHeartRateStoresTheResultAndOpensTheReport() throws Exception {
        Watch watch = connected("J1790");
        watch.ecgSamples = wave(140, 3000);
        watch.ppgSamples = wave(210, 2000);
        watch.ecgHeart = 72;
        watch.ecgHrv = 45;
        // The report opens from a timer's thread through the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        List<String> ppg = new ArrayList<>();
        // Subscribed before measuring starts, so no PPG value posted on the bus is missed.
        RxBus.getInstance().toObservable(BleData.class).filter(d -> EcgFragment.ppgValueAction.equals(d.getAction())).subscribe(d -> ppg.add(d.getData()));
        MainActivity main = ecgStarted();
        // The app must have started ECG and PPG with mode 0x04.
        assertTrue(sent(watch, SingleDealData.enableEcgPPg(0x04)));
        // Each PPG sample must arrive in order, as float text, e.g. 2000 as "2000.0".
        assertEquals(Arrays.stream(watch.ppgSamples).mapToObj(v -> (float) v + "").collect(Collectors.toList()), ppg);
        assertEquals("72", text(main, R.id.textView_ecg_hr));
        assertEquals("45", text(main, R.id.textView_ecg_hrv));
        assertTrue(points(main, R.id.lineChartView_ppg) > 0);
        // The ECG trace comes only from the algorithm, whose licence check refuses: it stays empty.
        assertEquals(0, points(main, R.id.lineChartView_ecg));

        click(main.findViewById(R.id.iv_change_display));
        EcgLandscapeActivity landscape = next(EcgLandscapeActivity.class);
        watch.ecgHeart = 75;
        // A new measurement from the watch must reach the landscape screen, now showing 75.
        watch.measure();
        settle(300);
        assertEquals("75", text(landscape, R.id.textView_ecg_hr));
        assertTrue(points(landscape, R.id.lineChartView_ppg) > 0);

        // Of the eight values, the stored record keeps 45, 1, 72, 120, 80 and 16; 30 and 2 are not
        // checked here.
        watch.ecgResult(45, 1, 72, 30, 120, 80, 2, 16);
        settle(300);
        // The result closes the landscape screen and opens the report.
        assertTrue(landscape.isFinishing());
        EcgReportActivity report = next(EcgReportActivity.class);
        String date = report.getIntent().getStringExtra(EcgReportActivity.ECGDATE);
        HealthData stored = HealthDataDaoManager.queryDataByDate(date);
        assertEquals(Arrays.asList(ADDRESS, 1, 45, 1, 72, 120, 80, 16), Arrays.asList(stored.getAddress(), stored.getDataMode(), stored.getHrv(),
                stored.getBloodValue(), stored.getHeartRate(), stored.getHighBloodPressure(), stored.getLowBloodPressure(), stored.getBreathValue()));
        File file = new File(report.getIntent().getStringExtra(EcgReportActivity.ECGPATH));
        assertTrue(file.getName().endsWith(DateUtil.getEcgFormatTimeString(stored.getFileName()) + ".ecg"));
        // The ECG file is empty, because the ECG trace stayed empty.
        assertEquals(0, file.length());
        assertEquals("HR:72 bpm", text(report, R.id.bt_ecgReport_HR));
        assertEquals("BP:120/80 mmHg", text(report, R.id.bt_ecgReport_BP));
        assertEquals(date, text(report, R.id.bt_ecgReport_date));
        // Back on MainActivity, the start button is offered again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bt_startEcg).getVisibility());
    }

    @Test
    public void ecgReportOfAStoredRecordShowsItsTraceAndValues() throws Exception {
        connected("J1790");
        HealthData record = new HealthData();
        record.setAddress(ADDRESS);
        record.setTime("24.03.07 08:30:00");
        record.setDataMode(1);
        record.setHeartRate(66);
        record.setHrv(40);
        // A breath value of 0 must show as "BR:--".
        record.setBreathValue(0);
        HealthDataDaoManager.insertData(record);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ecg.ecg");
        // Six tokens, of which only four are plain integers (12, -34, 9000, -9000), and the chart
        // must show exactly 4 points.
        Files.write(file.toPath(), "12,-34,5-6,null,9000,-9000,".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EcgReportActivity.class)
                .putExtra(EcgReportActivity.ECGPATH, file.getPath()).putExtra(EcgReportActivity.ECGDATE, record.getTime());
        EcgReportActivity report = Robolectric.buildActivity(EcgReportActivity.class, intent).setup().get();
        assertEquals("HR:66 bpm", text(report, R.id.bt_ecgReport_HR));
        assertEquals("HRV:40", text(report, R.id.bt_ecgReport_HRV));
        assertTrue(text(report, R.id.bt_ecgReport_RR).startsWith("BR:-- "));
        assertEquals(4, points(report, R.id.LineChartView_ecgReport));
    }

    @Test
    public void interruptedEcgMeasurementHidesTheChartsAndStoresNothing() throws Exception {
        Watch watch = connected("J1790");
        watch.ppgSamples = wave(70, 2000);
        watch.ecgHeart = 72;
        MainActivity main = ecgStarted();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lineChartView_ecg).getVisibility());
        // Ends the measurement from the watch's side; after 1.5 s the ECG chart is hidden, the
        // start button back, the heart rate "--" and no record stored.
        watch.endMeasurement(0x9C, 0x02);
        settle(1500);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.lineChartView_ecg).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bt_startEcg).getVisibility());
        assertEquals("--", text(main, R.id.textView_ecg_hr));
        assertTrue(HealthDataDaoManager.queryAllData().isEmpty());
        // Drains every started intent; any with a component would mean a screen, such as the
        // report, was opened.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent()); // no report: only MainActivity's permission requests
        }
    }

    /**
     * Kept in fields so the blood-sugar tests can check every screen of the flow finished.
     */
    BloodOxygenMeasurementActivity entry;
    BloodSugarSurveyActivity survey;

    // Settings row 3 on a 1770 -> entry -> survey -> measurement.
    BloodSugarMeasurementActivity bloodSugarStarted() throws InterruptedException {
        MainActivity main = main(1000);
        // Opens the settings tab, whose fragment is found by its tag "4".
        click(main.findViewById(R.id.RadioButton_setting));
        ((SettingFragment) main.getSupportFragmentManager().findFragmentByTag("4")).onItemClick(3);
        entry = next(BloodOxygenMeasurementActivity.class);
        click(entry.findViewById(R.id.bloodOxygen_btn_next));
        survey = next(BloodSugarSurveyActivity.class);
        click(survey.findViewById(R.id.bloodOxygen_btn_next));
        BloodSugarMeasurementActivity measure = next(BloodSugarMeasurementActivity.class);
        settle(300);
        return measure;
    }

    @Test
    public void bloodSugarEstimatePostsTheWatchPpgAndShowsTheAnswer() throws Exception {
        Watch watch = connected("Actxa Glo");
        // Shifted up by 2000, so every sample lies between 1100 and 2900 and is positive.
        watch.ppgSamples = Arrays.stream(wave(40, 900)).map(v -> v + 2000).toArray();
        BloodSugarMeasurementActivity measure = bloodSugarStarted();
        // Opening the measurement screen must send test command 0x01.
        assertTrue(sent(watch, SingleDealData.ControlBloodSugarTest1770(0x01, 0)));
        // Five minutes of looper time to run through the measurement, after which command 0x03
        // must have been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        settle(300);
        assertTrue(sent(watch, SingleDealData.ControlBloodSugarTest1770(0x03, 0)));
        JsonObject posted = server.received("/jcloud/jclifedata/bgmuser/prediction").get(0);
        // The prediction request carries the signed-in uid, the watch MAC and the raw samples.
        assertEquals(Long.parseLong(uid), posted.get("userId").getAsLong());
        assertEquals(ADDRESS, posted.get("mac").getAsString());
        // ppgData is a JSON array of the integers, matching Arrays.toString without spaces, e.g.
        // [2000,2112,...].
        assertEquals(Arrays.toString(watch.ppgSamples).replace(" ", ""), posted.get("ppgData").toString());
        BloodSugarTestResultActivity result = next(BloodSugarTestResultActivity.class);
        assertEquals("normal", text(result, R.id.tv_bgm_status));
        assertEquals("100%", text(result, R.id.tv_bgm_probability));
        click(result.findViewById(R.id.bloodOxygen_btn_next));
        // Pressing next on the result must close result, measurement, survey and entry alike.
        assertTrue(result.isFinishing() && measure.isFinishing() && survey.isFinishing() && entry.isFinishing());
    }

    @Test
    public void bloodSugarTestEndedByTheWatchClosesTheFlowWithoutUpload() throws Exception {
        Watch watch = connected("Actxa Glo");
        watch.ppgSamples = wave(16, 900);
        BloodSugarMeasurementActivity measure = bloodSugarStarted();
        // The watch ends the test itself; the dialog's confirm button must close all three
        // screens.
        watch.endMeasurement(0x78, 2);
        settle(300);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_confim));
        assertTrue(measure.isFinishing());
        assertTrue(survey.isFinishing());
        assertTrue(entry.isFinishing());
        // A further five minutes of looper time still leave no prediction request on the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(server.received("/jcloud/jclifedata/bgmuser/prediction").isEmpty());
    }
}
