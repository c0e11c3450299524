/*
 * One row of the lottery history, filled through the setters; each value stays the server's text
 * and null until set.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * One draw of the daily lottery; tid is the prize drawn.
 */
public class LotteryHistory {

	private String uid;
	private String username;
	private String utype;
	private String nickname;
	/**
	 * tid is text, so any numeric use needs a parse such as Integer.parseInt, which throws
	 * NumberFormatException on null.
	 */
	private String tid;
	private String type;
	private String time;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
