/*
 * Starts the camera or the gallery for an image, then a UCrop crop at a fixed aspect ratio. Camera
 * shots and crops go to timestamped files in the app's cache directory, and getPath turns a
 * returned Uri back into a file path.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.File;

// Picks a poster image: the camera answers request 1 (into imageUri), the album request 2.
public class ImgUtil {
    /**
     * openCamera sets this before launching, so the handler for request 1 can find the photo; each
     * camera call overwrites it.
     */
    public static Uri imageUri;

    public static void openCamera(Activity activity) {
        File file = new File(dir(activity), "camera_" + System.currentTimeMillis() + ".jpg");
        // The authority must match the FileProvider declared in the manifest, or getUriForFile
        // throws.
        imageUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.zallelin.jclife.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }

    public static void startUCrop(Activity activity, Uri source, int width, int height) {
        Uri destination = Uri.fromFile(new File(dir(activity), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination).withAspectRatio(width, height).start(activity);
    }

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // A non-file Uri is resolved through the media DATA column; if there is no cursor or
            // no row, the result is null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static File dir(Context context) {
        File dir = context.getExternalCacheDir();
        // Falls back to the internal cache when external storage has no cache directory.
        return dir != null ? dir : context.getCacheDir();
    }
}
