/*
 * Shows watch-face styles as images looked up by drawableName plus the position, and marks the
 * tapped row with selectedDrawableId. A tap stores the position as selectedPosition, redraws so
 * only that row shows the marker, and reports the position to the listener. The last row shrinks
 * to zero size when the current device has no DIY watch face. The four-argument constructor sets
 * every drawing setting, while the single-argument one sets only size.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.ScreenUtils;

public class WatchFaceStyleAdapter extends RecyclerViewBaseAdapter {

	/**
	 * Row count. size - 1 is also the position that collapses without a DIY watch face.
	 */
	int		size;
	
	
	/**
	 * data must be an Integer. Unboxing throws on null, and the cast throws on any other type.
	 */
	public WatchFaceStyleAdapter( Object data) {
		super(data);
		size=(Integer) data;
	}
	
	public WatchFaceStyleAdapter(int size,String drawableName,int selectedDrawableId,int topMargin){
		this.size=size;
		this.drawableName=drawableName;
		this.selectedDrawableId=selectedDrawableId;
		this.topMargin=topMargin;
	}

	@Override
	 protected void bindData(final BaseViewHolder holder,
			final int position) {
		WatchDaceStyleViewHolder watchFaceStyleViewHolder = (WatchDaceStyleViewHolder) holder;
        Context mContext = holder.itemView.getContext();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// position is the value captured when the row was bound, so the click selects that
				// row.
				selectedPosition = position;
				notifyDataSetChanged();
				if (listener != null) {
					listener.onItemClick(position);
				}
			}
		});
        
		ConstraintLayout.LayoutParams imageViewLayoutParams=(ConstraintLayout.LayoutParams) watchFaceStyleViewHolder.ImageViewStyle.getLayoutParams();
		// Converts the dp margin to pixels for the current screen before applying it.
		imageViewLayoutParams.topMargin =ScreenUtils.dip2px(mContext, topMargin);
		watchFaceStyleViewHolder.ImageViewStyle.setLayoutParams(imageViewLayoutParams);
		watchFaceStyleViewHolder.ImageViewStyleSelected.setImageResource(selectedDrawableId);
		watchFaceStyleViewHolder.ImageViewStyleSelected.setVisibility( position==selectedPosition?View.VISIBLE:View.INVISIBLE);
		// The drawable name is drawableName followed by the position number, found by name at
		// runtime.
		int resourceId = mContext.getResources().getIdentifier(drawableName + position, "drawable", mContext.getPackageName());
		watchFaceStyleViewHolder.ImageViewStyle.setImageResource(resourceId);
		
		showLastView(position,watchFaceStyleViewHolder.itemView.getLayoutParams(),watchFaceStyleViewHolder);
		
        
		
	}
	
	
	/**
	 * Reuses the holder's own layout params. Both branches set width and height, so a recycled row
	 * that had been collapsed is restored.
	 */
	void showLastView(int position,ViewGroup.LayoutParams layoutParams,WatchDaceStyleViewHolder watchDaceStyleViewHolder){
		ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
		// The last row collapses to 0×0 when the current device has no DIY watch face.
		// getZallelinDevice must not return null here.
		if(position == size-1 && !zallelinDevice.hasDiyWatchFace()){
			layoutParams.height = 0 ;
			layoutParams.width = 0 ;
		}else{
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT ;
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT ;
		}
		watchDaceStyleViewHolder.itemView.setLayoutParams(layoutParams);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				getLayoutId(viewType), parent, false);
		BaseViewHolder holder = new WatchDaceStyleViewHolder(view);
		return holder;
	}

	int selectedPosition = -1;

	/**
	 * Values above 64 are clamped to the last row. For example, 100 with size 12 becomes 11.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition > 64 ? getItemCount() - 1
				: selectedPosition;
		notifyDataSetChanged();
	}
 
	@Override
	public int  getItemCount() {
		return size;
	}

	public interface onItemClickListener {
		void onItemClick(int position);
	}

	onItemClickListener listener;

	public void setOnContactClickListener(onItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected int getLayoutId(int viewType) {
		return R.layout.item_watchface_style;
	}

	public class WatchDaceStyleViewHolder extends BaseViewHolder {
		@BindView(R.id.ImageView_style)
		ImageView ImageViewStyle;
		@BindView(R.id.iv_style_selected)
		ImageView ImageViewStyleSelected;
		@BindView(R.id.ConstraintLayout)
		ConstraintLayout ConstraintLayout;

		public WatchDaceStyleViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	int  topMargin;  //以dp为单位
	/**
	 * Name prefix for the style drawables. The position number is appended when binding.
	 */
	String drawableName; 
	/**
	 * Drawable shown on the selected row's marker image.
	 */
	int selectedDrawableId;  
}
