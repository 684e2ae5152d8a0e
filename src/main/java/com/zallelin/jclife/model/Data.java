/*
 * Holds a state, activity id, team id and id list. setState and getState use pkState, and setActId
 * and getActId use pkActId, so accessor names don't match their fields. String getters return an
 * empty string for null, while getActIds can return null.
 */
package com.zallelin.jclife.model;

import java.util.List;

public class Data {
    private String pkState;
    private String actState;
    private long teamId;
    private long pkActId;
    /**
     * Ids here are Integer, while pkActId is a long.
     */
    private List<Integer> actIds;

    public List<Integer> getActIds() {
        return actIds;
    }

    public void setActIds(List<Integer> actIds) {
        this.actIds = actIds;
    }

    public String getActState() {
        return actState==null?"":actState;
    }

    public void setActState(String actState) {
        this.actState = actState;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setActId(long actId) {
        this.pkActId = actId;
    }

    public long getActId() {
        return pkActId;
    }

    public void setState(String state) {
        this.pkState = state;
    }

    public String getState() {
        return pkState==null?"":pkState;
    }
}
