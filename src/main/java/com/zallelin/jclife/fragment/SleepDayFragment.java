/*
 * Shows one day's sleep record and the heart rate measured during it, for a date the user can step
 * back and forth through. init picks the starting date. initData then loads the sleep and heart
 * records that run from that date to the next. It first lays the sleep records on a grid of
 * 5-minute slots to find the sleep windows and the spacing of heart readings, and draws the heart
 * chart from that. It then lays the sleep records on a grid of 1-minute slots, and inintSleepData
 * turns that grid into stage runs, per-stage minute totals, percentages, a score and a quality
 * text. The per-stage totals are held in fields that the sleep view's tap callback reads later.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Device1939d;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.SleepDetail;
import com.zallelin.jclife.model.Sleepfordata;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.ActivityHistoryCircleProgress;
import com.zallelin.jclife.view.SleepView;
import com.zallelin.jclife.view.sleepview.AllSleepView;
import com.zallelin.jclife.view.sleepview.DeepSleepView;
import com.zallelin.jclife.view.sleepview.LightSleepView;
import com.zallelin.jclife.view.sleepview.RemView;
import com.zallelin.jclife.view.sleepview.SoberView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

public class SleepDayFragment  extends BaseFragment {
    @BindView(R.id.LineChartView_sleepHeartChart)
    LineChartView LineChartViewSleepHeartChart;
    @BindView(R.id.iv_activity_history_left)
    ImageView ivActivityHistoryLeft;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.iv_activity_history_right)
    ImageView ivActivityHistoryRight;

    private Typeface mFace;

    private static final String TAG = "SleepDayFragment";
    private OnFragmentInteractionListener mListener;
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Builds the fragment with its arguments. When param1 is non-empty, init takes it as a date
     * and starts the view on the day before it.
     */
    public static SleepDayFragment newInstance(String param1, String param2) {
        SleepDayFragment fragment = new SleepDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 分享截屏的布局
     */
    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;

    private String mParam1;
    private String mParam2;
    @BindView(R.id.sleep_view)
    SleepView sleep_view;
    @BindView(R.id.sleep_hourvalue)
    TextView sleep_hourvalue;
    @BindView(R.id.fenzhongvalue)
    TextView fenzhongvalue;
    @BindView(R.id.sleep_start_endtime)
    TextView sleep_start_endtime;
    @BindView(R.id.allsleep_view)
    AllSleepView allsleep_view;
    @BindView(R.id.sleep_qualityvalue)
    TextView sleep_qualityvalue;
    @BindView(R.id.allsleep_vaue_info)
    TextView allsleep_vaue_info;
    @BindView(R.id.allsleep_vaue)
    TextView allsleep_vaue;
    @BindView(R.id.shenshui_hour)
    TextView shenshui_hour;
    @BindView(R.id.shenshui_min)
    TextView shenshui_min;
    @BindView(R.id.qianshui_hour)
    TextView qianshui_hour;
    @BindView(R.id.qianshui_min)
    TextView qianshui_min;
    @BindView(R.id.rem_hour)
    TextView rem_hour;
    @BindView(R.id.rem_min)
    TextView rem_min;
    @BindView(R.id.DeepSleepView_view)
    DeepSleepView DeepSleepView_view;
    @BindView(R.id.DeepSleepView_vaue)
    TextView DeepSleepView_vaue;
    @BindView(R.id.LightSleepView_vaue)
    TextView LightSleepView_vaue;
    @BindView(R.id.LightSleepView_vaue_info)
    TextView LightSleepView_vaue_info;
    @BindView(R.id.LightSleepView_view)
    LightSleepView LightSleepView_view;
    @BindView(R.id.RemView_vaue)
    TextView RemView_vaue;
    @BindView(R.id.RemView_vaue_info)
    TextView RemView_vaue_info;
    @BindView(R.id.RemView_view)
    RemView RemView_view;
    @BindView(R.id.SoberView_vaue)
    TextView SoberView_vaue;
    @BindView(R.id.SoberView_vaue_info)
    TextView SoberView_vaue_info;
    @BindView(R.id.SoberView_view)
    SoberView SoberView_view;
    @BindView(R.id.sleep_circleView)
    ActivityHistoryCircleProgress sleepCircleView;
    @BindView(R.id.baifenbi_one)
    TextView baifenbi_one;
    @BindView(R.id.baifenbi_two)
    TextView baifenbi_two;
    @BindView(R.id.baifenbi_there)
    TextView baifenbi_there;
    @BindView(R.id.baifenbi_four)
    TextView baifenbi_four;
    @BindView(R.id.baifenbi_five)
    TextView baifenbi_five;
    @BindView(R.id.mubiao_two)
    TextView mubiao_two;
    @BindView(R.id.mubiao_there)
    TextView mubiao_there;
    @BindView(R.id.mubiao_four)
    TextView mubiao_four;
    @BindView(R.id.mubiao_five)
    TextView mubiao_five;
    @BindView(R.id.score_value)
    TextView score_value;
    @BindView(R.id.sleep_styletext)
    TextView sleep_styletext;
    @BindView(R.id.baifenbi_vaue_info)
    TextView baifenbi_vaue_info;
    @BindView(R.id.miaosu_zhiliang)
    TextView miaosu_zhiliang;
    @BindView(R.id.miaosu_value)
    TextView miaosu_value;

    @BindView(R.id.bt_nohr)
    Button btNohr;
    @BindView(R.id.bt_avgSleepHR)
    Button btAvgSleepHR;
    @BindArray(R.array.sleep_detailContent_array)
    String[] detailTitle_array;
    @BindArray(R.array.sleep_detailLimit_array)
    String[] detailLimit_array;

    @BindView(R.id.fraction_rt)
    RelativeLayout fraction_rt;
    @BindArray(R.array.string_bp_array)
    String[] arrayBp;
    Unbinder unbinder;

    /**
     * Base text size in pixels for the sleep bars, read by the stage views.
     */
    float showRight = 0f;
    /**
     * Six values, one for each detail row that addSleepDetail builds.
     */
    private float[] contentArray = {0, 0, 0, 0,
             0, 0};
    private List<String> listContent = new ArrayList<>();
    private List<SleepDetail> sleepDetailArray = new ArrayList<>();
    /**
     * Average heart rate during sleep, set by initHeartChartView. It is 0 when no reading falls
     * inside a sleep window.
     */
    private int avgHR = 0;
    private HistoryShowAdapter historyShowAdapter;
    /**
     * Day being shown, in the format of DateUtil.getDefaultFormatTime. init sets it and the arrow
     * clicks move it one day at a time.
     */
    private String queryDate;

    public SleepDayFragment() {
        // Required empty public constructor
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sleep_day, container, false);
        // Views must be bound before init and initData run, because initData writes straight into
        // the bound views and reads queryDate, which init sets.
        unbinder = ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }



    @OnClick({R.id.bt_sleepHeartTips,R.id.iv_activity_history_left,R.id.iv_activity_history_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleepHeartTips:
                // Opens the tips screen with a TipsType extra of 5.
                startActivity(HeartTipsActivity.class,"TipsType",5);
                break;
            case R.id.iv_activity_history_left:
                // Moves back one day and rebuilds every view from the database for the new date.
                queryDate=DateUtil.getYesterdayDateString(queryDate);
                initData();
                break;
            case R.id.iv_activity_history_right:
               // Moves forward one day. The arrow for this is disabled once queryDate reaches
               // today, so the view never goes past the current date.
               queryDate= DateUtil.getTomorrowDateString(queryDate);
                initData();
                break;
        }
    }
    private void initData() {
        // Chinese locales align the info labels to the end of the line, and all other locales
        // align them to the start.
        if (Utils.isZh(getActivity())) {
            allsleep_vaue_info.setGravity(Gravity.END);
            baifenbi_vaue_info.setGravity(Gravity.END);
            LightSleepView_vaue_info.setGravity(Gravity.END);
            RemView_vaue_info.setGravity(Gravity.END);
            SoberView_vaue_info.setGravity(Gravity.END);
        } else {
            allsleep_vaue_info.setGravity(Gravity.START);
            baifenbi_vaue_info.setGravity(Gravity.START);
            LightSleepView_vaue_info.setGravity(Gravity.START);
            RemView_vaue_info.setGravity(Gravity.START);
            SoberView_vaue_info.setGravity(Gravity.START);
        }

        btSleepWeekDate.setText(DateUtil.getShowDaySleep(getActivity(),queryDate));
        String tadayQuery=DateUtil.getDefaultFormatTime(new Date());
        // The comparison is a plain string match, so queryDate must use the same format as
        // DateUtil.getDefaultFormatTime for the right arrow to be disabled on today.
        if (queryDate.equals(tadayQuery)){
            ivActivityHistoryRight.setEnabled(false);
        }else {
            ivActivityHistoryRight.setEnabled(true);
        }
        // Both queries cover queryDate up to the following day, so one night can cross midnight.
        // Every index below is measured from noon of queryDate.
        List<SleepData> sleepDataList = SleepDataDaoManager.queryData(queryDate,DateUtil.getTomorrowDateString(queryDate));
        List<HeartData> heartDatas=HeartDataDaoManager.queryData(queryDate,DateUtil.getTomorrowDateString(queryDate));

        // One slot for every five minutes of a day (24*60/5 = 288). A value of -1 marks a slot
        // with no sleep record.
        int[] sleepRawData=new int[24*60/5];
        for (int i = 0; i < 24*60/5; i++) {
            sleepRawData[i]=-1;
        }
        for (SleepData sleepData : sleepDataList) {
            String time = sleepData.getTime();
            String dataStr = sleepData.getDateString();
            int index=DateUtil.get5MIndex(time,queryDate+" 12:00:00");
            // The loop stops at the first record that falls past the 288-slot window, so any
            // records after it are dropped. The records are expected in time order.
            if (index>=288){
                break;
            }
            if (!TextUtils.isEmpty(dataStr)){
                sleepRawData[index]=Integer.valueOf(dataStr)==0?(int)(1+Math.random()*(7)):Integer.valueOf(dataStr);
            }
        }
        // Turns each occupied 5-minute slot into the five minute numbers it covers. For example,
        // slot 3 adds minutes 15 to 19. The heart pass below checks readings against these
        // minutes.
        List<Integer> sleepIndex = new ArrayList<>();
        for (int i = 0; i < sleepRawData.length; i++) {
            int index = sleepRawData[i];
            if (index == -1) {
                continue;
            }
            for (int j = 0; j < 5; j++) {
                sleepIndex.add(i * 5 + j);
            }
        }
        // interval between the first two heart readings inside sleep, 1 if there are fewer than two
        int hrInterval=1;
        int firstMinuteIndex=0;
        for (int i = 0; i <heartDatas.size() ; i++) {
            HeartData heartData=heartDatas.get(i);
            String time=heartData.getTime();
            int minuteIndex= DateUtil.get1MIndex(time,queryDate+" 12:00:00");
            if (sleepIndex.contains(minuteIndex)){
                if (firstMinuteIndex!=0){
                    hrInterval=minuteIndex-firstMinuteIndex;
                    Log.i(TAG, "initData: "+hrInterval);
                    break;
                }else {
                    firstMinuteIndex=minuteIndex;
                }
            }
        }
        // An interval of 0 would make the divisions by hrInterval below throw, so it is raised to
        // 1.
        if (hrInterval==0){
            hrInterval=1;
        }
        // One cell per reading interval across the day. With an interval of 10 this is 144 cells.
        // Cells with no reading stay 0, and the chart skips them.
        int[] hrDataWithIndex=new int[24*60/hrInterval];
        // Start and end slots of each sleep window, in pairs. The lowest start and highest end are
        // then read into minHr and maxHr. Despite their names, these are 5-minute slot numbers,
        // not heart rates, and they bound the chart's x axis.
        List<Integer> sleepTime=getSleepTime(sleepRawData);
        float minHr=-1;
        float maxHr=0;
        if (sleepTime.size()!=0){
           minHr=sleepTime.get(0);
           maxHr=sleepTime.get(sleepTime.size()-1);
        }
        for (int i = 0; i < heartDatas.size(); i++) {
            HeartData hrData=heartDatas.get(i);
            String time=hrData.getTime();
            int hr=hrData.getHeart();
            // The index counts in steps of hrInterval minutes. The index is multiplied back into
            // minutes for isInSleep, so that readings outside every sleep window are left out of
            // the chart.
            int index=DateUtil.getMIndex(time,queryDate+" 12:00:00",hrInterval);
            if (index>=24*60/hrInterval){
                break;
            }
            if (isInSleep(sleepTime,index*hrInterval)){
                hrDataWithIndex[index]=hr;
            }
        }
        initHeartChartView(hrDataWithIndex,minHr,maxHr,hrInterval);

        // A second grid with one cell per minute of the day, all set to -1. This grid, not the
        // 5-minute one, drives the stage runs and totals.
        int[] sleepData = new int[24 * 60];
        Arrays.fill(sleepData,-1);
        int lastSleepIndex = 0;
        String lastDataString="";
        boolean isOneMinuteData = false;
        Log.e("sadsadna", "sleepDataList:"+sleepDataList.size() );
        //睡眠数据是1分钟还是5分钟
        if (sleepDataList.size()>0&&sleepDataList.get(0)!=null&&sleepDataList.get(0).getOneMinute()!=null){
            isOneMinuteData = sleepDataList.get(0).getOneMinute();
        }
        // With 1-minute data, each record fills only its own minute. Records that are past the
        // grid or have no value are skipped.
        if (isOneMinuteData) {
            for (SleepData sleep : sleepDataList) {
                String time = sleep.getTime();
                String dataStr = sleep.getDateString();
                int index = DateUtil.get5MIndexer(time, queryDate + " 12:00:00");
                if (index >= sleepData.length || TextUtils.isEmpty(dataStr)) {
                    continue;
                }
                sleepData[index] = Integer.parseInt(dataStr);
            }
        } else {
            // With 5-minute data, each record's value is spread over the minutes up to the next
            // record. For example, with records at minute 100 (value 3), 105 (value 4) and 150
            // (value 2, the last one): minutes 100 to 104 get 3; then 105 to 109 get 4 and 110 to
            // 159 are cleared, because the gap of 45 is over 30; then 150 to 154 get 2.
            int jlength=0;
            for (SleepData sleep : sleepDataList) {
                jlength++;
                String time = sleep.getTime();
                int index = DateUtil.get5MIndexer(time, queryDate + " 12:00:00");
                //如果第一条睡眠数据不是0点的
                if (lastSleepIndex == 0 && !TextUtils.isEmpty(sleep.getDateString())) {
                    if (index + 5 < 24 * 60 - 1) {
                        lastDataString = sleep.getDateString();
                        for (int k = 0; k < 5; k++) {
                            sleepData[index + k] = Integer.parseInt(sleep.getDateString());
                        }
                    } else {
                        // A first record too close to the end of the grid is dropped. Its index
                        // falls back to 0, so the next record is still handled as the first.
                        index = lastSleepIndex;
                    }
                } else {
                    int lengthseg = index - lastSleepIndex;
                    // A gap of more than 30 minutes splits the night. The previous value keeps
                    // only its own five minutes, and everything from there to five minutes past
                    // the current record is set to -1. The -1 cells are what later start a new run
                    // group.
                    if (lengthseg > 30) {
                        for (int k = 0; k < 5; k++) {
                            if (TextUtils.isEmpty(lastDataString) || lastSleepIndex + k > 24 * 60 - 1) {
                                break;
                            }
                            sleepData[lastSleepIndex + k] = Integer.parseInt(lastDataString);
                        }
                        for (int k = 0; k < lengthseg + 5; k++) {
                            if (lastSleepIndex + 5 + k > 24 * 60 - 1)
                                break;
                            sleepData[lastSleepIndex + 5 + k] = -1;
                        }

                    } else {
                        // For gaps of 30 minutes or less, the previous value fills every minute up
                        // to the current record, so short gaps stay part of one run.
                        for (int k = 0; k < lengthseg; k++) {
                            if (TextUtils.isEmpty(lastDataString)) {
                                continue;
                            }
                            if (lastSleepIndex + k > 24 * 60 - 1)
                                break;
                            sleepData[lastSleepIndex + k] = Integer.parseInt(lastDataString);
                        }
                    }
                    lastDataString = sleep.getDateString();
                    // The last record has no next record to stretch toward, so it gets five
                    // minutes of its own value.
                    if (jlength==sleepDataList.size()){
                        for (int k = 0; k < 5; k++) {
                            if (TextUtils.isEmpty(lastDataString)) {
                                break;
                            }else{
                                if (index+k>=24 * 60 - 1)
                                    break;
                                sleepData[index + k] = Integer.parseInt(lastDataString);
                            }
                        }
                    }
                }
                lastSleepIndex = index;
            }
        }
        inintSleepData(sleepDataList, sleepData, !isOneMinuteData);
    }
    /**
     * For each pair of neighbouring records that are more than 5 and up to 30 minutes apart,
     * inserts a record marked as added, with the value "500", at a time DateUtil.addfive works out
     * from the gap. The new record goes straight after the left one, so the next pass compares the
     * new record with the original right one.
     */
    private List<SleepData> newdata(List<SleepData> sleepDataList){
        for (int i = 0; i <sleepDataList.size(); i++) {
            if (i+1==sleepDataList.size()){
                continue;
            }else{
                SleepData leftSleep=sleepDataList.get(i);
                SleepData rightSleep=sleepDataList.get(i+1);
                String leftTime=leftSleep.getTime();
                String rightTime=rightSleep.getTime();
                long interval=DateUtil.getGapMinutes(leftTime,rightTime);
                if (interval>5&&interval<=30){
                    SleepData sleepData=new SleepData();
                    sleepData.setDateString("500");
                    sleepData.setAdd(true);
                    sleepData.setTime(DateUtil.addfive((int) interval,leftTime,"yy.MM.dd HH:mm:ss"));
                    sleepDataList.add(i+1,sleepData);
                }
            }
        }
        return sleepDataList;
    }
    /**
     * Turns the minute grid into stage runs, then fills every sleep summary view from the totals.
     * sleepDataList is handed on to Utils.Getdata for the interactive sleep chart, and the flag
     * says whether the grid came from 5-minute records.
     */
    private void inintSleepData(List<SleepData> sleepDataList, int[] sleepData, boolean isFiveMinuteData) {
        List<List<Sleepfordata>> sleepshow = new ArrayList<>();

        for (int i = 0; i < sleepData.length; i++) {
            int index = sleepData[i];
            if (index == -1)
                continue;
            float levelData = 0f;
            if (isFiveMinuteData) {
                // 5-minute values are divided by 5 before they are mapped to a stage level.
                // 1-minute values are mapped as they are. In both cases the grid cell is
                // overwritten with the level.
                levelData = index / 5f;
                sleepData[i] = ResolveData.getSleepLeveler(levelData);
            }else {
                float li = index*1.0f;
                sleepData[i] = ResolveData.getSleepLevelerOneMinute(li);
            }
        }
        // This must run after the level conversion, because it writes level 2 straight into gaps.
        addLightData(sleepData);

        List<Sleepfordata> sleepfordata = null;
        int position = 0;
        int show = 0;
        // The last minute is never visited, so it never starts or extends a run. Each group is a
        // stretch of minutes with data. Inside a group, neighbouring minutes with the same level
        // are merged into one Sleepfordata, whose count is the number of minutes.
        for (int i = 0; i < sleepData.length; i++) {
            if (i + 1 == sleepData.length) {
                continue;
            } else {
                if (sleepData[i] == -1) {
                    // A new group starts only where a -1 is followed by data. Data that begins at
                    // minute 0, with no -1 before it, is not grouped until the first such change.
                    // The finished group is stored only if it is non-empty.
                    if (sleepData[i + 1] != -1) {
                        if (sleepfordata != null) {
                            if (sleepfordata.size() > 0) {
                                sleepshow.add(sleepfordata);
                            }
                            sleepfordata = new ArrayList<>();
                        } else {
                            sleepfordata = new ArrayList<>();
                        }
                        show = 0;
                        position = 0;
                    }
                }

                //首个2a前不能有-1
                if (sleepData[i] != -1) {
                    if (sleepfordata != null) {
                        if (show == 0) {
                            Sleepfordata saveData = new Sleepfordata();
                            saveData.setIndex(sleepData[i]);
                            saveData.setBegintime(DateUtil.getCountTimeer(i));
                            saveData.setCount(1);
                            sleepfordata.add(saveData);
                            show = 1;
                        } else {
                            if (sleepfordata == null || sleepfordata.size() == 0) {
                            } else if (sleepData[i] == sleepfordata.get(position).getIndex()) {
                                sleepfordata.get(position).setEndtime(DateUtil.getCountTimeer(i));
                                sleepfordata.get(position).setCount(sleepfordata.get(position).getCount() + 1);
                            } else {
                                sleepfordata.get(position).setEndtime(DateUtil.getCountTimeer(i));

                                Sleepfordata saveData = new Sleepfordata();
                                saveData.setIndex(sleepData[i]);
                                saveData.setBegintime(DateUtil.getCountTimeer(i));
                                saveData.setCount(1);
                                sleepfordata.add(saveData);
                                position++;
                            }
                        }
                    }
                }

            }

        }
        // Runs that are open when their group ends have no end time yet. Each group's last run
        // gets begin time plus its count of minutes.
        if (sleepfordata == null || sleepfordata.size() == 0) {
            fraction_rt.setVisibility(View.GONE);
        }else{
            fraction_rt.setVisibility(View.VISIBLE);
            // The group still open when the loop ends is added here, because groups are otherwise
            // added only when the next group starts.
            sleepshow.add(sleepfordata);

            for (List<Sleepfordata> array : sleepshow) {
                Sleepfordata lastSleepfordata = array.get(array.size() - 1);
                String time = lastSleepfordata.getBegintime();
                if (!TextUtils.isEmpty(time)) {
                    lastSleepfordata.setEndtime(DateUtil.addfive_or_one(lastSleepfordata.getCount() * 1, time));
                    Log.i(TAG, "inintSleepData: "+lastSleepfordata.getEndtime());
                }
            }
        }

        // The totals are fields, so they must be reset before every rebuild, or the minutes from
        // the previous day would be added on. The tap callback below reads them later.
        duration = 0;
        DeepSleepViewduration = 0;
        LightSleepViewduration = 0;
        RemViewduration = 0;
        SoberViewduration = 0;
        // The sleep chart and its start and end label use the groups built by Utils.Getdata, while
        // the totals come from sleepshow.
        List<List<Sleepfordata>> showfor = Utils.Getdata(sleepDataList, queryDate, !isFiveMinuteData, true);

        if (sleepshow.size() != 0) {
            for (int i = 0; i < sleepshow.size(); i++) {
                for (int j = 0; j < sleepshow.get(i).size(); j++) {
                    int index = sleepshow.get(i).get(j).getIndex();
                    // Levels 0 to 3 are deep, light, awake and REM, going by the labels in the tap
                    // callback. duration counts the minutes of every level, awake included. For
                    // example, runs of 90 deep, 200 light, 20 awake and 60 REM give a duration of
                    // 370.
                    switch (index) {
                        case 0:
                            DeepSleepViewduration += sleepshow.get(i).get(j).getCount();
                            break;
                        case 1:
                            LightSleepViewduration += sleepshow.get(i).get(j).getCount();
                            break;
                        case 2:
                            SoberViewduration += sleepshow.get(i).get(j).getCount();
                            break;
                        case 3:
                            RemViewduration += sleepshow.get(i).get(j).getCount();
                            break;
                    }
                    duration += sleepshow.get(i).get(j).getCount();
                }
            }

            sleep_styletext.setText(getString(R.string.Sleep_Time));
            sleep_hourvalue.setText(DateUtil.formatHour(duration));
            fenzhongvalue.setText(DateUtil.formatMinte(duration));
            sleep_start_endtime.setText("(" + showfor.get(0).get(0).getBegintime()
                    + "-" + showfor.get(showfor.size() - 1).get(showfor.get(showfor.size() - 1).size() - 1).getEndtime() + ")");
            // Tapping a run shows its stage, length and time span. A null run, which comes when
            // the selection is cleared, restores the night's total and the overall span.
            sleep_view.setDataSource(showfor, new SleepView.Xylistener() {
                @Override
                public void ReadEcgData(Sleepfordata sleepfordata) {
                    if (sleepfordata != null) {

                        int index = sleepfordata.getIndex();
                        switch (index) {
                            case 0:
                                sleep_styletext.setText(getString(R.string.Deep_Sleep));
                                break;
                            case 1:
                                sleep_styletext.setText(getString(R.string.Light_Sleep));
                                break;
                            case 2:
                                sleep_styletext.setText(getString(R.string.Awake));
                                break;
                            case 3:
                                sleep_styletext.setText(getString(R.string.Remline));
                                break;

                        }

                        sleep_hourvalue.setText(DateUtil.formatHour(sleepfordata.getCount()));
                        fenzhongvalue.setText(DateUtil.formatMinte(sleepfordata.getCount()));
                        sleep_start_endtime.setText("(" + sleepfordata.getBegintime()
                                + "-" + sleepfordata.getEndtime() + ")");
                    } else {

                        sleep_styletext.setText(getString(R.string.Sleep_Time));
                        sleep_hourvalue.setText(DateUtil.formatHour(duration));
                        fenzhongvalue.setText(DateUtil.formatMinte(duration));
                        sleep_start_endtime.setText("(" + showfor.get(0).get(0).getBegintime()
                                + "-" + showfor.get(showfor.size() - 1).get(showfor.get(showfor.size() - 1).size() - 1).getEndtime() + ")");
                    }
                }
            }, duration);

        } else {
            // With no runs, the chart is cleared and the header shows zero and a 00:00-00:00 span.
            sleep_view.clearView();
            sleep_styletext.setText(getString(R.string.Sleep_Time));
            sleep_hourvalue.setText("0");
            fenzhongvalue.setText("0");
            sleep_start_endtime.setText("(00:00-00:00)");
        }
        allsleep_vaue.setText(DateUtil.formatHour(duration) + getString(R.string.hour) + DateUtil.formatMinte(duration) + getString(R.string.min_labeler));
        miaosu_value.setText(getResources().getString(R.string.quality_miaosu) + DateUtil.formatHour(duration) + getString(R.string.hour) + DateUtil.formatMinte(duration) + getString(R.string.min_labeler));
        shenshui_hour.setText(DateUtil.formatHour(DeepSleepViewduration));
        shenshui_min.setText(DateUtil.formatMinte(DeepSleepViewduration));
        qianshui_hour.setText(DateUtil.formatHour(LightSleepViewduration));
        qianshui_min.setText(DateUtil.formatMinte(LightSleepViewduration));
        rem_hour.setText(DateUtil.formatHour(RemViewduration));
        rem_min.setText(DateUtil.formatMinte(RemViewduration));

        DeepSleepView_vaue.setText(DateUtil.formatHour(DeepSleepViewduration) + getString(R.string.hour) + DateUtil.formatMinte(DeepSleepViewduration) + getString(R.string.min_labeler));
        LightSleepView_vaue.setText(DateUtil.formatHour(LightSleepViewduration) + getString(R.string.hour) + DateUtil.formatMinte(LightSleepViewduration) + getString(R.string.min_labeler));
        RemView_vaue.setText(DateUtil.formatHour(RemViewduration) + getString(R.string.hour) + DateUtil.formatMinte(RemViewduration) + getString(R.string.min_labeler));
        SoberView_vaue.setText(DateUtil.formatHour(SoberViewduration) + getString(R.string.hour) + DateUtil.formatMinte(SoberViewduration) + getString(R.string.min_labeler));

        DeepSleepView_view.setDataSource(DeepSleepViewduration);
        LightSleepView_view.setDataSource(LightSleepViewduration);
        RemView_view.setDataSource(RemViewduration);
        SoberView_view.setDataSource(SoberViewduration);


        List<Sleepfordata> list_allSleep = new ArrayList<>();
        // Stages with zero minutes are left out of the all-sleep ring, so it draws only stages
        // that occurred.
        if (DeepSleepViewduration != 0)
            list_allSleep.add(new Sleepfordata(DeepSleepViewduration, Color.parseColor("#C25CFF")));
        if (LightSleepViewduration != 0)
            list_allSleep.add(new Sleepfordata(LightSleepViewduration, Color.parseColor("#00CC60")));
        if (RemViewduration != 0)
            list_allSleep.add(new Sleepfordata(RemViewduration, Color.parseColor("#76C4E8")));
        if (SoberViewduration != 0)
            list_allSleep.add(new Sleepfordata(SoberViewduration, Color.parseColor("#FC7B3A")));
        allsleep_view.setDataSource(duration, list_allSleep);

        //完成度
        float goal = SharedPreferenceUtils.getFloat("zallelin_jclife_app_0KEY_Sleep_goal", 8 * 60f);
        int scoreaavg = Double.valueOf(this.duration / goal * 100).intValue();
        baifenbi_one.setText((scoreaavg >= 100) ? "100" + "%" : Double.valueOf(scoreaavg).intValue() + "%");
        // When duration is 0, these divisions give NaN. Math.round turns NaN into 0 and the int
        // cast of NaN is 0, so every share reads 0%.
        float deep = DeepSleepViewduration / (float) duration * 100;//深睡
        float qianshui = LightSleepViewduration / (float) duration * 100;//浅睡
        float rem = RemViewduration / (float) duration * 100;
        // The remainder after deep, light and REM, truncated to an int, so awake time and any
        // rounding loss end up here.
        int other = (int) (100 - (deep + qianshui + rem));
        baifenbi_two.setText((deep >= 100) ? "100" + "%" : Double.valueOf(Math.round(deep)).intValue() + "%");
        baifenbi_there.setText((qianshui >= 100) ? "100" + "%" : Double.valueOf(Math.round(qianshui)).intValue() + "%");
        baifenbi_four.setText((rem >= 100) ? "100" + "%" : Double.valueOf(Math.round(rem)).intValue() + "%");
        baifenbi_five.setText((other >= 100) ? "100" + "%" : Double.valueOf(Math.round(other)).intValue() + "%");
        if (duration == 0) {
            mubiao_two.setText("---");
            mubiao_there.setText("---");
            mubiao_four.setText("---");
            mubiao_five.setText("---");
        } else {
            // Each stage's minutes are compared with a fixed range. Below the range picks
            // arrayBp[1], inside it (bounds included) picks arrayBp[0], and above it picks
            // arrayBp[2]. The ranges are 72 to 150 for deep, 150 to 288 for light and 192 to 252
            // for REM.
            if (DeepSleepViewduration < 72) {
                mubiao_two.setText(arrayBp[1]);
            } else if (DeepSleepViewduration >= 72 && DeepSleepViewduration <= 150) {
                mubiao_two.setText(arrayBp[0]);
            } else {
                mubiao_two.setText(arrayBp[2]);
            }
            if (LightSleepViewduration < 150) {
                mubiao_there.setText(arrayBp[1]);
            } else if (LightSleepViewduration >= 150 && LightSleepViewduration <= 288) {
                mubiao_there.setText(arrayBp[0]);
            } else {
                mubiao_there.setText(arrayBp[2]);
            }
            if (RemViewduration < 192) {
                mubiao_four.setText(arrayBp[1]);
            } else if (RemViewduration >= 192 && RemViewduration <= 252) {
                mubiao_four.setText(arrayBp[0]);
            } else {
                mubiao_four.setText(arrayBp[2]);
            }
            mubiao_five.setText(arrayBp[2]);
            // Awake time under 20 minutes picks arrayBp[0], and 20 minutes or more picks
            // arrayBp[2].
            if (SoberViewduration < 20) {
                mubiao_five.setText(arrayBp[0]);
            } else {
                mubiao_five.setText(arrayBp[2]);
            }
        }
        //睡眠评分
        if (duration == 0) {
            score_value.setText("0");
        } else {
            int minute = duration;
            if (minute==0){
                score_value.setText("0");
            }else if (minute <= 5.5 * 60) {
                score_value.setText("60");
            } else if (minute >= 9 * 60) {
                score_value.setText("80");
            } else if (minute > 5.5 * 60 && minute < 7.25 * 60) {
                float score = 60 + (((minute - 5.5f * 60) / (1.75f * 60)) * 40);
                score_value.setText(Float.valueOf(score).intValue() + "");
            } else if (minute == 7.25 * 60) {
                score_value.setText("100");
            } else {
                float score = 100 - (((minute - 7.25f * 60) / (1.75f * 60)) * 20);
                score_value.setText(Float.valueOf(score).intValue() + "");
            }

        }
        //睡眠质量
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // If the current user has no stored profile, an empty one is created and saved here. This
        // means opening the fragment can write to the user table.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(userInfo);
        }
        // Three duration bands, with 330 and 540 minutes inside the middle band, pick the quality
        // texts. Gender 0 picks the first text of each pair, and any other value picks the second.
        if (duration < 5.5 * 60) { //差

            if (userInfo.getGender() == 0) {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_man));
            } else {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_female));
            }
            miaosu_zhiliang.setText(getResources().getString(R.string.quality_Poor));
        } else if (duration >= 5.5 * 60 && duration <= 9 * 60) {
            if (userInfo.getGender() == 0) {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_man));
            } else {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_female));
            }
            miaosu_zhiliang.setText(getResources().getString(R.string.quality_good));
        } else {//优
            if (userInfo.getGender() == 0) {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_man));
            } else {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_female));
            }
            miaosu_zhiliang.setText(getResources().getString(R.string.quality_general));
        }

    }

    /**
     * Only for Device1939d: fills each gap of at most 30 minutes between data minutes with level
     * 2. For example, data at minutes 200 and 221 makes minutes 201 to 220 level 2. Longer gaps
     * are left as -1, so they still split groups.
     */
    private void addLightData(int[] sleepData) {
        if (!(MyApplication.getZallelinDevice() instanceof Device1939d))
            return;
        for (int i = 0; i < sleepData.length; i++) {
            if (sleepData[i] != -1) {
                if (i == 0) {
                    continue;
                }
                if (sleepData[i - 1] == -1) {
                    int k = i - 1;
                    // Walks back from the start of the gap to the nearest minute with data. If
                    // there is none, the gap is left as it is.
                    while (k >= 0) {
                        if (sleepData[k] != -1) {
                            int gap = i - k - 1;
                            if (gap <= 30) {
                                int[] litData = new int[gap];
                                for (int j = 0; j < gap; j++) {
                                    litData[j] = 2;
                                }
                                System.arraycopy(litData, 0, sleepData, k + 1, gap);
                                Log.i(TAG, "inintSleepData: " + k);
                            }
                            break;
                        }
                        k--;
                    }

                }
            }
        }
    }

    /**
     * index is in minutes, while the pairs from getSleepTime are 5-minute slots, so each bound is
     * multiplied by 5. Both ends are inclusive, and an odd trailing entry is ignored.
     */
    private boolean isInSleep(List<Integer> sleep, int index) {
        boolean is=false;
        int sleepCount=sleep.size()/2;
        for (int i = 0; i <sleepCount ; i++) {
            int sleepStart=sleep.get(i*2);
            int sleepEnd=sleep.get(i*2+1);
            int sleepStartIndex=sleepStart*5;
            int sleepEndIndex=sleepEnd*5;
            if (index>=sleepStartIndex&&index<=sleepEndIndex){
                is=true;
                break;
            }
        }
        return is;
    }
    /**
     * Collects the windows as start and end slot pairs. Up to six empty slots (30 minutes) keep a
     * window open. The seventh empty slot closes it, with the end set to the first empty slot
     * after the data. For example, data in slots 1 and 2 followed by seven empty slots gives the
     * pair 1, 3.
     */
    private List<Integer> getSleepTime(int[] sleepRaw){
        List<Integer> sleepTime=new ArrayList<>();
        int count=0;
        int index=-1;
        for (int i = 0; i <sleepRaw.length ; i++) {
            if (sleepRaw[i]!=-1){
                if (index==-1){
                    sleepTime.add(i);
                    index=i;
                }
                count=0;
            }else{
                count++;
                if (count>6&&index!=-1){
                    sleepTime.add(i-6);
                    count=0;
                    index=-1;
                }
            }
            // A window still open at the last slot is closed there, so the list always holds an
            // even number of entries.
            if (i==sleepRaw.length-1){
                if (index!=-1){
                    sleepTime.add(i);
                }
            }
        }
        return sleepTime;
    }
    static List<SleepData> sleepDataList;
    /**
     * Returns a new list one entry longer, with data at index and later entries shifted by one. It
     * needs the static sleepDataList to be set and index to be between 0 and its size.
     */
    public static List<SleepData> insertInIndex(int index, SleepData data) {
        int npsize = sleepDataList.size() + 1;
        List<SleepData> newList = new ArrayList<>();
        for (int i = 0; i < npsize; i++) {
            if (i < index) {
                newList.add(sleepDataList.get(i));
            } else if (i == index) {
                newList.add(data);
            } else {
                newList.add(sleepDataList.get(i - 1));
            }
        }
        return newList;
    }

    /**
     * Draws the sleep heart chart from the per-interval heart array. Zero cells count as "no
     * reading" for the average, the maximum and the chart's visibility.
     */
    private void initHeartChartView(int[]hrArray,float minSleepTime,float maxSleepTime,int hrInteral){
        float maxHr = 0;
        int hrSum = 0;
        int hrCount = 0;
        float minHr = 300;
        for (int hr : hrArray) {
            if (hr!=0) {
                int hrValue = hr;
                hrSum = hrSum + hrValue;
                hrCount = hrCount + 1;
                maxHr = Math.max(maxHr, hrValue);
                minHr=Math.min(minHr,hrValue);
            }
        }
        // Integer average. For example, a sum of 650 over 10 readings gives 65. With no readings,
        // the chart is hidden and the no-data button is shown instead.
        avgHR = hrSum == 0 ? 0 : hrSum / hrCount;
        btNohr.setVisibility(hrSum == 0 ? View.VISIBLE : View.GONE);
        LineChartViewSleepHeartChart.setVisibility(hrSum == 0 ? View.GONE : View.VISIBLE);
        btAvgSleepHR.setText(String.format(getString(R.string.avg_sleep_heart), avgHR) + getString(R.string.hr_laber));
        // Rounds the maximum up to the next multiple of 10, so 87 becomes 90 while 90 stays. The y
        // axis then goes up to that value plus 10.
        if (maxHr % 10 != 0) {
            maxHr = ((int)maxHr/10+1)*10;
        }
        LineChartView chartView = LineChartViewSleepHeartChart;
        int xCount=24*60/hrInteral;
        // Converts 5-minute slot numbers into chart x positions in interval units, with two slots
        // of margin on each side. For example, a sleep window from slot 120 to 200 with a
        // 10-minute interval gives x from 59 to 101.
        float hrCountInterval=5.0f/hrInteral;
        ChartDataUtil.initDataSleepChartView(chartView, -1, maxHr+10, xCount, 0, (maxSleepTime + 2)*hrCountInterval, (minSleepTime - 2)*hrCountInterval);
        chartView.setLineChartData(ChartDataUtil.getSleepHeartDayChart(getActivity(), hrArray, mFace,hrInteral,maxHr, getActivity()));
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
        // Releases the ButterKnife view bindings, because the view is gone but the fragment may
        // live on.
        unbinder.unbind();
    }


    /**
     * Passes the URI to the listener if one is set, and does nothing otherwise.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Rebuilds the detail list from the start. detailTitle_array sets the count, so
     * detailLimit_array and contentArray need at least as many entries.
     */
    private void addSleepDetail() {
        sleepDetailArray.clear();
        for (int i = 0; i < detailTitle_array.length; i++) {
            SleepDetail sleepDetail = new SleepDetail();
            sleepDetail.setTitle(detailTitle_array[i]);
            sleepDetail.setContent(contentArray[i]);
            sleepDetail.setLimit(detailLimit_array[i]);
            sleepDetailArray.add(sleepDetail);
        }
    }


    /**
     * Minute totals for the whole night and for each stage. inintSleepData resets and fills them,
     * and the sleep view's tap callback reads them back.
     */
    int duration = 0;
    int DeepSleepViewduration = 0;
    int LightSleepViewduration = 0;
    int RemViewduration = 0;
    int SoberViewduration = 0;
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    private void init() {
        // The custom typeface is loaded for every locale except Russian. For Russian, mFace stays
        // null when it is passed to the chart.
        if (!Utils.IsRussian(getActivity())) {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        }
        String yesterdayDate;
        if (TextUtils.isEmpty(mParam1)){
            yesterdayDate=DateUtil.getDefaultFormatTime(new Date());
        }else{
            yesterdayDate=mParam1;
        }
        // The view starts on the day before the given date, or the day before today if none was
        // given. initData depends on this value.
        queryDate=DateUtil.getYesterdayDateString(yesterdayDate);
    }



    @Override
    public void shoot(ViewGroup swipeLayout, ViewGroup llSleepUp) {
        super.shoot(swipeLayout, llSleepUp);
        // Shares a capture of the scroll view's content together with the two layouts passed in.
        ScreenUtils.shareFile(getActivity(),NestedScrollView,swipeLayout,llSleepUp);
    }
}
