/*
 * Shows a page title and a web page, both taken from the intent extras "KEY_Title" and
 * "BodyFatUrl". The view fields are filled by ButterKnife.bind, and onViewClicked closes the
 * screen.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;

public class BodyFatTipsActivity extends BaseActivity {
    Button btDeviceTitle;
    ImageView ivBack;
    RelativeLayout rlTitle;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_fat_tips);
        // This must come after setContentView, because binding looks the views up in the layout
        // just inflated.
        ButterKnife.bind(this);
        btDeviceTitle.setText(getIntent().getStringExtra("KEY_Title"));
        // With a WebViewClient set, links open inside this WebView instead of being handed to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("BodyFatUrl"));
    }

    public void onViewClicked() {
        finish();
    }
}
