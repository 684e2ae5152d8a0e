// Stand-in for com.huawei.hms.hmsscankit.ScanUtil (scan kit): opens the stand-in scan screen for a result.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class).putExtra("scanTypes", options.scanTypes), requestCode);
        return 0;
    }
}
