/*
 * Drives the account screens end to end under Robolectric: each test builds a real activity, types
 * into its fields, clicks its buttons and follows the activities it starts. Accounts, verification
 * codes and logins go through the server that JobTestBase exposes as server and through the RxJava
 * API from NetWorkUtil. The static helpers share one pattern: click, then idle the main looper;
 * read the next started intent from the application shadow; assert its target class; and set that
 * activity up with the same intent. Results from pickers and the crop screen are handed back with
 * receiveResult, using the intent peeked from the caller. Preference flags and the local user
 * table set by one step are checked by the next.
 */
package com.zallelin.jclife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.FindPasswordActivity;
import com.zallelin.jclife.activity.LoadingActivity;
import com.zallelin.jclife.activity.LoginActivity;
import com.zallelin.jclife.activity.LogoutAccountActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.ProvicyAboutActivity;
import com.zallelin.jclife.activity.ProvicyActivity;
import com.zallelin.jclife.activity.RegisterActivity;
import com.zallelin.jclife.activity.UserInfoActivity;
import com.zallelin.jclife.activity.UserInfoSettingActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.SettingFragment;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.UserInfoQuery;
import com.zallelin.jclife.utils.SHA1;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.widget.views.WheelView;
import com.zallelin.countrylibrary.CountryPage;
import com.yalantis.ucrop.UCropActivity;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestBase {
    /**
     * Preference keys used through SharedPreferenceUtils. FIRST turns false once the privacy
     * screen is agreed and selects the first-launch path of LoadingActivity. LOGIN is the flag
     * that routes LoadingActivity to MainActivity. UID holds the logged-in user's id.
     */
    static final String FIRST = "zallelin_jclife_app_0KEY_Is_First", LOGIN = "zallelin_jclife_app_0lOGIN", UID = "zallelin_jclife_app_0uid";


    /**
     * Every click is followed by idle(), so posted work and started activities settle before the
     * test looks at the outcome.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    // Clicks guarded by Utils.isFastClick need 600 ms since the last one.
    static void slowClick(Activity a, int id) throws InterruptedException {
        Thread.sleep(650);
        click(a, id);
    }

    /**
     * Pops the oldest start recorded by the application shadow, or returns null when nothing was
     * started. Each call consumes one intent, so screens must be read in the order they were
     * started.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails unless the next started intent targets expected. It then creates, starts and resumes
     * that activity with that very intent, so extras set by the caller reach it.
     */
    static <T extends Activity> T next(Class<T> expected) {
        Intent intent = nextStarted();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    // Runs the started screen (a picker, the crop screen) and hands its result back to the caller.
    static void answer(Activity caller, Class<? extends Activity> screen) {
        // The request intent is peeked on the caller before next(...) consumes the start, because
        // receiveResult needs that intent to match the pending request. The screen's own result
        // code and data are passed through unchanged.
        Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
        Activity s = next(screen);
        shadowOf(caller).receiveResult(intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        idle();
    }

    /**
     * Opens the country picker from button and clicks the first row whose text ends in "+"
     * followed by code, so "44" picks a row ending "+44". When no row matches, nothing is clicked,
     * and whatever result the page holds is still delivered.
     */
    static void pickCountry(Activity caller, int button, String code) {
        click(caller, button);
        Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
        CountryPage page = next(CountryPage.class);
        // The page's list is taken as the first child of its content view; the cast fails if
        // anything else comes first.
        ListView list = (ListView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().endsWith("+" + code)) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        shadowOf(caller).receiveResult(intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Sets FIRST to false and reruns MyApplication.init, so tests can start at the login screen
     * without passing through the privacy screen.
     */
    static void launchedBefore() {
        SharedPreferenceUtils.setSpBoolean(FIRST, false);
        MyApplication.instance().init();
    }

    UserInfoQuery profile(String uid) {
        return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(uid).blockingFirst().getData();
    }

    /**
     * Logs in through the API without any screen. The password is hashed with SHA1.md5Encoder and
     * signed under key together with the account, and the call blocks for the first response. Key
     * is "phone" or "userEmail", matching how the account was registered; tests expect 1 after a
     * successful registration or reset.
     */
    int loginCode(String key, String account, String password) {
        return NetWorkUtil.getInstance().getZallelinApi().login(signed(key, account, "userpwd", SHA1.md5Encoder(password))).blockingFirst().getMsgCode();
    }

    /**
     * Puts the app in a logged-in state without the login screen: the account exists on the
     * server, UID and LOGIN are set, and a local UserInfo row holds only the id, so screens that
     * read the current user find one.
     */
    String loggedIn(String account, String password) {
        launchedBefore();
        String uid = register(account, password);
        SharedPreferenceUtils.setSpString(UID, uid);
        SharedPreferenceUtils.setSpBoolean(LOGIN, true);
        UserInfo user = new UserInfo();
        user.setUserId(uid);
        UserInfoDaoManager.insertUser(user);
        return uid;
    }

    @Test
    public void firstLaunchShowsPrivacyAndAgreeingInitsAndOpensLogin() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The first-launch loading screen starts the privacy screen for a result; the request is
        // peeked now and answered further down.
        Intent privacy = shadowOf(loading).peekNextStartedActivityForResult().intent;
        ProvicyActivity provicy = next(ProvicyActivity.class);
        // Before agreeing, nothing listens for Bluetooth state changes. The receiver appears only
        // after bt_agree, together with FIRST turning false.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)));
        click(provicy, R.id.bt_agree);
        assertFalse(SharedPreferenceUtils.getBoolean(FIRST, true));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)));
        assertTrue(provicy.isFinishing());
        // The loading screen continues to LoginActivity only once the privacy result is delivered,
        // and then finishes itself.
        shadowOf(loading).receiveResult(privacy, shadowOf(provicy).getResultCode(), null);
        next(LoginActivity.class);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        ProvicyActivity provicy = Robolectric.buildActivity(ProvicyActivity.class).setup().get();
        TextView text = provicy.findViewById(R.id.tv_proivcy);
        // The policy text carries two clickable spans. The second opens the terms page, which
        // loads a URL containing user_agreement and titles itself with jclife_TermsofUse.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(text);
        ProvicyAboutActivity about = next(ProvicyAboutActivity.class);
        assertEquals(string(R.string.jclife_TermsofUse), ((TextView) about.findViewById(R.id.bt_goal_back)).getText().toString());
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl().contains("user_agreement"));
        click(about, R.id.iv_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void decliningPrivacyLeavesTheApp() {
        ProvicyActivity provicy = Robolectric.buildActivity(ProvicyActivity.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        // System.exit is turned into a SecurityException carrying the status, so the test JVM
        // survives. checkPermission is a no-op so every other check still passes, including
        // restoring the previous manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            provicy.findViewById(R.id.bt_unagree).performClick();
            fail("no exit");
        } catch (SecurityException e) {
            // Declining exits with status 1.
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // FIRST stays true, so the next launch shows the privacy screen again. A HOME intent was
        // started before the exit call.
        assertTrue(SharedPreferenceUtils.getBoolean(FIRST, false));
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void laterLaunchOpensMainWhenLoggedInElseLogin() {
        SharedPreferenceUtils.setSpBoolean(FIRST, false);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // With FIRST false, nothing is started at once. After 1500 ms of main-looper time the
        // screen routes by LOGIN: to LoginActivity while LOGIN is unset, and to MainActivity once
        // it is true.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        SharedPreferenceUtils.setSpBoolean(LOGIN, true);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void phoneLoginStoresTheUserAndOpensDeviceBinding() {
        launchedBefore();
        // The account is registered as "0086-13800000001", but the screen takes country code 86
        // from the picker and the local number separately. The phone stored locally is the local
        // number only.
        String uid = register("0086-13800000001", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.RadioButton_sign_phone);
        pickCountry(login, R.id.bt_login_getCountryCode, "86");
        type(login, R.id.et_login_phonenumber, "13800000001");
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.bt_login_login);
        assertEquals(uid, SharedPreferenceUtils.getSpString(UID));
        assertTrue(SharedPreferenceUtils.getSpBoolean(LOGIN));
        assertEquals("13800000001", UserInfoDaoManager.getUserByUid(uid).getPhone());
        // With no bound device stored, a successful login continues to BindDeviceActivity and
        // finishes the login screen. The e-mail test below stores a bound watch first and lands on
        // profile setup instead.
        next(BindDeviceActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void emailLoginWithABoundWatchAndNoAvatarOpensProfileSetup() throws Exception {
        launchedBefore();
        // A bound-device row stored before login sends this login to UserInfoSettingActivity
        // rather than to device binding.
        BindDeviceInfoDaoManager.insertData(new BindDeviceInfo("J1963", "C0:11:22:33:44:55", "1.0.7"));
        String uid = register("ann@example.org", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.RadioButton_sign_email);
        type(login, R.id.et_login_phonenumber, "ann@example.org");
        type(login, R.id.et_login_password, "abc123");
        click(login, R.id.bt_login_login);
        assertEquals("ann@example.org", UserInfoDaoManager.getUserByUid(uid).getPhone());
        UserInfoSettingActivity setup = next(UserInfoSettingActivity.class);
        type(setup, R.id.et_setuserinfo_name, "Ann");
        // Each pass waits out the fast-click guard and presses next. The first two pages just
        // advance; the third and fourth each open a dialog, answered with the positive and then
        // the negative button.
        for (int unit : new int[]{0, 0, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            slowClick(setup, R.id.bt_setuserinfo_next);
            if (unit != 0) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(unit).performClick();
                idle();
            }
        }
        ((WheelView) setup.findViewById(R.id.wheelView_setuserinfo_1)).setCurrentItem(151 - 10);
        // With the wheel above set to item 141, two more next presses finish setup, and the weight
        // stored for the user is then 69.
        slowClick(setup, R.id.bt_setuserinfo_next);
        slowClick(setup, R.id.bt_setuserinfo_next);
        assertEquals(69, UserInfoDaoManager.getUserByUid(uid).getWeight());
    }

    @Test
    public void loginRejectsAnEmptyFieldAndAWrongPassword() {
        launchedBefore();
        register("ann@example.org", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.RadioButton_sign_email);
        type(login, R.id.et_login_phonenumber, "ann@example.org");
        // Only the account is filled, so login stops with login_input_all. A password one
        // character off then gives account_or_psd_wrong, the LOGIN flag stays unset and no screen
        // is started.
        click(login, R.id.bt_login_login);
        assertEquals(string(R.string.login_input_all), toast());
        type(login, R.id.et_login_password, "abc124");
        click(login, R.id.bt_login_login);
        assertEquals(string(R.string.account_or_psd_wrong), toast());
        assertFalse(SharedPreferenceUtils.getSpBoolean(LOGIN));
        assertNull(nextStarted());
    }

    @Test
    public void registerBySmsCodeThenBackToLogin() {
        launchedBefore();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_to_register);
        RegisterActivity register = next(RegisterActivity.class);
        click(register, R.id.RadioButton_sign_phone);
        pickCountry(register, R.id.bt_signin_countrycode, "44");
        type(register, R.id.et_signin_phonenumber, "7700900123");
        // Asking for a code makes the server record it under the full account "0044-7700900123",
        // built from the picked country code and the typed number.
        click(register, R.id.bt_signin_get_Verification_Code);
        String code = server.lastCode("0044-7700900123");
        assertNotNull(code);
        type(register, R.id.et_signin_Verification_Code, code);
        // The first signin press only checks the code. On success the button's label becomes
        // signin_sign, and the second press submits the passwords.
        click(register, R.id.bt_signin_signin);
        assertEquals(string(R.string.signin_sign), ((TextView) register.findViewById(R.id.bt_signin_signin)).getText().toString());
        type(register, R.id.et_signin_password, "abc123");
        type(register, R.id.et_signin_confimpassword, "abc123");
        click(register, R.id.bt_signin_signin);
        assertTrue(register.isFinishing());
        // The new account logs in with code 1. The login screen, which received no result here,
        // now shows the picked +44.
        assertEquals(1, loginCode("phone", "0044-7700900123", "abc123"));
        assertEquals("+44", ((TextView) login.findViewById(R.id.bt_login_getCountryCode)).getText().toString());
    }

    @Test
    public void registerByEmailRefusesAWrongCode() {
        launchedBefore();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.RadioButton_sign_email);
        type(register, R.id.et_signin_phonenumber, "bob@example.org");
        click(register, R.id.bt_signin_get_Verification_Code);
        String code = server.lastCode("bob@example.org");
        // The wrong code is whichever of 000000 and 111111 differs from the real one, so it can
        // never match by chance.
        type(register, R.id.et_signin_Verification_Code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.bt_signin_signin);
        // A rejected code leaves the button's label unchanged and creates no account: a direct
        // login returns 1012, not 1.
        assertNotEquals(string(R.string.signin_sign), ((TextView) register.findViewById(R.id.bt_signin_signin)).getText().toString());
        assertEquals(1012, loginCode("userEmail", "bob@example.org", "abc123"));
        type(register, R.id.et_signin_Verification_Code, code);
        click(register, R.id.bt_signin_signin);
        type(register, R.id.et_signin_password, "abc123");
        type(register, R.id.et_signin_confimpassword, "abc123");
        click(register, R.id.bt_signin_signin);
        assertEquals(1, loginCode("userEmail", "bob@example.org", "abc123"));
    }

    @Test
    public void resetPasswordWithTheCode() {
        launchedBefore();
        register("ann@example.org", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_forgetpassword);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        click(find, R.id.RadioButton_sign_email);
        type(find, R.id.et_findpassword_phonenumber, "ann@example.org");
        click(find, R.id.bt_findpassword_get_Verification_Code);
        String code = server.lastCode("ann@example.org");
        // The same mismatched-code trick is used here. The rejection shows wrong_verification_code
        // and keeps ll_findpsd_input visible; the right code hides it and moves the screen to the
        // password stage.
        type(find, R.id.et_findpassword_Verification_Code, code.equals("000000") ? "111111" : "000000");
        click(find, R.id.bt_findpassword_findpassword);
        assertEquals(string(R.string.wrong_verification_code), toast());
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_findpsd_input).getVisibility());
        type(find, R.id.et_findpassword_Verification_Code, code);
        click(find, R.id.bt_findpassword_findpassword);
        assertEquals(View.INVISIBLE, find.findViewById(R.id.ll_findpsd_input).getVisibility());
        type(find, R.id.et_findpassword_password, "xyz789");
        // The confirmation differs in its last character, so the sure_psd_same toast appears.
        // After the two fields match, the screen finishes and only the new password logs in: 1013
        // for the old one, 1 for the new.
        type(find, R.id.et_findpassword_confimpassword, "xyz780");
        click(find, R.id.bt_findpassword_findpassword);
        assertEquals(string(R.string.sure_psd_same), toast());
        type(find, R.id.et_findpassword_confimpassword, "xyz789");
        click(find, R.id.bt_findpassword_findpassword);
        assertTrue(find.isFinishing());
        assertEquals(1013, loginCode("userEmail", "ann@example.org", "abc123"));
        assertEquals(1, loginCode("userEmail", "ann@example.org", "xyz789"));
    }

    @Test
    public void profileEditIsStoredSentToTheServerAndTheWatch() throws Exception {
        String uid = loggedIn("ann@example.org", "abc123");
        // A Watch from WatchGatt.attach is connected at the address. The loop polls up to 30
        // times, about 300 ms of sleep plus idles, and moves on even if the link never comes up;
        // in that case the final check fails.
        Watch watch = WatchGatt.attach(RuntimeEnvironment.getApplication(), "C0:11:22:33:44:55");
        BleManager.getInstance().connectDevice(watch.address);
        for (int i = 0; i < 30 && !BleManager.getInstance().isConnected(); i++) {
            Thread.sleep(10);
            idle();
        }
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView rows = info.findViewById(R.id.RecyclerView_userinfo);
        // A RecyclerView has no view holders until it is measured and laid out. Exact sizes of
        // 1080 by 4000 pixels give room for the row at position 1.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // That row opens UserInfoSettingActivity, where one next press stores the name locally and
        // on the server and then finishes the screen.
        UserInfoSettingActivity edit = next(UserInfoSettingActivity.class);
        type(edit, R.id.et_setuserinfo_name, "Ann");
        slowClick(edit, R.id.bt_setuserinfo_next);
        assertTrue(edit.isFinishing());
        assertEquals("Ann", UserInfoDaoManager.getUserByUid(uid).getName());
        assertEquals("Ann", profile(uid).getNikeName());
        // The expected packet is encoded with SingleDealData from the stored profile. Age is the
        // current year minus the part of the birthday before the first '-', and sex is fixed at 1.
        SetPersonalInfo sent = new SetPersonalInfo();
        UserInfo user = UserInfoDaoManager.getUserByUid(uid);
        sent.setAge(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(user.getBirthday().split("-")[0]));
        sent.setHeight(user.getHeight());
        sent.setWeight(user.getWeight());
        sent.setSex(1);
        byte[] expected = SingleDealData.sendData(SendCmdState.SET_PERSONAL_INFO, sent);
        // anyMatch is used because the watch may receive other writes besides this one.
        assertTrue(watch.received.stream().anyMatch(b -> Arrays.equals(expected, b)));
    }

    @Test
    public void avatarFromTheAlbumIsCroppedStoredAndUploaded() throws Exception {
        String uid = loggedIn("ann@example.org", "abc123");
        // The screen opens straight in icon mode through the userinfo_mode extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoSettingActivity.class).putExtra(UserInfoSettingActivity.userinfo_mode, UserInfoSettingActivity.mode_icon);
        UserInfoSettingActivity edit = Robolectric.buildActivity(UserInfoSettingActivity.class, intent).setup().get();
        slowClick(edit, R.id.iv_icon_usersetting);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the first item of the avatar dialog requests an ACTION_PICK image.
        dialog.getListView().performItemClick(null, 0, 0);
        idle();
        Intent pick = shadowOf(edit).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is dropped from the application's start queue, so the next start that
        // answer(...) reads is the crop screen.
        nextStarted();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 PNG written to the cache directory is returned from the pick with
            // RESULT_OK.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Delivering the pick starts UCropActivity, whose result is fed back before saving.
        answer(edit, UCropActivity.class);
        slowClick(edit, R.id.bt_setuserinfo_next);
        // The uploaded avatar name ends in .png and is the same string kept as the local icon
        // path.
        String avatar = profile(uid).getAvatar();
        assertTrue(avatar.endsWith(".png"));
        assertEquals(avatar, UserInfoDaoManager.getUserByUid(uid).getIconPath());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        loggedIn("ann@example.org", "abc123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.RadioButton_setting);
        // The settings tab shows a SettingFragment, found by type among the fragments.
        Fragment settings = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SettingFragment).findFirst().get();
        RecyclerView rows = settings.getView().findViewById(R.id.RecyclerView);
        // Height is left unspecified so the list measures all its rows, and the holder at position
        // 20 exists after layout.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // Keeps the fast-click gap after the tab click, as slowClick does.
        Thread.sleep(650);
        rows.findViewHolderForAdapterPosition(20).itemView.performClick();
        assertFalse(SharedPreferenceUtils.getSpBoolean(LOGIN));
        assertTrue(main.isFinishing());
        Intent started;
        // Other starts may precede the logout's, so they are skipped until the LoginActivity one.
        // Intents without a component are skipped too. If no LoginActivity start is found,
        // nextStarted returns null and the loop throws.
        do {
            started = nextStarted();
        } while (started.getComponent() == null || !LoginActivity.class.getName().equals(started.getComponent().getClassName()));
        // The main activity is taken through pause, stop and destroy so it is torn down with the
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void deleteAccountRemovesItOnTheServerAndLocally() {
        String uid = loggedIn("ann@example.org", "abc123");
        // Beyond the logged-in state, the account type, account and password preference slots are
        // filled before the delete screen starts.
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_account_type", false);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0PHONE", "ann@example.org");
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0PSD", "abc123");
        LogoutAccountActivity delete = Robolectric.buildActivity(LogoutAccountActivity.class).setup().get();
        click(delete, R.id.btLogoutAccount);
        // After deletion the server answers a login with 1012, the same code an unregistered
        // account gets in registerByEmailRefusesAWrongCode. The local user row and the LOGIN flag
        // are gone as well.
        assertEquals(1012, loginCode("userEmail", "ann@example.org", "abc123"));
        assertFalse(SharedPreferenceUtils.getSpBoolean(LOGIN));
        assertNull(UserInfoDaoManager.getUserByUid(uid));
        next(LoginActivity.class);
        assertTrue(delete.isFinishing());
    }
}
