/*
 * Bean for a day string, a distance and an active time. getDay never returns null, falling back to
 * an empty string, and the numeric fields start at zero.
 */
package com.zallelin.jclife.model;

public class Run42 {
	private String day;
	private double distance;
	private int activeTime;
	public void setDay(String day) {
		this.day=day;
	}
	public String getDay() {
		if (day==null){
			return "";
		}
		return day;
	}
	public void setDistance(double distance) {
		this.distance=distance;
	}
	public double getDistance() {
		return distance;
	}
	public void setActiveTime(int activeTime) {
		this.activeTime=activeTime;
	}
	public int getActiveTime() {
		return activeTime;
	}
}
