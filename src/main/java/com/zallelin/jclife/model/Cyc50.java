/*
 * Holds one day's entry as a day string, a double distance and an int active time. getDay returns
 * an empty string for null, and setDistance stores its argument unchanged.
 */
package com.zallelin.jclife.model;

public class Cyc50 {
	private String day;
	private double distance;
	private int activeTime;
	public void setDay(String day) {
		this.day = day;
	}
	public String getDay() {
		return day==null?"":day;
	}
	public void setDistance(double kM) {
		this.distance = kM;
	}
	public double getDistance() {
		return distance;
	}
	public void setActiveTime(int activeTime) {
		this.activeTime = activeTime;
	}
	public int getActiveTime() {
		return activeTime;
	}

}
