/*
 * Shows the blood sugar status and prediction probability held in BloodSugarMeasurementActivity's
 * static testResult; when it is null the labels keep their layout text.
 */
package com.zallelin.jclife.activity.blood_oxygen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.BloodSugarTestResult;
import com.zallelin.jclife.utils.RxBus;

public class BloodSugarTestResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_test_result);
        BloodSugarTestResult result = BloodSugarMeasurementActivity.testResult;
        // When a result exists, the probability is scaled to a whole percent; for example, 0.876
        // gives round(87.6) = 88 and shows 88%.
        if (result != null) {
            ((TextView) findViewById(R.id.tv_bgm_status)).setText(result.getBgmStatus());
            ((TextView) findViewById(R.id.tv_bgm_probability)).setText(Math.round(result.getPredictProbability() * 100) + "%");
        }
        findViewById(R.id.bloodOxygen_btn_next).setOnClickListener(this::close);
        findViewById(R.id.bloodOxygen_iv_close).setOnClickListener(this::close);
    }

    /**
     * Both buttons end here. Two BleData events are posted on the RxBus, one for each close
     * action, for any subscriber that handles them, and then this page finishes.
     */
    private void close(View view) {
        for (String action : new String[]{"BloodSugarMeasureClose", "BloodSugarClose"}) {
            BleData data = new BleData();
            data.setAction(action);
            RxBus.getInstance().post(data);
        }
        finish();
    }
}
