/*
 * Checks that PokerStyle.getPokerStyle maps a hand of card numbers to a rank from 1 (royal flush)
 * to 10 (high card), lower being stronger, picking the best five among seven cards and treating
 * the ace as both low and high.
 */
package com.seltebex.texaspoker.ar.hd.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PokerStyleTest {

	// Cards 1..52: four suits of 13, 1 = A, 13 = K.
	private static int rank(int... cards) {
		// getPokerStyle takes bytes, and every card number from 1 to 52 fits in a byte without
		// sign change.
		byte[] hand = new byte[cards.length];
		for (int i = 0; i < cards.length; i++) {
			hand[i] = (byte) cards[i];
		}
		return PokerStyle.getPokerStyle(hand);
	}

	@Test
	public void fiveOrMoreCardsAreRankedStrongestFirst() {
		assertEquals(1, rank(1, 10, 11, 12, 13, 20, 30));   // royal flush among seven cards
		assertEquals(2, rank(16, 17, 18, 19, 20));          // 3..7 of one suit
		assertEquals(3, rank(5, 18, 31, 44, 2));            // four fives
		assertEquals(4, rank(5, 18, 31, 2, 15));            // fives full of twos
		assertEquals(5, rank(27, 29, 33, 35, 38));          // flush
		assertEquals(6, rank(1, 15, 29, 43, 5));            // A..5 straight in mixed suits
		assertEquals(6, rank(9, 23, 37, 51, 13));           // 9..K straight in mixed suits
		assertEquals(6, rank(10, 24, 38, 52, 1));           // 10..A straight in mixed suits
		assertEquals(7, rank(7, 20, 33, 2, 4));             // three sevens
		assertEquals(8, rank(7, 20, 3, 16, 9));             // two pairs
		assertEquals(9, rank(7, 20, 3, 5, 9));              // one pair
		assertEquals(10, rank(7, 22, 3, 5, 11));            // high card
	}

	@Test
	public void shortHandsAreAPairOrHighCard() {
		// Cards 1 and 14 are the aces of the first two suits, so they make a pair, rank 9.
		assertEquals(9, rank(1, 14));
		// Cards 1 and 13 are the ace and king of one suit, which is only a high card, rank 10.
		assertEquals(10, rank(1, 13));
		assertEquals(10, rank(1, 14, 27));
	}
}
