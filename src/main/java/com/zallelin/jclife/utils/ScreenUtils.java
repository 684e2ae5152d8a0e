/*
 * Display and styling helpers plus a share flow. A share renders views into white-backed bitmaps
 * (viewBitmap) and stacks them top to bottom (stack). The result is saved as a JPEG in the cache
 * folder, then handed to a chooser through FileProvider or, for maps, to the share preview screen.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.zallelin.jclife.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenUtils {
    /**
     * Has to match the FileProvider authority declared for the app, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.zallelin.jclife.fileprovider";

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setTitleTypeface(TextView textView) {
        // createFromAsset loads the font anew on every call.
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "Brandon_bld.otf"));
    }

    public static void setBigTitleTypeface(TextView textView) {
        setTitleTypeface(textView);
        // Fake bold thickens the strokes of the same face instead of loading a bold font.
        textView.getPaint().setFakeBoldText(true);
    }

    // The first occurrence of part is set to size dip.
    public static Spannable getSpannable(String text, String part, int size) {
        Spannable span = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            // The size is in dip because of the true flag. Inclusive ends let text typed at either
            // edge take the same size. If part is absent, the text comes back unstyled.
            span.setSpan(new AbsoluteSizeSpan(size, true), start, start + part.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return span;
    }

    public static void setSwitchColor(SwitchCompat switchCompat) {
        int on = switchCompat.getResources().getColor(R.color.progress_color);
        // A color state list uses the first entry whose states the view has. The empty set matches
        // anything, so it must stay last or the checked color would never apply.
        int[][] states = {{android.R.attr.state_checked}, {}};
        switchCompat.setThumbTintList(new ColorStateList(states, new int[]{on, Color.WHITE}));
        switchCompat.setTrackTintList(new ColorStateList(states, new int[]{on, Color.LTGRAY}));
    }

    public static void setDialogButtonTextColor(AlertDialog dialog) {
        int color = dialog.getContext().getResources().getColor(R.color.progress_color);
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            // getButton yields null for buttons the dialog lacks or has not created yet, so call
            // this after show().
            if (dialog.getButton(which) != null) dialog.getButton(which).setTextColor(color);
        }
    }

    public static void setButtonTextColor(TimePickerDialog dialog) {
        int color = dialog.getContext().getResources().getColor(R.color.progress_color);
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (dialog.getButton(which) != null) dialog.getButton(which).setTextColor(color);
        }
    }

    public static void showSetSuccessFul(View view) {
        showSetSuccessFul(view, view.getContext().getString(R.string.Successful));
    }

    public static void showSetSuccessFul(View view, String text) {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    private static File shareDir(Context context) {
        File dir = context.getExternalCacheDir();
        // The external cache can be null when shared storage is unavailable; the internal cache is
        // the fallback.
        return dir != null ? dir : context.getCacheDir();
    }

    public static void saveShotPic(Context context, Bitmap bitmap, String name) throws IOException {
        save(bitmap, new File(shareDir(context), name));
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 of 100 drops alpha, which is why viewBitmap paints white first.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public static void shareFile(Context context, String name) {
        shareByPhone(context, new File(shareDir(context), name).getAbsolutePath());
    }

    public static void shareByPhone(Context context, String filePath) {
        Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), AUTHORITY, new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        // Lets the receiving app read the content URI without holding a storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
    }

    public static void shareFile(Activity activity, Bitmap bitmap) {
        // The timestamp gives repeated shares separate files.
        String name = "share_" + System.currentTimeMillis() + ".jpg";
        try {
            saveShotPic(activity, bitmap, name);
        } catch (IOException e) {
            e.printStackTrace();
            // When the save fails, nothing is shared.
            return;
        }
        shareFile(activity, name);
    }

    public static void shareFile(Activity activity, View view) {
        shareFile(activity, viewBitmap(view));
    }

    // The picture is the title bar, then the tab bar, then the whole scrolled content.
    public static void shareFile(Activity activity, ViewGroup content, ViewGroup tabs, ViewGroup title) {
        // Example: a 1080x200 title, 1080x150 tabs and 1080x3000 content give one 1080x3350
        // picture.
        shareFile(activity, stack(viewBitmap(title), viewBitmap(tabs), viewBitmap(content)));
    }

    // Builds the long picture (header, map, details) and opens the share preview with it.
    public static void shareMapFile(Activity activity, Bitmap map, Bitmap header, NestedScrollView details, String date, String fastPace, String lowPace) {
        File file = new File(shareDir(activity), "share_" + System.currentTimeMillis() + ".jpg");
        try {
            save(stack(header, map, viewBitmap(details)), file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Named by string so these helpers do not depend on the screen classes.
        Intent intent = new Intent().setClassName(activity, "com.zallelin.jclife.activity.SharePreviewActivity");
        intent.putExtra("sharePicture_Path", file.getAbsolutePath());
        intent.putExtra("DATE", date);
        intent.putExtra("share_FastPace", fastPace);
        intent.putExtra("share_lowstPace", lowPace);
        activity.startActivity(intent);
    }

    private static Bitmap viewBitmap(View view) {
        // For a scroll view its first child is drawn, so the whole content is captured rather than
        // only the visible part.
        View source = (view instanceof NestedScrollView || view instanceof ScrollView) && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0) : view;
        // createBitmap rejects zero sizes, so a view not yet laid out gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, source.getWidth()), Math.max(1, source.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        source.draw(canvas);
        return bitmap;
    }

    private static Bitmap stack(Bitmap... parts) {
        // Width is the widest part and height is the sum of all parts. Null parts are skipped, so
        // a missing tab bar is simply left out. Parts are drawn left-aligned, and narrower ones
        // leave white on the right.
        int width = 1, height = 0;
        for (Bitmap part : parts) {
            if (part == null) continue;
            width = Math.max(width, part.getWidth());
            height += part.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap part : parts) {
            if (part == null) continue;
            canvas.drawBitmap(part, 0, top, null);
            top += part.getHeight();
        }
        return bitmap;
    }
}
