/*
 * Wires UserInfoSettingActivity to its layout: a title and tips text, a name field, a gender radio
 * group with male and female buttons, three wheel views, a next button and an icon image. It also
 * loads the weight, height and birthday label arrays from resources. The next button and the icon
 * both forward clicks to the single onClick handler through debouncing listeners, so that handler
 * must tell them apart by view id. unbind nulls every view field and detaches both listeners, and
 * a second call throws.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;
import com.zallelin.jclife.view.widget.views.WheelView;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  private UserInfoSettingActivity target;

  private View view7f080322;

  private View view7f080132;

  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
    // Binding against the decor view requires setContentView to have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoSettingActivity_ViewBinding(final UserInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvSetUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_title, "field 'tvSetUserinfoTitle'", TextView.class);
    target.tvSetUserinfoTips = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_tips, "field 'tvSetUserinfoTips'", TextView.class);
    target.wheelViewSetuserinfo1 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_1, "field 'wheelViewSetuserinfo1'", WheelView.class);
    target.etSetuserinfoName = Utils.findRequiredViewAsType(source, R.id.et_setuserinfo_name, "field 'etSetuserinfoName'", EditTextWithDelete.class);
    // Both clickable views keep a reference in a field so that unbind can remove their listeners.
    // A lookup of a missing id fails with the quoted description in its message.
    view = Utils.findRequiredView(source, R.id.bt_setuserinfo_next, "field 'btSetuserinfoNext' and method 'onClick'");
    target.btSetuserinfoNext = Utils.castView(view, R.id.bt_setuserinfo_next, "field 'btSetuserinfoNext'", Button.class);
    view7f080322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_usersetting, "field 'ivIconUsersetting' and method 'onClick'");
    target.ivIconUsersetting = Utils.castView(view, R.id.iv_icon_usersetting, "field 'ivIconUsersetting'", ImageView.class);
    view7f080132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.wheelViewSetuserinfo2 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_2, "field 'wheelViewSetuserinfo2'", WheelView.class);
    // The id wheelView_setuserinfo_3 is bound to the field wheelView3, so renaming either side
    // must keep this pairing.
    target.wheelView3 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_3, "field 'wheelView3'", WheelView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The three label arrays are read through the source view's context, so they resolve to the
    // strings for the current locale.
    target.weightLabels = res.getStringArray(R.array.weight_labels);
    target.heightLabels = res.getStringArray(R.array.height_labels);
    target.birthdayLabels = res.getStringArray(R.array.birthday_labels);
  }

  @Override
  public void unbind() {
    UserInfoSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what lets the check above catch a repeated unbind.
    this.target = null;

    target.tvSetUserinfoTitle = null;
    target.tvSetUserinfoTips = null;
    target.wheelViewSetuserinfo1 = null;
    target.etSetuserinfoName = null;
    target.btSetuserinfoNext = null;
    target.ivIconUsersetting = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgGender = null;
    target.wheelViewSetuserinfo2 = null;
    target.wheelView3 = null;

    // The listeners are removed so the views no longer hold a callback into the released activity.
    view7f080322.setOnClickListener(null);
    view7f080322 = null;
    view7f080132.setOnClickListener(null);
    view7f080132 = null;
  }
}
