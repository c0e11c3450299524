/*
 * A plain holder: the AMF reader fills each field through its setter, and the activity pages read
 * the fields back unchanged. Nothing is checked or computed here, and every number stays 0 and
 * each date null until it is set.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * One activity of the hall's activity pages, and the play-lottery progress the server reports
 * for it. The numbers come from AMF and are kept as floats.
 */
public class ActivitiesModel {

	/**
	 * A float holds whole numbers exactly only up to 16777216 (2^24), so a larger id would lose
	 * digits. For a small id, (int) getId() turns 5.0f into 5.
	 */
	private float id;
	/**
	 * Both dates are kept as the server's text and are not parsed.
	 */
	private String startDate;
	private String endDate;
	private float rounds;
	private float lotteryRounds;
	private float dailyTimes;
	private float awardTimes;
	private float returnNo;

	public float getId() {
		return id;
	}

	public void setId(float id) {
		this.id = id;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public float getRounds() {
		return rounds;
	}

	public void setRounds(float rounds) {
		this.rounds = rounds;
	}

	public float getLotteryRounds() {
		return lotteryRounds;
	}

	public void setLotteryRounds(float lotteryRounds) {
		this.lotteryRounds = lotteryRounds;
	}

	public float getDailyTimes() {
		return dailyTimes;
	}

	public void setDailyTimes(float dailyTimes) {
		this.dailyTimes = dailyTimes;
	}

	public float getAwardTimes() {
		return awardTimes;
	}

	public void setAwardTimes(float awardTimes) {
		this.awardTimes = awardTimes;
	}

	public float getReturnNo() {
		return returnNo;
	}

	public void setReturnNo(float returnNo) {
		this.returnNo = returnNo;
	}
}
