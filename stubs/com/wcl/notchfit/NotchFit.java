// Stand-in for com.wcl.notchfit.NotchFit: lays a translucent-status-bar screen out into the display cutout area through Android's own cutout API.
package com.wcl.notchfit;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.wcl.notchfit.args.NotchScreenType;
import com.wcl.notchfit.core.OnNotchCallBack;

public class NotchFit {
    public static void fit(final Activity activity, NotchScreenType type, final OnNotchCallBack callBack) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
        if (callBack != null) {
            final View decor = activity.getWindow().getDecorView();
            decor.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onNotchReady(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && decor.getRootWindowInsets() != null
                            && decor.getRootWindowInsets().getDisplayCutout() != null);
                }
            });
        }
    }
}
