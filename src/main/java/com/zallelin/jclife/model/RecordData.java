/*
 * Serializable bean for one indexed record with a float distance and integer stride, pace and
 * heart rate. It is the element type of the list in Recordmian. No units or ranges are enforced,
 * and unset fields read as zero.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;

public class RecordData implements Serializable{

	private int index;
	private float distance;
	private int stride;
	private int pace;
	private int heartRate;
	public void setIndex(int index) {
		this.index=index;
	}
	public int getIndex() {
		return index;
	}
	public void setDistance(float distance) {
		this.distance=distance;
	}
	public float getDistance() {
		return distance;
	}
	public void setStride(int stride) {
		this.stride=stride;
	}
	public int getStride() {
		return stride;
	}
	public void setPace(int pace) {
		this.pace=pace;
	}
	public int getPace() {
		return pace;
	}
	public void setHeartRate(int heartRate) {
		this.heartRate=heartRate;
	}
	public int getHeartRate() {
		return heartRate;
	}

}
