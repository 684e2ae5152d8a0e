/*
 * Shows a seven-day strip built from today's date and highlights the slot at position 3. updata
 * reads the current date, asks DateUtil.getTodayWeeker for the week's date strings and refreshes
 * the list. Until updata has run, getItemCount reports 0, so no row is bound before that call.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.DateUtil;

public class PregnancyCycle_Adapter extends RecyclerViewBaseAdapter {

    /**
     * Holds yyyy-MM-dd date strings. bindData indexes it with positions 0 to 6, so it must hold at
     * least seven entries.
     */
    String[] thisWeek = null;
    String thisday = null;

    public void updata() {
        thisday = DateUtil.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd");
        thisWeek = DateUtil.getTodayWeeker(thisday);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return thisWeek == null ? 0 : 7;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PregnancyCycle_AdapterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        PregnancyCycle_AdapterViewHolder viewHolder = (PregnancyCycle_AdapterViewHolder) holder;
        Context context = holder.itemView.getContext();

        if (thisWeek != null) {
            // A time of day is appended so that DateUtil.getWeek receives a full date-time string
            // for the weekday label.
            viewHolder.week.setText(DateUtil.getWeek(thisWeek[position] + " 23:00:00", viewHolder.itemView.getContext()));
            // Position 3 is shown as today: white text, the thisday label in place of a date, and
            // a visible underline.
            if (3 == position) {
                viewHolder.week.setTextColor(Color.WHITE);
                viewHolder.date.setTextColor(Color.WHITE);
                viewHolder.date.setText(context.getString(R.string.thisday));
                viewHolder.show_line.setVisibility(View.VISIBLE);
            } else {
                // Colours and line visibility are set in both branches because a recycled holder
                // may still carry the highlighted styling.
                viewHolder.week.setTextColor(Color.parseColor("#50ffffff"));
                viewHolder.date.setTextColor(Color.parseColor("#50ffffff"));
                // The yyyy-MM-dd string is parsed to a time and then reformatted with the
                // month-day pattern from resources.
                viewHolder.date.setText(DateUtil.getFormatTimeString(DateUtil.getDatefomat(thisWeek[position], "yyyy-MM-dd"), context.getString(R.string.data_month_day)));
                viewHolder.show_line.setVisibility(View.INVISIBLE);
            }

        }
    }


    @Override
    public long getItemId(int position) {
        // Positions serve as item ids, which works because the strip has a fixed set of slots.
        return position;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_pregnancy;
    }


    public static class PregnancyCycle_AdapterViewHolder extends BaseViewHolder {
        @BindView(R.id.show_line)
        View show_line;
        @BindView(R.id.week)
        AppCompatTextView week;
        @BindView(R.id.date)
        AppCompatTextView date;
        @BindArray(R.array.week_string_arrayer)
        String[] week_string_arrayer;

        public PregnancyCycle_AdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
