/*
 * Shows a fixed six-row comparison of heart rate range values. A title row names the period and
 * what it is compared against; five content rows each pair one range's current value with its
 * previous value. The two range arrays and the period type are fixed in the constructor.
 * onBindViewHolder picks title or content binding from getItemViewType, and content rows read both
 * arrays at position minus one. Each content row shows the current value and the absolute change,
 * with a colour and an up or down icon chosen by the sign of the change.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.SleepDetail;
import com.zallelin.jclife.utils.DateUtil;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class HeartDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MusicAdapter";

    /**
     * Current value per range, read at index position - 1, so it needs at least five entries for
     * rows 1 to 5.
     */
    int[] thisWeekRange;
    /**
     * Previous value per range, indexed like thisWeekRange; the change shown is the current value
     * minus this one.
     */
    int[] lastWeekRange;
    private static final int VIEWTYPE_Title = 0;
    private static final int VIEWTYPE_Content = 1;
    /**
     * One of DATA_WEEK, DATA_MONTH or DATA_YEAR; only the title row reads it, and any other value
     * leaves both title texts empty.
     */
    int dataType;
    List<SleepDetail> sleepDetails;

    public static final int DATA_WEEK = 0;
    public static final int DATA_MONTH = 1;
    public static final int DATA_YEAR = 2;
    private boolean isNoData = true;

    public HeartDetailAdapter(int[] thisWeekRange, int[] lastWeekRange, int dataType) {
        this.thisWeekRange = thisWeekRange;
        this.lastWeekRange = lastWeekRange;
        this.dataType = dataType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Title rows and content rows use different holder classes, and bindTitleData and bindData
        // cast to those classes, so this mapping must match getItemViewType.
        switch (viewType) {
            case VIEWTYPE_Title:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heart_title, parent, false);
                return new HeartDetailAdapter.ViewHolder(view);
            case VIEWTYPE_Content:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heart_content, parent, false);
                return new HeartDetailAdapter.ContentViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleepdetail, parent, false);
                return new HeartDetailAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int viewtype = getItemViewType(position);
        switch (viewtype) {
            case VIEWTYPE_Title:
                bindTitleData(viewHolder);
                break;
            case VIEWTYPE_Content:
                bindData(viewHolder, position);
                break;
        }
    }

    /**
     * Sets the summary and comparison captions from string resources chosen by dataType; the title
     * text view keeps whatever the layout gives it.
     */
    private void bindTitleData(RecyclerView.ViewHolder holder) {
        HeartDetailAdapter.ViewHolder myHolder = (HeartDetailAdapter.ViewHolder) holder;
        String content = "";
        String limit = "";
        Context mContext = holder.itemView.getContext();
        if (dataType == DATA_WEEK) {
            content = mContext.getString(R.string.total_week);
            limit = mContext.getString(R.string.VS_LASTWEEK);
        } else if (dataType == DATA_MONTH) {
            content = mContext.getString(R.string.total_month);
            limit = mContext.getString(R.string.VS_LASTMONTH);
        } else if (dataType == DATA_YEAR) {
            content = mContext.getString(R.string.total_year);
            limit = mContext.getString(R.string.VS_LASTYEAR);
        }
        myHolder.tvSleepDetialContent.setText(content);

        myHolder.tvSleepDetialLimit.setText(limit);

    }

    /**
     * The row at position p shows range p - 1. For example, position 3 uses index 2: drawable
     * item_heart_range_2, label heartArray[2], and values thisWeekRange[2] and lastWeekRange[2].
     */
    private void bindData(RecyclerView.ViewHolder holder, int position) {
        Context mContext = holder.itemView.getContext();
        HeartDetailAdapter.ContentViewHolder myHolder = (HeartDetailAdapter.ContentViewHolder) holder;
        int index = position - 1;
        String limit = "";

        // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws, so
        // drawables must exist for indices 0 to 4.
        int imageID = mContext.getResources().getIdentifier("item_heart_range_" + index, "drawable", mContext.getPackageName());
        Drawable drawable = mContext.getResources().getDrawable(imageID);
        // setCompoundDrawables draws only within bounds already set on the drawable, so the icon
        // is sized here to its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        myHolder.tvSleepDetialTitle.setCompoundDrawables(drawable, null, null, null);//画在左边

        myHolder.tvSleepDetialTitle.setText(myHolder.heartArray[index]);

        Drawable limitDrawable;
        int limitColor;
        int contentColor;

        int thisWeek = thisWeekRange[index];
        int lastWeek = lastWeekRange[index];
        // Example: current 30 and previous 45 give -15, which takes the grey branch with change
        // text built from 15. Current 45 and previous 30 give 15 in the other branch. A change of
        // zero also takes the other branch.
        int difference = thisWeek - lastWeek;
        if (difference < 0) {
            limitColor = Color.parseColor("#999999");
            contentColor = Color.parseColor("#999999");
            limit = String.valueOf(DateUtil.getHeartRangeTime(mContext, Math.abs(difference)));

            // Position 3 alone uses a different down icon from the other content rows.
            limitDrawable = mContext.getResources().getDrawable((position == 3) ? R.drawable.heart_dowm_o : R.drawable.heart_down);
        } else {
            // Increases and no change share heart_range_color_2 for all three texts and show the
            // up icon.
            limitColor = mContext.getResources().getColor(R.color.heart_range_color_2);
            contentColor = mContext.getResources().getColor(R.color.heart_range_color_2);

            limit = DateUtil.getHeartRangeTime(mContext, difference);
            limitDrawable = mContext.getResources().getDrawable(R.drawable.heart_up_o);
        }

        limitDrawable.setBounds(0, 0, limitDrawable.getMinimumWidth(), limitDrawable.getMinimumHeight()); //设置边界
        myHolder.tvSleepDetialContent.setTextColor(contentColor);
        // The range label takes the change colour too, so the whole row turns grey when the value
        // dropped.
        myHolder.tvSleepDetialTitle.setTextColor(limitColor);
        myHolder.tvSleepDetialLimit.setTextColor(limitColor);

        myHolder.tvSleepDetialLimit.setCompoundDrawables(limitDrawable, null, null, null);//画在左边
        myHolder.tvSleepDetialLimit.setText(limit);
        // The main text is the current value alone, formatted by the same DateUtil call as the
        // change.
        myHolder.tvSleepDetialContent.setText(DateUtil.getHeartRangeTime(mContext, thisWeek));


    }

    /**
     * 获取文案
     */
    private String getContentString(int index, float content, Context mContext) {
        String m_content = "";
        switch (index) {
            case 0:
                m_content = mContext.getResources().getString(R.string.Value);
                break;
            case 1:
                m_content = DateUtil.getPointSleepTime(mContext, content);
                break;
            case 2:

                m_content = DateUtil.getPointSleepTime(mContext, content);
                break;
            case 3:
                m_content = DateUtil.getPointSleepTime(mContext, content);
                break;
            case 4:

                NumberFormat percentInstance = NumberFormat.getPercentInstance(Locale.ENGLISH);
                percentInstance.setMinimumFractionDigits(0);

                m_content = String.format(mContext.getString(R.string.format_sleepEfficiency), percentInstance.format(content));
                break;
            case 5:
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMinimumFractionDigits(0);

                m_content = String.format(mContext.getString(R.string.format_AverageHeartRate), numberFormat.format(content));

                break;
        }

        return m_content;
    }

    public void setData(List<SleepDetail> sleepDetails) {
        this.sleepDetails = sleepDetails;
        notifyDataSetChanged();
    }


    /**
     * 是否在正常范围内，超出范围返回false
     */
    private boolean isLimit(int index, float content) {
        switch (index) {
            case 1:
                if (content < (5 * 60 + 30)) {
                    return false;
                } else if (content > (9 * 60)) {
                    return false;
                }
                return true;

            case 2:
                if (content < 60) {
                    return false;
                } else if (content > (2 * 60 + 30)) {
                    return false;
                }
                return true;
            case 3:
                if (content < (2 * 60 + 30)) {
                    return false;
                } else if (content > (4 * 60 + 48)) {
                    return false;
                }
                return true;
            case 4:
                if (content < 0.75f) {
                    return false;
                } else if (content > 0.95f) {
                    return false;
                }
                return true;
            case 5:
                if (content < 55) {
                    return false;
                } else if (content > 80) {
                    return false;
                }
                return true;
            default:
                return true;

        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one title row plus five content rows, whatever the arrays hold;
        // arrays shorter than five make bindData throw.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a title; every other position is a content row.
        switch (position) {
            case 0:
                return VIEWTYPE_Title;
            default:
                return VIEWTYPE_Content;
        }
    }

    /**
     * Holds title rows. Binding needs all three ids in the inflated layout, though bindTitleData
     * writes only the content and limit texts.
     */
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

    /**
     * Holds content rows. heartArray gives the range label for each index and must have at least
     * five entries.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sleepDetial_title)
        TextView tvSleepDetialTitle;
        @BindView(R.id.tv_sleepDetial_content)
        TextView tvSleepDetialContent;
        @BindView(R.id.tv_sleepDetial_limit)
        TextView tvSleepDetialLimit;

        @BindArray(R.array.heartRange_array)
        String[] heartArray;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
