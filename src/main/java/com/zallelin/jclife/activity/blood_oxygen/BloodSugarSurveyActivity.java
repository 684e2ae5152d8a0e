package com.zallelin.jclife.activity.blood_oxygen;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;

public class BloodSugarSurveyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_survey);
        ButterKnife.bind(this);
    }

    @Override
    protected void bloodSugarClose() {
        finish();
    }

    @OnClick({R.id.bloodOxygen_btn_next, R.id.bloodOxygen_iv_close})
    public void onViewClick(View view) {
        if (view.getId() == R.id.bloodOxygen_btn_next) {
            startActivity(BloodSugarMeasurementActivity.class);
        } else {
            finish();
        }
    }
}
