/*
 * Drives the sign-in screen, by phone number or email with a password, or by a Google account. It
 * restores saved credentials and the country code into the form, then sends a login request. When
 * that succeeds it fetches the user profile in a second request. The profile is merged into the
 * local user table and preferences, the avatar is downloaded to disk, and the host activity is
 * replaced by the next screen. That screen depends on first-run state, bound devices and whether
 * the user has an icon. In the zh locale every login path first requires the service-agreement
 * checkbox. Bus and login subscriptions are held in fields and disposed when the fragment is
 * destroyed.
 */
package com.zallelin.jclife.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zallelin.countrylibrary.CountryPage;
import com.zallelin.jclife.NetWork.NetWorkException;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.FindPasswordActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.ProvicyAboutActivity;
import com.zallelin.jclife.activity.ProvicyActivity;
import com.zallelin.jclife.activity.RegisterActivity;
import com.zallelin.jclife.activity.UserInfoSettingActivity;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.ActionData;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.UserInfoQuery;
import com.zallelin.jclife.model.gomore.GomoreInfo;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SHA1;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.EditTextWithDelete;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.et_login_phonenumber)
    EditTextWithDelete etLoginPhonenumber;
    @BindView(R.id.et_login_password)
    EditTextWithDelete etLoginPassword;
    @BindView(R.id.bt_login_login)
    Button btLoginLogin;
    @BindView(R.id.checkbox_login)
    CheckBox checkboxLogin;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.tv_login_forgetpassword)
    TextView tvLoginForgetpassword;
    @BindView(R.id.bt_login_getCountryCode)
    Button btLoginGetCountryCode;
    @BindView(R.id.bt_login_type1)
    ImageView bt_login_type1;
    @BindView(R.id.bt_login_type2)
    ImageView bt_login_type2;
    @BindView(R.id.bt_login_type3)
    ImageView bt_login_type3;
    @BindView(R.id.RadioGroup_loginAccount)
    RadioGroup RadioGroupLoginAccount;
    @BindView(R.id.RadioButton_sign_phone)
    RadioButton RadioButtonSignPhone;
    @BindView(R.id.RadioButton_sign_email)
    RadioButton RadioButtonSignEmail;

    @BindView(R.id.checkbox_service)
    CheckBox checkbox_service;
    @BindView(R.id.checkbox_LinearLayout)
    RelativeLayout checkbox_LinearLayout;
    @BindView(R.id.other)
    TextView other;
    /**
     * Phone prefix in the form "00<dial digits>-", for example "001-". It is prepended to the
     * typed number for phone logins and is rewritten by showUserInfo and by the country picker
     * result.
     */
    private String countryCode = "001-";
    private static final String TAG = "LoginFragment";

    /**
     * Locale language read in initView. It decides the default account type when none was saved:
     * "zh" defaults to phone, anything else to email.
     */
    private String language = "zh";
    boolean isagree = false;
    /**
     * True when the form logs in by phone (country code shown, "phone" key sent) and false for
     * email ("userEmail" key). It is kept in sync by the radio group listener and persisted on
     * every successful login.
     */
    boolean isPhoneAccount = true;
    String token;


    /**
     * Upserts the local user row for uid with the currently typed phone and password. It then
     * mirrors the remember flag, account type, phone and password into preferences and clears the
     * auth user id to an empty string. It also sets the uid field, which GetInfo later writes back
     * under that auth key.
     */
    private void saveUserInfo(String uid) {
        this.uid = uid;
        String phone = etLoginPhonenumber.getText().toString();
        String userpwd = etLoginPassword.getText().toString();
        //本地保存用户信息到数据库

        UserInfo userInfo = UserInfoDaoManager.getUserByUid(uid);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(uid);
            userInfo.setPhone(phone);
            userInfo.setUserpwd(userpwd);
            UserInfoDaoManager.insertUser(userInfo);
        } else {
            userInfo.setUserId(uid);
            userInfo.setPhone(phone);
            userInfo.setUserpwd(userpwd);
            UserInfoDaoManager.updateUser(userInfo);
        }
        // These preference keys are the same ones showUserInfo and initView read back, so the next
        // launch restores this form state.
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0REMIND_PSD", checkboxLogin.isChecked());
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_account_type", isPhoneAccount);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_AUTH_USERID", "");
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0PHONE", phone);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0PSD", userpwd);
    }
    static final int requestCountryCode = 1099;
    private Disposable subscription;
    private Disposable loginDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params of the root come only from the layout file.
        // Views must be bound before initView touches any of them.
        View view = inflater.inflate(R.layout.fragment_login, null);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // The three login icons swap by locale. The zh locale gets one set of drawables and other
        // locales another; no click action for them is handled in onClick.
        if (Utils.isZh(getActivity())) {
            bt_login_type1.setImageDrawable(getResources().getDrawable(R.drawable.login_wechat));
            bt_login_type2.setImageDrawable(getResources().getDrawable(R.drawable.login_qq));
            bt_login_type3.setImageDrawable(getResources().getDrawable(R.drawable.login_weibo));
        } else {
            bt_login_type1.setImageDrawable(getResources().getDrawable(R.drawable.login_facebook));
            bt_login_type2.setImageDrawable(getResources().getDrawable(R.drawable.login_twitter));
            bt_login_type3.setImageDrawable(getResources().getDrawable(R.drawable.login_google));
        }

        tvToRegister.setText(Html.fromHtml(getString(R.string.register_link)));
        language = getResources().getConfiguration().locale.getLanguage();
        boolean remindPsd = SharedPreferenceUtils.getSpBoolean("zallelin_jclife_app_0REMIND_PSD");
        // Falls back to phone mode only for the zh language when the account type was never saved.
        isPhoneAccount = SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_account_type", language.equals("zh"));

        if (isPhoneAccount) {
            RadioButtonSignPhone.setChecked(true);
        } else {
            RadioButtonSignEmail.setChecked(true);
        }
        // Must run before showUserInfo, because switchAccountType clears both text fields; in the
        // reverse order the restored phone and password would be wiped.
        switchAccountType(isPhoneAccount);

        showUserInfo();
        checkboxLogin.setChecked(remindPsd);

        // The listener is attached after the initial setChecked, so restoring the saved radio
        // state does not fire it a second time.
        RadioGroupLoginAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
        Utils.setEditTextInhibitInputSpace(etLoginPassword);
        Utils.setEditTextInhibitInputSpace(etLoginPhonenumber);
        // Listens on the app-wide bus for ActionData. When another screen posts "FinishSignIn", it
        // reloads the stored country code and remembered credentials into the form. The
        // subscription is kept so onDestroy can dispose it.
        subscription = RxBus.getInstance().toObservable(ActionData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActionData>() {
                    @Override
                    public void accept(ActionData actionData) throws Exception {
                        if ("FinishSignIn".equals(((ActionData) actionData).getAction())) {


                            showUserInfo();
                        }
                    }
                });


        // The agreement checkbox and its notice only exist in the zh locale. Its state is
        // persisted on every toggle, so a user who agreed once stays agreed on later launches.
        if (Utils.isZh(getActivity())) {
            checkbox_LinearLayout.setVisibility(View.VISIBLE);
            checkbox_service.setChecked(SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_Is_First_Agreement", false));
            checkbox_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Is_First_Agreement", isChecked);
                }
            });
            // The notice must contain both bracketed titles exactly as written, because
            // initClickSpan locates them with indexOf and links them by a fixed length.
            other.setText("请您仔细阅读并同意《JClife应用隐私协议》和《JClife用户服务协议》,如您同意，请点击“同意”开始接受我们的服务。");
            other.setMovementMethod(LinkMovementMethod.getInstance());
            initClickSpan(other);
        }
    }

    /**
     * Turns the two agreement titles in the notice into links. Both titles must be present in the
     * text, since their indexOf positions are used directly as span starts.
     */
    void initClickSpan(TextView textView) {
        String info = textView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(info);

        int start1 = info.indexOf("《JClife应用隐私协议》");
        int start2 = info.indexOf("《JClife用户服务协议》");
        // Picks the zh or en page for each agreement by locale; the chosen address is handed to
        // the viewer activity on click.
        String privacy_policy = Utils.isZh(getContext()) ? "https://h5.app-host.example/medical/JCLife_privacy_policy_zh" : "https://h5.app-host.example/medical/JCLife_privacy_policy_en";
        String user_agreement = Utils.isZh(getContext()) ? "https://h5.app-host.example/medical/JCLife_user_agreement_zh" : "https://h5.app-host.example/medical/JCLife_user_agreement_en";

        // The length 14 covers the title including both brackets: 1 for the opening bracket, 6 for
        // JClife, 6 title characters and 1 for the closing bracket.
        setClickableSpan(0, spannableStringBuilder, privacy_policy, start1, 14);
        setClickableSpan(1, spannableStringBuilder, user_agreement, start2, 14);
        textView.setText(spannableStringBuilder);
    }

    /**
     * Wraps [start, start+len) in a click span. A click opens ProvicyAboutActivity with the page
     * address and the type (0 for privacy, 1 for user agreement) as extras.
     */
    void setClickableSpan(final int type, SpannableStringBuilder spannableStringBuilder, final String url, int start, int len) {
        spannableStringBuilder.setSpan(new ProvicyActivity.CustomClickUrlSpan(url, new ProvicyActivity.CustomClickUrlSpan.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view) {
                Log.i(TAG, "onLinkClick: u");
                Intent intent = new Intent(getContext(), ProvicyAboutActivity.class);
                intent.putExtra("Key_url", url);
                intent.putExtra("Key_urlType", type);

                startActivity(intent);
            }
        }), start, start + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    /**
     * Refreshes the country button and, only when "remember password" was saved as true, refills
     * the phone and password fields from preferences. Empty saved values leave the fields
     * untouched.
     */
    private void showUserInfo() {

        countryCode = SharedPreferenceUtils.getString("zallelin_jclife_app_0KEY_countryCode", getString(R.string.DefaultCountryCode));
        // The button shows the part before "-" with every "0" removed. For example "0086-" gives
        // "+86" and the default "001-" gives "+1".
        btLoginGetCountryCode.setText("+" + countryCode.split("-")[0].replace("0", ""));
        String phone = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0PHONE");
        boolean remindPsd = SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0REMIND_PSD", false);
        if (!remindPsd) {
            return;
        }
        String userpwd = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0PSD");
        if (!TextUtils.isEmpty(phone)) {
            etLoginPhonenumber.setText(phone);
        }

        if (!TextUtils.isEmpty(userpwd)) {
            etLoginPassword.setText(userpwd);
        }

    }


    /**
     * Only login, register, forgot-password and the country picker have cases here. The three
     * third-party icon ids are bound to this handler but fall through the switch with no action.
     */
    @OnClick({R.id.bt_login_login, R.id.tv_to_register, R.id.tv_login_forgetpassword, R.id.bt_login_getCountryCode, R.id.bt_login_type1, R.id.bt_login_type2, R.id.bt_login_type3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login_login:
                // In the zh locale the agreement checkbox gates login and a toast is shown
                // instead; other locales log in directly.
                if (Utils.isZh(getActivity())) {
                    if (checkbox_service.isChecked()) {
                        login();
                    } else {
                        showToast("请同意协议");
                    }
                } else {
                    login();
                }

                break;
            case R.id.tv_login_forgetpassword:
                startActivity(FindPasswordActivity.class);
                break;
            case R.id.tv_to_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.bt_login_getCountryCode:
                getCountryCode();
                break;
        }
    }

    /**
     * Applies the same zh-locale agreement gate as the login button and returns after the toast
     * when the box is unchecked.
     */
    private void thirdLogin(String platName, String openId) {
        if (Utils.isZh(getActivity())) {
            if (!checkbox_service.isChecked()) {
                showToast("请同意协议");
                return;
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GOOGLE_SIGN_IN) {
                // The account is read back from GoogleSignIn rather than from the result intent. A
                // null account ends the flow silently, and a missing photo becomes an empty icon
                // url.
                account = GoogleSignIn.getLastSignedInAccount(getContext());

                if (account == null) return;
                String userName = account.getDisplayName();
                String iconUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
                FindUserInfo(account.getId(), "Google", iconUrl, userName);


            } else if (requestCode == requestCountryCode) {
                // The picker returns bare dial digits in "id". For example "86" shows "+86" and
                // stores "0086-", the same format showUserInfo reads.
                String id = data.getStringExtra("id");
                btLoginGetCountryCode.setText("+" + id);
                countryCode = "00" + id + "-";

            }
        }
    }

    /**
     * Request code for the Google sign-in intent, matched in onActivityResult.
     */
    private int GOOGLE_SIGN_IN = 122;

    private GoogleSignInAccount account;
    /**
     * Requests the default sign-in plus the email scope and launches the account chooser for
     * GOOGLE_SIGN_IN. The outcome arrives in onActivityResult.
     */
    private void signIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN);

    }

    String uid;

    /**
     * Opens CountryPage for requestCountryCode (1099); the chosen id comes back through
     * onActivityResult.
     */
    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("42");
        Intent intent = new Intent(getActivity(), CountryPage.class);
        startActivityForResult(intent, requestCountryCode);
    }

    /**
     * Phone or email login. It checks connectivity and that both fields are filled, then builds
     * the request map and chains login into a profile fetch. Failures from either request end in
     * onError as a toast.
     */
    private void login() {
        if (!NetWorkUtil.isNetworkConnected(getContext())) {
            showToast(getResources().getString(R.string.Network_not_availa));
            return;
        }

        String language2 = getResources().getConfiguration().locale.getLanguage();

        Log.i(TAG, "login: " + language);
        Log.i(TAG, "login: " + language2);
        String phone = etLoginPhonenumber.getText().toString();
        String userpwd = etLoginPassword.getText().toString();
        if (TextUtils.isEmpty(userpwd) || TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_input_all));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        if (isPhoneAccount) {
            // Phone logins send the prefix and number joined, for example "0086-" plus the digits;
            // email logins send the text as typed.
            map.put("phone", countryCode + phone);
        } else {
            map.put("userEmail", phone);
        }

        // A password of exactly 32 characters is sent unchanged; any other length is passed
        // through SHA1.md5Encoder first.
        map.put("userpwd", userpwd.length() != 32 ? SHA1.md5Encoder(userpwd) : userpwd);
        // The map is completed by NetWorkUtil.addSHA1 after all fields are present, so any field
        // added after this line would not be covered by it.
        NetWorkUtil.addSHA1(map);

        showProgressDialog(getString(R.string.login_logining));
        NetWorkUtil.getInstance().getZallelinApi().login(map)
                .flatMap(new Function<NetResultData<String>, ObservableSource<NetResultData<UserInfoQuery>>>() {
                    @Override
                    public ObservableSource<NetResultData<UserInfoQuery>> apply(NetResultData<String> netResultData) throws Exception {
                        // A msgCode of 1 means success, and the data is then the uid used for the
                        // second request. Any other code is turned into a NetWorkException
                        // carrying the mapped text, which skips onNext and reaches onError.
                        int msgCode = netResultData.getMsgCode();
                        String errorMsg = NetWorkConast.getResult(msgCode, getContext());
                        if (msgCode == 1) {


                            String uid = netResultData.getData();
                            return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(uid);
                        }
                        throw new NetWorkException(errorMsg);
                    }
                })
                .compose(SchedulersTransformer.<NetResultData<UserInfoQuery>>io2MainObservable())
                .subscribe(new Observer<NetResultData<UserInfoQuery>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose an in-flight login; FindUserInfo shares
                        // this field.
                        loginDisposable = d;
                    }

                    @Override
                    public void onNext(NetResultData<UserInfoQuery> netResultData) {
                        finishLogin(netResultData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed here and in finishLogin, so every path closes
                        // it. A ConnectException gets the network-unavailable text instead of its
                        // raw message.
                        disMissProgressDialog();
                        String errorMsg = e.getMessage();
                        if (e instanceof ConnectException) {
                            errorMsg = getString(R.string.Network_not_availa);
                        }

                        showToast(errorMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Merges third-party profile data into the server profile. The platform display name fills an
     * empty nickname, and the platform icon url fills an empty avatar (read here into birthday).
     * Then it continues as a normal login.
     */
    private void finishThirdLogin(NetResultData<UserInfoQuery> netResultData, String userName, String iconUrl) {
        String birthday = netResultData.getData().getAvatar();
        if (TextUtils.isEmpty(netResultData.getData().getNikeName()) && !TextUtils.isEmpty(userName)) {
            netResultData.getData().setNikeName(userName);
        }
        if (TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(iconUrl)) {
            netResultData.getData().setAvatar(iconUrl);
        }
        finishLogin(netResultData);

    }

    /**
     * Handles the profile response. Code 1 marks the app logged in, stores the profile when
     * present, routes to the next screen and finishes the host activity. Code 2 shows the generic
     * login-failed text; any other code shows the mapped message.
     */
    private void finishLogin(NetResultData<UserInfoQuery> netResultData) {
        disMissProgressDialog();
        int code = netResultData.getMsgCode();
        String errorMsg = NetWorkConast.getResult(code, getContext());
        if (code == 1) {
            SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0lOGIN", true);

            boolean isFirst = SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_Is_First", true);
            if (netResultData.getData() != null) {
                updateUserInfo(netResultData.getData());
            }

            startActivity();
            getActivity().finish();
        } else {
            String message = errorMsg;
            if (code == 2) {
                message = getResources().getString(R.string.login_loginfailed);
            }

            showToast(message);
        }
    }

    /**
     * Chooses the next screen and passes a from-login flag to it.
     */
    private void startActivity() {
        boolean isFirst = SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_Is_First", true);
        String uid = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0uid");
        // Order of checks: on first run, or when no device is stored, go to device binding.
        // Otherwise a local user with an empty icon path goes to profile setup, and anything else
        // goes to the main screen.
        startActivity(isFirst ? BindDeviceActivity.class : BindDeviceInfoDaoManager.queryAllData().size() == 0 ? BindDeviceActivity.class : TextUtils.isEmpty(UserInfoDaoManager.getUserByUid("" + uid).getIconPath()) ? UserInfoSettingActivity.class : MainActivity.class, "zallelin_jclife_app_0KEY_From_Login", true);

    }

    /**
     * Stores the uid for crash reports and preferences. It saves the form state, derives age and
     * gender, and upserts the local user row, then downloads the avatar.
     */
    private void updateUserInfo(UserInfoQuery data) {
        String uid = String.valueOf(data.getUid());
        CrashReport.setUserId(uid);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0uid", uid);
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(uid);
        String phone = etLoginPhonenumber.getText().toString();
        String userpwd = etLoginPassword.getText().toString();
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0REMIND_PSD", checkboxLogin.isChecked());
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_account_type", isPhoneAccount);

        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0PHONE", phone);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0PSD", userpwd);
        // Age defaults to 25 without a birthday. Otherwise it is the current calendar year minus
        // the leading "-"-separated field of the birthday, so only the year part counts.
        int age = 25;
        if (!TextUtils.isEmpty(data.getBirthday())) {
            int birthday_t = Integer.parseInt(data.getBirthday().split("-")[0]);
            Calendar ca = Calendar.getInstance();
            int year = ca.get(Calendar.YEAR);
            age = year - birthday_t;
        }
        int gender = 0;
        if (!TextUtils.isEmpty(data.getGender())) {
            // "male" maps to 0 and any other non-empty value to 1; an empty gender stays 0.
            gender = data.getGender().equals("male") ? 0 : 1;
        }


        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setPhone(phone);
            userInfo.setUserpwd(userpwd);
            userInfo.setUserId(data.getUid() + "");
            userInfo.setAge(age);
            // Birthday and avatar only overwrite local values when the server sent them. Height,
            // weight and name are always copied.
            if (!TextUtils.isEmpty(data.getBirthday())) userInfo.setBirthday(data.getBirthday());
            userInfo.setHeight(data.getStature());
            if (!TextUtils.isEmpty(data.getAvatar())) {
                userInfo.setIconPath(data.getAvatar());
            }
            userInfo.setName(data.getNikeName());
            userInfo.setWeight(data.getWeight());
            userInfo.setGender(gender);

            UserInfoDaoManager.insertUser(userInfo);
        } else {
            userInfo.setPhone(phone);
            userInfo.setUserpwd(userpwd);
            userInfo.setUserId(data.getUid() + "");
            userInfo.setAge(age);
            if (!TextUtils.isEmpty(data.getBirthday())) userInfo.setBirthday(data.getBirthday());
            userInfo.setHeight(data.getStature());
            userInfo.setName(data.getNikeName());
            userInfo.setWeight(data.getWeight());
            if (!TextUtils.isEmpty(data.getAvatar())) {
                userInfo.setIconPath(data.getAvatar());
            }

            userInfo.setGender(gender);
            UserInfoDaoManager.updateUser(userInfo);
        }
        // Called with the raw avatar value; saveUserIcon skips the download when it is empty.
        saveUserIcon(data.getAvatar());

    }

    @Override
    public void switchAccountType(boolean isPhoneAccount) {
        super.switchAccountType(isPhoneAccount);
        etLoginPassword.setText("");
        etLoginPhonenumber.setText("");
        etLoginPhonenumber.setHint(isPhoneAccount ? R.string.login_input_phone : R.string.login_input_email);
        btLoginGetCountryCode.setVisibility(isPhoneAccount ? View.VISIBLE : View.GONE);
    }

    /**
     * Downloads the avatar and writes it to disk on an io thread. Write errors are printed and
     * swallowed inside doOnNext, and request errors are only logged.
     */
    private void saveUserIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        NetWorkUtil.getInstance().getZallelinApi().downloadIcon(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())  //请外面再启动线程，不然会阻塞主线程
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        try {
                            writeToDisk(body);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves the body as "<md5 of current user id>.png" in the icon folder, creating the folder
     * when needed.
     */
    private void writeToDisk(ResponseBody body) throws IOException {

        String rootPath = ImageUtils.getIconRootPath(getContext());
        File file = new File(rootPath);

        if (!file.exists()) {
            file.mkdirs();
        }

        File targetFile = new File(rootPath, ImageUtils.md5Encoder(NetWorkUtil.getUserId()) + ".png");
        Log.i(TAG, "writeToDisk: " + targetFile.getAbsolutePath());
        // A file already present with the same byte length as the body counts as up to date and is
        // not rewritten.
        if (targetFile.exists() && (targetFile.length() == body.contentLength())) {
            return;
        }
        try {
            // Copies in 8 KB chunks until read returns -1, writing only the bytes read each time,
            // so a short final chunk is not padded.
            byte[] fileReader = new byte[8192];
            FileOutputStream outputStream = new FileOutputStream(targetFile);
            InputStream inputStream = body.byteStream();
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both disposables are released here rather than in onDestroyView, so they outlive the
        // view until the fragment itself goes.
        unSubscribe(subscription);
        unSubscribe(loginDisposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Third-party login by open id and platform name. Either value empty returns without a
     * request. The open id lookup must answer msgCode 1 with a uid, which is then used to fetch
     * the profile.
     */
    public void FindUserInfo(final String openID, final String platName, final String iconurl, final String userName) {
        Log.i(TAG, "FindUserInfo: " + openID + " " + iconurl);
        if (TextUtils.isEmpty(openID) || TextUtils.isEmpty(platName))
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("openID", openID);
        map.put("platName", platName);

        NetWorkUtil.getInstance().getZallelinApi().thirdinfo(map)
                .flatMap(new Function<GomoreInfo, ObservableSource<NetResultData<UserInfoQuery>>>() {
                    @Override
                    public ObservableSource<NetResultData<UserInfoQuery>> apply(GomoreInfo gomoreInfo) throws Exception {
                        int msgCode = gomoreInfo.getMsgCode();
                        String errorMsg = NetWorkConast.getResult(msgCode, getContext());
                        if (msgCode == 1) {

                            String data = gomoreInfo.getData();
                            return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(data);
                        }
                        throw new NetWorkException(errorMsg);
                    }
                })
                .compose(SchedulersTransformer.<NetResultData<UserInfoQuery>>io2MainObservable())
                .doOnSubscribe(new Consumer<Disposable>() {


                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog(getString(R.string.wait));

                    }
                })
                .subscribe(new Observer<NetResultData<UserInfoQuery>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginDisposable = d;
                    }

                    @Override
                    public void onNext(NetResultData<UserInfoQuery> data) {


                        finishThirdLogin(data, userName, iconurl);
                        disMissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the profile for ID and merges it into the local row, creating an empty row first if
     * none exists. Avatar, birthday, gender and name are copied only when non-empty, weight and
     * height always. It then marks login, stores the uid field under the auth key and routes on.
     */
    private void GetInfo(final String ID) {
        NetWorkUtil.getInstance().getZallelinApi().getUserInfo(ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultData<UserInfoQuery>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData<UserInfoQuery> data) {
                        if (data.getMsgCode() == 1 && data.getData() != null) {
                            int birthday_t = 25;
                            String gender = "";
                            UserInfo userInfo = UserInfoDaoManager.getUserByUid(ID);
                            if (userInfo == null) {
                                userInfo = new UserInfo();
                                userInfo.setUserId(ID);

                                UserInfoDaoManager.insertUser(userInfo);
                            }
                            if (!TextUtils.isEmpty(data.getData().getAvatar()))
                                userInfo.setIconPath(data.getData().getAvatar());

                            if (!TextUtils.isEmpty(data.getData().getBirthday())) {
                                birthday_t = Integer.parseInt(data.getData().getBirthday().split("-")[0]);
                                Calendar ca = Calendar.getInstance();
                                int year = ca.get(Calendar.YEAR);
                                // Age here is the current year minus the year field of the
                                // birthday; with no birthday the stored age is left as it was.
                                userInfo.setAge(year - birthday_t);
                                userInfo.setBirthday(data.getData().getBirthday());
                            }
                            if (!TextUtils.isEmpty(data.getData().getGender())) {

                                gender = data.getData().getGender();
                                userInfo.setGender(gender.equals("male") ? 0 : 1);

                            }
                            if (!TextUtils.isEmpty(data.getData().getNikeName())) {

                                userInfo.setName(data.getData().getNikeName());

                            }
                            userInfo.setWeight(data.getData().getWeight());
                            userInfo.setHeight(data.getData().getStature());
                            UserInfoDaoManager.updateUser(userInfo);
                            SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0lOGIN", true);
                            SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_AUTH_USERID", uid);
                            startActivity();
                            getActivity().finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Built once and reused, so later ShowDialog calls keep the first message and package name.
     */
    AlertDialog gpsDialog;

    /**
     * Shows the reused dialog unless it is already visible. The positive button calls
     * Utils.GoAppShop with the package name captured at first creation, and the negative button
     * only dismisses.
     */
    private void ShowDialog(final String packageName, String message) {
        if (gpsDialog == null)
            gpsDialog = new AlertDialog.Builder(getActivity(), R.style.appalertdialog)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.GoAppShop(packageName, getActivity());
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), null)
                    .create();
        if (!gpsDialog.isShowing())
            gpsDialog.show();
    }


}
