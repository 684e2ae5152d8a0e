/*
 * Centred, full-width tips dialog from a layout whose views ButterKnife binds. Callers pick the
 * text with setContentType and may register listeners. Either button runs its listener, if one is
 * set, and then dismisses the dialog.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class BloodOxygenTipsDialog extends ZallelinDialog {
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.button_confim)
    Button buttonConfirm;
    @BindView(R.id.view_divider)
    View viewDivider;
    /**
     * Both listeners are optional, and a null one is skipped on click.
     */
    TipsConfimListener tipsConfimListener;
    TipsCancelListener cancelListener;

    public BloodOxygenTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        initStyle(themeResId);
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.CENTER);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_blood_oxygen_tips);
    }

    // 1: the result could not be uploaded (cancel leads to the network settings); 6: end the
    // measurement now; 7: the measurement failed, with a single button.
    public void setContentType(int type) {
        // Uses the bound views, so the layout must be set and bound first. The second and third
        // lines are hidden every time. A type other than 1, 6 or 7 leaves the main text as it was.
        btTitle.setText(R.string.tips);
        tvContent2.setVisibility(View.GONE);
        tvContent3.setVisibility(View.GONE);
        switch (type) {
            case 1:
                tvContent.setText(R.string.bloodOxygen_tips1);
                break;
            case 6:
                tvContent.setText(R.string.bloodOxygen_tips6);
                break;
            case 7:
                tvContent.setText(R.string.bloodOxygen_tips7);
                // Nothing shows these again, so a dialog set to 7 keeps a single button if it is
                // reused with another type.
                buttonCancel.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.button_cancel, R.id.button_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                if (cancelListener != null) cancelListener.onCancel();
                break;
            case R.id.button_confim:
                if (tipsConfimListener != null) tipsConfimListener.onConfim();
                break;
        }
        // dismiss runs after the listener in every case, even when none is set, so a listener
        // still sees the dialog showing.
        dismiss();
    }

    public interface TipsConfimListener {
        void onConfim();
    }

    public interface TipsCancelListener {
        void onCancel();
    }

    public void setTipsConfimListener(TipsConfimListener tipsConfimListener) {
        this.tipsConfimListener = tipsConfimListener;
    }

    public void setTipsCancelListener(TipsCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
