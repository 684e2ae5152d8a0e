/*
 * Holds a queried user profile: uid, nikeName, avatar, birthday, gender, stature and weight. Only
 * nikeName and avatar have setters; the rest are read-only here. gender is a String in this class,
 * while UserInfo stores it as an int, so copying between the two needs a conversion.
 */
package com.zallelin.jclife.model;

public class UserInfoQuery {
    private int uid;
    private String nikeName;
    private String avatar;
    private String birthday;
    private String gender;
    private int stature;
    private int weight;

    public int getUid() {
        return uid;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public int getStature() {
        return stature;
    }

    public int getWeight() {
        return weight;
    }
}
