/*
 * Walks a first launch through the real screens: LoadingActivity, the privacy screen, registration
 * by e-mail, login and finally device binding. Each screen's visible texts and every toast are
 * printed as it goes. show idles the main looper, then collects text depth-first from the decor
 * view. next checks the started class, then sets up and shows that activity. act prints the step,
 * clicks, idles, then prints and clears any toast, and type prints what it enters. Verification
 * codes come from server.lastCode, and a watch is attached at an address before the loading screen
 * starts.
 */
package com.zallelin.jclife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.LoadingActivity;
import com.zallelin.jclife.activity.LoginActivity;
import com.zallelin.jclife.activity.ProvicyActivity;
import com.zallelin.jclife.activity.RegisterActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.stub.watch.WatchGatt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

// The README's start: the app from MyApplication and LoadingActivity with the stand-in backend and watch, through a first launch; prints every screen it reaches.
@RunWith(RobolectricTestRunner.class)
public class AppStart extends JobTestBase {
    /**
     * Invisible views are skipped along with their whole subtree. A TextView contributes its text,
     * or its hint when the text is empty, with newlines flattened, so buttons and edit fields are
     * listed too.
     */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                out.add(t.toString().replace('\n', ' '));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static <T extends Activity> T show(T a) {
        // Idling first lets posted UI updates land before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        texts(a.getWindow().getDecorView(), out);
        System.out.println("\n== " + a.getClass().getSimpleName() + "\n   " + (out.isEmpty() ? "(no text)" : String.join("\n   ", out)));
        return a;
    }

    private static <T extends Activity> T next(Class<T> expected) {
        // There is no null check: if nothing was started, the getComponent call throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return show(Robolectric.buildActivity(expected, intent).setup().get());
    }

    private static void act(Activity a, String what, int id) {
        System.out.println("-> " + what);
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is reset after printing so the same one is not reported again after the next
        // step.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        System.out.println("-> type \"" + text + "\"");
    }

    @Test
    public void firstLaunch() {
        System.out.println("backend stand-in on " + server.url() + "; " + MyApplication.instance().getClass().getSimpleName() + " created");
        WatchGatt.attach(RuntimeEnvironment.getApplication(), "C0:11:22:33:44:55");
        LoadingActivity loading = show(Robolectric.buildActivity(LoadingActivity.class).setup().get());
        Intent privacy = shadowOf(loading).peekNextStartedActivityForResult().intent;
        ProvicyActivity provicy = next(ProvicyActivity.class);
        act(provicy, "agree", R.id.bt_agree);
        // The privacy result is delivered by hand, since the loading screen waits for it before
        // starting login.
        shadowOf(loading).receiveResult(privacy, shadowOf(provicy).getResultCode(), null);
        LoginActivity login = next(LoginActivity.class);
        act(login, "e-mail account", R.id.RadioButton_sign_email);
        act(login, "register", R.id.tv_to_register);
        RegisterActivity register = next(RegisterActivity.class);
        act(register, "e-mail account", R.id.RadioButton_sign_email);
        type(register, R.id.et_signin_phonenumber, "ann@example.org");
        act(register, "get the code", R.id.bt_signin_get_Verification_Code);
        type(register, R.id.et_signin_Verification_Code, server.lastCode("ann@example.org"));
        act(register, "check the code", R.id.bt_signin_signin);
        type(register, R.id.et_signin_password, "abc123");
        type(register, R.id.et_signin_confimpassword, "abc123");
        act(register, "register", R.id.bt_signin_signin);
        // Registration finishes and returns to the existing login screen, which is printed again
        // before logging in.
        show(login);
        type(login, R.id.et_login_phonenumber, "ann@example.org");
        type(login, R.id.et_login_password, "abc123");
        act(login, "log in", R.id.bt_login_login);
        next(BindDeviceActivity.class);
    }
}
