/*
 * Runs the app's update jobs end to end under Robolectric against the Watch from WatchGatt.attach
 * and the test server. Each test publishes a package or writes an unzipped one, binds and connects
 * the watch, then triggers the job through a sync, a settings row or a screen. It then walks the
 * activities the app started and checks the bytes, block end frames, logs and results the watch
 * and server ended with. The watch and main fields are shared state set by connected and sync, so
 * connected must run before sync, and sync before settingsRow. Time passes either in real sleeps
 * while the main looper idles (settle) or on the looper's own clock without waiting (run).
 */
package com.zallelin.jclife.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import com.actions.ibluz.factory.BluzDeviceFactory;
import com.google.gson.JsonObject;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.JobTestBase;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.DeviceSettingActivity;
import com.zallelin.jclife.activity.DfuService;
import com.zallelin.jclife.activity.FileUpdateActivity;
import com.zallelin.jclife.activity.GpsUpdateActivity;
import com.zallelin.jclife.activity.LanguageListActivity;
import com.zallelin.jclife.activity.LanguageUpdate2025Activity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.Ota2025Activity;
import com.zallelin.jclife.activity.Ota2206Activity;
import com.zallelin.jclife.activity.OtaActivity;
import com.zallelin.jclife.activity.ResUpdate2025Activity;
import com.zallelin.jclife.activity.ResUpdateActivity;
import com.zallelin.jclife.activity.ResUpdateDoubleByteActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.SettingFragment;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.BleSendSingleton;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.ZipUtils;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// Update jobs (jobs.md G) against the stand-in watch and backend: firmware (Nordic DFU, Realtek and Actions stand-ins), watch resource files, AGPS data, language packs; then the transfer rules they rest on.
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest extends JobTestBase {
    /**
     * Endpoint the app posts failure logs to; server.received(LOG) returns the JSON bodies posted
     * there, in order.
     */
    static final String LOG = "/jcloud/usercenter/applog/save";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Seeded, so the same 3000 bytes every run; tests compare it with what reaches the DFU start.
     */
    final byte[] image = bytes(3000, 1);
    /**
     * Set by connected; null until a test calls it.
     */
    Watch watch;
    /**
     * Set by sync and read by settingsRow and the resume test, so both need sync first.
     */
    ActivityController<MainActivity> main;

    @Before
    public void phone() throws Exception {
        // Drops frames queued by an earlier test before the application is initialised again.
        BleSendSingleton.getInstance().clean();
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Is_First", false);
        MyApplication.instance().init();
    }

    /**
     * Waits real wall time while idling the main looper every 10 ms, so work that other threads
     * post back to the main thread still runs; settle(1000) gives about 100 idle passes.
     */
    static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Advances the main looper's clock with no real wait and fires every delayed post due within
     * it, such as the 20-second attempt timeouts below.
     */
    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // The watch (named deviceName, on version 1.0.7) bound and connected.
    void connected(String deviceName) throws InterruptedException {
        // The stored uid and a matching user row make the app see a logged-in user before it
        // connects.
        String uid = register("ann@example.org", "abc123");
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0uid", uid);
        UserInfo user = new UserInfo();
        user.setUserId(uid);
        user.setBirthday("1990-05-01");
        UserInfoDaoManager.insertUser(user);
        // The name passed to bound selects the device family and so the update path: J1755, J1860,
        // J2025 or J2206.
        watch = WatchGatt.attach(app, ADDRESS);
        bound(deviceName);
        BleManager.getInstance().connectDevice(ADDRESS);
        // Polls at most 30 times, about 300 ms, and returns even if the link never came up; the
        // test's later checks then fail.
        for (int i = 0; i < 30 && !BleManager.getInstance().isConnected(); i++) {
            settle(10);
        }
    }

    MainActivity sync() throws InterruptedException {
        // setup resumes MainActivity, and the second of settling lets its sync with the watch and
        // server finish.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(1000);
        return main.get();
    }

    // The next screen the app opened (permission requests skipped).
    <T extends Activity> ActivityController<T> open(Class<T> expected) {
        Intent intent;
        do {
            // Intents without a component, such as permission requests, are skipped; assertNotNull
            // fails once the queue is empty.
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        } while (intent.getComponent() == null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent the app started, so its extras reach it.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    <T extends Activity> T next(Class<T> expected) {
        return open(expected).get();
    }

    // Clicks more than 600 ms apart (Utils.isFastClick).
    static void click(Activity a, int id) throws InterruptedException {
        // The 650 ms sleep keeps any two clicks over 600 ms apart, and the settle after it lets
        // the click's work run.
        Thread.sleep(650);
        a.findViewById(id).performClick();
        settle(300);
    }

    static View row(RecyclerView rows, int position) {
        // With no window the list lays out nothing, so it is measured 1080 wide and unbounded in
        // height to bind every row; a position beyond the adapter makes
        // findViewHolderForAdapterPosition return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    void settingsRow(int position) throws InterruptedException {
        main.get().findViewById(R.id.RadioButton_setting).performClick();
        // The fragment is looked up only after the tab switch has settled; get() throws if no
        // SettingFragment is attached.
        settle(700);
        SettingFragment settings = (SettingFragment) main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SettingFragment).findFirst().get();
        row(settings.getView().findViewById(R.id.RecyclerView), position).performClick();
        settle(10);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static byte[] bytes(int n, int seed) {
        byte[] b = new byte[n];
        // The seed fixes the content, so a test can rebuild or compare the same bytes.
        new Random(seed).nextBytes(b);
        return b;
    }

    /**
     * Takes name and data pairs, so zip("a.bin", x, "b.bin", y) writes two entries; an odd count
     * throws on the missing data.
     */
    static byte[] zip(Object... nameData) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the zip stream, which writes its central directory before
        // toByteArray reads the buffer.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < nameData.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) nameData[i]));
                zip.write((byte[]) nameData[i + 1]);
            }
        }
        return out.toByteArray();
    }

    // Firmware 1.0.8 found at sync, downloaded, unzipped, the watch put into DFU mode: the OTA screen waits for it.
    OtaActivity nordicUpdateStarted() throws Exception {
        // Published before connecting at 1.0.8 against the watch's 1.0.7, so the sync itself finds
        // it and opens FileUpdateActivity.
        server.publishFirmware("1755-01", "1.0.8", zip("color565.bin", bytes(5000, 2), "firmware.zip", image));
        connected("J1755");
        sync();
        click(next(FileUpdateActivity.class), R.id.bt_update);
        // Pressing update switches the watch to DFU mode before the OTA screen opens.
        assertTrue(watch.dfuMode);
        return next(OtaActivity.class);
    }

    @Test
    public void firmwareFoundAtSyncGoesToNordicDfuAndAnInterruptedUpdateIsOfferedAgain() throws Exception {
        String path = nordicUpdateStarted().getIntent().getStringExtra(OtaActivity.EXTRA_FILE_PATH);
        // The path handed to OtaActivity must hold exactly the image, i.e. the firmware.zip entry
        // extracted from the package.
        assertArrayEquals(image, ZipUtils.readFile(new File(path)));
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice inDfu = adapter.getRemoteDevice("C0:11:22:33:44:56");
        shadowOf(inDfu).setName("DfuTarg");
        // Every registered LE scan callback sees DfuTarg at another address; run(2100) then fires
        // the OTA screen's delayed DFU start.
        shadowOf(adapter).getLeScanCallbacks().forEach(c -> c.onLeScan(inDfu, -60, new byte[0]));
        run(2100);
        Intent dfu;
        do {
            // Other services may start first, so the queue is drained until DfuService; its extras
            // use the Nordic library keys.
            dfu = shadowOf(app).getNextStartedService();
        } while (!dfu.getComponent().getClassName().equals(DfuService.class.getName()));
        assertEquals(path, dfu.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH"));
        assertEquals(inDfu.getAddress(), dfu.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS"));

        // The transfer never reports its end: the next start offers the update again.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A fresh MainActivity with no end reported shows a dialog whose confirm button reopens
        // OTA with the same path.
        settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confim).performClick();
        assertEquals(path, next(OtaActivity.class).getIntent().getStringExtra(OtaActivity.EXTRA_FILE_PATH));
    }

    @Test
    public void theFifthFailedUpdateUploadsTheLog() throws Exception {
        String path = nordicUpdateStarted().getIntent().getStringExtra(OtaActivity.EXTRA_FILE_PATH);
        // Each 20 s of clock with no DFU device seen ends one attempt: attempts one to four post
        // no log and reopen OtaActivity with the same path.
        for (int i = 1; i < 5; i++) {
            run(20000);
            assertTrue(server.received(LOG).isEmpty());
            assertEquals(path, next(OtaActivity.class).getIntent().getStringExtra(OtaActivity.EXTRA_FILE_PATH));
        }
        // The fifth timeout posts exactly one log carrying the device type, the version and the
        // failure text, and shows the dfu_failed toast.
        run(20000);
        assertEquals(1, server.received(LOG).size());
        JsonObject log = server.received(LOG).get(0);
        assertEquals("Ota", log.get("exType").getAsString());
        assertEquals("1755-01", log.get("deviceType").getAsString());
        assertEquals("1.0.8", log.get("fwVersion").getAsString());
        assertEquals("扫描超时", log.get("content").getAsString());
        assertEquals(app.getString(R.string.dfu_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firmwareChosenInSettingsGoesToARealtekWatch() throws Exception {
        // Shadows the image field, so the Realtek package carries its own 6000-byte image.
        byte[] image = bytes(6000, 3);
        connected("J2025");
        sync();
        // Published after the sync, so only settings row 13 finds it.
        server.publishFirmware("2025", "1.0.8", zip("color565.bin", bytes(100, 4), "app_image.bin", image));
        settingsRow(13);
        click(next(FileUpdateActivity.class), R.id.bt_update);
        Ota2025Activity ota = next(Ota2025Activity.class);
        run(100);
        // GattDfuAdapter.received holds exactly the app_image.bin bytes, and the DFU address
        // preference stays empty.
        assertArrayEquals(image, GattDfuAdapter.received);
        assertEquals(app.getString(R.string.update_2025_tips), text(ota, R.id.tv_find_new_version));
        assertEquals("", SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_DFU_ADDRESS"));
    }

    @Test
    public void firmwareForA2206GoesOverTheActionsLinkAsThePartsItsMd5sCallFor() throws Exception {
        byte[] res = bytes(100, 5), fonts = bytes(100, 6), resImage = bytes(9000, 7);
        // One line per checksum: fonts_md5 and res_md5, each a 32-character hex MD5.
        String md5s = "fonts_md5: " + Hex.encodeHexString(DigestUtils.md5(fonts)) + "\nres_md5: " + Hex.encodeHexString(DigestUtils.md5(res));
        server.publishFirmware("2206", "1.0.8", zip("fonts_res_md5.txt", md5s.getBytes(), "j2206_ota_fw.bin", bytes(10, 8),
                "j2206_ota_fw_res.bin", resImage, "j2206_ota_fw_fonts.bin", bytes(10, 9), "j2206_ota_all.bin", bytes(10, 10)));
        connected("J2206");
        // The watch reports the same fonts MD5, so only the resources differ and only the res
        // image may go over the Actions link.
        watch.fontsMd5 = DigestUtils.md5(fonts);
        sync();
        click(next(FileUpdateActivity.class), R.id.bt_update);
        ActivityController<Ota2206Activity> ota = open(Ota2206Activity.class);
        settle(1500);
        // The frames the watch got must include the info frame built with 0x81.
        assertTrue(watch.received.stream().anyMatch(b -> Arrays.equals(b, SingleDealData.set2206Info((byte) 0x81))));
        assertArrayEquals(resImage, BluzDeviceFactory.received.toByteArray());
        assertTrue(ota.get().isFinishing());
    }

    @Test
    public void onlyAVersionNewerThanTheWatchIsOfferedAndSettingsOffersItToo() throws Exception {
        // Same version as the watch, so no FileUpdateActivity may appear among the started
        // activities.
        server.publishFirmware("1755-01", "1.0.7", zip("firmware.zip", image));
        connected("J1755");
        sync();
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent() != null && started.getComponent().getClassName().equals(FileUpdateActivity.class.getName()));
        }
        settingsRow(13);
        assertEquals(app.getString(R.string.Latest_Version_Already), ShadowToast.getTextOfLatestToast());

        // 1.0.10 counts as newer than 1.0.7, though as plain text "1.0.10" sorts before "1.0.7",
        // so versions must compare part by part.
        server.publishFirmware("1755-01", "1.0.10", zip("firmware.zip", image));
        // Going back to the home tab lets the settings tab be selected again.
        main.get().findViewById(R.id.RadioButton_homePage).performClick();
        settingsRow(13);
        FileUpdateActivity update = next(FileUpdateActivity.class);
        assertEquals("V1.0.10", text(update, R.id.tv_update_version));
        // The battery level the watch reported, 80, is passed to the update screen.
        assertEquals(80, update.getIntent().getIntExtra(FileUpdateActivity.key_battery, 0));
    }

    // What a firmware update leaves unzipped for the sync's resource check.
    void unzippedPackage(byte[] bin, byte[] md5) throws Exception {
        // The unzipped package sits in fw_1.0.8 under the external cache: color565.bin and a hex
        // MD5 text. The preference holds the folder with a trailing slash.
        File dir = new File(app.getExternalCacheDir(), "fw_1.0.8");
        dir.mkdirs();
        Files.write(new File(dir, "color565.bin").toPath(), bin);
        Files.write(new File(dir, "color565MD5.txt").toPath(), Hex.encodeHexString(md5).getBytes());
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_RES_FILEPATH", dir + "/");
    }

    // The sync finds the watch's resources differ from those of the package and opens the device's resource screen.
    <T extends Activity> T resourcesSentAtSync(String device, Class<T> screen, byte[] bin, byte[] md5) throws Exception {
        unzippedPackage(bin, md5);
        connected(device);
        sync();
        T update = next(screen);
        settle(500);
        return update;
    }

    // A 2025 file: its bytes followed by their MD5.
    static byte[] signed2025(byte[] data) {
        // For n data bytes the file is n + 16 long, e.g. 10000 becomes 10016.
        byte[] file = Arrays.copyOf(data, data.length + 16);
        System.arraycopy(DigestUtils.md5(data), 0, file, data.length, 16);
        return file;
    }

    // Block numbers of the end frames the watch received, in order (7-byte end frames number blocks in 1 byte, the others in 2).
    List<Integer> blocksEnded(int cmd, int length) {
        List<Integer> out = new ArrayList<>();
        for (byte[] v : watch.received) {
            // A frame counts when its first byte is cmd, its length matches and the byte after the
            // block number is 0xFF.
            if ((v[0] & 0xff) == cmd && v.length == length && v[length == 7 ? 2 : 3] == (byte) 0xFF) {
                // Two-byte numbers are little-endian: bytes 0x02, 0x01 give block 258.
                out.add(length == 7 ? v[1] & 0xff : (v[1] & 0xff) | (v[2] & 0xff) << 8);
            }
        }
        return out;
    }

    @Test
    public void resourceFilesGoToAWatchNumberingBlocksInOneByte() throws Exception {
        byte[] bin = bytes(10000, 11);
        resourcesSentAtSync("J1755", ResUpdateActivity.class, bin, DigestUtils.md5(bin));
        assertArrayEquals(bin, watch.file);
        // Three end frames for 10000 bytes, blocks 0 to 2, one byte per block number.
        assertEquals(Arrays.asList(0, 1, 2), blocksEnded(0x91, 7));
        assertEquals(app.getString(R.string.res_update_successFul), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void resourceFilesGoToAWatchNumberingBlocksInTwoBytes() throws Exception {
        byte[] bin = bytes(10000, 12);
        ResUpdateDoubleByteActivity update = resourcesSentAtSync("J1860", ResUpdateDoubleByteActivity.class, bin, DigestUtils.md5(bin));
        assertArrayEquals(bin, watch.file);
        // The same three blocks, but each end frame is 8 bytes with a two-byte block number.
        assertEquals(Arrays.asList(0, 1, 2), blocksEnded(0x91, 8));
        assertTrue(update.isFinishing());

        // Without the file the screen closes at once and does not ask the watch for its time.
        new File(app.getExternalCacheDir(), "fw_1.0.8/color565.bin").delete();
        long asked = watch.received.stream().filter(v -> Arrays.equals(v, SingleDealData.getDeviceTime())).count();
        // With color565.bin gone the screen finishes during setup and shows Wrong_file.
        assertTrue(Robolectric.buildActivity(ResUpdateDoubleByteActivity.class).setup().get().isFinishing());
        settle(300);
        assertEquals(app.getString(R.string.Wrong_file), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, watch.received.stream().filter(v -> Arrays.equals(v, SingleDealData.getDeviceTime())).count());
    }

    @Test
    public void resourceFilesGoToA2025Watch() throws Exception {
        byte[] bin = bytes(10000, 13);
        ResUpdate2025Activity update = resourcesSentAtSync("J2025", ResUpdate2025Activity.class, signed2025(bin), new byte[16]);
        // The watch ends with the data without its 16-byte MD5 tail; the end frames here are 24
        // bytes under 0x93.
        assertArrayEquals(bin, watch.file);
        assertEquals(Arrays.asList(0, 1, 2), blocksEnded(0x93, 24));
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        assertTrue(update.isFinishing());
    }

    @Test
    public void agpsDataOlderThanSixDaysIsReplacedAtSync() throws Exception {
        byte[] data = bytes(9000, 14);
        server.publishGpsFile("cep_pak.bin", data);
        connected("J1755");
        SimpleDateFormat day = new SimpleDateFormat("yy.MM.dd", Locale.ENGLISH);
        // Seven days back, in the yy.MM.dd form the watch reports, which is older than six days
        // and so due for replacement.
        watch.agpsDay = day.format(new Date(System.currentTimeMillis() - 7 * 86400000L));
        sync();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        ActivityController<GpsUpdateActivity> gps = open(GpsUpdateActivity.class);
        settle(500);
        run(1000);
        assertArrayEquals(data, watch.file);
        // After the transfer the watch's AGPS day is today.
        assertEquals(day.format(new Date()), watch.agpsDay);
        assertTrue(gps.get().isFinishing());
    }

    @Test
    public void languagePackChosenFromTheListIsInstalledOnTheWatch() throws Exception {
        byte[] pack = bytes(7000, 15);
        pack[1] = 1;
        server.publishLanguage("2025", "Français", signed2025(pack));
        connected("J2025");
        click(Robolectric.buildActivity(DeviceSettingActivity.class).setup().get(), R.id.bt_to_languageList);
        LanguageListActivity list = next(LanguageListActivity.class);
        settle(100);
        // Row 0 is the only published pack; its name view is clicked to select it before install.
        TextView french = row(list.findViewById(R.id.RecyclerView_languageList), 0).findViewById(R.id.bt_clock_modeName);
        assertEquals("Français", french.getText().toString());
        french.performClick();
        click(list, R.id.bt_installLanguage);
        LanguageUpdate2025Activity update = next(LanguageUpdate2025Activity.class);
        settle(500);
        assertArrayEquals(pack, watch.file);
        // The last frame the watch got is the language switch built by changeDeviceLanguage(true).
        assertArrayEquals(MyApplication.getZallelinDevice().changeDeviceLanguage(true), watch.received.get(watch.received.size() - 1));
        click(update, R.id.bt_installLanguage);
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
    }

    @Test
    public void framesEndInTheirCrc16AndAGarbledOneHasItsBlockSentAgainUnderItsNumber() throws Exception {
        // The standard check input "123456789" pins down which CRC-16 the frames end in.
        assertEquals(0x4B37, ResolveData.CalcCRC16("123456789".getBytes(), 9));
        byte[] pack = bytes(7000, 16);
        pack[1] = 1;
        File file = new File(app.getExternalCacheDir(), "lang.bin");
        Files.write(file.toPath(), signed2025(pack));
        connected("J2025");
        watch.garble = 3;
        // Started directly with the file path and type extras, so no list or sync is involved.
        Robolectric.buildActivity(LanguageUpdate2025Activity.class, new Intent(app, LanguageUpdate2025Activity.class)
                .putExtra(LanguageUpdate2025Activity.Key_FilePath, file.getPath()).putExtra(LanguageUpdate2025Activity.Key_FileType, 1)).setup();
        settle(500);
        assertArrayEquals(pack, watch.file);
        // Block 0 ends twice because the garbled frame made it go again under the same number,
        // then block 1 ends; 7000 bytes span two blocks.
        assertEquals(Arrays.asList(0, 0, 1), blocksEnded(0x93, 24));
    }

    @Test
    public void aResourceTransferCutOffResumesAfterTheBlocksTheWatchHolds() throws Exception {
        byte[] bin = bytes(14000, 17);
        unzippedPackage(bin, DigestUtils.md5(bin));
        connected("J1860");
        // A resumable watch keeps the blocks it already acknowledged across the drop.
        watch.resumable = true;
        // The link drops once the watch has acknowledged two blocks.
        int[] acks = {0};
        // The counter sits in an array so the lambda can change it; the second 0x91 ack whose
        // second byte is 1 closes the link.
        RxBus.getInstance().toObservable(BleData.class).filter(d -> d.getValue() != null && d.getValue()[0] == (byte) 0x91 && d.getValue()[1] == 1 && ++acks[0] == 2)
                .subscribe(d -> BleManager.getInstance().disconnectDeviceAndClose());
        sync();
        ActivityController<ResUpdateDoubleByteActivity> first = open(ResUpdateDoubleByteActivity.class);
        settle(300);
        assertTrue(first.get().isFinishing());
        // The first screen finished with the watch holding two blocks.
        assertEquals(2, watch.blocks.size());
        // Destroying the first screen and pausing and resuming MainActivity readies the app to
        // sync again on reconnect.
        first.pause().stop().destroy();
        main.pause().resume();

        // Reconnected, the sync checks the resources again and the transfer goes on from block 2.
        BleManager.getInstance().connectDevice(ADDRESS);
        settle(100);
        // settle, then the 600 ms clock advance, then settle again lets the reconnect and the
        // sync's resource check all run.
        run(600);
        settle(1000);
        next(ResUpdateDoubleByteActivity.class);
        settle(500);
        assertArrayEquals(bin, watch.file);
        // Blocks 0 and 1 ended before the drop and 2 and 3 after it: 14000 bytes in four blocks,
        // none sent twice.
        assertEquals(Arrays.asList(0, 1, 2, 3), blocksEnded(0x91, 8));
    }
}
