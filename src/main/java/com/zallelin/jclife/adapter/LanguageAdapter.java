/*
 * Shows a single-choice list of languages. Each row's button shows the language name, and tapping
 * it stores that row's adapter position as selectedPosition. A full redraw then puts the check
 * drawable on the right of the chosen row only. getLanguageUrl hands back the chosen item or null.
 * Rows are filled in the onBindViewHolder override, so bindData is left empty.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.LanguageListResponse;

import java.util.List;

public class LanguageAdapter extends RecyclerViewBaseAdapter<LanguageListResponse.DataBean> {
    int type = 0;
    /**
     * -1 means nothing is chosen. Any other value is used as an index into mDataList.
     */
    int selectedPosition = -1;

    /**
     * Leaves the list to be supplied later through setLanguageList.
     */
    public LanguageAdapter(){}

    public LanguageAdapter(List<LanguageListResponse.DataBean> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClockModeViewHolder clockModeViewHolder = new ClockModeViewHolder(getInflaterView(parent, viewType));
        return clockModeViewHolder;
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ClockModeViewHolder clockModeViewHolder = (ClockModeViewHolder)holder;
        LanguageListResponse.DataBean content=mDataList.get(position);
        clockModeViewHolder.btClockModeName.setText(content.getLanguage());
        clockModeViewHolder.btClockModeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time rather than the bound position, so it
                // stays correct after items move. RecyclerView.NO_POSITION is -1, which this class
                // treats as no selection.
                selectedPosition=clockModeViewHolder.getAdapterPosition();
                // Redraws every row so the previously checked row loses its mark.
                notifyDataSetChanged();
            }
        });
        setDrawable(clockModeViewHolder,position);
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Keeps selectedPosition, so after a new list is set it may point to a different item or past
     * the end.
     */
    public void setLanguageList(List<LanguageListResponse.DataBean> languageList) {
        this.mDataList = languageList;
        notifyDataSetChanged();
    }

    /**
     * Returns null if no list has been set or nothing is chosen. If selectedPosition lies beyond
     * the current list, get throws IndexOutOfBoundsException.
     */
    public LanguageListResponse.DataBean getLanguageUrl() {
        if (mDataList!=null&&selectedPosition!=-1){
            return mDataList.get(selectedPosition);
        }else {
            return null;
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_language;
    }

    public class ClockModeViewHolder  extends BaseViewHolder {
        @BindView(R.id.iv_clockMode)
        ImageView ivClockMode;
        @BindView(R.id.bt_clock_modeName)
        Button btClockModeName;
        public ClockModeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    private void setDrawable(ClockModeViewHolder holder, int position){
        Context context = holder.itemView.getContext();
        Drawable drawable = context.getResources().getDrawable(R.drawable.clock_mode_checked);
        // setCompoundDrawables uses the bounds as given, so they are set before the drawable goes
        // into the right-hand slot.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.btClockModeName.setCompoundDrawables(null, null, position == selectedPosition ? drawable : null, null);
    }

}
