/*
 * A SleepStageView with a fixed fill colour, the value SleepView uses for level 0.
 */
package com.zallelin.jclife.view.sleepview;

import android.content.Context;
import android.util.AttributeSet;

public class DeepSleepView extends SleepStageView {

    public DeepSleepView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFFC25CFF);
    }
}
