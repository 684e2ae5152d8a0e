/*
 * Serializable form of an activity being created: mostly string fields, plus a long number and a
 * boolean audit flag. Each of the twelve String getters replaces null with an empty string. number
 * and audit return 0 and false until set.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;

public class Createdmode implements Serializable {
    /**
     * Held as a String, while Createddata keeps its user ids as long, so moving an id between the
     * two types needs an explicit conversion.
     */
    String uid;
    String title;

    String type;
    String sportType;
    String start;
    String end;

    String address;

    String createrName;
    String createrPhone;
    boolean audit;
    String detail;
    long number;

    public String getDetail() {
        return detail==null?"":detail;

    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSignupTime() {
        return signupTime==null?"":signupTime;
    }

    public void setSignupTime(String signupTime) {
        this.signupTime = signupTime;
    }

    /**
     * Declared after its accessors. Field position in the class doesn't affect access or the null
     * default.
     */
    String signupTime;

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSportType() {
        return sportType==null?"":sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getStart() {
        return start==null?"":start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end==null?"":end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    String imgUrl;

    public String getImgUrl() {
        return imgUrl==null?"":imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public String getAddress() {
        return address==null?"":address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreaterName() {
        return createrName==null?"":createrName;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public String getCreaterPhone() {
        return createrPhone==null?"":createrPhone;
    }

    public void setCreaterPhone(String createrPhone) {
        this.createrPhone = createrPhone;
    }



    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public String getUid() {
        return uid==null?"":uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
