/*
 * Lists heart rate readings, one row per HeartData item. Each row shows the clock part of the
 * reading's time string and its value with a unit label, in red from 100 upwards. Rows are created
 * and bound directly here, and ButterKnife sets the holder's fields.
 */
package com.zallelin.jclife.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.HeartData;

import java.util.List;

public class HeartHistoryDetailAdapter extends RecyclerViewBaseAdapter<HeartData> {
    public HeartHistoryDetailAdapter(List<HeartData> list) {
        super(list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_hr_historydetail;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflaterView = getInflaterView(parent, viewType);
        BaseViewHolder holder = new DetailViewHolder(inflaterView);

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        HeartData data = mDataList.get(position);
        DetailViewHolder detailViewHolder = (DetailViewHolder) baseViewHolder;
        String time = data.getTime();
        int heart = data.getHeart();
        // Shows the second space-separated token, e.g. "day 08:30" gives "08:30". A time with no
        // space makes index 1 throw ArrayIndexOutOfBoundsException.
        detailViewHolder.tvHrTime.setText(time.split(" ")[1]);
        // The unit label comes from the application-wide resources, not from the row's own
        // context.
        detailViewHolder.tvHrValue.setText(heart + " " + MyApplication.instance().getResources().getString(R.string.hr_laber));

        // The threshold is inclusive: 100 turns red and 99 stays white. The colour is set on every
        // bind, so a recycled holder does not keep the previous row's colour.
        int contentColor = heart >= 100 ?  Color.RED:Color.WHITE;
        detailViewHolder.tvHrValue.setTextColor(contentColor);
    }

    public class DetailViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_hr_time)
        TextView tvHrTime;
        @BindView(R.id.tv_hrValue)
        TextView tvHrValue;
        @BindView(R.id.tv_avghr)
        TextView tvAvghr;

        public DetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
