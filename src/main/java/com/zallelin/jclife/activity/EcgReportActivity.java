/*
 * Shows one stored ECG recording as a report screen and exports it as a PDF to preview or share.
 * onCreate binds the views and reads the device's filter flag. initView then takes the file path
 * and date from the launching intent, fills in the user's profile, loads the comma-separated
 * samples (clamped to ±8000) and the health values stored under that date, and draws the chart,
 * filtered to ±1000 when the flag is set. The share and review clicks build a PDF from the same
 * samples on an RxJava stream, and onDestroy disposes that stream. initNskSdk feeds the loaded
 * samples into the NeuroSky algorithm SDK and redraws the chart from the values its listener sends
 * back, so it needs data to be loaded first.
 */
package com.zallelin.jclife.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ChartDataUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PDFCreate;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.Utils;
import com.neurosky.AlgoSdk.NskAlgoProfile;
import com.neurosky.AlgoSdk.NskAlgoSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

public class EcgReportActivity extends AppCompatActivity {
    private static final String TAG = "EcgReportActivity";
    @BindView(R.id.ll_ecgReport_time)
    LinearLayout llEcgReportTime;
    @BindView(R.id.bt_ecgReport_back)
    Button btEcgReportBack;
    @BindView(R.id.ll_ecgReport_data)
    LinearLayout llEcgReportData;
    @BindView(R.id.LineChartView_ecgReport)
    LineChartView LineChartViewEcgReport;
    @BindView(R.id.bt_ecgReport_BP)
    Button btEcgReportBP;
    @BindView(R.id.bt_ecgReport_HR)
    Button btEcgReportHR;
    @BindView(R.id.bt_ecgReport_RR)
    Button btEcgReportRR;
    @BindView(R.id.bt_ecgReport_HRV)
    Button btEcgReportHRV;
    @BindView(R.id.bt_ecgReport_ABNORMALITIES)
    TextView btEcgReportABNORMALITIES;
    @BindView(R.id.bt_ecgReport_QT)
    Button btEcgReportQT;
    @BindView(R.id.bt_ecgReport_QTC)
    Button btEcgReportQTC;
    @BindView(R.id.bt_ecgReport_PR)
    Button btEcgReportPR;
    @BindView(R.id.bt_ecgReport_TRS)
    Button btEcgReportTRS;
    @BindView(R.id.iv_ecgReport_share)
    ImageView ivEcgReportShare;
    @BindView(R.id.bt_ecgReport_name)
    Button btEcgReportName;
    @BindView(R.id.bt_ecgReport_gender)
    Button btEcgReportGender;
    @BindView(R.id.bt_ecgReport_age)
    Button btEcgReportAge;
    @BindView(R.id.bt_ecgReport_height)
    Button btEcgReportHeight;
    @BindView(R.id.bt_ecgReport_weight)
    Button btEcgReportWeight;
    @BindView(R.id.bt_ecgReport_date)
    Button btEcgReportDate;
    /**
     * Set from the launching intent's ECGPATH extra, so it is null if the extra is absent;
     * createFile takes the PDF's name part from it.
     */
    String path = "";
    String date = "";
    /**
     * Counts samples streamed to the SDK so the sampling rate can be re-sent every 200 samples; it
     * is never reset, so a second streaming pass continues the count.
     */
    private int raw_data_index;
    private ProgressDialog progressDialog;
    /**
     * Samples parsed by readFile2 in initView; it stays null when the path is empty or the file is
     * missing.
     */
    private List<Double> data;
    public static final String KEY_DataFilter = "DataFilter";
    private NskAlgoSdk nskAlgoSdk;
    /**
     * Modes for createFile: shareFile opens a share chooser, reviewFile opens PdfPreviewActivity.
     */
    public static final int shareFile = 0;
    public static final int reviewFile = 1;
    Disposable disposable;
    Disposable disposablePdf;
    int size;
    boolean needFilter;
    /**
     * Algorithm bitmask passed to NskAlgoInit; setAlgos ORs its flags into the current value, so
     * repeated calls keep earlier bits.
     */
    int currentSelectedAlgo;
    /**
     * Collects the values the SDK listener returns; the whole list is redrawn each time a value
     * arrives.
     */
    List<Double> filterData = new ArrayList<>();
    private String license = "";// save License info
    /**
     * Stays -1 until setAlgos creates a profile and activates it.
     */
    private int activeProfile = -1;
    /**
     * Intent extra keys that the launching screen must use to pass the file path and the record
     * date.
     */
    public static final String ECGPATH = "ECGPATH";
    public static final String ECGDATE = "ECGDATE";
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ecg_report);
        // Must come before initView, which writes into the bound buttons and chart.
        ButterKnife.bind(this);
        // Read before initView, because initView uses it to pick between the filtered and the raw
        // chart.
        needFilter = MyApplication.getZallelinDevice().needEcgHistoryData();
        initView();
    }

    /**
     * Creates the dialog lazily and reuses it; if it is already showing, the new message is
     * ignored.
     */
    public void showProgressDialog(String resId) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(resId);
        progressDialog.show();
    }

    protected void disMissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Initialize the NeuroSky algorithms
     */
    private void initNskSdk() {
        //Create a new SDK instance
        nskAlgoSdk = new NskAlgoSdk();
        //Uninitialize the SDK in case another SDK is running
        NskAlgoSdk.NskAlgoUninit();

        /* Register a listener to receive the filtered ECG data */
        nskAlgoSdk.setOnECGAlgoIndexListener(new NskAlgoSdk.OnECGAlgoIndexListener() {
            @Override
            public void onECGAlgoIndex(int type, final int value) {
                //Receive the filtered ECG data and display on the UI
                if(type == 9){
                    // The SDK callback may arrive off the main thread, so the list update and the
                    // chart redraw are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            filterData.add(Double.valueOf(value));
                            size++;
                            // Redraws the full list with a ±8000 Y range, so cost grows with every
                            // value received.
                            showEcgChart(filterData,8000,-8000);

                            Log.i(TAG, "onECGAlgoIndex: "+value);
                        }
                    });
                }
            }
        });

        /* Register a listener for algorithm state changes */
        nskAlgoSdk.setOnStateChangeListener(new NskAlgoSdk.OnStateChangeListener() {
            @Override
            public void onStateChange(int state, int reason) {
                Log.i(TAG, "onStateChange: "+state+" "+reason);
            }
        });

        // Loads the license before setAlgos, because NskAlgoInit takes the license string.
        loadsetup();

        //call setAlgos to enable algorithms for the session
        setAlgos();
        //Start the algorithm calculation
        NskAlgoSdk.NskAlgoStart(false);

        Log.i(TAG, "initNskSdk: "+ data.size());
        //Do calculation
        for(Double b :data)
        {

            /* Send the sampling rate before every block of 200 samples */
            if(raw_data_index==0 || raw_data_index%200 == 0) {
                // Before samples 0, 200, 400 and so on, a rate block holding 200 is streamed with
                // type 7, so 450 samples send it three times.
                short[] scratch=new short[1];
                scratch[0] = 200;   // in Hz
                NskAlgoSdk.NskAlgoDataStream(7, scratch, 1);
            }
            raw_data_index++;
            short[] raw = new short[1];
            // The sample is negated and cast; readFile2 clamps values to ±8000, so they fit in a
            // short, and the cast truncates toward zero, e.g. -123.7 becomes 123.
            raw[0] = (short)-b.doubleValue();    // convert to short;
            NskAlgoSdk.NskAlgoDataStream(6, raw, 1);
        }
    }

    /**
     * Get license and profile information
     */
    private void loadsetup() {
        AssetManager assetManager = this.getAssets();

        try {
            /* Load the pre-apply license*/
            Pattern p = Pattern.compile("license key=\"(.+?)\"");
            // Read errors are swallowed; if license.txt can't be opened, license keeps its empty
            // value and only a log line marks it.
            InputStream ins = assetManager.open("license.txt");
            List<String> setupList = new ArrayList<String>();

            BufferedReader br = new BufferedReader(new InputStreamReader(ins));
            String line;
            try {

                // Scanning stops at the first empty line or the end of the file, so a key placed
                // after a blank line is not found.
                for (line = br.readLine();(line != null) && (!line.isEmpty()); line = br.readLine()) {
                    Matcher m = p.matcher(line);
                    if (m.find()) {
                        // The matcher region is the whole line, so this takes the text from index
                        // 13 (just after the 13-character prefix license key=") to the last
                        // character; for the line license key="ABC" (17 characters) it yields
                        // substring(13, 16), which is ABC. It works only when the line starts with
                        // that prefix and ends with the closing quote.
                        int s = m.regionStart() + 13;
                        int e = m.regionEnd() - 1;
                        license = line.substring(s, e);
                        break;
                    }
                }
            } catch (IOException ex) {
            }

            ins.close();
        } catch (IOException e) {
            Log.e(TAG, "Cant load the license file");
        }

        try {
            InputStream ins = assetManager.open("setupinfo.txt");
            List<String> setupList = new ArrayList<String>();
            BufferedReader br = new BufferedReader(new InputStreamReader(ins));
            String line;
            try {
                // The lines are collected up to the first empty line, but nothing in this method
                // reads the list afterwards.
                for (line = br.readLine();(line != null) && (!line.isEmpty()); line = br.readLine()){
                    setupList.add(line);
                }
            } catch (IOException ex) {
            }
            ins.close();
        } catch (IOException e) {
            Log.e(TAG, "Cant load the setup file");
        }

        Log.d(TAG, "Finished reading data");
    }

    /**
     * Enable the NeuroSky algorithms
     */
    private void setAlgos() {
        Log.i(TAG, "setAlgos");
        // initiate the internal algorithms
        String listPath = this.getFilesDir().getAbsolutePath();
        // Each of these flags is ORed in, so the mask is a superset of whatever
        // currentSelectedAlgo already held.
        currentSelectedAlgo = currentSelectedAlgo | 0x2000000 |
                0x1000000 |
                0x100000 |
                0x200000 |
                0x80000 |
                0x10000 |
                0x40000 |
                0x400000 |
                0x20000;
        int ret = NskAlgoSdk.NskAlgoInit(currentSelectedAlgo, listPath, license);

        // Any non-zero return aborts, and no sampling rate or profile is set.
        if (ret == 0) {
            Log.i(TAG, "setAlgos: Algo SDK has been initialized successfully");
        } else {
            Log.i(TAG, "Failed to initialize the SDK, code = " + String.valueOf(ret));
            return;
        }

        /* Set the sampling rate */
        if (nskAlgoSdk.setBaudRate(6, 3) == false) {
            Log.i(TAG, "setAlgos: Failed to set the sampling rate");
            return;
        }
        /* Set the profile */
        if (NskAlgoSdk.NskAlgoProfiles().length == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dob = null;
            try {
                // SimpleDateFormat parses leniently by default, so the one-digit month and day are
                // accepted.
                dob = sdf.parse("1995-1-1");

                NskAlgoProfile profile = new NskAlgoProfile();
                profile.name = "bob";
                profile.height = 170;
                profile.weight = 80;
                profile.gender = false;
                profile.dob = dob;
                if (NskAlgoSdk.NskAlgoProfileUpdate(profile) == false) {
                    Log.d(TAG, "fail to setup the profile");
                }

                NskAlgoProfile[] pfs = NskAlgoSdk.NskAlgoProfiles();
                // The first profile in the SDK's list is activated, and any saved baseline is
                // applied to it.
                if (pfs.length > 0) {
                    activeProfile = pfs[0].userId;
                    NskAlgoSdk.NskAlgoProfileActive(activeProfile);

                    // restore the saved baseline, if any
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    String baseline_str = prefs.getString("ecgbaseline", null);
                    if (baseline_str != null) {
                        // Expects the baseline stored as a bracketed list of numbers separated by
                        // comma and space; for example, [1, -2] is stripped to "1, -2", split into
                        // {"1","-2"} and parsed into the bytes {1,-2}. Any token outside the byte
                        // range throws NumberFormatException.
                        String[] strs = baseline_str.substring(1, baseline_str.length()-1).split(", ");
                        byte[] elements = new byte[strs.length];
                        for (int i = 0; i < strs.length; i++) {
                            elements[i] = Byte.parseByte(strs[i]);
                        }
                        if (NskAlgoSdk.NskAlgoProfileSetBaseline(activeProfile, 65536, elements) == false) {
                            Log.d(TAG, "error in setting the profile baseline");
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    private void initView() {

        // Either extra may be absent and come back null; TextUtils.isEmpty below handles a null
        // path.
        path = getIntent().getStringExtra(ECGPATH);
        date = getIntent().getStringExtra(ECGDATE);
        // User info is filled in before the path checks, so it still shows when there is no
        // recording.
        showUserInfo();

        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        Log.i(TAG, "initView: "+path);
        if (!file.exists()) {
            return;
        }
        // From here on, data is non-null; chart drawing, PDF creation and SDK streaming all rely
        // on this.
        data = readFile2(path);
        showHealthData();
        if (!MyApplication.getZallelinDevice().needBpData()){
            btEcgReportBP.setVisibility(View.GONE);
        }
        // Filtered samples are drawn with a ±1000 Y range; raw samples use the ±8000 range that
        // readFile2 clamps to.
        if (needFilter) {
            List<Double> filterEcgs = new ArrayList<>();
            for (Double ecg : data) {
                filterEcgs.add(ResolveUtil.filterEcgData(ecg));
            }
            showEcgChart(filterEcgs, 1000, -1000);
        } else {
            showEcgChart(data,8000,-8000);
        }
    }

    /**
     * Uses data.size() as the X extent, so the whole recording fits on the chart; max and min set
     * the Y range.
     */
    private void showEcgChart(List<Double> data, int max, int min) {
        //设置X轴长度、绘制的初始点、坐标轴的长度、Y轴的最大值、最小值、网格（圆点）的长、高
        ChartDataUtil.initDataSleepChartView(LineChartViewEcgReport, 0, max,
                data.size(), min, 2560, 0);
        LineChartData lineChartDataByEcgReport = ChartDataUtil.getEcgReportLineChartData(this,data, Color.RED);
        LineChartViewEcgReport.setLineChartData(lineChartDataByEcgReport);
    }
    private void showUserInfo() {

        // Looks up the user by the current network user id and assumes the record exists.
        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        String userName = user.getName();

        String birthady = user.getBirthday();
        // Expects the birthday as year-month-day separated by '-'; fewer than three parts or
        // non-numeric parts throw.
        String[] birth = birthady.split("-");
        int birthYear = Integer.parseInt(birth[0]);
        int birthMonth = Integer.parseInt(birth[1]);
        int birthDay = Integer.parseInt(birth[2]);

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so one is added to compare with the one-based birth month.
        currentMonth += 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        int age;
        int month = currentMonth - birthMonth;
        int day = currentDay - birthDay;
        // Age drops by one year until this year's birthday is reached: with birth month 5 and day
        // 20, and today month 5 day 19, month is 0 and day is -1, so age is currentYear -
        // birthYear - 1.
        if (month > 0 || (month == 0 && day >= 0)) {
            age = currentYear - birthYear;
        } else {
            age = currentYear - birthYear - 1;
        }
        int gender = user.getGender();
        int height = user.getHeight();
        int weight = user.getWeight();

        btEcgReportName.setText(String.format(getString(R.string.format_report_name), userName));
        // Gender 0 shows as male; any other value shows as female.
        btEcgReportGender.setText(String.format(getString(R.string.format_report_gender), gender == 0 ? getString(R.string.male) : getString(R.string.female)));
        btEcgReportAge.setText(String.format(getString(R.string.format_report_age), String.valueOf(age)));
        btEcgReportHeight.setText(String.format(getString(R.string.format_report_height), height));
        btEcgReportWeight.setText(String.format(getString(R.string.format_report_weight), weight));
        // Only in a Chinese locale is the date reformatted; the input must match yyyy.MM.dd
        // HH:mm:ss, or the date button keeps its layout text.
        if (Utils.isZh(this)) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            SimpleDateFormat outFormat = new SimpleDateFormat("yyyy年MM月dd HH:mm:ss");
            try {

                Date date2 = inputFormat.parse(date);
                String format = outFormat.format(date2);
                btEcgReportDate.setText(format);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            btEcgReportDate.setText(date);
        }
    }

    @OnClick({R.id.bt_ecgReport_back, R.id.iv_ecgReport_share, R.id.bt_reviewPDF})
    public void onViewClicked(View view) {
        // Rapid repeated taps are ignored, so one tap starts only one PDF job.
        if (Utils.isFastClick()){return;}
        switch (view.getId()) {
            case R.id.bt_ecgReport_back:
                finish();
                break;
            case R.id.bt_reviewPDF:
                createFile(reviewFile);
                break;
            case R.id.iv_ecgReport_share:
                createFile(shareFile);
                break;
        }
    }

    private void showHealthData() {

        // The health record is looked up by the same date string that was passed in the intent;
        // with no match, the metric buttons keep their layout text.
        HealthData health = HealthDataDaoManager.queryDataByDate(date);
        if (health != null) {
            int heartRate = health.getHeartRate();
            showOtherTime(heartRate);
            btEcgReportHRV.setText("HRV:" + String.valueOf(health.getHrv()));
            btEcgReportHR.setText("HR:" + heartRate + " " + getResources().getString(R.string.hr_ecgbpm));
            int br = health.getBreathValue();
            // A stored breath value of 0 is shown as "--".
            String brStr = br == 0 ? "--" : br + "";
            btEcgReportRR.setText("BR:"+brStr + " " + getResources().getString(R.string.Times) + "/" + getResources().getString(R.string.min_label));
            btEcgReportBP.setText("BP:"+ health.getHighBloodPressure() + "/" + health.getLowBloodPressure() + " " + getResources().getString(R.string.bp_day_level));
        }
    }

    private void showOtherTime(int heartRate) {

        // Interval estimates derived from a randomly jittered heart rate
        int number = (int) (Math.random() * (6 - (-5)) + (-5) + heartRate);
        double shiftedRate = -number;
        double qt = 0.75 * shiftedRate + 470;
        // QT is divided by (60 / heartRate)^0.33; for heartRate 70 that factor is about 0.95, so
        // qt 416 gives qtc of about 437.
        double qtc = qt / Math.pow(60F / heartRate, 0.33f);
        float pr = (float) (0.5 * shiftedRate + 220);
        float trs = (float) (0.25 * shiftedRate + 110);
        btEcgReportPR.setText(String.format(getString(R.string.format_report_PRtime), (int) pr));
        btEcgReportQT.setText(String.format(getString(R.string.format_report_QTtime), (int) qt));
        btEcgReportQTC.setText(String.format(getString(R.string.format_report_QTCtime), (int) qtc));
        btEcgReportTRS.setText(String.format(getString(R.string.format_report_TRStime), (int) trs));
    }

    private void createFile(int filetype) {
        String rootPath = ImageUtils.getEcgRootPath(this);
        String[] split = path.split(File.separator);
        String splitPath = split[split.length - 1];
        // The PDF date label is the file name with .ecg removed, e.g. abc.ecg gives abc.
        String date = splitPath.split("\\.ecg")[0];
        // Named by the current milliseconds, so each tap writes a new PDF file rather than
        // overwriting the last one.
        String pathPdf = rootPath + System.currentTimeMillis() + ".pdf";

        // Shown before the work starts; onError and onComplete both dismiss it, so it closes
        // whether or not the PDF was written.
        showProgressDialog(getString(R.string.create_pdf));
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if (needFilter) {
                    List<Double> filterEcgs = new ArrayList<>();
                    for (Double ecg : data) {
                        filterEcgs.add(ecg);
                    }
                    PDFCreate.createPdf(pathPdf, EcgReportActivity.this, filterEcgs, date);
                } else {
                    PDFCreate.createPdf(pathPdf, EcgReportActivity.this, data, date);
                }
                // The stream emits no items; completion alone signals that the file has been
                // written.
                emitter.onComplete();
            }
        })
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose it; once disposed, onComplete won't
                        // share or open the PDF for a finished activity.
                        disposablePdf = d;
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, nothing is shared or opened.
                        Log.e(TAG, "createFile: failed to create pdf", e);
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        disMissProgressDialog();
                        if (filetype == shareFile) {
                            sharePdfByPhone(EcgReportActivity.this, pathPdf);
                        } else {
                            Intent intent = new Intent(EcgReportActivity.this, PdfPreviewActivity.class);
                            intent.putExtra("PDF_PATH", pathPdf);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(disposablePdf);
    }

    /**
     * dispose the given subscription if it is still active
     */
    protected void unSubscribe(Disposable s) {
        if (s != null && !s.isDisposed()) {
            s.dispose();
        }
    }

    /**
     * share a pdf by other
     *
     * @param context
     * @param pdfPath pdf path
     */
    public void sharePdfByPhone(Context context, String pdfPath) {

        Uri pathUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            pathUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.zallelin.jclife.fileprovider", new File(pdfPath));
        } else {
            pathUri = Uri.fromFile(new File(pdfPath));
        }
        Intent sharePdfIntent = new Intent();
        sharePdfIntent.setAction(Intent.ACTION_SEND);
        sharePdfIntent.putExtra(Intent.EXTRA_STREAM, pathUri);
        // A wildcard type lets any app that accepts a stream appear in the chooser.
        sharePdfIntent.setType("*/*");
        context.startActivity(Intent.createChooser(sharePdfIntent, getResources().getString(R.string.share_title)));
    }

    private List<Double> readFile2(String path) {
        long start = System.currentTimeMillis();
        List<Double> listData = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();


        try {
            FileInputStream fis = new FileInputStream(path);
            FileChannel fc = fis.getChannel();
            ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
            Charset charset = Charset.forName("UTF-8");
            CharsetDecoder decoder = charset.newDecoder();
            CharBuffer charBuffer = null;
            try {
                // The whole file is read in 1024-byte chunks into one text buffer before any
                // parsing.
                while (fc.read(byteBuffer) != -1) {
                    byteBuffer.flip();
                    // Each chunk is decoded on its own; any read or decode error ends the loop,
                    // and the samples from the text read so far are still returned.
                    charBuffer = decoder.decode(byteBuffer);
                    stringBuffer.append(charBuffer);
                    byteBuffer.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // A missing file leaves the buffer empty, so the method returns an empty list.
        String[] dataStr = stringBuffer.toString().split(",");
        for (String numStr : dataStr) {
            // Empty tokens from doubled or trailing commas, the literal null and a lone "-" are
            // skipped.
            if (TextUtils.isEmpty(numStr))continue;
            if ("null".equals(numStr))continue;
            if ("-".equals(numStr))continue;
            // A minus sign is accepted only as the first character; tokens such as 12-3, --5 or
            // 1e-3 are skipped.
            if (numStr.contains("-")) {
                int lastIndex = numStr.lastIndexOf("-");
                if (lastIndex != 0) {
                    continue;
                }
                Double num = Double.valueOf(numStr);
                // Only the lower bound is needed here, since the value is negative: -9000 becomes
                // -8000.
                if (num < -8000.0) {
                    num = -8000.0;
                }
                listData.add(num);
            } else {
                Double num = Double.valueOf(numStr);
                // Both bounds are applied, so 9500 becomes 8000. Double.valueOf trims surrounding
                // whitespace, but a non-numeric token throws NumberFormatException out of this
                // method.
                if (num > 8000.0) {
                    num = 8000.0;
                }
                if (num < -8000.0) {
                    num = -8000.0;
                }
                listData.add(num);
            }

        }

        long end = System.currentTimeMillis();
        Log.i(TAG, "readFile2: "+(end - start));
        return listData;
    }

    /**
     * Matches an optional sign followed by any number of digits, so "+12" and "-7" pass and "1.5"
     * fails; because the digits are optional, the empty string and a lone sign also match.
     */
    public static boolean isInteger(String str){
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }


}
