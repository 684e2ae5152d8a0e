/*
 * Lists blood oxygen readings, one row per Spo2Data item, showing the time of day, the percentage
 * and an icon chosen by level. The base adapter holds the items in mDataList and calls bindData
 * for each position; setData replaces that list and redraws.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Spo2Data;

import java.util.List;

public class Spo2DataDetailAdapter extends RecyclerViewBaseAdapter {

    int dataType = 0;


    public class Spo2ViewHolder extends BaseViewHolder {


        @BindView(R.id.tv_hrvdata_time)
        TextView tvHrvdataTime;
        @BindView(R.id.tv_hrv_value)
        TextView tvHrvValue;
        @BindView(R.id.iv_spo2)
        ImageView ivSpo2;

        public Spo2ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public Spo2DataDetailAdapter(List<Spo2Data> list) {
        super(list);
    }

    public void setData(List<Spo2Data> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(i), viewGroup, false);
        return new Spo2ViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int i) {
        // The base adapter is used without a type argument, so each item is cast and any entry
        // that is not Spo2Data fails here.
        Spo2Data model = (Spo2Data) mDataList.get(i);
        Spo2ViewHolder viewHolder = (Spo2ViewHolder) baseViewHolder;
        String timestemp = model.getTime();
        // The time string must contain a space: only the part after the first space is shown, so a
        // value ending in " 08:30" shows "08:30".
        String[] s = timestemp.split(" ");
        int value = model.getSpoValue();
        baseViewHolder.itemView.getContext();
        // Readings below 95 get the spo_2 icon and 95 or more get spo_1, so 94 and 95 fall on
        // opposite sides.
        if (value < 95) {
            viewHolder.ivSpo2.setImageResource(R.drawable.spo_2);
        } else {
            viewHolder.ivSpo2.setImageResource(R.drawable.spo_1);
        }
        viewHolder.tvHrvValue.setText(model.getSpoValue() + "%");
        viewHolder.tvHrvdataTime.setText(s[1]);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_spo2data_day;
    }


}
