/*
 * Mutable pair of a display name and an on/off flag; the boolean getter is named getIsOn rather
 * than isOn.
 */
package com.zallelin.jclife.model;

public class EnableData {
    String displayName;
    boolean isOn;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean getIsOn() {
        return isOn;
    }

    public void setIsOn(boolean isOn) {
        this.isOn = isOn;
    }
}
