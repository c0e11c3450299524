/*
 * Rates a hand of card codes from 1, the strongest, to 10, high card. Two-card hands can only rate
 * as pair or high card, and hands of three or four cards always rate 10. Five or more cards are
 * tested strongest-first, and the first test that passes decides the rate. Suit tests work on the
 * sorted card codes, and rank tests on the sorted face values from newArr. Both arrays are copies,
 * so the caller's hand is not changed.
 */
package com.seltebex.texaspoker.ar.hd.util;

/**
 * Cards are coded 1..52 in four runs of 13, one run per suit. The face value is
 * (card - 1) % 13 + 1, which gives each run's first card 1 (A) and its last 13 (K).
 */
public class PokerStyle {

	/**
	 * Each row holds the ace and the 10 through king of one suit block; by the face formula, 1,
	 * 14, 27 and 40 are the aces.
	 */
	public static final byte[] royal1 = { 1, 10, 11, 12, 13 };
	public static final byte[] royal2 = { 14, 23, 24, 25, 26 };
	public static final byte[] royal3 = { 27, 36, 37, 38, 39 };
	public static final byte[] royal4 = { 40, 49, 50, 51, 52 };

	public static int getPokerStyle(byte[] hand) {
		// sort and newArr both clone the input, so a null hand throws here.
		byte[] sorted = sort(hand);
		byte[] values = newArr(hand);// 取牌值
		if (hand.length == 2) {
			if (values[0] != values[1]) {
				return 10;
			} else {
				return 9;
			}
		}
		// Three or four cards, and also an empty hand, return 10 even when they hold a pair.
		if (hand.length < 5) {
			return 10;
		}
		// The ace-high run of a suit, such as 1,10,11,12,13, has no five consecutive codes, so
		// only royal detects it and it has to run first.
		if (royal(sorted)) {
			return 1;
		}
		if (straightFlash(sorted)) {
			return 2;
		}
		// Four equal values also meet hulu's counts (3,3,3,3,7 gives one triple and three pairs),
		// so this test has to come before hulu.
		if (fourPoker(values)) {
			return 3;
		}
		if (hulu(values)) {
			return 4;
		}
		if (tonghua(sorted)) {
			return 5;
		}
		if (straight(values)) {
			return 6;
		}
		// A triple counts as two adjacent pairs in twoPair, so threePoker must be tested first.
		if (threePoker(values)) {
			return 7;
		}
		if (twoPair(values)) {
			return 8;
		}
		if (pair(values)) {
			return 9;
		}
		return 10;// 高牌
	}

	// 1对
	public static boolean pair(byte[] values) {
		// On sorted values, equal cards sit next to each other, so any adjacent equal pair proves
		// a pair.
		byte value = 0;
		for (int i = 0; i < values.length; i++) {
			if (i + 1 < values.length) {
				value = values[i];
				if (value == values[i + 1]) {
					return true;
				}
			}
		}
		return false;
	}

	// 2对
	public static boolean twoPair(byte[] values) {
		// A triple such as 5,5,5 adds two to pairCount and would pass this test.
		byte value = 0;
		int pairCount = 0;
		for (int i = 0; i < values.length; i++) {
			if (i + 1 < values.length) {
				value = values[i];
				if (value == values[i + 1]) {
					pairCount++;
				}
			}
		}
		if (pairCount >= 2) {
			return true;
		}
		return false;
	}

	// 三条
	public static boolean threePoker(byte[] values) {
		byte value = 0;
		for (int i = 0; i < values.length; i++) {
			// On sorted values, values[i] equal to values[i+2] means three equal values.
			if (i + 2 < values.length) {
				value = values[i];
				if (value == values[i + 2]) {
					return true;
				}
			}
		}
		return false;
	}

	// 顺子
	public static boolean straight(byte[] values) {
		// Each gap of one adds a step, and a gap above one resets the count. Equal neighbours do
		// neither, so 3,4,4,5,6,7 still reaches four steps. For 1,10,11,12,13 the jump from 1 to
		// 10 resets the count, the next three gaps give three steps, and the ace rule makes it a
		// straight.
		int stepCount = 0;
		for (int i = 0; i < values.length; i++) {
			if (i + 1 < values.length) {
				if ((values[i + 1] - values[i]) == 1) {
					stepCount++;
				}
				if ((values[i + 1] - values[i]) > 1) {
					stepCount = 0;
				}
			}
		}
		// An ace (1) also ranks above the king, so a final run ending at 13 with 3 steps plus an
		// ace is a straight.
		if (stepCount >= 4 || (stepCount >= 3 && values[0] == 1 && values[values.length - 1] == 13)) {
			return true;
		}
		return false;
	}

	// 同花
	public static boolean tonghua(byte[] hand) {
		// Codes are sorted, so a five-card window whose ends lie in one block of 13 holds five
		// cards of one suit. For example, 15,18,20,22,25 passes the 14 to 26 block test.
		byte first = 0;
		byte fifth = 0;
		for (int i = 0; i < hand.length; i++) {
			if (i + 4 < hand.length) {
				first = hand[i];
				fifth = hand[i + 4];
			} else {
				continue;
			}
			if (fifth <= 13) {
				return true;
			} else if (first >= 14 && fifth <= 26) {
				return true;
			} else if (first >= 27 && fifth <= 39) {
				return true;
			} else if (first >= 40 && fifth <= 52) {
				return true;
			}
		}
		return false;
	}

	// 葫芦
	public static boolean hulu(byte[] hand) {
		// tripleCount counts triples and pairCount counts adjacent equal pairs. A triple plus
		// another pair gives pairCount of at least 3.
		byte value = 0;
		// Trace for 3,3,3,7,7: the triple test passes at i=0, and the pairs at 0-1, 1-2 and 3-4
		// give pairCount 3, so it returns true.
		int pairCount = 0;
		int tripleCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (i + 2 < hand.length) {
				value = hand[i];
				if (value == hand[i + 2]) {
					tripleCount++;
				}
			}
			if (i + 1 < hand.length) {
				value = hand[i];
				if (value == hand[i + 1]) {
					pairCount++;
				}
			}
		}
		if (tripleCount > 0 && pairCount > 2) {
			return true;
		}
		return false;
	}

	// 四条
	public static boolean fourPoker(byte[] hand) {
		// On sorted values, equal ends three apart mean four equal values.
		byte fourth = 0;
		byte first = 0;
		for (int i = 0; i < hand.length; i++) {
			if (i + 3 < hand.length) {
				first = hand[i];
				fourth = hand[i + 3];
				if (fourth == first) {
					return true;
				}
			}
		}
		return false;
	}

	// 同花顺
	public static boolean straightFlash(byte[] hand) {
		// Example: 14,15,16,17,18 has first 14 and fifth 18, which is no more than 26 and equals
		// 14+4, so it passes.
		byte first = 0;
		byte fifth = 0;
		for (int i = 0; i < hand.length; i++) {
			if (i + 4 < hand.length) {
				first = hand[i];
				fifth = hand[i + 4];
			} else {
				continue;
			}
			// After sorting, first + 4 == fifth within one suit block means five consecutive cards.
			if (fifth <= 13 && first + 4 == fifth) {
				return true;
			} else if (first >= 14 && fifth <= 26) {
				if (first + 4 == fifth) {
					return true;
				}
			} else if (first >= 27 && fifth <= 39) {
				if (first + 4 == fifth) {
					return true;
				}
			} else if (first >= 40 && fifth <= 52) {
				if (first + 4 == fifth) {
					return true;
				}
			}
		}
		return false;
	}

	// 皇家同花顺
	public static boolean royal(byte[] hand) {
		int royal = royal(hand, royal1);
		if (royal == 5) {
			return true;
		}
		royal = royal(hand, royal2);
		if (royal == 5) {
			return true;
		}
		royal = royal(hand, royal3);
		if (royal == 5) {
			return true;
		}
		royal = royal(hand, royal4);
		if (royal == 5) {
			return true;
		}
		return false;
	}

	// 统计手牌中属于指定皇家同花顺组合的张数
	public static int royal(byte[] hand, byte[] royal) {
		// Counts every hand card equal to each listed code, so 5 means all five royal cards are
		// present when the hand has no repeated code.
		int count = 0;
		for (int a = 0; a < royal.length; a++) {
			for (int i = 0; i < hand.length; i++) {
				if (royal[a] == hand[i]) {
					count++;
				}
			}
		}
		return count;
	}

	public static byte[] sort(byte[] hand) {
		// Exchange sort on a copy, ascending by signed byte value; an empty array yields null
		// instead of an empty copy.
		byte[] sorted = hand.clone();
		if (sorted != null && sorted.length != 0) {
			for (int i = 0; i < sorted.length - 1; i++) {
				for (int j = i + 1; j < sorted.length; j++) {
					byte temp = 0;
					if (sorted[i] > sorted[j]) {
						temp = sorted[i];
						sorted[i] = sorted[j];
						sorted[j] = temp;
					}
				}
			}
		} else {
			return null;
		}
		return sorted;

	}

	public static byte[] newArr(byte[] hand) {
		byte[] newHand = hand.clone();
		for (int i = 0; i < newHand.length; i++) {
			// 牌值
			newHand[i] = (byte) ((newHand[i] - 1) % 13 + 1);
		}
		return sort(newHand);
	}
}
