/*
 * Binds the camera screen's views and clicks to the activity. The camera view, the switch button
 * and the preview image are stored on the activity's fields. The switch, cancel and shutter views
 * each get a debouncing click listener that forwards to onViewClicked. Those three clickable views
 * are also kept here so unbind can remove their listeners after clearing the fields.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View viewBtChange;

  private View viewBtCancel;

  private View viewCameraStart;

  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.bt_change, "field 'btChange' and method 'onViewClicked'");
    target.btChange = Utils.castView(view, R.id.bt_change, "field 'btChange'", ImageView.class);
    viewBtChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    // Cancel and shutter have no field on the activity; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    viewBtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_start, "method 'onViewClicked'");
    viewCameraStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;
    target.btChange = null;
    target.ivPreview = null;

    // Clearing the listeners drops their captured reference to the activity.
    viewBtChange.setOnClickListener(null);
    viewBtChange = null;
    viewBtCancel.setOnClickListener(null);
    viewBtCancel = null;
    viewCameraStart.setOnClickListener(null);
    viewCameraStart = null;
  }
}
