/*
 * Binds Ota2206Activity's five view fields to views looked up by id in a root view, which defaults
 * to the activity's decor view. unbind sets the same fields back to null and can run only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class Ota2206Activity_ViewBinding implements Unbinder {
  private Ota2206Activity target;

  public Ota2206Activity_ViewBinding(Ota2206Activity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Ota2206Activity_ViewBinding(Ota2206Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.textviewProgress, "field 'tv_progress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_file, "field 'progressBar'", ProgressBar.class);
    target.ivUpdateCircle = Utils.findRequiredViewAsType(source, R.id.iv_update_circle, "field 'ivUpdateCircle'", ImageView.class);
    target.ivFileupdateBg = Utils.findRequiredViewAsType(source, R.id.iv_fileupdate_bg, "field 'ivFileupdateBg'", ImageView.class);
    target.tvFindNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_find_new_version, "field 'tvFindNewVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    Ota2206Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_progress = null;
    target.progressBar = null;
    target.ivUpdateCircle = null;
    target.ivFileupdateBg = null;
    target.tvFindNewVersion = null;
  }
}
