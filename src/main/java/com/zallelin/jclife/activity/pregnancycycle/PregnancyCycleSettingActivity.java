/*
 * Lets the user pick the start date of a pregnancy record for one device address, shows the due
 * date derived from it, and saves the record. onCreate reads the address and reset flag, builds
 * the year, month and day lists for the date picker, and calls SetUi. SetUi loads any stored
 * record and copies it into the working object TwomenHealth, or fills that object with today as
 * the start date when none exists. Picking a date through DialogMian replaces the start date and
 * recomputes the due date. Saving inserts TwomenHealth through PregnancyCycleDaoManager; only
 * after that completes does it send the record over BLE, set a preference flag, post an RxBus
 * event and open PregnancyCycleMianActivity.
 */
package com.zallelin.jclife.activity.pregnancycycle;

import android.content.Intent;
import android.os.Bundle;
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
import com.zallelin.jclife.daoManager.PregnancyCycleDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.PregnancyCycle;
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

public class PregnancyCycleSettingActivity extends BaseActivity {


    @BindView(R.id.bt_goal_back)
    Button title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.startdateperiod_time)
    TextView startdateperiod_time;
    @BindView(R.id.yuchang_time)
    TextView yuchang_time;

    protected Unbinder unbinder;
    /**
     * Working copy that the date dialog edits and that save writes; it is a separate object from
     * womenHealth, so the loaded record is not changed before saving.
     */
    PregnancyCycle TwomenHealth = null;
    /**
     * Record loaded from the database in SetUi, or null when the user has none for this address.
     */
    PregnancyCycle womenHealth = null;
    boolean reset = false;

    /**
     * Choices handed to the date dialog; onCreate replaces these empty lists.
     */
    List<String> yearList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    String address="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_cycle_setting);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        address = getIntent().getStringExtra("zallelin_jclife_app_0ADDRESS");
        title.setText(R.string.PregnancyCycle_setting);
        iv_share.setVisibility(View.GONE);
        reset = getIntent().getBooleanExtra("zallelin_jclife_app_0womenreset", false);

        Calendar calendar = Calendar.getInstance();
        // Year choices are bounded by the years before and after the current one, and month
        // choices by 1 and 13, all built by getListData.
        yearList = getListData(calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.YEAR) + 1);
        monthList = getListData(1, 13);
        String[] default_date = "1990-01-01".split("-");
        // The day list is sized from the fixed date 1990-01-01, not the current month. The month
        // is shifted to zero-based (1 becomes 0) before getMaxDayOfMonth, and one is added to the
        // returned day count, in the same way the month list is given 13 as its end.
        dayList = getListData(1, DateUtil.getMaxDayOfMonth(Integer.parseInt(default_date[0]), Integer.parseInt(default_date[1]) - 1) + 1);
        SetUi();
    }


    protected void SetUi() {
        // Same lookup key as the main screen: current user id plus device address.
        womenHealth = PregnancyCycleDaoManager.getPregnancyCycleByUid(NetWorkUtil.getUserId(),address);
        TwomenHealth = new PregnancyCycle();
        if (womenHealth != null) {
            TwomenHealth.setUserId(womenHealth.getUserId());
            TwomenHealth.setAddress(address);
            TwomenHealth.setMenstrualPeriod_StartTime(womenHealth.getMenstrualPeriod_StartTime());
            TwomenHealth.setMenstrualPeriod_Period(womenHealth.getMenstrualPeriod_Period());
            TwomenHealth.setDueDateTime(womenHealth.getDueDateTime());
            // Stored dates are yyyy-MM-dd strings; they are parsed and reformatted with the app's
            // date_showFormat for display.
            String dateTime = DateUtil.getFormatTimeString(DateUtil.getDatefomat(womenHealth.getDueDateTime(), "yyyy-MM-dd"), getString(R.string.date_showFormat));
            if (yuchang_time != null) {
                yuchang_time.setText(dateTime);
                startdateperiod_time.setText(DateUtil.getdayDate(DateUtil.getDatefomat(TwomenHealth.getMenstrualPeriod_StartTime(), "yyyy-MM-dd"), getString(R.string.date_showFormat)));

            }
        } else {
            // With no stored record, the start date defaults to today, and the due date comes from
            // DateUtil.LocalDateformat applied to today with 280, the same span the main screen
            // counts down from.
            TwomenHealth.setUserId(NetWorkUtil.getUserId());
            TwomenHealth.setAddress(address);
            TwomenHealth.setMenstrualPeriod_StartTime(DateUtil.getFormatTimeString(System.currentTimeMillis(),"yyyy-MM-dd"));
            String dateTime = DateUtil.LocalDateformat(DateUtil.getdayDate(System.currentTimeMillis(),"yyyy-MM-dd"),280);
            TwomenHealth.setDueDateTime(dateTime);
            String time = DateUtil.getFormatTimeString(DateUtil.getDatefomat(dateTime, "yyyy-MM-dd"), getString(R.string.date_showFormat));
            if (yuchang_time != null) {
                yuchang_time.setText(time);
                startdateperiod_time.setText(DateUtil.getdayDate(DateUtil.getDatefomat(TwomenHealth.getMenstrualPeriod_StartTime(), "yyyy-MM-dd"), getString(R.string.date_showFormat)));
            }
        }

    }


    @OnClick({R.id.iv_back, R.id.save, R.id.startdateperiod_time_rt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save:
                // The dialog cannot be cancelled, so the user cannot leave while the insert runs.
                showProgressUnCancelableDialog(getString(R.string.wait));
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        // The insert is the only step; completing without onNext sends control
                        // straight to onComplete, or to onError if the insert throws.
                        PregnancyCycleDaoManager.insertPregnancyCycle(TwomenHealth);
                        e.onComplete();
                    }
                }).compose(SchedulersTransformer.<Object>applySchedulers())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object value) {


                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the screen stays open with the unsaved values, so the
                                // user can save again.
                                disMissProgressDialog();
                                showToast(getString(R.string.Updated_failed));
                            }

                            @Override
                            public void onComplete() {
                                // These steps run only after the insert has completed, so the main
                                // screen opened below finds the new record when its SetUi queries
                                // the database.
                                if (TwomenHealth != null) {
                                    BleManager.getInstance().writeValue(SingleDealData.SetPregnancyCycle(TwomenHealth));
                                }
                                // The flag key is the user id followed by a fixed suffix, so each
                                // user has a separate flag.
                                SharedPreferenceUtils.setSpBoolean(NetWorkUtil.getUserId() + "zallelin_jclife_app_0WomenHealth", true);
                                BleData bleData = new BleData();
                                // Subscribers that match the PregnancyCycle_Updata action receive
                                // the device address of the changed record.
                                bleData.setAction("PregnancyCycle_Updata");
                                bleData.setData(address);
                                RxBus.getInstance().post(bleData);
                                disMissProgressDialog();
                                finish();
                                Intent intent = new Intent(PregnancyCycleSettingActivity.this, PregnancyCycleMianActivity.class);
                                intent.putExtra("zallelin_jclife_app_0ADDRESS",address);
                                startActivity(intent);
                            }
                        });


                break;
            case R.id.startdateperiod_time_rt:
                // The dialog receives the working record and the start-date view; on confirm, ok
                // receives the chosen date as a string.
                DialogMian.SetPregnancyCycleStartTime(TwomenHealth,PregnancyCycleSettingActivity.this, yearList, monthList, dayList, startdateperiod_time, new DialogMian.SetPregnancyCycleDialogListener() {
                    @Override
                    public void ok(String date) {
                        TwomenHealth.setMenstrualPeriod_StartTime(date);
                        // The due date is recomputed from the new start date with the same offset
                        // of 280 used for a new record, so the two dates stay consistent. The
                        // change lives only in TwomenHealth until save.
                        String endate = DateUtil.LocalDateformat(date,280);
                        TwomenHealth.setDueDateTime(endate);
                        String dateTime = DateUtil.getFormatTimeString(DateUtil.getDatefomat(endate, "yyyy-MM-dd"), getString(R.string.date_showFormat));
                        if (yuchang_time != null) {
                            yuchang_time.setText(dateTime);
                        }
                    }
                });
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings through Utils.Unband after the superclass teardown.
        Utils.Unband(unbinder);
        if (TwomenHealth != null) {
            TwomenHealth = null;
        }
        if (womenHealth != null) {
            womenHealth = null;
        }
    }
}
