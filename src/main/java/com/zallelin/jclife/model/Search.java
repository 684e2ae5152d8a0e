/*
 * Mutable list entry with a name, an info string and a check flag that starts false and changes
 * only through setCheck.
 */
package com.zallelin.jclife.model;

public class Search {
    private String name;
    private String info;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
