/*
 * Binds the activity's progress bar and progress text fields to the views with matching ids under
 * the window's decor view, and unbind nulls them again; a second unbind throws
 * IllegalStateException because the target is already cleared.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ResUpdateDoubleByteActivity_ViewBinding implements Unbinder {
  private ResUpdateDoubleByteActivity target;

  public ResUpdateDoubleByteActivity_ViewBinding(ResUpdateDoubleByteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResUpdateDoubleByteActivity_ViewBinding(ResUpdateDoubleByteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.progressbarFile = Utils.findRequiredViewAsType(source, R.id.progressbar_file, "field 'progressbarFile'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ResUpdateDoubleByteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbarFile = null;
    target.tvProgress = null;
  }
}
