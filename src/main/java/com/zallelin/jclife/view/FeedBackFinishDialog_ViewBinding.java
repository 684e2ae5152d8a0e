/*
 * Binds a FeedBackFinishDialog's image and content-area views through ButterKnife and sends clicks
 * on the content area to the dialog's no-argument onViewClicked. unbind clears both fields and the
 * listener, and it throws if run twice.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FeedBackFinishDialog_ViewBinding implements Unbinder {
  private FeedBackFinishDialog target;

  private View view2131296683;

  public FeedBackFinishDialog_ViewBinding(FeedBackFinishDialog target) {
    // Searches from the window's decor view, so the dialog's layout must be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackFinishDialog_ViewBinding(final FeedBackFinishDialog target, View source) {
    this.target = target;

    View view;
    // The image is bound as a field only and gets no listener.
    target.ivFeedbackFinish = Utils.findRequiredViewAsType(source, R.id.iv_feedback_finish, "field 'ivFeedbackFinish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback_finish, "field 'llFeedbackFinish' and method 'onViewClicked'");
    target.llFeedbackFinish = Utils.castView(view, R.id.ll_feedback_finish, "field 'llFeedbackFinish'", LinearLayout.class);
    // Kept so that unbind can remove the listener from this view.
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the dialog has a single click target.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackFinishDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeedbackFinish = null;
    target.llFeedbackFinish = null;

    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
