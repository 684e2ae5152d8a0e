/*
 * Fills a leaderboard list from RankData.DataBean entries, with rankType choosing what the step
 * column shows and how the pace value is decoded. bindData styles the first three rows with a
 * per-rank background drawable and white text, then writes the columns and loads the avatar with
 * Glide. It also wires a click that opens GrowthMianRecordActivity for that user. updateData swaps
 * in a new list and refreshes the whole view.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.GrowthMianRecordActivity;
import com.zallelin.jclife.model.RankData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;

import java.text.NumberFormat;
import java.util.List;

public class RankAdapter extends RecyclerViewBaseAdapter {
    public static final int ITEM_TYPE_TOP = 0;
    public static final int ITEM_TYPE_RANK = 1;
    int rankType;
    /**
     * type_days and type_total are the two values that bindData compares rankType against.
     */
    public static final int type_days = 0;  //天数
    public static final int type_total = 1; //总数
    public RankAdapter(List<RankData.DataBean> dataList,int rankType) {
        super(dataList);
        this.rankType = rankType;
    }



    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final RankData.DataBean rankData = (RankData.DataBean) mDataList.get(position);
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        final Context context = holder.itemView.getContext();
        // The number is hidden for the top three, whose rows get a per-rank background instead.
        rankViewHolder.tvRankLevel.setVisibility(position < 3 ? View.INVISIBLE : View.VISIBLE);
        rankViewHolder.tvRankLevel.setText(String.valueOf(position + 1));
        int textColorId;
        if (position < 3) {
            // Resolves rank_1, rank_2 or rank_3 by name at runtime, so drawables with exactly
            // those names must exist, or getIdentifier returns 0.
            int resId = context.getResources().getIdentifier("rank_" + (position + 1), "drawable", context.getPackageName());
            rankViewHolder.itemView.setBackgroundResource(resId);
            textColorId = Color.WHITE;
        } else {
            // A recycled row may still carry a top-three background, so the transparent colour is
            // set explicitly.
            rankViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            textColorId = context.getResources().getColor(R.color.rank_text_color);
        }
        rankViewHolder.tvRankName.setTextColor(textColorId);
        rankViewHolder.tvRankDistance.setTextColor(textColorId);
        rankViewHolder.tvRankStep.setTextColor(textColorId);
        rankViewHolder.tvRankPace.setTextColor(textColorId);
        rankViewHolder.tvRankDuration.setTextColor(textColorId);
        rankViewHolder.tvRankHeart.setTextColor(textColorId);
        rankViewHolder.tvRankName.setText(rankData.getNickname());
        double distance = rankData.getDistance();
        int pace = rankData.getPace();
        // In the days ranking the pace value is split in two. 1281 gives 1281 % 256 = 1 as min and
        // 1281 / 256 = 5 as pays, so 1 * 60 + 5 = 65 seconds go to getPaceTime.
        int min = pace % 256;//分
        int pays = pace / 256;
        NumberFormat numberFormat = ResolveData.getNumberFormat(2);
        String s = numberFormat.format(distance);
        rankViewHolder.tvRankDistance.setText(s + " " + context.getResources().getString(R.string.distance_unir));
        // This column shows steps for the days ranking and the day count for the other ranking
        // type.
        rankViewHolder.tvRankStep.setText(String.valueOf( rankType== type_days ? rankData.getStep() : rankData.getDays() ));
        // Outside the days ranking the pace is taken as plain seconds, so 330 prints as 05'30".
        rankViewHolder.tvRankPace.setText(rankType== type_days ? DateUtil.getPaceTime(min * 60 + pays) : String.format("%1$02d'%2$02d\"", pace / 60, pace % 60));
        rankViewHolder.tvRankDuration.setText(com.zallelin.jclife.utils.DateUtil.getRankTime(rankData.getActiveTime(),context));
        // An empty avatar string loads the rank_top drawable, which also stands in when loading
        // fails; the image is cropped to a circle.
        Glide.with(context).load(TextUtils.isEmpty(rankData.getAvatar()) ? context.getResources().getDrawable(R.drawable.rank_top) : rankData.getAvatar())
                .dontAnimate().error(context.getResources().getDrawable(R.drawable.rank_top))
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(rankViewHolder.ivRankIcon);
        // The listener is replaced on every bind, so a recycled row opens the record of the user
        // it currently shows; uid is passed as a string extra.
        rankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,GrowthMianRecordActivity.class);
                intent.putExtra("uid",""+rankData.getUid());
                intent.putExtra("uname",rankData.getNickname());
                context.startActivity(intent);
            }
        });
    }

    public void updateData(List<RankData.DataBean> dataList){
        // Stores the caller's list reference itself, so later changes to that list appear on the
        // next rebind.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count follows the list's size, which lets the base list grow or shrink through
        // updateData.
        return mDataList.size();
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_rank;
    }

    class RankViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_rank_level)
        TextView tvRankLevel;
        @BindView(R.id.iv_rank_icon)
        ImageView ivRankIcon;
        @BindView(R.id.tv_rank_name)
        TextView tvRankName;
        @BindView(R.id.tv_rank_distance)
        TextView tvRankDistance;
        @BindView(R.id.tv_rank_step)
        TextView tvRankStep;
        @BindView(R.id.tv_rank_pace)
        TextView tvRankPace;
        @BindView(R.id.tv_rank_duration)
        TextView tvRankDuration;
        @BindView(R.id.tv_rank_heart)
        TextView tvRankHeart;

        RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
