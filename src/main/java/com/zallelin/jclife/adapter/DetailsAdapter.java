/*
 * Lists the users who joined, each row showing a round avatar, the nickname and an initiator
 * badge. SetData swaps in a new list and redraws. onBindViewHolder reads the row's JoinUserData
 * and fills the single ViewHolder type created by onCreateViewHolder.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Createddata;
import com.zallelin.jclife.model.JoinUserData;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private OnItemClickListener onItemClickListener=null;
    List<JoinUserData> Details;
    Context context;
    public DetailsAdapter(Context context) {
        this.context=context;
        // Starts with an empty list so the count is zero before SetData.
        Details=new ArrayList<>();
    }
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.onItemClickListener=listener;

    }
    public interface OnItemClickListener
    {
        void onItemClick(Createddata createddata, int position);
    }
    public void SetData(List<JoinUserData> list)
    {
        // The list reference is stored as given; null is accepted and counts as zero rows.
        this.Details=list;
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_details,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        JoinUserData data=Details.get(position);
        ViewHolder holder1 = (ViewHolder) holder;
        // Avatars are scaled to 40dp by 40dp, circle cropped and cached as source data on disk;
        // the same drawable serves as placeholder and error image.
        Glide.with(context).load(data.getAvatar()).dontAnimate().override(ScreenUtils.dip2px(context, 40), ScreenUtils.dip2px(context, 40)).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(context.getResources().getDrawable(R.drawable.rank_top)).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(context.getResources().getDrawable(R.drawable.rank_top)).into(holder1.imageview);
        holder1.title_name.setText(data.getNickname());
        // Only rows whose tag matches the fixed initiator value show the badge; INVISIBLE keeps
        // its space so names stay aligned.
        if (data.getTag().equals("发起者")) {
            holder1.initiator.setVisibility(View.VISIBLE);
        }else{
            holder1.initiator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return Details==null?0:Details.size();
    }
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_cearted)
        ImageView imageview;
        @BindView(R.id.title_name)
        TextView title_name;
        @BindView(R.id.initiator)
        TextView initiator;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }}
}
