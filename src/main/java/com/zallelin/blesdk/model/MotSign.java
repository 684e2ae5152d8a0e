/*
 * Wraps one motValue int for sending; it defaults to 0.
 */
package com.zallelin.blesdk.model;

public class MotSign extends SendData {
    private int motValue;

    public int getMotValue() {
        return motValue;
    }

    public void setMotValue(int motValue) {
        this.motValue = motValue;
    }
}
