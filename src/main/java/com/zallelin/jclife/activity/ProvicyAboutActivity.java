/*
 * Shows a web page whose address comes from the Key_url extra, with the title button labelled from
 * Key_urlType and the share icon hidden.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

public class ProvicyAboutActivity extends BaseActivity {
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provicy_about);
        ButterKnife.bind(this);
        // Key_urlType 0 is the privacy policy, 1 the terms of use.
        btGoalBack.setText(getIntent().getIntExtra("Key_urlType", 0) == 0 ? R.string.jclife_provicy : R.string.jclife_TermsofUse);
        ivShare.setVisibility(View.GONE);
        // A plain WebViewClient keeps links that the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("Key_url"));
    }

    /**
     * Ends the activity, returning to whichever screen started it.
     */
    public void onViewClicked() {
        finish();
    }
}
