/*
 * ButterKnife binding for Setting2206Activity. It looks up the back button, switch and share icon
 * by id, and wires the back button and the settings_2206 row to onViewClicked through debouncing
 * click listeners. Both clickable views are kept so unbind can remove their listeners. unbind also
 * nulls the fields and throws if called twice.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.SwitchButton;

public class Setting2206Activity_ViewBinding implements Unbinder {
  private Setting2206Activity target;

  private View titleView;
  private View settingsView;

  public Setting2206Activity_ViewBinding(Setting2206Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Setting2206Activity_ViewBinding(final Setting2206Activity target, View source) {
    this.target = target;

    View view;
    // bt_goal_back is both the title field and a click target, so its lookup message names both.
    view = Utils.findRequiredView(source, R.id.bt_goal_back, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.bt_goal_back, "field 'title'", AppCompatButton.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bleunconted_switch = Utils.findRequiredViewAsType(source, R.id.bleunconted_switch, "field 'bleunconted_switch'", SwitchButton.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // settings_2206 has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.settings_2206, "method 'onViewClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Setting2206Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bleunconted_switch = null;
    target.iv_share = null;

    titleView.setOnClickListener(null);
    titleView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
