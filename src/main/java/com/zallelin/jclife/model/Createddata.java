/*
 * Serializable record of one activity entry: string fields for text, times, image link and types,
 * and long fields for ids, counts, availability and state. Each of the eleven String getters
 * returns an empty string in place of null, so callers can use them without a null check. Long
 * fields read 0 when unset.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;

public class Createddata implements Serializable {
        String address;
        String detail;
        long createrUid;
        long actId;
        String start;
        String end;
        String imgUrl;
        String type;
        String title;
        String nickname;
        String createrName;
        long number;
        long joinNumber;
        long availably;
        String sportType;
        String signupTime;
        long state;
        long applyUid;

    public long getApplyUid() {
        return applyUid;
    }

    public void setApplyUid(long applyUid) {
        this.applyUid = applyUid;
    }

    public String getNickname() {
        return nickname==null?"":nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Overloaded with setNumber(int) further down: a long argument picks this one, an int argument
     * picks the other.
     */
    public void setNumber(long number) {
        this.number = number;
    }

    /**
     * Same overload pair as setNumber: an int argument goes to setJoinNumber(int), which widens it
     * to long on assignment.
     */
    public void setJoinNumber(long joinNumber) {
        this.joinNumber = joinNumber;
    }

    public String getDetail() {
        return detail==null?"":detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setActId(long actId) {
        this.actId = actId;
    }

    public long getActId() {
        return actId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStart() {
        return start==null?"":start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getEnd() {
        return end==null?"":end;
    }

    public void setSignupTime(String signupTime) {
        this.signupTime = signupTime;
    }

    public String getSignupTime() {
        return signupTime==null?"":signupTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getSportType() {
        return sportType==null?"":sportType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl==null?"":imgUrl;
    }

    public void setAvailably(long availably) {
        this.availably = availably;
    }

    public long getAvailably() {
        return availably;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address==null?"":address;
    }

    public void setCreaterUid(long createrUid) {
        this.createrUid = createrUid;
    }

    public long getCreaterUid() {
        return createrUid;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public String getCreaterName() {
        return createrName==null?"":createrName;
    }

    /**
     * Widens the int to long, so both overloads store the same value for any int input.
     */
    public void setNumber(int number) {
            this.number = number;
        }

        public long getNumber() {
            return number;
        }

        public void setJoinNumber(int joinNumber) {
            this.joinNumber = joinNumber;
        }

        public long getJoinNumber() {
            return joinNumber;
        }

        /**
         * Stored as given with no range check. getState returns 0 until set.
         */
        public void setState(long state) {
            this.state = state;
        }

        public long getState() {
            return state;
        }
    }
