/*
 * Mutable activity summary for an address and date. Step, cal, distance, activity time and
 * exercise time are all kept as strings, so their units and number format are whatever the caller
 * stored.
 */
package com.zallelin.jclife.model;

public class LastActivityData {
    /**
     * Boxed, so it is null until setId is called, unlike a primitive long.
     */
    Long id;
    String address;
    /**
     * Starts as an empty string rather than null, so getDate is non-null until setDate(null) is
     * called; the other String fields start as null.
     */
    String date = "";
    String step;
    String cal;
    String distance;
    String activityTime;
    String exerciseTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }
}
