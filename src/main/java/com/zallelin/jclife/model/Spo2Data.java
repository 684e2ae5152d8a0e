/*
 * Carries one reading as a time string, an int value and an address string, filled either by the
 * three-argument constructor or by the empty constructor plus setters.
 */
package com.zallelin.jclife.model;

public class Spo2Data {

    public Spo2Data(String time, int spoValue, String address) {
        this.time = time;
        this.spoValue = spoValue;
        this.address = address;
    }
    public Spo2Data() {

    }
    /**
     * These fields are package-private, so code in this package can read or write them directly
     * and bypass the accessors.
     */
    String time;
    int spoValue;
    String address;
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSpoValue() {
        return spoValue;
    }

    public void setSpoValue(int spoValue) {
        this.spoValue = spoValue;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
