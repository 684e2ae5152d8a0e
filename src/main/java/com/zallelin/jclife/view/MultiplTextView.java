/*
 * An AppCompatTextView subclass that adds no behaviour and only forwards the XML attributes.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MultiplTextView extends AppCompatTextView {

    public MultiplTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
