/*
 * Settings screen for a Bluetooth-call switch on the device. The switch starts from a boolean
 * intent extra, and each user toggle writes SingleDealData.set2206InfoBr to BleManager. Open2206Br
 * and Close2206Br replies in dataCallback move the switch to match the device. A second entry
 * opens the system Bluetooth settings and, on return, posts an RxBus action.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.view.SwitchButton;

import java.util.Map;

public class Setting2206Activity extends BaseActivity {
    /**
     * Request code that marks the return from the system Bluetooth settings page.
     */
    private static final int code=10086;
    @BindView(R.id.bt_goal_back)
    AppCompatButton title;
    Unbinder  unbinder;
    @BindView(R.id.bleunconted_switch)
    SwitchButton bleunconted_switch;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Initial switch state, taken from the intent extra; false when the extra is absent.
     */
    boolean devicesBleopen=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2206setting);
        init();
    }

    public void init() {
        unbinder=ButterKnife.bind(this);

        StatusBarUtil.setStatusBarDarkTheme(this,true);
        title.setText(getString(R.string.Bluetooth_call));

        iv_share.setVisibility(View.GONE);
        devicesBleopen=getIntent().getBooleanExtra("zallelin_jclife_app_0Ble2206",false);
        ShowData();

    }

    public void ShowData() {
        if (devicesBleopen) {
            bleunconted_switch.setToggleOn(false);
        } else {
            bleunconted_switch.setToggleOff(false);

        }
        // The listener is attached after the initial state is set, so that state is never sent to
        // the device through it.
        bleunconted_switch.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                BleManager.getInstance().writeValue(SingleDealData.set2206InfoBr(on));

            }
        });
    }
    @OnClick({R.id.bt_goal_back,R.id.settings_2206})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_goal_back:
                finish();
                break;
            case R.id.settings_2206:
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);//系统配置页面
                startActivityForResult(intent, code);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==code)
        {
            // Posted whatever the result code, because only the request code is checked.
            RxBus.getInstance().sendAction("Ble2206_SetOK");
        }
    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state) {
            case Open2206Br:
                // The null check covers a callback that arrives while the view field is not bound.
                if (bleunconted_switch != null) {
                    bleunconted_switch.setToggleOn(false);
                }
                break;
            case Close2206Br:
                if (bleunconted_switch != null) {
                    bleunconted_switch.setToggleOff(false);
                }
                break;
            default:
                break;
        }
    }


}
