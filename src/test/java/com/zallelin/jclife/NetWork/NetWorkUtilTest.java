/*
 * Tests NetWorkUtil's API directly against a local BackendServer, without the job base class. A
 * phone account is registered and logged in, a profile goes through save and query, the request
 * signature is recomputed by hand, and a failing msgCode is turned into the message a screen would
 * show. Each test starts its own server and points NetWorkUtil.KEY_BACKEND at it before fetching
 * the API. tearDown clears the property and then stops the server. No Rx scheduler is replaced
 * here, so each blockingFirst waits for its call to finish.
 */
package com.zallelin.jclife.NetWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.UserInfoQuery;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.SHA1;
import com.zallelin.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetWorkUtilTest {
    private static final String PHONE = "0086-13800000000";
    private BackendServer server;
    private ZallelinApi api;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // The property is set before getZallelinApi so the API object it returns targets this
        // server.
        System.setProperty(NetWorkUtil.KEY_BACKEND, server.url());
        api = NetWorkUtil.getInstance().getZallelinApi();
    }

    @After
    public void tearDown() {
        System.clearProperty(NetWorkUtil.KEY_BACKEND);
        server.stop();
    }

    /**
     * Pairs keys and values as JobTestBase.signed does, then lets addSHA1 add appkey, timestamp
     * and sign.
     */
    private static Map<String, Object> signed(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        NetWorkUtil.addSHA1(map);
        return map;
    }

    private String register(String password) {
        // msgCode 1 marks success throughout. The code sent back is the one the server last issued
        // for this phone.
        assertEquals(1, api.getSmsCode(signed("phone", PHONE, "reqType", "en_zc")).blockingFirst().getMsgCode());
        assertEquals(1, api.checkCode(signed("phone", PHONE, "code", server.lastCode(PHONE))).blockingFirst().getMsgCode());
        // The register reply is not checked here. The login that follows proves the account
        // exists, and its data is the uid.
        api.register(signed("phone", PHONE, "userpwd", SHA1.md5Encoder(password))).blockingFirst();
        NetResultData<String> login = api.login(signed("phone", PHONE, "userpwd", SHA1.md5Encoder(password))).blockingFirst();
        assertEquals(1, login.getMsgCode());
        return login.getData();
    }

    @Test
    public void callReachesTheStandInAndComesBackParsed() {
        String uid = register("abc123");
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", uid);
        profile.put("nickname", "Ann");
        profile.put("birthday", "1990-01-02");
        profile.put("gender", "female");
        profile.put("stature", "170");
        profile.put("weight", "60");
        // Every profile value is sent as a string, yet stature and weight come back as ints.
        // String.valueOf lets the uid compare as text whatever type getUid returns.
        assertEquals(1, api.saveUserInfo(profile).blockingFirst().getMsgCode());

        UserInfoQuery info = api.getUserInfo(uid).blockingFirst().getData();
        assertEquals(uid, String.valueOf(info.getUid()));
        assertEquals("Ann", info.getNikeName());
        assertEquals("1990-01-02", info.getBirthday());
        assertEquals(170, info.getStature());
        assertEquals(60, info.getWeight());
    }

    @Test
    public void addSHA1SignsEveryFieldWithTheSecret() throws Exception {
        Map<String, Object> map = signed("phone", PHONE, "userpwd", "x");
        // The signed text is every sent field plus the secret, sorted by key (appkey, phone,
        // secret, timestamp, userpwd) and joined as key=value pairs with "&". The timestamp is
        // whatever addSHA1 wrote.
        String text = "appkey=" + NetWorkConast.zallelinLifeKey + "&phone=" + PHONE + "&secret=" + NetWorkConast.zallelinLifeSecret
                + "&timestamp=" + map.get("timestamp") + "&userpwd=x";
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        // %040X pads the digest to 40 upper-case hex digits, because BigInteger drops leading
        // zeros. The secret goes into the hash but is never sent.
        assertEquals(String.format("%040X", new BigInteger(1, digest)), map.get("sign"));
        assertEquals(NetWorkConast.zallelinLifeKey, map.get("appkey"));
        assertTrue(!map.containsKey("secret"));

        // Changing a field after signing leaves the sign stale, and the server answers that with
        // msgCode 2.
        map.put("phone", "0086-13900000000");
        assertEquals(2, api.getSmsCode(map).blockingFirst().getMsgCode());
    }

    @Test
    public void failingMsgCodeBecomesTheMessageTheScreenShows() {
        register("abc123");
        Application context = RuntimeEnvironment.getApplication();
        try {
            // LoginFragment.login(): a msgCode other than 1 is thrown as the NetWorkConast text.
            api.login(signed("phone", PHONE, "userpwd", SHA1.md5Encoder("wrong1")))
                    .flatMap(result -> {
                        if (result.getMsgCode() == 1) {
                            return api.getUserInfo(result.getData());
                        }
                        throw new NetWorkException(NetWorkConast.getResult(result.getMsgCode(), context));
                    })
                    .blockingFirst();
            // fail() throws an AssertionError, which is not a RuntimeException, so the catch below
            // does not swallow it.
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof NetWorkException);
            // NetWorkConast.getResult turns the wrong-password msgCode into the
            // account_or_psd_wrong string.
            assertEquals(context.getString(R.string.account_or_psd_wrong), e.getCause().getMessage());
        }
    }
}
