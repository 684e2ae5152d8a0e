/*
 * Carries one joined user's uid, tag, avatar and nickname as a serializable bean. Each string
 * getter returns an empty string in place of null, so callers can use the values without checking
 * for null.
 */
package com.zallelin.jclife.model;

import java.io.Serializable;

public class JoinUserData implements Serializable{

	private int uid;
	private String tag;
	private String avatar;
	private String nickname;
	public void setUid(int uid) {
		this.uid=uid;
	}
	public int getUid() {
		return uid;
	}
	public void setTag(String tag) {
		this.tag=tag;
	}
	public String getTag() {
		if (tag==null){
			return "";
		}
		return tag;
	}
	public void setNickname(String nickname) {
		this.nickname=nickname;
	}
	public String getNickname() {
		if (nickname==null){
			return "";
		}
		return nickname;
	}
	public void setAvatar(String avatar) {
		this.avatar=avatar;
	}
	public String getAvatar() {
		if (avatar==null){
			return "";
		}
		return avatar;
	}
}
