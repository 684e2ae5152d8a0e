/*
 * Mutable heart reading for a time and address, with a heart value and a mode.
 */
package com.zallelin.jclife.model;

public class HeartData {
    String time;
    String address;
    int heart;
    int mode;
    /**
     * Plain data that nothing here ties to any list, so it stays meaningful only while the
     * caller's array keeps its order. It starts at 0, which is also a valid first index.
     */
    int indexInArray;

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

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getIndexInArray() {
        return indexInArray;
    }

    public void setIndexInArray(int indexInArray) {
        this.indexInArray = indexInArray;
    }
}
