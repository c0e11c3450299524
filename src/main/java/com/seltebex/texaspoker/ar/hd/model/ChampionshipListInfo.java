package com.seltebex.texaspoker.ar.hd.model;

/**
 * One championship field of the list. Times are in seconds; tm is the server time the list was
 * sent at, so start_time - tm is the time left before the start.
 */
public class ChampionshipListInfo {

	private short field_id;
	private byte field_type;
	private int fee;
	private int player_num;
	/**
	 * start_time and tm come from the same server clock, so the time left holds even when the
	 * device clock is off. A start of 1000 and tm of 700 give 300 s, which is 5 minutes.
	 */
	private long start_time;
	private long tm;
	private int first_money;
	private int second_money;
	private int third_money;
	private int forth_money;
	/**
	 * Row of the list adapter showing this field.
	 */
	private int position;
	/**
	 * 0: sign-up (not applied yet), 1: applied, waiting for the start broadcast. Set by
	 * ChampionshipInfo.getStatusChampionshipListInfos.
	 */
	private byte status;

	public short getField_id() {
		return field_id;
	}

	public void setField_id(short field_id) {
		this.field_id = field_id;
	}

	public byte getField_type() {
		return field_type;
	}

	public void setField_type(byte field_type) {
		this.field_type = field_type;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public int getPlayer_num() {
		return player_num;
	}

	public void setPlayer_num(int player_num) {
		this.player_num = player_num;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public long getTm() {
		return tm;
	}

	public void setTm(long tm) {
		this.tm = tm;
	}

	public int getFirst_money() {
		return first_money;
	}

	public void setFirst_money(int first_money) {
		this.first_money = first_money;
	}

	public int getSecond_money() {
		return second_money;
	}

	public void setSecond_money(int second_money) {
		this.second_money = second_money;
	}

	public int getThird_money() {
		return third_money;
	}

	public void setThird_money(int third_money) {
		this.third_money = third_money;
	}

	public int getForth_money() {
		return forth_money;
	}

	public void setForth_money(int forth_money) {
		this.forth_money = forth_money;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public byte getStatus() {
		return status;
	}

	/**
	 * Package-private, so only model code such as ChampionshipInfo sets it.
	 */
	void setStatus(byte status) {
		this.status = status;
	}
}
