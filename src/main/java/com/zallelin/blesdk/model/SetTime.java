/*
 * Reports the moment this object was created, split into calendar fields for sending as SendData.
 */
package com.zallelin.blesdk.model;

import java.util.Calendar;

public class SetTime extends SendData {
    /**
     * The Calendar is captured once, when the object is constructed, so every getter reads the
     * same instant however late it is called; create a new SetTime to send a later time.
     */
    private final Calendar calendar = Calendar.getInstance();

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        // Calendar.MONTH counts from zero, so adding 1 gives months 1 to 12; for example, January
        // is stored as 0 and returned as 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }
}
