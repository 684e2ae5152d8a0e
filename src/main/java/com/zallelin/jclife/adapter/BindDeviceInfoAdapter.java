/*
 * Shows each bound device as a row and lets the user switch the current device or unbind one.
 * bindData compares each row's MAC with the stored current-device address, and that result sets
 * the row's status and is captured by both click handlers. Tapping a non-current row makes it
 * current, posts a change event on RxBus, drops the old BLE link and starts a reconnect through
 * the host activity. Unbinding asks for confirmation and deletes the record. If the current device
 * was removed, the user is sent to BindDeviceActivity or the first remaining device is promoted.
 */
package com.zallelin.jclife.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.List;

/**
 * Lists the bound devices. The row whose MAC matches the "zallelin_jclife_app_0ADDRESS" preference
 * is the current device and is the only row that shows live connection state.
 */
public class BindDeviceInfoAdapter extends RecyclerViewBaseAdapter<BindDeviceInfo> {
    /**
     * Nothing in this class reads it; setCheckPosition only stores it and redraws every row.
     */
    int checkPosition = 0;
    String updateVersion;
    BaseActivity myactivity;
    private int REQUEST_ENABLE_BT = 2;

    public BindDeviceInfoAdapter(List<BindDeviceInfo> mData,BaseActivity myActivity) {
        super(mData);
        this.myactivity = myActivity;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        BindDeviceInfoHolder holder= (BindDeviceInfoHolder) viewHolder;
        Context context = holder.itemView.getContext();
        BindDeviceInfo bindDeviceInfo = mDataList.get(position);
        // The device type is recomputed from the name on every bind, so the connect icon chosen
        // below always follows the current name.
        setDeviceType(bindDeviceInfo);
        String deviceName = bindDeviceInfo.getDeviceName();
        String address = bindDeviceInfo.getMacAddress();
        // This result is captured by both click listeners, so it is the state at bind time; each
        // notifyDataSetChanged rebinds and refreshes it.
        boolean isOldDevice=address.equals(SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS"));
        if(isOldDevice){
            // The pending value is not cleared here, so each rebind of the current row saves it
            // again until another device becomes current.
            if(!TextUtils.isEmpty(updateVersion)){
                bindDeviceInfo.setDeviceVersion(updateVersion);
                BindDeviceInfoDaoManager.updateData(bindDeviceInfo);
            }
            // Only the current row looks at the live BLE link; every other row always shows
            // disconnected.
            boolean bleConnectState=BleManager.getInstance().isConnected();
            if(bleConnectState){
                holder.btDeviceState.setText(R.string.device_connected);
                holder.ivDeviceRssi.setImageResource(R.drawable.rssi_level);
            }else{
                holder.btDeviceState.setText(R.string.device_disconnected);
                holder.ivDeviceRssi.setImageResource(R.drawable.bind_not_selected);
            }
        }else{
            holder.ivDeviceRssi.setImageResource(R.drawable.bind_not_selected);
            holder.btDeviceState.setText(R.string.device_disconnected);
        }
        String deviceVersion = bindDeviceInfo.getDeviceVersion();
        holder.tvDeviceTitle.setText(deviceName);
        holder.tvDeviceAddress.setText(address);
        holder.tvDeviceVersion.setText(context.getResources().getString(R.string.firversion)+deviceVersion);
        holder.imageView2.setImageResource(bindDeviceInfo.getZallelinDevice().getConnectDrawableId());
        holder.btUnbindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnectOldDevice(context, address, position,isOldDevice);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload event is posted on every tap, before the Bluetooth check, so it also
                // fires when the tap only asks to enable Bluetooth or hits the current row.
                RxBus.getInstance().post("reloadSPORT");
                if(!BleManager.getInstance().isBleEnable()){
                    enableBle();
                    return;
                }
                // Tapping the current row does nothing more. The order matters: save the new
                // address, drop the pending version so it is not written to the new device,
                // announce the change, and only then drop the old link and reconnect.
                if(!isOldDevice){
                    SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS",address);
                    updateVersion = null;
                    broadcastUpdate("ActionDeviceChange",address);
                    BleManager.getInstance().disconnectDevice();
                    if (myactivity!=null){
                        // Without a host activity the current address still changes but no
                        // reconnect is started.
                        Utils.ConntedDevicesreConnect(myactivity,address,true, BaseActivity.handler);

                    }

                }

            }
        });
    }

    protected void enableBle() {
        if (myactivity!=null){
            Utils.OpenBle(myactivity,REQUEST_ENABLE_BT);
        }
    }

    private void disconnectOldDevice(Context context, String address, int position,boolean isOldDevice) {
        // Cancel passes a null listener, so it just closes the dialog; everything below runs only
        // on confirm.
        new AlertDialog.Builder(context,R.style.appalertdialog).setMessage(context.getString(R.string.whether_ubind)).setNegativeButton(context.getString(R.string.cancel),null).setPositiveButton(context.getString(R.string.ok),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The stored record is deleted before the row, and a non-current device needs no
                // further step.
                BindDeviceInfoDaoManager.deleteDeviceInfo(address);
                mDataList.remove(position);
                if(isOldDevice){
                    BleManager.getInstance().disconnectDevice();
                    // With no devices left, the current address is cleared and the user goes to
                    // BindDeviceActivity. The context is cast to Activity to finish this screen,
                    // so it must be an Activity.
                    if(mDataList.size()==0){
                        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS","");
                        Intent intent=new Intent(context, BindDeviceActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }else{
                        // Otherwise the first remaining row becomes current. For example, removing
                        // index 0 from [A, B, C] leaves [B, C], and B is saved and connected.
                        String macAddress = mDataList.get(0).getMacAddress();
                        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS",macAddress);
                        updateVersion = null;
                        BleManager.getInstance().disconnectDeviceAndClose();
                        if (myactivity!=null){

                            Utils.ConntedDevices(myactivity,macAddress, BaseActivity.handler);
                        }

                    }
                }
                // A full redraw recomputes every row's position and current flag after the
                // removal.
                notifyDataSetChanged();
            }
        }).create().show();
    }

    /**
     * Overwrites the record's device type in place with the one MyApplication maps from its name.
     */
    private void setDeviceType(BindDeviceInfo bindDeviceInfo) {
        bindDeviceInfo.getZallelinDevice();
        String deviceName = bindDeviceInfo.getDeviceName();
        bindDeviceInfo.setZallelinDevice(MyApplication.getZallelinDevice(deviceName));
    }
    /**
     * Wraps the action and payload in a BleData and posts it on RxBus. It is used here to announce
     * the new current MAC.
     */
    private void broadcastUpdate(String action,String data) {
        BleData bleData = new BleData();
        bleData.setAction(action);
        bleData.setData(data);
        RxBus.getInstance().post(bleData);
    }

    /**
     * Kept until the current device's row is next bound, and then saved as that device's version.
     * Dropped when another device becomes current.
     */
    public void updateVersion(String s) {
        updateVersion=s;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(type), viewGroup, false);
        return new BindDeviceInfoHolder(layout);

    }

    @Override
    protected int getLayoutId(int type) {

        return R.layout.item_binddevice_info;
    }

    public class BindDeviceInfoHolder extends BaseViewHolder{
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.tv_device_title)
        TextView tvDeviceTitle;
        @BindView(R.id.tv_device_version)
        TextView tvDeviceVersion;
        @BindView(R.id.tv_device_address)
        TextView tvDeviceAddress;
        @BindView(R.id.iv_device_rssi)
        ImageView ivDeviceRssi;
        @BindView(R.id.bt_device_state)
        TextView btDeviceState;
        @BindView(R.id.bt_unbind_device)
        Button btUnbindDevice;
        @BindView(R.id.rl_device)
        ConstraintLayout rlDevice;
        public BindDeviceInfoHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }


    }
}
