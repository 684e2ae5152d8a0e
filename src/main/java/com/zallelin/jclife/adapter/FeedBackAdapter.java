/*
 * Shows a list of feedback topics as buttons that toggle a check mark when tapped, and
 * getCheckedInfo joins the texts of the chosen rows. Positions 0, 17 and 26 are drawn grey, are
 * not clickable and have their spacer hidden. All others get white text on the advice_email
 * colour. A tap adds or removes its position in checkedList and redraws every row, and setDrawable
 * then shows the check mark only on listed positions.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends RecyclerViewBaseAdapter<String> {

    public FeedBackAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflaterView(parent, viewType);
        return new ClockModeViewHolder(view);
    }

    /**
     * Row binding is done entirely in the onBindViewHolder override below.
     */
    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

    }

    /**
     * Holds positions in tap order, and that order sets the order of texts in getCheckedInfo.
     */
    List<Integer> checkedList = new ArrayList<Integer>();

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final ClockModeViewHolder clockModeViewHolder = (ClockModeViewHolder) holder;
        clockModeViewHolder.btClockModeName.setText(mDataList.get(position));
        clockModeViewHolder.btClockModeName.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (checkedList.contains(position)) {
                   // Removing by the found index is needed because remove(position) with an int
                   // would remove by index, not by value.
                   checkedList.remove(checkedList.indexOf(position));
               } else {
                   checkedList.add(position);
               }
               notifyDataSetChanged();
           }
        });
        Context context = clockModeViewHolder.itemView.getContext();


        boolean clickable;
        int visibility;
        // These three positions are shown as rows that cannot be selected.
        if(position==0|| position==17 || position==26){
            clockModeViewHolder.btClockModeName.setTextColor(Color.parseColor("#999999"));
            visibility=View.GONE;
            clickable =false;
        }else{
            clockModeViewHolder.btClockModeName.setTextColor(Color.WHITE);
            clockModeViewHolder.btClockModeName.setBackgroundColor(context.getResources().getColor(R.color.advice_email));
            visibility=View.VISIBLE;
            clickable =true;
        }
        clockModeViewHolder.viewSpace.setVisibility(visibility);
        clockModeViewHolder.btClockModeName.setClickable(clickable);

        setDrawable(clockModeViewHolder, position);


    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_feedback;
    }

    private void setDrawable(ClockModeViewHolder clockModeViewHolder, int position) {
        Context context = clockModeViewHolder.itemView.getContext();
        Drawable drawable = context.getResources().getDrawable(R.drawable.clock_mode_checked);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        clockModeViewHolder.btClockModeName.setCompoundDrawables(null, null, (!checkedList.contains(position))?null:drawable , null);
    }


    public String getCheckedInfo(){
        String checkedInfo="";
        for(int position:checkedList){
            // Each text gets a trailing ';', so tapping rows 3 then 1 builds "text3;text1;" before
            // the last character is cut.
            checkedInfo=checkedInfo+mDataList.get(position)+";";
        }
        // An empty string means nothing is checked, and skipping substring keeps it from being cut
        // to a negative length.
        if(!TextUtils.isEmpty(checkedInfo)){
           checkedInfo= checkedInfo.substring(0,checkedInfo.length()-1);
        }
        return   checkedInfo;
    }


    public class ClockModeViewHolder extends BaseViewHolder {
        @BindView(R.id.view_space)
        View viewSpace;

        @BindView(R.id.bt_feedback)
        Button btClockModeName;

        public ClockModeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
