/*
 * Shows watch-face dials as a grid of preview images broken up by section titles, and tracks one
 * selected dial. Each DialBean's type picks the row kind: type 1 becomes a title row, all others a
 * dial row. getLayoutId and onCreateViewHolder turn that kind into a layout and holder. Tapping a
 * dial stores its position in selectedPosition and redraws, so only that row shows the mark.
 * getLanguageUrl then returns the chosen bean.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.DialResponse;

import java.util.List;

public class DialAdapter extends RecyclerViewBaseAdapter<DialResponse.DataBean.DialBean> {
    /**
     * -1 means nothing is selected; getLanguageUrl returns null in that state.
     */
    int selectedPosition = -1;

    public DialAdapter() {
    }

    public DialAdapter(List<DialResponse.DataBean.DialBean> dialList) {
        super(dialList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == ViewTypeTitle) {
            String title = mDataList.get(position).getTitle();
            DialTitleViewHolder dialTitleViewHolder = (DialTitleViewHolder) holder;
            dialTitleViewHolder.textItemOther.setText(title);
        } else {
            bindDial(holder, position);
        }
    }

    void bindDial(BaseViewHolder holder, final int position) {
        final DialViewHolder dialViewHolder = (DialViewHolder) holder;
        DialResponse.DataBean.DialBean dialBean = mDataList.get(position);
        dialViewHolder.ImageViewStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getAdapterPosition gives the row's position at tap time rather than the
                // bind-time one; the full refresh moves the mark off the previous row.
                selectedPosition = dialViewHolder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });

        // The mark image is taken from the current device on every bind, so it follows whichever
        // device MyApplication reports.
        dialViewHolder.ImageViewStyleSelected.setImageResource(MyApplication.getZallelinDevice().getSelectedDrawableId());
        dialViewHolder.ImageViewStyleSelected.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        String img = dialBean.getImg();
        Glide.with(dialViewHolder.itemView.getContext()).load(img).diskCacheStrategy(DiskCacheStrategy.ALL).into(dialViewHolder.ImageViewStyle);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case ViewTypeContent:
                baseViewHolder = new DialViewHolder(getInflaterView(parent, viewType));
                break;
            case ViewTypeTitle:
                baseViewHolder = new DialTitleViewHolder(getInflaterView(parent, viewType));
                break;
            default:
                break;
        }
        return baseViewHolder;
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    public void setDialList(List<DialResponse.DataBean.DialBean> dialList) {
        // The selection index is left unchanged when the list is replaced.
        this.mDataList = dialList;
        notifyDataSetChanged();
    }

    public DialResponse.DataBean.DialBean getLanguageUrl() {
        if (mDataList != null && selectedPosition != -1) {
            DialResponse.DataBean.DialBean dialBean = mDataList.get(selectedPosition);
            return dialBean;
        } else {
            return null;
        }

    }


    public static final int Type_Title = 1;
    public static final int Type_Content = 0;
    int type = Type_Content;
    /**
     * These row-kind ids differ from the Type_ constants: a bean with type 1 maps to
     * ViewTypeTitle, which is 0.
     */
    final int ViewTypeTitle = 0;
    final int ViewTypeContent = 1;

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getType() == 1 ? ViewTypeTitle : ViewTypeContent;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Dial rows and any unknown kind use the style layout; only title rows use item_other.
        int layoutId = R.layout.item_onlinewatchface_style;
        switch (viewType) {
            case ViewTypeContent:
                layoutId = R.layout.item_onlinewatchface_style;
                break;
            case ViewTypeTitle:
                layoutId = R.layout.item_other;
                break;
            default:
                break;
        }
        return layoutId;
    }

    public class DialViewHolder extends BaseViewHolder {

        @BindView(R.id.ImageView_style)
        ImageView ImageViewStyle;
        @BindView(R.id.iv_style_selected)
        ImageView ImageViewStyleSelected;

        public DialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class DialTitleViewHolder extends BaseViewHolder {

        @BindView(R.id.text_item_other)
        TextView textItemOther;

        public DialTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
