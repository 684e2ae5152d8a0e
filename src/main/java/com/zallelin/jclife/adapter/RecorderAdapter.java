/*
 * Lists one row's entries as a nested list, showing each Run3's day, its distance followed by a
 * unit string, and its active time formatted by DateUtil.getSecond. RecordAdapter creates one per
 * bind and fills it through updateData, which swaps the list and redraws. Only the first row shows
 * the haochenji view. The item count follows the list size and is 0 while no list is set.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Run3;
import com.zallelin.jclife.utils.DateUtil;

import java.util.List;

public class RecorderAdapter extends RecyclerView.Adapter {

	Context context;
	/**
	 * Null until updateData is called; holds the entries in display order.
	 */
	List<Run3> run3;

	public RecorderAdapter(Context context) {
		this.context = context;
	}

	public void updateData(List<Run3> data) {
		run3 = data;
		notifyDataSetChanged();
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recorder, parent, false);
		return new RankViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (run3==null){
			return;
		}
		RankViewHolder rankViewHolder=(RankViewHolder)holder;
		// The haochenji view is set in both branches because holders are recycled, so a holder
		// that was once row 0 must hide it again at any other position.
		if (position==0){
			rankViewHolder.haochenji.setVisibility(View.VISIBLE);
		}else {
			rankViewHolder.haochenji.setVisibility(View.GONE);
		}
		rankViewHolder.recordvalue.setText(run3.get(position).getDay());
		// The distance is concatenated with the unit string, so the shown text is the distance
		// value followed directly by that unit.
		rankViewHolder.gongli.setText(run3.get(position).getDistance()+context.getResources().getString(R.string.Kilometre));
		rankViewHolder.record_time.setText(DateUtil.getSecond(run3.get(position).getActiveTime()));
	}

	@Override
	public int getItemCount() {
		// Uses the list's own size, so an empty list gives an empty nested list.
		return run3 == null ? 0 : run3.size();
	}

	/**
	 * The fields are package-private so that RecorderAdapter$RankViewHolder_ViewBinding can assign
	 * them during ButterKnife.bind.
	 */
	class RankViewHolder extends BaseViewHolder {
		@BindView(R.id.recordvalue)
		TextView recordvalue;
		@BindView(R.id.haochenji)
		TextView haochenji;
		@BindView(R.id.gongli)
		TextView gongli;
		@BindView(R.id.record_time)
		TextView record_time;


		RankViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
