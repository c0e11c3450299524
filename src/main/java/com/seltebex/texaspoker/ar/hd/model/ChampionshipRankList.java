/*
 * Filled from one server rank message through the setters; the counts and the list are read back
 * unchanged.
 */
package com.seltebex.texaspoker.ar.hd.model;

import java.util.ArrayList;

/**
 * The running championship's rank list: the player's ranking, the player counts and the top
 * players.
 */
public class ChampionshipRankList {

	/**
	 * Each short field holds at most 32767, so a count above that would not fit.
	 */
	private short ranking;
	private short player_num;
	private short player_left_num;
	private short player_total_num;
	/**
	 * Null until setmPlayerInfos is called. The getter hands back the same list object, so a
	 * change made through it shows here too.
	 */
	private ArrayList<ChampionshipRankPlayerInfo> mPlayerInfos = null;

	public short getRanking() {
		return ranking;
	}

	public void setRanking(short ranking) {
		this.ranking = ranking;
	}

	public short getPlayer_num() {
		return player_num;
	}

	public void setPlayer_num(short player_num) {
		this.player_num = player_num;
	}

	public short getPlayer_left_num() {
		return player_left_num;
	}

	public void setPlayer_left_num(short player_left_num) {
		this.player_left_num = player_left_num;
	}

	public void setPlayer_total_num(short player_total_num) {
		this.player_total_num = player_total_num;
	}

	public ArrayList<ChampionshipRankPlayerInfo> getmPlayerInfos() {
		return mPlayerInfos;
	}

	public void setmPlayerInfos(ArrayList<ChampionshipRankPlayerInfo> mPlayerInfos) {
		this.mPlayerInfos = mPlayerInfos;
	}
}
