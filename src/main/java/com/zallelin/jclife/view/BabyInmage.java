/*
 * An AppCompatImageView with only the inflation constructor, so it works in XML layouts and adds
 * no behaviour.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BabyInmage extends AppCompatImageView {

    public BabyInmage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
