/*
 * Syncs exercise data from this app to two outside services: it subscribes Google Fit to record
 * steps, distance and heart rate, and it uploads stored route records to Strava as GPX files. The
 * Google path goes from a button tap, through sign-in and Fit permission requests, to
 * onActivityResult and then to recording-client subscriptions. The Strava path has a fixed order:
 * findtime asks the server for the last sync time and sets status and begintime, and a Strava web
 * login returns a code. Gettoken exchanges that code for a token, and an Upload thread then runs
 * DataInfo. Each record ends in Showinfo, which counts records in the shared static count and
 * reports progress over RxBus to the subscriber set up in onCreate.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.gomore.GomoreInfo;
import com.zallelin.jclife.model.gomore.StravasTokenInfo;
import com.zallelin.jclife.model.gomore.StravasUploads;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.BottomDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.alternativevision.gpx.GPXParser;
import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;

public class ThirdDataActivity extends BaseActivity {
    /**
     * Log tag used for the Google Fit recording-subscription results.
     */
    private static final String TAG = "ThirdDataActivity";
    /**
     * Bottom dialog built from dialog_third; showSportDialog shows it before the first Strava
     * sync, and it offers viewing records, starting a sync or cancelling.
     */
    BottomDialog sportdailog;
    /**
     * Last Google account read in init, connectGoogle and Subscribe; it is refreshed before each
     * use, so it is never relied on across calls.
     */
    private GoogleSignInAccount account;
    @BindView(R.id.button_strava)
    TextView buttonStrava;
    @BindView(R.id.button_googleFit)
    Button buttonGoogleFit;
    @BindView(R.id.llbb)
    RelativeLayout llbb;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Built once in init, before any tap can reach Subscribe, and used both to test and to request
     * Fit access for the listed data types.
     */
    private FitnessOptions fitnessOptions;

    /**
     * Request code for the Google sign-in intent; onActivityResult passes it to Subscribe when the
     * result is RESULT_OK.
     */
    private int GOOGLE_SIGN_IN = 122; //google 登录回传参数
    /**
     * Compared against the result code, not the request code, in onActivityResult; a return with
     * this result code starts the token exchange.
     */
    private int strava = 124;  //strava 登录回传参数
    /**
     * Request code for the Fit permission request; a RESULT_OK reply leads to subscriptionData.
     */
    private int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 123;
    /**
     * Number of records finished in the current Strava sync. It is static, so it is shared by
     * every instance and survives activity recreation. A sync may start only while it is 0, and
     * Showinfo resets it to 0 once it reaches the record total.
     */
    public static int count; //strava上传同步用的计数
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        ThirdDataActivity.count = count;
    }

    /**
     * Holds the RxBus subscription made in onCreate; it stays null when no GPS update is needed,
     * and onDestroy releases it.
     */
    private Disposable busDisposable;

    @Override
    protected void onDestroy() {
        // Drops the bus listener so that later progress posts no longer touch this activity's
        // views after it is gone.
        unSubscribe(busDisposable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_data);
        // Binds the @BindView fields; this must happen before init and before the RxBus handler,
        // which both write to those views.
        ButterKnife.bind(this);
        sportdailog = new BottomDialog(this, R.layout.dialog_third);
        init();
        // The Strava row and its bus listener are set up only when the connected device needs GPS
        // updates; otherwise no Strava progress is ever shown here.
        if (MyApplication.getZallelinDevice().isNeedGpsUpdate()) {
            llbb.setVisibility(View.VISIBLE);
            busDisposable = RxBus.getInstance().toObservable(Message.class).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Message>() {
                        @Override
                        public void accept(Message message) throws Exception {
                            // Bus messages drive the Strava UI: what 0 restores the label, what 1
                            // shows the progress text held in obj, and what 2 shows the success
                            // toast and swaps the spinning image back to the Strava icon.
                            switch (message.what) {
                                case 0:
                                    // Label changes are applied only while this activity is in
                                    // front, so a sync that finishes after the user has left
                                    // updates nothing here.
                                    if (Utils.getRunningActivityName(ThirdDataActivity.this).contains("ThirdDataActivity")) {
                                        buttonStrava.setText("Strava");
                                    }
                                    break;
                                case 1:
                                    if (Utils.getRunningActivityName(ThirdDataActivity.this).contains("ThirdDataActivity")) {
                                        buttonStrava.setText(message.obj.toString());
                                    }
                                    break;
                                case 2:
                                    showToast(getString(R.string.submit_successfully));
                                    // anim is null if no sync animation was started in this
                                    // instance, so the icon is reset in both branches and only a
                                    // running animation is stopped.
                                    if(anim!=null){
                                        anim.stop();
                                        img.setImageDrawable(getResources().getDrawable(R.drawable.share_strava));
                                    }else{
                                        img.setImageDrawable(getResources().getDrawable(R.drawable.share_strava));
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Builds the Fit options: write access for steps, distance, calories, heart rate and heart
     * points, plus read access for heart rate and heart points. It also marks the button Connected
     * when the saved account already holds them.
     */
    private void init() {
        FitnessOptions.Builder mFitnessOptions = FitnessOptions.builder().
                addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_READ);

        fitnessOptions = mFitnessOptions.build();
        account = GoogleSignIn.getLastSignedInAccount(this);
        // Both checks are needed: a signed-in account without the Fit scopes still has to go
        // through Subscribe's permission request.
        if (account != null && GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            buttonGoogleFit.setText("Connected");

        }

    }
    /**
     * Set by findtime: 0 means the server has no last sync time, so all records are uploaded; 1
     * means only records from begintime onward are uploaded. DataInfo reads it later on the upload
     * thread.
     */
    int status=0;
    /**
     * Server last-sync date cut to the local record format by findtime, for example "YYYY-MM-DD
     * hh:mm:ss" becomes "YY.MM.DD". It is the lower bound of the upload window when status is 1.
     */
    String begintime=null;
    @OnClick({R.id.button_googleFit, R.id.llbb})
    public void onViewClicked(View view) {
        // Ignores rapid repeat taps so that sign-in or sync is not started twice.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_googleFit:
                // Google Fit needs both the Play Store package and a working Play services
                // install; each missing piece gets its own toast.
                if (!isPlayStoreInstalled(this)) {
                    showToast(getString(R.string.not_google_maket));
                } else {
                    if (!isGoogleApiAvailability(this)) {
                        showToast(getString(R.string.not_google_services));
                    } else {
                        connectGoogle();
                    }
                }

                break;
            case R.id.llbb:
                // The first Strava tap shows the choice dialog. Only the "refresh" choice sets the
                // flag, so the dialog returns until the user has opened the record list once.
                if(!SharedPreferenceUtils.getBoolean("shsowdialog",false)){
                    showSportDialog();
                }else{

                    if (Utils.checkNetWork(ThirdDataActivity.this)) {
                        // A sync starts only when no records are being counted and the label is
                        // not already the synchronizing text; this blocks a second overlapping
                        // sync.
                        if (getCount() == 0 &&
                                !buttonStrava.getText().toString().equals(getString(R.string.Data_Synchronizing))) {
                            findtime();
                        }else {
                            showToast(getResources().getString(R.string.Data_Synchronizing));
                        }
                    }else {
                        showToast(getString(R.string.Network_not_availa));
                    }
                }

                break;
        }
    }

    /**
     * Asks for confirmation, then opens StravaWebActivity with type "clear"; cancelling does
     * nothing.
     */
    private void showClearWebview() {
        new AlertDialog.Builder(this, R.style.appalertdialog)
                .setTitle(R.string.tips)
                .setMessage(R.string.web_login_status)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ThirdDataActivity.this, StravaWebActivity.class);
                        intent.putExtra("type", "clear");
                        startActivity(intent);
                    }
                }).setCancelable(false).show();
    }

    /**
     * Shows the bottom dialog and wires its three buttons each time it is shown; each button
     * dismisses the dialog first.
     */
    private void showSportDialog(){
        sportdailog.show();
        Button refresh = (Button) sportdailog.getmView().findViewById(R.id.refresh);
        Button start = (Button) sportdailog.getmView().findViewById(R.id.start);
        Button cancel = (Button) sportdailog.getmView().findViewById(R.id.cancel);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sportdailog.dismiss();
                startActivity(ExerciseRecordListActivity.class);
                // Setting this flag makes later Strava taps skip the dialog and go straight to the
                // sync checks in onViewClicked.
                SharedPreferenceUtils.setSpBoolean("shsowdialog",true);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sportdailog.dismiss();
                if (Utils.checkNetWork(ThirdDataActivity.this)) {
                    // Same network and no-sync-running checks as the direct tap path in
                    // onViewClicked.
                    if (getCount() == 0 &&
                            !buttonStrava.getText().toString().equals(getString(R.string.Data_Synchronizing))) {
                        findtime();
                    }else {
                        showToast(getResources().getString(R.string.Data_Synchronizing));
                    }
                }else {
                    showToast(getString(R.string.Network_not_availa));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sportdailog.dismiss();
            }
        });

    }
    /**
     * Time of the first record to upload, in server format ("20" plus the record date with dots
     * turned into dashes). The server's last time is compared with it to decide whether anything
     * is new.
     */
    String  uptime;
    /**
     * Asks the server for the last sync time of this user and device. It sets status, begintime
     * and uptime from the reply, then either reports no new data or opens the Strava login. It
     * must run before DataInfo, which reuses status and begintime.
     */
    private void findtime(){
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        Map<String, Object> map = new HashMap<>();
        map.put("uid",NetWorkUtil.getUserId());
        // A missing saved device address is sent as an empty mac rather than null.
        map.put("mac", address == null ? "" : address);
        NetWorkUtil.getInstance().getZallelinApi().queryLastTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GomoreInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onNext(GomoreInfo info) {
                        // With no records stored at all there is nothing to upload, whatever the
                        // server says.
                        List<PathRecord> listPathRecord = PathRecordDaoManager.getAllPathRecordByMode();
                        if(listPathRecord.size()!=0){
                            if(info.getData()==null){
                                status=0;
                                // No server time: the first stored record marks the start, turned
                                // from dotted two-digit-year form into the server's dashed
                                // four-digit-year form by adding "20".
                                uptime="20"+listPathRecord.get(0).getMDate().replace( ".","-");
                            }else{
                                status=1;
                                // Reverses the server format: dashes become dots, the first two
                                // year digits are dropped, and only the part before the first
                                // space is kept, which leaves the date alone.
                                begintime=info.getData().replace("-",".").substring(2).split(" ")[0];
                                if (begintime != null &&PathRecordDaoManager.getLastPathRecord() != null &&
                                        PathRecordDaoManager.getLastPathRecord().getMDate() != null) {
                                    String endtime = PathRecordDaoManager.getLastPathRecord().getMDate();
                                    List<PathRecord> listPath =  PathRecordDaoManager.getAllPathRecordByModefortime(begintime,endtime);
                                    // The window starts at begintime and ends at the newest
                                    // record's date; its first entry gives uptime. If the guard
                                    // fails, uptime keeps whatever value it held before.
                                    uptime="20"+listPath.get(0).getMDate().replace( ".","-");
                                }
                            }
                            // An equal server time means that time was already saved, so the login
                            // is skipped.
                            if(info.getData()!=null&&info.getData().equals(uptime)){
                                showToast(getResources().getString(R.string.notnewdata));
                            }else{
                                stravaLogin();
                            }
                        }else{
                            showToast(getString(R.string.notnewdata));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the last-time query, not only a timeout, shows the
                        // timeout toast, and no sync starts.
                        showToast(getString(R.string.connection_timeout));
                    }
                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * The login result comes back in onActivityResult with the result code strava and the
     * authorization code under the extra "code".
     */
    private void stravaLogin() {
        startActivityForResult(new Intent(this, StravaWebActivity.class), strava);
    }

    /**
     * Starts the Google flow: with no saved account it signs in first, otherwise it goes straight
     * to the permission check in Subscribe. Exceptions are only printed.
     */
    public void connectGoogle() {
        try {

            account = GoogleSignIn.getLastSignedInAccount(this);
            if (account == null) {
                signIn();
            } else {
                Subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void signIn() {
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

            Intent signInIntent = mGoogleSignInClient.getSignInIntent();

            // The reply arrives in onActivityResult with GOOGLE_SIGN_IN, and RESULT_OK there
            // continues with Subscribe.
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
        } catch (Exception e) {
        }


    }

    /**
     * Ensures the Fit scopes: if they are missing it asks for them, and the answer returns under
     * GOOGLE_FIT_PERMISSIONS_REQUEST_CODE; if they are present it subscribes at once. A null
     * account ends the call silently.
     */
    private void Subscribe() {
        try {
            account = GoogleSignIn.getLastSignedInAccount(this);
            if (account == null) {
                return;
            }
            if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                GoogleSignIn.requestPermissions(
                        this,
                        GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                        account,
                        fitnessOptions);
            } else {
                subscriptionData();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Steps and distance are subscribed without conditions; heart rate is subscribed only after
     * the BODY_SENSORS runtime permission is granted. A refusal leaves heart rate unrecorded with
     * no message.
     */
    private void subscriptionData() {
        subscribe(DataType.TYPE_STEP_COUNT_DELTA);
        subscribe(DataType.TYPE_DISTANCE_DELTA);
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                subscribe(DataType.TYPE_HEART_RATE_BPM);
            }

            @Override
            public void disallow(String permission) {

            }

            @Override
            public void NeverAskAgain() {

            }
        }, Manifest.permission.BODY_SENSORS);
    }

    /**
     * Registers one data type with the Fit recording client for the current account, so that Fit
     * records it in the background. The outcome is only logged.
     */
    private void subscribe(DataType dataType) {
        // The account is read again here because this may run later from the permission callback,
        // and the requireNonNull below relies on this check.
        if (GoogleSignIn.getLastSignedInAccount(this) == null) {
            return;
        }
        Fitness.getRecordingClient(this, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(this)))
                .subscribe(dataType)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Log.i(TAG, "onSuccess: " + dataType.getName());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.i(TAG, "onFailure: " + e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK covers the two Google requests. The Strava branch keys on the result code
        // alone and reads the "code" extra, so that intent must carry it.
        if (resultCode == RESULT_OK) {
            if (requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
                subscriptionData();
            } else if (requestCode == GOOGLE_SIGN_IN) {
                Subscribe();
            }
        } else if (resultCode == strava) {
            // This label both shows the state and blocks new syncs in the click checks until
            // Showinfo restores it.
            buttonStrava.setText(getString(R.string.Data_Synchronizing));
            // Counting starts from zero for this sync before any record can finish.
            count = 0;
            Gettoken(data.getStringExtra("code").trim());
            // Flag 0 starts the spinner; Showinfo calls this with 1 at the end, which posts bus
            // message 2.
            showAnimation(0);
        }


    }
    AnimationDrawable anim=null;
    /**
     * With flag 0 it starts the frame animation on the icon; with any other flag it posts message
     * 2 so the bus handler ends it. Both happen only while this activity is in front; otherwise
     * nothing happens.
     */
    private void showAnimation(int flag) {
        if(Utils.getRunningActivityName(this).contains("ThirdDataActivity")){
            if(flag==0){
                img.setImageResource(R.drawable.btn_anim);
                // The btn_anim resource is used as an AnimationDrawable; the reference is kept so
                // the bus handler or a token error can stop it.
                anim = (AnimationDrawable) img.getDrawable();
                anim.start();
            }else{
                Message message =new Message();
                message.what=2;
                RxBus.getInstance().post(message);
            }

        }
    }

    /**
     * Exchanges the Strava login code for an access token through the authorization_code grant. On
     * success it starts an Upload thread with the token reply; on failure it restores the label
     * and icon and shows the timeout toast.
     */
    private void Gettoken(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("client_id", "YOUR_STRAVA_CLIENT_ID");
        map.put("client_secret", "YOUR_STRAVA_CLIENT_SECRET");
        map.put("grant_type", "authorization_code");
        map.put("code", code);
        NetWorkUtil.getInstance().getZallelinApi().Strvastoken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StravasTokenInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onNext(StravasTokenInfo info) {
                        onComplete();
                        // Record reading, GPX writing and file I/O run off the main thread on this
                        // thread; the field keeps it until Showinfo clears it at the end.
                        up = new Upload(info);
                        up.start();
                    }
                    @Override
                    public void onError(Throwable e) {
                        buttonStrava.setText("Strava");
                        if (anim != null) {
                            anim.stop();
                        }
                        img.setImageDrawable(getResources().getDrawable(R.drawable.share_strava));
                        showToast(getString(R.string.connection_timeout));
                    }
                    @Override
                    public void onComplete() { }
                });
    }

    Upload up;
    /**
     * Thread that runs DataInfo with the token reply, so that database reads and GPX file writes
     * stay off the main thread.
     */
    private class Upload extends Thread {
        StravasTokenInfo info;

        public Upload(StravasTokenInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            DataInfo(info);
        }
    }
                    /**
                     * Picks the records for the window chosen by findtime. For each one it
                     * collects GPS fixes, filters jumps, writes a GPX file and uploads it. Every
                     * record ends in exactly one Showinfo call, either directly here or from the
                     * upload callbacks, so count reaches the record total.
                     */
                    private void DataInfo(StravasTokenInfo info ) {

                            List<PathRecord> listPathRecord;
                        // status and begintime come from the last findtime call; an unmet window
                        // guard yields an empty list and the no-new-data toast.
                        if(status==0){
                            listPathRecord= PathRecordDaoManager.getAllPathRecordByMode();
                        }else{
                            if (begintime != null &&PathRecordDaoManager.getLastPathRecord() != null &&
                                    PathRecordDaoManager.getLastPathRecord().getMDate() != null) {
                                String endtime = PathRecordDaoManager.getLastPathRecord().getMDate();
                                listPathRecord =  PathRecordDaoManager.getAllPathRecordByModefortime(begintime,endtime);
                            }else {
                                listPathRecord=new ArrayList<>();
                            }
                        }
                        if (listPathRecord.size() != 0) {
                            int a = listPathRecord.size();
                            for (int i = 0; i < a; i++) {
                                String time = listPathRecord.get(i).getMDate();
                                String duration = listPathRecord.get(i).getMDuration();
                                // End of the record is its start plus its duration in seconds; a
                                // duration of "90" adds 90000 ms. GPS rows between start and end
                                // belong to the record.
                                long l = DateUtil.getGpsDateLong(time) + Integer.valueOf(duration)*1000;
                                String formatTime = DateUtil.getFormatTimeString(l);
                                ArrayList<Waypoint> waypoints = new ArrayList<>();
                                List<GpsData> listchild = GpsDataDaoManager.getPathRecord(time, formatTime);

                                // Always the last record's time, whatever i is; it becomes the
                                // saved last-sync time once all records are counted.
                                String  starttime="20"+listPathRecord.get(a - 1).getMDate().replace(".","-");
                                // A record without GPS rows is counted at once, with no file and
                                // no upload.
                                if(listchild.size()==0){
                                    Showinfo(a,starttime);
                                }else{
                                    // Start of the record in ms; the speed filter below measures
                                    // elapsed seconds from it.
                                    long starTime = DateUtil.getGpsDateLong(time);
                                    for (int j = 0; j < listchild.size(); j++) {
                                        // Rows without a latitude string are skipped. Other rows
                                        // must hold at least six comma-separated values in both
                                        // strings, or parsing throws on this thread.
                                        if(listchild.get(j).getLatitudeString()!=null){
                                            String[] split = listchild.get(j).getLatitudeString().split(",");
                                            String[] split1 = listchild.get(j).getLongitudeString().split(",");
                                            Date dataer = DateUtil.getData("20" + listchild.get(j).getDate());
                                            Log.e("hbdajdb", DateUtil.getFormatTime(dataer, "yyyy-MM-dd HH:mm:ss"));
                                            // Time of the row's first point; point k is taken as k
                                            // seconds later.
                                            long gpsDateLong = DateUtil.getGpsDateLong(listchild.get(j).getDate());
                                            // each GPS record holds six one-second points; skip points implying over 100 m/s
                                            for (int k = 0; k < 6; k++) {
                                                // The first point of a record is always kept and
                                                // becomes the reference that later points are
                                                // measured from.
                                                if (latLng == null) {
                                                    latLng = new LatLng(Double.parseDouble(split[k]), Double.parseDouble(split1[k]));
                                                    lastLng = new LatLng(Double.parseDouble(split[k]), Double.parseDouble(split1[k]));

                                                    Waypoint waypoint = new Waypoint();
                                                    waypoint.setLatitude(Double.valueOf(split[k]));
                                                    waypoint.setLongitude(Double.valueOf(split1[k]));
                                                    waypoint.setTime(dataer);
                                                    waypoints.add(waypoint);
                                                } else {
                                                    latLng = new LatLng(Double.parseDouble(split[k]), Double.parseDouble(split1[k]));
                                                    long timelong = gpsDateLong + k * 1000;
                                                    // Seconds from the record start, not from the
                                                    // previous point. A point 12 s in may lie up to 1200
                                                    // m from the last kept point; a point at 0 s is
                                                    // never kept.
                                                    long s = ((timelong - starTime) / 1000);
                                                    double distance = AMapUtils.calculateLineDistance(lastLng, latLng);
                                                    // Only kept points move lastLng, so a rejected jump
                                                    // is measured against the last good position.
                                                    if (distance < s * (100)) {
                                                        lastLng = new LatLng(Double.parseDouble(split[k]), Double.parseDouble(split1[k]));

                                                        Waypoint waypoint = new Waypoint();
                                                        waypoint.setLatitude(Double.valueOf(split[k]));
                                                        waypoint.setLongitude(Double.valueOf(split1[k]));
                                                        waypoint.setTime(dataer);
                                                        waypoints.add(waypoint);
                                                    }

                                                }
                                            }
                                        }
                                    }
                                    // These fields are shared across records, so they must be
                                    // cleared before the next record or its first point would be
                                    // judged against this one's last.
                                    latLng = null;
                                    lastLng = null;
                                    // GPX files go to a gpx folder under the app's root path,
                                    // which is created when missing.
                                    String jstylestrava = ImageUtils.getRootPath(this);
                                    File sdcarddir = new File(jstylestrava, "gpx");

                                    if (!sdcarddir.exists()) {
                                        sdcarddir.mkdirs();
                                    }
                                    // File name is run_ for exercise mode 0 and ride_ otherwise,
                                    // followed by the record start in epoch milliseconds, so the
                                    // same record maps to the same file on each sync.
                                    String f = listPathRecord.get(i).getExerciseMode() == 0 ? "run_" + DateUtil.getDataer("20" + listPathRecord.get(i).getMDate()).getTime() : "ride_" + DateUtil.getDataer("20" + listPathRecord.get(i).getMDate()).getTime();
                                    String pathd = sdcarddir.getAbsolutePath() + File.separator + f + ".gpx";
                                    File file = new File(pathd);
                                    try {
                                        file.createNewFile();

                                        Track track = new Track();
                                        track.setTrackPoints(waypoints);

                                        GPX gpx1 = new GPX();
                                        gpx1.addTrack(track);
                                        gpx1.setVersion("v1");
                                        GPXParser parser = new GPXParser();
                                        // Writes a one-track GPX holding the kept waypoints; the
                                        // stream is flushed and closed before the file is handed
                                        // to the upload.
                                        FileOutputStream output = new FileOutputStream(pathd);
                                        parser.writeGPX(gpx1, output);
                                        output.flush();
                                        output.close();

                                        // The upload is asynchronous; the record is counted when
                                        // Strava replies or the request fails.
                                        Upload(info, listPathRecord.get(i), file, starttime, a);
                                    } catch (Exception e) {
                                        // A file or write error still counts the record, so the
                                        // sync ends, but the failure flag keeps the last-sync time
                                        // from being saved.
                                        e.printStackTrace();
                                        uploadFailed = true;
                                        Showinfo(a,starttime);
                                    }
                                }
                            }
                        } else {
                            // Reached only when the window is empty.
                            showToast(getResources().getString(R.string.notnewdata));
                        }
                    }

    /**
     * Sends one GPX file as a Strava upload: mode 0 as Run, anything else as Ride, with the
     * athlete id as external_id. Either outcome counts the record; a failure keeps the last-sync
     * time from being saved.
     */
    private void Upload(StravasTokenInfo info,PathRecord pathRecord, File file, String time, int a ) {
        // Mode 0 is sent as run/Run and any other mode as ride/Ride; the lower-case form fills
        // name and description.
        String typeName = pathRecord.getExerciseMode() == 0 ? "run" : "ride";
        String activity = pathRecord.getExerciseMode() == 0 ? "Run" : "Ride";
        Map<String, RequestBody> map1 = new HashMap<>();
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), typeName);
        RequestBody external_id = RequestBody.create(MediaType.parse("text/plain"), info.getAthlete().getId() + "");
        RequestBody data_type = RequestBody.create(MediaType.parse("text/plain"), "gpx");
        RequestBody trainer = RequestBody.create(MediaType.parse("text/plain"), "0");
        RequestBody commute = RequestBody.create(MediaType.parse("text/plain"), "0");
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), typeName);
        map1.put("activity_type", RequestBody.create(MediaType.parse("text/plain"), activity));
        map1.put("name", name);
        map1.put("external_id", external_id);
        map1.put("data_type", data_type);
        map1.put("trainer", trainer);
        map1.put("commute", commute);
        map1.put("description", description);
        // The GPX file is sent as the multipart part named "file", and the text fields travel as
        // separate parts.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part akey_id = MultipartBody.Part.createFormData("file", file.getName(), body);

        // The token goes in a Bearer header; callbacks run on the main thread, while DataInfo
        // calls Showinfo from the upload thread.
        NetWorkUtil.getInstance().getZallelinApi().Strvasuploads("Bearer " + info.getAccess_token(), akey_id, map1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StravasUploads>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StravasUploads uploads) {
                        Showinfo(a, time);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadFailed = true;
                        Showinfo(a, time);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Set by any failed file write or upload in the current sync; Showinfo reads it at the end and
     * then clears it for the next sync.
     */
    private boolean uploadFailed;
    /**
     * Counts one finished record. At the last one, it restores the label, saves the last-sync time
     * unless an upload failed, and ends the animation. Otherwise it posts progress: a=4, count=1
     * gives 100F/4*1 = 25, shown as "25%".
     */
    private synchronized void Showinfo(int a,String time)  {

        // Runs on both the upload thread and the main thread, which is why the method is
        // synchronized around the shared count.
        setCount((++count));
        // The last finished record ends the sync no matter in what order the uploads complete.
        if(count==a){
            Message message =new Message();
            message.what=0;
            message.obj="Strava";
            RxBus.getInstance().post(message);

            // Resetting count re-enables the click checks; message 0 has already queued the label
            // reset.
            count=0;
            up=null;
            // Only a fully successful sync moves the server's last-sync time forward, so failed
            // records are retried on the next sync.
            if (!uploadFailed) {
                savetime(time);
            }
            uploadFailed = false;
            // Flag 1 posts message 2 for the success toast and icon reset; this happens after
            // failures too.
            showAnimation(1);

        }else{
            Log.e("sfsfff",count+"***"+a);
            DecimalFormat df = new DecimalFormat("###0");
            Message message =new Message();
            message.what=1;
            message.obj=df.format(100F/a*(count))+"%";
            RxBus.getInstance().post(message);
        }
    }

    /**
     * Saves the given time as this user's and device's last sync time on the server; the reply and
     * any error are ignored. Nothing is sent when no device address is saved.
     */
    private void savetime(String time){
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        map.put("time", time);
        map.put("mac", address);
        NetWorkUtil.getInstance().getZallelinApi().saveLastTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GomoreInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onNext(GomoreInfo info) { }
                    @Override
                    public void onError(Throwable e) { }
                    @Override
                    public void onComplete() { }
                });

    }
                    /**
                     * Current and last kept GPS points of the record that DataInfo is filtering;
                     * they are fields, so each record must clear them.
                     */
                    LatLng latLng = null;
                    LatLng lastLng = null;

    /**
     * Checks for the Play Store by asking the package manager for its package name; a missing
     * package ends in NameNotFoundException and false.
     */
    protected static boolean isPlayStoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    protected static boolean isGoogleApiAvailability(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // True only when Play services reports SUCCESS; a missing, outdated or disabled install
        // returns another code and yields false.
        return googleApiAvailability != null && googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

}
