/*
 * Lists five heart-rate zones, each with its name from heartArray, its time formatted by DateUtil,
 * and a bar whose width grows from zero to its share of total. Row n takes data[n] and the
 * drawable named heart_progressbar_n. A ValueAnimator rewrites the bar's width constraint on each
 * frame over 1.2 seconds.
 */
package com.zallelin.jclife.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;

public class HistoryHeartRangeAdapter extends RecyclerViewBaseAdapter {
    private int[] data;
    private float total;
    private int totalWidth;
    public HistoryHeartRangeAdapter(int[] data) {
        super(data);
        this.data = data;
    }

    public HistoryHeartRangeAdapter(Context context,int[] data,int total) {
        super(data);
        this.data = data;
        this.total=total;
        // 180 dp converted to pixels: the bar width reached when a zone's time equals total.
        totalWidth= ScreenUtils.dip2px(context,180);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HeartRangeViewHolder    viewHolder= (HeartRangeViewHolder) holder;
        Context context=viewHolder.itemView.getContext();
        // getIdentifier returns 0 when no drawable named heart_progressbar_0 to
        // heart_progressbar_4 exists, and getDrawable(0) then throws.
        int progressDrawable=context.getResources().getIdentifier("heart_progressbar_" + position, "drawable", context.getPackageName());
        int time=data[position];
        viewHolder.tvHeartName.setText(viewHolder.heartArray[position]);
        viewHolder.tvHeartTime.setText(DateUtil.getSportAxieTime(time));
        viewHolder.progressBarHeartRange.setProgressDrawable(context.getResources().getDrawable(progressDrawable));
        // Zones with zero time skip the animation and keep whatever width the layout already has.
        if(data[position]!=0){
                    animator = ValueAnimator.ofInt(0, data[position]).setDuration(1200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(viewHolder.ConstraintLayoutHeartRange);

                    // Width is value / total * totalWidth in float: time 30 of a total of 120 with
                    // totalWidth 540 px gives 135 px. The ConstraintSet is cloned from the layout
                    // and reapplied, so only this one constraint changes.
                    set.constrainWidth(R.id.progressBar_heartRange, (int) (((int)animation.getAnimatedValue()/ total) * totalWidth));
                    set.applyTo(viewHolder.ConstraintLayoutHeartRange);
                }
            });
                    animator.start();
        }
    }
    /**
     * Shared by all rows; each bind replaces it, so it refers only to the most recently started
     * animation.
     */
    ValueAnimator animator;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeartRangeViewHolder(getInflaterView(parent,viewType));
    }

    @Override
    public int getItemCount() {
        // Always five rows whatever data's length, so data needs at least five entries.
        return 5;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_heartrange;
    }

    class HeartRangeViewHolder extends BaseViewHolder {
        @BindView(R.id.progressBar_heartRange)
        ProgressBar progressBarHeartRange;

        @BindView(R.id.tv_heart_time)
        TextView tvHeartTime;

        @BindView(R.id.tv_heart_name)
        TextView tvHeartName;


        @BindView(R.id.ConstraintLayout_heartRange)
        ConstraintLayout ConstraintLayoutHeartRange;

        @BindArray(R.array.heartRange_array)
        String[] heartArray;

        public HeartRangeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
