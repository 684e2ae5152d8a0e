/*
 * Opens OtaActivity with a firmware file path as an intent extra. On API 23 to 28 the launch waits
 * for the write-storage permission, and on other levels it starts at once. The second method also
 * saves a firmware version string to shared preferences and then finishes the calling activity.
 */
package com.zallelin.jclife.utils;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.activity.OtaActivity;

public class DfuUtil {
    public static void startDfu(BaseActivity baseActivity, String lastPath) {
        // Storage permission is only requested at runtime on API 23 to 28
        if (Build.VERSION.SDK_INT >= 23&&Build.VERSION.SDK_INT<29) {
            PermissionsUtil.requestPermissions(baseActivity, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String s) {
                    Intent intent = new Intent(baseActivity, OtaActivity.class);
                    // Both methods use this same extra key in four places, so a change to it must
                    // be made in each of them.
                    intent.putExtra("zallelin.dfu.extra.EXTRA_FILE_PATH", lastPath);
                    baseActivity.startActivity(intent);
                }

                @Override
                public void disallow(String s) {

                }

                @Override
                public void NeverAskAgain() {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            Intent intent = new Intent(baseActivity, OtaActivity.class);
            intent.putExtra("zallelin.dfu.extra.EXTRA_FILE_PATH", lastPath);
            baseActivity.startActivity(intent);
        }
    }
    public static void startDfuAndFinish(AppCompatActivity baseActivity, String lastPath, String version) {
        if (Build.VERSION.SDK_INT >= 23&&Build.VERSION.SDK_INT<29) {
            PermissionsUtil.requestPermissions(baseActivity, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String s) {
                    Intent intent = new Intent(baseActivity, OtaActivity.class);
                    intent.putExtra("zallelin.dfu.extra.EXTRA_FILE_PATH", lastPath);
                    // The version is stored before the OTA screen starts, on the denied path too
                    // it is never stored.
                    SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_fwVersion",version);
                    baseActivity.startActivity(intent);
                    // Finishing after startActivity takes the caller off the back stack, so
                    // pressing back from the OTA screen does not return to it.
                    baseActivity.finish();
                }

                @Override
                public void disallow(String s) {

                }

                @Override
                public void NeverAskAgain() {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // This branch repeats the granted callback and must stay in step with it.
            Intent intent = new Intent(baseActivity, OtaActivity.class);
            intent.putExtra("zallelin.dfu.extra.EXTRA_FILE_PATH", lastPath);
            SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_fwVersion",version);
            baseActivity.startActivity(intent);
            baseActivity.finish();
        }
    }
}
