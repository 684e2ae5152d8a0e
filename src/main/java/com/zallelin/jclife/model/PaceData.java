/*
 * One pace sample: a float pace, a long time and a distanceFinish flag. The class does no unit
 * conversion, so pace and time keep whatever units the caller used, and the flag starts false.
 */
package com.zallelin.jclife.model;

public class PaceData {
    private float pace;
    private long time;
    private boolean distanceFinish;

    public float getPace() {
        return pace;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDistanceFinish() {
        return distanceFinish;
    }

    public void setDistanceFinish(boolean distanceFinish) {
        this.distanceFinish = distanceFinish;
    }
}
