/*
 * Filled through the setters and read back unchanged. Its times are all server seconds, so
 * differences between them need no local clock.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * Times and counts of the running championship: server time, start time and next blind rise
 * (seconds), the player's ranking and the players and rooms left.
 */
public class ChampionshipSystimeInfo {

	private short field_id;
	private byte field_type;
	/**
	 * sys_time is the server's now, so start_time - sys_time is the wait before the start. For
	 * example, start 1300 and sys 1000 give 300 s; a negative result means the start time has
	 * passed.
	 */
	private long sys_time;
	private long start_time;
	/**
	 * Likewise, blind_update_tm - sys_time is the wait for the next blind rise, e.g. 1120 - 1000 =
	 * 120 s.
	 */
	private long blind_update_tm;
	private short ranking;
	private short player_num;
	private short left_player_num;
	private short left_rooms_num;

	public void setField_id(short field_id) {
		this.field_id = field_id;
	}

	public void setField_type(byte field_type) {
		this.field_type = field_type;
	}

	public long getSys_time() {
		return sys_time;
	}

	public void setSys_time(long sys_time) {
		this.sys_time = sys_time;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public long getBlind_update_tm() {
		return blind_update_tm;
	}

	public void setBlind_update_tm(long blind_update_tm) {
		this.blind_update_tm = blind_update_tm;
	}

	public short getRanking() {
		return ranking;
	}

	public void setRanking(short ranking) {
		this.ranking = ranking;
	}

	public void setPlayer_num(short player_num) {
		this.player_num = player_num;
	}

	public short getLeft_player_num() {
		return left_player_num;
	}

	public void setLeft_player_num(short left_player_num) {
		this.left_player_num = left_player_num;
	}

	public void setLeft_rooms_num(short left_rooms_num) {
		this.left_rooms_num = left_rooms_num;
	}
}
