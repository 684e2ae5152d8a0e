/*
 * Holds a day label, a distance and an active time as plain fields. getDay gives an empty string
 * when no day was set, and both numeric fields default to zero.
 */
package com.zallelin.jclife.model;

public class Run10 {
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
