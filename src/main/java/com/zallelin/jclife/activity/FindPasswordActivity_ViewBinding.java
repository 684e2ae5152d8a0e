/*
 * Connects FindPasswordActivity's annotated fields and its onClick method to views in a layout,
 * and later releases them. The constructor looks up each view by id under the source view, which
 * defaults to the window's decor view, casts it to the field's type and assigns it. For the five
 * clickable ids it also installs a debouncing listener that forwards to target.onClick, and keeps
 * those views in fields so unbind can detach them. unbind clears the target's fields and those
 * listeners and may be called only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that to detect a second call.
   */
  private FindPasswordActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0901a4;

  private View view7f0901a2;

  private View view7f0901a5;

  private View view7f0901a3;

  private View view7f0903b7;

  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the activity's decor view as the search root, so the views must already be in the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is not found,
    // and castView fails if the view's class does not match; the string arguments are those
    // messages.
    view = Utils.findRequiredView(source, R.id.bt_findpassword_back, "field 'btFindpasswordBack' and method 'onClick'");
    target.btFindpasswordBack = Utils.castView(view, R.id.bt_findpassword_back, "field 'btFindpasswordBack'", TextView.class);
    view7f0901a2 = view;
    // Each clickable view gets its own DebouncingOnClickListener, and all of them forward to the
    // single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_findpassword_countrycode, "field 'btFindpasswordCountrycode' and method 'onClick'");
    target.btFindpasswordCountrycode = Utils.castView(view, R.id.bt_findpassword_countrycode, "field 'btFindpasswordCountrycode'", Button.class);
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single step.
    target.etFindpasswordPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_findpassword_phonenumber, "field 'etFindpasswordPhonenumber'", EditTextWithDelete.class);
    target.etFindpasswordVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_findpassword_Verification_Code, "field 'etFindpasswordVerificationCode'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode' and method 'onClick'");
    target.btFindpasswordGetVerificationCode = Utils.castView(view, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode'", Button.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFindpasswordPassword = Utils.findRequiredViewAsType(source, R.id.et_findpassword_password, "field 'etFindpasswordPassword'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.bt_findpassword_findpassword, "field 'btFindpasswordFindpassword' and method 'onClick'");
    target.btFindpasswordFindpassword = Utils.castView(view, R.id.bt_findpassword_findpassword, "field 'btFindpasswordFindpassword'", Button.class);
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.RadioButtonSignPhone = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_phone, "field 'RadioButtonSignPhone'", RadioButton.class);
    target.RadioButtonSignEmail = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_email, "field 'RadioButtonSignEmail'", RadioButton.class);
    target.rgAccount = Utils.findRequiredViewAsType(source, R.id.rg_account, "field 'rgAccount'", RadioGroup.class);
    target.tvFindpsdTitle = Utils.findRequiredViewAsType(source, R.id.tv_findpsd_title, "field 'tvFindpsdTitle'", TextView.class);
    target.findpsdTips = Utils.findRequiredViewAsType(source, R.id.findpsd_tips, "field 'findpsdTips'", TextView.class);
    target.accountSpace = Utils.findRequiredViewAsType(source, R.id.account_space, "field 'accountSpace'", Space.class);
    target.llFindpsdInput = Utils.findRequiredViewAsType(source, R.id.ll_findpsd_input, "field 'llFindpsdInput'", LinearLayout.class);
    target.etFindpasswordConfimpassword = Utils.findRequiredViewAsType(source, R.id.et_findpassword_confimpassword, "field 'etFindpasswordConfimpassword'", EditTextWithDelete.class);
    target.llFindpsdInputPsd = Utils.findRequiredViewAsType(source, R.id.ll_findpsd_inputPsd, "field 'llFindpsdInputPsd'", LinearLayout.class);
    target.llLogin1 = Utils.findRequiredViewAsType(source, R.id.ll_login1, "field 'llLogin1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_login, "field 'ivSwitchLogin' and method 'onClick'");
    target.ivSwitchLogin = Utils.castView(view, R.id.iv_switch_login, "field 'ivSwitchLogin'", ImageView.class);
    view7f0903b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind throws IllegalStateException instead of running on fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFindpasswordBack = null;
    target.btFindpasswordCountrycode = null;
    target.etFindpasswordPhonenumber = null;
    target.etFindpasswordVerificationCode = null;
    target.btFindpasswordGetVerificationCode = null;
    target.etFindpasswordPassword = null;
    target.btFindpasswordFindpassword = null;
    target.RadioButtonSignPhone = null;
    target.RadioButtonSignEmail = null;
    target.rgAccount = null;
    target.tvFindpsdTitle = null;
    target.findpsdTips = null;
    target.accountSpace = null;
    target.llFindpsdInput = null;
    target.etFindpasswordConfimpassword = null;
    target.llFindpsdInputPsd = null;
    target.llLogin1 = null;
    target.ivSwitchLogin = null;

    // Removing the listeners drops the references to the activity that they hold through the
    // captured target.
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f0903b7.setOnClickListener(null);
    view7f0903b7 = null;
  }
}
