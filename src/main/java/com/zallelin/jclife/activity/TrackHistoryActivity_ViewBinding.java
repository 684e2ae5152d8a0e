/*
 * ButterKnife binding for TrackHistoryActivity. It finds each required view in the decor view,
 * assigns it to the activity's fields and wires the click handlers; unbind reverses all of this.
 * The activity's ButterKnife.bind call is what creates it.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.view.SportTrackView;

public class TrackHistoryActivity_ViewBinding implements Unbinder {
  private TrackHistoryActivity target;

  private View ivBackView;

  private View ivShareView;

  public TrackHistoryActivity_ViewBinding(TrackHistoryActivity target) {
    // When no root view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TrackHistoryActivity_ViewBinding(final TrackHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // iv_back has two bound handlers, so a single listener calls both: first the no-argument
    // onViewClicked, then onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'onViewClicked', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mapRecordDetail = Utils.findRequiredViewAsType(source, R.id.mapRecordDetail, "field 'mapRecordDetail'", MapView.class);
    target.SportTrackView = Utils.findRequiredViewAsType(source, R.id.SportTrackView, "field 'SportTrackView'", SportTrackView.class);
  }

  @Override
  public void unbind() {
    TrackHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.mapRecordDetail = null;
    target.SportTrackView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
