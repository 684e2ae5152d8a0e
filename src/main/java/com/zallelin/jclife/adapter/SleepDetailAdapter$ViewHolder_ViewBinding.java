/*
 * Connects the title, content and limit text views of a SleepDetailAdapter row to its holder and
 * clears them on unbind. Binding happens once per holder on the UI thread. A second unbind throws,
 * because the first one nulls target, and a subclass that overrides unbind must call this version.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SleepDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepDetailAdapter.ViewHolder target;

  @UiThread
  public SleepDetailAdapter$ViewHolder_ViewBinding(final SleepDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to TextView, so a subclass of it, such as Button, at the id would also
    // pass.
    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
