/*
 * Shows one row per StepData in a yearly step history. The date goes on one button, and the step
 * value followed by the item's label goes on the other. bindData reads the item at the given
 * position from mDataList and formats the value with the shared NumberFormat. onCreateViewHolder
 * inflates the layout returned by getLayoutId and wraps it in the nested holder.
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

import java.text.NumberFormat;
import java.util.List;

public class HistoryStepYearAdapter extends RecyclerViewBaseAdapter {
    /**
     * Created once in the constructor and reused for every row, so all rows format values the same
     * way.
     */
    NumberFormat format;
    public HistoryStepYearAdapter(List<StepData> dataList) {
        super(dataList);
        format = NumberFormat.getNumberInstance();
        // With at most two fraction digits and no grouping, 1234.567 becomes "1234.57" and 1200.0
        // becomes "1200". The decimal separator follows the default locale.
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HistoryStepYearViewHolder viewHolder = (HistoryStepYearViewHolder) holder;
        StepData data = (StepData) mDataList.get(position);
        viewHolder.buttonHistoryYear.setText(data.getDate());
        // If getStep yields text that is not a number, Float.valueOf throws NumberFormatException
        // and the bind fails.
        float value = Float.valueOf(data.getStep());
        String valueStr = format.format(value)+data.getShowLabel();
        viewHolder.buttonHistoryYearData.setText(valueStr);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new HistoryStepYearViewHolder(view);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_year;
    }

    /**
     * ButterKnife fills both buttons from the inflated row view when the holder is built.
     */
    class HistoryStepYearViewHolder extends BaseViewHolder {
        @BindView(R.id.button_history_year)
        Button buttonHistoryYear;
        @BindView(R.id.button_history_year_data)
        Button buttonHistoryYearData;

        public HistoryStepYearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
