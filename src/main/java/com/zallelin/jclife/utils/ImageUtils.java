/*
 * Collects the app's image, storage-path and sport-mode helpers as static utilities over shared
 * static state. Fixed directories under the external storage root are built once at class load,
 * and the app-specific cache directories are created on demand. Request codes tie the camera,
 * gallery and crop intents to the caller's result handling. Sport modes are integer codes that map
 * to drawables and to localized names. Per-user avatar files are named by the MD5 hex of the user
 * id, and setIcon uses a local avatar file first and falls back to Glide.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.view.HeadCircleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All members are static, so callers use the class directly and share its public mutable fields.
 */
public class ImageUtils {

    private final static String TAG = "ImageUtils";
    //照相
    public final static int GET_IMAGE_BY_CAMERA = 5001;
    //从sdcard中取
    public final static int GET_IMAGE_FROM_PHONE = 5002;
    //剪切返回码
    public final static int CROP_IMAGE = 5003;
    /**
     * Resolved once when the class loads, so every path below it is fixed for the life of the
     * process.
     */
    private static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.zallelin.jclife";
    /**
     * Each folder path ends in a slash so a file name can be appended directly; nothing here
     * creates the directories.
     */
    public static final String musicPath = baseDir + "/musics/";
    public static final String pdfPath = baseDir + "/pdf/";
    public static final String headPath = baseDir + "/images/";
    public static final String UPDATEPATH = baseDir + "/update/";
    public static final String shootPath = baseDir + "/shot/";
    public static final String ecgPath = baseDir + "/ecg/";
    public static final String GPXPath = baseDir + "/gpx/";
    public static final String filePath = baseDir + "/file/";
    public static final String mapPath = baseDir + "/map/";
    /**
     * Used by md5Encoder to turn text into bytes, so the same string always hashes to the same
     * file name.
     */
    public static final String CHARSET = "UTF-8";
    public static String NODRIC = "";
    //剪切后图像文件
    public static String tempFilePath = ImageUtils.headPath + ImageUtils.md5Encoder("tempFile");
    /**
     * These initialisers call md5Encoder during static initialisation; they work because headPath
     * and shootPath are declared earlier in the file and static fields initialise in textual
     * order.
     */
    public static String socliaFilePath = ImageUtils.headPath + ImageUtils.md5Encoder("socliaFile");
    /**
     * Unlike the two head-image names above, this name gets a .jpg suffix.
     */
    public static String shotFilePath = ImageUtils.shootPath + ImageUtils.md5Encoder("shot") + ".jpg";
    public static Uri tempUri;
    private static String loginType = "login_type";
    private static String spName = "zallelin_userinfo";


    /**
     * Resolves an array resource whose items are drawable references into plain resource ids, in
     * array order.
     */
    public static int[] getResourcesImageArray(Context context, int id) {

        // A TypedArray is needed here because getIntArray would not resolve the @drawable
        // references in the items.
        TypedArray ar = context.getResources().obtainTypedArray(id);
        int len = ar.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++)
            resIds[i] = ar.getResourceId(i, 0);
        // The TypedArray must be recycled after use; the ids are copied into the int array first,
        // so they stay valid.
        ar.recycle();
        return resIds;
    }

    /**
     * Two-step lookup: position indexes the app-wide SportModelistdata table, and the sport code
     * found there picks the icon, so the result depends on the current device table.
     */
    public static int getResourcesImageArrayer(int position) {
        // The default covers codes outside 0..53, which fall through every branch; for example,
        // code 99 yields mode_0.
        int re = R.drawable.mode_0;
        // An out-of-range position throws ArrayIndexOutOfBoundsException rather than using the
        // default.
        int SportType = MyApplication.instance().SportModelistdata[position];
        if (SportType == 0) {
            re = R.drawable.mode_0;
        } else if (1 == SportType) {
            re = R.drawable.mode_1;
        } else if (2 == SportType) {
            re = R.drawable.mode_2;
        } else if (3 == SportType) {
            re = R.drawable.mode_3;
        } else if (4 == SportType) {
            re = R.drawable.mode_4;
        } else if (5 == SportType) {
            re = R.drawable.mode_5;
        } else if (6 == SportType) {
            re = R.drawable.mode_6;
        } else if (7 == SportType) {
            re = R.drawable.mode_7;
        } else if (8 == SportType) {
            re = R.drawable.mode_8;
        } else if (9 == SportType) {
            re = R.drawable.mode_9;
        } else if (10 == SportType) {
            re = R.drawable.mode_10;
        } else if (11 == SportType) {
            re = R.drawable.workout_cricket;
        } else if (12 == SportType) {
            re = R.drawable.mode_9;
        } else if (13 == SportType) {
            re = R.drawable.workout_aerobics;
        } else if (14 == SportType) {
            re = R.drawable.workout_pingpong;
        } else if (15 == SportType) {
            re = R.drawable.workout_ropejump;
        } else if (16 == SportType) {
            re = R.drawable.workout_situps;
        } else if (17 == SportType) {
            re = R.drawable.workout_volleyball;
        } else if (18 == SportType) {
            re = R.drawable.workout_swimming;
        } else if (19 == SportType) {
            re = R.drawable.workout_dive;
        } else if (20 == SportType) {
            re = R.drawable.workout_waterpolo;
        } else if (21 == SportType) {
            re = R.drawable.workout_hurdling;
        } else if (22 == SportType) {
            re = R.drawable.workout_race_walking;
        } else if (23 == SportType) {
            re = R.drawable.workout_track_and_field;
        } else if (24 == SportType) {
            re = R.drawable.workout_handball;
        } else if (25 == SportType) {
            re = R.drawable.workout_baseball;
        } else if (26 == SportType) {
            re = R.drawable.workout_hockey;
        } else if (27 == SportType) {
            re = R.drawable.workout_fencing;
        } else if (28 == SportType) {
            re = R.drawable.workout_shoot;
        } else if (29 == SportType) {
            re = R.drawable.workout_boxing;
        } else if (30 == SportType) {
            re = R.drawable.workout_mixed_martial_arts;
        } else if (31 == SportType) {
            re = R.drawable.workout_wrestling;
        } else if (32 == SportType) {
            re = R.drawable.workout_javelin;
        } else if (33 == SportType) {
            re = R.drawable.workout_archery;
        } else if (34 == SportType) {
            re = R.drawable.workout_pole_vault;
        } else if (35 == SportType) {
            re = R.drawable.workout_high_jump;
        } else if (36 == SportType) {
            re = R.drawable.workout_rowing_in_pairs;
        } else if (37 == SportType) {
            re = R.drawable.workout_sailing;
        } else if (38 == SportType) {
            re = R.drawable.workout_row;
        } else if (39 == SportType) {
            re = R.drawable.workout_balance_beam;
        } else if (40 == SportType) {
            re = R.drawable.workout_rhythmic_gymnastics;
        } else if (41 == SportType) {
            re = R.drawable.workout_long_jump;
        } else if (42 == SportType) {
            re = R.drawable.workout_shot_put;
        } else if (43 == SportType) {
            re = R.drawable.workout_hammer;
        } else if (44 == SportType) {
            re = R.drawable.workout_trampo_line;
        } else if (45 == SportType) {
            re = R.drawable.workout_rings;
        } else if (46 == SportType) {
            re = R.drawable.workout_pomme_i_horse;
        } else if (47 == SportType) {
            re = R.drawable.workout_horizontal_bar;
        } else if (48 == SportType) {
            re = R.drawable.workout_triathlon;
        } else if (49 == SportType) {
            re = R.drawable.workout_bowling;
        } else if (50 == SportType) {
            re = R.drawable.workout_skiing;
        } else if (51 == SportType) {
            re = R.drawable.workout_skating;
        } else if (52 == SportType) {
            re = R.drawable.workout_the_treadmill;
        } else if (53 == SportType) {
            re = R.drawable.workout_indoor_cycling;
        }
        return re;
    }

    /**
     * Returns the sport code stored at list position type in the shared table, logging it first;
     * the index rules are the same as in getResourcesImageArrayer.
     */
    public static int getSportType(int type) {
        Log.e("sssssssd", MyApplication.instance().SportModelistdata[type] + "**" + type);
        return MyApplication.instance().SportModelistdata[type];

    }

    /**
     * Builds display names for a list of sport codes, where code n becomes string
     * sport_index_(n+1), so code 0 gives sport_index_1 and code 53 gives sport_index_54.
     */
    public static List<String> getSportType(Context context, int[] SportModelistdata) {
        List<String> SportModelist = new ArrayList<>();

        // Codes outside 0..53 add nothing, so the returned list can be shorter than the input and
        // later names shift to lower indexes; for example, input {0, 99, 2} gives two names.
        for (int k = 0; k < SportModelistdata.length; k++) {
            if (SportModelistdata[k] == 0) {
                SportModelist.add(context.getString(R.string.sport_index_1));
            } else if (1 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_2));
            } else if (2 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_3));
            } else if (3 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_4));
            } else if (4 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_5));
            } else if (5 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_6));
            } else if (6 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_7));
            } else if (7 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_8));
            } else if (8 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_9));
            } else if (9 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_10));
            } else if (10 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_11));
            } else if (11 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_12));
            } else if (12 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_13));
            } else if (13 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_14));
            } else if (14 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_15));
            } else if (15 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_16));
            } else if (16 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_17));
            } else if (17 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_18));
            } else if (18 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_19));
            } else if (19 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_20));
            } else if (20 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_21));
            } else if (21 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_22));
            } else if (22 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_23));
            } else if (23 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_24));
            } else if (24 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_25));
            } else if (25 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_26));
            } else if (26 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_27));
            } else if (27 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_28));
            } else if (28 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_29));
            } else if (29 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_30));
            } else if (30 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_31));
            } else if (31 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_32));
            } else if (32 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_33));
            } else if (33 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_34));
            } else if (34 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_35));
            } else if (35 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_36));
            } else if (36 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_37));
            } else if (37 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_38));
            } else if (38 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_39));
            } else if (39 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_40));
            } else if (40 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_41));
            } else if (41 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_42));
            } else if (42 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_43));
            } else if (43 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_44));
            } else if (44 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_45));
            } else if (45 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_46));
            } else if (46 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_47));
            } else if (47 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_48));
            } else if (48 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_49));
            } else if (49 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_50));
            } else if (50 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_51));
            } else if (51 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_52));
            } else if (52 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_53));
            } else if (53 == SportModelistdata[k]) {
                SportModelist.add(context.getString(R.string.sport_index_54));
            }
        }
        return SportModelist;
    }

    /**
     * Single-code form of the mapping above: code k gives sport_index_(k+1).
     */
    public static String getSportTypeString(Context context, int k) {

        // Unlike the list version, an unknown code is not dropped; it yields this first name
        // instead.
        String SportName = context.getString(R.string.sport_index_1);
        if (k == 0) {
            SportName = context.getString(R.string.sport_index_1);
        } else if (1 == k) {
            SportName = context.getString(R.string.sport_index_2);
        } else if (2 == k) {
            SportName = context.getString(R.string.sport_index_3);
        } else if (3 == k) {
            SportName = context.getString(R.string.sport_index_4);
        } else if (4 == k) {
            SportName = context.getString(R.string.sport_index_5);
        } else if (5 == k) {
            SportName = context.getString(R.string.sport_index_6);
        } else if (6 == k) {
            SportName = context.getString(R.string.sport_index_7);
        } else if (7 == k) {
            SportName = context.getString(R.string.sport_index_8);
        } else if (8 == k) {
            SportName = context.getString(R.string.sport_index_9);
        } else if (9 == k) {
            SportName = context.getString(R.string.sport_index_10);
        } else if (10 == k) {
            SportName = context.getString(R.string.sport_index_11);
        } else if (11 == k) {
            SportName = context.getString(R.string.sport_index_12);
        } else if (12 == k) {
            SportName = context.getString(R.string.sport_index_13);
        } else if (13 == k) {
            SportName = context.getString(R.string.sport_index_14);
        } else if (14 == k) {
            SportName = context.getString(R.string.sport_index_15);
        } else if (15 == k) {
            SportName = context.getString(R.string.sport_index_16);
        } else if (16 == k) {
            SportName = context.getString(R.string.sport_index_17);
        } else if (17 == k) {
            SportName = context.getString(R.string.sport_index_18);
        } else if (18 == k) {
            SportName = context.getString(R.string.sport_index_19);
        } else if (19 == k) {
            SportName = context.getString(R.string.sport_index_20);
        } else if (20 == k) {
            SportName = context.getString(R.string.sport_index_21);
        } else if (21 == k) {
            SportName = context.getString(R.string.sport_index_22);
        } else if (22 == k) {
            SportName = context.getString(R.string.sport_index_23);
        } else if (23 == k) {
            SportName = context.getString(R.string.sport_index_24);
        } else if (24 == k) {
            SportName = context.getString(R.string.sport_index_25);
        } else if (25 == k) {
            SportName = context.getString(R.string.sport_index_26);
        } else if (26 == k) {
            SportName = context.getString(R.string.sport_index_27);
        } else if (27 == k) {
            SportName = context.getString(R.string.sport_index_28);
        } else if (28 == k) {
            SportName = context.getString(R.string.sport_index_29);
        } else if (29 == k) {
            SportName = context.getString(R.string.sport_index_30);
        } else if (30 == k) {
            SportName = context.getString(R.string.sport_index_31);
        } else if (31 == k) {
            SportName = context.getString(R.string.sport_index_32);
        } else if (32 == k) {
            SportName = context.getString(R.string.sport_index_33);
        } else if (33 == k) {
            SportName = context.getString(R.string.sport_index_34);
        } else if (34 == k) {
            SportName = context.getString(R.string.sport_index_35);
        } else if (35 == k) {
            SportName = context.getString(R.string.sport_index_36);
        } else if (36 == k) {
            SportName = context.getString(R.string.sport_index_37);
        } else if (37 == k) {
            SportName = context.getString(R.string.sport_index_38);
        } else if (38 == k) {
            SportName = context.getString(R.string.sport_index_39);
        } else if (39 == k) {
            SportName = context.getString(R.string.sport_index_40);
        } else if (40 == k) {
            SportName = context.getString(R.string.sport_index_41);
        } else if (41 == k) {
            SportName = context.getString(R.string.sport_index_42);
        } else if (42 == k) {
            SportName = context.getString(R.string.sport_index_43);
        } else if (43 == k) {
            SportName = context.getString(R.string.sport_index_44);
        } else if (44 == k) {
            SportName = context.getString(R.string.sport_index_45);
        } else if (45 == k) {
            SportName = context.getString(R.string.sport_index_46);
        } else if (46 == k) {
            SportName = context.getString(R.string.sport_index_47);
        } else if (47 == k) {
            SportName = context.getString(R.string.sport_index_48);
        } else if (48 == k) {
            SportName = context.getString(R.string.sport_index_49);
        } else if (49 == k) {
            SportName = context.getString(R.string.sport_index_50);
        } else if (50 == k) {
            SportName = context.getString(R.string.sport_index_51);
        } else if (51 == k) {
            SportName = context.getString(R.string.sport_index_52);
        } else if (52 == k) {
            SportName = context.getString(R.string.sport_index_53);
        } else if (53 == k) {
            SportName = context.getString(R.string.sport_index_54);
        }
        return SportName;
    }


    /**
     * The image-array resource id comes from the connected device model, so the icon set follows
     * whichever device MyApplication currently holds.
     */
    public static int[] getWorkOutListImages(Context context) {
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();

        // Delegates to getResourcesImageArray, which turns the array's drawable references into
        // ids.
        return getResourcesImageArray(context,
                zallelinDevice.getModeListImageArray());
    }

    /**
     * Workout names come from a string-array resource chosen by the current device, matching the
     * icons from getWorkOutListImages.
     */
    public static List<String> getWorkOutArray(Context context) {
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        // Arrays.asList returns a fixed-size list backed by the array, so callers that add or
        // remove items get UnsupportedOperationException.
        List<String> workoutList = Arrays.asList(context.getResources().getStringArray(zallelinDevice.getModeArray()));
        return workoutList;
    }

    /**
     * Starts the system camera, and the result comes back to the activity's onActivityResult with
     * GET_IMAGE_BY_CAMERA.
     */
    public static void openCameraImage(final Activity activity, Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to this uri instead of returning
        // a thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    /**
     * Opens an image picker over external media, and the result arrives under
     * GET_IMAGE_FROM_PHONE.
     */
    public static void openLocalImage(final Activity activity, Uri uri) {

        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        // setDataAndType sets the data uri and the MIME type together, so the picker is limited to
        // images in external storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // 没有找到照片时不打开
        if (list != null && list.size() != 0) {
            activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
        }
    }

    /**
     * Same picker as the overload above, but the handler check depends on the API level.
     */
    public static void openLocalImage(final Activity activity) {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // From API 30, queryIntentActivities only reports packages visible to this app, so an
        // empty result would not prove that no picker exists; on newer versions the intent is
        // started without the check.
        if (Build.VERSION.SDK_INT < 30) {
            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            // 没有找到照片时不打开
            if (list != null && list.size() != 0) {
                activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
            }
        }else {
            activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
        }

    }

    /**
     * Returns the lowercase 32-character hex MD5 digest of the UTF-8 bytes of str, used as a
     * stable file name for a given id.
     */
    public static String md5Encoder(String str) {
        // A null input returns null, so callers that build paths from the result would get the
        // text "null" in them.
        if (str == null) {
            return str;
        }
        try {
            MessageDigest digest = null;
            digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes(Charset.forName(CHARSET)));
            // The empty separator makes the hex digits run together.
            return bytesToHexString(digest.digest(), "");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If MD5 is not available, the input itself is returned, so the file name becomes the
            // raw string.
            return str;
        }

    }

    /**
     * Writes each byte as two lowercase hex digits followed by sp, so a separator also follows the
     * last byte.
     */
    public static String bytesToHexString(byte[] src, String sp) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : src) {
            // Masking with 0xFF removes sign extension, so the byte -1 becomes 255 ("ff") rather
            // than a negative value.
            int v = b & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single digits so each byte takes two characters: the byte 10 gives "a", which
            // is written as "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv).append(sp);
        }
        return stringBuilder.toString();
    }

    /**
     * Starts a crop activity on resourceUri with a square frame and an x by y output, and the
     * result comes back under CROP_IMAGE.
     */
    public static void cropImage(Activity activity, int x, int y, Uri resourceUri, Uri destinationUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(resourceUri, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        // Equal aspect values of 1 lock the crop frame to a square, whatever x and y are.
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", x);
        // Output width and height in pixels, passed through from the caller.
        intent.putExtra("outputY", y);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
        // With return-data false, the cropped image is written to destinationUri instead of being
        // sent back as a Bitmap extra in the result intent.
        intent.putExtra("return-data", false);
        // The crop app needs write access to destinationUri to save its output there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        activity.startActivityForResult(intent, CROP_IMAGE);
    }

    /**
     * True only for the MEDIA_MOUNTED state, so read-only, removed or shared storage all count as
     * absent.
     */
    public static boolean existSDCard() {
        if (android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    //create the uri of image path,to save image.
    public static Uri createImagePathUri(Context context, String fileName) {
        long date = System.currentTimeMillis();
        Uri imageFilePath = null;
        // Describes the new media row: a display name and a JPEG MIME type.
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // Above API 28 the values are replaced by an empty set, so the inserted row carries
        // neither the given name nor the MIME type.
        if (Build.VERSION.SDK_INT > 28) {
            values = new ContentValues();
        }
        // Chooses the external images collection when storage is mounted and the internal one
        // otherwise.
        if (existSDCard()) {
            imageFilePath = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            imageFilePath = context.getContentResolver().insert(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        // ContentResolver.insert can return null, so callers must handle a null uri.
        return imageFilePath;
    }

    public static Bitmap decodeUriAsBitmap(Uri uri, Context context) {
        Bitmap bitmap = null;
        try {
            // decodeStream returns null for data it cannot decode, such as an empty file, and a
            // missing file gives null through the catch below.
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Looks for the user's head image in the shared images folder, with the file named by the MD5
     * of userId and no extension.
     */
    public static Bitmap findHeadBitmap(Context context, String userId) {
        File file = null;
        // Without mounted external storage, no file is chosen and the method returns null.
        if (existSDCard()) {
            File f = new File(ImageUtils.headPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            // A missing file is created empty, so on first use the decode gives null rather than a
            // FileNotFoundException.
            file = new File(ImageUtils.headPath + ImageUtils.md5Encoder(userId));
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        if (file == null) {
            return null;
        }
        return decodeUriAsBitmap(Uri.fromFile(file), context);
    }

    /**
     * Overload for a uri that is already known, where a null uri returns null instead of failing
     * in the resolver.
     */
    public static Bitmap findHeadBitmap(Context context, Uri imageUri) {
        if (imageUri == null) {
            return null;
        }
        return decodeUriAsBitmap(imageUri, context);
    }

    /**
     * Reads the per-user icon from the app's external cache, which is a different place from the
     * head image used by findHeadBitmap(Context, String).
     */
    public static Bitmap findIconBitmap(Context context, String userId) {
        Uri imageUri = getIconUri(context, userId);
        return findHeadBitmap(context, imageUri);
    }

    /**
     * getIconPath creates the folder and an empty file if needed, so the returned file uri always
     * points at an existing file unless creation failed.
     */
    public static Uri getIconUri(Context context, String userId) {
        return Uri.fromFile(getIconPath(context, userId));
    }

    private static Uri getUri(Context context, File file) {
        Uri imageUri;
        // Older versions have no such check, so a plain file uri is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.zallelin.jclife.fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    /**
     * File uri of the single "Watch" image in the cache images folder.
     */
    public static Uri getWatchIconUri(Context context) {
        return Uri.fromFile(getWatchPath(context));
    }

    /**
     * Returns the one shared "Watch" file and creates its folder and an empty file if they are
     * missing, so callers always get the same path.
     */
    public static File getWatchPath(Context context) {
        // This is the same images folder that getIconRootPath builds, so watch and user icons sit
        // side by side.
        String path = context.getExternalCacheDir() + "/images/";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        // The fixed name means every call refers to the same file, and each new write replaces the
        // old image.
        File file = new File(f, "Watch");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Gives each user one icon file, images/<md5(userId)>.png under the external cache, creating
     * it empty on first access.
     */
    public static File getIconPath(Context context, String userId) {
        String dir = getIconRootPath(context);
        File path = new File(dir);
        if (!path.exists()) {
            path.mkdirs();
        }
        // Hashing the id keeps the file name to 32 hex characters whatever the user id contains.
        File file = new File(path, md5Encoder(userId) + ".png");
        // An IOException here is only logged, and the file is still returned even if it was not
        // created.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Decodes a bitmap straight from a file path; decodeFile returns null for a missing or
     * unreadable file instead of throwing.
     */
    public static Bitmap decodeStringAsBitmap(String iconPath) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(iconPath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * The base for the icon and ECG folders is the app-specific external cache, not the shared
     * base directory in baseDir.
     */
    public static String getRootPath(Context context) {
        return context.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * Creates the images folder under the cache root if needed and returns its absolute path,
     * without a trailing separator.
     */
    public static String getIconRootPath(Context context) {
        File iconPath = new File(getRootPath(context), "images" + File.separator);
        if (!iconPath.exists()) {
            iconPath.mkdirs();
        }
        return iconPath.getAbsolutePath();
    }

    /**
     * Same pattern as getIconRootPath, but for the ecg folder.
     */
    public static String getEcgRootPath(Context context) {
        File iconPath = new File(getRootPath(context), "ecg" + File.separator);
        if (!iconPath.exists()) {
            iconPath.mkdirs();
        }
        return iconPath.getAbsolutePath();
    }

    /**
     * Shows a user's avatar in headView, using the local icon file first and the icon path through
     * Glide second; a null user leaves the view unchanged.
     */
    public static void setIcon(Context context, UserInfo userInfo, ImageView headView) {
        if (userInfo == null) {
            return;
        }

        // Looking up the uri creates an empty icon file if none exists, so a user without a saved
        // icon gets a null bitmap here.
        Bitmap head = ImageUtils.findHeadBitmap(context, ImageUtils.getIconUri(context, userInfo.getUserId()));
        if (head == null) {
            // With no local bitmap and no icon path, nothing is set, and the view keeps whatever
            // it showed before.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getIconPath())) {
                // Glide loads the icon path with a circle crop, caches the original data on disk,
                // and shows user_icon if the load fails.
                Glide.with(context).load(userInfo.getIconPath()).diskCacheStrategy(DiskCacheStrategy.DATA).
                        apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.user_icon).into(headView);
            }
        } else {
            if (head == null) {
                head = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
            }
            // The local bitmap is wrapped in HeadCircleView and set as the view's drawable.
            headView.setImageDrawable(new HeadCircleView(head));
        }
    }

}
