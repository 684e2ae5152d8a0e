/*
 * Mutable holder for an action string, a raw byte payload and a string form of data. Each setter
 * replaces only its own field, so value and data can disagree unless the caller keeps them in
 * step.
 */
package com.zallelin.jclife.model;

public class BleData {
    private String action;
    private byte[] value;
    private String data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
