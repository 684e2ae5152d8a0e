/*
 * Shows one row per StepData with two buttons: the date, and the step value followed directly by
 * its label. bindData reads the list given to the constructor by position, and each row inflates
 * item_history_year.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.StepData;

import java.util.List;

public class HistoryHeartWeekAdapter extends  RecyclerViewBaseAdapter {
    public HistoryHeartWeekAdapter(List<StepData> mDataList) {
        super(mDataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HistoryStepYearViewHolder     viewHolder= (HistoryStepYearViewHolder) holder;
        // mDataList is read raw and cast, so every entry must be a StepData.
        StepData   data=   (StepData)(mDataList.get(position));
        viewHolder.buttonHistoryYear.setText(data.getDate());
        // getStep and getShowLabel are joined with no separator, so any space between them must
        // already be in one of the two strings.
        viewHolder.buttonHistoryYearData.setText(data.getStep()+data.getShowLabel());

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new HistoryStepYearViewHolder(view );
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_year;
    }

    class HistoryStepYearViewHolder extends BaseViewHolder {
        @BindView(R.id.button_history_year)
        Button buttonHistoryYear;

        @BindView(R.id.button_history_year_data)
        Button buttonHistoryYearData;

        public HistoryStepYearViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
