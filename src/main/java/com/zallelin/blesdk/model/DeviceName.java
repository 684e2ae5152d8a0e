/*
 * Wraps one name string for sending; it is null until set.
 */
package com.zallelin.blesdk.model;

public class DeviceName extends SendData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
