package com.seltebex.texaspoker.ar.hd.util;

/**
 * Cards are coded 1..52 in four runs of 13, one run per suit. The face value is
 * (card - 1) % 13 + 1, which gives each run's first card 1 (A) and its last 13 (K).
 */
public class PokerStyle {

	public static final byte[] royal1 = { 1, 10, 11, 12, 13 };
	public static final byte[] royal2 = { 14, 23, 24, 25, 26 };
	public static final byte[] royal3 = { 27, 36, 37, 38, 39 };
	public static final byte[] royal4 = { 40, 49, 50, 51, 52 };

	/**
	 * Returns a rank from 1 (royal flush) to 10 (high card). The checks run strongest first, so
	 * the first one that matches decides the result.
	 */
	public static int getPokerStyle(byte[] hand) {
		byte[] hancTemp = sort(hand);
		byte[] hand2 = newArr(hand);// 取牌值
		// A 2-card hand can only be a pair (9) or a high card (10).
		if (hand.length == 2) {
			if (hand2[0] != hand2[1]) {
				return 10;
			} else {
				return 9;
			}
		}
		// Hands with 3 or 4 cards are always reported as high card.
		if (hand.length < 5) {
			return 10;
		}
		if (royal(hancTemp)) {
			return 1;
		}
		if (straightFlash(hancTemp)) {
			return 2;
		}
		if (fourPoker(hand2)) {
			return 3;
		}
		if (hulu(hand2)) {
			return 4;
		}
		if (tonghua(hancTemp)) {
			return 5;
		}
		if (straight(hand2)) {
			return 6;
		}
		if (threePoker(hand2)) {
			return 7;
		}
		if (twoPair(hand2)) {
			return 8;
		}
		if (pair(hand2)) {
			return 9;
		}
		return 10;// 高牌
	}

	// 1对
	public static boolean pair(byte[] str) {
		byte t = 0;
		for (int i = 0; i < str.length; i++) {
			if (i + 1 < str.length) {
				t = str[i];
				if (t == str[i + 1]) {
					return true;
				}
			}
		}
		return false;
	}

	// 2对
	public static boolean twoPair(byte[] str) {
		byte t = 0;
		int h = 0;
		for (int i = 0; i < str.length; i++) {
			if (i + 1 < str.length) {
				t = str[i];
				if (t == str[i + 1]) {
					h++;
				}
			}
		}
		if (h >= 2) {
			return true;
		}
		return false;
	}

	// 三条
	public static boolean threePoker(byte[] str) {
		byte t = 0;
		for (int i = 0; i < str.length; i++) {
			if (i + 2 < str.length) {
				t = str[i];
				if (t == str[i + 2]) {
					return true;
				}
			}
		}
		return false;
	}

	// 顺子
	public static boolean straight(byte[] str) {
		// Counts steps of exactly one; a gap greater than one resets the count, while an equal
		// value leaves it unchanged. Example: 2,3,3,4,5,6 gives 4.
		int h = 0;
		for (int i = 0; i < str.length; i++) {
			if (i + 1 < str.length) {
				if ((str[i + 1] - str[i]) == 1) {
					h++;
				}
				if ((str[i + 1] - str[i]) > 1) {
					h = 0;
				}
			}
		}
		// An ace (1) also ranks above the king, so a final run ending at 13 with 3 steps plus an
		// ace is a straight.
		if (h >= 4 || (h >= 3 && str[0] == 1 && str[str.length - 1] == 13)) {
			return true;
		}
		return false;
	}

	// 同花
	public static boolean tonghua(byte[] hand) {
		byte a = 0;
		byte z = 0;
		for (int i = 0; i < hand.length; i++) {
			if (i + 4 < hand.length) {
				a = (byte) (hand[i]);
				z = (byte) (hand[i + 4]);
			} else {
				continue;
			}
			if (z <= 13) {
				return true;
			} else if (a >= 14 && z <= 26) {
				return true;
			} else if (a >= 27 && z <= 39) {
				return true;
			} else if (a >= 40 && z <= 52) {
				return true;
			}
		}
		return false;
	}

	// 葫芦
	public static boolean hulu(byte[] hand) {
		// g counts triples and h counts adjacent equal pairs. A triple plus another pair gives h
		// of at least 3.
		byte t = 0;
		int h = 0;
		int g = 0;
		for (int i = 0; i < hand.length; i++) {
			if (i + 2 < hand.length) {
				t = hand[i];
				if (t == hand[i + 2]) {
					g++;
				}
			}
			if (i + 1 < hand.length) {
				t = hand[i];
				if (t == hand[i + 1]) {
					h++;
				}
			}
		}
		if (g > 0 && h > 2) {
			return true;
		}
		return false;
	}

	// 四条
	public static boolean fourPoker(byte[] hand) {
		byte o = 0;
		byte t = 0;
		for (int i = 0; i < hand.length; i++) {
			if (i + 3 < hand.length) {
				t = hand[i];
				o = hand[i + 3];
				if (o == t) {
					return true;
				}
			}
		}
		return false;
	}

	// 同花顺
	public static boolean straightFlash(byte[] hand) {
		byte a = 0;
		byte z = 0;
		for (int i = 0; i < hand.length; i++) {
			if (i + 4 < hand.length) {
				a = hand[i];
				z = hand[i + 4];
			} else {
				continue;
			}
			// After sorting, a + 4 == z within one suit block means five consecutive cards.
			if (z <= 13 && a + 4 == z) {
				return true;
			} else if (a >= 14 && z <= 26) {
				if (a + 4 == z) {
					return true;
				}
			} else if (a >= 27 && z <= 39) {
				if (a + 4 == z) {
					return true;
				}
			} else if (a >= 40 && z <= 52) {
				if (a + 4 == z) {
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

	/**
	 * Returns a sorted copy, or null when the input is empty. A null input throws at clone.
	 */
	public static byte[] sort(byte[] tem2) {
		byte[] tem3 = tem2.clone();
		if (tem3 != null && tem3.length != 0) {
			for (int i = 0; i < tem3.length - 1; i++) {
				for (int j = i + 1; j < tem3.length; j++) {
					byte temp = 0;
					if (tem3[i] > tem3[j]) {
						temp = tem3[i];
						tem3[i] = tem3[j];
						tem3[j] = temp;
					}
				}
			}
		} else {
			return null;
		}
		return tem3;

	}

	/**
	 * Converts each card to its face value and returns the values sorted in a new array.
	 */
	public static byte[] newArr(byte[] hand2) {
		byte[] newHand = hand2.clone();
		for (int i = 0; i < newHand.length; i++) {
			// 牌值
			newHand[i] = (byte) ((newHand[i] - 1) % 13 + 1);
		}
		return sort(newHand);
	}
}
