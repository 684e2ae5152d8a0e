/*
 * Mutable record of one bound device: name, address, version, a connection flag, a sort number and
 * a ZallelinDevice object, each read and written through plain accessors with no checks. The
 * three-argument constructor fills only name, address and version. isConnected and sortID start as
 * false and 0.
 */
package com.zallelin.jclife.model;

public class BindDeviceInfo {
    String deviceName;
    String macAddress;
    String deviceVersion;
    boolean isConnected;
    /**
     * Starts as a Device1755, so getZallelinDevice never returns null unless null is set.
     */
    ZallelinDevice zallelinDevice=new Device1755();
    /**
     * Every entry that is never given a sort number holds 0, so such entries tie if callers sort
     * on this value.
     */
    int sortID;
    /**
     * Every field except zallelinDevice stays null, false or 0.
     */
    public BindDeviceInfo(){

    }
    public BindDeviceInfo(String deviceName,String macAddress,String deviceVersion){
        this.deviceName=deviceName;
        this.macAddress=macAddress;
        this.deviceVersion=deviceVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public ZallelinDevice getZallelinDevice() {
        return zallelinDevice;
    }

    public void setZallelinDevice(ZallelinDevice zallelinDevice) {
        this.zallelinDevice = zallelinDevice;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * The parameter name differs from the field, so the plain assignment reaches the field without
     * this.
     */
    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public int getSortID() {
        return sortID;
    }

    public void setSortID(int sortID) {
        this.sortID = sortID;
    }
}
