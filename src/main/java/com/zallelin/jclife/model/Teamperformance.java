/*
 * Serializable holder for one team's activity results. Averages and paces arrive as preformatted
 * strings, while rank, standard, liked, likedStatus and the ids are ints. Most string getters turn
 * a null value into "" so display code can use them directly, and the int fields read 0 until set.
 * Nothing is computed here: every value comes in through a setter.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;

public class Teamperformance implements Serializable {

    String avgDuration;
    String avgDistance;
    String avgStride;
    String avgStep;
    String fastestPace;
    String avgPace;
    String actName;
    /**
     * rank and standard are stored as supplied, and nothing here checks their ranges or ordering.
     */
    int rank;
    int standard;
    /**
     * likedStatus is an int read through isLikedStatus, so callers get a number rather than a
     * boolean and must compare it against the values they gave the setter.
     */
    int liked = 0;
    int likedStatus = 0;
    int actId;
    int teamId;
    String teamName;

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int isLikedStatus() {
        return likedStatus;
    }

    public void setLikedStatus(int likedStatus) {
        this.likedStatus = likedStatus;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public   String getTeamName() {
        return teamName == null ? "\\n" : teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getAvgDuration() {
        return avgDuration == null ? "" : avgDuration;
    }

    public void setAvgDuration(String avgDuration) {
        this.avgDuration = avgDuration;
    }

    public String getAvgDistance() {
        return avgDistance == null ? "" : avgDistance;
    }

    public void setAvgDistance(String avgDistance) {
        this.avgDistance = avgDistance;
    }

    public String getAvgStride() {
        return avgStride == null ? "" : avgStride;
    }

    public void setAvgStride(String avgStride) {
        this.avgStride = avgStride;
    }

    public String getAvgStep() {
        return avgStep == null ? "" : avgStep;
    }

    public void setAvgStep(String avgStep) {
        this.avgStep = avgStep;
    }

    public String getFastestPace() {
        return fastestPace == null ? "" : fastestPace;
    }

    public void setFastestPace(String fastestPace) {
        this.fastestPace = fastestPace;
    }

    public String getAvgPace() {
        return avgPace == null ? "" : avgPace;
    }

    public void setAvgPace(String avgPace) {
        this.avgPace = avgPace;
    }

    /**
     * getAtcName and setAtcName read and write the actName field, and a null name comes back as
     * "".
     */
    public String getAtcName() {
        return actName == null ? "" : actName;
    }

    public void setAtcName(String actName) {
        this.actName = actName;
    }
}
