/*
 * Shows one calendar year of stored health readings for a single data type: blood pressure (type
 * 1), or HRV or stress (types 0 and 2). updateDate runs the database query for that year on an IO
 * thread, and initHealthData fills shared state from the results: month-keyed maps, yearData,
 * statusArray and the extremes. Back on the main thread, onComplete draws from that state. For
 * type 1 it draws a status pie chart and a list of monthly high and low readings; otherwise it
 * draws a twelve-month line chart and a per-month max/min list. initText must run before
 * updateDate because the drawing code indexes dataColorArray and dataTextArray.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class HealthHistoryYearFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HealthHistoryYearFragme";
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.PieChartView_history)
    PieChartView PieChartViewHistory;
    @BindView(R.id.lineChartView_health_year)
    LineChartView lineChartViewHealthYear;
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindArray(R.array.string_pressure_array)
    String[] arrayStressString;
    @BindArray(R.array.string_hrv_array)
    String[] arrayHrvString;
    @BindArray(R.array.string_bp_array)
    String[] arrayBp;
    @BindArray(R.array.color_hrv_array)
    int[] hrvColorArray;
    @BindArray(R.array.stress_color_arrays)
    int[] stressColorArray;
    @BindArray(R.array.health_hrv)
    String[] arrayHrv;
    @BindArray(R.array.health_blood)
    String[] arrayBlood;
    @BindArray(R.array.health_pressure)
    String[] arrayPressure;
    @BindArray(R.array.bp_color_arrays)
    int[] bpColorArray;
    @BindView(R.id.tv_count_normal)
    TextView tvCountNormal;
    @BindView(R.id.tv_count_low)
    TextView tvCountLow;
    @BindView(R.id.tv_count_high)
    TextView tvCountHigh;
    @BindView(R.id.tv_count_error)
    TextView tvCountError;
    /**
     * Labels and colours for the current data type, chosen by initText; the blood pressure panel
     * reads indexes 0 to 3, so each array needs at least four entries.
     */
    String[] dataTextArray;
    int[] dataColorArray;
    @BindView(R.id.ConstraintLayout_bp)
    ConstraintLayout ConstraintLayoutBp;
    @BindView(R.id.tv_bp_normal)
    TextView tvBpNormal;
    @BindView(R.id.tv_bp_low)
    TextView tvBpLow;
    @BindView(R.id.tv_bp_high)
    TextView tvBpHigh;
    @BindView(R.id.tv_bp_error)
    TextView tvBpError;


    /**
     * Data type taken from the arguments; stays 0 when the fragment is created without arguments.
     */
    private int mParam1;
    private String mParam2;
    private String[] monthArray;
    private ArrayList<String> listContent;
    private HistoryShowAdapter historyShowAdapter;
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    private Typeface mFace;
    private boolean isBusy;
    private Disposable disposable;
    /**
     * Summary numbers for the non-blood-pressure list: the mean of all nonzero readings for the
     * year, and their extremes. minHr is reset to 300 as a "no reading yet" sentinel.
     */
    private int avgHr;
    private int minHr;
    private int maxHr;
    /**
     * Per-month lowest-diastolic and highest-systolic readings, newest month first, built by
     * getYearBpData.
     */
    private ArrayList<BpValue> bpValueList;
    /**
     * Twelve monthly averages indexed by month minus one; months without nonzero readings stay 0.
     */
    private float[] yearData;
    /**
     * First record returned by the query, or an empty HealthData when the year has none; the pie
     * chart centre text is built from it.
     */
    private HealthData lastHealthData;
    /**
     * Maps month number (1 to 12) to that month's nonzero readings. It also serves as the lock
     * that keeps two background fills from clearing and refilling the shared state at the same
     * time.
     */
    private HashMap<Integer, List<Integer>> dateHashMap = new HashMap<>();
    /**
     * Maps month number to the blood pressure pairs of that month; only pairs with both values
     * nonzero are stored.
     */
    HashMap<Integer, List<BpValue>> dateBpHashMap = new HashMap<>();
    /**
     * Year string passed to updateDate; labels are built from it as "year.month", which is why the
     * sorts parse "yyyy.M".
     */
    String year = "";
    /**
     * Readings with the highest systolic and the lowest diastolic value of the year; both stay
     * null when no valid blood pressure pair exists.
     */
    HealthData maxHealthData = null;
    HealthData minHealthData = null;
    HashMap<Integer, BpValue> yearHashMap=new HashMap<>();

    List<HealthData> healthDataList;
    /**
     * Four counters indexed by the level or status that ResolveData returns; reallocated on each
     * fill, so the counts always cover only the current query.
     */
    int[] statusArray;

    public HealthHistoryYearFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment for the given data type.
     *
     * @param param1 Data type: 0 HRV, 1 blood pressure, 2 stress.
     * @return A new instance of fragment HealthHistoryYearFragment.
     */
    public static HealthHistoryYearFragment newInstance(int param1) {
        // Only the data type is stored; onCreate reads it back into mParam1.
        HealthHistoryYearFragment fragment = new HealthHistoryYearFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    /**
     * Fills the detail list from the string array for the data type. mParam1 must be 0, 1 or 2,
     * because any other value leaves array null before it is wrapped by Arrays.asList.
     */
    private void setListContent() {

        listContent = new ArrayList<>();
        String[] array = null;
        switch (mParam1) {
            case 0:
                array = arrayHrv;
                break;
            case 1:
                array = arrayBlood;
                break;
            case 2:
                array = arrayPressure;
                break;
        }
        listContent.addAll(Arrays.asList(array));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_history_year, container, false);
        // Views and resource arrays must be bound before init runs, since init reads the bound
        // arrays and views.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The face loaded from assets is applied to both pie chart centre texts.
        mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");

        // The detail list uses a flexbox layout so its summary items wrap across rows instead of
        // forming a single column.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        setListContent();
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(flexboxLayoutManager);

        // Vertical scrolling is disabled, so the history list takes no scroll gestures of its own.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(manager);
        // Rows of the history list are separated by a dark grey drawable divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.DKGRAY);
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);
        // initText must come before updateDate, which starts the query whose completion reads
        // dataColorArray and dataTextArray.
        initText();
        // The screen opens on the current calendar year.
        updateDate(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), mParam1);

    }

    /**
     * Picks the label and colour arrays that match the data type, so a level index from
     * ResolveData can index both arrays directly.
     */
    private void initText() {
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

    @Override
    public void updateDate(String date, final int dataType) {

        year=date;
        // Record times use a two-digit year, so the year string loses its first two characters,
        // and the range covers the whole year from the first to the last day.
        final String startDate = date.substring(2) + ".01.01";
        final String endDate = date.substring(2) + ".12.31";

        // A previous query still running is dropped; the maps are refilled below.
        unSubscribe(disposable);
        // Only one of the two panels is visible: the blood pressure status panel for type 1, the
        // line chart for the other types.
        ConstraintLayoutBp.setVisibility(dataType == 1 ? View.VISIBLE : View.GONE);
        lineChartViewHealthYear.setVisibility(dataType != 1 ? View.VISIBLE : View.GONE);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // All shared maps and counters are cleared and rebuilt inside one lock, so readers
                // never see a half-filled year from an earlier query.
                synchronized (dateHashMap) {
                    dateHashMap.clear();
                    dateBpHashMap.clear();
                    yearHashMap.clear();
                    healthDataList = HealthDataDaoManager.queryDayData(startDate + " 00:00:00", endDate + " 23:59:59");
                    lastHealthData = healthDataList.size() == 0 ? new HealthData() : healthDataList.get(0);
                    initHealthData(healthDataList, dataType);
                }
                // The observable only completes and never emits items, so the drawing happens in
                // onComplete.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the handle lets a later updateDate or onDestroyView cancel this
                        // query before its result is drawn.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Log.i(TAG, "onNext: " + integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading dialog is dismissed and the busy flag is cleared,
                        // but the previous chart is left unchanged.
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // The branch follows mParam1, the fragment's own data type, while the fill
                        // above used the dataType argument.
                        if (mParam1 == 1) {
                            setWeekBpChartViewData();
                        } else {
                            setWeekChartViewData();
                            initRecyclerViewHistory();
                        }
                        isBusy = false;
                    }
                });
    }

    /**
     * Shows the monthly blood pressure extremes and three summary items: the count of all records
     * that year (including records without blood pressure), the highest systolic reading as
     * "high/low", and the lowest diastolic reading. "--/--" is shown when no valid pair exists.
     */
    private void initRecyclerBpViewHistory() {
        BpWeekAdapter bpWeekAdapter = new BpWeekAdapter(bpValueList);
        bpWeekAdapter.setDataType(1);
        RecyclerViewHistory.setAdapter(bpWeekAdapter);
        List<String> stepList = new ArrayList<>();
        stepList.add(healthDataList.size() + "");

        String maxValue = maxHealthData == null ? "--/--" : maxHealthData.getHighBloodPressure() + "/" + maxHealthData.getLowBloodPressure();
        String minValue = minHealthData == null ? "--/--" : minHealthData.getHighBloodPressure() + "/" + minHealthData.getLowBloodPressure();
        stepList.add(maxValue);
        stepList.add(minValue);
        historyShowAdapter.setStepData(stepList);
    }

    /**
     * The axis top is derived from the largest monthly average with float division, not rounded.
     * For example, 73 gives (7.3 + 1) × 10 = 83, and the viewport then reaches 88. An empty year
     * gives 10, so the axis still has height.
     */
    private void setWeekChartViewData() {

        float maxWeek = 0;
        for (float data : yearData) {
            maxWeek = Math.max(data, maxWeek);
        }
        maxWeek = (maxWeek / 10f + 1) * 10f;
        ChartDataUtil.initDataChartView(lineChartViewHealthYear, -0.5f, maxWeek + 5, 12, 0);

        lineChartViewHealthYear.setLineChartData(ChartDataUtil.getHealthYearLineChart(yearData, maxWeek));
        List<String> stepList = new ArrayList<>();
        stepList.add(avgHr + "");
        stepList.add(maxHr + "");
        // A minHr still at the 300 sentinel means no nonzero reading was found, so the summary
        // shows 0 instead.
        stepList.add((minHr == 300 ? 0 : minHr) + "");
        historyShowAdapter.setStepData(stepList);

    }

    /**
     * Arcs are made only for statuses with a nonzero count, while all four labels and counts are
     * always written, including zeros. statusArray and both text and colour arrays must have at
     * least four entries.
     */
    private void setWeekBpChartViewData() {

        List<ArcValue> arcValueList = new ArrayList<>();
        for (int i = 0; i < statusArray.length; i++) {

            if (statusArray[i] != 0) {
                ArcValue arcValue = new ArcValue(statusArray[i], dataColorArray[i]);
                arcValueList.add(arcValue);
            }
        }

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

        initPieChartData(arcValueList);
    }

    /**
     * With no arcs, a single grey placeholder arc and a "no data" title are shown. Otherwise the
     * centre shows the last reading, coloured by its level for HRV and stress, or in the plain
     * text colour for blood pressure. In both cases the blood pressure list is then refreshed.
     */
    private void initPieChartData(List<ArcValue> arcValueList) {


        PieChartData pieChartData = new PieChartData(arcValueList);
        // Slice labels appear only for the selected slice, and only when real data exists.
        pieChartData.setHasLabelsOnlyForSelected(arcValueList.size() != 0);
        if (arcValueList.size() == 0) {
            ArcValue arcValue = new ArcValue(1f, getResources().getColor(R.color.history_data_hint));
            // Zero spacing makes the single placeholder arc draw as a closed ring.
            arcValue.setArcSpacing(0);
            arcValueList.add(arcValue);
            pieChartData.setCenterText1(getString(R.string.No_data));
        } else {
            String data = ResolveData.getLastDataString(lastHealthData, mParam1);
            int color = -1;
            String context = "";
            switch (mParam1) {
                case 0:
                    int hrv = ResolveData.getHrvLevel(lastHealthData.getHrv());
                    color = dataColorArray[hrv];
                    context = "\n" + dataTextArray[hrv];
                    break;
                case 1:
                    color = getResources().getColor(R.color.style_text_color);
                    break;
                case 2:
                    int stress = ResolveData.getStressLevel(lastHealthData.getPressure());
                    Log.i(TAG, "setWeekBpChartViewData: " + lastHealthData.getTime());
                    color = dataColorArray[stress];
                    context = "\n" + dataTextArray[stress];
                    break;
            }

            pieChartData.setCenterText1(getString(R.string.The_last_time));
            pieChartData.setCenterText2Color(color);
            pieChartData.setCenterText2FontSize(12);
            pieChartData.setCenterText2(data + context);
        }

        pieChartData.setCenterText1Typeface(mFace);
        pieChartData.setCenterText2Typeface(mFace);
        pieChartData.setHasCenterCircle(true);
        pieChartData.setCenterText1Color(getResources().getColor(R.color.style_text_color));
        pieChartData.setCenterText1FontSize(12);
        pieChartData.setCenterCircleColor(getResources().getColor(R.color.main_bg_color));
        PieChartViewHistory.setChartRotationEnabled(false);
        PieChartViewHistory.setValueSelectionEnabled(true);
        PieChartViewHistory.setPieChartData(pieChartData);
        initRecyclerBpViewHistory();
    }

    private void initRecyclerViewHistory() {
        List<HealthData> healthDataList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            float data = yearData[i];
            if (data != 0) {
                HealthData healthData = new HealthData();
                healthData.setHrv((int) data);
                healthData.setTime(year + "." + String.valueOf(i + 1));
                healthDataList.add(healthData);
            }
        }

        Collections.sort(healthDataList, new Comparator<HealthData>() {
            @Override
            public int compare(HealthData o1, HealthData o2) {

                return DateUtil.String2Date(o1.getTime(), "yyyy.M").before(DateUtil.String2Date(o2.getTime(), "yyyy.M")) ? 1 : -1;
            }
        });

        // Builds one row per month in dateHashMap with that month's largest and smallest reading.
        // The lists hold only nonzero readings and are never empty, so the 300 start value is
        // always replaced.
        List<HealthShowData> healthShowDataList = new ArrayList<>();

        for (Map.Entry<Integer, List<Integer>> entry : dateHashMap.entrySet()) {

            List<Integer> integerList = entry.getValue();
            int month = entry.getKey();
            int maxValue = 0;
            int minValue = 300;
            for (Integer valueInteger : integerList) {
                maxValue = Math.max(valueInteger, maxValue);
                minValue = Math.min(valueInteger, minValue);
            }

            String date =year+"." + month;
            HealthShowData healthShowData=new HealthShowData();
            healthShowData.setTime(DateUtil.getShowYearDate(getContext(),date));
            // The row title is the HRV label for type 0 and the stress label for any other type.
            healthShowData.setContent(getString(mParam1==0?R.string.hrv:R.string.stress));
            healthShowData.setMaxValue(maxValue);
            healthShowData.setMinValue(minValue);
            healthShowDataList.add(healthShowData);
        }


        HrvYearDataAdapter hrvWeekDataAdapter = new HrvYearDataAdapter(healthShowDataList);
        RecyclerViewHistory.setAdapter(hrvWeekDataAdapter);
    }


    /**
     * Runs on the IO thread while holding the dateHashMap lock. The month is read from characters
     * 3 and 4 of the "yy.MM.dd" time, so "07" becomes 7.
     */
    private void initHealthData(List<HealthData> healthDataList, int dataType) {

        maxHr = 0;
        minHr = 300;
        statusArray = new int[4];
        if (dataType == 1) {
            maxHealthData = null;
            minHealthData = null;
            int highValue=0;
            int lowValue=300;
            for (HealthData healthData : healthDataList) {
                int month = Integer.parseInt(healthData.getTime().substring(3, 5));
                List<BpValue> bpValueList = dateBpHashMap.get(month);
                int highBloodPressure = healthData.getHighBloodPressure();
                int lowBloodPressure = healthData.getLowBloodPressure();



                // A pair is counted only when both values are nonzero, so incomplete readings
                // affect neither the status counts nor the extremes.
                if (highBloodPressure != 0 && lowBloodPressure != 0) {
                    if (bpValueList == null) {
                        bpValueList = new ArrayList<>();
                    }
                    statusArray[ResolveData.getBPStatus(highBloodPressure, lowBloodPressure)]++;
                    bpValueList.add(new BpValue(highBloodPressure, lowBloodPressure));
                    dateBpHashMap.put(month, bpValueList);
                    // The comparisons are strict, so when values tie, the earliest record in query
                    // order stays the extreme. maxHealthData follows systolic values and
                    // minHealthData follows diastolic values, so the two may come from different
                    // records.
                    if(highBloodPressure>highValue){
                        highValue=highBloodPressure;
                        maxHealthData=healthData;
                    }

                    if(lowBloodPressure<lowValue) {
                        lowValue = lowBloodPressure;
                        minHealthData=healthData;
                    }
                }
            }

            getYearBpData();
        } else {
            for (HealthData healthData : healthDataList) {
                int month = Integer.parseInt(healthData.getTime().substring(3, 5));
                List<Integer> valueList = dateHashMap.get(month);
                int data = ResolveData.getData(healthData, dataType);
                if (dataType == 0) {
                    // Every record is counted toward a level, even one whose value for this type
                    // is 0, while only nonzero values enter the monthly lists and the extremes
                    // below.
                    statusArray[ResolveData.getHrvLevel(healthData.getHrv())]++;
                } else if (dataType == 2) {
                    statusArray[ResolveData.getStressLevel(healthData.getPressure())]++;
                }

                if (data != 0) {
                    if (valueList == null) {
                        valueList = new ArrayList<>();
                    }
                    maxHr = Math.max(data, maxHr);
                    minHr = Math.min(data, minHr);
                    valueList.add(data);
                    dateHashMap.put(month, valueList);
                }


            }
            getYearData();
        }
    }

    /**
     * Each month's average is truncated to an int, for example {60, 65} gives 62. The yearly mean
     * divides the sum of all readings by their count with integer division: {60, 65} plus {70}
     * gives 195 / 3 = 65. It is not an average of the monthly averages.
     */
    private void getYearData() {
        yearData = new float[12];
        int average = 0;
        int datasNum = 0;
        int totalAverDataSum = 0;
        for (Map.Entry<Integer, List<Integer>> entry : dateHashMap.entrySet()) {
            float averageData;
            float datasSum = 0;
            float dataNum = 0;
            List<Integer> integerList = entry.getValue();
            int month = entry.getKey();
            for (Integer valueInteger : integerList) {
                datasSum += valueInteger;
                dataNum++;
                datasNum++;
            }
            totalAverDataSum += datasSum;
            averageData = dataNum == 0 ? 0 : (int) (datasSum / dataNum);
            yearData[month - 1] = averageData;

        }
        average = datasNum == 0 ? 0 : totalAverDataSum / datasNum;
        avgHr = average;
    }

    /**
     * For each month, the reading with the highest systolic value and the reading with the lowest
     * diastolic value are both tagged with "year.month" and added, low first. If one reading is
     * both, it is added twice.
     */
    private void getYearBpData() {
        bpValueList=new ArrayList<>();
        for (Map.Entry<Integer, List<BpValue>> entry : dateBpHashMap.entrySet()) {

            List<BpValue> integerList = entry.getValue();
            int maxValue = 0;
            int minValue = 300;
            BpValue bpValueLow=null;
            BpValue bpValueHigh=null;

            for (BpValue valueInteger : integerList) {

                int lowValue=valueInteger.getLowValue();
                int highValue=valueInteger.getHighValue();
                if(highValue>maxValue){
                    maxValue = highValue;
                    bpValueHigh = valueInteger;
                }
                if(lowValue<minValue){
                    minValue=lowValue;
                    bpValueLow=valueInteger;
                }
            }

            // Each list in the map holds at least one pair with nonzero values, so both picks are
            // set before use.
            bpValueHigh.setDate(year+"." + entry.getKey());
            bpValueLow.setDate(year+"." + entry.getKey());
            bpValueList.add(bpValueLow);
            bpValueList.add(bpValueHigh);
        }

        // The comparator returns 1 when o1 is earlier, so later months sort first.
        Collections.sort(bpValueList, new Comparator<BpValue>() {
            @Override
            public int compare(BpValue o1, BpValue o2) {

                return DateUtil.String2Date(o1.getDate(), "yyyy.M").before(DateUtil.String2Date(o2.getDate(), "yyyy.M")) ? 1 : -1;
            }
        });
    }



    /**
     * Forwards a URI to the listener when one is set; nothing is sent after onDetach clears it.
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
        // Disposing a pending query stops onComplete from touching views that unbind is about to
        // release.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            isBusy = false;
        }
        unbinder.unbind();
    }

    /**
     * Lets the hosting activity receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
