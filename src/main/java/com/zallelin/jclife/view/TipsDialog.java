/*
 * A centred dialog, sized to the screen width, with a title, a content text and cancel and confirm
 * buttons whose views are injected by ButterKnife. A button click goes to onViewClicked, which
 * calls the matching listener if one is set and then dismisses the dialog. The listener setters
 * return the dialog, so calls can be chained.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class TipsDialog extends ZallelinDialog {
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.button_confim)
    Button buttonConfim;
    @BindView(R.id.view_divider)
    View viewDivider;

    public TipsDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor applies the style, width and gravity. The one-argument constructor
     * leaves them as the base dialog sets them.
     */
    public TipsDialog(Context context, int dialogStyle) {
        super(context, dialogStyle);
        init(context, dialogStyle);
    }

    private void init(Context context, int dialogStyle){
        initStyle(dialogStyle);
        int width= ScreenUtils.getScreenWidth(context);
        initWidth(width);
        initGravity(Gravity.CENTER);
    }

    @Override
    protected void setContentView() {
       setContentView(R.layout.dialog_tips);
    }
    @OnClick({R.id.button_cancel,R.id.button_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                if(cancelListener!=null){
                    cancelListener.onCancel();
                }
                // The dialog is dismissed whether or not a listener was set, and only after the
                // listener has run.
                dismiss();
                break;
            case R.id.button_confim:
                if(tipsConfimListener!=null){
                    tipsConfimListener.onConfim();
                }
                dismiss();
                break;
        }
    }
    TipsConfimListener tipsConfimListener;
    TipsCancelListener cancelListener;
    public interface TipsConfimListener{
        void onConfim();
    }
    public interface TipsCancelListener{
        void onCancel();
    }
    public TipsDialog setTipsConfimListener(TipsConfimListener tipsConfimListener) {
        this.tipsConfimListener = tipsConfimListener;
        return this;
    }

    public TipsDialog setTipsCancelListener(TipsCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }
    /**
     * These setters dereference the bound views, so they can only work once binding has filled the
     * fields.
     */
    public void setTitle(String title){
        btTitle.setText(title);
    }
    public void setContent(String Content){
        tvContent.setText(Content);
    }

    public void setButtonCancelGone(){
        buttonCancel.setVisibility(View.GONE);
    }
    public void setConfimText(String text){
       buttonConfim.setText(text);
    }
}
