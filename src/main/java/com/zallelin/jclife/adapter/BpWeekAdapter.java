/*
 * Shows one row per pair of BpValue entries. Each pair is the high value at an even index followed
 * by its low value. A row shows the date, the low-to-high range and a fixed tips string. In year
 * mode the date is shown as stored; otherwise it is shown through DateUtil.getShowDay.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.DateUtil;

import java.text.NumberFormat;
import java.util.List;

import lecho.lib.hellocharts.model.BpValue;

public class BpWeekAdapter extends RecyclerViewBaseAdapter<BpValue> {
    /**
     * Set to at most one fraction digit, but nothing in this class formats with it.
     */
    NumberFormat format;
    public static final int dataType_BPnormal=0x00;
    public static final int dataType_BPYEAR=0x01;
    int dataType=dataType_BPnormal;
    public BpWeekAdapter(List<BpValue> hrvList){
        super(hrvList);
        format= NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(1);
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        HistoryBpYearViewHolder holder= (HistoryBpYearViewHolder) viewHolder;
        // Row n reads entries 2n and 2n+1; for example, row 2 uses index 4 as high and index 5 as
        // low.
        int startIndex=position*2;
        BpValue highBpVlaue = mDataList.get(startIndex);
        BpValue leaseBpVlaue = mDataList.get(startIndex+1);

        // The low value comes first, joined by a fullwidth tilde, as in "80～120".
        String averageHrv=leaseBpVlaue.getShowValue()+"\uFF5E"+highBpVlaue.getShowValue();
        Context context = holder.itemView.getContext();
        // dataType is read at bind time, and setDataType does not redraw, so rows already shown
        // keep their old date form until rebound.
        holder.tvHrvdataDate.setText(dataType==dataType_BPYEAR? highBpVlaue.getDate():DateUtil.getShowDay(context,highBpVlaue.getDate()));
        holder.tvHrvValue.setText(averageHrv);
        holder.tvHrvLevel.setText(R.string.bp_tips);

    }

    @Override
    public int getItemCount() {
        // Integer division drops a trailing unpaired entry; for example, 7 entries give 3 rows.
        return mDataList.size()/2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(type), viewGroup, false);
        return new HistoryBpYearViewHolder(layout);

    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_hrvdata_year;
    }

    class HistoryBpYearViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_hrvdata_date)
        TextView tvHrvdataDate;
        @BindView(R.id.tv_hrv_value)
        TextView tvHrvValue;
        @BindView(R.id.tv_hrv_level)
        TextView tvHrvLevel;
        public HistoryBpYearViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }


    }
}
