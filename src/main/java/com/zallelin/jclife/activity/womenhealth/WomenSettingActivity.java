/*
 * Edits menstrual settings for one user and device address: a start date and two day counts. SetUi
 * loads the stored record, or an empty one, into a working copy, and dialogs change that copy.
 * Save runs the database write inside an Observable and, on completion, sends the working copy to
 * the device, sets a per-user preference, posts an update event and opens WomenHealthActivity.
 * With the reset flag set, the stored records are replaced only when NoChang finds a difference
 * between the loaded record and the working copy.
 */
package com.zallelin.jclife.activity.womenhealth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.WomenHealthDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.WomenHealth;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.DialogMian;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WomenSettingActivity extends BaseActivity {

    @BindView(R.id.bt_goal_back)
    Button title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    protected Unbinder unbinder;
    /**
     * TwomenHealth is the working copy that the dialogs edit. womenHealth is the stored record, or
     * a new empty one, kept for comparison in NoChang. womenHealthiNDEX is the copy that save
     * writes to the database.
     */
    WomenHealth TwomenHealth = null;
    WomenHealth womenHealth = null;
    WomenHealth womenHealthiNDEX = null;
    @BindView(R.id.startdateperiod_time)
    TextView startdateperiod_time;
    @BindView(R.id.lengthperiod)
    TextView lengthperiod;
    @BindView(R.id.periodlength)
    TextView periodlength;
    boolean reset = false;
    String address = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_setting);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        unbinder = ButterKnife.bind(this);
        title.setText(R.string.Menstrual_infoset);
        iv_share.setVisibility(View.GONE);
        address = getIntent().getStringExtra("zallelin_jclife_app_0ADDRESS");
        reset = getIntent().getBooleanExtra("zallelin_jclife_app_0womenreset",false);
        Calendar calendar = Calendar.getInstance();
        // Builds the picker lists once: years from one before the current year up to one after,
        // and months from the bounds 1 and 13.
        yearList = getListData(calendar.get(Calendar.YEAR)-1,calendar.get(Calendar.YEAR)+1);
        monthList = getListData(1,13);
        // The day list comes from this fixed date rather than the current or selected month; the
        // month part 01 minus 1 gives 0, which is passed as the month argument.
        String [] yearmonthday_now="1990-01-01".split("-");
        dayList = getListData(1,DateUtil.getMaxDayOfMonth(Integer.parseInt(yearmonthday_now[0]),Integer.parseInt(yearmonthday_now[1])-1)+1);
        SetUi();

    }

    /**
     * Called once from onCreate, after the picker lists are built.
     */
    protected void SetUi(){
        womenHealth = WomenHealthDaoManager.getWomenHealthByUid(NetWorkUtil.getUserId(),address);
        TwomenHealth=new WomenHealth();
        // Start, Yuejinqi and Day are set the same way whether or not a record exists.
        TwomenHealth.setStart(true);
        TwomenHealth.setYuejinqi(true);
        TwomenHealth.setDay(1);
        // With a stored record, the address comes from the intent while the user id, start time
        // and both day counts are copied from the record.
        if(womenHealth!=null){
            TwomenHealth.setAddress(address);
            TwomenHealth.setUserId(womenHealth.getUserId());
            TwomenHealth.setMenstrualPeriod_StartTime(womenHealth.getMenstrualPeriod_StartTime());
            TwomenHealth.setMenstrualPeriod_Period(womenHealth.getMenstrualPeriod_Period());
            TwomenHealth.setMenstrualPeriod_Lenth(womenHealth.getMenstrualPeriod_Lenth());
            // The yyyy-MM-dd start string is parsed into a number by getDatefomat and then
            // formatted with the date_showFormat pattern for display.
            startdateperiod_time.setText(DateUtil.getdayDate(Long.valueOf(DateUtil.getDatefomat(TwomenHealth.getMenstrualPeriod_StartTime(),"yyyy-MM-dd")),getString(R.string.date_showFormat)));
        }else {
            // With no stored record, womenHealth becomes an empty object so NoChang has something
            // to compare with, and the start time defaults to today.
            womenHealth= new WomenHealth();
            TwomenHealth.setAddress(address);
            TwomenHealth.setUserId(NetWorkUtil.getUserId());
            TwomenHealth.setMenstrualPeriod_StartTime(DateUtil.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"));
            startdateperiod_time.setText(DateUtil.getdayDate(Long.valueOf(DateUtil.getDatefomat(TwomenHealth.getMenstrualPeriod_StartTime(),"yyyy-MM-dd")),getString(R.string.date_showFormat)));
        }

        if(lengthperiod!=null){
            // Both day counts are shown through the day_baifen format as Long values; without a
            // stored record they keep whatever a new WomenHealth holds.
            lengthperiod.setText(String.format(getString(R.string.day_baifen),Long.valueOf(TwomenHealth.getMenstrualPeriod_Lenth())));
            periodlength.setText(String.format(getString(R.string.day_baifen),Long.valueOf(TwomenHealth.getMenstrualPeriod_Period())));
        }
    }

    @OnClick({R.id.iv_back, R.id.startdateperiod_time_rt, R.id.lengthperiod_rt, R.id.periodlength_rt, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.startdateperiod_time_rt:
                // The dialog receives the working copy, the picker lists and the label; the
                // callback only writes the chosen date string back into TwomenHealth.
                DialogMian.SetWomenHealthStartTime(TwomenHealth, this, yearList, monthList, dayList, startdateperiod_time, new DialogMian.SetWomenHealthStartTimeDialogListener() {
                    @Override
                    public void ok(String data) {
                        TwomenHealth.setMenstrualPeriod_StartTime(data);
                    }
                });
                break;
            case R.id.lengthperiod_rt:
                // Mode 0 edits Lenth through the lengthperiod label, and mode 1 below edits Period
                // through periodlength.
                DialogMian.Setlengthperiod(this,this.lengthperiod,0, TwomenHealth.getMenstrualPeriod_Lenth(), new DialogMian.SetlengthperiodDialogListener() {
                    @Override
                    public void ok(int data) {
                        TwomenHealth.setMenstrualPeriod_Lenth(data);
                    }
                });
                break;
            case R.id.periodlength_rt:
                DialogMian.Setlengthperiod(this,this.periodlength,1, TwomenHealth.getMenstrualPeriod_Period(), new DialogMian.SetlengthperiodDialogListener() {
                    @Override
                    public void ok(int data) {
                        TwomenHealth.setMenstrualPeriod_Period(data);
                    }
                });
                break;
            case R.id.save:
                // The progress dialog shown here is dismissed in onError or onComplete, whichever
                // ends the save.
                showProgressDialog(getString(R.string.wait));
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        // Saves a separate copy so the database object is independent of the
                        // working copy; Start is forced to true.
                        womenHealthiNDEX=new WomenHealth();
                        womenHealthiNDEX.setAddress(TwomenHealth.getAddress());
                        womenHealthiNDEX.setUserId(TwomenHealth.getUserId());
                        womenHealthiNDEX.setMenstrualPeriod_StartTime(TwomenHealth.getMenstrualPeriod_StartTime());
                        womenHealthiNDEX.setMenstrualPeriod_Period(TwomenHealth.getMenstrualPeriod_Period());
                        womenHealthiNDEX.setMenstrualPeriod_Lenth(TwomenHealth.getMenstrualPeriod_Lenth());
                        womenHealthiNDEX.setStart(true);
                        womenHealthiNDEX.setYuejinqi(TwomenHealth.getYuejinqi());
                        womenHealthiNDEX.setDay(TwomenHealth.getDay());

                        // On reset, the stored records are only replaced when the settings actually changed
                        if(reset) {
                            if(!NoChang(womenHealth,TwomenHealth)) {
                                // Runs deleteOther for the user before the insert, and only when a
                                // field that NoChang compares has changed. For example, a stored
                                // Lenth of 5 against a working value of 6 leads to a delete and a
                                // new insert.
                                WomenHealthDaoManager.deleteOther(NetWorkUtil.getUserId());
                                WomenHealthDaoManager.insertWomenHealth(womenHealthiNDEX);
                                // The year passed to SetWomeInfo is the text before the first dash
                                // in the start string; a string that does not parse throws, and
                                // that exception reaches onError.
                                Utils.SetWomeInfo(womenHealthiNDEX,Integer.parseInt(womenHealthiNDEX.getMenstrualPeriod_StartTime().split("-")[0]));
                            }
                        }else {
                            // Without reset, the copy is always inserted, with no comparison and
                            // no delete.
                            WomenHealthDaoManager.insertWomenHealth(womenHealthiNDEX);
                            Utils.SetWomeInfo(womenHealthiNDEX,Integer.parseInt(womenHealthiNDEX.getMenstrualPeriod_StartTime().split("-")[0]));
                        }
                        // Emits no items, so onNext never runs; only completion or an error ends
                        // the save.
                        emitter.onComplete();
                    }
                }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    // On error the progress dialog is dismissed, a failure toast shows and the screen stays open.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("WomenSettingActivity", "save failed", e);
                        disMissProgressDialog();
                        showToast(getString(R.string.Updated_failed));
                    }

                    @Override
                    public void onComplete() {
                        // Writes the working copy to the device, not the saved copy. It does so
                        // even on a reset where nothing changed and nothing was stored.
                        if(TwomenHealth!=null){
                            Log.e("MSMSMSM",TwomenHealth.getMenstrualPeriod_StartTime());
                            BleManager.getInstance().writeValue(SingleDealData.SetWomenHealth(TwomenHealth));
                        }
                        // Sets a per-user flag, and posts a WomenHealth_Updata event carrying the
                        // address so that subscribers can reload the data for that device.
                        SharedPreferenceUtils.setSpBoolean(NetWorkUtil.getUserId()+"zallelin_jclife_app_0WomenHealth",true);
                        BleData bleData = new BleData();
                        bleData.setAction("WomenHealth_Updata");
                        bleData.setData(address);
                        RxBus.getInstance().post(bleData);
                        disMissProgressDialog();
                        // Finishes this screen and then opens WomenHealthActivity with only the
                        // address; the reset flag is not passed on.
                        finish();
                        Intent intent = new Intent(WomenSettingActivity.this,WomenHealthActivity.class);
                        intent.putExtra("zallelin_jclife_app_0ADDRESS",address);
                        startActivity(intent);
                    }
                });

                break;
        }
    }
    /**
     * Returns true when start time, cycle length and period length all match; other fields are
     * ignored. A null start time only matches another null start time.
     */
    protected boolean NoChang(WomenHealth start,WomenHealth end){
        // Called only on the reset path, with the loaded record as start and the working copy as
        // end. When there was no stored record, start is the empty object built in SetUi.
        return (start.getMenstrualPeriod_StartTime()==null ? end.getMenstrualPeriod_StartTime()==null : start.getMenstrualPeriod_StartTime().equals(end.getMenstrualPeriod_StartTime()))&&start.getMenstrualPeriod_Lenth()==end.getMenstrualPeriod_Lenth()&&start.getMenstrualPeriod_Period()==end.getMenstrualPeriod_Period();
    }

    /**
     * Filled in onCreate and passed unchanged to the start-date dialog.
     */
    List<String> yearList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    @Override
    protected void onDestroy() {
        // Nulls the working copy, so if a save finishes after this point, the null check in
        // onComplete skips the write to the device.
        super.onDestroy();
        Utils.Unband(unbinder);
        if(TwomenHealth!=null){
            TwomenHealth=null;
        }
        if(womenHealth!=null){
            womenHealth=null;
        }

    }
}
