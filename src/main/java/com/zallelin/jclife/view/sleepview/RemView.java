/*
 * A SleepStageView filled with the colour SleepView uses for level 3.
 */
package com.zallelin.jclife.view.sleepview;

import android.content.Context;
import android.util.AttributeSet;

public class RemView extends SleepStageView {

    public RemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF76C4E8);
    }
}
