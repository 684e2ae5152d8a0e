/*
 * Holds a user's local profile: identity, phone, password, icon path, birthday, age, gender, hand,
 * height, weight and two label ints. A new instance starts with a fixed birthday string, age 25,
 * height 170 and weight 60, while gender, hand and both labels start at 0 and the other strings at
 * null. Every field has a plain getter and setter with no checks, so callers must keep the values
 * in range.
 */
package com.zallelin.jclife.model;

public class UserInfo {
    String userId;
    String name;
    String phone;
    String userpwd;
    String iconPath;
    /**
     * birthday and age are stored separately: setting one never updates the other, so a caller
     * that changes the birthday must also recompute and set age.
     */
    String birthday = "2000-01-01";
    int age = 25;
    int gender;
    int hand;
    int height = 170;
    int weight = 60;
    int heightLabel;
    int weightLabel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserpwd() {
        return userpwd;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeightLabel() {
        return heightLabel;
    }

    public void setHeightLabel(int heightLabel) {
        this.heightLabel = heightLabel;
    }

    public int getWeightLabel() {
        return weightLabel;
    }

    public void setWeightLabel(int weightLabel) {
        this.weightLabel = weightLabel;
    }
}
