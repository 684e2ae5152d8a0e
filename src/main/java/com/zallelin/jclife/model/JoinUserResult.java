/*
 * Wraps a response made of a numeric message code, a message text and a list of JoinUserData
 * entries.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;
import java.util.List;

public class JoinUserResult implements Serializable {

	private int msgCode;
	private String msgInfo;
	private List<JoinUserData> data;
	public void setMsgCode(int msgCode) {
		this.msgCode=msgCode;
	}
	public int getMsgCode() {
		return msgCode;
	}
	public void setMsgInfo(String msgInfo) {
		this.msgInfo=msgInfo;
	}
	public String getMsgInfo() {
		if (msgInfo==null){
			return "";
		}
		return msgInfo;
	}
	public void setData(List<JoinUserData> data) {
		this.data=data;
	}
	/**
	 * Unlike the message text, the list is returned as stored, so it is null until setData is
	 * called.
	 */
	public List<JoinUserData> getData() {
		return data;
	}
}
