/*
 * Stores a GPS upload as one flat row with a Long id, uid, mac and dataType, and with dataTotal
 * held as a single String rather than a list. The nested entries of an UploadGpsData therefore
 * have to be put into text form before they are stored here. The id stays null until setId is
 * called.
 */
package com.zallelin.jclife.model;

public class UploadGpsDataError {
    Long id;
    String uid;
    String mac;
    String dataType;
    String dataTotal;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataTotal() {
        return dataTotal;
    }

    public void setDataTotal(String dataTotal) {
        this.dataTotal = dataTotal;
    }
}
