/*
 * Binds the mode-choice activity's title button and share icon, and routes clicks on its back,
 * period and pregnancy views to onViewClicked. The three clickable views are kept in fields so
 * that unbind can remove their listeners. Unbind clears everything, and a second call throws.
 */
package com.zallelin.jclife.activity.womenhealth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WomenPregnancySettingActivity_ViewBinding implements Unbinder {
  private WomenPregnancySettingActivity target;

  private View view2131296556;

  private View view2131297441;

  private View view2131297456;

  /**
   * Looks views up under the decor view, so the ids must exist in the activity's window.
   */
  public WomenPregnancySettingActivity_ViewBinding(WomenPregnancySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WomenPregnancySettingActivity_ViewBinding(final WomenPregnancySettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The Button found by bt_goal_back is stored in the field named title; the activity sets its
    // text.
    target.title = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'title'", Button.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // All three click views call the same onViewClicked, which tells them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.period_rt, "method 'onViewClicked'");
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pregnancy_rt, "method 'onViewClicked'");
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target first, so calling unbind again throws IllegalStateException.
   */
  @Override
  public void unbind() {
    WomenPregnancySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_share = null;

    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
  }
}
