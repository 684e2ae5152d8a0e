/*
 * Holds two groups of static helpers: byte work for the watch link (CRC, hex dump, advertised
 * name), and display helpers. The display helpers read unit flags from SharedPreferenceUtils to
 * format distance, pace and temperature, and they map health readings to levels. They share one
 * NumberFormat and the stored flags, so changing a flag changes every label at once.
 */
package com.zallelin.jclife.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.model.HealthData;

import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Byte helpers for the watch link and the unit-aware labels and levels the screens show.
 */
public class ResolveData {
    /**
     * English locale without grouping: a decimal point whatever the device language, and 1234.5
     * prints as "1234.5", not "1,234.5".
     */
    private static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);

    static {
        numberFormat.setGroupingUsed(false);
    }

    public static int CalcCRC16(byte[] buf, int len) {
        return SingleDealData.CalcCRC16(buf, len);
    }

    public static String byte2Hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                // Masking gives 0..255, so {0x0A, (byte) 0xFF} prints "0A FF"; the trailing space
                // is trimmed, and null input yields no digits.
                sb.append(String.format("%02X ", b & 0xff));
            }
        }
        return sb.toString().trim();
    }

    /**
     * The local name from the advertising data (AD types 0x09 complete, 0x08 short), or null.
     */
    public static String decodeDeviceName(BluetoothDevice device, byte[] scanRecord) {
        // Walks the AD structures, each a length byte that counts the type byte and the data after
        // it. For 05 09 41 42 43 44, the length is 5, the type is 0x09 and the name is the four
        // bytes "ABCD"; the next structure starts 6 bytes on.
        for (int i = 0; scanRecord != null && i + 1 < scanRecord.length; ) {
            int length = scanRecord[i] & 0xff;
            // A zero length marks the padding after the last structure, and a length reaching past
            // the array's end stops the walk before any read.
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xff;
            if (type == 0x09 || type == 0x08) {
                return new String(scanRecord, i + 2, length - 1, StandardCharsets.UTF_8).trim();
            }
            i += length + 1;
        }
        return null;
    }

    /**
     * The contact name stored for the number, or the number itself.
     */
    public static String getPeople(String phoneNumber, Context context) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        // Looks the number up in the contacts and returns the first match's display name; any
        // failure, such as a missing contacts permission, is printed and falls through to
        // returning the number.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }

    /**
     * One shared format: a rounding mode set on it by a caller applies to getShowTempUnit too.
     */
    public static NumberFormat getNumberFormat(int fractionDigits) {
        // Also sets the digit limit for later callers; until anyone calls this, NumberFormat's
        // default of three fraction digits applies.
        numberFormat.setMaximumFractionDigits(fractionDigits);
        return numberFormat;
    }

    private static boolean isMile() {
        return SharedPreferenceUtils.getBoolean("DistanceUnit", false);
    }

    private static float parse(String value) {
        try {
            // Null or non-numeric text becomes 0, so getShowDistance(null) gives "0.00".
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * distance in km, shown in km or miles with two decimals.
     */
    public static String getShowDistance(String distance) {
        float km = parse(distance);
        // "5" shows as "5.00" in km and as 5 × 0.6213712 ≈ "3.11" in miles.
        return String.format(Locale.ENGLISH, "%.2f", isMile() ? km * 0.6213712f : km);
    }

    public static String getDistanceLabel() {
        return isMile() ? "mi" : "km";
    }

    public static String getDistanceLabel(Context context) {
        return getDistanceLabel();
    }

    public static String getHomeDistanceLabel() {
        return getDistanceLabel();
    }

    public static String getPaceLabel(Context context) {
        return "min/" + getDistanceLabel();
    }

    public static String getSharePaceLabel(Context context) {
        return getPaceLabel(context);
    }

    public static String getDetailPaceLabel(Context context, String pace) {
        return pace + " " + getPaceLabel(context);
    }

    public static String getSpeedLabel(Context context) {
        return getDistanceLabel() + "/h";
    }

    /**
     * pace is minutes and seconds per km (m'ss"); in miles the time per mile is shown.
     */
    public static String getShowPace(Context context, String pace) {
        if (pace == null || !isMile()) {
            return pace;
        }
        // Each run of digits is read as a base-60 place: 5'30" gives 5 × 60 + 30 = 330 seconds.
        String[] parts = pace.split("\\D+");
        int seconds = 0;
        for (String part : parts) {
            if (!part.isEmpty()) {
                seconds = seconds * 60 + Integer.parseInt(part);
            }
        }
        // Converts to seconds per mile: 330 × 1.609344 ≈ 531.08, rounded to 531 and shown as
        // 8'51".
        seconds = Math.round(seconds * 1.609344f);
        return String.format(Locale.ENGLISH, "%d'%02d\"", seconds / 60, seconds % 60);
    }

    public static String getShowTempUnit(float celsius) {
        if (SharedPreferenceUtils.getBoolean("KEY_TempUnit", false)) {
            // The Fahrenheit flag is stored under "KEY_TempUnit"; 36.5 becomes 97.7, formatted
            // with the shared format's current digit limit.
            return numberFormat.format(celsius * 9 / 5 + 32) + "℉";
        }
        return numberFormat.format(celsius) + "℃";
    }

    /**
     * The heart-rate zone 0-4 (share of the maximum heart rate), or -1 below half of it.
     */
    public static int getHeartRange(float heart, int maxHeart) {
        // With maxHeart 180, any rate under 90 returns −1 before HealthDataUtils is asked.
        return heart < 0.5f * maxHeart ? -1 : HealthDataUtils.getHeartRange(heart, maxHeart);
    }

    public static int getHrvLevel(int hrv) {
        return HealthDataUtils.getHrvLevel(hrv);
    }

    public static int getStressLevel(int pressure) {
        return HealthDataUtils.getStressLevel(pressure);
    }

    /**
     * 0 low, 1 normal, 2 elevated, 3 high.
     */
    public static int getBPStatus(int high, int low) {
        // The low test comes first, so 150/55 counts as low, not high.
        if (high < 90 || low < 60) {
            return 0;
        }
        // For example, 115/75 gives 1, 130/85 gives 2 and 145/80 gives 3, since each step needs
        // both numbers under its limits.
        if (high < 120 && low < 80) {
            return 1;
        }
        return high < 140 && low < 90 ? 2 : 3;
    }

    /**
     * type 0 HRV, 1 systolic pressure, 2 stress.
     */
    public static int getData(HealthData healthData, int type) {
        // Systolic pressure is read directly, and other types are answered by
        // ChartDataUtil.getHealthData.
        return type == 1 ? healthData.getHighBloodPressure() : ChartDataUtil.getHealthData(type, healthData);
    }

    public static String getLastDataString(HealthData healthData, int type) {
        if (type == 1) {
            return healthData.getHighBloodPressure() + "/" + healthData.getLowBloodPressure();
        }
        return String.valueOf(getData(healthData, type));
    }

    /**
     * Sleep value of a five-minute slot to 0 deep, 1 light, 2 awake.
     */
    public static int getSleepLevel(int value) {
        // The slot value is divided by 5 to get a per-minute figure: 30 gives 6, which is light.
        return getSleepLeveler(value / 5f);
    }

    /**
     * Movement per minute to 0 deep, 1 light, 2 awake.
     */
    public static int getSleepLeveler(float value) {
        return value <= 2 ? 0 : value <= 8 ? 1 : 2;
    }

    /**
     * One-minute sleep values to 0 deep, 1 light, 2 awake, 3 REM.
     */
    public static int getSleepLevelerOneMinute(float value) {
        // The REM band lies between light and awake: 8 < value ≤ 15 gives 3, and anything above 15
        // gives 2.
        return value <= 2 ? 0 : value <= 8 ? 1 : value <= 15 ? 3 : 2;
    }

    /**
     * 0 no sleep, then 1 poor to 4 very good by the share of deep sleep.
     */
    public static int getSleepQualityLevel(float deep, float light) {
        // Guards the division; deep 90 and light 210 give a share of 0.3, which is level 3.
        if (deep + light <= 0) {
            return 0;
        }
        float share = deep / (deep + light);
        return share >= 0.35f ? 4 : share >= 0.25f ? 3 : share >= 0.15f ? 2 : 1;
    }
}
