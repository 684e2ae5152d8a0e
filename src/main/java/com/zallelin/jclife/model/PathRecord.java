package com.zallelin.jclife.model;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

public class PathRecord {
	private String mDistance; // 距离
	private String mDuration; // 时间
	String mStep; // 步数
	private String mAveragespeed; // 平均速度
	private String mDate; // 日期
	private Long mId; // Id
	String address;
	private List<AMapLocation> mPathLinePoints = new ArrayList<AMapLocation>();
	String pathline;
	String heart;
	String distanceBeat;
	String calString;
	String speedListString;
	String heartListString;
	String paceListString;
	String stepListString;
	String endpoint;
	String stratpoint;
	int exerciseMode;

	public String getHeart() {
		return heart;
	}

	public void setHeart(String heart) {
		this.heart = heart;
	}

	public String getMDistance() {
		return mDistance.replace(",", ".");
	}

	public void setMDistance(String mDistance) {
		this.mDistance = mDistance;
	}

	public String getMDuration() {
		return mDuration;
	}

	public void setMDuration(String mDuration) {
		this.mDuration = mDuration;
	}

	public String getMAveragespeed() {
		return mAveragespeed;
	}

	public void setMAveragespeed(String mAveragespeed) {
		this.mAveragespeed = mAveragespeed;
	}

	public String getMDate() {
		return mDate;
	}

	public void setMDate(String mDate) {
		this.mDate = mDate;
	}

	public String getPathline() {
		return pathline;
	}

	public void setPathline(String pathline) {
		this.pathline = pathline;
	}

	public String getStratpoint() {
		return stratpoint;
	}

	public void setStratpoint(String stratpoint) {
		this.stratpoint = stratpoint;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public Long getMId() {
		return mId;
	}

	public void setMId(Long mId) {
		this.mId = mId;
	}

	public List<AMapLocation> getmPathLinePoints() {
		return mPathLinePoints;
	}

	public void addPoint(AMapLocation aMapLocation){
		mPathLinePoints.add(aMapLocation);
	}

	public String getCalString() {
		return calString;
	}

	public void setCalString(String calString) {
		this.calString = calString;
	}

	public String getSpeedListString() {
		return speedListString;
	}

	public void setSpeedListString(String speedListString) {
		this.speedListString = speedListString;
	}

	public String getHeartListString() {
		return heartListString;
	}

	public void setHeartListString(String heartListString) {
		this.heartListString = heartListString;
	}

	public String getDistanceBeat() {
		return distanceBeat;
	}

	public void setDistanceBeat(String distanceBeat) {
		this.distanceBeat = distanceBeat;
	}

	public String getStepListString() {
		return stepListString;
	}

	public void setStepListString(String stepListString) {
		this.stepListString = stepListString;
	}

	public String getMStep() {
		return mStep;
	}

	public void setMStep(String mStep) {
		this.mStep = mStep;
	}

	public String getPaceListString() {
		return paceListString;
	}

	public void setPaceListString(String paceListString) {
		this.paceListString = paceListString;
	}

	public int getExerciseMode() {
		return exerciseMode;
	}

	public void setExerciseMode(int exerciseMode) {
		this.exerciseMode = exerciseMode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
