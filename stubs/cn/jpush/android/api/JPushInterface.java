// Stand-in for cn.jpush.android.api.JPushInterface (push service): init registers this install and keeps its registration id; no push messages arrive.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_standin", KEY = "registration_id";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!sp.contains(KEY)) {
            sp.edit().putString(KEY, UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
