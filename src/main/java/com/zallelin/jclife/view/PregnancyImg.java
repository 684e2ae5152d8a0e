/*
 * An AppCompatImageView subclass adding no behaviour; its constructor just forwards context and
 * XML attributes.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PregnancyImg extends AppCompatImageView {

    public PregnancyImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
