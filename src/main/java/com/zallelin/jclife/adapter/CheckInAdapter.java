/*
 * Shows clock-mode names as buttons in a RecyclerView, with an icon chosen by position and mode
 * type. Tapping a button adds or removes its position in checkedList, then redraws every row so
 * checked positions show a check drawable at the button's right end. getCheckedList gives callers
 * that same list to read the selection.
 */
package com.zallelin.jclife.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

public class CheckInAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * Holds checked adapter positions. The three-argument constructor replaces it with the
     * caller's own list, so the caller sees each toggle directly.
     */
    List<Integer> checkedList = new ArrayList<>();
    /**
     * 0 selects the four-icon order (step, sport, sleep, heart). Any other value selects the
     * three-icon order without sport.
     */
    int type = 0;
    public CheckInAdapter(List<String> mDataList) {
        super(mDataList);
    }

    public CheckInAdapter(List<String> mDataList, List<Integer> checkedList, int type) {
        super(mDataList);
        this.checkedList = checkedList;
        this.type = type;
    }

    /**
     * Left empty because the onBindViewHolder override below does all the binding itself.
     */
    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_clock_mode;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClockModeViewHolder(getInflaterView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ClockModeViewHolder clockModeViewHolder = (ClockModeViewHolder) holder;
        clockModeViewHolder.btClockModeName.setText(mDataList.get(position));
        clockModeViewHolder.btClockModeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedList.contains(position)) {
                    // indexOf finds where the value sits, and remove(int) removes by that index.
                    // For example, with [2, 0] and a tap on position 0, indexOf gives 1 and the
                    // list becomes [2].
                    checkedList.remove(checkedList.indexOf(position));
                } else {
                    checkedList.add(position);
                }
                // A full refresh makes every row re-check checkedList, so each check mark stays in
                // step with the list.
                notifyDataSetChanged();
            }
        });
        setDrawable(clockModeViewHolder, position);
        setImageResource(clockModeViewHolder, position);

    }

    private void setDrawable(ClockModeViewHolder holder, int position) {
        Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.clock_mode_checked);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so its minimum size
        // is used here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.btClockModeName.setCompoundDrawables(null, null, checkedList.contains(position) ? drawable : null, null);
    }

    private void setImageResource(ClockModeViewHolder holder, int position) {
        // Positions with no matching case keep 0. For example, type 1 at position 3 passes 0 to
        // setImageResource.
        int icon = 0;
        if(type==0){
            switch (position) {
                case 0:
                    icon = R.drawable.clock_mode_step;
                    break;

                case 1:
                    icon = R.drawable.clock_mode_sport;
                    break;

                case 2:
                    icon = R.drawable.clock_mode_sleep;
                    break;

                case 3:
                    icon = R.drawable.clock_mode_heart;
                    break;
            }
        }else{
            // In this order position 1 is sleep, not sport, so the same index means a different
            // mode in each type.
            switch (position) {
                case 0:
                    icon = R.drawable.clock_mode_step;
                    break;

                case 1:
                    icon = R.drawable.clock_mode_sleep;
                    break;

                case 2:
                    icon = R.drawable.clock_mode_heart;
                    break;

            }
        }

        holder.ivClockMode.setImageResource(icon);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller also change what the rows
     * show.
     */
    public List<Integer> getCheckedList() {
        return checkedList;
    }

    public class ClockModeViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_clockMode)
        ImageView ivClockMode;
        @BindView(R.id.bt_clock_modeName)
        Button btClockModeName;

        public ClockModeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
