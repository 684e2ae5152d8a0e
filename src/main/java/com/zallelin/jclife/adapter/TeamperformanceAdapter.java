/*
 * Displays team performance entries in a RecyclerView, one row per entry, showing the team name,
 * like count, rank text, rank badge and like state. Tapping the view with id centen_Rt opens
 * SquadlistActivity with the entry as an extra. Tapping the teamtileRt view goes to the optional
 * OnItemClickListener. Toggling the like button changes the entry's count and status in memory and
 * updates the count text at once. It then posts uid, teamId and actId to the liked endpoint
 * through Liked, whose observer callbacks are empty. setdta replaces the whole list and redraws.
 */
package com.zallelin.jclife.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.SquadlistActivity;
import com.zallelin.jclife.model.Activitvtiesmsg;
import com.zallelin.jclife.model.Teamperformance;
import com.zallelin.jclife.view.likebutton.LikeButton;
import com.zallelin.jclife.view.likebutton.OnLikeListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamperformanceAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Null until setOnItemClickListener is called; clicks on teamtileRt are ignored while it is
     * null.
     */
    private OnItemClickListener onItemClickListener = null;
    private List<Teamperformance> mData;

    public TeamperformanceAdapter(Activity context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so getItemCount and every bind
     * read that same list afterwards.
     */
    public void setdta(List<Teamperformance> teamperformances) {
        this.mData = teamperformances;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teamperformance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        RelativeLayout centen_Rt = holder.itemView.findViewById(R.id.teamtileRt);
        holder.itemView.setTag(position);
        centen_Rt.setTag(position);
        ImageView title_img = holder.itemView.findViewById(R.id.title_img);
        TextView zhandui_name = holder.itemView.findViewById(R.id.zhandui_name);
        LikeButton likebutton = holder.itemView.findViewById(R.id.likebutton);
        LikeButton likebuttoncenten = holder.itemView.findViewById(R.id.likebuttoncenten);
        TextView likecount=holder.itemView.findViewById(R.id.likecount);
        TextView Ranking=holder.itemView.findViewById(R.id.Ranking);
        // Turns each literal backslash-n pair in the stored name into a real line break, so
        // "Red\\nTeam" shows on two lines; a null name shows as empty text.
        if (mData.get(position).getTeamName()!= null) {
            zhandui_name.setText(mData.get(position).getTeamName().replace("\\n", "\n"));
        } else {
            zhandui_name.setText("");
        }
        // A nonzero count is shown via string concatenation, for example 12 becomes "12"; a zero
        // count is written as "0".
        if (mData.get(position).getLiked()!=0){
            likecount.setText(""+mData.get(position).getLiked());
        }else {
            likecount.setText("0");
        }

        // A rank of 0 counts as unranked and leaves the rank text blank.
        if (mData.get(position).getRank()!=0){
            Ranking.setText(""+mData.get(position).getRank());
        }else {
            Ranking.setText("");
        }

        // likedStatus is an int flag, and any nonzero value shows the button as liked.
        likebutton.setLiked(mData.get(position).isLikedStatus()!=0);


        // The extra is read back under the key "teamperformance"; the cast to Serializable fails
        // at runtime unless Teamperformance implements it.
        holder.itemView.findViewById(R.id.centen_Rt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SquadlistActivity.class);
                intent.putExtra("teamperformance", (Serializable) mData.get(position));
                context.startActivity(intent);
            }
        });
        // Each branch checks the stored status first, so a repeated liked or unLiked callback does
        // not count twice. For example, liked 5 with status 0 becomes text "6", stored 6 and
        // status 1; unLiked then goes back to 5 with status 0. Both directions send the same
        // request with no like or unlike flag.
        likebutton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked() {
                if (mData.get(position).isLikedStatus()==0) {
                    // Makes the second like button visible before calling fangfa(2, ...) on it;
                    // the unlike path calls fangfa(1, ...) without changing its visibility.
                    likebuttoncenten.setVisibility(View.VISIBLE);
                    likebuttoncenten.fangfa(2, likebuttoncenten);
                    likecount.setText(""+(mData.get(position).getLiked()+1));
                    mData.get(position).setLiked( (mData.get(position).getLiked()+1));
                    mData.get(position).setLikedStatus(1);

                    Liked(mData.get(position));
                }
            }

            @Override
            public void unLiked() {
                if (mData.get(position).isLikedStatus()==1) {
                    likebuttoncenten.fangfa(1, likebuttoncenten);
                    likecount.setText(""+(mData.get(position).getLiked()-1));
                    mData.get(position).setLiked( (mData.get(position).getLiked()-1));
                    mData.get(position).setLikedStatus(0);

                    Liked(mData.get(position));
                }
            }
        });

        // Ranks 1, 2 and 3 get badges good1, good2 and good3, and any other nonzero rank gets
        // good4. A rank of 0 falls back to good1, the same badge as first place.
        if (mData.get(position).getRank() != 0) {
            switch (mData.get(position).getRank()) {
                case 1:
                    title_img.setImageDrawable(context.getResources().getDrawable(R.drawable.good1));
                    break;
                case 2:
                    title_img.setImageDrawable(context.getResources().getDrawable(R.drawable.good2));
                    break;
                case 3:
                    title_img.setImageDrawable(context.getResources().getDrawable(R.drawable.good3));
                    break;
                default:
                    title_img.setImageDrawable(context.getResources().getDrawable(R.drawable.good4));
                    break;
            }
        } else {
            title_img.setImageDrawable(context.getResources().getDrawable(R.drawable.good1));
        }
        // Passes the teamtileRt view and the bound position to the listener.
        centen_Rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(centen_Rt, position);
                }
            }
        });
    }


    /**
     * Builds an untyped parameter map: uid comes from NetWorkUtil.getUserId(), and teamId and
     * actId are turned into strings by concatenating with an empty string.
     */
    private void Liked(Teamperformance datasbaen) {
        Map map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        map.put("teamId","" + datasbaen.getTeamId());
        map.put("actId","" + datasbaen.getActId());

        // The request runs on the RxJava IO scheduler and delivers on the Android main thread;
        // nothing is done with the response or the error.
        NetWorkUtil.getInstance().getZallelinApi().liked(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activitvtiesmsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Activitvtiesmsg zalleLinResp) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Receives the teamtileRt view that was clicked and the row position captured when it was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
