/*
 * Exercises the device screens as a user would: binding a watch by scan or QR code, device and
 * notification settings, alarms, activity reminders, goals, measurement intervals, sport modes,
 * blood-pressure calibration, factory reset, remote camera, classic Bluetooth, background pages
 * and switching between bound watches. It checks the exact packets the attached watch receives
 * against those built by the same SingleDealData encoders. Before each test phone() clears the
 * first-launch flag, initializes the application, grants the needed permissions, enables GPS and
 * attaches a watch at ADDRESS. Looper time moves through run(), so delayed scans and timeouts can
 * be stepped through, while click() adds a real sleep for screens that throttle taps.
 */
package com.zallelin.jclife.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.jclife.JobTestBase;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.*;
import com.zallelin.jclife.adapter.ClockAdapter;
import com.zallelin.jclife.adapter.SportmodeSetAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.NotifyDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.fragment.DeviceNotFindFragment;
import com.zallelin.jclife.fragment.SettingFragment;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.utils.NotificationListener;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.MyItemSetTouchHelper;
import com.zallelin.jclife.view.widget.views.WheelView;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Device jobs (jobs.md B) from the screens they start on, against the stand-in watch.
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest extends JobTestBase {
    /**
     * Application used for shadows, system services and the intents the tests build.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Adapter whose registered LE scan callbacks advertise() calls.
     */
    BluetoothAdapter adapter;
    /**
     * Watch at ADDRESS; the tests read its received, notifications, alarms and settings records.
     */
    Watch watch;

    @Before
    public void phone() throws Exception {
        // The preference is written before init(), and permissions and the location provider are
        // set before any screen opens, so screens opened in a test find all of them in place.
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Is_First", false);
        MyApplication.instance().init();
        // Granted up front so no screen stops at a runtime permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        // Reports the GPS provider as enabled to screens that check for location before scanning.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        watch = WatchGatt.attach(app, ADDRESS);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
    }

    static void run(long millis) {
        // Advances the main looper's clock and runs every task due in that span, so posted delays
        // fire without real waiting, e.g. run(10000) moves ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // For screens that drop taps within 600 ms of the last one (Utils.isFastClick).
    static void click(Activity a, int id) throws InterruptedException {
        // The real 650 ms sleep clears the 600 ms window, and the following 10 ms of looper time
        // lets the click's posted work run.
        Thread.sleep(650);
        a.findViewById(id).performClick();
        run(10);
    }

    static <T extends View> T view(Activity a, int id) {
        return a.findViewById(id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        run(10);
    }

    static View row(RecyclerView rows, int position) {
        // An unspecified height lets every row be laid out; a position with no bound holder ends
        // in NullPointerException.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // An activity that was never started leaves a null intent and ends in NullPointerException
        // here.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        // 100 ms of looper time lets the screen's startup requests to the watch go out before the
        // test checks them.
        run(100);
        return a;
    }

    void connected(String name) {
        bound(name);
        BleManager.getInstance().connectDevice(ADDRESS);
        // One simulated second lets the connection complete.
        run(1000);
        assertTrue(BleManager.getInstance().isConnected());
        // Clears packets sent while connecting, so later got() checks only see what the screen
        // under test sends.
        watch.received.clear();
    }

    boolean got(byte[] command) {
        // True if any received packet equals the command byte for byte.
        return watch.received.stream().anyMatch(b -> Arrays.equals(b, command));
    }

    // A device advertising its name to whoever scans.
    void advertise(String name, String address) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // One advertising structure: byte 0 is the length of what follows (type byte plus name)
        // and byte 1 is 0x09, the BLE complete-local-name type, followed by the name; a
        // five-character name gives a 7-byte record with length byte 6.
        byte[] record = new byte[name.length() + 2];
        record[0] = (byte) (name.length() + 1);
        record[1] = 0x09;
        System.arraycopy(name.getBytes(), 0, record, 2, name.length());
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            // Every registered scan callback receives the device at -60 dBm.
            callback.onLeScan(device, -60, record);
        }
        run(10);
    }

    static <T extends DialogFragment> T shown(FragmentActivity a, String tag) {
        @SuppressWarnings("unchecked")
        T f = (T) a.getSupportFragmentManager().findFragmentByTag(tag);
        // Only checks that the fragment exists under the tag; the unchecked cast lets each caller
        // choose the fragment type.
        assertNotNull("no " + tag, f);
        return f;
    }

    @Test
    public void bindAWatchFoundInTheScan() {
        BindDeviceActivity bind = open(BindDeviceActivity.class);
        advertise("Headphones", "C0:11:22:33:44:66");
        // A device with an unrelated name is ignored, and no device list appears for it.
        assertNull(bind.getSupportFragmentManager().findFragmentByTag("device"));
        advertise("J2206", ADDRESS);
        ListView found = shown(bind, "device").getView().findViewById(R.id.listView_device);
        // The list holds only the watch; picking it connects, stores it under its address with its
        // advertised name, shows a success toast and finishes the screen.
        assertEquals(1, found.getCount());
        found.performItemClick(null, 0, 0);
        run(1000);
        assertTrue(BleManager.getInstance().isConnected());
        assertEquals("J2206", BindDeviceInfoDaoManager.queryData(ADDRESS).getDeviceName());
        assertEquals(string(R.string.connected_success), ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void bindByQrCodeSendsTheBindCommandAndStoresTheWatchOnItsAnswer() throws Exception {
        BindDeviceActivity bind = open(BindDeviceActivity.class);
        // Text the scanner screen returns as its result, with imei and device fields.
        ScanKitActivity.scannedText = "imei:c01122334455,device:J2206";
        click(bind, R.id.bt_bind_device);
        Intent request = shadowOf(bind).peekNextStartedActivityForResult().intent;
        // Creating the scanner is enough for it to set its result, which is then passed back to
        // the bind screen by hand.
        Activity scanner = Robolectric.buildActivity(ScanKitActivity.class, request).create().get();
        shadowOf(bind).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        advertise("J2206", ADDRESS);
        run(1000);
        // Once the scan finds the watch named in the code, the app sends the bind command with
        // true, the watch marks itself bound and the device is stored.
        assertTrue(got(SingleDealData.toBandDevics(true)));
        assertTrue(watch.bound);
        assertEquals("J2206", BindDeviceInfoDaoManager.queryData(ADDRESS).getDeviceName());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aWatchInDfuModeFoundInTheScanOpensTheFirmwareUpdate() {
        // Folder the firmware is taken from; the update intent carries it with firmware.zip
        // appended, e.g. "/sdcard/ota/" becomes "/sdcard/ota/firmware.zip".
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_RES_FILEPATH", "/sdcard/ota/");
        BindDeviceActivity bind = open(BindDeviceActivity.class);
        // A device advertising DfuTarg is listed, and picking it opens the firmware update screen
        // instead of binding, so nothing is stored.
        advertise("DfuTarg", "C0:11:22:33:44:77");
        ((ListView) shown(bind, "device").getView().findViewById(R.id.listView_device)).performItemClick(null, 0, 0);
        Intent ota = shadowOf(app).getNextStartedActivity();
        assertEquals(OtaActivity.class.getName(), ota.getComponent().getClassName());
        assertEquals("/sdcard/ota/firmware.zip", ota.getStringExtra("zallelin.dfu.extra.EXTRA_FILE_PATH"));
        assertTrue(BindDeviceInfoDaoManager.queryAllData().isEmpty());
    }

    @Test
    public void aScanThatFindsNothingShowsNotFoundWhoseRefreshScansAgain() {
        BindDeviceActivity bind = open(BindDeviceActivity.class);
        advertise("Headphones", "C0:11:22:33:44:66");
        // Ten seconds of looper time lets the scan time out: its callbacks are unregistered and
        // the not-found fragment is shown.
        run(10000);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        DeviceNotFindFragment notFound = shown(bind, "deviceNotFind");
        // Refresh removes the not-found fragment and starts scanning again, so a later
        // advertisement produces the device list.
        notFound.getView().findViewById(R.id.bt_device_refresh).performClick();
        run(10);
        assertFalse(notFound.isAdded());
        advertise("J2206", ADDRESS);
        assertNotNull(bind.getSupportFragmentManager().findFragmentByTag("device"));
    }

    @Test
    public void deviceSettingsAreWrittenToTheWatchAndReadBackFromIt() {
        connected("J2206");
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        // Opening the screen asks the watch for its device info.
        assertTrue(got(SingleDealData.sendData(SendCmdState.GET_DEVICE_INFO)));
        // choices[0] is the temperature unit; the rest line up one to one with groups below, hence
        // choices[i + 1].
        int[] choices = {R.id.RadioButton_unitf, R.id.RadioButton_12, R.id.RadioButton_mile, R.id.RadioButton_left, R.id.RadioButton_brightness2, R.id.RadioButton_LanguageOther};
        for (int id : choices) {
            settings.findViewById(id).performClick();
        }
        ((CompoundButton) view(settings, R.id.SwitchCompat_Lift_the_wrist)).setChecked(true);
        ((CompoundButton) view(settings, R.id.SwitchCompat_findPhone)).setChecked(false);
        run(100);
        // Choosing Fahrenheit sends the unit command to the watch and also stores the choice in
        // preferences.
        assertTrue(got(SingleDealData.SetTempUnit(SingleDealData.TempUnit_F, 4)));
        assertTrue(SharedPreferenceUtils.getBoolean("KEY_TempUnit", false));
        settings.finish();
        // The preferences are overwritten with different values before reopening, yet the reopened
        // screen shows the earlier choices, so it takes them from the watch's answer and writes
        // the time mode back, leaving TimeMode false.
        SharedPreferenceUtils.setSpBoolean("TimeMode", true);
        SharedPreferenceUtils.setSpBoolean("DistanceUnit", false);
        SharedPreferenceUtils.setSpBoolean("Lift_the_wrist", false);
        DeviceSettingActivity again = open(DeviceSettingActivity.class);
        int[] groups = {R.id.RadioGroup_timemode, R.id.RadioGroup_distance, R.id.RadioGroup_hand, R.id.RadioGroup_brightness, R.id.RadioGroup_Language};
        for (int i = 0; i < groups.length; i++) {
            assertEquals(choices[i + 1], ((RadioGroup) view(again, groups[i])).getCheckedRadioButtonId());
        }
        assertTrue(((CompoundButton) view(again, R.id.SwitchCompat_Lift_the_wrist)).isChecked());
        assertFalse(((CompoundButton) view(again, R.id.SwitchCompat_findPhone)).isChecked());
        assertFalse(SharedPreferenceUtils.getBoolean("TimeMode", true));
    }

    @Test
    public void aWatchSetToFollowThePhoneLanguageReadsBackAsFollowing() {
        connected("Beat One Watch");
        // For this model, choosing the follow-phone language and reopening shows the same choice
        // again.
        open(DeviceSettingActivity.class).findViewById(R.id.RadioButton_LanguageOther).performClick();
        run(100);
        DeviceSettingActivity again = open(DeviceSettingActivity.class);
        assertEquals(R.id.RadioButton_LanguageOther, ((RadioGroup) view(again, R.id.RadioGroup_Language)).getCheckedRadioButtonId());
    }

    StatusBarNotification posted(String pkg, String ticker) {
        // The title is fixed and both the text and the ticker carry the given string; the package
        // is what decides whether it is forwarded.
        Notification n = new Notification.Builder(app, "chat").setContentTitle("Ann").setContentText(ticker).setTicker(ticker).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, android.os.Process.myUserHandle(), 0);
    }

    @Test
    public void chosenAppsNotificationsAreForwardedToTheWatch() throws Exception {
        connected("J1755");
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        // With the listener not enabled, the first tap opens the system listener settings; once
        // NotificationListener is registered in the secure setting, the second tap opens the app's
        // notification list.
        click(settings, R.id.bt_to_notify);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", new ComponentName(app, NotificationListener.class).flattenToString());
        click(settings, R.id.bt_to_notify);
        NotifySettingActivity notify = next(NotifySettingActivity.class);
        RecyclerView rows = view(notify, R.id.RecyclerView_notify);
        assertEquals("WeChat / SMS", text(row(rows, 2), R.id.button_notify_name));
        ((CompoundButton) view(notify, R.id.SwitchCompat_notify_all)).setChecked(true);
        ((CompoundButton) row(rows, 3).findViewById(R.id.switch1)).setChecked(false);
        assertEquals("WhatsApp / VK", text(row(rows, 9), R.id.button_notify_name));
        ((CompoundButton) row(rows, 9).findViewById(R.id.switch1)).setChecked(false);
        assertTrue(NotifyDataDaoManager.getNotifyData(2).isEnable());
        assertFalse(NotifyDataDaoManager.getNotifyData(3).isEnable());

        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // Of the three notifications only the one from the app whose row stayed on reaches the
        // watch; the others are dropped.
        listener.onNotificationPosted(posted("com.facebook.katana", "Bob: hi"));
        listener.onNotificationPosted(posted("com.whatsapp", "Dan: hello"));
        listener.onNotificationPosted(posted("com.tencent.mm", "Carol: see you at 6"));
        run(100);
        Notifier expected = new Notifier();
        expected.setNotifierType(MyApplication.getZallelinDevice().getNotifierType());
        // The ticker is split at ": " into title and text, e.g. "Carol: see you at 6" gives title
        // Carol and text "see you at 6", sent with type 2.
        expected.setType(2);
        expected.setTitle("Carol");
        expected.setInfo("see you at 6");
        assertEquals(1, watch.notifications.size());
        assertArrayEquals(SingleDealData.sendData(SendCmdState.SET_NOTIFIER, expected), watch.notifications.get(0));
        // text longer than the packet is cut after the last whole emoji that fits
        String smiles = new String(Character.toChars(0x1F600)).repeat(20);
        listener.onNotificationPosted(posted("com.tencent.mm", "Carol: " + smiles));
        run(100);
        byte[] sent = watch.notifications.get(1);
        // Byte 2 holds the text length and the text starts at byte 3; substring(0, 30) is 15 whole
        // characters, 60 UTF-8 bytes, so none is split.
        assertEquals(79, sent.length);
        assertEquals(smiles.substring(0, 30), new String(sent, 3, sent[2], StandardCharsets.UTF_8));
        // a power-saving model gets the title, then the text in chunks
        bound("J2206");
        // Binding the other model changes the notifier type, so the expected object is updated to
        // match.
        expected.setNotifierType(MyApplication.getZallelinDevice().getNotifierType());
        listener.onNotificationPosted(posted("com.tencent.mm", "Carol: see you at 6"));
        // 1100 ms lets the delayed chunk sends go out; packets 2 and 3 are the title and the first
        // text chunk, split using MainActivity.phoneDataLength.
        run(1100);
        assertArrayEquals(SingleDealData.NotifyTitle(expected, MainActivity.phoneDataLength), watch.notifications.get(2));
        assertArrayEquals(SingleDealData.NotifyInfo(expected, MainActivity.phoneDataLength).get(0), watch.notifications.get(3));
    }

    @Test
    public void alarmsAreAddedOnTheWatchAndListedFromIt() throws Exception {
        connected("J2206");
        click(open(ClockActivity.class), R.id.bt_other_clock);
        ClockListActivity list = next(ClockListActivity.class);
        run(100);
        click(list, R.id.iv_share);
        // Read before next() consumes it, so the editor's result can be routed back to the list.
        Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
        AlarmSetActivity set = next(AlarmSetActivity.class);
        ((WheelView) view(set, R.id.wheelView_hour)).setCurrentItem(7);
        ((WheelView) view(set, R.id.wheelView_min)).setCurrentItem(30);
        ((TextView) view(set, R.id.etClockContent)).setText("Pills");
        set.findViewById(R.id.radio_Medicine).performClick();
        click(set, R.id.bt_week);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 6, 6);
        answer(DialogInterface.BUTTON_NEGATIVE);
        click(set, R.id.bt_clock_confim);
        run(100);
        assertEquals(1, watch.alarms.size());
        // Another dialog appears after saving; it is dismissed with its negative button before the
        // result goes back to the list.
        answer(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(list).receiveResult(request, shadowOf(set).getResultCode(), null);
        run(100);
        List<Clock> listed = ((ClockAdapter) ((RecyclerView) view(list, R.id.RecyclerView_clock_setting)).getAdapter()).getClockList();
        Clock clock = listed.get(0);
        // The list reads back one alarm with its time, type 2 for the medicine choice, content and
        // week value 127.
        assertEquals("1 07:30 2 Pills 127", listed.size() + String.format(" %02d:%02d %d %s %d", clock.getHour(), clock.getMinute(), clock.getType(), clock.getContent(), clock.getWeek()));
    }

    static byte[] period(int step, boolean enable) {
        SportPeriod p = new SportPeriod();
        p.setStartHour(9);
        p.setEndHour(18);
        p.setIntervalTime(60);
        p.setLeastStep(step);
        p.setWeek(31);
        p.setEnable(enable);
        // Reminder period from 9 to 18 with a 60-minute interval and week value 31; only the step
        // threshold and the switch vary between calls.
        return SingleDealData.sendData(SendCmdState.SET_SPORT_PERIOD, p);
    }

    @Test
    public void activityReminderIsReadSwitchedAndChangedOnTheWatch() throws Exception {
        connected("J2206");
        // The watch starts with a 50-step, enabled period, so the screen shows what it reads from
        // the watch.
        watch.write(period(50, true));
        ClockActivity clock = open(ClockActivity.class);
        ((CompoundButton) view(clock, R.id.SwitchCompat_ActivityClock)).setChecked(false);
        run(100);
        // Turning the switch off rewrites the same period with enable false under setting key
        // 0x25.
        assertArrayEquals(period(50, false), watch.settings.get(0x25));
        click(clock, R.id.bt_activity_clock);
        ActivityClockActivity reminder = next(ActivityClockActivity.class);
        run(100);
        View screen = reminder.getWindow().getDecorView();
        assertEquals("09:00 18:00 50", text(screen, R.id.button_starttime) + " " + text(screen, R.id.button_endtime) + " " + text(screen, R.id.button_step));
        click(reminder, R.id.button_step);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.WheelView_interval)).setCurrentItem(1);
        // Wheel position 1 in the step dialog gives 100 steps once the reminder is confirmed.
        answer(DialogInterface.BUTTON_POSITIVE);
        click(reminder, R.id.bt_activityclock_confim);
        run(100);
        assertArrayEquals(period(100, true), watch.settings.get(0x25));
    }

    // A finger drawn right to left over a ruler by the given number of ticks.
    static void drag(View ruler, int ticks) {
        // Ticks are 10 dp apart in pixels; the move goes left by ticks times that spacing, so a
        // negative count drags right.
        float spacing = ScreenUtils.dip2px(ruler.getContext(), 10);
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500 - ticks * spacing, 10, 0));
    }

    @Test
    public void stepGoalGoesToTheWatchSleepGoalIsKept() throws Exception {
        connected("J2206");
        GoalActivity goal = open(GoalActivity.class);
        drag(view(goal, R.id.DecimalScaleRulerView_steps), 20);
        drag(view(goal, R.id.DecimalScaleRulerView_sleep), -10);
        click(goal, R.id.bt_goal_confim);
        run(100);
        PersonalGoal expected = new PersonalGoal();
        expected.setStepGoal(12000);
        // Only the step goal, 12000, goes to the watch under key 0x0B; the sleep goal stays local
        // at 420.
        assertArrayEquals(SingleDealData.sendData(SendCmdState.SET_GOAL, expected), watch.settings.get(0x0B));
        assertEquals(420f, SharedPreferenceUtils.getFloat("zallelin_jclife_app_0KEY_Sleep_goal", 0f), 0.01);
        // The stored goal is reset to 10000, yet the reopened screen shows 12000, so it reads the
        // goal back from the watch.
        SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_Step_goal", 10000);
        assertEquals("12000", text(open(GoalActivity.class).getWindow().getDecorView(), R.id.tv_goal_steps));
    }

    @Test
    public void autoMeasureIntervalsAreSetPerMeasurement() throws Exception {
        connected("J2206");
        // Types 1 to 4 each pick wheel position type + 1, confirm, and reopen to check that the
        // position was kept.
        for (int type = 1; type <= 4; type++) {
            Intent intent = new Intent(app, AutoHeartActivity.class).putExtra(AutoHeartActivity.KEY_MeasureType, type);
            AutoHeartActivity auto = Robolectric.buildActivity(AutoHeartActivity.class, intent).setup().get();
            run(100);
            ((WheelView) view(auto, R.id.wheelView_autoHeart)).setCurrentItem(type + 1);
            click(auto, R.id.bt_goal_confim);
            auto.finish();
            AutoHeartActivity again = Robolectric.buildActivity(AutoHeartActivity.class, intent).setup().get();
            run(100);
            assertEquals(type + 1, ((WheelView) view(again, R.id.wheelView_autoHeart)).getCurrentItem());
        }
        // Each type ends up as its own setting key at or above 0x2A00, four in all.
        assertEquals(4, watch.settings.keySet().stream().filter(k -> k >= 0x2A00).count());
    }

    @Test
    public void sportModesAreChosenReorderedAndSentToTheWatch() {
        connected("J2206");
        SportModeSetActivity modes = open(SportModeSetActivity.class);
        RecyclerView chosen = view(modes, R.id.RecyclerView1);
        assertEquals(18, chosen.getAdapter().getItemCount());
        // Tapping the show toggle on the last of 18 rows removes that mode from the chosen set,
        // leaving 17.
        row(chosen, 17).findViewById(R.id.health_isshow).performClick();
        // Lays out the top rows so holders exist for positions 0 and 1 before the move.
        row(chosen, 0);
        // Swaps the first two modes, so the expected order is 1, 0, 2, ..., 16.
        new MyItemSetTouchHelper((SportmodeSetAdapter) chosen.getAdapter()).onMove(chosen, chosen.findViewHolderForAdapterPosition(0), chosen.findViewHolderForAdapterPosition(1));
        modes.findViewById(R.id.more_text).performClick();
        run(100);
        List<Integer> order = new ArrayList<>(Arrays.asList(1, 0));
        for (int i = 2; i < 17; i++) {
            order.add(i);
        }
        assertArrayEquals(SingleDealData.SportModeSet(17, order), watch.settings.get(0xAC));
        assertEquals(string(R.string.Successful), ShadowToast.getTextOfLatestToast());
        assertTrue(modes.isFinishing());
    }

    @Test
    public void socialDistanceAlertIsSwitchedOnTheWatch() {
        connected("J2206");
        SocialSettingActivity social = open(SocialSettingActivity.class);
        CompoundButton alert = view(social, R.id.switchCompat);
        // The alert starts on; turning it off sends 255 in byte 2 under key 0x98 and turning it on
        // sends 2, and the reopened screen reflects the last state.
        assertTrue(alert.isChecked());
        alert.setChecked(false);
        run(100);
        assertEquals((byte) 255, watch.settings.get(0x98)[2]);
        social.finish();
        alert = view(open(SocialSettingActivity.class), R.id.switchCompat);
        assertFalse(alert.isChecked());
        alert.setChecked(true);
        run(100);
        assertEquals(2, watch.settings.get(0x98)[2]);
    }

    @Test
    public void bloodPressureCalibrationIsSentAndKept() {
        connected("J1755");
        BPCalibrationActivity bp = open(BPCalibrationActivity.class);
        ((WheelView) view(bp, R.id.wheelView_highsp)).setCurrentItem(130);
        ((WheelView) view(bp, R.id.wheelView_lowsp)).setCurrentItem(85);
        bp.findViewById(R.id.bt_confim).performClick();
        run(100);
        // Wheel positions 130 and 85 are sent as the calibration and shown again when the screen
        // reopens.
        assertTrue(got(SingleDealData.setBpCalibration(130, 85)));
        BPCalibrationActivity again = open(BPCalibrationActivity.class);
        assertEquals(130, ((WheelView) view(again, R.id.wheelView_highsp)).getCurrentItem());
        assertEquals(85, ((WheelView) view(again, R.id.wheelView_lowsp)).getCurrentItem());
    }

    @Test
    public void factoryResetFromSettingsResetsTheWatchAndClearsHealthData() throws Exception {
        connected("J2206");
        StepData steps = new StepData();
        steps.setDate("2024.05.01");
        steps.setAddress(ADDRESS);
        steps.setStep("5000");
        // A stored step record shows that the reset clears health data.
        StepDataDaoManager.insertData(steps);
        MainActivity main = open(MainActivity.class);
        run(1000);
        main.findViewById(R.id.RadioButton_setting).performClick();
        run(10);
        Fragment settings = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SettingFragment).findFirst().get();
        Thread.sleep(650);
        // Settings row 14 opens a confirm dialog; confirming sends the factory-reset command and
        // empties the step store.
        row(settings.getView().findViewById(R.id.RecyclerView), 14).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confim).performClick();
        run(100);
        assertTrue(got(SingleDealData.sendData(SendCmdState.SET_FACTORY)));
        assertTrue(StepDataDaoManager.queryAllData().isEmpty());
    }

    @Test
    public void remoteCameraSavesAPictureWhenTheWatchAsks() throws Exception {
        connected("J2206");
        click(open(DeviceSettingActivity.class), R.id.bt_toCamera);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The folder is created first because the picture is written to the public DCIM directory.
        dcim.mkdirs();
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        run(100);
        // Opening the camera sends the enter-camera command to the watch.
        assertTrue(got(SingleDealData.enterCarmera()));
        // A press event from the watch makes the camera save one non-empty jpg.
        watch.press(2, 0);
        run(100);
        File[] pictures = dcim.listFiles((d, name) -> name.endsWith(".jpg"));
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);
        camera.pause().stop().destroy();
        run(100);
        // Closing the camera sends the home command, which is the last packet the watch receives.
        assertArrayEquals(SingleDealData.getHome(), watch.received.get(watch.received.size() - 1));
    }

    @Test
    public void classicBluetoothOfThe2206IsSwitchedOnAndPairedInTheSystemSettings() {
        connected("J2206");
        Intent intent = new Intent(app, Setting2206Activity.class).putExtra("zallelin_jclife_app_0Ble2206", false);
        Setting2206Activity setting = Robolectric.buildActivity(Setting2206Activity.class, intent).setup().get();
        setting.findViewById(R.id.bleunconted_switch).performClick();
        run(100);
        // Turning the switch sends the classic Bluetooth setting with true under key 0x06.
        assertArrayEquals(SingleDealData.set2206InfoBr(true), watch.settings.get(0x06));
        List<String> actions = new ArrayList<>();
        // Subscribes before leaving for system settings, so the event posted when the result comes
        // back is caught.
        RxBus.getInstance().toObservable(BleData.class).subscribe(d -> actions.add(d.getAction()));
        setting.findViewById(R.id.settings_2206).performClick();
        Intent request = shadowOf(setting).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, request.getAction());
        // Even a cancelled return from system Bluetooth settings posts Ble2206_SetOK.
        shadowOf(setting).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(actions.contains("Ble2206_SetOK"));
    }

    @Test
    public void backgroundRunningOpensTheSystemPages() {
        BackguroundActivity background = open(BackguroundActivity.class);
        background.findViewById(R.id.Shortcut_settings_Battery).performClick();
        run(10);
        Intent battery = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // The battery request targets this app's own package.
        assertEquals("package:" + app.getPackageName(), battery.getDataString());
        background.findViewById(R.id.Shortcut_settings_Background).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsScreensRefuseWhileTheWatchIsNotConnected() throws Exception {
        // With no watch connected, confirming a goal shows a disconnected toast and leaves the
        // stored step goal at its default.
        GoalActivity goal = open(GoalActivity.class);
        drag(view(goal, R.id.DecimalScaleRulerView_steps), 20);
        click(goal, R.id.bt_goal_confim);
        assertEquals(string(R.string.disonnected), ShadowToast.getTextOfLatestToast());
        assertEquals(10000, SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_Step_goal", 10000));
        ShadowToast.reset();
        click(open(AutoHeartActivity.class), R.id.bt_goal_confim);
        assertEquals(string(R.string.disonnected), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // An empty alarm list is passed so the alarm editor can open; without a connection it
        // refuses and stays open.
        Intent intent = new Intent(app, AlarmSetActivity.class).putExtra(ClockListActivity.KEY_CLOCK_LIST, new ArrayList<Clock>());
        AlarmSetActivity alarm = Robolectric.buildActivity(AlarmSetActivity.class, intent).setup().get();
        click(alarm, R.id.bt_clock_confim);
        assertEquals(string(R.string.disonnected), ShadowToast.getTextOfLatestToast());
        assertFalse(alarm.isFinishing());
        // The sport-mode screen uses a different disconnected message than the other screens.
        open(SportModeSetActivity.class).findViewById(R.id.more_text).performClick();
        assertEquals(string(R.string.Bluetooth_Disconnected), ShadowToast.getTextOfLatestToast());
        // No screen sent anything to the watch.
        assertTrue(watch.received.isEmpty());
    }

    @Test
    public void switchBetweenBoundWatchesAndUnbindThem() {
        String address2 = "C0:11:22:33:44:88";
        Watch other = WatchGatt.attach(app, address2);
        // A second watch is attached and stored as bound before the first one connects.
        BindDeviceInfoDaoManager.insertData(new BindDeviceInfo("J1755", address2, "1.0.1"));
        connected("J2206");
        BindDeviceListActivity list = open(BindDeviceListActivity.class);
        RecyclerView rows = view(list, R.id.RecyclerView_bindDeviceInfo);
        // Row 0 shows the connected watch with the connected state.
        assertEquals(ADDRESS + " " + string(R.string.device_connected), text(row(rows, 0), R.id.tv_device_address) + " " + text(row(rows, 0), R.id.bt_device_state));
        // Tapping row 1 switches the connection to the second watch, which then receives packets
        // and moves to row 0.
        row(rows, 1).performClick();
        run(1000);
        assertTrue(BleManager.getInstance().isConnected());
        assertEquals(address2, BleManager.getInstance().getAddress());
        assertFalse(other.received.isEmpty());
        assertEquals(address2, text(row(rows, 0), R.id.tv_device_address));
        row(rows, 0).findViewById(R.id.bt_unbind_device).performClick();
        // Unbinding the connected watch removes it and reconnects to the remaining one at ADDRESS.
        answer(DialogInterface.BUTTON_POSITIVE);
        run(1000);
        assertNull(BindDeviceInfoDaoManager.queryData(address2));
        assertEquals(ADDRESS, BleManager.getInstance().getAddress());
        assertTrue(BleManager.getInstance().isConnected());
        row(rows, 0).findViewById(R.id.bt_unbind_device).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Unbinding the last watch empties the store, clears the stored address, opens the bind
        // screen and finishes the list.
        assertTrue(BindDeviceInfoDaoManager.queryAllData().isEmpty());
        assertEquals("", SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS"));
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
