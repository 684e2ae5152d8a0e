/*
 * Static wrapper over one private preferences file. init must run first, because every accessor
 * reads the static field and fails with NullPointerException before it is set. Setters use apply,
 * so a value is visible in memory at once and written to disk in the background.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        // The application context keeps the static field from holding on to an activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences("zallelin_jclife_app", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static String getSpString(String key) {
        // Returns null when the key is absent. As with any SharedPreferences getter, reading a key
        // stored with another type throws ClassCastException.
        return sharedPreferences.getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static void setSpString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static boolean getSpBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void setSpBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static int getInteger(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public static void setSpInteger(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public static void setSpFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }
}
