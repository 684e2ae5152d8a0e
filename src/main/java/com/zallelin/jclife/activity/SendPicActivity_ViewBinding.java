/*
 * ButterKnife view binding for SendPicActivity. It finds the image view and progress text by id in
 * the given root (the window's decor view by default) and assigns them to the activity's fields.
 * unbind clears both fields and throws if called a second time.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SendPicActivity_ViewBinding implements Unbinder {
  private SendPicActivity target;

  public SendPicActivity_ViewBinding(SendPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendPicActivity_ViewBinding(SendPicActivity target, View source) {
    this.target = target;

    target.ivSendPic = Utils.findRequiredViewAsType(source, R.id.iv_send_pic, "field 'ivSendPic'", ImageView.class);
    target.tvSendPicProgress = Utils.findRequiredViewAsType(source, R.id.tv_sendPic_Progress, "field 'tvSendPicProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    SendPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSendPic = null;
    target.tvSendPicProgress = null;
  }
}
