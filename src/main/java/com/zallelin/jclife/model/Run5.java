/*
 * Holds one run record (a day string, a double distance and an int active time) through plain
 * accessors; the numeric fields read 0 until set.
 */
package com.zallelin.jclife.model;

public class Run5 {

    private int activeTime;
    private String day;
    private double distance;

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay() {

        // A null day comes back as "", so callers can display or compare it without a null check.
        return day == null ? "" : day;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {

        return distance;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public int getActiveTime() {

        return activeTime;
    }
}
