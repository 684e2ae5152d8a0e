/*
 * Drives a two-step account screen: the user asks for a verification code by SMS or email, submits
 * it, and once the server accepts it the same button sends a new password to the register call.
 * isCheckCode decides which request the main button sends, and the shared observer clears it after
 * a successful code check. Every request is sent on the io scheduler and handled on the main
 * thread. Its Disposable is kept in subscription so onDestroyView can stop it along with the
 * resend countdown. On success the account, password, country code and account type are saved to
 * preferences, a FinishSignIn action is posted on RxBus and the host activity closes.
 */
package com.zallelin.jclife.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.countrylibrary.CountryPage;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.ActionData;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SHA1;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.EditTextWithDelete;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SignInFragment extends BaseFragment {
    private static final String TAG = "SignInFragment";
    @BindView(R.id.et_signin_phonenumber)
    EditText etSigninPhonenumber;
    @BindView(R.id.et_signin_Verification_Code)
    EditTextWithDelete etSigninVerificationCode;
    @BindView(R.id.bt_signin_get_Verification_Code)
    Button btSigninGetVerificationCode;
    @BindView(R.id.et_signin_password)
    EditText etSigninPassword;
    @BindView(R.id.bt_signin_signin)
    Button btSigninSignin;
    @BindView(R.id.bt_signin_countrycode)
    Button btSigninCountrycode;
    @BindView(R.id.tv_findpsd_title)
    TextView tvFindpsdTitle;
    @BindView(R.id.signin_tips)
    TextView signinTips;
    @BindView(R.id.account_space)
    Space accountSpace;
    @BindView(R.id.RadioButton_sign_phone)
    RadioButton RadioButtonSignPhone;
    @BindView(R.id.RadioButton_sign_email)
    RadioButton RadioButtonSignEmail;
    @BindView(R.id.rg_account)
    RadioGroup rgAccount;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.bt_login_wechat)
    ImageView btLoginWechat;
    @BindView(R.id.bt_login_facebook)
    ImageView btLoginFacebook;
    @BindView(R.id.bt_login_twitter)
    ImageView btLoginTwitter;
    @BindView(R.id.view_left)
    Button viewLeft;
    @BindView(R.id.tv_or)
    TextView tvOr;
    @BindView(R.id.view_right)
    Button viewRight;
    @BindView(R.id.et_signin_confimpassword)
    EditTextWithDelete etSigninConfimpassword;
    @BindView(R.id.ll_findpsd_inputPsd)
    LinearLayout llFindpsdInputPsd;

    /**
     * Holds the Disposable of the most recent network request; each request's onSubscribe
     * overwrites it, so onDestroyView disposes only the latest one.
     */
    private Disposable subscription;
    /**
     * Disposable of the 60-second resend countdown, kept so the countdown can stop itself on its
     * last tick or be stopped when the view goes away.
     */
    Disposable disposableCode;
    // true until the verification code has been accepted; then the button registers the account
    boolean isCheckCode = true;


    /**
     * Hides the code-entry inputs and shows the new-password inputs; INVISIBLE rather than GONE
     * keeps the hidden block's space in the layout. The main button is relabelled because its next
     * click calls signIn.
     */
    private void showNewPsdLayout() {
        llInput.setVisibility(View.INVISIBLE);
        llFindpsdInputPsd.setVisibility(View.VISIBLE);
        btSigninSignin.setText(getString(R.string.signin_sign));
    }

    /**
     * Saves what the user entered, including the country code and account type under the same keys
     * initView reads back, so the next visit opens on the same type and country. The RxBus post
     * lets other subscribers react to FinishSignIn before this activity is finished.
     */
    private void finishSignIn() {
        String phone = etSigninPhonenumber.getText().toString();
        String password = etSigninPassword.getText().toString();
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0PHONE", phone);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0PSD", password);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_countryCode", countryCode);
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_account_type", isPhoneAccount);
        ActionData actionData = new ActionData();
        actionData.setAction("FinishSignIn");
        RxBus.getInstance().post(actionData);
        getActivity().finish();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initView, which reads and configures the injected views.
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvToRegister.setText(Html.fromHtml(getString(R.string.tologin_link)));
        // The device locale sets the defaults: for language "zh" the phone account type is used
        // when nothing was saved, and getVerificationCode later picks its reqType from the same
        // value.
        language = getResources().getConfiguration().locale.getLanguage();
        boolean isZh = "zh".equals(language);
        isPhoneAccount = SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_account_type", isZh);
        etSigninPhonenumber.setHint(isPhoneAccount ? R.string.login_input_phone : R.string.login_input_email);
        btSigninCountrycode.setVisibility(isPhoneAccount ? View.VISIBLE : View.GONE);
        countryCode = SharedPreferenceUtils.getString("zallelin_jclife_app_0KEY_countryCode", getString(R.string.DefaultCountryCode));
        // Turns the stored form into a display label: "0086-" splits to "0086", loses its leading
        // zeros to become "86", and shows as "+86".
        btSigninCountrycode.setText("+" + countryCode.split("-")[0].replaceFirst("^0+", ""));
        // The initial check happens before the listener is attached, so restoring the saved type
        // does not run switchAccountType and clear the fields.
        rgAccount.check(isPhoneAccount ? R.id.RadioButton_sign_phone : R.id.RadioButton_sign_email);
        rgAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Updates isPhoneAccount first so switchAccountType receives the new choice; any
                // other id leaves it unchanged.
                switch (checkedId) {
                    case R.id.RadioButton_sign_phone:
                        isPhoneAccount = true;
                        break;
                    case R.id.RadioButton_sign_email:
                        isPhoneAccount = false;
                        break;
                }
                switchAccountType(isPhoneAccount);
            }
        });
        Utils.setEditTextInhibitInputSpace(etSigninPassword);
        Utils.setEditTextInhibitInputSpace(etSigninPhonenumber);
        Utils.setEditTextInhibitInputSpace(etSigninVerificationCode);

    }

    @Override
    public void switchAccountType(boolean isPhoneAccount) {
        super.switchAccountType(isPhoneAccount);
        // Both the account and the password are cleared because text entered for one type (phone
        // number or email) does not fit the other; the country code button is shown only for phone
        // accounts.
        etSigninPassword.setText("");
        etSigninPhonenumber.setText("");
        etSigninPhonenumber.setHint(isPhoneAccount ? R.string.login_input_phone : R.string.login_input_email);
        btSigninCountrycode.setVisibility(isPhoneAccount ? View.VISIBLE : View.GONE);
    }


    /**
     * Shared handler for the code check. msgCode 1 means the code was accepted, so the button
     * switches to registering and the password inputs appear. msgCode 2 shows the mapped message,
     * and other codes only close the progress dialog. Errors close the dialog without a message.
     */
    Observer<NetResultData> observer = new Observer<NetResultData>() {
        @Override
        public void onSubscribe(Disposable d) {
            subscription = d;
        }

        @Override
        public void onNext(NetResultData netResultData) {
            disMissProgressDialog();
            int msgCode = netResultData.getMsgCode();
            String result = NetWorkConast.getResult(msgCode, getContext());
            if (msgCode == 1) {
                isCheckCode = false;
                showNewPsdLayout();
            } else if (msgCode == 2) {
                showToast(result);
            }
        }

        @Override
        public void onError(Throwable e) {
            disMissProgressDialog();
        }

        @Override
        public void onComplete() {
        }
    };
    /**
     * Phone or email account; restored from preferences in initView and afterwards changed only
     * through the radio group.
     */
    private boolean isPhoneAccount = true;
    /**
     * Kept as the zero-padded dial code plus a trailing hyphen, for example "0086-", so it can be
     * placed directly in front of the phone number sent to the server.
     */
    private String countryCode = "0086-";
    private String language = "zh";


    @OnClick({R.id.tv_to_register, R.id.bt_signin_get_Verification_Code, R.id.bt_signin_signin, R.id.bt_signin_countrycode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_register:
                // Goes back by closing the host activity rather than opening another screen.
                getActivity().finish();
                break;
            case R.id.bt_signin_get_Verification_Code:
                getVerificationCode();
                break;
            case R.id.bt_signin_signin:
                // The same button serves both steps; isCheckCode is cleared only by a successful
                // code check.
                if (isCheckCode) {
                    checkVerificationCode();
                } else {
                    signIn();
                }
                break;
            case R.id.bt_signin_countrycode:
                getCountryCode();
                break;
        }
    }

    private void signIn() {
        // Checks run in order, and each failure shows one toast and stops: network, both password
        // fields filled, length from 6 to 16 inclusive, then Utils.isRightPsdFormat. For example,
        // a 5-character password stops at psd_too_short and a 17-character one at psd_too_long.
        if (!NetWorkUtil.isNetworkConnected(getContext())) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String phone = etSigninPhonenumber.getText().toString();
        String psd = etSigninPassword.getText().toString();
        String confimpsd = etSigninConfimpassword.getText().toString();
        if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(confimpsd)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        if (psd.length() < 6) {
            showToast(getString(R.string.psd_too_short));
            return;
        }
        if (psd.length() > 16) {
            showToast(getString(R.string.psd_too_long));
            return;
        }
        if (!Utils.isRightPsdFormat(psd)) {
            showToast(getString(R.string.psd_format_wrong));
            return;
        }
        Map map = new HashMap<String, String>();
        // Phone accounts send the country code joined to the number, for example "0086-" + "123"
        // gives "0086-123"; email accounts send the text as entered under userEmail.
        if (isPhoneAccount) {
            map.put("phone", countryCode + phone);
        } else {
            map.put("userEmail", phone);
        }
        // The password goes through SHA1.md5Encoder instead of being sent as typed.
        map.put("userpwd", SHA1.md5Encoder(psd));
        // Runs after every other parameter is already in the map.
        NetWorkUtil.addSHA1(map);
        // doOnSubscribe sits after subscribeOn, so the progress dialog is shown on the thread that
        // calls subscribe, which is the main thread of the click.
        NetWorkUtil.getInstance().getZallelinApi().register(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog(getString(R.string.Signing));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(NetResultData netResultData) {
                        int msgCode = netResultData.getMsgCode();
                        String result = "";
                        // msgCode 1 saves the entered account and closes the screen through
                        // finishSignIn. 2 shows the fixed failure text, and any other code is
                        // mapped by NetWorkConast.getResult. Every branch closes the dialog before
                        // the toast.
                        if (msgCode == 1) {
                            disMissProgressDialog();
                            result = getResources().getString(R.string.sign_up_complete);
                            finishSignIn();
                        } else if (msgCode == 2) {
                            disMissProgressDialog();
                            result = getResources().getString(R.string.sign_up_fail);
                        } else {
                            disMissProgressDialog();
                            result = NetWorkConast.getResult(msgCode, getContext());
                        }
                        showToast(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getVerificationCode() {
        if (!NetWorkUtil.isNetworkConnected(getContext())) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        // Only the account field is required here; the hint text also serves as the empty-field
        // message.
        String phone = etSigninPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_input_phone));
            return;
        }
        Map map = new HashMap<String, String>();
        Observable<NetResultData> observable = null;
        ZallelinApi zallelinApi = NetWorkUtil.getInstance().getZallelinApi();
        // The account type picks both the endpoint (SMS or email code) and the key that holds the
        // account, matching the other requests.
        if (isPhoneAccount) {
            map.put("phone", countryCode + phone);
            observable = zallelinApi.getSmsCode(map);
        } else {
            map.put("userEmail", phone);
            observable = zallelinApi.getEmailCode(map);
        }
        // "zh" sends "zc"; any other language sends "en_zc".
        map.put("reqType", language.equals("zh") ? "zc" : "en_zc");
        NetWorkUtil.addSHA1(map);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog(getString(R.string.Get_verification_codeing));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(NetResultData netResultData) {
                        disMissProgressDialog();
                        int msgCode = netResultData.getMsgCode();
                        String result = NetWorkConast.getResult(msgCode, getContext());
                        // Only msgCode 1 starts the resend countdown and replaces the mapped
                        // message with the success text. Any other code shows the mapped message
                        // and leaves the button enabled.
                        if (msgCode == 1) {
                            startTimer();
                            result = getString(R.string.Get_verification_code_sucessfule);
                        }
                        showToast(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void startTimer() {
        // Disabled first so the button cannot request another code during the countdown.
        btSigninGetVerificationCode.setEnabled(false);
        // intervalRange(0, 60, 0, 1 s) emits 0 through 59, the first at once and then one per
        // second, so the label counts 60, 59 … 1 over about a minute.
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableCode = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        btSigninGetVerificationCode.setText(String.format(getResources().getString(R.string.formatsecond), 60 - aLong));
                        // The last tick, 59, first shows 1, then restores the button and its label
                        // and disposes the countdown.
                        if (aLong == 59) {
                            btSigninGetVerificationCode.setEnabled(true);
                            btSigninGetVerificationCode.setText(getString(R.string.sign_get_vcode));
                            unsubscribe(disposableCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }
        );
    }


    /**
     * Works on null and can be repeated: a never-set or already disposed Disposable is skipped.
     */
    private void unsubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Request code matched in onActivityResult to recognise the country picker's answer.
     */
    static final int requestCountryCode = 1099;

    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("42");
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        Intent carIntent = new Intent(getActivity(), CountryPage.class);
        startActivityForResult(carIntent, requestCountryCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCountryCode) {
                // The picker returns the plain dial code in "id". It is shown with "+" and stored
                // in the padded form, so "86" becomes "+86" and "0086-", matching what initView
                // parses.
                String code = data.getStringExtra("id");
                btSigninCountrycode.setText("+" + code);
                countryCode = "00" + code + "-";
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: ");
        // Stops the countdown and the latest request so their callbacks do not touch views that
        // are gone.
        unsubscribe(disposableCode);
        unsubscribe(subscription);
    }

    /**
     * Step one of the flow: sends the account and the entered code to checkCode, and the shared
     * observer decides whether the password step opens. Both fields must be non-empty.
     */
    private void checkVerificationCode() {
        if (!NetWorkUtil.isNetworkConnected(getContext())) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String phone = etSigninPhonenumber.getText().toString();
        String psd = etSigninVerificationCode.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psd)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        Map map = new HashMap<String, String>();
        if (isPhoneAccount) {
            map.put("phone", countryCode + phone);
        } else {
            map.put("userEmail", phone);
        }
        map.put("code", psd);
        NetWorkUtil.addSHA1(map);
        NetWorkUtil.getInstance().getZallelinApi()
                .checkCode(map).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
