/*
 * Connects the activity's views to its fields and its back-button handler. The constructor looks
 * up the recycler and title views under the given root and puts a debouncing click listener on the
 * back view that calls target.onViewClicked. The one-argument form uses the window's decor view as
 * that root. unbind drops the references and the listener and must be called once, after binding.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.GridRecyclerView;

public class DetailscountActivity_ViewBinding implements Unbinder {
  private DetailscountActivity target;

  private View view7f09035e;

  public DetailscountActivity_ViewBinding(DetailscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailscountActivity_ViewBinding(final DetailscountActivity target, View source) {
    this.target = target;

    View view;
    target.count_RecyclerView = Utils.findRequiredViewAsType(source, R.id.count_RecyclerView, "field 'count_RecyclerView'", GridRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailscountActivity target = this.target;
    // A second unbind finds target already null and throws here, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count_RecyclerView = null;
    target.title = null;

    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
  }
}
