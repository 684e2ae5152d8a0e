/*
 * Shows one day's body-composition readings, picked from a calendar, and links each metric to a
 * tips page in the device language. Selecting a date formats it as year.month.day, puts it on the
 * date button and calls findData. findData loads the first stored record for that day from
 * BodyFatDaoManager and fills the summary views, the eight-row RecyclerView and the two level
 * indicators, using "--" when nothing is stored. Tapping a summary label or a list row builds a
 * tips URL and opens BodyFatTipsActivity. ButterKnife sets the view fields and string arrays in
 * onCreateView and releases them in onDestroyView.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BodyFatTipsActivity;
import com.zallelin.jclife.adapter.BodyFatAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.daoManager.BodyFatDaoManager;
import com.zallelin.jclife.model.BodyFatData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BodyFatFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BodyFatFragment extends BaseFragment implements RecyclerViewBaseAdapter.OnItemClickListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "BodyFatFragment";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BodyFatFragment.
     */
    public static BodyFatFragment newInstance(String param1, String param2) {
        // The two strings are stored in the arguments Bundle so that onCreate can read them back,
        // even after the fragment is recreated.
        BodyFatFragment fragment = new BodyFatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private BodyFatAdapter bodyFatAdapter;
    Unbinder unbinder;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.bt_ecghistory_date)
    Button btEcghistoryDate;
    @BindView(R.id.CalendarView_sleep_Month)
    com.haibin.calendarview.CalendarView CalendarViewSleepMonth;
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.button5)
    Button bt_bc;
    @BindView(R.id.tv_bmiValue)
    TextView tvBmiValue;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_bodyAgeValue)
    TextView tvBodyAgeValue;
    @BindView(R.id.tv_bodyAge)
    TextView tvBodyAge;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.tv_bodyTypeValue)
    TextView tvBodyTypeValue;
    @BindView(R.id.tv_bodyType)
    TextView tvBodyType;
    @BindView(R.id.bt_bodyfat_percent)
    TextView btBodyfatPercent;
    @BindView(R.id.RecyclerView_bodyFat)
    RecyclerView RecyclerViewBodyFat;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.tv_bodyFat_date)
    TextView tvBodyFatDate;
    @BindView(R.id.iv_bc_level)
    ImageView ivBcLevel;



    public BodyFatFragment() {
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again after being hidden, and moves the
        // calendar back to the current date.
        if(!hidden){
            CalendarViewSleepMonth.scrollToCurrent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_body_fat, container, false);
        // Binding must come before init, because init reads the bound views and bodyFatArray. The
        // Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        //初始化 RecyclerView
        bodyFatAdapter = new BodyFatAdapter(Arrays.asList(bodyFatArray));
        bodyFatAdapter.setOnItemClickListener(this);
        RecyclerViewBodyFat.setAdapter(bodyFatAdapter);



        // Vertical scrolling is turned off so the enclosing NestedScrollView does all the
        // scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewBodyFat.setLayoutManager(linearLayoutManager);

        CalendarViewSleepMonth.setOnDateSelectedListener(new com.haibin.calendarview.CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                Log.i(TAG, "onDateSelected: "+isClick);
                // Month and day are zero-padded, so month 3, day 5 gives the year followed by
                // ".03.05". findData depends on this fixed-width form when it builds its lookup
                // key.
                String date = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
                btEcghistoryDate.setText(date);
                findData( date);
            }
        });

        CalendarViewSleepMonth.setOnViewChangeListener(new com.haibin.calendarview.CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                ivDate.setRotation(isMonthView?0:180);

            }
        });
    }

    /**
     * 按照日期查询 数据
     * @param date
     */
    private void findData(String date) {
        // substring(2) drops the first two digits of the four-digit year, so the query key has the
        // form yy.MM.dd. Only the first record returned is shown.
        List<BodyFatData> bodyFatDataList = BodyFatDaoManager.queryData(date.substring(2));
        String bmi,ba,sbc,bfp,bwp,mmb,bmc,pp,bmr,vfr,mc,fc,fdate;
        if(bodyFatDataList==null||bodyFatDataList.size()==0){
            // Every field becomes "--", which showBodyFatLevel and showBmiLevel treat as "no
            // data".
            fdate=bmi=sbc=ba=bfp=bwp=mmb=bmc=pp=bmr=vfr=mc=fc="--";
        }else{
            BodyFatData bodyFatData = bodyFatDataList.get(0);
            // Only the part of the stored date after the first space is displayed.
            fdate=bodyFatData.getDate().split(" ")[1];
            ba=bodyFatData.getBody_age();
            bmi=bodyFatData.getBmi();
            sbc=bodyFatData.getSbc();
            // Units are added only on this branch, so the "--" placeholder is shown without a
            // unit.
            bfp=  bodyFatData.getBfp()+" %";
            bwp=  bodyFatData.getBwp()+" %";
            mmb=bodyFatData.getSlm()+ getString(R.string.kg);
            bmc=bodyFatData.getBmc()+ getString(R.string.kg);
            pp=bodyFatData.getPp()+" %";
            bmr=bodyFatData.getBmr()+ getString(R.string.cal_laber);
            vfr=bodyFatData.getVfr();
            mc=bodyFatData.getMc()+ getString(R.string.kg);
            fc=bodyFatData.getFc()+ getString(R.string.kg);
        }
        // 更新其它属性
        tvBmiValue.setText(bmi);
        tvBodyAgeValue.setText(ba);
        bt_bc.setText(sbc);
        btBodyfatPercent.setText(bfp);
        tvBodyFatDate.setText(fdate);
        // Keep these eight values in the same order as the bodyFat_array titles, because
        // onItemClick maps a row index into bodyFatArray and bodyFatTips.
        List<String> dataList = new ArrayList<>();
        dataList.add(bwp);
        dataList.add(mmb);
        dataList.add(bmc);
        dataList.add(pp);
        dataList.add(bmr);
        dataList.add(vfr);
        dataList.add(mc);
        dataList.add(fc);
        bodyFatAdapter.setContentList(dataList);
        showBodyFatLevel(sbc);
        showBmiLevel(bmi);
    }

    private void showBodyFatLevel(String sbc) {
        if("--".equals(sbc)){
            ivBcLevel.setImageDrawable(new ColorDrawable(0));
            return;
        }
        // Expects integer text. Below 60 shows a down arrow, above 75 an up arrow, and 60 to 75
        // shows a transparent drawable; for example, 58 gives down and 80 gives up. Any other text
        // except "--" makes Integer.valueOf throw NumberFormatException.
        int sbcValue = Integer.valueOf(sbc).intValue();

        if(sbcValue<60){
            ivBcLevel.setImageResource(R.drawable.body_fat_arrow_down);
        }else if(sbcValue>75){
            ivBcLevel.setImageResource(R.drawable.body_fat_arrow_up);
        }else{
            ivBcLevel.setImageDrawable(new ColorDrawable(0));
        }
    }

    private void showBmiLevel(String bmi) {
        if("--".equals(bmi)){
            tvBmiValue.setCompoundDrawables(null, null, null, null);
            return;
        }
        Float bmiValue = Float.valueOf(bmi).floatValue();
        int resourceID=0;
        // Under 18.5 gets a down arrow and over 30 an up arrow. For example, 17.2 gives down, 22.0
        // gives none and 31.4 gives up. A resourceID of 0 marks the normal range.
        if(bmiValue<18.5){
            resourceID=R.drawable.body_fat_arrow_down;
        }else if(bmiValue>30){
            resourceID=R.drawable.body_fat_arrow_up;
        }else{
            // 位于 18.5 ~ 30 之间，正常水平
            resourceID=0;
        }

        if(resourceID==0){
            tvBmiValue.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = getContext().getResources().getDrawable(resourceID);
        if(null!=drawable){
            // setCompoundDrawables draws the drawable with its existing bounds, so the bounds must
            // be set first or the icon has no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBmiValue.setCompoundDrawables(null,null,drawable,null);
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

    /**
     * After unbind the bound view fields are null until onCreateView binds them again, so no code
     * that touches views may run in between.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 防止内存泄漏
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @OnClick({R.id.ll_date,R.id.tv_bmi,R.id.tv_bodyAge,R.id.tv_bodyType,R.id.tv_bodyFat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // Tapping the date bar toggles the calendar. If it is expanded, it shrinks.
                // Otherwise the content is scrolled back to the top first and then the calendar
                // expands.
                if (CalendarLayout.isExpand()) {
                    CalendarLayout.shrink();
                    return;
                }
                ScrollView.fling(0);
                ScrollView.smoothScrollTo(0, 0);
                CalendarLayout.expand();

                break;
            // Each label tap passes a fixed tips page key, plus the label's current text as the
            // title. The body fat label uses the key "bf".
            case R.id.tv_bmi:
                String bmiName = ((TextView)view).getText().toString();
                toBodyFatTips("bmi",bmiName);
                break;
            case R.id.tv_bodyAge:
                String baName = ((TextView)view).getText().toString();
                toBodyFatTips("ba",baName);
                break;
            case R.id.tv_bodyType:
                String sbcName = ((TextView)view).getText().toString();
                toBodyFatTips("sbc",sbcName);
                break;
            case R.id.tv_bodyFat:
                String bfpName = ((TextView)view).getText().toString();
                toBodyFatTips("bf",bfpName);
                break;
        }
    }

    @BindArray(R.array.bodyFat_array)
    String[] bodyFatArray;

    @BindArray(R.array.bodyfat_tips)
    String[] bodyFatTips;

    @Override
    public void onItemClick(int index) {
        // The row index picks both the page key from bodyfat_tips and the title from
        // bodyFat_array. Both arrays therefore need matching order and at least as many entries as
        // the list has rows.
        toBodyFatTips(bodyFatTips[index],bodyFatArray[index]);
    }

    /**
     * Root of the tips pages; toBodyFatTips appends a language folder and a page name.
     */
    private String baseUrl   = "http://tips.example/app/";

    private void toBodyFatTips(String html, String Title) {
        String lang = "";
        String locale = getResources().getConfiguration().locale.getLanguage();
        // Only the language code "zh" selects "zh_CN/"; every other language uses "en/". For
        // example, page "bmi" on a Chinese-language device resolves to baseUrl + "zh_CN/bmi.html".
        if(locale.equals("zh")){
            lang="zh_CN/";
        }else{
            lang="en/";
        }
        String BodyFatUrl = baseUrl + lang + html + ".html";
        Intent intent = new Intent(getActivity(), BodyFatTipsActivity.class);
        // The URL and the title travel to the activity under the "BodyFatUrl" and "KEY_Title"
        // extras.
        intent.putExtra("BodyFatUrl", BodyFatUrl);
        intent.putExtra("KEY_Title", Title);
        startActivity(intent);
    }
}
