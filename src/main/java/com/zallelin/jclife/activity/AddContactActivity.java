/*
 * Screen for creating, editing or deleting one SOS contact. init() picks the mode from the CONTACT
 * extra: with no contact it opens in add mode with delete disabled; otherwise it splits the stored
 * phone into country prefix and number for editing. Clicks pass through onViewClicked to add,
 * update or delete requests sent through NetWorkUtil's API on an IO thread and observed on the
 * main thread. A progress dialog is shown before each request and dismissed in onNext or onError,
 * and a msg code of 1 ends the screen with RESULT_OK. The country code chosen in CountryPage is
 * kept in countryCode and prefixed to the typed number.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.countrylibrary.CountryPage;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.EditTextWithDelete;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

public class AddContactActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the SosContact.DataBean to edit; a null value
     * selects add mode.
     */
    public static final String CONTACT = "CONTACT";
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.bt_feed_back)
    ImageView btFeedBack;
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.account_space)
    Space accountSpace;
    @BindView(R.id.bt_login_getCountryCode)
    Button btLoginGetCountryCode;
    @BindView(R.id.et_phonenumber)
    EditTextWithDelete etPhonenumber;
    @BindView(R.id.VIEW)
    View VIEW;
    @BindView(R.id.et_remake)
    EditTextWithDelete etRemake;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.bt_delete)
    Button btDelete;
    @BindView(R.id.bt_edit)
    Button btEdit;

    /**
     * Null in add mode; set from the intent in edit mode and read by addOrUpdate, updateContact
     * and deleteContact.
     */
    private SosContact.DataBean dataBean;
    static final int requestCountryCode = 1099;
    String phone = "";
    String remake = "";
    /**
     * Prefix put before the typed number, in the form "00" + code + "-". It defaults to "0086-"
     * until a country is picked or an existing contact supplies one.
     */
    String countryCode = "0086-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        dataBean = (SosContact.DataBean) (bundle.get(CONTACT));
        if (dataBean == null) {

            // In add mode there is nothing to delete, which also keeps deleteContact from reading
            // a null dataBean.
            btDelete.setEnabled(false);
        } else {

            // Stored phones have the form prefix-number. For example, "0086-13800000000" gives
            // phone "13800000000", countryCode "0086-" and button text "+86", because substring(2)
            // drops the leading "00".
            phone = dataBean.getPhone().split("-")[1];
            countryCode = dataBean.getPhone().split("-")[0] + "-";
            btLoginGetCountryCode.setText("+" + dataBean.getPhone().split("-")[0].substring(2));
            etPhonenumber.setText(phone);
            // The remark field is filled only when the stored remark is non-empty.
            remake = (String) dataBean.getRemake();
            if (!TextUtils.isEmpty(remake)) {

                etRemake.setText(remake);
            }
        }
    }

    @OnClick({R.id.bt_feed_back, R.id.bt_edit, R.id.bt_delete, R.id.bt_login_getCountryCode})
    public void onViewClicked(View view) {
        // The click is ignored when Utils.isFastClick() returns true.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.bt_feed_back:
                // 0 is the value of RESULT_CANCELED, so the caller gets no success result from the
                // back button.
                setResult(0);
                finish();
                break;
            case R.id.bt_delete:
                deleteContact();
                break;
            case R.id.bt_edit:
                addOrUpdate();
                break;
            case R.id.bt_login_getCountryCode:
                getCountryCode();
                break;
        }
    }

    private void addOrUpdate() {
        // The mode set in init() decides whether the edit button creates a new contact or changes
        // the existing one.
        if (dataBean == null) addContact();
        else updateContact();
    }

    /**
     * Sends the edited number and remark together with the existing contact id. An empty number
     * aborts silently before any dialog is shown. The remark is read first, so the remake field
     * holds the new text even when the request is never sent.
     */
    private void updateContact() {
        String number = etPhonenumber.getText().toString();
        remake = etRemake.getText().toString();
        if (TextUtils.isEmpty(number)) return;
        phone = countryCode + number;
        String uid = NetWorkUtil.getUserId();
        // The user name comes from the local user record for the current uid; unlike addContact,
        // an empty name is sent as it is.
        String userName = UserInfoDaoManager.getUserByUid(uid).getName();
        String id = String.valueOf(dataBean.getId());
        showProgressDialog(getResources().getString(R.string.wait));
        NetWorkUtil.getInstance().getZallelinApi().editContact(id, uid, userName, phone, remake).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SosContact sosContact) {
                        disMissProgressDialog();
                        // msg code 1 is the success value. Any other code shows the server's
                        // msgInfo text and keeps the screen open for another try.
                        if (sosContact.getMsgCode() == 1) {
                            showToast(getString(R.string.Successful));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(sosContact.getMsgInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        String msg = e.getMessage();
                        // Connection failures get a localized network message; any other error
                        // shows the exception's own message.
                        if (e instanceof ConnectException) {
                            msg = getString(R.string.Network_not_availa);
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same flow as updateContact but without an id. When the local user has no name, the app name
     * is sent instead.
     */
    private void addContact() {
        String number = etPhonenumber.getText().toString();
        if (TextUtils.isEmpty(number)) return;
        phone = countryCode + number;
        remake = etRemake.getText().toString();
        String uid = NetWorkUtil.getUserId();
        String userName = UserInfoDaoManager.getUserByUid(uid).getName();
        if (TextUtils.isEmpty(userName))
            userName = getString(R.string.app_name);
        showProgressDialog(getResources().getString(R.string.wait));
        NetWorkUtil.getInstance().getZallelinApi().addContact(uid, userName, phone, remake).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SosContact sosContact) {
                        disMissProgressDialog();
                        if (sosContact.getMsgCode() == 1) {
                            showToast(getString(R.string.Successful));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(sosContact.getMsgInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request here only closes the dialog; no message is shown and
                        // the screen stays open.
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reachable only in edit mode, because btDelete is disabled when dataBean is null.
     */
    private void deleteContact() {
        int contactId = dataBean.getId();
        showProgressDialog(getResources().getString(R.string.wait));
        NetWorkUtil.getInstance().getZallelinApi().deleteContact(String.valueOf(contactId)).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SosContact sosContact) {
                        disMissProgressDialog();
                        if (sosContact.getMsgCode() == 1) {
                            showToast(getString(R.string.Successful));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(sosContact.getMsgInfo());
                        }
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

    private void getCountryCode() {
        CountryPage page = new CountryPage();
        page.setCountryId("42");
        // The picker is started for a result under requestCountryCode, and its choice is handled
        // in onActivityResult.
        Intent intent = new Intent(this, CountryPage.class);
        startActivityForResult(intent, requestCountryCode);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker returns anything other than RESULT_OK, the current country code is left
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCountryCode:
                    // The picker returns the bare dialling code in the "id" extra. For example,
                    // "86" yields button text "+86" and countryCode "0086-", the same format
                    // init() parses from stored phones.
                    String countryCode_ = data.getStringExtra("id");
                    btLoginGetCountryCode.setText("+" + countryCode_);
                    countryCode = "00" + countryCode_ + "-";
                    break;
            }
        }
    }

}
