// Stand-in for com.tencent.bugly.crashreport.CrashReport (a crash-report service that can't be had): keeps the app id and user id; nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static String appId;
    public static String userId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }
}
