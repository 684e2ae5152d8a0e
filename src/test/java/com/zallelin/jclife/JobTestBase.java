package com.zallelin.jclife;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.SHA1;
import com.zallelin.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

// Job tests: a fresh stand-in backend per test (zallelin.backend points at it), Rx io and main-thread work run in place, register() makes an account on it; a watch link left open is closed after each test.
public abstract class JobTestBase {
    protected BackendServer server;
    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void startBackend() throws IOException {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        server = BackendServer.start(0);
        System.setProperty(NetWorkUtil.KEY_BACKEND, server.url());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // A timer tick (computation thread) that touches a view fails; printed, not sent to the app's crash handler.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    @After
    public void stopBackend() {
        BleManager.getInstance().disconnectDeviceAndClose();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        System.clearProperty(NetWorkUtil.KEY_BACKEND);
        server.stop();
    }

    protected static Map<String, Object> signed(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        NetWorkUtil.addSHA1(map);
        return map;
    }

    // account: "0086-13800000000" or an e-mail address; returns the uid.
    protected String register(String account, String password) {
        ZallelinApi api = NetWorkUtil.getInstance().getZallelinApi();
        String key = account.contains("@") ? "userEmail" : "phone";
        Map<String, Object> send = signed(key, account, "reqType", "en_zc");
        (key.equals("phone") ? api.getSmsCode(send) : api.getEmailCode(send)).blockingFirst();
        api.checkCode(signed(key, account, "code", server.lastCode(account))).blockingFirst();
        return String.valueOf(api.register(signed(key, account, "userpwd", SHA1.md5Encoder(password))).blockingFirst().getData());
    }
}
