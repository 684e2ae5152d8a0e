/*
 * Lists body measures, one row per name in the data list, each with a fixed icon chosen by
 * position. Values arrive separately through setContentList, must line up with the names index for
 * index, and stay hidden until then. Positions 0, 1, 3 and 5 parse their value and compare it with
 * a normal range to show an up or down arrow; the other positions never show one. Gender, and
 * height for position 1, come from the user fetched when the adapter is built.
 */
package com.zallelin.jclife.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.UserInfo;

import java.util.List;

public class BodyFatAdapter extends RecyclerViewBaseAdapter {
    /**
     * This list runs parallel to mDataList, and null means no values yet. It must be at least as
     * long as the names, because bindData indexes it by position.
     */
    private List<String> listContent;
    UserInfo userInfo = NetWorkUtil.getUser();
    int selectedPosition = -1;
    public BodyFatAdapter(List mDataList) {
        super(mDataList);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        BodyFatViewHolder holder= (BodyFatViewHolder) viewHolder;
        holder.tvBodyFatName.setText(mDataList.get(position)+ "");
        setLeftDrawable(holder.tvBodyFatName,position);
        // The arrow is set before the text, and both run only once values exist.
        if(listContent != null){
            setRightDrawable(holder.tvBodyfatValue,position);
            holder.tvBodyfatValue.setText(listContent.get(position));
        }


    }

    private void setLeftDrawable(TextView tvInLeft, int position) {

        int iconId = 0;
        // Icons are keyed by position, not by name text, so the names must keep this fixed order.
        switch (position) {
            case 0:
                iconId = R.drawable.body_water;
                break;
            case 1:
                iconId = R.drawable.body_slm;
                break;
            case 2:
                iconId = R.drawable.body_bmc;
                break;
            case 3:
                iconId = R.drawable.body_pp;
                break;
            case 4:
                iconId = R.drawable.body_bmr;
                break;
            case 5:
                iconId = R.drawable.body_vfr;
                break;
            case 6:
                iconId = R.drawable.body_mc;
                break;
            case 7:
                iconId = R.drawable.body_fat_control;
                break;
        }

        Drawable drawable = tvInLeft.getContext().getResources().getDrawable(iconId);
        Drawable drawableRight = tvInLeft.getContext().getResources().getDrawable(R.drawable.health_tips);
        if(drawable!=null){
            // setCompoundDrawables needs explicit bounds, so each drawable is given its minimum
            // size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            drawableRight.setBounds(0,0,drawableRight.getMinimumWidth(),drawableRight.getMinimumHeight());
            tvInLeft.setCompoundDrawables(drawable,null,drawableRight,null);
        }

    }

    private void setRightDrawable(TextView tvInRight, int i) {
        if(listContent == null){
            return;
        }
        String value = listContent.get(i);
        // A "--" value means no reading. Clearing the drawables removes any arrow left on a
        // recycled view.
        if("--".equals(value)){
            tvInRight.setCompoundDrawables(null,null,null,null);
            return;
        }
        int iconId = 0;
        switch (i) {
            case 0:
                // The text before the first space is parsed, so "58.2 ..." gives 58.2. The normal
                // band is 55 to 65 for gender 0 and 45 to 60 otherwise. A value below the band
                // gives a down arrow, above it an up arrow, and inside it none.
                float water = Float.valueOf(value.split(" ")[0]);
                if(userInfo.getGender() == 0){
                    if(water < 55){
                        iconId = R.drawable.body_fat_arrow_down;
                    }else if(water > 65){
                        iconId = R.drawable.body_fat_arrow_up;
                    }else{
                        iconId = 0;
                    }
                }else{
                    if(water < 45){
                        iconId = R.drawable.body_fat_arrow_down;
                    }else if(water > 60){
                        iconId = R.drawable.body_fat_arrow_up;
                    }else{
                        iconId = 0;
                    }
                }

                break;
            case 1:
                // Split on the R.string.kg text and the part before it parsed, so the number must
                // come first.
                float slm = Float.valueOf(value.split(tvInRight.getContext().getString(R.string.kg))[0]);
                iconId = getSlmId(slm);
                break;
            case 2:
                iconId = 0;
                break;
            case 3:
                // The normal band is 16 to 20 inclusive; for example, 21.3 gives an up arrow.
                float pp = Float.valueOf(value.split(" ")[0]);
                if(pp < 16){
                    iconId = R.drawable.body_fat_arrow_down;
                }else if(pp > 20){
                    iconId = R.drawable.body_fat_arrow_up;
                }else{
                    iconId = 0;
                }
                break;
            case 4:
                iconId = 0;
                break;
            case 5:
                // Parsed whole, so the value must be a bare number. Anything above 10 gets an up
                // arrow, and there is no down arrow.
                float vfr = Float.valueOf(value);
                if(vfr > 10){
                    iconId = R.drawable.body_fat_arrow_up;
                }else{
                    iconId = 0;
                }
                break;
            case 6:
                iconId = 0;
                break;
            case 7:
                iconId = 0;
                break;
        }

        // Zero means the value is in range or the position has no range. Clearing stops a recycled
        // row from keeping an old arrow.
        if(iconId == 0){
            tvInRight.setCompoundDrawables(null,null,null,null);
        }else{
            Drawable drawable = tvInRight.getContext().getResources().getDrawable(iconId);
             if(drawable!=null){
                 drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                 tvInRight.setCompoundDrawables(null,null,drawable,null);
            }
        }
    }

    /**
     * Chooses the band from height (read into sSex) and gender. Gender 0: under 160 is 38.5–46.5,
     * 160–170 is 44–52.4, over 170 is 49.4–59.4. Otherwise: under 150 is 29.1–34.7, 150–160 is
     * 32.9–37.5, over 160 is 36.5–43.5. Band edges count as normal. For example, gender 0, height
     * 165 and slm 43 is below 44, so it gets a down arrow.
     */
    private int getSlmId(float slm) {
        int sSex = userInfo.getHeight();
        int iconId ;
        if(userInfo.getGender() == 0){
            if (sSex < 160) {
                if (slm < 38.5)
                    iconId = R.drawable.body_fat_arrow_down;
                else if (slm > 46.5)
                    iconId=R.drawable.body_fat_arrow_up;
                else {
                    iconId = 0;
                }
            } else if (sSex <= 170) {
                if (slm < 44)
                    iconId = R.drawable.body_fat_arrow_down;
                else if (slm > 52.4)
                    iconId=R.drawable.body_fat_arrow_up;
                else {
                    iconId = 0;
                }
            } else if (sSex > 170) {
                if (slm < 49.4)
                    iconId = R.drawable.body_fat_arrow_down;
                else if (slm > 59.4)
                    iconId=R.drawable.body_fat_arrow_up;
                else {
                    iconId = 0;
                }
            }else {
                iconId = 0;
            }
        }else{
            if (sSex < 150) {
                if (slm < 29.1)
                    iconId=R.drawable.body_fat_arrow_down;
                else if (slm > 34.7)
                    iconId=R.drawable.body_fat_arrow_up;
                else {
                    iconId = 0;
                }
            } else if (sSex <= 160) {
                if (slm < 32.9)
                    iconId = R.drawable.body_fat_arrow_down;
                else if (slm > 37.5)
                    iconId=R.drawable.body_fat_arrow_up;
                else {
                    iconId = 0;
                }
            } else if (sSex > 160) {
                if (slm < 36.5)
                    iconId = R.drawable.body_fat_arrow_down;
                else if (slm > 43.5)
                    iconId=R.drawable.body_fat_arrow_up;
                else {
                    iconId = 0;
                }
            }else {
                iconId = 0;
            }
        }
        return iconId;
    }

    /**
     * The list is kept as given and every row is redrawn.
     */
    public void setContentList(List<String> response) {
        listContent = response;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(type), viewGroup, false);
        return new BodyFatViewHolder(layout);

    }

    @Override
    public int getItemCount() {
        // The row count follows the names only, so extra values are never shown.
        return mDataList.size();
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_body_fat;
    }
    public class BodyFatViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_bodyFat_name)
        TextView tvBodyFatName;
        @BindView(R.id.tv_bodyfat_value)
        TextView tvBodyfatValue;
        @BindView(R.id.iv_bodyFat_arrow)
        ImageView ivBodyFatArrow;
        public BodyFatViewHolder(View view){

            super(view);
            ButterKnife.bind(this,view);
        }


    }
}
