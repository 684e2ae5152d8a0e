/*
 * First page of the blood sugar check. The next button opens BloodSugarMeasurementActivity, and
 * the close icon finishes this page.
 */
package com.zallelin.jclife.activity.blood_oxygen;

import android.os.Bundle;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;

public class BloodSugarSurveyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_survey);
        findViewById(R.id.bloodOxygen_btn_next).setOnClickListener(v -> startActivity(BloodSugarMeasurementActivity.class));
        findViewById(R.id.bloodOxygen_iv_close).setOnClickListener(v -> finish());
    }

    /**
     * Overrides a BaseActivity hook so this page also finishes whenever that hook is invoked.
     */
    @Override
    protected void bloodSugarClose() {
        finish();
    }
}
