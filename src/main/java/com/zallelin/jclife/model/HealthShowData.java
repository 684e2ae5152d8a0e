/*
 * Display row that pairs a time label and content text with an int max and min, each set on its
 * own. Nothing keeps minValue at or below maxValue, so the caller must pass values that agree.
 */
package com.zallelin.jclife.model;

public class HealthShowData {
    private String time;
    private String content;
    private int maxValue;
    private int minValue;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
}
