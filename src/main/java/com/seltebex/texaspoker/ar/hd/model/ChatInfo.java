package com.seltebex.texaspoker.ar.hd.model;

/**
 * One chat message at the table: sender, message type, text and the byte lengths sent with them.
 */
public class ChatInfo {

	private byte type;
	private int userid;
	private String playerName;
	/**
	 * These are byte lengths as sent, not String.length(): a name with multi-byte characters has
	 * more bytes than chars.
	 */
	private short playerNameLen;
	private String msg;
	private short msgLen;

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setPlayerNameLen(short playerNameLen) {
		this.playerNameLen = playerNameLen;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgLen(short msgLen) {
		this.msgLen = msgLen;
	}
}
