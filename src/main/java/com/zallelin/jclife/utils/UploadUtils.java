/*
 * Sends the app's health records to its own server and copies them into Google Fit. The server
 * uploads take an UploadData or UploadGpsData (the factory methods stamp it with the current user
 * id) and post it through the API object from NetWorkUtil. When a post fails or returns a msgCode
 * other than 1, some of them copy the payload into the matching error table through the DAO
 * managers. For 1810G-model devices, the same UploadData is also posted to a second endpoint. The
 * Google Fit half reads stored step-detail and heart records, turns them into capped DataPoints,
 * and inserts each DataSet through the History client of the last signed-in account; every method
 * is static and no state is shared beyond the tag.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.model.Device1810G;
import com.zallelin.jclife.model.Device1810_G;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.PathRecorderror;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.StepDataerror;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.model.UploadGpsData;
import com.zallelin.jclife.model.UploadGpsDataError;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UploadUtils {

    private static final String TAG = "UploadUtils";

    /**
     * Fire-and-forget upload. With no network it returns without trying or storing anything.
     * Otherwise it subscribes to the main post and then starts updateGData with the same object,
     * so both requests can be in flight together. Responses are ignored and errors are only
     * logged.
     */
    public static void uploadData(UploadData uploadData) {
        if (!NetWorkUtil.isNetworkConnected(MyApplication.instance())) {
            return;
        }
        getObservable(uploadData).subscribe(new Observer<NetResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData netResultData) {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getLocalizedMessage());

            }

            @Override
            public void onComplete() {
            }
        });
        // Here the G upload starts after the main subscription; the step overload below starts it
        // before.
        updateGData(uploadData);


    }

    /**
     * Posts the same UploadData to the G endpoint only when the current device is a Device1810G or
     * Device1810_G. For any other device, including a null one, instanceof is false and nothing is
     * sent.
     */
    private static void updateGData(UploadData uploadData) {
        ZallelinDevice mDevice = MyApplication.getZallelinDevice();
        if (mDevice instanceof Device1810G || mDevice instanceof Device1810_G) {
            getGObservable(uploadData).subscribe(new Observer<NetResultData>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(NetResultData netResultData) {

                }

                @Override
                public void onError(Throwable e) {
                    Log.i(TAG, "onError: " + e.getLocalizedMessage());

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Unlike the other server uploads, this one does not check the network first. Only TYPE 0
     * reacts to the outcome: a msgCode other than 1, or any error, copies every PathRecord into a
     * PathRecorderror and stores the whole batch. Other TYPE values ignore both outcomes.
     */
    public static void uploadDatapath(UploadData uploadData, List<PathRecord> pathRecordList, int TYPE) {


        getObservable(uploadData).subscribe(new Observer<NetResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData netResultData) {
                if (TYPE == 0) {
                    if (netResultData.getMsgCode() != 1) {
                        // Nine fields are copied one by one. A field added to PathRecord is not
                        // kept in the error table unless it is added both here and in the copy
                        // inside onError.
                        List<PathRecorderror> list = new ArrayList<>();
                        for (int i = 0; i < pathRecordList.size(); i++) {
                            PathRecorderror pathRecorderror = new PathRecorderror();
                            pathRecorderror.setMDate(pathRecordList.get(i).getMDate());
                            pathRecorderror.setExerciseMode(pathRecordList.get(i).getExerciseMode());
                            pathRecorderror.setCalString(pathRecordList.get(i).getCalString());
                            pathRecorderror.setMDistance(pathRecordList.get(i).getMDistance());
                            pathRecorderror.setMAveragespeed(pathRecordList.get(i).getMAveragespeed());
                            pathRecorderror.setHeart(pathRecordList.get(i).getHeart());
                            pathRecorderror.setMStep(pathRecordList.get(i).getMStep());
                            pathRecorderror.setMDuration(pathRecordList.get(i).getMDuration());
                            pathRecorderror.setAddress(pathRecordList.get(i).getAddress());
                            list.add(pathRecorderror);
                        }
                        PathRecordDaoManager.insertPathError(list);
                    } else {
                        Log.i(TAG, "onsucess: 111111111" + netResultData.toString());
                        if (1 == TYPE) {
                            PathRecordDaoManager.deleteAllError();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // For TYPE 0, a transport error is treated like a rejected response and stores the
                // same copy of the list.
                if (TYPE == 0) {
                    List<PathRecorderror> list = new ArrayList<>();
                    for (int i = 0; i < pathRecordList.size(); i++) {
                        PathRecorderror pathRecorderror = new PathRecorderror();
                        pathRecorderror.setMDate(pathRecordList.get(i).getMDate());
                        pathRecorderror.setExerciseMode(pathRecordList.get(i).getExerciseMode());
                        pathRecorderror.setCalString(pathRecordList.get(i).getCalString());
                        pathRecorderror.setMDistance(pathRecordList.get(i).getMDistance());
                        pathRecorderror.setMAveragespeed(pathRecordList.get(i).getMAveragespeed());
                        pathRecorderror.setHeart(pathRecordList.get(i).getHeart());
                        pathRecorderror.setMStep(pathRecordList.get(i).getMStep());
                        pathRecorderror.setMDuration(pathRecordList.get(i).getMDuration());
                        pathRecorderror.setAddress(pathRecordList.get(i).getAddress());
                        list.add(pathRecorderror);
                    }

                    PathRecordDaoManager.insertPathError(list);
                    Log.i(TAG, "Error: 2222222222" + e.toString());

                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Step upload. It returns at once when offline; otherwise it starts updateGData before the
     * main post. The server's reply is only logged whatever its msgCode, so a rejected response
     * stores nothing. Only onError writes stepDataList to the step error table through
     * insertError.
     */
    public static void uploadData(UploadData uploadData, List<StepData> stepDataList, int TYPE) {
        if (!NetWorkUtil.isNetworkConnected(MyApplication.instance())) {
            return;
        }
        updateGData(uploadData);
        getObservable(uploadData).subscribe(new Observer<NetResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData netResultData) {


                Log.i(TAG, "onsucess: 22222222222222" + netResultData.toString());
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getLocalizedMessage());
                insertError(stepDataList);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Builds the main upload call with the shared SchedulersTransformer.io2MainObservable applied.
     * It is returned as a raw Observable so callers can subscribe with an Observer of
     * NetResultData.
     */
    private static Observable getObservable(UploadData uploadData) {
        return NetWorkUtil.getInstance().getZallelinApi().uploadData(uploadData)
                .compose(SchedulersTransformer.io2MainObservable());


    }

    /**
     * Same as getObservable, but against uploadGData, which is reached only through updateGData.
     */
    private static Observable getGObservable(UploadData uploadData) {
        return NetWorkUtil.getInstance().getZallelinApi().uploadGData(uploadData)
                .compose(SchedulersTransformer.io2MainObservable());


    }

    /**
     * Copies eight fields of each StepData into a new StepDataerror and hands them to the DAO as
     * one batch. An empty input gives an empty batch.
     */
    private static void insertError(List<StepData> stepDataList) {
        List<StepDataerror> stepDataList2 = new ArrayList<>();
        stepDataList2.clear();
        for (int i = 0; i < stepDataList.size(); i++) {
            StepDataerror stepDataerror = new StepDataerror();
            stepDataerror.setAddress(stepDataList.get(i).getAddress());
            stepDataerror.setCal(stepDataList.get(i).getCal());
            stepDataerror.setDate(stepDataList.get(i).getDate());
            stepDataerror.setDistance(stepDataList.get(i).getDistance());
            stepDataerror.setExerciseTime(stepDataList.get(i).getExerciseTime());
            stepDataerror.setShowLabel(stepDataList.get(i).getShowLabel());
            stepDataerror.setStep(stepDataList.get(i).getStep());
            stepDataerror.setGoal(stepDataList.get(i).getGoal());
            stepDataList2.add(stepDataerror);
        }
        StepDataDaoManager.inserterrorData(stepDataList2);
    }


    /**
     * Reports an OTA event log to the server. The response is only logged, and nothing is stored
     * when the request fails.
     */
    public static void uploadOtaLogData(Context mContext, String deviceType, String fwVersion, String typeLog) {
        Map<String, String> params = new HashMap<>();
        String uid = NetWorkUtil.getUserId();
        String appName = mContext.getString(R.string.app_name);
        // SimpleDateFormat uses the device's default locale and time zone, so day holds local
        // wall-clock time in that pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String day = simpleDateFormat.format(new Date());

        params.put("uid", uid);
        params.put("exType", "Ota");
        params.put("appName", appName);
        // appVersion is a fixed literal here, not read from the installed package.
        params.put("appVersion", "3.5.9");
        params.put("deviceType", deviceType);
        // Gives, for example, "Android 30" on an API level 30 device.
        params.put("osType", "Android " + Build.VERSION.SDK_INT);
        params.put("content", typeLog);
        params.put("fwVersion", fwVersion);
        params.put("day", day);


        NetWorkUtil.getInstance().getZallelinApi().uploadOtaLog(params)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(NetResultData netResultData) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * With TYPE 0 and a msgCode other than 1, a copy of the payload is stored through inserGps. With any other
     * TYPE and msgCode 1, all stored GPS entries are deleted.
     */
    public static void uploadGpsData(UploadGpsData uploadData, int TYPE) {
        NetWorkUtil.getInstance().getZallelinApi().uploadGpsData(uploadData)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData netResultData) {
                        if (TYPE == 0) {
                            if (netResultData.getMsgCode() != 1) {
                                UploadGpsDataError gpsDataError = new UploadGpsDataError();
                                // dataTotal is stored in its JSON form from Utils.toJson, so the
                                // error row keeps the whole payload in one field.
                                gpsDataError.setDataTotal(Utils.toJson(uploadData.getDataTotal()));
                                gpsDataError.setDataType(uploadData.getDataType());
                                gpsDataError.setMac(uploadData.getMac());
                                gpsDataError.setUid(uploadData.getUid());
                                StepDetailDataDaoManager.inserGps(gpsDataError);
                            }
                        } else {
                            if (netResultData.getMsgCode() == 1) {
                                StepDetailDataDaoManager.deleteALLGps();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // TYPE 0 also stores the copy when the request fails outright; other TYPE
                        // values do nothing on error.
                        if (TYPE == 0) {
                            UploadGpsDataError gpsDataError = new UploadGpsDataError();
                            gpsDataError.setDataTotal(Utils.toJson(uploadData.getDataTotal()));
                            gpsDataError.setDataType(uploadData.getDataType());
                            gpsDataError.setMac(uploadData.getMac());
                            gpsDataError.setUid(uploadData.getUid());
                            StepDetailDataDaoManager.inserGps(gpsDataError);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * @param mac：设备mac地址
     * @param type：上传数据的类型。
     */
    public static UploadData getUploadData(String mac, String type) {
        // uid is read from NetWorkUtil.getUserId at call time. The data payload itself is left for
        // the caller to fill in before uploading.
        UploadData uploadData = new UploadData();
        uploadData.setMac(mac);
        uploadData.setDataType(type);
        uploadData.setUid(NetWorkUtil.getUserId());
        return uploadData;
    }


    /**
     * Same as getUploadData, but for GPS uploads, with the data type fixed to "gps".
     */
    public static UploadGpsData getUploadGpsData(String mac) {
        UploadGpsData uploadData = new UploadGpsData();
        uploadData.setMac(mac);
        uploadData.setDataType("gps");
        uploadData.setUid(NetWorkUtil.getUserId());
        return uploadData;
    }

    /**
     * Needs a signed-in Google account and returns at once without one. Builds one DataSet per
     * data type, each a raw source from this app with the same stream name. Fills them from every
     * stored StepDetailData record, then inserts the three sets through separate calls, so the
     * outcome of one does not affect the others.
     */
    public static void createDataForRequest(Context context) {

        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
        if (googleSignInAccount == null) {
            return;
        }

        DataSet dataStepSet = DataSet.create(
                new DataSource.Builder()
                        .setAppPackageName(context)
                        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                        .setStreamName("streamName")
                        .setType(DataSource.TYPE_RAW)
                        .build()
        );

        DataSet dataDistanceSet = DataSet.create(
                new DataSource.Builder()
                        .setAppPackageName(context)
                        .setDataType(DataType.TYPE_DISTANCE_DELTA)
                        .setStreamName("streamName")
                        .setType(DataSource.TYPE_RAW)
                        .build()
        );

        DataSet dataCalorieSet = DataSet.create(
                new DataSource.Builder()
                        .setAppPackageName(context)
                        .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                        .setStreamName("streamName")
                        .setType(DataSource.TYPE_RAW)
                        .build()
        );

        // Step, distance and calorie values are read as strings. Integer.valueOf and Float.valueOf
        // throw NumberFormatException on a non-numeric value, which ends the method before any set
        // is inserted.
        List<StepDetailData> stepDetailDataList = StepDetailDataDaoManager.queryAllDataAddress();
        for (StepDetailData stepDetailData : stepDetailDataList) {
            int stepCout = Integer.valueOf(stepDetailData.getStep());
            float distance = Float.valueOf(stepDetailData.getDistance());
            float calorie = Float.valueOf(stepDetailData.getCal());
            String date = stepDetailData.getDate();

            long startTime = DateUtil.getDefaultLongMi(date);


            Log.i(TAG, "createDataForRequest: " + date);
            long endTime = 0;

            // A start time in the future is pulled back to now before endTime is derived. Such a
            // record then covers now to nine minutes (540000 ms) later.
            if (startTime > System.currentTimeMillis()) {
                startTime = System.currentTimeMillis();


            }
            // each record covers a 9-minute interval
            endTime = startTime + 60000 * 9;


            // A record whose start or end time is negative is skipped and adds no point to any of
            // the three sets.
            if (startTime >= 0 && endTime >= 0) {
                DataPoint stepDataPoint = dataStepSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
                // Steps are capped at 5400 per interval: 6000 is sent as 5400, while 800 stays
                // 800.
                stepDataPoint.setIntValues(stepCout > 5400 ? 5400 : stepCout);
                dataStepSet.add(stepDataPoint);

                DataPoint distanceDataPoint = dataDistanceSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
                // Distance is stored in kilometres and sent in metres: 0.30 becomes 300, and
                // anything over 5000 m becomes 5000.
                float metres = distance * 1000;
                distanceDataPoint.setFloatValues(metres > 5000 ? 5000 : metres);

                Log.i(TAG, "createDataForRequest: " + distance);

                dataDistanceSet.add(distanceDataPoint);


                DataPoint calorieDataPoint = dataCalorieSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
                // Calories are capped at 300 per interval, so 350.5 is sent as 300.
                calorieDataPoint.setFloatValues(calorie > 300 ? 300 : calorie);
                dataCalorieSet.add(calorieDataPoint);
            }
        }
        insetData(dataStepSet, context);
        insetData(dataDistanceSet, context);
        insetData(dataCalorieSet, context);


    }


    /**
     * Re-reads the signed-in account because createHeartDataForRequest calls this without checking
     * it. Empty sets are never sent. The outcome is only logged: the complete listener logs every
     * finish and reports unsuccessful tasks, and the failure and cancel listeners log as well.
     * Nothing is retried or stored.
     */
    private static void insetData(DataSet dataSet, Context context) {
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);


        if (googleSignInAccount == null) {
            return;
        }


        if (!dataSet.isEmpty()) {
            Fitness.getHistoryClient(context, googleSignInAccount)
                    .insertData(dataSet)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            Log.i(TAG, "onComplete: " + dataSet.getDataType());
                            if (!task.isSuccessful()) {
                                Log.i(TAG, "onComplete fail: " + dataSet.getDataType() + " " + task.getException());
                            }

                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.i(TAG, "onFailure: " + dataSet.getDataType() + " " + e.getMessage());
                }
            }).addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    Log.i(TAG, "onCanceled: ");
                }
            });
        }
    }


    /**
     * Copies every stored HeartData record into Google Fit as one-minute heart-rate points. The
     * sign-in check is left to insetData, so with no account the set is built and then dropped.
     */
    public static void createHeartDataForRequest(Context context) {

        DataSet dataStepSet = DataSet.create(
                new DataSource.Builder()
                        .setAppPackageName(context)
                        .setDataType(DataType.TYPE_HEART_RATE_BPM)
                        .setStreamName("streamName")
                        .setType(DataSource.TYPE_RAW)
                        .build()
        );

        List<HeartData> heartDataList = HeartDataDaoManager.queryAllDataByAddress();
        for (HeartData heartData : heartDataList) {
            int heart = heartData.getHeart();

            String date = heartData.getTime();
            long startTime = DateUtil.getDefaultLongMi(date);
            // endTime is computed from the parsed time before the clamp below. A record dated five
            // minutes ahead therefore gets an interval from now to six minutes ahead, not one
            // minute.
            long endTime = startTime + 60000;


            if (startTime > System.currentTimeMillis()) {
                startTime = System.currentTimeMillis();

            }


            if (startTime >= 0 && endTime >= 0) {
                DataPoint stepDataPoint = dataStepSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
                // The int bpm is widened to a float, so 72 is stored as 72.0.
                stepDataPoint.getValue(Field.FIELD_BPM).setFloat(heart);
                dataStepSet.add(stepDataPoint);


            }
        }
        insetData(dataStepSet, context);


    }


}
