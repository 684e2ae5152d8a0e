/*
 * Tests of the watch-face jobs, each reached from DeviceSettingActivity's buttons the way a user
 * reaches them, with Robolectric's main looper advanced by hand. Setup attaches a watch at
 * ADDRESS, and `connected` binds and connects it, then empties `watch.received` so later checks
 * see only the commands a test caused. `next`, `row` and `result` take the user through the
 * screens: activities are started from the intents the app issued, list rows are laid out and
 * clicked, and results are handed back to callers. The remaining tests check the bytes themselves.
 * They cover the CRC-16 of each block and each frame, RGB565 pixel order, the MD5 trailer and the
 * layout of the DIY face file, and they use the local helpers `faceFile`, `rgb565` and `u16` to
 * build the expected values.
 */
package com.zallelin.jclife.face;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.JobTestBase;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.DeviceSettingActivity;
import com.zallelin.jclife.activity.DiyFaceActivity;
import com.zallelin.jclife.activity.LanguageUpdate2025Activity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.OnlineWatchFaceActivity;
import com.zallelin.jclife.activity.SendPicActivity;
import com.zallelin.jclife.activity.WatchFaceStyleActivity;
import com.zallelin.jclife.activity.WatchStyleCustomActivity;
import com.zallelin.jclife.activity.WristbandDisplaySettingActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.DiyFaceData;
import com.zallelin.jclife.utils.DiyFaceUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.widget.views.WheelView;
import com.yalantis.ucrop.UCropActivity;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

// Watch-face jobs (jobs.md F) from DeviceSettingActivity's watch-style button, against the stand-in watch and backend.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceJobsTest extends JobTestBase {
    /**
     * One application shared by setup and every helper; screens, files and the watch all hang off
     * it.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the frames the app sent (`received`) and the file it was sent (`file`).
     */
    Watch watch;

    /**
     * Runs before each test: clears the stored first-start flag, inits the application and grants
     * storage and camera permissions, so no screen stops to ask for them.
     */
    @Before
    public void phone() {
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Is_First", false);
        MyApplication.instance().init();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Attached before any connect, so every test's connection finds a watch at ADDRESS.
        watch = WatchGatt.attach(app, ADDRESS);
    }

    /**
     * Only moves the main looper's clock forward, running whatever falls due; it passes no real
     * time.
     */
    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The 1000 ms of looper time is what the connection gets to come up, and the assertion fails
     * the test there if it did not.
     */
    void connected(String name) {
        bound(name);
        BleManager.getInstance().connectDevice(ADDRESS);
        run(1000);
        assertTrue(BleManager.getInstance().isConnected());
        // Cleared after connecting, so last() and the frame filters below never see the handshake.
        watch.received.clear();
    }

    /**
     * The sleep passes 650 ms of wall-clock time, which run() never does, so any check the click
     * makes against real time sees that gap before the click lands.
     */
    static void click(Activity a, int id) throws InterruptedException {
        Thread.sleep(650);
        run(10);
        a.findViewById(id).performClick();
        run(100);
    }

    <T extends Activity> T next(Class<T> expected) {
        // Builds the screen from the intent the app last started and then runs 200 ms, so work the
        // screen posted while starting up is done before the test looks at it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(expected, intent).setup().get();
        run(200);
        return a;
    }

    <T extends Activity> T fromDeviceSettings(String watch, int button, Class<T> screen) throws InterruptedException {
        // A new DeviceSettingActivity is built for each call. The watch name given to connected()
        // decides which screen the button opens, and `screen` must match it.
        connected(watch);
        click(Robolectric.buildActivity(DeviceSettingActivity.class).setup().get(), button);
        return next(screen);
    }

    /**
     * Lays the list out 1080 px wide with no limit on its height, so rows far down the list are
     * bound too and the holder for `position` exists.
     */
    static View row(Activity a, int list, int position) {
        RecyclerView rows = a.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The most recent frame the watch received; it throws if `connected` cleared the list and
     * nothing was sent since.
     */
    byte[] last() {
        return watch.received.get(watch.received.size() - 1);
    }

    // A face file as the backend serves it: type byte 2 (main page) at 1, the MD5 of the rest at the end.
    static byte[] faceFile(int length) {
        // Seed 7 makes the body identical on every run; the file is length + 16 bytes, e.g. 9000
        // gives 9016.
        byte[] body = new byte[length];
        new Random(7).nextBytes(body);
        body[1] = 2;
        // copyOf pads 16 zero bytes at the end, which the digest of the body then overwrites.
        byte[] file = Arrays.copyOf(body, length + 16);
        System.arraycopy(DigestUtils.md5(body), 0, file, length, 16);
        return file;
    }

    @Test
    public void aBuiltInFaceChosenOnTheGridIsSetOnTheWatch() throws Exception {
        // Grid cells 0 to 10 must each show a picture. Clicking cell 3 must send
        // setWatchFaceStyle(3), and a freshly built screen must then mark cell 3 as chosen.
        WatchFaceStyleActivity style = fromDeviceSettings("J1963YH", R.id.bt_toWatchStyle, WatchFaceStyleActivity.class);
        for (int cell = 0; cell < 11; cell++) {
            assertNotNull(((ImageView) row(style, R.id.recyclerView_watchStyle, cell).findViewById(R.id.ImageView_style)).getDrawable());
        }
        row(style, R.id.recyclerView_watchStyle, 3).performClick();
        run(100);
        assertArrayEquals(SingleDealData.setWatchFaceStyle(3), last());
        // A new instance proves the choice was stored, not merely shown on the first screen.
        WatchFaceStyleActivity again = Robolectric.buildActivity(WatchFaceStyleActivity.class).setup().get();
        run(200);
        assertEquals(View.VISIBLE, row(again, R.id.recyclerView_watchStyle, 3).findViewById(R.id.iv_style_selected).getVisibility());
    }

    @Test
    public void onAWatchThatSetsItsDisplayTheChosenItemsGoAsOneFlag() throws Exception {
        // The same watch-style button opens the display-setting screen for a J1810G.
        WristbandDisplaySettingActivity display = fromDeviceSettings("J1810G", R.id.bt_toWatchStyle, WristbandDisplaySettingActivity.class);
        // Switching on items 0, 3 and 9 sets bits 0, 3 and 9 of one flag: 1 + 8 + 512 = 521, sent
        // as a single command.
        for (int item : new int[]{0, 3, 9}) {
            ((CompoundButton) row(display, R.id.RecyclerView_deviceDisplay, item).findViewById(R.id.SwitchCompat_display)).setChecked(true);
        }
        run(100);
        assertArrayEquals(SingleDealData.SetWatchDisplay(1 + 8 + 512), last());
        WristbandDisplaySettingActivity again = Robolectric.buildActivity(WristbandDisplaySettingActivity.class).setup().get();
        run(200);
        // Only those three switches may come back on in a new instance, and every row must still
        // show its icon.
        for (int item = 0; item < 10; item++) {
            View shown = row(again, R.id.RecyclerView_deviceDisplay, item).findViewById(R.id.SwitchCompat_display);
            assertEquals(item == 0 || item == 3 || item == 9, ((CompoundButton) shown).isChecked());
            assertNotNull(((ImageView) row(again, R.id.RecyclerView_deviceDisplay, item).findViewById(R.id.iv_deviceDisplay)).getDrawable());
        }
    }

    @Test
    public void anOnlineFaceIsDownloadedAndSentToTheWatchInAcknowledgedBlocks() throws Exception {
        byte[] face = faceFile(9000);
        // The backend publishes the face file, with its 16-byte digest trailer, for the 2051e.
        server.publishDial("2051e", "Sport", "Runner", new byte[]{1}, face);
        OnlineWatchFaceActivity online = fromDeviceSettings("J2051E", R.id.bt_toOnlineWatchStyle, OnlineWatchFaceActivity.class);
        row(online, R.id.RecyclerView_onlineWatchFace, 1).findViewById(R.id.ImageView_style).performClick();
        click(online, R.id.bt_install_onlineWatchFace);
        next(LanguageUpdate2025Activity.class);
        // 3 s of looper time for the download and the acknowledged block transfer.
        run(3000);
        // The watch gets only the 9000-byte body; the MD5 trailer is not sent.
        assertArrayEquals(Arrays.copyOf(face, 9000), watch.file);
        // Once the file is in, the app sets face style 8 as its last command.
        assertArrayEquals(SingleDealData.setWatchFaceStyle(8), last());
    }

    // 240 x 240 pixels as a PNG the gallery offers.
    File picture(int[] pixels) throws IOException {
        // Always the same name, so each call overwrites the previous picture.
        File file = new File(app.getExternalCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // RGB565, high byte first: red 5 bits, green 6, blue 5.
    static byte[] rgb565(int[] pixels) {
        byte[] out = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i], v = (Color.red(c) >> 3) << 11 | (Color.green(c) >> 2) << 5 | Color.blue(c) >> 3;
            out[2 * i] = (byte) (v >> 8);
            out[2 * i + 1] = (byte) v;
        }
        return out;
    }

    Activity result(Activity caller, Class<? extends Activity> screen, long millis) {
        // Takes the intent the caller started for a result, builds that screen with it, lets
        // `millis` of looper time pass, then hands the screen's result code and data back to the
        // caller.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity a = Robolectric.buildActivity(screen, request).setup().get();
        run(millis);
        shadowOf(caller).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        return a;
    }

    @Test
    public void aGalleryPictureAndATextStyleMakeTheCustomFace() throws Exception {
        // white over black, split on a 16-row boundary: the crop's JPEG keeps both exact
        int[] pixels = new int[240 * 240];
        // Row 112 starts at pixel 240 × 112; rows 112 to 239, 128 rows, are black.
        Arrays.fill(pixels, Color.WHITE);
        Arrays.fill(pixels, 240 * 112, pixels.length, Color.BLACK);
        File picture = picture(pixels);
        WatchFaceStyleActivity style = fromDeviceSettings("J1963YH", R.id.bt_toWatchStyle, WatchFaceStyleActivity.class);
        // Cell 11 opens the custom-face screen, whose own grid has five cells with pictures.
        row(style, R.id.recyclerView_watchStyle, 11).performClick();
        WatchStyleCustomActivity custom = next(WatchStyleCustomActivity.class);
        for (int cell = 0; cell < 5; cell++) {
            assertNotNull(((ImageView) row(custom, R.id.recyclerView_watchStyle, cell).findViewById(R.id.ImageView_style)).getDrawable());
        }
        // Cell 0 opens a dialog; its first item must start an ACTION_PICK, answered with the
        // picture's file URI.
        row(custom, R.id.recyclerView_watchStyle, 0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(custom).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(custom).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop screen gets 10 ms and its result goes back to the custom screen.
        result(custom, UCropActivity.class, 10);
        // Cell 2 picks the text style: it shows the text icon and sends
        // setWatchFaceCustomStyle(4).
        row(custom, R.id.recyclerView_watchStyle, 2).performClick();
        run(100);
        assertNotNull(((ImageView) custom.findViewById(R.id.iv_icon_text)).getDrawable());
        assertArrayEquals(SingleDealData.setWatchFaceCustomStyle(4), last());
        click(custom, R.id.iv_confirm);
        // Confirming opens SendPicActivity, which must finish within 5 s. The watch must then hold
        // the original pixels in RGB565, so crop and send kept the picture unchanged at 240 × 240.
        assertTrue(result(custom, SendPicActivity.class, 5000).isFinishing());
        assertArrayEquals(rgb565(pixels), watch.file);
    }

    @Test
    public void aDiyFaceIsBuiltFromTheChosenDataAndSentToTheWatch() throws Exception {
        // On a J2051E cell 9 of the style grid opens the DIY face screen.
        WatchFaceStyleActivity style = fromDeviceSettings("J2051E", R.id.bt_toWatchStyle, WatchFaceStyleActivity.class);
        row(style, R.id.recyclerView_watchStyle, 9).performClick();
        DiyFaceActivity diy = next(DiyFaceActivity.class);
        click(diy, R.id.rl_diyMiddle);
        // The wheel's item 2 must come back as "Steps" on the middle button once the dialog is
        // confirmed.
        Dialog choose = ShadowDialog.getLatestDialog();
        ((WheelView) choose.findViewById(R.id.wheelView_diyData)).setCurrentItem(2);
        choose.findViewById(R.id.button_confim).performClick();
        assertEquals("Steps", ((TextView) diy.findViewById(R.id.bt_diyMiddle_right)).getText().toString());
        run(10);
        diy.findViewById(R.id.bt_confim).performClick();
        next(LanguageUpdate2025Activity.class);
        run(5000);
        // The built face is taken to be the only file in the external files dir's "file" folder.
        File[] built = new File(app.getExternalFilesDir(null), "file").listFiles();
        byte[] face = Files.readAllBytes(built[0].toPath());
        // The watch gets the built file minus its trailing 16 bytes.
        assertArrayEquals(Arrays.copyOf(face, face.length - 16), watch.file);
        assertEquals(8, watch.file[32]); // the first text slot is the steps slot (8)
    }

    /**
     * Little-endian: the low byte comes first, e.g. bytes 0x2C, 0x01 give 300.
     */
    static int u16(byte[] v, int at) {
        return v[at] & 0xff | (v[at + 1] & 0xff) << 8;
    }

    @Test
    public void aPictureGoesAsRgb565HighByteFirstIn4096ByteBlocks() throws Exception {
        // Each pixel is unique enough to catch a misplaced byte: red is the column, green the row,
        // and blue is i × 7 masked to 8 bits.
        int[] pixels = new int[240 * 240];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(i % 240, i / 240, i * 7 & 0xff);
        }
        File picture = picture(pixels);
        connected("J1963YH");
        Activity send = Robolectric.buildActivity(SendPicActivity.class, new Intent().putExtra(SendPicActivity.KEY_PIC_PATH, picture.getPath())).setup().get();
        run(5000);
        // 240 × 240 × 2 = 115200 bytes: 28 full 4096-byte blocks and a last block of 512, so 29 in
        // all.
        byte[] expected = rgb565(pixels);
        assertArrayEquals(expected, watch.file);
        assertTrue(send.isFinishing());
        // The first frame starting 0x96, 1 announces the transfer: 8 bytes, one little-endian
        // CRC-16 per block (29 × 2), then 2 more, 68 bytes in all.
        byte[] announce = watch.received.stream().filter(v -> v[0] == (byte) 0x96 && v[1] == 1).findFirst().get();
        assertEquals(8 + 29 * 2 + 2, announce.length);
        for (int i = 0; i < 29; i++) {
            // The last block is cut at the data's end, so its CRC covers just 512 bytes.
            byte[] block = Arrays.copyOfRange(expected, i * 4096, Math.min(expected.length, i * 4096 + 4096));
            assertEquals(SingleDealData.CalcCRC16(block, block.length), u16(announce, 8 + 2 * i));
        }
        // No 0x97 frame may be longer than MainActivity.phoneDataLength.
        assertTrue(watch.received.stream().allMatch(v -> v[0] != (byte) 0x97 || v.length <= MainActivity.phoneDataLength));
    }

    @Test
    public void framesEndInTheirCrc16AndAGarbledFrameGetsItsBlockSentAgain() throws Exception {
        // The nine-digit string is the usual check input, and 0x4B37 pins down which CRC-16
        // CalcCRC16 computes.
        assertEquals(0x4B37, SingleDealData.CalcCRC16("123456789".getBytes(), 9));
        byte[] face = faceFile(9000);
        File file = new File(app.getExternalCacheDir(), "face.bin");
        Files.write(file.toPath(), face);
        connected("J2051E");
        // The watch is set to garble a frame, so the block that holds it has to be sent again.
        watch.garble = 3;
        // File type 2 matches the type byte faceFile puts at index 1.
        Robolectric.buildActivity(LanguageUpdate2025Activity.class, new Intent().putExtra(LanguageUpdate2025Activity.Key_FilePath, file.getPath())
                .putExtra(LanguageUpdate2025Activity.Key_FileType, 2)).setup();
        run(3000);
        assertArrayEquals(Arrays.copyOf(face, 9000), watch.file);
        List<byte[]> frames = watch.received.stream().filter(v -> v[0] == (byte) 0x93).collect(Collectors.toList());
        // Every 0x93 frame ends in the little-endian CRC-16 of all the bytes before it.
        assertTrue(frames.stream().allMatch(v -> SingleDealData.CalcCRC16(v, v.length - 2) == u16(v, v.length - 2)));
        // 9000 bytes are 3 blocks; the one with the garbled frame went twice
        assertEquals(4, frames.stream().filter(v -> v.length == 24 && v[3] == (byte) 0xFF).count());
    }

    /**
     * Sets index 7 of any array, primitive or object, through reflection (an int[] gets the value
     * unboxed); every other slot keeps its 0 or null.
     */
    static <T> T slot(T box, Object value) {
        java.lang.reflect.Array.set(box, 7, value);
        return box;
    }

    @Test
    public void theDiyFileHoldsHeaderTextSlotsFontsAndImagesThenItsMd5() throws Exception {
        // Only binds the J2051E; the file is built without a connection.
        bound("J2051E");
        DiyFaceData data = new DiyFaceData();
        // The device size is 454 × 454 pixels.
        data.setDeviceWidth(454);
        data.setDeviceHeight(454);
        // Of the 11 text slots only slot 7 is filled: one font, left-aligned, size 32, colour
        // (255,128,0), at (300,144).
        data.setFontNameBox(slot(new String[11], "Brandon_bld.otf"));
        data.setFontBoldBox(slot(new String[11], ""));
        data.setFontModeBox(slot(new String[11], "left"));
        data.setFontSizeBox(slot(new int[11], 32));
        data.setFontColorRBox(slot(new int[11], 255));
        data.setFontColorGBox(slot(new int[11], 128));
        data.setFontColorBBox(new int[11]);
        data.setFontPointXBox(slot(new int[11], 300));
        data.setFontPointYBox(slot(new int[11], 144));
        data.setFontPoint2XBox(new int[11]);
        data.setFontPoint2YBox(new int[11]);
        data.setTextBleX(186);
        data.setTextBleY(25);
        data.setTextPowerX(224);
        data.setTextPowerY(35);
        data.setTextPowerW(28);
        data.setTextPowerH(14);
        String[] images = new String[6];
        for (int i = 0; i < 6; i++) {
            // Six images named main01.png to main06.png, in order.
            File file = new File(app.getExternalCacheDir(), "main0" + (i + 1) + ".png");
            // Image 0 is 2 × 3 = 6 pixels and the others 1 × 3, all one colour, so they code to
            // short runs.
            Bitmap solid = Bitmap.createBitmap(i == 0 ? 2 : 1, 3, Bitmap.Config.ARGB_8888);
            solid.eraseColor(Color.rgb(200, 100, 50));
            try (FileOutputStream out = new FileOutputStream(file)) {
                solid.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images[i] = file.getPath();
        }
        data.setMainBgPath(images);
        byte[] f = new DiyFaceUtils(app, data).getDiyFaceByteArray();
        // header: file type 2, bluetooth and battery places; one text slot (steps, slot 7) in one font
        assertArrayEquals(new byte[]{0x21, 2, (byte) 186, 0, 25, 0}, Arrays.copyOf(f, 6));
        assertArrayEquals(new byte[]{(byte) 224, 0, 35, 0, 28, 0, 14, 0}, Arrays.copyOfRange(f, 10, 18));
        assertArrayEquals(new byte[]{1, 1}, Arrays.copyOfRange(f, 30, 32));
        // The slot entry holds 8, two zeros, the colour 255, 128, 0, then x = 300 as 44, 1 and y =
        // 144 as 144, 0.
        assertArrayEquals(new byte[]{8, 0, 0, (byte) 255, (byte) 128, 0, 44, 1, (byte) 144, 0}, Arrays.copyOfRange(f, 32, 42));
        // the font after the slot table: 12 glyphs ("0123456789._"); the 6 images after it, indexed
        // (number, width, height, offset), image 0 run-length coded: 6 pixels of one RGB565 colour
        assertEquals(56, u16(f, 48));
        // u16 at 48 gives the font's start, 56; byte 57 holds the glyph count.
        assertEquals(12, f[57]);
        // The images begin after the font: its start plus the font length read at 52.
        int images0 = 56 + u16(f, 52);
        // Unlike the 16-bit fields, the images' offset at 25 to 28 is a big-endian 32-bit value.
        assertEquals(images0, (f[25] & 0xff) << 24 | (f[26] & 0xff) << 16 | (f[27] & 0xff) << 8 | f[28] & 0xff);
        assertEquals(6, f[29]);
        // Each index entry is 10 bytes, image number and width and height as little-endian 16-bit
        // values, then a big-endian 32-bit offset. Offset 60 is past six such entries, and image 1
        // starts 12 bytes later, at 72.
        assertArrayEquals(new byte[]{0, 0, 2, 0, 3, 0, 0, 0, 0, 60, 1, 0, 1, 0, 3, 0, 0, 0, 0, 72}, Arrays.copyOfRange(f, images0, images0 + 20));
        // The run's colour is (200,100,50) in RGB565: 25<<11 | 25<<5 | 6 = 0xCB26, high byte
        // first, after the count 6.
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 6, (byte) 0xCB, 0x26}, Arrays.copyOfRange(f, images0 + 60, images0 + 71));
        // The last 16 bytes are the MD5 of everything before them.
        assertArrayEquals(DigestUtils.md5(Arrays.copyOf(f, f.length - 16)), Arrays.copyOfRange(f, f.length - 16, f.length));
    }
}
