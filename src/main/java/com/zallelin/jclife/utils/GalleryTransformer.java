/*
 * Fades and shrinks ViewPager pages as they move off centre. Pages more than one page away sit at
 * half alpha and 0.9 scale, while pages within one page fade linearly up to full alpha at the
 * centre.
 */
package com.zallelin.jclife.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 0.9f;
    private static final float MAX_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else if (!(position > 1)) {
            if (position <= 0) {
                float factor = MAX_ALPHA + (1 + position) * (1 - MAX_ALPHA);
                page.setAlpha(factor);
            } else {
                float factor = MAX_ALPHA + (1 - position) * (1 - MAX_ALPHA);
                page.setAlpha(factor);
            }
            // Scale rises above 0.9 only when |position| is under 0.1. At -0.5, alpha is 0.5 + 0.5
            // * 0.5 = 0.75 but scale stays at 0.9.
            float factor = Math.max(MAX_SCALE, (1 - Math.abs(position)));
            page.setScaleX(factor);
            page.setScaleY(factor);
        } else {
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        }
    }
}
