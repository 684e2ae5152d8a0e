/*
 * The result of one parsed history reply: a list of string maps plus a finish flag.
 */
package com.zallelin.blesdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceBean {
    /**
     * Starts empty, so a bean that is never given a list returns an empty list, not null.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    private boolean finish;

    public List<Map<String, String>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
