/*
 * Finds ResUpdateActivity's progress bar and progress text by id under a root view, checks their
 * types and stores them in its fields; unbind clears both fields and may be called only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ResUpdateActivity_ViewBinding implements Unbinder {
  private ResUpdateActivity target;

  public ResUpdateActivity_ViewBinding(ResUpdateActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ResUpdateActivity_ViewBinding(ResUpdateActivity target, View source) {
    this.target = target;

    target.progressbarFile = Utils.findRequiredViewAsType(source, R.id.progressbar_file, "field 'progressbarFile'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ResUpdateActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbarFile = null;
    target.tvProgress = null;
  }
}
