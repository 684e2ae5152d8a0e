/*
 * A SleepStageView filled with the colour SleepView uses for level 2.
 */
package com.zallelin.jclife.view.sleepview;

import android.content.Context;
import android.util.AttributeSet;

public class SoberView extends SleepStageView {

    public SoberView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFFFC7B3A);
    }
}
