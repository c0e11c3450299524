/*
 * Holds a table's card state: the dealer, small blind, big blind and timer seat bytes, a card data
 * string, two under-card bytes with their flag, and the public card list. Every accessor only
 * stores or returns its field, so no seat or card value is range checked.
 */
package com.seltebex.texaspoker.ar.hd.model;

import java.util.ArrayList;

public class TableCardInfo {
	
	private byte m_nDealerPlace = 0;
	
	private byte m_nSmallBlindPlace = 0;
	
	private byte m_nBigBlindPlace = 0;
	
	private byte m_nTimerLocation = 0;
	
	/**
	 * Starts null and stays null until setCardData is called, so readers must allow for it.
	 */
	private String m_strCardData = null;
	
	private boolean m_bUnderCardFlag = false;
	
	private byte m_nUnderCard0 = 0;
	
	private byte m_nUnderCard1 = 0;
	
	/**
	 * Stored by reference: setPublicPokers keeps the caller's list and getPublicPokers returns
	 * that same list, so a change made through either reference is seen through both; the field is
	 * null until set.
	 */
	private ArrayList<Byte> m_lstPublicPokers = null;
	
	public void setDealerPlace(byte nDealerPlace) {
		this.m_nDealerPlace = nDealerPlace;
	}
	
	public byte getDealerPlace() {
		return m_nDealerPlace;
	}
	
	public void setSmallBlindPlace(byte nSmallBlindPlace) {
		this.m_nSmallBlindPlace = nSmallBlindPlace;
	}
	
	public byte getSmallBlindPlace() {
		return m_nSmallBlindPlace;
	}
	
	public void setBigBlindPlace(byte nBigBlindPlace) {
		this.m_nBigBlindPlace = nBigBlindPlace;
	}
	
	public byte getBigBlindPlace() {
		return m_nBigBlindPlace;
	}
	
	public void setTimerLocation(byte nTimerLocation) {
		this.m_nTimerLocation = nTimerLocation;
	}
	
	public byte getTimerLocation() {
		return m_nTimerLocation;
	}
	
	public void setCardData(String strCardData) {
		this.m_strCardData = strCardData;
	}
	
	public String getCardData() {
		return m_strCardData;
	}

	public void setUnderCardFlag(boolean bFlag) {
		this.m_bUnderCardFlag = bFlag;
	}

	public boolean getUnderCardFlag() {
		return m_bUnderCardFlag;
	}

	public void setUnderCard0(byte nCard) {
		this.m_nUnderCard0 = nCard;
	}

	public byte getUnderCard0() {
		return m_nUnderCard0;
	}

	public void setUnderCard1(byte nCard) {
		this.m_nUnderCard1 = nCard;
	}

	public byte getUnderCard1() {
		return m_nUnderCard1;
	}
	
	public void setPublicPokers(ArrayList<Byte> listPublic) {
		this.m_lstPublicPokers = listPublic;
	}
	
	public ArrayList<Byte> getPublicPokers() {
		return m_lstPublicPokers;
	}

}
