/*
 * Holds one user's cycle settings and a day record keyed by userId and address: a start date, a
 * cycle period and a span length, several rating values, day flags and a 32-slot symptom array.
 * DateUtil reads the start date as yyyy-MM-dd, together with the period and length, to classify
 * calendar days and to compute offset dates. The other fields are carried values that no method
 * here interprets.
 */
package com.zallelin.jclife.model;

public class WomenHealth {
    String userId;
    String address;
    /**
     * This is the start date of the reference cycle. DateUtil parses it with the yyyy-MM-dd
     * pattern and throws IllegalArgumentException if it does not match, so it must be set before
     * any DateUtil cycle method is called.
     */
    String MenstrualPeriod_StartTime;
    /**
     * With the default of 5, DateUtil.Yuejinqi is true for cycle days 0 to 4 of every cycle.
     */
    long MenstrualPeriod_Lenth = 5;
    /**
     * This is the cycle length in days, default 28. DateUtil takes day offsets modulo this value,
     * so it must be positive: 0 makes the modulo throw ArithmeticException.
     */
    long MenstrualPeriod_Period = 28;
    /**
     * FlowRate, Dysmenorrhea and mood start at -1 rather than 0 when the no-argument constructor
     * is used.
     */
    long FlowRate = -1;
    long Dysmenorrhea = -1;
    /**
     * This class only stores these flags. The DateUtil methods with matching names compute the
     * same kinds of day tests from the start date, period and length.
     */
    boolean Love;
    long mood = -1;
    boolean start;
    boolean yuejinqi;
    boolean yuceyuejinqi;
    boolean yiyunqi;
    boolean yuceyiyunqi;
    boolean pailuanqi;
    boolean up;
    boolean edidt;
    int day;
    /**
     * Each instance gets its own fresh array of 32 zeros. The full constructor and the setter
     * store the caller's array itself, so later writes through either reference are seen by both.
     */
    int[] Menstrual_symptoms = new int[32];

    /**
     * Keeps every field default: length 5, period 28, the three -1 values, false flags, day 0 and
     * the 32-slot array.
     */
    public WomenHealth() {
    }

    /**
     * Overwrites every field, defaults included; passing 0 for MenstrualPeriod_Period makes the
     * DateUtil cycle tests throw ArithmeticException.
     */
    public WomenHealth(String userId, String address, String MenstrualPeriod_StartTime, long MenstrualPeriod_Lenth, long MenstrualPeriod_Period, long FlowRate, long Dysmenorrhea, boolean Love, long mood, boolean start, boolean yuejinqi, boolean yuceyuejinqi, boolean yiyunqi, boolean yuceyiyunqi, boolean pailuanqi, boolean up, boolean edidt, int day, int[] Menstrual_symptoms) {
        this.userId = userId;
        this.address = address;
        this.MenstrualPeriod_StartTime = MenstrualPeriod_StartTime;
        this.MenstrualPeriod_Lenth = MenstrualPeriod_Lenth;
        this.MenstrualPeriod_Period = MenstrualPeriod_Period;
        this.FlowRate = FlowRate;
        this.Dysmenorrhea = Dysmenorrhea;
        this.Love = Love;
        this.mood = mood;
        this.start = start;
        this.yuejinqi = yuejinqi;
        this.yuceyuejinqi = yuceyuejinqi;
        this.yiyunqi = yiyunqi;
        this.yuceyiyunqi = yuceyiyunqi;
        this.pailuanqi = pailuanqi;
        this.up = up;
        this.edidt = edidt;
        this.day = day;
        this.Menstrual_symptoms = Menstrual_symptoms;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMenstrualPeriod_StartTime() {
        return MenstrualPeriod_StartTime;
    }

    public void setMenstrualPeriod_StartTime(String MenstrualPeriod_StartTime) {
        this.MenstrualPeriod_StartTime = MenstrualPeriod_StartTime;
    }

    public long getMenstrualPeriod_Lenth() {
        return MenstrualPeriod_Lenth;
    }

    public void setMenstrualPeriod_Lenth(long MenstrualPeriod_Lenth) {
        this.MenstrualPeriod_Lenth = MenstrualPeriod_Lenth;
    }

    public long getMenstrualPeriod_Period() {
        return MenstrualPeriod_Period;
    }

    public void setMenstrualPeriod_Period(long MenstrualPeriod_Period) {
        this.MenstrualPeriod_Period = MenstrualPeriod_Period;
    }

    public long getFlowRate() {
        return FlowRate;
    }

    public void setFlowRate(long FlowRate) {
        this.FlowRate = FlowRate;
    }

    public long getDysmenorrhea() {
        return Dysmenorrhea;
    }

    public void setDysmenorrhea(long Dysmenorrhea) {
        this.Dysmenorrhea = Dysmenorrhea;
    }

    /**
     * getLove and isLove return the same field; the get and is pairs for yuejinqi, yiyunqi and up
     * work the same way.
     */
    public boolean getLove() {
        return Love;
    }

    public boolean isLove() {
        return Love;
    }

    public void setLove(boolean Love) {
        this.Love = Love;
    }

    public long getMood() {
        return mood;
    }

    public void setMood(long mood) {
        this.mood = mood;
    }

    public boolean getStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean getYuejinqi() {
        return yuejinqi;
    }

    public boolean isYuejinqi() {
        return yuejinqi;
    }

    public void setYuejinqi(boolean yuejinqi) {
        this.yuejinqi = yuejinqi;
    }

    public boolean getYuceyuejinqi() {
        return yuceyuejinqi;
    }

    public void setYuceyuejinqi(boolean yuceyuejinqi) {
        this.yuceyuejinqi = yuceyuejinqi;
    }

    public boolean getYiyunqi() {
        return yiyunqi;
    }

    public boolean isYiyunqi() {
        return yiyunqi;
    }

    public void setYiyunqi(boolean yiyunqi) {
        this.yiyunqi = yiyunqi;
    }

    public boolean getYuceyiyunqi() {
        return yuceyiyunqi;
    }

    public void setYuceyiyunqi(boolean yuceyiyunqi) {
        this.yuceyiyunqi = yuceyiyunqi;
    }

    public boolean getPailuanqi() {
        return pailuanqi;
    }

    public void setPailuanqi(boolean pailuanqi) {
        this.pailuanqi = pailuanqi;
    }

    public boolean getUp() {
        return up;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public boolean getEdidt() {
        return edidt;
    }

    public void setEdidt(boolean edidt) {
        this.edidt = edidt;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Returns the stored array itself, not a copy, so writes to it change this object.
     */
    public int[] getMenstrual_symptoms() {
        return Menstrual_symptoms;
    }

    public void setMenstrual_symptoms(int[] Menstrual_symptoms) {
        this.Menstrual_symptoms = Menstrual_symptoms;
    }
}
