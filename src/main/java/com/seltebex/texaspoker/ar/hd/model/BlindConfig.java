package com.seltebex.texaspoker.ar.hd.model;

/**
 * One row of the blind configuration: blinds, buy-in multiples, seats and the fast flag.
 */
public class BlindConfig {

	private int smallBind;
	private int bigBind;
	/**
	 * The buy-in limits hold multiples, not chip amounts.
	 */
	private int minBuyin;
	private int maxBuyin;
	/**
	 * The seat count and the fast flag take one byte each.
	 */
	private byte playerNumber;
	private byte fastFlag;

	public void setSmallBind(int smallBind) {
		this.smallBind = smallBind;
	}

	public void setBigBind(int bigBind) {
		this.bigBind = bigBind;
	}

	public void setMinBuyin(int minBuyin) {
		this.minBuyin = minBuyin;
	}

	public void setMaxBuyin(int maxBuyin) {
		this.maxBuyin = maxBuyin;
	}

	public void setPlayerNumber(byte playerNumber) {
		this.playerNumber = playerNumber;
	}

	public void setFastFlag(byte fastFlag) {
		this.fastFlag = fastFlag;
	}
}
