/*
 * Binds LoginFragment's view fields to an inflated login layout through ButterKnife and sends
 * clicks on seven of those views to the fragment's single onClick(View) handler. The constructor
 * resolves each id in source, casts the view to the field's type, assigns it to the fragment, and
 * for clickable views also keeps the view here. unbind is valid once: it clears every bound
 * fragment field, then detaches each stored view's listener and drops the view.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

/**
 * Implements Unbinder; its unbind method releases everything the constructor assigned.
 */
public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment. unbind nulls it, and a null here makes any later unbind call throw.
     */
    private LoginFragment target;
    /**
     * Views holding click listeners. They are kept apart from the fragment fields so unbind can
     * still remove the listeners after those fields are nulled.
     */
    private View viewForgetPassword;
    private View viewLoginLogin;
    private View viewToRegister;
    private View viewLoginType1;
    private View viewLoginType2;
    private View viewLoginType3;
    private View viewGetCountryCode;

    /**
     * The required-view helpers throw IllegalStateException naming the missing field when an id is
     * absent from source or the found view has the wrong type. Binding stops at the first such
     * failure.
     */
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // Both input fields use the custom EditTextWithDelete type, so the layout must declare
        // that class under these ids or the cast fails.
        target.etLoginPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_login_phonenumber, "field 'etLoginPhonenumber'", EditTextWithDelete.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditTextWithDelete.class);
        // Clickable views are looked up once as View and cast afterwards, so one reference serves
        // the fragment field, the stored field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_login_forgetpassword, "field 'tvLoginForgetpassword' and method 'onClick'");
        target.tvLoginForgetpassword = Utils.castView(view, R.id.tv_login_forgetpassword, "field 'tvLoginForgetpassword'", TextView.class);
        viewForgetPassword = view;
        // All seven listeners share ButterKnife's static debounce flag, so only the first click
        // landing on any of them before the next main-thread post reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_login, "field 'btLoginLogin' and method 'onClick'");
        target.btLoginLogin = Utils.castView(view, R.id.bt_login_login, "field 'btLoginLogin'", Button.class);
        viewLoginLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onClick'");
        target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
        viewToRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three login-type controls are ImageViews in the layout, although their ids and field
        // names start with bt_.
        view = Utils.findRequiredView(source, R.id.bt_login_type1, "field 'bt_login_type1' and method 'onClick'");
        target.bt_login_type1 = Utils.castView(view, R.id.bt_login_type1, "field 'bt_login_type1'", ImageView.class);
        viewLoginType1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_type2, "field 'bt_login_type2' and method 'onClick'");
        target.bt_login_type2 = Utils.castView(view, R.id.bt_login_type2, "field 'bt_login_type2'", ImageView.class);
        viewLoginType2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_type3, "field 'bt_login_type3' and method 'onClick'");
        target.bt_login_type3 = Utils.castView(view, R.id.bt_login_type3, "field 'bt_login_type3'", ImageView.class);
        viewLoginType3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The radio buttons, radio group, check boxes and container below are bound as fields
        // only. Their state is read or handled by the fragment, not by listeners set here.
        target.RadioButtonSignPhone = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_phone, "field 'RadioButtonSignPhone'", RadioButton.class);
        target.RadioButtonSignEmail = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_email, "field 'RadioButtonSignEmail'", RadioButton.class);
        target.RadioGroupLoginAccount = Utils.findRequiredViewAsType(source, R.id.RadioGroup_loginAccount, "field 'RadioGroupLoginAccount'", RadioGroup.class);
        target.checkboxLogin = Utils.findRequiredViewAsType(source, R.id.checkbox_login, "field 'checkboxLogin'", CheckBox.class);
        target.checkbox_service = Utils.findRequiredViewAsType(source, R.id.checkbox_service, "field 'checkbox_service'", CheckBox.class);
        target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
        target.checkbox_LinearLayout = Utils.findRequiredViewAsType(source, R.id.checkbox_LinearLayout, "field 'checkbox_LinearLayout'", RelativeLayout.class);
        // The country-code button is looked up last. A normal return from the constructor
        // therefore means all seven listener fields are set, which unbind assumes.
        view = Utils.findRequiredView(source, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode' and method 'onClick'");
        target.btLoginGetCountryCode = Utils.castView(view, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode'", Button.class);
        viewGetCountryCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a repeated unbind fail
        // fast at the check.
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment field assigned in the constructor is nulled here, so the fragment keeps
        // no references to the released layout.
        target.etLoginPhonenumber = null;
        target.etLoginPassword = null;
        target.tvLoginForgetpassword = null;
        target.btLoginLogin = null;
        target.tvToRegister = null;
        target.bt_login_type1 = null;
        target.bt_login_type2 = null;
        target.bt_login_type3 = null;
        target.RadioButtonSignPhone = null;
        target.RadioButtonSignEmail = null;
        target.RadioGroupLoginAccount = null;
        target.checkboxLogin = null;
        target.checkbox_service = null;
        target.other = null;
        target.checkbox_LinearLayout = null;
        target.btLoginGetCountryCode = null;

        // Each anonymous listener captures the fragment, so clearing it removes the view's path
        // back to the fragment before the stored view is dropped.
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
        viewLoginLogin.setOnClickListener(null);
        viewLoginLogin = null;
        viewToRegister.setOnClickListener(null);
        viewToRegister = null;
        viewLoginType1.setOnClickListener(null);
        viewLoginType1 = null;
        viewLoginType2.setOnClickListener(null);
        viewLoginType2 = null;
        viewLoginType3.setOnClickListener(null);
        viewLoginType3 = null;
        viewGetCountryCode.setOnClickListener(null);
        viewGetCountryCode = null;
    }
}
