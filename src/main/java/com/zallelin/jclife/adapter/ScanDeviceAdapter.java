/*
 * Backs a ListView of Bluetooth devices found by a scan, one row per device. addDevice appends a
 * device only once and stores its signal strength and advertised name in two maps keyed by that
 * device. getView reads both maps to fill a recycled row, and picks the product icon through
 * getDeviceType from the lowercased name. The list passed to the constructor is the one kept and
 * changed, so the caller and the adapter see the same entries.
 */
package com.zallelin.jclife.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.ZallelinDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanDeviceAdapter extends BaseAdapter {
    private List<BluetoothDevice> devices;
    /**
     * Signal strength per device as passed to addDevice; getView unboxes it, so each shown device
     * needs an entry here.
     */
    private HashMap<BluetoothDevice, Integer> rssis;
    /**
     * Advertised name per device; it may be null or empty, and getView covers both cases.
     */
    private HashMap<BluetoothDevice, String> names;
    private LayoutInflater mInflator;


    public ScanDeviceAdapter(Context context, List<BluetoothDevice> devices) {
        this.devices = new ArrayList<>();
        this.devices = devices;
        mInflator = LayoutInflater.from(context);
        rssis = new HashMap<>();
        names = new HashMap<>();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * @title 获取设备名称
     */
    public String getName(BluetoothDevice device) {
        // Returns the name stored by addDevice, or null for a device that was never added.
        return names.get(device);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        String name;
        // General ListView optimization code.
        if (convertView == null) {
            convertView = mInflator.inflate(R.layout.listitem_device, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_rssi = (ImageView) convertView.findViewById(R.id.iv_rssi);
            viewHolder.iv_product = (ImageView) convertView.findViewById(R.id.iv_item_product);
            viewHolder.deviceAddress = (TextView) convertView.findViewById(R.id.device_address);
            viewHolder.deviceName = (TextView) convertView.findViewById(R.id.device_name);
            viewHolder.deviceRssi = (TextView) convertView.findViewById(R.id.device_rssi);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries its ViewHolder as its tag, set when the row was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BluetoothDevice device = devices.get(position);
        if (device != null) {
            name = names.get(device);
            // A null name becomes "" so getDeviceType can call contains safely. An empty name then
            // matches none of the fixed checks and falls through to the MyApplication lookup.
            viewHolder.iv_product.setImageResource(getDeviceType(name == null ? "" : name.toLowerCase()));
            if (name != null && name.length() > 0) {
                viewHolder.deviceName.setText(name);
            } else {
                viewHolder.deviceName.setText("Unkown Device");
            }

            viewHolder.deviceAddress.setText(TextUtils.isEmpty(device.getAddress()) ? "" : device.getAddress());
            // String.valueOf on the boxed value shows, for example, "Rssi:-67".
            viewHolder.deviceRssi.setText("Rssi:" + String.valueOf(rssis.get(device)));
            // The image level is the absolute value of the rssi. For example, -67 gives level 67,
            // so a stronger signal gives a lower level.
            int red = Math.abs(rssis.get(device));
            viewHolder.iv_rssi.setImageLevel(red);
        }
        return convertView;
    }

    /**
     * Picks the product icon from the lowercased name. Checks run top to bottom and the first
     * substring match wins. Any name matching none of them is resolved through
     * MyApplication.getZallelinDevice.
     */
    private int getDeviceType(String name) {
        int imgId;

        if (name.contains(ZallelinDevice.device_1755)) {

            imgId = R.drawable.product_1755;

        } else if (name.contains(ZallelinDevice.device_1790)) {

            imgId = R.drawable.product_1790;


        } else if (name.contains(ZallelinDevice.device_1810) || name.contains(ZallelinDevice.device_1810_03)) {

            imgId = R.drawable.product_1810;

        } else if (name.contains(ZallelinDevice.device_1860)) {
            imgId = R.drawable.product_1860;

        } else if (name.contains("2025")) {
            // Returns at once rather than assigning imgId. The effect is the same because nothing
            // else runs before the return.
            return R.drawable.product_2025e;

        }

        else if (name.contains(ZallelinDevice.device_2051e)
                || name.contains(ZallelinDevice.device_2051b)
                || name.contains(ZallelinDevice.device_2051c)
                || name.contains(ZallelinDevice.device_2051g)
                || name.contains(ZallelinDevice.device_2051h)) {
            imgId = R.drawable.product_2051e;
        }
        else if (name.contains(ZallelinDevice.safez)) {

            imgId = R.drawable.product_2025e;

        } else if (name.contains("pro sport gps s1")||name.contains("pro sport gps s2")) {

            imgId = R.drawable.product_1860;

        }else if (name.contains(ZallelinDevice.device_1936)||name.contains(ZallelinDevice.device_body)) {

            imgId = R.drawable.product_1936;

        }else if (name.contains(ZallelinDevice.device_1963)||name.contains(ZallelinDevice.device_1963YH)||name.contains(ZallelinDevice.device_2022tempspo2)|| name.contains("beat one watch")) {

            imgId = R.drawable.product_1963;

        }else if (name.contains("1939w")||name.contains("1939d")) {

            imgId = R.drawable.product_1939w;

        }else{
            // Reached only when none of the fixed checks above match. The returned device object
            // is used without a null check.
            ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice(name);
            imgId = zallelinDevice.getScanDeviceDrawable();
        }

        return imgId;
    }

    /**
     * Empties only the device list. The rssis and names maps keep their old entries, and re-adding
     * a device overwrites them.
     */
    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    /**
     * The duplicate check uses the list's equals. A device already listed is ignored, so its rssi
     * and name are not refreshed by later scan results.
     */
    public void addDevice(BluetoothDevice device, int rssi, String name) {
        if (!devices.contains(device)) {
            devices.add(device);
            rssis.put(device, rssi);
            names.put(device, name);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        ImageView iv_rssi;
        ImageView iv_product;
        TextView deviceAddress;
        TextView deviceName;
        TextView deviceRssi;
    }
}
