/*
 * Shows the settings screen: a list of entries taken from a string array, plus header buttons for
 * the user's icon and name, activities, rank, group rank and notifications. Each list tap is
 * mapped by position to an activity launch or to an action such as a firmware check, a factory
 * reset or logging out. The host activity implements OnFragmentInteractionListener; the fragment
 * asks it to read battery and version when the view is built and whenever the fragment is shown
 * again. The host answers through updateBattery, updateVersion and changeUpdateStatus, and
 * checkVersion later reads the stored values. onCreateView binds views before init runs, and
 * onDestroyView disposes the pending network call before unbinding.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.AboutUsActivity;
import com.zallelin.jclife.activity.ActivitiesActivity;
import com.zallelin.jclife.activity.AutoHeartActivity;
import com.zallelin.jclife.activity.BPCalibrationActivity;
import com.zallelin.jclife.activity.BackguroundActivity;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.BindDeviceListActivity;
import com.zallelin.jclife.activity.DeviceSettingActivity;
import com.zallelin.jclife.activity.FeedBackActivity;
import com.zallelin.jclife.activity.FileUpdateActivity;
import com.zallelin.jclife.activity.GoalActivity;
import com.zallelin.jclife.activity.LoginActivity;
import com.zallelin.jclife.activity.NotificationlistActivity;
import com.zallelin.jclife.activity.RankActivity;
import com.zallelin.jclife.activity.SocialSettingActivity;
import com.zallelin.jclife.activity.SportModeSetActivity;
import com.zallelin.jclife.activity.TeamperformanceActivity;
import com.zallelin.jclife.activity.ThirdDataActivity;
import com.zallelin.jclife.activity.UserInfoActivity;
import com.zallelin.jclife.activity.blood_oxygen.BloodOxygenMeasurementActivity;
import com.zallelin.jclife.activity.contact.ContactPersonActivity;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.adapter.SettingAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Device1770;
import com.zallelin.jclife.model.QueryUserStatemsg;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.HeadCircleView;
import com.zallelin.jclife.view.TipsDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SettingFragment extends BaseFragment implements RecyclerViewBaseAdapter.OnItemClickListener {
    /**
     * Argument keys used by newInstance and read back in onCreate; the first argument is stored
     * under the version key and the second under the battery key.
     */
    private static final String ARG_PARAM_Version = "param1";
    private static final String ARG_PARAM_BATTERY = "param2";


    private static final String TAG = "SettingFragment";
    @BindArray(R.array.array_setting)
    String[] arraySetting;
    /**
     * Copy of the version argument; mParam2 below holds the battery argument and seeds the
     * adapter's battery in init.
     */
    private String mParam1;
    private String mParam2;


    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView_setting;

    private OnFragmentInteractionListener mListener;
    private SettingAdapter settingAdapter;
    /**
     * updateFilePath and deviceVersion are filled by updateVersion and handed to
     * FileUpdateActivity in showUpdateDialog.
     */
    private String otaPath;
    private String updateFilePath;
    private String updateFileName="firmware.zip";
    private String deviceVersion;
    /**
     * Set in onCreateView and released in onDestroyView, which sets all bound view fields back to
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.bt_setting_activity)
    Button btSettingActivity;
    @BindView(R.id.bt_setting_rank)
    Button btSettingRank;

    @BindView(R.id.bt_setting_status)
    Button btSettingStatus;
    @BindView(R.id.bt_group_rank)
    Button btGroupRank;
    @BindView(R.id.iv_setting_icon)
    ImageView ivSettingIcon;
    @BindView(R.id.bt_setting_name)
    Button btSettingName;
    AlertDialog alertDialogCharge;
    /**
     * Set by changeUpdateStatus; checkVersion only opens the update screen when this is true.
     */
    private boolean isNeedUpdate;
    /**
     * Held so onDestroyView can cancel a group-state request that is still in flight.
     */
    private Disposable queryUserStateDisposable;


    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingFragment.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle rather than fields so they are read back in onCreate when the
        // fragment is re-created.
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_Version, param1);
        args.putString(ARG_PARAM_BATTERY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM_Version);
            mParam2 = getArguments().getString(ARG_PARAM_BATTERY);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must come before init, because init uses RecyclerView_setting and arraySetting,
        // which ButterKnife fills here.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {


        // Vertical scrolling is turned off so the list doesn't scroll inside the page; the page
        // layout has to provide any scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingAdapter = new SettingAdapter(Arrays.asList(arraySetting));
        settingAdapter.setOnItemClickListener(this);
        RecyclerView_setting.setAdapter(settingAdapter);
        RecyclerView_setting.setLayoutManager(layoutManager);

        // Shows the battery passed in at creation until the host reports a fresh value through
        // updateBattery.
        settingAdapter.setBattery(mParam2);
        // onAttach runs before onCreateView, so the listener is already set here when the host
        // implements the interface.
        if (mListener != null) {
            mListener.readBatteryAndVersion();
        }

        updateUserInfo();


    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the activity and rank buttons follow whichever device is current
        // at that moment.
        displayRank();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public void updateUserInfo() {
        // Callers can reach this while the fragment is detached; without a host, getActivity()
        // would be unusable below.
        if (!this.isAdded()) {
            return;
        }

        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // Creates and stores an empty record for the current user id, so later lookups by that id
        // find a row.
        if (user == null) {
            user = new UserInfo();
            user.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(user);
        }
        Uri iconUri = ImageUtils.getIconUri(getActivity(), user.getUserId());
        Bitmap iconBitmap = ImageUtils.findHeadBitmap(getActivity(), iconUri);
        String userName = user.getName();

        // A locally stored head image takes priority; only when none is found is the remote icon
        // path loaded through Glide, which crops it to a circle, caches the source data on disk
        // and falls back to user_icon on error. With no icon path at all, the image view is left
        // unchanged.
        if (iconBitmap == null) {
            // The view field is null after unbinding; returning here also skips the name update
            // below.
            if (ivSettingIcon == null) {
                return;
            }
            if (!TextUtils.isEmpty(user.getIconPath())) {
                Glide.with(getActivity()).load(user.getIconPath()).diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new CircleCrop())).
                        error(R.drawable.user_icon).into(ivSettingIcon);
            }

        } else {
            HeadCircleView headCircleView = new HeadCircleView(iconBitmap);
            if (ivSettingIcon == null) {
                return;
            }
            ivSettingIcon.setImageDrawable(headCircleView);

        }


        // A null or empty name shows as an empty string, clearing any earlier text.
        String displayname = TextUtils.isEmpty(userName) ? "" : userName;
        btSettingName.setText(displayname);
    }

    private void displayRank() {
        // needRankDisplay decides both buttons together: true shows the activity and rank buttons,
        // false removes them from the layout with GONE.
        boolean needRead = MyApplication.getZallelinDevice().needRankDisplay();
        if (needRead) {
            btSettingActivity.setVisibility(View.VISIBLE);
        } else {
            btSettingActivity.setVisibility(View.GONE);
        }
        btSettingRank.setVisibility(needRead ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so no callback reaches an activity the fragment has left.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the group-state request first, so its onNext can't run against views that unbind
        // is about to null.
        unSubscribe(queryUserStateDisposable);
        unbinder.unbind();
    }

    /**
     * Implemented by the hosting activity so this fragment can ask it to
     * read the device battery and firmware version.
     */
    public interface OnFragmentInteractionListener {
        void readBatteryAndVersion();
    }


    @Override
    public void onItemClick(int position) {
        // When Utils.isFastClick() reports true the tap is ignored, so a rapid second tap opens no
        // second screen.
        if(Utils.isFastClick()){
            return;
        }
        switch (position) {
            // Opens the binding flow when no bound device is stored, otherwise the list of bound
            // devices.
            case 0: {
                SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
                startActivity(BindDeviceInfoDaoManager.queryAllData().size() == 0 ? BindDeviceActivity.class : BindDeviceListActivity.class);
            }
            break;

            case 2:{
                startActivity(UserInfoActivity.class);
            }
            break;
            case 3:

                // With a Device1770 this entry opens blood oxygen measurement, and only while BLE
                // is connected; with any other device it opens GoalActivity.
                if(MyApplication.getZallelinDevice() instanceof Device1770){
                    boolean isConnect= BleManager.getInstance().isConnected();
                    if(isConnect){
                        startActivity(BloodOxygenMeasurementActivity.class);
                    }else{
                        showToast(getString(R.string.bloodOxygen_survey12));
                    }
                }else{
                    startActivity(GoalActivity.class);
                }
                break;
            case 4:
                // Positions 4 to 7 all open AutoHeartActivity, each with a different MeasureType
                // extra: 1, 2, 4 and 3 in turn.
                startActivity(AutoHeartActivity.class,"MeasureType", 1);
                break;

            case 5:
                startActivity(AutoHeartActivity.class,"MeasureType", 2);
                break;
            case 6:
                startActivity(AutoHeartActivity.class,"MeasureType", 4);
                break;

            case 7:
                startActivity(AutoHeartActivity.class,"MeasureType", 3);
                break;
            case 8:
                startActivity(SportModeSetActivity.class);
                break;
            case 9:
                startActivity(ContactPersonActivity.class);
                break;
            case 10:
                startActivity(DeviceSettingActivity.class);
                break;
            case 11:
                startActivity(ThirdDataActivity.class);
                break;
            case 12:
                startActivity(SocialSettingActivity.class);
                break;

            case 13:
                checkVersion();
                break;

            case 14:
                showResetDialog();
                break;
            case 15:
                startActivity(BPCalibrationActivity.class);
                break;
            case 17:
                startActivity(AboutUsActivity.class);
                break;
            case 18:
                startActivity(FeedBackActivity.class);
                break;
            case 19:
                startActivity(BackguroundActivity.class);
                break;
            case 20:
                exitLogin();
                break;
        }


    }

    private void exitLogin() {
        // Finishes the host activity, writes false under the login preference key and then opens
        // LoginActivity.
        getActivity().finish();

        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0lOGIN", false);
        startActivity(LoginActivity.class);
    }

    private void checkVersion() {
        // Three outcomes: disconnected shows a toast; connected with isNeedUpdate false shows the
        // already-latest toast; connected with an update pending checks the battery level the
        // adapter holds.
        if (BleManager.getInstance().isConnected()) {
            if(isNeedUpdate){
                int battery = settingAdapter.getBattery();
                // The battery must be strictly above 20: a level of 21 opens the update screen,
                // while 20 or less shows the charge dialog.
                if(battery>20){
                    showUpdateDialog(updateFilePath, battery);

                }else{
                    showChargeDialog();
                }
            }else{
                showToast(getString(R.string.Latest_Version_Already));
            }
        } else {
            showToast(getString(R.string.Bluetooth_Disconnected));
        }

    }
    /**
     * One-button dialog: the cancel button is hidden, so the user can only acknowledge it.
     */
    private void showChargeDialog(){
        TipsDialog tipsDialog= new TipsDialog(getActivity(), R.style.zallelinDialog_style);
        tipsDialog.setTitle(getString(R.string.low_battery_title));
        tipsDialog.setContent(getString(R.string.Low_battery_caution_content));
        tipsDialog.setConfimText(getString(R.string.low_battery_ok));
        tipsDialog.setButtonCancelGone();
        tipsDialog.show();
    }

    /**
     * Starts FileUpdateActivity directly, passing the firmware file path, the stored device
     * version and the battery level as extras.
     */
    private void showUpdateDialog(String filePath,int battery) {
        Intent intent = new Intent(getActivity(), FileUpdateActivity.class);
        intent.putExtra("key_url", filePath);
        intent.putExtra("key_version", deviceVersion);
        intent.putExtra("key_battery", battery);
        startActivity(intent);
    }


    private void showResetDialog() {
        // The reset dialog is only offered while BLE is connected, because confirming sends a
        // command to the device.
        if (BleManager.getInstance().isConnected()) {

            TipsDialog tipsDialog = new TipsDialog(getActivity(), R.style.zallelinDialog_style);
            tipsDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
                @Override
                public void onConfim() {
                    // On confirm, sends the factory-reset command to the device and then clears
                    // the local measurement tables.
                    sendData(SendCmdState.SET_FACTORY);
                    deleteAllData();
                }
            });
            tipsDialog.show();
        } else {
            showToast(getString(R.string.Bluetooth_Disconnected));
        }


    }

    /**
     * Clears GPS, heart, health, path, sleep, step detail and step data; user info and
     * bound-device records are left in place.
     */
    private void deleteAllData() {

        com.zallelin.jclife.daoManager.GpsDataDaoManager.deleteAll();
        HeartDataDaoManager.deleteAll();
        HealthDataDaoManager.deleteAll();
        PathRecordDaoManager.deleteAll();
        SleepDataDaoManager.deleteAll();
        StepDetailDataDaoManager.deleteAll();
        StepDataDaoManager.deleteAll();
    }

    @OnClick({R.id.bt_setting_activity, R.id.bt_setting_rank, R.id.bt_setting_status, R.id.bt_group_rank, R.id.iv_setting_icon,R.id.info_notification})
    public void onViewClicked(View view) {
        if(Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.bt_group_rank:
                // The group rank, activity and rank buttons all check the network first and show
                // the same toast when it is unavailable.
                if(Utils.checkNetWork(getActivity())){
                    QueryUserState();
                }else{
                    showToast(getActivity().getString(R.string.Network_not_availa));
                }
                break;
            case R.id.bt_setting_activity:
                if(Utils.checkNetWork(getActivity())){
                    startActivity(ActivitiesActivity.class);
                }else{
                    showToast(getActivity().getString(R.string.Network_not_availa));
                }
                break;

            case R.id.bt_setting_rank:
                if(Utils.checkNetWork(getActivity())){
                    startActivity(RankActivity.class);
                }else{
                    showToast(getActivity().getString(R.string.Network_not_availa));
                }

                break;
            case R.id.info_notification:
                startActivity(NotificationlistActivity.class);
                break;
            case R.id.iv_setting_icon:
                Log.i(TAG, "onViewClicked: ");
                startActivity(UserInfoActivity.class);
                break;
        }
    }

    /**
     * Sends the user id as uid, runs the request on the io scheduler and delivers the result on
     * the main thread.
     */
    private void QueryUserState(){
        Map<String,Object> map =new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi().getqueryUserState(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryUserStatemsg>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Saved so onDestroyView can dispose the request.
                queryUserStateDisposable = d;
            }

            @Override
            public void onNext(QueryUserStatemsg healthRankMsg) {
                // The response can arrive after the fragment is detached; starting an activity
                // then would fail without a host.
                if (!isAdded()) {
                    return;
                }
                Intent intent;
                // A state of "no" opens ActivitiesActivity; any other state opens
                // TeamperformanceActivity.
                if(healthRankMsg.getData().getState().equals("no")){
                    intent = new Intent(getActivity(),ActivitiesActivity.class);
                }else{
                    intent = new Intent(getActivity(),TeamperformanceActivity.class);
                }
                startActivity(intent);

            }



            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        });
    }

    public void updateBattery(String battery) {
        // Guarded by isAdded because the host may push battery updates while the fragment is
        // detached.
        if(this.isAdded()){
            settingAdapter.setBattery(battery);

        }
        Log.i(TAG, "updateBattery: "+battery);

    }
    public void updateVersion(String filePath,String version){
        version.replace(".","");
        // Stored for later: checkVersion passes them on through showUpdateDialog when the user
        // taps the update entry.
        this.updateFilePath = filePath;
        this.deviceVersion = version;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again asks the host to refresh battery and version, which arrive back
        // through updateBattery and updateVersion.
        if(!hidden){
            if(mListener!=null){
                mListener.readBatteryAndVersion();
            }
        }
    }

    public void changeUpdateStatus(boolean update) {
        // The flag is stored before the null check, so checkVersion sees it even if the list has
        // not been built yet.
        isNeedUpdate=update;
        if(settingAdapter==null){
            return;
        }
        settingAdapter.setNeedUpdate(update);
    }
}
