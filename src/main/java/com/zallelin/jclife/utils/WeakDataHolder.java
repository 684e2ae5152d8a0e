/*
 * Hands a list of track points between screens without keeping it alive. getData returns null if
 * nothing was set or the list was collected, so the sender has to hold the list until it is read.
 */
package com.zallelin.jclife.utils;

import com.amap.api.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeakDataHolder {
    private static final WeakDataHolder instance = new WeakDataHolder();
    private WeakReference<List<LatLng>> data;

    public static WeakDataHolder getInstance() {
        return instance;
    }

    public void setData(List<LatLng> data) {
        this.data = new WeakReference<>(data);
    }

    public List<LatLng> getData() {
        return data == null ? null : data.get();
    }
}
