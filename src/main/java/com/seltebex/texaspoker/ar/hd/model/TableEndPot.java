/*
 * Describes one pot at the end of a hand: its amount as a long, a winner count, and the list of
 * TableEndWinUser entries.
 */
package com.seltebex.texaspoker.ar.hd.model;

import java.util.ArrayList;

public class TableEndPot {
	
	private long m_nPotMoney = 0;
	
	/**
	 * Set separately from the list, so nothing keeps this count equal to the list's size.
	 */
	private byte m_nWinUserNum = 0;
	
	private ArrayList<TableEndWinUser> lstEndWinUser = null;

	public void setPotMoney(long nPotMoney) {
		this.m_nPotMoney = nPotMoney;
	}
	
	public long getPotMoney() {
		return m_nPotMoney;
	}
	
	public void setWinUserNum(byte nWinUserNum) {
		this.m_nWinUserNum = nWinUserNum;
	}
	
	public byte getWinUserNum() {
		return m_nWinUserNum;
	}
	
	public ArrayList<TableEndWinUser> getLstEndWinUser() {
		return lstEndWinUser;
	}
	
	public void setLstEndWinUser(ArrayList<TableEndWinUser> lstEndWinUser) {
		this.lstEndWinUser = lstEndWinUser;
	}

}
