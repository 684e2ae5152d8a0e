/*
 * Plain SendData holder for a daily time window given as start and end hour and minute, plus week,
 * interval time and least step values and an enable flag. Setters store exactly what they are
 * given and check nothing, so a start after the end or an hour outside 0 to 23 is kept as it is.
 */
package com.zallelin.blesdk.model;

public class SportPeriod extends SendData {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int week;
    private int intervalTime;
    private int leastStep;
    /**
     * False until setEnable is called, so a new period starts out disabled.
     */
    private boolean enable;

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

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getLeastStep() {
        return leastStep;
    }

    public void setLeastStep(int leastStep) {
        this.leastStep = leastStep;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
