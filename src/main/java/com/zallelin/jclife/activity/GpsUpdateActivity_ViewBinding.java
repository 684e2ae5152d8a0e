/*
 * Connects GpsUpdateActivity's view fields to views in its layout and clears them again. Each
 * field is looked up by id in the given root view and cast to its declared widget type. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class GpsUpdateActivity_ViewBinding implements Unbinder {
  private GpsUpdateActivity target;

  @UiThread
  public GpsUpdateActivity_ViewBinding(GpsUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GpsUpdateActivity_ViewBinding(GpsUpdateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.ivFileupdateBg = Utils.findRequiredViewAsType(source, R.id.iv_fileupdate_bg, "field 'ivFileupdateBg'", ImageView.class);
    target.ivGpsUpdateAn = Utils.findRequiredViewAsType(source, R.id.iv_gps_update_an, "field 'ivGpsUpdateAn'", ImageView.class);
    target.tvGpsUpdateTips1 = Utils.findRequiredViewAsType(source, R.id.tv_gps_update_tips1, "field 'tvGpsUpdateTips1'", TextView.class);
    target.ivUpdateCircle = Utils.findRequiredViewAsType(source, R.id.iv_update_circle, "field 'ivUpdateCircle'", ImageView.class);
    target.gps_cancle = Utils.findRequiredViewAsType(source, R.id.gps_cancle, "field 'gps_cancle'", ImageView.class);
  }

  @Override
  public void unbind() {
    GpsUpdateActivity target = this.target;
    // Only the first call clears the bindings; any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.ivFileupdateBg = null;
    target.ivGpsUpdateAn = null;
    target.tvGpsUpdateTips1 = null;
    target.ivUpdateCircle = null;
    target.gps_cancle = null;
  }
}
