/*
 * Binds the six view fields of ProvicyActivity. Clicks on both the agree and the disagree button
 * go to the same onViewClicked(View), which tells them apart by id. Each button's view is kept in
 * its own field, so unbind can remove its listener after nulling the activity fields. unbind
 * throws if called a second time.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ProvicyActivity_ViewBinding implements Unbinder {
  private ProvicyActivity target;

  private View btAgreeListenerView;

  private View btUnagreeListenerView;

  @UiThread
  public ProvicyActivity_ViewBinding(ProvicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvicyActivity_ViewBinding(final ProvicyActivity target, View source) {
    this.target = target;

    target.tvProivcy = Utils.findRequiredViewAsType(source, R.id.tv_proivcy, "field 'tvProivcy'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The error text names both the field and the method, since this view supplies both.
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onViewClicked'");
    target.btAgree = Utils.castView(view, R.id.bt_agree, "field 'btAgree'", Button.class);
    btAgreeListenerView = view;
    // The clicked view is passed on so onViewClicked can switch on its id. The debouncing base
    // class drops repeat clicks until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local variable can be reused here because the agree view is already stored in
    // btAgreeListenerView.
    view = Utils.findRequiredView(source, R.id.bt_unagree, "field 'bt_unagree' and method 'onViewClicked'");
    target.bt_unagree = Utils.castView(view, R.id.bt_unagree, "field 'bt_unagree'", Button.class);
    btUnagreeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Read_and_agree = Utils.findRequiredViewAsType(source, R.id.Read_and_agree, "field 'Read_and_agree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProivcy = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.btAgree = null;
    target.bt_unagree = null;
    target.Read_and_agree = null;

    // Clearing both listeners releases the anonymous classes, each of which holds the activity as
    // a captured final variable.
    btAgreeListenerView.setOnClickListener(null);
    btAgreeListenerView = null;
    btUnagreeListenerView.setOnClickListener(null);
    btUnagreeListenerView = null;
  }
}
