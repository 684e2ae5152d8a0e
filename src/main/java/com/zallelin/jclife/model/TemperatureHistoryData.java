/*
 * Holds one temperature reading: a time string, an address, the value as a float and an int mode.
 * The getters and setters do no validation, and tempValue and mode read as 0 until they are set.
 */
package com.zallelin.jclife.model;

public class TemperatureHistoryData {
    String time;
    String address;
    float tempValue;
    int mode;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getTempValue() {
        return tempValue;
    }

    public void setTempValue(float tempValue) {
        this.tempValue = tempValue;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
