/*
 * Shows one row per StepData with the day from DateUtil.getShowDay, the step count followed by the
 * Step string, the goal through Target_format, and a progress bar. The goal string is parsed as an
 * integer both for the bar's progress and to pick the bar drawable: from 100 upward the goal
 * drawable is used, below it the plain one.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.utils.DateUtil;

import java.util.List;

public class HistoryStepWeekAdapter extends  RecyclerViewBaseAdapter {

    public HistoryStepWeekAdapter(List<StepData> mDataList) {
        super(mDataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HistoryStepWeekViewHolder      viewHolder= (HistoryStepWeekViewHolder) holder;
        // Entries are cast from the raw list, so each must be a StepData.
        StepData stepData=(StepData) mDataList.get(position);
        Context context=viewHolder.itemView.getContext();
        viewHolder.tvHistoryWeekDate.setText(DateUtil.getShowDay( context,stepData.getDate()));
        String step=stepData.getStep();
        viewHolder.tvHistoryWeekStep.setText(step+" "+context.getString(R.string.Step));
        viewHolder.tvHistoryWeekProgress.setText(String.format(context.getString(R.string.Target_format),stepData.getGoal()));
        // Integer.valueOf throws NumberFormatException on a non-numeric goal; a goal of 120 sets
        // progress 120, which ProgressBar clamps to its max.
        viewHolder.progressBarHistoryWeek.setProgress(Integer.valueOf(stepData.getGoal()));
        // The threshold is inclusive: 100 already selects history_step_progressbar_goal, while 99
        // selects the plain history_step_progressbar.
        Drawable progressDrawable=context.getResources().getDrawable(Integer.valueOf(stepData.getGoal())>=100?R.drawable.history_step_progressbar_goal:R.drawable.history_step_progressbar);
        viewHolder.progressBarHistoryWeek.setProgressDrawable(progressDrawable);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new HistoryStepWeekViewHolder(view );
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_step_bottom;
    }

    class HistoryStepWeekViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_history_week_date)
        TextView tvHistoryWeekDate;

        @BindView(R.id.tv_history_week_step)
        TextView tvHistoryWeekStep;

        @BindView(R.id.tv_history_week_progress)
        TextView tvHistoryWeekProgress;

        @BindView(R.id.progressBar_history_week)
        ProgressBar progressBarHistoryWeek;


        public HistoryStepWeekViewHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
        }
    }
}
