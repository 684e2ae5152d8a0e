/*
 * Drives data sync with a BLE device. startSycData queues a batch of startup commands built by
 * SingleDealData into BleManager and then triggers writing, while the other request methods each
 * write one command directly. The isSycData flag keeps a second sync from starting. An RxBus
 * BleData subscription, opened once by the private constructor, clears that flag when a GATT
 * disconnect action arrives.
 */
package com.zallelin.jclife.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.UserInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Map;

public class BleSendSingleton implements DataListener {

    private static final String TAG = "BleSendSingleton";
    private static Context context;
    /**
     * Eager initialisation runs the constructor when the class loads, so the bus subscription
     * exists before any caller uses getInstance.
     */
    private static final BleSendSingleton ourInstance = new BleSendSingleton();
    /**
     * Holds the bus subscription's Disposable, stored in onSubscribe.
     */
    private static Disposable subscription;
    /**
     * Set by startSycData and getExerciseData and cleared by clean, whether clean is called
     * directly or on disconnect.
     */
    public boolean isSycData = false;
    private long gpsFileLength;
    private String gpsFilePath;
    private int batteryValue;
    private byte[] exerciseValue;
    private int phoneDataLength;

    private BleSendSingleton() {

        subscribe();
    }
    private AlertDialog gpsDialog;

    public static BleSendSingleton getInstance() {

        return ourInstance;
    }

    /*----------------------------------------------数据同步---------------------------------------------------*/


    public void startSycData() {
        // Returns early when a sync is already marked running, so repeated calls do not queue the
        // startup commands twice.
        if (isSync())
            return;

        isSycData = true;
        //开始锻炼、设置设备时间、获取电池电量、获取目标、设置个人信息
        SetPersonalInfo setPersonalInfo = getDeviceUserInfo();

        // These calls only queue commands through offerValue, in the order start, device time,
        // battery, goal, then personal info. The no-argument writeValue call comes after the whole
        // batch is queued.
        offerData(SingleDealData.startGo());
        offerData(SingleDealData.setDeviceTime(new SetTime()));
        offerData(SingleDealData.GetBatteryLevel());
        offerData(SingleDealData.GetGoal());
        // Personal info is left out of the batch when no stored user matches the current user id.
        if (setPersonalInfo != null) {
            offerData(SingleDealData.setInfo(setPersonalInfo));
        }
        BleManager.getInstance().writeValue();
    }

    public void getDeviceTime() {
        BleManager.getInstance().writeValue(SingleDealData.getDeviceTime());

    }


    public void getStepData() {
        // The request carries 0 and the time of the last locally stored step record.
        String lastDataTime = StepDataDaoManager.getLastDataTime();
        BleManager.getInstance().writeValue(SingleDealData.getTotalDataWithDate(0,lastDataTime));
    }

    public void getExerciseData() {
        // Marks sync as running, but unlike startSycData this method writes its command
        // immediately and does not bail out if a sync is already active.
        if (!isSync())
            isSycData = true;
        BleManager.getInstance().writeValue(SingleDealData.GetSportDataWithDate(0,""));
    }


    public boolean isSync() {
        return isSycData;
    }

    private void offerData(byte[] data) {
        BleManager.getInstance().offerValue(data);
    }


    public void clean() {
        isSycData = false;
    }

    //订阅
    protected void subscribe() {
        // Events are observed on the main thread, so onNext and clean run there.
        RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData bleData) {
                        String action = bleData.getAction();
                        // action.equals throws if getAction returns null. The last branch compares
                        // the constant first instead. Only the disconnect action changes any
                        // state.
                        if (action.equals("com.zallelin.jclife.ACTION_DATA_AVAILABLE")) {
                        } else if (action.equals("com.zallelin.jclife.onDescriptorWrite")) {

                        } else if (action.equals("com.zallelin.jclife.ACTION_GATT_DISCONNECTED")) {
                            // Clearing the flag on disconnect lets the next startSycData run in
                            // full again.
                            clean();

                        } else if ("Action_Dfu_Failed".equals(action)) {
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


    @Override
    public void dataCallback(DeviceBean data, SendCmdState cmdState) {

    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState cmdState) {
        switch (cmdState){
            case READ_VERSION:
                break;
            case CHECK_RESUPDATE:
                break;
            case GET_DEVICE_Time:
                break;
        }

    }

    /**
     * Builds device profile values for the current user, or returns null if there is no stored
     * record.
     */
    private SetPersonalInfo getDeviceUserInfo() {
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if(userInfo==null){
            return null;
        }
        SetPersonalInfo setPersonalInfo = new SetPersonalInfo();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String birthday = userInfo.getBirthday();
        // Age uses only the year before the first '-', and month and day are ignored. A null
        // birthday or a non-numeric year part throws here.
        int yearStr = Integer.parseInt(birthday.split("-")[0]);
        float height = userInfo.getHeight();
        float weight = userInfo.getWeight();
        setPersonalInfo.setAge(year-yearStr);
        // The float-to-int casts truncate, so a height of 175.9 is sent as 175.
        setPersonalInfo.setHeight((int) height);
        setPersonalInfo.setWeight((int) weight);
        // A stored gender of 0 is sent as 1, and any other value is sent as 0.
        setPersonalInfo.setSex(userInfo.getGender()==0?1:0);
        return setPersonalInfo;
    }

}
