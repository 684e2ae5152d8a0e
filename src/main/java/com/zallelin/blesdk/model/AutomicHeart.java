/*
 * Mutable holder for one automatic heart-rate schedule: an on/off value, start and end times as
 * separate hour and minute ints, a week value, a time value and a data type. Setters store any int
 * without checks, and every field starts at 0.
 */
package com.zallelin.blesdk.model;

/**
 * Extends SendData, so it can be passed wherever a SendData is accepted.
 */
public class AutomicHeart extends SendData {
    /**
     * An int rather than a boolean, so it can hold more than two states.
     */
    private int open;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int week;
    private int time;
    private int dataType;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
