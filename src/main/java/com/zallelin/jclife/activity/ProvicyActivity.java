/*
 * Shows the privacy consent screen. The consent text gets two tappable spans that open the privacy
 * policy and the terms of use in ProvicyAboutActivity. The agree button stores false under the
 * first-launch preference key, sets RESULT_OK, runs MyApplication's init and closes the screen.
 * The disagree button stores true and ends the process, in a way chosen by the type extra. The
 * back key is swallowed, so the buttons are the only way out.
 */
package com.zallelin.jclife.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.Locale;

public class ProvicyActivity extends Activity {
    private static final String TAG = "ProvicyActivity";
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_proivcy)
    TextView tvProivcy;
    @BindView(R.id.bt_agree)
    Button btAgree;
    @BindView(R.id.bt_unagree)
    Button bt_unagree;
    @BindView(R.id.Read_and_agree)
    TextView Read_and_agree;
    /**
     * The default "0" is replaced in onCreate by the intent's type extra, which may be null. A
     * null value takes the home-screen branch of disagree.
     */
    String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provicy);
        Display d = ProvicyActivity.this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = this.getWindow().getAttributes(); //获取窗口的相关属性
        // Sets the height in the window attributes object to 80% of the display height; for
        // example, a 2000 px display gives 1600.
        params.height = (int) (d.getHeight() * 0.8);
        ButterKnife.bind(this);
        Log.i(TAG, "setTipsString: " + Locale.getDefault().getLanguage());
        tvProivcy.setText(getString(R.string.provicy));
        // LinkMovementMethod routes taps to the ClickableSpans added below. Without it, the spans
        // would draw but never fire.
        tvProivcy.setMovementMethod(LinkMovementMethod.getInstance());
        type = getIntent().getStringExtra("type");
        // This must run after setText, because initClickSpan builds its spans from the text
        // currently in the view.
        initClickSpan(tvProivcy);
    }

    @OnClick({R.id.bt_agree, R.id.bt_unagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_agree:
                this.setResult(Activity.RESULT_OK);
                // Written before init and finish, so the stored choice is in place when the app
                // continues. setResult comes before finish so the caller receives RESULT_OK.
                SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Is_First", false);
                MyApplication.instance().init();
                finish();
                break;
            case R.id.bt_unagree:
                SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Is_First", true);
                // Type "0" exits the process with status 0 at once. Any other value, null
                // included, first launches the home screen as a new task and then exits with
                // status 1.
                if ("0".equals(type)) {
                    System.exit(0);
                } else {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    ProvicyActivity.this.startActivity(home);
                    System.exit(1);
                }
                break;
        }
    }

    void initClickSpan(TextView textView) {
        // Each link phrase is located by its first occurrence in the shown text. A phrase that
        // isn't found gives index -1, which setClickableSpan skips.
        String spanText = textView.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(spanText);
        String privacyPolicy = getString(R.string.jclife_provicy);
        String termsofuse = getString(R.string.jclife_TermsofUse);
        int privacyIndex = spanText.indexOf(privacyPolicy);
        int termsIndex = spanText.indexOf(termsofuse);
        // The two URLs differ only by a language suffix, chosen by Utils.isZh.
        String url0 = Utils.isZh(ProvicyActivity.this) ? "https://h5.app-docs.example/medical/JCLife_privacy_policy_zh" : "https://h5.app-docs.example/medical/JCLife_privacy_policy_en";
        String url1 = Utils.isZh(ProvicyActivity.this) ? "https://h5.app-docs.example/medical/JCLife_user_agreement_zh" : "https://h5.app-docs.example/medical/JCLife_user_agreement_en";
        // Type 0 marks the privacy policy and 1 marks the terms; this value is passed on as
        // Key_urlType.
        setClickableSpan(0, builder, url0, privacyIndex, privacyPolicy.length());
        setClickableSpan(1, builder, url1, termsIndex, termsofuse.length());
        textView.setText(builder);
    }

    void setClickableSpan(int type, SpannableStringBuilder builder, String url, int privacyIndex, int strlength) {
        if (privacyIndex < 0) {
            return;
        }
        // The span covers index up to index plus length, exclusive at both ends. For example,
        // index 10 with length 14 covers characters 10 to 23, and text inserted at either edge is
        // not included.
        builder.setSpan(new CustomClickUrlSpan(url, new CustomClickUrlSpan.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view) {
                Log.i(TAG, "onLinkClick: u");
                Intent intent = new Intent(ProvicyActivity.this, ProvicyAboutActivity.class);
                // The listener captures url and type, so each span opens its own page.
                intent.putExtra("Key_url", url);
                intent.putExtra("Key_urlType", type);
                startActivity(intent);
            }
        }), privacyIndex, privacyIndex + strlength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键，不让退出这个dialog
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the screen can't be dismissed with it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A ClickableSpan that hands taps to a listener and draws in a fixed colour with no underline.
     */
    public static class CustomClickUrlSpan extends ClickableSpan {

        private String url;

        private OnLinkClickListener mListener;

        public CustomClickUrlSpan(String url, OnLinkClickListener listener) {
            this.url = url;
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {

            // With no listener set, a tap does nothing.
            if (mListener != null) {
                mListener.onLinkClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link colour and underline first, and the two calls after
            // it override both.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#b4bd00"));
            ds.setUnderlineText(false);
        }

        public interface OnLinkClickListener {
            void onLinkClick(View widget);
        }
    }
}
