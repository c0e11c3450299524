/*
 * Checks TableUnEndPotInfo's lookup of the winner's seat from the winner's player id, and the pot
 * sums. Sums run either over all pots or over pots 0 to a given index inclusive, with empty or
 * missing lists giving 0.
 */
package com.seltebex.texaspoker.ar.hd.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class TableUnEndPotInfoTest {

	private static TableUnEndPlayerInfo player(int id, int seat) {
		TableUnEndPlayerInfo info = new TableUnEndPlayerInfo();
		info.setmPlayerId(id);
		info.setmSeatId((byte) seat);
		return info;
	}

	@Test
	public void winnerSeatIsTheSeatOfTheWinnerId() {
		TableUnEndPotInfo pot = new TableUnEndPotInfo();
		pot.setLstUnEndPlayerInfo(new ArrayList<TableUnEndPlayerInfo>(Arrays.asList(player(11, 2), player(12, 5))));
		pot.setWinnerId(12);
		// Player 12 sits at seat 5.
		assertEquals(5, pot.getWinnerSeatNo());

		pot.setWinnerId(13);
		// A winner id matching no player gives -1.
		assertEquals(-1, pot.getWinnerSeatNo());
	}

	@Test
	public void potsAreSummedWholeOrUpToAnIndex() {
		TableUnEndPotInfo pot = new TableUnEndPotInfo();
		TableInfo table = new TableInfo();
		table.setUnEndPotInfo(pot);
		// With no pot list set, both sums are 0.
		assertEquals(0, table.getAllUnEndPotValue());
		assertEquals(0, pot.getAllPotValue((byte) 0));

		pot.setPotMoney(new ArrayList<Long>(Arrays.asList(100L, 250L, 3000000000L)));
		// 3000000350 exceeds Integer.MAX_VALUE, so the sums must be kept as long.
		assertEquals(3000000350L, table.getAllUnEndPotValue());
		// The index is inclusive: index 0 gives 100, and index 1 gives 100 + 250 = 350.
		assertEquals(100, pot.getAllPotValue((byte) 0));
		assertEquals(350, pot.getAllPotValue((byte) 1));
		// An index past the last pot sums every pot.
		assertEquals(3000000350L, pot.getAllPotValue((byte) 5));
		// The pot animation asks for index -1 when paying out pot 0.
		assertEquals(0, pot.getAllPotValue((byte) -1));
	}
}
