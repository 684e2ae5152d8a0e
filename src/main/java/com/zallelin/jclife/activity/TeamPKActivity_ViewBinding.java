/*
 * Binds TeamPKActivity's title button and team recycler view from its window by id and sends
 * back-icon clicks to onViewClicked; unbind clears the fields and the listener, and a second
 * unbind throws.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TeamPKActivity_ViewBinding implements Unbinder {
  private TeamPKActivity target;

  private View ivBackView;

  @UiThread
  public TeamPKActivity_ViewBinding(TeamPKActivity target) {
    // The decor view is the search root, so the content view must be set first, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamPKActivity_ViewBinding(final TeamPKActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.teampk_RecyclerView = Utils.findRequiredViewAsType(source, R.id.teampk_RecyclerView, "field 'teampk_RecyclerView'", RecyclerView.class);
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
    TeamPKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail.
    this.target = null;

    target.title = null;
    target.teampk_RecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
