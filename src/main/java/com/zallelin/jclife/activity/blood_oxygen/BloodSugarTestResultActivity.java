package com.zallelin.jclife.activity.blood_oxygen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.BloodSugarTestResult;
import com.zallelin.jclife.utils.RxBus;

public class BloodSugarTestResultActivity extends BaseActivity {

    @BindView(R.id.tv_bgm_status)
    TextView tvStatus;
    @BindView(R.id.tv_bgm_probability)
    TextView tvProbability;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_test_result);
        ButterKnife.bind(this);
        BloodSugarTestResult result = BloodSugarMeasurementActivity.testResult;
        if (result != null) {
            tvStatus.setText(result.getBgmStatus());
            tvProbability.setText(Math.round(result.getPredictProbability() * 100) + "%");
        }
    }

    @OnClick({R.id.bloodOxygen_btn_next, R.id.bloodOxygen_iv_close})
    public void onViewClick(View view) {
        for (String action : new String[]{"BloodSugarMeasureClose", "BloodSugarClose"}) {
            BleData data = new BleData();
            data.setAction(action);
            RxBus.getInstance().post(data);
        }
        finish();
    }
}
