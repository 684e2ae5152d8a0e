/*
 * A full-width dialog at the bottom of the screen holding rows of share buttons. It shows one row
 * when the default language is Chinese and the other two rows otherwise. The base constructor has
 * already inflated dialog_share and bound the rows, so they can be toggled here. Every listed
 * button, including close, only dismisses the dialog.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

// Share targets: the Chinese row (QQ, Weibo, WeChat) in Chinese, the two international rows
// otherwise.
public class ShareDialog extends ZallelinDialog {
    @BindView(R.id.ll_share_ch)
    LinearLayout llShareCh;
    @BindView(R.id.ll_share_eh1)
    LinearLayout llShareEh1;
    @BindView(R.id.ll_share_eh2)
    LinearLayout llShareEh2;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The theme id also serves as the window animation style.
        initStyle(themeResId);
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.BOTTOM);
        // Only the language code is compared, so every zh region counts as Chinese.
        boolean zh = "zh".equals(Locale.getDefault().getLanguage());
        llShareCh.setVisibility(zh ? View.VISIBLE : View.GONE);
        llShareEh1.setVisibility(zh ? View.GONE : View.VISIBLE);
        llShareEh2.setVisibility(zh ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_share);
    }

    @OnClick({R.id.bt_share_qq, R.id.bt_share_weibo, R.id.bt_share_wechat_ch, R.id.bt_share_more, R.id.bt_share_facebook_cicle,
            R.id.bt_share_twitter, R.id.bt_share_Instagram, R.id.bt_share_wechat, R.id.bt_share_whatsapp, R.id.bt_share_close})
    public void onClick(View view) {
        dismiss();
    }
}
