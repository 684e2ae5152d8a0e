/*
 * Connects BPCalibrationActivity's annotated fields and click handlers to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * that root. Each lookup is required, and the quoted text names the field or method in the error
 * raised when a view is missing. The clickable views are kept in fields so that unbind can remove
 * their listeners after it clears the activity's references.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.widget.views.WheelView;

public class BPCalibrationActivity_ViewBinding implements Unbinder {
  private BPCalibrationActivity target;

  /**
   * Holds the back button so that unbind can remove its listener.
   */
  private View view2131297118;

  private View view2131296610;

  public BPCalibrationActivity_ViewBinding(BPCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BPCalibrationActivity_ViewBinding(final BPCalibrationActivity target, View source) {
    this.target = target;

    View view;
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'onViewClicked', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.wheelViewHighsp = Utils.findRequiredViewAsType(source, R.id.wheelView_highsp, "field 'wheelViewHighsp'", WheelView.class);
    target.wheelViewLowsp = Utils.findRequiredViewAsType(source, R.id.wheelView_lowsp, "field 'wheelViewLowsp'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.bt_confim, "method 'onViewClicked'");
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BPCalibrationActivity target = this.target;
    // A second call finds target already null and throws, so bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.ivBack = null;
    target.view = null;
    target.textView2 = null;
    target.wheelViewHighsp = null;
    target.wheelViewLowsp = null;

    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
  }
}
