/*
 * Shows a grid of sleep-month cells, each with a title from the base adapter's list and an
 * optional value from a separate step list matched by position. bindData colors the value by
 * position, hides one view on the third cell and, when the list is laid out by a flexbox manager,
 * sizes each cell to a third of the row. setData and setStepData each replace their list and
 * redraw all rows.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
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

public class SleepMonthDetailAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * Starts empty, so binding before setStepData shows no values; its indexes line up with the
     * positions of mDataList.
     */
    List<String> stepData = new ArrayList<>();

    public SleepMonthDetailAdapter(List<String> list) {
        super(list);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        viewHolder.tvTitleHistoryDate.setText(mDataList.get(position));
        viewHolder.tvDataHistoryDay.setTextColor(getTextColor(position,viewHolder.itemView.getContext()));
        // The size check lets the step list be shorter than the title list; a missing or empty
        // entry leaves the value text as the view already had it.
        if (position < stepData.size()) {
            String stp = stepData.get(position);
            if (!TextUtils.isEmpty(stp)) {
                viewHolder.tvDataHistoryDay.setText(stp);
            }
        }

        viewHolder.viewHorizontal.setVisibility(getVisibility(position));

        // Expects the value text view's parent to be a RelativeLayout; the flex basis applies only
        // when that layout's params come from FlexboxLayoutManager.
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout)viewHolder.tvDataHistoryDay.getParent()).getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(0.333f);
        }

    }

    /**
     * Position 0 gets the awake color, 1 the deep color, 2 and 3 the light color, and any other
     * position stays transparent.
     */
    private int getTextColor(int position, Context context) {
        int color = Color.TRANSPARENT;
        switch (position) {
            case 0:
                color = context.getResources().getColor(R.color.week_sleep_awake);
                break;
            case 1:
                color = context.getResources().getColor(R.color.week_sleep_deep);
                break;
            case 2:
            case 3:
                color = context.getResources().getColor(R.color.week_sleep_light);
                break;

        }
        return color;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_history_show;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed to getLayoutId, which returns the same layout for any value.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new NormalViewHolder(view);
    }

    public class NormalViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;
        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;
        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<String> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    /**
     * 设置步数列的数据
     *
     * @param strings
     */
    public void setStepData(List<String> strings) {
        this.stepData = strings;
        notifyDataSetChanged();
    }

    /**
     * Only the cell at position 2 hides view_Horizontal, and INVISIBLE keeps its space in the
     * layout.
     */
    private int getVisibility(int position) {
        return position == 2 ? View.INVISIBLE : View.VISIBLE;
    }

}
