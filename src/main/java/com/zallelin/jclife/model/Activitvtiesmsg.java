/*
 * Read-only pair of a numeric message code and its message text.
 */
package com.zallelin.jclife.model;

public class Activitvtiesmsg {
    private int msgCode;
    private String msgInfo;

    public int getMsgCode() {
        return msgCode;
    }

    public String getMsgInfo() {
        return msgInfo;
    }
}
