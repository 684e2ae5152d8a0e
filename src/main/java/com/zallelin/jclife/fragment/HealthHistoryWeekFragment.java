/*
 * Shows one week of stored health readings of a single kind, chosen by the int argument: 0 selects
 * the HRV arrays and levels, 1 blood pressure and 2 stress. onCreateView binds views and calls
 * init, which sets up the lists, picks the colours and labels, and calls updateDate for the
 * current week. updateDate queries the readings on an io thread, where initHealthData groups them
 * by day and counts them per status level into shared fields. Then, on the main thread, it draws
 * either the blood pressure pie chart or the line chart and fills the summary and per-day lists
 * from those fields.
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
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

/****
 * @function: 周数据
 */
public class HealthHistoryWeekFragment extends BaseFragment {

    private static final String TAG = "HealthHistoryWeekFragme";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.PieChartView_history)
    PieChartView PieChartViewHistory;
    @BindView(R.id.tv_count_normal)
    TextView tvCountNormal;
    @BindView(R.id.tv_bp_normal)
    TextView tvBpNormal;
    @BindView(R.id.tv_count_low)
    TextView tvCountLow;
    @BindView(R.id.tv_bp_low)
    TextView tvBpLow;
    @BindView(R.id.tv_count_high)
    TextView tvCountHigh;
    @BindView(R.id.tv_bp_high)
    TextView tvBpHigh;
    @BindView(R.id.tv_count_error)
    TextView tvCountError;
    @BindView(R.id.tv_bp_error)
    TextView tvBpError;
    @BindView(R.id.ConstraintLayout_bp)
    ConstraintLayout ConstraintLayoutBp;
    @BindView(R.id.lineChartView_health_week)
    LineChartView lineChartViewHealthWeek;
    @BindArray(R.array.week_chartstep)
    String[] weekString;
    @BindArray(R.array.bp_color_arrays)
    int[] bpColorArray;
    @BindArray(R.array.stress_color_arrays)
    int[] stressColorArray;
    @BindArray(R.array.color_hrv_array)
    int[] hrvColorArray;
    @BindArray(R.array.health_hrv)
    String[] arrayHrv;
    @BindArray(R.array.health_pressure)
    String[] arrayPressure;
    @BindArray(R.array.string_bp_array)
    String[] arrayBp;
    @BindArray(R.array.string_hrv_array)
    String[] arrayHrvString;
    @BindArray(R.array.string_pressure_array)
    String[] arrayStressString;
    @BindArray(R.array.health_blood)
    String[] arrayBlood;
    Unbinder unbinder;
    /**
     * Dates of the shown week from DateUtil.getTodayWeek; each entry is used as a key into
     * dateHashMap, so it must have the same form as the date part of HealthData.getTime.
     */
    String[] weekArray;
    /**
     * Rows returned by the last query; in blood pressure mode its size is shown as the reading
     * count.
     */
    List<HealthData> healthDataList;
    /**
     * Maps a day string to that day's non-zero readings for modes 0 and 2; initHealthOtherData
     * refills it on the io thread and the drawing code reads it on the main thread.
     */
    HashMap<String,List<Integer>> dateHashMap=new HashMap<>();

    private HashMap<String, String> hashMapBp;

    /**
     * Status labels and colours for the current mode, set by initText and indexed by the same
     * level numbers as statusArray.
     */
    String[] dataTextArray;
    int[] dataColorArray;
    private String mParam2;
    /**
     * The readings with the week's highest systolic and lowest diastolic value; they can be
     * different records, and both stay null when no reading has both values non-zero.
     */
    HealthData maxHealthData = null;
    HealthData minHealthData = null;
    private OnFragmentInteractionListener mListener;
    private int mParam1;
    private ArrayList<String> listContent;
    private HistoryShowAdapter historyShowAdapter;
    private Typeface mFace;
    private boolean isBusy;
    /**
     * Holds two entries per day with blood pressure data, the lowest-diastolic reading then the
     * highest-systolic one, sorted newest day first and handed to BpWeekAdapter.
     */
    private List<BpValue> bpValueList;
    /**
     * Reading counts per status level in four slots, so the level functions used to index it must
     * return 0 to 3.
     */
    int[] statusArray;
    /**
     * The first row of the query, or an empty HealthData when there is none; its value is shown in
     * the pie chart centre.
     */
    private HealthData lastHealthData;
    /**
     * Subscription of the running week query, kept so that the next updateDate call or
     * onDestroyView can dispose it.
     */
    private Disposable queryDisposable;
    /**
     * Held while the io thread clears and refills the shared collections, so two overlapping
     * queries cannot interleave their writes.
     */
    private final Object dataLock = new Object();

    public HealthHistoryWeekFragment() {
    }

    /**
     * Stores the mode in the arguments bundle so onCreate can read it back, including when the
     * fragment is recreated by the system.
     */
    public static HealthHistoryWeekFragment newInstance(int param1) {
        HealthHistoryWeekFragment fragment = new HealthHistoryWeekFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置列表内容
     */
    private void setListContent() {
        // Builds a fresh list on each call: mode 0 takes arrayHrv, 1 arrayBlood and 2
        // arrayPressure. The ButterKnife arrays must already be bound, which onCreateView does
        // before init.
        listContent = new ArrayList<>();
        String[] listContentArray;
        switch (mParam1) {
            case 0:
                listContentArray = arrayHrv;
                break;
            case 1:
                listContentArray = arrayBlood;
                break;
            case 2:
                listContentArray = arrayPressure;
                break;
            default:
                listContentArray = null;
                break;
        }
        listContent.addAll(Arrays.asList(listContentArray));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 keeps its default 0 and the fragment shows mode 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View header = inflater.inflate(R.layout.fragment_health_week, container, false);
        // Binding has to come before init, which reads the bound views and arrays; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, header);
        init();
        return header;
    }

    private void init() {
        // The asset typeface is loaded only when Utils.IsRussian returns false; otherwise mFace
        // stays null and the pie chart centre texts get a null typeface.
        if (!Utils.IsRussian(getActivity())) {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        setListContent();
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(flexboxLayoutManager);
        // The history list reports that it cannot scroll vertically, so its layout manager never
        // scrolls it by itself.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.DKGRAY);
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);
        // weekDay[0] and weekDay[6] are the first and last days. They are joined with '-', which
        // updateDate splits again, so the day strings must not contain '-' themselves.
        String[] weekDay = DateUtil.getTodayWeek(0L);//本周日期
        String weekString = weekDay[0] + "-" + weekDay[6];
        // initText has to run before updateDate, because the drawing step after the query reads
        // dataColorArray and dataTextArray.
        initText();
        updateDate(weekString, mParam1);
    }

    /**
     * 根据数据类型设置颜色和文字
     */
    private void initText() {
        // A mode outside 0 to 2 leaves both arrays unchanged, which means null on first use.
        switch (mParam1) {
            case 0:
                dataColorArray = hrvColorArray;
                dataTextArray = arrayHrvString;
                break;
            case 1:
                dataColorArray = bpColorArray;
                dataTextArray = arrayBp;
                break;
            case 2:
                dataColorArray = stressColorArray;
                dataTextArray = arrayStressString;
                break;
        }
    }

    /**
     * Forwards to the host listener only when one is set; onDetach sets it back to null.
     */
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
        // The query is disposed before unbinding so that its onComplete is no longer delivered to
        // code that writes into views that unbind has just set to null.
        unSubscribe(queryDisposable);
        unbinder.unbind();


    }

    @Override
    public void updateDate(String weekString, int parm1) {
        //周起止日期
        String[] dateStrings = weekString.split("-");
        // Recomputes the seven days from the start date, so the per-day lookups cover the same
        // week as the query range.
        weekArray = DateUtil.getTodayWeek(DateUtil.getDateLong(dateStrings[0]));
        // Mode 1 shows the blood pressure block and hides the line chart; every other mode does
        // the reverse.
        ConstraintLayoutBp.setVisibility(parm1 == 1 ? View.VISIBLE : View.GONE);
        lineChartViewHealthWeek.setVisibility(parm1 == 1 ? View.GONE : View.VISIBLE);
        // The per-day map and the status counts are reset on the io thread, under the lock,
        // before the background query fills them again.
        unSubscribe(queryDisposable);
        // Disposing the previous subscription first means an earlier week's query no longer
        // reaches the observer below, so it cannot redraw over this one.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                synchronized (dataLock) {
                    dateHashMap.clear();
                    statusArray = new int[4];
                    // Both ends cover whole days, because the start date gets 00:00:00 and the end
                    // date gets 23:59:59 appended.
                    healthDataList = HealthDataDaoManager.queryDayData(dateStrings[0] + " 00:00:00", dateStrings[1] + " 23:59:59");
                    lastHealthData = healthDataList.size() == 0 ? new HealthData() : healthDataList.get(0);
                    initHealthData(healthDataList, parm1);
                }
                // Only onComplete is signalled, never onNext, so the main thread draws once, after
                // the shared fields are filled.
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the disposable here lets the next updateDate call or
                        // onDestroyView dispose this query.
                        queryDisposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Log.i(TAG, "onNext: " + integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is dismissed and nothing is drawn, so the views
                        // keep their previous content.
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // The chart is chosen by the field mParam1, while the data were processed
                        // with the parm1 argument; the two agree when updateDate gets the
                        // fragment's own mode, as init passes it.
                        if (mParam1 == 1) {
                            setWeekBpChartViewData();
                        } else {
                            setWeekHealthViewData();
                        }
                        // Runs after the chart step; both read the collections that were filled on
                        // the io thread.
                        initRecyclerViewHistory();
                        isBusy = false;
                    }
                });


    }

    /**
     * 设置血压饼状图
     */
    private void setWeekBpChartViewData() {
        // Only levels with a non-zero count get an arc, coloured by the same index in
        // dataColorArray; for example, counts {5,0,2,0} give two arcs of 5 and 2.
        List<ArcValue> arcValues = new ArrayList<>();
        for (int i = 0; i < statusArray.length; i++) {
            int statusCount = statusArray[i];
            //没有数据的状态不显示
            if (statusCount != 0) {
                ArcValue arcValue = new ArcValue(statusCount, dataColorArray[i]).setArcSpacing(0);
                arcValues.add(arcValue);
            }
        }
        // The four legend rows always show all four levels and their counts, zeros included.
        tvBpNormal.setText(dataTextArray[0]);
        tvBpLow.setText(dataTextArray[1]);
        tvBpHigh.setText(dataTextArray[2]);
        tvBpError.setText(dataTextArray[3]);
        tvBpNormal.setTextColor(dataColorArray[0]);
        tvBpLow.setTextColor(dataColorArray[1]);
        tvBpHigh.setTextColor(dataColorArray[2]);
        tvBpError.setTextColor(dataColorArray[3]);

        tvCountNormal.setText(statusArray[0] + "");
        tvCountLow.setText(statusArray[1] + "");
        tvCountHigh.setText(statusArray[2] + "");
        tvCountError.setText(statusArray[3] + "");

        PieChartData pieChartData = new PieChartData(arcValues);
        // Labels for the selected arc are turned on only when real data exist, so the placeholder
        // arc gets no label.
        boolean hasLabelForSelected = arcValues.size() != 0;
        pieChartData.setHasLabelsOnlyForSelected(hasLabelForSelected);
        if (arcValues.size() == 0) {
            // With no readings, one grey arc of value 1 is added as a placeholder and the centre
            // shows the no-data text.
            arcValues.add(new ArcValue(1, getResources().getColor(R.color.history_data_hint)).setArcSpacing(0));
            pieChartData.setCenterText1(getString(R.string.No_data));
        } else {
            // The centre shows the latest value from lastHealthData. Modes 2 and 0 add that
            // reading's level label on a second line in the level's colour; mode 1 uses the plain
            // text colour.
            String latestValue = ResolveData.getLastDataString(lastHealthData, mParam1);
            int centerColor = -1;
            String centerText = "";
            if (mParam1 == 2) {
                int index = ResolveData.getStressLevel(lastHealthData.getPressure());
                centerColor = dataColorArray[index];
                centerText = "\n" + dataTextArray[index];
            } else if (mParam1 == 0) {
                int index = ResolveData.getHrvLevel(lastHealthData.getHrv());
                centerColor = dataColorArray[index];
                centerText = "\n" + dataTextArray[index];
            } else if (mParam1 == 1) {
                centerColor = getResources().getColor(R.color.style_text_color);
            }
            pieChartData.setCenterText2Color(centerColor);
            pieChartData.setCenterText2FontSize(12);
            pieChartData.setCenterText2(latestValue + centerText);
            pieChartData.setCenterText1(getString(R.string.The_last_time));
        }
        pieChartData.setHasCenterCircle(true);
        pieChartData.setCenterText1Typeface(mFace);
        pieChartData.setCenterText2Typeface(mFace);
        pieChartData.setCenterText1Color(getResources().getColor(R.color.style_text_color));
        pieChartData.setCenterText1FontSize(12);
        pieChartData.setCenterCircleColor(getResources().getColor(R.color.main_bg_color));
        // Rotation is off and value selection is on, so tapping an arc selects it, and with the
        // setting above only that arc shows its label.
        PieChartViewHistory.setChartRotationEnabled(false);
        PieChartViewHistory.setValueSelectionEnabled(true);


        PieChartViewHistory.setPieChartData(pieChartData);

        //初始化血压最大值和最小值
        setWeekBpData();
    }

    /**
     * Fills the three blood pressure summary values: the number of rows returned by the query,
     * including rows with zero pressure, then the highest and lowest reading as high/low, or
     * '--/--' when there is none.
     */
    private void setWeekBpData() {
        List<String> stepData = new ArrayList<>();
        stepData.add(healthDataList.size() + "");
        String maxBp = maxHealthData == null ? "--/--" : maxHealthData.getHighBloodPressure() + "/" + maxHealthData.getLowBloodPressure();
        String minBp = minHealthData == null ? "--/--" : minHealthData.getHighBloodPressure() + "/" + minHealthData.getLowBloodPressure();
        stepData.add(maxBp);
        stepData.add(minBp);
        historyShowAdapter.setStepData(stepData);
    }

    private void setWeekHealthViewData() {
        // minInt starts at 300 as a "nothing seen" marker and is shown as 0 if no reading lowers
        // it; dataStytleSum holds the largest value, not a sum.
        int minInt=300;
        List<Integer> dataStytleList;
        int dataStytleSum=0;
        int dataStytleLoop =0;
        int dataStytleAverage=0;
        HashMap<String,Integer> valueHashMap=new HashMap<>();
        for (String dateString:weekArray){
            dataStytleList=dateHashMap.get(dateString);
            if (dataStytleList!=null){
                // dataStytleLoop counts every reading of the week and dataStytleAverage collects
                // their total, so the final average weights readings equally rather than days.
                dataStytleLoop +=dataStytleList.size();
                int daySum=0;
                for (int value:dataStytleList){
                    dataStytleSum=Math.max(value,dataStytleSum);
                    minInt=Math.min(value,minInt);
                    daySum+=value;
                }
                // Each day's point is the integer mean of its readings; for example, [60, 71]
                // gives 131 / 2 = 65.
                valueHashMap.put(dateString,daySum/dataStytleList.size());
                dataStytleAverage+= daySum;
            }
        }
        // The axis top is the largest value rounded up to the next multiple of ten: 87 gives 90,
        // and 90 gives 100. max + 5 is then passed to ChartDataUtil.initDataChartView.
        int max = (dataStytleSum / 10 + 1) * 10;
        ChartDataUtil.initDataChartView(lineChartViewHealthWeek,-0.5f ,max + 5,7, 0);
        LineChartData healthWeekLineChart = ChartDataUtil.getHealthWeekLineChart(getActivity(), valueHashMap, max,weekArray);
        lineChartViewHealthWeek.setLineChartData(healthWeekLineChart);
        // Avoids dividing by zero in an empty week, where the average stays 0; for days [60, 71]
        // and [80] the average is 211 / 3 = 70.
        if (dataStytleLoop != 0) {
            dataStytleAverage = dataStytleAverage / dataStytleLoop;
        }
        List<String> stepData = new ArrayList<>();
        stepData.add(dataStytleAverage + "");
        stepData.add(dataStytleSum + "");
        stepData.add(minInt==300?0+"":minInt+"");
        historyShowAdapter.setStepData(stepData);

    }

    /**
     * Mode 1 shows the sorted blood pressure pairs. Other modes build one row for each day of
     * weekArray that has data, in weekArray order, with that day's highest and lowest value.
     */
    private void initRecyclerViewHistory() {
        if (mParam1 == 1) {
            BpWeekAdapter bpWeekAdapter = new BpWeekAdapter(bpValueList);
            RecyclerViewHistory.setAdapter(bpWeekAdapter);
        } else {
            List<HealthShowData> healthShowDataList  = new ArrayList<>();
            List<Integer> healthList;
            for (String dateString:weekArray){
                healthList=dateHashMap.get(dateString);
                if (healthList!=null){
                    int maxint=0;
                    // Starts at 300 and is lowered by any reading below it; lists in dateHashMap
                    // are never empty, because a list is only stored after a value is added.
                    int minint=300;
                    for (int value:healthList){
                        maxint=Math.max(value,maxint);
                        minint=Math.min(value,minint);
                    }
                    HealthShowData healthShowData=new HealthShowData();
                    healthShowData.setTime(DateUtil.getShowDay(getContext(),dateString));
                    healthShowData.setContent(getString(mParam1==0?R.string.hrv:R.string.stress));
                    healthShowData.setMaxValue(maxint);
                    healthShowData.setMinValue(minint);
                    healthShowDataList.add(healthShowData);
                }
            }
            HrvYearDataAdapter hrvYearDataAdapter = new HrvYearDataAdapter(healthShowDataList);
            RecyclerViewHistory.setAdapter(hrvYearDataAdapter);
        }
    }

    /**
     * 处理健康数据
     */
    private void initHealthData(List<HealthData> healthDataList, int parm1) {
        // Mode 1 fills the blood pressure fields; every other mode fills dateHashMap, with status
        // counts only for modes 0 and 2.
        if (parm1 == 1) {
            initBpData(healthDataList);
        } else {
            initHealthOtherData(healthDataList, parm1);
        }
    }

    private void initHrvData(List<HealthData> healthDataList) {


    }

    private void initHealthOtherData(List<HealthData> healthDataList, int type) {
        String[] dateTime;
        for (HealthData healthData : healthDataList) {
            String healthTime = healthData.getTime();
            // The day key is the part of the time string before the first space.
            dateTime = healthTime.split(" ");
            String dayString = dateTime[0];
            // The level is counted for every row of types 0 and 2, even one whose value is zero
            // and so stays out of dateHashMap.
            if (type == 0) {
                statusArray[HealthDataUtils.getHrvLevel(healthData.getHrv())]++;
            }else if (type == 2) {
                statusArray[HealthDataUtils.getStressLevel(healthData.getPressure())]++;
            }
            List<Integer> dataArrayList = dateHashMap.get(dayString);
            int bpValue = ResolveData.getData(healthData, type);
            // Zero values are skipped, so a day whose readings are all zero gets no entry and is
            // missing from both the chart and the list.
            if (bpValue != 0) {
                if (dataArrayList == null) {
                    dataArrayList = new ArrayList<>();
                }
                dataArrayList.add(bpValue);
                dateHashMap.put(dayString, dataArrayList);
            }
        }
    }

    /**
     * Maps a day string to that day's blood pressure readings; initBpData clears and refills it.
     */
    HashMap<String,List<BpValue>> dateBpHashMap=new HashMap<>();

    /**
     * 初始化血压数据
     */
    private void initBpData(List<HealthData> healthDataList) {
        // The max and min are reset before each week, so an empty week shows '--/--' rather than
        // the previous week's readings.
        maxHealthData = null;
        minHealthData=null;
        String[] dateTime;
        dateBpHashMap.clear();
        // The week's maximum is chosen by systolic value starting from 0, and its minimum by
        // diastolic value starting from 300; on ties the earlier row stays.
        int highValue = 0;
        int lowValue = 300;
        for (HealthData healthData : healthDataList) {
            String healthTime = healthData.getTime();
            dateTime = healthTime.split(" ");
            String dayString = dateTime[0];
            List<BpValue> bpValues = dateBpHashMap.get(dayString);
            int bpHigh = healthData.getHighBloodPressure();
            int bpLow = healthData.getLowBloodPressure();
            // Only rows with both values non-zero are grouped, counted by status and compared.
            if (bpHigh!=0&&bpLow!=0) {
                if (bpValues == null) {
                    bpValues = new ArrayList<>();
                }
                BpValue bpValue = new BpValue(bpHigh, bpLow);
                bpValue.setDate(dayString);
                bpValues.add(bpValue);
                dateBpHashMap.put(dayString, bpValues);

                int bpStatus = ResolveData.getBPStatus(bpHigh, bpLow);
                statusArray[bpStatus]++;
                if (bpHigh > highValue) {
                    highValue = bpHigh;
                    maxHealthData = healthData;
                }
                if (bpLow < lowValue) {
                    lowValue = bpLow;
                    minHealthData = healthData;
                }
            }
        }
        // Called last, once dateBpHashMap holds the whole week.
        getBpRecycleViewData();
    }

    private void getBpRecycleViewData(){
        hashMapBp= new HashMap<>();
        bpValueList=new ArrayList<>();
        int highValue;
        int lowValue;
        int maxValue;
        int minValue;
        BpValue maxBpValue;
        BpValue minBpValue;
        List<BpValue> valueList;
        // For each day, the reading with the highest systolic value and the one with the lowest
        // diastolic value are picked in the same way as for the whole week.
        for(Map.Entry<String, List<BpValue>> entry : dateBpHashMap.entrySet()){
            valueList=entry.getValue();
            maxValue=0;
            minValue=300;
            maxBpValue=null;
            minBpValue=null;
            for (BpValue bpValue: valueList){
                lowValue=bpValue.getLowValue();
                highValue=bpValue.getHighValue();
                if (highValue>maxValue){
                    maxValue=highValue;
                    maxBpValue=bpValue;
                }
                if (lowValue<minValue){
                    minValue=lowValue;
                    minBpValue=bpValue;
                }
            }
            // The minimum is added before the maximum; HashMap iteration gives the days in no
            // fixed order, which is why the sort below is needed.
            bpValueList.add(minBpValue);
            bpValueList.add(maxBpValue);
        }

        // 按日期从新到旧排序
        Collections.sort(bpValueList, new Comparator<BpValue>() {
            @Override
            public int compare(BpValue value1, BpValue value2) {
                // Both dates are parsed with the pattern yy.MM.dd, so the day keys must have that
                // form; returning 1 when the first date is earlier puts later days first.
                Date date1 = DateUtil.String2Date(value1.getDate(), "yy.MM.dd");
                Date date2 = DateUtil.String2Date(value2.getDate(), "yy.MM.dd");
                boolean isDate1BeforeDate2 = date1.before(date2);
                return isDate1BeforeDate2?1:-1;
            }
        });
    }

    private void setLineChartViewHealthWeek() {


    }


    /**
     * Lets this fragment pass interactions on to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
