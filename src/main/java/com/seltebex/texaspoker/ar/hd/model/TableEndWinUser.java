/*
 * Record of one winner at the end of a hand: player id and seat, money after the hand, experience
 * and win/loss counters, the hand rank with two user cards and five hand cards, and a short win
 * pot field. Values are only stored and returned, and nothing here checks a rank against its
 * cards.
 */
package com.seltebex.texaspoker.ar.hd.model;

public class TableEndWinUser {
	
	private int m_nPlayerId = 0;
	
	private byte m_nSeatNo = 0;
	
	private int m_nCurrentMoney = 0;
	
	private byte m_nHasExpCard = 0;
	
	/**
	 * This is a byte, so the stored amount is limited to -128..127, while the total below it is an
	 * int.
	 */
	private byte m_nAddExp = 0;		// Add experience value.
	
	private int m_nTotalExp = 0;	// Total experience value.
	
	private int m_nWin = 0;			// Added win counter.
	
	private int m_nLost = 0;		// Added lost counter.
	
	private int m_nDisCard = 0;
	
	/**
	 * Hand ranks run from 1, the strongest, to 10, the weakest, so a smaller value means a better
	 * hand; m_nPokerType starts at 0, which matches none of them.
	 */
	public final static byte POKER_ROYAL_FLUSH = 1;
	
	public final static byte POKER_STRAIGHT_FLUSH = 2;
	
	public final static byte POKER_FOUR_OF_A_KIND = 3;
	
	public final static byte POKER_FULL_HOUSE = 4;
	
	public final static byte POKER_FLUSH = 5;
	
	public final static byte POKER_STRAIGHT = 6;
	
	public final static byte POKER_THREE_OF_A_KIND = 7;
	
	public final static byte POKER_TWOPAIR = 8;
	
	public final static byte POKER_ONEPAIR = 9;
	
	public final static byte POKER_NOPAIR = 10;
	
	private byte m_nPokerType = 0;
	
	private byte m_nUserPoker1 = 0;
	
	private byte m_nUserPoker2 = 0;
	
	private byte m_nPoker1 = 0;
	
	private byte m_nPoker2 = 0;
	
	private byte m_nPoker3 = 0;
	
	private byte m_nPoker4 = 0;
	
	private byte m_nPoker5 = 0;
	
	private short m_nWinPotIdsData = 0;
	
	public void setPlayerId(int nPlayerId) {
		this.m_nPlayerId = nPlayerId;
	}
	
	public int getPlayerId() {
		return m_nPlayerId;
	}
	
	public void setCurrentMoney(int nCurrentMoney) {
		this.m_nCurrentMoney = nCurrentMoney;
	}
	
	public int getCurrentMoney() {
		return m_nCurrentMoney;
	}
	
	/**
	 * Despite the Card in its name, this setter and its getter read and write m_nAddExp, the added
	 * experience, not m_nHasExpCard.
	 */
	public void setAddExpCard(byte nAddExp) {
		this.m_nAddExp = nAddExp;
	}
	
	public byte getAddExpCard() {
		return m_nAddExp;
	}

	public void setHasExpCard(byte nHasExp) {
		this.m_nHasExpCard = nHasExp;
	}

	public byte getHasExpCard() {
		return m_nHasExpCard;
	}

	public void setSeatNo(byte nSeatNo) {
		this.m_nSeatNo = nSeatNo;
	}
	
	public byte getSeatNo() {
		return m_nSeatNo;
	}
	
	public void setPokerType(byte nPokerType) {
		this.m_nPokerType = nPokerType;
	}
	
	public byte getPokerType() {
		return m_nPokerType;
	}
	
	/**
	 * Poker1 to Poker5 are five card bytes kept separate from UserPoker1 and UserPoker2, and each
	 * has its own setter and getter.
	 */
	public void setPoker1(byte nPoker1) {
		this.m_nPoker1 = nPoker1;
	}
	
	public byte getPoker1() {
		return m_nPoker1;
	}
	
	public void setPoker2(byte nPoker2) {
		this.m_nPoker2 = nPoker2;
	}
	
	public byte getPoker2() {
		return m_nPoker2;
	}
	
	public void setPoker3(byte nPoker3) {
		this.m_nPoker3 = nPoker3;
	}
	
	public byte getPoker3() {
		return m_nPoker3;
	}
	
	public void setPoker4(byte nPoker4) {
		this.m_nPoker4 = nPoker4;
	}
	
	public byte getPoker4() {
		return m_nPoker4;
	}
	
	public void setPoker5(byte nPoker5) {
		this.m_nPoker5 = nPoker5;
	}
	
	public byte getPoker5() {
		return m_nPoker5;
	}
	
	public void setUserPoker1(byte nUserPoker1) {
		this.m_nUserPoker1 = nUserPoker1;
	}
	
	public byte getUserPoker1() {
		return m_nUserPoker1;
	}
	
	public void setUserPoker2(byte nUserPoker2) {
		this.m_nUserPoker2 = nUserPoker2;
	}
	
	public byte getUserPoker2() {
		return m_nUserPoker2;
	}

	/**
	 * From here on, the accessor names keep the fields' m_n prefix, so callers use getM_nWin and
	 * similar rather than getWin.
	 */
	public int getM_nTotalExp() {
		return m_nTotalExp;
	}

	public void setM_nTotalExp(int mNTotalExp) {
		m_nTotalExp = mNTotalExp;
	}

	public int getM_nWin() {
		return m_nWin;
	}

	public void setM_nWin(int mNWin) {
		m_nWin = mNWin;
	}

	public int getM_nLost() {
		return m_nLost;
	}

	public void setM_nLost(int mNLost) {
		m_nLost = mNLost;
	}

	public int getM_nDisCard() {
		return m_nDisCard;
	}

	public void setM_nDisCard(int mNDisCard) {
		m_nDisCard = mNDisCard;
	}

	public short getM_nWinPotIdsData() {
		return m_nWinPotIdsData;
	}

	public void setM_nWinPotIdsData(short mNWinPotIdsData) {
		m_nWinPotIdsData = mNWinPotIdsData;
	}

}
