/*
 * Static helpers shared across the app: click debouncing, location and network checks, one
 * app-wide progress dialog, fixed-boundary point-in-polygon tests, notification building, JSON,
 * Bluetooth enable and connect requests, sleep-record processing, cycle calendar generation and
 * text input filters. Sleep processing runs from Getdata, which rasterises records into a
 * 1440-slot array, through SleepDataAll, which converts values to levels and calls addLightData
 * before splitting the array into segments. AllDifferenceOfTwoHours, ResetSleepfordata and
 * LongdataSleepfordata then choose among those segments. The static fields hold the state these
 * calls share: the last click time, the progress dialog, and the notification manager with its
 * channel-created flag.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ActivitiesActivity;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.activity.NotificationlistActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.WomenHealthDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.Device1939d;
import com.zallelin.jclife.model.Device2025;
import com.zallelin.jclife.model.Device2025E;
import com.zallelin.jclife.model.DeviceSAFEZ;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.NotificationData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.Sleepfordata;
import com.zallelin.jclife.model.WomenHealth;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Utils {
    /**
     * Cached on the first Android O+ call to myNotification(Activity, NotificationData) and reused
     * afterwards; the other myNotification overload takes its manager as a parameter instead.
     */
    private static NotificationManager notificationManager;
    /**
     * Process-wide flag, so the package-named channel is created once; its display name is the
     * title of the first notification built after the process starts.
     */
    private static Boolean isCreateChannel = false;
    /**
     * The 3x3 allocation is replaced row by row, so each row is the caller's own array with its
     * own length, not a three-element copy.
     */
    public static int[][] getAxisData(int[] x, int[] y, int[] z) {
        int[][] datas = new int[3][3];
        datas[0] = x;
        datas[1] = y;
        datas[2] = z;
        return datas;
    }

    /**
     * Debounce window in milliseconds for isFastClick; isFastClicktwo uses the 1000 ms value
     * below.
     */
    private final static int MIN_CLICK_DELAY_TIME = 600;
    /**
     * Shared by both debounce methods, so a call to either one resets the window for the other.
     */
    private static long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIMEer = 1000;
    /**
     * Returns true when the previous call came less than 600 ms earlier. The timestamp is updated
     * on every call, including rejected ones, so steady taps every 500 ms keep returning true.
     */
    public static boolean isFastClick() {
        boolean flag;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        // Updated unconditionally, which makes the window measure the time since the last attempt
        // rather than since the last accepted click.
        lastClickTime = currentTime;
        return flag;
    }
    /**
     * Same logic as isFastClick with a 1000 ms window, sharing the same lastClickTime.
     */
    public static boolean isFastClicktwo() {
        boolean flag;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < MIN_CLICK_DELAY_TIMEer) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }



    /**
     * Requires a context whose ConnectivityManager is non-null; with no active network the result
     * is false.
     */
    public static boolean checkNetWork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * Secure-settings key whose value is a colon-separated list of flattened listener component
     * names, parsed by isEnabledNotification(Context).
     */
    private final static String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    /* Whether GPS or network location is enabled */
    public static final boolean isOPen(final Context context) {
        // Either provider being enabled is enough; the result says nothing about permission or a
        // current fix.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

    /* Toggles GPS through the settings widget provider */
    public static final void openGPS(Context context) {
        // Sends a broadcast to the system settings widget provider with the data URI custom:3.
        // Whether anything happens depends on the device's settings app, and a cancelled
        // PendingIntent is only logged.
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            // Android S and later require an explicit mutability flag, so FLAG_IMMUTABLE is chosen
            // there and 0 on older versions.
            PendingIntent.getBroadcast(context, 0, GPSIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE:0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public static boolean isZh(Context context) {
        // Uses the deprecated single locale from the configuration, which is the primary locale; a
        // language such as "zh" gives true.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    /**
     * Pads Double.toString output to at least two decimals without rounding. Examples: 1.5 gives
     * "1.50", 2.0 gives "2.00", 1.234 stays "1.234". Strings with no dot after the first character
     * get ".00" appended.
     */
    public static String doubleTransform(double x) {
        String resultStr = x + "";
        int dotLocation = resultStr.indexOf(".");
        if (dotLocation > 0) {
            String lastStr = resultStr.substring(dotLocation + 1);
            // A lone "0" after the dot and any other single digit both get one trailing zero, so
            // the two branches produce the same padding.
            if ("0".equals(lastStr)) {
                resultStr = resultStr + "0";
            } else {
                int len = lastStr.length();
                if (len == 1) {
                    resultStr = resultStr  + "0";
                }
            }
        }else{
            resultStr = resultStr + ".00";
        }
        return resultStr;
    }

    /* Great-circle distance in meters */
    public static float getGoogleDistance(LatLng lng1, LatLng lng2) {
        // Spherical law of cosines on a sphere of radius 6371 km, with the result converted to
        // meters.
        double jl = 0;
        double radnumber = Math.PI / 180;
        double earth = 6371;
        double x1 = lng1.latitude;
        double y1 = lng1.longitude;
        double x2 = lng2.latitude;
        double y2 = lng2.longitude;
        // The cosine term is clamped to [-1, 1] because rounding can push it slightly outside that
        // range for identical or antipodal points, and acos would then return NaN.
        jl = Math.acos(Math.max(-1, Math.min(1, Math.sin(x1 * radnumber) * Math.sin(x2 * radnumber) + Math.cos(x1 * radnumber) * Math.cos(x2 * radnumber) * Math.cos(y2 * radnumber - y1 * radnumber)))) * earth;
        // The cast binds to jl before the multiplication, so the kilometres-to-meters step is done
        // in float.
        return (float) jl * 1000;

    }
    /**
     * One dialog is shared by the whole app. It is rebuilt whenever a different Activity is passed
     * in and reused for later calls from the same Activity.
     */
    public static ProgressDialog progressDialog;
    /**
     * Null or destroyed activities return at once. A dialog owned by a different activity is
     * dismissed and dropped first, so it never outlives or shows over the wrong window.
     */
    public static void showProgressDialog(Activity context, String content) {
        if(context==null){
            return;
        }
        if (context.isDestroyed()) {
            return;
        }
        if (progressDialog != null && progressDialog.getOwnerActivity() != context) {
            try {
                // Dismissing a dialog whose window has already gone can throw, so failures are
                // logged and the reference is cleared anyway.
                disMissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, R.style.appalertdialog);
            progressDialog.setOwnerActivity(context);
        }
        // Dismissing before setting the message and showing again means repeated calls replace the
        // text instead of stacking dialogs.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setMessage(content);
        // Showing on a finishing activity can fail with a bad window token, so it is skipped;
        // other show failures are logged.
        if(!context.isFinishing()){
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves the dialog reference in place, so a later showProgressDialog from the same activity
     * reuses it.
     */
    public static void disMissProgressDialog() {

        if (progressDialog != null&&progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



    /* Point-in-polygon test against a fixed boundary (ray casting) */
    public static boolean isTAiwan(com.amap.api.maps.model.LatLng latlng) {

        // Vertices in order; the polygon closes from the last point back to the first through the
        // modulo in the edge loop. Repeated points form zero-length edges, which the
        // equal-latitude check skips.
        List<com.amap.api.maps.model.LatLng> aLatLngs = new ArrayList<>();
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.210757, 113.546513));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.220009, 113.556376));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.219557, 113.560131));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.219724, 113.562808));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.219724, 113.562808));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.216864, 113.56712));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.167888, 113.607436));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.137694, 113.613472));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.137694, 113.613472));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.11486, 113.587457));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.11178, 113.567695));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.114726, 113.560077));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.141243, 113.561371));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.141243, 113.561371));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.153026, 113.558999));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.162064, 113.55016));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.162064, 113.55016));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.185693, 113.537943));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.209252, 113.548076));


        boolean result = false;
        int pointcount = aLatLngs.size();
        if (0 == pointcount || null == latlng) {
            return result;
        }
        // A point exactly equal to a vertex counts as inside before any crossings are counted.
        for (int x = 0; x < aLatLngs.size(); x++) {
            if (latlng.longitude == aLatLngs.get(x).longitude && latlng.latitude == aLatLngs.get(x).latitude) {
                return true;
            }
        }
        // Ray casting along latitude: each non-horizontal edge spanning the target latitude gets
        // the longitude where it meets that latitude, and crossings west of the point are counted.
        // An odd count means inside.
        int oddNodes = 0;
        double y = 0;
        double tar_y = 0;
        double tar_x = 0;
        for (int i = 0; i < pointcount; i++) {
            com.amap.api.maps.model.LatLng point_i = aLatLngs.get(i);
            com.amap.api.maps.model.LatLng point_j = aLatLngs.get((i + 1) % (pointcount));
            tar_y = latlng.latitude;
            tar_x = latlng.longitude;
            // Edges with equal endpoint latitudes are horizontal and would divide by zero in the
            // interpolation, so they contribute nothing.
            if (point_i.latitude == point_j.latitude) {
            } else {
                if ((tar_y >= Math.min(point_i.latitude, point_j.latitude)) && (tar_y <= Math.max(point_i.latitude, point_j.latitude))) {
                    // Linear interpolation of the edge's longitude at tar_y. Example: an edge from
                    // (22.0, 113.0) to (22.2, 113.4) at tar_y 22.1 gives 113.2.
                    y = point_i.longitude + (tar_y - point_i.latitude) * (point_j.longitude - point_i.longitude) / (point_j.latitude - point_i.latitude);
                    // A point lying exactly on an edge is reported as inside.
                    if (y == tar_x) {
                        return true;
                    } else if (y < tar_x) {
                        oddNodes++;
                    }
                }
            }
        }
        if ((oddNodes % 2) == 1) {
            result = true;
        }
        return result;
    }




    /* Point-in-polygon test against a fixed boundary (ray casting) */
    public static boolean isHongKong(com.amap.api.maps.model.LatLng latlng) {

        // Same ray-casting test as isTAiwan with a different fixed boundary; the first point is
        // repeated twice at the end, giving zero-length edges that are skipped.
        List<com.amap.api.maps.model.LatLng> aLatLngs = new ArrayList<>();
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.445883, 113.929154));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.470079, 113.964213));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.485787, 113.981478));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.50239, 114.018740));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.504206, 114.033034));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.501687, 114.049640));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.501153, 114.055955));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.504341, 114.059980));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.512334, 114.062863));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.514971, 114.066319));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.514369, 114.071502));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.505164, 114.078990));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.501926, 114.080718));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.502735, 114.095725));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.502586, 114.114177));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.496206, 114.122229));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.492133, 114.137170));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.488512, 114.143485));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.484873, 114.148651));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.482833, 114.153820));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.474272, 114.153244));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.464612, 114.150949));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.450247, 114.154407));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.441265, 114.160740));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.442974, 114.171675));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.445657, 114.178590));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.436448, 114.194191));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.426537, 114.212700));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.531650, 114.224823));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.548767, 114.247829));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.555107, 114.278195));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.568399, 114.312063));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.589030, 114.322414));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.581747, 114.422362));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.541161, 114.468636));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.512846, 114.472671));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.462092, 114.476686));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.419542, 114.494002));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.363740, 114.464569));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.254018, 114.425275));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.173216, 114.374778));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.132902, 114.350657));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.117578, 114.248971));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.115810, 114.128565));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.155008, 113.999891));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.198143, 113.940663));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.197552, 113.884447));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.192136, 113.829611));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.220545, 113.807664));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.249156, 113.787547));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.319915, 113.841737));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.361818, 113.873481));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.445883, 113.929154));
        aLatLngs.add(new com.amap.api.maps.model.LatLng(22.445883, 113.929154));

        boolean result = false;
        int pointcount = aLatLngs.size();
        // The boundary is never empty here, so only a null point leads to false at this check.
        if (0 == pointcount || null == latlng) {
            return result;
        }
        for (int x = 0; x < aLatLngs.size(); x++) {
            if (latlng.longitude == aLatLngs.get(x).longitude && latlng.latitude == aLatLngs.get(x).latitude) {
                return true;
            }
        }
        int oddNodes = 0;
        double y = 0;
        double tar_y = 0;
        double tar_x = 0;
        for (int i = 0; i < pointcount; i++) {
            com.amap.api.maps.model.LatLng point_i = aLatLngs.get(i);
            com.amap.api.maps.model.LatLng point_j = aLatLngs.get((i + 1) % (pointcount));
            tar_y = latlng.latitude;
            tar_x = latlng.longitude;
            if (point_i.latitude == point_j.latitude) {
            } else {
                // The latitude range check is inclusive at both ends, so an edge touching the
                // target latitude at an endpoint is still tested.
                if ((tar_y >= Math.min(point_i.latitude, point_j.latitude)) && (tar_y <= Math.max(point_i.latitude, point_j.latitude))) {
                    y = point_i.longitude + (tar_y - point_i.latitude) * (point_j.longitude - point_i.longitude) / (point_j.latitude - point_i.latitude);
                    if (y == tar_x) {
                        return true;
                    } else if (y < tar_x) {
                        oddNodes++;
                    }
                }
            }
        }
        if ((oddNodes % 2) == 1) {
            result = true;
        }
        return result;
    }





    /**
     * Moves the element at from to index to by adjacent swaps, shifting everything between by one
     * place. Example: [a,b,c,d] with from 0 and to 2 becomes [b,c,a,d]. The list is changed in
     * place and returned; equal indices leave it unchanged, and out-of-range indices throw from
     * Collections.swap.
     */
    public static<T>  List swap2(List<T> list, int from, int to) {
        if (list == null) {
            throw new IllegalStateException("The list can not be empty...");
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        }
        if (from > to) {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        return list;
    }

    /**
     * Builds a notification without posting it. On O+ the channel id is the package name and the
     * channel is created only once per process (see isCreateChannel). Taps open
     * NotificationlistActivity for type "audit" and ActivitiesActivity otherwise; getType must be
     * non-null.
     */
    public static Notification myNotification(Activity context, NotificationData notificationData) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String id = context.getPackageName();
            if (!isCreateChannel) {
                NotificationChannel channel = new NotificationChannel(id,
                        notificationData.getTitle(), NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(context.getApplicationContext(), id);
        } else {
            builder = new Notification.Builder(context.getApplicationContext());
        }
        Intent nfIntent = new Intent(context, notificationData.getType().equals("audit") ? NotificationlistActivity.class : ActivitiesActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 is reused for every notification built here. Before S,
        // FLAG_UPDATE_CURRENT updates the stored intent; from S, FLAG_IMMUTABLE is required.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, nfIntent,  Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE:PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.drawable.zallelin_icon)
                .setContentTitle(notificationData.getTitle())
                .setContentText(notificationData.getMsg())
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());
        Notification notification = builder.build();
        return notification;
    }

    /**
     * A new Gson is created for each call and holds no configuration, so default field naming and
     * null handling apply.
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Use this overload for generic targets such as List<T>, passing a TypeToken type, because a
     * Class object cannot carry type arguments.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, typeOfT);
    }
    public static <T> T fromJson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }



    /**
     * Whether the current locale is Russian.
     * @param context
     * @return true if Russian, false otherwise
     */
    public static boolean IsRussian(Context context)
    {
        // Matches when the lower-cased locale string contains "ru" anywhere, for example "ru_ru".
        String result=context.getResources().getConfiguration().locale.toString().toLowerCase();

        if(result.contains("ru"))
        {
            return true;
        }else
        {
            return false;
        }
    }




    /**
     * Country code of the current locale, "CN" if none.
     * @param v2
     * @return
     */
    public  static String GetISO_3166_1(Context v2)
    {
        // Returns the configuration locale's country upper-cased and trimmed, or "CN" when
        // getCountry returns null.
        String ret="";
        Locale tmp;
        tmp= v2.getResources().getConfiguration().locale;

        if(tmp.getCountry()==null)
        {
            ret="CN";
        }else
        {
            ret=tmp.getCountry().toUpperCase().trim();
        }
        return ret;
    }

    /**
     * Returns the bound device to use first: the one whose MAC equals the stored
     * "zallelin_jclife_app_0ADDRESS" value if one exists, otherwise the first stored record, or
     * null when none are stored. The list from queryAllData must be mutable because it is
     * reordered in place.
     */
    public static BindDeviceInfo showBindDeviceList() {

        List<BindDeviceInfo> bindDevices = BindDeviceInfoDaoManager.queryAllData();
        String historyAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if(!TextUtils.isEmpty(historyAddress)){
            // move the last connected device to the front
            BindDeviceInfo lastSelectDeviceInfo=null;
            // If several records share the address, the last match is the one moved.
            for (BindDeviceInfo bindDeviceInfo: bindDevices) {
                if(historyAddress.equals(bindDeviceInfo.getMacAddress())){
                    lastSelectDeviceInfo =bindDeviceInfo;
                }
            }
            if(lastSelectDeviceInfo!=null){
                bindDevices.remove(lastSelectDeviceInfo);
                bindDevices.add(0,lastSelectDeviceInfo);
            } 
        }

        return bindDevices.size() == 0 ? null :bindDevices.get(0);
    }
    /**
     * The duration string is read as whole seconds and floored to minutes, so 1199 gives false and
     * 1200 gives true. A null or non-numeric duration throws NumberFormatException from
     * Long.valueOf; "0" short-circuits to false.
     */
    public static boolean is20minte(PathRecord pathRecord) {
        boolean flag = false;
        if (pathRecord != null) {
            if (!"0".equals(pathRecord.getMDuration())) {
                Long miao = Long.valueOf(pathRecord.getMDuration());
                Long minte = miao / 60;
                if (minte >= 20) {
                    flag = true;
                }
            }
        }
        return flag;

    }

    /**
     * Zips the file at zipFolderPath into the archive at zipPath.
     */
    public static void ZipFolder(String zipFolderPath, String zipPath) throws Exception {
        // The archive is created or truncated before the source is checked, so a missing path or a
        // directory leaves an empty but valid zip.
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipPath));
        File file = new File(zipFolderPath);
        // Splitting into parent folder and name makes the entry name the bare file name, with no
        // directory prefix.
        ZipFiles(file.getParent() + File.separator, file.getName(), outZip);
        // finish writes the central directory; close also closes the underlying FileOutputStream.
        outZip.finish();
        outZip.close();
    }


    /**
     * Writes a single file into the zip stream; directories are skipped.
     * @param folderPath parent folder path
     * @param filePath file name inside the folder
     * @param zipOutputSteam target zip stream
     * @throws Exception
     */
    private static void ZipFiles(String folderPath, String filePath, ZipOutputStream zipOutputSteam) throws Exception {
        // Only a regular file is written; a directory path is skipped without error, so there is
        // no recursion into folders.
        if (zipOutputSteam == null)
            return;
        File file = new File(folderPath + filePath);
        if (file.isFile()) {
            ZipEntry zipEntry =  new ZipEntry(filePath);
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputSteam.putNextEntry(zipEntry);
            int len;
            // The file is copied in chunks of up to 4096 bytes until read returns -1 at end of
            // file.
            byte[] buffer = new byte[4096];
            while((len=inputStream.read(buffer)) != -1)
            {
                zipOutputSteam.write(buffer, 0, len);
            }
            zipOutputSteam.closeEntry();
        }
    }

    /**
     * Relies on the default Object.toString form "package.ClassName@hash". Example:
     * "com.x.MainActivity@1a2b" gives "MainActivity". A context whose toString has no '@' after
     * the last dot makes substring throw.
     */
    public static String getRunningActivityName(Context context){
        String contextString = context.toString();
        String activityName = contextString.substring(contextString.lastIndexOf(".")+1,contextString.indexOf("@"));
        return activityName;
    }
    /***
     * Opens the store page of the given package.
     *
     * @param pname
     */
    public static void GoAppShop(String pname, Context context) {
        // Empty package names and null contexts do nothing.
        if (TextUtils.isEmpty(pname) || context == null) {
            return;
        }

        // Three listed packages open an http store page; every other package uses the market:
        // scheme. A missing handler's ActivityNotFoundException is caught and only logged.
        if ("com.facebook.katana".equals(pname)
                || "com.twitter.android".equals(pname)
                || "com.google.android.apps.plus".equals(pname)) {
            try {
                Uri uri = Uri
                        .parse("http://play.google.com/store/apps/details?id="
                                + pname);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets a non-Activity context start the store activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.parse("market://details?id=" + pname);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The pattern uses *, so an empty string also passes; a null argument throws
     * NullPointerException.
     */
    public static boolean isRightPsdFormat(String psd) {
        String regular = "[0-9A-Za-z_]*";
        return psd.matches(regular);
    }



    /**
     * Blocks typing a single space into the EditText.
     * @param editText
     */
    public static void setEditTextInhibitInputSpace(EditText editText){
        // Blocks only an insertion whose source is exactly one space; pasted text such as "a b"
        // passes unchanged.
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence  s = " ";
                if (source.equals(s)){
                    return "";
                }
                // Returning null keeps the source as typed, and returning "" drops it.
                return null;
            }
        };
        // setFilters replaces any filters already set, including a maxLength from XML.
        editText.setFilters(new InputFilter[]{filter});
    }


    /**
     * Picks the name array by device type: one shared array for the three listed device classes,
     * otherwise a sport-mode array or the legacy array. Only the legacy array clamps mode to at
     * most 10. Negative or too-large modes throw ArrayIndexOutOfBoundsException, and the fallback
     * branch needs a non-null current device.
     */
    public static String getModeName(Context context,int mode){
        String modeName[];
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        if(zallelinDevice instanceof Device2025
                ||zallelinDevice instanceof Device2025E
                ||zallelinDevice instanceof DeviceSAFEZ) {
            modeName =  context.getResources().getStringArray(R.array.workout_array2025);
        } else {
            if(MyApplication.getZallelinDevice().HaveSportModeSet()){
                modeName =  context.getResources().getStringArray(R.array.workout_array2206);
            }else{
                modeName= context.getResources().getStringArray(R.array.mode_name);
                mode = mode > 10?10:mode;
            }
        }
        return modeName[mode];
    }

    /**
     * Default view type is 4. For the three listed device classes, modes 0, 9 and 12 map to 1 and
     * mode 1 maps to 2. Otherwise 0 maps to 1, 1 to 2 and 9 to 3.
     */
    public static int getExerciseModeViewType(int mode) {
        int viewtype = 4;
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        if(zallelinDevice instanceof Device2025
                ||zallelinDevice instanceof Device2025E
                ||zallelinDevice instanceof DeviceSAFEZ) {
            if (mode == 0) {
                viewtype = 1;
            } else if (mode == 1) {
                viewtype = 2;
            }else if(mode==9||mode ==12){
                viewtype = 1;
            }
        } else {
            if (mode == 0) {
                viewtype = 1;
            } else if (mode == 1) {
                viewtype = 2;
            } else if (mode == 9) {
                viewtype = 3;
            }
        }
        return viewtype;
    }

    /**
     * Zero is treated as no reading and shown as "--".
     */
    public static String getShowHealthData(int healthData) {
        return healthData == 0 ? "--" : String.valueOf(healthData);
    }

    /* Whether any gap between consecutive sleep segments exceeds the given minutes */
    public static boolean AllDifferenceOfTwoHours(List<List<Sleepfordata>> list,int minute){
        // Compares the last entry's end time of each segment with the first entry's begin time of
        // the next, both as HH:mm, and returns true at the first gap over the limit. Lists with
        // fewer than two segments give false, and every segment must be non-empty.
        boolean flag = false;
        for(int index = 0; index<list.size(); index++){
            if(index + 1>list.size() - 1){
                continue;
            }
            String preEndTime =  list.get(index).get(list.get(index).size()-1).getEndtime();
            String afterBeginTime =  list.get(index + 1).get(0).getBegintime();
            // The absolute value is taken, so gaps are compared by size in either direction.
            // ResetSleepfordata compares signed gaps.
            int min = Math.abs(DateUtil.getMFomat(preEndTime,afterBeginTime, "HH:mm"));
            if(min>minute){
                flag = true;
                break;
            }
        }
        return  flag;
    }



    /**
     * Picks the main sleep among segments. With exactly two segments, LongdataSleepfordata chooses
     * one. Otherwise segments followed by a gap over minute form longList, and segments preceded
     * by a gap of at most minute form shorList. The last segment can never enter longList and the
     * first can never enter shorList. Zero or one segment gives an empty result.
     */
    public static List<List<Sleepfordata>> ResetSleepfordata(List<List<Sleepfordata>> list,int minute) {
        List<List<Sleepfordata>> shorList = new ArrayList<>();/* gap <= minute */
        List<List<Sleepfordata>> longList = new ArrayList<>();/* gap > minute */
        List<List<Sleepfordata>> longList2 = new ArrayList<>();
        // With two segments the gap lists are never built, so the comparison below falls through
        // and only the chosen segment is returned.
        if(2 == list.size()){
            List<Sleepfordata> sleepfordatas = LongdataSleepfordata(list);
            longList2.add(sleepfordatas);
        }else{
            /* segments followed by a gap > minute */
            for(int index = 0;index<list.size()+1;index++){
                if(index+1>list.size()-1){
                    continue;
                }
                String preEndTime =  list.get(index).get(list.get(index).size()-1).getEndtime();
                String afterBeginTime =  list.get(index + 1).get(0).getBegintime();
                int min = DateUtil.getMFomat(preEndTime,afterBeginTime, "HH:mm");
                if (min > minute) {
                    if(!longList.contains(list.get(index))){
                        longList.add(list.get(index));
                    }
                }
            }

            /* segments preceded by a gap <= minute */
            for(int index = 0;index<list.size()+1;index++){
                if(index+1>list.size()-1){
                    continue;
                }
                String preEndTime =  list.get(index).get(list.get(index).size()-1).getEndtime();
                String afterBeginTime =  list.get(index + 1).get(0).getBegintime();
                int min = DateUtil.getMFomat(preEndTime,afterBeginTime, "HH:mm");
                if (min <= minute) {
                    if(!shorList.contains(list.get(index+1))){
                        shorList.add(list.get(index+1));
                    }
                }

            }
        }

        // When both lists exist, each long segment's own span is compared with the span from the
        // first short segment's begin to the last short segment's end. The last long segment that
        // is longer wins; if none is longer, all short segments are kept.
        if(shorList .size() > 0){
            if(longList.size() > 0){
            List<Sleepfordata> longSleepdata = null;
            for(int index = 0;index < longList.size();index ++){
            String longLastBegin =  longList.get(index).get(0).getBegintime();
            String longLastEnd = longList.get(index).get(longList.get(index).size() - 1).getEndtime();
            int lastIndex = shorList.size() - 1;
            String shortFirstBegin = shorList.get(0).get(0).getBegintime();
            String shortlastEnd = shorList.get(lastIndex).get(shorList.get(lastIndex).size() - 1).getEndtime();
            // Spans are measured within HH:mm, so their values depend on DateUtil.getMFomat's
            // handling of times that wrap past midnight.
            int longGap = DateUtil.getMFomat(longLastBegin, longLastEnd, "HH:mm");
            int shortGap = DateUtil.getMFomat(shortFirstBegin, shortlastEnd, "HH:mm");
            if(longGap > shortGap){
            longSleepdata = longList.get(index);
                }

            }
            if(null == longSleepdata) {
                longList2.addAll(shorList);
            }else{
                longList2.add(longSleepdata);
            }
            }else{
                longList2.addAll(shorList);
            }
        }else{
            if(longList.size() > 0){

                // With no short segments, a single long segment is returned as is and several are
                // reduced to one by LongdataSleepfordata.
                if (1 == longList.size()) {
                    longList2.addAll(longList);
                } else{
                    List<Sleepfordata> sleepfordata = LongdataSleepfordata(longList);
                    longList2.add(sleepfordata);
                }
            }
        }
        return longList2;

    }

    /**
     * Walks consecutive pairs and keeps the longer by absolute HH:mm span, with ties going to the
     * later one. Each pair overwrites the result, so the returned list comes from comparing the
     * last two lists. Fewer than two lists give an empty list.
     */
    public static List<Sleepfordata> LongdataSleepfordata(List<List<Sleepfordata>> list){
        List<Sleepfordata> sleepfordata = new ArrayList<>();
        for(int index = 0;index < list.size();index ++){
            if(index+1 > list.size() - 1){
                continue;
            }
            String longLastBegin =  list.get(index).get(0).getBegintime();
            String longLastEnd = list.get(index).get(list.get(index).size() - 1).getEndtime();
            String shortlastBegin = list.get(index + 1).get(0).getBegintime();
            String shortlastEnd = list.get(index + 1).get(list.get(index + 1).size() - 1).getEndtime();
            int longGap = DateUtil.getMFomat(longLastBegin, longLastEnd, "HH:mm");
            int shortLast = DateUtil.getMFomat(shortlastBegin, shortlastEnd, "HH:mm");
            if (Math.abs(longGap) <= Math.abs(shortLast)) {
                sleepfordata = list.get(index + 1);
            } else {
                sleepfordata = list.get(index);
            }
        }
        return sleepfordata;
    }

    /**
     * Rasterises records into 1440 one-minute slots indexed by DateUtil.get5MIndexer from date at
     * 12:00:00, with -1 meaning no data. flag false treats each record as a 5-minute sample, and
     * flag true as a 1-minute sample. Records must be in ascending time order because an index of
     * 1440 or more ends the loop. Values are parsed with Integer.parseInt.
     */
    public static List<List<Sleepfordata>> Getdata(List<SleepData> sleepData,String date,boolean flag) {
        int[] data = new int[1440];
        Arrays.fill(data, -1);
        if (!flag) {
            String dateString = "";
            int former5 = 0;
            int count = 0;
            for (SleepData bean : sleepData) {
                count++;
                int indexMin = DateUtil.get5MIndexer(bean.getTime(), date + " 12:00:00");
                if (indexMin < 0) continue;
                if (indexMin >= 1440) break;

                // The first record fills its own 5 slots. former5 is still 0 here, so a record at
                // index 0 also sends the next record through this branch.
                if (former5 == 0 && !TextUtils.isEmpty(bean.getDateString())) {
                    // Skipped when its five slots would reach slot 1439 or beyond, which keeps the
                    // writes inside the array.
                    if ((indexMin + 5) >= 1439) continue;
                    dateString = bean.getDateString();
                    for (int a = 0; a < 5; a++) {
                        data[indexMin + a] = Integer.parseInt(bean.getDateString());
                    }

                } else {
                    // For later records, a gap up to 30 minutes is filled with the previous value
                    // from the previous index up to this one. Example: values 20 at index 100 and
                    // 30 at index 110 fill 100..109 with 20, and because 110 is the last record,
                    // 110..114 get 30.
                    int gap = indexMin - former5;
                    // A gap over 30 minutes keeps the previous record's own 5 slots and clears the
                    // following slots to -1, so the gap separates sleep segments.
                    if (gap > 30) {
                        for (int a = 0; a < 5; a++) {
                            data[former5 + a] = Integer.parseInt(dateString);
                        }
                        for (int b = 0; b < gap + 5; b++) {
                            int i = former5 + 5 + b;
                            if (i > 1439) continue;
                            data[former5 + 5 + b] = -1;
                        }
                    } else {
                        for (int a = 0; a < gap; a++) {
                            if (TextUtils.isEmpty(dateString)) continue;

                            if (former5 + a > 1439) continue;
                            data[former5 + a] = Integer.parseInt(dateString);
                        }

                    }
                    dateString = bean.getDateString();
                    // Only the last record gets its own 5 slots here; earlier ones are written
                    // when the next record arrives.
                    if (count == sleepData.size()) {
                        for (int a = 0; a < 5; a++) {
                            if (TextUtils.isEmpty(dateString)) continue;
                            if ((indexMin + a) >= 1439) break;
                            data[indexMin + a] = Integer.parseInt(dateString);
                        }
                    }

                }


                former5 = indexMin;
            }
        } else {
            /* one-minute data: one value per minute index */
            for (SleepData bean : sleepData) {
                // In one-minute mode each record fills exactly one slot; a later record at the
                // same index overwrites the earlier one.
                int i = DateUtil.get5MIndexer(bean.getTime(), date + " 12:00:00");
                if (i < 0) continue;
                if (i >= 1440) continue;
                data[i] = Integer.parseInt(bean.getDateString());
            }
        }
        // !flag tells SleepDataAll whether values are 5-minute totals that must be divided by 5.
        List<List<Sleepfordata>> sleepfordata = SleepDataAll(data,!flag);
        return sleepfordata;
    }

    /**
     * Only for Device1939d: any run of -1 slots of at most 30 that lies between two data slots is
     * filled with level 2. Example: data at 10 and 21 with 11..20 empty fills those ten slots.
     * Leading empty runs and runs over 30 stay -1; the array is changed in place.
     */
    public static void addLightData(int[] data){
        if(MyApplication.getZallelinDevice() instanceof Device1939d) {
            for (int index = 0; index < data.length; index++) {
                if (data[index] != -1) {
                    if (index != 0) {
                        if (data[index - 1] == -1) {
                            for (int before = index - 1; before >= 0; before--) {
                                if (data[before] != -1) {
                                    // Counts only the empty slots strictly between the two data
                                    // slots; the break stops the search at the nearest earlier
                                    // data slot either way.
                                    int gapZero = (index - before - 1);
                                    if (gapZero <= 30) {
                                        int[] light = new int[gapZero];
                                        for (int time = 0; time < gapZero; time++) {
                                            light[time] = 2;
                                        }
                                        System.arraycopy(light, 0, data, before + 1, gapZero);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For each consecutive pair more than 1 and at most 30 minutes apart, appends gap synthetic
     * records valued "1111" and flagged as added, timed 1..gap minutes after the earlier one. They
     * go to the end of the caller's list, which is changed and returned. The loop reads size() on
     * each pass, so appended records are paired as well; order does not matter to Getdata because
     * it places records by index.
     */
    public static List<SleepData> newdataOneMinute(List<SleepData> sleepData){
        for(int index = 0;index<sleepData.size();index++){
            if(index + 1 == sleepData.size()){
                continue;
            }
            SleepData former = sleepData.get(index);
            SleepData later = sleepData.get(index + 1);
            long gap = DateUtil.getGapMinutesone(former.getTime(),later.getTime());
            if(gap > 1 && gap <= 30 ){
                for(int integer = 0;integer < gap ;integer ++){
                    SleepData sleepdata = new SleepData();
                    sleepdata.setDateString("1111");
                    sleepdata.setAdd(true);
                    int addtime = integer + 1;
                    sleepdata.setTime(DateUtil.addfive(addtime,former.getTime(),"yy.MM.dd HH:mm:ss"));
                    sleepData.add(sleepdata);
                }
            }
        }
        return sleepData;
    }

    /**
     * Converts slot values to sleep levels in place, runs addLightData, then splits the array into
     * segments at each -1 to data transition. Within a segment, runs of equal level become
     * Sleepfordata blocks with begin time, end time and slot count. Data starting at slot 0 has no
     * opening transition, so it is not recorded, and slot 1439 is never read by the split loop.
     */
    public static List<List<Sleepfordata>> SleepDataAll(int[] data,boolean is5Min){
        for (int index = 0; index < data.length; index++) {
            int sleepLevel = data[index];
            if(sleepLevel != -1){
                if(is5Min){
                    // 5-minute slots hold the raw 5-minute value, so dividing by 5 turns it into a
                    // per-minute figure before the level lookup.
                    data[index] = ResolveData.getSleepLeveler(((float) sleepLevel / 5));
                }else{
                    data[index] = ResolveData.getSleepLevelerOneMinute(((float) sleepLevel));
                }
            }
        }
        addLightData(data);

        List<List<Sleepfordata>> sleepData = new ArrayList<>();
        List<Sleepfordata> sleepfordatas = null;
        int number = 0;
        int level5 = 0;
        for (int i = 0; i < data.length; i++) {
            // Skipping the final index keeps data[i + 1] in bounds.
            if((i+1) == data.length ){
                continue;
            }
            // A new segment opens only here, and the previous one is kept only if it gained
            // blocks. A segment therefore ends at a -1 but is stored only when the next one opens
            // or after the loop.
            if (data[i] == -1 && data[i + 1] != -1) {
                if (null != sleepfordatas) {
                    if (sleepfordatas.size() > 0) {
                        sleepData.add(sleepfordatas);
                    }
                    sleepfordatas = new ArrayList<>();
                } else{
                    sleepfordatas = new ArrayList<>();
                }
                number = 0;
                level5 = 0;
            }
            if (data[i] != -1) {
                if (null != sleepfordatas) {
                    if (number == 0) {
                        Sleepfordata sleepfordata5 = new Sleepfordata();
                        sleepfordata5.setIndex(data[i]);
                        sleepfordata5.setBegintime(DateUtil.getCountTimeer(i));
                        sleepfordata5.setCount(1);
                        sleepfordatas.add(sleepfordata5);
                        number = 1;
                    } else if (null != sleepfordatas && sleepfordatas.size() != 0) {
                        // level5 points at the current block. The same level extends it by one
                        // minute; a new level closes it at this minute and opens the next block at
                        // the same time.
                        if (data[i] == sleepfordatas.get(level5).getIndex()) {
                            sleepfordatas.get(level5).setEndtime(DateUtil.getCountTimeer(i));
                            sleepfordatas.get(level5).setCount(sleepfordatas.get(level5).getCount() + 1);
                        } else {
                            sleepfordatas.get(level5).setEndtime(DateUtil.getCountTimeer(i));
                            Sleepfordata sleepfordata5 = new Sleepfordata();
                            sleepfordata5.setIndex(data[i]);
                            sleepfordata5.setBegintime(DateUtil.getCountTimeer(i));
                            sleepfordata5.setCount(1);
                            level5++;
                            sleepfordatas.add(sleepfordata5);
                        }
                    }
                }
            }
        }
        // The last open segment is kept, and the final block of every segment gets its end time as
        // begin time plus its count through DateUtil.addfive_or_one, because no later level change
        // closed it. These writes run only when that last segment is non-empty.
        if (null != sleepfordatas && sleepfordatas.size() != 0) {
            sleepData.add(sleepfordatas);

            for (List<Sleepfordata> sleepfordataList : sleepData) {
                Sleepfordata sleepfordata5 = sleepfordataList.get(sleepfordataList.size() - 1);
                /* the end of the last block is its begin time plus its count */
                String beginTime = sleepfordata5.getBegintime();
                if (!TextUtils.isEmpty(beginTime)) {
                    sleepfordata5.setEndtime(DateUtil.addfive_or_one(sleepfordata5.getCount() * 1, beginTime));
                    sleepfordata5.getEndtime();
                }
            }

        }

        return sleepData;
    }

    /**
     * Rounds to one decimal, half up: 12.345 gives 123.45, rounded to 123, giving 12.3. Float
     * precision can make values near a .05 boundary round the other way.
     */
    public static float totalMoney(float money) {
        float total = 0;
        total = (float) Math.round(money * 10) / 10;
        return total;
    }

    /**
     * Items in the array that are not resources give 0. The TypedArray is recycled once the ids
     * are copied into a plain int array.
     */
    public static int[] getResourcesImageArray(Context context, int imageArrayId) {
        TypedArray ar = context.getResources().obtainTypedArray(imageArrayId);
        int len = ar.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();
        return resIds;
    }

    /**
     * Asks for the scan permissions that match the API level (one helper for M through R, another
     * for S and later), then requests Bluetooth enabling. The result goes to the activity's
     * onActivityResult with code. Below M no runtime permission is needed, so the request is made
     * directly. A refusal only shows a toast.
     */
    public static void OpenBle(BaseActivity baseActivity, int code){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            PermissionsUtil.Permission_Scan(baseActivity, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    baseActivity.startActivityForResult(intent, code);
                }

                @Override
                public void onfail() {
                    baseActivity.showToast(baseActivity.getString(R.string.access_content));
                }
            });
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PermissionsUtil.Permission_ScanNew(baseActivity, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    baseActivity.startActivityForResult(intent, code);
                }

                @Override
                public void onfail() {
                    BaseActivity baseActivity1 = baseActivity;
                    baseActivity1.showToast(baseActivity1.getString(R.string.access_content));
                }
            });
        }else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            baseActivity.startActivityForResult(intent, code);
        }
    }
    /**
     * Same flow as OpenBle for a FragmentActivity, using a plain Toast because there is no
     * BaseActivity.showToast.
     */
    public static void OpenBleFragment(FragmentActivity baseActivity, int code){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            PermissionsUtil.Permission_Scan( baseActivity, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    baseActivity.startActivityForResult(intent, code);
                }

                @Override
                public void onfail() {
                    Toast.makeText(baseActivity, baseActivity.getString(R.string.access_content), Toast.LENGTH_SHORT).show();
                }
            });
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PermissionsUtil.Permission_ScanNew( baseActivity, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    baseActivity.startActivityForResult(intent, code);
                }

                @Override
                public void onfail() {
                    Toast.makeText(baseActivity, baseActivity.getString(R.string.access_content), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            baseActivity.startActivityForResult(intent, code);
        }
    }
    /**
     * Permission-gated connect: after the API-level scan permission is granted, the connect is
     * posted to the given handler, so it runs on that handler's looper thread.
     */
    public static void ConntedDevices(BaseActivity baseActivity, String address, Handler handler) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            PermissionsUtil.Permission_Scan(baseActivity, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().connectDevice(address);
                        }
                    });
                }

                @Override
                public void onfail() {
                    baseActivity.showToast(baseActivity.getString(R.string.access_content));
                }
            });
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PermissionsUtil.Permission_ScanNew(baseActivity, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().connectDevice(address);
                        }
                    });
                }

                @Override
                public void onfail() {
                    baseActivity.showToast(baseActivity.getString(R.string.access_content));
                }
            });
        }else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleManager.getInstance().connectDevice(address);
                }
            });
        }
    }
    /**
     * FragmentActivity form of ConntedDevices; refusals show a plain Toast.
     */
    public static void ConntedDevicesFragmentActivity(FragmentActivity baseActivity, String address, Handler handler) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            PermissionsUtil.Permission_Scan( baseActivity, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().connectDevice(address);
                        }
                    });
                }

                @Override
                public void onfail() {
                    Toast.makeText(baseActivity, baseActivity.getString(R.string.access_content), Toast.LENGTH_SHORT).show();
                }
            });
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PermissionsUtil.Permission_ScanNew(baseActivity, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().connectDevice(address);
                        }
                    });
                }

                @Override
                public void onfail() {
                    Toast.makeText(baseActivity, baseActivity.getString(R.string.access_content), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleManager.getInstance().connectDevice(address);
                }
            });
        }
    }

    /**
     * Like ConntedDevices but passes reConnect to BleManager and posts the connect to a new
     * main-looper handler with a 100 ms delay.
     */
    public static void ConntedDevicesreConnect(BaseActivity baseActivity, String address,boolean
             reConnect, Handler handler) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            PermissionsUtil.Permission_Scan(baseActivity, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().connectDevice(address, reConnect);
                        }
                    },100);
                }

                @Override
                public void onfail() {
                    baseActivity.showToast(baseActivity.getString(R.string.access_content));
                }
            });
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PermissionsUtil.Permission_ScanNew(baseActivity, new PermissionsUtil.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleManager.getInstance().connectDevice(address, reConnect);
                        }
                    },100);
                }

                @Override
                public void onfail() {
                    baseActivity.showToast(baseActivity.getString(R.string.access_content));
                }
            });
        }else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleManager.getInstance().connectDevice(address, reConnect);
                }
            },100);
        }
    }
    /**
     * Compares trimmed, lower-cased addresses with each bonded device. It needs a non-null address
     * and a non-null BleManager adapter. getBondedDevices can also require the Bluetooth connect
     * permission on S and later.
     */
    public static boolean inPhoneDevices(String address) {
        boolean inPhoneDevices = false;
        Set<BluetoothDevice> con = BleManager.getInstance().bluetoothAdapter.getBondedDevices();
        if (con != null && con.size() > 0) {
            for (BluetoothDevice device : con) {
                if (!TextUtils.isEmpty(device.getAddress())) {
                    if (address.trim().toLowerCase().equals(device.getAddress().trim().toLowerCase())) {
                        inPhoneDevices = true;
                        break;
                    }
                }
            }
        }
        return inPhoneDevices;
    }

    /**
     * Whether this app is an enabled notification listener.
     */
    public static boolean isEnabledNotification(Context context) {
        // Each colon-separated entry is unflattened into a ComponentName; unparseable entries give
        // null and are skipped.
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Asks to exempt the app from battery optimizations.
     */
    public static void addWhiteList(Context context) {
        // Not exempt: asks the user to exempt this package directly. Already exempt: opens the
        // general battery optimization list, or the app's details page when no activity handles
        // that list. No NEW_TASK flag is added, so it expects an Activity context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
            if (!isIgnoring) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                PackageManager pm = context.getPackageManager();
                ResolveInfo info = pm.resolveActivity(intent, 0);
                if (info != null) {
                    context.startActivity(intent);
                }else {
                    toSelfSetting(context);
                }
            }
        }
    }

    /**
     * NEW_TASK allows any context to open the app details page.
     */
    public static void toSelfSetting(Context mContext) {
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        mIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        mContext.startActivity(mIntent);
    }

    /**
     * Builds a foreground-style notification without posting it. On O+ it creates a low-importance
     * channel whose id is the activity's local class name, with a raw sound resource and a
     * single-zero vibration pattern. Taps reopen this activity, or the app's global activity's
     * class if this one is destroyed.
     */
    public static Notification myNotification(NotificationManager notificationManager, Activity activity){
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = activity.getLocalClassName();
            NotificationChannel channel = new NotificationChannel(id,
                    activity.getString(R.string.app_name), 
                    NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.setShowBadge(false);
            channel.enableVibration(true);
            channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    activity.getPackageName() + "/" + R.raw.spring), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            channel.setVibrationPattern(new long[]{0});
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(activity, id);
        } else {
            builder = new Notification.Builder(activity);
        }
        if (null != activity) {
            Intent restartIntent;
            if (activity.isDestroyed()) {
                // A destroyed activity cannot be relaunched in place, so the class of the activity
                // tracked by MyApplication is used and its Intent has no flags.
                restartIntent = new Intent(activity.getApplicationContext(), MyApplication.instance().getGlobleActivity().getClass());
            } else {
                restartIntent = new Intent(activity.getApplicationContext(), activity.getClass());
                restartIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            // Request code 0 is shared with the other myNotification overload's PendingIntents for
            // activities.
            PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, restartIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?PendingIntent.FLAG_IMMUTABLE:PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setSmallIcon(R.drawable.zallelin_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.zallelin_icon, null))
                    .setContentTitle(activity.getString(R.string.app_name))
                    .setContentText(activity.getString(R.string.run_backgound))
                    .setSubText("")
                    .setTicker("")
                    .setAutoCancel(true)
                    .setVibrate(new long[]{0})
                    .setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                            activity.getPackageName() + "/" + R.raw.spring))
                    .setContentIntent(contentIntent)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setOnlyAlertOnce(false)
                    .setWhen(0);
        }
        Notification notification = builder.build();
        return notification;
    }

    /**
     * Reflective names for the AppOpsManager member and field read on pre-O devices.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    /**
     * Dispatches by API level. The helpers fall back differently on reflection failure: false
     * before O and true from O.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isEnableV26(context);
        } else {
            return isEnabledV19(context);
        }
    }

    private static boolean isEnabledV19(Context context) {

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass;
        try {
            // Reads the OP_POST_NOTIFICATION op code from its static field and calls
            // checkOpNoThrow with it, the app uid and the package. Only MODE_ALLOWED counts as
            // enabled, and any reflection or invocation failure gives false.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE,
                    Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            int value = (int) opPostNotificationValue.get(Integer.class);
            return (int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) ==
                    AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
    private static boolean isEnableV26(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Calls the hidden getService and areNotificationsEnabledForPackage through
            // reflection, so it depends on those members being accessible on the device. Any
            // exception gives true.
            Method sService =notificationManager.getClass().getDeclaredMethod("getService");
            sService.setAccessible(true);
            Object iNotificationManager = sService.invoke(notificationManager);
            Method method = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            method.setAccessible(true);
            return (boolean) method.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Same rasterisation as the three-argument Getdata. When isFinish is true, short gaps are
     * first filled in the caller's list: newdata in 5-minute mode, newdataOneMinute in one-minute
     * mode.
     */
    public static List<List<Sleepfordata>> Getdata(List<SleepData> sleepData,String date,boolean flag,boolean isFinish) {
        int[] data = new int[1440];
        Arrays.fill(data, -1);
        if (!flag) {
            String dateString = "";
            int former5 = 0;
            int count = 0;
            List<SleepData> leftSleepData = sleepData;
            // newdata changes and returns the same list object, so comparing count with
            // sleepData.size() still marks the last record.
            if (isFinish) leftSleepData = newdata(sleepData);
            for (SleepData bean : leftSleepData) {
                count++;
                int indexMin = DateUtil.get5MIndexer(bean.getTime(), date + " 12:00:00");
                if (indexMin < 0) continue;
                if (indexMin >= 1440) break;

                if (former5 == 0 && !TextUtils.isEmpty(bean.getDateString())) {
                    if ((indexMin + 5) >= 1439) continue;
                    dateString = bean.getDateString();
                    for (int a = 0; a < 5; a++) {
                        data[indexMin + a] = Integer.parseInt(bean.getDateString());
                    }

                } else {
                    int gap = indexMin - former5;
                    if (gap > 30) {
                        for (int a = 0; a < 5; a++) {
                            data[former5 + a] = Integer.parseInt(dateString);
                        }
                        for (int b = 0; b < gap + 5; b++) {
                            int i = former5 + 5 + b;
                            if (i > 1439) continue;
                            data[former5 + 5 + b] = -1;
                        }
                    } else {
                        for (int a = 0; a < gap; a++) {
                            if (TextUtils.isEmpty(dateString)) continue;

                            if (former5 + a > 1439) continue;
                            data[former5 + a] = Integer.parseInt(dateString);
                        }

                    }
                    dateString = bean.getDateString();
                    // sleepData is the same object as leftSleepData, so any records inserted above
                    // are included in this size.
                    if (count == sleepData.size()) {
                        for (int a = 0; a < 5; a++) {
                            if (TextUtils.isEmpty(dateString)) continue;
                            if ((indexMin + a) >= 1439) break;
                            data[indexMin + a] = Integer.parseInt(dateString);
                        }
                    }

                }


                former5 = indexMin;
            }
        } else {
            /* one-minute data, optionally filling short gaps first */
            List<SleepData> leftSleepData = sleepData;
            if (isFinish) leftSleepData = newdataOneMinute(sleepData);
            for (SleepData bean : leftSleepData) {
                int i = DateUtil.get5MIndexer(bean.getTime(), date + " 12:00:00");
                if (i < 0) continue;
                if(i >= 1440) continue;
                data[i] = Integer.parseInt(bean.getDateString());
            }
        }
        List<List<Sleepfordata>> sleepfordata = SleepDataAll(data,!flag);
        return sleepfordata;
    }

    /**
     * For each consecutive pair gap minutes apart, with gap from 5 to 30 inclusive, inserts one
     * synthetic "1111" record flagged as added, timed gap minutes after the earlier record through
     * DateUtil.addfive. It goes directly after the earlier record, so the next pass compares it
     * with the old later record. The caller's list is changed and returned.
     */
    public static List<SleepData> newdata(List<SleepData> sleepData){
        for(int index = 0;index<sleepData.size();index++){
            if(index + 1 == sleepData.size()){
                continue;
            }
            SleepData former = sleepData.get(index);
            SleepData later = sleepData.get(index + 1);
            long gap = DateUtil.getGapMinutes(former.getTime(),later.getTime());
            if(gap >= 5 && gap <= 30){
                SleepData sleepdata = new SleepData();
                sleepdata.setDateString("1111");
                sleepdata.setAdd(true);
                sleepdata.setTime(DateUtil.addfive((int) gap,former.getTime(),"yy.MM.dd HH:mm:ss"));
                sleepData.add(index + 1,sleepdata);
            }
        }
        return sleepData;
    }

    /**
     * Null-safe, so views that were never bound can be released without a check.
     */
    public static void Unband(Unbinder unbinder){
        if(unbinder != null){
            unbinder.unbind();
        }
    }




    /**
     * Uses the drawable's intrinsic size, so drawables reporting -1 (no intrinsic size) make
     * createBitmap throw IllegalArgumentException. The drawable's bounds are left changed
     * afterwards.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth()
                , drawable.getIntrinsicHeight()
                , Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setDither(true);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * True as soon as any entry is non-zero; an empty array gives false.
     */
    public static boolean HaveMenstrual_symptoms(int[] menstrual_symptoms) {
        boolean isShow = false;
        for (int symptoms : menstrual_symptoms) {
            if (symptoms != 0) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }

    /**
     * Generates one record per day of year, except the day equal to the stored start time, sorted
     * by date. Each record's flags come from DateUtil, and all records are inserted in one batch.
     * womenhealth is changed: its day becomes 1 and its start time advances to each predicted next
     * start once that day is reached. womenhealth2nd holds the start of the cycle after the
     * current one.
     */
    public static void SetWomeInfo(WomenHealth womenhealth, int year) {
        List<String> womenHealthList = DateUtil.getYearALLDay(year);
        sortWomenHealthData(womenHealthList);
        List<WomenHealth> womenHealthDaoList = new ArrayList<>();
        womenhealth.setDay(1);
        WomenHealth womenhealth2nd = new WomenHealth();
        String menstrualPeriod_StartTime = DateUtil.getWomenStringHealth(womenhealth, womenhealth.getMenstrualPeriod_Period());;
        womenhealth2nd.setMenstrualPeriod_StartTime(menstrualPeriod_StartTime);
        for (int i = 0; i < womenHealthList.size(); i++) {
            // The start only advances on the day it is reached, so the skipped day is the start
            // held before the loop, provided that day falls within the year.
            if (!womenhealth.getMenstrualPeriod_StartTime().equals(womenHealthList.get(i))) {
                String nextStartTime = DateUtil.getWomenStringHealth(womenhealth, womenhealth.getMenstrualPeriod_Period());
                // When the loop reaches the predicted next start, it becomes the current start and
                // womenhealth2nd moves one cycle further, so later days count against the new
                // cycle.
                if (nextStartTime.equals(womenHealthList.get(i))) {
                    womenhealth.setMenstrualPeriod_StartTime(nextStartTime);
                    womenhealth2nd.setMenstrualPeriod_StartTime(DateUtil.getWomenStringHealth(womenhealth, womenhealth.getMenstrualPeriod_Period()));
                }
                WomenHealth womenHealthDao = new WomenHealth();
                womenHealthDao.setUserId(NetWorkUtil.getUserId());
                womenHealthDao.setAddress(womenhealth.getAddress());
                womenHealthDao.setMenstrualPeriod_StartTime(womenHealthList.get(i));
                womenHealthDao.setYuejinqi(DateUtil.Yuejinqi(womenhealth, womenHealthList.get(i)));
                womenHealthDao.setYuceyuejinqi(DateUtil.YuceYuejinqi(womenhealth, womenHealthList.get(i)));
                womenHealthDao.setYiyunqi(DateUtil.yiyunqi(womenhealth, womenHealthList.get(i)));
                womenHealthDao.setYuceyiyunqi(DateUtil.yueceyiyunqi(womenhealth, womenHealthList.get(i)));
                womenHealthDao.setPailuanqi(DateUtil.pailuanqi(womenhealth, womenHealthList.get(i)));
                womenHealthDao.setUp(DateUtil.Up(womenhealth, womenHealthList.get(i)));
                // The day number depends on the first flag that is set. In the first flag's range
                // it counts from the current start. In the second it counts from the date
                // DateUtil.getWomenHealth returns for 9. In the third it counts to the date
                // returned for 8.
                if (womenHealthDao.isYuejinqi()) {
                    int day = DateUtil.Womenday(womenhealth.getMenstrualPeriod_StartTime(), womenHealthList.get(i));
                    womenHealthDao.setDay(day);
                } else if (womenHealthDao.isYiyunqi()) {
                    String enddata = DateUtil.getWomenHealth(womenhealth, 9);
                    int day = DateUtil.Womenday(enddata, womenHealthList.get(i));
                    womenHealthDao.setDay(day);
                } else if (womenHealthDao.isUp()) {
                    String startData = DateUtil.getWomenHealth(womenhealth, 8);
                    int day = DateUtil.Womenday(womenHealthList.get(i), startData);
                    womenHealthDao.setDay(day);
                } else {
                    long thisData = DateUtil.getDatefomat(womenHealthList.get(i), "yyyy-MM-dd");
                    long data = DateUtil.getDatefomat(womenhealth.getMenstrualPeriod_StartTime(), "yyyy-MM-dd");
                    String  maxStartTimeString = "";
                    // For days with none of those flags, the count runs to the day before the
                    // current start if the date is on or before it, otherwise to the day before
                    // the next cycle's start held in womenhealth2nd.
                    if (thisData <= data) {
                        maxStartTimeString = DateUtil.getWomenHealthMinusDays(womenhealth,1);
                        womenHealthDao.setDay(DateUtil.Womenday(womenHealthList.get(i), maxStartTimeString));
                    } else {
                        maxStartTimeString = DateUtil.getWomenHealthMinusDays(womenhealth2nd,1);
                        womenHealthDao.setDay(DateUtil.Womenday(womenHealthList.get(i), maxStartTimeString));
                    }
                }

                womenHealthDaoList.add(womenHealthDao);
            }
        }
        WomenHealthDaoManager.insertData(womenHealthDaoList);

    }
    /**
     * Sorts "yyyy-MM-dd" strings in place by their parsed time value, so equal dates compare as 0
     * and keep their order in the stable sort.
     */
    public static void sortWomenHealthData(List<String> womenHealthDataArry){
        Collections.sort(womenHealthDataArry, new Comparator<String>() {
            @Override
            public int compare(String u1, String u2) {
                long data0 = DateUtil.getDatefomat(u1, "yyyy-MM-dd");
                long data1 = DateUtil.getDatefomat(u2, "yyyy-MM-dd");
                if (data0 < data1) {
                    return -1;
                } else if (data0 > data1) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Copies the stored record into the calendar view's model and sets a status code. The first
     * flag that is set, in the order checked, picks the status pair, and whether the record's date
     * is today picks between the two values. The start time must have three dash-separated parts.
     */
    public static com.haibin.calendarview.WomenHealth getWomenHealt(WomenHealth womenHealthDao) {

        com.haibin.calendarview.WomenHealth womenHealth = new com.haibin.calendarview.WomenHealth();
        womenHealth.setEdidt(womenHealthDao.getEdidt());
        womenHealth.setMenstrualPeriod_StartTime(womenHealthDao.getMenstrualPeriod_StartTime());
        womenHealth.setYuejinqi(womenHealthDao.getYuejinqi());
        womenHealth.setYiyunqi(womenHealthDao.getYiyunqi());
        womenHealth.setPailuanqi(womenHealthDao.getPailuanqi());
        womenHealth.setDay(womenHealthDao.getDay());
        womenHealth.setUp(womenHealthDao.getUp());
        womenHealth.setLove(womenHealthDao.isLove());
        womenHealth.setUserId(womenHealthDao.getUserId());
        womenHealth.setFlowRate(womenHealthDao.getFlowRate());
        womenHealth.setDysmenorrhea(womenHealthDao.getDysmenorrhea());
        womenHealth.setMood(womenHealthDao.getMood());
        womenHealth.setMenstrual_symptoms(womenHealthDao.getMenstrual_symptoms());
        long data = System.currentTimeMillis();
        long time1 = DateUtil.getDatefomat(womenHealthDao.getMenstrualPeriod_StartTime(), "yyyy-MM-dd");
        String[] time = womenHealthDao.getMenstrualPeriod_StartTime().split("-");
        String[] timetwo = DateUtil.getdayDate(data, "yyyy-MM-dd").split("-");
        boolean ISImtime = false;
        // Compares year, month and day as strings, so both dates must use the same zero-padded
        // format.
        if (time[0].equals(timetwo[0])
                && time[1].equals(timetwo[1])
                && time[2].equals(timetwo[2])) {
            ISImtime = true;
        }
        if (womenHealthDao.getPailuanqi()) {
            womenHealth.setStatus(8);
        } else if (womenHealthDao.getYuejinqi()) {
            // time1 is midnight of the record date while data is the current instant, so a record
            // dated today counts as not after now.
            if (time1 <= data) {
                womenHealth.setStatus(2);
            } else {
                womenHealth.setStatus(3);
            }
        } else if (womenHealthDao.getYiyunqi()) {
            if (ISImtime) {
                womenHealth.setStatus(5);
            } else {
                womenHealth.setStatus(6);
            }
        } else if (womenHealth.isUp()) {
            if (ISImtime) {
                womenHealth.setStatus(7);
            } else {
                womenHealth.setStatus(1);
            }
        } else {
            if (ISImtime) {
                womenHealth.setStatus(4);
            } else {
                womenHealth.setStatus(0);
            }
        }
        return womenHealth;
    }

    /**
     * Scales the drawable to a dp_20 square and places it above the text; setCompoundDrawables
     * uses the given bounds, so setBounds must come first.
     */
    public static void SetContactButton(Context context, CheckBox checkBox, int Resourceid) {

        Drawable drawableFile = ContextCompat.getDrawable(context, Resourceid);
        int dimen = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        drawableFile.setBounds(0,0,dimen,dimen);
        checkBox.setCompoundDrawables(null,drawableFile,null,null);
    }
    public static void setEditTextInhibitInputSpaceLenth(EditText editText,int length){
        InputFilter specialCharacters = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects the whole inserted chunk if it contains any character outside the listed
                // set, so a paste with one disallowed character is dropped entirely.
                Pattern p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");
                java.util.regex.Matcher m = p.matcher(source);
                if (m.find()) {
                    return "";
                }
                return null;

            }

        };
        // ASCII characters count as 1, all others as 2
        InputFilter lengthFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                int dindex = 0;
                int count = 0;

                // Weighs the existing text with ASCII as 1 and other chars as 2, stopping once the
                // limit is passed. Selected text that the insertion would replace is counted as
                // well.
                while (count <= length && dindex < dest.length()) {
                    char c = dest.charAt(dindex++);
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }

                if (count > length) {
                    return dest.subSequence(0, dindex - 1);
                }

                int sindex = 0;
                // Accepts source characters until the weighted total passes length, then drops the
                // one that crossed it. Example: length 10, existing "abcdefgh" (weight 8), pasting
                // "ab" plus one non-ASCII char gives 9, 10, 12, so only "ab" is kept.
                while (count <= length && sindex < source.length()) {
                    char c = source.charAt(sindex++);
                    if (c < 128) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }

                if (count > length) {
                    sindex--;
                }

                return source.subSequence(0, sindex);

            }
        };

        // The character filter runs first, so the length filter only sees chunks that passed it;
        // any filters set earlier are replaced.
        editText.setFilters(new InputFilter[]{specialCharacters,lengthFilter});

    }
    /**
     * Removes the first index chars. Examples: ("abcd", 1) gives "bcd", ("abc", 3) gives "abc",
     * ("ab", 3) gives "" and null gives "".
     */
    public static String truncateHeadString(String name,int index){
        String totalName;
        if(name == null){
            totalName = "";
        }else if(name.length() < index){
            totalName = "";
        }else if(name.length() <= index){
            totalName = name;
        }else{
            char[] oldChar = name.toCharArray();
            char[] newChar = new char[oldChar.length - index];
            for (int i = 0; i < newChar.length; i++) {
                newChar[i] = oldChar[i + index ];
            }
            String myStr = String.copyValueOf(newChar);
            totalName = myStr;
        }
        return totalName;
    }
    /**
     * Lower-cases Build.MANUFACTURER and checks it for the literal in the code; a null
     * manufacturer gives false.
     */
    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null && manufacturer.toLowerCase().contains("samsung");
    }


    /**
     * Whether this app is among the enabled notification listener packages.
     */
    public static boolean isEnabledNotification(Activity activity) {
        // Uses the compat helper's package set instead of parsing the secure setting the way
        // isEnabledNotification(Context) does.
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(activity);
        if (packageNames != null && packageNames.size() > 0) {
            return packageNames.contains(activity.getPackageName());
        }
        return false;
    }
    public static void StartNotifacation(Activity activity){
        try {
            // Opens the notification listener settings by action string; failures such as no
            // matching activity are silently ignored.
            activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } catch (Exception e) {
        }
    }

}
