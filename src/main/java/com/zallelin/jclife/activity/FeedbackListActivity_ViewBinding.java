/*
 * Wires FeedbackListActivity to its layout: it finds the title button, back image, share button
 * and RecyclerView in the source view, casts each to its field type, and loads the feedback string
 * array from resources. Back and share get debouncing click listeners that forward to
 * onViewClicked, and those two views are held in fields so unbind can detach the listeners after
 * clearing the activity's view references.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  private View view7f09035e;

  private View view7f0903ab;

  @UiThread
  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // Missing ids throw at bind time, with an error that includes this description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", Button.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewFeedback = Utils.findRequiredViewAsType(source, R.id.recyclerView_feedback, "field 'recyclerViewFeedback'", RecyclerView.class);

    Context context = source.getContext();
    // The array comes from the source view's context resources.
    target.feedBackArray = context.getResources().getStringArray(R.array.feedback_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.recyclerViewFeedback = null;

    // Listeners are detached last, using the stored views rather than the activity fields that
    // were just nulled.
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
