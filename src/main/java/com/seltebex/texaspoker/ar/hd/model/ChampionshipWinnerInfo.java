/*
 * Filled field by field from the AMF championship list. Every value, numbers included, stays the
 * server's text, and each is null until set.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * One past championship winner, as the AMF championship list sends it (all strings).
 */
public class ChampionshipWinnerInfo {

	private String id;
	private String uid;
	private String username;
	private String utype;
	private String nickname;
	private String ranking;
	/**
	 * bonus and game_players are strings, so arithmetic needs a parse such as Integer.parseInt,
	 * which throws NumberFormatException on null or on text like "1,000".
	 */
	private String bonus;
	private String game_type;
	/**
	 * game_time is kept as sent; no date format is applied here.
	 */
	private String game_time;
	private String game_players;

	public void setId(String id) {
		this.id = id;
	}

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

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getBonus() {
		return bonus;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public void setGame_type(String game_type) {
		this.game_type = game_type;
	}

	public String getGame_time() {
		return game_time;
	}

	public void setGame_time(String game_time) {
		this.game_time = game_time;
	}

	public String getGame_players() {
		return game_players;
	}

	public void setGame_players(String game_players) {
		this.game_players = game_players;
	}
}
