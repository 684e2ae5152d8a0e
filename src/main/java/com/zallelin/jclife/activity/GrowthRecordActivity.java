/*
 * Draws a line chart of a user's records for the current month or year, with distance, pace, heart
 * rate and stride as series that can each be shown or hidden. onCreate picks the user id from the
 * intent and starts QueryUserState. That method fetches records on an IO thread, then on the main
 * thread stores them in data and calls updta. Later toggles and mode switches redraw through
 * updta. updta scales the chart from getMaxValue and passes monthtype and the four check flags to
 * ChartDataUtil.
 */
package com.zallelin.jclife.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.RecordData;
import com.zallelin.jclife.model.Recordmian;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

public class GrowthRecordActivity extends BaseActivity {

    /**
     * 0 selects the monthly query and 1 the yearly one; the same value is passed to the chart
     * builder.
     */
    int monthtype=0;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.pace)
    TextView pace;
    @BindView(R.id.heartRate)
    TextView heartRate;
    @BindView(R.id.stride)
    TextView stride;
    @BindView(R.id.bottonstype)
    Button bottonstype;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.LineChartView_recordt)
    LineChartView ChartView_recordt;
    boolean ismyself=false;
    String uid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_records);
        ButterKnife.bind(this);
        if(getIntent()!=null){
            // Putting the literal first sends a missing "my" extra to the else branch instead of
            // throwing; that branch reads uid and uname from the intent.
            if("my".equals(getIntent().getStringExtra("my"))){
                ismyself=true;
                title.setText(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
                uid= NetWorkUtil.getUserId();
            }else {
                uid=getIntent().getStringExtra("uid");
                title.setText(getIntent().getStringExtra("uname"));
            }
        }
         // Runs only after uid is set, because the query map carries it.
         QueryUserState(monthtype);
    }

    /**
     * All four series start shown; each click flips one flag, swaps that view's top icon and
     * redraws from cached data without refetching.
     */
    boolean distancecheck=true;
    boolean pacecheck=true;
    boolean heartRatecheck=true;
    boolean stridecheck=true;
    @OnClick({R.id.bottonstype,R.id.distance,R.id.pace,R.id.heartRate,R.id.stride,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()){
            // Switching mode refetches; the chart keeps the previous records until the new
            // response arrives.
            case R.id.bottonstype:
                if (monthtype==0){
                monthtype=1;
                bottonstype.setText(getResources().getString(R.string.birthday_year));
                QueryUserState(monthtype);
                }else {
                    monthtype=0;
                    bottonstype.setText(getResources().getString(R.string.birthday_month));
                    QueryUserState(monthtype);
                }
                break;
            case R.id.distance:
                if(distancecheck){
                    distancecheck=false;
                    settigDrawable(R.drawable.distance_unselect,distance);
                }else {
                    distancecheck=true;
                    settigDrawable(R.drawable.distance_select,distance);
                }
                // updta returns at once while data is still null, so toggles before the first
                // response only change icons.
                updta();
                break;
            case R.id.pace:
                if(pacecheck){
                    pacecheck=false;
                    settigDrawable(R.drawable.pace_unselect,pace);
                }else {
                    pacecheck=true;
                    settigDrawable(R.drawable.pace_select,pace);
                }
                updta();
                break;
            case R.id.heartRate:
                if(heartRatecheck){
                    heartRatecheck=false;
                    settigDrawable(R.drawable.heartrate_unselect,heartRate);
                }else {
                    heartRatecheck=true;
                    settigDrawable(R.drawable.heartrate_select,heartRate);
                }
                updta();
                break;
            case R.id.stride:
                if(stridecheck){
                    stridecheck=false;
                    settigDrawable(R.drawable.stride_unselect,stride);
                }else {
                    stridecheck=true;
                    settigDrawable(R.drawable.stride_select,stride);
                }
                updta();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    Observable servable;
    List<RecordData> data;
    /**
     * Both modes send uid plus the current period from the device clock, under key "month" as
     * yyyy-MM or under key "year" as yyyy.
     */
    private void QueryUserState(int monthType ) {
        Map<String,Object> map=new HashMap<>();
        if(monthType==0) {
            map.put("uid",uid);
            map.put("month",DateUtil.getFormatTimeString(new Date().getTime(),"yyyy-MM"));
            servable= NetWorkUtil.getInstance().getZallelinApi().queryMonthRecord(map);
        }else {
            map.put("uid",uid);
            map.put("year",DateUtil.getFormatTimeString(new Date().getTime(),"yyyy"));
            servable= NetWorkUtil.getInstance().getZallelinApi().queryYearRecord(map);
        }

        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // views and data are touched.
        servable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Recordmian>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Recordmian result) {
                // A response with null data leaves the previous records and chart unchanged.
                if(result.getData()!=null){
                        if(data!=null){
                            data.clear();
                            data=null;
                        }
                        data=result.getData();
                        updta();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void updta(){
        if(data==null){
            return;
        }
        int maxValue = getMaxValue(data);
      // The top value gets headroom: max plus 15, or 100 when the max is 0, so max 80 gives 95;
      // the other bound grows with the record count, e.g. 12 records give 11.7.
      ChartDataUtil.initDataChartView(ChartView_recordt,-0.5f,maxValue+(maxValue==0?100:15),data.size()-0.3f,0f);
        ChartView_recordt.setLineChartData(ChartDataUtil.getTrackREcord(this,data, monthtype,maxValue,distancecheck,pacecheck,heartRatecheck,stridecheck));
    }
    List<Integer> chartValues=new ArrayList<>();
    /**
     * Collects four values per record into one reused list and returns the largest, so every
     * series shares one scale; distance is truncated to int and pace is taken modulo 256, e.g. 300
     * becomes 44.
     */
    private int getMaxValue(List<RecordData> data){
        chartValues.clear();
        for(int x=0;x<data.size();x++){
            chartValues.add((int) data.get(x).getDistance());
            chartValues.add(data.get(x).getHeartRate());
            chartValues.add(data.get(x).getPace()%256);
            chartValues.add(data.get(x).getStride());
        }
        // no records: treat the maximum as zero
        if(chartValues.isEmpty()){
            return 0;
        }
        // Collections.max throws NoSuchElementException on an empty collection, which the check
        // above avoids.
        return Collections.max(chartValues);
    }

    private void settigDrawable(int id, TextView tv) {
        Drawable drawable=getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; the icon goes above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }

}
