/*
 * Wires OtaActivity's update-circle image field to its view and clears that field again in unbind.
 * The constructor must run before unbind, and unbind works only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class OtaActivity_ViewBinding implements Unbinder {
  private OtaActivity target;

  @UiThread
  public OtaActivity_ViewBinding(OtaActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtaActivity_ViewBinding(OtaActivity target, View source) {
    this.target = target;

    target.ivUpdateCircle = Utils.findRequiredViewAsType(source, R.id.iv_update_circle, "field 'ivUpdateCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtaActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpdateCircle = null;
  }
}
