/*
 * Shows the signed-in user's profile and SOS contacts in two lists. The profile is read from the
 * local store by UserInfoDaoManager in init, and read again on each onResume. Contacts come from
 * the remote API through getAllContact, which runs at start and again when AddContactActivity
 * returns RESULT_OK. Most profile rows open UserInfoSettingActivity with a mode number, a contact
 * tap opens AddContactActivity for a result, and the contact button folds the contact list in and
 * out.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.ContactAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.adapter.UserInfoAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserInfoActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener, ContactAdapter.onItemClickListener {

    private static final String TAG = "UserInfoActivity";
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.RecyclerView_userinfo)
    RecyclerView RecyclerViewUserinfo;
    @BindView(R.id.bt_contact)
    Button btContact;
    @BindView(R.id.RecyclerView_contact)
    RecyclerView RecyclerViewContact;
    private UserInfoAdapter userInfoAdapter;
    ContactAdapter contactAdapter;
    @BindArray(R.array.userinfo_title)
    String[] arraySetting;
    /**
     * Request code that pairs the AddContactActivity launch with onActivityResult; results that
     * carry any other code are ignored there.
     */
    private static final int requested_edit = 1223;
    private String uid;
    /**
     * Starts true to match a contact list that is shown at first, so the first tap on the contact
     * button hides it.
     */
    boolean isShowContact=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        uid= NetWorkUtil.getUserId();
        UserInfo userInfo= UserInfoDaoManager.getUserByUid(uid);
        userInfoAdapter=new UserInfoAdapter(userInfo,this);
        userInfoAdapter.setTitles(arraySetting);
        userInfoAdapter.setOnItemClickListener(this);
        RecyclerViewUserinfo.setAdapter(userInfoAdapter);
        RecyclerViewUserinfo.setLayoutManager(layoutManager);
        if (!Utils.IsRussian(this)){
            ScreenUtils.setTitleTypeface(btGoalBack);
        }

        MyApplication.getZallelinDevice();
        getAllContact();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only after a confirmed edit; a back press returns RESULT_CANCELED and leaves
        // the list unchanged.
        if(requestCode==requested_edit&&resultCode==RESULT_OK){
            getAllContact();
        }

    }

    private void getAllContact() {
        // Every emission swaps in a new adapter built from the response's data list, so the view
        // shows the latest fetch rather than adding to it. An error is only logged, and the
        // previous list stays on screen.
        NetWorkUtil.getInstance().getZallelinApi().getAllContact(uid).compose(SchedulersTransformer.<SosContact>io2MainObservable()).subscribe(new Observer<SosContact>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SosContact sosContact) {
                Log.i(TAG, "onNext: ");
                List<SosContact.DataBean> data=sosContact.getData();
                contactAdapter=new ContactAdapter(data);
                contactAdapter.setOnContactClickListener(UserInfoActivity.this);
                RecyclerViewContact.setAdapter(contactAdapter);

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every return so that changes saved in UserInfoSettingActivity show up, since
        // that screen is not started for a result. The adapter already exists here because init
        // runs in onCreate, which comes first.
        UserInfo userInfo= UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());

        userInfoAdapter.setUserInfo(userInfo);
    }

    @OnClick({R.id.iv_back,R.id.bt_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_contact:
                showContact();
                break;
        }
    }

    private void showContact() {
        isShowContact=!isShowContact;
        RecyclerViewContact.setVisibility(isShowContact?View.VISIBLE:View.GONE);
        // The icon follows the new state: down_contact while the list is shown, up_contact while
        // it is hidden.
        Drawable drawable=getResources().getDrawable(isShowContact?R.drawable.down_contact:R.drawable.up_contact);
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its minimum
        // size here; without this the icon would draw with no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btContact.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onItemClick(int position) {
        // Row 7 opens heart tips with tips type 6. Traced mapping for the other rows: rows 0 to 2
        // send their own index, row 3 does nothing, row 5 sends mode 4 and row 6 sends mode 5.
        if(position==7){
            Intent intent=new Intent(this, HeartTipsActivity.class);
            intent.putExtra("TipsType",6);
            startActivity(intent);
            return;
        }else if(position==3){
            return;
        }
        // Item 3 opens no setting, so later items map to one mode lower
        if(position>3){
            position=position-1;
        }
        Intent intent = new Intent(this, UserInfoSettingActivity.class);
        intent.putExtra("userinfo_mode", position);
        startActivity(intent);
    }

    @Override
    public void onItemClick(SosContact.DataBean dataBean) {
        // The tapped contact goes as a Serializable extra under CONTACT. Starting for a result
        // lets onActivityResult refetch the contacts after an edit.
        Intent intent=new Intent(this,AddContactActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("CONTACT",dataBean);
        intent.putExtras(bundle);
        startActivityForResult(intent,requested_edit);
    }
}
