/*
 * The builder collects a layout and an animation style, and build inflates the layout into a
 * wrap-content popup that closes on an outside touch. Each build replaces the static mContentView,
 * and showAsUp measures that field. Positioning therefore reads the content of the popup built
 * most recently.
 */
package com.zallelin.jclife.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zallelin.jclife.utils.ScreenUtils;

// A popup built from a layout; showAsUp places it centred over a chart column whose top is
// heightDp above the anchor's bottom. The content of the last built popup is kept in mContentView.
public class CommonPopWindow {
    public static View mContentView;
    private final PopupWindow popupWindow;

    private CommonPopWindow(Builder builder, Context context) {
        mContentView = LayoutInflater.from(context).inflate(builder.layoutId, null);
        popupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Zero means no style was given, so the platform default stays.
        if (builder.animationStyle != 0) popupWindow.setAnimationStyle(builder.animationStyle);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public CommonPopWindow showAsUp(View anchor, int heightDp, Activity activity) {
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2;
        // Offsets count from the anchor's bottom-left corner. With an anchor 60px wide, content of
        // 100x50 and heightDp 40 at density 3, x = -20 and y = -120 - 50 = -170, so the popup's
        // bottom sits 120px above the anchor's bottom.
        int y = -ScreenUtils.dip2px(activity, heightDp) - mContentView.getMeasuredHeight();
        if (popupWindow.isShowing()) {
            // A popup already showing is moved, and -1 keeps its size.
            popupWindow.update(anchor, x, y, -1, -1);
        } else {
            popupWindow.showAsDropDown(anchor, x, y);
        }
        return this;
    }

    public static class Builder {
        private int layoutId;
        private int animationStyle;

        public Builder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(this, context);
        }
    }
}
