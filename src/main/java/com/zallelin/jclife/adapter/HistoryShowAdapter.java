/*
 * Lays out titled cells, taking each title from mDataList and its value from stepData at the same
 * index. For two to five cells, bindData sets a flex basis so the cells wrap into rows of two or
 * three, and it hides the horizontal divider on the last cell of each row. The vertical divider
 * follows showBottomView, and both dividers use dividerColor.
 */
package com.zallelin.jclife.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryShowAdapter extends  RecyclerViewBaseAdapter<String> {

    List<String> stepData=new ArrayList<>();
    boolean showBottomView=true;
    /**
     * Gray divider until setDividerColor replaces it.
     */
    int dividerColor=Color.parseColor("#86878C");
    public HistoryShowAdapter(List<String> mDataList) {
        super(mDataList);
    }

    /**
     * Neither this nor setDividerColor notifies the adapter; the change appears when rows are next
     * bound.
     */
    public void showBottomView(boolean showBottomView){
        this.showBottomView=showBottomView;
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder= (NormalViewHolder) holder;
        normalViewHolder.tvTitleHistoryDate.setText(mDataList.get(position));
        // stepData may be shorter than the titles; cells past its end, or with an empty value,
        // leave the value text as it is.
        if(position<stepData.size()){
            String step=stepData.get(position);
            if(!TextUtils.isEmpty(step))
                normalViewHolder.tvDataHistoryDay.setText(step);
        }

        int visibility=getVisibility(position);
        normalViewHolder.viewVertical.setBackgroundColor(dividerColor);
        normalViewHolder.viewHorizontal.setBackgroundColor(dividerColor);
        normalViewHolder.viewHorizontal.setVisibility(visibility);
        normalViewHolder.viewVertical.setVisibility(showBottomView?View.VISIBLE:View.INVISIBLE);
        // The value text's RelativeLayout parent is the cell, and its flex basis is set only when
        // it carries FlexboxLayoutManager params.
        ViewGroup.LayoutParams params= ((RelativeLayout)normalViewHolder.tvDataHistoryDay.getParent()).getLayoutParams();
        if(params instanceof FlexboxLayoutManager.LayoutParams){
            FlexboxLayoutManager.LayoutParams layoutParams=(FlexboxLayoutManager.LayoutParams)params;
            layoutParams.setFlexBasisPercent(getPercent(position));
        }
    }

    public void setDividerColor(int dividerColor){
        this.dividerColor=dividerColor;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new NormalViewHolder(view );
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_show;
    }

    private float getPercent(int position){
        // Five cells split into a row of three at 0.333 each and a row of two at 0.5 each; three
        // cells share one row, two or four fill rows of two, and any other count returns 0f.
        if(mDataList.size()==5){
            return position>2?0.5f:0.333f;
        }else if(mDataList.size()==3){
            return 0.333f;
        }else if(mDataList.size()==4||mDataList.size()==2){
            return 0.5f;
        }
        return 0f;
    }

    private int getVisibility(int position){
        if(mDataList.size()==5){
            // The hidden indices are the last cell of each row that getPercent makes: with five
            // cells the rows 0-2 and 3-4 end at 2 and 4.
            return  position==2||position==4? View.INVISIBLE:View.VISIBLE;
        }else if(mDataList.size()==4){
            return  position==1||position==3?View.INVISIBLE:View.VISIBLE;
        }else if(mDataList.size()==3){
            return  position==2?View.INVISIBLE:View.VISIBLE;
        }else if(mDataList.size()==2){
            return  position==1?View.INVISIBLE:View.VISIBLE;
        }
        return View.VISIBLE;
    }

    public void setData(List<String> list){
        // Replacing the list also changes the count that getPercent and getVisibility branch on.
        this.mDataList=list;
        notifyDataSetChanged();
    }
    public void setStepData(List<String> stepData){
        this.stepData=stepData;
        notifyDataSetChanged();
    }

    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;

        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;

        @BindView(R.id.view_Vertical)
        View viewVertical;

        @BindView(R.id.view_Horizontal)
        View viewHorizontal;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
