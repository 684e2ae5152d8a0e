/*
 * Groups five on/off settings and one baseHeart int to be sent as one SendData. Every switch
 * starts false and baseHeart starts at 0, and the setters accept any value.
 */
package com.zallelin.blesdk.model;

public class DeviceBaseParameter extends SendData {
    /**
     * A boolean, so only two unit choices can be expressed.
     */
    private boolean distanceUnit;
    private boolean showHour;
    private boolean rainHandEnable;
    private boolean handleState;
    private boolean screenState;
    /**
     * No range check is made, so any int is stored as given.
     */
    private int baseHeart;

    public boolean isDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(boolean distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public boolean isShowHour() {
        return showHour;
    }

    public void setShowHour(boolean showHour) {
        this.showHour = showHour;
    }

    public boolean isRainHandEnable() {
        return rainHandEnable;
    }

    public void setRainHandEnable(boolean rainHandEnable) {
        this.rainHandEnable = rainHandEnable;
    }

    public boolean isHandleState() {
        return handleState;
    }

    public void setHandleState(boolean handleState) {
        this.handleState = handleState;
    }

    public boolean isScreenState() {
        return screenState;
    }

    public void setScreenState(boolean screenState) {
        this.screenState = screenState;
    }

    public int getBaseHeart() {
        return baseHeart;
    }

    public void setBaseHeart(int baseHeart) {
        this.baseHeart = baseHeart;
    }
}
