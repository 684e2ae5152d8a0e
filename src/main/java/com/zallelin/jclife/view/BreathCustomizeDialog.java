/*
 * Lets the user type a duration in a centred, screen-wide dialog and saves it. Confirm checks the
 * typed number and stores it in shared preferences under KEY_DURATION. The off image closes the
 * dialog without saving. Both clicks reach onViewClicked, which branches on the clicked view's id.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

public class BreathCustomizeDialog extends ZallelinDialog {
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_mins)
    TextView tvMins;
    @BindView(R.id.et_breath_customize)
    EditTextWithDelete etBreathCustomize;
    @BindView(R.id.button_confim)
    Button buttonConfim;
    @BindView(R.id.iv_breath_customize_off)
    ImageView ivBreathCustomizeOff;

    public BreathCustomizeDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor applies the theme, the screen width and centred gravity.
     */
    public BreathCustomizeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context,themeResId);
    }

    private void init(Context context,int themeResId) {
        initStyle(themeResId);
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.CENTER);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_breath_customize);
    }

    @OnClick({R.id.button_confim, R.id.iv_breath_customize_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_breath_customize_off:
                dismiss();
                break;
            case R.id.button_confim:
                // Empty text shows the Time_empty message and keeps the dialog open, and "0" shows
                // the time_0 message. "15" stores 15 and closes the dialog, and since the text is
                // parsed as a number, "07" stores 7.
                String  timeOut = etBreathCustomize.getText().toString();
                if (!TextUtils.isEmpty(timeOut)) {
                    int i = Integer.valueOf(timeOut);
                    if (i == 0) {
                        ScreenUtils.showSetSuccessFul(etBreathCustomize, getContext().getString(R.string.time_0));
                    } else {
                        SharedPreferenceUtils.setSpInteger("KEY_DURATION", i);
                        dismiss();
                    }
                } else {
                    ScreenUtils.showSetSuccessFul(etBreathCustomize, getContext().getString(R.string.Time_empty));
                }
                break;
        }
    }
}
