/*
 * Connects SignInFragment to its layout. The constructor looks up each view by id, casts it to the
 * field's type and stores it in the fragment. It also sets click listeners on four of those views
 * that forward to target.onClick. unbind reverses this, clearing every field and listener so the
 * fragment no longer holds the views. The constructor must run once on the inflated layout before
 * the fragment uses its fields, and unbind may run only once after that.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SignInFragment target;

  /**
   * These four fields keep the views that received click listeners so unbind can remove the
   * listeners; the other views need no such reference.
   */
  private View view7f0901da;

  private View view7f0901db;

  private View view7f0901d9;

  private View view7f09070a;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout change fails at binding rather
    // than as a later null.
    target.etSigninPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_signin_phonenumber, "field 'etSigninPhonenumber'", EditText.class);
    target.etSigninVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_signin_Verification_Code, "field 'etSigninVerificationCode'", EditTextWithDelete.class);
    // Views that are both fields and click targets are looked up once and then cast, so the stored
    // field and the listener share the same view object.
    view = Utils.findRequiredView(source, R.id.bt_signin_get_Verification_Code, "field 'btSigninGetVerificationCode' and method 'onClick'");
    target.btSigninGetVerificationCode = Utils.castView(view, R.id.bt_signin_get_Verification_Code, "field 'btSigninGetVerificationCode'", Button.class);
    view7f0901da = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSigninPassword = Utils.findRequiredViewAsType(source, R.id.et_signin_password, "field 'etSigninPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_signin_signin, "field 'btSigninSignin' and method 'onClick'");
    target.btSigninSignin = Utils.castView(view, R.id.bt_signin_signin, "field 'btSigninSignin'", Button.class);
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_signin_countrycode, "field 'btSigninCountrycode' and method 'onClick'");
    target.btSigninCountrycode = Utils.castView(view, R.id.bt_signin_countrycode, "field 'btSigninCountrycode'", Button.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFindpsdTitle = Utils.findRequiredViewAsType(source, R.id.tv_findpsd_title, "field 'tvFindpsdTitle'", TextView.class);
    target.signinTips = Utils.findRequiredViewAsType(source, R.id.signin_tips, "field 'signinTips'", TextView.class);
    target.accountSpace = Utils.findRequiredViewAsType(source, R.id.account_space, "field 'accountSpace'", Space.class);
    target.RadioButtonSignPhone = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_phone, "field 'RadioButtonSignPhone'", RadioButton.class);
    target.RadioButtonSignEmail = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_email, "field 'RadioButtonSignEmail'", RadioButton.class);
    target.rgAccount = Utils.findRequiredViewAsType(source, R.id.rg_account, "field 'rgAccount'", RadioGroup.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onClick'");
    target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    view7f09070a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btLoginWechat = Utils.findRequiredViewAsType(source, R.id.bt_login_wechat, "field 'btLoginWechat'", ImageView.class);
    target.btLoginFacebook = Utils.findRequiredViewAsType(source, R.id.bt_login_facebook, "field 'btLoginFacebook'", ImageView.class);
    target.btLoginTwitter = Utils.findRequiredViewAsType(source, R.id.bt_login_twitter, "field 'btLoginTwitter'", ImageView.class);
    target.viewLeft = Utils.findRequiredViewAsType(source, R.id.view_left, "field 'viewLeft'", Button.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", TextView.class);
    target.viewRight = Utils.findRequiredViewAsType(source, R.id.view_right, "field 'viewRight'", Button.class);
    target.etSigninConfimpassword = Utils.findRequiredViewAsType(source, R.id.et_signin_confimpassword, "field 'etSigninConfimpassword'", EditTextWithDelete.class);
    target.llFindpsdInputPsd = Utils.findRequiredViewAsType(source, R.id.ll_findpsd_inputPsd, "field 'llFindpsdInputPsd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // A second call throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSigninPhonenumber = null;
    target.etSigninVerificationCode = null;
    target.btSigninGetVerificationCode = null;
    target.etSigninPassword = null;
    target.btSigninSignin = null;
    target.btSigninCountrycode = null;
    target.tvFindpsdTitle = null;
    target.signinTips = null;
    target.accountSpace = null;
    target.RadioButtonSignPhone = null;
    target.RadioButtonSignEmail = null;
    target.rgAccount = null;
    target.llInput = null;
    target.tvToRegister = null;
    target.btLoginWechat = null;
    target.btLoginFacebook = null;
    target.btLoginTwitter = null;
    target.viewLeft = null;
    target.tvOr = null;
    target.viewRight = null;
    target.etSigninConfimpassword = null;
    target.llFindpsdInputPsd = null;

    // Listeners are removed as well as the references, because each anonymous listener holds the
    // fragment through target.
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f09070a.setOnClickListener(null);
    view7f09070a = null;
  }
}
