/*
 * Fills a RecyclerView with activity-ranking rows built from RankData.DataBean items. updateData
 * swaps the list, onCreateViewHolder inflates item_rankactivity into a RankViewHolder, and
 * onBindViewHolder writes each row: rank, colours, name, distance, days, pace, active time, like
 * count and a round avatar. Tapping a row opens GrowthMianRecordActivity for that user. Tapping
 * the heart flips the item's liked state and count in place, plays a +1 or -1 animation on the
 * shared GoodView, and sends the like through Liked with the activity id given to the constructor.
 * The toggle changes the bound DataBean itself, so the new state survives view recycling until
 * updateData replaces the list.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.GrowthMianRecordActivity;
import com.zallelin.jclife.model.Activitvtiesmsg;
import com.zallelin.jclife.model.RankData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.view.goodview.GoodView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankactivityAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    /**
     * Starts as an empty list. updateData replaces the reference, and getItemCount counts null as
     * zero rows.
     */
    List<RankData.DataBean> mDataList;
    /**
     * A single GoodView shared by every row's heart animation.
     */
    GoodView mGoodView;
    /**
     * The activity id, sent as actId with every like request.
     */
    String getActId;

    /**
     * The context is used for inflating rows, reading resources, loading images with Glide and
     * starting the record screen.
     */
    public RankactivityAdapter(Context context,String actId) {
        this.context = context;
        mDataList = new ArrayList<>();
        this.getActId = actId;
        mGoodView= new GoodView(this.context);
    }


    /**
     * Keeps the caller's list object itself and redraws every row. Later changes the caller makes
     * to that list show up the next time a row is bound.
     */
    public void updateData(List<RankData.DataBean> results) {
        this.mDataList = results;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder,final int position) {
        final RankData.DataBean data=mDataList.get(position);
        RankViewHolder rankViewHolder=(RankViewHolder) holder;
        // INVISIBLE, not GONE, so the number still takes its layout space on the top three rows.
        // position+1 below makes the first row read "1".
        rankViewHolder.tvRankLevel.setVisibility(position<3?View.INVISIBLE:View.VISIBLE);
        rankViewHolder.tvRankLevel.setText(position+1+"");


        int textColor;
        // The top three rows get a background looked up by name. Position 0 uses "rank_1", and
        // position 2 uses "rank_3". Their text is white.
        if(position<3){
            // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
            // then removes the background.
            int resId = context.getResources().getIdentifier("rank_"+(position+1), "drawable", context.getPackageName());
            rankViewHolder.itemView.setBackgroundResource(resId);
            textColor=Color.WHITE;
        }else{
            // Holders are recycled, so lower rows must reset the background and text colour.
            // Otherwise a row reused from the top three would keep that styling.
            rankViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            textColor=context.getResources().getColor(R.color.rank_text_color);
        }

        rankViewHolder.tvRankName.setTextColor(textColor);
        rankViewHolder.tvRankDistance.setTextColor(textColor);
        rankViewHolder.tvRankStep.setTextColor(textColor);
        rankViewHolder.tvRankPace.setTextColor(textColor);
        rankViewHolder.tvRankDuration.setTextColor(textColor);
        rankViewHolder.tvRankHeart.setTextColor(textColor);

        rankViewHolder.tvRankName.setText(data.getNickname());
        double distance=data.getDistance();
        int pace=data.getPace();

        // low byte holds the minutes, the rest the seconds
        int minute=pace%256;
        int second=pace/256;
        NumberFormat numberFormat = ResolveData.getNumberFormat(2);
        rankViewHolder.tvRankDistance.setText(numberFormat.format(distance)+" km");
        // Shows the day count followed by the localized "day" string.
        rankViewHolder.tvRankStep.setText(data.getDays()+context.getResources().getString(R.string.day));
        // Example: pace 7685 gives minute 7685 % 256 = 5 and second 7685 / 256 = 30, so totalSec =
        // 5*60+30 = 330, which DateUtil.getPaceTime then formats.
        int totalSec=minute*60+second;
        rankViewHolder.tvRankPace.setText(DateUtil.getPaceTime(totalSec));
        rankViewHolder.tvRankDuration.setText(DateUtil.getRankTime(data.getActiveTime(),context));
        rankViewHolder.tvRankHeart.setText(data.getLike()+"");

        // The avatar is cropped to a circle, shown without a fade-in, and replaced by rank_top if
        // loading fails.
        Glide.with(context).load(data.getAvatar()).dontAnimate().error(context.getResources().getDrawable(R.drawable.rank_top)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(rankViewHolder.ivRankIcon);

        // The listener is set again on every bind, so a recycled row opens the user now bound to
        // it and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转成长页面
                Intent intent=new Intent(context,GrowthMianRecordActivity.class);
                // The uid is passed as a String extra and the nickname as "uname".
                intent.putExtra("uid",data.getUid()+"");
                intent.putExtra("uname",data.getNickname());
                context.startActivity(intent);
            }
        });

        // A status of 1 means liked. The icon is chosen on every bind because a recycled row may
        // still show the previous item's icon.
        if (data.getStatus()==1){
            setDrawable(rankViewHolder.tvRankHeart,R.drawable.rankred);
        }else{
            setDrawable(rankViewHolder.tvRankHeart,R.drawable.rank_heart);
        }
        //数字点赞
        rankViewHolder.tvRankHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle writes status and like count into the DataBean and updates this row's
                // views directly, without notifying the adapter. Example: an item with like 4 and
                // status 0 becomes like 5 and status 1.
                if (data.getStatus()==1){
                    data.setStatus(0);
                    data.setLike(data.getLike() - 1);
                    setDrawable(rankViewHolder.tvRankHeart,R.drawable.rank_heart);
                    rankViewHolder.tvRankHeart.setText(data.getLike()+"");
                    // Unliking shows a magenta "-1" above the heart, and liking shows a red "+1".
                    mGoodView.setText("-1");
                    mGoodView.setTextColors(Color.MAGENTA);
                    mGoodView.show(rankViewHolder.tvRankHeart);
                    // The request goes out after the local change. The row shows the new count
                    // whatever the server replies.
                    Liked(data);
                }else{
                    data.setStatus(1);
                    data.setLike(data.getLike() + 1);
                    setDrawable(rankViewHolder.tvRankHeart,R.drawable.rankred);
                    rankViewHolder.tvRankHeart.setText(data.getLike()+"");
                    mGoodView.setText("+1");
                    mGoodView.setTextColors(Color.RED);
                    mGoodView.show(rankViewHolder.tvRankHeart);
                    Liked(data);

                }

            }
        });
    }
    /**
     * Liking and unliking send the same map of uid, likedUid and actId. It carries no liked
     * status.
     */
    private void Liked(RankData.DataBean data){
        Map<String ,Object> map=new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        map.put("likedUid",data.getUid()+"");
        map.put("actId",getActId);

        // The request runs on an io thread and its callbacks run on the main thread. Every
        // callback is empty, so neither the reply nor any error is read.
        NetWorkUtil.getInstance().getZallelinApi().huodongliked(map)
                .subscribeOn(Schedulers.io()) //子线程访问网络
                .observeOn(AndroidSchedulers.mainThread()) //回调到主线程
                .subscribe(new Observer<Activitvtiesmsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Activitvtiesmsg rankactivitydata) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * setCompoundDrawables draws a drawable using the bounds it already has, so they are set first
     * to the drawable's minimum size. The fourth argument is the bottom slot, so the icon appears
     * below the like count.
     */
    private void setDrawable(TextView view, int resid){
        Drawable drawableRight = context.getResources().getDrawable(
                resid);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());
        view.setCompoundDrawables(null, null, null, drawableRight);
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RankViewHolder rankViewHolder = new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rankactivity, viewGroup, false));
        return rankViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list from updateData shows as empty instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }



    /**
     * ButterKnife.bind in the constructor fills these fields from item_rankactivity, so the fields
     * are usable as soon as onCreateViewHolder returns.
     */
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


        RankViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
