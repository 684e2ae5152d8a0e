/*
 * Mutable named toggle with a boxed id that is null until set. getEnable and isEnable both return
 * the same enable flag, so either name works.
 */
package com.zallelin.jclife.model;

public class NotifyData {
    Long id;
    String name;
    boolean enable;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getEnable() {
        return enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
