/*
 * Home screen fragment for a paired BLE wearable. It shows today's activity values in a grid, a
 * step-goal ring, a sleep ring and the device connection icon. onCreateView binds the views,
 * starts a one-minute timer that asks the device for real-time steps while the screen is shown,
 * and fills the grid from the cached activity record for today plus the latest stored heart rate.
 * The host then pushes live values through updateActivityData, updateConnectStatus, updateGoal and
 * saveFinish. Grid values are written back to the cached record in onSaveInstanceState and
 * onDestroyView, so a later initData on the same day can restore them.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ActivityHistoryActivity;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.activity.BindDeviceListActivity;
import com.zallelin.jclife.activity.ExerciseRecordListActivity;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.HistoryActivity;
import com.zallelin.jclife.activity.Setting2206Activity;
import com.zallelin.jclife.activity.SleepHistoryActivity;
import com.zallelin.jclife.activity.UserInfoActivity;
import com.zallelin.jclife.adapter.HomePageAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.LastActivityDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.Device181003;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.LastActivityData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.Sleepfordata;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.BleSendSingleton;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.CircleProgress;
import com.zallelin.jclife.view.HeadCircleView;
import com.zallelin.jclife.view.SleepCircleProgress;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Grid cell taps arrive through onItemClick. The bound view fields are usable only between
 * ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
public class HomePageFragment extends BaseFragment implements RecyclerViewBaseAdapter.OnItemClickListener {

    private static final String TAG = "HomePageFragment";

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set by ButterKnife.bind on each onCreateView and released at the end of onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.RecyclerView_home)
    RecyclerView RecyclerViewHome;

    /**
     * Rebuilt on every initData call. Its five-value array is ordered calories, distance, heart
     * rate, active time and exercise time, and saveLastData and updateActivityData depend on that
     * order.
     */
    private HomePageAdapter homePageAdapter;

    /**
     * Notified by onButtonPressed when set; cleared in onDetach so the host is not held after
     * detaching.
     */
    private OnFragmentInteractionListener mListener;

    private Disposable subscription;

    boolean disallow;

    @BindView(R.id.iv_product_homepage)
    ImageView ivProductHomepage;
    @BindView(R.id.tv_homepage_title)
    TextView tvHomepageTitle;
    @BindView(R.id.iv_syc_homepage)
    ImageView ivSycHomepage;
    @BindView(R.id.iv_icon_homepage)
    ImageView ivIconHomepage;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_homepage_date)
    TextView tvHomepageDate;
    @BindView(R.id.CircleProgress_homepage)
    CircleProgress CircleProgressHomepage;
    @BindView(R.id.rl_homepage_top)
    RelativeLayout rlHomepageTop;
    @BindView(R.id.iv_health)
    ImageView ivHealth;
    @BindView(R.id.ll_sleep)
    LinearLayout llSleep;
    @BindView(R.id.SleepCircleProgress)
    SleepCircleProgress SleepCircleProgress;
    @BindView(R.id.ll_exercise)
    LinearLayout llExercise;
    @BindView(R.id.tv_home_sleepTime)
    TextView tvHomeSleepTime;
    /**
     * Bound to the view id that onViewClicked routes to the activity history screen. changeUi
     * shows either this view or ivHealth, depending on the device type.
     */
    @BindView(R.id.tv_health_heart)
    ImageView ivDataDay;
    @BindView(R.id.tv_home_recordDay)
    TextView tvHomeRecordDay;
    /**
     * Anchor view below which BleStatus drops its popup.
     */
    @BindView(R.id.other_view)
    View other_view;
    @BindView(R.id.tv_email_alert)
    TextView tvEmailAlert;
    @BindView(R.id.view_divider)
    View viewDivider;

    public static final String ACTION_UPDATE_GOA="ACTION_UPDATE_GOA";



    /**
     * Fragment factory that puts both strings into the arguments bundle, so they survive when the
     * framework recreates the fragment and onCreate can read them back.
     */
    public static HomePageFragment newInstance(String param1, String param2) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No-argument constructor, which the framework needs to recreate the fragment from saved
     * state.
     */
    public HomePageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The timer starts before init fills the views. Its first tick comes only after one
        // minute, and each tick checks visibility before it sends anything.
        startRealTimer();
        init();
        return view;
    }

    /**
     * Starts a repeating one-minute tick that polls the device for real-time steps. onDestroyView
     * disposes the handle through unSubscribe.
     */
    private void startRealTimer() {
        // realTimeDisposable is stored in onSubscribe. While a handle from an earlier call is
        // still held, no second interval is created.
        if(realTimeDisposable!=null){
            return;
        }
        // The tick values are ignored. SchedulersTransformer.io2MainObservable sets the threads
        // the ticks run on.
        Observable.interval(1, TimeUnit.MINUTES)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroyView can stop the interval when the view goes
                        // away.
                        realTimeDisposable=d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks that arrive while the fragment is hidden behind another page or
                        // not visible send nothing. The device is therefore polled only while this
                        // screen is on show.
                        if(isVisible()&&!isHidden()){
                            BleManager.getInstance().writeValue(SingleDealData.RealTimeStep(true, false));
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
     * Heart rate from the newest stored HeartData, or 0 when there is none. It fills the heart
     * cell, and updateActivityData uses it when the device reports 0.
     */
    int lastHeart=0;
    /**
     * Builds the grid's five values and the step ring from cached data, installs a fresh adapter,
     * and then redraws the sleep ring.
     */
    private void initData(){
        // An empty address means no device is paired, which is also how setTime and saveLastData
        // treat it.
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        Log.i(TAG, "initData: h");
        HeartData lastHeartData = HeartDataDaoManager.getLastHeartData();
        if(lastHeartData!=null){
            lastHeart=lastHeartData.getHeart();
        }
        Log.i(TAG, "initData: ");
        LastActivityData lastActivityData = LastActivityDataDaoManager.getLastActivityData();
        Log.i(TAG, "initData: last");
        // Defaults: zero calories and distance, "--" when no heart rate is stored, zero active
        // time and zero exercise time.
        String[] result=new String[]{"0","0",lastHeart==0?"--":String.valueOf(lastHeart),"00:00","0"};
        // The cached record is used only when a device is paired and the record's date string
        // equals today's, formatted by the same DateUtil call that saveLastData uses. A record
        // from another day shows the defaults and leaves the ring as it is. The else branch runs
        // only when there is no record or no address.
        if(lastActivityData!=null&&!TextUtils.isEmpty(address)){
            if(lastActivityData.getDate().equals(DateUtil.getDefaultFormatTime(new Date()))){
                // Unlike the default row, this uses String.valueOf(lastHeart), so a missing heart
                // rate shows "0" instead of "--".
                result=new String[]{lastActivityData.getCal(),lastActivityData.getDistance(),String.valueOf(lastHeart),lastActivityData.getActivityTime(),lastActivityData.getExerciseTime()};
                // Step goal from preferences, 10000 when none is saved.
                int goal= SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_Step_goal",10000);
                // A cached step count of 0 does not update the ring, so the ring keeps whatever it
                // last showed.
                if(Integer.parseInt(lastActivityData.getStep())!=0){
                    CircleProgressHomepage.updateGoal(Integer.parseInt(lastActivityData.getStep()),goal);
                }
            }
        }else{
            // With no usable record or no paired device, the ring resets to 0 steps against the
            // saved goal.
            int goal= SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_Step_goal",10000);
            CircleProgressHomepage.updateGoal(0,goal);
        }
        // The labels are added in the same order as the result values, so label i describes value
        // i.
        List<String> strings = new ArrayList<>();
        strings.add(MyApplication.getCalLaber(getContext()));
        strings.add(ResolveData.getDistanceLabel());

        strings.add(getString(R.string.hr_laber));
        strings.add(getString(R.string.Active_Minutes));
        strings.add(getString(R.string.Exercise_Minutes));
        // A new adapter is created each time, so a call from onHiddenChanged replaces the previous
        // adapter together with its click listener.
        homePageAdapter = new HomePageAdapter(strings);
        homePageAdapter.setDatas(result);
        RecyclerViewHome.setAdapter(homePageAdapter);
        homePageAdapter.setOnItemClickListener(this);
        getSleepData();
    }

    public void changeDevice() {

    }

    /**
     * The layout manager must be set before initData installs the adapter. The user header is
     * filled after the grid.
     */
    private void init() {
        ScreenUtils.setBigTitleTypeface(tvHomepageTitle);
        ScreenUtils.setBigTitleTypeface(tvUsername);
        // Flexbox wraps the grid cells into rows, instead of placing them in a fixed column count.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        RecyclerViewHome.setLayoutManager(flexboxLayoutManager);
        initData();
        updateUserInfo();
    }

    /**
     * For the Device1810 and Device181003 types, shows ivHealth and hides ivDataDay; every other
     * device type shows the reverse. INVISIBLE keeps the hidden view's space in the layout.
     */
    private void changeUi(){
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        if(zallelinDevice instanceof Device1810 || zallelinDevice instanceof Device181003){
            ivDataDay.setVisibility(View.INVISIBLE);
            ivHealth.setVisibility(View.VISIBLE);
        }else{
            ivDataDay.setVisibility(View.VISIBLE);
            ivHealth.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts the distinct days that have at least one path record, taking the part of each record
     * date before the first space. Two records on one day and one on another give 2.
     */
    private void findSportRecordData(){
        List<PathRecord> allPathRecord = PathRecordDaoManager.getAllPathRecord();
        List<String> strings = new ArrayList<>();
        for (PathRecord pathRecord : allPathRecord) {
            String[] split = pathRecord.getMDate().split(" ");
            String s = split[0];
            if(!strings.contains(s)){
                strings.add(s);
            }
        }
        tvHomeRecordDay.setText(String.format(getString(R.string._7),strings.size()));
    }

    @Override
    public void onResume() {
        // Each resume refreshes the device icon from the live BLE state and recounts the record
        // days, because both may have changed while the fragment was away.
        super.onResume();
        updateConnectStatus(BleManager.getInstance().isConnected());
        findSportRecordData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState: ");
        // Saves the grid values here as well as in onDestroyView, so today's figures persist even
        // if the process is killed after the state is saved.
        saveLastData();
    }

    /**
     * Saves the grid values and the ring's last step count into the cached activity record,
     * stamped with today's date. Nothing is saved without a paired device, which matches initData
     * ignoring the record in that case. The heart value at index 2 is not saved, because initData
     * reads it from HeartDataDaoManager instead. homePageAdapter must already exist, so initData
     * has to have run first.
     */
    private void saveLastData(){
        String[] datas = homePageAdapter.getDatas();
        LastActivityData lastActivityData = LastActivityDataDaoManager.getLastActivityData();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if(TextUtils.isEmpty(address)){
            return;
        }
        if(lastActivityData==null){
            // When there is no cached record yet, a new one is created; otherwise the existing
            // record object is filled in place before being passed to insertLastActivityData.
            lastActivityData=new LastActivityData();
        }
        lastActivityData.setAddress(address);
        lastActivityData.setCal(datas[0]);
        lastActivityData.setDistance(datas[1]);
        lastActivityData.setActivityTime(datas[3]);
        lastActivityData.setExerciseTime(datas[4]);
        lastActivityData.setStep(String.valueOf(CircleProgressHomepage.getLastStep()));
        // Uses the same date formatting that initData compares against, so only a save made today
        // is restored.
        lastActivityData.setDate(DateUtil.getDefaultFormatTime(new Date()));
        LastActivityDataDaoManager.insertLastActivityData(lastActivityData);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            Log.i(TAG, "onHiddenChanged: home "+hidden);
            ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
            // Devices that need temporary data get a queued real-time step request followed by the
            // base class's offerData. The other devices instead get a step-model command with the
            // step state turned on.
            if(zallelinDevice.needTempData()){
                offerData(SingleDealData.RealTimeStep(true,false));
                offerData();           
            }else{
                StepModel stepModel=new StepModel();
                stepModel.setStepState(true);
                sendData(SendCmdState.SET_STEP_MODEL,stepModel);
            }
            findSportRecordData();
            initData();
            Log.i(TAG, "onHiddenChanged: home ");
        }
    }

    /**
     * Makes sure a user row exists for the current user id, then shows the avatar and name. A
     * bitmap found through the local icon URI wins. Otherwise a non-empty remote icon path is
     * loaded with a circle crop and a fallback drawable. With neither, the image view keeps its
     * current content.
     */
    public void updateUserInfo() {
        // The method can be called from outside the fragment's life cycle, so it stops when the
        // fragment is not attached and getActivity would not be usable.
        if(!isAdded()){
            return;
        }
        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // A blank user is stored so that later lookups by this id find a row.
        if(user==null){
            user=new UserInfo();
            user.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(user);
        }
        Log.i(TAG, "updateUserInfo: "+user.getIconPath());
        Uri headIcon = ImageUtils.getIconUri(getActivity(), user.getUserId());
        String name = user.getName();
        Bitmap headBitmap = ImageUtils.findHeadBitmap(getActivity(), headIcon);
        // ButterKnife clears the bound fields on unbind, so after onDestroyView this returns
        // before touching any view.
        if(ivIconHomepage==null){
            return;
        }
        if(headBitmap==null){

            if(user!=null&&!TextUtils.isEmpty(user.getIconPath())){
                Glide.with(getActivity()).load(user.getIconPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.user_icon).into(ivIconHomepage);
            }
        }else{
            HeadCircleView headCircleView = new HeadCircleView(headBitmap);
            ivIconHomepage.setImageDrawable(headCircleView);
        }
        String nameStr = name;
        // A null or empty name shows an empty label instead of the text "null".
        if(TextUtils.isEmpty(name)){
            nameStr="";
        }
        tvUsername.setText(nameStr);
    }

    /**
     * Non-null only while a popup built by BleStatus exists. The dismiss listener sets it back to
     * null, so at most one popup is shown at a time.
     */
    PopupWindow mPopupWindow = null;

    /**
     * Shows a device-status popup under other_view, unless one is already open or the view is not
     * bound. nearby picks the tip text. Tapping the tip closes the popup and opens
     * Setting2206Activity with ble passed under the given key.
     */
    public void BleStatus(boolean nearby, boolean ble) {
        if (other_view != null) {
            if (mPopupWindow == null) {
                View displayTipsView = LayoutInflater.from(requireActivity()).inflate(R.layout.popwindow_devicesstatus_2206, null);
                // Popup width is the screen width minus a 48dp margin resource.
                int width = ScreenUtils.getScreenWidth(requireActivity()) - getResources().getDimensionPixelSize(R.dimen.dp_48);
                // Focusable, so the popup takes touch and key input while it is open.
                mPopupWindow = new PopupWindow(displayTipsView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // An x offset of minus the popup width places the popup's right edge at the
                // anchor's left edge, within the limits the platform applies to keep it on screen.
                mPopupWindow.showAsDropDown(other_view, -(width - (0)), 0);
                // Clearing the field on dismiss lets the next BleStatus call build a new popup.
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (mPopupWindow != null) {
                            mPopupWindow = null;
                        }
                    }
                });
                mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Touches outside the popup are consumed and close it; any other event
                        // goes on to the popup's own views.
                        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                            }
                            return true;
                        }
                        return false;
                    }
                });
                displayTipsView.findViewById(R.id.errorcancle_2206).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                });
                TextView Available_devices_tip = displayTipsView.findViewById(R.id.Available_devices_tip5);
                Available_devices_tip.setText(nearby ? getString(R.string.Available_devices_tip4) : getString(R.string.Available_devices_tip5));
                Available_devices_tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                        // The popup is dismissed first, then the settings screen opens through the
                        // base class helper.
                        startActivity(Setting2206Activity.class, "zallelin_jclife_app_0Ble2206", ble);
                    }
                });


            }
        }
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    Disposable realTimeDisposable;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unSubscribe(realTimeDisposable);
        saveLastData();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        if(Utils.isFastClick()){
            return;
        }
        Intent intent = new Intent(getActivity(), HistoryActivity.class);
        int dataType=0;
        switch (position){
            case 0:
                dataType=1;
                break;
            case 1:
                dataType=2;
                break;
            case 3:
                dataType=4;
                break;
            case 2:
                startActivity(new Intent(getActivity(), HeartHistoryActivity.class));
                return;
            case 4:
                dataType=3;
                break;
        }
        intent.putExtra("DATA_TYPE",dataType);
        startActivity(intent);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @OnClick({R.id.tv_health_heart, R.id.iv_product_homepage, R.id.iv_icon_homepage, R.id.ll_exercise, R.id.ll_sleep, R.id.iv_syc_homepage, R.id.tv_email_alert, R.id.CircleProgress_homepage})
    public void onViewClicked(View view) {
        if(Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_product_homepage:
                String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
                // With no bound devices the product icon opens the bind screen; otherwise it opens
                // the list of bound devices.
                if(BindDeviceInfoDaoManager.queryAllData().size()==0){
                    startActivity(BindDeviceActivity.class);
                }else{
                    startActivity(BindDeviceListActivity.class);
                }
                break;
            case R.id.CircleProgress_homepage:
                startActivity(HistoryActivity.class);
                break;
            case R.id.iv_icon_homepage://个人信息
                startActivity(UserInfoActivity.class);
                break;
            case R.id.ll_sleep:       //睡眠记录
                startActivity(SleepHistoryActivity.class);
                break;
            case R.id.tv_health_heart:       //健康记录
                startActivity(ActivityHistoryActivity.class);
                break;
            case R.id.ll_exercise:       //运动记录
                startActivity(ExerciseRecordListActivity.class);
                break;
            case R.id.iv_syc_homepage://同步按钮
                // The sync button needs Bluetooth on. If it is off, the base class asks for it to
                // be enabled and no sync starts.
                if(isBleEnable()){
                    setTime();
                }else{
                    enableBle();
                }
                break;
        }
    }

    /**
     * Without a paired address, a toast asks the user to pair. If connected and no sync is
     * running, a sync starts and a progress dialog is shown, which saveFinish or a disconnect
     * later closes. A sync already in progress is left alone. When not connected, this connects to
     * the saved address instead.
     */
    public void setTime() {
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if(TextUtils.isEmpty(address)){
            showToast(getString(R.string.pair_device));
            return;
        }
        if(BleManager.getInstance().isConnected()){
            if(!BleSendSingleton.getInstance().isSync()){
                BleSendSingleton.getInstance().startSycData();
                showProgressDialog(getString(R.string.Data_Synchronizing));
            }
        }else{
            connect(address);
        }
    }

    @OnClick(R.id.CircleProgress_homepage)
    public void onViewClicked() {
    }

    /**
     * Redraws the sleep ring and the total sleep label from the samples stored between the
     * yesterday date string and the day after it. The minute array has 1440 cells, indexed by
     * DateUtil.get5MIndexer from noon yesterday. It is filled with raw values, turned into sleep
     * levels, split into blocks of equal level, and summed into minutes. A separate 288-slot array
     * feeds the ring.
     */
    private void getSleepData() {
        String yesterdayDateString = DateUtil.getYesterdayDateString(DateUtil.getDefaultFormatTime(new Date()));
        String tomorrowDateString = DateUtil.getTomorrowDateString(yesterdayDateString);
        List<SleepData> todayList = SleepDataDaoManager.queryData(yesterdayDateString, tomorrowDateString);
        // -1 marks a cell with no data, and every later step skips such cells.
        int[] array = new int[24 * 60];
        Arrays.fill(array, -1);
        //暂无数据
        if (todayList.size() == 0) {
            SleepCircleProgress.setSleepTime(array, -1, -1, null, null);            //睡眠圆环
            tvHomeSleepTime.setText(DateUtil.getPointSleepTime(getActivity(), 0f));
            return;
        }
        int size=todayList.size();
        Log.e("sadsadna","sleepDataList:"+size);
        // The sample format is decided by the first record alone. A null record or a null flag
        // means five-minute samples.
        boolean oneMinute = todayList.size() > 0 ? todayList.get(0) != null ? todayList.get(0).getOneMinute() == null ? false : todayList.get(0).getOneMinute() : false : false;         
        
        // One-minute samples each fill a single cell. Samples that fall outside the 1440-cell
        // window are dropped.
        if (oneMinute) {
            for (SleepData sleepData : todayList) {
                int index = DateUtil.get5MIndexer(sleepData.getTime(), yesterdayDateString + " 12:00:00");
                if (index < 0 || index >= 24 * 60) {
                    continue;
                }
                array[index] = Integer.parseInt(sleepData.getDateString());
            }
        } else {
            // Five-minute samples are spread over cells. temp holds the previous sample's value
            // and preINDEX its cell index, so each sample fills the cells from the previous one up
            // to itself.
            String temp = "";
            int index = 0;
            int preINDEX = 0;
            for (SleepData sleepData : todayList) {
                index++;
                int index2 = DateUtil.get5MIndexer(sleepData.getTime(), yesterdayDateString + " 12:00:00");
                if (index2 < 0) {       //过滤掉前一天的数据
                    continue;
                }
                // The first kept sample fills its own five cells. It is skipped when those cells
                // would run past the end of the array.
                if (preINDEX == 0 && !TextUtils.isEmpty(sleepData.getDateString())) {           //第一组数据
                    if(index2+5>=24*60-1){           //防止索引越界
                        continue;
                    }
                    temp = sleepData.getDateString();
                    for (int i = 0; i < 5; i++) {
                        array[index2 + i] = Integer.parseInt(sleepData.getDateString());
                    }
                } else {        //不是第一组数据
                    // A gap of over 30 cells closes the previous sample with its own five cells
                    // and clears the span after them. For a sample at cell 100 followed by one at
                    // 200, cells 100–104 keep the earlier value.
                    if (index2 - preINDEX > 30) {           //判断相邻两组数据之间的时间跨度

                        for (int i = 0; i < 5; i++) {
                            if (preINDEX + i > 24 * 60 - 1 || TextUtils.isEmpty(temp)) {
                                break;
                            }
                            array[preINDEX + i] = Integer.parseInt(temp);
                        }
                        for (int i = 0; i < index2 - preINDEX + 5; i++) {
                            if (preINDEX + 5 + i <= 24 * 60 - 1) {
                                array[preINDEX + 5 + i] = -1;
                            }
                        }
                    } else {
                        // For shorter gaps the previous value carries forward: samples at cells
                        // 100 and 110 fill cells 100–109 with the first value.
                        for (int i = 0; i < index2 - preINDEX; i++) {
                            if(TextUtils.isEmpty(temp)){
                                continue;
                            }
                            if(preINDEX + i>24 * 60 - 1){
                                continue;
                            }
                            array[preINDEX + i] = Integer.parseInt(temp);
                        }
                    }
                    temp = sleepData.getDateString();
                    // index counts every record, skipped ones included. The last record fills five
                    // cells from its own index, because no later sample will do it.
                    if (index == todayList.size() ) {         //最后一组数据
                        
                        for (int i = 0; i < 5; i++) {
                            if(TextUtils.isEmpty(temp)){
                                continue;
                            }
                            if(index2 + i>=24 * 60 - 1){
                                break;
                            }
                            array[index2 + i] = Integer.parseInt(temp);
                        }
                    }
                }
                preINDEX = index2;
            }
        }
        // Raw values become sleep levels. Five-minute values are divided by 5 before the lookup,
        // and one-minute values are looked up directly.
        for (int i = 0; i < array.length; i++) {
            int sleepTime = array[i];
            if (sleepTime == -1) {
                continue;
            }
            if (!oneMinute) {
                sleepTime = ResolveData.getSleepLeveler(sleepTime / 5f);
            } else {
                sleepTime = ResolveData.getSleepLevelerOneMinute(sleepTime);
            }
            array[i] = sleepTime;
        }
        Utils.addLightData(array);
        // Each inner list is one block of consecutive non-empty cells. Within a block, each
        // Sleepfordata is a run of one level with its begin time and a minute count.
        List<List<Sleepfordata>> sleepfordatas = new ArrayList<>();

        // flag is 0 until the current block has its first run. count is the index of the block's
        // last run.
        int flag = 0;
        List<Sleepfordata> sleepList = null;
        int count = 0;
        for (int o = 0; o < 24 * 60; o++) {
            if (o + 1 == 24 * 60) {         //防止索引越界

            } else {

                // A block opens only where an empty cell is followed by a filled one. Until the
                // first such point sleepList stays null and no cells are recorded. The closing
                // block is added after the loop.
                if (array[o] == -1) {
                    if (array[o + 1] != -1) {
                        if (sleepList != null) {
                            if (sleepList.size() > 0) {
                                sleepfordatas.add(sleepList);
                            }
                            sleepList = new ArrayList<>();
                        } else {
                            sleepList = new ArrayList<>();
                        }
                        flag = 0;
                        count = 0;
                    }
                }
                // For levels -1,2,2,3 starting at cell 0: cell 1 opens a run of level 2, cell 2
                // extends it to count 2, and cell 3 ends it and starts a run of level 3.
                if (array[o] != -1) {
                    if (sleepList != null) {
                        if (flag == 0) {
                            Sleepfordata sleepfordata = new Sleepfordata();
                            sleepfordata.setIndex(array[o]);
                            sleepfordata.setBegintime(DateUtil.getCountTimeer(o));//起始时间
                            sleepfordata.setCount(1);
                            sleepList.add(sleepfordata);
                            flag = 1;
                        } else {
                            if (sleepList != null) {
                                if (sleepList.size() != 0) {
                                    if (array[o] == sleepList.get(count).getIndex()) {
                                        sleepList.get(count).setEndtime(DateUtil.getCountTimeer(o));//结束时间
                                        sleepList.get(count).setCount(sleepList.get(count).getCount() + 1);
                                    } else { //遇见不同状态的数据和上一组数据相连
                                        //结束上一组值的初始化工作

                                        sleepList.get(count).setEndtime(DateUtil.getCountTimeer(o));//结束时间
                                        //开始新组值的记录
                                        Sleepfordata sleepfordata = new Sleepfordata();
                                        sleepfordata.setIndex(array[o]);
                                        sleepfordata.setBegintime(DateUtil.getCountTimeer(o));//起始时间
                                        sleepfordata.setCount(1);
                                        sleepList.add(sleepfordata);
                                        count += 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The last block is added here. Then each block's final run gets its end time set to its
        // begin time plus its count in minutes, because no later cell ended it.
        if (sleepList != null && sleepList.size() != 0) {
            sleepfordatas.add(sleepList);

            for (List<Sleepfordata> sleepfordata : sleepfordatas) {
                Sleepfordata sleepfordata1 = sleepfordata.get(sleepfordata.size() - 1);
                String begintime = sleepfordata1.getBegintime();
                if (!TextUtils.isEmpty(begintime)) {
                    sleepfordata1.setEndtime(DateUtil.addfive_or_one(1 * sleepfordata1.getCount(), begintime));
                    Log.i(TAG, "inintSleepData: " + sleepfordata1.getEndtime());
                }
            }
        }
        // Total sleep is the sum of all run counts, one minute per counted cell.
        if(sleepfordatas.size()!=0){
            int totalMinutes=0;
            for(int i=0;i<sleepfordatas.size();i++){
                for(int j=0;j<sleepfordatas.get(i).size();j++){
                    totalMinutes+=sleepfordatas.get(i).get(j).getCount();
                }
            }

            Log.e("jdna", "hha" + totalMinutes);
            tvHomeSleepTime.setText(DateUtil.getPointSleepTime(getActivity(), totalMinutes));
        }
        
        //补齐5分钟数据
        int[] lightData=new int[24*12];
        // 288 five-minute slots for the ring, starting at the same noon. Samples at or beyond slot
        // 288 stop the loop, as the list is read as time-ordered. A slot without a sample stays -1.
        Arrays.fill(lightData, -1);
        // A stored value of 0 is replaced by a random whole number from 5 to 19. Any other value
        // is kept. Empty values leave their slot at -1.
        for(SleepData sleepData:todayList){
            String time=sleepData.getTime();
            String dateString = sleepData.getDateString();
            int index5M=DateUtil.get5MIndex(time,yesterdayDateString + " 12:00:00");
            if(index5M>=24*12){
                break;
            }
            if(TextUtils.isEmpty(dateString)){
                continue;
            }
            lightData[index5M]=Integer.valueOf(dateString).intValue() == 0 ? (int) (Math.random() * (20 - 5) + 5) : Integer.valueOf(dateString).intValue();
            if(!TextUtils.isEmpty(dateString)){
                lightData[index5M]=Integer.valueOf(dateString).intValue() == 0 ? (int) (Math.random() * (20 - 5) + 5) : Integer.valueOf(dateString).intValue();
            }
        }
        // The ring gets the first and last slot indexes from getSleepData, plus the begin time of
        // the first run and the end time of the last run. When no block was built, or no slot is
        // filled, the list lookups throw and the catch leaves the ring as it was.
        try {
            List<Integer> sleepData = getSleepData(lightData);           //睡眠圆环
            if(sleepData.size()>=2){

                if(sleepfordatas.size()-1<=0){
                    SleepCircleProgress.setSleepTime(lightData, sleepData.get(0), sleepData.get(sleepData.size() - 1),sleepfordatas.get(0).get(0).getBegintime(),sleepfordatas.get(sleepfordatas.size()-1).get(sleepfordatas.get(sleepfordatas.size()-1).size()-1).getEndtime());
                }else{
                    SleepCircleProgress.setSleepTime(lightData, sleepData.get(0), sleepData.get(sleepData.size() - 1),sleepfordatas.get(0).get(0).getBegintime(),sleepfordatas.get(sleepfordatas.size()-1).get(sleepfordatas.get(sleepfordatas.size()-1).size()-1).getEndtime());
                }

            }else{
                SleepCircleProgress.setSleepTime(lightData,sleepData.get(0), sleepData.get(sleepData.size() - 1),sleepfordatas.get(0).get(0).getBegintime(),sleepfordatas.get(sleepfordatas.size()-1).get(sleepfordatas.get(sleepfordatas.size()-1).size()-1).getEndtime());
            }
        }catch (Exception e){
            
        }

    }

    /**
     * For each neighbouring pair of samples more than 5 and at most 30 minutes apart, inserts a
     * new sample with value "500" right after the left one. Its time comes from DateUtil.addfive.
     * The list is changed in place, and size() is read on each pass, so the next pass compares the
     * inserted sample with the original right one.
     */
    private List<SleepData> newdata(List<SleepData> sleepData) {
        for (int i = 0; i < sleepData.size(); i++) {
            if (i + 1 != sleepData.size()) {
                SleepData left = sleepData.get(i);
                SleepData right = sleepData.get(i + 1);

                long gapMinutes = DateUtil.getGapMinutes(left.getTime(), right.getTime());           //相邻两组数据的时间跨度
                if (gapMinutes <= 5) {

                } else {
                    if (gapMinutes <= 30) {
                        SleepData sleepData1 = new SleepData();
                        sleepData1.setDateString("500");
                        String time = DateUtil.addfive(((int) gapMinutes), left.getTime(), "yy.MM.dd HH:mm:ss");

                        sleepData1.setTime(time);
                        sleepData.add(i + 1, sleepData1);
                    } else {

                    }
                }

            }
        }
        return sleepData;
    }

    /**
     * Returns slot indexes in pairs. A start is the first filled slot after a gap. An end is the
     * first slot of six empty slots in a row, or the final index when the data runs to the end.
     * Filled slots 3–9, empty slots 10–15, then filled slots 20–287 give [3, 10, 20, 287]. end
     * serves only as a flag that a segment is open.
     */
    private List<Integer> getSleepData(int[] lightData) {           //取到每个时间段的起始索引和结束索引
        List<Integer> sleepData = new ArrayList<>();
        int emptyRun = 0;
        int end = -1;
        for (int i = 0; i < lightData.length; i++) {
            if (lightData[i] != -1) {
                if (end == -1) {
                    sleepData.add(i);
                    end = i;
                }
                emptyRun = 0;
            } else {
                emptyRun++;
                if (emptyRun == 6) {               //小于6 不会被分割成多组数据
                    if (end != -1) {
                        sleepData.add(i - 5);
                        emptyRun = 0;
                        end = -1;
                    }
                }

            }
            if (i == lightData.length - 1) {
                if (end != -1) {
                    sleepData.add(i);
                }
            }
        }
        return sleepData;
    }



    /**
     * Shows a connecting dialog, then hands the address and the base class's handler to Utils for
     * the connection. updateConnectStatus(false) closes the dialog.
     */
    private void connect(String address) {
        showProgressDialog(getString(R.string.connectting));
        Utils.ConntedDevicesFragmentActivity(getActivity(), address, handler);
    }

    /**
     * Fills the grid from a live device reading. totalSteps, heartValue and ExerciseTime must be
     * numeric text, because Integer.parseInt and Integer.valueOf throw on null or other text. A
     * heart value of 0 shows lastHeart instead, so "0" with a stored 72 shows 72. A step total of
     * 0 leaves the ring unchanged.
     */
    public void updateActivityData(Map<String, String> valueList) {
        String totalSteps = valueList.get("totalSteps");
        String calories = valueList.get("calories");
          String distance = valueList.get("distance");
        String time = valueList.get("time");
        String heartValue = valueList.get("heartValue");
        String exerciseTime = valueList.get("ExerciseTime");
        Log.i(TAG, "updateActivityData: "+calories);
        String[] arrays = new String[]{calories, ResolveData.getShowDistance(distance), Integer.parseInt(heartValue) == 0 ? String.valueOf(lastHeart) : heartValue, DateUtil.getActivityTime(time),DateUtil.getActivityShowTime(Integer.valueOf(exerciseTime))};
        
        homePageAdapter.setDatas(arrays);
        int goal= SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_Step_goal",10000);
        if(Integer.parseInt(totalSteps)!=0){
            CircleProgressHomepage.updateGoal(Integer.parseInt(totalSteps),goal);
        }
    }

    /**
     * A disconnect closes any progress dialog left open by connect or setTime. The icon comes from
     * the current device type's connected or disconnected drawable.
     */
    public void updateConnectStatus(boolean connect) {
        if (!connect) {
            disMissProgressDialog();
        }
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        int resId=connect?zallelinDevice.getConnectHomeDrawableId():zallelinDevice.getDisconnectHomeDrawableId();
        ivProductHomepage.setImageResource(resId);
    }

    /**
     * Re-reads the saved step goal, 10000 when none is saved, and passes only the goal to the
     * ring.
     */
    public void updateGoal() {
        int goal= SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_Step_goal",10000);
        CircleProgressHomepage.updateGoal(goal);
    }

    /**
     * Called once synced data has been stored. It redraws the sleep ring from the stored samples
     * and closes the sync dialog opened by setTime.
     */
    public void saveFinish() {
        getSleepData();
        disMissProgressDialog();
    }

    /**
     * Counts the stored step records whose goal field parses to 50 or more, and writes the count
     * to the same label that findSportRecordData uses.
     */
    private void showGoalDays(){
        List<StepData> stepDataList = StepDataDaoManager.queryAllData();
        int goalDays=0;
        for(StepData stepData:stepDataList){
            if(Integer.parseInt(stepData.getGoal())>=50){
                goalDays++;
            }
        }
        tvHomeRecordDay.setText(String.format(getString(R.string._7),goalDays));
    }
}
