/*
 * Serializable reply wrapper with a numeric code, a message and a list of Createddata. getMsgInfo
 * turns a null message into an empty string, but getData returns null if no list was set.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;
import java.util.List;

public class Created implements Serializable {
    int msgCode;
    String msgInfo;

    List<Createddata> data;

    public int getMsgCode() {
        return msgCode;

    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgInfo() {
        return msgInfo==null?"":msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public List<Createddata> getData() {
        return data;
    }

    public void setData(List<Createddata> data) {
        this.data = data;
    }
}
