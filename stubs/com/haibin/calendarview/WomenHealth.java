// Stand-in for com.haibin.calendarview.WomenHealth (calendarview fork): what one day of the period calendar shows and edits.
package com.haibin.calendarview;

public class WomenHealth {
    private String userId, address, menstrualPeriod_StartTime;
    private long flowRate, dysmenorrhea, mood;
    private boolean love, yuejinqi, yiyunqi, pailuanqi, up, edidt, canEdidt;
    private int day, color, status;
    private int[] menstrual_symptoms;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getMenstrualPeriod_StartTime() { return menstrualPeriod_StartTime; }
    public void setMenstrualPeriod_StartTime(String s) { this.menstrualPeriod_StartTime = s; }
    public long getFlowRate() { return flowRate; }
    public void setFlowRate(long flowRate) { this.flowRate = flowRate; }
    public long getDysmenorrhea() { return dysmenorrhea; }
    public void setDysmenorrhea(long dysmenorrhea) { this.dysmenorrhea = dysmenorrhea; }
    public long getMood() { return mood; }
    public void setMood(long mood) { this.mood = mood; }
    public boolean isLove() { return love; }
    public void setLove(boolean love) { this.love = love; }
    public boolean getYuejinqi() { return yuejinqi; }
    public void setYuejinqi(boolean yuejinqi) { this.yuejinqi = yuejinqi; }
    public boolean getYiyunqi() { return yiyunqi; }
    public void setYiyunqi(boolean yiyunqi) { this.yiyunqi = yiyunqi; }
    public boolean getPailuanqi() { return pailuanqi; }
    public void setPailuanqi(boolean pailuanqi) { this.pailuanqi = pailuanqi; }
    public boolean isUp() { return up; }
    public void setUp(boolean up) { this.up = up; }
    public boolean getEdidt() { return edidt; }
    public void setEdidt(boolean edidt) { this.edidt = edidt; }
    public boolean isCanEdidt() { return canEdidt; }
    public void setCanEdidt(boolean canEdidt) { this.canEdidt = canEdidt; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int[] getMenstrual_symptoms() { return menstrual_symptoms; }
    public void setMenstrual_symptoms(int[] menstrual_symptoms) { this.menstrual_symptoms = menstrual_symptoms; }
}
