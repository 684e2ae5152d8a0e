/*
 * Plain holder of a day label, a double distance and an integer active time. The day getter maps
 * null to an empty string, and the unset numbers read as zero.
 */
package com.zallelin.jclife.model;

public class Run22 {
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
