/*
 * Request body for a blood sugar test: a user id, start and end strings, a device mac and the
 * ppgData integer list. Only mac can be read back; the other fields have setters only, so once set
 * they are not readable through this class.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class BloodSugarTestPost {
    private long userId;
    private String start;
    private String end;
    private String mac;
    private List<Integer> ppgData;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPpgData(List<Integer> ppgData) {
        this.ppgData = ppgData;
    }
}
