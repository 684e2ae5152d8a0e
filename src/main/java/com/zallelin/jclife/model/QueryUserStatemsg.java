/*
 * Holds a response's message code, message text and one Data object. Unlike some sibling classes,
 * getMsgInfo returns null when no text was set.
 */
package com.zallelin.jclife.model;

public class QueryUserStatemsg {
	private int msgCode;
	private String msgInfo;
	private Data data;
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
		return msgInfo;
	}
	public void setData(Data data) {
		this.data=data;
	}
	public Data getData() {
		return data;
	}
}
