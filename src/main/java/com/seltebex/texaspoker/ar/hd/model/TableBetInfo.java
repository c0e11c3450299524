/*
 * Pairs a bet id byte with its int bet value; both start at 0, and the setters store whatever they
 * are given.
 */
package com.seltebex.texaspoker.ar.hd.model;

public class TableBetInfo {
	
	private byte m_nBetID = 0;
	
	private int m_nBetValue = 0;
	
	public void setBetId(byte nBetId) {
		this.m_nBetID = nBetId;
	}
	
	public byte getBetId() {
		return m_nBetID;
	}
	
	public void setBetValue(int nBetValue) {
		this.m_nBetValue = nBetValue;
	}
	
	public int getBetValue() {
		return m_nBetValue;
	}

}
