/*
 * Lists timed health readings, one HealthData per row. dataType decides what the value and level
 * columns show: 2 shows stress with a level from arrayStressString, 0 shows HRV with a level from
 * arrayHrvString, and 1 shows a systolic/diastolic pair with a fixed level string. Each item's
 * time string is split into a date shown through DateUtil.getShowDay and a clock time cut to hours
 * and minutes. setDataType does not trigger a redraw, so rows already on screen change only after
 * the caller refreshes.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;

import java.util.List;

public class HrvDataAdapter extends RecyclerViewBaseAdapter{

    /**
     * Starts at 0, the HRV view. Values other than 0, 1 and 2 leave the value and level texts
     * empty.
     */
    int dataType = 0;
    public HrvDataAdapter(List<HealthData> dataList) {
        super(dataList);
    }
    public void setDataType(int type){
        dataType = type;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new HrvViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HealthData data = (HealthData) mDataList.get(position);
        HrvViewHolder viewHolder = (HrvViewHolder) holder;
        // Expects "date time" separated by a space. Without a space, timeItem[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] timeItem = data.getTime().split(" ");
        int bpLevel = 0;
        String value = "";
        String level = "";
        Context context = viewHolder.itemView.getContext();
        // 2: pressure, 0: HRV, 1: blood pressure
        if (dataType==2){
            int pressure = data.getPressure();
            value = String.valueOf(pressure);
            // The index from ResolveData.getStressLevel is used directly, so it must lie within
            // the string array.
            int index = ResolveData.getStressLevel(pressure);
            level = viewHolder.arrayStressString[index];

        }else if (dataType==0){
            int hrv = data.getHrv();
            bpLevel = ResolveData.getHrvLevel(hrv);
            value = String.valueOf(hrv);
            level = viewHolder.arrayHrvString[bpLevel];
        }else if (dataType == 1){
            int highBloodPressure = data.getHighBloodPressure();
            int lowBloodPressure = data.getLowBloodPressure();
            // For example, 120 and 80 are shown as "120/80".
            value = String.valueOf(highBloodPressure)+"/"+String.valueOf(lowBloodPressure);
            level = viewHolder.itemView.getContext().getString(R.string.bp_day_level);
        }
        viewHolder.tvHrvValue.setText(value);
        viewHolder.tvHrvLevel.setText(level);
        viewHolder.tvHrvdataDate.setText(DateUtil.getShowDay(context,timeItem[0]));
        // Keeps the first five characters, so "08:30:15" shows as "08:30". A shorter time part
        // throws StringIndexOutOfBoundsException.
        viewHolder.tvHrvdataTime.setText(timeItem[1].substring(0,5));
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_hrvdata_day;
    }

    public class HrvViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_hrvdata_date)
        TextView tvHrvdataDate;
        @BindView(R.id.tv_hrvdata_time)
        TextView tvHrvdataTime;
        @BindView(R.id.tv_hrv_value)
        TextView tvHrvValue;
        @BindView(R.id.tv_hrv_level)
        TextView tvHrvLevel;
        @BindArray(R.array.string_hrv_array)
        String[] arrayHrvString;
        @BindArray(R.array.string_bp_array)
        String[]  arrayBp;
        @BindArray(R.array.string_pressure_array)
        String[]  arrayStressString;
        public HrvViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
