// Stand-in for cn.jpush.android.api.JPushInterface (push service): init registers this install and keeps its registration id; sendCustomMessage acts for the push server and delivers a custom message to that install as the SDK does, a broadcast to the app.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE", EXTRA_MESSAGE = "cn.jpush.android.MESSAGE", EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String PREFS = "jpush_standin", KEY = "registration_id";

    /**
     * Ignores the flag; in the JPush SDK it turns the SDK's debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Makes a random 19-character id at once, whereas the JPush SDK gets its id from the push
     * server some time after init.
     */
    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!sp.contains(KEY)) {
            sp.edit().putString(KEY, UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }

    // The push server's side: a message sent to a registration id reaches this install only if init registered it under that id.
    // extras is the message's JSON of extra fields ("{}" for none).
    public static void sendCustomMessage(Context context, String registrationId, String title, String message, String extras) {
        if (registrationId.isEmpty() || !registrationId.equals(getRegistrationID(context))) {
            return;
        }
        context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).addCategory(context.getPackageName()).setPackage(context.getPackageName())
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_EXTRA, extras));
    }
}
