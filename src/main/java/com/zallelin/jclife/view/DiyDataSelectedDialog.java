/*
 * Shows a bottom dialog, as wide as the screen, with two wheels: one for a position and one for a
 * content value. setData stores the lists and fills both wheels straight away, so the wheel views
 * must already be bound when it is called. Confirm reads both wheel indexes and hands the result
 * to the registered callback; cancel only dismisses.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.view.widget.adapters.WheelViewAdapter;
import com.zallelin.jclife.view.widget.views.WheelView;

import java.util.List;

public class DiyDataSelectedDialog extends ZallelinDialog {
    @BindView(R.id.wheelView_diyPosition)
    WheelView wheelViewDiyPosition;
    @BindView(R.id.wheelView_diyData)
    WheelView wheelViewDiyData;
    List<String> positionList;
    List<String> contentList;
    int currentContent;
    DiyCallBack diyCallBack;
    @Override
    protected void setContentView() { setContentView(R.layout.dialog_diydata); }
    public DiyDataSelectedDialog(Context context) {
        super(context);
        init();
    }
    /**
     * Both wheels use the same adapter settings and differ only in the list passed in.
     */
    WheelViewAdapter getWheelViewData(List<String> heart){
        return new MyWheelAdapter(getContext(),heart,0,24,14);
    }
    void init(){
        initStyle(R.style.dialog_bottom_animstyle);
        initWidth(ScreenUtils.getScreenWidth(getContext()));
        initGravity(Gravity.BOTTOM);
    }
    public DiyDataSelectedDialog(Context context, int themeResId){
        super(context,themeResId);
        init();
    }
    void initData(){
        wheelViewDiyData.setViewAdapter(getWheelViewData(contentList));
        // A currentContent of -1 means there is no preset choice, so the data wheel starts at the
        // first item.
        wheelViewDiyData.setCurrentItem(currentContent==-1?0:currentContent);
        // The position wheel is given no starting item here.
        wheelViewDiyPosition.setViewAdapter(getWheelViewData(positionList));
    }

    public void setData(List<String> positionList, List<String> contentList,int currentContent){
        this.positionList=positionList;
        this.contentList=contentList;
        this.currentContent=currentContent;
        initData();
    }
    @OnClick({R.id.button_cancel, R.id.button_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                dismiss();
                break;
            case R.id.button_confim:
                callBack();
                dismiss();
                break;
        }
    }
    private void callBack(){
        int position=wheelViewDiyPosition.getCurrentItem();
        int index=wheelViewDiyData.getCurrentItem();
        if(diyCallBack!=null){
            // The position is passed as an index, but the content is passed as the string taken
            // from contentList, so the data wheel's index must fall within that list. With no
            // callback set, confirm just closes the dialog.
            diyCallBack.onDiyData(position,contentList.get(index));
        }
    }
    public void setDiyCallBack(DiyCallBack diyCallBack) {
        this.diyCallBack = diyCallBack;
    }
    public interface DiyCallBack{
        void onDiyData(int position,String content);

    }
}
