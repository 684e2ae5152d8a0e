/*
 * Holds one serializable entry in a user's health tab list: the owner id, a display position, a
 * numeric type, a visibility flag, an untyped data payload and a sleep time string. The getters
 * for userId and Sleep_lasttime turn null into an empty string.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;

public class HealthTab implements Serializable{
    /**
     * Changing this number makes instances serialized with the old value fail to deserialize.
     */
    static final long serialVersionUID = 111222333;

    String userId;
    int position;
    long type;
    /**
     * Defaults to shown, so a tab built with the no-argument constructor is visible.
     */
    boolean isshow = true;
    /**
     * Serializing the tab throws NotSerializableException unless the object stored here is
     * serializable or null.
     */
    Object data = null;
    String Sleep_lasttime;


    public HealthTab() {
    }

    public HealthTab(String userId, int position, long type, boolean isshow) {
        this.userId = userId;
        this.position = position;
        this.type = type;
        this.isshow = isshow;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getSleep_lasttime() {
        if (Sleep_lasttime==null){
            return "";
        }
        return Sleep_lasttime;
    }

    public void setSleep_lasttime(String sleep_lasttime) {
        this.Sleep_lasttime = sleep_lasttime;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getUserId() {
        if (userId==null){
            return "";
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getIsshow() {
        return this.isshow;
    }

    @Override
    public String toString() {
        // Reads the raw fields, so a null userId or Sleep_lasttime prints as null here, even
        // though their getters return an empty string.
        return "HealthTab{" +
                "userId='" + userId + '\'' +
                ", position=" + position +
                ", type=" + type +
                ", isshow=" + isshow +
                ", data='" + data + '\'' +
                ", Sleep_lasttime='" + Sleep_lasttime + '\'' +
                '}';
    }
}
