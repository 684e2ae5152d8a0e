/*
 * Binds TeamMembersActivity's recycler view field from the window by id and forwards back-icon
 * clicks to its onViewClicked; unbind clears both and can run only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TeamMembersActivity_ViewBinding implements Unbinder {
  private TeamMembersActivity target;

  /**
   * Stored so unbind can remove the listener from the back icon.
   */
  private View ivBackView;

  @UiThread
  public TeamMembersActivity_ViewBinding(TeamMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMembersActivity_ViewBinding(final TeamMembersActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a RecyclerView, naming the field in
    // the message.
    target.activity_RecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_RecyclerView, "field 'activity_RecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMembersActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_RecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
