/*
 * Lists team members in a RecyclerView, one row per teamData showing its tag, nickname and
 * liveness value. SetData swaps in the caller's list by reference and rebinds every row.
 * onCreateViewHolder always creates the nested ViewHolder, which onBindViewHolder depends on when
 * it casts the BaseViewHolder back.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Activitities;
import com.zallelin.jclife.model.teamData;

import java.util.ArrayList;
import java.util.List;

public class SquadlistAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    Context context;
    List<teamData> Details;
    private SquadlistAdapter.OnItemClickListener onItemClickListener = null;

    public SquadlistAdapter(Context context) {
        this.context = context;
        this.Details = new ArrayList<>();
    }

    public void setOnItemClickListener(SquadlistAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list object itself; null is allowed, and getItemCount then reports 0.
     */
    public void SetData(List<teamData> Details) {
        this.Details = Details;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SquadlistAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_squalist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {

        final teamData detail = Details.get(position);

        // The cast cannot fail, because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder ViewHolder = (SquadlistAdapter.ViewHolder) holder;

        // Example: tag "A" shows as "A:".
        ViewHolder.tag_name.setText(detail.getTag() + ":");

        ViewHolder.name.setText(detail.getNickname());

        // The activityindex string is followed directly by the liveness value, with no separator
        // added.
        ViewHolder.liveness.setText(context.getResources().getString(R.string.activityindex) + detail.getLiveness());

    }

    @Override
    public int getItemCount() {
        return Details == null ? 0 : Details.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Activitities activitities, int position);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tag_name)
        TextView tag_name;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.liveness)
        TextView liveness;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
