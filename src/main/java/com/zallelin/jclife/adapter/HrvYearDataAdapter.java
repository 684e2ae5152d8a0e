/*
 * Lists aggregated health values, one HealthShowData per row. bindData puts the item's time label
 * in the date view, its content text in the level view, and its minimum and maximum as a range in
 * the value view. Rows use the yearly layout from getLayoutId.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.HealthShowData;

import java.util.List;

public class HrvYearDataAdapter extends RecyclerViewBaseAdapter {
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays 0.
     */
    int  dataType;
    public HrvYearDataAdapter(List<HealthShowData> dataList) {
        super(dataList);
    }
    public HrvYearDataAdapter(List<HealthShowData> dataList, int type) {
        super(dataList);
        this.dataType = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new HrvViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HealthShowData data = (HealthShowData) mDataList.get(position);
        HrvViewHolder viewHolder = (HrvViewHolder) holder;
        String time = data.getTime();
        int min = data.getMinValue();
        int max = data.getMaxValue();
        // For example, min 45 and max 80 produce "45-80".
        String value = min + "-" + max;
        viewHolder.tvHrvdataDate.setText(time);
        viewHolder.tvHrvLevel.setText(data.getContent());
        viewHolder.tvHrvValue.setText(value);
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_hrvdata_year;
    }


    /**
     * Unlike HrvDataAdapter's holder, this one has no time view, because the yearly row shows only
     * a date label, value range and content.
     */
    public class HrvViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_hrvdata_date)
        TextView tvHrvdataDate;
        @BindView(R.id.tv_hrv_value)
        TextView tvHrvValue;
        @BindView(R.id.tv_hrv_level)
        TextView tvHrvLevel;
        @BindArray(R.array.string_hrv_array)
        String[] arrayHrvString;
        @BindArray(R.array.string_bp_array)
        String[] arrayBp;
        @BindArray(R.array.string_pressure_array)
        String[] arrayStressString;

        public HrvViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
