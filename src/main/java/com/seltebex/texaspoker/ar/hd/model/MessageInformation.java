/*
 * Filled field by field from the message list. All values are the server's strings, each null
 * until set, and every field except uid, utype and status has a getter.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * One message of the player's message box (friend request, gift, system), all strings; fid is
 * the sender.
 */
public class MessageInformation {

	private String id;
	private String uid;
	private String utype;
	private String fid;
	/**
	 * type and value are text. Put the constant on the left, as in CONST.equals(getType()), so a
	 * field that was never set gives false instead of a NullPointerException.
	 */
	private String type;
	private String msg;
	private String value;
	private String time;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
