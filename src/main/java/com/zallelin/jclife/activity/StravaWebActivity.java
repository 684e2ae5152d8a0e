/*
 * Runs an OAuth authorization page in a WebView and watches every navigation for the redirect
 * address. A launch with type set to clear instead wipes WebView cookies and cache and closes at
 * once, so no cookies from a previous login remain.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;

//Strava 网页授权: 拦截回调地址取 code, 以结果码 124 交给 ThirdDataActivity
public class StravaWebActivity extends BaseActivity {
    private static final String REDIRECT_URI = "http://localhost/strava";
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strava_web);
        ButterKnife.bind(this);
        if ("clear".equals(getIntent().getStringExtra("type"))) {
            CookieManager.getInstance().removeAllCookies(null);
            webview.clearCache(true);
            finish();
            return;
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any other address loads normally in the WebView; returning true below stops the
                // redirect address itself from being fetched.
                if (!url.startsWith(REDIRECT_URI)) return false;
                String code = Uri.parse(url).getQueryParameter("code");
                // Without a code, as when access is refused, the activity finishes without setting
                // this result.
                if (code != null) setResult(124, new Intent().putExtra("code", code));
                finish();
                return true;
            }
        });
        // A backend base address set as a system property replaces the Strava host, so the same
        // page can point at another server.
        String backend = System.getProperty(NetWorkUtil.KEY_BACKEND);
        webview.loadUrl((backend != null ? backend : "https://www.strava.com") + "/oauth/mobile/authorize?client_id=YOUR_STRAVA_CLIENT_ID&response_type=code&approval_prompt=auto&scope=activity:write&redirect_uri=" + Uri.encode(REDIRECT_URI));
    }
}
