/*
 * Display summary keyed by a date string, with awake, deep and light times as floats and an int
 * sleepLevel.
 */
package com.zallelin.jclife.model;

public class SleepShowData {
    private String date;
    private float awakeTime;
    private float deepTime;
    private float lightTime;
    /**
     * Stored, not derived. Setting awake, deep or light time does not update it, so a total such
     * as 1.5 + 3 + 2 = 6.5 must be worked out and set by the caller.
     */
    private float totalTime;
    private int sleepLevel;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(float awakeTime) {
        this.awakeTime = awakeTime;
    }

    public float getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(float deepTime) {
        this.deepTime = deepTime;
    }

    public float getLightTime() {
        return lightTime;
    }

    public void setLightTime(float lightTime) {
        this.lightTime = lightTime;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    public int getSleepLevel() {
        return sleepLevel;
    }

    public void setSleepLevel(int sleepLevel) {
        this.sleepLevel = sleepLevel;
    }
}
