/*
 * Fills a five-cell grid of daily sport figures, pairing each value in datas with a title from the
 * base adapter's list by position. Cell 1 is a distance whose text and label both come from
 * ResolveData instead of the title list. Under a flexbox manager the first three cells take a
 * third of the row and the last two take half, giving rows of three and two, and view_Horizontal
 * is hidden on the last cell of each row.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ResolveData;

import java.util.List;

public class SportDataDayAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * Values shown until setDatas is called; the array must hold at least as many entries as the
     * title list has items, or binding indexes past its end.
     */
    String[] datas = {"0", "0", "0", "00:00", "0"};

    public SportDataDayAdapter(List<String> list) {
        super(list);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolders, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) viewHolders;
        if (position == 1) {
            // The distance text is derived by ResolveData from the raw value, and the title list
            // entry at this position is not used.
            viewHolder.tvDataHistoryDay.setText(ResolveData.getShowDistance(datas[position]));
            viewHolder.tvTitleHistoryDate.setText(ResolveData.getDistanceLabel());
        } else {
            viewHolder.tvDataHistoryDay.setText(datas[position]);
            viewHolder.tvTitleHistoryDate.setText(mDataList.get(position));
        }

        // Positions 2 and 4 are the last cells of the two rows set by the flex basis below.
        viewHolder.viewHorizontal.setVisibility((position == 4 || position == 2) ? View.INVISIBLE : View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = ((RelativeLayout)viewHolder.tvDataHistoryDay.getParent()).getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(position < 3 ? 0.333f : 0.5f);
        }

    }

    /**
     * Replaces the array reference and redraws every cell.
     */
    public void setDatas(String[] strings) {
        this.datas = strings;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_histroy_data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    public class HistoryViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;
        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;
        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;

        public HistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
