/*
 * Binds SpOTipsActivity's title button as both its field and the trigger for onViewClicked, and
 * unbind releases both.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SpOTipsActivity_ViewBinding implements Unbinder {
  private SpOTipsActivity target;

  private View view7f0901eb;

  public SpOTipsActivity_ViewBinding(SpOTipsActivity target) {
    // Looks up views from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SpOTipsActivity_ViewBinding(final SpOTipsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_title, "field 'btTitle' and method 'onViewClicked'");
    target.btTitle = Utils.castView(view, R.id.bt_title, "field 'btTitle'", Button.class);
    view7f0901eb = view;
    // Each accepted click calls the activity's no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpOTipsActivity target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;

    // The listener is detached so the button no longer refers to the activity.
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
  }
}
