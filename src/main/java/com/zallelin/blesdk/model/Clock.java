/*
 * One alarm as plain fields: slot number, enabled flag, type, hour and minute, a week value and
 * text content. content is null until set; the rest start at 0 or false.
 */
package com.zallelin.blesdk.model;

import java.io.Serializable;

/**
 * Serializable, but SendData's own fields are written only if SendData is Serializable as well;
 * otherwise SendData needs an accessible no-arg constructor.
 */
public class Clock extends SendData implements Serializable {
    private int number;
    private boolean enable;
    private int type;
    private int hour;
    private int minute;
    private int week;
    private String content;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
