/*
 * Runs an ECG and PPG measurement screen fed by BLE packets that arrive on RxBus, and resolveData
 * branches on each packet's first byte. Raw ECG samples go into the NskAlgoSdk stream, and the
 * offset 9 callback of its ECG index listener appends each processed sample to queueEcg and
 * redraws the chart. PPG samples fill a rolling queue that a 100 ms timer redraws. A final status
 * packet stores a HealthData record, writes the ECG samples to a file off the main thread, then
 * opens the report screen. changeChartVisibility starts or stops a session (timer, algorithm and
 * buffers), and isDraw limits redraws to the time between onResume and onPause.
 */
package com.zallelin.jclife.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.EcgLandscapeActivity;
import com.zallelin.jclife.activity.EcgReportActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.Device2025;
import com.zallelin.jclife.model.Device2025E;
import com.zallelin.jclife.model.DeviceSAFEZ;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.neurosky.AlgoSdk.NskAlgoProfile;
import com.neurosky.AlgoSdk.NskAlgoSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EcgFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EcgFragment extends BaseFragment  {
    private static final String TAG = "EcgFragment";
    /**
     * Bundle key under which onSaveInstanceState stores isInitSdk; onCreateView reads it back when
     * the fragment is recreated.
     */
    private static final String Key_InitSdk="Key_InitSdk";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * RxBus subscription made in subscribeEcg; onDestroyView disposes it so packets stop reaching
     * resolveData after the views are unbound.
     */
    private Disposable subscription;
    /**
     * 1536 samples: the chart's x width in initLineChartView, and the queue size after which each
     * new ECG sample advances index by one.
     */
    int maxSize=256*6;
    /**
     * Rolling PPG window size. The removal check runs before the add, so the queue settles at 601
     * entries: at size 601 one is removed and one added.
     */
    int maxPpgSize=600;
    /**
     * Built on the first call to showTipsDialog and reused on later calls.
     */
    private Dialog tipsDialog;
    @BindView(R.id.lineChartView_ecg)
    LineChartView lineChartViewEcg;
    @BindView(R.id.lineChartView_ppg)
    LineChartView lineChartViewPpg;

    @BindView(R.id.textView_ecg_hr)
    TextView textViewEcgHr;
    @BindView(R.id.textView_ecg_hrv)
    TextView textViewEcgHrv;
    Unbinder unbinder;
    int versionCode;
    @BindView(R.id.bt_startEcg)
    Button btStartEcg;
    @BindView(R.id.button3)
    ImageView button3;
    @BindView(R.id.button_hrv_level)
    ImageView buttonHrvLevel;
    @BindView(R.id.tv_ecg)
    TextView tvEcg;
    @BindView(R.id.iv_change_display)
    ImageView ivChangeDisplay;
    @BindView(R.id.tv_ppg)
    TextView tvPpg;
    /**
     * Set to true at the end of init, and kept across recreation through Key_InitSdk.
     */
    boolean isInitSdk;
    /**
     * True while a session is shown; a 0x99 packet starts a measurement only when this is false,
     * so repeated packets don't restart it.
     */
    boolean isStartEcg;
    private int activeProfile=-1;// keep current active profile's id.
    /**
     * Filled by loadsetup from the license asset and passed to NskAlgoInit. It stays empty when
     * the asset is missing or has no matching line.
     */
    private String license="";
    /**
     * True only between onResume and onPause. Both chart setters do nothing while it is false, but
     * samples still go on queueing.
     */
    boolean isDraw;
    private NskAlgoSdk nskAlgoSdk;
    /**
     * Algorithm mask that setAlgos ORs bits into, so a later call keeps the bits already set.
     */
    private int currentSelectedAlgo;
    /**
     * Number of ECG samples received past maxSize since the last clearEcgPPgDatas, passed to
     * getEcgLineChartData with the queue.
     */
    private int index=0;
    /**
     * Milliseconds captured when a 0x03 status arrives; it names the .ecg file and is stored as
     * the HealthData file name, which ties the record to its file.
     */
    long saveTime=0;
    /**
     * Latest value from the algorithm's signal quality callback; starts at 2 until the first
     * callback.
     */
    int SignalQuality =2;

    /**
     * Processed ECG samples from the algorithm callback. Nothing trims it during a session; it is
     * charted, copied into the saved file, and emptied by clearEcgPPgDatas.
     */
    List<Double> queueEcg=new ArrayList<>();
    List<Integer> fileEcgList=new ArrayList<>();
    /**
     * Signed PPG samples from 0xAB packets, capped by maxPpgSize and redrawn by the PPG timer.
     */
    List<Float> queuePpg=new ArrayList<>();
    double maxPPG=0;
    double minPPg=33000;
    /**
     * Count of raw ECG samples pushed to the algorithm. clearEcgPPgDatas does not reset it, so it
     * keeps counting across sessions.
     */
    int raw_data_index=0;



    List<Double> integerList=new ArrayList<>();
    int avgIndex=4;
    /**
     * Interval subscription from startPPGTimer. startPPGTimer uses it to avoid a second timer, and
     * hiding the charts disposes it.
     */
    Disposable ppgDisposable;
    /**
     * Posts algorithm callbacks onto the main thread, so queueEcg and the ECG chart are touched
     * from the same thread as resolveData and the RxBus observer.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public EcgFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EcgFragment.
     */
    public static EcgFragment newInstance(String param1, String param2) {
        // Stores both strings in the arguments Bundle, which onCreate reads back.
        EcgFragment fragment = new EcgFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is made through the empty constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View rootView = inflater.inflate(R.layout.fragment_ecg, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The tips dialog appears only when MainActivity.enterEcg is false and the fragment is
        // created fresh, not when it is restored from saved state.
        if(!MainActivity.enterEcg){
            if(savedInstanceState==null)
            showTipsDialog();
        }
        if(savedInstanceState!=null){
            isInitSdk = savedInstanceState.getBoolean(Key_InitSdk);

        }
        // init prepares the algorithm, listeners and ECG chart before subscribeEcg starts passing
        // packets to resolveData, which uses both.
        init(isInitSdk);
        subscribeEcg();
        changeChartViewDisplay();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the PPG chart visibility from the current device each time the fragment is
        // shown or hidden.
        changeChartViewDisplay();
    }

    private String filePath;
    private FileOutputStream fileOutputStream;
    private File fileOut;
    OutputStreamWriter outStream;
    /**
     * Writes each sample followed by a comma, so [1.0, -2.5] becomes "1.0,-2.5,", into the ECG
     * root path plus the formatted saveTime and ".ecg". The stream is opened without append, so an
     * existing file is overwritten. filePath is set first, and toEcgReportActivity later reads it.
     * Exceptions are logged and swallowed, so the report still opens after a failed write.
     */
    private void createFile(List<Double> temp) {
        filePath=ImageUtils.getEcgRootPath(getContext())+ DateUtil.getEcgFormatTimeString(saveTime)+".ecg";
        fileOut = new File(filePath);
        try {
            if(!fileOut.exists()){
                fileOut.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            outStream = new OutputStreamWriter( fileOutputStream );
            StringBuffer stringBuffer=new StringBuffer();
            for(Double temp1:temp){
                stringBuffer.append(temp1+",");
            }
            outStream.write(stringBuffer.toString());


            outStream.flush();
            outStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e){
            Log.i(TAG, "createFile: "+e.getMessage());
        }catch (Exception e){
            Log.i(TAG, "createFile: "+e.getMessage());
        }
    }



    /**
     * Copies queueEcg on the calling main thread, so samples that arrive during the one second
     * delay don't reach the file. The timer emits off the main thread, and createFile runs there
     * inside the flatMapped observable. The result is observed on the main thread for the UI
     * steps.
     */
    private void startSaveFile(final String date){
        final List<Double> temp=new ArrayList<>();
        temp.addAll(queueEcg);
        final Observable observableFile = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                Log.i(TAG, "subscribe: ");
                createFile(temp);
                // Completes without calling onNext, so only onComplete moves on to the report.
                e.onComplete();
            }
        });
        Observable.timer(1, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Long aLong) throws Exception {
                        return observableFile;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: ");
                    }

                    @Override
                    public void onComplete() {
                        // The fragment may have been detached during the delay and write. Without
                        // this check, startActivity and the view updates would run with no host
                        // activity.
                        if(!isAdded()){
                            return;
                        }
                        // Stops the algorithm, empties the buffers and hides the charts before the
                        // report opens, so a return to this screen shows the start button.
                        changeChartVisibility(false);
                        toEcgReportActivity(date);
                        Log.i(TAG, "onComplete: ");
                    }
                });
    }




    /**
     * Makes a new NskAlgoSdk and registers its quality and ECG index listeners. loadsetup then
     * reads the license before setAlgos passes it to NskAlgoInit, so that order matters. The
     * parameter is not read; the field is set to true at the end.
     */
    private void init(boolean isInitSdk) {

        nskAlgoSdk=new NskAlgoSdk();
        // Releases any earlier library initialization, for example from a previous view, before
        // setAlgos calls NskAlgoInit again.
        NskAlgoSdk.NskAlgoUninit();
        nskAlgoSdk.setOnSignalQualityListener(new NskAlgoSdk.OnSignalQualityListener() {
            @Override
            public void onSignalQuality(int i) {
                // Only the offset 2 handler reads this value.
                SignalQuality =i;
                Log.i(TAG, "onSignalQuality: "+i);

            }

            @Override
            public void onOverallSignalQuality(int i) {

            }
        });
        nskAlgoSdk.setOnECGAlgoIndexListener(new NskAlgoSdk.OnECGAlgoIndexListener() {
            @Override
            public void onECGAlgoIndex(int offset, final int value) {

                switch (offset) {
                    case 2:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (SignalQuality != 0) {

                                }
                            }
                        });
                        break;
                    case 5:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        break;
                    // Offset 9 carries processed ECG samples. The value is final, so the posted
                    // runnable can use it on the main thread.
                    case 9:
                        // raw ECG sample from the algorithm
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Each sample is sent on to other RxBus subscribers under
                                // ecgValueAction before it is queued.
                                sendAction(ecgValueAction,String.valueOf(value));
                                queueEcg.add((double) value);
                                int ecgSize= queueEcg.size();

                                // When size is 1536 (maxSize) or more, each sample raises index.
                                // The 1536th sample makes index 1 and the 1537th makes it 2.
                                if(ecgSize>=maxSize){
                                    index++;
                                }

                                // Redraws once every 79 samples, at sizes 79, 158, 237 and so on,
                                // rather than on every sample.
                                if(ecgSize%79==0){
                                    setLineChartViewEcgValue();
                                }
                            }
                        });
                        break;

                    default:
                        break;
                }

            }
        });


        //初始化数据
        loadsetup();
        setAlgos();
        initLineChartView();
        // Draws the queue as it stands, which is empty on first creation, so the chart is set up
        // before samples arrive.
        lineChartViewEcg.setLineChartData(ChartDataUtil.getEcgLineChartData(getActivity(),queueEcg, Color.RED,4,index));
        // When entry came through MainActivity.enterEcg, the session starts at once without the
        // start button.
        if(MainActivity.enterEcg){
            changeChartVisibility(true);
        }
        this.isInitSdk=true;

    }


    /**
     * Wraps action and data in a BleData and posts it on RxBus. This fragment's own subscriber
     * ignores these, because it only handles ACTION_DATA_AVAILABLE.
     */
    private void sendAction(String action,String data){
        RxBus rxBus = RxBus.getInstance();
        BleData bleData = new BleData();
        bleData.setAction(action);
        bleData.setData(data);
        rxBus.post(bleData);
    }

    /**
     * Initializes the library with the app files directory and the loaded license, and returns
     * early when NskAlgoInit gives a nonzero code or setBaudRate fails. The profile is set up only
     * when the library reports no stored profiles.
     */
    private void setAlgos() {

        Log.i(TAG, "setAlgos: "+license);
        currentSelectedAlgo |= (0x2000000
                | 0x1000000
                | 0x100000
                | 0x200000
                | 0x80000
                | 0x10000
                | 0x40000
                | 0x400000
                | 0x20000);

        String filepath = getActivity().getFilesDir().getAbsolutePath();
        int ret_val = NskAlgoSdk.NskAlgoInit(currentSelectedAlgo, filepath, license);

        // If everything goes well, return value should be 0.
        if (ret_val == 0) {
            Log.i(TAG, "setAlgos: Algo SDK has been initialized successfully");
        } else {
            Log.i(TAG, "Failed to initialize the SDK, code = " + String.valueOf(ret_val));
            return;
        }

        // Configure the sampling rate for data stream
        if (!nskAlgoSdk.setBaudRate(6, 3)) {
            Log.i(TAG, "setAlgos: Failed to set the sampling rate");
            return;
        }
        // Setup profiles
        if (NskAlgoSdk.NskAlgoProfiles().length == 0) {
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date date = dt.parse("1995-1-1");

                NskAlgoProfile profile = new NskAlgoProfile();
                profile.name = "bob";
                profile.height = 170;      // In cm
                profile.weight = 80;      // In kg
                profile.gender = false;
                profile.dob = date;
                if (!NskAlgoSdk.NskAlgoProfileUpdate(profile)) {
                    Log.d(TAG, "fail to setup the profile");
                }

                // The first stored profile becomes active, and a saved baseline is applied to it
                // if one exists.
                NskAlgoProfile[] profiles = NskAlgoSdk.NskAlgoProfiles();
                if (profiles.length > 0) {
                    activeProfile = profiles[0].userId;
                    NskAlgoSdk.NskAlgoProfileActive(activeProfile);

                    // Check if there is a saved baseline available
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // The baseline is stored as text such as "[1, -2, 3]". The first and last
                    // characters are cut off and the rest is split on ", ", giving bytes 1, -2 and
                    // 3. A token outside -128 to 127 throws NumberFormatException, which the
                    // ParseException handler does not catch.
                    String str_baseline = pref.getString("ecgbaseline", null);

                    if (null != str_baseline) {
                        String[] toks = str_baseline.substring(1, str_baseline.length() - 1).split(", ");
                        byte[] baseline = new byte[toks.length];

                        for (int i = 0; i < toks.length; ++i) {
                            baseline[i] = Byte.parseByte(toks[i]);
                        }

                       if (!NskAlgoSdk.NskAlgoProfileSetBaseline(activeProfile, 0x10000, baseline))
                       {
                           Log.d(TAG, "error in setting the profile baseline");
                        }
                    }
                }

            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
    }
    private void initLineChartView() {
        ChartDataUtil.initDataChartView(lineChartViewEcg,0,8000f,maxSize,-8000f);
    }

    /**
     * Reads index when drawing; nothing is drawn while isDraw is false.
     */
    private void setLineChartViewEcgValue() {
        if(isDraw){
            int t=index;
            lineChartViewEcg.setLineChartData(ChartDataUtil.getEcgLineChartData(getActivity(),queueEcg, Color.RED,4,t));
        }
    }

    void changeChartViewDisplay(){
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        // INVISIBLE keeps the PPG chart's layout space when the device sends no PPG data.
        lineChartViewPpg.setVisibility(zallelinDevice.needPPGData()?View.VISIBLE:View.INVISIBLE);
        tvPpg.setVisibility(zallelinDevice.needPPGData()?View.VISIBLE:View.INVISIBLE);

    }

    /**
     * Draws the whole queuePpg; the two range arguments are not used here.
     */
    private void setLineChartViewPpgValue(double maxppg,double minppg) {
        if(isDraw){
           lineChartViewPpg.setLineChartData(ChartDataUtil.getPpgChartData(lineChartViewPpg,getActivity(), queuePpg,Color.RED));
        }
    }


    /**
     * observeOn moves packet handling to the main thread, so resolveData can update views
     * directly. Only ACTION_DATA_AVAILABLE packets are handled.
     */
    protected void subscribeEcg() {
        subscription = RxBus.getInstance().toObservable(BleData.class).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        if(action.equals("com.zallelin.jclife.ACTION_DATA_AVAILABLE")){
                            Log.i(TAG, "accept: "+Thread.currentThread().getId());
                            byte[] value = bleData.getValue();
                            resolveData(value);
                        }
                    }
                });
    }

    /**
     * Branches on the first byte. 0x83 updates HR and HRV, 0x99 starts a measurement, 0x27 stores
     * the firmware version, 0x9C reports session status, 0xAB carries PPG and 0xAA raw ECG
     * samples. An empty array throws on values[0].
     */
    private void resolveData(byte[] values) {
        switch (values[0]){
            case (byte) 0x83:
                int hrValue = ResolveUtil.getValue(values[1], 0);
                int hrvValue = ResolveUtil.getValue(values[2], 0);
                // Runs only when byte 3 reads as non-negative. A zero HR or HRV leaves the old
                // text shown.
                if(ResolveUtil.getValue(values[3], 0)>=0){
                    if(hrValue>0){
                        textViewEcgHr.setText(String.valueOf(hrValue));
                        sendAction(hrValueAction,String.valueOf(hrValue));
                    }
                    if(hrvValue>0){
                        textViewEcgHrv.setText(String.valueOf(hrvValue));
                        sendAction(hrvValueAction,String.valueOf(hrvValue));
                    }
                }
                break;
            case (byte) 0x99:
                if(!isStartEcg){
                    startMeasure();
                }
                break;
            case (byte) 0x27:
                // Removes the dots from the version text and parses the digits, so "1.2.3" becomes
                // 123. Any other non-digit character makes parseInt throw.
                int result = Integer.parseInt(ResolveUtil.getDeviceVersion(values).replace(".",""));
                versionCode=result;
                break;
            case (byte) 0x9C:
                byte status = values[1];
                // Status is a signed byte, so -1 matches 0xFF. 0x0C clears the buffers and 0x03
                // saves the result. Any status other than 0x0b, 0x01 and 0xFF ends the session.
                if(status==0x0C){
                    clearEcgPPgDatas();
                }else if(status==0x03){
                    saveTime = System.currentTimeMillis();
                    String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
                    HealthData healthData=new HealthData();
                    // Joins six BCD bytes as a.b.c d:e:f. For Device2025E and DeviceSAFEZ, "20" is
                    // put in front of the first piece.
                    String time=ResolveUtil.bcd2String(values[10])+"."+ResolveUtil.bcd2String(values[11])+"."
                            +ResolveUtil.bcd2String(values[12])+" "+ResolveUtil.bcd2String(values[13])+":"
                            +ResolveUtil.bcd2String(values[14])+":"+ResolveUtil.bcd2String(values[15]);
                    if(MyApplication.getZallelinDevice() instanceof Device2025E || MyApplication.getZallelinDevice() instanceof DeviceSAFEZ ){
                        time="20"+time;
                    }
                    int hrv = ResolveUtil.getValue(values[2], 0);
                    int bloodValue = ResolveUtil.getValue(values[3], 0);
                    int hr = ResolveUtil.getValue(values[4], 0);
                    int pressure = ResolveUtil.getValue(values[5], 0);
                    int HighBloodPressure = ResolveUtil.getValue(values[6], 0);
                    int LowBloodPressure = ResolveUtil.getValue(values[7], 0);
                    int Mood = ResolveUtil.getValue(values[8], 0);
                    int Breath = ResolveUtil.getValue(values[9], 0);
                    healthData.setAddress(address);
                    healthData.setTime(time);
                    healthData.setDataMode(0x01);
                    healthData.setLowBloodPressure(LowBloodPressure);
                    healthData.setHighBloodPressure(HighBloodPressure);
                    healthData.setHrv(hrv);
                    healthData.setHeartRate(hr);
                    healthData.setBloodValue(bloodValue);
                    healthData.setPressure(pressure);
                    healthData.setMoodValue(Mood);
                    healthData.setBreathValue(Breath);
                    healthData.setFileName(saveTime);

                    // The record is inserted at once. The ECG file is written about a second
                    // later, under the same saveTime.
                    HealthDataDaoManager.insertData(healthData);
                    startSaveFile(time);
                }else if(status!=0x0b&&status!=0x01&&status!=-1){
                    changeChartVisibility(false);
                }
                break;
            case (byte) 0xAB:
                double maxppg=0;
                double minppg=33000;
                // Reads values.length/2-1 two-byte samples starting at byte 1. A 20-byte packet
                // gives 9 samples from bytes 1 to 18, and byte 19 is not read.
                for(int i=0;i<values.length/2-1;i++){
                    float a= (ResolveUtil.getValue(values[1+i*2],1)+ResolveUtil.getValue(values[2+i*2],0));
                    // Sums of 32768 or more are made signed 16-bit, so 40000 becomes -25536 and
                    // 65535 becomes -1.
                    if(a>=32768){a=a-65536;}
                    if(queuePpg.size()>maxPpgSize){
                        queuePpg.remove(0);
                    }
                    queuePpg.add(a);
                    sendAction(ppgValueAction,String.valueOf(a));
                    maxppg=Math.max(maxppg,a);
                    minppg=Math.min(minppg,a);
                }

                // The PPG chart is not drawn here; the 100 ms timer from startPPGTimer redraws it.
                initPPgView(maxppg,minppg);
                break;
            case (byte) 0xAA:
                // Checked once per packet, before its samples are streamed. The extra packet is
                // sent only when the running count sits exactly on 0 or a multiple of 200 at a
                // packet boundary.
                if(raw_data_index==0||raw_data_index%200==0){
                    short[] packet =new short[]{(short)200};
                    NskAlgoSdk.NskAlgoDataStream(7,packet,1);

                }
                for(int i=0;i<values.length/2-1;i++){
                    int a=(ResolveUtil.getValue(values[1+i*2],1)+ResolveUtil.getValue(values[2+i*2],0));
                    if(a>=32768){a=a-65536;}

                    raw_data_index+=1;
                    // The sample's sign is flipped before streaming. -25536 becomes 25536. -32768
                    // becomes 32768, which the short cast wraps back to -32768.
                    short data=(short)-a;
                    short[] packet = new short[]{data};
                    NskAlgoSdk.NskAlgoDataStream(6,packet,1);
                }

                break;
        }
    }

    private void initPPgView(double maxppg, double minppg) {

    }

    /**
     * Passes the filePath set by the last createFile and the device timestamp text as extras.
     */
    private void toEcgReportActivity(String time){
        Intent intent=new Intent(getActivity(), EcgReportActivity.class);
        intent.putExtra("ECGPATH",filePath);
        intent.putExtra("ECGDATE",time);
        startActivity(intent);
    }



    /**
     * Joins byte pairs big-endian, so {0x01, 0x02} becomes 258. With an odd length the last byte
     * is dropped.
     */
    private short[] byteArray2ShortArray(byte[] data) {
        int items = data.length / 2;
        short[] retVal = new short[items];
        for (int i = 0; i < retVal.length; i++)
            retVal[i] = (short) ((data[i * 2 ] & 0xff) << 8 | (data[i * 2 + 1] & 0xff));

        return retVal;
    }

    /**
     * Reads the license asset line by line and stops at the first matching line, the first empty
     * line or the end of the file. The setup asset's lines are collected into a local list up to
     * the first empty line. Read errors inside either loop are ignored, and only failures to open
     * or close are logged.
     */
    private void loadsetup() {

        AssetManager assetManager = getActivity().getAssets();

        /*
         * Load a valid license
         */
        try {

            Pattern pattern_license = Pattern.compile("license key=\"(.+?)\"");
            InputStream inputStream = assetManager.open("license.txt");
            ArrayList<String> result = new ArrayList<String>();

            BufferedReader inReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            try {
                while (((line = inReader.readLine()) != null) && !line.isEmpty()) {
                    Matcher matcher = pattern_license.matcher(line);
                    if (matcher.find()) {
                        license = line.substring(13 + matcher.regionStart(), -1 + matcher.regionEnd());
                        break;
                    }
                }
            } catch (IOException e) {
            }

            inputStream.close();

        } catch (IOException e) {
            Log.e(TAG, "Cant load the license file");
        }

        /*
         *  Load the setup data for using the algo SDK
         */
        try {

            InputStream inputStream = assetManager.open("setupinfo.txt");
            ArrayList<String> result = new ArrayList<String>();

            BufferedReader inReader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            try {
                while (((line = inReader.readLine()) != null) && !line.isEmpty()) {
                    result.add(line);
                }
            } catch (IOException e) {
            }

            inputStream.close();

        } catch (IOException e) {
            Log.e(TAG, "Cant load the setup file");
        }

        Log.d(TAG, "Finished reading data");
    }
    public void onButtonPressed(Uri uri) {
        // Does nothing while no listener is set; onDetach clears it.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void showTipsDialog() {

        // The dialog is built once, and the OK button only dismisses it. The width is set to the
        // screen width before the first show.
        if (tipsDialog == null) {
            tipsDialog = new Dialog(getActivity());
            tipsDialog.setContentView(R.layout.dialog_startecg_tips);
            View view = tipsDialog.findViewById(R.id.bt_startecg_ok);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsDialog.dismiss();
                }
            });
            tipsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tipsDialog.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(getActivity());
        }
        tipsDialog.show();
        ImageView batteryView = (ImageView) tipsDialog.findViewById(R.id.batteryView);
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        // These three device types show an animated measuring guide. Other devices show
        // alternative tip text instead.
        if(zallelinDevice instanceof Device2025 || zallelinDevice instanceof Device2025E || zallelinDevice instanceof DeviceSAFEZ){

            Glide.with(getContext()).asGif().load(R.drawable.measure_2025).override(ScreenUtils.dip2px(getContext(),220),ScreenUtils.dip2px(getContext(),220)).into(batteryView);
        }else {
            TextView tvEcgTips = (TextView) tipsDialog.findViewById(R.id.tv_EcgMeasureTips);
            tvEcgTips.setText(R.string.startEcg_tips_1790);
        }
    }

    /**
     * Callback for interaction events passed on by {@link #onButtonPressed}.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and disposes the RxBus subscription, so later packets can't update
        // released views.
        unbinder.unbind();
        unSubscribe(subscription);
        Log.i(TAG, "onDestroyView: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isDraw=true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isDraw=false;
    }

    private OnFragmentInteractionListener mListener;
    @OnClick({R.id.bt_startEcg, R.id.iv_change_display})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_startEcg:
                // Storage permission is requested only on API 23 to 28, and a refusal starts
                // nothing. Other API levels start the measurement directly.
                if(Build.VERSION.SDK_INT >= 23&&Build.VERSION.SDK_INT <29){
                    PermissionsUtil.requestPermissions((MainActivity) getActivity(), new PermissionsUtil.PermissionListener() {
                        @Override
                        public void granted(String permission) {
                            startMeasure();
                        }

                        @Override
                        public void disallow(String permission) {

                        }

                        @Override
                        public void NeverAskAgain() {

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }else{
                    startMeasure();
                }
                break;
            case R.id.iv_change_display:
                switchToLandscape();
                break;
        }
    }
    private void createFileAndInitSdk(){
        // Starts the algorithm's processing. changeChartVisibility(true) calls it each time a
        // session begins.
        NskAlgoSdk.NskAlgoStart(false);
    }
    private void startMeasure() {

        // Nothing happens when no BLE device is connected, and the charts stay hidden.
        if(BleManager.getInstance().isConnected()){


            changeChartVisibility(true);

            sendData(SendCmdState.ENABLE_ECGPPG);

        }
    }

    /**
     * true starts the PPG timer and the algorithm. false disposes the timer, clears the buffers
     * and stops the algorithm. The views are toggled and the start button gets the opposite state.
     * enterEcg is reset so a later view creation doesn't start a session on its own. Without the
     * isAdded check, the view fields would be used after the fragment left its activity.
     */
    public void changeChartVisibility(boolean b){
        if(!isAdded()){
            return;
        }
        if(!b){
            unSubscribe(ppgDisposable);
            clearEcgPPgDatas();
            NskAlgoSdk.NskAlgoStop();
        }else{
            startPPGTimer();
            createFileAndInitSdk();
        }
        this.tvEcg.setVisibility(b?View.VISIBLE:View.INVISIBLE);
        this.tvPpg.setVisibility(b?View.VISIBLE:View.INVISIBLE);
        this.ivChangeDisplay.setVisibility(b?View.VISIBLE:View.INVISIBLE);
        this.lineChartViewEcg.setVisibility(b?View.VISIBLE:View.INVISIBLE);
        this.lineChartViewPpg.setVisibility(b?View.VISIBLE:View.INVISIBLE);
        this.btStartEcg.setVisibility(b?View.INVISIBLE:View.VISIBLE);
        // Runs after the PPG views are made visible, so it can hide them again for devices that
        // don't need PPG data.
        changeChartViewDisplay();
        this.isStartEcg=b;
        MainActivity.enterEcg=false;
    }

    private void clearEcgPPgDatas() {
        // raw_data_index is left as it is. The chart redraws below take effect only while isDraw
        // is true.
        index=0;
        avgIndex=4;
        fileEcgList.clear();
        queuePpg.clear();
        queueEcg.clear();
        integerList.clear();
        setLineChartViewPpgValue(8000,-8000);
        setLineChartViewEcgValue();
        textViewEcgHrv.setText("--");
        textViewEcgHr.setText("--");
    }

    private void switchToLandscape() {
        startActivity(EcgLandscapeActivity.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(Key_InitSdk,isInitSdk);
        Log.i(TAG, "onSaveInstanceState: ");
    }

    private void startPPGTimer() {
        // Returns while a timer is already running, so repeated starts don't stack redraws.
        if(ppgDisposable!=null&&!ppgDisposable.isDisposed()){
            return;
        }
        // Ticks every 100 ms off the main thread, and each tick redraws the PPG chart on the main
        // thread. onSubscribe stores the Disposable when subscribe is called, so the guard above
        // sees it.
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ppgDisposable=d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        setLineChartViewPpgValue(0,0);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final static String ppgValue="ppgValue";
    /**
     * Action names that sendAction posts on RxBus, with each value as text.
     */
    public final static String ecgValueAction="ecgValueAction";
    public final static String ppgValueAction="ppgValueAction";
    public final static String hrvValueAction="hrvValueAction";
    public final static String hrValueAction="hrValueAction";
}
