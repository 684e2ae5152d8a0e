/*
 * Lists teams, one row per teamData entry, each with a name and a button. setData swaps the whole
 * list and redraws, and onBindViewHolder wires each button to report its bound entry and position
 * to the listener registered through setOnItemClickListener.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.teamData;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队页面适配器
 */
public class TeamAdapter extends RecyclerView.Adapter {
    private OnItemClickListener onItemClickListener = null;
    /**
     * Starts empty, so the item count is zero before setData; setData may also store null, which
     * getItemCount treats as empty.
     */
    List<teamData> sleepDetails = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teamname)
        TextView teamname;
        @BindView(R.id.injion)
        Button injion;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final teamData sleepDetail = sleepDetails.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Removes each two-character backslash-n sequence, so a name stored as Red\nTeam with a
        // literal backslash shows as RedTeam.
        viewHolder.teamname.setText(sleepDetail.getName().replace("\\n",""));
        viewHolder.injion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, not at bind time, so a listener set
                // after binding still receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(sleepDetail, position);
                }
            }
        });
    }

    public void setData(List<teamData> data) {
        sleepDetails = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (sleepDetails == null) {
            return 0;
        }
        return sleepDetails.size();
    }

    public interface OnItemClickListener {
        void onItemClick(teamData data, int position);
    }
}
