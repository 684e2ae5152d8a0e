/*
 * ButterKnife binding for TrackHistoryGoogleActivity. It fills the button and image fields from
 * the decor view and gives iv_back a debounced listener that calls onViewClicked; unbind clears
 * the fields and that listener.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TrackHistoryGoogleActivity_ViewBinding implements Unbinder {
  private TrackHistoryGoogleActivity target;

  private View ivBackView;

  public TrackHistoryGoogleActivity_ViewBinding(TrackHistoryGoogleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackHistoryGoogleActivity_ViewBinding(final TrackHistoryGoogleActivity target,
      View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // ivShare is only looked up; no click listener is attached to it.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrackHistoryGoogleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
