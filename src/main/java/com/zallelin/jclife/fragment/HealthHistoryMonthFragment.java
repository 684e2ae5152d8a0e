/*
 * Shows one month of a single health measurement as a chart, a summary row and a per-day list; an
 * integer type picks the measurement, where 1 reads the blood-pressure fields and 0 and 2 read the
 * HRV and pressure fields. newInstance stores the type in the arguments, onCreate reads it back,
 * and onCreateView binds the views and runs init, which sets up the lists and loads the current
 * month through updateDate. updateDate queries the month's records on an IO thread and groups them
 * into per-day maps and a four-slot level count held in fields. Then, on the main thread, it draws
 * either the line chart or, for blood pressure, the pie chart and legend, and fills the day list.
 * A new load or view teardown drops any pending query through the shared CompositeDisposable.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.BpWeekAdapter;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.adapter.HrvYearDataAdapter;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HealthShowData;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HealthHistoryMonthFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HealthHistoryMonthFragment extends BaseFragment {
    private static final String TAG = "HealthHistoryMonthFragm";
    /**
     * Bundle key under which newInstance stores the data type that onCreate reads back into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.lineChartView_health_month)
    LineChartView lineChartViewHealthMonth;

    @BindView(R.id.PieChartView_history)
    PieChartView PieChartViewHistory;
    @BindView(R.id.ConstraintLayout_bp)
    ConstraintLayout ConstraintLayoutBp;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.tv_bp_normal)
    TextView tvBpNormal;
    @BindView(R.id.tv_bp_low)
    TextView tvBpLow;
    @BindView(R.id.tv_bp_high)
    TextView tvBpHigh;
    @BindView(R.id.tv_bp_error)
    TextView tvBpError;
    @BindView(R.id.tv_count_normal)
    TextView tvCountNormal;
    @BindView(R.id.tv_count_low)
    TextView tvCountLow;
    @BindView(R.id.tv_count_high)
    TextView tvCountHigh;
    @BindView(R.id.tv_count_error)
    TextView tvCountError;
    Unbinder unbinder;
    @BindArray(R.array.string_bp_array)
    String[] arrayBp;
    @BindArray(R.array.bp_color_arrays)
    int[] bpColorArray;
    @BindArray(R.array.string_hrv_array)
    String[] arrayHrvString;
    @BindArray(R.array.health_blood)
    String[] arrayBlood;
    @BindArray(R.array.health_hrv)
    String[] arrayHrv;
    @BindArray(R.array.health_pressure)
    String[] arrayPressure;
    @BindArray(R.array.string_pressure_array)
    String[] arrayStressString;
    @BindArray(R.array.color_hrv_array)
    int[] hrvColorArray;
    @BindArray(R.array.stress_color_arrays)
    int[] stressColorArray;
    /**
     * Maps a day string (the date part of each record's time) to that day's nonzero readings for
     * the non-blood-pressure types; cleared and refilled on the IO thread under its own lock, then
     * read on the main thread to draw the line chart and day list.
     */
    private  HashMap<String, List<Integer>> dateHashMap=new HashMap<>();
    /**
     * Maps a day string to that day's blood-pressure readings whose systolic and diastolic values
     * are both nonzero; rebuilt on every load by initBpData.
     */
    HashMap<String,List<BpValue>> dateBpHashMap=new HashMap<>();
    /**
     * Level colors and level names for the current type, picked by initText; index i lines up with
     * statusArray[i].
     */
    int[] dataColorArray;
    String[] dataTextArray;
    /**
     * Data type from the arguments: 0, 1 or 2 select the matching arrays in initText and
     * setListContent, and 1 also switches every draw step to the blood-pressure path.
     */
    private int mParam1;
    private String mParam2;
    /**
     * Per-day lowest-diastolic and highest-systolic readings, newest day first, shown in the
     * blood-pressure list.
     */
    private List<BpValue> bpValueList;
    private Typeface mFace;
    private OnFragmentInteractionListener mListener;
    /**
     * Records returned by the last month query; its size is the count shown in the blood-pressure
     * summary.
     */
    List<HealthData> healthDataList;
    /**
     * Holds the reading with the highest systolic value, and the next field the reading with the
     * lowest diastolic value, in the month; they may be two different records, and both stay null
     * when no reading has both values.
     */
    HealthData maxHealthData = null;
    HealthData minHealthData = null;
    private HistoryShowAdapter historyShowAdapter;
    /**
     * First record of the query result, or an empty HealthData when the month has none; its values
     * fill the pie chart's last-time text.
     */
    private HealthData lastHealthData;
    /**
     * Day strings of the month being shown; the first and last bound the query and every entry is
     * looked up in the per-day maps, so they must use the same format as the date part of a
     * record's time.
     */
    private String[] monthArray;
    private boolean isBusy;
    private ArrayList<String> listContent;
    /**
     * Count of records per level, four slots, recreated on each load, so every level index
     * returned by ResolveData must be 0 to 3.
     */
    int[] statusArray;
    /**
     * Holds the running query's subscription so updateDate and onDestroyView can drop it; clear()
     * leaves the container usable for the next load.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    public HealthHistoryMonthFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HealthHistoryMonthFragment.
     */
    public static HealthHistoryMonthFragment newInstance(int dataType) {
        // Only the data type goes into the arguments, so a fragment recreated from its arguments
        // shows the same type.
        HealthHistoryMonthFragment fragment = new HealthHistoryMonthFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, dataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays 0 and the fragment shows type 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_history_month, container, false);
        // Views and resource arrays must be bound before init, which reads them; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }
    private void init() {
        // Typeface loaded once here and used for both center texts of the pie chart.
        mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        // setListContent must run before the adapter is created, because the adapter is handed
        // listContent.
        setListContent();
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(flexboxLayoutManager);
        // Vertical scrolling is turned off, so the day list does not scroll on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // The list itself never scrolls vertically
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerViewHistory.setLayoutManager(layoutManager);
        // Dark gray divider drawn between day rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        ColorDrawable colorDrawable=new ColorDrawable();
        colorDrawable.setColor(Color.DKGRAY);
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);
        // Converts the first value from DateUtil.getThisMonth to the year-month string that
        // updateDate splits.
        String showWeek = getShowDate(DateUtil.getThisMonth()[0]);
        // initText must run before updateDate: the draw steps index dataColorArray and
        // dataTextArray, which stay null for a type other than 0, 1 or 2.
        initText();
        updateDate(showWeek, mParam1);
    }

    private void initText() {
        switch (mParam1) {
            case 0:
                dataColorArray=hrvColorArray;
                dataTextArray=arrayHrvString;
                break;
            case 1:
                dataColorArray=bpColorArray;
                dataTextArray=arrayBp;
                break;
            case 2:
                dataColorArray=stressColorArray;
                dataTextArray=arrayStressString;
                break;
        }
    }
    private void setListContent() {

        // A fresh list on each call; for a type outside 0 to 2 it stays empty.
        listContent=new ArrayList<>();
        switch (mParam1){
            case 0:
                listContent.addAll(Arrays.asList(arrayHrv));
                break;
            case 1:
                listContent.addAll(Arrays.asList(arrayBlood));
                break;
            case 2:
                listContent.addAll(Arrays.asList(arrayPressure));
                break;
        }
    }
    // yyyy-MM-dd -> yyyy-MM
    private String getShowDate(String date) {
        getResources().getConfiguration().locale.getLanguage();
        return DateUtil.getFormatTimeString(DateUtil.getDateLong(date), "yyyy-MM");
    }

    public void onButtonPressed(Uri uri) {
        // Forwards the uri only when a listener is set; onDetach clears it.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
     @Override
     public void updateDate(String date, int dataType) {
        // A previous query still running is dropped; its maps are refilled below.
        compositeDisposable.clear();
        // date is expected as year-month, like the string from getShowDate, so time[0] is the year
        // and time[1] the month.
        final String[] time = date.split("-");
        // Blood pressure shows the pie-chart block and hides the line chart; every other type does
        // the reverse.
        ConstraintLayoutBp.setVisibility(dataType==1?View.VISIBLE:View.GONE);
        lineChartViewHealthMonth.setVisibility(dataType==1?View.GONE:View.VISIBLE);
        // The month number is reduced by one before DateUtil.getMonth, so "05" is passed as 4.
        monthArray = DateUtil.getMonth(Integer.valueOf(time[0]), Integer.valueOf(time[1]) - 1);
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The lock on dateHashMap keeps two overlapping loads from clearing and filling
                // the shared fields at the same time; the main-thread draw reads them after
                // onComplete.
                synchronized (dateHashMap) {
                    dateHashMap.clear();
                    // The range runs from the start of the first day to the last second of the
                    // last day in monthArray.
                    healthDataList = HealthDataDaoManager.queryDayData((monthArray[0]) + " 00:00:00", (monthArray[monthArray.length - 1]) + " 23:59:59");
                    // Index 0 is the record the pie chart reports as the last one; an empty month
                    // falls back to a blank HealthData so the later reads have an object.
                    lastHealthData = healthDataList.size() == 0 ? new HealthData() : healthDataList.get(0);
                    initHealthData(healthDataList, dataType);
                }
                // Only completion is emitted and no items are sent, so onNext is never reached.
                emitter.onComplete();
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets the next updateDate or onDestroyView
                        // cancel this load.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Integer hashMap) {
                        Log.i(TAG, "onNext: " +hashMap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading dialog is closed, but charts and lists keep their
                        // previous content.
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // The draw path is chosen by mParam1 while the data was grouped by the
                        // dataType argument; the two must name the same type for the drawn maps to
                        // be the filled ones.
                        if (mParam1 == 1) {
                            setWeekBpChartViewData();
                        } else {
                            setWeekChartViewData();
                        }
                        // The day list is built after the chart, from the same maps.
                        initRecyclerViewHistory();
                        isBusy = false;
                    }
                });
    }




    /**
     * Draws the line chart of daily averages from dateHashMap and sets the average, maximum and
     * minimum shown in the summary row.
     */
    private void setWeekChartViewData() {
        int maxValue = 0;
        // 300 is a sentinel above any expected reading; if it survives, no value was seen and the
        // minimum is shown as 0.
        int minValue = 300, avgValue = 0, allValue = 0;
        int weekSize = 0;
        HashMap<String,Integer> dateAvgHashMap=new HashMap<>();
        for (String name : monthArray) {
            List<Integer> dateList = dateHashMap.get(name);
            if (dateList != null) {
                weekSize += dateList.size();
                int dayAllValue = 0;
                for (int value : dateList) {
                    maxValue = Math.max(value, maxValue);
                    minValue = Math.min(value, minValue);
                    dayAllValue += value;
                }
                // The day average uses integer division: readings 70 and 75 give 72.
                dateAvgHashMap.put(name, dayAllValue / dateList.size());
                allValue += dayAllValue;
            }
        }
        // Rounds the top of the axis up to the next multiple of ten, always above the maximum: 87
        // gives 90, 90 gives 100, and an empty month gives 10.
        int chartMaxValue = (maxValue/10+1)*10;
        ChartDataUtil.initDataChartView(lineChartViewHealthMonth,  -0.5f, chartMaxValue + 5, monthArray.length, 0);
        LineChartData lineChartData = ChartDataUtil.getHealthWeekLineChart(getActivity(), dateAvgHashMap,chartMaxValue, monthArray);
        lineChartViewHealthMonth.setLineChartData(lineChartData);
        // The overall average is taken over all readings, not over daily averages: readings [60]
        // and [80, 90] give 230 / 3 = 76, not 72. Zero readings give 0 instead of dividing by
        // zero.
        avgValue = weekSize == 0 ? 0 : (int) (allValue / weekSize);
        List<String> stringList = new ArrayList<>();
        stringList.add(avgValue + "");
        stringList.add(maxValue + "");
        stringList.add((minValue == 300 ? 0 : minValue) + "");
        historyShowAdapter.setStepData(stringList);
    }

    /**
     * Fills the day list. Blood pressure uses the sorted bpValueList; other types get one row per
     * day of monthArray that has readings, in monthArray order, with that day's highest and lowest
     * value.
     */
    private void initRecyclerViewHistory() {
        if (mParam1 == 1) {
            BpWeekAdapter bpWeekAdapter = new BpWeekAdapter(bpValueList);
            RecyclerViewHistory.setAdapter(bpWeekAdapter);
        } else {
            List<HealthShowData> healthShowDataList=new ArrayList<>();
            for (String name : monthArray) {
                List<Integer> dateList = dateHashMap.get(name);
                if (dateList != null) {
                    // Each day starts from the same sentinels; a day present in the map has at
                    // least one reading, so both are replaced.
                    int minValue=300,maxValue =0;
                    for (int value : dateList) {
                        maxValue = Math.max(value, maxValue);
                        minValue = Math.min(value, minValue);
                    }
                    HealthShowData healthShowData=new HealthShowData();
                    healthShowData.setTime(DateUtil.getShowDay(getContext(),name));
                    // Row label: type 0 uses the HRV string, any other type the stress string.
                    healthShowData.setContent(getString(mParam1==0?R.string.hrv:R.string.stress));
                    healthShowData.setMaxValue(maxValue);
                    healthShowData.setMinValue(minValue);
                    healthShowDataList.add(healthShowData);
                }
            }
            HrvYearDataAdapter hrvYearDataAdapter=new HrvYearDataAdapter(healthShowDataList);
            RecyclerViewHistory.setAdapter(hrvYearDataAdapter);
        }

    }

    /**
     * statusArray is recreated before grouping so each load counts from zero.
     */
    private void initHealthData(List<HealthData> healthDataList, int dataType) {
        statusArray = new int[4];
        if (dataType == 1) {
            initBpData(healthDataList);
        } else{
            initHealthOtherData(healthDataList, dataType);
        }
    }

    private void initHealthOtherData(List<HealthData> healthDataList, int dataType) {
        // Every record is counted in statusArray by its level, even one whose value is later
        // skipped as 0.
        for (HealthData healthData : healthDataList) {
            String[] dateArray = healthData.getTime().split(" ");
            String date = dateArray[0];//yyyy-MM-dd
            if (dataType == 0) {
                statusArray[ResolveData.getHrvLevel(healthData.getHrv())]+=1;
            } else if (dataType == 2) {
                statusArray[ResolveData.getStressLevel(healthData.getPressure())]+=1;
            }
            List<Integer> value=dateHashMap.get(date);
            // A zero value is left out of the day list, so a day with only zero values gets no
            // entry, no chart point and no row.
            int data= ResolveData.getData(healthData,dataType);
            if (data!=0) {
                if (value==null){
                    value=new ArrayList<>();
                }
                value.add(data);
                dateHashMap.put(date,value);
            }

        }

    }

    /**
     * Groups readings by day, counts levels and tracks the month's extreme records, then builds
     * the list data.
     */
    private void initBpData(List<HealthData> healthDataList) {
        maxHealthData = null;
        minHealthData = null;
        int min = 300, max = 0;
        dateBpHashMap.clear();
        for (HealthData healthData : healthDataList) {
            String[] dateArray = healthData.getTime().split(" ");
            String date = dateArray[0];//yyyy-MM-dd
            List<BpValue> bpValueList1=dateBpHashMap.get(date);
            int highBpValue=healthData.getHighBloodPressure();
            int lowBpValue=healthData.getLowBloodPressure();
            // A reading counts only when both values are nonzero; others are left out of levels,
            // days and extremes.
            if (highBpValue!=0&&lowBpValue!=0){
                int level = ResolveData.getBPStatus(highBpValue, lowBpValue);
                statusArray[level]+=1;
                if (bpValueList1==null){
                    bpValueList1=new ArrayList<>();
                }
                BpValue bpValue1 = new BpValue(highBpValue, lowBpValue );
                bpValue1.setDate(date);
                bpValueList1.add(bpValue1);
                dateBpHashMap.put(date,bpValueList1);
                // Strict comparisons keep the first record on ties. The highest systolic and
                // lowest diastolic are tracked apart: for 150/95 and 120/70 the maximum is 150/95
                // and the minimum 120/70.
                if (highBpValue > max) {
                    max = highBpValue;
                    maxHealthData = healthData;
                }
                if (lowBpValue < min) {
                    min = lowBpValue;
                    minHealthData = healthData;
                }
            }
        }
        getBpRecycleViewData();
    }

    /**
     * For each day, picks the reading with the highest systolic value and the one with the lowest
     * diastolic value, adding the minimum first and then the maximum; one reading holding both is
     * added twice. HashMap order is unspecified, so the list is sorted afterwards.
     */
    private void getBpRecycleViewData() {
        bpValueList =new ArrayList<>();
        for (Map.Entry<String, List<BpValue>> entry : dateBpHashMap.entrySet()) {
            BpValue maxBp = null;
            BpValue minBp = null;
            int min = 300, max = 0;
            for (BpValue bpValue : entry.getValue()) {
                int lowBp = bpValue.getLowValue();
                int highBp = bpValue.getHighValue();
                if (highBp > max) {
                    max = highBp;
                    maxBp = bpValue;
                }
                if (lowBp < min) {
                    min = lowBp;
                    minBp = bpValue;
                }
            }
            bpValueList.add(minBp);
            bpValueList.add(maxBp);
        }
        // The comparator returns 1 when o1 is earlier, so later days come first; equal days
        // compare 0 and, as Collections.sort is stable, the minimum stays before the maximum.
        Collections.sort(bpValueList, new Comparator<BpValue>() {
            @Override
            public int compare(BpValue o1, BpValue o2) {
                Date date1 = DateUtil.String2Date(o1.getDate(), "yy.MM.dd");
                Date date2 = DateUtil.String2Date(o2.getDate(), "yy.MM.dd");
                if (date1.before(date2)) {
                    return 1;
                }
                if (date2.before(date1)) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * Sets the pie chart of level counts with its legend and center text, then the summary row,
     * from statusArray, dataColorArray, dataTextArray and lastHealthData.
     */
    private void setWeekBpChartViewData() {
        HashMap<String,BpValue> dateBpHashMap1=new HashMap<>();
        for (String name : monthArray) {
            List<BpValue> bpValues = dateBpHashMap.get(name);
            if (bpValues != null) {
                int valueSize=bpValues.size();
                int dayAllHigh=0;
                int dayAllLow=0;
                for (BpValue bpValue:bpValues){
                    dayAllHigh+=bpValue.getHighValue();
                    dayAllLow+=bpValue.getLowValue();

                }
                int avgHigh= dayAllHigh/bpValues.size();
                int avgLow=dayAllLow/bpValues.size();
                dateBpHashMap1.put(name,new BpValue(avgHigh,avgLow));
            }
        }
        List<ArcValue> arcValues = new ArrayList<>();
        // Adds one arc per level with a nonzero count, in that level's color: counts 5, 0, 2, 0
        // give two arcs, for levels 0 and 2.
        for (int i = 0; i < statusArray.length; i++) {
            int value=statusArray[i];
            if (value!=0){
                arcValues.add(new ArcValue(value,dataColorArray[i]));
            }
        }
        // Legend labels and counts show all four levels, including those without an arc.
        tvBpNormal.setText(dataTextArray[0]);
        tvBpLow.setText(dataTextArray[1]);
        tvBpHigh.setText(dataTextArray[2]);
        tvBpError.setText(dataTextArray[3]);
        tvBpNormal.setTextColor(dataColorArray[0]);
        tvBpLow.setTextColor(dataColorArray[1]);
        tvBpHigh.setTextColor(dataColorArray[2]);
        tvBpError.setTextColor(dataColorArray[3]);

        tvCountNormal.setText(String.valueOf(statusArray[0]));
        tvCountLow.setText(String.valueOf(statusArray[1]));
        tvCountHigh.setText(String.valueOf(statusArray[2]));
        tvCountError.setText(String.valueOf(statusArray[3]));

        PieChartData pieChartData = new PieChartData(arcValues);
        // Labels show only for a selected arc when there is data; the flag is set before the
        // placeholder arc is added, so it stays off for the empty chart.
        pieChartData.setHasLabelsOnlyForSelected(arcValues.size()!=0);
        if (arcValues.size()==0){
            pieChartData.setCenterText1(getString(R.string.No_data));
            // With no data, a single arc of value 1 in the hint color fills the ring behind the
            // no-data text.
            arcValues.add(new ArcValue( 1,getResources().getColor(R.color.history_data_hint)).setArcSpacing(0));
        }else {
            // With data, the center shows the last-reading text. For types 0 and 2, its color and
            // an extra line with the level name come from that reading's level; blood pressure
            // uses the plain text color.
            String s = ResolveData.getLastDataString(lastHealthData, mParam1);
            String last = "";
            int color=-1;
            if (mParam1==2){
               int position=ResolveData.getStressLevel(lastHealthData.getPressure());
               Log.i(TAG, "setWeekBpChartViewData: "+lastHealthData.getTime());
               color =dataColorArray[position];
               last = "\n"+dataTextArray[position];
            }else  if (mParam1==0){
                int position=ResolveData.getHrvLevel(lastHealthData.getHrv());
                color =dataColorArray[position];
                last = "\n"+dataTextArray[position];
            }else if (mParam1 == 1) {
                color=getResources().getColor(R.color.style_text_color);
            }
            pieChartData.setCenterText1(getString(R.string.The_last_time));
            pieChartData.setCenterText2Color(color);
            pieChartData.setCenterText2FontSize(12);
            pieChartData.setCenterText2(s + last);
        }
        pieChartData.setHasCenterCircle(true);
        pieChartData.setCenterText1Color(getResources().getColor(R.color.style_text_color));
        pieChartData.setCenterText1Typeface(mFace);
        pieChartData.setCenterText2Typeface(mFace);
        pieChartData.setCenterText1FontSize(12);
        pieChartData.setCenterCircleColor(getResources().getColor(R.color.main_bg_color));
        PieChartViewHistory.setChartRotationEnabled(false);
        PieChartViewHistory.setValueSelectionEnabled(true);
        PieChartViewHistory.setPieChartData(pieChartData);

       setWeekBpData();

    }

    /**
     * Sets the blood-pressure summary row: the record count, then the highest-systolic and
     * lowest-diastolic readings as systolic/diastolic, with --/-- when no reading had both values.
     * The count includes every queried record, even ones skipped for zero values.
     */
    private void setWeekBpData() {
        List<String> stringList = new ArrayList<>();
        stringList.add(healthDataList.size()+"");
        String max;
        if ((maxHealthData == null)) {
            max = "--/--";
        } else {
            max = maxHealthData.getHighBloodPressure() + "/" + maxHealthData.getLowBloodPressure();
        }
        String min;
        if (minHealthData == null) {
            min = "--/--";
        } else {
            min = minHealthData.getHighBloodPressure() + "/" + minHealthData.getLowBloodPressure();
        }
        stringList.add(max);
        stringList.add(min);
        historyShowAdapter.setStepData(stringList);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener means onButtonPressed no longer calls into the detached host.
        mListener = null;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending load is dropped before the views are unbound, so onComplete cannot draw into
        // released views.
        compositeDisposable.clear();
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
