/*
 * Lists history rows, each with a date title from mDataList and an optional value from a separate
 * stepData list at the same position. setData and setStepData each replace their own list and
 * redraw, so the two lists can arrive in either order. The horizontal divider is hidden at
 * position 2.
 */
package com.zallelin.jclife.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

public class HealthShowAdapter extends RecyclerViewBaseAdapter<String>  {

        /**
         * Starts empty so rows can bind before any setStepData call without an index error.
         */
        List<String> stepData=new ArrayList<>();
        boolean showBottomView=true;

    public void showBottomView(boolean show){
        this.showBottomView=show;
    }





    public HealthShowAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_show;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        normalViewHolder.tvTitleHistoryDate.setText(mDataList.get(position));
        // stepData can be shorter than mDataList or hold empty strings. In both cases the value
        // view is left as it was.
        if(position<stepData.size()){
            String text=stepData.get(position);
            if(!TextUtils.isEmpty(text)){
                normalViewHolder.tvDataHistoryDay.setText(text);
            }

        }
        int visibility =getVisibility(position);
        normalViewHolder.viewHorizontal.setVisibility(visibility);


    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new NormalViewHolder(view);

    }


    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;
        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;

        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public void setData(List<String> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }


    public void setStepData(List<String> steps){
        stepData=steps;
        notifyDataSetChanged();
    }

    private int getVisibility(int position) {
        // INVISIBLE rather than GONE, so the divider at position 2 keeps its layout space while
        // showing no line.
        int visibility= position == 2? View.INVISIBLE : View.VISIBLE;
        return visibility;
    }
}
