/*
 * Response wrapper holding a message code, a message text and one DataRecord. getMsgInfo returns
 * an empty string for a null text, while getData can return null.
 */
package com.zallelin.jclife.model;

public class RootRecord {

	private int msgCode;
	private String msgInfo;
	private DataRecord data;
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
	public void setData(DataRecord data) {
		this.data=data;
	}
	public DataRecord getData() {
		return data;
	}
}
