/*
 * Mutable cycle record keyed by address and userId. It holds the period start time and due date as
 * strings and the period length as a long.
 */
package com.zallelin.jclife.model;

public class PregnancyCycle {
    String address;
    String userId;
    String MenstrualPeriod_StartTime;
    String DueDateTime;
    /**
     * Stays 28 when the no-argument constructor is used. The full constructor and the setter
     * overwrite it with any value passed, including 0 or a negative number, because nothing checks
     * the range.
     */
    long MenstrualPeriod_Period = 28;

    public PregnancyCycle() {
    }

    /**
     * Arguments follow field declaration order: address, userId, start time, due date, period. The
     * two time strings are stored without parsing.
     */
    public PregnancyCycle(String address, String userId, String MenstrualPeriod_StartTime, String DueDateTime, long MenstrualPeriod_Period) {
        this.address = address;
        this.userId = userId;
        this.MenstrualPeriod_StartTime = MenstrualPeriod_StartTime;
        this.DueDateTime = DueDateTime;
        this.MenstrualPeriod_Period = MenstrualPeriod_Period;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMenstrualPeriod_StartTime() {
        return MenstrualPeriod_StartTime;
    }

    public void setMenstrualPeriod_StartTime(String MenstrualPeriod_StartTime) {
        this.MenstrualPeriod_StartTime = MenstrualPeriod_StartTime;
    }

    public String getDueDateTime() {
        return DueDateTime;
    }

    public void setDueDateTime(String DueDateTime) {
        this.DueDateTime = DueDateTime;
    }

    public long getMenstrualPeriod_Period() {
        return MenstrualPeriod_Period;
    }

    public void setMenstrualPeriod_Period(long MenstrualPeriod_Period) {
        this.MenstrualPeriod_Period = MenstrualPeriod_Period;
    }
}
