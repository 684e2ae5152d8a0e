/*
 * Binds a fixed list of sleep summary rows, where each row's position decides how its numeric
 * content is formatted and which range counts as normal. onBindViewHolder turns the SleepDetail at
 * a position into title, limit and content text, using getContentString for the text and isLimit
 * plus the shared isNoData flag for the content color. isNoData is set only while row 1 is bound,
 * so rows bound afterwards reuse whatever row 1 last reported. setData swaps the list and redraws
 * every row.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.SleepDetail;
import com.zallelin.jclife.utils.DateUtil;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class SleepDetailAdapter extends RecyclerView.Adapter {
    List<SleepDetail> sleepDetails;

    public SleepDetailAdapter(List<SleepDetail> sleepDetails) {
        this.sleepDetails = sleepDetails;
    }

    private static final String TAG = "MusicAdapter";
    /**
     * Starts true and is rewritten only when position 1 is bound; while it is true, every row gets
     * the first content color whatever its value.
     */
    private boolean isNoData = true;

    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleepdetail,parent,false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SleepDetail data = sleepDetails.get(position);
        ViewHolder d = (ViewHolder) holder;
        // A content of zero on row 1 is taken to mean the whole list has no data.
        if (position == 1) {
            isNoData = data.getContent() == 0;
        }
        d.tvSleepDetialContent.setText(getContentString(position, data.getContent(), holder.itemView.getContext()));
        d.tvSleepDetialTitle.setText(data.getTitle());
        d.tvSleepDetialLimit.setText(data.getLimit());
        // The first color covers both the no-data case and in-range values; only out-of-range
        // values get the second color.
        if (isNoData||isLimit(position, data.getContent())) {
            d.tvSleepDetialContent.setTextColor(Color.parseColor("#415daa"));
        }else {
            d.tvSleepDetialContent.setTextColor(Color.parseColor("#fdbb30"));
        }
    }

    /**
     * Positions outside 0 to 5 fall through the switch and yield an empty string, and position 0
     * ignores content and shows a fixed resource string.
     */
    private String getContentString(int position, float content, Context context) {
        String contentStr = "";
        switch (position) {
            case 0:
                contentStr = context.getResources().getString(R.string.Value);
                break;
            case 1:
                contentStr = DateUtil.getPointSleepTime(context, content);
                break;
            case 2:
                contentStr = DateUtil.getPointSleepTime(context, content);
                break;
            case 3:
                contentStr = DateUtil.getPointSleepTime(context, content);
                break;
            case 4:
                // The percent format multiplies by 100 and keeps no fraction digits, so 0.853
                // becomes "85%" before it is placed in the efficiency template.
                NumberFormat numberFormat = NumberFormat.getPercentInstance(Locale.ENGLISH);
                numberFormat.setMinimumFractionDigits(0);

                contentStr = String.format(context.getString(R.string.format_sleepEfficiency), numberFormat.format(content));
                break;
            case 5:
                // Uses the device's default locale, so the decimal separator can vary; 72.5
                // formats as "72.5" in an English locale.
                NumberFormat numberInstance = NumberFormat.getNumberInstance();
                numberInstance.setMinimumFractionDigits(0);
                contentStr = String.format(context.getString(R.string.format_AverageHeartRate), numberInstance.format(content));
                break;
        }
        return contentStr;
    }

    /**
     * 更新去数据源
     *
     * @param sleepDetails
     */
    public void setData(List<SleepDetail> sleepDetails) {
        this.sleepDetails = sleepDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sleepDetails.size();
    }

    /**
     * Returns true when the value lies inside the inclusive normal range for its row, and true for
     * any position with no listed range, such as 0. For example position 1 with 400 lies within
     * 330 to 540 and returns true, while 560 breaks out early and leaves false.
     */
    private boolean isLimit(int position,float value){
        boolean limit = false;
        switch (position) {
            default:
                limit = true;
                break;
            case 1:
                if (value<330||value>540) {
                    break;
                }
                limit = true;
                break;
            case 2:
                if (value<60||value>150) {
                    break;
                }
                limit = true;
                break;
            case 3:
                if (value<150||value>288) {
                    break;
                }
                limit = true;
                break;
            case 4:
                // Efficiency arrives as a fraction here, matching the percent format in
                // getContentString.
                if (value<0.75f||value>0.95f) {
                    break;
                }
                limit = true;
                break;
            case 5:
                if (value<55||value>80) {
                    break;
                }
                limit = true;
                break;
        }
        return limit;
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
}
