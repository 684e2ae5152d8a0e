/*
 * Extends ActionData with the fields of one notification: title, message text, a string type and
 * four long values. The string getters replace null with an empty string, and the long fields read
 * as zero when they were never set.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;

public class NotificationData extends ActionData implements Serializable{
	String title;
	String msg;
	String type;
	long uid;
	long applyUid;
	long actId;
	long result;
	
	public String getType() {
		if (type==null){
			return "";
		}
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public long getUid() {
		return uid;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
	public long getApplyUid() {
		return applyUid;
	}
	public void setApplyUid(long applyUid) {
		this.applyUid = applyUid;
	}
	public long getActId() {
		return actId;
	}
	public void setActId(long actId) {
		this.actId = actId;
	}
	public long getResult() {
		return result;
	}
	public void setResult(long result) {
		this.result = result;
	}
	public String getTitle() {
		if (title==null){
			return "";
		}
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMsg() {
		if (msg==null){
			return "";
		}
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		// Reads the raw fields, so unset strings print as null rather than as the empty string the
		// getters return.
		return "NotificationData{" +
				"title='" + title + '\'' +
				", msg='" + msg + '\'' +
				", type='" + type + '\'' +
				", uid=" + uid +
				", applyUid=" + applyUid +
				", actId=" + actId +
				", result=" + result +
				'}';
	}
}
