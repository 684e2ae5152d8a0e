/*
 * Holds one step record keyed by date and address, with step, distance, cal and minterStep all
 * kept as strings. Nothing here parses or range-checks them, so callers convert them to numbers
 * themselves and must expect null, since every field starts null until its setter is called.
 */
package com.zallelin.jclife.model;

public class StepDetailData {
    String date;
    String address;
    String step;
    String distance;
    String cal;
    String minterStep;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getMinterStep() {
        return minterStep;
    }

    public void setMinterStep(String minterStep) {
        this.minterStep = minterStep;
    }
}
