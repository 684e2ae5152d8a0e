/*
 * A View that adds no drawing or measuring of its own, so it renders only what View itself
 * provides, such as a background.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HrvLevelView extends View {

    public HrvLevelView(Context context) {
        super(context);
    }

    public HrvLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
    }
}
