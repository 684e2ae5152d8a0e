/*
 * Binds HeartTipsActivity's views by id under a root view, wires the back icon to the no-argument
 * onViewClicked through a debouncing listener, and fills the activity's tip string fields from
 * resources. Required lookups fail at bind time when an id is missing or has the wrong type.
 * unbind clears the view fields and the listener once, and a second call throws.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HeartTipsActivity_ViewBinding implements Unbinder {
  private HeartTipsActivity target;

  private View view7f09035e;

  public HeartTipsActivity_ViewBinding(HeartTipsActivity target) {
    // The decor view serves as the root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  public HeartTipsActivity_ViewBinding(final HeartTipsActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeartTips = Utils.findRequiredViewAsType(source, R.id.tv_heart_tips, "field 'tvHeartTips'", TextView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // The strings come from the source view's context, so they follow the configuration that is
    // active at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.htmlTipsPressure = res.getString(R.string.tips_pressure);
    target.htmlTipsHrv = res.getString(R.string.tips_hrv);
    target.htmlTipsHeart = res.getString(R.string.tips_heart);
    target.htmlTipsActivityHeart = res.getString(R.string.heart_range_tips);
    target.htmlTipsBMI = res.getString(R.string.tips_bmi);
    target.htmlTipsSleepHeart = res.getString(R.string.sleep_heart);
    target.htmlTipsEcg = res.getString(R.string.ecg_tips);
    target.htmlTipsBp = res.getString(R.string.tips_bp);
  }

  @Override
  public void unbind() {
    HeartTipsActivity target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared here; the bound strings stay on the activity.
    target.tvHeartTips = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;

    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
  }
}
