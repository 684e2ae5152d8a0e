/*
 * Holds a set of plain values, each read and written through its own getter and setter, and no
 * setter checks its input. Unset numbers read as zero and an unset grade reads as null, but
 * getStart turns an unset start into an empty string.
 */
package com.zallelin.jclife.model;

public class DataRecord {
    private int days;
    private double mileage;
    private float duration;
    private int halfMarathon;
    private int marathon;
    private Grade grade;
    private String start;

    public void setStart(String func){
        this.start=func;
    }

    public String getStart(){
        // Returns "" instead of null so callers need no null check, which also means
        // setStart(null) reads back as "".
        return start==null?"":start;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDays() {
        return days;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getMileage() {
        return mileage;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    public void setHalfMarathon(int halfMarathon) {
        this.halfMarathon = halfMarathon;
    }

    public int getHalfMarathon() {
        return halfMarathon;
    }

    public void setMarathon(int marathon) {
        this.marathon = marathon;
    }

    public int getMarathon() {
        return marathon;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public Grade getGrade() {
        return grade;
    }
}
