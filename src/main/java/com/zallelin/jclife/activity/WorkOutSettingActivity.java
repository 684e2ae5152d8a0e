/*
 * Lets the user pick a workout level and a duration from two radio groups and keeps both choices
 * in shared preferences. init first reads the stored values and checks the matching buttons, then
 * attaches listeners that write a new value each time the selection changes. The level group
 * writes an integer under KEY_WORKOUT_TIME and the duration group writes a float under
 * KEY_WORKOUT_CAL. The close image only finishes the activity.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

public class WorkOutSettingActivity extends AppCompatActivity {


    @BindView(R.id.iv_breath_setting_off)
    ImageView ivBreathSettingOff;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.radioButton_Beginner)
    RadioButton radioButtonBeginner;
    @BindView(R.id.radioButton_Junior)
    RadioButton radioButtonJunior;
    @BindView(R.id.radioButton_Skilled)
    RadioButton radioButtonSkilled;
    @BindView(R.id.radioGroup_level)
    RadioGroup radioGroupLevel;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.radioButton_duration1)
    RadioButton radioButtonDuration1;
    @BindView(R.id.radioButton_duration2)
    RadioButton radioButtonDuration2;
    @BindView(R.id.radioButton_duration3)
    RadioButton radioButtonDuration3;
    @BindView(R.id.radioGroup_duration)
    RadioGroup radioGroupDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out_setting);
        ButterKnife.bind(this);
        // Must follow bind, since init uses the radio groups bound above.
        init();
    }

    private void init(){

       // Read with the fallback arguments 180 and 1; these values restore the last selection.
       float calSet =  SharedPreferenceUtils.getFloat("KEY_WORKOUT_CAL",180);
       int timeSet = SharedPreferenceUtils.getInteger("KEY_WORKOUT_TIME",1);
       // Only 1 and 2 map to their own buttons; any other stored value, for example 3 or 7, checks
       // Skilled.
       if (timeSet==1){
           radioGroupLevel.check(R.id.radioButton_Beginner);
       }else if (timeSet==2){
           radioGroupLevel.check(R.id.radioButton_Junior);
       }else {
           radioGroupLevel.check(R.id.radioButton_Skilled);
       }

        // Exact float comparison: 180 and 360 select the first two buttons, and anything else,
        // such as 540, selects the third.
        if (calSet==180){
            radioGroupDuration.check(R.id.radioButton_duration1);
        }else if (calSet==360){
            radioGroupDuration.check(R.id.radioButton_duration2);

        }else {
            radioGroupDuration.check(R.id.radioButton_duration3);
        }
        // Attached after the initial check calls so that restoring the selection does not write
        // the same values back.
        radioGroupLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int timeSet = 1;//持续时间
                // Maps Beginner, Junior and Skilled to 1, 2 and 3; an id outside these keeps the
                // default 1.
                switch (checkedId){
                    case R.id.radioButton_Beginner:
                        timeSet = 1;
                        break;
                    case R.id.radioButton_Junior:
                        timeSet = 2;
                        break;
                    case R.id.radioButton_Skilled:
                        timeSet = 3;
                        break;
                }
                SharedPreferenceUtils.setSpInteger("KEY_WORKOUT_TIME",timeSet);
            }
        });

        radioGroupDuration.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                float calSet = 180f;//持续时间
                // Maps the three duration buttons to 180, 360 and 540; an unknown id stores 180.
                switch (checkedId){
                    case R.id.radioButton_duration1:
                        calSet = 180f;
                        break;
                    case R.id.radioButton_duration2:
                        calSet = 360f;
                        break;
                    case R.id.radioButton_duration3:
                        calSet = 540f;
                        break;
                }

                SharedPreferenceUtils.setSpFloat("KEY_WORKOUT_CAL",calSet);
            }
        });
    }
    @OnClick(R.id.iv_breath_setting_off)
    public void onViewClicked() {
        finish();
    }
}
