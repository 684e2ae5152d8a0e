/*
 * Introductory screen for the measurement flow, with an underlined FAQ link. The next button opens
 * BloodSugarSurveyActivity, the close icon finishes the screen, and the FAQ link opens a
 * BloodOxygenFaqDialog.
 */
package com.zallelin.jclife.activity.blood_oxygen;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.view.BloodOxygenFaqDialog;

public class BloodOxygenMeasurementActivity extends BaseActivity {

    @BindView(R.id.bloodOxygen_tv_faq)
    TextView tv_faq;
    @BindView(R.id.bloodOxygen_iv_close)
    ImageView iv_close;
    @BindView(R.id.bloodOxygen_btn_next)
    Button btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_oxygen_measurement);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing is
        // switched back on right after.
        tv_faq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_faq.getPaint().setAntiAlias(true);
    }

    /**
     * Closes this screen when the base activity calls its bloodSugarClose hook.
     */
    @Override
    protected void bloodSugarClose() {
        finish();
    }
    @OnClick({R.id.bloodOxygen_btn_next,R.id.bloodOxygen_iv_close,R.id.bloodOxygen_tv_faq})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.bloodOxygen_btn_next:
                // This screen stays on the back stack beneath the survey.
                startActivity(BloodSugarSurveyActivity.class);
                break;
            case R.id.bloodOxygen_iv_close:
                finish();
                break;
            case R.id.bloodOxygen_tv_faq:

                // The dialog is built with the activity as its context and the shared
                // zallelinDialog_style theme.
                BloodOxygenFaqDialog faqDialog = new BloodOxygenFaqDialog(BloodOxygenMeasurementActivity.this,R.style.zallelinDialog_style);
                faqDialog.show();

                break;
            default:
                break;
        }
    }
}
