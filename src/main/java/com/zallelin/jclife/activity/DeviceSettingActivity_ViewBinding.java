/*
 * Wires the device settings screen's views into fields of a DeviceSettingActivity and sends taps
 * on seven views to its click handlers. The constructor finds every view by id under a root view
 * and stops at the first one that is missing or of the wrong class. It keeps its own reference to
 * each clickable view so that unbind can later detach that view's listener. unbind reverses the
 * binding and may run only once: it clears every bound field on the activity, then removes the
 * listeners.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and a null value marks the
   * bindings as already cleared.
   */
  private DeviceSettingActivity target;

  /**
   * The seven View fields below hold the views that got a click listener. They exist only so
   * unbind can remove those listeners after it has nulled the activity's own fields.
   */
  private View view2131230846;

  private View view2131230794;

  private View viewToNotify;

  private View view2131230793;

  private View view2131230795;

  private View view2131230796;

  private View view2131230541;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set. Otherwise the ids are not found and the first required lookup throws.
   */
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException when the id is absent under source, and
   * each cast throws when the view has another class. The quoted text names the field in that
   * message. A failure leaves earlier fields assigned and attaches no later listeners.
   */
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // The back icon is both a field and a click source. It is looked up once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230846 = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so a double tap produces one call. Unlike the other six clickable views, this one
    // calls the no-argument onViewClicked, so the back icon never reaches the View-taking handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.textItemOther = Utils.findRequiredViewAsType(source, R.id.text_item_other, "field 'textItemOther'", TextView.class);
    // Each setting is bound as a RadioGroup plus its buttons: distance unit, time format,
    // brightness, hand, temperature unit and language. No checked-change listeners are attached
    // here, so reacting to a new selection is left to the activity.
    target.RadioButtonKm = Utils.findRequiredViewAsType(source, R.id.RadioButton_km, "field 'RadioButtonKm'", RadioButton.class);
    target.RadioButtonMile = Utils.findRequiredViewAsType(source, R.id.RadioButton_mile, "field 'RadioButtonMile'", RadioButton.class);
    target.RadioGroupDistance = Utils.findRequiredViewAsType(source, R.id.RadioGroup_distance, "field 'RadioGroupDistance'", RadioGroup.class);
    target.RadioButton12 = Utils.findRequiredViewAsType(source, R.id.RadioButton_12, "field 'RadioButton12'", RadioButton.class);
    target.RadioButton24 = Utils.findRequiredViewAsType(source, R.id.RadioButton_24, "field 'RadioButton24'", RadioButton.class);
    target.RadioGroupTimemode = Utils.findRequiredViewAsType(source, R.id.RadioGroup_timemode, "field 'RadioGroupTimemode'", RadioGroup.class);
    // The clock, notify, camera, watch-style, language-list and online watch-style buttons all
    // call onViewClicked(View) with the tapped view. That argument is the only thing that tells
    // the handler which button fired.
    view = Utils.findRequiredView(source, R.id.bt_to_clock, "field 'btToClock' and method 'onViewClicked'");
    target.btToClock = Utils.castView(view, R.id.bt_to_clock, "field 'btToClock'", Button.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_to_notify, "field 'btToNotify' and method 'onViewClicked'");
    target.btToNotify = Utils.castView(view, R.id.bt_to_notify, "field 'btToNotify'", Button.class);
    viewToNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RadioButtonBrightness0 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness0, "field 'RadioButtonBrightness0'", RadioButton.class);
    target.RadioButtonBrightness1 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness1, "field 'RadioButtonBrightness1'", RadioButton.class);
    target.RadioButtonBrightness2 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness2, "field 'RadioButtonBrightness2'", RadioButton.class);
    target.RadioGroupBrightness = Utils.findRequiredViewAsType(source, R.id.RadioGroup_brightness, "field 'RadioGroupBrightness'", RadioGroup.class);
    // The wrist and find-phone switches are bound without listeners, like the radio groups.
    target.SwitchCompatLiftTheWrist = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_Lift_the_wrist, "field 'SwitchCompatLiftTheWrist'", SwitchCompat.class);
    target.RadioButtonLeft = Utils.findRequiredViewAsType(source, R.id.RadioButton_left, "field 'RadioButtonLeft'", RadioButton.class);
    target.RadioButtonRight = Utils.findRequiredViewAsType(source, R.id.RadioButton_right, "field 'RadioButtonRight'", RadioButton.class);
    target.RadioGroupHand = Utils.findRequiredViewAsType(source, R.id.RadioGroup_hand, "field 'RadioGroupHand'", RadioGroup.class);
    target.SwitchCompatFindPhone = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_findPhone, "field 'SwitchCompatFindPhone'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.bt_toCamera, "field 'btToCamera' and method 'onViewClicked'");
    target.btToCamera = Utils.castView(view, R.id.bt_toCamera, "field 'btToCamera'", Button.class);
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The linear layouts are bound as containers only, for the activity to work with after
    // binding.
    target.llBrightness = Utils.findRequiredViewAsType(source, R.id.ll_brightness, "field 'llBrightness'", LinearLayout.class);
    target.llWrist = Utils.findRequiredViewAsType(source, R.id.ll_wrist, "field 'llWrist'", LinearLayout.class);
    target.tvSerchdevice = Utils.findRequiredViewAsType(source, R.id.tv_serchdevice, "field 'tvSerchdevice'", TextView.class);
    target.llFindphone = Utils.findRequiredViewAsType(source, R.id.ll_findphone, "field 'llFindphone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_toWatchStyle, "field 'btToWatchStyle' and method 'onViewClicked'");
    target.btToWatchStyle = Utils.castView(view, R.id.bt_toWatchStyle, "field 'btToWatchStyle'", Button.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHand = Utils.findRequiredViewAsType(source, R.id.ll_hand, "field 'llHand'", LinearLayout.class);
    // viewTempUnit, viewLanguageList, viewWatchface and viewLanguage are bound as plain View with
    // no cast. Any view class at those ids is therefore accepted.
    target.viewTempUnit = Utils.findRequiredView(source, R.id.view_tempUnit, "field 'viewTempUnit'");
    target.RadioButtonUnitc = Utils.findRequiredViewAsType(source, R.id.RadioButton_unitc, "field 'RadioButtonUnitc'", RadioButton.class);
    target.RadioButtonUnitf = Utils.findRequiredViewAsType(source, R.id.RadioButton_unitf, "field 'RadioButtonUnitf'", RadioButton.class);
    target.RadioGroupTempUnit = Utils.findRequiredViewAsType(source, R.id.RadioGroup_tempUnit, "field 'RadioGroupTempUnit'", RadioGroup.class);
    target.llTemp = Utils.findRequiredViewAsType(source, R.id.ll_temp, "field 'llTemp'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewLanguageList = Utils.findRequiredView(source, R.id.view_languageList, "field 'viewLanguageList'");
    view = Utils.findRequiredView(source, R.id.bt_to_languageList, "field 'btToLanguageList' and method 'onViewClicked'");
    target.btToLanguageList = Utils.castView(view, R.id.bt_to_languageList, "field 'btToLanguageList'", Button.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewWatchface = Utils.findRequiredView(source, R.id.view_watchface, "field 'viewWatchface'");
    view = Utils.findRequiredView(source, R.id.bt_toOnlineWatchStyle, "field 'btToOnlineWatchStyle' and method 'onViewClicked'");
    target.btToOnlineWatchStyle = Utils.castView(view, R.id.bt_toOnlineWatchStyle, "field 'btToOnlineWatchStyle'", Button.class);
    view2131230541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RadioButtonLanguageEn = Utils.findRequiredViewAsType(source, R.id.RadioButton_LanguageEn, "field 'RadioButtonLanguageEn'", RadioButton.class);
    target.RadioButtonLanguageOther = Utils.findRequiredViewAsType(source, R.id.RadioButton_LanguageOther, "field 'RadioButtonLanguageOther'", RadioButton.class);
    target.RadioGroupLanguage = Utils.findRequiredViewAsType(source, R.id.RadioGroup_Language, "field 'RadioGroupLanguage'", RadioGroup.class);
    target.llChangeLanguage = Utils.findRequiredViewAsType(source, R.id.ll_changeLanguage, "field 'llChangeLanguage'", LinearLayout.class);
    // This is the last lookup. If any earlier one throws, this field and the remaining listeners
    // are never set.
    target.viewLanguage = Utils.findRequiredView(source, R.id.view_language, "field 'viewLanguage'");
  }

  /**
   * Order matters. target is cleared first so that a second call throws. Then every field the
   * constructor filled is nulled, and finally the listeners are removed.
   */
  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second unbind, or one after construction finished, fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Uses a local copy, so the fields can still be cleared even though the stored reference is
    // already gone.
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.textItemOther = null;
    target.RadioButtonKm = null;
    target.RadioButtonMile = null;
    target.RadioGroupDistance = null;
    target.RadioButton12 = null;
    target.RadioButton24 = null;
    target.RadioGroupTimemode = null;
    target.btToClock = null;
    target.btToNotify = null;
    target.RadioButtonBrightness0 = null;
    target.RadioButtonBrightness1 = null;
    target.RadioButtonBrightness2 = null;
    target.RadioGroupBrightness = null;
    target.SwitchCompatLiftTheWrist = null;
    target.RadioButtonLeft = null;
    target.RadioButtonRight = null;
    target.RadioGroupHand = null;
    target.SwitchCompatFindPhone = null;
    target.btToCamera = null;
    target.llBrightness = null;
    target.llWrist = null;
    target.tvSerchdevice = null;
    target.llFindphone = null;
    target.btToWatchStyle = null;
    target.llHand = null;
    target.viewTempUnit = null;
    target.RadioButtonUnitc = null;
    target.RadioButtonUnitf = null;
    target.RadioGroupTempUnit = null;
    target.llTemp = null;
    target.rlTitle = null;
    target.viewLanguageList = null;
    target.btToLanguageList = null;
    target.viewWatchface = null;
    target.btToOnlineWatchStyle = null;
    target.RadioButtonLanguageEn = null;
    target.RadioButtonLanguageOther = null;
    target.RadioGroupLanguage = null;
    target.llChangeLanguage = null;
    target.viewLanguage = null;

    // Each anonymous listener captures target, so clearing the listener stops the view from
    // keeping the activity reachable. All seven held views are non-null here, because a
    // constructor that returns has assigned each of them.
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    viewToNotify.setOnClickListener(null);
    viewToNotify = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    // The last view is released, so this binding no longer refers to any view or to the activity.
    view2131230541.setOnClickListener(null);
    view2131230541 = null;
  }
}
