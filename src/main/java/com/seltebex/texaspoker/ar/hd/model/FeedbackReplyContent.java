/*
 * Filled field by field from the AMF feedback list. Each value is the server's text and null until
 * its setter runs; only id, question, content and state have getters.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * One feedback question of the player and its answer, as the AMF feedback list sends it.
 */
public class FeedbackReplyContent {

	private String id;
	private String uid;
	private String nickName;
	private String type;
	private String question;
	/**
	 * The times are kept as sent and are not parsed.
	 */
	private String questionTime;
	private String content;
	private String occurTime;
	private String picture;
	/**
	 * "0" while unanswered.
	 */
	private String state;
	private String translation;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestionTime(String questionTime) {
		this.questionTime = questionTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setOccurTime(String occurTime) {
		this.occurTime = occurTime;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * Compare as "0".equals(getState()), so a state never set gives false instead of an error.
	 * getState().equals("0") would throw NullPointerException on null.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}
}
