/*
 * Notification payload to be sent as a SendData: an int type, title and body text, and a
 * NotifierType, each set on its own. Nothing in this class keeps the int type and the NotifierType
 * in step.
 */
package com.zallelin.blesdk.model;

public class Notifier extends SendData {
    private int type;
    private String title;
    private String info;
    private NotifierType notifierType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public NotifierType getNotifierType() {
        return notifierType;
    }

    public void setNotifierType(NotifierType notifierType) {
        this.notifierType = notifierType;
    }
}
