/*
 * Lets the user switch one social setting on the connected device on or off. On open, init
 * requests the current setting with writeData. The GetSocial reply arrives in dataCallback, which
 * sets the switch while isRecevier is true, so the listener sends nothing back. A change made by
 * the user builds one or two device commands with offerData, followed by the no-argument
 * offerData.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.Map;

public class SocialSettingActivity extends BaseActivity {

    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.switchCompat)
    SwitchCompat switchCompat;
    private static final String TAG = "SocialSettingActivity";
    /**
     * Flags that make the switch listener ignore a change; isRecevier is true only while a device
     * reply is being shown.
     */
    boolean isChange, isRecevier;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_setting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        btTitle.setText(getString(R.string.check_distance_setting));
        ScreenUtils.setSwitchColor(switchCompat);
        // The device is read once here and used by the listener for each later toggle.
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // skip changes made while showing the state read from the device
                if (isChange || isRecevier) return;
                // Writes 2 when checked and 255 when not, and dataCallback reads 255 back as off.
                // For example, turning the switch off sends 255, and a later reply with
                // KSocialInterval "255" leaves the switch unchecked.
                offerData(SingleDealData.setSocialSetting(isChecked ? 2 : 255, 20, (short) -80, zallelinDevice.getSocialNotifyCmd()));
                // The extra enable command is added only when the device's social notify command
                // equals 100.
                if(zallelinDevice.getSocialNotifyCmd()== 100){
                    offerData(zallelinDevice.enableSocialSetting(isChecked));
                }
                offerData();
            }
        });
        // Asks the device for its current setting; the switch is updated only when the GetSocial
        // reply arrives.
        writeData(SingleDealData.getSocialSetting(zallelinDevice.getSocialNotifyCmd()));
    }


    @Override
    public void dataCallback(Map<String, String> map, SendCmdState sendCmdState) {
        switch (sendCmdState) {
            case GetSocial:
                // setChecked calls the change listener when the state changes, so the flag must be
                // set before the call and cleared after it.
                isRecevier=true;
                boolean isEnable = Integer.valueOf(map.get("KSocialInterval")) != 255;
                switchCompat.setChecked(isEnable);
                isRecevier=false;
                break;
        }
    }



    @OnClick(R.id.bt_title)
    public void onViewClicked() {
        finish();
    }
}
