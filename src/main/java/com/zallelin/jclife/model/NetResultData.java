/*
 * Generic result envelope with a message code, message text and a payload of type T. toString
 * prints all three and uses data's own toString.
 */
package com.zallelin.jclife.model;

public class NetResultData<T> {
    private int msgCode;
    private String msgInfo;
    private T data;

    public int getMsgCode() {
        return msgCode;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NetResultData{msgCode=" + msgCode + ", msgInfo='" + msgInfo + "', data=" + data + '}';
    }
}
