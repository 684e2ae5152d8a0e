/*
 * Shows a bottom-anchored, screen-wide dialog with a wheel of feedback topics from the array_topic
 * resource and passes the chosen position on when confirmed. The two public constructors run init,
 * which sets the animation style, width and gravity and then fills the wheel through initData.
 * initData reads topicArray and wheelViewTopic, so both must already be bound when init runs from
 * the constructor. OK hands the wheel's current index to sendData and closes; Cancel only closes.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.view.widget.views.WheelView;

import java.util.Arrays;
import java.util.List;

public class FeedBackDialog extends ZallelinDialog {
    @BindView(R.id.bt_dialog_adduser_title)
    Button btDialogAdduserTitle;
    @BindView(R.id.bt_dialog_adduser_cancel)
    Button btDialogAdduserCancel;
    @BindView(R.id.bt_dialog_adduser_ok)
    Button btDialogAdduserOk;
    @BindView(R.id.wheelView_topic)
    WheelView wheelViewTopic;
    private static final String TAG = "FeedBackDialog";
    private List<String>topicList;

    private MyWheelAdapter wheelAdapter;
    @BindArray(R.array.array_topic)
    String[] topicArray;
    public FeedBackDialog(Context context) {
        super(context);
        init(context);
    }

    public FeedBackDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected FeedBackDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void setContentView() {
        // The layout must contain the three buttons and the wheel whose ids are bound above.
        setContentView(R.layout.dialog_feednack_topic);
    }

    private void init(Context context){
        initStyle(R.style.dialog_bottom_animstyle);
        int screenWidth= ScreenUtils.getScreenWidth(context);
        initWidth(screenWidth);
        initGravity(Gravity.BOTTOM);
        initData();
    }
    private void initData(){
        topicList=getListData();
        // The centered row is drawn in the center color and the other rows in the normal color set
        // below.
        wheelAdapter=new MyWheelAdapter(getContext(),topicList,0,24,14);
        wheelAdapter.setTextMaxSize(14);
        wheelAdapter.setCenterColor(Color.parseColor("#516dcd"));
        wheelAdapter.setNormalColor(Color.parseColor("#a5a5a5"));;
        wheelViewTopic.setViewAdapter(wheelAdapter);
    }

    private List<String> getListData() {


        // Arrays.asList gives a fixed-size list backed by topicArray, so the list cannot grow or
        // shrink.
        return Arrays.asList(topicArray);
    }


    @OnClick({R.id.bt_dialog_adduser_cancel, R.id.bt_dialog_adduser_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_adduser_cancel:
                dismiss();
                break;
            case R.id.bt_dialog_adduser_ok:

                // Sends the index of the centered row, not its text, and does so before dismiss,
                // while the dialog is still open.
                sendData(wheelViewTopic.getCurrentItem());
                dismiss();

                break;
        }

    }
}
