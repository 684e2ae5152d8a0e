/*
 * Screen that creates a new contact or edits an existing one, with an optional emergency (SOS)
 * flag, and sends the result to the server. init() reads the intent extras and the saved country
 * code, then fills the form from the passed ContactData when editing. onViewClicked validates the
 * input and chooses which request methods to call from the add/edit mode, the contact's isNormal()
 * flag and the checkbox. The country picker replies through onActivityResult and rewrites the
 * shared countryCode prefix that every save puts in front of the typed number. Successful requests
 * post a "Contact_info" BleData on RxBus, and most outcomes then close the activity.
 */
package com.zallelin.jclife.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.countrylibrary.CountryPage;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.daoManager.ContactDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.NetResultDataYitiji;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.contact.ContactData;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.EditTextWithDelete;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ContactAdd_or_upActivity extends BaseActivity {
	@BindView(R.id.bt_goal_back)
	 AppCompatButton title;
	@BindView(R.id.iv_share)
	ImageView iv_share;
	@BindView(R.id.et_Contact_name)
	EditTextWithDelete et_Contact_name;
	@BindView(R.id.et_Contact_phone)
	EditTextWithDelete et_Contact_phone;
	@BindView(R.id.countryCode_text)
	TextView countryCode_text;
		
	@BindView(R.id.Emergency_contact_select)
	CheckBox Emergency_contact_select;

	protected Unbinder unbinder;
	/**
	 * Request code that onActivityResult matches to recognise the country picker's reply.
	 */
	private static final int requestCountryCode = 1099;
	/**
	 * True for a new contact and false when editing; read from the intent in init(), where it
	 * defaults to true.
	 */
	boolean addContact = true;
	/**
	 * Number of existing emergency contacts, passed by the caller; checking the box is refused
	 * once this reaches 3.
	 */
	int SOSsize;
	/**
	 * The contact being edited; set only when addContact is false, otherwise it stays null.
	 */
	ContactData contactData = null;
	/**
	 * Always in the form "00" + dialling code + "-". The initializer is replaced in init() by the
	 * saved preference or the default string resource, or when editing by the contact's own prefix.
	 */
	private String countryCode="001-";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_person_adds);
		init();
	}

	/**
	 * Must run after setContentView, because ButterKnife.bind looks the views up in the inflated
	 * layout and everything below uses those fields.
	 */
	public void init() {
		StatusBarUtil.setStatusBarDarkTheme(this,true);
		unbinder = ButterKnife.bind(this);
		Utils.SetContactButton(this,Emergency_contact_select,R.drawable.contact_person_selector);
		addContact = this.getIntent().getBooleanExtra("zallelin_jclife_app_0addContact", true);
		SOSsize = this.getIntent().getIntExtra("zallelin_jclife_app_0SOSsize", 0);
		title.setText(addContact?R.string.button_add_contact:R.string.update_ContactPerson);
		iv_share.setVisibility(View.GONE);
		Utils.setEditTextInhibitInputSpaceLenth(et_Contact_name,10);
		// Loaded before the edit branch so that, when editing, the contact's own prefix below
		// replaces it.
		countryCode = SharedPreferenceUtils.getString("zallelin_jclife_app_0KEY_countryCode", getString(R.string.DefaultCountryCode));
		Emergency_contact_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// at most three emergency contacts are allowed
				if(isChecked){
					// Unchecking here fires the listener again with isChecked false, which does
					// nothing, so it cannot loop.
					if(SOSsize>=3){
						showToast(getString(R.string.Emergency_contact_tips));
						Emergency_contact_select.setChecked(false);
					}
				}
			}
		});

		// Stored phones take the form prefix-number, e.g. "0086-12345": index 0 of the split gives
		// "0086", restored as countryCode "0086-", and index 1 fills the number field.
		if(!addContact){
			contactData = (ContactData) getIntent().getSerializableExtra("zallelin_jclife_app_0contactData");
			countryCode_text.setText("+"+Utils.truncateHeadString(contactData.getPhone().split("-")[0],2));
			countryCode = contactData.getPhone().split("-")[0] + "-";
			// SOS contacts (non-empty sosid) show their remark if they have one and otherwise
			// their name; ordinary contacts always show the name.
			if(!TextUtils.isEmpty(contactData.getSosid())){
				if(!TextUtils.isEmpty(contactData.getRemake())){
					et_Contact_name.setText(contactData.getRemake());
				}else {
					et_Contact_name.setText(contactData.getName());
				}
			}else {
				et_Contact_name.setText(contactData.getName());
			}


			et_Contact_phone.setText(contactData.getPhone().split("-")[1]);
			// The box starts checked exactly when the contact has an sosid.
			Emergency_contact_select.setChecked(TextUtils.isEmpty(contactData.getSosid())?false:true);
		}else {
			// countryCode still ends in "-" here, so the dash is removed before display.
			countryCode_text.setText("+"+Utils.truncateHeadString(countryCode,2).replace("-",""));
		}
	}

	/**
	 * Back and cancel just close the screen, the country row opens the picker, and save checks
	 * name, phone and network before any request is sent.
	 */
	@OnClick({R.id.iv_back, R.id.cancle_rt, R.id.save_rt,R.id.countryCode_Rt})
	public void onViewClicked(View view) {
		String name ;
		String countryPhoneNum ;
		switch (view.getId()) {
		case R.id.iv_back:
		case R.id.cancle_rt:
			finish();
			break;
			
		case R.id.countryCode_Rt:
			getCountryCode();
			break;
		case R.id.save_rt:
			if(TextUtils.isEmpty(et_Contact_name.getText())){
				showToast(getString(R.string.name_input_Contact));
				return;
			}		
			if(TextUtils.isEmpty(et_Contact_phone.getText())){
				showToast(getString(R.string.phone_input_Contact));
				return;
			}
			if(!NetWorkUtil.isNetworkConnected(this)){
				showToast(getString(R.string.Network_not_availa));
				return;
			}
			name = et_Contact_name.getText().toString();
			// The typed number is trimmed and appended to the prefix, e.g. countryCode "001-" and
			// input " 5551234" give "001-5551234".
			countryPhoneNum =countryCode + et_Contact_phone.getText().toString().trim();
			// Editing an ordinary contact: if checked, add it as an SOS contact, otherwise update
			// it and close. Editing an SOS contact: update the base record without closing, then
			// update or delete the SOS entry, whose callback closes the screen. Adding: create the
			// base contact, and if checked the SOS entry too.
			if(!addContact){
				if(contactData.isNormal()){
					if(Emergency_contact_select.isChecked()){
						addContactSOS(name,countryPhoneNum);
					}else {
						updateContactPerson(contactData.getId(),name,countryPhoneNum,true);
					}
				}else {
					updateContactPerson(contactData.getId(),name,countryPhoneNum,false);
					if(Emergency_contact_select.isChecked()){
						updateSosContact(contactData.getSosid(),name,countryPhoneNum);
					}else {
						delSOSContactPerson(contactData.getSosid());
					}
				}
			}else {
				if(Emergency_contact_select.isChecked()){
					addContactSOS(name,countryPhoneNum);
					addContactPerson(name, countryPhoneNum);
				}else {
					addContactPerson(name, countryPhoneNum);
				}

			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Opens CountryPage for a result; the chosen code comes back in onActivityResult under
	 * requestCountryCode.
	 */
	private void getCountryCode() {
		new CountryPage().setCountryId("42");
		startActivityForResult(new Intent(ContactAdd_or_upActivity.this,
				                CountryPage.class),requestCountryCode);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		switch(resultCode){
		case RESULT_OK:
			// The chosen dialling code arrives in the "id" extra, e.g. "86" shows as "+86" and
			// sets countryCode to "0086-", the prefix form that save expects. The null check skips
			// this if the bindings are already cleared.
			if(requestCode==requestCountryCode&&data!=null&&countryCode_text!=null){
				String code=data.getStringExtra("id");
				countryCode_text.setText("+"+code);
				countryCode="00"+code+"-";
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the edited id, name and phone together with the current user id. needfinish false
	 * keeps the screen open on success so the SOS update or delete that follows can close it;
	 * failures still close it.
	 */
	protected void updateContactPerson(String id,String name,String phone,boolean needfinish){
		Map<String, Object> time = new HashMap<>();
		time.put("id", id);
		time.put("name", name);
		time.put("phone", phone);
		time.put("userId", NetWorkUtil.getUserId());
		NetWorkUtil.getInstance()
				.getZallelinApi()
				.updateContactPerson(time)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<NetResultDataYitiji>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(NetResultDataYitiji value) {
						// Code 1 counts as success; any other code is turned into a message by
						// NetWorkConast.getResult, shown, and the screen closes.
						if (value.getCode() == 1) {
							BleData bleData = new BleData();
							bleData.setAction("Contact_info");
							RxBus.getInstance().post(bleData);
							if(needfinish){
								finish();
							}
						} else {
							String result = NetWorkConast.getResult(value.getCode(),ContactAdd_or_upActivity.this);
							showToast(result);
							finish();
						}
					}

					@Override
					public void onError(Throwable e) {
						// An error whose message is null or empty leaves the screen open and shows
						// nothing.
						if (!TextUtils.isEmpty(e.getMessage())){
							finish();
							showToast(e.getMessage());
						}
					}

					@Override
					public void onComplete() {
					}
				});
	}
	/**
	 * Removes the SOS entry by its sosid; onNext posts the change event and closes without
	 * checking any response code.
	 */
	protected void delSOSContactPerson(String id){
		NetWorkUtil.getInstance()
				.getZallelinApi()
				.deleteContact(String.valueOf(id))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<SosContact>() {
					@Override
					public void onSubscribe(Disposable d) {

					}
					@Override
					public void onNext(SosContact value) {
						BleData bleData = new BleData();
						bleData.setAction("Contact_info");
						RxBus.getInstance().post(bleData);
						finish();
					}

					@Override
					public void onError(Throwable e) {
						if (!TextUtils.isEmpty(e.getMessage())){
							finish();
							showToast(e.getMessage());
						}
					}

					@Override
					public void onComplete() {

					}
				});
	}
	/**
	 * Edits the SOS entry with this sosid using the new name and full prefixed phone; success is
	 * read from getMsgCode, not getCode.
	 */
	private void updateSosContact(String id, String name, String countryPhoneNum) {
		NetWorkUtil.getInstance()
				.getZallelinApi()
				.editContact(id,NetWorkUtil.getUserId(),name,countryPhoneNum)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<SosContact>() {
					@Override
					public void onSubscribe(Disposable d) {

					}
					@Override
					public void onNext(SosContact value) {
						if (value.getMsgCode() == 1) {
							BleData bleData = new BleData();
							bleData.setAction("Contact_info");
							RxBus.getInstance().post(bleData);
							finish();
						} else {
							String result = NetWorkConast.getResult(value.getMsgCode(),ContactAdd_or_upActivity.this);
							showToast(result);
							finish();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (!TextUtils.isEmpty(e.getMessage())){
							finish();
							showToast(e.getMessage());
						}
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Creates an ordinary contact on the server. Only after code 1 is it also stored locally
	 * through ContactDaoManager, with the name used as the remark as well and isNormal set to
	 * true.
	 */
	protected void addContactPerson(String name,String phone){
		Map<String, Object> time = new HashMap<>();
		time.put("name", name);
		time.put("phone", phone);
		time.put("userId", NetWorkUtil.getUserId());
		NetWorkUtil.getInstance()
				.getZallelinApi()
				.addContactPerson(time)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<NetResultDataYitiji>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(NetResultDataYitiji value) {
						if (value.getCode() == 1) {
							BleData bleData = new BleData();
							bleData.setAction("Contact_info");
							RxBus.getInstance().post(bleData);
							// finish() only schedules the close, so the local insert below still
							// runs.
							finish();
							ContactData contactData_sql = new ContactData();
							contactData_sql.setUserId(NetWorkUtil.getUserId());
							contactData_sql.setPhone(phone);
							contactData_sql.setName(name);
							contactData_sql.setRemake(name);
							contactData_sql.setNormal(true);
							ContactDaoManager.insertData(contactData_sql);

						} else {
							String result = NetWorkConast.getResult(value.getCode(),ContactAdd_or_upActivity.this);
							showToast(result);
							finish();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (!TextUtils.isEmpty(e.getMessage())){
							finish();
							showToast(e.getMessage());
						}
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Registers the phone as an emergency contact, sending the current user's name from
	 * UserInfoDaoManager together with the contact's name.
	 */
	private void addContactSOS(String name,String phone){
		UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
		NetWorkUtil.getInstance()
				.getZallelinApi()
				.addContact(NetWorkUtil.getUserId(),user.getName(),phone,name)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<SosContact>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(SosContact value) {
						if (value.getMsgCode() == 1) {
							BleData bleData = new BleData();
							bleData.setAction("Contact_info");
							RxBus.getInstance().post(bleData);
							finish();
						} else {
							String result = NetWorkConast.getResult(value.getMsgCode(),ContactAdd_or_upActivity.this);
							showToast(result);
							finish();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (!TextUtils.isEmpty(e.getMessage())){
							finish();
							showToast(e.getMessage());
						}
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the ButterKnife bindings made in init() once the base teardown has run.
		Utils.Unband(unbinder);
	}
}
