/*
 * Binds the views of ExerciseRecordListActivity to its fields by resource id, and wires the back
 * and share icons to onViewClicked through debouncing click listeners. unbind undoes both: it
 * clears the fields and removes the listeners.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.zallelin.jclife.R;

public class ExerciseRecordListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set to null by unbind to mark the bindings as cleared.
   */
  private ExerciseRecordListActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view2131297118;

  /**
   * Holds the share icon so unbind can remove its click listener.
   */
  private View view2131297195;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public ExerciseRecordListActivity_ViewBinding(ExerciseRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseRecordListActivity_ViewBinding(final ExerciseRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has another type, and the message
    // names the field.
    target.RecyclerViewExerciseRecord = Utils.findRequiredViewAsType(source, R.id.RecyclerView_exercise_Record, "field 'RecyclerViewExerciseRecord'", RecyclerView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297118 = view;
    // A debouncing listener drops a click that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTrackTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_track_totalTime, "field 'tvTrackTotalTime'", TextView.class);
    target.tvRefreshTips = Utils.findRequiredViewAsType(source, R.id.tv_refresh_tips, "field 'tvRefreshTips'", TextView.class);
    target.ivRefreshTips = Utils.findRequiredViewAsType(source, R.id.iv_refresh_tips, "field 'ivRefreshTips'", ImageView.class);
    target.rlRefreshTips = Utils.findRequiredViewAsType(source, R.id.rl_refresh_tips, "field 'rlRefreshTips'", RelativeLayout.class);
    target.SwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'SwipeRefreshLayout'", PullRefreshLayout.class);
  }

  /**
   * Throws if called a second time. Nulls every bound field and detaches both click listeners, so
   * the activity no longer holds its views through these bindings.
   */
  @Override
  public void unbind() {
    ExerciseRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerViewExerciseRecord = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvTrackTotalTime = null;
    target.tvRefreshTips = null;
    target.ivRefreshTips = null;
    target.rlRefreshTips = null;
    target.SwipeRefreshLayout = null;

    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
