/*
 * A plain holder filled from the server's reply list. All values are strings and null until set.
 * Only type and content have getters, so a view can tell who wrote a message and show its text.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * One message of a feedback conversation; the type tells the player's from the staff's.
 */
public class FeedbackReplyDetail {

	private String id;
	private String fbId;
	private String type;
	private String content;
	private String dealTime;
	private String picture;

	public void setId(String id) {
		this.id = id;
	}

	public void setFbId(String fbId) {
		this.fbId = fbId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
