/*
 * Lets the user set daily step and sleep goals on two ruler views and saves them on the phone and
 * on a connected band. Values saved in shared preferences seed the labels and rulers. A GET_GOAL
 * request then asks the device for its step goal, and dataCallback resets the step ruler when the
 * reply arrives. On confirm, the sleep goal is always saved, but the step goal, the RxBus notice
 * and the SET_GOAL command go out only when BleManager reports a connection.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.DecimalScaleRulerView;

import java.util.Map;

public class GoalActivity extends BaseActivity {
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.bt_goal_confim)
    Button btGoalConfim;
    @BindView(R.id.tv_goal_sleepTime)
    TextView tvGoalSleepTime;
    @BindView(R.id.tv_goal_steps)
    TextView tvGoalSteps;
    @BindView(R.id.DecimalScaleRulerView_steps)
    DecimalScaleRulerView DecimalScaleRulerViewSteps;
    @BindView(R.id.DecimalScaleRulerView_sleep)
    DecimalScaleRulerView DecimalScaleRulerViewSleep;

    /**
     * Defaults of 10000 steps and 480 minutes. init overwrites them from preferences.
     */
    int stepGoal = 10000;
    float sleepGoal = 480.0F;
    static final int maxStepValue = 50000;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ScreenUtils.setTitleTypeface(btGoalBack);
        // The sleep goal is stored in minutes, and the step goal as a plain count.
        sleepGoal = SharedPreferenceUtils.getFloat("zallelin_jclife_app_0KEY_Sleep_goal", 480.0F);
        stepGoal = SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_Step_goal", 10000);
        tvGoalSleepTime.setText(DateUtil.getSleepTime((int) sleepGoal));
        tvGoalSteps.setText(String.valueOf(stepGoal));
        // The request goes out before the rulers are set up. Its reply re-initialises the step
        // ruler.
        sendData(SendCmdState.GET_GOAL);
        DecimalScaleRulerViewSteps.setParam(10, 32, 24, 14, 9, 12);
        DecimalScaleRulerViewSteps.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                stepGoal = (int) value;
                tvGoalSteps.setText(String.valueOf(stepGoal));
            }
        });
        DecimalScaleRulerViewSteps.initViewParam(stepGoal, 2000, maxStepValue, 100);
        // The sleep ruler works in units of 6 minutes
        DecimalScaleRulerViewSleep.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The ruler value is multiplied by 6 to get minutes, for example 75 gives 450
                // minutes for both the label and sleepGoal.
                tvGoalSleepTime.setText(DateUtil.getSleepTime((int) (value * 6)));
                sleepGoal = value*6;
            }
        });
        DecimalScaleRulerViewSleep.setParam(10, 32, 24, 14, 9, 12);
        // The start value is the reverse conversion, for example 480 minutes gives 80.
        DecimalScaleRulerViewSleep.initViewParam(sleepGoal/6, 40, 120, 1);
        DecimalScaleRulerViewSleep.setZoomLevel(0.1f);
    }


    @OnClick({R.id.iv_back, R.id.bt_goal_confim,R.id.bt_goal_back})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_goal_confim:
                setGoal();
                break;
        }
    }

    /**
     * 设置目标数据
     */
    private void setGoal() {
        // The sleep goal is saved before the connection check, so it is kept even when the band is
        // disconnected.
        SharedPreferenceUtils.setSpFloat("zallelin_jclife_app_0KEY_Sleep_goal", sleepGoal);
        if (!BleManager.getInstance().isConnected()) {
            showToast(getString(R.string.disonnected));
            return;
        }
        BleData bleData = new BleData();
        // Tells RxBus subscribers that the goal changed, using this action string.
        bleData.setAction("ACTION_UPDATE_GOA");
        RxBus.getInstance().post(bleData);
        SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_Step_goal",stepGoal);
        // Only the step goal is sent in the PersonalGoal, so the sleep goal stays on the phone.
        PersonalGoal goal = new PersonalGoal();
        goal.setStepGoal(stepGoal);
        sendData(SendCmdState.SET_GOAL, goal);
        ScreenUtils.showSetSuccessFul(btGoalBack);
    }

    @Override
    public void dataCallback(Map<String, String> bleMap, SendCmdState cmdState) {
        // The base class handling runs before the GET_GOAL case.
        super.dataCallback(bleMap, cmdState);
        switch (cmdState){
            case GET_GOAL:
                // The reply's stepGoal entry must be a decimal integer string, or parseInt throws.
                // The value is not written to preferences until the user confirms.
                stepGoal = Integer.parseInt(bleMap.get("stepGoal"));
                DecimalScaleRulerViewSteps.initViewParam(stepGoal, 2000, maxStepValue, 100);
                tvGoalSteps.setText(stepGoal+"");
                break;
            default:
                break;
        }
    }
}
