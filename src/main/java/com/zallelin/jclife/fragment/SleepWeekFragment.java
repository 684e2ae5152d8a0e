/*
 * Shows a week of sleep history: the week's dates, a per-day sleep chart, average deep, light and
 * awake time, and the average heart rate during sleep. findData labels the week and clears both
 * maps, then mergeSleepData runs one getDayObservable per date, each on its own thread. Each day
 * query builds a 1440-slot per-minute sleep array, splits it into runs of equal sleep level, and
 * writes a SleepShowData summary into markHashMap and an average rate into heartRateMap, locking
 * each map while it writes. When every day completes, the main thread reads both maps to fill the
 * text and the three charts. The isBusy flag blocks week navigation while this runs, because a new
 * load would clear maps that are still being filled.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartTipsActivity;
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
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.CommonPopWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepWeekFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SleepWeekFragment";
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.bt_sleep_week_pre)
    ImageView btSleepWeekPre;
    @BindView(R.id.bt_sleep_week_next)
    ImageView btSleepWeekNext;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    Typeface mFace;

    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;

    @BindView(R.id.ColumnChartView_sleep_week)
    ColumnChartView ColumnChartViewSleepWeek;
    @BindView(R.id.ColumnChartView_sleep_week_detail)
    ColumnChartView ColumnChartViewSleepWeekDetail;
    @BindView(R.id.LineChartView_sleep_week_heart)
    LineChartView LineChartViewSleepWeekHeart;
    @BindView(R.id.bt_week_avgHr)
    Button btWeekAvgHr;
    @BindView(R.id.tv_sleepweek_avgtime)
    TextView tvSleepweekAvgtime;
    @BindView(R.id.tv_sleepweek_deeptime)
    TextView tvSleepweekDeeptime;
    @BindView(R.id.tv_sleepweek_lighttime)
    TextView tvSleepweekLighttime;
    Unbinder unbinder;
    /**
     * Subscription of the running week load, kept so onDestroyView can cancel it and close the
     * loading dialog.
     */
    private Disposable weekDisposable;
    private String mParam1;
    private String mParam2;
    /**
     * Dates of the displayed week as strings. Index 0 and index 6 label the week and anchor
     * previous/next navigation, so at least seven entries are expected.
     */
    String[] thisWeek;
    /**
     * True from findData until the merged load completes or fails; the previous/next handlers
     * return early while it is set.
     */
    private boolean isBusy;
    /**
     * Per-date summaries written by the worker threads. A date is present only when its sleep
     * quality level was non-zero, so days without a summary are left out of the averages and the
     * popup.
     */
    private HashMap<String, SleepShowData> markHashMap = new HashMap<>();
    /**
     * Average heart rate during sleep for each processed date; 0 when no non-zero reading fell on
     * a sleep minute.
     */
    private HashMap<String, Float> heartRateMap = new HashMap<>();
    /**
     * Largest single-phase time in hours (awake, deep or light) of any day, recomputed by
     * setRecycleViewData and used to size the detail chart's vertical axis.
     */
    float maxSleepTime = 0;

    public SleepWeekFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the argument bundle so Android restores them with the fragment;
     * onCreate reads them back.
     */
    public static SleepWeekFragment newInstance(String param1, String param2) {
        SleepWeekFragment fragment = new SleepWeekFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before init runs, because init draws into the bound chart views and sets
        // the button text.
        View view = inflater.inflate(R.layout.fragment_sleep_week, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Starts at the current week, draws the charts once from the still-empty maps, then starts
     * loading the data.
     */
    private void init() {
        thisWeek=DateUtil.getTodayWeek(0);
        setChartViewData();
        findData();
    }

    /**
     * Called once at start and again after each load, so it must run after setRecycleViewData has
     * updated maxSleepTime. mFace stays null when Utils.IsRussian returns true, and that null is
     * passed to the chart builders.
     */
    private void setChartViewData() {
        if(!Utils.IsRussian(getActivity())){
            mFace=Typeface.createFromAsset(getActivity().getAssets(),"ROBOTO-REGULAR_2.TTF");
        }

        // The top chart gets a fixed vertical bound of 4.5, whatever the data.
        ChartDataUtil.initDataChartView(ColumnChartViewSleepWeek, -0.5f, 4.5f, 6.5f, 0f);
        ColumnChartData columnChartData = ChartDataUtil.getWeekTopColumnChart(getActivity(),thisWeek,markHashMap,mFace);
        ColumnChartViewSleepWeek.setColumnChartData(columnChartData);
        // The detail axis has 20% headroom above the largest phase time, for example 5 hours gives
        // 6. When no day has data it falls back to 6.
        ChartDataUtil.initDataChartView(ColumnChartViewSleepWeekDetail, -0.5f, maxSleepTime == 0 ? 6 : maxSleepTime *1.2f, 6.5f, 0f);
        ColumnChartViewSleepWeekDetail.setColumnChartData(ChartDataUtil.getWeekSleepColumnChart(getActivity(), thisWeek, markHashMap,mFace));
        ColumnChartViewSleepWeekDetail.setZoomEnabled(false);

        // The listener is set again on every redraw and reads the current markHashMap and thisWeek
        // when a column is tapped.
        ColumnChartViewSleepWeekDetail.setonItemClickListener(new ColumnChartView.onItemClickListener() {
            @Override
            public void onItemClick(int colum, int heightDp) {
                showUpPopClick(ColumnChartViewSleepWeekDetail,markHashMap,heightDp,colum,thisWeek);
            }
        });
    }

    /**
     * Popup reused across taps; created on the first tap.
     */
    CommonPopWindow pp;

    public void showUpPopClick(View view, HashMap<String, SleepShowData> map, int heightDp, int position, String[] week) {
        // The first tap builds and shows the popup; later taps only show it again at the new
        // height.
        if (pp == null)
            pp = CommonPopWindow.newBuilder()
                    .setView(R.layout.layout_markview)
                    .setAnimationStyle(R.style.mystyle)
                    .build(getActivity())
                    .showAsUp(view, heightDp, getActivity());
        else {
            pp.showAsUp(view, heightDp, getActivity());
        }
        // position is the tapped column index, used as an index into the week's dates. The text is
        // read from the popup's shared static content view.
        SleepShowData data = map.get(week[position]);
        TextView textView = CommonPopWindow.mContentView.findViewById(R.id.tv_value0);
        if (data != null) {
            // totalTime is stored in hours, so multiplying by 60 gives minutes again: a day with
            // 450 sleep minutes has totalTime 7.5 and shows 450. When the tapped day has no
            // summary, the previous text is left unchanged.
            textView.setText(DateUtil.getPointSleepTime(getActivity(), data.getTotalTime() * 60));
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

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still in progress is cancelled and its dialog closed before the views are
        // unbound, because its onComplete would otherwise write to views that are gone.
        if (weekDisposable != null && !weekDisposable.isDisposed()) {
            weekDisposable.dispose();
            disMissLoadingDialog();
        }
        unbinder.unbind();
    }


    /**
     * Previous and next move the displayed week and reload it; the tips button opens
     * HeartTipsActivity with TipsType 5.
     */
    @OnClick({R.id.bt_sleep_week_pre, R.id.bt_sleep_week_next, R.id.bt_sleepHeartTips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_week_next:
                if (isBusy) {
                    return;
                }
                // Moves forward from the week's last date, passing the fixed code 326 to
                // DateUtil.getWeekString.
                thisWeek= DateUtil.getWeekString(thisWeek[6], 326);
                findData();
                break;
            case R.id.bt_sleep_week_pre:
                if (isBusy) {
                    return;
                }
                // Moves back from the week's first date, passing the fixed code 396.
                thisWeek= DateUtil.getWeekString(thisWeek[0], 396);
                findData();
                break;
            case R.id.bt_sleepHeartTips:
                startActivity(HeartTipsActivity.class, "TipsType",5);
                break;
        }
    }

    /**
     * Both maps are cleared before the new load starts, so the charts never mix two weeks. isBusy
     * is set first, which keeps another click from clearing them while workers still write.
     */
    private void findData() {
        String week = DateUtil.getShowWeekDate(getActivity(), thisWeek[0]) + "-" + DateUtil.getShowWeekDate(getActivity(), thisWeek[6]);
        btSleepWeekDate.setText(week);
        String today = DateUtil.getDefaultFormatTime(new Date());
        // Next is re-enabled for every new week, then disabled when one of its dates equals
        // today.
        btSleepWeekNext.setEnabled(true);
        for(int i=0;i<thisWeek.length;i++){
            if(thisWeek[i].equals(today)){
                btSleepWeekNext.setEnabled(false);
            }
        }
        isBusy = true;
        markHashMap.clear();
        heartRateMap.clear();
        mergeSleepData();
    }

    /**
     * Runs after each load. It loads its own font asset, overwriting mFace, and draws the heart
     * line chart with a fixed vertical bound of 105.
     */
    private void setHeartChartViewData() {
        if(!Utils.IsRussian(getActivity())){
            mFace=Typeface.createFromAsset(getActivity().getAssets(),"Brandon_reg.otf");
        }
        ChartDataUtil.initDataChartView(LineChartViewSleepWeekHeart, -0.5f, 105f, 6.5f, 0f);
        LineChartData sleepHeartlineChartData = ChartDataUtil.getSleepWeekHeartChart(getActivity(),thisWeek, heartRateMap,mFace);
        LineChartViewSleepWeekHeart.setLineChartData(sleepHeartlineChartData);
        int avgHr = 0;
        float hrSum = 0;
        float hrCount = 0;
        // Every day adds to the sum, but only non-zero days are counted. For example, days of 70,
        // 0 and 80 give 150 / 2 = 75. The cast to int drops the fraction.
        for (Map.Entry<String, Float> map : heartRateMap.entrySet()) {
            hrSum=hrSum+ map.getValue();
            if(map.getValue()!=0){
                hrCount++;
            }
        }
        if (hrCount != 0) {
            avgHr = (int) (hrSum / hrCount);
        }
        btWeekAvgHr.setText(getActivity().getString(R.string.avg) + avgHr + getActivity().getString(R.string.hr_laber));

    }

    /**
     * The seven day observables run in parallel, each on a new thread, and merge delivers their
     * events on the main thread. They only signal completion, so onNext is not reached.
     */
    private void mergeSleepData() {
        List<Observable<Integer>> ls = new ArrayList<>();
        for (String time : thisWeek) {
            ls.add(getDayObservable(time));
        }
        showLoadingDialog();
        // onComplete fires only after all seven days have completed, so the maps are full when the
        // UI reads them. An exception thrown inside any day's subscribe, such as a failed
        // Integer.parseInt, reaches onError instead.
        Observable.merge(ls).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                weekDisposable = d;

            }

            @Override
            public void onNext(Integer value) {
                Log.i(TAG, "onNext: " + value);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is closed and navigation is unlocked, but the text and
                // charts are not redrawn.
                disMissLoadingDialog();
                isBusy = false;
                Log.i(TAG, "onError: " + e.getMessage());

            }

            @Override
            public void onComplete() {
                disMissLoadingDialog();
                // setRecycleViewData runs first because it recomputes maxSleepTime, which
                // setChartViewData then uses for its axis.
                setRecycleViewData();
                setChartViewData();
                setHeartChartViewData();
                isBusy = false;
            }
        });
    }


    /**
     * Averages over the days in markHashMap only, converting hours to minutes. For example, awake
     * times of 0.5 h and 1 h give (30 + 60) / 2 = 45 minutes. The first text view shows the
     * average awake time.
     */
    private void setRecycleViewData() {
        maxSleepTime = 0;
        float maxAwakeTime = 0;
        float maxDeepTime = 0;
        float maxLightTime = 0;
        float totalAwake = 0;
        float avgAwake = 0;
        float totalDeep = 0;
        float avgDeep = 0;
        float totalLight = 0;
        float avgLight = 0;

        int size = markHashMap.size();
        Iterator iter = markHashMap.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            SleepShowData val = (SleepShowData) entry.getValue();

            maxAwakeTime = val.getAwakeTime();
            maxDeepTime = val.getDeepTime();
            maxLightTime = val.getLightTime();

            // Only the running maxSleepTime carries over between days; the three max locals hold
            // just the current day's values.
            maxSleepTime = Math.max(Math.max(Math.max(maxAwakeTime, this.maxSleepTime), maxDeepTime), maxLightTime);

            totalAwake = totalAwake + val.getAwakeTime() * 60;
            totalDeep = totalDeep + val.getDeepTime() * 60;
            totalLight = totalLight + val.getLightTime() * 60;

        }
        // With no summarized days the averages stay 0 instead of dividing by zero.
        if (size != 0) {
            avgAwake = totalAwake / size;
            avgDeep = totalDeep / size;
            avgLight = totalLight / size;
        }
        tvSleepweekAvgtime.setText(DateUtil.getPointSleepTime(getActivity(),avgAwake));
        tvSleepweekDeeptime.setText(DateUtil.getPointSleepTime(getActivity(),avgDeep));
        tvSleepweekLighttime.setText(DateUtil.getPointSleepTime(getActivity(),avgLight));
    }

    /**
     * Builds the summary for one date. The observable only completes and emits no values; its
     * results are the entries it puts in the two maps.
     */
    private Observable<Integer> getDayObservable(final String date) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Sleep and heart records are queried for the range from date to the next day.
                // Indices are measured from noon of date, so 1440 one-minute slots cover noon to
                // noon.
                String afterDay = DateUtil.getTomorrowDateString(date);
                List<SleepData> sleepstate = SleepDataDaoManager.queryData(date, afterDay);

                List<HeartData> heartData = HeartDataDaoManager.queryData(date, afterDay);

                // One slot per minute (24 * 12 * 5 = 1440); -1 means no data for that minute.
                int[] originalSleepData = new int[24 * 12 * 5];
                Arrays.fill(originalSleepData, -1);
                //得到睡眠的历史的原始数据

                List<List<Sleepfordata>> mSleepfordata = new ArrayList<>();
                List<Sleepfordata> Sleepfordata = null;

                int count = 0;
                int oldSleepValue = 0;
                int beginIndex = 0;
                int temp = 0;
                int slotIndex = 0;

                String sluepDatestring = "";
                Log.e("sadsadna","sleepDataList:"+sleepstate.size());

                // The record format comes from the first record's one-minute flag; an empty list
                // or a null flag counts as the five-minute format.
                Boolean isOneMinute=sleepstate.size() > 0 && sleepstate.get(0) != null &&sleepstate.get(0)!= null&&sleepstate.get(0).getOneMinute() != null? sleepstate.get(0).getOneMinute():false;

                if(isOneMinute ) {

                    // One-minute records each fill exactly their own slot; indices outside the
                    // array are skipped.
                    for (SleepData obj : sleepstate) {

                        String time = obj.getTime();
                        slotIndex =DateUtil.get5MIndexer(time,date+" 12:00:00");
                        if (slotIndex < 0 || slotIndex >= originalSleepData.length) continue;
                        originalSleepData[slotIndex] = Integer.parseInt(obj.getDateString());

                    }

                }else {

                    // Five-minute records are spread over minutes. Each record's value holds from
                    // its slot up to the next record's slot, except across long gaps.
                    for (SleepData obj : sleepstate) {
                        count++;

                        String time = obj.getTime();
                        slotIndex =DateUtil.get5MIndexer(time,date+" 12:00:00");


                        // This branch runs while oldSleepValue is 0, that is for the first record,
                        // and again whenever the previous record landed on slot 0. It fills the
                        // record's five slots unless they would reach the end of the array.
                        if (oldSleepValue == 0 && !TextUtils.isEmpty(obj.getDateString())) {
                            //第一组睡眠数据
                            if(slotIndex+5>=1439) continue;
                            sluepDatestring =obj.getDateString();
                            for (int i = 0; i < 5 ; i++) {
                                originalSleepData[slotIndex + i] = Integer.parseInt(obj.getDateString());
                            }
                        } else {

                            // temp is the distance in minutes from the previous record to this
                            // one.
                            temp = slotIndex - oldSleepValue;
                            // A gap of more than 30 minutes ends the previous run. For example,
                            // old slot 100 and new slot 140 fill 100–104 with the previous value
                            // and reset 105–149 to -1. Slots from 140 on are filled when the next
                            // record arrives.
                            if (temp > 30) {
                                //5min 中的后一分钟防止边界没有数据的情况
                                for (int i = 0; i < 5; i++) {
                                    //补充上一个节点的5min的数据
                                    originalSleepData[oldSleepValue + i] = Integer.parseInt(sluepDatestring);
                                }

                                for (int i = 0; i < temp + 5 ; i++) {
                                    //补充异常数据
                                    if(oldSleepValue+5+i>1439) continue;
                                    originalSleepData[oldSleepValue + 5 + i] = -1;
                                }
                            }else {
                                // A short gap is bridged with the previous value: old slot 100 and
                                // new slot 105 fill slots 100–104.
                                for (int i = 0; i < temp; i++) {
                                    //补充
                                    if(TextUtils.isEmpty(sluepDatestring)){
                                        continue;
                                    }
                                    if(oldSleepValue+i>1439) continue;
                                    originalSleepData[oldSleepValue + i] = Integer.parseInt(sluepDatestring);
                                }
                            }

                            sluepDatestring = obj.getDateString();
                            // The last record has no successor to fill its slots, so its own five
                            // minutes are written here, stopping before slot 1439.
                            if (count == sleepstate.size()) {

                                for (int i = 0; i < 5; i++) {
                                    if(TextUtils.isEmpty(sluepDatestring)){
                                        continue;
                                    }
                                    //防止边界没有数据的情况
                                    if(slotIndex+i>=1439) break;
                                    originalSleepData[slotIndex + i] = Integer.parseInt(sluepDatestring);
                                }

                            }

                        }

                        oldSleepValue = slotIndex;
                    }

                }

                // Raw values become sleep levels. Five-minute values are divided by 5 before
                // ResolveData maps them; -1 slots are left as they are.
                for(int i=0;i<originalSleepData.length;i++){
                    if (originalSleepData[i] != -1){
                        float sleepPointVal = originalSleepData[i];
                        originalSleepData[i] = isOneMinute?ResolveData.getSleepLevelerOneMinute(sleepPointVal):ResolveData.getSleepLeveler(sleepPointVal / 5);
                    }

                }

                // Runs on the level array, where only the -1 / non -1 distinction matters for the
                // heart rate.
                getHeartRate(heartData, originalSleepData, date);

                int[] newdata = new int[1440];

                // Groups the minutes into segments, each a list of runs of equal level. A new
                // segment starts at every -1 to data transition, so minutes before the first such
                // transition are not collected.
                for (int i = 0; i < newdata.length - 1; i++) {
                    if (i+1 == 1440) {
                        break;
                    } else if (originalSleepData[i] == -1 && originalSleepData[i+1] != -1 ){
                       if(Sleepfordata!=null){
                           if(Sleepfordata.size()>0){
                               mSleepfordata.add(Sleepfordata);//存进去
                           }
                           Sleepfordata = new ArrayList<>();//新建
                       }else {
                           Sleepfordata = new ArrayList<>();

                       }


                        beginIndex = 0;
                        temp = 0;
                    }
                    // Inside a segment, beginIndex 0 means no run exists yet. temp is reused as
                    // the index of the current run.
                    if (originalSleepData[i] != -1 && Sleepfordata != null){

                        if(beginIndex == 0){
                            Sleepfordata columnValues = new Sleepfordata();
                            columnValues.setIndex( originalSleepData[i]);
                            columnValues.setBegintime(DateUtil.getCountTimeer(i));
                            columnValues.setCount(1);
                            Sleepfordata.add(columnValues);
                            beginIndex = 1;
                        }else {
                           if(Sleepfordata != null && Sleepfordata.size()!=0) {
                               // The same level extends the current run; a different level closes
                               // it at this minute and opens a new run with count 1.
                               if(originalSleepData[i] == Sleepfordata.get(temp).getIndex()){
                                   Sleepfordata.get(temp).setEndtime(DateUtil.getCountTimeer(i));
                                   Sleepfordata.get(temp).setCount(Sleepfordata.get(temp).getCount() + 1);
                               }else {
                                   Sleepfordata.get(temp).setEndtime(DateUtil.getCountTimeer(i));
                                   Sleepfordata columnValues = new Sleepfordata();
                                   columnValues.setIndex( originalSleepData[i]);
                                   columnValues.setBegintime(DateUtil.getCountTimeer(i));
                                   columnValues.setCount(1);
                                   Sleepfordata.add(columnValues);
                                   temp = temp+1;
                               }
                           }
                        }
                    }
                }
                // Saves the final open segment. For each segment, the end time of the last run is
                // set to its begin time plus its count; this happens only when that final segment
                // is non-empty.
                if(Sleepfordata != null && Sleepfordata.size()!=0){
                    mSleepfordata.add(Sleepfordata);
                    for (List<Sleepfordata> columnValues : mSleepfordata) {
                        Sleepfordata lastSleepData = columnValues.get(columnValues.size() - 1);
                        String startTime=lastSleepData.getBegintime();
                        if(TextUtils.isEmpty(startTime)){
                            continue;
                        }
                        lastSleepData.setEndtime(DateUtil.addfive_or_one(lastSleepData.getCount() * 1, startTime));
                        Log.i(TAG, "inintSleepData: "+lastSleepData.getEndtime());


                    }

                }

                int values = 0;
                int removePoint = 0;
                int deepSleep = 0;
                int lightSleep = 0;
                int awakeSleep = 0;


                // Adds up minutes by level: 0 deep, 1 light, 2 awake. values counts the runs of
                // every level, including others.
                if (mSleepfordata.size() != 0) {

                    for (int i = 0; i < mSleepfordata.size(); i++) {
                        for (int j = 0; j < mSleepfordata.get(i).size(); j++) {
                            switch (mSleepfordata.get(i).get(j).getIndex()) {
                                case 0: // deep sleep
                                    deepSleep = deepSleep + mSleepfordata.get(i).get(j).getCount();
                                    break;
                                case 1: // light sleep
                                    lightSleep = lightSleep + mSleepfordata.get(i).get(j).getCount();
                                    break;
                                case 2: // awake
                                    awakeSleep = awakeSleep + mSleepfordata.get(i).get(j).getCount();
                                    break;
                            }
                            values = values + mSleepfordata.get(i).get(j).getCount();
                        }
                    }
                }

                removePoint = values ;
                int duration = values;
                Log.i(TAG, "duration: " + removePoint);
                // Counts are in minutes and stored in hours. For example, deep 60, light 120 and
                // awake 15 give values 195 and totalTime 3.25.
                int sleepLevel = ResolveData.getSleepQualityLevel(deepSleep, lightSleep);
                SleepShowData mdata = new SleepShowData();
                mdata.setAwakeTime( (float) awakeSleep / 60);
                mdata.setDate(date);
                mdata.setDeepTime((float) deepSleep / 60);
                mdata.setLightTime((float) lightSleep / 60);
                mdata.setTotalTime((float) duration / 60);
                mdata.setSleepLevel(sleepLevel);
                // A day is added to markHashMap only for a non-zero quality level. The lock is
                // needed because the seven days write from separate threads.
                if(sleepLevel!=0){
                    synchronized (markHashMap) {
                        markHashMap.put(date, mdata);
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * Smooths over a five-minute forward window, ignoring -1 slots. For example, [2, -1, 1, 1, -1]
     * gives (2+1+1)/3 ≈ 1.33 at index 0, and 0 where the window has no data.
     */
    private float[] getShowSleepData(int[] originalSleepData) {
        float[] showSleepData = new float[originalSleepData.length];
        int mValue = 5;
        int length = originalSleepData.length;
        for (int j = 0; j < length; j++) {

            float sleepPointVal = 0;
            float sleepValue = 0;
            int count = 0;
            for (int k = 0; k < mValue; k++) {
                if (j + k >= length) {
                    break;
                }
                if (originalSleepData[j + k] != -1) {
                    sleepValue = sleepValue + originalSleepData[j + k];
                    count++;
                }
            }
            if (count != 0) {
                sleepPointVal = sleepValue / count;
            }
            showSleepData[j] = sleepPointVal;

        }
        return showSleepData;

    }

    /**
     * Averages the non-zero heart readings that fall on minutes with sleep data and stores the
     * result under date, 0 when none match.
     */
    private void getHeartRate(List<HeartData> mheartdata, int[] originalSleepData, String date) {
        float hrCount = 0;
        float hrSum = 0;
        List<Integer> rateIndex = new ArrayList<>();
        for (int i = 0; i < originalSleepData.length; i++) {
            if (originalSleepData[i] != -1) {
                // Each occupied slot i adds its own minute index i, so slot 3 adds 3.
                rateIndex.add(i);
            }

        }


        // Each reading is placed on the same noon-based minute scale as the sleep array. Negative
        // indices are skipped, and the first index of 1440 or more ends the scan.
        for (HeartData mHeartdata : mheartdata) {

            String time = mHeartdata.getTime();

            int heartRate = mHeartdata.getHeart();

            int index = DateUtil.get1MIndex(time, date + " 12:00:00");

            if (index < 0)
                continue;
            if (index >= 1440) {
                break;
            }
            if (rateIndex.contains(index) && heartRate != 0) {
                hrCount++;
                hrSum = hrSum + heartRate;
            }

        }
        float heartRate = 0;
        if (hrCount != 0) {
            heartRate = hrSum / hrCount;
        }
        // Locked because the seven day threads write to the same map.
        synchronized (heartRateMap) {
            heartRateMap.put(date, heartRate);
        }

    }

    /**
     * Builds the same 1440-slot raw array as getDayObservable but returns values before level
     * conversion. deleteExpData first passes the records through Utils.newdata or
     * Utils.newdataOneMinute.
     */
    private int[] getSleepData(List<SleepData> mSleepdatas, String time, boolean isOneMinute ,boolean deleteExpData) {
        int[] originalSleepData = new int[24 * 12 * 5];
        Arrays.fill(originalSleepData, -1);
        if(!isOneMinute) {
            int count = 0;
            int oldSleepValue = 0;
            int temp = 0;
            int slotIndex = 0;
            String sluepDatestring = "";
            List<SleepData> list=deleteExpData?Utils.newdata(mSleepdatas):mSleepdatas;

            for (SleepData obj : list) {
                count++;
                String timestring = obj.getTime();
                slotIndex = DateUtil.get5MIndexer(timestring,time+" 12:00:00");

                // Unlike getDayObservable, the first index that is 0 or less, or 1440 or more,
                // stops processing of all remaining records.
                if (slotIndex <= 0 || slotIndex >= 1440) {
                    break;
                }
                if (oldSleepValue == 0 && !TextUtils.isEmpty(obj.getDateString())) {
                    //第一组睡眠数据
                    if(slotIndex+5>=1439) continue;
                    sluepDatestring =obj.getDateString();
                    for (int i = 0; i < 5 ; i++) {
                        originalSleepData[slotIndex + i] = Integer.parseInt(obj.getDateString());
                    }
                } else {

                    temp = slotIndex - oldSleepValue;
                    if (temp > 30) {
                        //5min 中的后一分钟防止边界没有数据的情况
                        for (int i = 0; i < 5; i++) {
                          //补充上一个节点的5min的数据
                            originalSleepData[oldSleepValue + i] = Integer.parseInt(sluepDatestring);
                        }

                        for (int i = 0; i < temp + 5 ; i++) {
                            //补充异常数据
                            if(oldSleepValue+5+i>1439) continue;
                            originalSleepData[oldSleepValue + 5 + i] = -1;
                        }
                    }else {
                        for (int i = 0; i < temp; i++) {
                            //补充
                            if(TextUtils.isEmpty(sluepDatestring)){
                                continue;
                            }
                            if(oldSleepValue+i>1439) continue;
                            originalSleepData[oldSleepValue + i] = Integer.parseInt(sluepDatestring);
                        }
                    }

                    sluepDatestring = obj.getDateString();
                    if (count == list.size()) {

                        for (int i = 0; i < 5; i++) {
                            if(TextUtils.isEmpty(sluepDatestring)){
                                continue;
                            }
                            //防止边界没有数据的情况
                            if(slotIndex+i>=1439) break;
                            originalSleepData[slotIndex + i] = Integer.parseInt(sluepDatestring);
                        }

                    }

                }

                oldSleepValue = slotIndex;
            }

        }else {
            // In one-minute mode each record fills its own slot; only negative indices are
            // skipped.
            List<SleepData> list=deleteExpData?Utils.newdataOneMinute(mSleepdatas):mSleepdatas;
            for(SleepData data:list){
                String timestring = data.getTime();
                int slotIndex = DateUtil.get5MIndexer(timestring,time+" 12:00:00");
                if (slotIndex < 0)
                    continue;
                originalSleepData[slotIndex] = Integer.parseInt(data.getDateString());
            }
        }

        return originalSleepData;
    }

    /**
     * Passes the scroll view holding all the charts, together with the two given groups, to
     * ScreenUtils.shareFile.
     */
    @Override
    public void shoot(ViewGroup s, ViewGroup s1) {
        ScreenUtils.shareFile(getActivity(),NestedScrollView,s,s1);
    }
}
