/*
 * One row of ChampionshipRankList.getmPlayerInfos; its fields stay null or 0 until set.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * One player of the championship rank list.
 */
public class ChampionshipRankPlayerInfo {

	/**
	 * Each value is stored as given, with no check for null or range.
	 */
	private String fid;
	private String name;
	private int balance_in_game;

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBalance_in_game() {
		return balance_in_game;
	}

	public void setBalance_in_game(int balance_in_game) {
		this.balance_in_game = balance_in_game;
	}
}
