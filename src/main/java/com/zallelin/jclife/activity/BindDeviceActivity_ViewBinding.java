/*
 * Connects BindDeviceActivity to the views of its layout and loads one string array from
 * resources. The single-argument constructor passes the window's decor view as the search root.
 * Each required view is looked up by id, and a missing or wrongly typed view throws at once. The
 * four clickable views (the two bind controls, skip and back) all send clicks to the same
 * target.onClick, so the activity tells them apart by view id. Those four views are also held here
 * so that unbind can remove their listeners. unbind must be called only once.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; cleared by unbind, and its null value is how a second unbind
   * is detected.
   */
  private BindDeviceActivity target;

  /**
   * The clickable views are kept apart from the target's fields, because unbind nulls the fields
   * but still has to reach these views to detach their listeners.
   */
  private View bindDeviceView;

  private View btBindDeviceView;

  private View btSkipView;

  private View ivBackView;

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bind_device, "field 'BindViewDevice' and method 'onClick'");
    target.BindViewDevice = Utils.castView(view, R.id.bind_device, "field 'BindViewDevice'", ImageView.class);
    bindDeviceView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handed on, which limits double taps from reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind_device, "field 'btBindDevice' and method 'onClick'");
    target.btBindDevice = Utils.castView(view, R.id.bt_bind_device, "field 'btBindDevice'", Button.class);
    btBindDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text views have no click handler, so the typed lookup is enough and nothing is kept
    // for unbind.
    target.tvMakesure = Utils.findRequiredViewAsType(source, R.id.tv_makesure, "field 'tvMakesure'", TextView.class);
    target.tvBindTips = Utils.findRequiredViewAsType(source, R.id.tv_bind_tips, "field 'tvBindTips'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'btSkip' and method 'onClick'");
    target.btSkip = Utils.castView(view, R.id.bt_skip, "field 'btSkip'", Button.class);
    btSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btDeviceTitle = Utils.findRequiredViewAsType(source, R.id.bt_device_title, "field 'btDeviceTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);

    Context context = source.getContext();
    // The context comes from the source view, so this works whether the root is the decor view or
    // another view passed to the two-argument constructor.
    target.filteName = context.getResources().getStringArray(R.array.fliter_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references and listeners are cleared; filteName keeps the array it was given.
    target.BindViewDevice = null;
    target.btBindDevice = null;
    target.tvMakesure = null;
    target.tvBindTips = null;
    target.tvSearch = null;
    target.btSkip = null;
    target.btDeviceTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.ivLogo = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    bindDeviceView.setOnClickListener(null);
    bindDeviceView = null;
    btBindDeviceView.setOnClickListener(null);
    btBindDeviceView = null;
    btSkipView.setOnClickListener(null);
    btSkipView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
