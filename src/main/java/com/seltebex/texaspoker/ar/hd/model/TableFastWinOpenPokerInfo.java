/*
 * Carries five card bytes, each starting at 0, plus a separate list of card bytes; the class never
 * fills one from the other.
 */
package com.seltebex.texaspoker.ar.hd.model;

import java.util.ArrayList;

public class TableFastWinOpenPokerInfo {
	
	private byte card1 = 0;
	
	private byte card2 = 0;
	
	private byte card3 = 0;
	
	private byte card4 = 0;
	
	private byte card5 = 0;
	
	/**
	 * Stored by reference and null until setListPokers is called, so callers must check for null,
	 * and any change to the list is shared with whoever set it.
	 */
	private ArrayList<Byte> listPokers = null;

	public byte getCard1() {
		return card1;
	}

	public void setCard1(byte card1) {
		this.card1 = card1;
	}

	public byte getCard2() {
		return card2;
	}

	public void setCard2(byte card2) {
		this.card2 = card2;
	}

	public byte getCard3() {
		return card3;
	}

	public void setCard3(byte card3) {
		this.card3 = card3;
	}

	public byte getCard4() {
		return card4;
	}

	public void setCard4(byte card4) {
		this.card4 = card4;
	}

	public byte getCard5() {
		return card5;
	}

	public void setCard5(byte card5) {
		this.card5 = card5;
	}

	public ArrayList<Byte> getListPokers() {
		return listPokers;
	}

	public void setListPokers(ArrayList<Byte> listPokers) {
		this.listPokers = listPokers;
	}
	
}
