/*
 * Shows one day of stored health records as a chart, a summary grid and a list, for one of three
 * record kinds picked by the int argument: 0 for HRV, 1 for blood pressure and 2 for pressure.
 * init() runs once the views are bound and calls updateDate(). updateDate() fetches the day
 * through getHealthData(), sorts the records newest first and filters them. It then hands them to
 * the list adapter and to either the blood-pressure column chart or the line chart. Both chart
 * builders push their summary strings into the same HealthShowAdapter that init() created, so
 * init() must run before any chart is drawn.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HealthShowAdapter;
import com.zallelin.jclife.adapter.HrvDataAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.Device2025E;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.BloodMaxComparator;
import com.zallelin.jclife.utils.BloodMinComparator;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 历史记录
 */
public class HealthHistoryDayFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance() and onCreate(); changing one side alone loses the
     * argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HealthHistoryDayFragmen";
    @BindView(R.id.ColumnChartView_history)
    ColumnChartView ColumnChartViewHistory;
    @BindView(R.id.LineChartView_history)
    LineChartView LineChartViewHistory;
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;

    /**
     * Record kind: 0 HRV, 1 blood pressure, 2 pressure. It picks the summary labels, the chart and
     * the list adapter's data type.
     */
    private int mParam1;
    /**
     * Day to show, as the string passed to getHealthData(). When it is empty, init() falls back to
     * today.
     */
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Summary grid that gets three strings from whichever chart builder ran last.
     */
    private HealthShowAdapter historyShowAdapter;
    @BindView(R.id.ll_health_bp)
    LinearLayout llHealthBp;
    @BindArray(R.array.health_hrv)
    String[] arrayHrv;
    @BindArray(R.array.health_pressure)
    String[] arrayPressure;
    @BindArray(R.array.health_blood)
    String[] arrayBlood;
    Unbinder unbinder;
    /**
     * Summary labels taken from one of the bound string arrays by setListContent().
     */
    private ArrayList<String> listContent;
    @BindView(R.id.tv_noData)
    TextView tvNoData;


    public HealthHistoryDayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HealthHistoryDayFragment.
     */
    public static HealthHistoryDayFragment newInstance(int param1, String param2) {
        HealthHistoryDayFragment fragment = new HealthHistoryDayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void updateDate(String time,int mParam1) {
        // Same start and end string, so the query spans that single day from 00:00:00 to 23:59:59.
        List<HealthData> listDays = getHealthData(time, time);
        final SimpleDateFormat timeFormat=new SimpleDateFormat("HH:ss");
        // newest entries first
        Collections.sort(listDays, new Comparator<HealthData>() {
            @Override
            public int compare(HealthData healthData, HealthData t1) {
                String time11=healthData.getTime().split(" ")[1];
                String time21=t1.getTime().split(" ")[1];
                Date date1=new Date();
                Date date2=new Date();
                try {
                    date1=timeFormat.parse(time11);
                    date2=timeFormat.parse(time21);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date2.compareTo(date1);
            }
        });
         // Kept in a field because initChartView() reads it to choose between the column chart and
         // the line chart.
         dataType=mParam1;
        // Blood pressure drops every record where either reading is zero. The filtering happens
        // before the list adapter is built, so the list and the chart show the same records.
        if (mParam1==1){
         List<HealthData>deletList=new ArrayList<>();
            for (HealthData healthData:listDays){
                int high=healthData.getHighBloodPressure();
                int low=healthData.getLowBloodPressure();
                if (high!=0&&low!=0){

                }else{
                    deletList.add(healthData);
                }

            }

            listDays.removeAll(deletList);
            initRecyclerViewHistory(listDays);
            initChartViewBlood(listDays,time);
        } else {

            // initChartView() removes zero-valued records from this same list object. The adapter
            // created next therefore sees the filtered list.
            initChartView(listDays,time, mParam1);
            initRecyclerViewHistory(listDays);

        }

    }

    /**
     * Merges regular day records with ECG records; the ECG records are queried only when the
     * connected device is a Device2025E. Null or empty query results are skipped, so the method
     * returns an empty list rather than null.
     */
    List<HealthData> getHealthData(String dayStart, String dayEnd) {
        List<HealthData> listData = new ArrayList<>();
        List<HealthData> getHealthData = HealthDataDaoManager.queryDayData(dayStart + " 00:00:00", dayEnd + " 23:59:59");
        if (getHealthData != null && getHealthData.size() != 0) {
            listData.addAll(getHealthData);

        }
        if(MyApplication.getZallelinDevice()instanceof Device2025E){
            // The ECG query takes the same day string with "20" put in front of both bounds.
            List<HealthData> getHealthData1 = HealthDataDaoManager.queryEcgData("20"+dayStart + " 00:00:00", "20"+dayEnd + " 23:59:59");
            if (getHealthData1 != null && getHealthData1.size() != 0) {
                listData.addAll(getHealthData1);

            }
        }
        return listData;
    }

    private void initRecyclerViewHistory(List<HealthData> listDays) {
        // Uses the mParam1 field, not the argument given to updateDate(), so the two must agree.
        HrvDataAdapter hrvDataAdpater = new HrvDataAdapter(listDays);
        hrvDataAdpater.setDataType(mParam1);
        RecyclerViewHistory.setAdapter(hrvDataAdpater);
    }

    /**
     * Record kind most recently set by updateDate().
     */
    int dataType=0;
     /**
      * Averages the nonzero values per hour into the 24 slots of dayStepDatas. It then works out
      * the day's average, maximum and minimum and draws the line chart. Records whose value is
      * zero are removed from listDays itself.
      */
     private void initChartView(List<HealthData> listDays,String time,int mParam1) {
          int max = 0;
         // Starts at 300 so the first nonzero value replaces it. If it is still 300 afterwards, no
         // value was seen and the summary shows 0.
         int min = 300;
         int sum=0;
         int sizeCount=0;
         // One slot per minute of the day, indexed by the minutes since midnight that
         // DateUtil.get1MIndex returns.
         int[]stepDatas=new int[1440];
         List<HealthData>healthDataList=listDays;
         List<HealthData>deletList=new ArrayList<>();
         for (int i=0;i<healthDataList.size();i++){
             HealthData healthData= healthDataList.get(i);
            if (ChartDataUtil.getHealthData(mParam1,healthData)==0){
                deletList.add(healthData);
            }
             int index1m = DateUtil.get1MIndex(healthData.getTime(), time + " 00:00:00");
             int value=ResolveData.getData(healthData,mParam1);
             if (value!=0){
                 sizeCount++;
                 sum+=value;
                 max = Math.max(max, value);
                 min = Math.min(min, value);
             }
             // Negative indexes are skipped, so those records count toward the summary but never
             // enter the minute array.
             if (index1m >= 0) {
                 stepDatas[index1m] = value;
             }
         }
         healthDataList.removeAll(deletList);
         // Only nonzero values are averaged. For example, values 70, 0 and 80 give sum 150 over 2
         // readings, so the average is 75.
         int avg=sizeCount==0?0:sum/sizeCount;
         int dayStepDatas[]=new int[24];
         for (int i=0;i<dayStepDatas.length;i++){

            int startIndex=i*60;
            int sumStep=0;
             int sizeCount1=0;
             // Each hour averages only its nonzero minutes. For example, hour 1 covers slots 60 to
             // 119, and readings 70 and 80 there give 75.
             for (int j=0;j<60;j++){
                 if (stepDatas[j+startIndex]!=0){
                     sumStep+=stepDatas[j+startIndex];
                     sizeCount1++;
                 }
             }

             dayStepDatas[i]=sizeCount1==0?0:sumStep/sizeCount1;
         }


          // With no nonzero value, both charts are hidden and the no-data text is shown instead.
          if (sizeCount == 0) {
            ColumnChartViewHistory.setVisibility(View.GONE);
              LineChartViewHistory.setVisibility(View.GONE);
              tvNoData.setVisibility(View.VISIBLE);
        }else{
              ColumnChartViewHistory.setVisibility(dataType==1?View.VISIBLE:View.GONE);
              LineChartViewHistory.setVisibility(dataType==1?View.GONE:View.VISIBLE);
              tvNoData.setVisibility(View.GONE);
        }

               // Rounds up to the next multiple of 10, always above max. A max of 87 gives 90, and
               // a max of 90 gives 100.
               int maxStep =  (max/10 + 1) * 10;

         // The y axis tops out 5 above the rounded max. The x range is one unit per record left
         // after zero removal.
         ChartDataUtil.initDataChartView(LineChartViewHistory, -0.5f, maxStep+5, listDays.size(), 0);

         LineChartViewHistory.setLineChartData(ChartDataUtil.getHealthDayLineChart(mParam1, listDays,maxStep));
         List<String> dataCont = new ArrayList<>();
       // Summary order is average, maximum, minimum; it must match the labels in listContent.
       dataCont.add(avg + "");
         dataCont.add(max + "");
         dataCont.add((min == 300 ? 0 : min) + "");
         historyShowAdapter.setStepData(dataCont);

     }
     /**
      * Draws one column per record with both pressures nonzero. The summary is the column count,
      * then "high/low" of the highest and the lowest record, or "--/--" when there are none.
      */
     private void initChartViewBlood(List<HealthData> listDays,String time) {
         List<BpValue>bpValues=new ArrayList<>();
         for (int i=0;i<listDays.size();i++){
             HealthData healthData= listDays.get(i);
             String dateTime=healthData.getTime().split(" ")[1];
             int highBloodPressure= healthData.getHighBloodPressure();
             int lowBloodPressure= healthData.getLowBloodPressure();
             if (highBloodPressure!=0&&lowBloodPressure!=0){
                 BpValue bpValue=new BpValue(highBloodPressure,lowBloodPressure);
                 bpValue.setDate(dateTime);
                 bpValues.add(bpValue);
             }
         }

         HealthData maxHealthData=null;
         HealthData minHealthData=null;
         if (bpValues.size()==0) {
             ColumnChartViewHistory.setVisibility(View.GONE);
             tvNoData.setVisibility(View.VISIBLE);
         }else{
             ColumnChartViewHistory.setVisibility(View.VISIBLE);
             tvNoData.setVisibility(View.GONE);
              // Sorts a copy so the caller's list keeps its newest-first order. The highest record
              // is the last one after BloodMaxComparator, and the lowest is the first after
              // BloodMinComparator.
              List<HealthData>dataList=new ArrayList<>();
             dataList.addAll(listDays);
             Collections.sort(dataList,new BloodMaxComparator());
             maxHealthData=dataList.get(dataList.size()-1);
             Collections.sort(dataList,new BloodMinComparator());
             minHealthData=dataList.get(0);
         }

         // The y axis runs up to 190. The x axis holds at least 12 columns: 5 readings still get
         // 12 slots, while 15 readings get 15.5.
         ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.5f, 190+0*1.2f, bpValues.size()<12?12:bpValues.size()+0.5f, 20);

         ColumnChartViewHistory.setColumnChartData(ChartDataUtil.getHealthDayBloodColumnChart(getActivity(),bpValues,0*1.2f));
         List<String> dataCont = new ArrayList<>();
         dataCont.add(bpValues.size() + "");
         String high="--/--";
         String low="--/--";
         if (maxHealthData!=null){
             high=maxHealthData.getHighBloodPressure()+"/"+maxHealthData.getLowBloodPressure();
         }
         if (minHealthData!=null){
             low=minHealthData.getHighBloodPressure()+"/"+minHealthData.getLowBloodPressure();
         }
         dataCont.add(high);
         dataCont.add(low);
         historyShowAdapter.setStepData(dataCont);

     }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_day, container, false);
        // Binding has to come before init(), because init() reads the bound views and string
        // arrays.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void setListContent() {
        listContent = new ArrayList<>();
        String[] tagArray = null;
        // Picks the summary labels for the record kind: 0 HRV, 1 blood pressure, 2 pressure.
        switch (mParam1) {
            case 0:
                tagArray = arrayHrv;
                break;
            case 1:
                tagArray = arrayBlood;
                break;
            case 2:
                tagArray = arrayPressure;
                break;
        }

        listContent.addAll(Arrays.asList(tagArray));
    }

    private void init() {
        // Three columns, so the three summary strings sit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setListContent();
        historyShowAdapter = new HealthShowAdapter(listContent);

        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(gridLayoutManager);
        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(Color.DKGRAY);
        divider.setDrawable(drawable);
        RecyclerViewHistory.addItemDecoration(divider);
        String time=mParam2;
         if (TextUtils.isEmpty(time)){
            time=DateUtil.getDefaultFormatTime(new Date()) ;
        }
        // The blood-pressure container is shown only for kind 1.
        llHealthBp.setVisibility(mParam1 == 1 ? View.VISIBLE : View.GONE);
            updateDate(time, mParam1);
    }


    /**
     * Forwards the URI only when a listener is set.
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
        // Clears the listener so no callback reaches a detached fragment.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. Any later call to updateDate() on this instance would touch
        // null views.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
