/*
 * Shows temperature history as one header row followed by one row per reading. Position 0 always
 * maps to the header, which wraps the view given to setHeadView and shows a weekly line chart plus
 * average, maximum and minimum in a three-column grid. Every other position shows list entry
 * position - 1 with its time, formatted value and level text. setData replaces the readings and
 * level texts and redraws every row, while the header takes its chart and summary values from this
 * adapter's fields.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ResolveData;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.view.LineChartView;

public class HistoryDetailAdapter extends RecyclerView.Adapter {
    public static final int View_Header = 0;
    public static final int View_Content = 1;

    HashMap<String, Float> weekMap = new HashMap<>();
    /**
     * maxTemp starts at 0 and minTemp at 300; bindHeadData treats these starting values as no
     * reading and prints "--".
     */
    float maxTemp = 0;
    float minTemp = 300;
    HashMap<String,List<TemperatureHistoryData>> dateHashMap;
    List<TemperatureHistoryData> list;
    int totalWeek;
    int size;
    String[] dateArray;
    /**
     * Percent format with no fraction digits once the constructor has run, so 0.456 prints as 46%.
     */
    NumberFormat numberFormat = NumberFormat.getPercentInstance(Locale.ENGLISH);

    String[] temp_detailArray;
    boolean showDate;

    public HistoryDetailAdapter() {
        numberFormat.setMaximumFractionDigits(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == View_Header) {
            // The header holder wraps the single headView, so setHeadView must run before the
            // first layout; RecyclerView rejects a null item view.
            return new HeadViewHolder(headView);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_detail, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == View_Header) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            bindHeadData(headViewHolder);

        } else {
            // Subtract one to skip the header: adapter position 3 reads list index 2.
            bindItemData(holder, position - 1);
        }
    }

    private void bindItemData(RecyclerView.ViewHolder holder, int position) {
        TemperatureHistoryData model = list.get(position);
        ViewHolder viewHolder= (ViewHolder) holder;
        float temp= model.getTempValue();
        int level=HealthDataUtils.getTempLevel(temp);
        String time=model.getTime();

        // With showDate the whole time string is shown after a "20" prefix; otherwise only the
        // token after the first space is shown, and a time with no space throws
        // ArrayIndexOutOfBoundsException.
        viewHolder.tvSleepDetialTitle.setText(showDate?"20"+time:time.split(" ")[1]);
        viewHolder.tvSleepDetialContent.setText(ResolveData.getShowTempUnit(temp));
        // The level from HealthDataUtils indexes temp_detailArray, so the array needs an entry for
        // every level that call can return.
        viewHolder.tvSleepDetialLimit.setText(temp_detailArray[level]);

    }


    public void setData(List<TemperatureHistoryData> list,String[] temp_detailArray) {
        this.list = list;
        this.temp_detailArray=temp_detailArray;
        notifyDataSetChanged();
    }
    /**
     * showDate is stored first so the redraw that the two-argument setData triggers already uses
     * it.
     */
    public void setData(List<TemperatureHistoryData> list, String[] temp_detailArray,boolean showDate){
        this.showDate=showDate;
        setData(list,temp_detailArray);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; with no list set, only the header is shown.
        return list != null ? list.size() + 1 : 1;
    }

    View headView;

    public void setHeadView(View view) {
        this.headView = view;
    }



    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ColumnChartView_history)
        LineChartView ColumnChartViewHistory;

        @BindView(R.id.RecyclerView_historyTempTotal)
        RecyclerView RecyclerViewHistoryTempTotal;

        @BindView(R.id.bt_history_dataType)
        Button btHistoryDataType;

        @BindView(R.id.tv_noData)
        TextView tvNoData;

        // The summary under the temp_totalArray titles, in three columns as on the temperature
        // screens.
        TempTotalAdapter totalAdapter;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            totalAdapter = new TempTotalAdapter(Arrays.asList(view.getResources().getStringArray(R.array.temp_totalArray)));
            RecyclerViewHistoryTempTotal.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
            RecyclerViewHistoryTempTotal.setAdapter(totalAdapter);
        }
    }

    private void bindHeadData(HeadViewHolder headViewHolder) {
        Context context = headViewHolder.itemView.getContext();


        // The chart and the no-data text are shown exclusively, switching on whether totalWeek is
        // zero.
        headViewHolder.ColumnChartViewHistory.setVisibility(totalWeek == 0 ? View.GONE : View.VISIBLE);
        headViewHolder.tvNoData.setVisibility(totalWeek == 0 ? View.VISIBLE : View.GONE);
        ChartDataUtil.initDataChartView(headViewHolder.ColumnChartViewHistory, -0.5f, 46f, dateArray.length, 25f);
        headViewHolder.ColumnChartViewHistory.setLineChartData(ChartDataUtil.getTempWeekLineChart(context,weekMap,dateArray));

        // Both operands are int, so the quotient is truncated before widening: totalWeek 75 over
        // size 2 gives 37.0, and size 0 yields 0 instead of dividing.
        float average=size==0?0:totalWeek/size;

        List<String> tempStringList = new ArrayList<>();
        ResolveData.getNumberFormat(1).setRoundingMode(RoundingMode.DOWN);
        // A zero average or maximum, or a minimum still at its starting 300, prints "--"; the
        // three strings fill the grid in average, maximum, minimum order.
        tempStringList.add((average)==0?"--":ResolveData.getShowTempUnit((float)(average)));
        tempStringList.add(maxTemp==0?"--":ResolveData.getShowTempUnit(maxTemp));
        tempStringList.add((minTemp==300)?"--":ResolveData.getShowTempUnit(minTemp));
        headViewHolder.totalAdapter.setStepData(tempStringList);

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sleepDetial_title)
        TextView tvSleepDetialTitle;

        @BindView(R.id.tv_sleepDetial_content)
        TextView tvSleepDetialContent;

        @BindView(R.id.tv_sleepDetial_limit)
        TextView tvSleepDetialLimit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? View_Header : View_Content;
    }

}
