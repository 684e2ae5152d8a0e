/*
 * Robolectric tests of the exercise record screens: opening a stored run from the record list into
 * Google or AMap details, its pace list and full track, a watch sync that uploads runs and their
 * GPS, sharing a record as three kinds of cards, and export to Strava through the test server.
 * Most tests store a run with storeRun, make the device offline with GPS enabled, then open the
 * newest record through openFirstRecord. Results are read from the screens, from intents started
 * in the shadows, and from what the server received.
 */
package com.zallelin.jclife.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.Manifest;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ExerciseHistoryActivity;
import com.zallelin.jclife.activity.ExerciseHistoryGoogleActivity;
import com.zallelin.jclife.activity.ExerciseRecordListActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.SharePreviewActivity;
import com.zallelin.jclife.activity.StravaWebActivity;
import com.zallelin.jclife.activity.ThirdDataActivity;
import com.zallelin.jclife.activity.TrackHistoryGoogleActivity;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.stub.maps.MapStandIn;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExerciseRecordsJobsTest extends ExerciseTestBase {

    /**
     * Clears the active network and turns on the GPS provider in the shadows, so the detail
     * screens open with no network connection.
     */
    static void offlineWithGps() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    // Opens the list and taps the newest record of the expanded month.
    static void openFirstRecord() throws InterruptedException {
        ExerciseRecordListActivity list = Robolectric.buildActivity(ExerciseRecordListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.RecyclerView_exercise_Record);
        // Measured and laid out at an exact 1080×4000, so the RecyclerView binds its rows and
        // getChildAt returns real views.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        idle();
        Thread.sleep(1100);
        // Child 1 is tapped as the first record row.
        click(rows.getChildAt(1));
    }

    @Test
    public void aRecordAbroadOpensTheGoogleDetailsWithPacesThenTheFullTrack() throws Exception {
        loggedIn("J1963");
        offlineWithGps();
        // The run starts at 51.5, -0.12, which is outside China, so the Google details screen is
        // expected.
        storeRun("24.05.01 07:00:00", 0, 12, 10, 51.5, -0.12, 0.0002);
        openFirstRecord();
        ExerciseHistoryGoogleActivity details = next(ExerciseHistoryGoogleActivity.class);
        assertTrue(text(details, R.id.bt_trackhistory_diatance), text(details, R.id.bt_trackhistory_diatance).startsWith("2.65"));
        RecyclerView paces = details.findViewById(R.id.RecyclerView_pace);
        // A run of about 2.65 km is expected to list three pace rows.
        assertEquals(3, paces.getAdapter().getItemCount());
        // A kilometre is timed from record stamps (one a minute): the first closes in the record of minute 4.
        assertEquals(details.getString(R.string.Fast) + "03'59\"", text(details, R.id.bt_space_fast));

        MapStandIn map = MapStandIn.install();
        details.onMapReady(map.map());
        // Lets the drawing that onMapReady posts run, so the polyline call appears in map.calls.
        idle();
        assertTrue(map.calls.contains("addPolyline"));
        Thread.sleep(650);
        // Tapping the map at the run's start must open the full-track screen, with a serializable
        // "track" list of more than one point.
        map.tap(new LatLng(51.5, -0.12));
        Intent full = shadowOf(details).getNextStartedActivity();
        assertEquals(TrackHistoryGoogleActivity.class.getName(), full.getComponent().getClassName());
        assertTrue(((List<?>) full.getSerializableExtra("track")).size() > 1);
    }

    @Test
    public void aRunAcrossMidnightOpensItsDetailsWithAllItsPaces() throws Exception {
        loggedIn("J1963");
        offlineWithGps();
        // The run starts at 23:55, so its records run past midnight into the next day; the paces
        // and the fastest kilometre must still match the 07:00 run.
        storeRun("24.05.01 23:55:00", 0, 12, 10, 51.5, -0.12, 0.0002);
        openFirstRecord();
        ExerciseHistoryGoogleActivity details = next(ExerciseHistoryGoogleActivity.class);
        RecyclerView paces = details.findViewById(R.id.RecyclerView_pace);
        assertEquals(3, paces.getAdapter().getItemCount());
        assertEquals(details.getString(R.string.Fast) + "03'59\"", text(details, R.id.bt_space_fast));
    }

    @Test
    public void theWatchsRunsComeInWithTheirTracksAreUploadedAndListed() throws Exception {
        loggedIn("J1965TG");
        TestScheduler clock = new TestScheduler();
        // This test uses its own TestScheduler, advanced below in step with the main looper.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0lOGIN", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Attaches the watch stub for ADDRESS; the sport and GPS data added next are what
        // MainActivity syncs from it.
        Watch watch = WatchGatt.attach(RuntimeEnvironment.getApplication(), ADDRESS);
        watch.addSport("24.05.01 07:00:00", 0, 140, 120, 300, 300, 30, 44);
        for (int m = 0; m < 2; m++) {
            double[] lat = new double[10], lon = new double[10];
            for (int i = 0; i < 10; i++) {
                // The second minute continues where the first one ends (indexes 10 to 19), so the
                // 20 points go 0.0002° north in turn.
                lat[i] = 51.5 + (m * 10 + i) * 0.0002;
                lon[i] = -0.12;
            }
            // "07:0" + m gives 07:00:00 and 07:01:00, which only works while m is below 10. The
            // flag is true for the first minute only.
            watch.addGps("24.05.01 07:0" + m + ":00", m == 0, lat, lon);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // 300 steps of 10 ms move the Rx clock and the main looper together over 3 s, so timed
        // work and posted work interleave as on a device.
        for (int t = 0; t < 300; t++) {
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The GPS entries uploaded to the server must hold 20 points in total, 10 for each minute.
        assertEquals(20, server.uploads(uid).get("gps").values().stream().mapToInt(d -> d.getAsJsonArray().size()).sum());
        ExerciseRecordListActivity list = Robolectric.buildActivity(ExerciseRecordListActivity.class).setup().get();
        // onRefresh is called directly so the list reloads after the sync.
        list.onRefresh();
        assertEquals(DateUtil.getSportTime(120), text(list, R.id.tv_track_totalTime));
        main.pause().stop().destroy();
    }

    @Test
    public void aTrackIsSharedFromItsDetailsAsTheTrackCardTheLongPictureOrThePhotoCard() throws Exception {
        loggedIn("J1963");
        offlineWithGps();
        storeRun("24.05.01 07:00:00", 0, 12, 10, 39.9, 116.4, 0.0002);
        openFirstRecord();
        ExerciseHistoryActivity details = next(ExerciseHistoryActivity.class);
        // Wraps the AMap map of the details screen in the stub before sharing begins.
        MapStandIn.into(((MapView) details.findViewById(R.id.mapRecordDetail)).getMap());
        Thread.sleep(650);
        click(details.findViewById(R.id.imageView7));
        SharePreviewActivity preview = next(SharePreviewActivity.class);
        ViewPager pages = preview.findViewById(R.id.viewpager_share_preview);
        assertEquals(3, pages.getAdapter().getCount());
        View card = preview.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(text(details, R.id.bt_space_fast), ((TextView) card.findViewById(R.id.bt_space_fast)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.iv_share_bg)).getDrawable());
        String[] shared = new String[3];
        // For each page: select it, let it settle, tap share, and keep the name of the file passed
        // to the chooser.
        for (int page = 0; page < 3; page++) {
            pages.setCurrentItem(page);
            idle();
            Thread.sleep(650);
            click(preview.findViewById(R.id.rb_share_more));
            shared[page] = sharedFile(preview);
        }
        // Pages 0 and 2 share files named from the run's start time. Page 1 shares the picture
        // whose path came in the preview's intent.
        assertTrue(shared[0].startsWith("24.05.01 07:00:00"));
        assertEquals(new File(preview.getIntent().getStringExtra(SharePreviewActivity.sharePicture_Path)).getName(), shared[1]);
        assertTrue(shared[2].startsWith("24.05.01 07:00:00"));
    }

    static String sharedFile(Activity from) {
        // The chooser wraps the real share intent in EXTRA_INTENT; the file is that intent's
        // EXTRA_STREAM Uri, and its last path segment is the file name.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        return ((Uri) ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
    }

    @Test
    public void runsAreExportedToStravaAsGpxAndTheLastExportTimeIsKept() throws Exception {
        loggedIn("J1860");
        storeRun("24.05.01 07:00:00", 0, 3, 10, 51.5, -0.12, 0.0002);
        // The upload runs on its own thread; its screen updates are posted to the main looper as on a phone.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        ThirdDataActivity third = Robolectric.buildActivity(ThirdDataActivity.class).setup().get();
        Thread.sleep(650);
        click(third.findViewById(R.id.llbb));
        // Confirms through the dialog's start button, which is expected to open the authorisation
        // web screen for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.start));
        idle();
        Intent login = shadowOf(third).getNextStartedActivityForResult().intent;
        StravaWebActivity web = Robolectric.buildActivity(StravaWebActivity.class, login).setup().get();
        WebView page = web.findViewById(R.id.webview);
        // The user approves on the authorisation page, which answers with a redirect to the app.
        HttpURLConnection approve = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        approve.setInstanceFollowRedirects(false);
        // That redirect is handed to the WebViewClient, which must claim it and finish the web
        // screen.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, approve.getHeaderField("Location")));
        assertTrue(web.isFinishing());
        // The web screen's result is handed back to the export screen by hand.
        shadowOf(third).receiveResult(login, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        // Polls for up to 200 × 20 ms (4 s of real time), idling the looper each round, until the
        // server has received saveLastTime.
        for (int i = 0; i < 200 && server.received("/jcloud/jclifedata/strava/saveLastTime").isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        JsonObject upload = server.received("/api/v3/uploads").get(0);
        assertEquals("Run gpx", upload.get("activity_type").getAsString() + " " + upload.get("data_type").getAsString());
        // The uploaded GPX is fetched back by a path built from the upload's external_id and
        // file.filename fields.
        String gpx = get("/jcloud/files/strava_" + upload.get("external_id").getAsString() + "_" + upload.get("file.filename").getAsString());
        // Splitting on "<trkpt" gives one more piece than there are points; 18 points are expected
        // for the run stored with 3.
        assertEquals(3 * 6, gpx.split("<trkpt").length - 1);
        assertTrue(gpx.contains("51.5"));
        // The last export time kept on the server is the run's start in full-year form.
        assertTrue(get("/jcloud/jclifedata/strava/queryLastTime?uid=" + uid + "&mac=" + ADDRESS).contains("2024-05-01 07:00:00"));
    }

    String get(String path) throws Exception {
        // Reads the whole response body from the test server as UTF-8; the connection is closed
        // when the block ends.
        try (java.io.InputStream in = new URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
