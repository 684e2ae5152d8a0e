/*
 * Shows a dialog listing Bluetooth devices and turns a tapped entry into either a saved, bound
 * device or the launch of OtaActivity. newInstance packs one device, an int and a string into the
 * arguments. onCreate unpacks them, and onCreateView binds the views and calls initView, which
 * seeds the list with that device. The host activity must implement OnFragmentInteractionListener,
 * which onAttach checks, and it receives the chosen device's address. Outside code can feed more
 * scan results through addDevice, and dismissing the dialog empties the adapter.
 */
package com.zallelin.jclife.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.OtaActivity;
import com.zallelin.jclife.adapter.ScanDeviceAdapter;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends DialogFragment {
    private static final String TAG="DeviceFragment";
    /**
     * Bundle keys: param1 holds the string argument, param2 the int passed as deviceType, and
     * device the BluetoothDevice parcel.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "device";
    private static final String ARG_PARAM4 = "deviceType";

    private String mParam1;
    private int mParam2;


    @BindView(R.id.listView_device)
    ListView listViewDevice;
    @BindView(R.id.bt_scan_device)
    Button btScanDevice;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean isScanning;
    Handler mHandler = new Handler();
    ScanDeviceAdapter deviceAdapter;
    /**
     * Handed to ScanDeviceAdapter in initView as the list it displays.
     */
    List<BluetoothDevice> deviceList=new ArrayList<>();
    private BluetoothDevice device;
    /**
     * Appended as-is to the stored resource path in startOta, so that path needs its own trailing
     * separator: "/res/" gives "/res/firmware.zip", while "/res" gives "/resfirmware.zip".
     */
    private String updateFileName="firmware.zip";
    private OnFragmentInteractionListener mListener;

    public DeviceFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments are read back in onCreate, and they are kept with the fragment when the system
     * recreates it.
     */
    public static DeviceFragment newInstance(BluetoothDevice device, int deviceType,String param1) {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, deviceType);
        args.putParcelable(ARG_PARAM3,device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields stay null and 0, and initView then hands a null device to
        // the adapter.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
            device= getArguments().getParcelable(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fully transparent window background leaves only the layout's own drawing visible
        // instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        //去掉title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view= inflater.inflate(R.layout.fragment_device, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    //设置宽度
    @Override
    public void onStart() {
        super.onStart();
        // The width is the screen width less 32dp. At a density of 3 that is 96px, so a 1080px
        // screen gives a 984px-wide dialog. It is set here because the dialog's window exists by
        // onStart.
        int dialogWidth= ScreenUtils.getScreenWidth(getActivity())-  ScreenUtils.dip2px(getActivity(), 32);
        getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCancelable(false);///设置点击屏幕其他地方时是否隐藏弹窗
    }

    /**
     * Results are dropped until initView has built the adapter, and whenever the fragment is not
     * attached.
     */
    public void addDevice( BluetoothDevice device,int rssi,String adString){
        if(deviceAdapter!=null&&isAdded()){
            deviceAdapter.addDevice(device,rssi,adString);
        }
    }

    /**
     * Runs from onCreateView after ButterKnife.bind, because listViewDevice must already be bound
     * for setAdapter.
     */
    private void initView() {
        BluetoothManager bluetoothMg = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothMg.getAdapter();
        deviceAdapter=new ScanDeviceAdapter(getActivity(),deviceList);
        listViewDevice.setAdapter(deviceAdapter);
        // Seeds the list with the device from the arguments, passing the int argument and param1
        // in the adapter's rssi and string slots.
        deviceAdapter.addDevice(device,mParam2,mParam1);
        listViewDevice.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local shadows the device field. The row's device is looked up from the
                // adapter by its position.
                BluetoothDevice device = deviceAdapter.getItem(position);
                if (device == null) return;
                String tempName=device.getName();
                // Falls back to the adapter's stored name when the system reports no name for the
                // device.
                if(TextUtils.isEmpty(tempName)){
                    tempName=deviceAdapter.getName(device);
                }
                //Determine whether to enter ota upgrade
                if(!TextUtils.isEmpty(tempName)&&tempName.toLowerCase().contains("dfu")){
                    dismiss();
                    startOta();
                    return;
                }
                // A device is saved only when there is a host listener and a known address. A
                // BindDeviceInfo marked connected is inserted, a name is stored in preferences,
                // and then the host gets the address.
                if (mListener != null&&device.getAddress()!=null) {
                    BindDeviceInfo bindDeviceInfo=new BindDeviceInfo();
                    bindDeviceInfo.setConnected(true);
                    bindDeviceInfo.setDeviceName(tempName);
                    bindDeviceInfo.setMacAddress(device.getAddress());
                    BindDeviceInfoDaoManager.insertData(bindDeviceInfo);
                    // Stores the adapter's name, which can differ from tempName when the system
                    // name was non-empty.
                    SharedPreferenceUtils.setSpString("zallelin_jclife_app_0deviceName",deviceAdapter.getName(device));//save device name
                    mListener.onFragmentInteraction(device.getAddress());
                }

                dismiss();
            };
        } );

    }

    /**
     * Does nothing when no resource path is stored. Otherwise it passes the path plus
     * updateFileName to OtaActivity as the file extra.
     */
    private void startOta() {
        String path= SharedPreferenceUtils.getSpString("zallelin_jclife_app_0KEY_RES_FILEPATH");
        if(TextUtils.isEmpty(path)){
           return;
        }
        Intent intent=new Intent(getActivity(), OtaActivity.class);
        intent.putExtra("zallelin.dfu.extra.EXTRA_FILE_PATH", path+updateFileName);
        startActivity(intent);
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here guarantees that mListener is non-null from onAttach until onDetach clears
        // it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the click handler from calling a detached host; it checks
        // mListener for null for this reason.
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Empties the list so the next showing starts fresh. This relies on initView having
        // created the adapter.
        deviceAdapter.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The scan button only closes the dialog.
     */
    @OnClick(R.id.bt_scan_device)
    public void onClick() {
        dismiss();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the address of the picked device after its BindDeviceInfo has been inserted.
         */
        void onFragmentInteraction(String address);
    }


}
