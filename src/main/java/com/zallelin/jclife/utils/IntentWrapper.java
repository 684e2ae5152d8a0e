/*
 * Finds which entries of a fixed list of vendor settings screens exist on this device and caches
 * their intents in a static list on first use. whiteListMatters opens the first one found and
 * returns them all.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

//厂商的自启动/后台白名单设置页
public class IntentWrapper {
    /**
     * Each entry is a package name and an activity class name, tried in list order.
     */
    private static final String[][] COMPONENTS = {
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"},
            {"com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity"}};
    private static List<Intent> intents;

    public static void initialize(Context context) {
        intents = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (String[] component : COMPONENTS) {
            Intent intent = new Intent().setComponent(new ComponentName(component[0], component[1]))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only components the package manager resolves are kept, so the list holds the screens
            // present when initialize ran.
            if (packageManager.resolveActivity(intent, 0) != null) intents.add(intent);
        }
    }

    //打开本机可用的设置页，返回这些页面；为空时由调用方打开应用设置
    public static List<Intent> whiteListMatters(Activity activity) {
        // The list is built once, and later calls reuse it even if apps have been installed or
        // removed since.
        if (intents == null) initialize(activity);
        if (!intents.isEmpty()) activity.startActivity(intents.get(0));
        return intents;
    }
}
