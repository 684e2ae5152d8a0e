/*
 * Shows one stored ECG record. onCreate reads the date key passed to newInstance, and once
 * onCreateView has bound the views, showEcgData looks up the HealthData record, fills in heart
 * rate and time, and searches two directories for the matching .ecg file. Whether that file was
 * found is kept in hasChart, which sets the card's appearance and decides whether taps open
 * EcgReportActivity with the file path and record time. A missing key, record or file all end in
 * the same no-data display.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.EcgReportActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;

import java.io.File;

/**
 * Shows a single ECG record.
 * Use the {@link EcgShowFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EcgShowFragment extends BaseFragment {
    private static final String TAG = "EcgShowFragment";
    private static final String ARG_PARAM1 = "param1";
    /**
     * newInstance writes only ARG_PARAM1, so mParam2 reads back null for instances built that way.
     */
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.bt_ecg)
    Button btEcg;
    @BindView(R.id.bt_detail_title)
    Button btDetailTitle;
    @BindView(R.id.tv_time)
    Button tvTime;
    @BindView(R.id.iv_noecg_data)
    ImageView ivNoecgData;
    Unbinder unbinder;
    @BindView(R.id.tv_ecgvalue)
    TextView tvEcgvalue;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_no_chart)
    TextView tvNoChart;
    @BindView(R.id.tv_nochart_tips)
    TextView tvNochartTips;

    /**
     * mParam1 is the key handed to HealthDataDaoManager.queryDataByDate; null or empty leads
     * straight to the no-data state.
     */
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public EcgShowFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment EcgShowFragment.
     */
    public static EcgShowFragment newInstance(String param1) {
        // The key travels in the arguments Bundle rather than a constructor, so it is restored
        // when the system recreates the fragment.
        EcgShowFragment fragment = new EcgShowFragment();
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
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ecg_show, container, false);
        // Binding has to come before init, because showEcgData writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        Log.i(TAG, "init: "+mParam1);
        showEcgData();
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
        // After this every bound view field is null, so nothing may call showEcgData or showNoData
        // until onCreateView runs again.
        unbinder.unbind();
    }

    @OnClick({R.id.bt_detail_title, R.id.bt_ecg,R.id.rl})
    public void onViewClicked(View view) {
        // bt_detail_title and rl share one branch that opens the report, gated by hasChart. bt_ecg
        // always opens the tips screen with TipsType 7.
        switch (view.getId()) {
            case R.id.bt_detail_title:
            case R.id.rl:
                startReportActivity();
                break;
            case R.id.bt_ecg:
                Intent intent= new Intent(getActivity(), HeartTipsActivity.class);
                intent.putExtra("TipsType",7);
                startActivity(intent);
                break;
        }
    }

    private void startReportActivity() {
        // hasChart is true only after showEcgData found both the record and an existing file, so
        // healthData and filePath are set when this passes.
        if (!hasChart){
            return;
        }
        Intent intent = new Intent(getActivity(), EcgReportActivity.class);
        intent.putExtra("ECGPATH",filePath);
        intent.putExtra("ECGDATE",healthData.getTime());
        startActivity(intent);
    }
    /**
     * All three are written by showEcgData and read by startReportActivity.
     */
    private HealthData healthData;
    private String filePath;
    boolean hasChart;
    /**
     * 展示心电数据
     */
    private void showEcgData() {

        if (TextUtils.isEmpty(mParam1)){
            showNoData();
            return;
        }

        healthData = HealthDataDaoManager.queryDataByDate(mParam1);
        if (healthData==null) {
            showNoData();
            return;
        }else  {
            tvEcgvalue.setText(healthData.getHeartRate() + " " + getString(R.string.hr_laber));
            // Keeps the second space-separated token, e.g. "D T" gives "T"; a time with no space
            // makes index 1 out of range.
            tvTime.setText(healthData.getTime().split(" ")[1]);
            String fileName = healthData.getFileName();
            // The record's file name becomes a formatted time string, which, with a directory
            // prefix and the .ecg suffix, names the stored recording.
            String formatTimeString = DateUtil.getEcgFormatTimeString(fileName);
            filePath= ImageUtils.getEcgRootPath(getContext())+formatTimeString+".ecg";
            File file1 = new File(filePath);
            // A found file turns the chart on: it hides the placeholder image, shows the detail
            // button and switches the card background.
            if (file1.exists()){
                hasChart = true;
                ivNoecgData.setVisibility(View.INVISIBLE);
                btDetailTitle.setVisibility(View.VISIBLE);
                rl.setBackgroundResource(R.drawable.bg_ecg_avilable);
            }else {
                // Fall back to the legacy ECG directory
                filePath = ImageUtils.ecgPath+formatTimeString+".ecg";
                file1 = new File(filePath);
                if (file1.exists()){
                    hasChart = true;
                    ivNoecgData.setVisibility(View.INVISIBLE);
                    btDetailTitle.setVisibility(View.VISIBLE);
                    rl.setBackgroundResource(R.drawable.bg_ecg_avilable);
                }else{
                    // The heart rate and time text set above stay on screen even though no chart
                    // is shown.
                    showNoData();
                }
            }
        }
    }

    /**
     * 展示无图状态
     */
    private void showNoData() {
        // hasChart false is what stops taps on rl and bt_detail_title from opening the report.
        hasChart = false;
        ivNoecgData.setVisibility(View.INVISIBLE);
        btDetailTitle.setVisibility(View.INVISIBLE);
        tvNoChart.setVisibility(View.VISIBLE);
        tvNochartTips.setVisibility(View.VISIBLE);
    }

    private void showNoChart() {
        tvNoChart.setVisibility(View.VISIBLE);
        tvNochartTips.setVisibility(View.VISIBLE);

    }

    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
