/*
 * Shows the workout history screen: it loads every stored path record, groups records by the first
 * five characters of their date, shows the summed duration, and lists the groups with the first
 * one expanded. Pull-to-refresh checks the Bluetooth link and stops the spinner after a delay. For
 * any device not of the four listed models, the screen shows a spinning hint and may start one
 * refresh on entry. Tapping a record's map runs a permission check, then a location-services
 * check, then either an asynchronous reverse geocode or an offline coordinate test. That chain
 * picks one of two history activities, which receives the record date and a flag.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baoyz.widget.PullRefreshLayout;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryDateAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.adapter.TrackRecordAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.minterface.OnScrollToListener;
import com.zallelin.jclife.model.Device166806x;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.Device181003;
import com.zallelin.jclife.model.Device1810xa;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.ItemData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.model.UploadGpsData;
import com.zallelin.jclife.utils.CoordinateUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Handles adapter item clicks, pull-to-refresh and geocode results. The map tap and the later
 * geocode reply share state through fields (target class, date, point), so a second tap before the
 * reply arrives overwrites what the first one stored.
 */
public class ExerciseRecordListActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener,
        PullRefreshLayout.OnRefreshListener, GeocodeSearch.OnGeocodeSearchListener {

    private static final String TAG = "ExerciseRecordListActiv";
    @BindView(R.id.RecyclerView_exercise_Record)
    RecyclerView RecyclerViewExerciseRecord;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_track_totalTime)
    TextView tvTrackTotalTime;
    @BindView(R.id.tv_refresh_tips)
    TextView tvRefreshTips;
    @BindView(R.id.iv_refresh_tips)
    ImageView ivRefreshTips;
    @BindView(R.id.rl_refresh_tips)
    RelativeLayout rlRefreshTips;
    @BindView(R.id.SwipeRefreshLayout)
    PullRefreshLayout SwipeRefreshLayout;
    private HistoryDateAdapter historyDateAdapter;
    private TrackRecordAdapter myAdapter;
    boolean LocationChanged = false;
    List<PathRecord> pathRecordList = new ArrayList<>();
    List<GpsData> gpsDataList = new ArrayList<>();
    private String address;
    boolean isUpload;
    List<UploadGpsData.DataTotalBean.DataDetailBean> listHealth = new ArrayList<>();
    List<UploadData.DataTotalBean> dataListSportType = new ArrayList<>();
    /**
     * Static, so once initRefreshLayout clears it, later instances of this screen skip the
     * automatic refresh unless something sets it back to true.
     */
    public static boolean needAutoSyc = true;
    /**
     * Time of the newest stored GPS sample, read from the DAO. getGpsData sends it with the sport
     * type, and saveGpsData re-reads it after each insert.
     */
    private String lastGpsTime;
    private String queryDate;
    private AMapLocationClient aMapLocationClient;
    private boolean isBefore;
    /**
     * Target screen chosen by startRecordHistoryActivity or onRegeocodeSearched and read by
     * toHistoryActivity.
     */
    Class historyActivity;
    /**
     * Date of the tapped record, forwarded to the history screen under "DATE".
     */
    String mDate;
    private boolean isMainLand;
    /**
     * Kept so onRegeocodeSearched, which runs later and asynchronously, can run the Taiwan, Hong
     * Kong and China checks on the same point.
     */
    LatLng myLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_record);
        ButterKnife.bind(this);
        ivShare.setImageDrawable(getResources().getDrawable(R.drawable.data_health));
        queryDate = DateUtil.getDefaultFormatTime(new Date());
        address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        SwipeRefreshLayout.setOnRefreshListener(this);
        // The four listed device models get no refresh hint. Every other device reads the last GPS
        // time, shows the spinning hint and may refresh automatically.
        if (MyApplication.getZallelinDevice() instanceof Device1810
                || MyApplication.getZallelinDevice() instanceof Device181003
                || MyApplication.getZallelinDevice() instanceof Device166806x
                || MyApplication.getZallelinDevice() instanceof Device1810xa) {
            tvRefreshTips.setVisibility(View.INVISIBLE);
            ivRefreshTips.setVisibility(View.INVISIBLE);
        } else {
            lastGpsTime = GpsDataDaoManager.getLastInsertDataTime();
            Log.i(TAG, "onCreate: fin " + lastGpsTime);
            initRefreshLayout();
        }
        // Runs in both branches, after any auto-refresh has started, so the list always shows what
        // is already stored.
        init();
    }

    private void initRefreshLayout() {
        // The linear interpolator keeps the hint icon spinning at constant speed, with no slowdown
        // at each loop.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.refresh);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        ivRefreshTips.startAnimation(animation);
        // Auto-refresh happens at most once and only with a live link. The spinner is set first
        // because onRefresh is called directly here rather than by a pull gesture.
        if (needAutoSyc && BleManager.getInstance().isConnected()) {
            SwipeRefreshLayout.setRefreshing(true);
            onRefresh();
            needAutoSyc = false;
        }
    }

    private void init() {
        btGoalBack.setText(R.string.Workout_History);
        ScreenUtils.setTitleTypeface(btGoalBack);
        // Groups records whose date strings share their first five characters. A date shorter than
        // five characters throws in substring and stops setup.
        Map<String, List<PathRecord>> map = new HashMap<>();
        List<PathRecord> allPathRecord = PathRecordDaoManager.getAllPathRecord();
        int duration = 0;
        for (PathRecord record : allPathRecord) {
            String dateStr = record.getMDate().substring(0, 5);
            List<PathRecord> gpsDatas = map.get(dateStr);
            if (gpsDatas == null) {
                gpsDatas = new ArrayList<>();
                map.put(dateStr, gpsDatas);
            }
            gpsDatas.add(record);
            // Durations are stored as strings and summed as ints, e.g. 600 and 900 give 1500
            // before formatting. A non-numeric value throws NumberFormatException.
            duration += Integer.parseInt(record.getMDuration());
        }
        Log.i(TAG, "init: path finish ");
        ScreenUtils.setTitleTypeface(tvTrackTotalTime);
        tvTrackTotalTime.setText(DateUtil.getSportTime(duration));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerViewExerciseRecord.setLayoutManager(linearLayoutManager);
        // Item animations last 100 ms for add, remove and change, and 200 ms for moves.
        RecyclerViewExerciseRecord.getItemAnimator().setAddDuration(100);
        RecyclerViewExerciseRecord.getItemAnimator().setRemoveDuration(100);
        RecyclerViewExerciseRecord.getItemAnimator().setMoveDuration(200);
        RecyclerViewExerciseRecord.getItemAnimator().setChangeDuration(100);
        // A new adapter is made on every call, so running init again after a sync rebuilds the
        // list from the database instead of appending to the old one.
        myAdapter = new TrackRecordAdapter(this);
        RecyclerViewExerciseRecord.setAdapter(myAdapter);
        // The adapter calls this with a position to smooth-scroll the list there.
        myAdapter.setOnScrollToListener(new OnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                RecyclerViewExerciseRecord.smoothScrollToPosition(position);
            }
        });
        initDatas(map);
        myAdapter.setMapClickListener(new TrackRecordAdapter.onMapItemClickListener() {
            @Override
            public void onClick(PathRecord pathRecord, LatLng latLng) {

                Log.i(TAG, "onClick: " + pathRecord.getExerciseMode());

                startHistoryActivity(pathRecord, latLng);
            }
        });
    }

    /**
     * Builds one parent ItemData per date group, each keyed by a random UUID. It sorts the
     * parents, expands the first and inserts that parent's children right after it, then hands the
     * flat list to the adapter from position 0.
     */
    private void initDatas(Map<String, List<PathRecord>> map) {

        List<ItemData> itemDataList = new ArrayList<>();
        Log.i(TAG, "initDatas: path2");
          for(Map.Entry<String, List<PathRecord>> entry : map.entrySet()){
            ItemData itemData = new ItemData();
            itemData.setUuid(UUID.randomUUID().toString());
            itemData.setmDate(entry.getKey());
            Log.i(TAG, "initDatas: " + entry.getKey());
            itemData.setPathRecordList(entry.getValue());
            itemDataList.add(itemData);
        }
        // With no records nothing is added, and the list and its adapter stay empty.
        if (itemDataList.size()==0){
            return;
        }
        //排序
        Collections.sort(itemDataList);
        // 设置默认展开
        ItemData data = itemDataList.get(0);
        data.setExpand(true);
        List<ItemData> childrenByPath = myAdapter.getChildrenByPath(data.getPathRecordList(), data.getTreeDepth());
        // The children go at index 1 so the flat list shows them directly under their expanded
        // parent.
        itemDataList.addAll(1, childrenByPath);
        data.setChildren(childrenByPath);


        //设置数据
        myAdapter.addAll(itemDataList, 0);
    }

    /**
     * On API 23 to 28 only, the storage-write permission is requested first; other versions
     * continue directly. In both paths a fast repeat tap is dropped by Utils.isFastClicktwo. If
     * the permission is denied, the tap does nothing.
     */
    private void startHistoryActivity(PathRecord pathRecord, LatLng myLatLng) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//6.0才用动态权限
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String permission) {
                    if (Utils.isFastClicktwo()) {
                        return;
                    }
                    startRecordHistoryActivity(myLatLng, pathRecord);
                }

                @Override
                public void disallow(String permission) {

                }

                @Override
                public void NeverAskAgain() {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            if (Utils.isFastClicktwo()) {
                return;
            }
            startRecordHistoryActivity(myLatLng, pathRecord);
        }
    }

    /**
     * Stops and offers the location settings when location services are off. With a point and a
     * network, the choice waits for the reverse geocode reply in onRegeocodeSearched. Without a
     * network, the choice is made offline from coordinates. With no point, ExerciseHistoryActivity
     * is used.
     */
    private void startRecordHistoryActivity(LatLng myLatLng, PathRecord pathRecord) {
        if (!PermissionsUtil.isLocServiceEnable(this)) {
            showEnableGps();
            return;
        }
        // Every branch below that launches a screen sets its own target, so this value only stands
        // until then.
        historyActivity = ExerciseHistoryGoogleActivity.class;
        mDate = pathRecord.getMDate();
        if (myLatLng != null) {
            boolean connectNetWork = Utils.checkNetWork(this);
            if (connectNetWork) {
                this.myLatLng = myLatLng;
                try {

                    GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                    geocoderSearch.setOnGeocodeSearchListener(this);
                    //逆编码地理位置
                    LatLonPoint latLonPoint = new LatLonPoint(myLatLng.latitude, myLatLng.longitude);
                    // Reverse-geocodes within a 200 metre radius, with the point given in AMap's
                    // own coordinate system.
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                    geocoderSearch.getFromLocationAsyn(query);
                } catch (Exception e) {
                }
            } else {
                // Offline rule: points outside the China test go to the Google screen, and so do
                // Taiwan and Hong Kong points. All other points go to ExerciseHistoryActivity. The
                // flag is true in every offline case.
                boolean xiaYu = CoordinateUtil.IsInsideChina(myLatLng.latitude, myLatLng.longitude);
                if (!xiaYu) {
                    historyActivity = ExerciseHistoryGoogleActivity.class;
                } else {
                    boolean taAiwan = Utils.isTAiwan(myLatLng);
                    boolean hongKong = Utils.isHongKong(myLatLng);
                    if (taAiwan || hongKong) {
                        historyActivity = ExerciseHistoryGoogleActivity.class;
                    } else {
                        historyActivity = ExerciseHistoryActivity.class;
                    }
                }
                toHistoryActivity(true);
            }
        } else {
            historyActivity = ExerciseHistoryActivity.class;
            toHistoryActivity(true);
        }

    }

    /**
     * Back closes the screen. The share icon, which shows a health drawable set in onCreate, opens
     * GrowthMianRecordActivity with the current user's id and name.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                Intent intent = new Intent(this, GrowthMianRecordActivity.class);
                intent.putExtra("my", "my");
                intent.putExtra("uid", NetWorkUtil.getUserId());
                intent.putExtra("uname", UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        historyDateAdapter.setSelected(position);
    }

    @Override
    public void dataCallback(DeviceBean mDeviceBean, SendCmdState cmdState) {
        super.dataCallback(mDeviceBean, cmdState);
    }

    /**
     * Inserts a copy of the given list on the scheduler from SchedulersTransformer. On completion
     * it clears gpsDataList, hides the dialog and spinner, re-reads the last GPS time and rebuilds
     * the list.
     */
    private void saveGpsData(List<GpsData> gpsDataList) {
        Log.i(TAG, "saveGpsData: ");
        // The copy matters because onComplete clears gpsDataList, which may be the very list
        // passed in.
        ArrayList<GpsData> list = new ArrayList<>();
        list.addAll(gpsDataList);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                GpsDataDaoManager.insertPathRecord(list);
                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "onSubscribe: ");
            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                // On failure, nothing is cleared and the dialog and spinner are left as they are.
                Log.i(TAG, "onError: gps save " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

                ExerciseRecordListActivity.this.gpsDataList.clear();
                Log.i(TAG, "onComplete: gps ");
                disMissProgressDialog();
                SwipeRefreshLayout.setRefreshing(false);
                // Re-read so the next getGpsData call uses the newest stored time.
                lastGpsTime = GpsDataDaoManager.getLastInsertDataTime();
                init();


            }
        });
    }


    /**
     * Builds the device command bytes from the sport type and lastGpsTime and sends them with
     * writeData.
     */
    private void getGpsData(int sportType) {
        byte[] gpsData = SingleDealData.GetGpsDataWithDate(sportType, lastGpsTime);
        writeData(gpsData);
    }


    /**
     * Inserts pathRecordList off the main thread. The list is cleared only on success, so records
     * that fail to insert stay in it.
     */
    private void saveExerciseMode() {
        //子线程中操作数据库

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                PathRecordDaoManager.insertPathRecord(pathRecordList);
                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "onSubscribe: ");

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: mode" + e.getMessage());
            }

            @Override
            public void onComplete() {
                pathRecordList.clear();

            }
        });


    }


    /**
     * Hides the hint once any refresh is tried. When disconnected, it stops the spinner at once
     * and shows a Bluetooth-disconnected message. When connected, it stops the spinner after 2000
     * ms.
     */
    @Override
    public void onRefresh() {

        Log.e("hshhsh", "onRefresh");
        if (rlRefreshTips != null) {
            ivRefreshTips.clearAnimation();
            rlRefreshTips.setVisibility(View.INVISIBLE);
        }

        if (!BleManager.getInstance().isConnected()) {
            Log.e("hshhsh", "setRefreshing");
            SwipeRefreshLayout.setRefreshing(false);
            ScreenUtils.showSetSuccessFul(tvTrackTotalTime, getString(R.string.Bluetooth_Disconnected));
        } else {
            // Posting on a view runs the delayed stop on the main thread.
            rlRefreshTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SwipeRefreshLayout.setRefreshing(false);
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released only if one was created.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }


    /**
     * Request code used when opening the system location settings.
     */
    private int GPS_REQUEST_CODE = 330;

    /**
     * The positive button opens the system location-source settings for a result, and the negative
     * button only closes the dialog.
     */
    private void showEnableGps() {
        new AlertDialog.Builder(this, R.style.appalertdialog).
                setTitle(R.string.open_gps_setting_title)
                .setMessage(R.string.open_gps_setting_content)
                .setNegativeButton(getString(R.string.access_no), null)
                .setPositiveButton(getString(R.string.access_now),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                                startActivityForResult(intent, GPS_REQUEST_CODE);
                            }
                        })
                //点击返回键 不退出
                .setCancelable(false)
                .show();
    }

    /**
     * On a lost link, stops the spinner and shows a disconnected message.
     */
    @Override
    protected void onDisconnect() {
        super.onDisconnect();
        SwipeRefreshLayout.setRefreshing(false);
        ScreenUtils.showSetSuccessFul(SwipeRefreshLayout, getString(R.string.disonnected));
    }

    /**
     * When a GPS sync ends, hides the dialog and spinner and reloads the list from the database
     * with init.
     */
    @Override
    protected void syncGpsDataFinished() {
        super.syncGpsDataFinished();
        disMissProgressDialog();
        SwipeRefreshLayout.setRefreshing(false);
        init();

    }

    /**
     * 1000 is the AMap search success code. On success, an address whose country matches the fixed
     * string goes to ExerciseHistoryActivity with the flag false, unless the point is in Taiwan or
     * Hong Kong. Any other country goes to the Google screen with the flag true. A failed search
     * falls back to the coordinate test: a failed lookup for a point inside China and outside
     * those two regions gives ExerciseHistoryActivity with false.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        boolean isTransFormer;

        if (i == 1000) {
            Log.i(TAG, "onRegeocodeSearched: " + regeocodeResult.getRegeocodeAddress().toString());
            if (regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getCountry().equals("中国")) {
                boolean taAiwan = Utils.isTAiwan(myLatLng);
                boolean hongKong = Utils.isHongKong(myLatLng);
                if (taAiwan || hongKong) {
                    historyActivity = ExerciseHistoryGoogleActivity.class;
                    isTransFormer = true;
                } else {
                    historyActivity = ExerciseHistoryActivity.class;
                    isTransFormer = false;
                }
            } else {
                historyActivity = ExerciseHistoryGoogleActivity.class;
                isTransFormer = true;
            }

        } else {
            historyActivity = ExerciseHistoryGoogleActivity.class;
            boolean xiaYu = CoordinateUtil.IsInsideChina(myLatLng.latitude, myLatLng.longitude);
            if (!xiaYu) {

                isTransFormer = true;

            } else {
                boolean taAiwan = Utils.isTAiwan(myLatLng);
                boolean hongKong = Utils.isHongKong(myLatLng);
                if (taAiwan || hongKong) {
                    historyActivity = ExerciseHistoryGoogleActivity.class;
                    isTransFormer = true;
                } else {
                    historyActivity = ExerciseHistoryActivity.class;
                    isTransFormer = false;
                }
            }
        }
        toHistoryActivity(isTransFormer);
    }

    /**
     * historyActivity and mDate must already be set. The record date is passed as "DATE" and the
     * flag as "isTransFormer".
     */
    private void toHistoryActivity(boolean isTransFormer) {
        Intent intent = new Intent(ExerciseRecordListActivity.this, historyActivity);
        intent.putExtra("DATE", mDate);
        intent.putExtra("isTransFormer", isTransFormer);
        startActivity(intent);
    }

    /**
     * Only reverse lookups are started here, so forward geocoding results need no handling.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
