/*
 * Holds a msgCode and a data string; only these two are readable through getters.
 */
package com.zallelin.jclife.model.gomore;

public class GomoreInfo {
    private int msgCode;
    private String msgInfo;
    private String data;

    public int getMsgCode() {
        return msgCode;
    }

    public String getData() {
        return data;
    }
}
