package com.seltebex.texaspoker.ar.hd.model;

/**
 * One level and the experience that reaching the next level takes.
 */
public class LevelModel {

	/**
	 * Held as a byte, so a level can be at most 127.
	 */
	private byte level;
	private int nextLevelExp;

	public byte getLevel() {
		return level;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public int getNextLevelExp() {
		return nextLevelExp;
	}

	public void setNextLevelExp(int nextLevelExp) {
		this.nextLevelExp = nextLevelExp;
	}
}
