/*
 * Shows a list of numbered watch-face style images and puts a tick overlay on the selected row.
 * Each image is looked up by a resource name built from a prefix plus the row index. A click on
 * any row other than 0 makes it the selection. Every click rebinds all rows and reports the index
 * to the listener set with setOnContactClickListener. setSelectedPosition takes a value offset by
 * 0x40 and turns it into a row index. Only the four-argument constructor sets the name prefix,
 * tick drawable and margin; the one-argument one sets just the count.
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
import com.zallelin.jclife.utils.ScreenUtils;

public class WatchFaceStyleCustomAdapter extends RecyclerViewBaseAdapter {

    int size;
    /**
     * -1 means no row is selected, because it never equals a bound position and so every tick
     * stays hidden.
     */
    int selectedPosition=-1;
    String drawableName;
    int selectedDrawableId;
    int topMargin;

    public WatchFaceStyleCustomAdapter(Object obj) {
        super(obj);
        // obj must be a non-null Integer, or the cast and unboxing throw.
        size=(int)obj;
    }

    public WatchFaceStyleCustomAdapter(int size1, String drawableName, int checkedDrawableId,int topMargin) {
        this.size =size1;
        this.drawableName= drawableName;
        this.selectedDrawableId = checkedDrawableId;
        this.topMargin = topMargin;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_watchface_style;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        WatchDaceStyleViewHolder    holders= (WatchDaceStyleViewHolder)holder;

        Context context = holder.itemView.getContext();
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 can never become the selection, but clicking it still rebinds the list and
                // notifies the listener.
                if (position!=0){
                    selectedPosition = position;
                }
                // Rebinding every row is what hides the old tick and shows the new one.
                notifyDataSetChanged();
                if (listener !=null){
                    listener.onItemClick(position);
                }
            }
        });

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holders.ImageViewStyle.getLayoutParams();
        // topMargin is passed through ScreenUtils.dip2px before being applied as the image's top
        // margin.
        layoutParams.topMargin = ScreenUtils.dip2px(context,topMargin);
        holders.ImageViewStyle.setLayoutParams(layoutParams);
        // INVISIBLE rather than GONE keeps the overlay's space in the layout whether or not the
        // row is selected.
        holders.ImageViewStyleSelected.setVisibility(position==selectedPosition?View.VISIBLE:View.INVISIBLE);
        holders.ImageViewStyleSelected.setImageResource(selectedDrawableId);

        // The name is prefix plus index: with prefix P at position 3 the lookup is "P3" among
        // drawables. getIdentifier returns 0 when no such resource exists.
        int drawableId = context.getResources().getIdentifier(drawableName+position,"drawable",context.getPackageName());
        holders.ImageViewStyle.setImageResource(drawableId);
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    /**
     * Callers pass the index plus 0x40. For example, 0x43 selects row 3, while any value below
     * 0x40 is ignored and leaves the selection unchanged.
     */
    public void setSelectedPosition(int position) {
        if(position<0x40){
            return;
        }
        this.selectedPosition = position-0x40;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseViewHolder baseViewHolder = new WatchDaceStyleViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public int getItemCount() {
        return size ;
    }
    public class WatchDaceStyleViewHolder extends BaseViewHolder {

        @BindView(R.id.ImageView_style)
        ImageView ImageViewStyle;

        @BindView(R.id.iv_style_selected)
        ImageView ImageViewStyleSelected;

        @BindView(R.id.ConstraintLayout)
        ConstraintLayout constraintLayout;

        public WatchDaceStyleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface onItemClickListener{
        void onItemClick(int position);
    }

    onItemClickListener listener;

    /**
     * Only one listener is kept; a later call replaces it, and null turns callbacks off.
     */
    public void setOnContactClickListener(onItemClickListener listener){
        this.listener = listener;
    }
}
