package com.seltebex.texaspoker.ar.hd.model;

/**
 * The server's broadcast that a championship the player applied for starts in a few minutes.
 */
public class ChampionshipBrocast {

	/**
	 * Matches the field_id of ChampionshipListInfo.
	 */
	private short field_id;
	private byte field_type;
	/**
	 * Minutes until the start, held in a byte, so at most 127.
	 */
	private byte left_minute;

	public short getField_id() {
		return field_id;
	}

	public void setField_id(short field_id) {
		this.field_id = field_id;
	}

	public void setField_type(byte field_type) {
		this.field_type = field_type;
	}

	public byte getLeft_minute() {
		return left_minute;
	}

	public void setLeft_minute(byte left_minute) {
		this.left_minute = left_minute;
	}
}
