/*
 * Shows shortcuts that control whether the app may keep running in the background. The
 * battery-optimization row is shown only on API 23 and above. After binding, init sets the title
 * text and font and hides the share icon. A single click handler either closes the screen, opens
 * the app's settings, or calls Utils.addWhiteList.
 */
package com.zallelin.jclife.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.IntentWrapper;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

public class BackguroundActivity extends BaseActivity {
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.Battery_optimization_LinearLayout)
    LinearLayout Battery_optimization_LinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_back);
        ButterKnife.bind(this);
        // Battery-optimization exemptions exist on the platform only from API 23, so on older
        // versions the row is set to GONE, which also removes its layout space.
        if (Build.VERSION.SDK_INT >= 23) {
            Battery_optimization_LinearLayout.setVisibility(View.VISIBLE);
        }else {
            Battery_optimization_LinearLayout.setVisibility(View.GONE);
        }
        init();
    }

    private void init() {
        btGoalBack.setText(R.string.Background_running_settings);
        ScreenUtils.setTitleTypeface(btGoalBack);
        ivShare.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.Shortcut_settings_Background, R.id.Shortcut_settings_Battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.Shortcut_settings_Background://后台运行设置
                // Settings are opened only when whiteListMatters returns an empty list, and for a
                // non-empty list this method does nothing further.
                if (IntentWrapper.whiteListMatters(this).size() == 0) {
                    Utils.toSelfSetting(this);
                }
                break;
            case R.id.Shortcut_settings_Battery:
                Utils.addWhiteList(this);
                break;
        }

    }
}
