/*
 * Connects a YogaActivity to its layout by assigning seven view fields from a root view and
 * filling five string fields from resources. unbind() later nulls the view fields, but the strings
 * stay set.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.TrackStopView;

public class YogaActivity_ViewBinding implements Unbinder {
  private YogaActivity target;

  /**
   * Uses the window's decor view as the root, so it only finds the views once the activity has
   * called setContentView.
   */
  @UiThread
  public YogaActivity_ViewBinding(YogaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YogaActivity_ViewBinding(YogaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.RecyclerViewYoga = Utils.findRequiredViewAsType(source, R.id.RecyclerView_yoga, "field 'RecyclerViewYoga'", RecyclerView.class);
    target.tvYogaName = Utils.findRequiredViewAsType(source, R.id.tv_yoga_name, "field 'tvYogaName'", TextView.class);
    target.ivYogaDisplay = Utils.findRequiredViewAsType(source, R.id.iv_yoga_display, "field 'ivYogaDisplay'", ImageView.class);
    target.btYogaStart = Utils.findRequiredViewAsType(source, R.id.bt_yoga_start, "field 'btYogaStart'", TrackStopView.class);
    target.btYogaCal = Utils.findRequiredViewAsType(source, R.id.bt_yoga_cal, "field 'btYogaCal'", Button.class);
    target.btYogaHr = Utils.findRequiredViewAsType(source, R.id.bt_yoga_hr, "field 'btYogaHr'", Button.class);
    target.btYogaTime = Utils.findRequiredViewAsType(source, R.id.bt_yoga_time, "field 'btYogaTime'", Button.class);

    // Resources are read through the root view's context, so the five strings and the array are
    // loaded once at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.yogaArrays = res.getStringArray(R.array.yoga_arrays);
    target.yogaCalLabel = res.getString(R.string.yoga_cal_laber);
    target.yogaHrLabel = res.getString(R.string.yoga_hr_laber);
    target.yogaTimeLabel = res.getString(R.string.yoga_time_label);
    target.yogaTimeLabel2 = res.getString(R.string.yoga_time_label2);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Uses a local copy so the field can be cleared before the target's views are released.
    YogaActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the resource strings keep their values.
    target.RecyclerViewYoga = null;
    target.tvYogaName = null;
    target.ivYogaDisplay = null;
    target.btYogaStart = null;
    target.btYogaCal = null;
    target.btYogaHr = null;
    target.btYogaTime = null;
  }
}
