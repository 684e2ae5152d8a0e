/*
 * Wraps one dataNum int for sending; it defaults to 0.
 */
package com.zallelin.blesdk.model;

public class GetData extends SendData {
    private int dataNum;

    public int getDataNum() {
        return dataNum;
    }

    public void setDataNum(int dataNum) {
        this.dataNum = dataNum;
    }
}
