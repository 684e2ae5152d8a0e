/*
 * Shows a breathing-exercise setting screen with two radio groups, one for level and one for
 * duration. Both values are read from shared preferences, each defaulting to 1. The saved choices
 * are checked before any listener is attached, so restoring them writes nothing back and opens no
 * dialog. After that, each change is stored at once. The fifth duration option opens a custom
 * input dialog instead of storing a value.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.BreathCustomizeDialog;

public class BreathSettingActivity extends BaseActivity {


    /**
     * Preference key for the level. Stored values are 1 to 3, matching beginner, junior and
     * skilled.
     */
    public static final String KEY_level = "KEY_level";
    /**
     * Preference key for the duration. Values 1 to 4 match the four fixed buttons, and 5 or more
     * select the custom button.
     */
    public static final String KEY_DURATION = "KEY_DURATION";
    @BindView(R.id.radioGroup_level)
    RadioGroup radioGroupLevel;
    @BindView(R.id.radioGroup_duration)
    RadioGroup radioGroupDuration;
    private BreathCustomizeDialog breathCustomizeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_setting);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.iv_breath_setting_off)
    public void onViewClicked() {
        finish();
    }

    private void init() {
        int duration = SharedPreferenceUtils.getInteger(KEY_DURATION, 1);
        int level = SharedPreferenceUtils.getInteger(KEY_level, 1);
        // Durations 1 to 4 are mapped to buttons by building the id name, for example 3 gives
        // "radioButton_duration3". A value of 0 or below leaves no button checked.
        if(duration!=0&&duration<5){
            int id = getResources().getIdentifier("radioButton_duration" + duration, "id", getPackageName());
            radioGroupDuration.check(id);
        }else if (duration>=5){
            radioGroupDuration.check(R.id.radioButton_duration5);
        }
        // A stored level outside 1 to 3 leaves the group unchecked.
        if(level==1){
            radioGroupLevel.check(R.id.radioButton_Beginner);
        }else if(level==2){
            radioGroupLevel.check(R.id.radioButton_Junior);
        }else if (level==3){
            radioGroupLevel.check(R.id.radioButton_Skilled);
        }
        radioGroupLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id falls back to level 1, so a level is always stored.
                int level = 1;
                switch (checkedId){
                    case R.id.radioButton_Beginner:
                        level = 1;
                        break;
                    case R.id.radioButton_Junior:
                        level = 2;
                        break;
                    case R.id.radioButton_Skilled:
                        level = 3;
                        break;
                }
                SharedPreferenceUtils.setSpInteger(KEY_level,level);
            }
        });
        radioGroupDuration.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // info stays 0 for the custom button. In that case the stored duration is not
                // overwritten here, and only the dialog is shown.
                int info = 0;
                switch (checkedId){
                    case R.id.radioButton_duration1:
                        info = 1;
                        break;
                    case R.id.radioButton_duration2:
                        info = 2;
                        break;
                    case R.id.radioButton_duration3:
                        info = 3;
                        break;
                    case R.id.radioButton_duration4:
                        info = 4;
                        break;
                    case R.id.radioButton_duration5:
                        showCustomInputDialog();
                        break;
                }
                if(info!=0){
                    SharedPreferenceUtils.setSpInteger(KEY_DURATION,info);
                }
            }
        });

    }

    private void showCustomInputDialog() {
        // The dialog is created once and reused, so picking the custom option again shows the same
        // instance.
        if(breathCustomizeDialog==null){
            breathCustomizeDialog = new BreathCustomizeDialog(this,R.style.zallelinDialog_style);
        }
        breathCustomizeDialog.show();
    }
}
