package com.seltebex.texaspoker.ar.hd.model;

/**
 * One player of the world ranking (all strings), and whether a friend request was sent to them
 * from the ranking.
 */
public class WorldRankModel {

	private String id;
	private String username;
	/**
	 * "0" for a Facebook user, whose username is the Facebook name.
	 */
	private String utype;
	private String nickname;
	private String gender;
	private String level;
	private String experience;
	private String gamegold;
	private String gamemoney;
	private String win;
	private String lose;
	private String lastlogintime;
	/**
	 * False for every new row. Nothing here sets it back once it is true.
	 */
	private boolean addRequest = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public void setGamegold(String gamegold) {
		this.gamegold = gamegold;
	}

	public String getGamemoney() {
		return gamemoney;
	}

	public void setGamemoney(String gamemoney) {
		this.gamemoney = gamemoney;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public void setLose(String lose) {
		this.lose = lose;
	}

	public void setLastlogintime(String lastlogintime) {
		this.lastlogintime = lastlogintime;
	}

	public boolean isAddRequest() {
		return addRequest;
	}

	public void setAddRequest(boolean addRequest) {
		this.addRequest = addRequest;
	}

	/**
	 * URL of the player's photo: by Facebook name for a Facebook user, else by user id.
	 */
	public String getPhoto() {
		// The constant comes first, so a null utype counts as not Facebook and takes the user-id
		// path.
		if ("0".equals(utype))
			return Constant.getFacebookPhotoUrl(username, 100);
		// This path parses id as a decimal int. A null or non-numeric id throws
		// NumberFormatException.
		return Constant.getVisitorPhotoUrl(Integer.parseInt(id));
	}
}
