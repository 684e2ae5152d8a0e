/*
 * Lists the devices stored in the local database, with the device whose address is saved in shared
 * preferences moved to the top. It reacts to BleData events from RxBus on the main thread. A
 * device change request stores the chosen address and shows a progress dialog. The disconnect that
 * follows starts a reconnect to that address. A descriptor write then dismisses the dialog and
 * redraws the list. The first list display also requests the firmware version once, and
 * dataCallback passes the reply to the current adapter. onDestroy announces "ChangeDevice" and
 * disposes the bus subscription.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.BindDeviceInfoAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BindDeviceListActivity extends BaseActivity {


    @BindView(R.id.bt_device_title)
    Button btDeviceTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.RecyclerView_bindDeviceInfo)
    RecyclerView RecyclerViewBindDeviceInfo;
    @BindView(R.id.tv_appVersion)
    TextView tvAppVersion;
    /**
     * Replaced on every showBindDeviceList call, so dataCallback always updates the list currently
     * on screen.
     */
    BindDeviceInfoAdapter bindDeviceInfoAdapter;
    public static final String ActionDeviceClear = "actionDeviceClear";
    /**
     * Action sent on the bus with the chosen device address in its data. It starts the switch that
     * the later disconnect event finishes.
     */
    public static final String ActionDeviceChange = "ActionDeviceChange";
    private Disposable subscription;
    /**
     * Stored only by the device-change event and read on the next disconnect. The local variable
     * of the same name in showBindDeviceList is a different value.
     */
    String connectAddress;//选择切换设备
    /**
     * Ensures that only the first disconnect after a change request starts a reconnect. Other
     * disconnects are ignored.
     */
    boolean isChange = false;//是否为切换设备
    /**
     * True at start so the first list display asks for the version. Both that request and dfuLater
     * clear it, so later displays send no request.
     */
    boolean checkVersion = true;
    private static final String TAG = "BindDeviceListActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvAppVersion.setText(getString(R.string.App_Version)+" V" + MyApplication.getAppVersion(this));
        // The Disposable is saved in onSubscribe so onDestroy can end the subscription. observeOn
        // moves events to the main thread because onNext shows toasts and dialogs and rebuilds the
        // RecyclerView.
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;
            }

            @Override
            public void onNext(BleData bleData) {
                String action = bleData.getAction();
                if("com.zallelin.jclife.onDescriptorWrite".equals(action)){
                    showToast(getString(R.string.connected_success));
                    disMissProgressDialog();
                    showBindDeviceList();
                }
                else if("com.zallelin.jclife.ACTION_GATT_DISCONNECTED".equals(action)){
                    // Example: a change event carrying address A sets the flag. The next
                    // disconnect reconnects to A and clears the flag, so a later disconnect does
                    // nothing.
                    if (isChange){
                        Utils.ConntedDevicesreConnect(BindDeviceListActivity.this,connectAddress,true,handler);
                        isChange = false;
                    }
                }else if(ActionDeviceChange.equals(action)){
                    isChange = true;
                    connectAddress = bleData.getData();
                    showProgressDialog(getString(R.string.Switching_device));
                    showBindDeviceList();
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

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from the database each time the screen returns, which also re-sorts
        // it by the currently saved address.
        showBindDeviceList();
    }

    @Override
    protected void dfuLater() {
        super.dfuLater();
        // A version read is then not requested on later list displays, even if the first display
        // has not happened yet.
        checkVersion = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The action is posted before the subscription is disposed. Other subscribers receive it;
        // this screen's own observer is disposed on the next line.
        RxBus.getInstance().sendAction("ChangeDevice");
        unSubscribe(subscription);
    }

    //设备列表
    private void showBindDeviceList() {
        List<BindDeviceInfo> allData = BindDeviceInfoDaoManager.queryAllData();
        String connectAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        // With no saved address, the database order is kept unchanged.
        if (!TextUtils.isEmpty(connectAddress)){
            BindDeviceInfo temp = null;
            // The loop does not stop at a match, so if several entries share the address, the last
            // one is moved. Example: [A, B, C] with B connected becomes [B, A, C].
            for (BindDeviceInfo bindDeviceInfo : allData) {
                if (connectAddress.equals(bindDeviceInfo.getMacAddress())){
                    temp = bindDeviceInfo;
                }
            }
            if(temp!=null){
                allData.remove(temp);
                allData.add(0,temp);
            }
        }
        // A new adapter and layout manager are created on each call instead of updating the
        // existing ones.
        bindDeviceInfoAdapter = new BindDeviceInfoAdapter(allData,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewBindDeviceInfo.setLayoutManager(linearLayoutManager);
        RecyclerViewBindDeviceInfo.setAdapter(bindDeviceInfoAdapter);

        // The request is sent after the new adapter is set, so the READ_VERSION reply in
        // dataCallback always finds an adapter to update.
        if (checkVersion){
            Log.i(TAG, "showBindDeviceList: checkversion");
            sendData(SendCmdState.READ_VERSION);
            checkVersion = false;
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_skip})
    public void onViewClicked(View view) {
        // When Utils.isFastClick() returns true, the click is ignored, on top of the binding's own
        // debouncing.
        if (Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_skip:
                startActivity(BindDeviceActivity.class);
                break;
        }
    }

    @Override
    public void dataCallback(Map<String, String> recivedData, SendCmdState state) {
        // Only READ_VERSION is handled here. The value under the "Version" key, which may be null
        // if the map lacks it, is passed straight to the adapter.
        super.dataCallback(recivedData, state);
        switch (state){
            case READ_VERSION:
                String version = recivedData.get("Version");
                bindDeviceInfoAdapter.updateVersion(version);
                break;
        }
    }
}
