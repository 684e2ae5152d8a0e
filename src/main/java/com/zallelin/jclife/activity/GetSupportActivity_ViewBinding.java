/*
 * Fills GetSupportActivity's view fields and its support_array strings, and routes back-button
 * clicks to onViewClicked. unbind clears the view fields and the listener once, and a second call
 * throws IllegalStateException.
 */
package com.zallelin.jclife.activity;

import android.content.res.Resources;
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

public class GetSupportActivity_ViewBinding implements Unbinder {
  private GetSupportActivity target;

  private View view2131296678;

  @UiThread
  public GetSupportActivity_ViewBinding(GetSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetSupportActivity_ViewBinding(final GetSupportActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btGoalBack field and the click handler. castView checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.bt_goal_back, "field 'btGoalBack' and method 'onViewClicked'");
    target.btGoalBack = Utils.castView(view, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.RecyclerViewSupprot = Utils.findRequiredViewAsType(source, R.id.RecyclerView_supprot, "field 'RecyclerViewSupprot'", RecyclerView.class);
    // The array is read from the source view's resources. unbind leaves supportArray as it is.
    Resources res = source.getContext().getResources();
    target.supportArray = res.getStringArray(R.array.support_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.RecyclerViewSupprot = null;

    // Removing the listener drops the reference to the activity kept by the click callback.
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
