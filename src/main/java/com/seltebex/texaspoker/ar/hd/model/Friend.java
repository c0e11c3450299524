package com.seltebex.texaspoker.ar.hd.model;

/**
 * One friend of the player, as TexasUser.getFriends sends it (all strings). Whether the friend is
 * online, the type of the room they play in and their photo URL come from the online-friends
 * list instead: TotalFriends.setOnlineFriends fills them in.
 */
public class Friend {

	/**
	 * Package-private, not private: TotalFriends.setOnlineFriends writes bOnline, room_type,
	 * roomid and photoUrl directly, and only roomid has a setter.
	 */
	String id;
	String username;
	String nickname;
	String gender;
	String level;
	String experience;
	String gamegold;
	String gamemoney;
	String win;
	String lose;
	String rounds;
	String lastlogintime;
	/**
	 * Set from the friend list, but setOnlineFriends overwrites it for a friend who is online.
	 */
	String roomid;
	String room_type;
	String photoUrl;
	/**
	 * False until setOnlineFriends runs, so a friend never joined with the online list reads as
	 * offline.
	 */
	boolean bOnline;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUsername(String username) {
		this.username = username;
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

	public String getLevel() {
		return level;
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

	public String getWin() {
		return win;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public String getLose() {
		return lose;
	}

	public void setLose(String lose) {
		this.lose = lose;
	}

	public void setRounds(String rounds) {
		this.rounds = rounds;
	}

	public void setLastlogintime(String lastlogintime) {
		this.lastlogintime = lastlogintime;
	}

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public String getRoom_type() {
		return room_type;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public boolean isbOnline() {
		return bOnline;
	}
}
