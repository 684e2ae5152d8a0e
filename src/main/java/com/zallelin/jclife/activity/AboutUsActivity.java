package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.AppUpdateUtils;
import com.zallelin.jclife.utils.ScreenUtils;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ScreenUtils.setTitleTypeface(findViewById(R.id.bt_goal_back));
        ((TextView) findViewById(R.id.tv_app_version)).setText(getString(R.string.App_Version) + " " + AppUpdateUtils.getAppVersion(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
