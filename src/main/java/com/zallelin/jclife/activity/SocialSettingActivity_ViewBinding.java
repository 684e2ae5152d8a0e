/*
 * Connects SocialSettingActivity to its layout. The title button is bound both as a field and as
 * the click source for onViewClicked. The back image and the switch are bound as fields only.
 * unbind nulls the fields and removes the title button's listener, and a second call throws.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SocialSettingActivity_ViewBinding implements Unbinder {
  private SocialSettingActivity target;

  private View view7f0901eb;

  public SocialSettingActivity_ViewBinding(SocialSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialSettingActivity_ViewBinding(final SocialSettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the handler; castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.bt_title, "field 'btTitle' and method 'onViewClicked'");
    target.btTitle = Utils.castView(view, R.id.bt_title, "field 'btTitle'", Button.class);
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back image is bound as a field without a click handler.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SocialSettingActivity target = this.target;
    // The target is cleared on the first call, so a later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.ivBack = null;
    target.switchCompat = null;

    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
  }
}
