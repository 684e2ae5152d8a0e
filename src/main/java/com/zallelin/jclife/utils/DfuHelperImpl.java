/*
 * Builds the failure text from the localized dfu_failed string, the type as two hex digits and the
 * code as four.
 */
package com.zallelin.jclife.utils;

import android.content.Context;

import com.zallelin.jclife.R;

// Turns a Realtek OTA error (type, code) into the line shown under the progress bar.
public class DfuHelperImpl {
    public static String parseError(Context context, int type, int code) {
        return String.format("%s (type 0x%02X, code 0x%04X)", context.getString(R.string.dfu_failed), type, code);
    }
}
