/*
 * Lists watch display pages, each with a preview image and a switch. The positions that are
 * switched on are kept in list. Binding picks drawable watch_display_<position> or
 * watch_undisplay_<position> depending on whether the position is in the list. Toggling a switch
 * adds or removes that position, passes the whole list to the listener, and redraws. There are 11
 * rows when the current device is a Device1810G01 and 10 otherwise.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.Device1810G01;

import java.util.ArrayList;
import java.util.List;

public class WatchDisplayAdapter extends RecyclerViewBaseAdapter {
	/**
	 * Holds the enabled positions without duplicates. setSelected stores the caller's list itself,
	 * so later toggles change that same list.
	 */
	List<Integer> list = new ArrayList<>();

	@Override
	 protected void bindData(BaseViewHolder holder, final int position) {
		WatchDisplayViewHolder watchFaceStyleViewHolder = (WatchDisplayViewHolder) holder;
		Context mContext = holder.itemView.getContext();
		String fileName = list.contains(position) ? "watch_display_"
				: "watch_undisplay_";
		int resourceId = mContext.getResources().getIdentifier(
				fileName + position, "drawable", mContext.getPackageName());
		watchFaceStyleViewHolder.ivDeviceDisplay.setImageResource(resourceId);
		// The old listener is removed first, so setChecked on a recycled holder does not fire a
		// listener tied to another position.
		watchFaceStyleViewHolder.SwitchCompatDisplay
				.setOnCheckedChangeListener(null);
		watchFaceStyleViewHolder.SwitchCompatDisplay
				.setChecked(list.contains(position));
		watchFaceStyleViewHolder.SwitchCompatDisplay
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isCheck) {
						if (isCheck) {
							if (!list.contains(position)) {
								list.add(position);
							}
						} else {
							// The index is looked up first because list.remove with an int removes
							// by index, not by the Integer value.
							int indexOf = list.indexOf(position);
							if (indexOf != -1) {
								list.remove(indexOf);
							}
						}
						
						if (listener != null) {
							listener.onItemClick(list);
						}
						notifyDataSetChanged();
					}
				});
	}

	public void setSelected(List<Integer> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				getLayoutId(viewType), parent, false);
		BaseViewHolder holder = new WatchDisplayViewHolder(view);
		return holder;
	}

	/**
	 * Values above 64 are clamped to the last row. For example, 100 with 10 rows becomes 9.
	 */
	int selectedPosition = -1;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition > 64 ? getItemCount() - 1
				: selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return MyApplication.getZallelinDevice() instanceof Device1810G01?11:10;
	}

	public interface onItemClickListener {
		void onItemClick(List<Integer> list);
	}

	onItemClickListener listener;

	public void setOnContactClickListener(onItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected int getLayoutId(int viewType) {
		int layoutId = R.layout.item_watchdisplay;
		return layoutId;
	}

	public class WatchDisplayViewHolder extends BaseViewHolder {
		@BindView(R.id.iv_deviceDisplay)
		ImageView ivDeviceDisplay;
		@BindView(R.id.SwitchCompat_display)
		SwitchCompat SwitchCompatDisplay;

		public WatchDisplayViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
