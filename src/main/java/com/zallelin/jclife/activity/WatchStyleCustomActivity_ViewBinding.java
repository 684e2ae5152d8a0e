/*
 * ButterKnife-style binder that fills WatchStyleCustomActivity's view fields from its layout and
 * routes the back and confirm clicks to onViewClicked. The constructor does all the binding.
 * unbind reverses it once, clearing fields and click listeners.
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

import com.zallelin.jclife.R;

public class WatchStyleCustomActivity_ViewBinding implements Unbinder {
  private WatchStyleCustomActivity target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners.
   */
  private View view7f09035e;

  private View view7f090372;

  /**
   * Binds against the activity window's decor view as the root to search.
   */
  public WatchStyleCustomActivity_ViewBinding(WatchStyleCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WatchStyleCustomActivity_ViewBinding(final WatchStyleCustomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09035e = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btGoalBack is bound but gets no click listener.
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", Button.class);
    view7f090372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerViewWatchStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_watchStyle, "field 'recyclerViewWatchStyle'", RecyclerView.class);
    target.ivIconUsersetting = Utils.findRequiredViewAsType(source, R.id.iv_icon_usersetting, "field 'ivIconUsersetting'", ImageView.class);
    target.ivIconText = Utils.findRequiredViewAsType(source, R.id.iv_icon_text, "field 'ivIconText'", ImageView.class);
    target.tvUserDefined = Utils.findRequiredViewAsType(source, R.id.tv_userDefined, "field 'tvUserDefined'", TextView.class);
    target.ivIconCustom = Utils.findRequiredViewAsType(source, R.id.iv_icon_custom, "field 'ivIconCustom'", ImageView.class);
  }

  /**
   * A second unbind throws because target has already been cleared. Otherwise it nulls every bound
   * field and detaches both listeners.
   */
  @Override
  public void unbind() {
    WatchStyleCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btGoalBack = null;
    target.ivConfirm = null;
    target.rlTitle = null;
    target.recyclerViewWatchStyle = null;
    target.ivIconUsersetting = null;
    target.ivIconText = null;
    target.tvUserDefined = null;
    target.ivIconCustom = null;

    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
  }
}
