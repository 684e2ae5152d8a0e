/*
 * Backs a RecyclerView of alarms with the caller's own list, which is the same object getClockList
 * returns. setData appends to it, clear empties it, and the delete button and the switch change it
 * in place. Rows are built in code by ClockHolder. Changes are reported through the listener:
 * onUpdate after a switch flips, onDelete after a row is removed, and onItemClick with the row's
 * current position.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.blesdk.model.Clock;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.List;

// The watch's alarms: time, type (clockArray[type - 1]) and days (bit i of week is weekArray[i]),
// an on/off switch, and in delete mode a delete button.
public class ClockAdapter extends RecyclerView.Adapter<ClockAdapter.ClockHolder> {
    private final String[] clockArray;
    private final List<Clock> clockList;
    private final onClockItemClickListener listener;
    /**
     * Starts empty, so day names appear only once setData has supplied them.
     */
    private String[] weekArray = new String[0];
    private boolean deleteMode;

    public interface onClockItemClickListener {
        void onItemClick(int position);

        void onDelete(Clock clock);

        void onUpdate();
    }

    public ClockAdapter(String[] clockArray, List<Clock> clockList, onClockItemClickListener listener) {
        this.clockArray = clockArray;
        this.clockList = clockList;
        this.listener = listener;
    }

    /**
     * Each call replaces the day names and appends one alarm at the end, so only the last row is
     * announced as inserted.
     */
    public void setData(String[] weekArray, Clock clock) {
        this.weekArray = weekArray;
        clockList.add(clock);
        notifyItemInserted(clockList.size() - 1);
    }

    public void clear() {
        clockList.clear();
        notifyDataSetChanged();
    }

    /**
     * Toggles rather than sets, so a second call hides the delete buttons again; every row is
     * redrawn to show or hide them.
     */
    public void enableDelete() {
        deleteMode = !deleteMode;
        notifyDataSetChanged();
    }

    public List<Clock> getClockList() {
        return clockList;
    }

    /**
     * Example: week 5 is binary 101, so bits 0 and 2 are set and the result is weekArray[0] + ","
     * + weekArray[2]; bits from 7 upward, or beyond the array, are ignored.
     */
    String getWeekText(int week) {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < weekArray.length && i < 7; i++) {
            if (((week >> i) & 1) == 1) days.append(days.length() == 0 ? "" : ",").append(weekArray[i]);
        }
        return days.toString();
    }

    @Override
    public ClockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClockHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ClockHolder holder, int position) {
        Clock clock = clockList.get(position);
        // A type outside 1..clockArray.length falls back to index 0; for example, type 3 with two
        // names shows clockArray[0].
        int type = clock.getType() >= 1 && clock.getType() <= clockArray.length ? clock.getType() - 1 : 0;
        holder.time.setText(String.format("%02d:%02d", clock.getHour(), clock.getMinute()));
        holder.detail.setText(clockArray[type] + "  " + getWeekText(clock.getWeek()));
        // A recycled holder still carries the previous alarm's listener, so it is removed before
        // setChecked to stop that alarm from being changed and onUpdate from firing.
        holder.enable.setOnCheckedChangeListener(null);
        holder.enable.setChecked(clock.isEnable());
        holder.enable.setOnCheckedChangeListener((button, checked) -> {
            clock.setEnable(checked);
            listener.onUpdate();
        });
        holder.delete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time because earlier removals may have shifted this
            // row since it was bound; the alarm leaves the list before the listener is told.
            int index = holder.getAdapterPosition();
            clockList.remove(index);
            notifyItemRemoved(index);
            listener.onDelete(clock);
        });
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return clockList.size();
    }

    static class ClockHolder extends RecyclerView.ViewHolder {
        final TextView time, detail;
        final SwitchCompat enable;
        final Button delete;

        ClockHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = ScreenUtils.dip2px(context, 16);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            time = new TextView(context);
            time.setTextSize(24);
            detail = new TextView(context);
            texts.addView(time);
            texts.addView(detail);
            // Width 0 with weight 1 gives the text column all the width the switch and the button
            // leave free.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            enable = new SwitchCompat(context);
            ScreenUtils.setSwitchColor(enable);
            row.addView(enable);
            delete = new Button(context);
            delete.setText(R.string.delete);
            row.addView(delete);
        }
    }
}
