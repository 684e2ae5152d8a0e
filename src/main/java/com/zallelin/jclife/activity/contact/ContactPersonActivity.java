/*
 * Shows the user's contacts by merging normal contacts from one API call with SOS contacts from a
 * second, and keeps a local store and the connected watch in step. queryAllContactPerson loads the
 * normal list into contactDataList and then starts queryAllSOSContactPerson. That second call
 * merges both lists through GetContactData, hands the result to the adapter and switches between
 * the list and the empty view. When the first call completes, its list is written to
 * ContactDaoManager through SendContontact. A "Contact_info" event on RxBus repeats the whole
 * load, and the adapter's delete callback removes contacts by phone and syncs again.
 */
package com.zallelin.jclife.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.adapter.Contact_Adapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.ContactDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.contact.ContactData;
import com.zallelin.jclife.model.contact.ContactRootData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edit mode is shared between this screen and the adapter: more_text acts as the done button and
 * is shown only while Reseet(true) is in effect.
 */
public class ContactPersonActivity extends BaseActivity {
    @BindView(R.id.bt_goal_back)
    Button title;
    @BindView(R.id.more_text)
    AppCompatTextView more_text;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.notdata_rt)
    RelativeLayout notdata_rt;
    @BindView(R.id.contact_RecyclerView)
    RecyclerView contact_RecyclerView;
    protected Unbinder unbinder;
    /**
     * 联系人数据
     */
    List<ContactData> contactDataList = null;
    Contact_Adapter contact_adapter = null;
    @BindView(R.id.ContactPerson_tips)
    AppCompatTextView ContactPerson_tips;
    /**
     * Number of SOS entries from the latest SOS response. It is reset to 0 at the start of each
     * load and passed to the add screen.
     */
    int SOSsize = 0;
    List<byte[]> all = null;
    /**
     * Only the RxBus subscription is kept here, so that onDestroy can stop further reloads. The
     * API calls keep no handle.
     */
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_person);
        init();
    }

    public void init() {
        // Events are observed on the main thread, so each reload runs from there. The subscription
        // starts before the views are bound, but it only triggers a network call.
        RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription=d;
                    }

                    @Override
                    public void onNext(BleData bleData) {

                        if(bleData.getAction().equals("Contact_info")){

                            queryAllContactPerson();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Binding must come before any of the view fields below are used.
        unbinder = ButterKnife.bind(this);
        title.setText(R.string.Contact);
        more_text.setText(R.string.dfu_status_completed);
        iv_share.setVisibility(View.GONE);
        contact_RecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        contact_adapter = new Contact_Adapter(this);
        contact_RecyclerView.setAdapter(contact_adapter);
        // A position of 0 is treated as nothing left: the list and tips are hidden, the empty view
        // is shown and edit mode ends. The null check skips all of this once unbind has cleared
        // the views.
        contact_adapter.setOnItemDelListener(new Contact_Adapter.OnItemDel() {
            @Override
            public void onItemClick(int position, String phone) {
                if(contact_RecyclerView!=null){
                contact_RecyclerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                ContactPerson_tips.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                notdata_rt.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                if (position == 0) {
                    more_text.setVisibility(View.GONE);
                    contact_adapter.Reseet(false);
                }
                // When contactDataList is null or empty (for example, only SOS contacts loaded),
                // nothing is removed from the store or sent to the watch here.
                if (contactDataList != null) {
                    if (contactDataList.size() > 0) {
                        for (int i = 0; i < contactDataList.size(); i++) {
                            ContactData contactData = contactDataList.get(i);
                            if (phone.equals(contactData.getPhone())) {
                                contactDataList.remove(i);
                                // Stepping back one keeps the index on the slot that the removal
                                // just shifted into. For [A, B, B], deleting B at 1 rechecks index
                                // 1, so the second B is removed too.
                                i--;
                            }
                        }

                        // Clears the store, then persists and syncs the shortened list. If the
                        // removal emptied it, SendContontact adds nothing back and the watch is
                        // only told to clear its contacts.
                        ContactDaoManager.deleteAll();
                        SendContontact(contactDataList);
                        if (contactDataList.isEmpty()) {
                            clearWatchContacts();
                        }
                    }
                }}
            }
        });
        queryAllContactPerson();

    }

    @OnClick({R.id.bt_goal_back, R.id.add_rt, R.id.edit_rt, R.id.more_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_goal_back:
                finish();
                break;
            case R.id.add_rt:// 添加
                // Adding is refused once the adapter reports 50 or more items, which includes any
                // merged SOS entries.
                if (contact_adapter.getItemCount() >= 50) {
                    showToast(getString(R.string.ContactPerson_tips));
                    return;
                }
                Intent intent = new Intent(this, ContactAdd_or_upActivity.class);
                // The add screen is opened in add mode and told how many SOS contacts already
                // exist.
                intent.putExtra("zallelin_jclife_app_0addContact", true);
                intent.putExtra("zallelin_jclife_app_0SOSsize", SOSsize);
                startActivity(intent);
                break;
            case R.id.edit_rt:// 编辑
                // Edit mode is entered only when there is at least one item to edit.
                if (contact_adapter.getItemCount() == 0) {
                    showToast(getString(R.string.no_ContactPerson));
                    return;
                }
                more_text.setVisibility(View.VISIBLE);
                contact_adapter.Reseet(true);
                break;
            case R.id.more_text:
                more_text.setVisibility(View.GONE);
                contact_adapter.Reseet(false);
                break;
        }
    }

    /**
     * 获取联系人列表
     */
    protected void queryAllContactPerson() {
        // SOSsize stays 0 until the SOS response sets it. If this call fails, the SOS call never
        // starts and the value remains 0.
        SOSsize = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi().queryAllContactPerson(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactRootData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ContactRootData contactRootData) {
                        if (contactRootData.getCode() == 1) {
                            // Only code 1 with a non-empty list fills contactDataList; otherwise
                            // it is cleared. Every branch still loads the SOS list, so SOS
                            // contacts show even with no normal contacts.
                            if (contactRootData.getData() != null && !"[]".equals(contactRootData.getData().toString())) {
                                contactDataList = new ArrayList<>();
                                contactDataList.addAll(contactRootData.getData());
                                queryAllSOSContactPerson(contactRootData.getData());
                            }else{
                                contactDataList = null;
                                queryAllSOSContactPerson(null);
                            }
                        }else{
                            contactDataList = null;
                            queryAllSOSContactPerson(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, Rx does not call onComplete, so the store is not rewritten and
                        // the SOS list is not loaded. Only a toast is shown.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The store is rebuilt from contactDataList. If the list is null, the
                        // store is left empty and the watch gets no command.
                        ContactDaoManager.deleteAll();
                        SendContontact(contactDataList);
                    }
                });
    }

    /**
     * Does nothing for a null or empty list. Otherwise it stamps each contact as normal, using its
     * name as remake and the current user id, stores the batch, and then asks the watch to clear
     * its contacts.
     */
    private void SendContontact(List<ContactData> contactDataList) {
        if (contactDataList != null && contactDataList.size() > 0) {
            for (ContactData contactData : contactDataList) {
                contactData.setRemake(contactData.getName());
                contactData.setNormal(true);
                contactData.setUserId(NetWorkUtil.getUserId());
            }
            ContactDaoManager.insertData(contactDataList);
            clearWatchContacts();

        }
    }

    /**
     * The DeleteContact command is written only while BLE is connected, a device is known and that
     * device reports that it needs contact sync. In any other case it is silently skipped.
     */
    private void clearWatchContacts() {
        if (BleManager.getInstance().isConnected() && MyApplication.getZallelinDevice() != null && MyApplication.getZallelinDevice().NeedSyncContacts()) {
            BleManager.getInstance().writeValue(SingleDealData.DeleteContact());
        }
    }

    /**
     * 调用API，获取联系人列表
     */
    protected void queryAllSOSContactPerson(List<ContactData> contactDataList) {
        // A null input becomes an empty list, so that GetContactData always has a list to copy.
        List<ContactData> finaleontactDataList;
        if(contactDataList==null){
            finaleontactDataList=new ArrayList<>();
        }else{
            finaleontactDataList=contactDataList;
        }
        NetWorkUtil.getInstance().getZallelinApi().getAllContact(NetWorkUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SosContact contact) {
                        // A null list, an empty list, or one whose string form is "[]" all give an
                        // SOS count of 0.
                        if (contact.getData() != null && !"[]".equals(contact.getData().toString()) && contact.getData().size() != 0) {
                            SOSsize = contact.getData().size();
                        } else {
                            SOSsize = 0;
                        }

                        // Normal contacts come first and SOS contacts follow. The item count after
                        // the update decides whether the list or the empty view is shown.
                        List<ContactData> finalContactDataList = GetContactData(finaleontactDataList,contact);
                        contact_adapter.updata(finalContactDataList, SOSsize);
                        if (contact_adapter.getItemCount() > 0) {
                            if(contact_RecyclerView!=null){
                            contact_RecyclerView.setVisibility(View.VISIBLE);
                            ContactPerson_tips.setVisibility(View.VISIBLE);
                            notdata_rt.setVisibility(View.GONE);}
                        } else {
                           if(contact_RecyclerView!=null){
                            contact_RecyclerView.setVisibility(View.GONE);
                            ContactPerson_tips.setVisibility(View.GONE);
                            notdata_rt.setVisibility(View.VISIBLE);}
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                        SOSsize = 0;
                        // If the SOS call fails, only the normal contacts are shown, with an SOS
                        // count of 0. A fresh copy is passed so the adapter does not hold the
                        // caller's list.
                        contact_adapter.updata(new ArrayList<>(finaleontactDataList), SOSsize);
                        boolean hasItems = contact_adapter.getItemCount() > 0;
                        if (contact_RecyclerView != null) {
                            contact_RecyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
                            ContactPerson_tips.setVisibility(hasItems ? View.VISIBLE : View.GONE);
                            notdata_rt.setVisibility(hasItems ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 获取SOS联系人列表数据
     */
    protected List<ContactData> GetContactData(List<ContactData> contactDataList, SosContact contact) {
        // Works on a shallow copy, so the caller's list keeps its order and size. Each SOS entry
        // becomes a non-normal ContactData whose sosid is its id. If its trimmed phone is already
        // present, every existing entry with that phone is overwritten with the SOS fields instead
        // of adding a duplicate. For example, a normal " 123" and an SOS "123" give a single SOS
        // item. Because the copy is shallow, these overwrites also change the objects in the list
        // that was passed in.
        List<ContactData> finalContactDataList = new ArrayList<>(contactDataList);
        if (contact.getData() == null) {
            return finalContactDataList;
        }
        for (SosContact.DataBean dataBean : contact.getData()) {
            ContactData contactData = new ContactData();
            contactData.setId(dataBean.getId() + "");
            contactData.setUserId(dataBean.getUid() + "");
            contactData.setName(dataBean.getUname());
            contactData.setRemake(dataBean.getRemake().toString());
            contactData.setPhone(dataBean.getPhone());
            contactData.setNormal(false);
            contactData.setSosid(String.valueOf(dataBean.getId()));

            if (!havaContactData(finalContactDataList, contactData)) {
                finalContactDataList.add(contactData);
            } else {
                for (ContactData contactData1 : finalContactDataList) {
                    if (contactData1.getPhone().trim().equals(contactData.getPhone().trim())) {
                        contactData1.setNormal(false);
                        contactData1.setSosid(String.valueOf(dataBean.getId()));
                        contactData1.setId(dataBean.getId() + "");
                        contactData1.setUserId(dataBean.getUid() + "");
                        contactData1.setName(dataBean.getUname());
                        contactData1.setRemake(dataBean.getRemake().toString());
                        contactData1.setPhone(dataBean.getPhone());
                    }
                }
            }
        }
        return finalContactDataList;
    }

    /**
     * Matches on trimmed phone only. An empty list always gives false.
     */
    protected boolean havaContactData(List<ContactData> contactDataList, ContactData contactData) {
        if (contactDataList.size() != 0) {
            for (ContactData contactData1 : contactDataList) {
                if (contactData1.getPhone().trim().equals(contactData.getPhone().trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound first, which nulls them, so any API callbacks still pending skip
        // their view updates. Disposing the bus subscription stops reloads after the screen is
        // gone.
        Utils.Unband(unbinder);
        if (subscription!=null&&!subscription.isDisposed()){
            subscription.dispose();
        }
    }
}
