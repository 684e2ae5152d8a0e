/*
 * A Dialog subclass that only passes its theme resource on to Dialog.
 */
package com.zallelin.jclife.utils;

import android.app.Dialog;
import android.content.Context;

public class MyProgressDialog extends Dialog {
    public MyProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
