/*
 * Shows one day of heart-rate history. It loads that day's HeartData records, works out the
 * average, minimum and maximum, counts readings per heart-rate zone, and draws a per-minute line
 * chart. init runs once from onCreateView after binding, sets queryDate from the argument (or
 * today) and calls initData, which rebuilds every view from queryDate. The previous and next
 * buttons move queryDate by one day and call initData again. queryDate and heartDataList are the
 * state that the click handler, the chart and the detail dialog share, and the zone counts feed
 * both the range list and the text report.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.adapter.HistoryHeartRangeAdapter;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.HeatDetailDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

public class HeartHistoryDayFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final java.lang.String TAG = "HeartHistoryDayFragment";

    @BindView(R.id.bt_sleep_week_pre)
    ImageView btSleepWeekPre;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.bt_sleep_week_next)
    ImageView btSleepWeekNext;
    @BindView(R.id.iv_hr_levelHr_general)
    ImageView ivHrLevelHrGeneral;
    @BindView(R.id.iv_hr_levelHr_good)
    ImageView ivHrLevelHrGood;
    @BindView(R.id.iv_hr_levelHr_excellent)
    ImageView ivHrLevelHrExcellent;
    @BindView(R.id.iv_hr_levelHr_tooHigh)
    ImageView ivHrLevelHrTooHigh;
    @BindView(R.id.LineChartView_heart_day)
    LineChartView LineChartViewHeartDay;
    @BindView(R.id.bt_total_day)
    Button btTotalDay;
    @BindView(R.id.LineChartView_heart)
    RecyclerView RecyclerViewHeartDayTotal;
    @BindView(R.id.bt_heart_range)
    Button btHeartRange;
    @BindView(R.id.RecyclerView_heartRange)
    RecyclerView RecyclerViewHeartRange;
    @BindView(R.id.bt_heart_report)
    Button btHeartReport;
    @BindView(R.id.tv_noData)
    Button tvNoData;
    Unbinder unbinder;
    @BindView(R.id.tv_result)
    TextView tvResult;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private List<String> listContent;
    private HistoryShowAdapter historyShowAdapter;
    private Typeface mFace;
    private String queryDate;
    public HeartHistoryDayFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the day string under ARG_PARAM1. onCreate reads it back into mParam1, and init falls
     * back to today when it is empty or null.
     */
    public static HeartHistoryDayFragment newInstance(String param1) {
        HeartHistoryDayFragment fragment = new HeartHistoryDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_heart_history_day, container, false);
        // Binding must happen before init, because init and initData write to the bound views and
        // read the bound tip strings.
        unbinder = ButterKnife.bind(this, view);

        init();;
        return view;
    }

    private void init() {
        // The font is loaded only when Utils.IsRussian is false. Otherwise mFace stays null and is
        // passed to the chart builder as null.
        if (!Utils.IsRussian(getActivity()))  mFace= Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        String day=mParam1;
        if (TextUtils.isEmpty(mParam1)){
            day= DateUtil.getDefaultFormatTime(new Date());
        }
        queryDate=day;
        heartDataList= HeartDataDaoManager.queryDayData(day);
        FlexboxLayoutManager directionFlexboxLayoutManager=new FlexboxLayoutManager(getActivity());
        // The three labels match, in order, the three values initData later passes to setStepData:
        // average, minimum, maximum.
        listContent = new ArrayList<>();
        listContent.add(getString(R.string.avg_hr));
        listContent.add(getString(R.string.Minimum_HR));
        listContent.add(getString(R.string.Maximum_HR));
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHeartDayTotal.setAdapter(historyShowAdapter);
        RecyclerViewHeartDayTotal.setLayoutManager(directionFlexboxLayoutManager);
        initData();

    }

    /**
     * Reads the first five entries, one per zone, and passes their sum to the adapter along with
     * the counts; for example {2,10,30,5,1} gives a total of 48.
     */
    private void initHeartRange(int[] ranges) {
        int total=0;
        for (int i=0;i<5;i++){
            total=total+ranges[i];
        }

        HistoryHeartRangeAdapter heartRangeAdapter = new HistoryHeartRangeAdapter(getActivity(), ranges,total);
        // Vertical scrolling is turned off so the list lays out all its rows inside the enclosing
        // layout instead of scrolling by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHeartRange.setAdapter(heartRangeAdapter);
        RecyclerViewHeartRange.setLayoutManager(linearLayoutManager);
    }

    private void getHeartReport(int[] ranges,int dataSize) {

        // Zone counts are read by index 0 to 4 under these names and compared below as raw reading
        // counts, not percentages.
        float hrTooHigh = ranges[0];
        float hrGeneral = ranges[1];
        float hrGood = ranges[2];
        float hrExcellent = ranges[3];
        float hrOutstanding = ranges[4];

        String reportType=heartTips0;
        // All four icons are hidden first so that at most one branch shows its icon. When no
        // branch matches and dataSize is 0, none is shown and the text stays heartTips0.
        ivHrLevelHrTooHigh.setVisibility(View.INVISIBLE);
        ivHrLevelHrExcellent.setVisibility(View.INVISIBLE);
        ivHrLevelHrGood.setVisibility(View.INVISIBLE);
        ivHrLevelHrGeneral.setVisibility(View.INVISIBLE);
        // Branches are tried top-down and the first match wins. For example {0,0,25,0,0} fails
        // every test here and then matches hrGood in 20..30, giving heartTips2. {0,40,0,0,0} falls
        // through to the third test, because 40 > 30, giving heartTips1.
        if (hrOutstanding > 5f || (hrExcellent+ hrOutstanding) > 20f || hrExcellent > 20f) {
            reportType=heartTips3;
            ivHrLevelHrTooHigh.setVisibility(View.VISIBLE);
        } else if ((hrGood >= 20f && hrGood <= 30f) || (hrExcellent >= 10 && hrExcellent <= 20) || (hrOutstanding > 0f && hrOutstanding <= 5f && (hrExcellent + hrOutstanding) > 2f)||(hrGood+hrExcellent)>=20f) {
            reportType=heartTips2;
            ivHrLevelHrExcellent.setVisibility(View.VISIBLE);
        }else if((hrExcellent>0f&&hrExcellent<10f&&(hrExcellent+hrGood)>2f)||(hrGood>5f&&hrGood<20f)||(hrGeneral+hrGood+hrExcellent)>30f){
            reportType=heartTips1;
            ivHrLevelHrGood.setVisibility(View.VISIBLE);
        }else if(dataSize!=0){
            ivHrLevelHrGeneral.setVisibility(View.VISIBLE);
        }
        tvResult.setText(reportType);
        if (dataSize==0)getString(R.string.No_data);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Clicks on the four views arrive here through the generated binding's listeners.
     */
    @OnClick({R.id.bt_sleep_week_pre, R.id.iv_hr_detail, R.id.bt_sleep_week_next, R.id.bt_heart_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_week_pre:
                // DateUtil returns the neighbouring day's string, and initData then redraws
                // everything for that day.
                queryDate= DateUtil.getYesterdayDateString(queryDate);
                initData();
                break;
            case R.id.bt_sleep_week_next:
                queryDate=DateUtil.getTomorrowDateString(queryDate);
                initData();
                break;
            case R.id.bt_heart_range:
                startActivity(HeartTipsActivity.class,"TipsType", 4);
                break;
            case R.id.iv_hr_detail:
                showHrDetail();
                break;
        }
    }

    private void showHrDetail() {
        // The dialog gets the heartDataList that initData last loaded for queryDate, plus the same
        // display date shown on the date button.
        HeatDetailDialog heartDetailDialog=new HeatDetailDialog(getContext(),heartDataList, DateUtil.getShowDay(getActivity(),queryDate),R.style.zallelinDialog_style);
        heartDetailDialog.show();
    }

    private void initData() {
        btSleepWeekDate.setText(DateUtil.getShowDay(getActivity(),queryDate));
        String defu= DateUtil.getDefaultFormatTime(new Date());
        // Disables the next button when queryDate equals today's default-format string, so the
        // user cannot step past today. This works only while queryDate uses the same format as
        // getDefaultFormatTime.
        btSleepWeekNext.setEnabled(!queryDate.equals(defu));
        heartDataList=HeartDataDaoManager.queryDayData(queryDate);
        String userId= NetWorkUtil.getUserId();
        UserInfo infoByUid = UserInfoDaoManager.getUserByUid(userId);
        // When the current user has no stored UserInfo, a new record holding only the user id is
        // inserted so the lookup finds it next time.
        if (infoByUid==null){
            infoByUid=new UserInfo();
            infoByUid.setUserId(userId);
            UserInfoDaoManager.insertUser(infoByUid);
        }
        // Takes the text before the first '-' of the birthday as the year. Integer.parseInt throws
        // NumberFormatException if that text is not a number.
        int birthdayTime= Integer.parseInt(infoByUid.getBirthday().split("-")[0]);
        int year= Calendar.getInstance().get(Calendar.YEAR);
        int[] heartLevel=new int[5];

        int successMinuteCount=0;
        int hrSum=0;
        int hrMax=0;
        // 300 acts as a sentinel above any expected reading. If it survives the loop, no nonzero
        // reading was seen and the minimum is shown as 0.
        int hrMin=300;
        // This first pass counts and sums every nonzero reading without checking minute bounds, so
        // the summary figures can include records that the chart pass skips.
        for (int i=0;i<heartDataList.size();i++){
            HeartData heartData= heartDataList.get(i);
            int mIndex= DateUtil.getMIndex(heartData.getTime(),queryDate.split(" ")[0]+" 00:00:00",1);
            int heart= heartData.getHeart() ;
            if (heart!=0){
                successMinuteCount++;
                hrSum=hrSum+heart;
                hrMax=Math.max(hrMax,heart);
                hrMin=Math.min(hrMin,heart);
            }
        }
        // one slot per minute of the day
        int[] heartValueData=new int[180*8];

        int maxHr= HealthDataUtils.getMaxHr();
        // The second pass puts each nonzero reading into its minute slot and zone. Records before
        // midnight of queryDate (negative index) are skipped, and the loop stops at the first
        // index of 1440 or more, which relies on the list being in time order.
        for (int i=0;i<heartDataList.size();i++){

            HeartData heartData= heartDataList.get(i);
            int mIndex= DateUtil.getMIndex(heartData.getTime(),queryDate.split(" ")[0]+" 00:00:00",1);
            if (mIndex<0)continue;
            if (mIndex>=1440)break;
            int heart= heartData.getHeart() ;
            if (heart!=0){
                // The returned zone is used directly as an index into heartLevel, so it must be 0
                // to 4.
                int currLevel=HealthDataUtils.getHeartRange(heart,maxHr);
                heartLevel[currLevel]++;

                // A later record in the same minute overwrites an earlier one.
                heartValueData[mIndex]=heart;
            }
        }

        initHeartRange(heartLevel);
        getHeartReport(heartLevel,successMinuteCount);
        tvNoData.setVisibility(successMinuteCount==0?View.VISIBLE:View.GONE);
        List<String> stringList=new ArrayList<>();

        // Integer division truncates the average; for example, a sum of 215 over 3 readings gives
        // 71.
        int hrAg=successMinuteCount==0?0:hrSum/successMinuteCount;
        stringList.add(hrAg+" "+getString(R.string.hr_laber));
        int min= hrMin==300?0:hrMin;
        stringList.add(min+" "+getString(R.string.hr_laber));
        stringList.add(hrMax+" "+getString(R.string.hr_laber));
        historyShowAdapter.setStepData(stringList);
        // Rounds the maximum up to a multiple of 10 for the chart's top. For example 137 becomes
        // 140 and 140 stays 140, and the y range then ends 10 higher.
        int maxHrD=hrMax%10 ==0?hrMax:(hrMax/10+1)*10;
        if (successMinuteCount==0){
            LineChartViewHeartDay.setVisibility(View.INVISIBLE);
        }else {
            Log.i(TAG, "initData: ");
            LineChartViewHeartDay.setVisibility(View.VISIBLE);
            ChartDataUtil.initDataChartView(LineChartViewHeartDay,-0.5f,(float)maxHrD+10,1440,40);
            LineChartViewHeartDay.setLineChartData(ChartDataUtil.getHistoryHeartDayChart(getActivity(), heartValueData, mFace, 0, (float) maxHrD));
        }
    }

    /**
     * onButtonPressed forwards a Uri through this when mListener is non-null, and onDetach clears
     * mListener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    /**
     * These resource fields are filled by the generated binding in its constructor, before init
     * reads them.
     */
    @BindArray(R.array.color_heartReport_array)
    int[] heartReportColor;
    @BindString(R.string.heart_tips_0)
    String heartTips0;
    @BindString(R.string.heart_tips_1)
    String heartTips1;
    @BindString(R.string.heart_tips_2)
    String heartTips2;
    @BindString(R.string.heart_tips_3)
    String heartTips3;
    /**
     * Holds the records for queryDate. It is replaced on each initData and read by showHrDetail.
     */
    private List<HeartData> heartDataList;
}
