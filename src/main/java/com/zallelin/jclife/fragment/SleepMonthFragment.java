/*
 * Shows sleep statistics for one calendar month. For each day string in monthDates, it reads sleep
 * and heart records on IO threads and rebuilds a per-minute sleep-level array for a window that
 * starts at noon. It then groups that array into runs of equal level and stores a SleepShowData
 * per day, plus the average heart rate during sleep. All day sources are merged, and the main
 * thread fills the averages list, the column chart, the heart line chart and the calendar colour
 * marks only after every day has completed. Worker threads write through mapLock and drop their
 * results once the month's subscription is disposed; this happens when a new month load starts or
 * the view is destroyed.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.SleepMonthDetailAdapter;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.SleepShowData;
import com.zallelin.jclife.model.Sleepfordata;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * A month load runs findMonthData, then mergeSleepData, then getDayObservable once per day, and
 * the view setters run from onComplete. The ButterKnife-bound views must still be bound when
 * onComplete runs, so onDestroyView disposes the load before unbinding.
 */
public class SleepMonthFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SleepMonthFragment";
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.RecyclerView_sleepMonth_detail)
    RecyclerView RecyclerViewSleepMonthDetail;
    @BindView(R.id.bt_month_avgHr)
    Button btMonthAvgHr;
    @BindView(R.id.LineChartView_sleepHeart_month)
    LineChartView LineChartViewSleepHeartMonth;
    @BindView(R.id.ColumnChartView_sleepMonth)
    ColumnChartView ColumnChartViewSleepMonth;
    @BindView(R.id.bt_sleep_month_pre)
    ImageView btSleepMonthPre;
    @BindView(R.id.bt_sleep_month_date)
    Button btSleepMonthDate;
    @BindView(R.id.bt_sleep_month_next)
    ImageView btSleepMonthNext;
    /**
     * Released in onDestroyView, after the pending month load has been disposed.
     */
    Unbinder unbinder;

    private String mParam1;
    private String mParam2;
    private SleepMonthDetailAdapter sleepMonthDetailAdapter;
    /**
     * Month label that each navigation click moves by one step; DateUtil.getMonthString derives
     * the new value from the previous one.
     */
    private  String thisMonth;
    /**
     * Per-day results keyed by the day string from monthDates. Only days whose quality level is
     * not 0 get an entry, so the map's size is the number of days used for the averages and the
     * calendar marks.
     */
    private HashMap<String, SleepShowData> markHashMap = new HashMap<>();
    /**
     * Average heart rate for every processed day, including 0 for days with no matching sample;
     * setHeartChartViewData leaves those zeros out of its average.
     */
    private HashMap<String, Float> heartRateMap = new HashMap<>();
    private OnFragmentInteractionListener mListener;
    /**
     * Day strings of the shown month; element 0 is the anchor for the date label and for moving to
     * the previous or next month.
     */
    private  String[] monthDates;
    private boolean isBusy;
    /**
     * Handle of the running merged month load; disposing it makes pending day sources skip their
     * map writes.
     */
    private Disposable monthDisposable;
    /**
     * Guards both maps between the IO threads that write day results and findMonthData, which
     * clears them.
     */
    private final Object mapLock = new Object();

    public SleepMonthFragment() {

    }


    /**
     * Stores the two strings in the arguments Bundle so that onCreate can read them back,
     * including after the system recreates the fragment.
     */
    public static SleepMonthFragment newInstance(String param1, String param2) {
        SleepMonthFragment fragment = new SleepMonthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are absent when the no-argument constructor is used directly, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_sleep_month, container, false);
        unbinder = ButterKnife.bind(this, view);
        // init must run first because it creates the adapter that setRecycleViewData feeds when
        // the first month load completes.
        init();
        initChartView();
        return view;
    }

    private void initChartView() {
        // Starts with the current month; the navigation clicks later replace monthDates.
        monthDates = DateUtil.getThisMonth();
        findMonthData();

    }

    private void init() {
        // Placeholder rows in awake, deep, light order; setRecycleViewData later supplies values
        // in the same order.
        List<String> sleepTime = new ArrayList<>();
        sleepTime.add(getString(R.string.avg_awake));
        sleepTime.add(getString(R.string.Avg_deep));
        sleepTime.add(getString(R.string.avg_light));
        sleepMonthDetailAdapter = new SleepMonthDetailAdapter(sleepTime);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
        RecyclerViewSleepMonthDetail.setLayoutManager(manager);

        RecyclerViewSleepMonthDetail.setAdapter(sleepMonthDetailAdapter);
        // An empty string with offset 0 yields the starting month label that the navigation clicks
        // shift.
        thisMonth = DateUtil.getMonthString("", 0);
    }

    private void findMonthData() {
        // The label comes from the first day of monthDates, and the same text decides, through
        // DateUtil.monthEnable, whether the next button is enabled.
        String currentCalenderDate = DateUtil.getShowMonthDate(getActivity(), monthDates[0]);
        // Rewrites this one month word into the form used for the label; monthEnable also receives
        // the rewritten text.
        if (currentCalenderDate.contains( "мая")){
            currentCalenderDate = currentCalenderDate.replace("мая","май");
        }
        btSleepMonthDate.setText(currentCalenderDate);
        btSleepMonthNext.setEnabled(DateUtil.monthEnable(getActivity(), currentCalenderDate));
        // Disposing before clearing matters here. An old day source checks isDisposed under
        // mapLock before writing, so after this point no result from the previous month can land
        // in the cleared maps.
        unSubscribe(monthDisposable);
        synchronized (mapLock) {
            markHashMap.clear();
            heartRateMap.clear();
        }
        mergeSleepData();
    }

    /**
     * Longest single-day total (awake + deep + light, in hours) in the current month.
     * setRecycleViewData computes it and setChartViewData reads it, so that call order in
     * onComplete must stay.
     */
    float maxSleepTime = 0f;

    /**
     * Builds one source per day and merges them, so days are read concurrently and their results
     * arrive in no fixed order; the views are updated only once, after all days have completed.
     */
    private void mergeSleepData() {
        List<Observable<Integer>> observables = new ArrayList<>();
        for (String monthDate : monthDates) {
            Observable<Integer> mergeObservable = getDayObservable(monthDate);
            observables.add(mergeObservable);
        }
        showLoadingDialog();
        // observeOn moves the callbacks below to the main thread, where the views may be touched,
        // while each day source itself runs on an IO thread.
        Observable.merge(observables).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>()
                {

                    @Override
                    public void onSubscribe(Disposable d) {
                        monthDisposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The day sources only call onComplete, so no items are expected here.
                        Log.i(TAG, "onNext: " + integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With merge, the first failing day ends the whole load, for example a
                        // non-numeric sleep value reaching Integer.parseInt; the views are then
                        // not refreshed for this month.
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // Every day has finished writing by now, so the maps are read here without
                        // mapLock. setRecycleViewData goes first because it computes maxSleepTime,
                        // which setChartViewData needs.
                        setRecycleViewData();
                        setChartViewData();
                        setHeartChartViewData();
                        setCalenderViewData();
                        isBusy = false;

                    }
                });//订阅

    }

    /**
     * 日历
     */
    private void setCalenderViewData() {
        // Builds one scheme Calendar per day in markHashMap, keyed by its toString, and replaces
        // the marks of the previous month.
        Map<String, Calendar> sleepCalenderMap = new HashMap<>();

        for (Map.Entry<String, SleepShowData> sleepShowDataEntry : markHashMap.entrySet()) {
            int sleepLevel = sleepShowDataEntry.getValue().getSleepLevel();
            int leveColor = getSleepLevelColor(sleepLevel);

            String sleep = sleepShowDataEntry.getKey();


            // Keys are day strings with a two-digit year and dots, so a key shaped yy.MM.dd
            // becomes year 20yy, month MM and day dd after "20" is prepended and the string is
            // split on the dot.
            String[] split = ("20" + sleep).split("\\.");
            Calendar sc = getSchemeCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]),
                    Integer.valueOf(split[2]), leveColor, "");
            sleepCalenderMap.put(sc.toString(), sc);

        }
        CalendarViewSleepMonth.setSchemeDate(sleepCalenderMap);
    }

    /**
     * 睡眠等级颜色
     */
    private int getSleepLevelColor(int sleepLevel) {
        // Quality level 4 maps to the deep colour, 3 to light, 2 to awake and 1 to rem; the chosen
        // colour resource is resolved through the activity.
        int sleepColor = 0;
        if (sleepLevel == 4) {
            sleepColor = R.color.week_sleep_deep;
        } else if (sleepLevel == 3) {
            sleepColor = R.color.week_sleep_light;
        } else if (sleepLevel == 2) {
            sleepColor = R.color.week_sleep_awake;
        } else if (sleepLevel == 1) {
            sleepColor = R.color.week_sleep_rem;
        }
        return getActivity().getResources().getColor(sleepColor);
    }

    private void setChartViewData() {
        // The Y range grows with the data. A longest day under 8 hours keeps a fixed top of 8.5,
        // while a 10-hour day gives 10 × 1.2 = 12; the X axis has one slot per day of monthDates.
        ChartDataUtil.initDataChartView(ColumnChartViewSleepMonth, -1, maxSleepTime < 8 ? 8.5f : maxSleepTime * 1.2f
                , monthDates.length, 0);
        ColumnChartViewSleepMonth.setColumnChartData(ChartDataUtil.getMonthColumnChart(getActivity(), monthDates, markHashMap));
    }

    private void setRecycleViewData() {
        // Reset so that a month with shorter nights does not inherit the previous month's larger
        // chart range.
        maxSleepTime = 0f;
        // Days without an entry (quality level 0) are not counted, so the averages cover recorded
        // days only.
        float dayCount = markHashMap.size();
        float allAwaketime = 0.00f;
        float alldeeptime = 0.00f;
        float alllighttime = 0.00f;

        for (Map.Entry<String, SleepShowData> showDataEntry : markHashMap.entrySet()) {
            SleepShowData value = showDataEntry.getValue();
            float awakeTime = value.getAwakeTime();
            float deepTime = value.getDeepTime();
            float lightTime = value.getLightTime();
            maxSleepTime = Math.max(maxSleepTime, awakeTime + deepTime + lightTime);

            // SleepShowData holds hours, and multiplying by 60 gives minutes. For example, deep
            // sleep of 1.5 h and 2.5 h over two days sums to 240 min and averages 120 min.
            allAwaketime += awakeTime * 60;
            alldeeptime += deepTime * 60;
            alllighttime += lightTime * 60;
        }

        // An empty month would give 0/0, so the averages fall back to 0.
        float avgAwakeTime = dayCount == 0 ? 0.0f : allAwaketime / dayCount;
        float avgDeepTime = dayCount == 0 ? 0f : alldeeptime / dayCount;
        float avgLightTime = dayCount == 0 ? 0f : alllighttime / dayCount;

        List<String> sleepTime = new ArrayList<>();

        sleepTime.add(DateUtil.getPointSleepTime(getActivity(), avgAwakeTime));
        sleepTime.add(DateUtil.getPointSleepTime(getActivity(), avgDeepTime));
        sleepTime.add(DateUtil.getPointSleepTime(getActivity(), avgLightTime));
        sleepMonthDetailAdapter.setStepData(sleepTime);

    }


    /**
     * Reads one day, from dateString to the next day's string, and turns its records into a
     * SleepShowData. The source emits no items, only completes, and runs on an IO thread.
     */
    private Observable<Integer> getDayObservable(final String dateString) {

        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                String start_time = dateString;
                String end_time = DateUtil.getTomorrowDateString(dateString);
                Log.i(TAG, "subscribe: sleep " + start_time);
                List<SleepData> sleepDataList = SleepDataDaoManager.queryData(start_time, end_time);
                List<HeartData> heartDataList = HeartDataDaoManager.queryData(start_time, end_time);
                boolean isOneMinuteData = false;

                // One slot per minute of the window indexed from noon of dateString; -1 marks
                // minutes without sleep.
                int[] sleepSampleData = new int[1440];
                Arrays.fill(sleepSampleData, -1);
                String sleepLevel = "";
                Log.e("sadsadna","sleepDataList:"+sleepDataList.size());

                // The first record decides the format for the whole day: either one value per
                // minute, or sparse samples that are expanded below.
                if (!sleepDataList.isEmpty() && sleepDataList.get(0) != null && sleepDataList.get(0).getOneMinute() != null)
                    isOneMinuteData = sleepDataList.get(0).getOneMinute();
                if (isOneMinuteData) {
                    for (SleepData sleepData : sleepDataList) {
                        // Minute-resolution records go straight into their slot; records whose
                        // index falls outside 0..1439 are dropped.
                        int index = DateUtil.get5MIndexer(sleepData.getTime(), dateString + " 12:00:00");
                        if (index < 0 || index >= sleepSampleData.length) {
                            continue;
                        }
                        int deep = Integer.parseInt(sleepData.getDateString());
                        sleepSampleData[index] = deep;
                    }
                } else {
                    // Sparse records are expanded so that each value fills the slots from its own
                    // index up to the next record. The first and last records cover 5 slots, and
                    // gaps of more than 30 slots become -1.
                    int sleepCount = 0;
                    int lastIndex = 0;
                    for (SleepData sleepData : sleepDataList) {
                        sleepCount++;
                        int index = DateUtil.get5MIndexer(sleepData.getTime(), dateString + " 12:00:00");

                        // lastIndex 0 means no record has been placed yet. A first record whose
                        // 5-slot block would reach slot 1439 is skipped, so the following record
                        // is treated as the first again.
                        if (lastIndex == 0 && !TextUtils.isEmpty(sleepData.getDateString())) {
                            if (index + 5 >= 1439) {
                                continue;
                            } else {
                                sleepLevel = sleepData.getDateString();
                                for (int i = 0; i < 5; i++) {
                                    sleepSampleData[index + i] = Integer.parseInt(sleepData.getDateString());
                                }
                            }
                        } else {
                            int timerGap = (index - lastIndex);
                            // For example, lastIndex 100 and index 140 give a gap of 40 > 30.
                            // Slots 100..104 keep the previous level, and slots 105..149 (45
                            // slots, capped at 1439) are cleared to -1.
                            if (timerGap > 30/*大于半小时*/) {
                                for (int k = 0; k < 5; k++) {
                                    sleepSampleData[lastIndex + k] = Integer.parseInt(sleepLevel);
                                }
                                for (int k = 0; k < timerGap + 5; k++) {
                                    if (lastIndex + 5 + k > 1439) {
                                        break;
                                    } else {
                                        sleepSampleData[lastIndex + 5 + k] = -1;
                                    }
                                }
                            } else {
                                // For example, lastIndex 100 and index 110 with previous level "3"
                                // fill slots 100..109 with 3; nothing is filled while no level has
                                // been seen yet.
                                for (int k = 0; k < timerGap; k++) {
                                    if (!TextUtils.isEmpty(sleepLevel)) {
                                        if (lastIndex + k > 1439) {
                                            break;
                                        } else {
                                            sleepSampleData[lastIndex + k] = Integer.parseInt(sleepLevel);
                                        }
                                    }
                                }
                            }
                            // The current value becomes the level used to fill up to the next
                            // record.
                            sleepLevel = sleepData.getDateString();
                            // The last record has no successor to fill towards, so it gets its own
                            // 5 slots.
                            if (sleepCount == sleepDataList.size()) {
                                for (int k = 0; k < 5; k++) {
                                    if (!TextUtils.isEmpty(sleepLevel)) {
                                        if (index + k >= 1439) {
                                            break;
                                        }
                                        sleepSampleData[index + k] = Integer.parseInt(sleepLevel);
                                    }
                                }
                            }
                        }

                        lastIndex = index;
                    }

                }
                // Converts the stored raw values into sleep levels. Minute data goes through
                // getSleepLevelerOneMinute, and sparse data goes through getSleepLeveler after
                // dividing by 5, so a raw 10 is passed as 2.0.
                for (int i = 0; i < sleepSampleData.length; i++) {
                    if (sleepSampleData[i] != -1) {
                        sleepSampleData[i] = isOneMinuteData ? ResolveData.getSleepLevelerOneMinute(sleepSampleData[i]) :
                                ResolveData.getSleepLeveler(sleepSampleData[i] / 5f);
                    }
                }
                // heartRateMap is written under mapLock and skipped if the month load was
                // disposed, so a stale day cannot reach a freshly cleared map.
                synchronized (mapLock) {
                    if (!emitter.isDisposed()) {
                        getHeartRate(heartDataList, sleepSampleData, dateString);
                    }
                }

                // Splits the level array into sleep blocks separated by -1 slots. Each block is a
                // list of runs of one level, each with a begin time, an end time and a slot count.
                List<List<Sleepfordata>> testlist2 = new ArrayList<>();
                List<Sleepfordata> testlist = null;
                boolean sleepStart = false;
                int sleepIndex = 0;
                for (int i = 0; i < sleepSampleData.length; i++) {
                    // Each step compares slots i and i+1, so the loop stops before the last slot,
                    // and that slot is never read.
                    if (i + 1 == sleepSampleData.length) {
                        break;
                    }
                    // A transition from -1 to a sleep slot starts a new block, and the previous
                    // block is stored if it has any runs.
                    if (sleepSampleData[i] == -1 && sleepSampleData[i + 1] != -1) {
                        if (testlist != null) {
                            if (testlist.size() > 0) {
                                testlist2.add(testlist);
                            }
                            testlist = new ArrayList<>();
                        } else {
                            testlist = new ArrayList<>();
                        }
                        sleepStart = false;
                        sleepIndex = 0;
                    }
                    if (sleepSampleData[i] != -1) {
                        if (testlist != null) {
                            if (!sleepStart) {
                                Sleepfordata sleepfordata = new Sleepfordata();
                                sleepfordata.setIndex(sleepSampleData[i]);
                                sleepfordata.setBegintime(DateUtil.getCountTimeer(i));
                                sleepfordata.setCount(1);
                                testlist.add(sleepfordata);
                                sleepStart = true;
                            } else {
                                if (testlist == null || testlist.size() == 0) {
                                    continue;
                                }
                                // A slot with the same level as the current run extends that run
                                // by one; a different level closes the run at this slot and opens
                                // a new one.
                                if (sleepSampleData[i] == testlist.get(sleepIndex).getIndex()) {
                                    testlist.get(sleepIndex).setEndtime(DateUtil.getCountTimeer(i));
                                    testlist.get(sleepIndex).setCount(testlist.get(sleepIndex).getCount() + 1);
                                } else {
                                    testlist.get(sleepIndex).setEndtime(DateUtil.getCountTimeer(i));
                                    Sleepfordata sleepfordata = new Sleepfordata();
                                    sleepfordata.setIndex(sleepSampleData[i]);
                                    sleepfordata.setBegintime(DateUtil.getCountTimeer(i));
                                    sleepfordata.setCount(1);
                                    testlist.add(sleepfordata);
                                    sleepIndex += 1;
                                }

                            }
                        }

                    }


                }
                // The open block is stored after the loop. The last run of each block then gets
                // its end time from its begin time plus its count, through
                // DateUtil.addfive_or_one, because no later slot closed it.
                if (testlist != null && testlist.size() != 0) {
                    testlist2.add(testlist);
                    for (List<Sleepfordata> group : testlist2) {

                        Sleepfordata sleepfordata1 = group.get(group.size() - 1);
                        String begintime = sleepfordata1.getBegintime();
                        if (!TextUtils.isEmpty(begintime)) {
                            String endTime = DateUtil.addfive_or_one(1 * sleepfordata1.getCount(), begintime);
                            sleepfordata1.setEndtime(endTime);
                            Log.i(TAG, "inintSleepData: " + sleepfordata1.getEndtime());
                        }
                    }
                }
                // Counts are in slots: level 0 is deep, 1 is light and 2 is awake. duration adds
                // the runs of every level, including any levels not counted in the three totals.
                int deepSleep = 0; //深睡总时长
                int lightSleep = 0; //浅睡总时长
                int awakeSleep = 0; //清醒总时长
                int duration = 0; //总时长

                if (testlist2.size() != 0) {
                    for (int i = 0; i < testlist2.size(); i++) { //处理睡眠质量
                        for (int j = 0; j < testlist2.get(i).size(); j++) {
                            switch (testlist2.get(i).get(j).getIndex()) {
                                case 0://深睡
                                    deepSleep += testlist2.get(i).get(j).getCount();
                                    break;
                                case 1://浅睡
                                    lightSleep += testlist2.get(i).get(j).getCount();
                                    break;
                                case 2://清醒
                                    awakeSleep += testlist2.get(i).get(j).getCount();
                                    break;
                            }
                            duration += testlist2.get(i).get(j).getCount();

                        }
                    }
                }
                Log.i(TAG, "duration: " + duration);
                float deepMin = deepSleep;
                float lightMin = lightSleep;
                float awakeMin = awakeSleep;
                int sleepLevel1 = ResolveData.getSleepQualityLevel(deepMin, lightMin);
                SleepShowData sleepShowData = new SleepShowData();
                // Slot counts divided by 60 become hours; for example, 90 deep slots give 1.5.
                sleepShowData.setAwakeTime(awakeMin / 60);
                sleepShowData.setDate(dateString);
                sleepShowData.setDeepTime(deepMin / 60);
                sleepShowData.setLightTime(lightMin / 60);
                sleepShowData.setTotalTime(duration / 60f);
                sleepShowData.setSleepLevel(sleepLevel1);

                // Days with quality level 0 are left out of markHashMap, so they get no calendar
                // mark and do not count towards the averages.
                if (sleepLevel1 != 0) {
                    synchronized (mapLock) {
                        if (!emitter.isDisposed()) {
                            markHashMap.put(dateString, sleepShowData);
                        }
                    }
                }
                // Completes even when the day had no data, so an empty day never stalls the merged
                // month load.
                emitter.onComplete();
            }
        });
        // Each day subscribes on its own IO worker, so merge runs the days in parallel.
        return observable.subscribeOn(Schedulers.io());
    }


    /**
     * Averages the heart rates whose minute index falls on a sleep slot, using the same noon-based
     * window as the sleep array.
     */
    private void getHeartRate(List<HeartData> heartDataList, int[] sleepData, String dateString) {
        List<Integer> oriIndex = new ArrayList<>();
        for (int i = 0; i < sleepData.length; i++) {
            if (sleepData[i] != -1) {
                // Each sleep slot i adds the minute index i to the match list.
                oriIndex.add(i);
            }
        }
        float heartSum = 0;
        float countHeart = 0;
        for (HeartData heartData : heartDataList) {
            String time = heartData.getTime();
            int heartRate = heartData.getHeart();
            // Samples before the window are skipped, and the first sample at index 1440 or later
            // ends the loop, which relies on heartDataList being in time order.
            int index = DateUtil.get1MIndex(time, dateString + " 12:00:00");
            if (index < 0) {
                continue;
            }
            if (index >= 1440) {
                break;
            }
            // Zero readings are ignored; oriIndex.contains scans the list once per sample.
            if (oriIndex.contains(index) && heartRate != 0) {
                countHeart += 1;
                heartSum += heartRate;
            }
        }
        // No matching sample gives 0 instead of 0/0; readings of 60 and 70 average to 65.
        float dayAvgHeart = countHeart == 0f ? 0f : heartSum / countHeart;
        // The caller runs this put inside mapLock.
        heartRateMap.put(dateString, dayAvgHeart);
    }


    /**
     * Builds a 288-slot array, one slot per 5 minutes from noon, holding each record's raw value.
     * Records with an empty value are skipped, and the first record at slot 288 or later ends the
     * loop.
     */
    private int[] getSleepData(List<SleepData> sleepDataList, String dateString) {
        int[] sleepSampleData = new int[288];
        for (int i = 0; i < 288; i++) {
            sleepSampleData[i] = -1;
        }
        for (SleepData sleepData : sleepDataList) {
            String time = sleepData.getTime();
            String dateString1 = sleepData.getDateString();
            if (TextUtils.isEmpty(dateString1)){
                continue;
            }
            int index = DateUtil.get5MIndex(time, dateString + " 12:00:00");
            if (index >= 288) {
                break;
            }
            if (!TextUtils.isEmpty(dateString1))
                sleepSampleData[index] = Integer.valueOf(dateString1);
        }
        return sleepSampleData;
    }

    /**
     * For each slot, averages the non -1 values of that slot and the next four, or gives 0 if all
     * are -1. For example, 2, 2, -1, 3, -1 gives 7 / 3 ≈ 2.33, and near the end fewer than five
     * slots are averaged.
     */
    private float[] getShowSleepData(int[] sleepSampleData) {
        float[] showSleepData = new float[sleepSampleData.length];
        int length = sleepSampleData.length;
        for (int i = 0; i < length; i++) {//计算5分钟所有睡眠点的睡眠等级平均值

            float level = 0f;
            float count = 0f;
            float sum = 0;
            for (int j = 0; j < 5; j++) {
                if (i + j < length) {
                    int sleepLevel = sleepSampleData[i + j];
                    if (sleepLevel != -1) {
                        sum += sleepLevel;
                        count++;
                    }
                } else {
                    level = count == 0f ? 0 : sum / count;
                    showSleepData[i] = level;
                }
            }
            level = count == 0f ? 0 : sum / count;
            showSleepData[i] = level;


        }
        return showSleepData;
    }

    private void setHeartChartViewData() {
        // The Y axis runs to a fixed 110 for heart rate, with one X slot per day.
        ChartDataUtil.initDataChartView(LineChartViewSleepHeartMonth, -1, 110, monthDates.length, 0);
        LineChartViewSleepHeartMonth.setLineChartData(ChartDataUtil.getSleepMonthHeartChart(getActivity(), monthDates, heartRateMap));

        float heart = 0;
        float c = 0f;
        // Days with an average of 0 add nothing and are not counted; for example, 60, 70 and 0
        // give 130 / 2 = 65. With no non-zero day, the button shows "--".
        for (Map.Entry<String, Float> heartEntry : heartRateMap.entrySet()) {
            heart += heartEntry.getValue();
            if (heartEntry.getValue() != 0)
                c++;
        }
        int averageHeartRate = c == 0 ? 0 : (int) (heart / c);
        String avgHr = averageHeartRate == 0 ? "--" : getActivity().getString(R.string.avg) + " " + averageHeartRate
                + " " + getActivity().getString(R.string.hr_laber);
        btMonthAvgHr.setText(avgHr);

    }


    /**
     * Forwards to the host listener when one is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * 获取Calendar
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return Calendar
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,
                                       String text) {
        // Year, month and day select the calendar cell, the scheme colour applies to that day
        // only, and text becomes the scheme label.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);

        return calendar;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first keeps a pending onComplete from writing to views that unbind releases.
        unSubscribe(monthDisposable);
        unbinder.unbind();
    }
    /**
     * Both buttons shift thisMonth, and move monthDates by one month from the first day of the
     * shown month. They then scroll the calendar the same way and reload.
     */
    @OnClick({R.id.bt_sleep_month_next,R.id.bt_sleep_month_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_month_next:
                thisMonth = DateUtil.getMonthString(thisMonth, 1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                // The layout is expanded first so that the calendar is in month view before it
                // scrolls.
                if (!CalendarLayout.isExpand()){
                    CalendarLayout.expand();
                }
                CalendarViewSleepMonth.scrollToNext(true);
                findMonthData();
                break;
            case R.id.bt_sleep_month_pre:
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                if (!CalendarLayout.isExpand()){
                    CalendarLayout.expand();
                }
                CalendarViewSleepMonth.scrollToPre(true);
                findMonthData();
                break;
        }
    }

    /**
     * Passes the calendar layout and the host's title and bottom bars to ScreenUtils.shareFile.
     */
    @Override
    public void shoot(ViewGroup allTitleBar,ViewGroup bottomMonthBar) {
        ScreenUtils.shareFile(getActivity(), CalendarLayout, allTitleBar,bottomMonthBar);
    }

    /**
     * Callback for passing interaction events from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
