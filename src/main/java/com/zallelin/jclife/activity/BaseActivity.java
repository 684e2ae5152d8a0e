/*
 * Base activity for the app's screens: it sends commands to a band through the BleManager
 * singleton, receives band and app events from the RxBus stream and turns each event into a call
 * to an overridable hook, and shows the toasts and progress dialogs its subclasses use. The bus
 * subscription is opened in onCreate and disposed in onDestroy, so each live activity gets its own
 * copy of every event for as long as it exists. The toast field is static, so all activities share
 * one toast and each new one replaces the last.
 */
package com.zallelin.jclife.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.SendData;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.BleSendSingleton;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.UploadUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseActivity extends AppCompatActivity implements DataListener {
    private static final String TAG = "BaseActivity";
    /**
     * Handler() with no argument binds to the looper of the thread that initializes this class.
     */
    public static final Handler handler = new Handler();
    /**
     * Bus action on which every activity except MainActivity finishes itself.
     */
    public final static String action_enterecg = "EnterEcg";

    private BluetoothAdapter mBluetoothAdapter;
    private int REQUEST_ENABLE_BT = 0;
    protected ProgressDialog progressDialog;

    /**
     * Set in onSubscribe and disposed in onDestroy; null until the subscription is made.
     */
    private Disposable subscription;
    /**
     * Counts DFU failure events in a row; it goes back to 0 on the fifth failure or on completion.
     */
    private int filedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            // Any exception from locking portrait orientation is ignored so that onCreate still
            // goes on.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        // requestFeature must run before the content view exists, so subclasses must call
        // setContentView after super.onCreate.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        // Assigned here so that onTouchEvent can use it without a null check.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        subscribe();
    }


    /**
     * Returns false and writes nothing when no band is connected. A null sendData selects the
     * encoding of the command without a payload.
     */
    protected boolean sendData(SendCmdState sendCmdState, SendData sendData) {
        if (!BleManager.getInstance().isConnected()) {
            return false;
        }
        if (null == sendData) {
            BleManager.getInstance().writeValue(SingleDealData.sendData(sendCmdState));
        } else {
            BleManager.getInstance().writeValue(SingleDealData.sendData(sendCmdState, sendData));
        }
        return true;
    }

    /**
     * Same as sendData, but queues the bytes with offerValue instead of writing them with
     * writeValue.
     */
    protected boolean offerData(SendCmdState sendCmdState, SendData sendData) {
        if (!BleManager.getInstance().isConnected()) {
            return false;
        }
        if (null == sendData) {
            BleManager.getInstance().offerValue(SingleDealData.sendData(sendCmdState));
        } else {
            BleManager.getInstance().offerValue(SingleDealData.sendData(sendCmdState, sendData));
        }
        return true;
    }

    /**
     * Still returns true when data is null and a band is connected, even though nothing is
     * written.
     */
    protected boolean writeData(byte[] data) {
        if (!BleManager.getInstance().isConnected()) {
            return false;
        }
        if (null != data) {
            BleManager.getInstance().writeValue(data);
        }
        return true;
    }

    protected boolean offerData(SendCmdState sendCmdState) {
        return offerData(sendCmdState, null);
    }

    /**
     * Unlike the other offer methods, this one does not check the connection and returns nothing.
     */
    protected void offerData(byte[] data) {
        BleManager.getInstance().offerValue(data);
    }

    /**
     * Calls writeValue with no bytes; sendTime uses it right after offering a command.
     */
    protected void offerData() {
        BleManager.getInstance().writeValue();
    }

    protected boolean sendData(SendCmdState sendCmdState) {
        return sendData(sendCmdState, null);
    }

    protected void showStatusBar() {

    }

    protected void subscribe() {
        Log.i(TAG, "subscribe: " + getLocalClassName());
        // Work is subscribed on the io scheduler and events are observed on the main thread, so
        // every hook below runs on the UI thread and may touch views.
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
                        // Events are sent to hooks by string comparison on the action. A null
                        // action throws on the first equals call.
                        String action = bleData.getAction();
                        if (action.equals("com.zallelin.jclife.ACTION_DATA_AVAILABLE")) {
                            // The code reads value[0] and value[1] without checking the length, so
                            // a frame of fewer than two bytes throws here.
                            byte[] value = bleData.getValue();
                            // Frames that start with 0xb0 are used only while
                            // SingleDealData.bandqr_code is set, and only for the two second-byte
                            // values tested. Frames with any other first byte are decoded by
                            // SingleDealData and reported back through dataCallback.
                            if ((byte) 0xb0 == value[0]) {
                                if (SingleDealData.bandqr_code) {
                                    if ((byte) 0x81 == value[1]) {
                                        onBind();
                                    } else if ((byte) 0x80 == value[1]) {
                                        //解绑手环成功
                                        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS", "");
                                        // The saved device address has just been set to empty,
                                        // then the band is disconnected, and only after that is
                                        // the subclass told through onUnBind.
                                        BleManager.getInstance().disconnectDevice();
                                        onUnBind();

                                    }
                                }
                            } else {
                                SingleDealData.receiveUpdateValue(value, BaseActivity.this);
                            }

                        } else if (action.equals("com.zallelin.jclife.onDescriptorWrite")) {
                            //如果数据库有这条数据
                            BindDeviceInfo query = BindDeviceInfoDaoManager.queryData(SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS"));
                            Log.e("BleService",query+"***"+(MyApplication.instance().getShowActivity() instanceof BindDeviceActivity));

                            // When there is no bind record for the saved address and the visible
                            // screen is BindDeviceActivity, a bind request is written and
                            // onConnect is not called. onBind comes later, when the band answers
                            // with a matching 0xb0 frame. In every other case the QR function may
                            // be closed first, and then onConnect runs.
                            if (null==query &&MyApplication.instance().getShowActivity() instanceof BindDeviceActivity){
                                BleManager.getInstance().writeValue(SingleDealData.toBandDevics(true));
                                Log.e("BleService","aaaa");

                            }else{
                                // 如果有就关闭二维码功能
                                if (MyApplication.getZallelinDevice().CloseQrCode()){
                                    Log.e("BleService","CloseQrCode");
                                    BleManager.getInstance().writeValue(SingleDealData.CancleQr());
                                }
                                Log.e("BleService","onConnect");
                                onConnect();
                            }
                        } else if (action.equals("com.zallelin.jclife.ACTION_GATT_DISCONNECTED")) {
                            onDisconnect();
                        } else if ("Action_Dfu_Failed".equals(action)) {
                            // Example: failures 1 to 4 each call startOta again. On failure 5 the
                            // count goes back to 0, a toast is shown and the failure is uploaded,
                            // so one update is tried at most five times.
                            ++filedCount;
                            if (filedCount == 5) {
                                filedCount = 0;
                                showToast(getString(R.string.dfu_failed));
                                String msg = bleData.getData();
                                // The upload sends the device's update number, the stored firmware
                                // version and the failure text carried by the event.
                                String version = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_fwVersion");
                                UploadUtils.uploadOtaLogData(BaseActivity.this, MyApplication.getZallelinDevice().getUpdateNo(), version, msg);
                            } else {
                                Log.i(TAG, "accept: 升级失败重新升");
                                startOta();
                            }
                        } else if ("Action_Dfu_Complete".equals(action)) {
                            // Resetting here means a later update starts with the full number of
                            // retries.
                            filedCount = 0;
                            otaSuccess();
                        } else if ("ACTION_UPDATE_GOA".equals(action)) {
                            changeGoal();
                        } else if ("FinishSignIn".equals(action)) {
                            finishSignIn();
                        } else if ("FinishLoginIn".equals(action)) {
                            finishLoginIn();
                        } else if ("dfu_later".equals(action)) {
                            dfuLater();
                        } else if (action_enterecg.equals(action)) {
                            enterEcg();
                        } else if ("ChangeDevice".equals(action)) {
                            changeDevice();
                        } else if ("SyncGpsDataFinish".equals(action)) {
                            syncGpsDataFinished();
                        } else if ("ResUpgradeFinish".equals(action)) {
                            // Pending sends are cleared before the data sync starts again.
                            BleSendSingleton.getInstance().clean();
                            BleSendSingleton.getInstance().startSycData();
                        }else if ("ChangeIcon".endsWith(action)){
                            updateIcon();
                        }else if ("BloodSugarClose".equals(action)){
                            bloodSugarClose();
                        }else if ("BloodSugarMeasureClose".equals(action)){
                            bloodSugarMeasurementClose();
                        }else if ("ActionLogoutAccount".equals(action)){
                            // Each subscribed activity, MainActivity included, finishes on logout.
                            finish();
                        }
                        else if ("Ble2206_SetOK".equals(action)){
                            Ble2206_SetOK();
                        }
                        else if ("FindSportModeSet".equals(action)){
                            FindSportModeSet();
                        }
                        else if ("ACTION_Notify".equals(action)){
                            FindSportModeSet();
                        }
                    }

                    // After onError RxJava delivers no more events, so an error leaves this
                    // activity deaf to the bus from then on.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Keeps only MainActivity open when the ECG screen is entered.
     */
    private void enterEcg() {
        if (!(this instanceof MainActivity)) {
            finish();
        }
    }

    protected void finishSignIn() {
        Log.i(TAG, "finishSignIn: ");
    }

    protected void Notify(){

    }

    protected void Ble2206_SetOK(){

    }
    protected void FindSportModeSet(){

    }

    protected void changeDevice() {
    }

    protected void changeGoal() {
    }

    protected void dfuLater() {
    }

    protected void finishLoginIn() {
    }

    protected void onBind() {
    }

    protected void onConnect() {
    }

    protected void onDisconnect() {
    }

    protected void onUnBind() {
    }

    protected void otaFailed() {
    }

    protected void otaSuccess() {
    }

    protected void startOta() {
    }

    protected void syncGpsDataFinished() {
    }

    protected void updateIcon(){}

    /**
     * Queues a time command built from a new SetTime, then triggers writeValue. If the band is
     * disconnected the offer returns false, which is ignored, and writeValue is still called.
     */
    public void sendTime() {
        SetTime setTime = new SetTime();
        offerData(SendCmdState.SEND_DEVICE_Time, setTime);
        offerData();
    }

    /**
     * Called by SingleDealData for decoded frames; both overloads do nothing here.
     */
    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState) {

    }

    @Override
    public void dataCallback(Map<String,String> map, SendCmdState sendCmdState) {
    }

    protected void ActivateFinished() {
    }

    protected void ActivateUnFinished() {
    }

    protected void bloodSugarClose(){

    }

    protected void bloodSugarMeasurementClose(){

    }


    /**
     * The toast is static and shared by all activities. An existing one made by makeText only gets
     * its text changed and keeps the duration it was made with; any other is replaced.
     */
    public void showToast(final String text) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            try {
                toast.setText(text);
            } catch (RuntimeException e) {
                toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
            }
        }
        toast.show();
    }

    /**
     * Works like showToast. A toast that already exists keeps its original duration, so
     * LENGTH_LONG applies only when a new toast is created.
     */
    public void showToastLong(final String text) {
        if (null == toast) {
            toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
        } else {
            try {
                toast.setText(text);
            } catch (RuntimeException e) {
                toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
            }
        }
        toast.show();
    }

    /**
     * Each overload builds an explicit intent for cls, with at most one extra.
     */
    protected void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }


    protected void startActivity(Class cls, String key, int value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivity(Class cls, String key, String value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivity(Class cls, String key, boolean value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from reaching hooks of an activity that has already been
        // destroyed.
        unSubscribe(subscription);
    }

    /**
     * Passes a color value, not a size. It runs after show() so that the dialog's views already
     * exist when they are walked.
     */
    private void setDialogFontSize(ProgressDialog dialog, int fontSize) {
        View v = dialog.getWindow().getDecorView();
        setViewColor(v, fontSize);
    }

    /**
     * Walks the view tree depth-first and sets the text color on every TextView leaf. A ViewGroup
     * is only walked, never colored.
     */
    private void setViewColor(View v, int fontSize) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int mChildCount = vg.getChildCount();
            for (int i = 0; i < mChildCount; i++) {
                setViewColor(vg.getChildAt(i), fontSize);
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTextColor(fontSize);
        }
    }

    /**
     * The single progressDialog instance is reused, so setCancelable(false) stays in effect when
     * showProgressDialog is called later on the same activity.
     */
    public void showProgressUnCancelableDialog(String msg) {
        if (isDestroyed() || isFinishing()) return;

        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this, R.style.appprogressdialog);
        }

        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
        setDialogFontSize(progressDialog, Color.BLACK);
    }

    /**
     * Checks only isDestroyed, not isFinishing. If the dialog is already showing, the call returns
     * and the message does not change.
     */
    public void showProgressDialog(String msg) {
        if (isDestroyed()) return;

        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this, R.style.appprogressdialog);
        }
        if (progressDialog.isShowing()) return;
        progressDialog.setMessage(msg);
        progressDialog.show();
    }


    protected void disMissProgressDialog() {
        if (isDestroyed()) return;
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void disMissDialog(AlertDialog dialog) {
        if (isDestroyed()) return;
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Also caches the adapter in mBluetoothAdapter. It returns false when there is no Bluetooth
     * service or adapter.
     */
    protected boolean isBleEnable() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();
        return (mBluetoothAdapter != null) && mBluetoothAdapter.isEnabled();
    }

    protected void unSubscribe(Disposable disposable) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    protected InputMethodManager manager;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity's onTouchEvent runs only for touches that no view consumed, so tapping
        // empty space hides the soft keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && getCurrentFocus()
                    .getWindowToken() != null) {
                manager.hideSoftInputFromWindow(
                        this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    boolean hiddenBack;

    protected void setHiddenBack(boolean hiddenBack) {
        this.hiddenBack = hiddenBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When hiddenBack is set, the back key never reaches super.onKeyDown, so the default back
        // handling that starts there does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && hiddenBack) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Passes every message to the wrapped handler and drops a WindowManager.BadTokenException
     * instead of letting it crash the app.
     */
    private static class HandlerProxy extends Handler {
        private Handler mHandler;

        public HandlerProxy(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                mHandler.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                // the toast's window is already gone; ignore
            }
        }
    }

    /**
     * Shared by all activities. showToast builds it with the application context, and the
     * small-padding path builds it with MyApplication.instance().
     */
    protected static Toast toast;

    /**
     * The end is exclusive and each number has at least two digits. Example: (1, 4) gives "01",
     * "02", "03"; (8, 11) gives "08", "09", "10"; start >= end gives an empty list.
     */
    public static List<String> getListData(int start, int end) {
        List<String> dataList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            dataList.add(String.format("%02d", i).trim());
        }
        return dataList;
    }

    /**
     * Goes on to showCenterSmallPadiingToast and then to the three-argument overload. Empty or
     * null content returns at each step.
     */
    public void showToastSmallPadding(String content, int duration) {

        if (TextUtils.isEmpty(content)) return;
        showCenterSmallPadiingToast(content, duration);
    }

    public void showCenterSmallPadiingToast(String content, int duration) {
        if (TextUtils.isEmpty(content)) return;
        showToastSmallPadding(MyApplication.instance(), content, duration);
    }


    public void showToastSmallPadding(Context mContactContext, String toastContent, int duration) {
        if (TextUtils.isEmpty(toastContent)) return;
        // The shared toast is cancelled before it is replaced, so the old one stops showing.
        if (toast != null)
            toast.cancel();
        toast = getSmallPaddingToast(mContactContext, toastContent, duration);
        toast.show();
    }


    /**
     * Inflates the layout with no parent, fills in the text if there is any, centers the toast and
     * wraps its handler. The result cannot go through setText in showToast, so that method
     * replaces it.
     */
    private static Toast getSmallPaddingToast(Context mContextToast, String toastContent, int duration) {
        Toast toast = new Toast(mContextToast);
        final View view = LayoutInflater
                .from(mContextToast).inflate(
                        R.layout.demo_toastsmallpadding_layout,
                        null);
        toast.setView(view);
        TextView toast_content = (TextView) view
                .findViewById(R.id.tv_toast_content);
        if (!TextUtils.isEmpty(toastContent)) {
            toast_content.setText(toastContent);
        }
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        hookToast(toast);
        return toast;
    }

    // Wraps the toast's internal handler so a BadTokenException does not crash the app
    private static void hookToast(Toast toast) {
        Object mTN;
        try {
            // Reads the private Toast fields mTN and then mHandler by reflection. Only
            // NoSuchFieldException and IllegalAccessException are caught, and in either case the
            // toast keeps its own handler.
            Field field = Toast.class.getDeclaredField("mTN");
            field.setAccessible(true);
            mTN = field.get(toast);
            Field mHandlerField = mTN.getClass().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);
            Handler mHandler = (Handler) mHandlerField.get(mTN);
            // The proxy wraps the original handler, so toast messages still reach it.
            mHandlerField.set(mTN, new HandlerProxy(mHandler));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
