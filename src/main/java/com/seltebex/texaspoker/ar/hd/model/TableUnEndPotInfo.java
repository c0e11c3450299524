package com.seltebex.texaspoker.ar.hd.model;

import java.util.ArrayList;

/**
 * A hand that ended without a showdown (everyone else folded): the pots, the one winner and each
 * player's results.
 */
public class TableUnEndPotInfo {

	private ArrayList<Long> potMoney = null;
	private int winnerId = 0;
	private ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo = null;

	public ArrayList<Long> getPotMoney() {
		return potMoney;
	}

	public void setPotMoney(ArrayList<Long> potMoney) {
		this.potMoney = potMoney;
	}

	public int getWinnerId() {
		return winnerId;
	}

	public void setWinnerId(int winnerId) {
		this.winnerId = winnerId;
	}

	public ArrayList<TableUnEndPlayerInfo> getLstUnEndPlayerInfo() {
		return lstUnEndPlayerInfo;
	}

	public void setLstUnEndPlayerInfo(ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo) {
		this.lstUnEndPlayerInfo = lstUnEndPlayerInfo;
	}

	/**
	 * Seat of the winner, found by id among the players; -1 when the winner is not among them.
	 */
	public byte getWinnerSeatNo() {
		if (lstUnEndPlayerInfo != null) {
			for (TableUnEndPlayerInfo info : lstUnEndPlayerInfo) {
				// Matches by player id, so the first player with the winner's id gives the seat.
				if (info.getmPlayerId() == winnerId)
					return info.getmSeatId();
			}
		}
		// Also returned when the player list is null.
		return -1;
	}

	/**
	 * Sum of all pots; 0 when none are set.
	 */
	public long getAllPotMoney() {
		if (potMoney == null)
			return 0;
		long total = 0;
		for (Long money : potMoney) {
			// Each pot is unboxed here, so a null entry in the list would throw
			// NullPointerException.
			total += money;
		}
		return total;
	}

	/**
	 * Sum of the pots 0 up to potIndex, like TableInfo.getAllEndPotValue(byte): 0 for a negative
	 * index, all pots for an index past the last.
	 */
	public long getAllPotValue(byte potIndex) {
		if (potMoney == null || potIndex < 0)
			return 0;
		long total = 0;
		// For pots 100, 50 and 20: index 1 gives 150, and index 5 gives all three, 170.
		for (int i = 0; i <= potIndex && i < potMoney.size(); i++) {
			total += potMoney.get(i);
		}
		return total;
	}
}
