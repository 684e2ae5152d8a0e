/*
 * Drives a two-step password reset for a phone or email account. The user first requests a code
 * with getVerificationCode, which also starts a 60-second countdown on the code button. The submit
 * button then first checks the code through the shared observer; on success that observer clears
 * isCheckCode and swaps in the new-password inputs, so the next press sends the new password
 * through findPassword. The account type comes from preferences or the device language and can be
 * switched at any time; a picked country code is put in front of phone numbers. When the reset
 * succeeds, the credentials are stored, an RxBus event is posted and the screen closes.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FindPasswordActivity extends BaseActivity {
    private static final String TAG = "FindPasswordActivity";
	
    /**
     * Request code passed to startActivityForResult for the country picker and matched again in
     * onActivityResult; replies to any other request code are ignored there.
     */
    static final int requestCountryCode = 1099;

    @BindView(R.id.bt_findpassword_back)
    TextView btFindpasswordBack;
    @BindView(R.id.bt_findpassword_countrycode)
    Button btFindpasswordCountrycode;
    @BindView(R.id.et_findpassword_phonenumber)
    EditTextWithDelete etFindpasswordPhonenumber;
    @BindView(R.id.et_findpassword_Verification_Code)
    EditTextWithDelete etFindpasswordVerificationCode;
    @BindView(R.id.bt_findpassword_get_Verification_Code)
    Button btFindpasswordGetVerificationCode;
    @BindView(R.id.et_findpassword_password)
    EditTextWithDelete etFindpasswordPassword;
    @BindView(R.id.bt_findpassword_findpassword)
    Button btFindpasswordFindpassword;
    @BindView(R.id.RadioButton_sign_phone)
    RadioButton RadioButtonSignPhone;
    @BindView(R.id.RadioButton_sign_email)
    RadioButton RadioButtonSignEmail;
    @BindView(R.id.rg_account)
    RadioGroup rgAccount;
    @BindView(R.id.tv_findpsd_title)
    TextView tvFindpsdTitle;
    @BindView(R.id.findpsd_tips)
    TextView findpsdTips;
    @BindView(R.id.account_space)
    Space accountSpace;
    @BindView(R.id.ll_findpsd_input)
    LinearLayout llFindpsdInput;
    @BindView(R.id.et_findpassword_confimpassword)
    EditTextWithDelete etFindpasswordConfimpassword;
    @BindView(R.id.ll_findpsd_inputPsd)
    LinearLayout llFindpsdInputPsd;

    @BindView(R.id.ll_login1)
    LinearLayout llLogin1;
    @BindView(R.id.iv_switch_login)
    ImageView ivSwitchLogin;

    /**
     * Device language code, read once in onCreate; getVerificationCode calls equals on it, so it
     * must be assigned before any code request.
     */
    private String language;

	/**
	 * Moves from the account/code step to the new-password step by hiding the first input block
	 * and showing the second; INVISIBLE keeps the hidden block's space in the layout.
	 */
	private void showNewPsdLayout(){
    	llFindpsdInput.setVisibility(View.INVISIBLE);
    	llFindpsdInputPsd.setVisibility(View.VISIBLE);
    }

	//验证码检查是否正确
	Observer<NetResultData> observer = new Observer<NetResultData>(){

		@Override
		public void onSubscribe(@NonNull Disposable d) {

		}

		// Handles the checkCode response on the main thread. msgCode 1 means the code was
		// accepted: isCheckCode becomes false, so the next submit press calls findPassword instead
		// of checking again. Any other code is turned into a message by NetWorkConast and shown,
		// and the user stays on the code step.
		@Override
		public void onNext(@NonNull NetResultData netResultData) {
			disMissProgressDialog();
	        int msgCode = netResultData.getMsgCode();
	        if (msgCode==1) {
	        	isCheckCode = false;
	        	//进入重设密码界面
	        	showNewPsdLayout();
			}else{
				String result = NetWorkConast.getResult(msgCode, FindPasswordActivity.this);
				showToast(result);
			}
		}

		// On a request error only the progress dialog is closed; no message is shown and
		// isCheckCode stays true, so pressing submit checks the code again.
		@Override
		public void onError(@NonNull Throwable e) {
			disMissProgressDialog();
		}

		@Override
		public void onComplete() {

		}
	};

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);

        showStatusBar();

        // A saved account type wins; with no saved value, phone mode is the default only when the
        // device language is "zh". The assignment inside the argument also sets language.
        isPhoneAccount = SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_account_type", "zh".equals(language = getResources().getConfiguration().locale.getLanguage()));

        // The radio button is checked before the listener below is attached, so no change callback
        // fires here; changeUserAccount is called explicitly afterwards to apply the starting
        // mode.
        if(isPhoneAccount){
            RadioButtonSignPhone.setChecked(true);

        }else{
            RadioButtonSignEmail.setChecked(true);
        }
		// Every switch of account type goes through changeUserAccount, which clears the account
		// and password fields so a value typed for one mode is not sent as the other.
		rgAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				switch (i) {
					case R.id.RadioButton_sign_email:
						isPhoneAccount = false;
						break;
					case R.id.RadioButton_sign_phone:
					    isPhoneAccount = true;
						break;
				}
				changeUserAccount();
			}
		});
		changeUserAccount();
        btFindpasswordBack.setText(Html.fromHtml(getString(R.string.findpsd_link)));

        Utils.setEditTextInhibitInputSpace(etFindpasswordPhonenumber);
        Utils.setEditTextInhibitInputSpace(etFindpasswordVerificationCode);
        Utils.setEditTextInhibitInputSpace(etFindpasswordPassword);
    }

	/**
	 * Clears the password and account fields and sets the account field up for the current mode:
	 * phone mode shows the country-code button and uses numeric input, while email mode hides the
	 * button and uses the email input type. The verification code and confirmation fields keep
	 * their text.
	 */
	private void changeUserAccount() {
		etFindpasswordPassword.setText("");
		etFindpasswordPhonenumber.setText("");
		etFindpasswordPhonenumber.setHint(isPhoneAccount ? R.string.login_input_phone : R.string.login_input_email);
		btFindpasswordCountrycode.setVisibility(isPhoneAccount ? View.VISIBLE : View.GONE);
		etFindpasswordPhonenumber.setInputType(!isPhoneAccount ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_CLASS_NUMBER);
	}

	@OnClick({R.id.bt_findpassword_back, R.id.bt_findpassword_countrycode, R.id.bt_findpassword_get_Verification_Code, R.id.bt_findpassword_findpassword,R.id.iv_switch_login})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_findpassword_back:
				//返回登录界面
				finish();
				break;
			case R.id.iv_switch_login:
				// Flips isPhoneAccount without changing which radio button is checked.
				isPhoneAccount = !isPhoneAccount;
				changeUserAccount();
				break;
			//验证码和重设密码需要切换界面
			case R.id.bt_findpassword_countrycode:
				//选择国家区号
				getCountryCode();
				break;
			case R.id.bt_findpassword_get_Verification_Code:
				//获取验证码，设置验证码和发送按钮的可用性,倒计时60秒，设置不可发送验证码
				getVerificationCode();
				break;
			case R.id.bt_findpassword_findpassword:

    			// One button serves both steps; isCheckCode decides which request it sends.
    			if(isCheckCode) {
                    //检查验证码,数据验证成功后跳转到重设密码界面,之后执行findPassword操作
                    checkVerificationCode();
				}else{
    			    //设置新的密码，成功之后，直接跳转到登录界面
                    findPassword();
                }
				break;
		}
	}

	/**
	 * True while the user is on the code step; only the checkCode observer sets it to false (on
	 * msgCode 1), and nothing in this class sets it back to true.
	 */
	boolean isCheckCode = true;

	/**
	 * Checks connectivity and that both inputs are non-empty, then posts the account and code to
	 * checkCode. Phone accounts are sent as countryCode followed by the typed digits, so the
	 * default "0086-" with "12345" sends "0086-12345". The progress dialog opens on subscription
	 * and the result reaches the shared observer on the main thread.
	 */
	private void checkVerificationCode(){
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String phoneNumberAccount = etFindpasswordPhonenumber.getText().toString();
        String verificationCode = etFindpasswordVerificationCode.getText().toString();

        if (TextUtils.isEmpty(phoneNumberAccount) || TextUtils.isEmpty(verificationCode)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        if (isPhoneAccount) {
            map.put("phone", countryCode + phoneNumberAccount);

        } else {
            map.put("userEmail", phoneNumberAccount);
        }
        map.put("code", verificationCode);

        // NetWorkUtil.addSHA1 is called only after every field is already in the map.
        NetWorkUtil.addSHA1(map);
        NetWorkUtil.getInstance().getZallelinApi().checkCode(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        showProgressDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

	/**
	 * Checks run in this order: both fields filled, length from 6 to 16 characters inclusive,
	 * Utils.isRightPsdFormat, then a matching confirmation. The first failing check shows its
	 * toast and stops. For example, a 5-character password stops at psd_too_short even when the
	 * confirmation differs.
	 */
	private void findPassword() {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
		String phoneNumberAccount = etFindpasswordPhonenumber.getText().toString();
		String psd = etFindpasswordPassword.getText().toString();
		String confirmpassword = etFindpasswordConfimpassword.getText().toString();

		if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(confirmpassword)) {
			showToast(getString(R.string.fill_all_info));
			return;
		}else if (psd.length()<6) {
			showToast(getString(R.string.psd_too_short));
			return;

		}else if (psd.length()>16) {
			showToast(getString(R.string.psd_too_long));
			return;
		}else if (!Utils.isRightPsdFormat(psd)) {
			showToast(getString(R.string.psd_format_wrong));
			return;

		}else if (!confirmpassword.equals(psd)) {
			showToast(getString(R.string.sure_psd_same));
			return;
		}


        Map<String, Object> map = new HashMap<>();
        if (isPhoneAccount) {
            map.put("phone", countryCode + phoneNumberAccount);

        }else{
            map.put("userEmail", phoneNumberAccount);
        }
		// The request carries only the digest from SHA1.md5Encoder, as userpwd; the plain text
		// stays in the input field, where finishSignIn reads it again.
		String encoderByMd5 = SHA1.md5Encoder(psd);
        map.put("userpwd", encoderByMd5);
        NetWorkUtil.addSHA1(map);
        NetWorkUtil.getInstance().getZallelinApi().findPassword(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
						showProgressDialog(getString(R.string.Find_Passwording));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // On msgCode 1 the mapped text is replaced by the success string and
                    // finishSignIn closes the screen. Other codes show the NetWorkConast message
                    // and keep the user on the password step.
                    @Override
                    public void onNext(@NonNull NetResultData netResultData) {
                        int msgCode = netResultData.getMsgCode();
                        String result = NetWorkConast.getResult(msgCode, FindPasswordActivity.this);
                        disMissProgressDialog();
                        if (msgCode == 1) {
                            result = getString(R.string.find_pwd_successful);
							finishSignIn();
                        } else if (msgCode == 2) {
                            result = NetWorkConast.getResult(msgCode, FindPasswordActivity.this);
                        }
                        showToast(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
	}

	/**
	 * Stores the account as typed (without the country prefix) and the plain new password under
	 * preference keys, posts an ActionData with action "FinishSignIn" on RxBus for any listener,
	 * then closes this activity.
	 */
	@Override
	protected void finishSignIn() {
		String account = etFindpasswordPhonenumber.getText().toString();
		String psw = etFindpasswordPassword.getText().toString();

		SharedPreferenceUtils.setSpString("zallelin_jclife_app_0PHONE", account);
		SharedPreferenceUtils.setSpString("zallelin_jclife_app_0PSD", psw);
		ActionData actionData = new ActionData();
		actionData.setAction("FinishSignIn");
		RxBus.getInstance().post(actionData);
		finish();
	}

	/**
	 * Requests an SMS or an email code depending on isPhoneAccount. reqType is "zh" when the
	 * device language is "zh" and "en_zh" otherwise. On msgCode 1 a fixed success text replaces
	 * the mapped message.
	 */
	private void getVerificationCode() {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }

        Observable<NetResultData> observable;
        HashMap<String, Object> jsonObject = new HashMap<>();
        String phoneNumberAccount = etFindpasswordPhonenumber.getText().toString();
        // An empty account field stops here with a toast, before any request is built.
        if (TextUtils.isEmpty(phoneNumberAccount)) {
            showToast(getString(R.string.login_input_phone));
            return;
        }

        ZallelinApi zallelinApi = NetWorkUtil.getInstance().getZallelinApi();
        if (isPhoneAccount) {

            observable = zallelinApi.getSmsCode(jsonObject);
            jsonObject.put("phone", countryCode + phoneNumberAccount);
        } else {
            observable = zallelinApi.getEmailCode(jsonObject);
            jsonObject.put("userEmail", phoneNumberAccount);
        }

        String reqType = language.equals("zh") ? "zh" : "en_zh";
        jsonObject.put("reqType", reqType);
        NetWorkUtil.addSHA1(jsonObject);
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
						showProgressDialog(getString(R.string.Get_verification_codeing));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NetResultData netResultData) {
						disMissProgressDialog();
						int msgCode = netResultData.getMsgCode();
						String result = NetWorkConast.getResult(msgCode, FindPasswordActivity.this);
						Log.i(TAG, "onNext: "+netResultData.toString());
						// The countdown starts only after the server accepts the request, so a
						// failed send leaves the button usable.
						if (msgCode == 1) {
							startTimer();
                            //验证码发送成功，无需转化为用户想看到的东西
							result = getString(R.string.Get_verification_code_sucessfule);

						}
						showToast(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposes the countdown so the timer stops writing to this activity's button after
		// destruction.
		unsubscribe();
	}

    /**
     * Prefix for phone numbers in requests, in the form "00" + picked id + "-"; it stays "0086-"
     * until a country is chosen.
     */
    private String countryCode = "0086-";
    private boolean isPhoneAccount = true;


	/**
	 * Opens CountryPage and waits for its result under requestCountryCode.
	 */
	private void getCountryCode() {

		CountryPage page = new CountryPage();

		//此处为国家列表跳出指定国家，不跳出指定国家可去掉语句
		page.setCountryId("42");
		
		Intent intent = new Intent(this, CountryPage.class);
		startActivityForResult(intent, requestCountryCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK replies are read, so a cancelled picker leaves countryCode unchanged. For
		// example, an id extra of "1" puts "+1" on the button and sets countryCode to "001-".
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case requestCountryCode:
				String countryId = data.getStringExtra("id");
				btFindpasswordCountrycode.setText("+"+countryId);
                countryCode = "00" + countryId+"-";
				break;

			default:
				break;
			}
		}
	}

    private Disposable subscription;
    /**
     * Disables the code button and counts with intervalRange(0, 60, 0, 1, SECONDS), which emits 0
     * through 59 one second apart, starting at once. The label shows 60 minus the value, so it
     * reads 60 first and 1 last. At value 59 the button is re-enabled, its text is restored and
     * the subscription is disposed. The Disposable is kept in subscription so onDestroy can stop
     * the countdown early.
     */
    private void startTimer() {
        btFindpasswordGetVerificationCode.setEnabled(false);
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        btFindpasswordGetVerificationCode.setText(String.format(getResources().getString(R.string.formatsecond),(60 - aLong)));
                        if (aLong == 59) {
                            btFindpasswordGetVerificationCode.setEnabled(true);
                            btFindpasswordGetVerificationCode.setText(getString(R.string.sign_get_vcode));
                            unsubscribe();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing if no timer was started or it is already disposed, so both the countdown's own
     * end and onDestroy can call it.
     */
    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

}
