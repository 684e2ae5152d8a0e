/*
 * Shows one stored workout, found by the "DATE" intent extra. From the workout's start time and
 * duration it derives per-minute indexes. It then loads steps, heart rate and GPS rows on three
 * background Observables, filling the lists read by the cadence chart, heart chart, zone list,
 * pace list and map. The GPS job builds the route and the per-kilometre paces. Its completion and
 * the map's loaded callback both post AMAP_LOADED, and setupRecord draws only once isFinish is set
 * and points exist. Each chart animates once, when it first scrolls into view.
 */
package com.zallelin.jclife.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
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
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.MapUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SDUtil;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.utils.WeakDataHolder;
import com.zallelin.jclife.view.ShareGpsView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class ExerciseHistoryActivity extends BaseActivity implements AMap.OnMapLoadedListener {

    private static final String TAG = "ExerciseHistoryActivity";
    /**
     * The message sent both when the GPS job finishes and when the map finishes loading.
     */
    private static final int AMAP_LOADED = 2;
    Button buttonTitle;
    NestedScrollView ScrollView;
    View viewHidden;
    TextView tvHeartLevel0, tvHeartLevel1, tvHeartLevel2, tvHeartLevel3;
    LinearLayout llTitle;
    ImageView ivReportHrLevel;
    ConstraintLayout ConstraintLayout;
    View viewDivider;
    ColumnChartView ColumnChartView_stephz;
    LineChartView LineChartViewHeart;
    RecyclerView recyclerViewTrackDetail;
    Button btTrackhistoryDiatance;
    Button btTrackHistorySpace;
    Button btTrackhistoryAvghz;
    Button btTrackhistoryStephz;
    Button btTrackhistoryAvgHeart;
    Button btTrackhistoryMode;
    TextView btPaceLow;
    TextView btSpaceFast;
    RecyclerView RecyclerViewPace;
    String filePath;
    ImageView ivColor;
    TextView tvResult;
    Button btHeartReport;
    Button btNoHeartdata;
    TextView tvPaceLabel;
    ImageView imageView6;
    ImageView imageView7;
    MapView mapRecordDetail;
    AMap aMap;
    /**
     * Set once any GPS row without a path string is seen. From then on, rows that carry a path
     * string are no longer parsed.
     */
    boolean isDevice;

    /**
     * Created as a field initializer, so it runs on the thread that constructs the activity. It
     * calls setupRecord for AMAP_LOADED and ignores any other message.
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
     * Route points converted for the map. They are built point by point from device rows, or
     * replaced whole by a parsed path string.
     */
    private List<LatLng> mOriginLatLngList = new ArrayList<LatLng>();
    /**
     * A copy made when the GPS job ends. Drawing, sharing and TrackHistoryActivity all read this
     * list.
     */
    private ArrayList<LatLng> mShowList = new ArrayList<>();
    private PathRecord pathRecord;
    private String mPathDate;
    private String time;
    /**
     * Minute-slot indexes of the workout's start and end, counted from midnight of the start day;
     * the step array in initStepData has 1440 such slots per day.
     */
    private int startCount;
    private int endCount;
    private String endTime;
    /**
     * Each flag makes its chart animate only once, whether that is triggered by scrolling or by
     * initStepChartView.
     */
    Boolean isshoewStep = false;
    Boolean isshoewHeart = false;
    private ArrayList<Integer> heartList;
    private int avgHeart;
    List<PaceData> paceList = new ArrayList<>();
    Button btHeartRange;
    Button btSpeed;
    Button btHeart;
    ImageView ivHrLevelHrTooHigh;
    ImageView ivHrLevelHrExcellent;
    ImageView ivHrLevelHrGood;
    ImageView ivHrLevelHrGeneral;
    int[] heartReportColor;
    String[] modeName;
    RecyclerView RecyclerViewHeartRange;
    private TrackRecordDetailAdapter trackHistoryDetailAdapter;
    private String fastPaceString;
    private String lowPaceString;
    private ArrayList<Integer> stepList;
    String heartTips0;
    String heartTips1;
    String heartTips2;
    String heartTips3;
    String[] detailArray;
    /**
     * Set only when the GPS job completes, so setupRecord does nothing before the route is ready.
     */
    boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_history);
        ButterKnife.bind(this);
        // The MapView has to receive onCreate before initMap reads its map.
        mapRecordDetail.onCreate(savedInstanceState);
        initMap();
        mPathDate = getIntent().getStringExtra("DATE");
        // When no record matches the date, init returns after setting the title typeface, and
        // every view stays empty.
        pathRecord = PathRecordDaoManager.getPathRecord(mPathDate);
        init();
    }
    private void init() {
        ScreenUtils.setTitleTypeface(buttonTitle);
        if (pathRecord == null) return;
        btTrackhistoryMode.setText(Utils.getModeName(this, pathRecord.getExerciseMode()));
        time = pathRecord.getMDate();
        buttonTitle.setText(DateUtil.getShowDay(this, time));
        String mDuration = pathRecord.getMDuration();
        long pathTime = DateUtil.getGpsDateLong(time);
        // Duration is in seconds, so a start at 08:00:00 with "1800" gives an end of 08:30:00.
        long l = pathTime + Integer.valueOf(mDuration) * 1000;
        endTime = DateUtil.getFormatTimeString(l);
        startCount = DateUtil.get1MIndex(time, time.split(" ")[0] + " 00:00:00");
        endCount = DateUtil.get1MIndex(endTime, time.split(" ")[0] + " 00:00:00");
        // initHeartData's completion calls trackHistoryDetailAdapter, which setRecyclerViewData
        // creates.
        initStepData();
        initHeartData();
        setRecyclerViewData();
        initGpsData();

        // The first time a chart's area becomes visible, its X animation starts and its flag
        // blocks any repeat.
        ScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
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
        isShowView(pathRecord.getExerciseMode());
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                time = pathRecord.getMDate();
                // The distance is in kilometres, split into whole kilometres and a remainder. For
                // example, "3.4" gives 3 and about 0.4, and the remainder is later compared
                // against metres.
                float i = Float.valueOf(pathRecord.getMDistance());
                int mDistanceInt = (int) (i / 1);
                float distance = (i % 1.0f);
                String mDuration = pathRecord.getMDuration();
                long pathTime = DateUtil.getGpsDateLong(time);
                long allTime = Integer.valueOf(mDuration);
                long l = pathTime + Integer.valueOf(mDuration) * 1000;
                String end = DateUtil.getFormatTimeString(l);
                // GPS rows between the start and the computed end time.
                List<GpsData> trackRecords = GpsDataDaoManager.getPathRecord(time, end);
                int startCount = DateUtil.get1MIndex(time, time.split(" ")[0] + " 00:00:00");
                int endCount = DateUtil.get1MIndex(end, time.split(" ")[0] + " 00:00:00");
                LatLng lastLatLng = null;
                long sumTime = 0;
                float sumDiatance = 0;
                int startPace = 0;
                long startTime = 0;
                boolean finish = false;
                for (GpsData gpsData : trackRecords) {

                    String height = gpsData.getDate();
                    String str = gpsData.getPathLineString();
                    // A row with an empty path string carries comma-separated latitude and
                    // longitude lists; these rows feed the pace splits below.
                    if (TextUtils.isEmpty(str)) {
                        isDevice = true;
                        int currentNumber = DateUtil.get1MIndex(height, time.split(" ")[0] + " 00:00:00");
                        // Rows before the start are skipped. The first row past the end closes the
                        // current split with elapsed ms per metre, which equals seconds per
                        // kilometre, and ends the loop.
                        if (currentNumber >= startCount) {
                            if (currentNumber > endCount) {
                                PaceData paceData = new PaceData();
                                paceData.setPace(sumTime / sumDiatance);
                                paceData.setDistanceFinish(true);
                                paceList.add(paceData);
                                break;
                            }
                            // The split clock restarts on the first row with no distance counted
                            // yet, or on the first row after a split was added. startPace records
                            // the list size at that moment.
                            if (sumDiatance == 0 || paceList.size() > startPace) {
                                startTime = DateUtil.getGpsDateLong(height);
                                startPace = paceList.size();

                            }
                            sumTime = DateUtil.getGpsDateLong(height) - startTime;
                            String[] latitudes = gpsData.getLatitudeString().split(",");
                            String[] longitudes = gpsData.getLongitudeString().split(",");
                            // Latitudes and longitudes are paired by their position in the two
                            // lists.
                            for (int j = 0; j < latitudes.length; j++) {
                                String latitude = latitudes[j];
                                String longtitude = longitudes[j];

                                LatLng sourceLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longtitude));
                                LatLng curLatLng = null;
                                // Converted with CoordinateUtil.transformFromWGSToGCJ before being
                                // used on the AMap map.
                                curLatLng = CoordinateUtil.transformFromWGSToGCJ(sourceLatLng);
                                if (mOriginLatLngList.size() != 0) {
                                    LatLng lastsourcLatLng = mOriginLatLngList.get(mOriginLatLngList.size() - 1);
                                    float[] results = new float[3];
                                    Location.distanceBetween(lastsourcLatLng.latitude, lastsourcLatLng.longitude, curLatLng.latitude, curLatLng.longitude, results);
                                    // A point more than 5000 m from the last kept point is
                                    // dropped; it is not added and does not become lastLatLng.
                                    if (results[0] > 5000) {
                                        continue;
                                    }
                                }
                                mOriginLatLngList.add(curLatLng);


                                if (lastLatLng != null) {

                                    float[] results = new float[3];
                                    Location.distanceBetween(lastLatLng.latitude, lastLatLng.longitude, curLatLng.latitude, curLatLng.longitude, results);
                                    sumDiatance += results[0];
                                    // When every whole kilometre already has its split, the last
                                    // partial split closes once its metres reach the remainder.
                                    // Its time is the duration minus the earlier paces, each of
                                    // which equals the seconds spent on a full kilometre. Example:
                                    // 1200 s total, splits of 300, 310 and 290, and 400 m left
                                    // give (1200-900)*1000/400 = 750 s/km.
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
                                    // Every 1000 m adds a full split, with pace as ms per metre.
                                    // For example, 300000 ms over 1000 m gives 300 s/km. The
                                    // distance then resets, and the next row restarts the clock.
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

                            // On the last row, if no split has been added since the clock started,
                            // one is added anyway. Its pace is the elapsed seconds, not divided by
                            // distance, and it is left out of the fastest and slowest values.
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
                        // Before any device row is seen, the raw path is logged through SDUtil and
                        // replaces the whole point list, so the last such row wins.
                        if (!isDevice) {
                            filePath = SDUtil.saveBTLog(ExerciseHistoryActivity.this, mPathDate + ": " + str + "\r\n");
                            mOriginLatLngList = MapUtil.parseLatLngList(MapUtil.parseLocations(str));
                        }
                    }
                }


                if (mOriginLatLngList.size() != 0) {
                    mShowList.addAll(mOriginLatLngList);
                }
                Log.i(TAG, "subscribe: e" + mOriginLatLngList.size());

                // The job emits no items. Only completion matters, and it drives the main-thread
                // steps below.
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
                // Errors are only logged. isFinish stays false, so the route is never drawn.
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                // Pace views are built first. Then isFinish is set before the message is posted,
                // so setupRecord can pass its guard. A workout with no points hides the map.
                setPaceData();
                isFinish = true;
                Message msg = handler.obtainMessage();
                msg.what = AMAP_LOADED;
                handler.sendMessage(msg);

                if (mShowList.size() == 0) {
                    mapRecordDetail.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initStepData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                stepList = new ArrayList<>();
                // Step rows are read from midnight of the start day to 23:59 of the end day, so a
                // workout that crosses midnight is covered.
                List<StepDetailData> stepHisoryList = StepDetailDataDaoManager.queryData(time.split(" ")[0] + " 00:00:00", endTime.split(" ")[0] + " 23:59:00");
                // At least 1440 slots, and more when endCount runs past one day, so indexes after
                // midnight still fit.
                int[] step = new int[endCount > 1440 ? endCount : 1440];
                for (StepDetailData data : stepHisoryList) {
                    String height = data.getDate();
                    String str = data.getMinterStep();
                    // Each row holds space-separated per-minute counts, starting at the row's own
                    // index. Example: a row at 478 holding "10 20 30 40", with a window from 480
                    // to 482, sets slot 480 to 30 and slot 481 to 40.
                    String[] string = str.split(" ");
                    int currentNumber = DateUtil.get1MIndex(height, time.split(" ")[0] + " 00:00:00");
                    for (int i = 0; i < string.length; i++) {
                        if ((currentNumber + i) < startCount) continue;
                        if ((currentNumber + i) >= endCount) break;
                        step[currentNumber + i] = Integer.valueOf(string[i]);
                    }
                }
                // The list gets one entry per minute of the workout, with 0 where no row gave a
                // count.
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
                List<HeartData> trackHistoryHeartDatas = HeartDataDaoManager.queryGpsData(time, endTime);
                heartList = new ArrayList<>();
                for (HeartData heartData : trackHistoryHeartDatas) {
                    String date = heartData.getTime();
                    int hearttRate = heartData.getHeart();
                    int currentNumber = DateUtil.get1MIndex(date, time.split(" ")[0] + " 00:00:00");
                    // Readings before the window are skipped, and the first one at or after its
                    // end stops the loop, so the rows are assumed to come in time order.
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
                // initHeartChartView computes avgHeart, so it has to run before the average text
                // and adapter use that value.
                initHeartChartView(heartList);
                String str = getString(R.string.avg) + String.valueOf(avgHeart) + " BPM";
                btTrackhistoryAvgHeart.setText(getPaceSpannable(str, String.valueOf(avgHeart)));
                trackHistoryDetailAdapter.setHeart(avgHeart);
                Log.i(TAG, "onComplete: heart");

            }
        });
    }
    private boolean isShowView(int mode) {
        // Mode 9 hides only the pace section and mode 0 hides nothing. Every other mode also hides
        // the cadence chart, the cadence and speed buttons and the pace text; the return value is
        // always false.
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
    private void setupRecord() {
        // Returns until the record exists, the GPS job has finished and the route has points, so
        // an early map-loaded message draws nothing.
        if (pathRecord == null) return;
        if (!isFinish) return;
        if (mShowList.size() == 0) return;
        LatLng start = mShowList.get(0);
        LatLng end = mShowList.get(mShowList.size() - 1);
        addOriginTrace(start, end, mShowList);
        // Being offline only adds a toast, and the trace is still drawn over whatever map tiles
        // are available.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa_map));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapRecordDetail.onDestroy();
        // The flags are reset so that any later use of them starts over.
        isshoewHeart = isshoewStep = false;
    }
    private void addOriginTrace(LatLng startLatLng, LatLng endLatLng, List<LatLng> sourceList) {
        // aMap is set in initMap during onCreate; this guard returns when it is null.
        if (aMap == null) return;
        aMap.addPolyline(new PolylineOptions()
                .color(Color.GREEN).addAll(sourceList));
        //添加起点终点图标
        aMap.addMarker(new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        try {
            // Fits the camera to every route point with 80 px padding. Any failure is printed and
            // leaves the camera where it was.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 80));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHeartChartView(List<Integer> heartList) {
        List<PointValue> mPointValues = new ArrayList<>(); //折线的所有 点
        List<PointValue> heartpointValues = mPointValues; //点。
        // With no stored user, an empty UserInfo for this uid is inserted and used.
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
        // Age counts only the birth year, taken from the first part of a dash-separated birthday.
        // The maximum heart rate is 220 minus age; for example, age 30 gives 190.
        int age = Calendar.getInstance().get(Calendar.YEAR) - bir;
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
            // HealthDataUtils.getHeartRange returns -1 for a reading outside every zone, and such
            // readings are left out of the zone counts.
            if (heartzone != -1) {
                heartRageHrrayTim[heartzone] += 1;
            }

            // Zero readings add nothing to the total and are not counted, so the average ignores
            // them. For example, 100, 0 and 120 average to 220 / 2 = 110.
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

        getHeartReport(heartRageHrrayTim, count);
        initHeartRange(heartRageHrrayTim);


        avgHeart = count != 0 ? (int) (totalHeart / count) : 0;

        float mMaxHrValue = 0;
        // The Y axis top steps with the peak: below 120 it is 130, below 150 it is 160, below 180
        // it is 190, and otherwise 220. A peak of 145 gives 160.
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
    private void getHeartReport(int[] heartZone, int heartCount) {
        float heartRageZone0 = heartZone[0];
        float heartRageZone1 = heartZone[1];
        float heartRageZone2 = heartZone[2];
        float heartRageZone3 = heartZone[3];
        float heartRageZone4 = heartZone[4];

        String result = "";
        // The checks run from the highest intensity down, and the first one that matches sets the
        // text and icon. More than 5 readings in zone 4, or more than 20 in zones 3 and 4
        // together, give heartTips3.
        if (heartRageZone4 > 5 || ((heartRageZone3 + heartRageZone4) > 20) || (heartRageZone3 > 20)) {
            result = heartTips3;
            ivHrLevelHrTooHigh.setVisibility(View.VISIBLE);

        } else if (((heartRageZone2 >= 20 & heartRageZone2 <= 30) || (heartRageZone3 >= 10 & heartRageZone3 <= 20) || (heartRageZone4 > 0 & heartRageZone4 <= 5 & (heartRageZone3 + heartRageZone4) > 2) || ((heartRageZone2 + heartRageZone3) >= 20))) {
            // Reached for, for example, 20 to 30 readings in zone 2, 10 to 20 in zone 3, or at
            // least 20 in zones 2 and 3 combined.
            result = heartTips2;
            ivHrLevelHrExcellent.setVisibility(View.VISIBLE);

        } else if (((heartRageZone0 + heartRageZone1 + heartRageZone2 + heartRageZone3) > 30 && heartRageZone1 > 20) || (heartRageZone3 > 0 && heartRageZone3 < 10 && (heartRageZone2 + heartRageZone3) > 2) || (heartRageZone2 > 5 && heartRageZone2 < 20) || ((heartRageZone1 + heartRageZone2 + heartRageZone3) > 30)) {
            // Reached for, for example, 6 to 19 readings in zone 2, or more than 30 in zones 1 to
            // 3 together.
            result = heartTips1;
            ivHrLevelHrGood.setVisibility(View.VISIBLE);


        } else {
            result = heartTips0;

            // The general icon appears only when at least one nonzero reading exists; without
            // readings, only heartTips0 text is shown.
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
        // Adds the metres between each pair of consecutive points and returns kilometres; two
        // points 500 m apart give 0.5.
        float distance = 0;
        for (int i = 0; i < mOriginLatLngList.size() - 1; i++) {
            float[] results = new float[3];
            Location.distanceBetween(mOriginLatLngList.get(i).latitude, mOriginLatLngList.get(i).longitude, mOriginLatLngList.get(i + 1).latitude, mOriginLatLngList.get(i + 1).longitude, results);
            distance += results[0];
        }
        return (distance / 1000);

    }
    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // Uses mOriginLatLngList, which holds the same points as mShowList once the GPS job has
        // finished.
        if (null == mOriginLatLngList) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();
    }
    private void setPaceData() {
        // 10000 is the starting minimum. Only full splits count, so paces of 300 and 320 show
        // fastest 300 and slowest 320. With no full split, both values show 0.
        float min = 10000;
        float max = 0;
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
        // The adapter receives every split, including the partial ones, together with the
        // full-split extremes.
        PaceAdapter paceAdapter = new PaceAdapter(paceList, max, min);
        RecyclerViewPace.setAdapter(paceAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewPace.setLayoutManager(linearLayoutManager);
    }

    private void setRecyclerViewData() {
        // avgHeart is still 0 here; the heart job's completion updates it later through setHeart.
        trackHistoryDetailAdapter = new TrackRecordDetailAdapter(this, pathRecord, mOriginLatLngList, avgHeart);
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

        // The displayed number is enlarged inside its label by getPaceSpannable.
        String distance = ResolveData.getShowDistance(String.valueOf(distanceFloat));
        String pace = ResolveData.getShowPace(this, pathRecord.getMAveragespeed());
        String distanceStr = distance + ResolveData.getDistanceLabel();
        String paceStr = ResolveData.getDetailPaceLabel(this, pace);
        btTrackhistoryDiatance.setText(getPaceSpannable(distanceStr, distance));
        btTrackHistorySpace.setText(getPaceSpannable(paceStr, pace));
    }

    private void initHeartRange(int[] heartTypeAarry) {
        int totalHeart = 0;
        for (int i = 0; i < 5; i++) {
            totalHeart += heartTypeAarry[i];
        }

        // The sum of the zone counts is passed along with the counts.
        HistoryHeartRangeAdapter historyHeartRangeAdapter = new HistoryHeartRangeAdapter(this, heartTypeAarry, totalHeart);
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
        // Cadence is total steps times 60 divided by the duration in seconds. For example, 3000
        // steps over 1800 s gives 100 steps/m.
        int speed = (int) (totalSteps * 60 / durationFloat);

        String cadenceText = getString(R.string.avg) + speed + "steps/m";

        btTrackhistoryAvghz.setText(getPaceSpannable(cadenceText, "" + speed));



        // With zero cadence the label is set but the chart is left unconfigured.
        if (speed == 0) {
            return;
        }
        float maxSpeedValue = 0;
        for (int i = 0; i < stepList.size(); i++) {
            int hr = stepList.get(i);
            maxSpeedValue = Math.max(hr, maxSpeedValue);
        }
        // The Y top is 1.2 times the highest minute, so 120 gives 144, and it is 2 when every
        // minute is 0. With more than 5 minutes, the X span is the duration in minutes plus 0.5;
        // otherwise it is 20 minus the count.
        if (stepList.size() > 5) {
            ChartDataUtil.initDataChartView(ColumnChartView_stephz, (float) -0.5, maxSpeedValue != 0 ? maxSpeedValue * 1.2f : 2f, heartHistortDuration / 60 + 0.5f, 0f);
        } else {
            ChartDataUtil.initDataChartView(ColumnChartView_stephz, (float) -0.5, maxSpeedValue != 0 ? maxSpeedValue * 1.2f : 2f, 20 - stepList.size(), 0f);
        }
        ColumnChartView_stephz.setColumnChartData(ChartDataUtil.getTrackStepColumnChart(this, durationFloat, stepList));

        // If no route points are known yet and the chart has not animated, it animates at once
        // instead of waiting for a scroll.
        if (mShowList.size() == 0 && !isshoewStep) {
            isshoewStep = true;
            ChartDataUtil.settingXAnimator(ColumnChartView_stephz, 0);

        }


    }


    public void onViewClicked() {
        // Opens the heart tips screen with TipsType 4.
        startActivity(HeartTipsActivity.class, "TipsType", 4);
    }

    public void onViewClicked(View view) {
        // Clicks that Utils.isFastClick flags are ignored.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.imageView6:

                finish();
                break;
            case R.id.imageView7:
                ShareGpsView shareGpsView = new ShareGpsView(ExerciseHistoryActivity.this, DateUtil.getShowDayTrack(this, time));
                Bitmap bitmapGps = shareGpsView.getBitmap();

                // Sharing needs the map, so when aMap is null the share button does nothing.
                if (aMap != null) {
                    aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {
                            // Only the two-argument screenshot callback shares. It stores
                            // mShowList for the next screen and sends the map shot together with
                            // the GPS card bitmap, the scroll view and the pace texts.
                            WeakDataHolder.getInstance().setData(mShowList);
                            ScreenUtils.shareMapFile(ExerciseHistoryActivity.this, bitmap, bitmapGps, ScrollView, mPathDate, fastPaceString, lowPaceString);
                        }
                    });
                }


                break;
        }
    }


    private Spannable getPaceSpannable(String str, String index) {
        // Enlarges the first occurrence of the value inside the text. For example, "Avg 100
        // steps/m" with "100" sizes characters 4 to 7.
        int subStart = str.indexOf(index);
        int subEnd = subStart + index.length();
        Spannable span = new SpannableString(str);
        setSizeSpannable(span, subStart, subEnd, 20);
        return span;

    }

    private void setSizeSpannable(Spannable spannable, int subStart, int subEnd, int i) {
        // The true argument makes the size count in density-independent pixels.
        spannable.setSpan(new AbsoluteSizeSpan(i, true), subStart, subEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
    private void initMap() {
        aMap = mapRecordDetail.getMap();
        // Controls and gestures are turned off, so the map acts as a fixed preview.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        aMap.setOnMapLoadedListener(this);
        // Tapping the preview passes mShowList through WeakDataHolder and opens
        // TrackHistoryActivity.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (Utils.isFastClick()) return;
                WeakDataHolder.getInstance().setData(mShowList);
                startActivity(TrackHistoryActivity.class);
            }
        });
    }

    @Override
    public void onMapLoaded() {
        // Posts the same message as the GPS job, so whichever of the two arrives after isFinish is
        // set draws the route.
        Message msg = handler.obtainMessage();
        msg.what = AMAP_LOADED;
        handler.sendMessage(msg);
    }

}
