/*
 * RecyclerView adapter for a single-choice list of Search entries. Each row shows the entry's name
 * and info, plus a check mark only while the entry is checked. When a listener is set, tapping a
 * row sets the checked flag on that entry, clears it on all others, redraws every row and then
 * reports the entry and its position. SetData replaces the whole list.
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

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Search;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<BaseViewHolder>{
    /**
     * Without a listener, taps change nothing, not even the selection.
     */
    private OnItemClickListener onItemClickListener = null;
    Context context;
    List<Search> Details ;
    public SearchAdapter(Context context) {
        this.context = context;
        Details = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(Search search, int position);
    }

    /**
     * Keeps the caller's list itself and redraws every row. A null list yields zero rows through
     * getItemCount.
     */
    public void SetData(List<Search> details){
        this.Details = details;
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final Search sleepDetail = Details.get(position);
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.locatin_name.setText(sleepDetail.getName());
        viewHolder.locatin_info.setText(sleepDetail.getInfo());
        // Visibility is set in both branches because holders are reused for other entries.
        if(sleepDetail.isCheck()){
            viewHolder.imageview.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imageview.setVisibility(View.GONE);
        }

        // The listener captures the position at bind time. Every tap ends in notifyDataSetChanged,
        // which rebinds each row with a fresh position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Only the tapped index ends up checked. For example, tapping position 2 in a
                    // four-entry list leaves the entries unchecked, unchecked, checked, unchecked.
                    for (int i = 0; i < Details.size(); i++) {
                        if(i==position){
                            Details.get(i).setCheck(true);
                        }else{
                            Details.get(i).setCheck(false);
                        }
                    }
                    notifyDataSetChanged();
                    // The callback runs after the flags are updated and a redraw is requested, so
                    // the listener already sees the new selection state.
                    onItemClickListener.onItemClick(sleepDetail, position);

                }
            }
        });

    }
    @Override
    public int getItemCount() {
        return Details == null?0:Details.size();
    }



    /**
     * The three fields are filled by the generated SearchAdapter$ViewHolder_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.locatin_name)
        TextView locatin_name;@BindView(R.id.locatin_info)
        TextView locatin_info;@BindView(R.id.checkok)
        ImageView imageview;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
