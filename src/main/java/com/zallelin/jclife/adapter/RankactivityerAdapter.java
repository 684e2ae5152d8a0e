/*
 * Shows activity-ranking rows in a RecyclerView from a list of RankData.DataBean. updateData swaps
 * the list, onCreateViewHolder inflates item_rankactivity into a RankViewHolder, and
 * onBindViewHolder writes rank, colours, name, distance with a unit from string resources, days,
 * pace as minutes and seconds, active time, like count and a round avatar. A row tap opens
 * GrowthMianRecordActivity for that user. A heart tap toggles the liked state and count on the
 * DataBean itself, animates +1 or -1 on the shared GoodView, and sends the like through Liked with
 * the constructor's activity id.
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

public class RankactivityerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    /**
     * Empty until updateData runs, which stores the caller's list as is. Null is allowed and
     * counts as zero rows.
     */
    List<RankData.DataBean> mDataList;
    /**
     * One GoodView instance shared by every row's like animation.
     */
    GoodView mGoodView;
    /**
     * The activity id, sent as actId in each like request.
     */
    String getActId;
    public RankactivityerAdapter(Context context,String actId) {
        this.context = context;
        mDataList = new ArrayList<>();
        this.getActId = actId;
        mGoodView= new GoodView(this.context);
    }


    /**
     * Replaces the list and redraws all rows. The list is not copied, so the caller's later edits
     * appear on the next bind.
     */
    public void updateData(List<RankData.DataBean> results) {
        this.mDataList = results;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder,final int position) {
        final RankData.DataBean data=mDataList.get(position);
        RankViewHolder rankViewHolder=(RankViewHolder) holder;
        // The top three rows hide their number but keep its space. position+1 makes row 0 show
        // "1".
        rankViewHolder.tvRankLevel.setVisibility(position<3?View.INVISIBLE:View.VISIBLE);
        rankViewHolder.tvRankLevel.setText(position+1+"");

        int textColor;
        // Rows 0 to 2 take a background named rank_1 to rank_3, looked up at runtime, and white
        // text. If a name is not found, getIdentifier gives 0 and the background is cleared.
        if(position<3){
            int resId = context.getResources().getIdentifier("rank_"+(position+1), "drawable", context.getPackageName());
            rankViewHolder.itemView.setBackgroundResource(resId);
            textColor=Color.WHITE;
        }else{
            // Resets the background and text colour because this holder may have shown a top-three
            // row before.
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
        // Here pace counts plain seconds. For pace 330, second is 330 % 60 = 30 and minute is 330
        // / 60 = 5.
        int second=pace%60;
        int minute=pace/60;
        NumberFormat numberFormat = ResolveData.getNumberFormat(2);
        // The distance unit comes from the distance_unir string resource.
        rankViewHolder.tvRankDistance.setText(numberFormat.format(distance)+" "+context.getResources().getString(R.string.distance_unir));
        rankViewHolder.tvRankStep.setText(data.getDays()+context.getResources().getString(R.string.day));
        // Each value is zero-padded to at least two digits: minute 5 and second 30 print as
        // 05'30". Pace 6000 prints as 100'00".
        String paceStr=String.format("%1$02d'%2$02d\"",minute,second);
        rankViewHolder.tvRankPace.setText(paceStr);
        // Active time is formatted by DateUtil.getRankTime, which also receives the context.
        rankViewHolder.tvRankDuration.setText(DateUtil.getRankTime(data.getActiveTime(),context));
        rankViewHolder.tvRankHeart.setText(data.getLike()+"");

        // Loads the avatar as a circle with no fade-in. The rank_top drawable is shown if loading
        // fails.
        Glide.with(context).load(data.getAvatar()).dontAnimate().error(context.getResources().getDrawable(R.drawable.rank_top)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(rankViewHolder.ivRankIcon);

        // Set again on each bind so that a recycled row opens the user it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转成长页面
                Intent intent=new Intent(context,GrowthMianRecordActivity.class);
                // The uid goes as a String extra and the nickname as "uname".
                intent.putExtra("uid",data.getUid()+"");
                intent.putExtra("uname",data.getNickname());
                context.startActivity(intent);
            }
        });

        // Status 1 marks a liked row and gets the rankred icon. The icon is set on every bind
        // because holders are reused.
        if (data.getStatus()==1){
            setDrawable(rankViewHolder.tvRankHeart,R.drawable.rankred);
        }else{
            setDrawable(rankViewHolder.tvRankHeart,R.drawable.rank_heart);
        }
        //数字点赞
        rankViewHolder.tvRankHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the status between 1 and 0 and moves the like count by one on the
                // DataBean, then updates only this row's heart. For example, like 4 with status 1
                // becomes like 3 with status 0.
                if (data.getStatus()==1){
                    data.setStatus(0);
                    data.setLike(data.getLike() - 1);
                    setDrawable(rankViewHolder.tvRankHeart,R.drawable.rank_heart);
                    rankViewHolder.tvRankHeart.setText(data.getLike()+"");
                    // The unlike animation shows a magenta "-1", and the like animation shows a
                    // red "+1".
                    mGoodView.setText("-1");
                    mGoodView.setTextColors(Color.MAGENTA);
                    mGoodView.show(rankViewHolder.tvRankHeart);
                    // Sent after the view has changed. The row keeps its new count whatever the
                    // server returns.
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
     * Builds the request from the user id returned by NetWorkUtil.getUserId, the liked user's uid
     * and the activity id. Like and unlike send the same fields.
     */
    private void Liked(RankData.DataBean data){
        Map<String ,Object> map=new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        map.put("likedUid",data.getUid()+"");
        map.put("actId",getActId);

        // The call runs on an io thread and reports back on the main thread. All four callbacks
        // are empty, so the reply and any error go unread.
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
     * The bounds must be set before setCompoundDrawables, which draws using the drawable's
     * existing bounds. The fourth slot is the bottom, so the icon sits below the text.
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
        // A null list from updateData counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }



    /**
     * ButterKnife.bind fills these fields in the constructor, before any call to onBindViewHolder.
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
