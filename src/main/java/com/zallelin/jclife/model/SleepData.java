/*
 * Mutable sleep record for an address; time, dateString and endtime are kept as strings.
 */
package com.zallelin.jclife.model;

public class SleepData {
    String time;
    String address;
    String dateString;
    String endtime;
    /**
     * Boxed Boolean, so it is null until set. Unboxing getOneMinute() into a boolean before
     * setOneMinute has been called throws NullPointerException.
     */
    Boolean oneMinute;
    /**
     * Has a setter but no getter here, and starts false.
     */
    boolean add;

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public Boolean getOneMinute() {
        return oneMinute;
    }

    public void setOneMinute(Boolean oneMinute) {
        this.oneMinute = oneMinute;
    }
}
