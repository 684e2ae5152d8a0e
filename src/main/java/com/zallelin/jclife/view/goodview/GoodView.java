/*
 * A popup window holding one TextView. show places it over an anchor view, runs a rise-and-fade
 * animation on the text and dismisses the popup when the animation ends. Text, size, colour,
 * offsets, alphas and duration come from IGoodView constants; setText and setTextColors override
 * the text and colour for later shows.
 */
package com.zallelin.jclife.view.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

// A short text ("+1") that rises DISTANCE px above a view and fades out.
public class GoodView extends PopupWindow implements IGoodView {
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TEXT_SIZE);
        textView.setTextColor(TEXT_COLOR);
        textView.setGravity(Gravity.CENTER);
        textView.setText(TEXT);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup takes no focus or touches, so input reaches the window beneath it.
        setFocusable(false);
        setTouchable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColors(int color) {
        textView.setTextColor(color);
    }

    public void show(View anchor) {
        // Dismissing first lets a quick second call restart the effect instead of stacking popups.
        if (isShowing()) dismiss();
        // A drop-down sits below the anchor, so shifting it up by the anchor's height plus
        // DISTANCE puts its top DISTANCE px above the anchor's top.
        showAsDropDown(anchor, 0, -anchor.getHeight() - DISTANCE);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -TO_Y_DELTA));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting delays the dismiss until this animation callback has returned.
                textView.post(() -> dismiss());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(set);
    }
}
