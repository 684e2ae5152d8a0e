/*
 * Shows a fixed set of sixteen yoga images, each loaded by the resource name "yoga_" plus its
 * index. The selected row swaps to its "_selected" variant. Tapping an image that is not already
 * selected passes its index to the listener but does not change the selection itself. The caller
 * must call setSelected to move the highlight, which rebinds every row. The width goes to the base
 * class and is also kept in a field.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

public class YogaAdapter extends RecyclerViewBaseAdapter {

    private final static String TAG = "YogaAdapter";
    /**
     * -1 means nothing is selected, so every row shows its plain image.
     */
    private int selectedPosition =-1;
    int   mRecyclerViewWidth ;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    ItemClickListener itemClickListener;
    public YogaAdapter(int width) {
        super(width);
        mRecyclerViewWidth = width;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_yoga;
    }


    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        Log.i(TAG, "bindData: "+position);
        YogaViewHolder holders=(YogaViewHolder)holder;
        Context context = holder.itemView.getContext();
        // Position 5 gives "yoga_5", or "yoga_5_selected" when it is the selected row.
        String drawableName = "yoga_"+position;
        if (position== selectedPosition){
            drawableName = drawableName+"_selected";
        }
        int drawableId = context.getResources().getIdentifier(drawableName,"drawable",context.getPackageName());

        holders.ivYoga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected is ignored, so the listener only hears
                // about changes.
                if(itemClickListener!=null && selectedPosition!=position){
                    itemClickListener.onItemClick(position);
                }
            }
        });
        holders.ivYoga.setImageResource(drawableId);

    }

    public void setSelected(int position) {
        // Returns early so an unchanged selection causes no full rebind.
        if(selectedPosition==position){
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflaterView(parent,viewType);
        return new YogaViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener mlistener){
        this.itemClickListener =mlistener;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 16 whatever the width, so drawables for indices 0 through 15 are
        // looked up.
        return 16;
    }


    class  YogaViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_yoga)
        ImageView ivYoga;

        public YogaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
