/*
 * Lists temperature readings, one TemperatureHistoryData per row. The title is the reading's time,
 * either the full string after a "20" prefix or only its part after the space. The content is the
 * temperature as formatted by ResolveData.getShowTempUnit, and the limit text comes from the
 * caller's array at the index returned by HealthDataUtils.getTempLevel. Nothing shows until
 * setData supplies the list and array, since getItemCount returns 0 while the list is null.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ResolveData;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ManualTempHistoryDetailAdapter extends RecyclerView.Adapter{
    List<TemperatureHistoryData> list;
    String[] temp_detailArray;
    boolean showDate;
    NumberFormat numberFormat;

    public ManualTempHistoryDetailAdapter(){
        // Formats as an English percentage with no decimals, so 0.456 becomes "46%".
        numberFormat = NumberFormat.getPercentInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_detail, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemperatureHistoryData data = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        float tempValue = data.getTempValue();
        int level = HealthDataUtils.getTempLevel(tempValue);
        String time = data.getTime();
        // Without showDate, the time must contain a space. Otherwise split(" ")[1] throws
        // ArrayIndexOutOfBoundsException.
        viewHolder.tvSleepDetialTitle.setText(showDate ? "20"+time : time.split(" ")[1]);
        viewHolder.tvSleepDetialContent.setText(ResolveData.getShowTempUnit(tempValue));
        // temp_detailArray must have an entry for every level getTempLevel can return.
        viewHolder.tvSleepDetialLimit.setText(temp_detailArray[level]);
    }

    @Override
    public int getItemCount() {
        if (list==null){
            return 0;
        }else {
            return list.size();
        }
    }

    /**
     * Replaces the list and the level texts together, then redraws every row. The caller's list is
     * kept, not copied.
     */
    public void setData(List<TemperatureHistoryData> list,String[] temp_detailArray){
        this.list = list;
        this.temp_detailArray = temp_detailArray;
        notifyDataSetChanged();
    }
    public void setData(List<TemperatureHistoryData> list,String[] temp_detailArray,boolean showDate){
        // The flag is set before delegating so that the redraw started in setData already uses it.
        this.showDate = showDate;
        setData(list,temp_detailArray);
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_sleepDetial_title)
        TextView tvSleepDetialTitle;
        @BindView(R.id.tv_sleepDetial_content)
        TextView tvSleepDetialContent;
        @BindView(R.id.tv_sleepDetial_limit)
        TextView tvSleepDetialLimit;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
