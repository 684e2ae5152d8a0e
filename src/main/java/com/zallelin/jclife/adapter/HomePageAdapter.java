/*
 * Shows the home summary cells, one per position. Each cell's text is a value from datas plus a
 * label, either the list item or, at position 1, the distance label from ResolveData. The position
 * also picks the cell's icon, background ripple, divider visibility and flex basis. Under a
 * FlexboxLayoutManager this lays the cells out as three in the first row and two in the second.
 * setDatas swaps in new values and rebinds every row.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ResolveData;

import java.util.List;

/**
 *
 * 首页数据设置
 */
public class HomePageAdapter extends RecyclerViewBaseAdapter<String> {
    /**
     * Holds the default values shown until setDatas runs. The array is indexed by position, so the
     * list must not have more items than it has entries.
     */
    String[] datas = {"0","0","0","00:00","0"};

    public HomePageAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HomePageViewHolder viewHolder = (HomePageViewHolder) holder ;
        // Text is the value, a space, a newline, then the label. For example, "5" at position 0
        // with label "kcal" renders as "5 \nkcal".
        if (position==1){
            viewHolder.btHomepage.setText(datas[position]+" \n"+ ResolveData.getHomeDistanceLabel());
        }else {
            viewHolder.btHomepage.setText(datas[position]+" \n"+mDataList.get(position));

        }
        setDrawableLeft(viewHolder,position);
        // Hides the horizontal divider at positions 2 and 4, which end each row under the flex
        // basis below. Hides the vertical divider at positions 3 and 4, which form the second row.
        int visibility = (position==4||position==2) ? View.INVISIBLE : View.VISIBLE;
        viewHolder.viewHorizontal.setVisibility(visibility);
        viewHolder.viewVertical.setVisibility(position>2?View.INVISIBLE:View.VISIBLE);


        // The parent layout params are Flexbox params only when the RecyclerView uses
        // FlexboxLayoutManager. In that case, a basis of 0.333 fits three cells per row and 0.5
        // fits two.
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout) viewHolder.btHomepage.getParent()).getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams){
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(position<3?0.333f:0.5f);
        }

    }

    /**
     * Keeps the caller's array, not a copy, and redraws all cells.
     */
    public void setDatas(String[] datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public class HomePageViewHolder extends BaseViewHolder {
        @BindView(R.id.bt_homepage)
        TextView btHomepage;
        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;

        public HomePageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only positions 0 to 4 map to an icon. Any other position leaves redId at 0, and getDrawable
     * then throws Resources.NotFoundException.
     */
    private void setDrawableLeft(HomePageViewHolder viewHolder, int position){
        int redId = 0;
        Context context = viewHolder.itemView.getContext();
        switch (position){
            case 0:
                redId = R.drawable.home_cal;
                break;
            case 1:
                redId = R.drawable.home_distance;
                break;
            case 2:
                redId = R.drawable.home_heart;
                break;
            case 3:
                redId = R.drawable.home_time;
                break;
            case 4:
                redId = R.drawable.home_exercise_time;
                break;
        }
        Drawable drawable= context.getResources().getDrawable(redId);
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds as given, so the bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.btHomepage.setCompoundDrawables(drawable, null, null, null);
            // Position 3 gets the left ripple, position 4 the right one, and positions 0 to 2 the
            // centre one.
            if (position==3){
                viewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.ripple_left));
            }else if (position==4){
                viewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.ripple_right));
            }else {
                viewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.ripple_certen));
            }

        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new HomePageViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType),parent,false));
    }
    /**
     * Returns the live array, so changes made by a caller show up at the next rebind.
     */
    public String[] getDatas() {
        return datas;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_homepage;
    }
}
