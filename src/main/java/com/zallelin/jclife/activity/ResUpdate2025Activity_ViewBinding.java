/*
 * Binds the activity's progress bar and text view by id, and looks them up on the window's decor
 * view when no view is given. unbind clears both fields and the stored target; a second call
 * throws IllegalStateException because the target is then null.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ResUpdate2025Activity_ViewBinding implements Unbinder {
  private ResUpdate2025Activity target;

  public ResUpdate2025Activity_ViewBinding(ResUpdate2025Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResUpdate2025Activity_ViewBinding(ResUpdate2025Activity target, View source) {
    this.target = target;

    // The quoted field name is used in the error thrown when the view is missing or has another
    // type.
    target.progressbarFile = Utils.findRequiredViewAsType(source, R.id.progressbar_file, "field 'progressbarFile'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ResUpdate2025Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbarFile = null;
    target.tvProgress = null;
  }
}
