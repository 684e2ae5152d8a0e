/*
 * Window setup for edge-to-edge screens and for dialogs. setTranslucentStatus replaces all system
 * UI flags, so call it before setStatusBarDarkTheme. setStatusBarDarkTheme changes only the
 * light-bar flag, and a later setTranslucentStatus would undo it.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setRootViewFitsSystemWindows(Activity activity, boolean fit) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            // Targets the layout's root view, the first child of the content frame, so nothing
            // happens before setContentView.
            content.getChildAt(0).setFitsSystemWindows(fit);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // While the translucent flag is set, the status bar color is ignored. Clearing it and
        // drawing bar backgrounds lets the transparent color take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Layout fullscreen lets content draw under the bar, and stable keeps insets fixed when
        // bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    // Dark icons on a light bar when dark is true; returns whether the system supports it (API 23+).
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // OR sets and AND-NOT clears only this bit, so the other flags survive.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    // type 1: a full-width sheet at the bottom; otherwise a full-width dialog in the centre.
    public static void setDialogTheme(Activity activity, Window window, int type) {
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(type == 1 ? Gravity.BOTTOM : Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
