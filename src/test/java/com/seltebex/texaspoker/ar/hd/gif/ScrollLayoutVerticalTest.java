package com.seltebex.texaspoker.ar.hd.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScrollLayoutVerticalTest {

	// A reel of 7 balls, 83 px each, one ball high, as the slot machine lays it out.
	private static final int BALL = 83;
	/**
	 * One full turn is 7 * 83 = 581 px.
	 */
	private static final int TURN = 7 * BALL;

	private static ScrollLayoutVertical reel() {
		ScrollLayoutVertical reel = new ScrollLayoutVertical(RuntimeEnvironment.getApplication(), null);
		for (int i = 0; i < 7; i++) {
			reel.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.LayoutParams(60, BALL));
		}
		reel.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(BALL, View.MeasureSpec.EXACTLY));
		reel.layout(0, 0, 60, BALL);
		return reel;
	}

	/**
	 * Nothing draws in the test, so computeScroll is called by hand to move the scroll to the
	 * looper's current time.
	 */
	private static void runFor(ScrollLayoutVertical reel, int ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
		reel.computeScroll();
	}

	@Test
	public void reelTurnsToItsOffsetAndTheNextSpinStartsWhereItStopped() {
		ScrollLayoutVertical reel = reel();
		// Two turns and three balls, in 3 s.
		int offset = 2 * TURN + 3 * BALL;
		// 2 * 581 + 3 * 83 = 1411 px.
		reel.toScroll(offset, 3000);
		runFor(reel, 1500);
		assertTrue(reel.getScrollY() > 0 && reel.getScrollY() < offset);
		// 1500 + 1600 = 3100 ms, past the 3000 ms spin, so the reel has stopped exactly at the
		// offset.
		runFor(reel, 1600);
		assertEquals(offset, reel.getScrollY());

		// The next spin goes on from the same ball, one turn round, to its own offset.
		int next = 2 * TURN + 5 * BALL;
		reel.toScroll(next, 4000);
		// The reel stopped at 1411, which is 249 = 3 * 83 past two full turns, so the new spin
		// starts from 249.
		reel.computeScroll();
		assertEquals(3 * BALL, reel.getScrollY());
		runFor(reel, 4100);
		// It ends at 2 * 581 + 5 * 83 = 1577.
		assertEquals(next, reel.getScrollY());
	}
}
