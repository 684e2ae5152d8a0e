/*
 * Plain holder with two ways to build it. The empty constructor is followed by setters for index,
 * count and the begin and end time strings; the two-argument constructor sets only index and
 * color. color has no setter, so it is fixed when the object is built and stays 0 with the empty
 * constructor.
 */
package com.zallelin.jclife.model;

// A run of sleep: index is the level (0 deep, 1 light, 2 awake, 3 REM) and count its minutes; for the
// overall bar index holds a stage's minutes and color its colour.
public class Sleepfordata {
    private int index;
    private int count;
    private String begintime;
    private String endtime;
    private int color;

    public Sleepfordata() {
    }

    public Sleepfordata(int index, int color) {
        this.index = index;
        this.color = color;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getColor() {
        return color;
    }
}
