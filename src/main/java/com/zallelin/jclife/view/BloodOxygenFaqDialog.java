/*
 * Centred, full-width dialog built in code: the FAQ text sits in a scroll view above a confirm
 * button that dismisses it.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class BloodOxygenFaqDialog extends ZallelinDialog {

    public BloodOxygenFaqDialog(Context context, int themeResId) {
        super(context, themeResId);
        initStyle(themeResId);
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.CENTER);
    }

    @Override
    protected void setContentView() {
        Context context = getContext();
        int pad = ScreenUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView faq = new TextView(context);
        faq.setText(R.string.bloodOxygen_faq);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(faq);
        // Height 0 with weight 1 gives the scroll view only the space left after the button, so
        // long text scrolls while the button stays on screen.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(context);
        close.setText(R.string.Confirm);
        // Closing is the only action, and no result is reported to the caller.
        close.setOnClickListener(v -> dismiss());
        root.addView(close);
        setContentView(root);
    }
}
