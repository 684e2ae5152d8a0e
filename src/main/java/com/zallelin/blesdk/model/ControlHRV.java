/*
 * Carries one on/off HRV state for sending; it defaults to false.
 */
package com.zallelin.blesdk.model;

public class ControlHRV extends SendData {
    private boolean hrvState;

    public boolean isHrvState() {
        return hrvState;
    }

    public void setHrvState(boolean hrvState) {
        this.hrvState = hrvState;
    }
}
