/*
 * Shows a list of Activitities entries as image-only RecyclerView rows. SetData swaps in the
 * caller's list and redraws. onBindViewHolder loads each entry's url into the row's image. A tap
 * on a row hands the entry and its position to an optional OnItemClickListener.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Activitities;

import java.util.ArrayList;
import java.util.List;

public class ActivitvtiesAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Stays null until set. It is checked at tap time, and taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener = null;
    List<Activitities> Details;
    Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ActivitvtiesAdapter(Context context) {
        this.context = context;
        Details = new ArrayList<>();
    }

    public void SetData(List<Activitities> list) {
        this.Details = list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activitys, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final Activitities sleepDetail = Details.get(position);
        ViewHolder contentViewHolder = (ViewHolder) holder;

        // The request skips both the memory cache and the disk cache, so each bind fetches the url
        // again. A failed load shows the hometitle drawable.
        Glide.with(context).load(sleepDetail.getUrl()).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).error(context.getResources().getDrawable(R.drawable.hometitle))
                .into(contentViewHolder.imageview);
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick( sleepDetail,position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A list set to null through SetData yields zero rows instead of a crash.
        return Details == null ? 0 : Details.size();
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_img)
        ImageView imageview;

        /**
         * ButterKnife.bind fills imageview through ActivitvtiesAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Activitities activities, int position);
    }
}
