/*
 * Connects MainActivity to its layout. The five tab radio buttons, their group, the content frame
 * and the more icon are looked up and stored in the activity's fields, and a click on the icon is
 * routed to the activity's onViewClicked. unbind nulls every field and detaches the click
 * listener, and may run only once per binding.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener even after target's ivMore field has been
   * cleared.
   */
  private View ivMoreListenerView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, lookups search the whole window through its decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.RadioButtonHomePage = Utils.findRequiredViewAsType(source, R.id.RadioButton_homePage, "field 'RadioButtonHomePage'", RadioButton.class);
    target.RadioButtonHealth = Utils.findRequiredViewAsType(source, R.id.RadioButton_health, "field 'RadioButtonHealth'", RadioButton.class);
    target.RadioButtonExercise = Utils.findRequiredViewAsType(source, R.id.RadioButton_exercise, "field 'RadioButtonExercise'", RadioButton.class);
    target.RadioButtonSetting = Utils.findRequiredViewAsType(source, R.id.RadioButton_setting, "field 'RadioButtonSetting'", RadioButton.class);
    target.RadioButtonMore = Utils.findRequiredViewAsType(source, R.id.RadioButton_more, "field 'RadioButtonMore'", RadioButton.class);
    target.RadioGroupHome = Utils.findRequiredViewAsType(source, R.id.RadioGroup_home, "field 'RadioGroupHome'", RadioGroup.class);
    // Looked up untyped first because the same view both fills ivMore and receives the click
    // listener; castView then checks that it is an ImageView.
    View view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreListenerView = view;
    // The click is handed to DebouncingOnClickListener, which forwards it to doClick and from
    // there to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.frameLayoutContent = Utils.findRequiredViewAsType(source, R.id.frameLayout_content, "field 'frameLayoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RadioButtonHomePage = null;
    target.RadioButtonHealth = null;
    target.RadioButtonExercise = null;
    target.RadioButtonSetting = null;
    target.RadioButtonMore = null;
    target.RadioGroupHome = null;
    target.ivMore = null;
    target.frameLayoutContent = null;

    ivMoreListenerView.setOnClickListener(null);
    ivMoreListenerView = null;
  }
}
