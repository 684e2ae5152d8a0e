/*
 * Connects UserInfoActivity's annotated fields and click handler to the views of its layout and to
 * the userinfo_title string array. The constructor looks up each required view under the given
 * source and casts it into the target's field. It hooks the back image and the contact button to
 * onViewClicked through debouncing listeners, which drop rapid repeat taps. unbind reverses this
 * work, and it may be called only once.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View view7f080133;

  private View view7f080155;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the activity's window decor view as the root, so the layout must already be set; the
    // activity calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // findRequiredView fails with an error that quotes the described field if the id is absent, so
    // every id looked up here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The clickable view is kept so that unbind can detach its listener.
    view7f080133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.RecyclerViewUserinfo = Utils.findRequiredViewAsType(source, R.id.RecyclerView_userinfo, "field 'RecyclerViewUserinfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_contact, "field 'btContact' and method 'onViewClicked'");
    target.btContact = Utils.castView(view, R.id.bt_contact, "field 'btContact'", Button.class);
    view7f080155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.RecyclerViewContact = Utils.findRequiredViewAsType(source, R.id.RecyclerView_contact, "field 'RecyclerViewContact'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.arraySetting = res.getStringArray(R.array.userinfo_title);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.RecyclerViewUserinfo = null;
    target.btContact = null;
    target.RecyclerViewContact = null;

    view7f080133.setOnClickListener(null);
    view7f080133 = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
  }
}
