/*
 * Shows a fixed row of preset dial faces, each loaded by Glide from a drawable named after its
 * position, and marks one as chosen. A tap stores the new selected position, passes that position
 * and the resolved drawable id to the registered listener, then redraws every row so only the
 * chosen one shows its check image. setSelectedPosition moves the choice from outside in the same
 * way. The isCircleWatch flag picks both the check image and whether faces are cropped to a circle
 * or given rounded corners.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.DialResponse;

import java.util.List;

public class DiyFaceDefalutAdapter extends RecyclerViewBaseAdapter<DialResponse.DataBean.DialBean> {
    final int ViewTypeTitle = 0,ViewTypeContent=1;


    public DiyFaceDefalutAdapter(List<DialResponse.DataBean.DialBean> dataList) {
        super(dataList);


    }



    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        bindDial(holder, position);

    }

    public static final int Type_Title = 1;
    public static final int Type_Content = 0;
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_diy;
    }

    public DiyFaceDefalutAdapter(boolean isCircleWatch) {
        this.isCircleWatch=isCircleWatch;
    }

    int type=0;
    boolean isCircleWatch;
    void bindDial(BaseViewHolder holder, int position){
        DialViewHolder dialViewHolder=(DialViewHolder) holder;
        Context context = dialViewHolder.itemView.getContext();
        // The name is built from the position, so position 2 looks up "diy_face_2". getIdentifier
        // yields 0 when no such drawable exists.
        int id = context.getResources().getIdentifier("diy_face_"+position, "drawable",context.getPackageName());
        dialViewHolder.ImageViewStyle.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            selectedPosition= dialViewHolder.getAdapterPosition();
            if(itemClickListener!=null){
                itemClickListener.onDiyPicSelected(position,id);
            }
            // A full redraw is needed because the previously selected row must hide its overlay as
            // well.
            notifyDataSetChanged();
         }
        });

        dialViewHolder.ImageViewStyleSelected.setImageResource(isCircleWatch?R.drawable.diy_selected_defalut:R.drawable.diy_selected);
        dialViewHolder.ImageViewStyleSelected.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        // Round watches get a circle crop, and others keep a rectangle with 26-pixel rounded
        // corners.
        RequestOptions requestOptions  =RequestOptions.bitmapTransform(isCircleWatch?new CircleCrop():new RoundedCorners(26));
        Glide.with(context).load(id).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(dialViewHolder.ImageViewStyle);



    }


     @Override
     public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialViewHolder(getInflaterView(parent,viewType));

     }

    @Override
    public int getItemCount() {
        // The count is fixed at three, so faces 0 to 2 are shown whatever list was passed in.
        return 3;
    }


    public class DialViewHolder extends BaseViewHolder{
          @BindView(R.id.ImageView_style)           ImageView ImageViewStyle;
          @BindView(R.id.iv_style_selected)         ImageView ImageViewStyleSelected;
          public DialViewHolder (View view){
              super(view);
              ButterKnife.bind(this,view);

          }

    }

    /**
     * Starts at 0, so the first face is marked until a tap or setSelectedPosition changes it.
     */
    int  selectedPosition=0;
     public void setSelectedPosition(int position){
        this.selectedPosition=position;
        notifyDataSetChanged();
     }
     ItemClickListener itemClickListener;
    public interface ItemClickListener {
        void onDiyPicSelected(int pos,int image);

    }


    public void setOnItemClickListener(ItemClickListener listener){
        this.itemClickListener =listener;
    }

}
