/*
 * Shows the saved detail of one exercise session: the route on a Google map plus step-cadence,
 * heart-rate and pace charts. onCreate loads the PathRecord named by the "DATE" extra, and init
 * turns its start time and duration into start and end minute indices. init then starts three
 * RxJava jobs for steps, heart rate and GPS. Each job fills fields in subscribe and updates views
 * from onComplete. The map and the GPS job each post AMAP_LOADED, and setupRecord draws the route
 * only once the map is set, isFinish is true and mShowList is non-empty, so either may finish
 * first.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryHeartRangeAdapter;
import com.zallelin.jclife.adapter.PaceAdapter;
import com.zallelin.jclife.adapter.TrackRecordDetailAdapter;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.PaceData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.CoordinateUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.DouglasPeuckerGoogleUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.MapUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SDUtil;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.ShareGpsView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class ExerciseHistoryGoogleActivity extends BaseActivity implements OnMapReadyCallback {

    private static final String TAG = "ExerciseHistoryActivity";
    /**
     * Message code posted both by onMapReady and by the GPS job's onComplete; handled by
     * setupRecord.
     */
    private static final int AMAP_LOADED = 2;
    @BindView(R.id.button_title)
    Button buttonTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ColumnChartView_stephz)
    ColumnChartView ColumnChartView_stephz;
    @BindView(R.id.LineChartView_heart)
    LineChartView LineChartViewHeart;
    @BindView(R.id.recyclerView_track_detail)
    RecyclerView recyclerViewTrackDetail;
    @BindView(R.id.bt_trackhistory_diatance)
    Button btTrackhistoryDiatance;
    @BindView(R.id.bt_trackhistory_space)
    Button btTrackHistorySpace;
    @BindView(R.id.bt_trackhistory_avghz)
    Button btTrackhistoryAvghz;
    @BindView(R.id.bt_trackhistory_stephz)
    Button btTrackhistoryStephz;
    @BindView(R.id.bt_trackhistory_avgHeart)
    Button btTrackhistoryAvgHeart;
    @BindView(R.id.bt_trackhistory_mode)
    Button btTrackhistoryMode;
    @BindView(R.id.bt_pace_low)
    TextView btPaceLow;
    @BindView(R.id.bt_space_fast)
    TextView btSpaceFast;
    @BindView(R.id.RecyclerView_pace)
    RecyclerView RecyclerViewPace;
    /**
     * Set from SDUtil.saveBTLog when a GPS row carries a whole path string.
     */
    String filePath;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.bt_heart_report)
    Button btHeartReport;
    @BindView(R.id.bt_no_heartdata)
    Button btNoHeartdata;
    @BindView(R.id.tv_pace_label)
    TextView tvPaceLabel;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    GoogleMap googleMap;
    /**
     * Set to true by the first GPS row with an empty path string. After that, rows that carry a
     * path string are no longer parsed.
     */
    boolean isDevice;

    private SupportMapFragment mapFragment;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * setupRecord runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AMAP_LOADED:
                    setupRecord();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Route points after CoordinateUtil conversion, kept in recording order. The GPS job may
     * replace this list with one parsed from a path string. It is also the list getBounds fits the
     * camera to.
     */
    private List<LatLng> mOriginLatLngList = new ArrayList<LatLng>();
    /**
     * Points of mOriginLatLngList left after Douglas-Peucker simplification. They are drawn on the
     * map and passed to the full-screen track view.
     */
    private ArrayList<LatLng> mShowList = new ArrayList<>();
    private PathRecord pathRecord;
    private String mPathDate;
    private String time;
    /**
     * Minute offset of the session start from midnight of its start day. The step job uses it to
     * index a per-minute array.
     */
    private int startCount;
    /**
     * Minute offset of the session end from the same midnight. It goes past 1440 when the session
     * crosses midnight.
     */
    private int endCount;
    private String endTime;
    /**
     * One-shot flags so each chart's x-axis animation plays only once, whether the trigger is a
     * scroll or initStepChartView.
     */
    Boolean isshoewStep = false;
    Boolean isshoewHeart = false;
    private ArrayList<Integer> heartList;
    private int avgHeart;
    /**
     * Pace segments in recording order. Full-kilometre segments have distanceFinish true, and the
     * trailing partial segment has it false.
     */
    List<PaceData> paceList = new ArrayList<>();
    @BindView(R.id.bt_heart_range)
    Button btHeartRange;
    @BindView(R.id.bt_speed)
    Button btSpeed;
    @BindView(R.id.bt_heart)
    Button btHeart;
    @BindView(R.id.iv_hr_levelHr_tooHigh)
    ImageView ivHrLevelHrTooHigh;
    @BindView(R.id.iv_hr_levelHr_excellent)
    ImageView ivHrLevelHrExcellent;
    @BindView(R.id.iv_hr_levelHr_good)
    ImageView ivHrLevelHrGood;
    @BindView(R.id.iv_hr_levelHr_general)
    ImageView ivHrLevelHrGeneral;
    @BindArray(R.array.color_heartReport_array)
    int[] heartReportColor;
    @BindArray(R.array.mode_name)
    String[] modeName;
    @BindView(R.id.RecyclerView_heartRange)
    RecyclerView RecyclerViewHeartRange;
    private TrackRecordDetailAdapter trackHistoryDetailAdapter;
    private float max = 0;
    private String fastPaceString;
    private String lowPaceString;
    private ArrayList<Integer> stepList;
    private boolean transformer;
    FragmentManager fragmentManager;
    @BindString(R.string.heart_tips_0)
    String heartTips0;
    @BindString(R.string.heart_tips_1)
    String heartTips1;
    @BindString(R.string.heart_tips_2)
    String heartTips2;
    @BindString(R.string.heart_tips_3)
    String heartTips3;
    @BindArray(R.array.track_historydetail_array)
    String[] detailArray;
    /**
     * Set to true in the GPS job's onComplete. setupRecord does nothing before then.
     */
    boolean isFinish;
    /**
     * Kept so onDestroy can dispose the GPS job. Only the GPS job is tracked.
     */
    private Disposable gpsDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_record_google);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        // The map is delivered later to onMapReady, which may come before or after the data jobs
        // finish.
        mapFragment.getMapAsync(this);
        mPathDate = getIntent().getStringExtra("DATE");
        transformer = this.getIntent().getBooleanExtra("isTransFormer", false);
        // May be null; init then returns after styling the title and starts no jobs.
        pathRecord = PathRecordDaoManager.getPathRecord(mPathDate);
        init();
    }

    private void init() {
        ScreenUtils.setTitleTypeface(buttonTitle);
        // Without a record nothing below runs, so the charts, lists and map stay empty.
        if (pathRecord == null) return;
        btTrackhistoryMode.setText(Utils.getModeName(this, pathRecord.getExerciseMode()));
        time = pathRecord.getMDate();
        buttonTitle.setText(DateUtil.getShowDay(this, time));
        String mDuration = pathRecord.getMDuration();
        long pathTime = DateUtil.getGpsDateLong(time);
        // mDuration holds seconds, so it is scaled to milliseconds. For example, "1800" puts the
        // end 1,800,000 ms after the start.
        long l = pathTime + Integer.valueOf(mDuration) * 1000;
        endTime = DateUtil.getFormatTimeString(l);
        // Both indices are counted from midnight of the start day. The step job writes into a
        // 1440-slot per-minute array with them.
        startCount = DateUtil.get1MIndex(time, time.split(" ")[0] + " 00:00:00");
        endCount = DateUtil.get1MIndex(endTime, time.split(" ")[0] + " 00:00:00");
        // The step and heart jobs read time, endTime, startCount and endCount, so those must be
        // assigned before these calls. The heart job's onComplete calls trackHistoryDetailAdapter,
        // which setRecyclerViewData creates.
        initStepData();
        initHeartData();
        setRecyclerViewData();
        initGpsData();

        // Starts each chart's x animation the first time any part of the chart becomes visible
        // while scrolling. getLocalVisibleRect reports whether the view is at least partly on
        // screen.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                Rect scrollBounds = new Rect();
                ColumnChartView_stephz.getHitRect(scrollBounds);
                LineChartViewHeart.getHitRect(scrollBounds);
                if (!isshoewStep) {
                    if (ColumnChartView_stephz.getLocalVisibleRect(scrollBounds)) {
                        isshoewStep = true;
                        ChartDataUtil.settingXAnimator(ColumnChartView_stephz, 0);
                    }
                }

                if (!isshoewHeart) {
                    if (LineChartViewHeart.getLocalVisibleRect(scrollBounds)) {
                        isshoewHeart = true;
                        ChartDataUtil.settingXAnimator(LineChartViewHeart, 1);
                    }
                }
            }
        });


    }

    private void initGpsData() {
        // Hides views for the exercise mode on the calling thread, before the background work
        // starts.
        isShowView(pathRecord.getExerciseMode());
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                time = pathRecord.getMDate();
                // The recorded distance in kilometres is split into whole kilometres and the
                // fraction left over. For example, 5.3 gives 5 full segments plus a trailing 0.3
                // km segment, which closes at 300 m.
                float i = Float.valueOf(pathRecord.getMDistance());
                int mDistanceInt = (int) (i / 1);
                float distance = (i % 1.0f);
                String date = time.split(" ")[0];
                String mDuration = pathRecord.getMDuration();
                long pathTime = DateUtil.getGpsDateLong(time);
                long allTime = Integer.valueOf(mDuration);
                long l = pathTime + Integer.valueOf(mDuration) * 1000;
                String end = DateUtil.getFormatTimeString(l);
                // GPS rows stored between the session start and end.
                List<GpsData> trackRecords = GpsDataDaoManager.getPathRecord(time, end);
                int startCount = DateUtil.get1MIndex(time, time.split(" ")[0] + " 00:00:00");
                int endCount = DateUtil.get1MIndex(end, time.split(" ")[0] + " 00:00:00");
                LatLng lastLatLng = null;
                long sumTime = 0;
                float sumDiatance = 0;
                int startPace = 0;
                long startTime = 0;
                boolean finish = false;
                // Split the device track into per-kilometre pace segments
                for (GpsData gpsData : trackRecords) {

                    String height = gpsData.getDate();
                    String str = gpsData.getPathLineString();
                    // A row with no path string holds comma-separated latitude and longitude lists
                    // that are read point by point. A row with a path string is parsed in one go
                    // in the else branch.
                    if (TextUtils.isEmpty(str)) {
                        isDevice = true;
                        int currentNumber = DateUtil.get1MIndex(height, time.split(" ")[0] + " 00:00:00");
                        // Rows before the session start are skipped. The first row past the end
                        // closes the open segment with pace sumTime / sumDiatance and stops the
                        // loop.
                        if (currentNumber >= startCount) {
                            if (currentNumber > endCount) {
                                PaceData paceData = new PaceData();
                                paceData.setPace(sumTime / sumDiatance);
                                paceData.setDistanceFinish(true);
                                paceList.add(paceData);
                                break;
                            }
                            // A new segment starts its clock at this row when nothing has been
                            // accumulated yet, or when a segment was appended since the last
                            // reset. Elapsed time for the segment is measured from startTime.
                            if (sumDiatance == 0 || paceList.size() > startPace) {
                                startTime = DateUtil.getGpsDateLong(height);
                                startPace = paceList.size();

                            }
                            sumTime = DateUtil.getGpsDateLong(height) - startTime;
                            String[] latitudes = gpsData.getLatitudeString().split(",");
                            String[] longitudes = gpsData.getLongitudeString().split(",");
                            // The two lists are read by the same index, so each latitude pairs
                            // with the longitude at the same position.
                            for (int j = 0; j < latitudes.length; j++) {
                                String latitude = latitudes[j];
                                String longtitude = longitudes[j];

                                LatLng sourceLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longtitude));
                                LatLng curLatLng = null;
                                curLatLng = CoordinateUtil.transformFromWGSToGCJGoogle(sourceLatLng.latitude, sourceLatLng.longitude);
                                if (mOriginLatLngList.size() != 0) {
                                    LatLng lastsourcLatLng = mOriginLatLngList.get(mOriginLatLngList.size() - 1);
                                    float[] results = new float[3];
                                    Location.distanceBetween(lastsourcLatLng.latitude, lastsourcLatLng.longitude, curLatLng.latitude, curLatLng.longitude, results);
                                    // A point more than 5000 m from the last kept point is dropped
                                    // as a jump. Because continue skips the lastLatLng update, the
                                    // next point is still measured from the last kept one.
                                    if (results[0] > 5000) {
                                        continue;
                                    }
                                }
                                mOriginLatLngList.add(curLatLng);


                                if (lastLatLng != null) {

                                    float[] results = new float[3];
                                    Location.distanceBetween(lastLatLng.latitude, lastLatLng.longitude, curLatLng.latitude, curLatLng.longitude, results);
                                    sumDiatance += results[0];
                                    // Once exactly mDistanceInt full segments exist, the trailing
                                    // fraction closes when its metres are reached. Its time is the
                                    // total duration minus the summed seconds-per-km of the full
                                    // segments. Example: 1800 s total, 5 km at a sum of 1650 gives
                                    // 150 s over 300 m, a pace of 500 s/km.
                                    if (paceList.size() == mDistanceInt) {
                                        if (sumDiatance >= distance * 1000) {
                                            long allpace = 0;
                                            for (PaceData data : paceList) {
                                                allpace = (long) (allpace + data.getPace());
                                            }
                                            PaceData paceData = new PaceData();
                                            long lastdistance = allTime - allpace;
                                            paceData.setPace(lastdistance * 1000 / sumDiatance);
                                            paceData.setTime(lastdistance);
                                            paceData.setDistanceFinish(false);
                                            paceList.add(paceData);
                                            finish = true;
                                        }
                                    }
                                    // Each 1000 m closes a full segment with pace in milliseconds
                                    // per metre, which equals seconds per km. For example, 330000
                                    // ms over 1000 m gives 330. Resetting sumDiatance makes the
                                    // next row restart startTime.
                                    if (sumDiatance >= 1000) {
                                        if (!finish) {
                                            long l1 = DateUtil.getGpsDateLong(height) - startTime;
                                            PaceData paceData = new PaceData();
                                            paceData.setPace(l1 / sumDiatance);
                                            paceData.setDistanceFinish(true);
                                            paceList.add(paceData);
                                            sumDiatance = 0;
                                        }
                                    }

                                }
                                lastLatLng = curLatLng;

                            }

                            // On the last row, if no segment closed since the current one began,
                            // the remainder is added as an unfinished segment whose pace is the
                            // elapsed seconds.
                            if (trackRecords.indexOf(gpsData) == (trackRecords.size() - 1)) {
                                if (!finish) {
                                    if (paceList.size() == startPace) {
                                        long allTime2 = DateUtil.getGpsDateLong(height) - startTime;
                                        PaceData paceData = new PaceData();
                                        paceData.setPace(allTime2 / 1000L);
                                        paceData.setDistanceFinish(false);
                                        paceList.add(paceData);
                                    }

                                }
                            }
                        }
                    } else {
                        // Tracks stored as one path string are written to a log file and parsed
                        // whole. They are ignored once device rows have been seen.
                        if (!isDevice) {
                            filePath = SDUtil.saveBTLog(ExerciseHistoryGoogleActivity.this, mPathDate + ": " + str + "\r\n");
                            mOriginLatLngList = MapUtil.parseGoogleLocations(str);
                        }
                    }
                }


                // Simplifies the route with tolerance 1.35 before drawing, so the map and the
                // track screen get fewer points.
                if (mOriginLatLngList.size() != 0) {
                    List<LatLng> latLngs = DouglasPeuckerGoogleUtil.DouglasPeucker(mOriginLatLngList, 1.35);
                    mShowList.addAll(latLngs);
                }
                Log.i(TAG, "subscribe: e" + mOriginLatLngList.size());

                // Nothing is emitted through onNext; results reach the observer only through the
                // fields set above.
                e.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                gpsDisposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            // Fills the pace views, then marks the GPS data ready and posts AMAP_LOADED so the
            // route is drawn if the map is already set. With no points to show, the map fragment
            // is hidden; commitAllowingStateLoss lets this run even after the state is saved.
            @Override
            public void onComplete() {
                String exerciseTime = pathRecord.getMDate().split(" ")[0];
                setPaceData();
                isFinish = true;
                Message msg = handler.obtainMessage();
                msg.what = AMAP_LOADED;
                handler.sendMessage(msg);

                if (mShowList.size() == 0) {
                    getSupportFragmentManager().beginTransaction().hide(mapFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    private void initStepData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                stepList = new ArrayList<>();
                // Fetches step rows from midnight of the start day to 23:59 of the end day. The
                // minute window below narrows them to the session.
                List<StepDetailData> stepHisoryList = StepDetailDataDaoManager.queryData(time.split(" ")[0] + " 00:00:00", endTime.split(" ")[0] + " 23:59:00");
                // One slot per minute from midnight, at least 1440. For example, endCount 1500
                // gives 1500 slots, and the loop never writes index endCount itself.
                int[] step = new int[endCount > 1440 ? endCount : 1440];
                for (StepDetailData data : stepHisoryList) {
                    String height = data.getDate();
                    String str = data.getMinterStep();
                    // A row holds space-separated step counts, one per minute, starting at the
                    // row's own minute index.
                    String[] string = str.split(" ");
                    int currentNumber = DateUtil.get1MIndex(height, time.split(" ")[0] + " 00:00:00");
                    for (int i = 0; i < string.length; i++) {
                        // Keeps only minutes in [startCount, endCount). For a row at minute 600
                        // with 10 values, start 605 and end 612, values 5 to 11 land in slots 605
                        // to 611.
                        if ((currentNumber + i) < startCount) continue;
                        if ((currentNumber + i) >= endCount) break;
                        step[currentNumber + i] = Integer.valueOf(string[i]);
                    }
                }
                // One entry per session minute; minutes with no row stay 0.
                for (int i = startCount; i < endCount; i++) {
                    stepList.add(step[i]);
                }
                e.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                initStepChartView(stepList);

            }
        });

    }

    private void initHeartData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Each heart record inside the minute window adds one sample. The loop stops at
                // the first record at or past endCount, so records are expected in ascending time
                // order.
                List<HeartData> trackHistoryHeartDatas = HeartDataDaoManager.queryGpsData(time, endTime);
                heartList = new ArrayList<>();
                for (HeartData heartData : trackHistoryHeartDatas) {
                    String date = heartData.getTime();
                    int hearttRate = heartData.getHeart();
                    int currentNumber = DateUtil.get1MIndex(date, time.split(" ")[0] + " 00:00:00");
                    if (currentNumber < startCount) continue;
                    if (currentNumber >= endCount) break;
                    heartList.add(hearttRate);
                }
                e.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // initHeartChartView sets avgHeart, so it must run before avgHeart is shown and
                // pushed to the detail adapter.
                initHeartChartView(heartList);
                String str = getString(R.string.avg) + String.valueOf(avgHeart) + " BPM";
                btTrackhistoryAvgHeart.setText(getPaceSpannable(str, String.valueOf(avgHeart)));
                trackHistoryDetailAdapter.setHeart(avgHeart);
                Log.i(TAG, "onComplete: heart");

            }
        });
    }

    /**
     * Mode 0 keeps every view. Mode 9 hides the pace section. Any other mode hides the cadence
     * chart and buttons, the pace section, and the speed and average-pace buttons.
     */
    private boolean isShowView(int mode) {
        switch (mode) {
            case 9:
                tvPaceLabel.setVisibility(View.GONE);
                btPaceLow.setVisibility(View.GONE);
                btSpaceFast.setVisibility(View.GONE);
                RecyclerViewPace.setVisibility(View.GONE);
                break;
            case 0:
                break;
            default:
                ivColor.setVisibility(View.GONE);
                ColumnChartView_stephz.setVisibility(View.GONE);
                btTrackhistoryAvghz.setVisibility(View.GONE);
                btTrackhistoryStephz.setVisibility(View.GONE);
                tvPaceLabel.setVisibility(View.GONE);
                btPaceLow.setVisibility(View.GONE);
                btSpaceFast.setVisibility(View.GONE);
                RecyclerViewPace.setVisibility(View.GONE);
                btSpeed.setVisibility(View.GONE);
                btTrackHistorySpace.setVisibility(View.GONE);


        }


        return false;
    }

    /**
     * Runs on every AMAP_LOADED message and draws only when the record exists, the GPS job has
     * finished and there are points to show.
     */
    private void setupRecord() {
        if (pathRecord == null) return;
        if (!isFinish) return;
        if (mShowList.size() == 0) return;
        LatLng start = mShowList.get(0);
        LatLng end = mShowList.get(mShowList.size() - 1);
        addOriginTrace(start, end, mShowList);
        // The route is still drawn without a network; the toast only warns that map tiles may not
        // load.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa_map));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the flags matters only if the instance is reused; the step and heart jobs are
        // not disposed here.
        unSubscribe(gpsDisposable);
        isshoewHeart = isshoewStep = false;
    }

    /**
     * 绘制用户原始坐标点
     *
     * @param sourceList
     */
    private void addOriginTrace(LatLng startLatLng, LatLng endLatLng, List<LatLng> sourceList) {
        if (googleMap == null) return;
        googleMap.addPolyline(new PolylineOptions()
                .color(Color.GREEN).addAll(sourceList));
        //添加起点终点图标
        googleMap.addMarker(new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        googleMap.addMarker(new MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        try {
            // Fits the camera to every unsimplified route point with 80 px padding. An empty
            // builder or a map not yet laid out makes this throw, and the exception is caught so
            // drawing still completes.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 80));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHeartChartView(List<Integer> heartList) {
        List<PointValue> mPointValues = new ArrayList<>(); //折线的所有 点
        List<PointValue> heartpointValues = mPointValues; //点。
        // Makes sure a local user row exists for the current user id. A newly created row has only
        // its id set.
        String userId = NetWorkUtil.getUserId();
        UserInfo userByUid = UserInfoDaoManager.getUserByUid(userId);
        if (userByUid == null) {
            userByUid = new UserInfo();
            userByUid.setUserId(userId);
            UserInfoDaoManager.insertUser(userByUid);
        }
        String birthday = userByUid.getBirthday();
        // 年龄
        String[] split = birthday.split("-");
        int bir = Integer.parseInt(split[0]);
        int age = Calendar.getInstance().get(Calendar.YEAR) - bir;
        // Estimated maximum heart rate, 220 minus age; an age of 30 gives 190. Zones are computed
        // against this value.
        int floatValue = 220 - age;

        float totalHeart = 0;
        int count = 0;

        // 心率区间 5类。
        int[] heartRageHrrayTim = new int[5];
        float maxHrValue = 0;
        for (int i = 0; i < heartList.size(); i++) {
            float hr = heartList.get(i);
            // 根据心率获取心率区间。
            int heartzone = HealthDataUtils.getHeartRange(hr, floatValue);
            // -1 marks a rate outside every zone, and such a sample is not counted in any zone.
            if (heartzone != -1) {
                heartRageHrrayTim[heartzone] += 1;
            }

            // Zero readings are still plotted but are left out of the count, so they do not lower
            // the average.
            if (hr != 0) {
                count += 1;
            }
            totalHeart += hr;
            // 添加数据
            PointValue Value = new PointValue(i, hr);
            heartpointValues.add(Value);
            // 取最大值
            maxHrValue = Math.max(maxHrValue, hr);

        }

        // Both calls take the zone counts built in the loop above: one picks the summary text and
        // icon, the other fills the zone list.
        getHeartReport(heartRageHrrayTim, count);
        initHeartRange(heartRageHrrayTim);


        // For example, samples 0, 120 and 130 give a count of 2 and a total of 250, so the average
        // is 125.
        avgHeart = count != 0 ? (int) (totalHeart / count) : 0;

        float mMaxHrValue = 0;
        // Picks the y-axis ceiling from the peak in steps of 30. A peak of 145 gives a ceiling of
        // 160, and 180 or more gives 220.
        if (maxHrValue < 120) {
            mMaxHrValue = 130;

        } else if (maxHrValue < 150) {
            mMaxHrValue = 160;

        } else if (maxHrValue < 180) {
            mMaxHrValue = 190;
        } else {
            mMaxHrValue = 220;
        }
        ChartDataUtil.initDataChartView(LineChartViewHeart, -0.5f, mMaxHrValue, (float) heartList.size() - 0.7f, 0f);
        LineChartViewHeart.setLineChartData(ChartDataUtil.getTrackHistoryHeartChart(this, heartpointValues));

    }

    /**
     * The tiers are checked from highest to lowest and the first match wins; counts are numbers of
     * samples. For example, more than 5 samples in zone 4 selects heartTips3, and 25 samples in
     * zone 2 selects heartTips2.
     */
    private void getHeartReport(int[] heartZone, int heartCount) {
        float heartRageZone0 = heartZone[0];
        float heartRageZone1 = heartZone[1];
        float heartRageZone2 = heartZone[2];
        float heartRageZone3 = heartZone[3];
        float heartRageZone4 = heartZone[4];

        String result = "";
        if (heartRageZone4 > 5 || ((heartRageZone3 + heartRageZone4) > 20) || (heartRageZone3 > 20)) {
            result = heartTips3;
            ivHrLevelHrTooHigh.setVisibility(View.VISIBLE);

        } else if (((heartRageZone2 >= 20 & heartRageZone2 <= 30) || (heartRageZone3 >= 10 & heartRageZone3 <= 20) || (heartRageZone4 > 0 & heartRageZone4 <= 5 & (heartRageZone3 + heartRageZone4) > 2) || ((heartRageZone2 + heartRageZone3) >= 20))) {
            result = heartTips2;
            ivHrLevelHrExcellent.setVisibility(View.VISIBLE);

        } else if (((heartRageZone0 + heartRageZone1 + heartRageZone2 + heartRageZone3) > 30 && heartRageZone1 > 20) || (heartRageZone3 > 0 && heartRageZone3 < 10 && (heartRageZone2 + heartRageZone3) > 2) || (heartRageZone2 > 5 && heartRageZone2 < 20) || ((heartRageZone1 + heartRageZone2 + heartRageZone3) > 30)) {
            result = heartTips1;
            ivHrLevelHrGood.setVisibility(View.VISIBLE);


        } else {
            // The lowest tier's text is always set, but its icon shows only when there were
            // non-zero readings.
            result = heartTips0;

            if (heartCount != 0) {
                ivHrLevelHrGeneral.setVisibility(View.VISIBLE);

            }
        }
        tvResult.setText(result);
        if(heartCount==0){
            String str = getString(R.string.No_data);
        }

    }

    private float getDistance(List<LatLng> mOriginLatLngList) {
        if (mOriginLatLngList == null || mOriginLatLngList.size() == 0) {
            return 0;
        }
        float distance = 0;
        for (int i = 0; i < mOriginLatLngList.size() - 1; i++) {
            float[] results = new float[3];
            Location.distanceBetween(mOriginLatLngList.get(i).latitude, mOriginLatLngList.get(i).longitude, mOriginLatLngList.get(i + 1).latitude, mOriginLatLngList.get(i + 1).longitude, results);
            distance += results[0];
        }
        return (distance / 1000);

    }

    /**
     * Covers the full unsimplified route rather than mShowList. With no points, build throws, and
     * addOriginTrace catches it.
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (null == mOriginLatLngList) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();
    }

    private void setPaceData() {
        // 10000 is a start value so any real pace is smaller. If no finished segment exists, both
        // fastest and slowest come out as 0.
        float min = 10000;
        float max = 0;
        // Only full-kilometre segments set the range. For example, finished paces 300 and 330 plus
        // an unfinished 500 give fastest 300 and slowest 330.
        for (PaceData paceData : paceList) {
            if (paceData.isDistanceFinish()) {
                min = Math.min(min, paceData.getPace());
                max = Math.max(max, paceData.getPace());
            }
        }
        lowPaceString = getString(R.string.Slowst) + DateUtil.getPaceTime((int) max);
        int i = min == 10000.00 ? 0 : (int) min;
        fastPaceString = getString(R.string.Fast) + DateUtil.getPaceTime(i);

        btPaceLow.setText(lowPaceString);
        btSpaceFast.setText(fastPaceString);
        PaceAdapter paceAdapter = new PaceAdapter(paceList, max, min);
        RecyclerViewPace.setAdapter(paceAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewPace.setLayoutManager(linearLayoutManager);
    }

    private void setRecyclerViewData() {
        // The adapter gets the current route list and an average heart rate that is still 0 here.
        // The heart job later updates it through setHeart.
        trackHistoryDetailAdapter = new TrackRecordDetailAdapter(mOriginLatLngList, this, pathRecord, avgHeart);
        RecyclerView.LayoutManager flexLayoutManager = new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewTrackDetail.setLayoutManager(flexLayoutManager);
        recyclerViewTrackDetail.setAdapter(trackHistoryDetailAdapter);
        float distanceFloat = Float.valueOf(pathRecord.getMDistance());
        NumberFormat nof = NumberFormat.getNumberInstance();
        nof.setMaximumFractionDigits(2);
        nof.setMinimumFractionDigits(2);
        nof.setGroupingUsed(false);

        String distance = ResolveData.getShowDistance(String.valueOf(distanceFloat));
        String pace = ResolveData.getShowPace(this, pathRecord.getMAveragespeed());
        String distanceStr = distance + ResolveData.getDistanceLabel();
        String paceStr = ResolveData.getDetailPaceLabel(this, pace);
        // The numeric part of each label is drawn larger than the unit text by getPaceSpannable.
        btTrackhistoryDiatance.setText(getPaceSpannable(distanceStr, distance));
        btTrackHistorySpace.setText(getPaceSpannable(paceStr, pace));
    }

    private void initHeartRange(int[] heartTypeAarry) {
        // Total of all zone samples, passed along with the per-zone counts so the adapter can
        // relate each zone to the whole.
        int totalHeart = 0;
        for (int i = 0; i < 5; i++) {
            totalHeart += heartTypeAarry[i];
        }

        HistoryHeartRangeAdapter historyHeartRangeAdapter = new HistoryHeartRangeAdapter(this, heartTypeAarry, totalHeart);
        // Vertical scrolling is disabled so the list lays out at full height inside the outer
        // NestedScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHeartRange.setAdapter(historyHeartRangeAdapter);
        RecyclerViewHeartRange.setLayoutManager(linearLayoutManager);
    }

    private void initStepChartView(List<Integer> stepList) {


        int heartHistortDuration = Integer.valueOf(pathRecord.getMDuration());
        float totalSteps = TextUtils.isEmpty(pathRecord.getMStep()) ? 0 : Float.valueOf(pathRecord.getMStep());
        float durationFloat = heartHistortDuration;
        // Average cadence in steps per minute from the total steps and the duration in seconds.
        // For example, 3600 steps over 1800 s gives 120, and an empty step field gives 0.
        int speed = (int) (totalSteps * 60 / durationFloat);

        String cadenceText = getString(R.string.avg) + speed + "steps/m";

        btTrackhistoryAvghz.setText(getPaceSpannable(cadenceText, "" + speed));



        // With zero cadence the chart gets no data and no animation.
        if (speed == 0) {
            return;
        }
        float maxSpeedValue = 0;
        for (int i = 0; i < stepList.size(); i++) {
            int hr = stepList.get(i);
            maxSpeedValue = Math.max(hr, maxSpeedValue);
        }
        // Longer sessions size the x range to the duration in minutes plus 0.5. Short ones use 20
        // minus the entry count. The y ceiling is 1.2 times the peak minute, or 2 when every
        // minute is 0.
        if (stepList.size() > 5) {
            ChartDataUtil.initDataChartView(ColumnChartView_stephz, (float) -0.5, maxSpeedValue != 0 ? maxSpeedValue * 1.2f : 2f, heartHistortDuration / 60 + 0.5f, 0f);
        } else {
            ChartDataUtil.initDataChartView(ColumnChartView_stephz, (float) -0.5, maxSpeedValue != 0 ? maxSpeedValue * 1.2f : 2f, 20 - stepList.size(), 0f);
        }
        ColumnChartView_stephz.setColumnChartData(ChartDataUtil.getTrackStepColumnChart(this, durationFloat, stepList));

        // When there is no simplified route at this point, the chart animation starts at once
        // instead of waiting for the scroll listener.
        if (mShowList.size() == 0 && !isshoewStep) {
            isshoewStep = true;
            ChartDataUtil.settingXAnimator(ColumnChartView_stephz, 0);

        }


    }

    private List<Float> string2List(String pacemin) {
        List<Float> paceList = new ArrayList<>();
        if (TextUtils.isEmpty(pacemin)) return paceList;
        String[] split = pacemin.split(",");
        for (String str : split) {
            paceList.add(Float.valueOf(str));
        }
        return paceList;

    }

    @OnClick(R.id.bt_no_heartdata)
    public void onViewClicked() {
        // Opens the heart tips screen with tips type 4.
        startActivity(HeartTipsActivity.class, "TipsType", 4);
    }

    @OnClick({R.id.imageView6, R.id.imageView7})
    public void onViewClicked(View view) {
        // Repeated fast taps are ignored so the share flow or finish runs only once.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.imageView6:

                finish();
                break;
            case R.id.imageView7:
                // The share image combines the header bitmap built here with a map snapshot taken
                // asynchronously. Nothing is shared when the map has not been delivered.
                ShareGpsView shareGpsView = new ShareGpsView(ExerciseHistoryGoogleActivity.this, DateUtil.getShowDayTrack(this, time));
                Bitmap bitmapGps = shareGpsView.getBitmap();

                if (googleMap != null) {
                    googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                        @Override
                        public void onSnapshotReady(Bitmap bitmap) {
                            ScreenUtils.shareMapFile(ExerciseHistoryGoogleActivity.this, bitmap, bitmapGps, scrollView,mPathDate,fastPaceString,lowPaceString);
                        }
                    });
                }


                break;
        }
    }

    public static void shareByPhone(Context context, String filePath) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    context.getApplicationContext(),
                    "com.zallelin.jclife" + ".fileprovider",
                    new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("*/*");//此处可发送多种文件
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    private Spannable getDistanceSpannable(String str, String index) {
        int subStart = str.indexOf(index);
        int subEnd = subStart + index.length();
        Spannable span = new SpannableString(str);
        setSizeSpannable(span, subStart, subEnd, 10);
        return span;

    }

    /**
     * Enlarges the first occurrence of index inside str to 20 dip. For example, "Avg 125 BPM" with
     * "125" enlarges characters 4 to 7. index must occur in str; otherwise subStart is -1 and
     * setSpan throws.
     */
    private Spannable getPaceSpannable(String str, String index) {
        int subStart = str.indexOf(index);
        int subEnd = subStart + index.length();
        Spannable span = new SpannableString(str);
        setSizeSpannable(span, subStart, subEnd, 20);
        return span;

    }

    /**
     * The size is in dip because the second AbsoluteSizeSpan argument is true.
     */
    private void setSizeSpannable(Spannable spannable, int subStart, int subEnd, int i) {
        spannable.setSpan(new AbsoluteSizeSpan(i, true), subStart, subEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Controls and gestures are turned off, so the embedded map is a static preview and a tap
        // opens the full track screen.
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (Utils.isFastClick()) return;
                Intent intent = new Intent(ExerciseHistoryGoogleActivity.this, TrackHistoryGoogleActivity.class);
                // Passes the simplified points, which LatLng makes parcelable, so the track screen
                // draws the same line.
                intent.putExtra("track", mShowList);
                startActivity(intent);
            }
        });
        // Posts AMAP_LOADED because the GPS job may have finished before the map was ready.
        Message msg = handler.obtainMessage();
        msg.what = AMAP_LOADED;
        handler.sendMessage(msg);
    }

    private int getHeartRange(float heartRate, int floatValue) {
        int heartzone = 0;
        if (heartRate >= (floatValue * 0.5f) && heartRate <= (floatValue * 0.6f)) {
            heartzone = 0;
        } else if (heartRate >= (floatValue * 0.6f) && heartRate < (floatValue * 0.7f)) {
            heartzone = 1;
        } else if (heartRate >= (floatValue * 0.7f) && heartRate < (floatValue * 0.8f)) {
            heartzone = 2;
        } else if (heartRate >= (floatValue * 0.8f) && heartRate < (floatValue * 0.9f)) {
            heartzone = 3;
        } else if (heartRate >= (floatValue * 0.9f)) {
            heartzone = 4;
        }
        return heartzone;
    }
}
