/*
 * A SleepStageView with a fixed fill colour, the value SleepView uses for level 1.
 */
package com.zallelin.jclife.view.sleepview;

import android.content.Context;
import android.util.AttributeSet;

public class LightSleepView extends SleepStageView {

    public LightSleepView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF00CC60);
    }
}
