/*
 * Base class for the end-to-end job tests. Before each test it undoes static state left by the
 * previous test (ButterKnife's click gate, the RxBus singleton) and starts a BackendServer whose
 * url goes into NetWorkUtil.KEY_BACKEND. It also routes Rx io and main-thread work onto the
 * calling thread, so an API call has finished before the next test line. Subclasses call signedIn
 * for a registered account, bound to store a watch as the bound device, and idle to drain the main
 * looper. stopBackend undoes each of these steps.
 */
package com.zallelin.jclife;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SHA1;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

// Job tests: a fresh stand-in backend per test (zallelin.backend points at it), Rx io and main-thread work run in place, register() makes an account on it; a watch link left open is closed and the event bus renewed after each test.
public abstract class JobTestBase {
    /**
     * Used both by bound and by tests that attach a watch, so the stored bound device and the
     * connected one are the same.
     */
    protected static final String ADDRESS = "C0:11:22:33:44:55";
    protected BackendServer server;
    /**
     * Set by signedIn. Tests use it to query the server and the local store for this account.
     */
    protected String uid;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife re-enables clicks with a main-looper post that a test's end may drop: turn them on again.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, so the target object passed to setBoolean is null.
        clicks.setBoolean(null, true);
        // Robolectric does not destroy a test's activities: a fresh bus keeps them from handling this test's events.
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = BackendServer.start(0);
        // This is set before any test fetches the API, so requests go to this test's server.
        System.setProperty(NetWorkUtil.KEY_BACKEND, server.url());
        // trampoline runs each task at once on the subscribing thread, so io and main-thread work
        // finishes inside the call that subscribed.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // A countdown tick (computation thread) that touches a view fails: printed as one line.
        RxJavaPlugins.setErrorHandler(e -> System.err.println("undelivered: " + e));
    }

    @After
    public void stopBackend() throws Exception {
        // BleManager is a singleton, so a connection opened in a test would otherwise carry over
        // into the next one.
        BleManager.getInstance().disconnectDeviceAndClose();
        // reset restores the default schedulers and error handler for whatever runs next.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty(NetWorkUtil.KEY_BACKEND);
        server.stop();
    }

    protected static void idle() {
        // Runs every task already due on the main looper. Tasks posted with a delay stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * kv alternates keys and values. An odd length throws ArrayIndexOutOfBoundsException, a
     * non-String key throws ClassCastException, and a repeated key keeps its last value. addSHA1
     * then adds the appkey, timestamp and sign fields.
     */
    protected static Map<String, Object> signed(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        NetWorkUtil.addSHA1(map);
        return map;
    }

    // The first launch is past and Ann, registered on the backend, is the signed-in user (uid); the caller fills and stores her profile.
    protected UserInfo signedIn() {
        // The first-launch flag, the registered account and the stored uid are written in this
        // order. The returned UserInfo is not stored, so callers can change it first.
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Is_First", false);
        MyApplication.instance().init();
        uid = register("ann@example.org", "abc123");
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0uid", uid);
        UserInfo user = new UserInfo();
        user.setUserId(uid);
        user.setName("Ann");
        return user;
    }

    // The watch at ADDRESS, on version 1.0.7, is the bound one.
    protected static void bound(String deviceName) {
        BindDeviceInfoDaoManager.insertData(new BindDeviceInfo(deviceName, ADDRESS, "1.0.7"));
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS", ADDRESS);
    }

    // account: "0086-13800000000" or an e-mail address; returns the uid.
    protected String register(String account, String password) {
        // Three signed calls run in order. The first requests a code, by SMS for a phone key and
        // by e-mail otherwise. The second confirms the code the server last issued for this
        // account. The third registers with the password passed through SHA1.md5Encoder. Each
        // blockingFirst throws if its call fails, and the uid is the register reply's data as
        // text.
        ZallelinApi api = NetWorkUtil.getInstance().getZallelinApi();
        // Any account containing "@" is sent under the e-mail key.
        String key = account.contains("@") ? "userEmail" : "phone";
        Map<String, Object> send = signed(key, account, "reqType", "en_zc");
        (key.equals("phone") ? api.getSmsCode(send) : api.getEmailCode(send)).blockingFirst();
        api.checkCode(signed(key, account, "code", server.lastCode(account))).blockingFirst();
        return String.valueOf(api.register(signed(key, account, "userpwd", SHA1.md5Encoder(password))).blockingFirst().getData());
    }
}
