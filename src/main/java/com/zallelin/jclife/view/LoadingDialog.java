/*
 * A dialog showing only a spinner; touching outside does not close it, though the back key still
 * can.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends ZallelinDialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void setContentView() {
        setContentView(new ProgressBar(getContext()));
    }
}
