/*
 * Helpers for the exercise-job tests under Robolectric. They bring about the state those tests
 * start from: a stored user with a birthday and a bound device, a watch attached at ADDRESS and
 * connected through BleManager, and runs written straight into the GPS and path-record tables.
 * Screens are reached the way the app reaches them: `click` performs a click and then calls
 * idle(), and `next` takes the activity the application last started and builds it from that same
 * intent. Call `loggedIn` before `connect`, because connecting needs the bound device.
 */
package com.zallelin.jclife.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallelin.jclife.JobTestBase;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// Shared steps of the exercise job tests: a logged-in user with a bound watch, stored runs, screens opened as the app opens them.
public abstract class ExerciseTestBase extends JobTestBase {


    /**
     * Calls idle() straight after the click, so the caller only reads views after the work the
     * click posted has had that idle step.
     */
    static void click(View v) {
        v.performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the screen from the very intent the app started, so its extras reach the new
     * activity; setup() takes it through create, start and resume.
     */
    static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with the expected screen's simple name when the app started nothing at all.
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    void loggedIn(String deviceName) {
        UserInfo user = signedIn();
        // The birthday is set before the insert so the stored row carries it.
        user.setBirthday("1990-01-01");
        UserInfoDaoManager.insertUser(user);
        bound(deviceName);
    }

    Watch connect() throws InterruptedException {
        // The watch is attached before connectDevice, so the connection finds it at ADDRESS.
        Watch watch = WatchGatt.attach(RuntimeEnvironment.getApplication(), ADDRESS);
        BleManager.getInstance().connectDevice(ADDRESS);
        // Polls at most 30 rounds of a 10 ms sleep plus idle(), about 300 ms. The watch is
        // returned whether or not the connection came up, so the caller has to check isConnected
        // itself.
        for (int i = 0; i < 30 && !BleManager.getInstance().isConnected(); i++) {
            Thread.sleep(10);
            idle();
        }
        return watch;
    }

    // A run as the watch records it: one GPS record a minute, `perMinute` points northwards from (lat, lon), `step` degrees apart.
    static PathRecord storeRun(String start, int mode, int minutes, int perMinute, double lat, double lon, double step) {
        long t = DateUtil.getGpsDateLong(start);
        for (int m = 0; m < minutes; m++) {
            StringBuilder lats = new StringBuilder(), lons = new StringBuilder();
            for (int i = 0; i < perMinute; i++) {
                // The point index runs across minutes, so latitudes keep rising from one record to
                // the next; with perMinute 3 and step 0.001, minute 1 starts at lat + 0.003.
                lats.append(i == 0 ? "" : ",").append(lat + (m * perMinute + i) * step);
                lons.append(i == 0 ? "" : ",").append(lon);
            }
            GpsData gps = new GpsData();
            // Each record is dated one minute (60000 ms) after the one before, counted from
            // `start`.
            gps.setDate(DateUtil.getFormatTimeString(t + m * 60000L));
            gps.setAddress(ADDRESS);
            gps.setLatitudeString(lats.toString());
            gps.setLongitudeString(lons.toString());
            GpsDataDaoManager.insertPathRecord(gps);
        }
        PathRecord record = new PathRecord();
        record.setMDate(start);
        record.setAddress(ADDRESS);
        record.setExerciseMode(mode);
        // Duration is stored in seconds, e.g. 5 minutes gives "300".
        record.setMDuration(String.valueOf(minutes * 60));
        // Counts the gaps between consecutive points, times step, times 111.195; e.g. 2 minutes of
        // 3 points with step 0.001 gives 5 gaps, 0.005 × 111.195 = 0.555975.
        record.setMDistance(String.valueOf((minutes * perMinute - 1) * step * 111.195));
        record.setMAveragespeed("06'00\"");
        record.setMStep("0");
        record.setCalString("120");
        PathRecordDaoManager.insertPathRecord(record);
        return record;
    }
}
