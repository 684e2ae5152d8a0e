/*
 * Fills DanceActivity's five view fields and four label strings from the given view. unbind clears
 * only the view fields, so the label strings stay set on the activity.
 */
package com.zallelin.jclife.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.TrackStopView;

public class DanceActivity_ViewBinding implements Unbinder {
  private DanceActivity target;

  public DanceActivity_ViewBinding(DanceActivity target) {
    // Searches the activity's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DanceActivity_ViewBinding(DanceActivity target, View source) {
    this.target = target;

    target.btDanceTime = Utils.findRequiredViewAsType(source, R.id.bt_dance_time, "field 'btDanceTime'", Button.class);
    target.btDanceHr = Utils.findRequiredViewAsType(source, R.id.bt_dance_hr, "field 'btDanceHr'", Button.class);
    target.btDanceCal = Utils.findRequiredViewAsType(source, R.id.bt_dance_cal, "field 'btDanceCal'", Button.class);
    target.TrackStopViewDance = Utils.findRequiredViewAsType(source, R.id.TrackStopView_dance, "field 'TrackStopViewDance'", TrackStopView.class);
    target.ivDanceBg = Utils.findRequiredViewAsType(source, R.id.iv_dance_bg, "field 'ivDanceBg'", ImageView.class);

    // The labels are resolved from the source view's context, so they follow its current locale
    // and configuration.
    Resources res = source.getContext().getResources();
    target.yogaCalLabel = res.getString(R.string.yoga_cal_laber);
    target.yogaHrLabel = res.getString(R.string.yoga_hr_laber);
    target.yogaTimeLabel = res.getString(R.string.yoga_time_label);
    target.yogaTimeLabel2 = res.getString(R.string.yoga_time_label2);
  }

  @Override
  public void unbind() {
    DanceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDanceTime = null;
    target.btDanceHr = null;
    target.btDanceCal = null;
    target.TrackStopViewDance = null;
    target.ivDanceBg = null;
  }
}
