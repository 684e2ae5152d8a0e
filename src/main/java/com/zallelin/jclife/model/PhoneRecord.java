/*
 * Pair of a time string and a path string. The no-argument constructor leaves both null, the
 * two-argument one sets both at once, and the setters can change either later.
 */
package com.zallelin.jclife.model;

public class PhoneRecord {
    String time;
    String pathString;

    public PhoneRecord() {
    }

    public PhoneRecord(String time, String pathString) {
        this.time = time;
        this.pathString = pathString;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPathString() {
        return pathString;
    }

    public void setPathString(String pathString) {
        this.pathString = pathString;
    }
}
