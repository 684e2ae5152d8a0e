/*
 * Shows a fixed three-row temperature breakdown. Each row pairs a label from temp_detailArray and
 * a threshold range with the count for that row and its share of the total as a whole percentage.
 * setData stores the counts, sums them into totalCount and redraws. Binding then reads the counts
 * by row index and shows "--" until data arrives or when the total is zero.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ResolveData;

import java.text.NumberFormat;
import java.util.Locale;

public class TempHistoryDetailAdapter extends RecyclerView.Adapter {
	private boolean isNoData = true;
	private static final String TAG = "MusicAdapter";
	/**
	 * Indexed by row position 0 to 2, so a non-null array needs at least three entries.
	 */
	int[] tempDetails;
	float totalCount;
	/**
	 * Row 0 shows "<" with entry 0, row 1 shows entries 1 and 2 joined by "~", and row 2 shows ">"
	 * with entry 3, each passed through ResolveData.getShowTempUnit.
	 */
	float[] tempArray = {36.4f,36.5f,37.2f,37.3f};
	public TempHistoryDetailAdapter() {
		// English percent format with no fraction digits, so 1 out of 3 (0.333) shows as "33%".
		numberFormat = NumberFormat.getPercentInstance(Locale.ENGLISH);
		numberFormat.setMaximumFractionDigits(0);
	}
	NumberFormat numberFormat;

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_detail, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position) {
		String valueText = "--";
		String preText = "--";
		if (tempDetails != null) {
			int value = tempDetails[position];
			valueText = String.valueOf(value);
			// Skips the percentage when the total is zero, so all-zero counts keep "--" instead of
			// a division result.
			if (totalCount != 0) {
				preText = numberFormat.format(value / totalCount);
			}
		}
		ViewHolder viewHolder = (ViewHolder) holder;
		String[] strings = holder.itemView.getContext().getResources().getStringArray(R.array.temp_detailArray);
		String rangString = "";
		if(position == 0){
			rangString = "<"+(ResolveData.getShowTempUnit(tempArray[0]));
		}else if(position == 1){
			// The middle row's range starts with a line break, so it appears under its label.
			rangString = "\n"+(ResolveData.getShowTempUnit(tempArray[1]))
					+"~"+(ResolveData.getShowTempUnit(tempArray[2]));
		}else{
			rangString = ">"+(ResolveData.getShowTempUnit(tempArray[3]));
		}
		viewHolder.tvSleepDetialTitle.setText(strings[position] + rangString);
		viewHolder.tvSleepDetialContent.setText(valueText);
		viewHolder.tvSleepDetialLimit.setText(preText);
	}

	/**
	 * The array must be non-null, since the loop reads it directly. For example {2,5,1} sums to 8,
	 * so row 1 shows "5" and 0.625 formats as "62%".
	 */
	public void setData(int[] bytes) {
		this.tempDetails = bytes;
		this.totalCount = 0;
		for (int i : bytes) {
			this.totalCount = this.totalCount + i;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// Always three rows, however long the array is.
		return 3;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_sleepDetial_title)
		TextView tvSleepDetialTitle;
		@BindView(R.id.tv_sleepDetial_content)
		TextView tvSleepDetialContent;
		@BindView(R.id.tv_sleepDetial_limit)
		TextView tvSleepDetialLimit;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
