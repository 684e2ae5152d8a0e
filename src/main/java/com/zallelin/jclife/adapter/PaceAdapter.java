/*
 * Draws one row per pace record as a horizontal bar whose length follows the record's pace
 * relative to maxPace. bindData asks getWidth for a bar weight and raises it to at least 1.5. It
 * then splits the row between the index button, a space and the progress bar through a
 * ConstraintSet, and fills in the index and the formatted pace. maxPace and minPace come from the
 * three-argument constructor and stay 0 with the one-argument one.
 */
package com.zallelin.jclife.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.PaceData;
import com.zallelin.jclife.utils.DateUtil;

import java.util.List;

public class PaceAdapter extends RecyclerViewBaseAdapter<PaceData> {

    private static final String TAG = "PaceAdapter";
    float maxPace = 0;
    float minPace = 0;

    public PaceAdapter(List<PaceData> dataList) {
        super(dataList);
    }

    public PaceAdapter(List<PaceData> dataList, float mxaPace, float minPace) {
        super(dataList);
        this.maxPace = mxaPace;
        this.minPace = minPace;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        PaceViewHolder paceViewHolder = (PaceViewHolder) holder;
        // Cloning first keeps the layout's existing constraints, so only the three weights change
        // when the set is applied back.
        ConstraintSet set = new ConstraintSet();
        set.clone(paceViewHolder.ConstraintLayoutPace);

        float Value;

        Value = getWidth(paceViewHolder.ConstraintLayoutPace, position);
        float currentPace = mDataList.get(position).getPace();
        // The row whose pace equals minPace gets the maxpace drawable and every other row gets the
        // default one; the drawable is set on each bind because holders are recycled.
        int drawableId = currentPace == minPace ? R.drawable.maxpace_progressbar : R.drawable.home_progressbar;
        Drawable drawable = holder.itemView.getContext().getResources().getDrawable(drawableId);
        paceViewHolder.progressBarPace.setProgressDrawable(drawable);

        // Keeps short bars visible: a computed weight of 0.8 is raised to 1.5, which gives the
        // space 7.5.
        if (Value < 1.5) {
            Value = (float) 1.5;
        }

        set.setHorizontalWeight(R.id.bt_pace_count, 1);
        // The three weights add up to 10: with maxPace 600 and pace 300 the bar gets 4, the space
        // 5 and the button 1.
        set.setHorizontalWeight(R.id.space, 9 - Value);
        set.setHorizontalWeight(R.id.progressBar_pace, Value);
        set.applyTo(paceViewHolder.ConstraintLayoutPace);

        paceViewHolder.btPaceCount.setText("" + (position + 1));
        if (mDataList.get(position).isDistanceFinish()) {
            paceViewHolder.tvPaceValue.setText(DateUtil.getPaceTime((int) currentPace));
        } else {
            //配速不足一公里
            long time = mDataList.get(position).getTime();
            // For a partial last kilometre, the elapsed time is shown after the Lessthan1km prefix
            // instead of a pace.
            paceViewHolder.tvPaceValue.setText(holder.itemView.getContext().getString(R.string.Lessthan1km) + DateUtil.getPaceTime((int) time));
        }
    }

    //计算比例
    private float getWidth(ConstraintLayout constraintLayout, int position) {
        // A finished kilometre scales its pace by pace / maxPace * 8, and an unfinished one gets a
        // fixed weight of 5.
        PaceData paceData = mDataList.get(position);
        float paceSize = paceData.getPace();
        if(paceData.isDistanceFinish()){
            return paceSize / maxPace * 8;
        }else{
            return 5;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new PaceViewHolder(view);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_pace;
    }

    public class PaceViewHolder extends BaseViewHolder {

        @BindView(R.id.progressBar_pace)
        ProgressBar progressBarPace;
        @BindView(R.id.bt_pace_count)
        Button btPaceCount;
        @BindView(R.id.ConstraintLayout_pace)
        ConstraintLayout ConstraintLayoutPace;
        @BindView(R.id.space)
        Space space;
        @BindView(R.id.tv_pace_value)
        TextView tvPaceValue;

        public PaceViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through PaceAdapter$PaceViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
