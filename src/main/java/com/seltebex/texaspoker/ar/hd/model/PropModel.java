/*
 * Mutable holder for one prop's type, buy type, id and its two prices, one in game money as a long
 * and one in game gold as an int; the no-argument constructor gives each field its starting value.
 */
package com.seltebex.texaspoker.ar.hd.model;

public class PropModel {
	
	private byte propType;
	
	private byte buyType;
	
	private int propId;
	
	private long gameMoney;
	
	private int gameGold;
	
	public PropModel(){
		propType = 0;
		// The buy type starts at -1, while every other field starts at 0.
		buyType = -1;
		propId = 0;
		gameMoney = 0;
		gameGold = 0;
	}
	
	public byte getPropType() {
		return propType;
	}

	public void setPropType(byte propType) {
		this.propType = propType;
	}

	public byte getBuyType() {
		return buyType;
	}

	public void setBuyType(byte buyType) {
		this.buyType = buyType;
	}

	public int getPropId() {
		return propId;
	}

	public void setPropId(int propId) {
		this.propId = propId;
	}

	public long getGameMoney() {
		return gameMoney;
	}

	public void setGameMoney(long gameMoney) {
		this.gameMoney = gameMoney;
	}

	public int getGameGold() {
		return gameGold;
	}

	public void setGameGold(int gameGold) {
		this.gameGold = gameGold;
	}

}
