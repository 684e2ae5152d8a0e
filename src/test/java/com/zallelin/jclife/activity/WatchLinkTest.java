/*
 * Drives one command round trip between the app's BleManager and a Watch attached through
 * WatchGatt. A minimal BaseActivity subclass receives the reply. The watch records every frame it
 * receives, in order, so frames are compared byte for byte with what SingleDealData builds.
 */
package com.zallelin.jclife.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * BleManager connects to the stand-in watch; a command sent with BaseActivity.sendData reaches the
 * watch as SingleDealData built it and its reply comes back through RxBus and
 * SingleDealData.receiveUpdateValue to dataCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    /**
     * Keeps the arguments of the last dataCallback so the test can read them once the reply has
     * arrived.
     */
    public static class Probe extends BaseActivity {
        Map<String, String> map;
        SendCmdState state;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is applied before super.onCreate, so the activity is created
            // with it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void dataCallback(Map<String, String> map, SendCmdState state) {
            this.map = map;
            this.state = state;
        }
    }

    private static void settle(long millis) throws InterruptedException {
        // Idles the main looper every 10 ms for the given wall-clock time, which gives work on
        // other threads time to post back.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void commandReachesWatchAndReplyReachesDataCallback() throws Exception {
        Watch watch = WatchGatt.attach(RuntimeEnvironment.getApplication(), "C0:11:22:33:44:55");
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        BleManager.getInstance().connectDevice(watch.address);
        settle(300);
        assertTrue(BleManager.getInstance().isConnected());
        // Connecting sends Disable_Ancs before anything else, so it is the watch's first received
        // frame.
        assertArrayEquals(SingleDealData.sendData(SendCmdState.Disable_Ancs), watch.received.get(0));

        // Set before the request so the reply carries 64, which dataCallback receives as the
        // string "64".
        watch.battery = 64;
        assertTrue(probe.sendData(SendCmdState.READ_DEVICE_BATTERY));
        settle(300);
        assertArrayEquals(SingleDealData.GetBatteryLevel(), watch.received.get(watch.received.size() - 1));
        assertEquals(SendCmdState.READ_DEVICE_BATTERY, probe.state);
        assertEquals("64", probe.map.get("battery"));
    }
}
