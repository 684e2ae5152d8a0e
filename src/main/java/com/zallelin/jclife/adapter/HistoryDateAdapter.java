/*
 * Shows one week as seven cells, each pairing a weekday label from resources with a day string
 * from the data list. The cells share one flexbox row, each taking a seventh of it. setSelected
 * and setData change state and rebind every cell. The selected cell is tinted bt_color and the
 * rest white.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;

import java.util.Arrays;
import java.util.List;

public class HistoryDateAdapter extends RecyclerViewBaseAdapter<String> {

    private static final String TAG = "HistoryDateAdapter";

    /**
     * The position highlighted in bt_color. It starts at 0, so the first cell is selected until
     * setSelected is called.
     */
    int selectedPosition;

    public HistoryDateAdapter(List list) {
        super(list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_date;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        DateViewHolder dateViewHolder = (DateViewHolder) holder;
        // Reads the layout params of the week label's parent, which must be a LinearLayout or the
        // cast throws ClassCastException.
        ViewGroup.LayoutParams layoutParams1 = ((LinearLayout) dateViewHolder.tvHistoryWeek.getParent()).getLayoutParams();

        if (layoutParams1 instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams lp = (FlexboxLayoutManager.LayoutParams) layoutParams1;

            // Each cell takes 1/7 of the row's main size, so all seven fit on one line.
            lp.setFlexBasisPercent(1f / 7f);
        }

        Context context = holder.itemView.getContext();
        String[] weekArr = context.getResources().getStringArray(R.array.week_chart);
        // week_chart needs at least seven entries, one for each position.
        dateViewHolder.tvHistoryWeek.setText(weekArr[position]);
        // Drops the first three characters of the day string; a string shorter than three
        // characters throws StringIndexOutOfBoundsException.
        dateViewHolder.tvHistoryDate.setText(mDataList.get(position).substring(3));

        int color = (position == selectedPosition) ? context.getResources().getColor(R.color.bt_color) : Color.WHITE;
        dateViewHolder.tvHistoryDate.setTextColor(color);
        dateViewHolder.tvHistoryWeek.setTextColor(color);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflaterView = LayoutInflater.from(parent.getContext()).inflate(
                getLayoutId(viewType),
                parent, false);

        BaseViewHolder holder = new DateViewHolder(inflaterView);
        return holder;
    }

    public void setSelected(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setData(String[] strings) {

        // The list becomes a fixed-size view backed by strings. That array must hold at least
        // seven entries, because getItemCount ignores its length.
        mDataList = Arrays.asList(strings);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The cell count is always seven, whatever the data list holds.
        return 7;
    }

    public class DateViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_history_date)
        TextView tvHistoryDate;
        @BindView(R.id.tv_history_week)
        TextView tvHistoryWeek;

        public DateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
