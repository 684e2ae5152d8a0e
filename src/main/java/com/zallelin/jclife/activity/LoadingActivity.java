/*
 * Splash screen that picks the next screen from stored flags. On first launch it opens the privacy
 * screen for a result and goes to login once it returns OK. Later launches wait 1.5 seconds, then
 * open the main screen if the user is logged in and the login screen if not.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchScreenType;

public class LoadingActivity extends Activity {
    private static final String TAG = "LoadingActivity";
    private Class<? extends BaseActivity> nextActivity;
    Handler handler;
    int requestCode=222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loading);
        NotchFit.fit(this, NotchScreenType.TRANSLUCENT,null);
        handler = new Handler();
        boolean login = SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0lOGIN", false);
        boolean isFirst= SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_Is_First", true);
        if (isFirst){
            nextActivity=BindDeviceActivity.class;
            showPrivacy();
            return ;
        }
        // Logged-in users skip the login screen.
        nextActivity=login? MainActivity.class:LoginActivity.class;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LoadingActivity.this, nextActivity);
                startActivity(intent);
                // Finishing removes the splash from the back stack.
                finish();
            }
        }, 1500);
    }
    private void showPrivacy() {
        startActivityForResult(new Intent(this, ProvicyActivity.class), requestCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); 
        // Any other result, such as a cancelled privacy screen, leaves the splash open with no
        // further navigation.
        if (requestCode==this.requestCode&&resultCode==RESULT_OK){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
