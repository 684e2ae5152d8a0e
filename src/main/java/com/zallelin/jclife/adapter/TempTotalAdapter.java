/*
 * Lists date titles from the base class's mDataList. Each title is paired by index with a text
 * from stepData, which is set separately. Each setter swaps in the caller's list and redraws.
 * Every view type uses the item_history_temp layout and a NormalViewHolder. The horizontal divider
 * of the third row is hidden.
 */
package com.zallelin.jclife.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

public class TempTotalAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * May be shorter than the title list; rows past its end, or rows with an empty text, leave
     * tvDataHistoryDay as it was, whether from the layout or an earlier binding.
     */
    List<String> stepData = new ArrayList<>();

    boolean showBottomView = true;

    public void showBottomView(boolean isShow) {
        this.showBottomView = isShow;
    }

    public TempTotalAdapter(List<String> listEntity) {
        super(listEntity);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        viewHolder.tvTitleHistoryDate.setText(mDataList.get(position));
        if (position < stepData.size()) {
            String text = stepData.get(position);
            if (!TextUtils.isEmpty(text)) {
                viewHolder.tvDataHistoryDay.setText(text );
            }
        }
        // Only position 2, the third row, gets INVISIBLE; every other row shows its divider.
        viewHolder.viewHorizontal.setVisibility(getVisibility(position));
    }
    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;
        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;
        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The view type is passed to getLayoutId, which always returns the same layout, so every row
     * gets a NormalViewHolder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(i), viewGroup, false);
        NormalViewHolder normalViewHolder = new NormalViewHolder(view);
        return normalViewHolder;
    }

    /**
     * Replaces the base class's list reference directly, without copying it.
     */
    public void setData(List<String> data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    public void setStepData(List<String> data) {
        this.stepData = data;
        notifyDataSetChanged();
    }

    /**
     * Returns INVISIBLE rather than GONE, so the hidden divider still takes up its layout space.
     */
    private int getVisibility(int position) {
        if(position==2){
            return View.INVISIBLE;
        }
        return View.VISIBLE;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_temp;
    }
}
