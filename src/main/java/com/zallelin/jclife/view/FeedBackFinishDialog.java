/*
 * Shows a full-screen dialog that the back key cannot cancel. Tapping its content area posts a
 * FinishFeedBack action on the shared RxBus and then closes the dialog. The overridden
 * setContentView loads the layout and then sizes the window.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.ActionData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;

public class FeedBackFinishDialog extends ZallelinDialog {

    @BindView(R.id.iv_feedback_finish)
    ImageView ivFeedbackFinish;
    @BindView(R.id.ll_feedback_finish)
    LinearLayout llFeedbackFinish;

    public FeedBackFinishDialog(Context context) {
        super(context);
    }

    public FeedBackFinishDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public FeedBackFinishDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_feedback_finish);
        init();
    }

    private void init() {
        // setCancelable(false) blocks the back key and outside taps, so within this class the
        // click handler below is the only way to close the dialog.
        setCancelable(false);
        // Width and height are both set to the full screen size in pixels.
        initWidth(ScreenUtils.getScreenWidth(getContext()));
        initHeight(ScreenUtils.getScreenHeight(getContext()));
    }

    @OnClick(R.id.ll_feedback_finish)
    public void onViewClicked() {
        RxBus rxBus = RxBus.getInstance();
        ActionData actionData = new ActionData();
        // ActionData carries only the action name here; no other field is set before posting.
        actionData.setAction("FinishFeedBack");
        rxBus.post(actionData);
        dismiss();
    }
}
