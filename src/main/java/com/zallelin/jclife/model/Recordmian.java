/*
 * Serializable response wrapper that pairs a message code and text with a list of RecordData
 * entries. Both the text and the list are returned as stored, so either may be null.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;
import java.util.List;

public class Recordmian implements Serializable{
	private int msgCode;
	private String msgInfo;
	private List<RecordData> data;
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
	public void setData(List<RecordData> data) {
		this.data=data;
	}
	public List<RecordData> getData() {
		return data;
	}
}
