/*
 * Lets the user choose between period tracking and pregnancy tracking. It takes the device address
 * and a reset flag from the launching intent. Either choice writes a per-user boolean preference,
 * opens the matching settings screen with both values passed on, and finishes this screen.
 */
package com.zallelin.jclife.activity.womenhealth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.activity.pregnancycycle.PregnancyCycleSettingActivity;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;

public class WomenPregnancySettingActivity extends BaseActivity {


    @BindView(R.id.bt_goal_back)
    Button title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    protected Unbinder unbinder;
    /**
     * Defaults to false when the launching intent has no reset extra; it is only passed on to the
     * next screen.
     */
    boolean reset = false;
    String address = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_womenpregnancy_setting);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        unbinder = ButterKnife.bind(this);
        title.setText(R.string.womenhelath_mode_set);
        iv_share.setVisibility(View.GONE);
        // getStringExtra returns null when the extra is absent, so the field initializer's empty
        // string is replaced by null in that case.
        address = getIntent().getStringExtra("zallelin_jclife_app_0ADDRESS");
        reset = getIntent().getBooleanExtra("zallelin_jclife_app_0womenreset",false);

    }

    @OnClick({R.id.iv_back, R.id.period_rt, R.id.pregnancy_rt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.period_rt:
                // The key starts with the user id, so each user keeps a separate flag: true for
                // period tracking here, false for the pregnancy branch below.
                SharedPreferenceUtils.setSpBoolean(NetWorkUtil.getUserId()+"zallelin_jclife_app_0ShowWomenHealth",true);
                Intent periodInten = new Intent(WomenPregnancySettingActivity.this, WomenSettingActivity.class);
                periodInten.putExtra("zallelin_jclife_app_0womenreset",reset);
                periodInten.putExtra("zallelin_jclife_app_0ADDRESS",address);
                startActivity(periodInten);
                // Finishing after the new screen starts removes this chooser from the back stack,
                // so pressing back from the settings screen does not return here.
                finish();
                break;
            case R.id.pregnancy_rt:
                SharedPreferenceUtils.setSpBoolean(NetWorkUtil.getUserId()+"zallelin_jclife_app_0ShowWomenHealth",false);
                Intent pregnancyInten = new Intent(WomenPregnancySettingActivity.this, PregnancyCycleSettingActivity.class);
                pregnancyInten.putExtra("zallelin_jclife_app_0womenreset",reset);
                pregnancyInten.putExtra("zallelin_jclife_app_0ADDRESS",address);
                startActivity(pregnancyInten);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings that were created in onCreate.
        Utils.Unband(unbinder);
    }
}
