/*
 * Draws a given number of identical ECG indicator images and highlights the one at checkPosition.
 * Callers move the highlight with setCheckPosition, which redraws every row.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

public class EcgShowAdapter extends RecyclerViewBaseAdapter<Integer> {
    /**
     * The Integer is the item count that getItemCount returns, so passing 5 gives five images.
     */
    public EcgShowAdapter(Integer data) {
        super(data);
        size = data;
    }

    /**
     * Index of the highlighted image. It starts at 0, so the first image is highlighted until
     * setCheckPosition changes it.
     */
    int checkPosition=0;

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }
    private  int size ;
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final EcgHolder ecgHolder= (EcgHolder) holder;
        ecgHolder.iv_show.setImageResource(position==checkPosition?R.drawable.item_ecg_show_selected:R.drawable.item_ecg_show);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new EcgHolder(view);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_ecg_show;
    }

    public class EcgHolder extends BaseViewHolder {
        @BindView(R.id.iv_ecgadapter_show)
        ImageView iv_show;

        public EcgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }





    }
}
