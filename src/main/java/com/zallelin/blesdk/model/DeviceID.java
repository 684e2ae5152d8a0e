/*
 * Wraps one device id string for sending; it is null until set.
 */
package com.zallelin.blesdk.model;

public class DeviceID extends SendData {
    private String deviceID;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
