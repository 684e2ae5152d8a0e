/*
 * Shared base for the app's fragments: it wraps activity launches with extras, short toasts and
 * two dialogs that are created on first use and then reused, and it passes command frames to the
 * BleManager singleton. sendData and offerData both encode a SendCmdState, with an optional
 * SendData payload, through SingleDealData and refuse to send when BleManager reports no
 * connection. The encoded frame goes to writeValue from sendData and to offerValue from offerData.
 * Bluetooth helpers check the adapter state and ask the user to turn it on. The empty hooks at the
 * end give callers one signature on every fragment.
 */
package com.zallelin.jclife.fragment;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SendData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment {
    private  ProgressDialog progressDialog;
    /**
     * Static, so one Handler is shared by every fragment instance; the no-argument constructor
     * binds it to the Looper of the thread that first loads this class.
     */
    public  final static Handler handler = new Handler();
    private LoadingDialog loadingDialog;
    private int REQUEST_ENABLE_BT=0;
    private BluetoothAdapter mBluetoothAdapter;

    protected void startActivity(Class activity){
        startActivity(new Intent(getActivity(),activity));
    }

    protected void startActivity(Class activity,String key,String value){
        Intent intent=new Intent(getActivity(),activity);
        intent.putExtra(key,value);
        startActivity(intent);
    }
    protected void startActivity(Class activity,String key,int value){
        Intent intent=new Intent(getActivity(),activity);
        intent.putExtra(key,value);
        startActivity(intent);
    }

    /**
     * Uses fixed extra keys, so the launched activity must read "key_ExerciseMode" and
     * "key_isChina" rather than caller-chosen names.
     */
    protected void startActivity(Class activity,int mode,boolean isChina){
        Intent intent=new Intent(getActivity(),activity);
        intent.putExtra("key_ExerciseMode",mode);
        intent.putExtra("key_isChina",isChina);
        startActivity(intent);
    }

    protected void showToast(String message){
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is built once per fragment and then reused. If it is already showing, the call
     * returns before setMessage, so the old text stays: showing "A" and then calling with "B"
     * keeps "A" on screen.
     */
    protected void showProgressDialog(String message){
        if(progressDialog==null){
            progressDialog = new ProgressDialog(getActivity(),R.style.appprogressdialog);
        }
        if(progressDialog.isShowing()){
            return;
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }
    protected void disMissProgressDialog(){
        // Skips dismissal when the fragment is detached or its activity is destroyed, because the
        // dialog's window no longer belongs to a live activity.
        if(getActivity()==null||requireActivity().isDestroyed()){
            return;
        }
        if(getActivity()==null||requireActivity().isDestroyed()){
            return;
        }
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
    /**
     * Returns false without sending when BleManager reports no connection. True only means the
     * frame was handed to writeValue, not that the device received it. A null payload selects the
     * command-only encoding.
     */
    protected boolean sendData(SendCmdState cmdState,SendData sendData){
        if(!BleManager.getInstance().isConnected()){
            return false;
        }

        if(sendData==null){
            BleManager.getInstance().writeValue(SingleDealData.sendData(cmdState));
        }else{
            BleManager.getInstance().writeValue(SingleDealData.sendData(cmdState, sendData));
        }
        return true;
    }
    protected boolean sendData(SendCmdState cmdState){
        return sendData(cmdState, null);
    }
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), R.style.zallelinDialog_style);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    protected void disMissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Accepts null, and leaves an already disposed subscription alone, so it can be called
     * repeatedly.
     */
    protected void unSubscribe(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Same connection guard and encoding as sendData, but the frame is passed to offerValue
     * instead of writeValue.
     */
    protected  boolean offerData(SendCmdState cmdState,SendData sendData){

        if(!BleManager.getInstance().isConnected()){
            return false;
        }

        if(sendData==null){
            BleManager.getInstance().offerValue(SingleDealData.sendData(cmdState));
        }else{
            BleManager.getInstance().offerValue(SingleDealData.sendData(cmdState, sendData));
        }
        return true;
    }


    protected  boolean offerData(SendCmdState cmdState){
        return offerData(cmdState,null);
    }
    /**
     * Raw bytes go straight to offerValue, with no connection check and no encoding.
     */
    protected void offerData(byte[] data){
        BleManager.getInstance().offerValue(data);
    }

    protected void offerData(){
        BleManager.getInstance().writeValue();
    }
    protected void enableBle() {
        // 请求打开 Bluetooth
        Utils.OpenBleFragment(getActivity(),REQUEST_ENABLE_BT);
    }
    /**
     * Must be called while attached, because getActivity() is used without a null check. Returns
     * true only when a BluetoothManager and an adapter exist and the adapter is enabled. The
     * adapter is stored in mBluetoothAdapter as a side effect.
     */
    protected boolean isBleEnable() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();
        return !(mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled());
    }

    protected void startActivity(Class activity, String key, boolean isChina) {
        Intent intent=new Intent(getActivity(),activity);
        intent.putExtra(key,isChina);
        startActivity(intent);
    }

    /**
     * These hooks do nothing here. Subclasses may override them, and callers holding a
     * BaseFragment can call them without a type check.
     */
    public void updateDate(String str, int type) {
    }

    public void switchAccountType(boolean isAddAccount) {
    }
    public void shoot(ViewGroup layout, ViewGroup view) {
    }

}
