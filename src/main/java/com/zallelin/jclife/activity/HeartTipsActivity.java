/*
 * Shows one help or tips text, chosen by an int extra, under a matching title. onCreate reads the
 * TipsType extra, which defaults to heart tips. setTipsString then picks the string and title,
 * renders the text as HTML or as plain text depending on the default locale's language, and sets
 * link movement so links can be tapped. The share icon is hidden.
 */
package com.zallelin.jclife.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.Locale;

public class HeartTipsActivity extends BaseActivity {

    private static final String TAG = "HeartTipsActivity";

    @BindView(R.id.tv_heart_tips)
    TextView tvHeartTips;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * These strings are filled from resources at bind time; the service and temperature texts are
     * instead read directly in setTipsString.
     */
    @BindString(R.string.tips_heart)
    String htmlTipsHeart;
    @BindString(R.string.tips_pressure)
    String htmlTipsPressure;
    @BindString(R.string.tips_bmi)
    String htmlTipsBMI;
    @BindString(R.string.heart_range_tips)
    String htmlTipsActivityHeart;

    @BindString(R.string.tips_hrv)
    String htmlTipsHrv;
    @BindString(R.string.sleep_heart)
    String htmlTipsSleepHeart;
    @BindString(R.string.ecg_tips)
    String htmlTipsEcg;
    @BindString(R.string.tips_bp)
    String htmlTipsBp;
    /**
     * Overwritten by every setTipsString call from the current default locale.
     */
    boolean useHtml = true;

    /**
     * Intent extra key; the constants below are its values. The switch in setTipsString uses the
     * literals 0–4 for the first five constants and the named constants for the rest, so changing
     * a value means updating both places.
     */
    public static final String TipsType = "TipsType";
    public static final int TipsType_Heart = 0;
    public static final int TipsType_HRV = 1;
    public static final int TipsType_BLOOD = 2;
    public static final int TipsType_Stress = 3;

    public static final int TipsType_ActivityHeart = 4;
    public static final int TipsType_SleepHeart=5;
    public static final int TipsType_BMI = 6;
    public static final int TipsType_ECG = 7;
    public static final int TipsType_Service = 8;
    public static final int TipsType_Temp = 9;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_tips);
        ButterKnife.bind(this);

        // A missing extra gives TipsType_Heart.
        final int type = getIntent().getIntExtra(TipsType, TipsType_Heart);

        setTipsString(type);
        ivShare.setVisibility(View.GONE);
    }


    private void setTipsString(int type) {
        String title = "";
        String tips="";
        String tipsHtml = "";
        // The asset typeface is loaded for every language except when Utils.IsRussian returns
        // true, in which case the view keeps its layout font.
        if(!Utils.IsRussian(this)){
            Typeface mTypeface =Typeface.createFromAsset(getAssets(),"ROBOTO-LIGHT_1.TTF");
            tvHeartTips.setTypeface(mTypeface);
        }

        Locale locale = Locale.getDefault();

        Log.i(TAG, "setTipsString: "+locale.getLanguage());

        // For "sl" and "es" the raw string is shown, so any markup in those translations appears
        // as literal text and links do not become clickable.
        if (locale.getLanguage().equals("sl") ||  locale.getLanguage().equals("es")) {
            useHtml = false;
        } else {
            useHtml = true;
        }


        // A type outside 0–9 matches no case, which leaves both the title and the text empty.
        switch (type) {
            case 0:
                tipsHtml = htmlTipsHeart;
                tips=tipsHtml;
                title = getString(R.string.hr);
                break;
            case 1:
                tipsHtml = htmlTipsHrv;
                tips=tipsHtml;
                title = getString(R.string.hrv);
                break;

            case 2:
                tipsHtml = htmlTipsBp;
                tips=tipsHtml;
                title = getString(R.string.bp);
                break;
            case 3:
                tipsHtml = htmlTipsPressure;
                tips=tipsHtml;
                title = getString(R.string.stress);
                break;
            case 4:
                tipsHtml = htmlTipsActivityHeart;
                tips=tipsHtml;
                title = getString(R.string.activity_hr);
                break;

            case TipsType_SleepHeart:
                tipsHtml = htmlTipsSleepHeart;
                tips=tipsHtml;
                title = getString(R.string.sleep_hr);

                break;

            case TipsType_BMI:
                tipsHtml = htmlTipsBMI;
                tips=tipsHtml;
                title = getString(R.string.bmi);
                break;

            case TipsType_ECG:
                tipsHtml = htmlTipsEcg;
                tips=tipsHtml;
                // The ECG and service titles are literal strings rather than resources, so they do
                // not change with the locale.
                title = "ECG";
                break;

            case TipsType_Service:
                tipsHtml=getResources().getString(R.string.service);
                tips=tipsHtml;
                title = "用户服务协议";
                break;
            case TipsType_Temp:
                tipsHtml=getResources().getString(R.string.temp_tips);
                tips=tipsHtml;
                title=getString(R.string.temperature);
                break;


        }


        btGoalBack.setText(title);
        ScreenUtils.setTitleTypeface(btGoalBack);
        // In every case tips and tipsHtml hold the same string, so useHtml changes only how the
        // text is rendered, not which text is shown.
        tvHeartTips.setText(useHtml ? Html.fromHtml(tipsHtml) : tips);
        // Only the HTML path produces link spans for this movement method to act on.
        tvHeartTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
