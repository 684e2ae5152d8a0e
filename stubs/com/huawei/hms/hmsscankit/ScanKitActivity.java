// Stand-in for the scan kit's camera scan screen (a device): returns as SCAN_RESULT the text in front of the "camera", which a test sets in scannedText; with none it is cancelled.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {
    public static String scannedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (scannedText == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(scannedText)));
        }
        finish();
    }
}
